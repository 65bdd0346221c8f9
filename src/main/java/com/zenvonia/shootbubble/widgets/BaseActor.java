/*
 * Draws one texture region at the actor's position and rotation, tinted by the parent's alpha, and
 * never answers hit tests.
 */
package com.zenvonia.shootbubble.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The base actor to support rotate.
 */
public class BaseActor extends Image {

	private TextureRegion region;

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		// setRegion must run before the first draw.
		if (region == null) {
			throw new RuntimeException("region can not be null");
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
		// Pivot 0,0 rotates about the bottom-left corner, and the drawn size comes from the
		// region, not from the actor's width or height.
		spriteBatch
				.draw(region, getX(), getY(), 0, 0, region.getRegionWidth(),
						region.getRegionHeight(), 1.0f, 1.0f, getRotation());
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

}
