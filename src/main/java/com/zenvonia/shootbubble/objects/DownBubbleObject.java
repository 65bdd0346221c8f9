/*
 * A BubbleObject subtype that adds no state or drawing of its own. Each constructor forwards
 * unchanged to the matching BubbleObject constructor, including a copy constructor that takes a
 * WoodBubbleObject as its source.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DownBubbleObject extends BubbleObject{
	
	public DownBubbleObject( TextureRegion textureRegion, int color ) {
		super( textureRegion, color );
	}

	public DownBubbleObject( TextureRegion textureRegion, int color, int indexX, int indexY, float centerX, float centerY ) {
		super( textureRegion, color, indexX, indexY, centerX, centerY );
	}

	public DownBubbleObject( TextureRegion textureRegion, int color, float radius, int indexX, int indexY, float centerX, float centerY ) {
		super( textureRegion, color, radius, indexX, indexY, centerX, centerY );
	}

	public DownBubbleObject( WoodBubbleObject source ){
		super(source);
	}
	
	/**
	 * Overrides Init only to delegate, so its behaviour is the same as BubbleObject.Init.
	 */
	public void Init( TextureRegion textureRegion, int color ){
		super.Init( textureRegion, color );
	}
}
