/*
 * An Image that setIsSingle tints flat black or white, or that setSingleColor(Color,
 * ShaderProgram) pairs with a shader whose u_color uniform gets a chosen RGB colour; isSingleColor
 * records which state was set last.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SingleColorImage extends Image {

	boolean isSingleColor;
	
	ShaderProgram shader;

	public SingleColorImage(TextureRegion region) {
		super(region);
	}

	public void setSingleColor(Color color, ShaderProgram shader) {
		this.shader = shader;

		// With pedantic off, libGDX does not throw when the shader lacks a u_color uniform.
		ShaderProgram.pedantic = false;
		shader.begin();
		shader.setUniformf("u_color", new Vector3(color.r, color.g, color.b));
		shader.end();

		isSingleColor = true;
	}
	
	/**
	 * Only tints black; unlike setIsSingle, it leaves isSingleColor unchanged.
	 */
	public void setSingleColor(){
		setColor(0,0,0,1);
	}
	
	public void setIsSingle(boolean is){
		isSingleColor = is;
		if(is){
			setColor(0,0,0,1);
		}else{
			setColor(1,1,1,1);
		}
	}
}
