/*
 * Draws a line sprite with a second, pulsing sprite layered on top of it. The second
 * DrawSecurityLine is meant to be called once per frame. It advances its own millisecond counter
 * from deltaTime and draws the first region opaque. The second region's alpha rises from 0.2 to
 * 0.7 and falls back, repeating every 1000 ms. The first DrawSecurityLine simply draws one region
 * at the rectangle it is given.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SecurityLine {
	
	private long beginTime;
	
	/**
	 * Length of one half-cycle in milliseconds, so a full fade-in plus fade-out lasts twice this,
	 * 1000 ms.
	 */
	private final int SHOW_TIME = 500;
	
	//Position in world coordinates
	private float x = 0, y = 0;
	
	private long usedTime = 0;
	
	/**
	 * Alpha applied to the second region on the next draw; the clamps below keep it between 0.2
	 * and 0.7.
	 */
	private float currentSecondAlpha = 0.2f;
	
	private boolean firstShow;
	
	public SecurityLine()
	{
		firstShow = true;
	}
	
	/**
	 * Sets the anchor position; the no-argument constructor leaves x and y at 0.
	 */
	public SecurityLine(final float x, final float y)
	{
		this.x = x;
		this.y = y;
		currentSecondAlpha = 0.2f;
	}
	
	/**
	 * Sets where the cycle starts; a negative value keeps the second region hidden until usedTime
	 * climbs back to 0.
	 */
	public void SetUsedTime(final long usedTime)
	{
		this.usedTime = usedTime;
	}
	
	/**
	 * Draws the security line at the given position and size.
	 */
	public void DrawSecurityLine(final SpriteBatch spriteBatch, final TextureRegion textureRegion, final float x,
			final float y, final float width, final float height)
	{
		if(textureRegion != null)
		{
			spriteBatch.draw(textureRegion, x, y, width, height);
		}
	}
	
	public void DrawSecurityLine(final SpriteBatch spriteBatch, final TextureRegion firstRegion, final TextureRegion secondRegion, 
			float deltaTime)
	{
		//Elapsed time in milliseconds; the second region fades in and out once per cycle
		usedTime += 1000 * deltaTime;
		// The first region is drawn on every call, vertically centred on y by subtracting half its
		// integer region height.
		if(firstRegion != null)
			spriteBatch.draw(firstRegion, x, y - firstRegion.getRegionHeight() / 2, firstRegion.getRegionWidth(), firstRegion.getRegionHeight());
		if(secondRegion != null&& (usedTime < SHOW_TIME && usedTime >= 0))
		{
			if(currentSecondAlpha >= 0.7f)
				currentSecondAlpha = 0.7f;
			spriteBatch.setColor(1, 1, 1, currentSecondAlpha);
			spriteBatch.draw(secondRegion, x, y - secondRegion.getRegionHeight() / 2, secondRegion.getRegionWidth(), 
					secondRegion.getRegionHeight());
			spriteBatch.setColor(1, 1, 1, 1);
			// Alpha for the next frame grows linearly with time, so it lags one frame behind;
			// usedTime 250 gives 0.2 + 250 * 0.5 / 500 = 0.45.
			currentSecondAlpha = usedTime * (0.7f - 0.2f) / SHOW_TIME + 0.2f;
			if(currentSecondAlpha >= 0.7f)
				currentSecondAlpha = 0.7f;
		}else if(secondRegion != null&& (usedTime < SHOW_TIME * 2 && usedTime >= SHOW_TIME))
		{
			if(currentSecondAlpha <= 0.2f)
				currentSecondAlpha = 0.2f;
			spriteBatch.setColor(1, 1, 1, currentSecondAlpha);
			spriteBatch.draw(secondRegion, x, y - secondRegion.getRegionHeight() / 2, secondRegion.getRegionWidth(), 
					secondRegion.getRegionHeight());
			spriteBatch.setColor(1, 1, 1, 1);
			// Falling half of the cycle: usedTime 750 gives 0.7 - 250 * 0.5 / 500 = 0.45, reaching
			// 0.2 at 1000.
			currentSecondAlpha = 0.7f - (usedTime - SHOW_TIME) * (0.7f - 0.2f) / SHOW_TIME;
			if(currentSecondAlpha <= 0.2f)
				currentSecondAlpha = 0.2f;
		}
		// Once 1000 ms have passed, the second region is drawn at the floor alpha and the counter
		// restarts at 0, discarding any overshoot.
		if(usedTime >= SHOW_TIME * 2)
		{
			currentSecondAlpha = 0.2f;
			if(secondRegion != null)
			{
				spriteBatch.setColor(1, 1, 1, 0.2f);
				spriteBatch.draw(secondRegion, x, y - secondRegion.getRegionHeight() / 2, secondRegion.getRegionWidth(), secondRegion.getRegionHeight());
				spriteBatch.setColor(1, 1, 1, 1);
			}
			usedTime = 0;
		}
		// Restores opaque white so later draws on the shared batch are not tinted.
		spriteBatch.setColor(1, 1, 1, 1);
	}

}
