package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The spinning target. Contact checks tell it apart by its class.
 */
public class Target extends Image {

	public Target(TextureRegion region) {
		super(region);
	}
}
