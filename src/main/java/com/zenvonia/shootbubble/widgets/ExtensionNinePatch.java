package com.zenvonia.shootbubble.widgets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A nine patch whose parts can be replaced. libGDX's NinePatch keeps the parts it was built with,
 * so a new one is built each time they change.
 */
public class ExtensionNinePatch {

	private NinePatch ninePatch;

	public ExtensionNinePatch() {
	}

	public ExtensionNinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		ninePatch = new NinePatch(region, left, right, top, bottom);
	}

	/**
	 * A null texture drops the current parts; a texture is stretched whole.
	 */
	public void setTexture(Texture texture) {
		ninePatch = texture == null ? null : new NinePatch(texture, 0, 0, 0, 0);
	}

	/**
	 * @param regions
	 *            the nine parts, row by row from the top left to the bottom right
	 */
	public void setTextureRegion(TextureRegion[] regions) {
		ninePatch = new NinePatch(regions);
	}

	public void draw(SpriteBatch spriteBatch, float x, float y, float width, float height) {
		if (ninePatch != null) {
			ninePatch.draw(spriteBatch, x, y, width, height);
		}
	}
}
