package com.zenvonia.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;

import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

import host.Player;

/**
 * The game screen's own rules in both modes: endless shots follow the endless aim line, the tutorial
 * colour picks stay in classic mode, a restart ends a pending rise, leaving scene 6 keeps its stop
 * level, and every sixth classic shot steps the map down a row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameScreenRulesTest {

	Player<ShootBubbleActivity> player;
	GameScreen screen;

	@Test
	public void endlessThenClassic() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("shootbubble_hasCompletedGuide", 0).edit().putBoolean("shootbubble_hasCompletedGuide", true).commit();
		app.getSharedPreferences("shootbubble_six", 0).edit().putString("six_can_use_index", "50").commit();
		app.getSharedPreferences("shootbubble_arcade", 0).edit().putString("arcade_can_use", "3").commit();
		player = Player.start(ShootBubbleActivity.class);
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.modelSelectScreen, 120));
		player.seconds(1);
		ShootBubbleGame.modelSelectScreen.GoToLoadingToGameScreen();
		screen = ShootBubbleGame.gameScreen;
		assertTrue(player.until(() -> game.getScreen() == screen && screen.GetGameStatus() == 0, 30));
		player.seconds(0.5f);

		// An endless shot aimed at the bubbles stops as soon as it is beside one, as the endless
		// map's aim line predicts: short of the 35 units at which a touch would stop it.
		WorldMap endless = (WorldMap) field("arcadeWorldMap");
		LauncherBubbleObject shot = loaded();
		player.tap(200, 500);
		assertTrue(shot.hasLaunchered && endless.hasIntersection());
		float x = shot.centerX, y = shot.centerY, speedX = shot.speedX, speedY = shot.speedY;
		for (int frame = 0; frame < 120 && !shot.hasFindFixedPosition; frame++) {
			x = shot.centerX;
			y = shot.centerY;
			speedX = shot.speedX;
			speedY = shot.speedY;
			player.frames(1);
		}
		assertTrue(shot.hasFindFixedPosition);
		// Where it was when it stopped, before it took its cell's centre: one frame on.
		x += speedX / 60;
		y += speedY / 60;
		for (int i = 0; i < endless.GetCurrentMapMaxRows(); i++) {
			for (BubbleObject bubble : endless.GetBubbleMap()[i]) {
				if (bubble != shot && bubble.color != -1 && bubble.color != 8) {
					float dx = bubble.centerX - x, dy = bubble.centerY - y;
					assertTrue(dx * dx + dy * dy > 35 * 35);
				}
			}
		}
		assertTrue(player.until(() -> loaded() != shot, 5));

		// Endless stage 3 (reached in a previous run) in scene 1's look takes its bubbles from the
		// endless map, not classic level 3's pick.
		screen.InitBubbleWorldData(0, 3, 4);
		assertTrue(screen.CheckLauncherBubbleInMap());
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 5));

		// A rise under way (as an up bubble starts one) ends with a restart: the next starts afresh.
		GameScreen.currentUpFrameCount += 80;
		GameScreen.isUp = true;
		player.frames(10);
		assertEquals(10, field("currentUpFrame"));
		player.back();
		player.seconds(0.5f);
		player.tap(360, 454);
		assertEquals(12, screen.GetGameStatus());
		player.seconds(0.5f);
		player.tap(240, 341);
		assertEquals(4, screen.GetGameStatus());
		assertEquals(0, field("currentUpFrame"));
		assertEquals(0, GameScreen.currentUpFrameCount);
		assertFalse(GameScreen.isUp);

		// Leaving level 40 of scene 6 (50 open) stops at level 41, on the third page.
		screen.SetSceneAndPassIndex(5, 40);
		assertEquals(2, screen.GetStopPassIndex());
		assertEquals(41, SharedPreferenceObject.sixStopIndex);
		screen.SetSceneAndPassIndex(0, 1);

		// Classic level 1: the sixth shot that settles steps the map down one row.
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 5));
		player.back();
		player.seconds(0.5f);
		player.tap(120, 454);
		assertEquals(ShootBubbleGame.modelSelectScreen, game.getScreen());
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		player.tap(66, 611);
		assertTrue(player.until(() -> game.getScreen() == screen && screen.GetGameStatus() == 15, 30));
		player.tap(240, 400);
		WorldMap map = (WorldMap) field("worldMap");
		for (int shots = 0; shots < 6; shots++) {
			assertEquals(75, map.GetHeightToTop(), 0.01f);
			LauncherBubbleObject next = (LauncherBubbleObject) field("nextLauncherBubbleObject");
			assertTrue(player.until(() -> loaded().hasReachLauncher && loaded().hasCreate && next.hasCreate, 5));
			LauncherBubbleObject each = loaded();
			player.tap(240, 600);
			assertTrue(player.until(() -> loaded() != each, 5));
		}
		player.seconds(2);
		assertEquals(75 + 38.97f, map.GetHeightToTop(), 0.01f);
	}

	LauncherBubbleObject loaded() {
		return (LauncherBubbleObject) field("launcherBubbleObject");
	}

	Object field(String name) {
		try {
			Field f = GameScreen.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(screen);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
