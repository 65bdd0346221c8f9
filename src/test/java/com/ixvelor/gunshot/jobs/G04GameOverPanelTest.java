package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ixvelor.gunshot.Data;

/**
 * G4: the game-over panel (after the revive countdown ran out, after No thanks, or at once when no
 * revive is left): a video gives 50 coins, replaying the stage costs 100 * 2^n coins (the n-th
 * replay in a row) or shows "coins not enough", STAGE 1 restarts, the store and back buttons leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G04GameOverPanelTest {

	@Test
	public void videoReplayRestartStoreAndBack() throws Exception {
		GunShot.saved().edit().putInt("coin", 350).putBoolean("rate", true).commit();
		GunShot gun = GunShot.start();
		Object play = gun.game.gameScreen;
		gun.tap(gun.game.mainScreen, "button_play");
		assertTrue(gun.showing(play));

		// The revive countdown runs out.
		gun.shootTwice();
		assertTrue(GunShot.visible(play, "reviveGroup"));
		gun.player.seconds(11);
		assertFalse(GunShot.visible(play, "reviveGroup"));
		assertTrue(panel(gun, play));
		assertEquals(100, price(play));

		int coins = Data.instance.getCoinNum();
		gun.tap(play, "clear_videoButton");
		gun.player.ui(300);
		gun.player.frames(2);
		assertEquals(coins + 50, Data.instance.getCoinNum());

		gun.tap(play, "clear_replayButton");
		assertEquals(coins - 50, Data.instance.getCoinNum());
		assertTrue(gun.showing(play));
		assertEquals(1, (int) GunShot.get(play, "level"));

		// No revive after a replay: the panel comes at once, each replay in a row costs double.
		gun.shootTwice();
		assertFalse(GunShot.visible(play, "reviveGroup"));
		assertTrue(panel(gun, play));
		assertEquals(200, price(play));
		coins = Data.instance.getCoinNum();
		gun.tap(play, "clear_replayButton");
		assertEquals(coins - 200, Data.instance.getCoinNum());
		assertTrue(gun.showing(play));

		gun.shootTwice();
		assertTrue(panel(gun, play));
		assertEquals(400, price(play));
		coins = Data.instance.getCoinNum();
		assertTrue(coins < 400);
		gun.tap(play, "clear_replayButton");
		assertTrue(GunShot.visible(play, "coinGroup"));
		assertEquals(coins, Data.instance.getCoinNum());
		gun.tap(play, "coin_noLabel");
		assertFalse(GunShot.visible(play, "coinGroup"));

		gun.tap(play, "clear_restartButton");
		assertTrue(gun.showing(play));
		gun.shootTwice();
		gun.tap(play, "revive_nothanksButton");
		assertTrue(panel(gun, play));
		assertEquals(100, price(play));
		gun.tap(play, "clear_storeButton");
		assertTrue(gun.showing(gun.game.selectKnifeScreen));

		gun.tap(gun.game.selectKnifeScreen, "button_play");
		assertTrue(gun.showing(play));
		gun.shootTwice();
		gun.tap(play, "revive_nothanksButton");
		assertTrue(panel(gun, play));
		gun.tap(play, "clear_backButton");
		assertTrue(gun.showing(gun.game.mainScreen));
	}

	/** Waits for the panel to slide in and take touches. */
	private static boolean panel(GunShot gun, Object play) {
		gun.player.seconds(2);
		return GunShot.visible(play, "clearGroup") && GunShot.visible(play, "clear_backButton");
	}

	private static int price(Object play) {
		return GunShot.get(GunShot.get(play, "clear_replayNumber"), "number");
	}
}
