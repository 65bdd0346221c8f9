/*
 * Animates a star that pops in, holds, then rises and fades, centred at x 240 and y 574, and plays
 * the level-up sound on its first call. DrawLevelUpStarParticular is called each frame. Elapsed
 * milliseconds become a 40 ms frame index, and the index selects one of three phases whose bounds
 * are multiples of the ten-entry showRate table. Init rearms it for another run.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

// 升级星星粒子
public class LevelUpStarParticular extends SingleParticular{

	
	private final int SHOW_FRAME = 2;
	
	private int index;
	private float rate;
	/**
	 * Base height; the star's centre is drawn 74 px above it.
	 */
	private final float POSITION_Y = 500;
	
	// 每帧的缩放比例
	private final float[] showRate = new float[]{
			0.5f ,
			0.58f,
			0.66f,
			0.74f,
			0.82f,
			0.9f,
			0.98f,
			1.06f,
			1.09f,
			1.04f
			
	};
	private boolean hasComplete;
	/**
	 * Milliseconds since the first drawn call, accumulated from delta.
	 */
	private long usedTime;
	/**
	 * Fade for the rise phase, stepped per drawn call rather than per millisecond.
	 */
	private float levelUpAlpha;
	private boolean firstShow;
	
	public LevelUpStarParticular(){
		hasComplete = false;
		usedTime = 0l;
		levelUpAlpha = 1.0f;
		firstShow = true;
	}
	
	/**
	 * Resets completion, time, fade and firstShow, so the next draw replays the sound and the
	 * animation from frame 0.
	 */
	public void Init()
	{
		hasComplete = false;
		usedTime = 0l;
		levelUpAlpha = 1.0f;
		firstShow = true;
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	public void SetHasComplete(boolean hasComplete)
	{
		this.hasComplete = hasComplete;
	}
	
	/**
	 * The first call after a reset only plays the sound; drawing starts on the next call.
	 */
	public void DrawLevelUpStarParticular(SpriteBatch spriteBatch,float delta,TextureRegion textureRegion)
	{
		if(firstShow == true)
		{
			firstShow = false;
			PlayLevelUp();
		}
		else 
		{
			usedTime += 1000f*delta;
			
			// 每40毫秒一帧
			index = (int) (usedTime/40);
			
			
			// Frames 0 to 9 (0 to 399 ms) scale the region by showRate; frame 7, at 280 ms, draws
			// it at 1.06 times size before it settles back.
			if(showRate != null && index >= 0 && index < showRate.length && textureRegion!=null)
			{
				// 开头的放大阶段
				width = textureRegion.getRegionWidth() * showRate[index];
				height = textureRegion.getRegionHeight() * showRate[index];
				// Writes the inherited width, height, x and y so that the scaled star stays
				// centred on (240, 574).
				x = 240 - width/2;
				y = POSITION_Y + 74 - height/2;
				spriteBatch.draw(textureRegion, x, y,width,height);
			}
			
			// Frames 10 to 14 (400 to 599 ms) hold the star at its natural size; integer halving
			// rounds the offset down for odd region sizes.
			if(showRate != null && (index - showRate.length) >= 0 
					&& (index - showRate.length) < (showRate.length*0.5f) && textureRegion!=null)
			{
				spriteBatch.draw(textureRegion, 240 - textureRegion.getRegionWidth()/2, POSITION_Y + 74 - textureRegion.getRegionHeight()/2,
						textureRegion.getRegionWidth(),textureRegion.getRegionHeight());
			}
			
			// Frames 15 to 31 (600 to 1279 ms) lift and fade the star.
			if(showRate != null && (index - showRate.length) >= (showRate.length*0.5f) 
					&& (index - showRate.length) < (showRate.length*2.2f))
			{
					// 上移并淡出
					if(textureRegion!=null)
					{
						spriteBatch.setColor(1f, 1f, 1f, levelUpAlpha);
						// rate runs from 0 at frame 15 to 16/17 at frame 31, lifting the star by
						// up to about 28 px.
						rate = ((index - showRate.length*1.5f)/(showRate.length*1.7f));
						spriteBatch.draw(textureRegion, 240 - textureRegion.getRegionWidth()/2, POSITION_Y + 30*rate + 74 - textureRegion.getRegionHeight()/2,
								textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
						spriteBatch.setColor(1f, 1f, 1f, 1f);
					}
					
					// Each drawn call removes 1/34 of full alpha, so about 34 calls reach 0
					// whatever the frame rate; the result is clamped to [0, 1].
					levelUpAlpha = levelUpAlpha - (1f/(showRate.length*3.4f));
					if(levelUpAlpha <= 0)
					{
						levelUpAlpha = 0;
					}
					
					if(levelUpAlpha >= 1)
					{
						levelUpAlpha = 1;
					}
			}
			
			// At frame 32 (1280 ms) it reports completion and rearms firstShow and the alpha;
			// usedTime and hasComplete are left for Init to reset.
			if(index >= showRate.length * 3.2f)
			{
				hasComplete = true;
				levelUpAlpha = 1;
				firstShow = true;
			}
		}
	}
	
	public void PlayLevelUp()
	{
		// 播放升级声音
		if(ShootBubbleGame.loadingScreen!=null
				&&ShootBubbleGame.loadingScreen.GetAssetsManager()!=null
				&&ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.level_up))
		{
			// The sound plays only when the loading screen, its asset manager and the loaded
			// level-up sound all exist.
			ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.level_up,Sound.class));
		}
	}
}
