/*
 * Holds the position, size, pivot and aim angle of a launcher sprite and draws its texture rotated
 * about that pivot. SetAngle and Draw both keep the angle within 20–160 degrees. Without a texture
 * region, which comes from the second constructor or SetTextureRegion, Draw draws nothing.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LauncherObject
{
	private final float MIN_ANGLE = 20;
	private final float MAX_ANGLE = 160;
	private float x;
	private float y;
	private float width;
	private float height;
	private float originX;
	private float originY;
	private float angle;
	private TextureRegion textureRegion;
	
	public LauncherObject(float x, float y, float width, float height, float originX, float originY, float angle)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.originX = originX;
		this.originY = originY;
		this.angle = angle;
	}
	
	public LauncherObject( TextureRegion region, float x, float y, float width, float height, float originX, float originY, float angle )
	{
		this.textureRegion = region;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.originX = originX;
		this.originY = originY;
		this.angle = angle;
	}
	
	public void SetTextureRegion( TextureRegion region ) 
	{
		this.textureRegion = region;
	}
	

	public float GetAngle()
	{
		return this.angle;
	}
	
	public void SetAngle( float angle ) 
	{
		if ( angle < MIN_ANGLE )
			this.angle = MIN_ANGLE;
		else if ( angle > MAX_ANGLE )
			this.angle = MAX_ANGLE;
		else
			this.angle = angle;
	}
	
	public void SetOriginXY( float originX, float originY )
	{
		this.originX = originX;
		this.originY = originY;
	}
	
	public void Draw( SpriteBatch spriteBatch ) 
	{
		this.Draw( spriteBatch, this.angle );
	}
	
	/**
	 * An out-of-range argument is clamped and stored in angle; an in-range one is drawn without
	 * being stored. The drawn rotation is angle minus 90, so 90 is unrotated, 20 turns it -70
	 * degrees and 160 turns it +70; scale stays 1.
	 */
	public void Draw( SpriteBatch spriteBatch, float angel ) {
		if ( angel <= MIN_ANGLE ) {
			this.angle = MIN_ANGLE;
			angel = MIN_ANGLE;
		}
		if ( angel >= MAX_ANGLE ) {
			this.angle = MAX_ANGLE;
			angel = MAX_ANGLE;
		}

		if ( this.textureRegion != null ) {
			spriteBatch.draw( textureRegion, 
					this.x, this.y, this.originX, this.originY, 
					this.width, this.height, 1, 1, angel - 90 );
		}
	}
}
