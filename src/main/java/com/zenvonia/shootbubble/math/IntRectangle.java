/*
 * Holds integer x, y, width and height as public fields, set by the constructor.
 */
package com.zenvonia.shootbubble.math;

/**
 * A rectangle in whole pixels.
 */
public class IntRectangle {

	public int x;
	public int y;
	public int width;
	public int height;

	public IntRectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
