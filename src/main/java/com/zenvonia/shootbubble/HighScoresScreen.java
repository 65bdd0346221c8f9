/*
 * Draws and animates a high-score dialog with a libGDX SpriteBatch and keeps up to ten scores in
 * Android SharedPreferences. The constructor sets geometry and resets animation flags, then takes
 * atlas regions from the loading screen's asset manager, builds a digit font and opens the
 * preferences file. Each frame, DrawHighScoresDialog dims the screen, runs the time-based grow-in
 * through DrawingShowHighScoresDialog, and once that completes draws the cancel button in its
 * pressed or normal state. DrawingDisappearHighScoresDialog is a separate frame-counted shrink and
 * fade. Scores enter through UpdateArrayListAndFile, which loads the file if the list is empty,
 * adds, sorts highest first and writes back only the scores, so names are not kept.
 */
package com.zenvonia.shootbubble;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.string.TextureName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HighScoresScreen
{
	private float centerX, centerY;
	private int width, height; 
	
	private boolean hasCompleteShow;
	private boolean hasCompleteDisappear;
	private boolean fromSmallToLarge;
	private float currentWidth, currentHeight;
	private int currentDisappearFrame;
	/**
	 * Milliseconds per showRate step: ten steps of 27 ms give 270 ms, the same bound
	 * DrawingShowHighScoresDialog uses to end the grow-in. For example, allShowTime 100 gives
	 * index 3 and scale 0.74.
	 */
	private final long SHOW_TIME = 27;
	/**
	 * Scales the dialog grows through, overshooting to 1.09 and settling at 1.04 before it is
	 * drawn at full size once the show is complete.
	 */
	private final float[] showRate = new float[]{0.5f, 0.58f, 0.66f, 0.74f, 0.82f, 0.9f, 0.98f, 1.06f, 1.09f, 1.04f};
	private float currentAlpha;
	private long allShowTime;
	private int index;
	private float currentReturnFrame;
	/**
	 * Scratch values shared by DrawRankInformation and DrawCancelButtonTextureRegion and
	 * overwritten on every call, so they carry no state between frames.
	 */
	private float tempWidth; 
	private float tempHeight;
	private float x;
	private float y;
	private float cancelButtonCenterX;
	private float cancelButtonCenterY;
	
	private boolean isCancelButtonTouchDown;
	private boolean isCancelButtonTouchUp;
	private Rectangle cancelButtonRectangle;
	
	/**
	 * Kept sorted highest first after each UpdateArrayListAndFile. It can hold more than ten
	 * entries in memory, because only writeIntoFile caps the count.
	 */
	public ArrayList<HighScoresElements> highscores_arraylist = new ArrayList<HighScoresElements>();
	/**
	 * Assigned in LoadAllTextures, so that must run before UpdateArrayListAndFile sorts. The
	 * constructor guarantees this.
	 */
	Comparator<HighScoresElements> comparator = null;
	private static final String FILE_NAME = "shootbubble_highscores";
	private static final int PERSONS_NUMBER = 10;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	
	/**
	 * One entry per call of DrawingDisappearHighScoresDialog: the dialog bulges to 1.15, then
	 * shrinks to 0.6 over ten frames.
	 */
	private final float[] disappearRate = new float[]
                                                  {
                                                      1.00f, 1.08f, 1.15f, 1.1f, 1.0f, 0.92f, 0.83f, 0.7f, 0.65f, 0.6f
                                                  };
	
	private final int TOTAL_DISAPPEAR_FRAME = 10;
	
	private NumberClass scores_class = null;
	
	private TextureRegion backgroundTextureRegion;
	private TextureRegion lineTextureRegion;
	private TextureRegion highScoresShaderTextureRegion;
	private TextureRegion cancelTextureRegion;
	
	private Texture texture;
	
	/**
	 * Order matters: parameters come first, then LoadAllTextures, which cuts the digit glyphs and
	 * opens the preferences that later reads and writes use.
	 */
	public HighScoresScreen(float centerX, float centerY, int width, int height)
	{
		InitHighScoreDialogParameter(centerX, centerY, width, height);	
		LoadAllTextures();
	}
	
	/**
	 * Resets only the animation and touch state, so a dialog can be shown again. Textures and
	 * loaded scores are left as they are.
	 */
	public void InitHighScoreDialogParameter(float centerX, float centerY, int width, int height)
	{
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
		
		hasCompleteShow = false;
		hasCompleteDisappear = false;
		fromSmallToLarge = true;
		currentDisappearFrame = 0;
		currentAlpha = 1.0f;
		allShowTime = 0;
		currentReturnFrame = 0f;
		isCancelButtonTouchDown = false;
		isCancelButtonTouchUp = false;
	}
	
	public void LoadAllTextures()
	{
		// Regions stay null if the atlas isn't loaded or the lookup throws. Every draw method
		// checks its region for null and then skips drawing.
		if(ShootBubbleGame.loadingScreen != null)
		{
			if(ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
			{
				if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.LEADER, TextureAtlas.class)) 
				{
					try
					{
						TextureAtlas atlas = ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.LEADER,TextureAtlas.class);
						if(atlas != null)
						{
							backgroundTextureRegion = atlas.findRegion("leaderboardBackground");
							lineTextureRegion = atlas.findRegion("leaderboardLine");
							highScoresShaderTextureRegion = atlas.findRegion(TextureName.HELP_SHADER);
							cancelTextureRegion = atlas.findRegion("settingCancleButton");
							// The background region's texture page is the one the digit glyphs are
							// cut from in CreateIntegerToLetterMap.
							texture = atlas.findRegion("leaderboardBackground").getTexture();
							CreateIntegerToLetterMap();
						}
					}
					catch(Exception e)
					{
						
					}
				}
			}
		}
		
		// Runs whether or not the atlas loaded. Mode 0 is Context.MODE_PRIVATE. Clearing the list
		// makes the next Show or update reload from the file.
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(FILE_NAME, 0);
		editor = sharedPreferences.edit();
		highscores_arraylist.clear();
		
		// Sorts by score, highest first
		comparator = new Comparator<HighScoresElements>()
		{
			@Override
			public int compare(HighScoresElements lhs, HighScoresElements rhs)
			{
				// Returning 1 when lhs is smaller puts larger scores first. Equal scores keep
				// their insertion order because Collections.sort is stable.
				if(lhs.scores < rhs.scores)
				{
					return 1;
				}
				if(lhs.scores > rhs.scores)
				{
					return -1;
				}
				return 0;
			}
		};
	}
	
	public void SetCancelButtonRectangle(Rectangle cancelButtonRectangle)
	{
		this.cancelButtonRectangle = cancelButtonRectangle;
	}
	
	public Rectangle GetCancelButtonRectangle()
	{
		return cancelButtonRectangle;
	}
	
	public void SetIsCancelButtonTouchDown(boolean isCancelButtonTouchDown)
	{
		this.isCancelButtonTouchDown = isCancelButtonTouchDown;
	}
	
	public boolean GetIsCancelButtonTouchDown()
	{
		return isCancelButtonTouchDown;
	}
	
	public void SetIsCancelButtonTouchUp(boolean isCancelButtonTouchUp)
	{
		this.isCancelButtonTouchUp = isCancelButtonTouchUp;
	}
	
	public boolean GetIsCancelButtonTouchUp()
	{
		return isCancelButtonTouchUp;
	}
	
	public void SetHasCompleteShow(boolean hasCompleteShow)
	{
		this.hasCompleteShow = hasCompleteShow;
	}
	
	public boolean GetHasCompleteShow()
	{
		return hasCompleteShow;
	}
	
	public void SetHasCompleteDisappear(boolean hasCompleteDisappear)
	{
		this.hasCompleteDisappear = hasCompleteDisappear;
	}
	
	public boolean GetHasCompleteDisappear()
	{
		return hasCompleteDisappear;
	}
	
	public void SetFromSmallToLarge(boolean fromSmallToLarge)
	{
		this.fromSmallToLarge = fromSmallToLarge;
	}
	
	public boolean GetFromSmallToLarge()
	{
		return fromSmallToLarge;
	}
	
	/**
	 * Builds the digit font from one strip of the background texture. Both arrays hold ten entries
	 * and are passed side by side in the strip's left-to-right order.
	 */
	public void CreateIntegerToLetterMap()
	{
		scores_class = new NumberClass();
		int[] integer_array = null;
		Letter[] letter_array = null;
		if(scores_class != null && texture != null)
		{
			integer_array = new int[]{0, 9, 8, 7, 6, 5, 4, 3, 1, 2};
		    letter_array = new Letter[]
		    {
		    	new Letter(18, 941, 22, 26, new TextureRegion(texture, 18, 941, 22, 26)),
		    	new Letter(40, 941, 21, 26, new TextureRegion(texture, 40, 941, 21, 26)),
		    	new Letter(61, 941, 21, 26, new TextureRegion(texture, 61, 941, 21, 26)),
		    	new Letter(82, 941, 21, 26, new TextureRegion(texture, 82, 941, 21, 26)),
		    	new Letter(103, 941, 21, 26, new TextureRegion(texture, 103, 941, 21, 26)), 
		    	new Letter(124, 941, 20, 26, new TextureRegion(texture, 124, 941, 20, 26)),
		    	new Letter(144, 941, 23, 26, new TextureRegion(texture, 144, 941, 23, 26)), 
		    	new Letter(167, 941, 21, 26, new TextureRegion(texture, 167, 941, 21, 26)), 
		    	new Letter(188, 941, 13, 26, new TextureRegion(texture, 188, 941, 13, 26)), 
		    	new Letter(201, 941, 21, 25, new TextureRegion(texture, 201, 941, 21, 25))
		    }; 
			scores_class.SetIntegerToLetterMap(integer_array, letter_array);
		}
	}
	
	/**
	 * Reads saved scores only when the list is empty, so the first update after launch merges with
	 * the file instead of replacing it. For example, if the file holds 500 and 300, adding 400
	 * gives 500, 400, 300, saved under keys "0", "1" and "2".
	 */
	public void UpdateArrayListAndFile(String name, long scores)
	{
		HighScoresElements highscorePerson = new HighScoresElements(name, scores);
		
		if(highscores_arraylist != null)
		{
			if(highscores_arraylist.size() <= 0)
			{
				ReadFromFile();
			}
		}
		highscores_arraylist.add(highscorePerson);
		Collections.sort(highscores_arraylist, comparator);
		writeIntoFile();	
	}
	
	public void writeIntoFile()
	{
		String key, value;
		HighScoresElements highscoresElements = null;
		try
		{
			// Removes every key before rewriting, so a shorter list leaves no stale
			// higher-numbered keys. Entries past the tenth stay in memory but are not written.
			editor.clear();
			int highScoreSize = highscores_arraylist.size();
			if(highScoreSize > PERSONS_NUMBER)
			{
				highScoreSize = PERSONS_NUMBER;
			}
			else
			{
				highScoreSize = highscores_arraylist.size();
			}
			for(int i = 0; i < highScoreSize; i++)
			{
				key = String.valueOf(i);
				highscoresElements = highscores_arraylist.get(i);
				value = String.valueOf(highscoresElements.scores);
				editor.putString(key, value);
				// Commits synchronously on each pass. The first commit also applies the earlier
				// clear.
				editor.commit();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Per-frame entry point. The shade covers a fixed 480×800 area at 65% alpha. The grow-in runs
	 * only while fromSmallToLarge is set, and the cancel button is drawn here only after
	 * hasCompleteShow, because the completed-show branch of DrawingShowHighScoresDialog does not
	 * draw it.
	 */
	public void DrawHighScoresDialog(SpriteBatch batch, float delta)
	{
		if(highScoresShaderTextureRegion != null)
		{
			batch.setColor(1, 1, 1, 0.65f);
			batch.draw(highScoresShaderTextureRegion, 0, 0, 480, 800);
			batch.setColor(1, 1, 1, 1.0f);
		}
		
		if(fromSmallToLarge)
		{
			DrawingShowHighScoresDialog(batch, delta);
		}
		
		if(hasCompleteShow)
		{
			DrawingButtonTouchDownEffect(batch);
		}
	}
	
	/**
	 * Loads from the file when nothing is in memory. Both branches then draw the same ten rows.
	 */
	public void Show(SpriteBatch batch, float scalex, float scaley)
	{
		if(highscores_arraylist == null || highscores_arraylist.size() == 0)
		{
			ReadFromFile();
			ShowInformation(batch, scalex, scaley);
		}
		else
		{
			ShowInformation(batch, scalex, scaley);
		}
	}
	
	public void ReadFromFile()
	{
		String key, value;
		try
		{
			// Reads keys "0" to "9" in order and skips missing ones. Because writeIntoFile stores
			// them sorted, the list comes back highest first.
			for(int i = 0; i < PERSONS_NUMBER; i++)
			{
				key = String.valueOf(i);
				if(sharedPreferences.contains(key))
				{
					value = sharedPreferences.getString(key, null);
					ParseHighScoresLine(value);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void ParseHighScoresLine(String value)
	{
		Long scores = null;
		try
		{
			scores = Long.parseLong(value);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The name is null because only scores are persisted.
		HighScoresElements highscorePerson = new HighScoresElements(null, scores);
		if(highscores_arraylist != null)
		{
			highscores_arraylist.add(highscorePerson);
		}
	}
	
	/**
	 * Always draws ten rows: rows with a score show digits and the rest show placeholder lines.
	 * For example, with three scores, rows 0–2 show digits and rows 3–9 show lines. With more than
	 * ten, only the first ten appear.
	 */
	public void ShowInformation(SpriteBatch batch, float scalex, float scaley)
	{
		if(highscores_arraylist == null || highscores_arraylist.size() > 10)
		{
			for(int i = 0; i < 10; i++)
			{
				DrawRankInformation(batch, i, true, scalex, scaley);
			}
		}
		else if(highscores_arraylist != null && highscores_arraylist.size() <= 10)
		{
			for(int i = 0; i < highscores_arraylist.size(); i++)
			{
				DrawRankInformation(batch, i, true, scalex, scaley);
			}
			for(int i = highscores_arraylist.size(); i < 10; i++)
			{
				DrawRankInformation(batch, i, false, scalex, scaley);
			}
		}
	}
	
	/**
	 * Returns the top score, reading the file first if the list is empty. It returns 0 when
	 * nothing is saved. It depends on the list being sorted highest first.
	 */
	public long GetHighScores()
	{
		if(highscores_arraylist != null && highscores_arraylist.size() == 0)
		{
			if(highscores_arraylist.size() == 0)
			{
				ReadFromFile();
				if(highscores_arraylist.size() > 0)
				{
					return highscores_arraylist.get(0).scores;
				}
				else
				{
					return 0;
				}
			}
			else
			{
				return highscores_arraylist.get(0).scores;
			}
		}
		else
		{
			if(highscores_arraylist != null)
			{
				return highscores_arraylist.get(0).scores;
			}
			else
			{
				return 0;
			}
		}
	}
	
	/**
	 * Score rows are right-aligned at x 399 and step down 54 px from y 614. Placeholder rows step
	 * 44 px from y 575, so row 2 at scale 1 sits at y 487.
	 */
	public void DrawRankInformation(SpriteBatch batch, int i, boolean isHasValue, float scalex, float scaley)
	{
		if(isHasValue && scores_class != null && highscores_arraylist != null && i < highscores_arraylist.size())
		{
			scores_class.SetScale(scalex * 0.8f, scaley * 0.8f);
			scores_class.DrawWappedWithXYRight(batch, highscores_arraylist.get(i).scores, 399, 614 - i * 54, 285, centerX, centerY);
			scores_class.ClearNumberArray();
		}
		else if(lineTextureRegion != null)
		{
			tempWidth = lineTextureRegion.getRegionWidth() * scalex;
			tempHeight = lineTextureRegion.getRegionHeight() * scalex;
			
			// Scales the point toward the dialog centre so rows shrink with the background. For
			// example, with centerX 240 and scale 0.5, x = 240 + 112 × 0.5 = 296. Height also uses
			// scalex because the dialog always scales evenly.
			x = centerX + (352 - centerX) * scalex;
			y = centerY + (575 - 44 * i - centerY) * scalex;
			batch.draw(lineTextureRegion, x, y, tempWidth, tempHeight);
			batch.draw(lineTextureRegion, x + 15 * scalex, y, tempWidth, tempHeight);
		}
	}
	
	/**
	 * Advances one frame per call, not by time, so ten calls run the whole exit. The cancel button
	 * is not drawn here. Alpha drops 0.13 per frame: frame 7 draws at 0.09, and frame 8 computes
	 * −0.04, which is clamped to 0.
	 */
	public void DrawingDisappearHighScoresDialog(SpriteBatch batch)
	{
		if(backgroundTextureRegion != null)
		{
			if(!hasCompleteDisappear)
			{
				float disappearWidth = 0.0f;
				float disappearHeight = 0.0f;
				
				if(disappearRate != null && currentDisappearFrame >= 0 && currentDisappearFrame < disappearRate.length)
				{	
					if(currentDisappearFrame < 10)
					{
						if(currentDisappearFrame <= disappearRate.length)
						{
							disappearWidth = width * disappearRate[currentDisappearFrame];
							disappearHeight = height * disappearRate[currentDisappearFrame];
						}
						else
						{
							disappearWidth = width * disappearRate[disappearRate.length-1];
							disappearHeight = height * disappearRate[disappearRate.length-1];
						}
						float drawingAlpha = currentAlpha;
						if(currentAlpha < 0.0)
						{
							drawingAlpha = 0.0f;
						}
						
						batch.setColor(1.0f, 1.0f, 1.0f, drawingAlpha);
						batch.draw(backgroundTextureRegion, centerX - disappearWidth / 2, centerY - disappearHeight / 2, disappearWidth, disappearHeight);
						
						Show(batch, disappearRate[currentDisappearFrame], disappearRate[currentDisappearFrame]);
						
						if(disappearRate != null && currentDisappearFrame >= 0 && currentDisappearFrame < disappearRate.length)
						{
							
						}
						
						batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						
						currentAlpha = currentAlpha - 0.13f;
					}
				}
				currentDisappearFrame++;
			}
			
			// After the tenth frame, the counter and alpha are reset so the exit can run again,
			// and hasCompleteDisappear marks the exit as done.
			if(currentDisappearFrame >= TOTAL_DISAPPEAR_FRAME)
			{
				currentDisappearFrame = 0;
				hasCompleteDisappear = true;
				currentAlpha = 1.0f;
			}
		}
	}
	
	public void DrawingShowHighScoresDialog(SpriteBatch batch, float delta)
	{
		if(backgroundTextureRegion != null)
		{
			if(!hasCompleteShow)
			{
				// Converts delta from seconds to milliseconds and accumulates it. At 270 ms the
				// index reaches 10, which is past showRate, so the else branch draws full size for
				// that frame.
				allShowTime = allShowTime + (long)(delta * 1000);
				index = (int)(allShowTime / SHOW_TIME);
				
				if(allShowTime >= 0 && allShowTime <= 270)
				{
					if(showRate != null && index >= 0 && index < showRate.length)
					{
						currentWidth = width * showRate[index];
						currentHeight = height * showRate[index];
						
						batch.draw(backgroundTextureRegion, centerX - currentWidth / 2 , centerY - currentHeight / 2, currentWidth, currentHeight);
						
						DrawCancelButtonTextureRegion(batch, showRate[index], showRate[index]);
						Show(batch, showRate[index], showRate[index]);
					}
					else
					{
						batch.draw(backgroundTextureRegion, centerX - width/2, centerY - height/2, width, height);
						DrawCancelButtonTextureRegion(batch, 1.0f, 1.0f);
						Show(batch, 1.0f, 1.0f);
					}
				}
				else
				{
					// Past 270 ms the show is marked complete. From the next frame, the branch
					// below draws the background and scores, and DrawHighScoresDialog takes over
					// the cancel button.
					hasCompleteShow= true;
					batch.draw(backgroundTextureRegion, centerX - width/2, centerY - height/2, width, height);
					DrawCancelButtonTextureRegion(batch, 1.0f, 1.0f);
					Show(batch, 1.0f, 1.0f);
				}
			}
			else
			{
				batch.draw(backgroundTextureRegion, centerX - width/2, centerY - height/2, width, height);
				Show(batch, 1.0f, 1.0f);
			}
		}		
	}
	
	public void DrawingButtonTouchDownEffect(SpriteBatch batch)
	{
		if(isCancelButtonTouchDown)
		{
			if(cancelTextureRegion != null)
			{
				// The pressed button is drawn at 80% size, offset by 10% of the region size on
				// each side, so it shrinks about the same centre at the fixed origin 400, 610.
				batch.draw(cancelTextureRegion, 400 + cancelTextureRegion.getRegionWidth() * 0.1f, 610 + cancelTextureRegion.getRegionHeight() * 0.1f, cancelTextureRegion.getRegionWidth() * 0.8f, cancelTextureRegion.getRegionHeight() * 0.8f);
			}
		}
		else
		{
			DrawCancelButtonTextureRegion(batch, 1.0f, 1.0f);
		}
	}
	
	/**
	 * Negative scales draw nothing. The button centre is scaled toward the dialog centre, as rank
	 * rows are, and both axes move by scalex.
	 */
	public void DrawCancelButtonTextureRegion(SpriteBatch batch, float scalex, float scaley)
	{
		if(scalex < 0 || scaley < 0)
		{
			return;
		}
		
		if(cancelButtonRectangle != null && cancelTextureRegion != null)
		{
			tempWidth = cancelButtonRectangle.width * scalex;
			tempHeight = cancelButtonRectangle.height * scaley;
			cancelButtonCenterX = centerX + (cancelButtonRectangle.x + cancelButtonRectangle.width/2 - centerX) * scalex;
			cancelButtonCenterY = centerY + (cancelButtonRectangle.y + cancelButtonRectangle.height/2 - centerY) * scalex;
			
			batch.draw(cancelTextureRegion, cancelButtonCenterX - tempWidth/2, cancelButtonCenterY - tempHeight/2, tempWidth, tempHeight);
		}
	}
}
