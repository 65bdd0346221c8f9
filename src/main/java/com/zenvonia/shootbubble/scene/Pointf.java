/*
 * Stores a float coordinate pair for code in the scene package.
 */
package com.zenvonia.shootbubble.scene;

public class Pointf {
 public Pointf(float x, float y) {
	 centerX=x;
	 centerY=y;
 }
 float centerX;
 float centerY;
}
