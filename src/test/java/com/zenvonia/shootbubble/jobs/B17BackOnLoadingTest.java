package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/** B17: BACK on the loading screen quits (the test stops before destroy, which ends the process). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B17BackOnLoadingTest {

	@Test
	public void backWhileLoadingQuits() throws Exception {
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		// The loading screen takes the input on its first frame.
		player.frames(1);
		player.back();
		assertSame(ShootBubbleGame.loadingScreen, game.getScreen());
		assertTrue(ShootBubbleActivity.exit_application);
		assertTrue(player.activity.isFinishing());
	}
}
