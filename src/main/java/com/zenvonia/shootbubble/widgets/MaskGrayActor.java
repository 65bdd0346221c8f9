/*
 * Both setters must be called before drawing, or draw throws. addFadeInAction restarts the mask
 * from fully transparent so it fades in over 0.15 seconds. The mask ignores hit tests.
 */
package com.zenvonia.shootbubble.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Covers the 800x800 area with the region everywhere except inside the given rectangle.
 */
public class MaskGrayActor extends Actor {

	private TextureRegion region;
	private Rectangle rectangle;

	public MaskGrayActor() {
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public void setRectangle(Rectangle location) {
		this.rectangle = location;
	}

	public void addFadeInAction() {
		clearActions();
		getColor().a = 0f;
		addAction(Actions.fadeIn(0.15f));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		if (region == null || rectangle == null) {
			throw new RuntimeException("region or rectangle should not be null.");
		}
		float x = rectangle.x;
		float y = rectangle.y;
		float w = rectangle.width;
		float h = rectangle.height;

		// Batch alpha is the parent alpha times this actor's faded alpha.
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha*getColor().a);

		// Four strips surround the hole: full height to its left, full height to its right, then
		// above and below it within its column. Example: x=100, y=200, w=50, h=60 gives a left
		// strip 100 wide, a right strip 650 wide from x=150, a strip 540 high from y=260, and a
		// strip 200 high from y=0.
		spriteBatch.draw(region, 0, 0, x, 800f);
		spriteBatch.draw(region, x + w, 0, 800f - x - w, 800f);
		spriteBatch.draw(region, x, y + h, w, 800f - y - h);
		spriteBatch.draw(region, x, 0, w, y);

		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

}
