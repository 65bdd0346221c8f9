/*
 * Draws a score number through NumberClass as a timed three-phase effect: it grows from nothing to
 * full size, holds, then rises and fades out, after which it flags itself complete and resets its
 * clock. The caller sets the score and centre, then calls DrawScores each frame with the frame
 * time.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenvonia.shootbubble.font.NumberClass;

public class ScoresParticular extends SingleParticular {
	/**
	 * Length of one animation frame in milliseconds.
	 */
	private int SHOW_TIME = 37;// ms
	/**
	 * Last frame of the grow, hold and fade phases, in that order.
	 */
	private final int [] frame = {10, 25, 50};
	private float centerX = 0;
	private float centerY = 0;
	private int currentScoresFrame = 0;
	private float currentScoresAlpha = 1.0f;
	private boolean hasComplete = false;
	private int scores = 0;
	private float widthScale;
	private float heightScale;
	private long usedTime = 0;
	
	/**
	 * Function Init.
	 */
	@Override
	public void Init() {
		super.Init();
		centerX = 0;
		centerY = 0;
		currentScoresFrame = 0;
		currentScoresAlpha = 1.0f;
		scores = 0;
		usedTime = 0;
		hasComplete = false;
	}
	/**
	 * Function SetScores
	 * @param
	 * int value
	 */
	public void SetScores(int value) {
		scores = value;
	}
	/**
	 * Function GetHasComplete
	 * @return
	 * hasComplete
	 */
	public boolean GetHasComplete() {
		return hasComplete;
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
	 * Function SetCurrentScoresFrame
	 * @param
	 * int index
	 */
	public void SetCurrentScoresFrame(int index) {
		currentScoresFrame = index;
	}
	/**
	 * Function GetCurrentScoresFrame
	 * @return
	 * int index
	 */
	public int GetCurrentScoresFrame() {
		return currentScoresFrame;
	}
	/**
	 * Function DrawScores
	 * @param batch
	 * @param nc
	 * @param tpf
	 */
	public void DrawScores(SpriteBatch batch, NumberClass nc, float tpf) {
		usedTime += 1000* tpf;
		// At 37 ms per frame, 500 ms of elapsed time gives frame 13, inside the hold phase; frame
		// 0, the first 36 ms, draws nothing.
		currentScoresFrame = (int) (usedTime / SHOW_TIME);
		if(frame != null) {
			if(frame.length > 0 && currentScoresFrame > 0 && currentScoresFrame <= frame[0]) {
				// Scale rises by a tenth per frame, so frame 4 gives 0.4 and frame 10 reaches 1.
				widthScale = (1.0f/frame[0])*currentScoresFrame;
				heightScale = (1.0f/frame[0])*currentScoresFrame;
				if(nc != null) {
					nc.SetRGB(1, 1, 1, 1);
					nc.SetScale(widthScale, heightScale);
					// The x offset of 47.5 is half of the 95 width passed, so the centred text
					// sits around centerX.
					nc.DrawWrapped(batch, scores, centerX-22.5f-25, centerY, 95, NumberClass.HAlignment.CENTER);
					nc.ClearNumberArray();
				}
			} else if(frame.length > 1 && currentScoresFrame > frame[0] && currentScoresFrame <= frame[1]) {
				if(nc != null) {
					nc.SetRGB(1, 1, 1, 1);
					nc.SetScale(1, 1);
					nc.DrawWrapped(batch, scores, centerX-22.5f-25, centerY, 95, NumberClass.HAlignment.CENTER);
					nc.ClearNumberArray();
				}
			} else if(frame.length > 2 && currentScoresFrame > frame[1] && currentScoresFrame < frame[2]) {
				if(nc != null) {
					nc.SetScale(1, 1);
					// Drawn with the alpha computed on the previous call, and lifted one unit for
					// each frame past 25.
					nc.SetRGB(1, 1, 1, currentScoresAlpha);
					nc.DrawWrapped(batch, scores, centerX-22.5f-25, centerY+
							1.0f*(currentScoresFrame-frame[1]), 95, NumberClass.HAlignment.CENTER);
					// The colour goes back to opaque so the fade does not carry over to later
					// draws through nc.
					nc.SetRGB(1, 1, 1, 1);
					nc.ClearNumberArray();
				}
				// Alpha falls linearly over frames 25 to 50; frame 35 gives 1 - 10/25 = 0.6.
				currentScoresAlpha = 1.0f- (float)(currentScoresFrame-frame[1])/(float)(frame[2]-frame[1]);
				if(currentScoresAlpha <= 0) {
					currentScoresAlpha = 0;
				}
				if(currentScoresAlpha >= 1.0f) {
					currentScoresAlpha = 1.0f;
				}
			}
		}
		if(frame != null) {
			// On completion the clock and alpha reset, while hasComplete stays true until Init
			// clears it.
			if(frame.length > 2 && currentScoresFrame >= frame[2]) {
				hasComplete = true;
				usedTime = 0;
				currentScoresAlpha = 1.0f;
			}
		}
	}
}
