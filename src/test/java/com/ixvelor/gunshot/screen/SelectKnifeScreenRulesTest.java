/*
 * Seeds 999 coins and one opened box, opens the store from the menu and walks its pages by swipes,
 * tapping slots from select_regions to see what each knife needs. The coins-not-enough panel's
 * video reward carries the coins past the 1000 price. Locked and usable slots are told apart by
 * the play button's disabled state together with the unlock text.
 */
package com.ixvelor.gunshot.screen;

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
import com.ixvelor.gunshot.actor.ZoomButton;
import com.ixvelor.gunshot.jobs.GunShot;

/**
 * Store rules: knives 6-11 cost 1000 coins (999 are not enough: the "coins not enough" panel, whose
 * video gives 50); boss knives 18-23 stay locked until their stage; achievement guns 24-31 come from
 * opened boxes, two per board (gun 27: board 2, box 5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SelectKnifeScreenRulesTest {

	@Test
	public void pricesAndUnlocks() throws Exception {
		// Only box key 15 is saved open, so gun 27 ends up usable while gun 26 stays locked.
		GunShot.saved().edit().putInt("coin", 999).putBoolean("boxes_opened15", true).commit();
		GunShot gun = GunShot.start();
		SelectKnifeScreen store = gun.game.selectKnifeScreen;
		gun.tap(gun.game.mainScreen, "button_store");
		assertTrue(gun.showing(store));
		Actor[] slots = GunShot.get(store, "select_regions");

		// Each swipe moves the store on a page before that page's slots are tapped.
		gun.swipeLeft(300);
		gun.tap(slots[6]);
		assertEquals("1000", GunShot.<Label[]>get(store, "unlock_coin_numLabel")[6].getText().toString());
		// With 999 coins the buy only opens coinGroup; coins and the unlock flag stay as they
		// were.
		gun.tap(store, "button_buy");
		assertTrue(GunShot.visible(store, "coinGroup"));
		assertEquals(999, Data.instance.getCoinNum());
		assertFalse(Data.instance.coin_knifes_unlock[6].is());
		// The video adds 50 (999 to 1049); ui(300) and two frames let the reward land before the
		// check, and the next buy leaves 1049 - 1000 = 49.
		gun.tap(store, "coin_videoButton");
		gun.player.ui(300);
		gun.player.frames(2);
		assertEquals(1049, Data.instance.getCoinNum());
		gun.tap(store, "coin_noLabel");
		gun.tap(store, "button_buy");
		assertEquals(49, Data.instance.getCoinNum());
		assertTrue(Data.instance.coin_knifes_unlock[6].is());

		// Two more swipes reach boss knife 18, locked until stage 6 is passed.
		gun.swipeLeft(300);
		gun.swipeLeft(300);
		gun.tap(slots[18]);
		assertTrue(playLocked(store));
		assertEquals("PASS STAGE 6 TO UNLOCK", GunShot.<Label>get(store, "unlock_textLabel").getText().toString());

		gun.swipeLeft(300);
		// Gun 26 stays locked, while gun 27 from the opened box becomes the current knife when
		// tapped.
		gun.tap(slots[26]);
		assertTrue(playLocked(store));
		gun.tap(slots[27]);
		assertFalse(playLocked(store));
		assertEquals(27, Data.instance.getCurKnife());
	}

	/**
	 * Locked means both a disabled play button and a visible unlock text.
	 */
	private static boolean playLocked(SelectKnifeScreen store) {
		return GunShot.<ZoomButton>get(store, "button_play").isDisabled() && GunShot.visible(store, "unlock_textLabel");
	}
}
