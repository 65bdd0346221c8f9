/*
 * Shows a rating title chosen from the number of bubbles cleared, animated over 1600 ms around a
 * centre point. DrawGradeTextureRegion maps bubbleCount to one of five regions and passes it to
 * DrawingGrade. DrawingGrade advances the timer on each call: it pops the title in, eases it back,
 * holds it, then fades it out upward. At 1600 ms it resets the timer and sound flag and sets
 * hasComplete, which only Init clears. It also leaves the batch colour opaque white.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

public class GradeParticular extends SingleParticular {

	/**
	 * Phase unit in milliseconds; the phases run 0-400, 400-800, 800-1200, 1200-1400 and
	 * 1400-1600.
	 */
	private final int SHOW_TIME = 200;
	/**
	 * Upper bubble-count bounds checked in order by DrawGradeTextureRegion.
	 */
	private static final int grade[] = { 2, 4, 6, 8, 10 };

	private float centerX = 0;
	private float centerY = 0;
	private int bubbleCount = 0;
	private long usedTime = 0;
	/**
	 * Alpha the fade-out phase starts from.
	 */
	private float currentAlpha = 1.0f;
	private boolean firstShow = true;
	private boolean hasComplete = false;

	private float widthScale;
	private float heightScale;

	public GradeParticular() {
	}

	@Override
	public void Init() {
		super.Init();

		centerX = 0;
		centerY = 0;
		bubbleCount = 0;
		usedTime = 0;
		currentAlpha = 1.0f;
		firstShow = true;
		hasComplete = false;
	}

	public boolean GetHasComplete() {
		return this.hasComplete;
	}

	public void SetCenterXY(float x, float y) {
		this.centerX = x;
		this.centerY = y;
	}

	public void SetBubbleCount(int bubbleCount) {
		this.bubbleCount = bubbleCount;
	}

	/**
	 * 绘画称号
	 */
	public void DrawGradeTextureRegion(SpriteBatch spriteBatch, TextureRegion extellentTextureRegion, TextureRegion perfectTextureRegion,
			TextureRegion excellentTextureRegion, TextureRegion greatTextureRegion, TextureRegion goodTextureRegion, float delta) {
		// Counts 0-2 give perfect, 3-4 excellent, 5-6 the extellent region, 7-8 great, and
		// anything else, including negatives, good.
		if (bubbleCount >= 0 && grade != null && grade.length > 0 && bubbleCount <= grade[0]) {
			DrawingGrade(spriteBatch, perfectTextureRegion, delta);
		} else if (bubbleCount >= 0 && grade != null && grade.length > 1 && bubbleCount <= grade[1]) {
			DrawingGrade(spriteBatch, excellentTextureRegion, delta);
		} else if (bubbleCount >= 0 && grade != null && grade.length > 2 && bubbleCount <= grade[2]) {
			DrawingGrade(spriteBatch, extellentTextureRegion, delta);
		} else if (bubbleCount >= 0 && grade != null && grade.length > 3 && bubbleCount <= grade[3]) {
			DrawingGrade(spriteBatch, greatTextureRegion, delta);
		} else {
			DrawingGrade(spriteBatch, goodTextureRegion, delta);
		}
	}

	/**
	 * 绘制称号
	 */
	public void DrawingGrade(SpriteBatch spriteBatch, TextureRegion textureRegion, float delta) {
		// Resets the tint first so an alpha left by another draw does not dim this one.
		spriteBatch.setColor(1, 1, 1, 1);

		// Truncated to whole milliseconds by the long compound assignment.
		usedTime += delta * 1000;
		if (usedTime >= 0 && usedTime < SHOW_TIME * 2) {
			// 前 400 毫秒不绘制
		} else if (usedTime >= SHOW_TIME * 2 && usedTime < SHOW_TIME * 4) {
			// Grows linearly from 0 to 1.5 times size; at usedTime 600 the scale is 0.00375 * 200
			// = 0.75.
			widthScale = 0.00375f * (usedTime - SHOW_TIME * 2);
			heightScale = 0.00375f * (usedTime - SHOW_TIME * 2);
			if (widthScale < 0)
				widthScale = 0.1f;
			if (heightScale < 0)
				heightScale = 0.1f;

			if (textureRegion != null) {
				width = widthScale * textureRegion.getRegionWidth();
				height = heightScale * textureRegion.getRegionHeight();

				spriteBatch.draw(textureRegion,
						centerX - width / 2,
						centerY - height / 2, 
						width,
						height);
			}

			// The sound starts on the first drawn pop-in frame, not when the effect starts.
			if (this.firstShow) {
				PlayGradeSound();
				this.firstShow = false;
			}
		} else if (usedTime >= SHOW_TIME * 4 && usedTime < SHOW_TIME * 6) {
			if (textureRegion != null) {
				// Shrinks from 1.5 to 1.0 times size; at usedTime 1000 the factor is 1.5 - 200/800
				// = 1.25.
				width = 1.5f - (usedTime - SHOW_TIME * 4) / (float) (SHOW_TIME * 4);
				width *= textureRegion.getRegionWidth();
				height = 1.5f - (usedTime - SHOW_TIME * 4) / (float) (SHOW_TIME * 4);
				height *= textureRegion.getRegionHeight();

				if (width < 0 ) width = 0.1f;
				if (height < 0) height = 0.1f;

				spriteBatch.draw(textureRegion, 
						centerX - width / 2, 
						centerY - height / 2, 
						width, 
						height);
			}
		} else if (usedTime >= SHOW_TIME * 6 && usedTime < SHOW_TIME * 7) {
			if (textureRegion != null) {
				if (width < 0)
					width = 0.1f;
				if (height < 0)
					height = 0.1f;

				// Holds the title at its natural size.
				width = textureRegion.getRegionWidth();
				height = textureRegion.getRegionHeight();

				spriteBatch.draw(textureRegion,
						centerX - width / 2, 
						centerY - height / 2,
						width,
						height);
			}
		} else if (usedTime >= SHOW_TIME * 7 && usedTime < SHOW_TIME * 8) {
			if (textureRegion != null) {
				// Fades linearly over 200 ms; at usedTime 1500 alpha is 1 - 100/200 = 0.5.
				alpha = currentAlpha - (usedTime - SHOW_TIME * 7) / (float) SHOW_TIME;
				if (alpha <= 0)
					alpha = 0;
				if (alpha >= 1)
					alpha = 1;
				width = textureRegion.getRegionWidth();
				height = textureRegion.getRegionHeight();

				if (width < 0)
					width = 0.1f;
				if (height < 0)
					height = 0.1f;

				spriteBatch.setColor(1, 1, 1, alpha);
				// Drifts up 0.05 units per ms, reaching 10 units by the end of the fade.
				spriteBatch.draw(
						textureRegion, 
						centerX - width / 2, 
						centerY - height / 2 + (usedTime - SHOW_TIME * 7) * 0.05f,
						width, 
						height);
				// Restores opaque white so later batch draws are not faded.
				spriteBatch.setColor(1, 1, 1, 1);
			}
		}

		// Ends the run; the next call starts the timer from 0 again.
		if (usedTime >= SHOW_TIME * 8) {
			usedTime = 0;
			firstShow = true;
			hasComplete = true;
		}
	}

	/**
	 * 播放声音<br/>
	 * 这个跟时间没有任何关系，只是播放一次
	 */
	public void PlayGradeSound() {
		// Plays only when the asset manager has loaded the grade sound.
		if (ShootBubbleGame.loadingScreen != null
				&& ShootBubbleGame.loadingScreen.GetAssetsManager() != null
				&& ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.grade)) {
			ShootBubbleSound.PlaySoundAtOnceByTime(ShootBubbleGame.loadingScreen.GetAssetsManager().get(
					SoundNameString.grade, Sound.class));
		}
	}
}
