package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/** B1: the loading screen loads every queued file, the other screens are built, the menu shows its guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B01LaunchTest {

	@Test
	public void loadingLeadsToTheMenuWithTheGuideOverThePuzzleButton() throws Exception {
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		assertSame(ShootBubbleGame.loadingScreen, game.getScreen());

		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.modelSelectScreen, 120));
		assertEquals(0, ShootBubbleGame.loadingScreen.GetAssetsManager().getQueuedAssets());
		assertTrue(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded("modelPack"));
		assertTrue(ShootBubbleGame.gameScreen != null && ShootBubbleGame.passSelectScreen != null);
		player.seconds(1);
		// First run: status 18 is the guide, the mask and the hand over the Puzzle button.
		assertEquals(18, ShootBubbleGame.modelSelectScreen.GetGameStatus());
		com.zenvonia.shootbubble.widgets.HandActor hand = ShootBubbleGame.modelSelectScreen.getHandActor();
		assertTrue(hand.getX() > 133 && hand.getX() < 347 && hand.getY() > 240 && hand.getY() < 541);
	}
}
