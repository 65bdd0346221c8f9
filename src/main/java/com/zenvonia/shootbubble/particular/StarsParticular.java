/*
 * Animates a burst of 15 stars around the inherited centre x, y over ten seconds. The first
 * DrawStarsParticular call runs InitParticular, which records the start time and gives each star a
 * random start point, outward velocity, fade cutoff and angle. Each later call measures the
 * elapsed milliseconds, draws the optional background, then moves every star along a straight
 * line. The stars shrink and fade as a shared alpha drops, and GetHasComplete turns true once the
 * time runs out.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 星星闪烁动画类
 * 动画开始时，为每颗星星随机设定起始位置、x 和 y 方向的移动速度、最小透明度和旋转角度，
 * 每次绘制时根据动画开始后经过的时间计算星星的位置，星星一边移动一边旋转，并逐渐变淡
 */
public class StarsParticular extends SingleParticular
{
	private TextureRegion textureRegion; //特效动画中需要显示的图片
	/**
	 * Set by InitParticular on the first draw call; every later elapsed time is measured from it
	 * in milliseconds.
	 */
	private long beginTime; //特效动画开始时间，就是第一次绘制这个特效时的系统时间
	private boolean firstShow = true; //记录当前特效动画是否是第一次显示
	/**
	 * Lifetime in milliseconds: the shared alpha falls linearly from 1 to 0 over these 10 seconds,
	 * after which nothing more is drawn.
	 */
	private final long SHOW_TIME = 10000; //特效最大存在的时间
	private boolean hasComplete = false;
	
	/**
	 * Declared before starsParticular so that the array initializer, run in textual order, sees 15
	 * rather than 0.
	 */
	private int starsCount = 15;
	/**
	 * Opacity and size factor shared by all stars; it is recomputed at the end of DrawStars, so
	 * each frame uses the value from the previous frame's time.
	 */
	private float starsAlpha = 1.0f;
	private TextureRegion starsBackgroundTextureRegion;
	
	/**
	 * 每颗星星的粒子数据
	 */
	private SingleParticular starsParticular[] = new SingleParticular[starsCount];

	public StarsParticular()
	{
		//初始化构造方法
		for (int i = 0; i < starsCount; i++)
		{
			starsParticular[i] = new SingleParticular();
		}
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	
	public void SetTextureRegion(TextureRegion textureRegion)
	{
		this.textureRegion = textureRegion;
	}
	
	public void SetStarsBackgroundTextureRegion(TextureRegion starsBackgroundTextureRegion)
	{
		this.starsBackgroundTextureRegion = starsBackgroundTextureRegion;
	}
	
	public void DrawStarsParticular(SpriteBatch spriteBatch)
	{
		// The first call only records the start time and scatters the stars; nothing is drawn
		// until the next call.
		if (firstShow)
		{
			InitParticular();
		}
		else
		{
			long nowTime = System.currentTimeMillis();
			long addTime = nowTime - beginTime;
			// A negative difference, from a clock that moved backwards, also ends the effect.
			if (addTime >= 0 && addTime < SHOW_TIME)
			{
				DrawStarsBackground(spriteBatch);
				DrawStars(addTime, spriteBatch);
			}
			else
			{
				hasComplete = true;
			}
		}
	}
	
	public void DrawStarsBackground(SpriteBatch spriteBatch)
	{
		if (starsBackgroundTextureRegion != null)
		{
			float currentTextureWidth = starsBackgroundTextureRegion.getRegionWidth();
			float currentTextureHeight = starsBackgroundTextureRegion.getRegionHeight();
			
			// Subtracting half the region size centres the background on the effect's x, y.
			float drawPositionX = x - currentTextureWidth / 2;
			float drawPositionY = y - currentTextureHeight / 2;
			
			spriteBatch.draw(starsBackgroundTextureRegion, drawPositionX, drawPositionY, currentTextureWidth, currentTextureHeight);
		}
	}
	
	public void DrawStars(long time, SpriteBatch spriteBatch)
	{
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, starsAlpha);
		
		float beginX = 0.0f;
		float beginY = 0.0f;
		float speedX = 0.0f;
		float speedY = 0.0f;
		float drawX = 0.0f;
		float drawY = 0.0f;
		float useTime = (float) time / 1000.0f;
		
		for (int i = 0; i < starsCount; i++)
		{
			beginX = starsParticular[i].GetPositionX();
			speedX = starsParticular[i].GetSpeedX();
			drawX = beginX + speedX * useTime;
			
			beginY = starsParticular[i].GetPositionY();
			speedY = starsParticular[i].GetSpeedY();
			drawY = beginY + speedY * useTime;
			
			// Each star has its own cutoff below 0.2, so the stars vanish one by one as the shared
			// alpha approaches zero rather than all at once.
			if (starsAlpha <= starsParticular[i].GetMinAlpha())
			{
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.0f);
			}
			else
			{
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, starsAlpha);
			}
			
			if (textureRegion != null)
			{
				float currentTextureWidth = textureRegion.getRegionWidth();
				float currentTextureHeight = textureRegion.getRegionHeight();
				
				// drawX and drawY are the lower-left corner; the size shrinks with alpha, e.g. at
				// alpha 0.5 a 20-pixel star is drawn 11 pixels wide, and rotation is about half
				// the unscaled region size.
				spriteBatch.draw(textureRegion,
						drawX, 			//绘制起始位置的X坐标
						drawY, 			//绘制起始位置的Y坐标
						currentTextureWidth / 2, //旋转中心相对于最左下角的位置的X坐标
						currentTextureHeight / 2,//旋转中心相对于最左下角的位置的Y坐标
						starsAlpha * 1.1f * currentTextureWidth, //绘制到目的地的宽
						starsAlpha * 1.1f * currentTextureHeight,//绘制到目的地的高
						1.0f,
						1.0f,
						starsParticular[i].GetAngle());
			}
			
			// Rotation advances one degree per draw call, so spin follows the frame rate while
			// movement follows elapsed time.
			starsParticular[i].SetAngle(starsParticular[i].GetAngle() + 1.0f);
		}
		
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f); //把 gl 透明度 alpha 值还原成 1 值
		
		//改变效果透明度
		starsAlpha = 1 - (float) time / (float) SHOW_TIME;
		// Example: at 4000 ms the alpha is 1 - 0.4 = 0.6; past 10000 ms the formula would go
		// negative, so it is clamped to 0.
		if (starsAlpha <= 0)
		{
			starsAlpha = 0;
		}
	}
	
	/**
	 * 初始化动画逻辑数据
	 */
	public void InitParticular()
	{
		beginTime = System.currentTimeMillis();
		firstShow = false;
		InitStars();
	}
	
	/**
	 * 初始化每一颗星星的起始位置、移动速度、最小透明度和旋转角度
	 */
	public void InitStars()
	{
		float beginX = 0;
		float beginY = 0;
		float speedX = 0;
		float speedY = 0;
		float minAlpha = 0.0f;
		for (int i = 0; i < starsCount; i++)
		{
			// With 15 stars, integer division gives bounds 3, 7 and 11: indices 0-2 start
			// upper-left, 3-6 lower-left, 7-10 upper-right and 11-14 lower-right.
			if (i >= 0 && i < (starsCount / 4))
			{
				beginX = x - 25f - (float) Math.random() * 10;
				beginY = y + 15f + (float) Math.random() * 20;
				// Horizontal speed is 5 to 55 and vertical speed 5 to 105 units per second, signed
				// in each group to point away from the centre.
				speedX = -5f - (float) Math.random() * 50f;
				speedY = 5f + (float) (Math.random() * 10) * 10f;
			}
			else if (i >= (starsCount / 4) && i < ((starsCount * 2) / 4))
			{
				beginX = x - 25f - (float) Math.random() * 10;
				beginY = y - 26f - (float) Math.random() * 20;
				speedX = -5f - (float) Math.random() * 50f;
				speedY = -5f - (float) (Math.random() * 10) * 10f;
			}
			else if (i >= ((starsCount * 2) / 4) && i < ((starsCount * 3) / 4))
			{
				beginX = x + 25f - (float) Math.random() * 10;
				beginY = y + 15f + (float) Math.random() * 20;
				speedX = 5f + (float) Math.random() * 50f;
				speedY = 5f + (float) (Math.random() * 10) * 10f;
			}
			else
			{
				beginX = x + 25f - (float) Math.random() * 10;
				beginY = y - 26f - (float) Math.random() * 20;
				speedX = 5f + (float) Math.random() * 50f;
				speedY = -5f - (float) (Math.random() * 10) * 10f;
			}
			
			minAlpha = (float) Math.random() * 0.2f;
			// This reduces to a random angle in degrees in [0, 360); the inherited angle field is
			// only a temporary here.
			angle = (float) Math.random() * 3.1415926f * 2 * 180 / 3.1415926f; //随机旋转角度
			
			starsParticular[i].SetPositionXY(beginX, beginY);
			starsParticular[i].SetSpeedXY(speedX, speedY);
			starsParticular[i].SetMinAlpha(minAlpha);
			starsParticular[i].SetAngle(angle);
		}
	}
}
