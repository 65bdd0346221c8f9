/*
 * Shows a combo banner and the points it earned, timed from the frame deltas passed to
 * DrawComboParticular. The caller sets the centre, combo count and scores, then calls the draw
 * method every frame until GetHasComplete returns true. The banner has two rows: the top row is
 * two combo images followed by the combo count, and the row 15 px lower is a score label followed
 * by the score at half scale. The banner stays hidden at first, then grows, holds at full size
 * while a sound keyed to the combo count plays, and finally rises and fades before the state
 * resets.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.font.NumberClass.HAlignment;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

public class ComboParticular extends SingleParticular
{
	/**
	 * This is the base phase length in milliseconds: hidden for 0–200, growing for 200–600,
	 * holding for 600–800, rising and fading for 800–2000, then resetting.
	 */
	private final int SHOW_TIME = 200;
	
	private float centerX = 0;
	private float centerY = 0;
	
	private int comboCount = 0;        //连击数
	private long scores = 0;           //当前连击获得的积分
	
	private float totalWidth;          //连击总宽度
	private float bottomTotalWidth;    //连击积分总宽度
	private float beginX;
    private float widthScale;
    private float heightScale;
    
    private boolean firstShow = true;
    private boolean hasComplete = false;
    
    private float currentComboAlpha = 1.0f;
    
	private long usedTime = 0;         //已展示的时间
	
	@Override
	public void Init() 
	{
		super.Init();
		centerX = 0;
		centerY = 0;
		comboCount = 0;
		scores = 0;
		 
	    firstShow = true;
	    hasComplete = false;
	    currentComboAlpha = 1.0f;
		usedTime = 0;
	}
	
	public void SetCenterXY(float centerX,float centerY)
	{
		this.centerX = centerX;
		this.centerY = centerY;
		
		// Only x is clamped, into [90, 390]. For example, a combo at x = 20 is shown at 90 and one
		// at x = 450 at 390; y is used exactly as given.
		if(centerX >= 390 )
		{
			this.centerX = 390;
		}
		
		else if(centerX <= 90 )
		{
			this.centerX = 90;
		}
	}
	
	public void SetComboCount(int comboCount)
	{
		this.comboCount = comboCount;
	}
	
	public void SetScores(long scores)
	{
		this.scores = scores;
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	
	public void DrawComboParticular(SpriteBatch spriteBatch,TextureRegion combo1,TextureRegion combo2,NumberClass numberClass,TextureRegion getScores,float delta)
	{
		// The float sum is truncated to long on each frame, so sub-millisecond parts of delta are
		// dropped.
		usedTime += (delta + 0.000f) * 1000;
		
        // In the first 200 ms nothing is drawn.
        if(usedTime >= 0 && usedTime < SHOW_TIME)
        {

        }
        else if(usedTime >= SHOW_TIME && usedTime < 3 * SHOW_TIME)
        {
            // The scale grows by 0.0025 per millisecond, from 0 at 200 ms to just under 1 before
            // 600 ms. At usedTime 400 both scales are 0.5.
            widthScale = (usedTime - SHOW_TIME) * 0.0025f;
            heightScale = (usedTime - SHOW_TIME) * 0.0025f;
            
            if(widthScale < 0)
            {
                widthScale = 0.1f;
            }

            if(heightScale < 0)
            {
                heightScale = 0.1f;
            }
            
            if(combo1 != null && combo2 != null && numberClass != null)
            {
                // The row width is the scaled sum of the two images and the number's width, and
                // beginX centres the row on centerX. The pieces are then placed left to right from
                // beginX, each shifted by the scaled widths of the pieces before it.
                totalWidth = widthScale * (numberClass.GetNumberWidth(comboCount) + combo1.getRegionWidth() + combo2.getRegionWidth());
                beginX = centerX - totalWidth / 2;
                
                spriteBatch.setColor(Color.WHITE);
                spriteBatch.draw(combo1, beginX,centerY - 30,widthScale * combo1.getRegionWidth(),heightScale * combo1.getRegionHeight());
                spriteBatch.draw(combo2, beginX + widthScale * combo1.getRegionWidth(),centerY - 30,widthScale * combo2.getRegionWidth(),heightScale * combo2.getRegionHeight());

                numberClass.SetRGB(1.0f, 1.0f, 1.0f, 1.0f);
                numberClass.SetScale(widthScale, heightScale);
                numberClass.ClearNumberArray();
                // The number is drawn just after combo2, on the same baseline as the images. Each
                // number draw sits between two ClearNumberArray calls, so each number is drawn on
                // its own.
                numberClass.DrawWrappedNotWithAlpha(spriteBatch,comboCount,beginX + widthScale * (combo1.getRegionWidth() + combo2.getRegionWidth()),centerY - 30,95,HAlignment.LEFT);
                numberClass.ClearNumberArray();
            }
            
            if(getScores != null && numberClass != null)
            {
                // The lower row is centred separately, so its width can differ from the combo
                // row's.
                bottomTotalWidth = widthScale * (numberClass.GetNumberWidth(scores) + getScores.getRegionWidth());
                beginX = centerX - bottomTotalWidth / 2;
                
                spriteBatch.setColor(Color.WHITE);
                spriteBatch.draw(getScores, beginX,centerY - 30 - 15,widthScale * getScores.getRegionWidth(),widthScale * getScores.getRegionHeight());
                
                numberClass.SetRGB(1.0f, 1.0f, 1.0f, 1.0f);
                // The score number is drawn at half the current growth scale, which keeps it at
                // half the size of the combo number throughout.
                numberClass.SetScale(widthScale * 0.5f, widthScale * 0.5f);
                numberClass.ClearNumberArray();
                numberClass.DrawWrappedNotWithAlpha(spriteBatch,scores,beginX + widthScale * getScores.getRegionWidth(),centerY - 30 - 15,95,HAlignment.LEFT);
                numberClass.ClearNumberArray();
            }
        }
        else if(usedTime >= 3 * SHOW_TIME && usedTime < 4 * SHOW_TIME)
        {
        	// From 600 to 800 ms both rows are drawn at full pixel size, with the same layout as
        	// the growth phase.
        	if(combo1 != null && combo2 != null && numberClass != null)
        	{
        		totalWidth = numberClass.GetNumberWidth(comboCount) + combo1.getRegionWidth() + combo2.getRegionWidth();
        		beginX = centerX - totalWidth / 2;
            
        		spriteBatch.setColor(Color.WHITE);
        		spriteBatch.draw(combo1, beginX,centerY - 30,combo1.getRegionWidth(),combo1.getRegionHeight());
        		spriteBatch.draw(combo2, beginX + combo1.getRegionWidth(),centerY - 30,combo2.getRegionWidth(),combo2.getRegionHeight());

        		numberClass.SetScale(1.0f,1.0f);
        		numberClass.SetRGB(1.0f, 1.0f, 1.0f, 1.0f);
        		numberClass.ClearNumberArray();
        		numberClass.DrawWrappedNotWithAlpha(spriteBatch,comboCount,beginX + combo1.getRegionWidth() + combo2.getRegionWidth(),centerY - 30,95,HAlignment.LEFT);
        		numberClass.ClearNumberArray();
        	}
            
            if(getScores != null && numberClass != null)
            {
	            bottomTotalWidth =  numberClass.GetNumberWidth(scores) + getScores.getRegionWidth();
	            beginX = centerX - bottomTotalWidth / 2;
	            
	            spriteBatch.setColor(Color.WHITE);
	            spriteBatch.draw(getScores, beginX,centerY - 30 - 15,getScores.getRegionWidth(),getScores.getRegionHeight());
	
	            numberClass.SetScale(0.5f,0.5f);
	            numberClass.SetRGB(1.0f, 1.0f, 1.0f, 1.0f);
	            numberClass.ClearNumberArray();
            	numberClass.DrawWrappedNotWithAlpha(spriteBatch,scores,beginX + getScores.getRegionWidth(),centerY - 30 - 15,95,HAlignment.LEFT);
            	numberClass.ClearNumberArray();
            }

            //播放音效
            if(firstShow)
            {
            	PlayCombosSound();
            	firstShow = false;
            }
        }
        else if(usedTime >= 4 * SHOW_TIME && usedTime < 10 * SHOW_TIME)
        {
        	// From 800 to 2000 ms both rows rise and fade. The clamp keeps alpha from going below
        	// zero.
        	if(combo1 != null && combo2 != null && numberClass != null)
        	{
        		totalWidth = numberClass.GetNumberWidth(comboCount) + combo1.getRegionWidth() + combo2.getRegionWidth();
        		beginX = centerX - totalWidth / 2;
            
        		if(currentComboAlpha <= 0.0f)
        		{
        			currentComboAlpha = 0.0f;
        		}
        		
        		spriteBatch.setColor(1.0f, 1.0f, 1.0f, currentComboAlpha);
        		// Both rows move up by 0.024 px per millisecond, so they have risen about 28.8 px
        		// by 2000 ms.
        		spriteBatch.draw(combo1, beginX,centerY - 30 + 0.024f * (usedTime - 4 * SHOW_TIME),combo1.getRegionWidth(),combo1.getRegionHeight());
        		spriteBatch.draw(combo2, beginX + combo1.getRegionWidth(),centerY - 30 + 0.024f * (usedTime - 4 * SHOW_TIME),combo2.getRegionWidth(),combo2.getRegionHeight());

        		numberClass.SetScale(1.0f,1.0f);
        		numberClass.SetRGB(1.0f, 1.0f, 1.0f, currentComboAlpha);
        		numberClass.ClearNumberArray();
        		numberClass.DrawWrappedNotWithAlpha(spriteBatch,comboCount,beginX + combo1.getRegionWidth() + combo2.getRegionWidth(),centerY - 30 + 0.024f * (usedTime - 4 * SHOW_TIME),95,HAlignment.LEFT);
        		numberClass.ClearNumberArray();
        	}
            
            if(getScores != null && numberClass != null)
            {
	            bottomTotalWidth =  numberClass.GetNumberWidth(scores) + getScores.getRegionWidth();
	            beginX = centerX - bottomTotalWidth / 2;
	            
	            if(currentComboAlpha <= 0)
	            {
	            	currentComboAlpha = 0.0f;
	            }
	            
	            spriteBatch.setColor(1.0f, 1.0f, 1.0f,currentComboAlpha);
	            spriteBatch.draw(getScores, beginX,centerY - 30 - 15 + 0.024f * (usedTime - 4 * SHOW_TIME),getScores.getRegionWidth(),getScores.getRegionHeight());
	            
	            numberClass.SetScale(0.5f,0.5f);
	            numberClass.SetRGB(1.0f, 1.0f, 1.0f, currentComboAlpha);
	            numberClass.ClearNumberArray();
	            numberClass.DrawWrappedNotWithAlpha(spriteBatch,scores,beginX + getScores.getRegionWidth(),centerY - 30 - 15 + 0.024f * (usedTime - 4 * SHOW_TIME),95,HAlignment.LEFT);
	            numberClass.ClearNumberArray();
            
	            // The batch and number tint go back to opaque white so that later drawing is not
	            // left faded.
	            spriteBatch.setColor(1.0f, 1.0f, 1.0f,1.0f);
	            numberClass.SetRGB(1.0f, 1.0f, 1.0f, 1.0f);
            }
            
            // The alpha is computed after drawing, so each frame uses the value from the frame
            // before. At usedTime 1400 it becomes 1 − 600 / 1200 = 0.5, and it reaches 0 at 2000
            // ms.
            currentComboAlpha = 1.0f - (usedTime - 4 * SHOW_TIME) * 1.0f / 1200;
        }
        
        // At 2000 ms the run ends: time, sound flag and alpha are reset so the object can be
        // reused, and hasComplete stays true until Init clears it.
        if(usedTime >= 10 * SHOW_TIME)
        {
        	usedTime = 0;
        	hasComplete = true;
        	firstShow = true;
        	currentComboAlpha = 1.0f;
        }
	}

	public void PlayCombosSound()
	{
		// Combo counts 2, 3, 4 and 5 each pick their own sound, and any count of 6 or more shares
		// the last one. Counts below 2 play nothing, and each sound plays only if its asset has
		// finished loading.
		if(comboCount == 2)
		{
			//两连击
			if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
			ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.combo_first))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.combo_first, Sound.class));
			}
		}
		else if(comboCount == 3)
		{
			//三连击
			if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
			ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.combo_second))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.combo_second, Sound.class));
			}
		}
		else if(comboCount == 4)
		{
			//四连击
			if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
			ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.combo_third))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.combo_third, Sound.class));
			}
		}
		else if(comboCount == 5)
		{
			//五连击
			if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
			ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.combo_fouth))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.combo_fouth, Sound.class));
			}
		}
		else if(comboCount >= 6)
		{
			//六连击及以上
			if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
			ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.combo_fifth))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.combo_fifth, Sound.class));
			}
		}
	}
}
