/*
 * Plays a seven-frame bomb animation centred on a point, with an explosion sound at the start.
 * After Init, or after a finished run, the first call to DrawBombParticular only plays the sound.
 * Later calls add the frame time to usedTime and show one of seven texture regions for 70 ms each.
 * After 490 ms the run resets and hasComplete turns true, which callers read through
 * GetHasComplete.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

public class BombParticular extends SingleParticular
{
	/**
	 * Each of the seven frames stays on screen for this many milliseconds, so a full run lasts 7 *
	 * 70 = 490 ms.
	 */
	private final int SHOW_TIME = 70;
	
	private float width;
	private float height;
	private float x;
	private float y;
	
	private float centerX = 0;
	private float centerY = 0;
	
	private long usedTime = 0;         //已使用时间
	private boolean hasComplete = false;     //爆炸是否完成

	private boolean firstShow = true;
	
	@Override
	public void Init() 
	{
		centerX = 0;
		centerY = 0;
		usedTime = 0;
		hasComplete = false;
		firstShow = true;
	}
	
	public void SetUsedTime(long usedTime)
	{
		this.usedTime = usedTime;
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	
	public void SetHasComplete(boolean hasComplete)
	{
		this.hasComplete = hasComplete;
	}
	
	public void SetCenterXY(float centerX,float centerY)
	{
		this.centerX = centerX;
		this.centerY = centerY;
	}
	
	public void DrawBombParticular(SpriteBatch spriteBatch,TextureRegion[] textureRegionArray,float delta)
	{	
		if(firstShow)
		{
			firstShow = false;
			PlayBombExplosion();
		}
		else
		{
			// The compound assignment truncates to long, so any fraction of a millisecond is
			// dropped on every frame: a delta of 0.0166 s adds 16. Example: at usedTime 150 the
			// value falls in (140, 210], so frame 2 is drawn.
			usedTime += (delta + 0.000f) * 1000;
		
			if(usedTime > 0 && usedTime <= SHOW_TIME)
			{
				DrawBomoParticularTextureRegion(spriteBatch, textureRegionArray, 0);
			}
			else if(usedTime > 1 * SHOW_TIME && usedTime <= 2 * SHOW_TIME)
			{
				DrawBomoParticularTextureRegion(spriteBatch, textureRegionArray,1);
			}
			else if(usedTime > 2 * SHOW_TIME && usedTime <= 3 * SHOW_TIME)
			{
				DrawBomoParticularTextureRegion(spriteBatch, textureRegionArray,2);
			}
			else if(usedTime > 3 * SHOW_TIME && usedTime <= 4 * SHOW_TIME)
			{
				DrawBomoParticularTextureRegion(spriteBatch, textureRegionArray,3);
			}
			else if(usedTime > 4 * SHOW_TIME && usedTime <= 5 * SHOW_TIME)
			{
				DrawBomoParticularTextureRegion(spriteBatch, textureRegionArray,4);
			}
			else if(usedTime > 5 * SHOW_TIME && usedTime <= 6 * SHOW_TIME)
			{
				DrawBomoParticularTextureRegion(spriteBatch, textureRegionArray,5);
			}
			else if(usedTime > 6 * SHOW_TIME && usedTime <= 7 * SHOW_TIME)
			{
				DrawBomoParticularTextureRegion(spriteBatch, textureRegionArray,6);
			}
			
			// Resetting firstShow makes the next run start with the sound again, while hasComplete
			// stays true until Init or SetHasComplete clears it.
			if(usedTime > 7 * SHOW_TIME)
			{
				usedTime = 0;
				hasComplete = true;
				firstShow = true;
			}
		}
	}
	
	public void DrawBomoParticularTextureRegion(SpriteBatch spriteBatch,TextureRegion[] textureRegionArray,int index)
	{
		// A missing array, a missing region or an out-of-range index means nothing is drawn.
		// Otherwise the region keeps its pixel size and its middle sits on (centerX, centerY); a
		// 100x80 region centred at (200, 300) starts at (150, 260).
		if(textureRegionArray != null && index >= 0 && index < textureRegionArray.length && textureRegionArray[index] != null)
		{
			this.width = textureRegionArray[index].getRegionWidth();
			this.height = textureRegionArray[index].getRegionHeight();
			x = centerX - width / 2;
			y = centerY - height / 2;
			
			spriteBatch.draw(textureRegionArray[index], x, y, width, height);
		}
	}
	
	public void PlayBombExplosion()
	{
		// The sound plays only when the asset manager reports it loaded, so a call made earlier is
		// silent.
		if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.bomb_explosion))
		{
			ShootBubbleSound.PlaySoundAtOnceByTime(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.bomb_explosion, Sound.class));
		}
	}
}
