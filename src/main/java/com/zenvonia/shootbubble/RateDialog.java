/*
 * Animates a rating prompt drawn through a libGDX SpriteBatch, advanced by the frame delta in
 * seconds passed to each draw call. It pops the panel and its two buttons in through a scale
 * table, then draws the pressed or unpressed state of each button. Once the caller sets the
 * later-button release flag and clears fromSmallToLarge, it shrinks and fades the whole dialog out
 * over ten calls. Callers learn when each phase ends through GetHasComplete and
 * GetHasCompleteDisappear.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.string.TextureName;

public class RateDialog {

	private TextureRegion backgroundTextureRegion;
	private TextureRegion rateButtonTextureRegion;
	private TextureRegion laterButtonTextureRegion;
	private TextureRegion shadeTextureRegion;

	// 评价界面的数据
	private float centerX;
	private float centerY;
	private float width;
	private float height;
	/**
	 * Set once the pop-in runs past its table; after that the show step draws only the full-size
	 * background, and the buttons come from DrawingButtonTouchDownEffect.
	 */
	private boolean hasCompleteShow;
	private boolean hasCompleteDisappear;
	/**
	 * While true the show step runs every frame; the fade-out starts only after the caller sets
	 * this false and sets the later-button release flag.
	 */
	private boolean fromSmallToLarge;
	private float tempAlpha;
	private final int TOTAL_DISAPPEAR_FRAME = 10;
	
	private int currentDisappearFrame;
	private boolean isRateButtonDown;
	private boolean isRateButtonUp;
	private boolean isLaterButtonDown;
	private boolean isLaterButtonUp;
	// 评价按钮和稍后按钮的区域
	private Rectangle rateButtonRectangle;
	private Rectangle rateLaterButtonRectangle;

	private float x;
	private float y;

	private float currentAlpha;
	private float currentWidth;
	private float currentHeight;
	/**
	 * Scale per pop-in step: grows from half size, overshoots to 1.09, then eases back before the
	 * final full-size frame.
	 */
	private final float[] showRate = {0.5f, 0.58f, 0.66f, 0.74f, 0.82f,
			0.90f, 0.98f, 1.06f, 1.09f, 1.04f};
	/**
	 * Scale per fade-out frame: swells to 1.15 first, then shrinks to 0.6 while the alpha drops.
	 */
	private final float[] disappearRate = {1.0f, 1.08f, 1.15f, 1.1f, 1.0f,
				0.92f, 0.83f, 0.7f, 0.65f, 0.6f};
	private int index;
	private long allShowTime;
	private final long SHOW_TIME = 20;
	private final long BEGIN_TIME = 0;
	private float currentRateButtonWidth = 0.0f;
	private float currentRateButtonHeight = 0.0f;
	private float currentCenterRateButtonX = 0.0f;
	private float currentCenterRateButtonY = 0.0f;
	public RateDialog(float centerX, float centerY, int width, int height) {
		InitRateParameter(centerX, centerY, width, height);
		LoadAllTextures();
	}
	
	/**
	 * Resets to the start of a fresh pop-in with every touch flag cleared; textures and button
	 * rectangles are kept.
	 */
	public void InitRateParameter(float centerX, float centerY, int width, int height){
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
		hasCompleteShow = false;
		hasCompleteDisappear = false;
		fromSmallToLarge = true;
		currentAlpha = 1.0f;
		currentDisappearFrame = 0;
		isRateButtonDown = false;
		isRateButtonUp = false;
		isLaterButtonDown = false;
		isLaterButtonUp = false;
		allShowTime = BEGIN_TIME;
	}
	
	public void initAllShowTime(){
		allShowTime = BEGIN_TIME;
	}
	/**
	 * Leaves the regions null when the loading screen, its asset manager or the rate atlas is not
	 * ready; every draw step tests its region for null and skips it.
	 */
	public void LoadAllTextures(){
		if(ShootBubbleGame.loadingScreen==null||ShootBubbleGame.loadingScreen.GetAssetsManager()==null){
			return;
		}
		try{
			if(!ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.RATE_PACK, TextureAtlas.class)){
				return;
			}
			TextureAtlas editMenuTextureAtlas = ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.RATE_PACK, TextureAtlas.class);
			if(editMenuTextureAtlas!=null){
				backgroundTextureRegion = editMenuTextureAtlas.findRegion("rateBacktound");
				rateButtonTextureRegion = editMenuTextureAtlas.findRegion("rate");
				laterButtonTextureRegion = editMenuTextureAtlas.findRegion("rateLater");
				shadeTextureRegion = editMenuTextureAtlas.findRegion("helpShader");
			}
			
		}catch(Exception e){
			
		}
	}
	
	public void SetIsRateButtonTouchDown(boolean _isRateButtonDown){
		isRateButtonDown = _isRateButtonDown;
	}
	public boolean GetIsRateButtonTouchDown(){
		return isRateButtonDown;
	}
	public void SetIsRateButtonTouchUp(boolean _isRateButtonUp){
		isRateButtonUp = _isRateButtonUp;
	}
	public boolean GetIsRateButtonTouchUp(){
		return isRateButtonUp;
	}
	public void SetIsLaterButtonTouchDown(boolean _isLaterButtonDown){
		isLaterButtonDown = _isLaterButtonDown;
	}
	public boolean GetIsLaterButtonTouchDown(){
		return isLaterButtonDown;
	}
	public void SetIsLaterButtonTouchUp(boolean _isLaterButtonUp){
		isLaterButtonUp = _isLaterButtonUp;
	}
	public boolean GetIsLaterButtonTouchUp(){
		return isLaterButtonUp;
	}
	public void SetRateButtonRectangle(Rectangle _rateButtonRectangle){
		rateButtonRectangle = _rateButtonRectangle;
	}
	public void SetRateLaterButtonRectangle(Rectangle _rateLaterButtonRectangle){
		rateLaterButtonRectangle = _rateLaterButtonRectangle;
	}
	public void DrawRateTextureRegion(SpriteBatch batch, float f) {
		DrawingRateTextureRegion(batch, f);
	}
	public void SetHasCompleteShow(boolean _hasCompleteShow){
		hasCompleteShow = _hasCompleteShow;
	}
	public boolean GetHasComplete(){
		return hasCompleteShow;
	}
	public void SetHasCompleteDisappear(boolean _hasCompleteDisappear){
		hasCompleteDisappear = _hasCompleteDisappear;
	}
	public boolean GetHasCompleteDisappear(){
		return hasCompleteDisappear;
	}
	public void SetFromSmallToLarge(boolean _fromSmallToLarge){
		fromSmallToLarge = _fromSmallToLarge;
	}
	public boolean GetFromSmallToLarge(){
		return fromSmallToLarge;
	}
	/**
	 * The steps run in this order within one call, so the touch effect draws its buttons over the
	 * background drawn by the show step.
	 */
	public void DrawingRateTextureRegion(SpriteBatch batch, float f){
		if(fromSmallToLarge){
			DrawingShowRateDialog(batch, f);
		}
		if(hasCompleteShow&&!isLaterButtonUp){
			DrawingButtonTouchDownEffect(batch);
		}
		if(isLaterButtonUp&&!fromSmallToLarge){
			DrawingDisappearRateDialog(batch);
		}
	}
	
	public void DrawingShowRateDialog(SpriteBatch batch, float f){
		// Adds the delta, truncated to whole milliseconds, and divides by the 20 ms step: at 16 ms
		// per frame the totals are 16, 32, 48, 64, giving indexes 0, 0, 1, 3 and scale 0.74 on the
		// fourth frame.
		this.index = (int) ((allShowTime += (long) (f * 1000)) / SHOW_TIME);
		if(shadeTextureRegion!=null){
			// Dims the 480 by 820 area at half alpha, then restores full color so later draws are
			// not tinted.
			if(index >= 0||hasCompleteShow){
				batch.setColor(1.0f, 1.0f, 1.0f, 0.5f);
				batch.draw(shadeTextureRegion, 0, 0, 480, 820);
				batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
		if(!hasCompleteShow){
			
			// Step 10 is inside this range but past the ten-entry table, so it falls to the branch
			// below and is drawn at full size.
			if(this.index >= 0 && this.index <= 10){
				if(showRate!=null&&index>=0&&index<showRate.length){
					currentWidth = showRate[index]*width;
					currentHeight = showRate[index]*height;
					
					if(backgroundTextureRegion!=null){
						batch.draw(backgroundTextureRegion, centerX-currentWidth*0.5f, centerY-currentHeight*0.5f, currentWidth, currentHeight);
					}
					// The same factor scales each button's size and its offset from the centre, so
					// the buttons grow with the panel.
					DrawRateButtonTextureRegion(batch, showRate[index], showRate[index]);
					DrawRateLaterButtonTextureRegion(batch, showRate[index], showRate[index]);
				}else{
					if(backgroundTextureRegion!=null){
						batch.draw(backgroundTextureRegion, centerX-width*0.5f, centerY-height*0.5f, width, height);
					}
					DrawRateButtonTextureRegion(batch, 1.0f, 1.0f);
					DrawRateLaterButtonTextureRegion(batch, 1.0f, 1.0f);
				}
			}
			// From step 11, about 220 ms in, the pop-in is marked finished and the dialog is drawn
			// at full size.
			if(this.index > 10){
				hasCompleteShow = true;
				if(backgroundTextureRegion!=null){
					batch.draw(backgroundTextureRegion, centerX-width*0.5f, centerY-height*0.5f, width, height);
				}
				DrawRateButtonTextureRegion(batch, 1.0f, 1.0f);
				DrawRateLaterButtonTextureRegion(batch, 1.0f, 1.0f);
			}
		}else{
			if(backgroundTextureRegion!=null){
				batch.draw(backgroundTextureRegion, centerX-width*0.5f, centerY-height*0.5f, width, height);
			}
		}
		
	}
	
	/**
	 * The width and height parameters are scale factors that hide the fields of the same name;
	 * they scale both the region size and the button centre's offset of 90 right and 75 down.
	 */
	public void DrawRateButtonTextureRegion(SpriteBatch batch, float width, float height){
		if(rateButtonTextureRegion!=null){
			currentRateButtonWidth = rateButtonTextureRegion.getRegionWidth()*width;
			currentRateButtonHeight = rateButtonTextureRegion.getRegionHeight()*height;
			currentCenterRateButtonX = centerX+width*90;
			currentCenterRateButtonY = centerY-height*75;
			batch.draw(rateButtonTextureRegion, currentCenterRateButtonX-currentRateButtonWidth*0.5f, currentCenterRateButtonY-currentRateButtonHeight*0.5f, currentRateButtonWidth, currentRateButtonHeight);
		}
	}
	
	public void DrawRateLaterButtonTextureRegion(SpriteBatch batch, float width, float height){
		if(laterButtonTextureRegion!=null){
			currentRateButtonWidth = laterButtonTextureRegion.getRegionWidth()*width;
			currentRateButtonHeight = laterButtonTextureRegion.getRegionHeight()*height;
			currentCenterRateButtonX = centerX-width*80;
			currentCenterRateButtonY = centerY-height*75;
			batch.draw(laterButtonTextureRegion, currentCenterRateButtonX-currentRateButtonWidth*0.5f, currentCenterRateButtonY-currentRateButtonHeight*0.5f, currentRateButtonWidth, currentRateButtonHeight);
		}
	}
	
	/**
	 * A pressed button is drawn at 80% size at a fixed spot, shifted by 10% of its size so it
	 * stays centred; a 100 by 50 region gives an 80 by 40 image at 276, 377. An unpressed one is
	 * drawn full size around the dialog centre.
	 */
	public void DrawingButtonTouchDownEffect(SpriteBatch spriteBatch){
		if(isRateButtonDown){
			// 画评价的上按钮效果
			if (rateButtonTextureRegion != null) {
				spriteBatch.draw(rateButtonTextureRegion,
						266 + rateButtonTextureRegion.getRegionWidth() * 0.1f,
						372 + rateButtonTextureRegion.getRegionHeight() * 0.1f,
						rateButtonTextureRegion.getRegionWidth() * 0.8f,
						rateButtonTextureRegion.getRegionHeight() * 0.8f);
			}
		}else{
			DrawRateButtonTextureRegion(spriteBatch, 1.0f, 1.0f);
		}
		
		if(isLaterButtonDown){
			// 画评价的下按钮效果
			if (laterButtonTextureRegion != null) {
				spriteBatch.draw(laterButtonTextureRegion,
						96 + laterButtonTextureRegion.getRegionWidth() * 0.1f,
						372 + laterButtonTextureRegion.getRegionHeight() * 0.1f,
						laterButtonTextureRegion.getRegionWidth() * 0.8f,
						laterButtonTextureRegion.getRegionHeight() * 0.8f);
			}		
		}else{
			DrawRateLaterButtonTextureRegion(spriteBatch, 1.0f, 1.0f);
		}
	}
	
	/**
	 * Each call draws one frame and advances the counter, so the fade lasts ten calls whatever the
	 * delta; nothing happens without a background region.
	 */
	public void DrawingDisappearRateDialog(SpriteBatch spriteBatch){
		if (backgroundTextureRegion != null) {
			if (!hasCompleteDisappear){
				if(disappearRate!=null&&currentDisappearFrame>=0&&currentDisappearFrame<disappearRate.length&&currentDisappearFrame<TOTAL_DISAPPEAR_FRAME){
					if(currentDisappearFrame<=disappearRate.length){
						currentWidth = width*disappearRate[currentDisappearFrame];
						currentHeight = height*disappearRate[currentDisappearFrame];
					}else{
						currentWidth = width*disappearRate[disappearRate.length-1];
						currentHeight = height*disappearRate[disappearRate.length-1];
					}
					// Alpha drops 0.13 per frame from 1.0: frame 7 uses 0.09, and frames 8 and 9
					// come out at -0.04 and -0.17 and are clamped to 0.
					tempAlpha = currentAlpha;
					if (tempAlpha < 0){
						tempAlpha = 0;
					}
					if (tempAlpha >= 1.0f){
						tempAlpha = 1.0f;
					}
					spriteBatch.setColor(1.0f, 1.0f, 1.0f, tempAlpha);

					spriteBatch.draw(backgroundTextureRegion, centerX-currentWidth*0.5f, centerY-currentHeight*0.5f, currentWidth, currentHeight);
					// 画按钮 与下面的对话框宽高一致
					if(disappearRate!=null&&currentDisappearFrame>=0&&currentDisappearFrame<disappearRate.length){
						DrawRateButtonTextureRegion(spriteBatch, disappearRate[currentDisappearFrame], disappearRate[currentDisappearFrame]);
						DrawRateLaterButtonTextureRegion(spriteBatch, disappearRate[currentDisappearFrame], disappearRate[currentDisappearFrame]);
					}

					spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

					currentAlpha -= 0.13f;
				}
				currentDisappearFrame += 1;
			}

			// After the tenth frame the fade is marked finished and the counter and alpha are
			// reset; nothing more is drawn until hasCompleteDisappear is cleared.
			if(currentDisappearFrame >= TOTAL_DISAPPEAR_FRAME){
				currentDisappearFrame = 0;
				hasCompleteDisappear = true;
				currentAlpha = 1.0f;
			}
		}
	}

}
