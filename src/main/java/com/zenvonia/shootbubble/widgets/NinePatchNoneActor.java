/*
 * Cuts one texture region into nine sub-regions from four border widths and hands them to an inner
 * NinePatchActor, which stretches them over this actor's bounds. The nine TextureRegion objects
 * are allocated once and reused, so each call reslices the same array in place. A slot whose piece
 * has zero or negative size keeps whatever it held before. Each draw copies position, size and
 * alpha onto the inner actor.
 */
package com.zenvonia.shootbubble.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NinePatchNoneActor extends Actor {
	
	private static final int NINE_COUNT = 9;

	private NinePatchActor ninePatchActor;
	private TextureRegion[] nineTextureRegion;

	public NinePatchNoneActor() {
		super();
		ninePatchActor = new NinePatchActor();
		nineTextureRegion = new TextureRegion[NINE_COUNT];
		for (int i=0; i<nineTextureRegion.length; i++) {
			nineTextureRegion[i] = new TextureRegion();
		}
	}

	/**
	 * @param region
	 *            :the nine patch region
	 * @param leftSpacing
	 *            : left span for nine patch
	 * @param rightSpacing
	 *            : right span for nine patch
	 * @param topSpacing
	 *            : top span for nine patch
	 * @param bottomSpacing
	 *            : bottom span for nine patch
	 */
	public void setTextureRegion(TextureRegion region, int leftSpacing, int rightSpacing, int topSpacing,
			int bottomSpacing) {
		// A null region leaves the previous slicing and the inner actor unchanged.
		if (region == null)
			return;
		initTextureRegion(region, leftSpacing, rightSpacing, topSpacing, bottomSpacing);
		ninePatchActor.setTextureRegion(nineTextureRegion);
	}

	private void initTextureRegion(TextureRegion region, int leftSpacing, int rightSpacing, int topSpacing,
			int bottomSpacing) {
		if (region == null) {
			throw new IllegalArgumentException("region cannot be null.");
		}
		final int regionWidth = region.getRegionWidth();
		final int regionHeight = region.getRegionHeight();

		// The centre is what remains after both borders. For a 30x20 region with left 10, right 8,
		// top 4 and bottom 5, the centre is 12x11.
		final int centerWidth = regionWidth - leftSpacing - rightSpacing;
		final int centerHeight = regionHeight - topSpacing - bottomSpacing;

		// Offsets are measured from the region's top-left. Slots 0-2 form the top row, 3-5 the
		// middle and 6-8 the bottom, each row left to right. In the example, slot 4 starts at 10,4
		// with size 12x11, and slot 8 starts at 22,15 with size 8x5.
		int currentHeight = 0;
		int currentWidth = 0;
		if (topSpacing > 0) {
			currentHeight = 0;
			if (leftSpacing > 0) {
				nineTextureRegion[0].setRegion(region, 0, currentHeight, leftSpacing, topSpacing);
			}
			currentWidth = leftSpacing;
			if (centerWidth > 0) {
				nineTextureRegion[1].setRegion(region, currentWidth, currentHeight, centerWidth, topSpacing);
			}
			currentWidth += centerWidth;
			if (rightSpacing > 0) {
				nineTextureRegion[2].setRegion(region, currentWidth, currentHeight, rightSpacing, topSpacing);
			}
		}
		// This is set outside the top-row branch so the middle row starts below the top border
		// even when that border is zero.
		currentHeight = topSpacing;
		if (centerHeight > 0) {
			if (leftSpacing > 0) {
				nineTextureRegion[3].setRegion(region, 0, currentHeight, leftSpacing, centerHeight);
			}
			// currentWidth is reset at each row start because the previous row advanced it to the
			// right border.
			currentWidth = leftSpacing;
			if (centerWidth > 0) {
				nineTextureRegion[4].setRegion(region, currentWidth, currentHeight, centerWidth, centerHeight);
			}
			currentWidth += centerWidth;
			if (rightSpacing > 0) {
				nineTextureRegion[5].setRegion(region, currentWidth, currentHeight, rightSpacing, centerHeight);
			}
		}
		currentHeight += centerHeight;
		if (bottomSpacing > 0) {
			if (leftSpacing > 0) {
				nineTextureRegion[6].setRegion(region, 0, currentHeight, leftSpacing, bottomSpacing);
			}
			currentWidth = leftSpacing;
			if (centerWidth > 0) {
				nineTextureRegion[7].setRegion(region, currentWidth, currentHeight, centerWidth, bottomSpacing);
			}
			currentWidth += centerWidth;
			if (rightSpacing > 0) {
				nineTextureRegion[8].setRegion(region, currentWidth, currentHeight, rightSpacing, bottomSpacing);
			}
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		ninePatchActor.setPosition(getX(), getY());
		ninePatchActor.setSize(getWidth(), getHeight());
		// Alpha goes into the inner actor's colour as well as the parameter: NinePatchActor tints
		// with the parameter and uses its colour only to skip invisible draws.
		ninePatchActor.getColor().a = alpha;
		ninePatchActor.draw(spriteBatch, alpha);
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

}
