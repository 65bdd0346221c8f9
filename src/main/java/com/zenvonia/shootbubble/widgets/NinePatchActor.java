/*
 * Draws an ExtensionNinePatch stretched to the actor's bounds, tinted with the actor's colour. It
 * never answers hit tests.
 */
package com.zenvonia.shootbubble.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor to show ninepatches, it contains a {@link ExtensionNinePatch} .
 */
public class NinePatchActor extends Actor {

	private ExtensionNinePatch ninePatch;

	public NinePatchActor() {
		ninePatch = new ExtensionNinePatch();
	}

	public NinePatchActor(TextureRegion region, int left, int right, int top, int bottom) {
		// With a null region the patch stays null, and draw then paints nothing.
		if (region != null)
			ninePatch = new ExtensionNinePatch(region, left, right, top, bottom);
	}

	public void setTextureRegion(TextureRegion[] ninePatch) {
		this.ninePatch.setTexture(null);
		this.ninePatch.setTextureRegion(ninePatch);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		// Skips drawing when either the parent alpha or the actor's own alpha is zero or below.
		if (alpha <= 0.0f || getColor().a <= 0.0f)
			return;
		if (spriteBatch != null) {
			Color color = this.getColor();
			// RGB comes from the actor but alpha comes only from the parameter, so callers must
			// fold the actor's alpha in themselves, as NinePatchNoneActor does.
			spriteBatch.setColor(color.r, color.g, color.b, alpha);
		}
		if (ninePatch != null) {
			ninePatch.draw(spriteBatch, getX(), getY(), getWidth(), getHeight());
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}
