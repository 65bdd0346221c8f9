package com.zenvonia.shootbubble;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.objects.BubbleBackground;
import com.zenvonia.shootbubble.objects.DragonObject;
import com.zenvonia.shootbubble.objects.Fence;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.objects.Leaf;
import com.zenvonia.shootbubble.objects.StarsLine;
import com.zenvonia.shootbubble.scene.WorldMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A single screen that holds the sprites, dialogs and world maps for both modes. modelStyle picks
 * the campaign map (0) or the arcade map (1).
 */
public class GameScreen extends InputAdapter implements Screen {
	
	
	
	//custom sprites
	private StarsLine starsLine;
	private LauncherObject launcherObject;
	private BubbleBackground bubbleBackground;
	private DragonObject dragonObject;
	private Leaf topLeaf,bottomLeftLeaf,bottomRightLeaf;
	private Fence leftFence,rightFence;
	private WorldMap worldMap;
	private WorldMap arcadeWorldMap;
	
	
	
	/**
	 * These fields are static, so every GameScreen instance shares them.
	 */
	public static boolean firstComeToArcadeGameScreen = true;
	public static Map<Integer,TextureRegion> launcherPointColorToTextureRegionMap;
	public static HashMap<Integer,TextureRegion> bubbleColorToTextureRegionMap;
	public static int totalBubbleCount;
	
	private TextureRegion launcherTextureRegion;
	private TextureRegion bottomLeftLeafTextureRegion;
	private TextureRegion bottomRightLeafTextureRegion;
	private TextureRegion backgroundTextureRegion;
	private TextureRegion topStarsTextureRegion;
	private TextureRegion topLeafTextureRegion;
	private TextureRegion backgroundLeftFenceTextureRegion;
	private TextureRegion backgroundRightFenceTextureRegion;
	private TextureRegion[] bubbleTextureRegion;
	private TextureRegion[] pointTextureRegion;
	
	
	private TextureRegion DragonBodyTextureRegion;
	private TextureRegion  DragonHandTextureRegion;
	private TextureRegion dragonTailTextureRegion;
	private TextureRegion dragonEyeTextureRegion;
	private TextureRegion dragonShaderTextureRegion;
	
	private TextureRegion[] dragonVictoryTextureRegion;
	
	private TextureRegion[] dragonBodySweatTextureRegion;
	private TextureRegion dragonBodyLeftTextureRegion;
	private TextureRegion dragonBodyMiddleTextureRegion;
	private TextureRegion dragonBodyRightTextureRegion;
	private TextureRegion dragonSecondBodyTextureRegion;
	private TextureRegion  dragonSecondHandTextureRegion;
	
	
	// model style: 0 = campaign mode, 1 = arcade mode
	private int modelStyle;
	/**
	 * Defaults hold until SetSceneAndPassIndex runs.
	 */
	private int passIndex=1;
	private int sceneIndex = 0;
	
	
	private TextureRegion readyGoTextureRegion;
	private ReadyGoDialog readyGoDialog;
	private PauseDialog pauseDialog;
	private AreYouSureDialog areYouSureDialog;
	private RateDialog rateDialog;
	private ShopDialog shopDialog;
	private HighScoresScreen highScoresDialog;
	private FailedDialog failedDialog;
	private VictoryDialog victoryDialog;
	
	private TextureRegion shopUseUseBackgroundTextureRegion;
	private TextureRegion shopUseUseButtonTextureRegion;
	private TextureRegion shopBuyBackgroundTextureRegion;
	private TextureRegion shopBuyCancelButtonTextureRegion;
	
	private TextureRegion shopBuyFirstButtonTextureRegion;
	private TextureRegion shopBuySecondButtonTextureRegion;
	private TextureRegion shopBuyThirdButtonTextureRegion;
	private TextureRegion shopBuyFouthButtonTextureRegion;
	
	private TextureRegion[] lightingTextureRegion;
	private TextureRegion[] bombTextureRegion;
	private TextureRegion[] fireInParticularTextureRegion;
	private TextureRegion[] fireOutParticularTextureRegion;
	private TextureRegion lightingSmallParticularTextureRegion;
	
	private TextureRegion blackTextureRegion;
	
	private Rectangle resumeButtonRectangle;
	private Rectangle menuButtonRectangle;
	private Rectangle cancelButtonRectangle;
	private Rectangle restartButtonRectangle;
	
	private Rectangle areYouSureButtonRectangle;
	private Rectangle sureRectangle;
	private Rectangle areYouSureRectangle;
	
	private Rectangle rateButtonRectangle;
	private Rectangle rateLaterButtonRectangle;
	
	private Rectangle leaderBoardButtonRectangle;
	private Rectangle failedTryAgainButtonRectangle;
	private Rectangle failedMenuButtonRectangle;
	
	private Rectangle victoryMenuButtonRectangle;
	private Rectangle victoryReplayButtonRectangle;
	private Rectangle victoryNextButtonRectangle;
	private Rectangle highScoresCancelButtonRectangle;
	
	
	/**
	 * These Create methods build objects without regions; SetBodyTextureRegion textures them
	 * later. CreateBackground and the methods after it pass the region fields directly instead.
	 */
	public void CreateScreenStarsLine(){
		// The stars line is placed at the map height, so it is only created once worldMap exists.
		// Otherwise starsLine stays as it was.
		if(worldMap!=null){
			starsLine = new StarsLine(11, worldMap.GetWorldMapHeight(), 20, 20);
		}
	}
	public void CreateScreenLauncherObject(){
		launcherObject = new LauncherObject(208, 32.5f, 65, 108,32.5f,34.5f,90);
	}
	public void CreateScreenLeftAndRightFence(){
		leftFence = new Fence(0, 0,15, 158);
		// Fences sit at the two side edges: 465 + 15 = 480.
		rightFence = new Fence(465, 0, 15, 158);
	}
	public void CreateScreenTopAndBottomLeaf(){
		topLeaf = new Leaf(0, 684,480,116);
		bottomLeftLeaf = new Leaf(0, 0, 119, 101);
		// The right leaf ends at the same edge: 380 + 100 = 480.
		bottomRightLeaf = new Leaf(380, 0, 100, 79);
	}
	/**
	 * Pushes the current region fields into objects that already exist. Most setters skip null
	 * objects, but the ready-go and shop dialogs are created if missing.
	 */
	public void SetBodyTextureRegion(){
		
		SetBubbleBackgroundTextureRegion();
		SetWorldMapTextureRegion();
		SetFenceTextureRegion();
		SetLeafTextureRegion();
		SetStarsLineTextureRegion();
		SetLauncherObjectTextrueRegion();
		SetDragonTextureRegion();
		SetReadyGoTextureRegion();
		SetShopTextureRegion();
		
	}
	/**
	 * This writes the shared static flag, so it affects every instance.
	 */
	public void SetFirstComeToArcadeGameScreen(boolean state){
		GameScreen.firstComeToArcadeGameScreen = state;
	}
	public void SetReadyGoTextureRegion(){
		if(readyGoDialog!=null){
			readyGoDialog.SetReadyGoTextureRegion(readyGoTextureRegion);
		}else{
			CreateReadyGoDialog();
			readyGoDialog.SetReadyGoTextureRegion(readyGoTextureRegion);
		}
	}
	public void SetShopTextureRegion(){
		if(shopDialog!=null){
			shopDialog.SetTextureRegion(shopUseUseBackgroundTextureRegion, shopUseUseButtonTextureRegion,
					shopBuyBackgroundTextureRegion, shopBuyCancelButtonTextureRegion, blackTextureRegion, 
					shopBuyFirstButtonTextureRegion, shopBuySecondButtonTextureRegion,
					shopBuyThirdButtonTextureRegion, shopBuyFouthButtonTextureRegion);
		}else{
			// The new dialog receives the same regions in CreateShopDialog, so both branches end
			// textured.
			CreateShopDialog();
		}
	}
	public boolean GetFirstComeToArcadeGameScreen(){
		return firstComeToArcadeGameScreen;
	}
	/**
	 * The dragon is never created here; without one the regions are not applied.
	 */
	public void SetDragonTextureRegion(){
		if(dragonObject!=null){
			
			dragonObject.SetTextureRegion(DragonBodyTextureRegion,DragonHandTextureRegion,dragonVictoryTextureRegion,
					dragonSecondHandTextureRegion,dragonSecondBodyTextureRegion,dragonTailTextureRegion,
					dragonEyeTextureRegion,dragonBodyLeftTextureRegion,dragonBodyMiddleTextureRegion,
					dragonBodyRightTextureRegion,dragonShaderTextureRegion,dragonBodySweatTextureRegion);
		}
		
	}
	public void SetLauncherObjectTextrueRegion(){
		if(launcherObject!=null){
			launcherObject.SetTextureRegion(launcherTextureRegion);
		}
	}
	public void SetStarsLineTextureRegion(){
		if(starsLine!=null){
			starsLine.SetTextureRegion(topStarsTextureRegion);
		}
	}
	public void SetLeafTextureRegion(){
		if(topLeaf!=null){
			topLeaf.SetTextureRegion(topLeafTextureRegion);
			// Scene 0 uses a taller top leaf that starts lower. Both boxes end at y = 800: 678 +
			// 122 and 684 + 116.
			if(sceneIndex ==0){
				topLeaf.setBounds(0, 678, 480, 122);
			}else{
				topLeaf.setBounds(0, 684, 480, 116);
			}
		}
		if(bottomLeftLeaf!=null){
			bottomLeftLeaf.SetTextureRegion(bottomLeftLeafTextureRegion);
		}
		if(bottomRightLeaf!=null){
			bottomRightLeaf.SetTextureRegion(bottomRightLeafTextureRegion);
		}
	}
	public void SetBubbleBackgroundTextureRegion(){
		if(bubbleBackground!=null){
			bubbleBackground.SetTextureRegion(backgroundTextureRegion);
		}
	}
	public void SetWorldMapTextureRegion(){
		// Only the map for the current mode receives the special bubble regions. The other map
		// keeps whatever it had.
		if(modelStyle == 0){
			if(worldMap!=null){
				worldMap.SetSpecialBubbleTextureRegion(lightingTextureRegion,lightingSmallParticularTextureRegion,bombTextureRegion,
						fireInParticularTextureRegion,fireOutParticularTextureRegion);
			}
		}
		if(modelStyle == 1){
			if(arcadeWorldMap!=null){
				arcadeWorldMap.SetSpecialBubbleTextureRegion(lightingTextureRegion,lightingSmallParticularTextureRegion,bombTextureRegion,
						fireInParticularTextureRegion,fireOutParticularTextureRegion);
			}
		}
		
	}
	public void SetFenceTextureRegion(){
		if(leftFence!=null){
			leftFence.SetTextureRegion(backgroundLeftFenceTextureRegion);
		}
		if(rightFence!=null){
			rightFence.SetTextureRegion(backgroundRightFenceTextureRegion);
		}
	}
	public void SetMapTextureRegion(){
		try{
			// Each call builds a fresh map. If the array is null or too short, the exception is
			// swallowed and the map keeps only the keys added before the failing index.
			bubbleColorToTextureRegionMap = new HashMap<Integer,TextureRegion>();
			// -1 is stored with a null value, so containsKey(-1) is true and get(-1) yields no
			// region. Keys run from -1 to 20, so bubbleTextureRegion needs at least 21 entries.
			bubbleColorToTextureRegionMap.put(-1, null);
			bubbleColorToTextureRegionMap.put(0, bubbleTextureRegion[0]);
			bubbleColorToTextureRegionMap.put(1, bubbleTextureRegion[1]);
			bubbleColorToTextureRegionMap.put(2, bubbleTextureRegion[2]);
			bubbleColorToTextureRegionMap.put(3, bubbleTextureRegion[3]);
			bubbleColorToTextureRegionMap.put(4, bubbleTextureRegion[4]);
			bubbleColorToTextureRegionMap.put(5, bubbleTextureRegion[5]);
			bubbleColorToTextureRegionMap.put(6, bubbleTextureRegion[6]);
			bubbleColorToTextureRegionMap.put(7, bubbleTextureRegion[7]);
			bubbleColorToTextureRegionMap.put(8, bubbleTextureRegion[8]);
			bubbleColorToTextureRegionMap.put(9, bubbleTextureRegion[9]);
			bubbleColorToTextureRegionMap.put(10, bubbleTextureRegion[10]);
			bubbleColorToTextureRegionMap.put(11, bubbleTextureRegion[11]);
			bubbleColorToTextureRegionMap.put(12, bubbleTextureRegion[12]);
			bubbleColorToTextureRegionMap.put(13, bubbleTextureRegion[13]);
			bubbleColorToTextureRegionMap.put(14, bubbleTextureRegion[14]);
			bubbleColorToTextureRegionMap.put(15, bubbleTextureRegion[15]);
			bubbleColorToTextureRegionMap.put(16, bubbleTextureRegion[16]);
			bubbleColorToTextureRegionMap.put(17, bubbleTextureRegion[17]);
			bubbleColorToTextureRegionMap.put(18, bubbleTextureRegion[18]);
			bubbleColorToTextureRegionMap.put(19, bubbleTextureRegion[19]);
			bubbleColorToTextureRegionMap.put(20, bubbleTextureRegion[20]);
			
	
		}catch(Exception e){
		}
		
		try{
		
			// Needs at least eight point regions. On failure the map keeps the entries added so
			// far and the exception is dropped.
			launcherPointColorToTextureRegionMap = new HashMap<Integer,TextureRegion>();
			launcherPointColorToTextureRegionMap.put(0, pointTextureRegion[0]);
			launcherPointColorToTextureRegionMap.put(1, pointTextureRegion[1]);
			launcherPointColorToTextureRegionMap.put(2, pointTextureRegion[2]);
			launcherPointColorToTextureRegionMap.put(3,pointTextureRegion[3]);
			launcherPointColorToTextureRegionMap.put(4, pointTextureRegion[4]);
			launcherPointColorToTextureRegionMap.put(5, pointTextureRegion[5]);
			launcherPointColorToTextureRegionMap.put(6, pointTextureRegion[6]);
			// Key 13 takes the eighth launcher point region. Keys 7 to 12 are never added, so a
			// lookup for them returns null, just as for any other absent key.
			launcherPointColorToTextureRegionMap.put(13, pointTextureRegion[7]);
			
			
		}catch(Exception e){
			
		}
	}
	/**
	 *  Re-initialises the bubbles, dialogs and dragon for the given level and
	 *  creates the world map and launcher bubble object for it.
	 */
	public void InitBubbleWorldData(int sceneIndex,int passIndex,int status){
		
		// The indexes are stored before any reset runs, so the resets and the map setup see the
		// new level.
		SetSceneAndPassIndex(sceneIndex,passIndex);
		SetGameStatus(status);
		// Campaign and arcade reset the same parts in a different order: campaign resets dialogs
		// and the dragon before the screen parameters, arcade after. For any modelStyle other than
		// 0 or 1, no map is built, but the launcher bubble is still created.
		if(modelStyle == 0){
			ReInitAllBubbleParameters();
			ReInitAllDialog();
			ReInitDragon();
			ReInitGamsScreenParameter(sceneIndex,passIndex);
			CreateWorldMapData(sceneIndex, passIndex);
		}
		
		else if(modelStyle == 1){
			ReInitAllBubbleParameters();
			ReInitGamsScreenParameter(sceneIndex,passIndex);
			ReInitAllDialog();
			ReInitDragon();
			CreateArcadeWorldMapData(passIndex);
		}
		CreateLauncherBubbleObject();
		// totalBubbleCount is taken from worldMap whenever it exists, whatever the modelStyle. In
		// arcade mode this replaces the count that CreateArcadeWorldMapData has just stored.
		if(worldMap!=null){
			totalBubbleCount = worldMap.GetBubbleCount();
		}
		
		
	}
	
	public void CreateWorldMapData(int sceneIndex,int passIndex){
		if(worldMap!=null){
			worldMap.InitWorldMap();
			// Campaign maps are capped at 16 rows. The limit is set before the level is loaded by
			// InitWorldMap(sceneIndex, passIndex). The reuse and create branches run the same
			// steps.
			worldMap.SetCurrentMapMaxRows(16);
			worldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			worldMap.InitWorldMap(sceneIndex,passIndex);
			
			
		}else{
			worldMap = new WorldMap(0);
			worldMap.InitWorldMap();
			worldMap.SetCurrentMapMaxRows(16);
			worldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			worldMap.InitWorldMap(sceneIndex,passIndex);
			
			
		}
	}
	public void CreateArcadeWorldMapData(int randomPassIndex){
		if(arcadeWorldMap!=null){
			arcadeWorldMap.InitAcradeWorldMap();
			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			// Arcade maps allow 32 rows, twice the campaign limit.
			arcadeWorldMap.SetCurrentMapMaxRows(32);
			arcadeWorldMap.InitAcradeWorldMapBubble(randomPassIndex);
			
			
		}else{
			arcadeWorldMap = new WorldMap(1);
			arcadeWorldMap.InitAcradeWorldMap();
			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			
			arcadeWorldMap.SetCurrentMapMaxRows(32);
			
			arcadeWorldMap.InitAcradeWorldMapBubble(randomPassIndex);
			
			
		}
		// arcadeWorldMap is non-null here on both branches, so the count is always refreshed.
		totalBubbleCount = arcadeWorldMap.GetBubbleCount();
		
	}
	
	public void SetSceneAndPassIndex(int sceneIndex,int passIndex){
		this.sceneIndex = sceneIndex;
		this.passIndex=passIndex;
	}
	
	public void CreatePauseDialog(){
		pauseDialog = new PauseDialog(240, 410, 403, 285);
		pauseDialog.SetCancelButtonRectangle(cancelButtonRectangle);
		pauseDialog.SetMenuButtonRectangle(menuButtonRectangle);
		pauseDialog.SetRestartButtonRectangle(restartButtonRectangle);
		pauseDialog.SetResumeButtonRectangle(resumeButtonRectangle);
	}
	public void CreateAreYouSureDialog(){
		areYouSureDialog = new AreYouSureDialog(240, 410, 403, 285);
		areYouSureDialog.SetCancelButtonRectangle(areYouSureButtonRectangle);
		areYouSureDialog.SetAreYouSureRectangle(areYouSureRectangle);
		areYouSureDialog.SetSureButtonRectangle(sureRectangle);
	}
	public void CreateRateDialog(){
		rateDialog = new RateDialog(240, 480, 381, 240);
		rateDialog.SetRateButtonRectangle(rateButtonRectangle);
		rateDialog.SetRateLaterButtonRectangle(rateLaterButtonRectangle);
	}
	
	public void CreateShopDialog(){
		shopDialog = new ShopDialog();
		shopDialog.SetTextureRegion(shopUseUseBackgroundTextureRegion, shopUseUseButtonTextureRegion,
				shopBuyBackgroundTextureRegion, shopBuyCancelButtonTextureRegion, blackTextureRegion, 
				shopBuyFirstButtonTextureRegion, shopBuySecondButtonTextureRegion,
				shopBuyThirdButtonTextureRegion, shopBuyFouthButtonTextureRegion);
		
	}
	public void CreateHighScoresDialog(){
		highScoresDialog = new HighScoresScreen(240,420,401,602);
		highScoresDialog.SetCancelButtonRectangle(highScoresCancelButtonRectangle);
	}
	public void CreateFailedDialog(){
		failedDialog = new FailedDialog(240,420, 436, 585);
		failedDialog.SetMenuButtonRectangle(failedMenuButtonRectangle);
		failedDialog.SetTryAgainButtonRectangle(failedTryAgainButtonRectangle);
		failedDialog.SetLeaderBoardRectangle(leaderBoardButtonRectangle);
		
	}
	public void CreateVictoryDialog(){
		victoryDialog = new VictoryDialog(240,410,414,673);
		victoryDialog.SetMenuButtonRectangle(victoryMenuButtonRectangle);
		victoryDialog.SetReplayButtonRectangle(victoryReplayButtonRectangle);
		victoryDialog.SetNextButtonRectangle(victoryNextButtonRectangle);
		
	}
	public void CreateReadyGoDialog(){
		readyGoDialog = new ReadyGoDialog();
		readyGoDialog.SetReadyGoTextureRegion(readyGoTextureRegion);
	}
	
	public void CreateBackground(){
		bubbleBackground = new BubbleBackground(backgroundTextureRegion);
	}
	public void CreateLeftAndRightFence(){
		leftFence = new Fence(backgroundLeftFenceTextureRegion, 0, 0, 15, 158);
		rightFence = new Fence(backgroundRightFenceTextureRegion, 465, 0, 15, 158);
	}
	public void CreateTopAndBottomLeaf(){
		topLeaf = new Leaf(topLeafTextureRegion,0, 684, 480, 116);
		bottomLeftLeaf = new Leaf(bottomLeftLeafTextureRegion, 0, 0, 119, 101);
		bottomRightLeaf = new Leaf(bottomRightLeafTextureRegion, 380, 0, 100, 79);
		
	}
	public void CreateStarsLine(){
		// worldMap must already exist, or this throws a NullPointerException.
		starsLine = new StarsLine(topStarsTextureRegion,11, worldMap.GetWorldMapHeight(), 20, 20);
	}
	
	
}
