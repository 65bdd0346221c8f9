/*
 * Draws a base region and, over it, a second region shown only up to clip_ratio of its width, cut
 * from the right.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ClippedImage extends Actor {
	private TextureRegion regionUp,regionDown;
	private float clip_ratio;
	public ClippedImage(TextureRegion regionUp,TextureRegion regionDown){
		this.regionUp = regionUp;
		this.regionDown = regionDown;
		// The actor takes the base region's size; the top region is drawn at a fixed offset of
		// 7.5, 4 inside it.
		setSize(regionDown.getRegionWidth(), regionDown.getRegionHeight());
		this.clip_ratio = 1;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if(isVisible()){
			batch.draw(regionDown,getX(),getY());
			// Four corners of x, y, packed colour, u, v make 20 floats. The right edge scales x
			// and u together, so a 200 px top region at ratio 0.25 covers 50 px and shows the
			// texture's left quarter, unstretched. v is 1 at the bottom since texture v grows
			// downward.
			batch.draw(regionUp.getTexture(),new float[]{
					//左下角
					getX()+7.5f+regionUp.getRegionWidth()*0,
					getY()+4+regionUp.getRegionHeight()*0,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*0,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*1,
					
					getX()+7.5f+regionUp.getRegionWidth()*clip_ratio,
					getY()+4+regionUp.getRegionHeight()*0,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*clip_ratio,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*1,
					
					getX()+7.5f+regionUp.getRegionWidth()*clip_ratio,
					getY()+4+regionUp.getRegionHeight()*1,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*clip_ratio,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*0,
					
					getX()+7.5f+regionUp.getRegionWidth()*0,
					getY()+4+regionUp.getRegionHeight()*1,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*0,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*0,
			},0,20);
		}
	}
	
	public void setRatio(float ratio){
		this.clip_ratio = ratio;
	}
	public float getRatio(){
		return clip_ratio;
	}
}
