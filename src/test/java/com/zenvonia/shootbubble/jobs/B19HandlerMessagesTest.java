package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/**
 * B19: message 5 raises the ads flag (the menu sends it once scene 1 level 6 has a star), 6 lowers it
 * (sent on the way into a game), 1000/1001 (the full-screen ad's callbacks) change nothing the player
 * keeps or sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B19HandlerMessagesTest {

	@Test
	public void adsFlagFollowsMessagesFiveAndSixAndTheAdCallbacksOnlyLog() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_first", 0).edit()
				.putString("6", "1@@@100").commit();
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.modelSelectScreen, 120));
		player.ui();
		assertTrue(ShootBubbleActivity.is_ads_show);

		// No button leads there: arcade mode is started through its public method (see the jobs list).
		ShootBubbleGame.modelSelectScreen.GoToLoadingToGameScreen();
		player.ui();
		assertFalse(ShootBubbleActivity.is_ads_show);

		player.activity.handler.sendEmptyMessage(1000);
		player.activity.handler.sendEmptyMessage(1001);
		player.ui();
		assertFalse(ShootBubbleActivity.is_ads_show);
		assertNull(shadowOf(player.activity).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
		assertFalse(player.activity.isFinishing());
	}
}
