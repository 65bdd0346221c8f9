/*
 * Holds the bubble grid for level play and the endless arcade mode, builds it from integer codes
 * and traces where an aimed shot stops. Codes 0–6 are colours rotated by a random per-build
 * offset, -1 marks an empty cell and other codes pick special bubble classes; codes fill rows in
 * order, ten cells on even-indexed rows, nine on odd. Centres derive from column x tables, row
 * index and currentHeightToTop, so height changes must move the bubbles too. Arcade maps scroll
 * sixteen rows at a time and randomly fill cells beside existing bubbles. Helpers share scratch
 * fields such as index, color and specialCount.
 */
package com.zenvonia.shootbubble.scene;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.objects.BombBubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.LightingBubbleObject;

import java.util.Vector;

public class WorldMap{

	private final int LAUNCHER_LINE_MAX_ROWS_HEIGHT = 16;
	/**
	 * Chance that the arcade filler leaves an eligible empty cell empty: a Math.random() value
	 * below 0.15 skips the cell.
	 */
	private final float FILL_RATE = 0.15f;
	
	/**
	 * Starting remainRows in level mode; arcade mode uses ARCADE_MAX_BUBBLE_ROWS * 2 + 4 = 36
	 * instead.
	 */
	public static final int TOTAL_ROWS = 18;
	public static final int MAX_BUBBLE_ROWS = 16;
	public static final int ARCADE_MAX_BUBBLE_ROWS = 16;

	/**
	 * Cell count of rows whose index is even (i & 1 == 0), and the width of every bubbleMap row;
	 * rows with odd index use BUBBLE_COUNT_EVEN_ONE_ROW cells plus one padding cell at column 9.
	 */
	public static final int BUBBLE_COUNT_ODD_ONE_ROW = 10;		// 每行泡泡的个数
	public static final int BUBBLE_COUNT_EVEN_ONE_ROW = 9;		// 每行泡泡的个数
	private boolean hasFindMaxRows= false;
	//the vector corresponds to one map data
	public Vector<BubbleObject> fallingBubblesDeque;
	/**
	 * This class only creates or empties both falling vectors.
	 */
	public Vector<BubbleObject> reallyFallingBubblesDeque;
	/**
	 * Codes of the current level after colour rotation, refilled by GetLevelDataByLevel and read
	 * by position in CreateWorldMapBubble.
	 */
	public Vector<Integer> singlePassData;
	/**
	 * Arcade codes, rebuilt by MegerBubbleIndex or TranslateBubbleIndex and read by position in
	 * CreateArcadeWorldMapBubble; positions past its end give plain pool bubbles.
	 */
	public Vector<Integer> arcadeWorldMapBubbleIndex;
	//the current map rows
	public int currentMapRows = 0;	
	/**
	 * Set to 18 by InitWorldMap and 36 by InitAcradeWorldMap; nothing in this class reads it
	 * afterwards.
	 */
	public int remainRows = 0;
	public int level;
	//地图高度
	public float currentHeightToTop;	
	//泡泡的量
	private int bubbleCount;
	//three kinds of special bubble 
	private TextureRegion[] lightingTextureRegion;
	private TextureRegion lightingSmallParticularTextureRegion;
	private TextureRegion[] bombTextureRegion;
	/**
	 * Indexed [row][column]; row 0 has the largest centre y, since y drops by 38.97 per row. It
	 * has 16 rows when first allocated by InitWorldMap and 32 when first allocated by
	 * InitAcradeWorldMap; later init calls keep the existing array and only null its cells.
	 */
	private BubbleObject[][] bubbleMap = null;
	
	//world map module type 
	private int modelStyle;
	private int color;
		
	private int maxRows;
	private int index;
	/**
	 * Row bound for most loops here, set only through SetCurrentMapMaxRows; it is a different
	 * field from currentMaxMapRows below, which only UpdateCurrentMapRows uses.
	 */
	private int currentMapMaxRows;
	private int currentMaxMapRows;	
	
	private float centerX;
	private float centerY;
	
	// 判断是否相交
	private boolean hasIntersection;
	//the launcher line offset x
	private final int LAUNCHER_LINE_OFFSET_X = 0;
	private final int LAUNCHER_LINE_OFFSET_Y = 0;
	
	private int specialCount;
	
	/**
	 * Upper limit for every computed stop or bounce y; any result at or above 764.02 is replaced
	 * by 764.02.
	 */
	private final float launcherLineDestY = 764.02f;

	/**
	 * Running position into arcadeWorldMapBubbleIndex while CreateFirstWorldMapByBubble fills rows
	 * 0–15.
	 */
	private int bubbleIndex;
	
	private float destPointX = 0;
	private float destPointY = 0;
	
	//反弹点
	private float relfectPointX = 0;
	private float relfectPointY = 0;
	//相交点
	private float intersectionX;
	private float intersectionY;
	//斜率
	private float slope;
	//最高点
	private float topHeight1;
	
	/**
	 * Colour rotation offset, 0–6, drawn anew by each TranslateBubbleIndex call.
	 */
	private int randomBubbleIndex;
	
	private int ironBubbleCount;
	private int woodBubbleCount;
	private int waterBubbleCount;
	private int iceBubbleCount;
	/**
	 * First row drawn by DrawWorldMap, recomputed on each draw.
	 */
	private int beginIndex;
	
	private TextureRegion[] fireInTextureRegion;
	private TextureRegion[] fireOutTextureRegion;
	/**
	 * Clamped row window written by the IsExist… checks; each check overwrites the window left by
	 * the previous one.
	 */
	private int beginRows;
	private int endRows;
	
	/**
	 * modelType 0 sets up a level-mode map with a 16-row grid; any other value sets up an arcade
	 * map with a 32-row grid.
	 */
	public WorldMap(int modelType){
		if(modelType ==0){
			InitWorldMap();
		}else {
			InitAcradeWorldMap();
		}
	}

	//所有地图数据原始状态相同
	public void InitWorldMap() {
		// Resets level-mode state; height 75 puts row 0's centre at y 800 − 75 − 22.5 = 702.5.
		// Vectors are created on first use and emptied afterwards, so references to them held
		// elsewhere stay valid.
		level = 0;
		currentMapRows = 0;
		remainRows = TOTAL_ROWS;
		currentHeightToTop = 75.0f;
		bubbleCount = 0;
		centerX = 0;
		centerY = 0;
		modelStyle = 0;
		if (this.fallingBubblesDeque == null) {
			this.fallingBubblesDeque =  new Vector<BubbleObject>();
		} else {
			this.fallingBubblesDeque.removeAllElements();
		}
		if (this.reallyFallingBubblesDeque == null) {
			this.reallyFallingBubblesDeque =  new Vector<BubbleObject>();
		} else {
			this.reallyFallingBubblesDeque.removeAllElements();
		}
		if (this.singlePassData == null) {
			this.singlePassData =  new Vector<Integer>();
		} else {
			this.singlePassData.removeAllElements();
		}
		if (this.arcadeWorldMapBubbleIndex == null) {
			this.arcadeWorldMapBubbleIndex =  new Vector<Integer>();
		} else {
			this.arcadeWorldMapBubbleIndex.removeAllElements();
		}
		// An existing array keeps its size, so a map first built as arcade keeps 32 rows here.
		if (this.bubbleMap != null){
			for (int i = 0; i < this.bubbleMap.length; ++i) {
				for (int j = 0; j < this.bubbleMap[i].length; ++j) {					 
				     this.bubbleMap[i][j] = null;
				}
			}
		} else {
			this.bubbleMap = new BubbleObject[ARCADE_MAX_BUBBLE_ROWS][BUBBLE_COUNT_ODD_ONE_ROW];
		}
	}
	
	public void InitAcradeWorldMap() {
			level = 0;
			currentMapRows = 0;
			// 16 * 2 + 4 = 36.
			remainRows = ARCADE_MAX_BUBBLE_ROWS *2  + 4;
			modelStyle = 1;		
			// With this height row 0's centre sits at 800 + 632.49005 − 22.5 ≈ 1409.99 and row
			// 16's at about 786.47, since 16 rows × 38.97 = 623.52.
			currentHeightToTop = -632.49005f;
			bubbleCount = 0;
			centerX = 0;
			centerY = 0;
			if (this.fallingBubblesDeque == null) {
				this.fallingBubblesDeque =  new Vector<BubbleObject>();
			} else {
				this.fallingBubblesDeque.removeAllElements();
			}
			if (this.reallyFallingBubblesDeque == null) {
				this.reallyFallingBubblesDeque =  new Vector<BubbleObject>();
			} else {
				this.reallyFallingBubblesDeque.removeAllElements();
			}
			if (this.arcadeWorldMapBubbleIndex == null) {
				this.arcadeWorldMapBubbleIndex =  new Vector<Integer>();
			} else {
				this.arcadeWorldMapBubbleIndex.removeAllElements();
			}
			if (this.singlePassData == null) {
				this.singlePassData =  new Vector<Integer>();
			} else {
				this.singlePassData.removeAllElements();
			}
			// Same reuse as InitWorldMap: an array first allocated with 16 rows keeps 16 rows
			// here.
			if (this.bubbleMap != null){
				for (int i = 0; i < this.bubbleMap.length; ++i) {
					for (int j = 0; j < this.bubbleMap[i].length; ++j) {					 
					     this.bubbleMap[i][j] = null;
					}
				}
			} else {
				// 无尽模式地图共32行
				this.bubbleMap = new BubbleObject[32][BUBBLE_COUNT_ODD_ONE_ROW];
			}
	}
	
	public void SetModelStyle(int modelStyle) {
		this.modelStyle = modelStyle;
	}
	
	public void SetLevel(int level) {
		this.level = level;
	}
	
	public int GetLevel() {
		return this.level;
	}
	
	/**
	 * InitWorldMapByBubble, UpdateBubbleMapPositionY, the row fillers and the neighbour checks all
	 * bound their row loops by this value, so it has to be set before they run.
	 */
	public void SetCurrentMapMaxRows(int currentMapMaxRows) {
		this.currentMapMaxRows = currentMapMaxRows;
	}
	
	public int GetCurrentMapMaxRows() {
		return this.currentMapMaxRows;
	}
	
	/**
	 * Stores the texture arrays handed to lighting and bomb bubbles when they are created; the
	 * fire regions are only stored.
	 */
	public void SetSpecialBubbleTextureRegion(TextureRegion[] lightingTextureRegion, TextureRegion lightingSmallParticularTextureRegion, 
			TextureRegion[] bombTextureRegion, TextureRegion[] fireInTextureRegion, TextureRegion[] fireOutTextureRegion) {
		this.lightingTextureRegion = lightingTextureRegion;
		this.lightingSmallParticularTextureRegion = lightingSmallParticularTextureRegion;
		this.bombTextureRegion = bombTextureRegion;
		this.fireInTextureRegion = fireInTextureRegion;
		this.fireOutTextureRegion = fireOutTextureRegion;
	}
	
	/**
	 * Builds the level-mode map for a 1-based id within a chapter of 64 levels. levelCount is the
	 * total size of the six level tables, or 1 if any table is null. Any exception is swallowed,
	 * which can leave the map partly built.
	 */
	public void InitWorldMap(int chapter, int id) {
		int levelCount = 1;
		try{
			if (GameLevelData.firstGameLevel != null && GameLevelSecondData.secondGameLevel != null && GameLevelThirdData.thirdGameLevel != null 
					&& GameLevelFouthData.fouthGameLevel != null && GameLevelFifthData.fifthGameLevel != null && GameLevelSixData.sixGameLevel != null) {
				levelCount = GameLevelData.firstGameLevel.length + GameLevelSecondData.secondGameLevel.length + GameLevelThirdData.thirdGameLevel.length 
				+ GameLevelFouthData.fouthGameLevel.length + GameLevelFifthData.fifthGameLevel.length + GameLevelSixData.sixGameLevel.length;
			}
			
			// 每章64关
			level = chapter*64 + id - 1;
			// Example: chapter 1, id 3 gives level 1 * 64 + 3 − 1 = 66. An out-of-range level
			// still changes the level field but builds nothing.
			if (level >= 0 && level < levelCount) {
				// GetMapRows also reloads singlePassData for this level, so it must run before
				// InitWorldMapByBubble, which reads that data; InitWorldMapByBubble still loops
				// over currentMapMaxRows, not currentMapRows.
				currentMapRows = GetMapRows();
				InitWorldMapByBubble(); 
			}
		} catch (Exception e) {
		}
	}
	
	//无尽模式添加泡泡
	public void InitAcradeWorldMapBubble(int stage) {
		// Picks two layouts for the stage, merges them into arcadeWorldMapBubbleIndex and builds
		// all 32 rows from the merged list. Exceptions are swallowed.
		try {
			int firstLevelData = GetArcadeRandomIndex(stage);
			int secondLevelData = GetArcadeRandomIndex(stage);			
			MegerBubbleIndex(firstLevelData, secondLevelData, stage);						
			// Rows of the first layout plus 2 + 16 − 8 = 10; a 76-entry first layout gives 8 rows,
			// so currentMapRows becomes 18.
			currentMapRows = GetArcadeMapRows(firstLevelData) + 2 + ARCADE_MAX_BUBBLE_ROWS - 8;
			// The fill that follows passes stage 1 whatever the argument is, so
			// GetRandomBubbleCount returns 5 and the water branch of the row fillers stays off.
			InitArcadeWorldMapByBubble(); 
			
			//早期要进行填充
			FillMapWithBubble(0, 1, 1);
			
		} catch (Exception e) {			
		}
	}	
	
	//合并两个无尽关卡的泡泡数据
	public void MegerBubbleIndex(int firstLevelData, int secondLevelData, int stage) {
		// Builds the merged list in three parts: the first layout with colours 0–6 rotated by add
		// (other codes, -1 included, copied as they are), 19 random colours 0–3 that are not
		// rotated, then up to 76 entries of the second layout. At 19 codes per two rows, 32 rows
		// read 304 positions; any beyond the list's size become plain bubbles.
		int j = 0;
		arcadeWorldMapBubbleIndex.removeAllElements();
		// (Math.random() * 100) % 7 lies in [0, 7), so add is 0–6; e.g. colour 5 with add 4
		// becomes 9 % 7 = 2.
		int add = (int) ((Math.random() * 100) % 7);
		
		for (j = 0; j < GameLevelData.arcadeGameLevel[firstLevelData].length; ++j) {			
			if (GameLevelData.arcadeGameLevel[firstLevelData][j] >= 0 && GameLevelData.arcadeGameLevel[firstLevelData][j] <= 6) {
				arcadeWorldMapBubbleIndex.add((GameLevelData.arcadeGameLevel[firstLevelData][j] + add) % 7);
			} else {
				arcadeWorldMapBubbleIndex.add(GameLevelData.arcadeGameLevel[firstLevelData][j]);
			}
		}
		
		// Both branches append the same 19 codes (30 − 5 − 6), so the parity test does not change
		// the result.
		if((ARCADE_MAX_BUBBLE_ROWS & 1)==0){
			int times = (BUBBLE_COUNT_ODD_ONE_ROW * 3 - 5 - 6) ;
			for(int i=0 ; i< times; ++i){
				arcadeWorldMapBubbleIndex.add((int)((Math.random() * 100) % 4f));
			}
		}else{
			for(int i=0 ; i< (BUBBLE_COUNT_ODD_ONE_ROW * 3 - 5 - 6); ++i){
				arcadeWorldMapBubbleIndex.add((int)((Math.random() * 100) % 4f));
			}
		}
		
		// Unlike the first part, a -1 here is first turned into a colour 0–3 and then rotated like
		// any colour.
		for (j = 0; j < GameLevelData.arcadeGameLevel[secondLevelData].length && j < 76; ++j) {
			int secondValue = GameLevelData.arcadeGameLevel[secondLevelData][j];
			if (secondValue == -1) {
				// Empty entries of the second layout get a random colour in the merged data only;
				// the static arcadeGameLevel table keeps its gaps.
				secondValue = (int) ((Math.random() * 100) % 4f);
			}
			if (secondValue >= 0 && secondValue <= 6) {
				arcadeWorldMapBubbleIndex.add((secondValue + add) % 7);
			} else {
				arcadeWorldMapBubbleIndex.add(secondValue);
			}
		}
	}	
	/**
	 * Maps the stage to a band of seven layouts: stages 1–7 give 0–6, 8–14 give 7–13, 15–21 give
	 * 14–20, 22–28 give 21–27, and any other stage, including 0 and negatives, gives 28–34. The
	 * result is also stored in the shared index field.
	 */
	public int GetArcadeRandomIndex(int stage) {
		// 【添加无尽泡泡文件】首先随机一个固定位置的地图
		index = 5;
		if(stage>0 && stage<=7) {
			index = (int)((Math.random() * 1000) % 7);
		}else if(stage>7 && stage<=14) {
			index = (int)((Math.random() * 1000) % 7) + 7;
		}else if(stage>14 && stage<=21) {
			index = (int)((Math.random() * 1000) % 7) + 14;
		}else if(stage>21 && stage<=28) {
			index = (int)((Math.random() * 1000) % 7) + 21;
		}else {
			index = (int)((Math.random() * 1000) % 7) + 28;
			// If the table has entries and the pick is past its end, 30 is used instead, e.g. a
			// pick of 33 with a 31-entry table.
			if(GameLevelData.arcadeGameLevel != null && GameLevelData.arcadeGameLevel.length>0 && index >= GameLevelData.arcadeGameLevel.length) {
				index = 30;
			}
		}
		return index;
	}
	
	/**
	 * Counts non-empty codes placed by the Create… methods since the last init; nothing here
	 * decreases it.
	 */
	public int GetBubbleCount() {
		return bubbleCount;
	}
	
	/**
	 * Same as the first three assignments of SetSpecialBubbleTextureRegion, leaving the fire
	 * regions unchanged.
	 */
	public void InitWorldMapTextureRegion(TextureRegion[] lightingTextureRegion, TextureRegion lightingSmallParticularTextureRegion, TextureRegion[] bombTextureRegion) {
		this.lightingTextureRegion = lightingTextureRegion;
		this.lightingSmallParticularTextureRegion = lightingSmallParticularTextureRegion;
		this.bombTextureRegion = bombTextureRegion;
	}
	
	/**
	 * Returns how many rows the current level's codes fill, reloading singlePassData with a new
	 * random rotation as a side effect. Every 19 codes fill a 10-cell and a 9-cell row; a
	 * remainder of 1–10 adds one row and 11–18 adds two. Example: 62 codes give 3 * 2 + 1 = 7
	 * rows, 70 give 8. If singlePassData is null, the result is 0 rows from 1 / 19 plus one, i.e.
	 * 1.
	 */
	public int GetMapRows() {
		GetLevelDataByLevel(level);
		//关卡长度
		int mapRows = 1;
		if(singlePassData != null){
			mapRows = singlePassData.size();
		}
		int divResult = mapRows / 19;
		int	modResult = mapRows - divResult * 19;
		if (modResult == 0) {
			mapRows = divResult * 2;
		} else if (modResult <= 10) {
			mapRows = divResult * 2 + 1;
		} else {
			mapRows = divResult * 2 + 2;
		}
		return  mapRows; 
	}
	
	//填充关卡数据
	public void GetLevelDataByLevel(int level) {
		// Copies one level's codes into singlePassData. level is a global index across six tables
		// in order; the chain, checked from the sixth table down, subtracts the lengths of the
		// earlier tables, e.g. level = first table length + 2 reads secondGameLevel[2]. Does
		// nothing if singlePassData is null.
		if(singlePassData != null) {
			singlePassData.removeAllElements();
			//随机颜色，数据进行转化
			int add = (int) ((Math.random() * 100)) % 7;
			if (level >= GameLevelData.firstGameLevel.length + GameLevelSecondData.secondGameLevel.length + GameLevelThirdData.thirdGameLevel.length 
					+ GameLevelFouthData.fouthGameLevel.length + GameLevelFifthData.fifthGameLevel.length) {
				//到后面则为第六级关卡
				int singleLevelCount = GameLevelSixData.sixGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length 
						                     - GameLevelThirdData.thirdGameLevel.length - GameLevelFouthData.fouthGameLevel.length - GameLevelFifthData.fifthGameLevel.length].length;
				//将数据全部添加进来
				for (int j = 0; j < singleLevelCount; ++j) {
					int randomData = GameLevelSixData.sixGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length 
					                                          - GameLevelThirdData.thirdGameLevel.length - GameLevelFouthData.fouthGameLevel.length - GameLevelFifthData.fifthGameLevel.length][j];
					// Colours 0–6 are shifted by the same add for the whole level; -1 and special
					// codes are copied unchanged.
					if (randomData >= 0 && randomData <= 6) {
						singlePassData.add((randomData + add) % 7);
					} else {
						singlePassData.add(randomData);
					}
				}
			} else if (level >= GameLevelData.firstGameLevel.length + GameLevelSecondData.secondGameLevel.length + GameLevelThirdData.thirdGameLevel.length + GameLevelFouthData.fouthGameLevel.length) {
				int singleLevelCount = GameLevelFifthData.fifthGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length - GameLevelThirdData.thirdGameLevel.length - GameLevelFouthData.fouthGameLevel.length].length;
				for (int j = 0; j < singleLevelCount; ++j) {
					int randomData = GameLevelFifthData.fifthGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length - GameLevelThirdData.thirdGameLevel.length - GameLevelFouthData.fouthGameLevel.length][j];
					if (randomData >= 0 && randomData <= 6) {
						singlePassData.add((randomData + add) % 7);
					} else {
						singlePassData.add(randomData);
					}
				}
			} else if (level >= GameLevelData.firstGameLevel.length + GameLevelSecondData.secondGameLevel.length + GameLevelThirdData.thirdGameLevel.length) {
				int singleLevelCount = GameLevelFouthData.fouthGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length - GameLevelThirdData.thirdGameLevel.length].length;
				for (int j = 0; j < singleLevelCount; ++j) {
					int randomData = GameLevelFouthData.fouthGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length - GameLevelThirdData.thirdGameLevel.length][j];
					if (randomData >= 0 && randomData <= 6) {
						singlePassData.add((randomData + add) % 7);
					} else {
						singlePassData.add(randomData);
					}
				}
			} else if (level >= GameLevelData.firstGameLevel.length + GameLevelSecondData.secondGameLevel.length) {
				int singleLevelCount = GameLevelThirdData.thirdGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length].length;
				for (int j = 0; j < singleLevelCount; ++j) {
					int randomData = GameLevelThirdData.thirdGameLevel[level - GameLevelData.firstGameLevel.length - GameLevelSecondData.secondGameLevel.length][j];
					if (randomData >= 0 && randomData <= 6) {
						singlePassData.add((randomData + add) % 7);
					} else {
						singlePassData.add(randomData);
					}
				}
			} else if (level >= GameLevelData.firstGameLevel.length) {
				int singleLevelCount = GameLevelSecondData.secondGameLevel[level - GameLevelData.firstGameLevel.length].length;
				for (int j = 0; j < singleLevelCount; ++j) {
					int randomData = GameLevelSecondData.secondGameLevel[level - GameLevelData.firstGameLevel.length][j];
					if (randomData >= 0 && randomData <= 6) {
						singlePassData.add((randomData + add) % 7);
					} else {
						singlePassData.add(randomData);
					}
				}
			} else {
				int singleLevelCount = GameLevelData.firstGameLevel[level].length;
				for (int j = 0; j < singleLevelCount; ++j) {
					int randomData = GameLevelData.firstGameLevel[level][j];
					if (randomData >= 0 && randomData <= 6) {
						singlePassData.add((randomData + add) % 7);
					} else {
						singlePassData.add(randomData);
					}
				}
			
			}
		}
	}
	
	// 获得无尽模式关卡地图行数
	private int GetArcadeMapRows(int level) {
		// Same row formula as GetMapRows, applied to the length of an arcade layout; an index
		// outside the table gives 32.
		int currentLevel = level;
		if(currentLevel >= 0 && currentLevel < GameLevelData.arcadeGameLevel.length) {
			int mapRows = GameLevelData.arcadeGameLevel[currentLevel].length;
			int divResult = mapRows / 19;
			int	modResult = mapRows - divResult * 19;
			if (modResult == 0) {
				mapRows = divResult * 2;
			} else if (modResult <= 10) {
				mapRows = divResult * 2 + 1;
			} else {
				mapRows = divResult * 2 + 2;
			}
			return  mapRows; 
		}
		return 32;
	}
	
	public BubbleObject[][] GetBubbleMap() {
		return bubbleMap;
	}
	
	//根据关卡创建泡泡
	public void InitWorldMapByBubble(){
		// Lays the level codes into rows 0 to currentMapMaxRows − 1; each even-indexed row takes
		// ten codes and each odd one nine, so rows 0 and 1 use positions 0–18 and row 2 starts at
		// 19. Positions past the data give plain pool bubbles.
		int i, j;
		int index = 0;		
		
		for (i = 0; i < currentMapMaxRows; ++i) {
			if ((i & 1) == 1) {
				for (j = 0; j < BUBBLE_COUNT_EVEN_ONE_ROW; ++j) {
					CreateWorldMapBubble(i, j, index);
					index++;
				}
				if (bubbleMap != null){
					// Column 9 of odd-indexed rows gets a bubble that takes no code, so all ten
					// columns are non-null for loops that dereference every cell, such as
					// UpdateBubbleMapPositionY; it is placed with EvenRowsPositionX[9].
					bubbleMap[i][BUBBLE_COUNT_EVEN_ONE_ROW] = BubbleObjectDeque.AllocNormalBubble();
					SetBubbleMapIJ(i, BUBBLE_COUNT_EVEN_ONE_ROW);
					SetBubbleCenterXY(i, BUBBLE_COUNT_EVEN_ONE_ROW);
				}
			} else {
				for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
					CreateWorldMapBubble(i, j, index);
					index++;
				}
			}
		}
	}
	
	/**
	 * Arcade counterpart of InitWorldMapByBubble over a fixed 32 rows, so bubbleMap must have at
	 * least 32 rows.
	 */
	public void InitArcadeWorldMapByBubble() {
		int i, j;
		int index = 0;
		for (i = 0; i < 32; ++i) {
			if ((i & 1) == 1) {
				for (j = 0; j < BUBBLE_COUNT_EVEN_ONE_ROW; ++j) {
					CreateArcadeWorldMapBubble(i, j, index);
					index++;
				}
				bubbleMap[i][BUBBLE_COUNT_EVEN_ONE_ROW] = BubbleObjectDeque.AllocNormalBubble();
				SetBubbleMapIJ(i, BUBBLE_COUNT_EVEN_ONE_ROW);
				SetBubbleCenterXY(i, BUBBLE_COUNT_EVEN_ONE_ROW);
				
			} else {
				for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
					CreateArcadeWorldMapBubble(i, j, index);
					index++;
				}
			}
		}
	
	}
	
	//无尽模式创建泡泡
	public void CreateArcadeWorldMapBubble(int i, int j, int index) {
		// Places the object for one code. A -1 still reaches the default branch and becomes a
		// normal bubble with colour -1 but is not counted; 13 and any unknown code also fall to
		// default and are stored as the bubble's colour. The cell then gets its map position and
		// centre.
		if (index >= 0 && arcadeWorldMapBubbleIndex != null && index < arcadeWorldMapBubbleIndex.size()) {
			if (arcadeWorldMapBubbleIndex.get(index) != -1) {
				bubbleCount ++;
			}
			switch (arcadeWorldMapBubbleIndex.get(index)) {
			case 7:
				bubbleMap[i][j] = BubbleObjectDeque.AllocIceBubbleObject();
				break;
			case 8:
				bubbleMap[i][j] = BubbleObjectDeque.AllocWaterBubbleObject();
				break;
			case 9:
				bubbleMap[i][j] = BubbleObjectDeque.AllocLightingBubbleObject();
				((LightingBubbleObject) bubbleMap[i][j]).SetLightingTextureRegion(lightingTextureRegion);
				((LightingBubbleObject) bubbleMap[i][j]).SetSmallParticularTextureRegion(lightingSmallParticularTextureRegion);
				break;
			case 10:
				bubbleMap[i][j] = BubbleObjectDeque.AllocIronBubbleObject();
				break;
			case 11:
				bubbleMap[i][j] = BubbleObjectDeque.AllocWoodBubbleObject();
				break;
			case 12:
				bubbleMap[i][j] = BubbleObjectDeque.AllocDyeingBubbleObject();
				break;
			case 14:
				bubbleMap[i][j] = BubbleObjectDeque.AllocBombBubbleObject();
				((BombBubbleObject) bubbleMap[i][j]).SetBombTextureRegion(bombTextureRegion);
				break;
			case 15:
				bubbleMap[i][j] = BubbleObjectDeque.AllocExpansionBubbleObject();
				break;
			case 16:
				bubbleMap[i][j] = BubbleObjectDeque.AllocUpBubbleObject();
				break;
			case 17:
				bubbleMap[i][j] = BubbleObjectDeque.AllocDownBubbleObject();
				break;
			case 18:
				bubbleMap[i][j] = BubbleObjectDeque.AllocZeroLayerBubbleObject();
				break;
			case 19:
				bubbleMap[i][j] = BubbleObjectDeque.AllocOneLayerBubbleObject();
				break;
			case 20:
				bubbleMap[i][j] = BubbleObjectDeque.AllocTwoLayerBubbleObject();
				break;
			default:
				bubbleMap[i][j] = BubbleObjectDeque.AllocNormalBubble();
				bubbleMap[i][j].SetTextureRegion(GameScreen.bubbleColorToTextureRegionMap.get(arcadeWorldMapBubbleIndex.get(index)));
				bubbleMap[i][j].SetBubbleColor(arcadeWorldMapBubbleIndex.get(index));
				break;
			}
		}  else {
			bubbleMap[i][j] = BubbleObjectDeque.AllocNormalBubble();
		}
		SetBubbleMapIJ(i, j);
		SetBubbleCenterXY(i, j);
	}
	
	//根据关卡创建泡泡
	public void CreateWorldMapBubble(int i, int j, int index) {
		// Level-mode twin of CreateArcadeWorldMapBubble reading singlePassData; here positioning
		// exceptions are caught and printed.
		if (singlePassData != null && index < singlePassData.size()) {
			if (singlePassData.get(index) != -1) {
				bubbleCount ++;
			}
			switch (singlePassData.get(index)) {
			case 7:
				bubbleMap[i][j] = BubbleObjectDeque.AllocIceBubbleObject();
				break;
			case 8:
				bubbleMap[i][j] = BubbleObjectDeque.AllocWaterBubbleObject();
				break;
			case 9:
				bubbleMap[i][j] = BubbleObjectDeque.AllocLightingBubbleObject();
				((LightingBubbleObject) bubbleMap[i][j]).SetLightingTextureRegion(lightingTextureRegion);
				((LightingBubbleObject) bubbleMap[i][j]).SetSmallParticularTextureRegion(lightingSmallParticularTextureRegion);
				break;
			case 10:
				bubbleMap[i][j] = BubbleObjectDeque.AllocIronBubbleObject();
				break;
			case 11:
				bubbleMap[i][j] = BubbleObjectDeque.AllocWoodBubbleObject();
				break;
			case 12:
				bubbleMap[i][j] = BubbleObjectDeque.AllocDyeingBubbleObject();
				break;
			case 14:
				bubbleMap[i][j] = BubbleObjectDeque.AllocBombBubbleObject();
				((BombBubbleObject) bubbleMap[i][j]).SetBombTextureRegion(bombTextureRegion);
				break;
			case 15:
				bubbleMap[i][j] = BubbleObjectDeque.AllocExpansionBubbleObject();
				break;
			case 16:
				bubbleMap[i][j] = BubbleObjectDeque.AllocUpBubbleObject();
				break;
			case 17:
				bubbleMap[i][j] = BubbleObjectDeque.AllocDownBubbleObject();
				break;
			case 18:
				bubbleMap[i][j] = BubbleObjectDeque.AllocZeroLayerBubbleObject();
				break;
			case 19:
				bubbleMap[i][j] = BubbleObjectDeque.AllocOneLayerBubbleObject();
				break;
			case 20:
				bubbleMap[i][j] = BubbleObjectDeque.AllocTwoLayerBubbleObject();
				break;
			default:
				bubbleMap[i][j] = BubbleObjectDeque.AllocNormalBubble();
				bubbleMap[i][j].SetTextureRegion(GameScreen.bubbleColorToTextureRegionMap.get(singlePassData.get(index)));
				bubbleMap[i][j].SetBubbleColor(singlePassData.get(index));
				break;
			}
		} else {
			bubbleMap[i][j] = BubbleObjectDeque.AllocNormalBubble();
		}
		try {
			SetBubbleMapIJ(i, j);
			SetBubbleCenterXY(i, j);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//根据颜色创建泡泡
	public void CreateSingleBubbleByColor(int i, int j, int color) {
		// Same code-to-object mapping as the Create…WorldMapBubble methods for a single code; it
		// overwrites the cell without returning the old object to the pool, so callers recycle
		// first, as DealWithSpecialBubble does.
		switch (color) {
		case 7:
			bubbleMap[i][j] = BubbleObjectDeque.AllocIceBubbleObject();
			break;
		case 8:
			bubbleMap[i][j] = BubbleObjectDeque.AllocWaterBubbleObject();
			break;
		case 9:
			bubbleMap[i][j] = BubbleObjectDeque.AllocLightingBubbleObject();
			((LightingBubbleObject) bubbleMap[i][j]).SetLightingTextureRegion(lightingTextureRegion);
			((LightingBubbleObject) bubbleMap[i][j]).SetSmallParticularTextureRegion(lightingSmallParticularTextureRegion);
			break;
		case 10:
			bubbleMap[i][j] = BubbleObjectDeque.AllocIronBubbleObject();
			break;
		case 11:
			bubbleMap[i][j] = BubbleObjectDeque.AllocWoodBubbleObject();
			break;
		case 12:
			bubbleMap[i][j] = BubbleObjectDeque.AllocDyeingBubbleObject();
			break;
		case 14:
			bubbleMap[i][j] = BubbleObjectDeque.AllocBombBubbleObject();
			((BombBubbleObject) bubbleMap[i][j]).SetBombTextureRegion(bombTextureRegion);
			break;
		case 15:
			bubbleMap[i][j] = BubbleObjectDeque.AllocExpansionBubbleObject();
			break;
		case 16:
			bubbleMap[i][j] = BubbleObjectDeque.AllocUpBubbleObject();
			break;
		case 17:
			bubbleMap[i][j] = BubbleObjectDeque.AllocDownBubbleObject();
			break;
		case 18:
			bubbleMap[i][j] = BubbleObjectDeque.AllocZeroLayerBubbleObject();
			break;
		case 19:
			bubbleMap[i][j] = BubbleObjectDeque.AllocOneLayerBubbleObject();
			break;
		case 20:
			bubbleMap[i][j] = BubbleObjectDeque.AllocTwoLayerBubbleObject();
			break;
		default:
			bubbleMap[i][j] = BubbleObjectDeque.AllocNormalBubble();
			bubbleMap[i][j].SetTextureRegion(GameScreen.bubbleColorToTextureRegionMap.get(color));
			bubbleMap[i][j].SetBubbleColor(color);
			break;
		}
		SetBubbleMapIJ(i, j);
		SetBubbleCenterXY(i, j);
	}
	
	/**
	 * Writes a level code as the colour of the existing bubble only, without replacing the object
	 * or calling SetTextureRegion.
	 */
	public void SetBubbleColor(int i, int j, int index) {
		if (singlePassData != null && index < singlePassData.size()) {
			bubbleMap[i][j].SetBubbleColor(singlePassData.get(index));
		}
	}
	
	public void SetBubbleMapIJ(int i, int j) {
		bubbleMap[i][j].SetMapIJ(i, j);
	}	
	
	//计算坐标
	public void SetBubbleCenterXY(int i, int j) {
		// Centre x is the column's table x plus 22.5, from OddRowsPositionX on even-indexed rows
		// and EvenRowsPositionX on odd ones; centre y drops 38.97 per row below 800 −
		// currentHeightToTop − 22.5. Example with height 75: row 2 gives 702.5 − 77.94 = 624.56.
		if((i&1)==1){
			centerX = GameLevelData.EvenRowsPositionX[j] + 22.5f;
			centerY = 800.0f - currentHeightToTop - 22.5f - i * 38.97f ;
		}else{
			centerX = GameLevelData.OddRowsPositionX[j] + 22.5f;
			centerY = 800.0f - currentHeightToTop - 22.5f - i * 38.97f ;
		}
		bubbleMap[i][j].SetCenterXY(centerX, centerY);
	}
	
	/**
	 * Lowering currentHeightToTop by d raises every stored centre y by d, matching what
	 * SetBubbleCenterXY would now compute. Every cell in rows 0 to currentMapMaxRows − 1 must be
	 * non-null, since all ten columns are dereferenced.
	 */
	public void UpdateBubbleMapPositionY(float deltaTime){
		//变化的地图高度
		currentHeightToTop -= deltaTime;
		//地图上所有泡泡一起下降
		for (int i = 0; i < currentMapMaxRows; ++i){
			for (int j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j){
				bubbleMap[i][j].centerY += deltaTime;
			}
		}
	}

	/**
	 * Draws at most the 15 rows ending at currentMapRows − 1, e.g. currentMapRows 20 draws rows
	 * 5–19. The modelStyle argument hides the field of the same name.
	 */
	public void DrawWorldMap(SpriteBatch spriteBatch, float deltaTime, int modelStyle) {
		beginIndex = currentMapRows - 15;
		if(beginIndex < 0) {
			beginIndex = 0;
		}
		for (int i = beginIndex; i < currentMapRows; ++i) {
			for (int j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				// 只有模式0和11按时间绘制泡泡
				if (modelStyle != 0 && modelStyle != 11) {
					if (bubbleMap != null && i>= 0&& i<bubbleMap.length&&j>=0&& j< bubbleMap[i].length && bubbleMap[i][j] != null) {
						bubbleMap[i][j].Draw(spriteBatch, 0);
					}
				} else {
					if (bubbleMap != null && i>= 0&& i<bubbleMap.length&&j>=0&& j< bubbleMap[i].length && bubbleMap[i][j] != null) {
						bubbleMap[i][j].Draw(spriteBatch, deltaTime);
					}
				}
			}
		}
	}	
	/**
	 * Hands rows 16 to currentMapMaxRows − 1 back to the pool; the array slots keep their
	 * references until AllocLowBubbles or ExchangeMapBubbles overwrite them.
	 */
	public void RecoveryLowBubbles() {
		for(int i = MAX_BUBBLE_ROWS; i < currentMapMaxRows; ++i) {
			for(int j = 0; j<BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				if (bubbleMap != null && bubbleMap[i][j] != null) {
					BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[i][j]);
				}
			}
		}
	}
	/**
	 * Scrolls the arcade map by one block: rows 0–15 move to 16–31, the height drops by 623.52 (16
	 * × 38.97) so moved bubbles keep their centres without being repositioned, and rows 0–15 are
	 * rebuilt from a fresh layout. The copy has to come first; rebuilding first would overwrite
	 * the old objects before they were moved.
	 */
	public void ExchangeMapBubbles(int stage) {
		// 上半部分泡泡移到下半部分
		for (int i = 0; i < MAX_BUBBLE_ROWS; ++i) {
			for (int j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {	
				if (bubbleMap != null && i + MAX_BUBBLE_ROWS < bubbleMap.length) {
					// Only the row field i is updated; the object and its stored centre stay as
					// they are.
					bubbleMap[i + MAX_BUBBLE_ROWS][j] = bubbleMap[i][j];
					//确定行数
					bubbleMap[i + MAX_BUBBLE_ROWS][j].i = i + MAX_BUBBLE_ROWS;
				}
			}
		}
		//先上升，在设置
		currentHeightToTop -= 623.52f;
		// e.g. 12 rows of bubbles before the scroll become 28.
		currentMapRows += MAX_BUBBLE_ROWS;		
		// GetArcadeRandomIndex also overwrites the shared index field before the layout is
		// expanded.
		TranslateBubbleIndex(GetArcadeRandomIndex(stage), stage);
		CreateFirstWorldMapByBubble(stage);
	}	
	/**
	 * Rebuilds the arcade list from one layout rotated by randomBubbleIndex, then appends 19
	 * random codes. In the last nine entries (positions above length − 10, e.g. 67–75 of 76) a -1
	 * becomes a random unrotated colour 0–6, so those entries never stay empty.
	 */
	public void TranslateBubbleIndex(int firstLevelData, int stage) {
		int i = 0;
		arcadeWorldMapBubbleIndex.removeAllElements();
		randomBubbleIndex = (int) ((Math.random() * 100f) % 7f);
		for (i = 0; i < GameLevelData.arcadeGameLevel[firstLevelData].length; ++i) {
			if (i > GameLevelData.arcadeGameLevel[firstLevelData].length - BUBBLE_COUNT_ODD_ONE_ROW) {
				if (GameLevelData.arcadeGameLevel[firstLevelData][i] == -1) {
					arcadeWorldMapBubbleIndex.add((int) ((Math.random() * 100f) % 7f));
				} else if (GameLevelData.arcadeGameLevel[firstLevelData][i] >= 0 && GameLevelData.arcadeGameLevel[firstLevelData][i] <= 6) {
					arcadeWorldMapBubbleIndex.add((GameLevelData.arcadeGameLevel[firstLevelData][i] + randomBubbleIndex) % 7);
				} else {
					arcadeWorldMapBubbleIndex.add(GameLevelData.arcadeGameLevel[firstLevelData][i]);
				}
			} else if (GameLevelData.arcadeGameLevel[firstLevelData][i] >= 0 && GameLevelData.arcadeGameLevel[firstLevelData][i] <= 6) {
				arcadeWorldMapBubbleIndex.add((GameLevelData.arcadeGameLevel[firstLevelData][i] + randomBubbleIndex) % 7);
			} else {
				arcadeWorldMapBubbleIndex.add(GameLevelData.arcadeGameLevel[firstLevelData][i]);
			}
		}
		
		for (i = 0; i < 19; ++i) {
			specialCount = GetRandomBubbleCount(stage);
			// GetRandomBubbleCount never returns below 5, so only 5 (stage 1) and 6 (stage 2)
			// narrow these codes to 0–4 and 0–5; other stages give 0–6.
			if (specialCount > 0 && specialCount < 7) {
				arcadeWorldMapBubbleIndex.add((int)((Math.random() * 100f) % specialCount));
			} else {
				arcadeWorldMapBubbleIndex.add((int) ((Math.random() * 100f) % 7f));
			}
		}
		
	}
	
	//初始化上半部分地图
	public void CreateFirstWorldMapByBubble(int stage) {
		// Builds rows 0–15 from arcadeWorldMapBubbleIndex with the same ten/nine pattern and
		// padding cell as InitArcadeWorldMapByBubble, then fills gaps for the stage.
		int i, j;
		//就是从0开始
		bubbleIndex = 0;
		for (i = 0; i < MAX_BUBBLE_ROWS; ++i) {
			if ((i & 1) == 1) {
				for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW - 1; ++j) {
					CreateArcadeWorldMapBubble(i, j, bubbleIndex);
					bubbleIndex++;
				}
				bubbleMap[i][BUBBLE_COUNT_ODD_ONE_ROW - 1] = BubbleObjectDeque.AllocNormalBubble();
				SetBubbleMapIJ(i,  BUBBLE_COUNT_ODD_ONE_ROW - 1);
				SetBubbleCenterXY(i, BUBBLE_COUNT_ODD_ONE_ROW - 1);
			} else {
				for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
					CreateArcadeWorldMapBubble(i, j, bubbleIndex);
					bubbleIndex++;
				}
			}
		}
		// 填充空白的格子
		FillMapWithBubble(0, 1, stage);
	}
	
	/**
	 * Fills rows start * 16 to end * 16 − 1 from the top down; e.g. (0, 1) gives row 0 the fixed
	 * pattern and rows 1–15 the random fill. Going top-down lets each row's neighbour test see the
	 * row above already filled.
	 */
	public void FillMapWithBubble(int start, int end, int stage) {
		int i = start * MAX_BUBBLE_ROWS;
		for (i = start * MAX_BUBBLE_ROWS; i < end * MAX_BUBBLE_ROWS; ++i) {
			if (i == start * MAX_BUBBLE_ROWS) {
				InitFirstRowBubble(i);
			} else {
				InitOtherRowBubble(i, stage);
			}
		}
	}
		
	/**
	 * The density comes from the stage via GetRandomBubbleCount, 5 to 14, and is also left in the
	 * shared specialCount field.
	 */
	public void InitOtherRowBubble(int row, int stage) {
		specialCount = GetRandomBubbleCount(stage);
		// Odd-indexed rows have nine cells and go to InitOtherEvenRowBubble; even-indexed rows
		// have ten.
		if ((row & 1) == 1) {
			InitOtherEvenRowBubble(row, specialCount);
		} else {
			InitOtherOddRowBubble(row, specialCount);
		}
	}
	
	//特殊泡泡处理
	public void DealWithSpecialBubble(int row, int column, int color) {
		// Puts special code color in a cell unless too many of its kind are near. When the limit
		// is hit, the existing bubble only gets a random colour 0–6 in its color field; otherwise
		// it goes back to the pool and a new special object replaces it. Out-of-range or null
		// cells are left as they are.
		if (row >= 0 && row < currentMapMaxRows 
				&& column >= 0 && column < BUBBLE_COUNT_ODD_ONE_ROW) {
			if (bubbleMap[row][column] != null) {
				// 9 and 14 build lighting and bomb objects and share one limit: none may already
				// be within the window checked by IsExistBombOrLightingBubble.
				if (color == 9 || color == 14) {
					if (IsExistBombOrLightingBubble(row)) {
						bubbleMap[row][column].color = (int) ((Math.random() * 100f) % 7f);
					} else {
						BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[row][column]);
						CreateSingleBubbleByColor(row, column, color);
					}
				} else if (color == 16) {
					if (IsExistUpBubble(row)) {
						bubbleMap[row][column].color = (int) ((Math.random() * 100f) % 7f);
					} else {
						BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[row][column]);
						CreateSingleBubbleByColor(row, column, color);
					}
				} else if (color == 10) {
					if (IsExistIronBubbleOverFive(row)) {
						bubbleMap[row][column].color = (int) ((Math.random() * 100f) % 7f);
					} else {
						BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[row][column]);
						CreateSingleBubbleByColor(row, column, color);
					}
				} else if (color == 11) {
					if (IsExistWoodBubbleOverFive(row)) {
						bubbleMap[row][column].color = (int) ((Math.random() * 100f) % 7f);
					} else {
						BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[row][column]);
						CreateSingleBubbleByColor(row, column, color);
					}
				} else if (color == 8) {
					if (IsExistWaterBubbleOverFive(row)) {
						bubbleMap[row][column].color = (int) ((Math.random() * 100f) % 7f);
					} else {
						BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[row][column]);
						CreateSingleBubbleByColor(row, column, color);
					}
				} else if (color == 7) {
					if (IsExistIceBubbleOverFive(row)) {
						bubbleMap[row][column].color = (int) ((Math.random() * 100f) % 7f);
					} else {
						BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[row][column]);
						CreateSingleBubbleByColor(row, column, color);
					}
				} else {
					// Codes without a limit here (12, 15, 17–20 and any other) always replace the
					// cell.
					BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[row][column]);
					CreateSingleBubbleByColor(row, column, color);
				}
			}
		}
	}
	
	//附近是否已有至少6个铁块或木头泡泡
	public boolean IsExistIronBubbleOverFive(int row) {
		//上下六行
		int begin = row - 6;
		// Window from row − 6 up to but not including row + 6, clamped to 0 and currentMapMaxRows;
		// e.g. row 3 scans rows 0–8. Colours 10 and 11 are counted together, and six or more means
		// the limit is reached.
		int end = row + 6;
		int i = 0;
		int j = 0;
		if (begin <= 0) {
			beginRows = 0;
		} else {
			beginRows = begin;
		}
		if (end >= currentMapMaxRows) {
			endRows = currentMapMaxRows;
		} else {
			endRows = end;
		}
		ironBubbleCount = 0;
		for (i = beginRows; i < endRows; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				//已经有铁块存在
				if (bubbleMap != null && bubbleMap[i][j] != null) {
					if (bubbleMap[i][j].color == 10 
							|| bubbleMap[i][j].color == 11) {
						++ironBubbleCount;
					}
				}	
			}
		}
		return ironBubbleCount >= 6;
	}
	
	//附近是否已有至少6个木头或铁块泡泡
	public boolean IsExistWoodBubbleOverFive(int row) {
		
		//上下六行
		int begin = row - 6;
		// Same window and same combined count of colours 10 and 11 as IsExistIronBubbleOverFive.
		int end = row + 6;
		int i = 0;
		int j = 0;
		if (begin <= 0) {
			beginRows = 0;
		} else {
			beginRows = begin;
		}
		if (end >= currentMapMaxRows) {
			endRows = currentMapMaxRows;
		} else {
			endRows = end;
		}
		woodBubbleCount = 0;
		for (i = beginRows; i < endRows; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				if (bubbleMap!=null && bubbleMap[i][j] != null && bubbleMap[i][j].color == 11
						|| bubbleMap[i][j].color == 10) {
					++woodBubbleCount;
				}
			}
		}
		return woodBubbleCount >= 6;
	}
	
	//该行是否已有至少5个水泡泡
	public boolean IsExistWaterBubbleOverFive(int row) {
		// Counts colour 8 in the given row only; five or more means the limit is reached, and a
		// row outside 0 to currentMapMaxRows − 1 counts as zero.
		int i = 0;
		waterBubbleCount = 0;
		if (row >= 0 && row < currentMapMaxRows) {
			for (i = 0; i < BUBBLE_COUNT_ODD_ONE_ROW; ++i) {
				if (bubbleMap != null&& bubbleMap[row][i] != null && bubbleMap[row][i].color == 8) {
					++waterBubbleCount;
				}
			}
		}
		return waterBubbleCount >= 5;
	}
	
	//该行是否已有至少5个冰冻泡泡
	public boolean IsExistIceBubbleOverFive(int row) {
		// Same as IsExistWaterBubbleOverFive for colour 7 in one row.
		int i = 0;
		iceBubbleCount = 0;
		if (row >= 0 && row < currentMapMaxRows) {
			for (i = 0; i < BUBBLE_COUNT_ODD_ONE_ROW; ++i) {
				if (bubbleMap!=null && bubbleMap[row][i] != null && bubbleMap[row][i].color == 7) {
					++iceBubbleCount;
				}
			}
		}
		return iceBubbleCount >= 5;
	}
	
	/**
	 * Wider window, row − 7 up to row + 7 exclusive, clamped; any colour 14 or 9 in it returns
	 * true at once.
	 */
	public boolean IsExistBombOrLightingBubble(int row) {
		//上下七行
		int begin = row - 7;
		int end = row + 7;
		int i = 0;
		int j = 0;
		if (begin <= 0) {
			beginRows = 0;
		} else {
			beginRows = begin;
		}
		if (end >= currentMapMaxRows) {
			endRows = currentMapMaxRows;
		} else {
			endRows = end;
		}
		
		for (i = beginRows; i < endRows; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				if (bubbleMap[i][j] != null && bubbleMap[i][j].color == 14
						|| bubbleMap[i][j].color == 9) {
					return true;
				}
			}
		}
		return false;
	}
	//创建特殊泡泡
	public boolean IsExistUpBubble(int row) {
		//第一次计算
		int begin = row - 6;
		// Two passes: any colour 16 within row − 6 to row + 6 exclusive, then any colour 14 or 9
		// within row − 3 to row + 3 exclusive; a hit in either blocks a new code-16 bubble. Every
		// cell in the windows must be non-null.
		int end = row + 6;
		int i = 0;
		int j = 0;
		if (begin <= 0) {
			beginRows = 0;
		} else {
			beginRows = begin;
		}
		if (end >= currentMapMaxRows) {
			endRows = currentMapMaxRows;
		} else {
			endRows = end;
		}
		for (i = beginRows; i < endRows; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				if (bubbleMap[i][j].color == 16) {
					return true;
				}
			}
		}
		begin = row - 3;
		end = row + 3;
		if (begin <= 0) {
			beginRows = 0;
		} else {
			beginRows = begin;
		}
		if (end >= currentMapMaxRows) {
			endRows = currentMapMaxRows;
		} else {
			endRows = end;
		}

		for (i = beginRows; i < endRows; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				if (bubbleMap[i][j].color == 14 || bubbleMap[i][j].color == 9) {
					return true;
				}
			}
		}
		return false;
	}
	//初始化偶数行泡泡
	public void InitOtherEvenRowBubble(int row, int startLevel) {
		// For each of the nine cells of an odd-indexed row that is empty and touches a filled
		// neighbour, 15% stay empty and the rest get a random colour 0–6 unless bubbleSpecialEnum
		// overrides it. startLevel is the count from GetRandomBubbleCount and must be positive,
		// since it is used as a modulus.
		int i = 0;
		for (i = 0; i < BUBBLE_COUNT_EVEN_ONE_ROW; ++i) {	
			//确定有泡泡
			if (bubbleMap!=null && row < currentMapMaxRows && 
					bubbleMap[row][i] != null && bubbleMap[row][i].color == -1 && IsSixDirectionExistBubble(row, i)) {
				//15%的概率不存在
				if(Math.random() < FILL_RATE) {
					continue;
				}
				//15%
				if (Math.random() > 0.85f&&startLevel>=6) {
					// This branch runs only when startLevel ≥ 6, that is from stage 2 on, or below
					// stage 1. It places water and goes on to the next cell.
					DealWithSpecialBubble(row, i, 8);
					continue;
				}else{
					color = (int) (Math.random() * 100) % 7;
					// index 0 to startLevel − 1 picks an entry of GameLevelData.bubbleSpecialEnum;
					// with startLevel 5 only entries 0–4 can be picked, so higher stages reach
					// later entries. This writes the shared index and color fields.
					index = (int) (Math.random() * 100) % startLevel;
				}
				// When the table exists and index is in range, its entry replaces the random
				// colour; the random colour survives only when the table is missing or too short.
				if (GameLevelData.bubbleSpecialEnum != null && index>= 0 && index< GameLevelData.bubbleSpecialEnum.length) {
					color = GameLevelData.bubbleSpecialEnum[index];
				}
				// A colour 0–6 is written straight into the existing bubble's color field;
				// anything else goes through DealWithSpecialBubble and its limits.
				if (CheckNormalColor(color)) {
					bubbleMap[row][i].color = color;
				} else {
					DealWithSpecialBubble(row, i, color);
				}
			}
			
		}
	}
	
	//初始化奇数行泡泡
	public void InitOtherOddRowBubble(int row, int startLevel) {
		// Ten-cell version of InitOtherEvenRowBubble for even-indexed rows; the cell is not
		// checked for null here, so every cell of the row must exist.
		int i = 0;
		for (i = 0; i < BUBBLE_COUNT_ODD_ONE_ROW; ++i) {
			if (bubbleMap[row][i].color == -1 && IsSixDirectionExistBubble(row, i)) {
				//15%的概率不存在
				if(Math.random() < FILL_RATE) {
					continue;
				}
				//15%
				if (Math.random() > 0.85f&&startLevel>=6) {
					DealWithSpecialBubble(row, i, 8);
					continue;
				}else{
					color = (int) (Math.random() * 100) % 7;
					index = (int) (Math.random() * 100) % startLevel;
				}
				if (GameLevelData.bubbleSpecialEnum != null && index>= 0 && index< GameLevelData.bubbleSpecialEnum.length) {
					color = GameLevelData.bubbleSpecialEnum[index];
				}
				if (CheckNormalColor(color)) {
					bubbleMap[row][i].color = color;
				} else {
					DealWithSpecialBubble(row, i, color);
				}
			}
		}
	}
	
	/**
	 * Gives columns 1, 3, 5 and 7 of the row a random colour 0–6 where they are empty, seeding
	 * alternate cells so the next rows' neighbour tests have something to attach to.
	 */
	public void InitFirstRowBubble(int row) {
		// 隔位填充4个泡泡
		if (bubbleMap!=null && row>=0 && row<bubbleMap.length && bubbleMap[row]!= null && bubbleMap[row].length>1) {
			if (bubbleMap[row][1].color == -1) {
				bubbleMap[row][1].color = (int) ((Math.random() * 100f) % 7f);
			}
		}
		
		if (bubbleMap!=null && row>=0 && row<bubbleMap.length && bubbleMap[row]!= null && bubbleMap[row].length>3) {
			if (bubbleMap[row][3].color == -1) {
				bubbleMap[row][3].color = (int) ((Math.random() * 100f) % 7f);
			}
		}
		
		if (bubbleMap!=null && row>=0 && row<bubbleMap.length && bubbleMap[row]!= null && bubbleMap[row].length>5) {
			if (bubbleMap[row][5].color == -1) {
				bubbleMap[row][5].color = (int) ((Math.random() * 100f) % 7f);
			}
		}
		
		if (bubbleMap!=null && row>=0 && row<bubbleMap.length && bubbleMap[row]!= null && bubbleMap[row].length>7) {
			if (bubbleMap[row][7].color == -1) {
				bubbleMap[row][7].color = (int) ((Math.random() * 100f) % 7f);
			}
		}
	}

	/**
	 * Tests the six hexagonal neighbours for a non-null bubble with colour not -1. Odd-indexed
	 * rows check column and column + 1 in rows row ± 1; even-indexed rows check column − 1 and
	 * column. Example: row 3, column 4 checks (2,4), (2,5), (3,3), (3,5), (4,4), (4,5). Rows
	 * outside 0 to currentMapMaxRows − 1 and columns outside 0–9 are skipped.
	 */
	public boolean IsSixDirectionExistBubble(int row, int column) {
		if (bubbleMap != null) {
			if ((row & 1) == 1) {
				if (row - 1 >= 0 && row - 1 < currentMapMaxRows) {
					if(column>=0&&column<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row - 1][column] != null && bubbleMap[row - 1][column].color != -1) {
							return true;
						}
					 }
					 if(column+1>=0&&column+1<BUBBLE_COUNT_ODD_ONE_ROW) {
						 if(bubbleMap[row - 1][column + 1] != null && bubbleMap[row - 1][column + 1].color != -1) {
							 return true;
						 }
					}
				}
				
				if(row >=0 && row<currentMapMaxRows) {
					if(column-1>=0&&column-1<BUBBLE_COUNT_ODD_ONE_ROW) {
						 if(bubbleMap[row][column - 1] != null && bubbleMap[row][column - 1].color != -1) {
							 return true;
						 }
					 }
					 if(column+1>=0&&column+1<BUBBLE_COUNT_ODD_ONE_ROW) {
						 if(bubbleMap[row][column + 1] != null && bubbleMap[row][column + 1].color != -1) {
							 return true;
						 }
					}
				}
				
				if (row + 1 >= 0 && row + 1 < currentMapMaxRows) {
					if(column>=0&&column<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row + 1][column] != null && bubbleMap[row + 1][column].color != -1) {
							return true;
						} 
					}
					if(column+1>=0&&column+1<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row + 1][column + 1] != null && bubbleMap[row + 1][column + 1].color != -1) {
							return true;
						}
					}
				}
			} else {
				if (row - 1 >= 0 && row - 1 < currentMapMaxRows) {
					if(column-1>=0&&column-1<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row - 1][column - 1] != null && bubbleMap[row - 1][column - 1].color != -1) {
							return true;
						}
					}
					
					if(column>=0&&column<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row - 1][column] != null && bubbleMap[row - 1][column].color != -1) {
							return true;
						}
					}
				}
				
				if (row >= 0 && row < currentMapMaxRows) {
					if(column-1>=0&&column-1<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row][column - 1] != null && bubbleMap[row][column - 1].color != -1) {
							return true;
						}
					}
					if(column+1>=0&&column+1<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row][column + 1] != null && bubbleMap[row][column + 1].color != -1) {
							return true;
						}
					}
				}
				
				if (row + 1 >= 0 && row + 1 < currentMapMaxRows) {
					if(column>=0&&column<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row + 1][column] != null && bubbleMap[row + 1][column].color != -1) {
							return true;
						}
					}	
					if(column-1>=0&&column-1<BUBBLE_COUNT_ODD_ONE_ROW) {
						if (bubbleMap[row + 1][column - 1] != null && bubbleMap[row + 1][column - 1].color != -1) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Reverses a scroll: the height rises by 623.52, rows 0–15 go back to the pool and rows 16–31
	 * move up into them with their row field set, so their stored centres stay valid under the new
	 * height. Rows 16–31 keep references to the moved objects until reassigned. currentMapRows
	 * becomes the argument plus 16.
	 */
	public void RecoveryTopBubbles(int currentMapRows) {
		currentHeightToTop += 623.52f;
		this.currentMapRows =  currentMapRows + MAX_BUBBLE_ROWS;
		int i = 0;
		int j = 0;
		for (i = 0; i< MAX_BUBBLE_ROWS; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				BubbleObjectDeque.RecoveryAllBubbleObject(bubbleMap[i][j]);
			}
		}
		
		for (i = 0; i< MAX_BUBBLE_ROWS; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				bubbleMap[i][j] = bubbleMap[i + MAX_BUBBLE_ROWS][j];
				bubbleMap[i][j].i = i;
			}
		}
	}
	
	/**
	 * Gives every cell of rows 16 to currentMapMaxRows − 1 a fresh pool bubble with its position
	 * and centre set; slots are overwritten without recycling what they held.
	 */
	public void AllocLowBubbles() {
		int i = 0;
		int j = 0;
		for (i = MAX_BUBBLE_ROWS; i < currentMapMaxRows; ++i) {
			for (j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j) {
				bubbleMap[i][j] = BubbleObjectDeque.AllocNormalBubble();
				SetBubbleMapIJ(i, j);
				SetBubbleCenterXY(i, j);
			}
		}
	}	
	
	//随发射线变换
	public void FindNerstPointWithLine(LauncherLineObject launcherLine, float x1, float y1, float x2, float y2) {
		// (x1, y1) and (x2, y2) define the shot line and topHeight1 is 800 − currentHeightToTop.
		// Vertical lines and lines heading to smaller or larger x each get their own search. Both
		// points are pushed to the launcher line every time, so the bounce point keeps an earlier
		// value when this shot computes none; setHasReflectLine tells which applies.
		topHeight1 =  (GetWorldMapHeight() - 0);
		if (x1 == x2) {
			FindVerticalDestPoint(launcherLine, x1, y1, topHeight1);
		} else {
			// e.g. from (240, 100) to (200, 140) the slope is 40 / −40 = −1, and x2 < x1 picks the
			// left search.
			slope = (y2 - y1)/(x2 - x1);
			if (x2 < x1) {
				FindLeftBubbleRegion(launcherLine, slope, x1,y1,topHeight1);
			} else {
				FindRightBubbleRegion(launcherLine,slope, x1,y1,topHeight1);
			}
			
		}
		launcherLine.SetDestXY(destPointX, destPointY);
		launcherLine.setreflectdestXY(relfectPointX,relfectPointY);
	}
		
	public float GetHeightToTop() {
		return currentHeightToTop;
	}
	
	/**
	 * Top edge of the map in the same coordinates as bubble centres; with height 75 it is 725.
	 */
	public float GetWorldMapHeight() {
		return 800.0f - currentHeightToTop;
	}
	
	/**
	 * Sets currentMapRows to one past the largest row index holding a non-empty bubble, scanning
	 * from max(maxMapRows, currentMapRows) − 1 upwards and columns 9 down to 0; rows at or past
	 * currentMapMaxRows are skipped. If the deepest filled row is 12 the result is 13; an empty
	 * map gives 0.
	 */
	public void UpdateCurrentMapRows(int maxMapRows) {
		currentMaxMapRows = maxMapRows;
		if (currentMapRows > currentMaxMapRows) {
			currentMaxMapRows = currentMapRows;
		}
		int i = 0;
		int j = 0;
		maxRows = 0;
		hasFindMaxRows = false;
		for (i = currentMaxMapRows - 1; i >= 0 ; --i) {
			for (j = WorldMap.BUBBLE_COUNT_EVEN_ONE_ROW; j >= 0; --j) {				
				if (i>=0&&i<currentMapMaxRows&&bubbleMap[i][j] != null
						&& bubbleMap[i][j].color != -1) {
					maxRows = i + 1;
					hasFindMaxRows = true;
					break;
				}
			}
			if (hasFindMaxRows) {
				break;
			}
		}
		currentMapRows = maxRows;
	}
	
	public int GetCurrentMapRows() {
		return currentMapRows;
	}
	
	public boolean hasIntersection() {
		return this.hasIntersection;
	}
	
	public float getIntersectionX() {
		return intersectionX;
	}
	
	public float getIntersectionY() {
		return intersectionY;
	}
	
	/*
	 * 寻找相交点，垂直地发射线 找出垂线下方的泡沫
	 */
	public void FindVerticalDestPoint(LauncherLineObject launcherLine, float x1, float y1, float topHeight) {
		// Scans rows from currentMapRows − 1 up to 0 for the first row blocking a vertical shot,
		// checking column 4 on odd-indexed rows and columns 4 or 5 on even ones; empty cells and
		// water (colour 8) do not block. The stop y is 22.5 below that row's centre, read from
		// column 6, capped at 764.02; no bounce is produced.
		int i = currentMapRows - 1;
		for (i = currentMapRows - 1; i >= 0; --i) {
			if ((i & 1) == 1) {
				//已经找到泡泡
				if (bubbleMap[i][4] != null && bubbleMap[i][4].GetBubbleColor() != -1  
						&& bubbleMap[i][4].GetBubbleColor() != 8) {
					destPointX = x1;
					if(bubbleMap[i][6]!=null) {
						destPointY = bubbleMap[i][6].GetCenterY() - 22.5f - 0;
					}
					if (destPointY >= launcherLineDestY) {
						destPointY = launcherLineDestY;
					}
					break;
				}				
			} else {
				if (bubbleMap[i][5] != null && bubbleMap[i][4] != null
						&& (bubbleMap[i][5].GetBubbleColor() != -1 && bubbleMap[i][5].GetBubbleColor() != 8 || bubbleMap[i][4].GetBubbleColor() != -1 && bubbleMap[i][4].GetBubbleColor() != 8)) {
					destPointX = x1;
					if(bubbleMap[i][6]!=null) {
						destPointY = bubbleMap[i][6].GetCenterY() - 22.5f - 0;
					}
					if (destPointY >= launcherLineDestY) {
						destPointY = launcherLineDestY;
						
					}
					break;
				}				
			}
		}
		launcherLine.setHasReflectLine(false);
		hasIntersection = false;
		// The loop only ends at −1 when no row blocked, which also covers currentMapRows 0; the
		// stop is then topHeight, capped.
		if (i == -1) {
			destPointX = x1;
			if (topHeight > launcherLineDestY) {
				destPointY = launcherLineDestY;
			} else {
				destPointY = topHeight;
			}
		}
	}

	/**
	 * 寻找左边界斜线发射存在泡泡交点
	 */
	//俩次检测
	public void FindLeftBubbleRegion(LauncherLineObject launcherLine, float slope, float x1,
			float y1, float topHeight) {
		//找发射点左边存在的泡泡
		if(findLeftIntersection(launcherLine, slope, x1,y1,topHeight)){
			return;
		}
		//找不到泡泡就找到底部或底部交点
		handleLeftBorder(launcherLine, slope, x1,y1,topHeight);
	}

	/**
	 * 从左边找存在泡泡点
	 */
	public boolean findLeftIntersection(LauncherLineObject launcherLine,float slope, float x1, float y1, float topHeight){
		// Scans rows bottom to top and columns 5 down to 0, taking the first non-empty, non-water
		// bubble whose value from GetPointToLineDistancePow is below 1225; this is the first match
		// in scan order, not necessarily the one nearest along the line.
		for (int i = currentMapRows - 1; i >= 0; --i) {
			for (int j = 5; j >= 0; --j){
				if (bubbleMap[i][j] != null && bubbleMap[i][j].GetBubbleColor() != -1 
							&& bubbleMap[i][j].GetBubbleColor() != 8) {
						//找到点到线的距离
						float distance = OverlapTester.GetPointToLineDistancePow(bubbleMap[i][j].GetCenterX(),
								bubbleMap[i][j].GetCenterY(), slope, x1, y1);
							if (distance < 1225.0f) {					
								// Foot of the perpendicular from the bubble centre onto y = slope
								// · (x − x1) + y1.
								intersectionX = ((slope * slope * x1)  + (bubbleMap[i][j].GetCenterY() - y1) * slope + bubbleMap[i][j].GetCenterX()) / (1 + slope * slope);
								intersectionY = slope * intersectionX - slope * x1 + y1;
								float a1 = (float) Math.sqrt(1 + slope * slope);
								
								// The stop point is moved 18 units along the line towards larger
								// x, back towards x1 for a leftward shot; with slope −1 that is
								// about +12.73 in x and −12.73 in y.
								destPointX = intersectionX + 1 / a1
										* 18.0f;
								
								destPointY = intersectionY - (-slope / a1 * 18.0f);
								
								if (destPointY >=launcherLineDestY) {
									destPointY = launcherLineDestY;
								}
								 
								hasIntersection = true;
								launcherLine.setHasReflectLine(false);
								return true;
							}
						}
				}
		}
		return false;
	}
	
	/**
	 * With no bubble hit, evaluates the line's y at the left column x. If that is above topHeight,
	 * the line meets the top first: the stop is where it crosses topHeight, capped at 764.02, with
	 * no bounce. Otherwise the stop is at the left column x plus 22.5 and handleLeftReflect traces
	 * the bounce from there.
	 */
	public void handleLeftBorder(LauncherLineObject launcherLine, float slope, float x1, float y1,float topHeight) {
		hasIntersection = false;
		float b = y1 - slope * x1;
		float destPoint_y = slope * GameLevelData.OddRowsPositionX[0] + b;
		if (destPoint_y > topHeight) {
			destPointY = topHeight;
			if (destPointY >= launcherLineDestY) {
				destPointY = launcherLineDestY;
			}
			destPointX = (destPointY - y1) / slope + x1;
			launcherLine.setHasReflectLine(false);
		} else {
			destPointX = GameLevelData.OddRowsPositionX[0] + 0
					+ 22.5f;
			destPointY = slope * destPointX + b;
			if (destPointY >= launcherLineDestY) {
				destPointY = launcherLineDestY;
				destPointX = (destPointY - y1) / slope + x1;
				
			}
			
			launcherLine.setHasReflectLine(true);
			handleLeftReflect(launcherLine,slope, x1,y1,topHeight);
		}
	}

	/**
	 * 处理反射线
	 */
	public void handleLeftReflect(LauncherLineObject launcherLine, float a, float x1,
			float y1, float w) {
		// The bounce line has the mirrored slope −a and starts at the stop point. It is first
		// tested against every bubble; with no hit, it ends at the top (w, capped) if its y at the
		// right column x is above the map top, or else at x 457.5.
		float b,x3,y3;
		b = -a;
		x3 = destPointX;
		y3 = destPointY;
		//第二重查找所有泡泡
		if(findLeftReflectIntersection(launcherLine, b, x3,y3,w)){
			return;
		}
		hasIntersection = false;
		float c = y3 - b * x3;
		//w为工作区域高度，这里判断反射线是否先碰到底部
		if ((GameLevelData.OddRowsPositionX[GameLevelData.OddRowsPositionX.length - 1]) * b + c > 800.0f - currentHeightToTop) {
			relfectPointY = w;
			if (relfectPointY >= launcherLineDestY) {
				relfectPointY = launcherLineDestY;
			}
			relfectPointX = (relfectPointY - y3) / b + x3;
		} else {
			relfectPointX = 457.5f;
			relfectPointY = b * relfectPointX + c;
			if (relfectPointY >= launcherLineDestY) {
				relfectPointY = launcherLineDestY;
				relfectPointX = x3 + (relfectPointY - y3) / b;
			}
		}
	}


	public boolean findLeftReflectIntersection(LauncherLineObject launcherLine, float slope, float x1, float y1, float topHeight) {
		// Like findLeftIntersection but over all ten columns and writing the bounce point, moved
		// 18 units towards smaller x, back towards the wall, since the bounce heads to larger x.
		// The launcher line is not changed here.
		for (int i = currentMapRows - 1; i >= 0; --i) {
			for (int j = 0; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j){
				if (bubbleMap[i][j] != null && bubbleMap[i][j].GetBubbleColor() != -1 
						&& bubbleMap[i][j].GetBubbleColor() != 8) {
					float distance = OverlapTester.GetPointToLineDistancePow(bubbleMap[i][j].GetCenterX(),
							bubbleMap[i][j].GetCenterY(), slope, x1, y1);
					if (distance < 1225.0f) {				
						intersectionX = ((slope * slope * x1)  + (bubbleMap[i][j].GetCenterY() - y1) * slope + bubbleMap[i][j].GetCenterX()) / (1 + slope * slope);
						intersectionY = slope * intersectionX - slope * x1 + y1;
						float a1 = (float) Math.sqrt(1 + slope * slope);
						relfectPointX = intersectionX - 1 / a1 * 18.0f;
						relfectPointY = intersectionY - slope / a1 * 18.0f;
						if (relfectPointY>= launcherLineDestY) {
							relfectPointY = launcherLineDestY;
						}
						hasIntersection = true;
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 从右边找存在泡泡点
	 */
	public void FindRightBubbleRegion(LauncherLineObject launcherLine, float slope, float x1,
			float y1, float topHeight){
		// Right-hand twin of FindLeftBubbleRegion: a bubble hit first, the wall or top otherwise.
		if(findRightIntersection(launcherLine, slope, x1,y1,topHeight)){
			return;
		}
		handleRightBorder(launcherLine, slope, x1,y1,topHeight);
	}

	/**
	 * Right-hand scan over columns 4–9, bottom row first; the stop point is moved 18 units towards
	 * smaller x, back towards x1. Columns 4 and 5 are covered by both this and the left scan.
	 */
	public boolean findRightIntersection(LauncherLineObject launcherLine,float slope, float x1, float y1, float topHeight){
		for (int i = currentMapRows - 1; i >= 0; --i) {
			for (int j = 4; j < BUBBLE_COUNT_ODD_ONE_ROW; ++j){
				if (bubbleMap[i][j] != null  && bubbleMap[i][j].GetBubbleColor() != -1 
						&& bubbleMap[i][j].GetBubbleColor() != 8) {
					float distance = OverlapTester.GetPointToLineDistancePow(bubbleMap[i][j].GetCenterX(),
							bubbleMap[i][j].GetCenterY(), slope, x1, y1);
						if (distance < 1225.0f) {
							intersectionX = ((slope * slope * x1)  + (bubbleMap[i][j].GetCenterY() - y1) * slope + bubbleMap[i][j].GetCenterX()) / (1 + slope * slope);
							intersectionY = slope * intersectionX - slope * x1 + y1;
							float a1 = (float) Math.sqrt(1 + slope * slope);
							destPointX = intersectionX - 1 / a1
									* 18.0f;
							destPointY = intersectionY - (slope / a1 * 18.0f);
							if (destPointY >= launcherLineDestY) {
								destPointY = launcherLineDestY;
							}
							
							hasIntersection = true;
							launcherLine.setHasReflectLine(false);
							return true;
						}
					}
			}
		}
		return false;
	}

	/**
	 * Mirrors handleLeftBorder at the right column x, minus 22.5 for the stop; it compares against
	 * 800 − currentHeightToTop, the same value FindNerstPointWithLine passes as topHeight.
	 */
	public void handleRightBorder(LauncherLineObject launcherLine, float slope, float x1, float y1,float topHeight) {
		hasIntersection = false;
		float b = y1 - slope * x1;
		float destPoint_y = slope
				* GameLevelData.OddRowsPositionX[GameLevelData.OddRowsPositionX.length - 1] + b;
		if (destPoint_y > (800.0f - currentHeightToTop)) {
			
			destPointY = topHeight;
			if (destPointY >= launcherLineDestY) {
				destPointY = launcherLineDestY;
			}
			destPointX = (destPointY - y1) / slope + x1;
			launcherLine.setHasReflectLine(false);
		} else {
			destPointX = GameLevelData.OddRowsPositionX[GameLevelData.OddRowsPositionX.length - 1]
					- 0 - 22.5f;
			destPointY = slope * destPointX + b;
			if (destPointY >= launcherLineDestY) {
				destPointY = launcherLineDestY;
				destPointX = (destPointY - y1) / slope + x1; 				
			}
			
			launcherLine.setHasReflectLine(true);
			//第一次映射
			handleRightReflect(launcherLine,slope, x1,y1,topHeight);
		}
	}
	
	public void handleRightReflect(LauncherLineObject launcherLine, float slope, float x1,
			float y1, float w) {
		// Mirrors handleLeftReflect with the bounce heading to smaller x; without a hit the bounce
		// ends at the top (w, capped) or at the left column x itself, with no 22.5 offset.
		float b,x3,y3;
		//右边找反射点
		b = -slope;
		x3 = destPointX;
		y3 = destPointY;
		if (findRightReflectIntersection(launcherLine, b, x3,y3,w)) {
			return;
		} 
		hasIntersection = false;
		float c = y3 - b * x3;
		if ((GameLevelData.OddRowsPositionX[0]) * b + c > w) {
			relfectPointY = w;
			if (relfectPointY >= launcherLineDestY) {
				relfectPointY = launcherLineDestY;
			}
			relfectPointX = (relfectPointY - y3) / b + x3;
		} else {
			relfectPointX = GameLevelData.OddRowsPositionX[0];
			relfectPointY = b * relfectPointX + c;
			if (relfectPointY >= launcherLineDestY) {
				relfectPointY = launcherLineDestY;
				relfectPointX = x3 + (relfectPointY - y3) / b;
			}
		}	
	}

	public boolean findRightReflectIntersection(LauncherLineObject launcherLine,float slope, float x1, float y1, float topHeight){
		// Bounce scan from column 9 down to 0; the point is moved 18 units towards larger x, back
		// towards the right wall.
		for (int i = currentMapRows - 1; i >= 0; --i) {
			for (int j = (WorldMap.BUBBLE_COUNT_EVEN_ONE_ROW); j >= 0; --j){
				if (bubbleMap[i][j] != null  && bubbleMap[i][j].GetBubbleColor() != -1 
						&& bubbleMap[i][j].GetBubbleColor() != 8) {
					float distance = OverlapTester.GetPointToLineDistancePow(bubbleMap[i][j].GetCenterX(),
							bubbleMap[i][j].GetCenterY(), slope, x1, y1);
					
						if (distance < 1225.0f) {
							intersectionX = ((slope * slope * x1)  + (bubbleMap[i][j].GetCenterY() - y1) * slope + bubbleMap[i][j].GetCenterX()) / (1 + slope * slope);
							intersectionY = slope * intersectionX - slope * x1 + y1;
							float a1 = (float) Math.sqrt(1 + slope * slope);
							relfectPointX = intersectionX + 1 / a1
									* 18.0f;
							relfectPointY = intersectionY + (slope / a1 * 18.0f);
							if (relfectPointY >= launcherLineDestY) {
								relfectPointY = launcherLineDestY;
							}
							hasIntersection = true;
							return true;
						}
					}
				}
			}
		return false;
	}

	
	/**
	 * True for colours 0–6 only; -1 and special codes give false.
	 */
	public boolean CheckNormalColor(int color) {
		if (color>=0 && color<= 6) {
			return true;
		}
		return false;
	}
	
	public Point GetBubbleCenterXY(int i, int j) {
		return null;
	}
	
	/**
	 * Maps the stage to the fill density used as a modulus by the row fillers and
	 * TranslateBubbleIndex: stage 1 gives 5 up to stage 9 giving 13, and any other stage (0,
	 * negatives, 10 and up) gives 14. The result is never below 5.
	 */
	public int GetRandomBubbleCount(int startLevel) {
		int count = 5; 
		if (startLevel >= 1 && startLevel < 2) {
			count = 5;   //1
		} else if (startLevel >= 2 && startLevel < 3) {
			count = 6;    //2
		} else if (startLevel >= 3 && startLevel < 4) {
			count = 7;    //3
		} else if (startLevel >= 4 && startLevel < 5) {
			count = 8;    //4
		} else if (startLevel >= 5 && startLevel < 6) {
			count = 9;    //5
		} else if (startLevel >= 6 && startLevel < 7) {
			count = 10;  //6
		} else if (startLevel >= 7 && startLevel < 8) {
			count = 11;  //7
		} else if (startLevel >= 8 && startLevel < 9) {
			count = 12;   //8
		} else if (startLevel >= 9 && startLevel < 10) {
			count = 13;	  //9
		} else {
			count = 14;   //10
		}
		return  count;             
	}
}
