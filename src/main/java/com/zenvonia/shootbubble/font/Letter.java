package com.zenvonia.shootbubble.font;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One glyph of a digit font: where it sits in the font strip and the region that draws it.
 */
public class Letter {

	public int x;
	public int y;
	public int width;
	public int height;
	public TextureRegion textureRegion;

	public Letter() {
	}

	public Letter(int x, int y, int width, int height, TextureRegion textureRegion) {
		setParameters(x, y, width, height, textureRegion);
	}

	public void setParameters(int x, int y, int width, int height, TextureRegion textureRegion) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.textureRegion = textureRegion;
	}
}
