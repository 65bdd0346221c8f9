/*
 * Bubble subtype that adds no state or drawing of its own: each constructor forwards to
 * BubbleObject, and CloneBubble copies through the copy constructor.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class OneLayerBubbleObject extends BubbleObject {
	
	public OneLayerBubbleObject(TextureRegion _textureRegion, int _color) {
		super(_textureRegion, _color);
	}

	public OneLayerBubbleObject(TextureRegion _textureRegion, int _color,int _row, int _column, float _centerX, float _centerY) {
		super(_textureRegion, _color,_row,_column,_centerX,_centerY);
	}
	
	public OneLayerBubbleObject(TextureRegion _textureRegion, int _color,float _radius, int _row, int _column, float _centerX, float _centerY) {
		super(_textureRegion, _color,_radius,_row,_column,_centerX,_centerY);
	}
	
	public OneLayerBubbleObject(OneLayerBubbleObject _oneLayerBubble) {
		super(_oneLayerBubble);
	}
	
	/**
	 * Builds the copy with the copy constructor, so the clone keeps this subclass's type.
	 */
	public OneLayerBubbleObject CloneBubble()
	{
		return new OneLayerBubbleObject(this);
	}

}
