package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.ShootBubbleActivity;

import host.Player;

/**
 * B19: message 5 raises the ads flag (the menu sends it once scene 1 level 6 has a star), 6 lowers it
 * (sent on the way into a game).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B19HandlerMessagesTest {

	@Test
	public void adsFlagFollowsMessagesFiveAndSix() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_first", 0).edit()
				.putString("6", "1@@@100").commit();
		Player<ShootBubbleActivity> player = Shooter.menu();
		player.ui();
		assertTrue(ShootBubbleActivity.is_ads_show);

		// The Arcade button goes straight into a game.
		player.tap(240, 255);
		player.ui();
		assertFalse(ShootBubbleActivity.is_ads_show);
	}
}
