/*
 * Plays a bubble-explosion sound and then draws an eight-frame burst centred on a point set
 * through SetCenterXY. Each call to DrawFireParticular advances the animation. The first call
 * after Init or after a finished run only plays the sound. Later calls add the frame time and pick
 * one of the eight regions in 50 ms steps. After 400 ms the timer resets, hasComplete is set and
 * the next call starts over with the sound.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Fire 特效
 */
public class FireParticular extends SingleParticular {

	/**
	 * Length of each animation frame in milliseconds; eight frames give a 400 ms effect.
	 */
	private final int SHOW_TIME = 50;

	private float x;
	private float y;
	private float width;
	private float height;

	private float centerX = 0;
	private float centerY = 0;
	/**
	 * Elapsed animation time in milliseconds, counted only on calls after the sound-only first
	 * call.
	 */
	private long usedTime = 0;

	private boolean hasComplete = false;
	/**
	 * True when the next draw call should play the sound instead of drawing a frame.
	 */
	private boolean firstShow = true;

	public FireParticular() {
	}

	@Override
	public void Init() {
		centerX = 0;
		centerY = 0;
		usedTime = 0;
		hasComplete = false;
		firstShow = true;
	}

	public void SetUsedTime(long usedTime) {
		this.usedTime = usedTime;
	}
	
	public boolean GetHasComplete() {
		return this.hasComplete;
	}
	
	public void SetHasComplete(boolean isComplete) {
		this.hasComplete = isComplete;
	}

	public void SetCenterXY(float x, float y) {
		this.centerX = x;
		this.centerY = y;
	}

	/**
	 * 绘制爆炸特效 <br/>
	 * 第一次调用时只播放声音，之后按已用时间依次绘制 8 帧特效，<br/>
	 * 全部绘制完毕后标记为完成并重置
	 */
	public void DrawFireParticular(SpriteBatch spriteBatch, TextureRegion textureRegions[], float delta) {
		// The sound-only call neither advances time nor draws, so the first frame appears one call
		// later.
		if (firstShow) {
			firstShow = false;

			// 播放声音
			PlayFireBubbleExplosion();
		} else {
			// The compound assignment truncates to long, so at delta 0.0166 each call adds 16 ms,
			// not 16.6.
			usedTime += delta * 1000;

			// With 16 ms steps, usedTime 16, 32 and 48 draw frame 0 and 64 switches to frame 1; a
			// zero delta at usedTime 0 draws nothing.
			if (usedTime > 0 && usedTime <= SHOW_TIME * 1) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 0);
			} else if (usedTime > SHOW_TIME * 1 && usedTime <= SHOW_TIME * 2) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 1);
			} else if (usedTime > SHOW_TIME * 2 && usedTime <= SHOW_TIME * 3) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 2);
			} else if (usedTime > SHOW_TIME * 3 && usedTime <= SHOW_TIME * 4) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 3);
			} else if (usedTime > SHOW_TIME * 4 && usedTime <= SHOW_TIME * 5) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 4);
			} else if (usedTime > SHOW_TIME * 5 && usedTime <= SHOW_TIME * 6) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 5);
			} else if (usedTime > SHOW_TIME * 6 && usedTime <= SHOW_TIME * 7) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 6);
			} else if (usedTime > SHOW_TIME * 7 && usedTime <= SHOW_TIME * 8) {
				DrawFireParticularTextureRegion(spriteBatch, textureRegions, 7);
			}

			// The frame past 400 ms draws nothing, then resets so the effect can be replayed.
			if (usedTime > SHOW_TIME * 8) {
				usedTime = 0;
				hasComplete = true;
				firstShow = true;
			}
		}
	}

	public void DrawFireParticularTextureRegion(SpriteBatch spriteBatch, TextureRegion textureRegions[], int state) {
		// Quietly skips a missing array, an out-of-range frame or a null region.
		if (textureRegions == null || state < 0 || state >= textureRegions.length) {
			return;
		}

		if (textureRegions[state] == null) {
			return;
		}

		// Regions are drawn 1.3 times larger; a 40x40 region at centre (100,100) becomes 52x52 at
		// (74,74).
		width = (float) textureRegions[state].getRegionWidth() * 1.3f;
		height = (float) textureRegions[state].getRegionHeight() * 1.3f;

		x = centerX - width / 2;
		y = centerY - height / 2;

		spriteBatch.draw(textureRegions[state], 
				x, 
				y, 
				width, 
				height);
	}

	/**
	 * 播放声音<br/>
	 * 这个跟时间没有任何关系，只是播放一次
	 */
	public void PlayFireBubbleExplosion() {
		// Plays only once the asset manager has the sound loaded, so early calls stay silent.
		if (ShootBubbleGame.loadingScreen != null 
				&& ShootBubbleGame.loadingScreen.GetAssetsManager() != null
				&& ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.fire_bubble_explosion)) {
			ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.fire_bubble_explosion, Sound.class));
		}
	}
}
