package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixvelor.gunshot.Data;

/**
 * G8: the free gift counts down 30 s on the first run; once ready a tap claims 100-150 coins (box
 * animation, then the coin label counts up) and the next countdown is longer, 60 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G08FreeGiftTest {

	@Test
	public void giftCountsDownPaysAndWaitsLongerNextTime() throws Exception {
		GunShot gun = GunShot.start();
		Object menu = gun.game.mainScreen;
		assertTrue(GunShot.visible(menu, "gift_timeLabel"));
		assertTrue(text(menu, "gift_timeLabel").startsWith("00:00:"));
		gun.tap(menu, "gift_image");
		assertEquals(0, Data.instance.getCoinNum());

		gun.player.seconds(30);
		assertFalse(GunShot.visible(menu, "gift_timeLabel"));
		// Back from the background, the ready gift keeps its one wobble (frames here take no wall
		// time, so the claim time is moved back by the 30 s drawn).
		Data.instance.setReceiveTime(Data.instance.getReceiveTime() - 30000);
		gun.player.pause();
		gun.player.resume();
		gun.player.seconds(1);
		assertEquals(1, GunShot.<Actor>get(menu, "gift_image").getActions().size);
		gun.tap(menu, "gift_image");
		int gift = Data.instance.getCoinNum();
		assertTrue(gift >= 100 && gift <= 150);
		assertTrue(GunShot.visible(menu, "gift_cover"));
		assertEquals("+" + gift, text(menu, "gift_coinLabel"));
		assertEquals("0", text(menu, "coinLabel"));

		gun.player.seconds(3);
		assertFalse(GunShot.visible(menu, "gift_cover"));
		assertEquals("" + gift, text(menu, "coinLabel"));
		assertTrue(GunShot.visible(menu, "gift_timeLabel"));
		float left = GunShot.get(menu, "left_time");
		assertTrue(left > 55 && left <= 60);
	}

	private static String text(Object owner, String label) {
		return GunShot.<Label>get(owner, label).getText().toString();
	}
}
