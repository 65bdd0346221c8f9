package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.RateDialog;
import com.zenvonia.shootbubble.VictoryDialog;

/**
 * B11: Later closes the rate dialog without opening anything and leaves the victory dialog, whose
 * Next starts the level the win unlocked. (The dialog shows once per install, so Rate has its own
 * test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B11RateLaterTest {

	@Test
	public void laterClosesTheRateDialogAndNextPlaysTheUnlockedLevel() throws Exception {
		Shooter shooter = new Shooter(5);
		shooter.openLevel(5);
		shooter.win();
		RateDialog rate = (RateDialog) shooter.read("rateDialog");
		shooter.until(() -> shooter.screen.GetGameStatus() == 16 && rate.GetHasComplete());

		shooter.player.tap(160, 404);
		shooter.until(() -> shooter.screen.GetGameStatus() == 7);
		shooter.player.seconds(2);
		assertEquals(7, shooter.screen.GetGameStatus());
		assertNull(shadowOf(shooter.player.activity).getNextStartedActivity());

		VictoryDialog victory = (VictoryDialog) shooter.read("victoryDialog");
		shooter.until(victory::GetHasAllCompleteShow);
		assertEquals("6", RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_first", 0)
				.getString("first_can_use_index", null));
		shooter.player.tap(240, 150);
		shooter.until(() -> shooter.screen.GetGameStatus() == 0 && shooter.loaded() != null);
		assertEquals(6, shooter.read("passIndex"));
	}
}
