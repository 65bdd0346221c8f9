/*
 * Renders a pulsing hand image. This actor owns position, rotation and a looping alpha fade, and
 * each draw copies them onto an inner BaseActor that paints the region. setRegions must therefore
 * run before the first draw.
 */
package com.zenvonia.shootbubble.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class HandActor extends Actor {

	private BaseActor handActor;
	
	public HandActor() {
		createActors();
	}
	
	public void createActors(){
		handActor = new BaseActor();
	}
	
	public void setRegions(TextureRegion handRegion, TextureRegion circleRegion) {
		handActor.setRegion(handRegion);
	}
	
	/**
	 * Starts opaque, then loops fade-out and fade-in at 0.9 s each. Clearing first keeps repeated
	 * calls from stacking loops.
	 */
	public void addFadeAction(){
		this.clearActions();
		getColor().a = 1.0f;
		this.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.9f), Actions.fadeIn(0.9f))));
	}
	
	/**
	 * The same loop, but it starts transparent and fades in first.
	 */
	public void addFadeActionWithZero(){
		this.clearActions();
		getColor().a = 0.0f;
		this.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.9f), Actions.fadeOut(0.9f))));
	}	

	@Override
	public void act(float delta) {
		super.act(delta);
		handActor.act(delta);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		// Folds this actor's fading alpha into the parent's alpha before handing it down.
		alpha = alpha * getColor().a;
		handActor.setPosition(getX(), getY());
		handActor.setRotation(getRotation());
		handActor.draw(spriteBatch, alpha);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}
