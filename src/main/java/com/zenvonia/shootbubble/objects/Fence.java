/*
 * Draws one texture region repeated in a vertical column, using the x, width and height set
 * through CommonObject's constructor.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Fence extends CommonObject{

	private TextureRegion textureRegion;
	
	public Fence(TextureRegion textureRegion, float x, float y, float width, float height) {
		super(x, y, width, height);
		this.textureRegion = textureRegion;
	}

	public Fence(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
	
	public void SetTextureRegion(TextureRegion textureRegion){
		this.textureRegion = textureRegion;
	}
	
	public void DrawFence(SpriteBatch batch, int count) {
		for(int i = 0; i < count; i++){
			if(textureRegion != null){
				// Tile i is drawn at y = i * height counting from 0, not from y: height 40 and
				// count 3 give 0, 40 and 80; a count of 0 or less draws nothing.
				batch.draw(textureRegion, x , i * height, width, height);
			}
		}
	}
}
