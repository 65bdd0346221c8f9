/*
 * Draws an integer as a row of digit images taken from a ten-entry array indexed by digit value.
 * setNumber turns the number into text and caches one region per character in regions. It also
 * sets the actor's size to the summed region widths and the last region's height. draw then lays
 * the cached regions out left to right, shifting the start point by the alignment. setNumber must
 * run before draw, and both constructors do this with 0.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ShowNumber extends Actor {

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	/**
	 * Holds one of the ALIGN constants; with any other value, draw outputs nothing.
	 */
	int align;

	int number;
	int length;

	TextureRegion[] numbers;
	TextureRegion[] regions;

	public ShowNumber(TextureRegion[] numbers) {
		setAlign(ALIGN_LEFT);
		this.numbers = numbers;
		regions = new TextureRegion[10];
		setNumber(0);
	}

	public ShowNumber(TextureRegion[] numbers, int align) {
		setAlign(align);
		this.numbers = numbers;
		regions = new TextureRegion[10];
		setNumber(0);
	}

	public void setAlign(int align) {
		this.align = align;
	}

	/**
	 * Example: 305 gives regions numbers[3], numbers[0] and numbers[5], and a width equal to those
	 * three region widths added together. Each character's code minus '0' is the array index, so
	 * every character must be a digit.
	 */
	public void setNumber(int number) {
		this.number = number;
		String string = Integer.toString(number);
		length = string.length();

		setSize(0, 0);

		for (int i = 0; i < length; i++) {
			regions[i] = numbers[string.charAt(i) - '0'];
			setSize(getWidth() + regions[i].getRegionWidth(),
					regions[i].getRegionHeight());
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// Grows by each scaled digit width, so the digits sit side by side.
		float offSet = 0;

		for (int i = 0; i < length; i++) {
			// With left alignment x is the left edge, with centre it is the middle, and with right
			// it is the right edge. All three use the unscaled width from setNumber.
			if (align == ALIGN_LEFT) {
				batch.draw(regions[i], getX() + offSet, getY(), getOriginX(),
						getOriginY(), regions[i].getRegionWidth(),
						regions[i].getRegionHeight(), getScaleX(), getScaleY(),
						getRotation());
			} else if (align == ALIGN_CENTER) {
				batch.draw(regions[i], getX() - getWidth() / 2 + offSet, getY(),
						getOriginX(), getOriginY(),
						regions[i].getRegionWidth(),
						regions[i].getRegionHeight(), getScaleX(), getScaleY(),
						getRotation());
			} else if (align == ALIGN_RIGHT) {
				batch.draw(regions[i], getX() - getWidth() + offSet, getY(),
						getOriginX(), getOriginY(),
						regions[i].getRegionWidth(),
						regions[i].getRegionHeight(), getScaleX(), getScaleY(),
						getRotation());
			}

			offSet += regions[i].getRegionWidth() * getScaleX();
		}
	}
}
