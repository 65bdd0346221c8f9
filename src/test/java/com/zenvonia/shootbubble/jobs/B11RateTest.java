package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.RateDialog;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.VictoryDialog;

/**
 * B11: the first win of the first scene's level 5 brings the rate dialog; Rate opens the store
 * page of the app. Replay plays the level again, and winning it again brings no rate dialog; the
 * victory dialog's Menu returns to the level list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B11RateTest {

	@Test
	public void winningLevel5AsksOnceForARatingAndRateOpensTheStore() throws Exception {
		Shooter shooter = new Shooter(5);
		shooter.openLevel(5);
		shooter.win();
		RateDialog rate = (RateDialog) shooter.read("rateDialog");
		shooter.until(() -> shooter.screen.GetGameStatus() == 16 && rate.GetHasComplete());

		shooter.player.tap(330, 404);
		Intent store = shadowOf(shooter.player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=bubble.shoot.pop.pl", store.getDataString());
		shooter.player.seconds(2);
		assertEquals(7, shooter.screen.GetGameStatus());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_hasRate", 0)
				.getBoolean("shootbubble_hasRate", false));

		VictoryDialog victory = (VictoryDialog) shooter.read("victoryDialog");
		shooter.until(victory::GetHasAllCompleteShow);
		shooter.player.tap(360, 220);
		shooter.until(() -> shooter.screen.GetGameStatus() == 0 && shooter.loaded() != null);
		assertEquals(0, GameScreen.totalScores);

		shooter.win();
		shooter.until(victory::GetHasAllCompleteShow);
		assertEquals(7, shooter.screen.GetGameStatus());
		shooter.player.tap(120, 220);
		shooter.until(() -> shooter.game().getScreen() == ShootBubbleGame.passSelectScreen);
	}
}
