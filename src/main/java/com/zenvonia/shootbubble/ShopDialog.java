/*
 * Draws a modal shop popup in one of two layouts and fades it in and out over a fixed time. The
 * buy layout is a panel with a cancel button and four buy buttons; the use layout is a smaller
 * panel with an optional cancel button, a use button and the stored bubble count. Each frame the
 * caller passes its batch, frame time and number renderer to DrawShopDialog. That method picks the
 * layout from dialogType, then runs either the show step or the fade-out step, depending on
 * whether that layout's cancel touch-up flag is set. The steps share one millisecond counter and
 * one alpha, set hasComplete when the fade-in ends and hasDisappear when the fade-out ends, and
 * never clear either flag, so InitParameters must run before the dialog is shown again.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

public class ShopDialog {
	
	private shopType dialogType;
	
	/**
	 * Drawn stretched over the whole 480 by 800 area at 65% opacity behind the dialog while it is
	 * appearing or shown, but not during the fade-out.
	 */
	private TextureRegion shaderTextureRegion;
	
	private TextureRegion useBackgroundTextureRegion;
	
	private TextureRegion buyBackgroundTextureRegion;
	
	private TextureRegion useUseButtonTextureRegion;
	
	/**
	 * The same cancel region is drawn for both layouts, at buyCancelButtonRectangle or at
	 * useCancelButtonRectangle.
	 */
	private TextureRegion cancelButtonTextureRegion;
	
	private TextureRegion firstBuyButtonTextureRegion;
	
	private TextureRegion secondBuyButtonTextureRegion;
	
	private TextureRegion thirdBuyButtonTextureRegion;
	
	private TextureRegion fouthBuyButtonTextureRegion;
	
	
	/**
	 * Scratch values for a shrunken pressed button; every draw method writes all four before
	 * reading them, so they carry nothing between calls.
	 */
	private float tempWidth;
	
	private float tempHeight;
	
	private float tempX;
	
	private float tempY;
	
	
	/**
	 * Touch flags are written from outside through the setters. Down flags choose the shrunken
	 * pressed drawing. Of the up flags, only the two cancel ones are read here: DrawShopDialog
	 * uses them to switch to the fade-out.
	 */
	private boolean isFirstBuyButtonTouchDown;
	
	private boolean isFirstBuyButtonTouchUp;
	
	private boolean isSecondBuyButtonTouchDown;
	
	private boolean isSecondBuyButtonTouchUp;
	
	private boolean isThirdBuyButtonTouchDown;
	
	private boolean isThirdBuyButtonTouchUp;
	
	private boolean isFouthBuyButtonTouchDown;
	
	private boolean isFouthBuyButtonTouchUp;
	
	private boolean isUseUseButtonTouchDown;
	
	private boolean isUseUseButtonTouchUp;
	
	private boolean isUseCancelButtonTouchDown;
	
	private boolean isUseCancelButtonTouchUp;
	
	private boolean isBuyCancelButtonTouchDown;
	
	private boolean isBuyCancelButtonTouchUp;
	
	
	/**
	 * Set once the fade-in has run its full time; from then on the show steps redraw the dialog
	 * every call at full opacity without advancing the timer.
	 */
	private boolean hasComplete;
	
	/**
	 * Set once the fade-out has run its full time; no draw step resets it, so it stays true until
	 * InitParameters or SetHasDisAppear(false).
	 */
	private boolean hasDisappear;
	
	
	/**
	 * Current opacity, kept between 0 and 1 by every fade step. After the buy fade-in it is left
	 * at 0; after the use fade-in it is left at 1.
	 */
	private float alpha;
	
	private float tempAlpha;
	
	
	/**
	 * Length in milliseconds of both the fade-in and the fade-out.
	 */
	private final int SHOW_TIME = 200;
	
	/**
	 * Milliseconds counted in the current fade, added from each frame's deltaTime. It is reset to
	 * 0 only when a fade finishes, so a fade-out that follows a completed fade-in counts from
	 * zero.
	 */
	private long usedTime = 0;
	
	/**
	 * Selects the layout and the cancel flag DrawShopDialog uses; any value other than BUY_TYPE,
	 * including null, takes the use path.
	 */
	public static enum shopType
	{
		BUY_TYPE,
		USE_TYPE
	}
	
	/**
	 * Scale given to the number renderer for the bubble count in the use layout.
	 */
	public final float RATE = 0.34F;
	
	/**
	 * When false, the unpressed use button is drawn tinted gray; drawing is its only effect in
	 * this class.
	 */
	public boolean canUse = true;
	
	/**
	 * Grays the use button in the same way as canUse being false, but InitParameters does not
	 * reset it.
	 */
	public boolean gray = false;
	
	/**
	 * When false, the use layout skips drawing its cancel button; its rectangle and touch flags
	 * are unaffected.
	 */
	public boolean showCancel = true;
	
	public float getAlpha()
	{
		return alpha;
	}
	
	private Rectangle useBackgroudRectangle;
	
	public Rectangle GetUseCancelButtonRectangle()
	{
		return useCancelButtonRectangle;
	}
	
	public Rectangle GetUseUseButtonRectangle()
	{
		return useUseButtonRectangle;
	}
	
	private Rectangle useCancelButtonRectangle;
	
	private Rectangle useUseButtonRectangle;
	
	public void SetDialogType(shopType type)
	{
		dialogType = type;
	}
	
	public shopType GetDialogType()
	{
		return dialogType;
	}
	
	/**
	 * Resets the animation state and every touch flag, and sets canUse back to true, so the next
	 * show step starts a fresh fade-in. dialogType, gray, showCancel and the texture regions keep
	 * their values.
	 */
	public void InitParameters()
	{
		this.hasComplete = false;
		this.hasDisappear = false;
		this.isUseCancelButtonTouchDown = false;
		this.isUseCancelButtonTouchUp = false;
		this.isBuyCancelButtonTouchDown = false;
		this.isBuyCancelButtonTouchUp = false;
		this.isFirstBuyButtonTouchDown = false;
		this.isFirstBuyButtonTouchUp = false;
		this.isSecondBuyButtonTouchDown = false;
		this.isSecondBuyButtonTouchUp = false;
		this.isThirdBuyButtonTouchDown = false;
		this.isThirdBuyButtonTouchUp = false;
		this.isFouthBuyButtonTouchDown = false;
		this.isFouthBuyButtonTouchUp = false;
		this.isUseUseButtonTouchDown = false;
		this.isUseUseButtonTouchUp = false;
		this.canUse = true;
		this.alpha = 0.0F;
		this.tempAlpha = 0.0F;
		this.usedTime = 0;
	}
	
	public void setShowCancel(boolean show)
	{
		showCancel = show;
	}
	
	public boolean getShowCancel()
	{
		return showCancel;
	}
	
	public void SetCanUse(boolean value)
	{
		canUse = value;
	}
	
	public boolean GetCanUse()
	{
		return canUse;
	}
	
	public void setGray(boolean isGray)
	{
		gray = isGray;
	}
	
	public boolean isGray()
	{
		return gray;
	}
	
	private Rectangle buyBackgroundRectangle;
	
	/**
	 * Setting this to true from outside ends the fade-in early: the next show step skips the timer
	 * and draws at full opacity.
	 */
	public void SetHasComplete(boolean value)
	{
		hasComplete = value;
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	
	public void SetHasDisAppear(boolean value)
	{
		hasDisappear = value;
	}
	
	public boolean GetHasDisAppear()
	{
		return hasDisappear;
	}
	
	public void SetUseCancelButtonTouchDown(boolean value)
	{
		isUseCancelButtonTouchDown = value;
	}
	
	public boolean GetUseCancelButtonTouchDown()
	{
		return isUseCancelButtonTouchDown;
	}
	
	public void SetUseCancelButtonTouchUp(boolean value)
	{
		isUseCancelButtonTouchUp = value;
	}
	
	public boolean GetUseCancelButtonTouchUp()
	{
		return isUseCancelButtonTouchUp;
	} 
	
	public void SetUseUseButtonTouchDown(boolean value)
	{
		isUseUseButtonTouchDown = value;
	}
	
	public boolean GetUseUseButtonTouchDown()
	{
		return isUseUseButtonTouchDown;
	}
	
	public void SetUseUseButtonTouchUp(boolean value)
	{
		isUseUseButtonTouchUp = value;
	}
	
	public boolean GetUseUseButtonTouchUp()
	{
		return isUseUseButtonTouchUp;
	}
	
	public void SetBuyCancelButtonTouchDown(boolean value)
	{
		isBuyCancelButtonTouchDown = value;
	}
	
	public boolean GetBuyCancelButtonTouchDown()
	{
		return isBuyCancelButtonTouchDown;
	}
	
	public void SetBuyCancelButtonTouchUp(boolean value)
	{
		isBuyCancelButtonTouchUp = value;
	}
	
	public boolean GetBuyCancelButtonTouchUp()
	{
		return isBuyCancelButtonTouchUp;
	}
	
	public void SetIsFirstBuyButtonTouchDown(boolean value)
	{
		isFirstBuyButtonTouchDown = value;
	}
	
	public boolean GetIsFirstBuyButtonTouchDown()
	{
		return isFirstBuyButtonTouchDown;
	}
	
	public void SetIsFirstBuyButtonTouchUp(boolean value)
	{
		isFirstBuyButtonTouchUp = value;
	}
	
	public boolean GetIsFirstBuyButtonTouchUp()
	{
		return isFirstBuyButtonTouchUp;
	}
	
	public void SetIsSecondBuyButtonTouchDown(boolean value)
	{
		isSecondBuyButtonTouchDown = value;
	}
	
	public boolean GetIsSecondBuyButtonTouchDown()
	{
		return isSecondBuyButtonTouchDown;
	}
	
	public void SetIsSecondBuyButtonTouchUp(boolean value)
	{
		isSecondBuyButtonTouchUp = value;
	}
	
	public boolean GetIsSecondBuyButtonTouchUp()
	{
		return isSecondBuyButtonTouchUp;
	}
	
	public void SetIsThirdBuyButtonTouchDown(boolean value)
	{
		isThirdBuyButtonTouchDown = value;
	}
	
	public boolean GetIsThirdBuyButtonTouchDown()
	{
		return isThirdBuyButtonTouchDown;
	}
	
	public void SetIsThirdBuyButtonTouchUp(boolean value)
	{
		isThirdBuyButtonTouchUp = value;
	}
	
	public boolean GetIsThirdBuyButtonTouchUp()
	{
		return isThirdBuyButtonTouchUp;
	}
	
	public void SetIsFouthBuyButtonTouchDown(boolean value)
	{
		isFouthBuyButtonTouchDown = value;
	}
	
	public boolean GetIsFouthBuyButtonTouchDown()
	{
		return isFouthBuyButtonTouchDown;
	}
	
	public void SetIsFouthBuyButtonTouchUp(boolean value)
	{
		isFouthBuyButtonTouchUp = value;
	}
	
	public boolean GetIsFouthBuyButtonTouchUp()
	{
		return isFouthBuyButtonTouchUp;
	}
	
	private Rectangle buyCancelButtonRectangle;
	
	private Rectangle buyFirstButtonRectangle;
	
	private Rectangle buySecondButtonRectangle;
	
	private Rectangle buyThirdButtonRectangle;
	
	private Rectangle buyFouthButtonRectangle;
	
	public Rectangle GetBuyFirstButtonRectangle()
	{
		return buyFirstButtonRectangle;
	}
	
	public Rectangle GetBuySecondButtonRectangle()
	{
		return buySecondButtonRectangle;
	}
	
	public Rectangle GetBuyThirdButtonRectangle()
	{
		return buyThirdButtonRectangle;
	}
	
	public Rectangle GetBuyFouthButtonRectangle()
	{
		return buyFouthButtonRectangle;
	}
	
	public Rectangle GetBuyCancelButtonRectangle()
	{
		return buyCancelButtonRectangle;
	}
	
	/**
	 * Each rectangle is (x, y, width, height) in batch units on the 480 by 800 area covered by the
	 * overlay. The four buy buttons share x and size and step down the panel from y 505 to y 215.
	 */
	public ShopDialog()
	{
		useBackgroudRectangle = new Rectangle(30.0F, 200.0F, 267.0F, 153.0F);
		
		useCancelButtonRectangle = new Rectangle(270.0F, 320.0F, 54.0F, 54.0F);
		
		useUseButtonRectangle = new Rectangle(155.0F, 205.0F, 110.0F, 49.0F);
		
		buyBackgroundRectangle = new Rectangle(62.0F, 170.0F, 336.0F, 508.0F);
		
		buyCancelButtonRectangle = new Rectangle(363.0F, 575.0F, 64.0F, 66.0F);
		
		buyFirstButtonRectangle = new Rectangle(255.0F, 505.0F, 102.0F, 51.0F);
		
		buySecondButtonRectangle = new Rectangle(255.0F, 410.0F, 102.0F, 51.0F);
		
		buyThirdButtonRectangle = new Rectangle(255.0F, 310.0F, 102.0F, 51.0F);
		
		buyFouthButtonRectangle = new Rectangle(255.0F, 215.0F, 102.0F, 51.0F);
		
		// Leaves the dialog not yet faded in, with nothing pressed.
		InitParameters();
	}
	
	/**
	 * Stores the references as given. Any region left null is skipped at draw time, and
	 * cancelButton serves both layouts.
	 */
	public void SetTextureRegion(TextureRegion useBackground,
			TextureRegion useButton,
			TextureRegion buyBackground,
			TextureRegion cancelButton,
			TextureRegion shader,
			TextureRegion firstButton,
			TextureRegion secondButton,
			TextureRegion thirdButton,
			TextureRegion fouthButton)
	{
		useBackgroundTextureRegion = useBackground;		
		
		useUseButtonTextureRegion = useButton;
		
		buyBackgroundTextureRegion = buyBackground;
		
		cancelButtonTextureRegion = cancelButton;
		
		shaderTextureRegion = shader;
		
		firstBuyButtonTextureRegion = firstButton;
		
		secondBuyButtonTextureRegion = secondButton;
		
		thirdBuyButtonTextureRegion = thirdButton;
		
		fouthBuyButtonTextureRegion = fouthButton;
	}
	
	/**
	 * num may be null, which skips only the bubble count. spriteBatch may also be null: nothing is
	 * drawn, but the fade timers still advance and the finished flags are still set.
	 */
	public void DrawShopDialog(SpriteBatch spriteBatch, float deltaTime, NumberClass num)
	{
		if(dialogType == shopType.BUY_TYPE)
		{
			// Once the cancel up flag is set, every later call runs the fade-out instead, and the
			// overlay is no longer drawn.
			if(isBuyCancelButtonTouchUp == false)
				this.DrawingBuyShopDialog(spriteBatch, deltaTime, num);
			else
				this.DisAppearBuyShopDialog(spriteBatch, deltaTime, num);
		}
		else
		{
			if(isUseCancelButtonTouchUp == false)
				this.DrawingUseShopDialog(spriteBatch, deltaTime, num);
			else
			{
				this.DisAppearUseShopDialog(spriteBatch, deltaTime, num);
				// During the use fade-out, the bubble count is drawn here, after the fade step and
				// with the same alpha as the panel, because DisAppearUseShopDialog draws only the
				// panel.
				if(num != null)
				{
					num.SetRGB(1.0F, 1.0F, 1.0F, alpha);
					num.SetScale(RATE, RATE);
					num.DrawWrapped(spriteBatch, SharedPreferenceObject.bubbleCount, 77.0F, 218.0F, 70.0F, NumberClass.HAlignment.LEFT);
					num.ClearNumberArray();
				}
			}
		}
	}
	
	/**
	 * Worked example: with deltaTime 0.05, each call adds 50 ms. Alpha goes 0.25, 0.5, 0.75, 1.0,
	 * and on the fourth call usedTime reaches 200 and hasComplete is set.
	 */
	private void DrawingBuyShopDialog(SpriteBatch spriteBatch, float deltaTime, NumberClass num)
	{
		if(spriteBatch != null && shaderTextureRegion != null)
		{
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, 0.65F);
			
			spriteBatch.draw(shaderTextureRegion, 0.0F, 0.0F, 480.0F, 800.0F);
			
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

		if(this.hasComplete == false)
		{
			// The cast truncates, so a frame shorter than 1 ms adds nothing and a deltaTime of
			// 0.0167 adds only 16.
			usedTime += (long)(deltaTime * 1000);
			
			this.alpha = usedTime / (float)SHOW_TIME;
			
			// The clamps cover a negative deltaTime and a last frame that overshoots 200 ms, for
			// example 180 + 50 = 230, which would give 1.15.
			if(this.alpha < 0.0F)
			{
				this.alpha = 0.0F;
			}
			
			if(this.alpha >= 1.0F)
			{
				this.alpha = 1.0F;
			}
			
			if(spriteBatch != null)
			{	
				spriteBatch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
				
				DrawingAllBuyDialog(spriteBatch, alpha);
				
				spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			}
			
			// Both usedTime and alpha go back to 0, so a later fade-out computes its alpha
			// starting from 1.
			if(usedTime >= SHOW_TIME)
			{
				usedTime = 0;
				
				this.alpha = 0.0F;
				
				this.hasComplete = true;
			}
		}
		else
		{
			// The overlay step above left the batch color opaque white, so the panel draws fully
			// visible here even though alpha is now 0.
			if(spriteBatch != null)	
			{
				this.DrawingAllBuyDialog(spriteBatch, this.alpha);
			}
		}
	}
	
	/**
	 * Runs the same fade-in as the buy layout, but also draws the bubble count on every call and
	 * leaves alpha at 1 when the fade-in ends.
	 */
	private void DrawingUseShopDialog(SpriteBatch spriteBatch, float deltaTime, NumberClass num)
	{
		if(spriteBatch != null && shaderTextureRegion != null)
		{
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, 0.65F);
			
			spriteBatch.draw(shaderTextureRegion, 0.0F, 0.0F, 480.0F, 800.0F);
			
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
		
		if(this.hasComplete == false)
		{
			usedTime += (long)(deltaTime * 1000);
			
			this.alpha = usedTime / (float)SHOW_TIME;
			
			if(this.alpha < 0.0F)
			{
				this.alpha = 0.0F;
			}
			
			if(this.alpha >= 1.0F)
			{
				this.alpha = 1.0F;
			}
			
			if(spriteBatch != null)
			{
				spriteBatch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
				
				DrawingAllUseDialog(spriteBatch, alpha, num);
				
				// The count is drawn left-aligned in a 70-unit-wide area starting at (77, 218),
				// scaled by RATE and faded through SetRGB. ClearNumberArray follows every draw of
				// it, as on each path in this class.
				if(num != null)
				{
					num.SetRGB(1.0F, 1.0F, 1.0F, alpha);
					num.SetScale(RATE, RATE);
					num.DrawWrapped(spriteBatch, SharedPreferenceObject.bubbleCount, 77.0F, 218.0F, 70.0F, NumberClass.HAlignment.LEFT);
					num.ClearNumberArray();
				}
				
				spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			}
			
			if(usedTime >= SHOW_TIME)
			{
				usedTime = 0;
				
				this.alpha = 1.0F;
				
				this.hasComplete = true;
			}
		}
		else
		{
			if(spriteBatch != null)
			{
				DrawingAllUseDialog(spriteBatch, 1.0F, num);
				
				if(num != null)
				{
					num.SetRGB(1.0F, 1.0F, 1.0F, 1.0F);
					num.SetScale(RATE, RATE);
					num.DrawWrapped(spriteBatch, SharedPreferenceObject.bubbleCount, 77.0F, 218.0F, 70.0F, NumberClass.HAlignment.LEFT);
					num.ClearNumberArray();
				}
			}
		}
	}
	
	/**
	 * Worked example: with deltaTime 0.05, alpha goes 0.75, 0.5, 0.25, 0, and on the fourth call
	 * hasDisappear is set. No overlay is drawn during this step.
	 */
	public void DisAppearBuyShopDialog(SpriteBatch spriteBatch, float deltaTime, NumberClass num)
	{
		usedTime += (long)(deltaTime * 1000);
		
		// If cancel comes before the fade-in ends, usedTime still holds its partial count. With
		// 120 ms already counted and a 50 ms frame, alpha starts at 1 - 170/200 = 0.15.
		this.alpha = 1 - usedTime / (float)SHOW_TIME;
		
		if(this.alpha < 0.0F)
		{
			this.alpha = 0.0F;
		}
		
		if(this.alpha >= 1.0F)
		{
			this.alpha = 1.0F;
		}
		
		if(spriteBatch != null)
		{
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
			
			DrawingAllBuyDialog(spriteBatch, alpha);
			
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
		
		if(usedTime >= SHOW_TIME)
		{
			usedTime = 0;
			
			this.alpha = 0.0F;
			
			this.hasDisappear = true;
		}	
	}
	
	/**
	 * Runs the same fade-out as the buy layout but draws only the use panel; DrawShopDialog draws
	 * the bubble count afterwards.
	 */
	public void DisAppearUseShopDialog(SpriteBatch spriteBatch, float deltaTime, NumberClass num)
	{
		usedTime += (long)(deltaTime * 1000);
		
		this.alpha = 1 - usedTime / (float)SHOW_TIME;
		
		if(this.alpha < 0.0F)
		{
			this.alpha = 0.0F;
		}
		
		if(this.alpha >= 1.0F)
		{
			this.alpha = 1.0F;
		}
		
		if(spriteBatch != null)
		{
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
			
			DrawingAllUseDialog(spriteBatch, alpha, num);
			
			spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
		
		if(usedTime >= SHOW_TIME)
		{
			usedTime = 0;
			
			this.alpha = 0.0F;
			
			this.hasDisappear = true;			
		}
	}
	
	/**
	 * Draws the buy panel, then the cancel button and the four buy buttons, using whatever color
	 * the batch already has. Each piece is skipped when its region or its rectangle is null.
	 */
	public void DrawingAllBuyDialog(SpriteBatch spriteBatch, float buyAlpha)
	{
		if(this.buyBackgroundTextureRegion != null && this.buyBackgroundRectangle != null)
		{
			spriteBatch.draw(this.buyBackgroundTextureRegion, this.buyBackgroundRectangle.x, this.buyBackgroundRectangle.y, this.buyBackgroundRectangle.width, this.buyBackgroundRectangle.height);
		}
		
		// a pressed button is drawn at 85% of its size, centred in its rectangle
		if(this.isBuyCancelButtonTouchDown == true && this.buyCancelButtonRectangle != null)
		{
			// Worked example for the cancel button: 64 by 66 shrinks to 54.4 by 56.1. Then x = 363
			// + 32 - 27.2 = 367.8 and y = 575 + 33 - 28.05 = 579.95, so the centre stays at (395,
			// 608).
			tempWidth = this.buyCancelButtonRectangle.width * 0.85F;
			
			tempHeight = this.buyCancelButtonRectangle.height * 0.85F;
			
			tempX = this.buyCancelButtonRectangle.x + this.buyCancelButtonRectangle.width / 2.0F - tempWidth / 2.0F;
			
			tempY = this.buyCancelButtonRectangle.y + this.buyCancelButtonRectangle.height / 2.0F - tempHeight / 2.0F;
			
			if(this.cancelButtonTextureRegion != null)
			{
				spriteBatch.draw(this.cancelButtonTextureRegion, tempX, tempY, tempWidth, tempHeight);
			}	
		}
		else
		{
			if(this.cancelButtonTextureRegion != null && this.buyCancelButtonRectangle != null)
			{
				spriteBatch.draw(this.cancelButtonTextureRegion, this.buyCancelButtonRectangle.x, this.buyCancelButtonRectangle.y, this.buyCancelButtonRectangle.width, this.buyCancelButtonRectangle.height);
			}
		}
		
		if(isFirstBuyButtonTouchDown == true && this.buyFirstButtonRectangle != null)
		{
			tempWidth = this.buyFirstButtonRectangle.width * 0.85F;
			
			tempHeight = this.buyFirstButtonRectangle.height * 0.85F;
			
			tempX = this.buyFirstButtonRectangle.x + this.buyFirstButtonRectangle.width / 2.0F - tempWidth / 2.0F;
			
			tempY = this.buyFirstButtonRectangle.y + this.buyFirstButtonRectangle.height / 2.0F - tempHeight / 2.0F;
			
			if(this.firstBuyButtonTextureRegion != null)
			{
				spriteBatch.draw(this.firstBuyButtonTextureRegion, tempX, tempY, tempWidth, tempHeight);
			}
		}
		else
		{
			if(this.firstBuyButtonTextureRegion != null && this.buyFirstButtonRectangle != null)
			{
				spriteBatch.draw(this.firstBuyButtonTextureRegion, this.buyFirstButtonRectangle.x, this.buyFirstButtonRectangle.y, this.buyFirstButtonRectangle.width, this.buyFirstButtonRectangle.height);
			}
		}
		
		if(this.isSecondBuyButtonTouchDown == true && this.buySecondButtonRectangle != null)
		{
			tempWidth = this.buySecondButtonRectangle.width * 0.85F;
			
			tempHeight = this.buySecondButtonRectangle.height * 0.85F;
			
			tempX = this.buySecondButtonRectangle.x + this.buySecondButtonRectangle.width / 2.0F - tempWidth / 2.0F;
			
			tempY = this.buySecondButtonRectangle.y + this.buySecondButtonRectangle.height / 2.0F - tempHeight / 2.0F;
			
			if(this.secondBuyButtonTextureRegion != null)
			{
				spriteBatch.draw(this.secondBuyButtonTextureRegion, tempX, tempY, tempWidth, tempHeight);
			}
		}
		else
		{
			if(this.secondBuyButtonTextureRegion != null && this.buySecondButtonRectangle != null)
			{
				spriteBatch.draw(this.secondBuyButtonTextureRegion, this.buySecondButtonRectangle.x, this.buySecondButtonRectangle.y, this.buySecondButtonRectangle.width, this.buySecondButtonRectangle.height);
			}
		}
		
		if(this.isThirdBuyButtonTouchDown == true && this.buyThirdButtonRectangle != null)
		{
			tempWidth = this.buyThirdButtonRectangle.width * 0.85F;
			
			tempHeight = this.buyThirdButtonRectangle.height * 0.85F;
			
			tempX = this.buyThirdButtonRectangle.x + this.buyThirdButtonRectangle.width / 2.0F - tempWidth / 2.0F;
			
			tempY = this.buyThirdButtonRectangle.y + this.buyThirdButtonRectangle.height / 2.0F - tempHeight / 2.0F;
			
			if(this.thirdBuyButtonTextureRegion != null)
			{
				spriteBatch.draw(this.thirdBuyButtonTextureRegion, tempX, tempY, tempWidth, tempHeight);
			}
		}
		else
		{
			if(this.thirdBuyButtonTextureRegion != null && this.buyThirdButtonRectangle != null)
			{
				spriteBatch.draw(this.thirdBuyButtonTextureRegion, this.buyThirdButtonRectangle.x, this.buyThirdButtonRectangle.y, this.buyThirdButtonRectangle.width, this.buyThirdButtonRectangle.height);
			}
		}
		
		if(this.isFouthBuyButtonTouchDown == true && this.buyFouthButtonRectangle != null)
		{
			tempWidth = this.buyFouthButtonRectangle.width * 0.85F;
			
			tempHeight = this.buyFouthButtonRectangle.height * 0.85F;
			
			tempX = this.buyFouthButtonRectangle.x + this.buyFouthButtonRectangle.width / 2.0F - tempWidth / 2.0F;
			
			tempY = this.buyFouthButtonRectangle.y + this.buyFouthButtonRectangle.height / 2.0F - tempHeight / 2.0F;
			
			if(this.fouthBuyButtonTextureRegion != null)
			{
				spriteBatch.draw(this.fouthBuyButtonTextureRegion, tempX, tempY, tempWidth, tempHeight);
			}
		}
		else
		{
			if(this.fouthBuyButtonTextureRegion != null && this.buyFouthButtonRectangle != null)
			{
				spriteBatch.draw(this.fouthBuyButtonTextureRegion, this.buyFouthButtonRectangle.x, this.buyFouthButtonRectangle.y, this.buyFouthButtonRectangle.width, this.buyFouthButtonRectangle.height);
			}
		}
	}
	
	/**
	 * Draws the use panel, then the cancel button when showCancel is true, then the use button.
	 * useAlpha matters only for the unpressed use button, whose tint it sets.
	 */
	public void DrawingAllUseDialog(SpriteBatch spriteBatch, float useAlpha, NumberClass num)
	{
		if(this.useBackgroundTextureRegion != null && this.useBackgroudRectangle != null)
		{
			spriteBatch.draw(this.useBackgroundTextureRegion, this.useBackgroudRectangle.x, this.useBackgroudRectangle.y, this.useBackgroudRectangle.width, this.useBackgroudRectangle.height);
		}
		
		if(showCancel == true)
		{
			if(this.isUseCancelButtonTouchDown == true && this.useCancelButtonRectangle != null)
			{
				tempWidth = this.useCancelButtonRectangle.width * 0.85F;
				
				tempHeight = this.useCancelButtonRectangle.height * 0.85F;
				
				tempX = this.useCancelButtonRectangle.x + this.useCancelButtonRectangle.width / 2.0F - tempWidth / 2.0F;
				
				tempY = this.useCancelButtonRectangle.y + this.useCancelButtonRectangle.height / 2.0F - tempHeight / 2.0F;
				
				if(this.cancelButtonTextureRegion != null)
				{
					spriteBatch.draw(this.cancelButtonTextureRegion, tempX, tempY, tempWidth, tempHeight);
				}
			}
			else
			{
				if(this.cancelButtonTextureRegion != null && this.useCancelButtonRectangle != null)
				{
					spriteBatch.draw(this.cancelButtonTextureRegion, this.useCancelButtonRectangle.x, this.useCancelButtonRectangle.y, this.useCancelButtonRectangle.width, this.useCancelButtonRectangle.height);
				}
			}
		}
		
		// A pressed use button is drawn with the batch's current color, so it is not grayed even
		// when canUse is false or gray is set.
		if(this.isUseUseButtonTouchDown == true && this.useUseButtonRectangle != null)
		{
			tempWidth = this.useUseButtonRectangle.width * 0.85F;
			
			tempHeight = this.useUseButtonRectangle.height * 0.85F;
			
			tempX = this.useUseButtonRectangle.x + this.useUseButtonRectangle.width / 2.0F - tempWidth / 2.0F;
			
			tempY = this.useUseButtonRectangle.y + this.useUseButtonRectangle.height / 2.0F - tempHeight / 2.0F;
			
			if(this.useUseButtonTextureRegion != null)
			{
				spriteBatch.draw(this.useUseButtonTextureRegion, tempX, tempY, tempWidth, tempHeight);
			}
		}
		else
		{
			if(this.useUseButtonTextureRegion != null && this.useUseButtonRectangle != null)
			{
				// The 0.45 factor darkens the button while keeping the fade alpha. The batch is
				// then reset to opaque white, and anything drawn later in the same frame inherits
				// that color.
				if(this.canUse == true && !isGray())
				    spriteBatch.setColor(1.0F, 1.0F, 1.0F, useAlpha);
				else
					spriteBatch.setColor(0.45F, 0.45F, 0.45F, useAlpha);
				spriteBatch.draw(this.useUseButtonTextureRegion, this.useUseButtonRectangle.x, this.useUseButtonRectangle.y, this.useUseButtonRectangle.width, this.useUseButtonRectangle.height);
				spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			}
		}
	}
}
