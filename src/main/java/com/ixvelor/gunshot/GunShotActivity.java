package com.ixvelor.gunshot;

import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;

import ads.RewardedVideo;

/**
 * Android host for the libGDX MyGame. It also serves the rewarded videos the screens ask for: a
 * screen sets Data.instance.adType (1 revive, 2 video knife, 3 fifty coins, 4 coin-mode retry) and
 * waits for adBackType to carry the same code.
 */
public class GunShotActivity extends AndroidApplication {

	private static final long AD_CHECK_DELAY = 200;

	private MyGame game;
	private Handler adHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new MyGame();
		initialize(game, false);
		adHandler.post(checkAdRequest);
	}

	private Runnable checkAdRequest = new Runnable() {
		@Override
		public void run() {
			final int adType = Data.instance.adType;
			if (adType != 0) {
				Data.instance.adType = 0;
				RewardedVideo.show(GunShotActivity.this, new RewardedVideo.Listener() {
					@Override
					public void onRewarded() {
						Data.instance.adBackType = adType;
						Data.instance.adType = 0;
					}
				});
			}
			adHandler.postDelayed(this, AD_CHECK_DELAY);
		}
	};

	@Override
	protected void onDestroy() {
		adHandler.removeCallbacks(checkAdRequest);
		super.onDestroy();
	}
}
