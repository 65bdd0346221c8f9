/*
 * Plays level 1 from a fresh start through its pause dialog. BACK then Resume returns to play. A
 * shot changes the bubble count, and then the pause button and Restart bring back the 48 starting
 * bubbles, a score of zero and the hint state. BACK then Menu switches to the level list.
 */
package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.scene.WorldMap;

import host.Player;

/** B8: the pause dialog of level 1, opened by BACK or the pause button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B08PauseTest {

	@Test
	public void resumeRestartAndMenu() throws Exception {
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		GameScreen screen = B07FireShopTest.levelOne(player);
		WorldMap map = (WorldMap) Shooter.read(screen, "worldMap");
		// The 48 bubbles at the start are the baseline that Restart must restore.
		assertEquals(48, bubbles(map));

		// BACK pauses; Resume goes on.
		player.back();
		assertEquals(1, screen.GetGameStatus());
		player.seconds(0.5f);
		player.tap(240, 370);
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 2));

		// A shot changes the map; the pause button and Restart bring the level back.
		LauncherBubbleObject shot = loaded(screen);
		player.tap(240, 600);
		// The shot has settled once a different bubble object sits on the launcher.
		assertTrue(player.until(() -> loaded(screen) != shot, 5));
		assertNotEquals(48, bubbles(map));
		player.tap(453, 772);
		assertEquals(1, screen.GetGameStatus());
		player.seconds(0.5f);
		player.tap(360, 454);
		// Restart sets status 4 and reloads the map within the tap, so the count and score are
		// checked without advancing frames.
		assertEquals(4, screen.GetGameStatus());
		assertEquals(48, bubbles(map));
		assertEquals(0, GameScreen.totalScores);
		assertTrue(player.until(() -> screen.GetGameStatus() == 15, 5));

		// Menu leaves for the level list.
		player.tap(240, 400);
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 2));
		player.back();
		player.seconds(0.5f);
		player.tap(120, 454);
		assertEquals(ShootBubbleGame.passSelectScreen, game.getScreen());
	}

	static LauncherBubbleObject loaded(GameScreen screen) {
		return B07FireShopTest.loaded(screen);
	}

	/**
	 * Counts the cells whose colour is not -1, which marks an empty cell. It scans every row up to
	 * GetCurrentMapMaxRows and 10 columns, giving 48 on level 1's start.
	 */
	static int bubbles(WorldMap map) {
		int count = 0;
		for (int i = 0; i < map.GetCurrentMapMaxRows(); i++) {
			for (int j = 0; j < 10; j++) {
				count += map.GetBubbleMap()[i][j].color == -1 ? 0 : 1;
			}
		}
		return count;
	}
}
