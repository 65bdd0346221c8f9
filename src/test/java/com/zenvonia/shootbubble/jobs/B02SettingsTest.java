package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ModelSelectScreen;
import com.zenvonia.shootbubble.SettingDialog;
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
		// The title shows over the background, on the frame that ends the grow-in and on later ones.
		SettingDialog dialog = (SettingDialog) Shooter.read(menu, "settingDialog");
		dialog.SetHasCompleteShow(false);
		for (int frame = 0; frame < 2; frame++) {
			List<TextureRegion> drawn = drawnRegions(dialog);
			assertTrue(drawn.indexOf(Shooter.read(dialog, "settingFontTextureRegion"))
					> drawn.indexOf(Shooter.read(dialog, "settingBackgroundTextureRegion")));
		}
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

	private static List<TextureRegion> drawnRegions(SettingDialog dialog) {
		final List<TextureRegion> drawn = new ArrayList<TextureRegion>();
		dialog.DrawSettingDialog(new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				drawn.add(region);
			}
		}, 1 / 60f);
		return drawn;
	}

	private static void slide(Player<?> player, float fromX, float y, float toX) {
		player.down(fromX, y);
		player.drag((fromX + toX) / 2, y);
		player.drag(toX, y);
		player.up(toX, y);
	}
}
