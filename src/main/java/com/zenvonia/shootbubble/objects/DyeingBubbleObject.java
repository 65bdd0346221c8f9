/*
 * A BubbleObject subtype with no state or behaviour of its own: Init and every constructor forward
 * their arguments unchanged to BubbleObject, so it differs from the base only in its runtime type.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DyeingBubbleObject extends BubbleObject{

	@Override
	public void Init(TextureRegion bubbleTextureRegion, int id) {
		super.Init(bubbleTextureRegion, id);
	}

	public DyeingBubbleObject(TextureRegion bubbleTextureRegion, int id) {
		super(bubbleTextureRegion, id);
	}

	public DyeingBubbleObject(TextureRegion bubbleTextureRegion, int id,
			int row, int column, float x, float y) {
		super(bubbleTextureRegion, id, row, column, x, y);
	}

	public DyeingBubbleObject(TextureRegion bubbleTextureRegion, int id,
			float offset, int row, int column, float x, float y) {
		super(bubbleTextureRegion, id, offset, row, column, x, y);
	}

	/**
	 * Takes only this subtype, so a copy stays one.
	 */
	public DyeingBubbleObject(DyeingBubbleObject bubbleObject) {
		super(bubbleObject);
	}
}
