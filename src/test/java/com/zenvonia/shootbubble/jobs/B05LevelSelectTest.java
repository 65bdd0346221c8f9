package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/**
 * B5: the back button returns to the scenes, swipes turn the pages of 16 levels, a locked level
 * does not start, an unlocked one starts through LoadingToGameScreen into GameScreen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B05LevelSelectTest {

	@Test
	public void pagesTurnLockedLevelStaysUnlockedLevelStarts() throws Exception {
		// The last run finished the guide, unlocked scene 1 up to level 16 and played level 16 last.
		RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_first", 0).edit()
				.putString("first_can_use_index", "16")
				.putString("first_stop_index", "16").commit();
		Player<ShootBubbleActivity> player = Shooter.menu();
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		assertSame(ShootBubbleGame.passSelectScreen, game.getScreen());
		player.tap(62, 740);
		player.seconds(1);
		assertSame(ShootBubbleGame.sceneSelectScreen, game.getScreen());
		player.tap(240, 440);
		player.seconds(1);
		assertSame(ShootBubbleGame.passSelectScreen, game.getScreen());

		// Level 17 is locked, so the first page, holding level 16, shows.
		assertEquals(0, Shooter.read(ShootBubbleGame.passSelectScreen, "currentSelectPassIndex"));
		swipe(player, 400, 200);
		swipe(player, 400, 200);
		assertEquals(2, Shooter.read(ShootBubbleGame.passSelectScreen, "currentSelectPassIndex"));
		swipe(player, 200, 400);
		assertEquals(1, Shooter.read(ShootBubbleGame.passSelectScreen, "currentSelectPassIndex"));
		// First bubble of the second page: level 17, locked.
		player.tap(66, 611);
		player.seconds(1);
		assertSame(ShootBubbleGame.passSelectScreen, game.getScreen());
		swipe(player, 200, 400);
		assertEquals(0, Shooter.read(ShootBubbleGame.passSelectScreen, "currentSelectPassIndex"));
		// Last bubble of the first page: level 16.
		player.tap(414, 191);
		assertSame(ShootBubbleGame.loadingToGameScreen, game.getScreen());
		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.gameScreen, 60));
		assertEquals(16, Shooter.read(ShootBubbleGame.gameScreen, "passIndex"));
		assertEquals(0, Shooter.read(ShootBubbleGame.gameScreen, "sceneIndex"));
	}

	private static void swipe(Player<?> player, float fromX, float toX) {
		player.down(fromX, 300);
		player.drag((fromX + toX) / 2, 300);
		player.drag(toX, 300);
		player.up(toX, 300);
		player.seconds(1);
	}

}
