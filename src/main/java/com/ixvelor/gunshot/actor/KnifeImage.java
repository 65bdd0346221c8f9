/*
 * An image that always draws the top clip_ratio of its region, anchored at its top edge, through a
 * hand-built quad.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class KnifeImage extends Image {
	private TextureRegion region;
	private float clip_ratio;
	public KnifeImage(TextureRegion region){
		this.region = region;
		// Size comes from the region since no drawable is passed to Image.
		setSize(region.getRegionWidth(), region.getRegionHeight());
		this.clip_ratio = 1;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
		if(isVisible()){
			// The bottom edge sits at y + height times (1 - clip_ratio) and v at clip_ratio, so
			// ratio 0 collapses to a zero-height quad at the top and ratio 1 draws the whole
			// region.
			batch.draw(region.getTexture(), new float[]{
					getX()+region.getRegionWidth()*0,
					getY()+region.getRegionHeight()*(1-clip_ratio),
					batch.getColor().toFloatBits(),
					region.getU()+(region.getU2()-region.getU())*0,
					region.getV()+(region.getV2()-region.getV())*clip_ratio,
					
					getX()+region.getRegionWidth()*1,
					getY()+region.getRegionHeight()*(1-clip_ratio),
					batch.getColor().toFloatBits(),
					region.getU()+(region.getU2()-region.getU())*1,
					region.getV()+(region.getV2()-region.getV())*clip_ratio,
					
					getX()+region.getRegionWidth()*1,
					getY()+region.getRegionHeight()*1,
					batch.getColor().toFloatBits(),
					region.getU()+(region.getU2()-region.getU())*1,
					region.getV()+(region.getV2()-region.getV())*0,
					
					getX()+region.getRegionWidth()*0,
					getY()+region.getRegionHeight()*1,
					batch.getColor().toFloatBits(),
					region.getU()+(region.getU2()-region.getU())*0,
					region.getV()+(region.getV2()-region.getV())*0,
			}, 0, 20);
		}
	}
	
	/**
	 * Stored unclamped; within 0 to 1, 1 shows the whole region and 0 nothing.
	 */
	public void setRatio(float ratio){
		this.clip_ratio = ratio;
	}
	public float getRatio(){
		return clip_ratio;
	}
}
