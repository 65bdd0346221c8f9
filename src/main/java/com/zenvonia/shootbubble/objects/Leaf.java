/*
 * Draws one texture region stretched over the x, y, width and height passed to the CommonObject
 * parent.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Leaf extends CommonObject
{
	private TextureRegion textureRegion;
	
	public Leaf( TextureRegion textureRegion, float x, float y, float width, float height ) 
	{
		super( x, y, width, height );
		this.textureRegion = textureRegion;
	}
	
	public Leaf( float x, float y, float width, float height ) 
	{
		super( x, y, width, height );
	}
	
	public void SetTextureRegion( TextureRegion textureRegion ) 
	{
		this.textureRegion = textureRegion;
	}
	
	/**
	 * A Leaf built without a region draws nothing until SetTextureRegion supplies one.
	 */
	public void DrawLeaf( SpriteBatch spriteBatch ) {
		if ( this.textureRegion != null ){
			spriteBatch.draw( this.textureRegion, 
					this.x, this.y, this.width, this.height );
		}
	}
}
