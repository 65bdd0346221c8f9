package ads;

import android.app.Activity;

/**
 * Stand-in for the ad service's rewarded videos, which no registry serves: it shows nothing and
 * answers each request as a video watched to the end.
 */
public class RewardedVideo {

	public interface Listener {
		void onRewarded();
	}

	public static void show(Activity activity, Listener listener) {
		listener.onRewarded();
	}
}
