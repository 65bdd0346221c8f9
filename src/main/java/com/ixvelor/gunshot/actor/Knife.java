/*
 * An image that, with clip_ratio below 1, draws only the top part of its region anchored at its
 * top edge, and otherwise draws as a plain Image.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Knife extends Image {
	private TextureRegion region;
	private float clip_ratio;
	/**
	 * Label stored for callers; not read in this class.
	 */
	private String tag;
	public Knife(){
		
	}
	public Knife(Texture texture) {
		super(texture);
	}
	public Knife(TextureRegion region) {
		super(region);
		this.region = region;
		// Starts at 1 so the actor first draws in full through the Image path.
		this.clip_ratio = 1;
	}
	public Knife(NinePatch patch) {
		super(patch);
	}
	public Knife(Drawable drawable) {
		super(drawable);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Below 1 a hand-built quad is drawn using the region's pixel size rather than the actor's
		// size; at 1 or above the Image's own drawing is used. For example, height 80 at ratio
		// 0.25 gives a quad from y+60 to y+80 sampling the top quarter of the texture.
		if(isVisible() && clip_ratio < 1){
			// draw only the top part of the region, clip_ratio of its height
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
		}else{
			super.draw(batch, parentAlpha);
		}
	}
	public void setRatio(float ratio){
		this.clip_ratio = ratio;
	}
	public float getRatio(){
		return clip_ratio;
	}
	public void setTag(String tag){
		this.tag = tag;
	}
	public String getTag(){
		return tag;
	}
}
