/*
 * Taps the menu's More games spot and checks, through Robolectric's record of started activities,
 * that the next intent the activity launched names the gunshot activity's class.
 */
package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.ixvelor.gunshot.GunShotActivity;
import com.zenvonia.shootbubble.ShootBubbleActivity;

import host.Player;

/** B18: the menu's More games button (message 4) opens the gunshot game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B18MoreGamesTest {

	@Test
	public void moreGamesOpensTheGunshotGame() throws Exception {
		Player<ShootBubbleActivity> player = Shooter.menu();

		player.tap(57, 127);
		// Lets the UI thread handle the message the tap sent before the started intents are read.
		player.ui();
		Intent started = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(GunShotActivity.class.getName(), started.getComponent().getClassName());
	}
}
