package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.ModelSelectScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/** B3: the help button opens the help page, a tap anywhere closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B03HelpTest {

	@Test
	public void helpOpensAndATapClosesIt() throws Exception {
		Player<ShootBubbleActivity> player = Shooter.menu();
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		ModelSelectScreen menu = ShootBubbleGame.modelSelectScreen;

		// Status 3 is the help page (14 its fade-in), 0 the menu.
		player.tap(422, 127);
		player.seconds(1);
		assertEquals(3, menu.GetGameStatus());
		player.tap(240, 600);
		player.seconds(1);
		assertEquals(0, menu.GetGameStatus());
		assertTrue(game.getScreen() == menu);
	}
}
