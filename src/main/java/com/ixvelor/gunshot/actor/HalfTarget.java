/*
 * Draws half of an image's region, cut by a line through its centre that stays level on screen as
 * the parent group rotates. draw reduces the parent's rotation to 0 to 360 and picks one of four
 * quadrilaterals by the quarter it falls in: the local top, right, bottom or left half with a
 * slanted cut. isUp selects the half that is upper on screen, so the choice flips at 180 degrees.
 * Only the TextureRegion constructor stores the region these draws read.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class HalfTarget extends Image {
	private boolean isUp;
	private TextureRegion region;
	/**
	 * Label stored for callers; not read in this class.
	 */
	private String tag;
	public HalfTarget(){
		
	}
	public HalfTarget(Texture texture) {
		super(texture);
	}
	public HalfTarget(TextureRegion region) {
		super(region);
		this.region = region;
	}
	public HalfTarget(NinePatch patch) {
		super(patch);
	}
	public HalfTarget(Drawable drawable) {
		super(drawable);
	}
	public void setTag(String tag){
		this.tag = tag;
	}
	public String getTag(){
		return tag;
	}
	public void setDirection(boolean isUp){
		this.isUp = isUp;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float rotate = getParent().getRotation();
		// Normalises without a modulo; 0 and 360 both land in the first branch.
		while(rotate<0){
			rotate += 360;
		}
		while(rotate>360){
			rotate -= 360;
		}
		// Within 45 degrees of level the cut meets the left and right edges, since the absolute
		// tangent is at most 1. From 45 to 135 it meets the top and bottom, so the right and left
		// halves use the cotangent instead, which is at most 1 there.
		if(rotate<=45||rotate>=315){
			if(isUp)
				draw1(batch, rotate);
			else
				draw3(batch, rotate);
		}else if(rotate>45&&rotate<135){
			if(isUp)
				draw2(batch, rotate);
			else
				draw4(batch, rotate);
		}else if(rotate>=135&&rotate<=225){
			if(isUp)
				draw3(batch, rotate);
			else
				draw1(batch, rotate);
		}else{
			if(isUp)
				draw4(batch, rotate);
			else
				draw2(batch, rotate);
		}
	}
	/**
	 * Local top half. The cut has slope -tan(rotate), which the parent's rotation turns level. At
	 * 30 degrees tan is about 0.577, so with height 100 the right end sits at y+21 and the left at
	 * y+79. The v values mirror these heights because v grows downward.
	 */
	void draw1(SpriteBatch batch,float rotate){
		batch.draw(region.getTexture(),new float[]{
				//left-top
				getX(),
				getY()+getHeight(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*0,
				region.getV()+(region.getV2()-region.getV())*0,
				
				getX()+getWidth(),
				getY()+getHeight(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1,
				region.getV()+(region.getV2()-region.getV())*0,
				
				getX()+getWidth(),
				getY()+getHeight()/2*(1-MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1,
				region.getV()+(region.getV2()-region.getV())*1/2*(MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)+1),
				
				getX(),
				getY()+getHeight()/2*(MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)+1),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*0,
				region.getV()+(region.getV2()-region.getV())*1/2*(1-MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)),
		},0,20);
	}
	/**
	 * Local right half: the cut ends on the bottom and top at x + w/2 times (1 plus or minus cot),
	 * so at 90 degrees both sit at the centre column.
	 */
	void draw2(SpriteBatch batch,float rotate){
		batch.draw(region.getTexture(),new float[]{
				getX()+getWidth()/2*(MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)+1),
				getY(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1/2*(MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)+1),
				region.getV()+(region.getV2()-region.getV())*1,
				
				getX()+getWidth(),
				getY(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1,
				region.getV()+(region.getV2()-region.getV())*1,
				
				getX()+getWidth(),
				getY()+getHeight(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1,
				region.getV()+(region.getV2()-region.getV())*0,
				
				getX()+getWidth()/2*(1-MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)),
				getY()+getHeight(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1/2*(1-MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)),
				region.getV()+(region.getV2()-region.getV())*0,
		},0,20);
	}
	/**
	 * Local bottom half, sharing draw1's cut line but closing along the bottom edge.
	 */
	void draw3(SpriteBatch batch,float rotate){
		batch.draw(region.getTexture(),new float[]{
				getX(),
				getY(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*0,
				region.getV()+(region.getV2()-region.getV())*1,
				
				getX()+getWidth(),
				getY(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1,
				region.getV()+(region.getV2()-region.getV())*1,
				
				getX()+getWidth(),
				getY()+getHeight()/2*(1-MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1,
				region.getV()+(region.getV2()-region.getV())*1/2*(MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)+1),
				
				getX(),
				getY()+getHeight()/2*(MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)+1),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*0,
				region.getV()+(region.getV2()-region.getV())*1/2*(1-MathUtils.sinDeg(rotate)/MathUtils.cosDeg(rotate)),
		},0,20);
	}
	/**
	 * Local left half, sharing draw2's cut line but closing along the left edge.
	 */
	void draw4(SpriteBatch batch,float rotate){
		batch.draw(region.getTexture(),new float[]{
				getX()+getWidth()/2*(MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)+1),
				getY(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1/2*(MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)+1),
				region.getV()+(region.getV2()-region.getV())*1,
				
				getX(),
				getY(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*0,
				region.getV()+(region.getV2()-region.getV())*1,
				
				getX(),
				getY()+getHeight(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*0,
				region.getV()+(region.getV2()-region.getV())*0,
				
				getX()+getWidth()/2*(1-MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)),
				getY()+getHeight(),
				batch.getColor().toFloatBits(),
				region.getU()+(region.getU2()-region.getU())*1/2*(1-MathUtils.cosDeg(rotate)/MathUtils.sinDeg(rotate)),
				region.getV()+(region.getV2()-region.getV())*0,
		},0,20);
	}
}
