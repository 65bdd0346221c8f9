package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleGame;

/**
 * B10: bubbles that reach the line lose the level: the failed dialog shows how much was cleared,
 * Try again restarts the level and Menu returns to the level list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B10LoseTest {

	@Test
	public void losingShowsTheCompletionAndTryAgainAndMenuWork() throws Exception {
		Shooter shooter = new Shooter(5);
		shooter.openLevel(5);
		shooter.play(() -> GameScreen.totalScores > 0);
		shooter.lose();

		assertEquals(6, shooter.screen.GetGameStatus());
		int rate = (Integer) Shooter.read(shooter.read("failedDialog"), "currentCompleteRate");
		assertTrue("cleared " + rate + "%", rate > 0 && rate < 100);

		shooter.player.tap(333, 220);
		shooter.until(() -> shooter.screen.GetGameStatus() == 0 && shooter.loaded() != null);
		assertEquals(0, GameScreen.totalScores);
		assertEquals(5, shooter.read("passIndex"));

		shooter.lose();
		shooter.player.tap(150, 220);
		shooter.until(() -> shooter.game().getScreen() == ShootBubbleGame.passSelectScreen);
	}
}
