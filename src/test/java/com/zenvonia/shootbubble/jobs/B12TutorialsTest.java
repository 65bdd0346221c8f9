package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;

import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.ShopDialog;
import com.zenvonia.shootbubble.objects.FireBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.scene.WorldMap;

import host.Player;

/** B12: the tutorials of levels 1, 2, 3 and 14 (progress up to level 14 as a previous run left it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B12TutorialsTest {

	Player<ShootBubbleActivity> player;
	ShootBubbleGame game;
	GameScreen screen;

	@Test
	public void hintsSwapReflectAndGuidedShop() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("shootbubble_first", 0).edit().putString("first_can_use_index", "14").commit();
		player = Shooter.menu();
		game = (ShootBubbleGame) player.activity.getApplicationListener();
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);

		// Level 1: the hand hint holds the level until a tap.
		play(66, 611, 15);
		player.tap(240, 400);
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 2));
		backToLevels();

		// Level 2: the loaded colour is missing from row 0 and the next one is row 0's; the swap hint
		// shows until the swap area is touched.
		play(182, 611, 0);
		WorldMap map = (WorldMap) Shooter.read(screen, "worldMap");
		int top = map.GetBubbleMap()[0][0].color;
		assertNotEquals(top, loaded().color);
		assertEquals(top, ((LauncherBubbleObject) Shooter.read(screen, "nextLauncherBubbleObject")).color);
		assertFalse(handTouched());
		player.tap(240, 100);
		assertTrue(handTouched());
		assertEquals(top, loaded().color);
		backToLevels();

		// Level 3: the loaded colour is the one up the right pocket, and the reflect hint shows.
		play(298, 611, 0);
		assertEquals(map.GetBubbleMap()[0][8].color, loaded().color);
		assertFalse(handTouched());
		backToLevels();

		// Level 14: only the fire button answers; its shop has no close button until Use.
		play(182, 191, 18);
		player.tap(240, 600);
		assertFalse(loaded().hasLaunchered);
		player.tap(59, 50);
		assertEquals(17, screen.GetGameStatus());
		ShopDialog shop = (ShopDialog) Shooter.read(screen, "shopDialog");
		assertFalse(shop.getShowCancel());
		player.seconds(0.5f);
		player.tap(297, 347);
		assertEquals(17, screen.GetGameStatus());
		player.tap(210, 229);
		assertTrue(loaded() instanceof FireBubbleObject);
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 2));
		assertTrue(player.activity.getSharedPreferences("shootbubble_hasCompletedGuideShop", 0)
				.getBoolean("shootbubble_hasCompletedGuideShop", false));
	}

	/** Taps a level on the first page; past the fade and the ready-go it shows the given status. */
	void play(float x, float y, int status) {
		player.tap(x, y);
		screen = ShootBubbleGame.gameScreen;
		assertTrue(player.until(() -> game.getScreen() == screen && screen.GetGameStatus() != 4
				&& screen.GetGameStatus() != 5, 30));
		assertEquals(status, screen.GetGameStatus());
		player.seconds(0.5f);
	}

	void backToLevels() {
		player.back();
		player.seconds(0.5f);
		player.tap(120, 454);
		assertEquals(ShootBubbleGame.passSelectScreen, game.getScreen());
		player.seconds(1);
	}

	LauncherBubbleObject loaded() {
		return B07FireShopTest.loaded(screen);
	}

	boolean handTouched() {
		return (Boolean) Shooter.read(screen, "isSwapBubbleHandTouchDown");
	}
}
