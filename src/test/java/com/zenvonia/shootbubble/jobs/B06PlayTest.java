package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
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
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.scene.WorldMap;

import host.Player;

/**
 * B6: a classic level played by touch. Level 2 (rows 0-1 and 4-6 one colour A, rows 2-3 two others
 * B at the sides and C in the middle) loads C with A next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B06PlayTest {

	Player<ShootBubbleActivity> player;
	GameScreen screen;

	@Test
	public void aimShootSwapPopComboAndFall() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("shootbubble_first", 0).edit().putString("first_can_use_index", "2").commit();
		player = Shooter.menu();
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		player.tap(182, 611);
		screen = ShootBubbleGame.gameScreen;
		assertTrue(player.until(() -> game.getScreen() == screen && screen.GetGameStatus() == 0, 30));
		WorldMap map = (WorldMap) field("worldMap");
		int a = map.GetBubbleMap()[0][0].color;
		int c = map.GetBubbleMap()[2][4].color;
		assertEquals(c, loaded().color);
		assertEquals(a, next().color);

		// Once both are in place, the swap area below the launcher swaps them.
		assertTrue(player.until(() -> loaded().hasReachLauncher && next().hasCreate, 5));
		player.tap(240, 100);
		assertEquals(a, loaded().color);
		assertEquals(c, next().color);

		// The launcher and the dotted line follow the finger; the line stops at the lowest bubbles.
		LauncherObject launcher = (LauncherObject) field("launcherObject");
		LauncherLineObject line = (LauncherLineObject) field("launcherLineObject");
		player.down(140, 300);
		assertTrue(launcher.GetAngle() > 100);
		player.drag(240, 600);
		assertEquals(90, launcher.GetAngle(), 1);
		assertEquals(240, line.GetDestX(), 0.5f);
		assertTrue(line.GetDestY() > 400 && line.GetDestY() < map.GetBubbleMap()[6][4].GetCenterY());

		// Release shoots: the A group of rows 4-6 pops, 26 bubbles at 100 each.
		LauncherBubbleObject first = loaded();
		player.up(240, 600);
		assertTrue(first.hasLaunchered);
		assertTrue(player.until(() -> ready(first), 10));
		assertEquals(4, map.GetCurrentMapRows());
		player.seconds(1);
		assertEquals(2600, GameScreen.totalScores);

		// The middle C group pops right after: 10 at 100 and a combo of 2 worth 200.
		LauncherBubbleObject second = loaded();
		assertEquals(c, second.color);
		player.tap(240, 600);
		assertTrue(player.until(() -> ready(second), 10));
		player.seconds(1);
		assertEquals(3800, GameScreen.totalScores);
		assertEquals(-1, map.GetBubbleMap()[2][4].color);

		// An A shot up the middle pops rows 0-1; everything hanging from them falls and scores on
		// landing. Other colours go to the left side, where they cannot reach row 1's middle.
		for (int shots = 0; shots < 12 && map.GetBubbleMap()[0][0].color == a; shots++) {
			if (loaded().color != a && next().color == a) {
				player.tap(240, 100);
			}
			LauncherBubbleObject shot = loaded();
			player.tap(shot.color == a ? 240 : 40, shot.color == a ? 600 : 500);
			assertTrue(player.until(() -> ready(shot) || map.GetBubbleMap()[0][0].color != a, 10));
		}
		assertEquals(-1, map.GetBubbleMap()[0][0].color);
		int falling = 0;
		for (BubbleObject bubble : map.reallyFallingBubblesDeque) {
			falling += bubble.fallingScores;
		}
		// The five B bubbles on the right at least, which the shots to the left never reach.
		assertTrue(map.reallyFallingBubblesDeque.size() >= 5 && falling >= 5 * 300);
		long before = GameScreen.totalScores;
		assertTrue(player.until(() -> map.reallyFallingBubblesDeque.isEmpty(), 20));
		assertTrue(GameScreen.totalScores >= before + falling);
		assertEquals(0, map.GetCurrentMapRows());
	}

	/** The shot has settled and the next bubble stands on the launcher. */
	boolean ready(LauncherBubbleObject shot) {
		return loaded() != shot && loaded().hasReachLauncher && next().hasCreate;
	}

	LauncherBubbleObject loaded() {
		return B07FireShopTest.loaded(screen);
	}

	LauncherBubbleObject next() {
		return (LauncherBubbleObject) field("nextLauncherBubbleObject");
	}

	Object field(String name) {
		return Shooter.read(screen, name);
	}
}
