/*
 * Starts the game fresh, walks to level 1 and checks the fire-bubble shop. Using the one stocked
 * fire bubble turns the loaded bubble into a FireBubbleObject and saves a count of zero. The next
 * opening shows the shop grey, and its close button returns to play. Buy message 100 grants
 * nothing and starts no activity. The static helpers levelOne and loaded are reused by the pause
 * and tutorial tests.
 */
package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.ShopDialog;
import com.zenvonia.shootbubble.objects.FireBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

import host.Player;

/** B7: the fire button's shop on level 1, which grants one fire bubble. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B07FireShopTest {

	@Test
	public void useTurnsTheLoadedBubbleIntoFireAndCloseLeaves() throws Exception {
		// A fresh start is used here, and levelOne itself waits up to 120 seconds for the menu to
		// appear.
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		GameScreen screen = levelOne(player);
		assertEquals(1, SharedPreferenceObject.bubbleCount);

		// The fire button sets status 17 during the tap itself, so the assertion needs no frames
		// in between.
		player.tap(59, 50);
		assertEquals(17, screen.GetGameStatus());
		ShopDialog shop = (ShopDialog) Shooter.read(screen, "shopDialog");
		assertTrue(shop.GetCanUse() && !shop.isGray() && shop.getShowCancel());
		// Half a second of frames pass before the Use button at (210, 229) is tapped; the grant is
		// then checked right after that tap.
		player.seconds(0.5f);
		player.tap(210, 229);
		assertTrue(loaded(screen) instanceof FireBubbleObject);
		assertEquals(13, loaded(screen).color);
		assertEquals(0, SharedPreferenceObject.bubbleCount);
		// The count is checked in the static field and in the shootbubble_shop preferences; the -1
		// default would reveal a key that was never written.
		assertEquals(0, player.activity.getSharedPreferences("shootbubble_shop", 0).getInt("shootbubble_bubbleCount", -1));
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 2));

		// With none left the shop opens grey; its close button leaves it.
		player.tap(59, 50);
		// The same ShopDialog instance is reopened, now grey because the count is zero.
		assertTrue(shop.isGray());
		player.seconds(0.5f);
		player.tap(297, 347);
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 2));

		// The buy messages (100-103) find no payment behind them: nothing is granted or started.
		player.activity.handler.sendEmptyMessage(100);
		player.ui();
		assertEquals(0, SharedPreferenceObject.bubbleCount);
		assertNull(shadowOf(player.activity).getNextStartedActivity());
	}

	/** From the menu of a fresh start: Puzzle, the scene card, level 1, its hint tapped away. */
	static GameScreen levelOne(Player<ShootBubbleActivity> player) {
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.modelSelectScreen, 120));
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		player.tap(66, 611);
		GameScreen screen = ShootBubbleGame.gameScreen;
		// Level 1 first stops at status 15 for its hint; the tap at (240, 400) clears it.
		assertTrue(player.until(() -> game.getScreen() == screen && screen.GetGameStatus() == 15, 30));
		player.tap(240, 400);
		// The level is ready only when the status is 0 and the loaded bubble has reached the
		// launcher; shots fired earlier may not register.
		assertTrue(player.until(() -> screen.GetGameStatus() == 0 && loaded(screen).hasReachLauncher, 5));
		return screen;
	}

	/**
	 * The bubble is read afresh on each call because a shot replaces it; callers compare
	 * references to see that a new bubble has arrived.
	 */
	static LauncherBubbleObject loaded(GameScreen screen) {
		return (LauncherBubbleObject) Shooter.read(screen, "launcherBubbleObject");
	}
}
