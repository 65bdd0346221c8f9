/*
 * Seeds the saved Preferences as a previous run would, starts the game and compares the menu's
 * labels, knife image and Data flags with the seeded values. It then turns music back on through
 * the settings panel and pauses, reading the Preferences again to see the change alongside the
 * untouched values.
 */
package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.Data;

/**
 * G11: what a previous run left in Preferences "Gun GameData" (coins, knives, best stage and score,
 * switches, achievements) shows on the menu, and going to the background writes it back with the
 * player's changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G11ProgressTest {

	@Test
	public void savedProgressShowsAndIsWrittenBack() throws Exception {
		// Music is seeded off so that the one later tap on music_button turns it on; a saved true
		// after pause then comes from the write-back.
		GunShot.saved().edit().putInt("coin", 700).putInt("cur_knife_new", 3).putBoolean("coin_knife_unlock_3", true)
				.putInt("high_stage", 12).putInt("high_score", 80).putBoolean("music", false)
				.putBoolean("achieve_opened20", true).commit();
		GunShot gun = GunShot.start();
		Object menu = gun.game.mainScreen;
		assertEquals("700", text(menu, "coinLabel"));
		assertEquals("STAGE 12", text(menu, "stageLabel"));
		assertEquals("SCORE 80", text(menu, "scoreLabel"));
		Image knife = GunShot.get(menu, "knife_image");
		// assertSame checks that "cur_knife_new" 3 selects the very region guns[3] for the menu
		// image.
		assertSame(Assets.instance._public.guns[3], ((TextureRegionDrawable) knife.getDrawable()).getRegion());
		assertTrue(Data.instance.coin_knifes_unlock[3].is());
		assertTrue(GunShot.visible(menu, "achieve_red_point"));

		gun.tap(menu, "setting_button");
		gun.tap(menu, "music_button");
		assertTrue(Data.instance.isMusicOn());
		gun.player.pause();
		// The read defaults are the opposite of the expected values or 0, so each assertion passes
		// only if the key holds that value.
		SharedPreferences saved = GunShot.saved();
		assertTrue(saved.getBoolean("music", false));
		assertEquals(700, saved.getInt("coin", 0));
		assertEquals(3, saved.getInt("cur_knife_new", 0));
		assertEquals(12, saved.getInt("high_stage", 0));
		assertEquals(80, saved.getInt("high_score", 0));
	}

	/**
	 * Reads the current text of the Label held in the named field.
	 */
	private static String text(Object owner, String label) {
		return GunShot.<Label>get(owner, label).getText().toString();
	}
}
