package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.SharedPreferences;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixvelor.gunshot.Data;

/**
 * G3: a bullet running into a stuck one opens the revive panel with its 10 s countdown; Continue
 * asks for a rewarded video and revives. The next failure (past stage 6) ends the run: the
 * game-over panel, best score and stage saved, the rank from RankList.csv, the run's coins banked,
 * the first boss gun unlocked, and on this first game over the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G03FailTest {

	@Test
	public void continueRevivesOnceThenTheRunEnds() throws Exception {
		GunShot gun = GunShot.start();
		Object play = gun.game.gameScreen;
		MathUtils.random.setSeed(1);
		gun.tap(gun.game.mainScreen, "button_play");
		assertTrue(gun.showing(play));

		gun.shootTwice();
		assertTrue(GunShot.visible(play, "reviveGroup"));
		// The first bullet sticks and scores; the one in flight falls.
		assertEquals(1, (int) GunShot.get(play, "score"));
		int left = Integer.parseInt(text(play, "revive_countDownLabel"));
		assertTrue(left == 9 || left == 10);
		gun.player.seconds(2);
		assertEquals("" + (left - 2), text(play, "revive_countDownLabel"));
		int shot = GunShot.get(play, "index");
		gun.tap(play, "revive_continueButton");
		assertEquals(1, Data.instance.adType);
		gun.player.ui(300);
		gun.player.frames(2);
		assertFalse(GunShot.visible(play, "reviveGroup"));
		assertEquals(shot - 1, (int) GunShot.get(play, "index"));
		// The first revive opens the first RESURRECTION box (threshold 1).
		assertTrue(Data.instance.achieve_unlocked[2][0].is());

		while ((int) GunShot.get(play, "level") < 7) {
			assertFalse(GunShot.<Boolean>get(play, "isStopShot"));
			gun.shoot();
		}
		gun.player.seconds(2);
		gun.shootTwice();
		gun.player.seconds(1.5f);
		assertFalse(GunShot.visible(play, "reviveGroup"));
		assertTrue(GunShot.visible(play, "clearGroup"));

		int score = Integer.parseInt(text(play, "clear_scoreNumLabel"));
		assertEquals(score, Data.instance.getHighScore());
		assertEquals(7, Data.instance.getHighStage());
		// RankList.csv: a score under 50 ranks in the last row "0", 0% plus up to 5%.
		assertTrue(score < 50);
		float rank = Float.parseFloat(text(play, "clear_defeatNumLabel").replace("%", ""));
		assertTrue(rank >= 0 && rank <= 5);
		int coins = Data.instance.getCoinNum();
		assertTrue(coins > 0);
		assertEquals(coins, (int) GunShot.get(play, "get_coin_num"));
		assertTrue(Data.instance.boss_knifes_unlock[0].is());
		assertTrue(GunShot.visible(play, "newKnifeGroup"));
		assertTrue(GunShot.visible(play, "pre_rateGroup"));

		gun.player.pause();
		SharedPreferences saved = GunShot.saved();
		assertEquals(7, saved.getInt("high_stage", 0));
		assertEquals(score, saved.getInt("high_score", 0));
		assertEquals(coins, saved.getInt("coin", 0));
		assertTrue(saved.getBoolean("rate", false));
		assertTrue(saved.getBoolean("boss_knife_unlock_0", false));
	}

	private static String text(Object owner, String label) {
		return GunShot.<Label>get(owner, label).getText().toString();
	}
}
