/*
 * Draws a short bubble-pop animation at a bubble's centre and plays a disappear sound. Like the
 * other effects, the first call to DrawExplosionParticular only plays the sound; later calls turn
 * the elapsed milliseconds into a frame index, one step per 40 ms. The first two steps are tinted
 * with a colour table chosen by the bubble colour, and each texture region is placed using its own
 * offset in offsetXY. When the index reaches the last frame, hasComplete becomes true and the time
 * and sound flag reset. The code here only ever sets hasComplete to true, so starting a new run
 * requires SetHasComplete(false).
 */
package com.zenvonia.shootbubble.particular;

import android.graphics.PointF;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.configuration.GameScreenConfiguration;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

public class ExplosionParticular extends SingleParticular
{
	private final int BUBBLE_EXPLOSION_FRAME_COUNT = 5;          //气泡爆炸的帧数
	
	/**
	 * Milliseconds for each index step. The run ends once the index reaches 4, that is at 160 ms
	 * of accumulated time.
	 */
	private int SHOW_TIME = 40;
	private int color = -1;                                      //气泡颜色
	
	private long explosionUsedTime = 0;                          //气泡爆炸使用过的时间

	/**
	 * Starts as true, and Init also sets it to true, so the object reads as finished until a
	 * caller clears the flag.
	 */
	private boolean hasComplete = true;
	
	private float  centerX;
	private float  centerY;
	private int index;
	private boolean firstUsed = true;
	
	/**
	 * This holds one offset per frame, added to the centre to get the drawing corner of that
	 * frame's region. Frame 3's offset is (−53, −55.5), so at centre (200, 300) that frame is
	 * drawn from (147, 244.5).
	 */
	private final PointF[] offsetXY =
	{
		new PointF(-21.2f,-19.2f),
		new PointF(-26.5f,-27.3f),
		new PointF(-24.3f,-26.0f),
		new PointF(-53.0f,-55.5f),
		new PointF(-54.0f,-51.0f),
	};
	
	@Override
	public void Init() 
	{
		color = -1;

		hasComplete = true;
		explosionUsedTime = 0;
		firstUsed = true;
	}
	
	public long GetExplosionUsedTime()
	{
		return explosionUsedTime;
	}
	
	public void SetExplosionUsedTime(long explosionUsedTime)
	{
		this.explosionUsedTime = explosionUsedTime;
	}
	
	public void SetColor(int color)
	{
		this.color = color;
	}
	
	public void SetCenterXY(float centerX,float centerY)
	{
		this.centerX = centerX;
		this.centerY = centerY;
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	
	public void SetHasComplete(boolean hasComplete)
	{
		this.hasComplete = hasComplete;
	}
	
	public void DrawExplosionParticular(SpriteBatch spriteBatch,float delta,TextureRegion[] textureRegionArray)
	{
		// The first call after a reset only plays the sound and draws nothing. Drawing begins on
		// the next call.
		if(firstUsed)
		{
			firstUsed = false;
			PlayBubbleDisappear();
		}
		else
		{
			explosionUsedTime += (delta + 0.000f) * 1000;
			// Integer division maps time to a step: 0–39 ms gives 0, 40–79 gives 1, and 95 ms
			// gives 2.
			index = (int)(explosionUsedTime / SHOW_TIME);
			
			//当爆炸帧数小于2帧的时候
			if(index < 2)
			{
				//按气泡颜色设置绘制颜色
				switch (color) 
				{
					// Colours 0..6 pick a tint table, used only for indices 0 and 1. Any other
					// colour, such as the initial -1, leaves the batch colour unchanged.
					case 0: 
					{
						if(index >= 0 && index < GameScreenConfiguration.redColor.length)
						{
							spriteBatch.setColor(GameScreenConfiguration.redColor[index].r,
									GameScreenConfiguration.redColor[index].g,
									GameScreenConfiguration.redColor[index].b,
									GameScreenConfiguration.redColor[index].a);
						}
						break;
					}
					case 1: 
					{
						if(index >= 0 && index < GameScreenConfiguration.orangeColor.length)
						{
							spriteBatch.setColor(GameScreenConfiguration.orangeColor[index].r,
									GameScreenConfiguration.orangeColor[index].g,
									GameScreenConfiguration.orangeColor[index].b,
									GameScreenConfiguration.orangeColor[index].a);
						}
						break;
					}
					case 2: 
					{
						if(index >= 0 && index < GameScreenConfiguration.yellowColor.length)
						{
							spriteBatch.setColor(GameScreenConfiguration.yellowColor[index].r,
									GameScreenConfiguration.yellowColor[index].g,
									GameScreenConfiguration.yellowColor[index].b,
									GameScreenConfiguration.yellowColor[index].a);
						}
						break;
					}
					case 3: 
					{
						if(index >= 0 && index < GameScreenConfiguration.greenColor.length)
						{
							spriteBatch.setColor(GameScreenConfiguration.greenColor[index].r,
									GameScreenConfiguration.greenColor[index].g,
									GameScreenConfiguration.greenColor[index].b,
									GameScreenConfiguration.greenColor[index].a);
						}
						break;
					}
					case 4: 
					{
						if(index >= 0 && index < GameScreenConfiguration.blueColor.length)
						{
							spriteBatch.setColor(GameScreenConfiguration.blueColor[index].r,
									GameScreenConfiguration.blueColor[index].g,
									GameScreenConfiguration.blueColor[index].b,
									GameScreenConfiguration.blueColor[index].a);
						}
						break;
					}
					case 5: 
					{
						if(index >= 0 && index < GameScreenConfiguration.qingColor.length)
						{
							spriteBatch.setColor(GameScreenConfiguration.qingColor[index].r,
									GameScreenConfiguration.qingColor[index].g,
									GameScreenConfiguration.qingColor[index].b,
									GameScreenConfiguration.qingColor[index].a);
						}
						break;
					}
					case 6: 
					{
						if(index >= 0 && index < GameScreenConfiguration.purpleColor.length)
						{
							spriteBatch.setColor(GameScreenConfiguration.purpleColor[index].r,
									GameScreenConfiguration.purpleColor[index].g,
									GameScreenConfiguration.purpleColor[index].b,
									GameScreenConfiguration.purpleColor[index].a);
						}
						break;
					}

					default:
						break;
				}
			}
		
			//第1帧 第2帧
			if(index == 0 && index + 1 < BUBBLE_EXPLOSION_FRAME_COUNT)
			{
				// At step 0, frame 0 is drawn at 80% size beneath frame 1 at full size. Both use
				// the tint set above.
				if(textureRegionArray != null && index >= 0 && index < textureRegionArray.length)
				{
					if(offsetXY != null && index < offsetXY.length && offsetXY[index] != null && textureRegionArray[index] != null)
					{
						spriteBatch.draw(textureRegionArray[index], centerX + offsetXY[index].x, centerY + offsetXY[index].y, textureRegionArray[index].getRegionWidth() * 0.8f,textureRegionArray[index].getRegionHeight() * 0.8f);
					}
				}
			
				if(textureRegionArray != null && index + 1 >= 0 && index + 1 < textureRegionArray.length)
				{
					if(offsetXY != null && index + 1 < offsetXY.length && offsetXY[index + 1] != null && textureRegionArray[index + 1] != null)
					{
						spriteBatch.draw(textureRegionArray[index + 1], centerX + offsetXY[index + 1].x, centerY + offsetXY[index + 1].y, textureRegionArray[index + 1].getRegionWidth(),textureRegionArray[index + 1].getRegionHeight());
					}
				}
			}
			//绘制下一帧
			else if(index != 0 && index + 1 < BUBBLE_EXPLOSION_FRAME_COUNT)
			{
				// Steps 1 to 3 show frame index + 1, so step 2 (for example 95 ms) draws frame 3.
				// Only step 1 is still tinted.
				if(textureRegionArray != null && index + 1 >= 0 && index + 1 < textureRegionArray.length)
				{
					if(offsetXY != null && index + 1 < offsetXY.length && offsetXY[index + 1] != null && textureRegionArray[index + 1] != null)
					{
						spriteBatch.draw(textureRegionArray[index + 1], centerX + offsetXY[index + 1].x, centerY + offsetXY[index + 1].y, textureRegionArray[index + 1].getRegionWidth(),textureRegionArray[index + 1].getRegionHeight());
					}
				}
			}
			// The batch colour is reset to white after each call, so the tint does not carry over
			// to other sprites.
			spriteBatch.setColor(1, 1, 1, 1);
			
			//如果当前已经是最后1帧了，说明爆炸结束了
			if(index + 1 >= BUBBLE_EXPLOSION_FRAME_COUNT)
			{
				// Step 4 or later means frame 4 would be the next one, so the run ends here
				// without drawing it.
				hasComplete = true;
				explosionUsedTime = 0;
				firstUsed = true;
			}
		}
	}
	
	/**
	 * 播放气泡消失的音效
	 */
	public void PlayBubbleDisappear()
	{
		// This uses PlaySound, unlike the other effects, and only plays once the asset manager
		// reports the sound loaded.
		if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
		ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.bubble_disappear))
		{
			ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.bubble_disappear, Sound.class));
		}	
	}
}
