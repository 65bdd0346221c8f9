/*
 * Opens and closes the menu's exit dialog with the BACK key, judging the dialog and its cover by
 * the visibility flags read by reflection. Half a second is drawn after each BACK before anything
 * is checked, and after Yes, ui() comes before the activity is expected to be finishing.
 */
package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** G10: BACK on the menu opens the exit dialog; No closes it, Yes quits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G10ExitDialogTest {

	@Test
	public void backOpensTheExitDialog() throws Exception {
		GunShot gun = GunShot.start();
		Object menu = gun.game.mainScreen;
		assertFalse(GunShot.visible(menu, "exitGroup"));
		gun.player.back();
		gun.player.seconds(0.5f);
		assertTrue(GunShot.visible(menu, "exitGroup"));
		assertTrue(GunShot.visible(menu, "cover"));

		// No must hide both the dialog and the cover.
		gun.tap(menu, "exit_noButton");
		assertFalse(GunShot.visible(menu, "exitGroup"));
		assertFalse(GunShot.visible(menu, "cover"));

		gun.player.back();
		gun.player.seconds(0.5f);
		gun.tap(menu, "exit_yesButton");
		gun.player.ui();
		assertTrue(gun.player.activity.isFinishing());
	}
}
