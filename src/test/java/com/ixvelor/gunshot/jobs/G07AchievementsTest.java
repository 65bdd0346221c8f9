package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.actor.SingleColorImage;

/**
 * G7: the hit that brings the total score to 50 unlocks the first SCORE box; the menu marks it, the
 * achievements board shows the progress to the next threshold, GET on the box pays its coins, a
 * locked box only previews; on the second board an unlocked gun box gives its gun (24-31).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G07AchievementsTest {

	@Test
	public void thresholdUnlocksBoxAndGetPaysCoinsOrGun() throws Exception {
		GunShot.saved().edit().putInt("total_score", 49).putBoolean("rate", true).putBoolean("achieve_opened14", true).commit();
		GunShot gun = GunShot.start();
		Object menu = gun.game.mainScreen, play = gun.game.gameScreen, board = gun.game.achieveScreen;
		gun.tap(menu, "button_play");
		assertTrue(gun.showing(play));
		gun.shoot();
		assertTrue(Data.instance.achieve_unlocked[0][0].is());
		assertFalse(Data.instance.achieve_unlocked[0][1].is());
		assertTrue(GunShot.<Actor>get(play, "achieveGroup").getY() < 800);

		gun.shootTwice();
		gun.tap(play, "revive_nothanksButton");
		gun.player.seconds(2);
		gun.tap(play, "clear_backButton");
		assertTrue(gun.showing(menu));
		assertTrue(GunShot.visible(menu, "achieve_red_point"));
		gun.tap(menu, "achieve_button");
		assertTrue(gun.showing(board));
		assertNotNull(GunShot.<Label>get(board, "achieve_textLabel").getStage());
		assertEquals("50", GunShot.<Label[]>get(board, "lowest_numLabel")[0].getText().toString());
		assertEquals("300", GunShot.<Label[]>get(board, "highest_numLabel")[0].getText().toString());

		Actor[][] boxes = GunShot.get(board, "boxes");
		int coins = Data.instance.getCoinNum();
		gun.tap(boxes[0][0]);
		gun.player.seconds(0.5f);
		assertEquals("+20", GunShot.<Label>get(board, "gift_numLabel").getText().toString());
		gun.tap(board, "gift_button");
		assertEquals(coins + 20, Data.instance.getCoinNum());
		assertTrue(Data.instance.boxes_opened[0][0].is());

		// A locked box: its GET stays shut, a tap on the cover closes the preview.
		gun.tap(boxes[0][1]);
		gun.player.seconds(0.5f);
		gun.tap(board, "gift_button");
		assertFalse(Data.instance.boxes_opened[0][1].is());
		gun.player.tap(240, 100);
		assertFalse(GunShot.visible(board, "giftGroup"));

		gun.swipeLeft(300);
		assertEquals(2, (int) GunShot.get(board, "page"));
		gun.tap(boxes[1][4]);
		gun.player.seconds(0.5f);
		SingleColorImage prize = GunShot.get(board, "gift_gun_image");
		assertSame(Assets.instance._public.guns[26], ((TextureRegionDrawable) prize.getDrawable()).getRegion());
		gun.tap(board, "gift_button");
		assertTrue(Data.instance.boxes_opened[1][4].is());
		assertTrue(GunShot.saved().getBoolean("boxes_opened14", false));
	}
}
