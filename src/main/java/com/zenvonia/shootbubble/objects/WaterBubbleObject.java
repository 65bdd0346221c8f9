package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;

/**
 * Bubble that wobbles three times in a row, then pauses for a random time.
 */
public class WaterBubbleObject extends BubbleObject {

	private long beginTime;
	
	/**
	 * Waiting time in milliseconds before the next wobble sequence starts
	 */
	private long delayTime;
	
	/**
	 * Number of wobbles already shown in the current sequence
	 */
	private int currentShowTime = 0;
	/**
	 * Number of wobbles per sequence
	 */
	private final int SHOW_TIME = 3;
	
	/**
	 * Duration in milliseconds of one deformation phase
	 */
	private long TOTAL_CHANGE_TIME = 200;
	
	/**
	 * Maximum deformation relative to the radius
	 */
	private final float CHANGE_RATE = 0.16f;
	
	/**
	 * Current drawn size of the bubble
	 */
	private float currentWidth ,currentHeight ;
	
	private long usedTime;
	
	/**
	 * Progress of the current deformation phase, between 0 and 1
	 */
	private float rate;
	
	/**
	 * Whether the next Draw call is the first one since initialization
	 */
	private boolean isFirstShow = true;
	
	public WaterBubbleObject(TextureRegion textureRegion, int color) {
		super(textureRegion, color);
		currentWidth = radius * 2;
		currentHeight = radius * 2;
		currentShowTime = 0;
		usedTime = 0;
		rate = 1;
	}
	
	public WaterBubbleObject(TextureRegion textureRegion, int color, int line, int column,
			float centerX, float centerY) {
		super(textureRegion, color, line, column, centerX, centerY);
		currentWidth = radius * 2;
		currentHeight = radius * 2;
		currentShowTime = 0;
		usedTime = 0;
	}
	public WaterBubbleObject(TextureRegion textureRegion, int color, float radius,
			int line, int column, float centerX, float centerY) 
	{
		super(textureRegion, color, radius, line, column, centerX, centerY);
		currentHeight = currentWidth = radius * 2;
		currentShowTime = 0;
		usedTime = 0;
	}	
	/**
	 * usedTime, delayTime and rate are not copied and start at their field defaults.
	 */
	public WaterBubbleObject(WaterBubbleObject bubbleObject)
	{
		super(bubbleObject);
		isFirstShow = bubbleObject.isFirstShow;
		currentWidth = bubbleObject.currentWidth;
		currentHeight = bubbleObject.currentHeight;
		currentShowTime = bubbleObject.currentShowTime;
	}
	
	
	@Override
	public void Init(TextureRegion textureRegion, int color)
	{
		super.Init(textureRegion, color);
		isFirstShow = true;
		currentWidth = radius * 2;
		currentHeight = radius * 2;
		currentShowTime = 0;
		usedTime = 0;
		rate = 1;
	}

	@Override
	public void AllInit(TextureRegion textureRegion, int color) {
		super.AllInit(textureRegion, color);
		isFirstShow = true;
		currentWidth = radius * 2;
		currentHeight = radius * 2;
		currentShowTime = 0;
		usedTime = 0;
	}
	@Override
	public void InitWithOutTexture(int color) {
		super.InitWithOutTexture(color);
		isFirstShow = true;
		currentWidth = radius * 2;
		currentHeight = radius * 2;
		currentShowTime = 0;
		usedTime = 0;
	}
	
	/**
	 * A negative value postpones the next wobble by that many milliseconds.
	 */
	@Override
	public void SetUsedTime(long _usedTime)
	{
		usedTime = _usedTime;
	}
	
	public void SetBeginTime(long beginTime)
	{
		this.beginTime = beginTime;
	}
	
	public long GetBeginTime()
	{
		return beginTime;
	}
	
	public void SetDelayTime(long time)
	{
		delayTime = time;
	}
	
	public WaterBubbleObject CloneBubble()
	{
		return new WaterBubbleObject(this);
	}
	
	/**
	 * Draws the bubble with a periodic squash-and-stretch wobble.
	 */
	@Override
	public void Draw(final SpriteBatch spriteBatch, float deltaTime)
	{
		//The first call only schedules a random start delay
		if(isFirstShow)
		{
			// This call draws nothing.
			isFirstShow = false;
			delayTime = GetFirstDelayTime();
			// usedTime becomes negative, down to -3000 ms, so the first wobble waits that long.
			usedTime = usedTime - delayTime;
		}else
		{
			float extraWidth = 0.16f * radius;
			// The middle phase swings across both extremes, so it needs twice the one-sided
			// change.
			float extraHeight = 0.32f * radius;
			usedTime += (long)(1000 * deltaTime);	
			rate = 1;
			// The phases are 0-200 ms widen, 200-600 ms swing to tall, and 600-800 ms return. With
			// radius 20, the size goes from 40x40 to 43.2x36.8, then to 36.8x43.2, then back to
			// 40x40.
			if(usedTime >= 0 && usedTime < TOTAL_CHANGE_TIME )
			{
				rate = usedTime / (float)TOTAL_CHANGE_TIME;
				rate = CheckRate(rate);
				currentWidth = radius * 2 + extraWidth * rate;
				currentHeight = radius * 2 - extraWidth * rate;
			}else if(usedTime >= TOTAL_CHANGE_TIME && usedTime < TOTAL_CHANGE_TIME * 3)
			{
				rate = (usedTime - TOTAL_CHANGE_TIME) / (float)( TOTAL_CHANGE_TIME * 2);
				rate = CheckRate(rate);
				currentWidth = radius * 2.16f - extraHeight * rate;
				currentHeight = radius * 1.84f + extraHeight * rate;
			}else if( usedTime >= 3 * TOTAL_CHANGE_TIME && usedTime < 4 * TOTAL_CHANGE_TIME)
			{
				rate = (usedTime - 3 * TOTAL_CHANGE_TIME) / (float)TOTAL_CHANGE_TIME;
				rate = CheckRate(rate);
				currentWidth = radius * 1.84f + extraWidth * rate;
				currentHeight = radius * 2.16f - extraWidth * rate;
			}
			/**
			 * After a wobble ends, repeat it until SHOW_TIME wobbles were shown,
			 * then wait for a random delay before the next sequence.
			 */
			if(usedTime >= TOTAL_CHANGE_TIME * 4)
			{
				// The first two wobbles restart at once. The counter keeps rising every frame past
				// 800 ms, and the size holds at its last value.
				if(++currentShowTime < SHOW_TIME)
				{
					usedTime = 0;
				}else if(usedTime >= delayTime)
				{	
					// Once the stored delay is reached, a new 2000-7000 ms delay makes usedTime
					// negative, which is the pause before the next sequence.
					delayTime = GetDelayTime();
					currentShowTime = 0;
					usedTime = usedTime - delayTime;
				}
			}
			if(GameScreen.bubbleColorToTextureRegionMap != null && 
					GameScreen.bubbleColorToTextureRegionMap.containsKey(color))
			{
				// The region is looked up each frame by color. A color missing from the map draws
				// nothing.
				textureRegion = GameScreen.bubbleColorToTextureRegionMap.get(color);
				if(textureRegion!= null)
				{
					spriteBatch.draw(textureRegion, centerX - currentWidth / 2, centerY - currentHeight / 2, currentWidth , currentHeight);
				}
			}
		}
		
	}	
	
	/*
	 * Random waiting time between two wobble sequences
	 */
	public long GetDelayTime()
	{
		// 200 * 10 plus up to 5000 gives 2000-7000 ms.
		return (long)(TOTAL_CHANGE_TIME * 10 + Math.random() * 5000);
	}
	
	/**
	 * Random waiting time before the first wobble sequence
	 */
	public long GetFirstDelayTime()
	{
		return (long)(Math.random() * 3000);
	}
	
	/**
	 * Clamps the value to the range 0 to 1.
	 */
	public float CheckRate(float x)
	{
		if(x <= 0) return 0;
		if(x >= 1) return 1;
		return x;
	}
	

}
