package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.SharedPreferences;

import com.zenvonia.shootbubble.ModelSelectScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/** B2: the settings dialog's three switches are saved, the saved ones are read back, close returns to the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B02SettingsTest {

	@Test
	public void switchesSlideAndAreSavedAndTheLastRunsAreReadBack() throws Exception {
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_setting_parameter", 0);
		// The last run turned music off and finished the guide.
		saved.edit().putBoolean("music_open", false).commit();
		Player<ShootBubbleActivity> player = Shooter.menu();
		ModelSelectScreen menu = ShootBubbleGame.modelSelectScreen;

		player.tap(332, 127);
		player.seconds(1);
		assertEquals(2, menu.GetGameStatus());
		// Each switch is a knob slid between off (left) and on (right). Music starts off, as saved.
		slide(player, 350, 490, 290);
		slide(player, 290, 428, 350);
		slide(player, 290, 365, 350);
		assertFalse(saved.getBoolean("sound_open", true));
		assertTrue(saved.getBoolean("music_open", false));
		assertTrue(saved.getBoolean("colorBiling_open", false));

		player.tap(393, 543);
		player.seconds(1);
		assertEquals(0, menu.GetGameStatus());
	}

	private static void slide(Player<?> player, float fromX, float y, float toX) {
		player.down(fromX, y);
		player.drag((fromX + toX) / 2, y);
		player.drag(toX, y);
		player.up(toX, y);
	}
}
