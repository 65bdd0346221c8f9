/*
 * Draws an animated pause overlay with libGDX: a dimming shade, a title image, a background panel
 * and menu, restart and resume buttons. DrawPauseDialog is the per-frame entry point. While
 * fromSmallToLarge is set it runs a time-driven pop-in. Once the pop-in has completed, it draws
 * the buttons in pressed or normal form. After the caller sets the resume or cancel touch-up flag
 * and clears fromSmallToLarge, it runs a frame-counted shrink-and-fade. Touch flags, button
 * rectangles and phase flags are plain state exchanged with the caller, and draw steps check
 * regions for null before using them.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.string.TextureName;

public class PauseDialog {

	/**
	 * Milliseconds each showRate entry is held during the pop-in; the show completes once the
	 * index passes 10, i.e. at 11 * 27 = 297 ms of accumulated time.
	 */
	private final long SHOW_TIME = 27L; 
	/**
	 * Pop-in scale per index: starts at half size, overshoots to 1.09 at index 8, eases back to
	 * 1.04, and index 10 and beyond draw at scale 1.
	 */
	private final float showRate[] = {0.5f, 0.58f, 0.66f, 0.74f, 0.82f, 0.9f, 0.98f, 1.06f, 1.09f, 1.04f};
	/**
	 * Bounds both animations: the disappear runs this many frames, and the pop-in treats index
	 * 0..10 as still animating.
	 */
	private final int TOTAL_DISAPPEAR_FRAME = 10;
	/**
	 * Disappear scale per frame: swells to 1.15, then shrinks to 0.6 while the alpha fades.
	 */
	private final float disappearRate[] = {1.0f, 1.08f, 1.15f, 1.1f, 1.0f, 0.92f, 0.83f, 0.7f, 0.65f, 0.6f};
	
	private float centerX;
	private float centerY;
	private int width;
	private int height;
	
	private boolean hasCompleteShow;
	private boolean hasCompleteDisappear;
	private boolean isCancelButtonTouchDown;
	private boolean isCancelButtonTouchUp;
	private boolean isMenuButtonTouchDown;
	private boolean isMenuButtonTouchUp;
	private boolean isRestartButtonTouchDown;
	private boolean isRestartButtonTouchUp;
	private boolean isResumeButtonTouchDown;
	private boolean isResumeButtonTouchUp;
	private boolean fromSmallToLarge;
	
	/**
	 * Current pop-in step, recomputed each frame from allShowTime / SHOW_TIME.
	 */
	private int index;
	
	private float fontWidth;
	private float fontHeight;
	/**
	 * Title position used by the pop-in path; the pair below is used by the disappear path.
	 */
	private float cenerFontX;
	private float cenerFontY;
	
	private float centerFontX;
	private float centerFontY;
	private float currentWidth;
	private float currentHeight;
	/**
	 * Scratch values shared by the three button draw methods and overwritten by each call.
	 */
	private float currentMenuWidth;
	private float currentMenuHeight;
	private float currentCenterMenuX;
	private float currentCenterMenuY;
	private float currentReturnFrame;
	
	private int currentDisappearFrame;
	/**
	 * Accumulated pop-in time in milliseconds; zero restarts the pop-in.
	 */
	private long allShowTime;
	
	/**
	 * Fades by 0.13 per disappear frame; tempAlpha holds the clamped copy passed to the batch.
	 */
	private float currentAlpha;
	private float tempAlpha;
	
	/**
	 * Button hit areas held only for the caller through the setters and getters below.
	 */
	private Rectangle cancelButtonRectangle;
	private Rectangle menuButtonRectangle;
	private Rectangle restartButtonRectangle;
	private Rectangle resumeButtonRectangle;
	
	private Texture pauseShadeTexture;
	
	private TextureRegion backgroundTextureRegion;
	private TextureRegion pauseFontTextureRegion;
	private TextureRegion pauseMenuTextureRegion;
	private TextureRegion pauseRestartTextureRegion;
	private TextureRegion pauseResumeTextureRegion;
	private TextureRegion pauseShadeTextureRegion;
	
	/**
	 * Resets all animation and touch state, then pulls regions from the shared asset manager.
	 */
	public PauseDialog(float centerX, float centerY, int width, int height)
	{
		InitPauseParameter(centerX, centerY, width, height);
		LoadTextures();
	}

	/**
	 * Restores the starting phase so a dialog instance can be shown again; texture regions and
	 * button rectangles are left as they are.
	 */
	public void InitPauseParameter(float centerX, float centerY, int width, int height)
	{
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
		
		hasCompleteShow = false;
		hasCompleteDisappear = false;
		// The pop-in is the first phase DrawPauseDialog runs.
		fromSmallToLarge = true;
		currentDisappearFrame = 0;
		currentAlpha = 1.0f;
		allShowTime = 0;
		currentReturnFrame = 0.0f;
		isCancelButtonTouchDown = false;
		isCancelButtonTouchUp = false;
		isMenuButtonTouchDown = false;
		isMenuButtonTouchUp = false;
		isRestartButtonTouchDown = false;
		isRestartButtonTouchUp = false;
		isResumeButtonTouchDown = false;
		isResumeButtonTouchUp = false;
	}
	
	/**
	 * Looks up regions only when the pause atlas has finished loading; otherwise every region
	 * stays null and draws that check for null are skipped.
	 */
	public void LoadTextures()
	{
		if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null) 
		{
			try
			{
				// AssetManager.get throws for an asset that is not loaded, so the isLoaded check
				// comes first.
				if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.PAUSE, TextureAtlas.class))
				{
					TextureAtlas textureAtlas = ShootBubbleGame.loadingScreen.
							GetAssetsManager().get(TextureName.PAUSE, TextureAtlas.class);
					if (textureAtlas != null) 
					{
						backgroundTextureRegion = textureAtlas.findRegion("pauseBackground"); 
						pauseFontTextureRegion = textureAtlas.findRegion("pauseFont");
						pauseMenuTextureRegion = textureAtlas.findRegion(TextureName.BUTTON_MENU);
						pauseRestartTextureRegion = textureAtlas.findRegion(TextureName.BUTTON_RESTART);
						pauseResumeTextureRegion = textureAtlas.findRegion(TextureName.BUTTON_PLAY);
						
						pauseShadeTextureRegion = textureAtlas.findRegion(TextureName.HELP_SHADER);
					} 
				}
			}
			catch(Exception ex){}
		}		
	}
	
	public void SetAllShowTime(long allShowTime)
	{
		this.allShowTime = allShowTime;
	}
	
	public void SetCancelButtonRectangle(Rectangle cancelButtonRectangle)
	{
		this.cancelButtonRectangle = cancelButtonRectangle;
	}
	
	public Rectangle GetCancelButtonRectangle()
	{
		return this.cancelButtonRectangle;
	}
	
	public void SetMenuButtonRectangle(Rectangle menuButtonRectangle)
	{
		this.menuButtonRectangle = menuButtonRectangle;
	}
	
	public Rectangle GetMenuButtonRectangle()
	{
		return this.menuButtonRectangle;
	}
	
	public void SetRestartButtonRectangle(Rectangle restartButtonRectangle)
	{
		this.restartButtonRectangle = restartButtonRectangle;
	}
	
	public Rectangle GetRestartButtonRectangle()
	{
		return this.restartButtonRectangle;
	}
	
	public void SetResumeButtonRectangle(Rectangle resumeButtonRectangle)
	{
		this.resumeButtonRectangle = resumeButtonRectangle;
	}
	
	public Rectangle GetResumeButtonRectangle()
	{
		return this.resumeButtonRectangle;
	}
	
	/**
	 * Touch flags are set by the caller's input code; only the resume and cancel touch-up flags
	 * change what DrawPauseDialog draws.
	 */
	public void SetIsCancelButtouTouchDown(boolean isCancelButtonTouchDown)
	{
		this.isCancelButtonTouchDown = isCancelButtonTouchDown;
	}
	
	public boolean GetIsCancelButtonTouchDown()
	{
		return this.isCancelButtonTouchDown;
	}
	
	public void SetIsCancelButtonTouchUp(boolean isCancelButtonTouchUp)
	{
		this.isCancelButtonTouchUp = isCancelButtonTouchUp;
	}
	
	public boolean GetIsCancelButtonTouchUp()
	{
		return this.isCancelButtonTouchUp;
	}
	
	public void SetIsRestartButtouTouchDown(boolean isRestartButtonTouchDown)
	{
		this.isRestartButtonTouchDown = isRestartButtonTouchDown;
	}
	
	public boolean GetIsRestartButtonTouchDown()
	{
		return this.isRestartButtonTouchDown;
	}
	
	public void SetIsRestartlButtonTouchUp(boolean isRestartButtonTouchUp)
	{
		this.isRestartButtonTouchUp = isRestartButtonTouchUp;
	}
	
	public boolean GetIsRestartButtonTouchUp()
	{
		return this.isRestartButtonTouchUp;
	}
	
	public void SetIsMenuButtounouchDown(boolean isMenuButtonTouchDown)
	{
		this.isMenuButtonTouchDown = isMenuButtonTouchDown;
	}
	
	public boolean GetIsMenuButtonTouchDown()
	{
		return this.isMenuButtonTouchDown;
	}
	
	public void SetIsMenulButtonTouchUp(boolean isMenuButtonTouchUp)
	{
		this.isMenuButtonTouchUp = isMenuButtonTouchUp;
	}
	
	public boolean GetIsMenuButtonTouchUp()
	{
		return this.isMenuButtonTouchUp;
	}
	
	public void SetIsResumeButtounouchDown(boolean isResumeButtonTouchDown)
	{
		this.isResumeButtonTouchDown = isResumeButtonTouchDown;
	}
	
	public boolean GetIsResumeButtonTouchDown()
	{
		return this.isResumeButtonTouchDown;
	}
	
	public void SetIsResumelButtonTouchUp(boolean isResumeButtonTouchUp)
	{
		this.isResumeButtonTouchUp = isResumeButtonTouchUp;
	}
	
	public boolean GetIsResumeButtonTouchUp()
	{
		return this.isResumeButtonTouchUp;
	}
	
	/**
	 * Setting this true skips the rest of the pop-in and makes DrawPauseDialog draw the
	 * interactive buttons.
	 */
	public void SetHasCompleteShow(boolean hasCompleteShow)
	{
		this.hasCompleteShow = hasCompleteShow;
	}
	
	public boolean GetHasCompleteShow()
	{
		return this.hasCompleteShow;
	}
	
	public void SetHasCompleteDisappear(boolean hasCompleteDisappear)
	{
		this.hasCompleteDisappear = hasCompleteDisappear;
	}
	
	public boolean GetHasCompleteDisappear()
	{
		return this.hasCompleteDisappear;
	}
	
	/**
	 * The caller must clear this for the disappear animation to start, and it also stops the shade
	 * from being drawn.
	 */
	public void SetFromSmallToLarge(boolean fromSmallToLarge)
	{
		this.fromSmallToLarge = fromSmallToLarge;
	}
	
	public boolean GetFromSmallToLarge()
	{
		return this.fromSmallToLarge;
	}
	
	/**
	 * Alternative to LoadTextures for supplying regions directly; null arguments disable the
	 * matching draws.
	 */
	public void SetTextureRegion(TextureRegion backgroundTextureRegion, TextureRegion pauseFontTextureRegion, 
			TextureRegion pauseMenuTextureRegion, TextureRegion pauseRestartTextureRegion, 
			TextureRegion pauseResumeTextureRegion, TextureRegion pauseShadeTextureRegion)
	{
		this.backgroundTextureRegion = backgroundTextureRegion;
		this.pauseFontTextureRegion = pauseFontTextureRegion;
		this.pauseMenuTextureRegion = pauseMenuTextureRegion;
		this.pauseRestartTextureRegion = pauseRestartTextureRegion;
		this.pauseResumeTextureRegion = pauseResumeTextureRegion;
		this.pauseShadeTextureRegion = pauseShadeTextureRegion;
	}
		
	/**
	 * Runs up to three phases in order each frame: pop-in or static panel, then buttons once the
	 * show is complete and no resume or cancel touch-up is pending, then the disappear once one of
	 * those touch-ups is set and the pop-in phase is off.
	 */
	public void DrawPauseDialog(SpriteBatch spriteBatch, float deltaTime)
	{
		if(fromSmallToLarge)
		{
			DrawingShowPauseDialog(spriteBatch, deltaTime);
		}
		// Buttons stop being drawn here as soon as resume or cancel is released, so the disappear
		// path draws its own scaled buttons.
		if(hasCompleteShow && !isResumeButtonTouchUp && !isCancelButtonTouchUp)
		{
			DrawingButtonTouchDownEffect(spriteBatch);
		}
		if((isResumeButtonTouchUp || isCancelButtonTouchUp) && !fromSmallToLarge)
		{
			DrawingDisappearPauseDialog(spriteBatch);
		}
	}
	
	public void DrawingShowPauseDialog(SpriteBatch spriteBatch, float deltaTime) 
	{
		if(pauseShadeTextureRegion != null)
		{
			// The shade covers a fixed 480 by 800 area at 65% opacity; the colour is reset
			// afterwards so the panel and buttons draw opaque.
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.65f);
			spriteBatch.draw(pauseShadeTextureRegion, 0.0f, 0.0f, 480.0f, 800.0f);
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		if(backgroundTextureRegion != null && pauseFontTextureRegion != null && 
				pauseMenuTextureRegion != null)
		{
			if(!hasCompleteShow)
			{
				// Time, not frame count, drives the pop-in. For example, with deltaTime 0.016,
				// each frame adds 16 ms, and after 4 frames 64 / 27 gives index 2, so the scale is
				// 0.66.
				allShowTime = allShowTime + (long)(1000 * deltaTime);
				index = (int)(allShowTime / SHOW_TIME);
				
				// Index 10 passes this range check but not the showRate bounds below, so it takes
				// the full-size branch.
				if(index >= 0 && index <= TOTAL_DISAPPEAR_FRAME)
				{
					if((showRate != null) && index >= 0 && index < showRate.length)
					{		
						if(pauseFontTextureRegion != null)
						{
							fontWidth = showRate[index] * pauseFontTextureRegion.getRegionWidth();
							fontHeight = showRate[index] * pauseFontTextureRegion.getRegionHeight();
							// The title sits 186 units above the panel centre, and that offset
							// scales with the panel so the title moves with it.
							cenerFontY = centerY + 186 * showRate[index];
							cenerFontX = centerX ;
							spriteBatch.draw(pauseFontTextureRegion, cenerFontX - fontWidth / 2.0f,
									cenerFontY - fontHeight / 2.0f, fontWidth, fontHeight);
						}		
						
						currentWidth = showRate[index] * width;
						currentHeight = showRate[index] * height;
						spriteBatch.draw(backgroundTextureRegion, centerX - currentWidth / 2.0f, 
								centerY - currentHeight/ 2.0f, currentWidth, currentHeight);
						
						// Buttons are drawn here only while animating; after completion they come
						// from DrawingButtonTouchDownEffect.
						DrawPauseMenuTextureRegion(spriteBatch, showRate[index], showRate[index]);
						DrawPauseRestartTextureRegion(spriteBatch, showRate[index], showRate[index]);
						DrawPauseResumeTextureRegion(spriteBatch, showRate[index],showRate[index]);			
					}
					else
					{
						spriteBatch.draw(pauseFontTextureRegion, 
								centerX - pauseFontTextureRegion.getRegionWidth() / 2, 
								centerY + 186 - pauseFontTextureRegion.getRegionHeight() / 2, 
								pauseFontTextureRegion.getRegionWidth(), 
								pauseFontTextureRegion.getRegionHeight());
						spriteBatch.draw(backgroundTextureRegion, centerX - width / 2, 
								centerY - height / 2, width, height);
						DrawPauseMenuTextureRegion(spriteBatch, 1, 1);
						DrawPauseRestartTextureRegion(spriteBatch, 1, 1);
						DrawPauseResumeTextureRegion(spriteBatch, 1, 1);
					}
				}
				else 
				{
					// Index 11 or more (297 ms or later) ends the pop-in, and this frame draws
					// everything at full size.
					hasCompleteShow = true;
					spriteBatch.draw(pauseFontTextureRegion, 
							centerX - pauseFontTextureRegion.getRegionWidth() / 2, 
							centerY + 186 - pauseFontTextureRegion.getRegionHeight() / 2, 
							pauseFontTextureRegion.getRegionWidth(), 
							pauseFontTextureRegion.getRegionHeight());
					spriteBatch.draw(backgroundTextureRegion, centerX - width / 2, 
							centerY - height / 2, width, height);
					DrawPauseMenuTextureRegion(spriteBatch, 1, 1);
					DrawPauseRestartTextureRegion(spriteBatch, 1, 1);
					DrawPauseResumeTextureRegion(spriteBatch, 1, 1);
				}
			}
			else 
			{
				// After the pop-in only the title and panel are drawn here; the buttons are drawn
				// by the touch-down method.
				spriteBatch.draw(pauseFontTextureRegion, 
						centerX - pauseFontTextureRegion.getRegionWidth() / 2, 
						centerY + 186 - pauseFontTextureRegion.getRegionHeight() / 2, 
						pauseFontTextureRegion.getRegionWidth(), 
						pauseFontTextureRegion.getRegionHeight());
				spriteBatch.draw(backgroundTextureRegion, centerX - width / 2, 
						centerY - height / 2, width, height);
			}
		}
	}
	
	/**
	 * Menu button is centred 120 units left of and 45 units above the panel centre, with both
	 * offsets scaled. Its height is taken from the region width, so it is drawn square.
	 */
	public void DrawPauseMenuTextureRegion(SpriteBatch spriteBatch, float widthTime, float heightTime)
	{
		if(pauseMenuTextureRegion != null)
		{
			currentMenuWidth = widthTime * pauseMenuTextureRegion.getRegionWidth();
			currentMenuHeight = pauseMenuTextureRegion.getRegionWidth() * heightTime;
			currentCenterMenuX = centerX - 120 * widthTime;
			currentCenterMenuY = centerY + 45 * heightTime;
			spriteBatch.draw(pauseMenuTextureRegion, currentCenterMenuX - currentMenuWidth / 2, 
					currentCenterMenuY - currentMenuHeight / 2, 
					currentMenuWidth, currentMenuHeight);
		}
	}
	
	public void DrawPauseRestartTextureRegion(SpriteBatch spriteBatch, 
			float widthTime, float heightTime)
	{
		if(pauseRestartTextureRegion != null)
		{
			// Restart button is drawn 3% larger than its region, square, and centred 120 right of
			// and 43 above the panel centre.
			currentMenuWidth = pauseRestartTextureRegion.getRegionWidth() * 1.03f * widthTime;
			currentMenuHeight = pauseRestartTextureRegion.getRegionWidth() * 1.03f * heightTime;
			currentCenterMenuX = centerX + 120 * widthTime;
			currentCenterMenuY = centerY + 43 * heightTime;
			spriteBatch.draw(pauseRestartTextureRegion, currentCenterMenuX - currentMenuWidth / 2, 
					currentCenterMenuY - currentMenuHeight / 2, currentMenuWidth, 
					currentMenuHeight);
		}
	}
	
	public void DrawPauseResumeTextureRegion(SpriteBatch spriteBatch,
			float widthTime, float heightTime)
	{
		if(pauseResumeTextureRegion != null)
		{
			// Resume button is square from the region width, horizontally centred, and 40 units
			// below the panel centre.
			currentMenuWidth = widthTime * pauseResumeTextureRegion.getRegionWidth();
			currentMenuHeight = pauseResumeTextureRegion.getRegionWidth() * heightTime;
			currentCenterMenuX = centerX;
			currentCenterMenuY = centerY - 40 * heightTime;
			spriteBatch.draw(pauseResumeTextureRegion, currentCenterMenuX - currentMenuWidth / 2, 
					currentCenterMenuY - currentMenuHeight / 2, 
					currentMenuWidth, currentMenuHeight);
		}
	}
	
	/**
	 * Counts calls rather than elapsed time, so the disappear lasts 10 calls whatever the frame
	 * rate.
	 */
	public void DrawingDisappearPauseDialog(SpriteBatch spriteBatch)
	{
		if(backgroundTextureRegion != null)
		{
			if(pauseFontTextureRegion != null)
			{
				// Once the disappear is complete nothing is drawn here until the caller resets the
				// flag, for example through InitPauseParameter.
				if(!(hasCompleteDisappear))
				{	
					if(disappearRate != null && currentDisappearFrame >= 0 && 
							currentDisappearFrame < disappearRate.length &&
							currentDisappearFrame < TOTAL_DISAPPEAR_FRAME)
					{
						if(currentDisappearFrame <= disappearRate.length)
						{
							currentWidth = width * disappearRate[currentDisappearFrame];
						    currentHeight = height * disappearRate[currentDisappearFrame];
							
							fontWidth = pauseFontTextureRegion.getRegionWidth() * 
									disappearRate[currentDisappearFrame];
							fontHeight = pauseFontTextureRegion.getRegionHeight() * 
									disappearRate[currentDisappearFrame]; 
							
							centerFontX = centerX;
							centerFontY = centerY + 186 * disappearRate[currentDisappearFrame];
						}
						else 
						{
							currentWidth = width * disappearRate[disappearRate.length - 1];
						    currentHeight = height * disappearRate[disappearRate.length - 1];
							
							fontWidth = pauseFontTextureRegion.getRegionWidth() * 
									disappearRate[disappearRate.length - 1];
							fontHeight = pauseFontTextureRegion.getRegionHeight() * 
									disappearRate[disappearRate.length - 1]; 
							
							centerFontX = centerX;
							centerFontY = centerY + 186 * disappearRate[disappearRate.length - 1];
						}
						
						// The clamp keeps the batch alpha in 0..1. Subtracting 0.13 each frame
						// gives 1.0, 0.87, 0.74 and so on down to about 0.09 on frame 7, then
						// negative values drawn as 0 on frames 8 and 9.
						tempAlpha =  currentAlpha;
						if(tempAlpha < 0.0f)
						{
							tempAlpha = 0.0f;
						}
						if(tempAlpha >= 1.0f)
						{
							tempAlpha = 1.0f;
						}
						// The title, panel and buttons all share this fading alpha until the
						// colour is reset below.
						spriteBatch.setColor(1.0f, 1.0f, 1.0f, tempAlpha);
						
						spriteBatch.draw(pauseFontTextureRegion, centerFontX - fontWidth / 2.0f,
								centerFontY  - fontHeight / 2.0f, fontWidth, fontHeight);
						spriteBatch.draw(backgroundTextureRegion, centerX - currentWidth / 2.0f,
								centerY - currentHeight / 2.0f, currentWidth, currentHeight);
						
						if(disappearRate != null && currentDisappearFrame >= 0 && 
								currentDisappearFrame < disappearRate.length)
						{
							DrawPauseMenuTextureRegion(spriteBatch, disappearRate[currentDisappearFrame], 
							disappearRate[currentDisappearFrame]);
							DrawPauseRestartTextureRegion(spriteBatch, disappearRate[currentDisappearFrame], 
							disappearRate[currentDisappearFrame]);
							DrawPauseResumeTextureRegion(spriteBatch, disappearRate[currentDisappearFrame], 
							disappearRate[currentDisappearFrame]);
						}
						// Restores opaque white so later draws in the same batch are not faded.
						spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						currentAlpha = currentAlpha - 0.13f;
					}
					// The counter advances every call until completion, so the frame index and
					// alpha stay in step.
					currentDisappearFrame = currentDisappearFrame + 1;
				}
				// Completion resets the counter and alpha for the next disappear and sets the flag
				// the caller polls.
				if(currentDisappearFrame >= TOTAL_DISAPPEAR_FRAME)
				{
					currentDisappearFrame = 0;
					hasCompleteDisappear = true;
					currentAlpha = 1.0f;
				}
			}
		}
	}
	
	/**
	 * A pressed button is drawn at 80% of its region size at a fixed screen position, with a 10%
	 * inset so it shrinks around the box's centre. A released button is drawn at scale 1 through
	 * the shared button methods.
	 */
	public void DrawingButtonTouchDownEffect(SpriteBatch spriteBatch)
	{
		if(isMenuButtonTouchDown)
		{
			if(pauseMenuTextureRegion != null)
			{
				// Pressed menu button, inset inside a region-sized box whose corner is at (61,
				// 393).
				spriteBatch.draw(pauseMenuTextureRegion,   
						   pauseMenuTextureRegion.getRegionWidth() * 0.1f + 61.0f, 
						   pauseMenuTextureRegion.getRegionHeight() * 0.1f + 393.0f ,		 	   
						   pauseMenuTextureRegion.getRegionWidth() * 0.8f, 
						   pauseMenuTextureRegion.getRegionHeight() * 0.8f); 
			}
		}
		else 
		{
			DrawPauseMenuTextureRegion(spriteBatch, 1, 1);
		}
		
		if(isRestartButtonTouchDown)
		{
			if(pauseRestartTextureRegion != null)
			{
				// Pressed restart button, inset inside a region-sized box whose corner is at (301,
				// 393).
				spriteBatch.draw(pauseRestartTextureRegion, 
						  pauseRestartTextureRegion.getRegionWidth() * 0.1f + 301.0f, 
						  pauseRestartTextureRegion.getRegionHeight() * 0.1f + 393.0f, 
						  pauseRestartTextureRegion.getRegionWidth() * 0.8f, 
						  pauseRestartTextureRegion.getRegionHeight() * 0.8f);
			}
		}
		else 
		{
			DrawPauseRestartTextureRegion(spriteBatch, 1, 1);
		}
		
		if(isResumeButtonTouchDown)
		{
			if(pauseResumeTextureRegion != null)
			{
				// Pressed resume button, inset inside a region-sized box whose corner is at (170,
				// 297).
				spriteBatch.draw(pauseResumeTextureRegion, 
						  pauseResumeTextureRegion.getRegionWidth() * 0.1f + 170.0f, 
						  pauseResumeTextureRegion.getRegionHeight() * 0.1f + 297.0f, 
						  pauseResumeTextureRegion.getRegionWidth() * 0.8f, 
						  pauseResumeTextureRegion.getRegionHeight() * 0.8f);
			}
		}
		else 
		{
			DrawPauseResumeTextureRegion(spriteBatch, 1, 1);
		}
	}
	
}
