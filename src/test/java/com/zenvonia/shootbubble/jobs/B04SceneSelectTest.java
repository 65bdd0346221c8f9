package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.SharedPreferences;

import com.zenvonia.shootbubble.PassSelectScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/**
 * B4: arrows and swipes turn the scene cards (6 scenes and "coming soon"), a locked scene and
 * "coming soon" do not open, the menu button returns and keeps the scene shown, a tap on an
 * unlocked card opens its levels, also after a drag that came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B04SceneSelectTest {

	@Test
	public void cardsTurnLockedOnesStayShutMenuKeepsTheSceneUnlockedOneOpens() throws Exception {
		Player<ShootBubbleActivity> player = Shooter.menu();
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		Object scenes = ShootBubbleGame.sceneSelectScreen;

		player.tap(240, 440);
		player.seconds(1);
		assertSame(scenes, game.getScreen());
		assertEquals(0, scene(scenes));
		// Left arrow: before the first scene comes "coming soon" (6), which Play does not open.
		player.tap(30, 439);
		player.seconds(1);
		assertEquals(6, scene(scenes));
		player.tap(120, 150);
		player.seconds(1);
		assertSame(scenes, game.getScreen());
		// A swipe to the left turns to the next card.
		swipe(player, 300, 200);
		assertEquals(0, scene(scenes));
		// Right arrow: scene 2, locked on a first run; neither Play nor its card opens it.
		player.tap(449, 439);
		player.seconds(1);
		assertEquals(1, scene(scenes));
		player.tap(120, 150);
		player.tap(240, 440);
		player.seconds(1);
		assertSame(scenes, game.getScreen());

		player.tap(62, 740);
		player.seconds(1);
		assertSame(ShootBubbleGame.modelSelectScreen, game.getScreen());
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_name", 0);
		assertEquals("1", saved.getString("shootbubble_stop_index", null));
		player.tap(240, 440);
		player.seconds(1);
		assertEquals(1, scene(scenes));
		// A swipe to the right turns back to scene 1, whose card opens its levels.
		swipe(player, 200, 300);
		assertEquals(0, scene(scenes));
		// A drag that comes back to where it started turns nothing and leaves the next tap working.
		swipe(player, 240, 244, 300);
		assertEquals(0, scene(scenes));
		assertSame(scenes, game.getScreen());
		player.tap(240, 440);
		player.seconds(1);
		PassSelectScreen levels = ShootBubbleGame.passSelectScreen;
		assertSame(levels, game.getScreen());
		assertEquals(0, levels.GetGameStatus());
	}

	private static void swipe(Player<?> player, float fromX, float toX) {
		swipe(player, fromX, toX, (fromX + toX) / 2);
	}

	private static void swipe(Player<?> player, float fromX, float toX, float byX) {
		player.down(fromX, 440);
		player.drag(byX, 440);
		player.drag(toX, 440);
		player.up(toX, 440);
		player.seconds(1);
	}

	private static int scene(Object scenes) {
		return (Integer) Shooter.read(scenes, "currentSelectSceneIndex");
	}
}
