/*
 * A bubble type whose constructors and Init forward straight to BubbleObject. It adds no state of
 * its own, so it behaves exactly as the base bubble does.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WoodBubbleObject extends BubbleObject {

	@Override
	public void Init(TextureRegion textureRegion, int color) {
		super.Init(textureRegion, color);
	}
	public WoodBubbleObject(TextureRegion textureRegion, int color) {
		super(textureRegion, color);
	}
	public WoodBubbleObject(TextureRegion textureRegion, int color, int line, int column,
			float centerX, float centerY) {
		super(textureRegion, color, line, column, centerX, centerY);
	}
	public WoodBubbleObject(TextureRegion textureRegion, int color, float radius,
			int line, int column, float centerX, float centerY) {
		super(textureRegion, color, radius, line, column, centerX, centerY);
	}
	
	/**
	 * Copy constructor; because the class has no extra fields, the base-class copy is a complete
	 * copy.
	 */
	public WoodBubbleObject(WoodBubbleObject woodBubbleObject)
	{
		super(woodBubbleObject);
	}

}
