package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ModelSelectScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/**
 * B17: BACK closes the settings dialog and the help page, leads from the levels to the scenes and
 * from the scenes to the menu, is held while a level loads, pauses a running level and resumes a
 * paused one, closes the fire-bubble shop; on the menu it quits (the test stops before destroy,
 * which ends the process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B17BackTest {

	@Test
	public void backStepsOutOfEachScreenAndDialogAndQuitsOnTheMenu() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_first", 0).edit()
				.putString("first_can_use_index", "4").commit();
		Player<ShootBubbleActivity> player = Shooter.menu();
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		ModelSelectScreen menu = ShootBubbleGame.modelSelectScreen;

		// Settings (status 2) and help (3) close to the running menu (0).
		player.tap(332, 127);
		player.seconds(1);
		assertEquals(2, menu.GetGameStatus());
		player.back();
		player.seconds(1);
		assertEquals(0, menu.GetGameStatus());
		player.tap(422, 127);
		player.seconds(1);
		assertEquals(3, menu.GetGameStatus());
		player.back();
		player.seconds(1);
		assertEquals(0, menu.GetGameStatus());

		player.tap(240, 440);
		player.seconds(1);
		assertSame(ShootBubbleGame.sceneSelectScreen, game.getScreen());
		player.back();
		player.seconds(1);
		assertSame(menu, game.getScreen());
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		assertSame(ShootBubbleGame.passSelectScreen, game.getScreen());
		player.back();
		player.seconds(1);
		assertSame(ShootBubbleGame.sceneSelectScreen, game.getScreen());

		// Level 4 (no tutorial): BACK is held while it loads.
		player.tap(240, 440);
		player.seconds(1);
		player.tap(414, 611);
		player.back();
		assertSame(ShootBubbleGame.loadingToGameScreen, game.getScreen());
		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.gameScreen, 60));
		GameScreen level = ShootBubbleGame.gameScreen;
		assertTrue(player.until(() -> level.GetGameStatus() == 0, 60));
		// Running (0) pauses (1) and back; the fire-bubble shop (17) closes.
		player.back();
		player.seconds(1);
		assertEquals(1, level.GetGameStatus());
		player.back();
		player.seconds(1);
		assertEquals(0, level.GetGameStatus());
		player.tap(59, 50);
		player.seconds(1);
		assertEquals(17, level.GetGameStatus());
		player.back();
		player.seconds(1);
		assertEquals(0, level.GetGameStatus());

		// Pause, Menu: back to the levels; BACK twice reaches the menu, a third quits.
		player.back();
		player.seconds(1);
		player.tap(120, 454);
		player.seconds(1);
		assertSame(ShootBubbleGame.passSelectScreen, game.getScreen());
		player.back();
		player.seconds(1);
		player.back();
		player.seconds(1);
		assertSame(menu, game.getScreen());
		assertFalse(ShootBubbleActivity.exit_application);
		player.back();
		assertTrue(ShootBubbleActivity.exit_application);
		assertTrue(player.activity.isFinishing());
	}
}
