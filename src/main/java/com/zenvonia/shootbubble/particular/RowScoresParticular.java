/*
 * Animates a row-score image in timed phases, once per frame: after an optional delay it pops in
 * by scale, holds at full size, then drifts upward while fading, and finally flags itself
 * complete. The caller sets the centre and delay, calls DrawRowScoresParticular each frame with
 * the frame time, and polls GetHasComplete.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RowScoresParticular extends SingleParticular {

	private final int SHOW_FRAME = 2;
	/**
	 * Scale factor for each 12 ms step of the pop-in; it overshoots past 1 before settling, and
	 * its length of 10 sets every phase boundary below.
	 */
	private final float[] showRate = new float[]{0.5f, 0.58f, 0.66f, 0.74f, 
			0.82f, 0.9f, 0.98f, 1.06f, 1.09f, 1.04f};
	private boolean hasComplete = false;
	private long usedTime = 0;
	private float rowScoresAlpha = 1.0f;
	private float centerX = 0;
	private float centerY;
	private long delayTime = 0;
	private long delayUsedTime = 0;
	private int rowNumber = 0;
	private float rate;
	private boolean firstShow = true;
	private int index;
	
	/**
	 * Function Init
	 */
	@Override
	public void Init() {
		hasComplete = false;
		usedTime = 0;
		rowScoresAlpha = 1.0f;
		centerX = 0;
		delayTime = 0;
		delayUsedTime = 0;
		rowNumber = 0;
		firstShow = true;
	}
	
	/**
	 * Function SetCenterXY
	 * @param
	 * float x
	 * float y
	 */
	public void SetCenterXY(float x, float y) {
		centerX = x;
		centerY = y;
	}
	/**
	 * Function setRowNumber
	 * @param
	 * int number
	 */
	public void setRowNumber(int number) {
		rowNumber = number;
	}
	/**
	 * Function getRowNumber
	 * @return
	 * int number
	 */
	public int getRowNumber() {
		return rowNumber;
	}
	/**
	 * Function GetHasComplete
	 * @return
	 * boolean value
	 */
	public boolean GetHasComplete() {
		return hasComplete;
	}
	
	/**
	 * Function SetHasComplete
	 * @param
	 * boolean value
	 */
	public void SetHasComplete(boolean value) {
		hasComplete = value;
	}
	/**
	 * Function SetDelayTime
	 * @param
	 * long time
	 */
	public void SetDelayTime(long time) {
		delayTime = time;
	}
	/**
	 * Function GetDelayTime
	 * @return
	 * long time
	 */
	public long GetDelayTime() {
		return delayTime;
	}
	/**
	 * Function DrawRowScoresParticular
	 * @param
	 * batch
	 * tpf
	 * region
	 */
	public void DrawRowScoresParticular(SpriteBatch batch, float tpf, TextureRegion region) {
		// The first call after Init or after completion only clears firstShow and draws nothing,
		// so timing starts from the next call.
		if(firstShow) {
			firstShow = false;
		} else {
			// 1000*tpf turns seconds into milliseconds; the compound assignment narrows to long,
			// so a 0.0166 s frame adds 16.
			delayUsedTime += 1000*tpf;
			if(delayUsedTime > delayTime) {
				usedTime += 1000*tpf;
				// one animation step every 12 ms
				index = (int)(usedTime / 12);
				// With the 10-entry table the phases run as steps 0 to 9 scaling up, 10 to 14 at
				// full size, 15 to 31 rising and fading, and 32 onward complete.
				if(showRate != null) {
					if(index >= 0 && index < showRate.length) {
						if(region != null) {
							width = region.getRegionWidth()*showRate[index];
							height = region.getRegionHeight()*showRate[index];
							x = centerX-width/2;
							y = centerY-height/2;
							batch.draw(region, x, y, width, height);
						}
					}
				}
				if(showRate != null) {
					if(index-showRate.length >= 0 && 
							index-showRate.length < showRate.length*0.5f ) {
						if(region != null) {
							batch.draw(region, centerX-region.getRegionWidth()/2, 
									centerY- region.getRegionHeight()/2,
									region.getRegionWidth(), region.getRegionHeight());
						}
					}
				}
				if(showRate != null) {
					if(index-showRate.length >= showRate.length*0.5f && 
							index-showRate.length < showRate.length*2.2f) {
						if(region != null) {
							// Draws with the alpha computed on the previous call, then restores
							// opaque white so later draws in the batch are not faded.
							batch.setColor(1.0f, 1.0f, 1.0f, rowScoresAlpha);
							// rate starts at 0 on step 15 and lifts the image by rate*10; at step
							// 24 it is 9/17, about 0.53, a lift of 5.3, and the alpha set below
							// becomes 1-9/17, about 0.47.
							rate = (index-showRate.length*1.5f)/(showRate.length*1.7f);
							batch.draw(region, centerX-region.getRegionWidth()/2,
									rate*10+centerY-region.getRegionHeight()/2, region.getRegionWidth(),
									region.getRegionHeight());
							batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						}
						rowScoresAlpha = 1.0f-
								(index-showRate.length-showRate.length*0.5f)/(showRate.length*1.7f);
						if(rowScoresAlpha <= 0) {
							rowScoresAlpha = 0;
						}
						if(rowScoresAlpha >= 1.0f) {
							rowScoresAlpha = 1.0f;
						}
					}
				}
				// Completion resets the delay and fade state for the next showing; usedTime is
				// cleared only by Init.
				if(index >= showRate.length*3.2f) {
					hasComplete = true;
					rowScoresAlpha = 1.0f;
					firstShow = true;
					delayTime = 0;
					delayUsedTime = 0;
				}
			}
		}
	}
}
