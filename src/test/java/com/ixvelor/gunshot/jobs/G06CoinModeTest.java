package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixvelor.gunshot.Data;

/**
 * G6: on a new login day (for a player who has seen the rate prompt) the menu offers ATTACK COIN:
 * 30 bullets in 10 s, 9 coins per hit, the result panel banks them; Try again (a video) plays a
 * second round, which ends as soon as all 30 bullets are out; Exit returns to the menu, where the
 * offer is gone for the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G06CoinModeTest {

	@Test
	public void dailyCoinModePaysNinePerHit() throws Exception {
		long now = System.currentTimeMillis();
		long today = (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
		GunShot.saved().edit().putBoolean("rate", true).putInt("login_days", 3).putInt("actual_login_days", 3)
				.putLong("login_day", today - 1).commit();
		GunShot gun = GunShot.start();
		Object menu = gun.game.mainScreen, coinMode = gun.game.coinScreen;
		assertTrue(GunShot.visible(menu, "daily_image"));
		gun.tap(menu, "daily_image");
		assertTrue(gun.showing(coinMode));

		for (int shot = 0; shot < 12; shot++) {
			gun.player.tap(240, 100);
			gun.player.frames(20);
		}
		int hits = GunShot.get(coinMode, "chips_num");
		assertTrue(hits > 0);
		assertEquals("" + (30 - 12), text(coinMode, "chanceLabel"));
		assertEquals("" + 9 * hits, text(coinMode, "coinLabel"));
		assertFalse(GunShot.visible(coinMode, "reviveGroup"));
		gun.player.seconds(10);
		assertTrue(GunShot.visible(coinMode, "reviveGroup"));
		assertEquals(9 * hits, Data.instance.getCoinNum());

		gun.tap(coinMode, "revive_videoButton");
		gun.player.ui(300);
		gun.player.frames(2);
		assertTrue(gun.showing(coinMode));
		assertEquals(30, (int) GunShot.get(coinMode, "knife_num"));
		for (int shot = 0; shot < 30; shot++)
			gun.player.tap(240, 100);
		gun.player.seconds(1);
		assertTrue(GunShot.visible(coinMode, "reviveGroup"));
		assertTrue((Float) GunShot.get(coinMode, "time") > 5);
		assertFalse(GunShot.visible(coinMode, "revive_videoButton"));

		gun.tap(coinMode, "revive_exitButton");
		assertTrue(gun.showing(menu));
		assertFalse(GunShot.visible(menu, "daily_image"));
	}

	private static String text(Object owner, String label) {
		return GunShot.<Label>get(owner, label).getText().toString();
	}
}
