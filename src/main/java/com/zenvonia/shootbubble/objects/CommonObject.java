package com.zenvonia.shootbubble.objects;

/**
 * Base of the plain drawn objects of the game screen: a position and a size.
 */
public class CommonObject {

	public float x;
	public float y;
	public float width;
	public float height;

	public CommonObject(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
