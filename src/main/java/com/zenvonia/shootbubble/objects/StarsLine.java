/*
 * Draws a horizontal row of tiles along the top edge of the world map, using the x position and
 * tile size inherited from CommonObject. The region can come from the constructor or from
 * SetTextureRegion.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.scene.WorldMap;

public class StarsLine extends CommonObject{
	
	public TextureRegion textureRegion;
	
	public StarsLine(TextureRegion textureRegion, float x, float y, 
			float width, float height)
	{
		super(x, y, width, height);
		this.textureRegion = textureRegion;
	}
	
	public StarsLine(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
	
	public void SetTextureRegion(TextureRegion textureRegion)
	{
		this.textureRegion = textureRegion;
	}
	
	
	/**
	 * Draws a row of star tiles at the top of the world map.
	 */
	public void DrawStarsLine(final SpriteBatch spriteBatch, final WorldMap worldMap, int frameNumber,
			float frameDuration)
	{
		// Nothing is drawn until a region has been supplied.
		if(textureRegion == null || spriteBatch == null)
		{
			return;
		}
		int number = 20;
		for(int i = 0; i < number ; i++)
		{
			// Tile i starts at x + i * frameDuration, not x + i * width; with frameDuration 30,
			// the last of the 20 tiles starts at x + 570.
			spriteBatch.draw(textureRegion, x + i * frameDuration, worldMap.GetWorldMapHeight(), width,
					height);
		}
	}
	

	
}
