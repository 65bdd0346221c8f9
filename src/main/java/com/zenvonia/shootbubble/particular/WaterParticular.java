/*
 * Plays a water-bubble burst centred on the inherited x, y, driven by the deltaTime the caller
 * passes each frame. The first draw call sets an upward speed and plays the explosion sound. Later
 * calls add elapsed milliseconds and pick one of five 60 ms phases: first a shrinking bottom
 * image, then four stage images in turn. After the last phase it flags completion and resets its
 * counters, and Init restores the starting state for another run.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

public class WaterParticular extends SingleParticular//水柱爆炸的特效类
{
	private float tempWidth;
	private float tempHeight;
	
	private boolean isFirstShow = true;
	
	/**
	 * Length of each of the five phases in milliseconds, so the whole burst lasts 300 ms of
	 * accumulated delta time.
	 */
	private final long SHOW_TIME = 60;
	private boolean hasComplete = false;
	/**
	 * Milliseconds accumulated from deltaTime; the cast to long drops any fraction of a
	 * millisecond on each frame.
	 */
	private long usedTime = 0;

	public WaterParticular()
	{
		
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	
	@Override
	public void Init()
	{
		// Restores the starting state so the same instance can play again from the beginning.
		isFirstShow = true;
		hasComplete = false;
		usedTime = 0;
	}
	
	public void DrawWaterParticular(SpriteBatch spritebatch, float deltaTime, TextureRegion imageBottom, final TextureRegion[] imageStage)
	{
		// The first call after Init or after completion sets the speed and plays the sound, but
		// draws nothing and adds no time.
		if (isFirstShow)
		{
			//设置水柱的垂直移动速度
			SetSpeedXY(0.0f, 50.0f);
			isFirstShow = false;
			//播放水柱爆炸声音
			PlayWaterBubbleExplosion();
		}
		else
		{
			usedTime = (long) ((float)usedTime + deltaTime * 1000.0f);
			
			//底部
			if ((usedTime >= 0) && (usedTime < (SHOW_TIME * 1)) && (imageBottom != null))
			{
				// The image shrinks from half size to 40 percent over the phase; e.g. at 30 ms the
				// factor is 0.5 * (1 - 0.1) = 0.45.
				tempWidth = imageBottom.getRegionWidth() * 0.5f * (1 - ((float)usedTime * 0.2f / (float)SHOW_TIME));
				tempHeight = imageBottom.getRegionHeight() * 0.5f * (1 - ((float)usedTime * 0.2f / (float)SHOW_TIME));
				
				if ((tempWidth > 0.0f) && (tempHeight > 0.0f))
				{
					spritebatch.draw(imageBottom,
							x - tempWidth / 2,
							y - tempHeight / 2,
							tempWidth,
							tempHeight);
				}
			}
			else if ((usedTime >= (SHOW_TIME * 1)) && (usedTime < ((SHOW_TIME * 2))))
			{
				// Each stage frame is drawn only if the array holds it; a short or null array
				// leaves that phase blank while time still advances.
				if ((imageStage != null) && (imageStage.length >= 1) && (imageStage[0] != null))
				{
					tempWidth = imageStage[0].getRegionWidth();
					tempHeight = imageStage[0].getRegionHeight();
					
					spritebatch.draw(imageStage[0],
							x - tempWidth / 2,
							y - tempHeight / 2,
							tempWidth,
							tempHeight);
				}
			}
			else if (usedTime >= (SHOW_TIME * 2) && (usedTime < (SHOW_TIME * 3)))
			{
				if ((imageStage != null) && (imageStage.length >= 2) && (imageStage[1] != null))
				{
					// Stages after the first are drawn at 85 percent of their region size, centred
					// on x, y.
					tempWidth = imageStage[1].getRegionWidth() * 0.85f;
					tempHeight = imageStage[1].getRegionHeight() * 0.85f;
					
					spritebatch.draw(imageStage[1],
							x - tempWidth / 2,
							y - tempHeight / 2,
							tempWidth,
							tempHeight);
				}
			}
			else if (usedTime >= (SHOW_TIME * 3) && (usedTime < (SHOW_TIME * 4)))
			{
				if ((imageStage != null) && (imageStage.length >= 3) && (imageStage[2] != null))
				{
					tempWidth = imageStage[2].getRegionWidth() * 0.85f;
					tempHeight = imageStage[2].getRegionHeight() * 0.85f;
					
					spritebatch.draw(imageStage[2],
							x - tempWidth / 2,
							y - tempHeight / 2,
							tempWidth,
							tempHeight);
				}
			}
			else if (usedTime >= (SHOW_TIME * 4) && (usedTime < (SHOW_TIME * 5)))
			{
				if ((imageStage != null) && (imageStage.length >= 4) && (imageStage[3] != null))
				{
					tempWidth = imageStage[3].getRegionWidth() * 0.85f;
					tempHeight = imageStage[3].getRegionHeight() * 0.85f;
					
					spritebatch.draw(imageStage[3],
							x - tempWidth / 2,
							y - tempHeight / 2,
							tempWidth,
							tempHeight);
				}
			}
			else
			{
				// Resetting usedTime and isFirstShow means a further draw call restarts the
				// sequence and plays the sound again.
				usedTime = 0;
				hasComplete = true;
				isFirstShow = true;
			}
		}
	}
	
	/**
	 * 水柱爆炸声
	 */
	public void PlayWaterBubbleExplosion()
	{
		// The sound plays only once the asset manager exists and has loaded it; otherwise the
		// burst runs silently.
		if ((ShootBubbleGame.loadingScreen != null) && (ShootBubbleGame.loadingScreen.GetAssetsManager() != null) && 
			ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.water_bubble_explosion))
		{
			final Sound currentSound = ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.water_bubble_explosion, Sound.class);
    		ShootBubbleSound.PlaySoundAtOnceByTime(currentSound);
		}
	}
}
