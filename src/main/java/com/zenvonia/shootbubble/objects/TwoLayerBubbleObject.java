/*
 * A bubble type whose constructors forward to the matching BubbleObject constructors. CloneBubble
 * returns a copy typed as this class, built through the copy constructor.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TwoLayerBubbleObject extends BubbleObject{

	public TwoLayerBubbleObject(TextureRegion textureRegion, int color) {
		super(textureRegion, color);
	}
	public TwoLayerBubbleObject(TextureRegion textureRegion, int color,int line, int column,
			float centerX, float centerY) {
		super(textureRegion, color, line, column, centerX, centerY);
	}
	public TwoLayerBubbleObject(TextureRegion textureRegion, int color, float radius,
			int line, int column, float centerX, float centerY) 
	{
		super(textureRegion, color, radius, line, column, centerX, centerY);
	}	
	public TwoLayerBubbleObject(TwoLayerBubbleObject bubbleObject)
	{
		super(bubbleObject);
	}
	
	/**
	 * The copy holds exactly what BubbleObject's copy constructor transfers, since this class adds
	 * no fields.
	 */
	public TwoLayerBubbleObject CloneBubble()
	{
		return new TwoLayerBubbleObject(this);
	}
	
}
