/*
 * A BubbleObject subtype that adds nothing: Init and each constructor pass their arguments
 * straight to BubbleObject, so code can tell it apart from other bubbles only by its runtime type.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ExpansionBubbleObject extends BubbleObject{

	@Override
	public void Init(TextureRegion bubbleTextureRegion, int id) {
		super.Init(bubbleTextureRegion, id);
	}

	public ExpansionBubbleObject(TextureRegion bubbleTextureRegion, int id) {
		super(bubbleTextureRegion, id);
	}

	public ExpansionBubbleObject(TextureRegion bubbleTextureRegion, int id,
			int row, int column, float x, float y) {
		super(bubbleTextureRegion, id, row, column, x, y);
	}

	public ExpansionBubbleObject(TextureRegion bubbleTextureRegion, int id,
			float offset, int row, int column, float x, float y) {
		super(bubbleTextureRegion, id, offset, row, column, x, y);
	}

	/**
	 * Accepts only this subtype, so copies keep the type.
	 */
	public ExpansionBubbleObject(ExpansionBubbleObject bubbleObject) {
		super(bubbleObject);
	}
}
