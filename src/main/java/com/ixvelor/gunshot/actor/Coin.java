package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvelor.gunshot.spine.CoinSpine;

/**
 * A coin on the target, with the Spine animation shown when a bullet hits it.
 */
public class Coin extends Image {
	private CoinSpine coinSpine;

	public Coin(TextureRegion region) {
		super(region);
	}

	public void setCoinSpine(CoinSpine coinSpine) {
		this.coinSpine = coinSpine;
	}

	public CoinSpine getCoinSpine() {
		return coinSpine;
	}
}
