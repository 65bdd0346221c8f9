/*
 * A bubble type whose constructors and Init forward to BubbleObject unchanged. It adds no state or
 * behaviour of its own.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class UpBubbleObject extends BubbleObject {

	@Override
	public void Init(TextureRegion textureRegion, int color) {
		super.Init(textureRegion, color);
	}
	public UpBubbleObject(TextureRegion textureRegion, int color) {
		super(textureRegion, color);
	}
	public UpBubbleObject(TextureRegion textureRegion, int color, int line, int column,
			float centerX, float centerY) {
		super(textureRegion, color, line, column, centerX, centerY);
	}
	public UpBubbleObject(TextureRegion textureRegion, int color, float radius,
			int line, int column, float centerX, float centerY) {
		super(textureRegion, color, radius, line, column, centerX, centerY);
	}
	
	/**
	 * Builds an up bubble from a WoodBubbleObject by passing it to the BubbleObject copy
	 * constructor, so only base-class state carries over.
	 */
	public UpBubbleObject(WoodBubbleObject woodBubbleObject)
	{
		super(woodBubbleObject);
	}
}
