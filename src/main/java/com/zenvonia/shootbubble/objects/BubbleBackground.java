/*
 * Holds a rectangle and an optional texture, and draws the texture stretched over the rectangle.
 * The default rectangle is 480 by 800 at the origin.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BubbleBackground extends CommonObject{

	private TextureRegion textureRegion;
	
	private static float POSITION_X = 0;
	private static float POSITION_Y = 0;
	private static float WIDTH = 480;
	private static float HEIGHT = 800;
	
	public BubbleBackground(TextureRegion textureRegion) {
		this(POSITION_X, POSITION_Y, WIDTH, HEIGHT, textureRegion);
	}
	
	/**
	 * Leaves the texture null, so DrawGameBackground draws nothing until SetTextureRegion supplies
	 * one.
	 */
	public BubbleBackground(){
		super(POSITION_X, POSITION_Y, WIDTH, HEIGHT);
	}
	
	public BubbleBackground(float x, float y, float width, float height, TextureRegion textureRegion) {
		super(x,y,width, height);
		this.textureRegion = textureRegion;
	}
	
	
	public void SetTextureRegion(TextureRegion textureRegion){
		this.textureRegion = textureRegion;
	}
	
	public void DrawGameBackground(SpriteBatch batch ){
		if(null != textureRegion){
			// The region is scaled to width and height whatever its own pixel size is.
			batch.draw(textureRegion, x, y, width, height);
		}
	}
}
