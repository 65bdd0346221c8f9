/*
 * Drives the store screen end to end with 600 saved coins: buying slot 1, paging to slot 12 and
 * watching four rewarded videos to unlock it, taking a video coin reward, turning on the
 * random-gun switch, then going to the menu and back before Play. Coins are checked after each
 * step: 600 - 500 = 100, then 100 + 50 = 150.
 */
package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.Data;

/**
 * G5: the store opens on the current knife's page; a coin knife is bought for 500 and equipped, the
 * pages swipe, a video knife unlocks after 4 videos, a video gives 50 coins, the random-gun switch
 * turns on; back shows the equipped knife on the menu, and the store's Play starts stage 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G05StoreTest {

	@Test
	public void buyWatchSwitchEquipAndPlay() throws Exception {
		// Seeds 600 coins into the saved preferences before the game starts.
		GunShot.saved().edit().putInt("coin", 600).commit();
		GunShot gun = GunShot.start();
		Object store = gun.game.selectKnifeScreen;
		gun.tap(gun.game.mainScreen, "button_store");
		assertTrue(gun.showing(store));
		Actor[] slots = GunShot.get(store, "select_regions");

		gun.tap(slots[1]);
		assertTrue(GunShot.visible(store, "button_buy"));
		// Buying slot 1 costs 500, leaving 100, and equips it as the current knife.
		gun.tap(store, "button_buy");
		assertEquals(100, Data.instance.getCoinNum());
		assertTrue(Data.instance.coin_knifes_unlock[1].is());
		assertEquals(1, Data.instance.getCurKnife());
		assertTrue(GunShot.visible(store, "button_play"));

		gun.swipeLeft(300);
		gun.swipeLeft(300);
		// Two left swipes land on page 3, where slot 12 is tapped.
		assertEquals(3, (int) GunShot.get(store, "store_page"));
		gun.tap(slots[12]);
		assertTrue(GunShot.visible(store, "button_watch"));
		for (int watched = 1; watched <= 4; watched++) {
			assertFalse(Data.instance.video_knifes_unlock[0].is());
			// Each watch lowers the remaining count by one, 3, 2, 1, 0, and the knife unlocks only
			// after the fourth.
			gun.tap(store, "button_watch");
			// Gives the rewarded-video callback time to arrive and the next frames time to apply
			// it before the count is checked.
			gun.player.ui(300);
			gun.player.frames(2);
			assertEquals(4 - watched, Data.instance.getKnifeVideoTimes(0));
		}
		assertTrue(Data.instance.video_knifes_unlock[0].is());
		// Unlocking the video knife also equips it, so the current knife becomes 12.
		assertEquals(12, Data.instance.getCurKnife());

		gun.tap(store, "button_video");
		gun.player.ui(300);
		gun.player.frames(2);
		assertEquals(150, Data.instance.getCoinNum());

		gun.tap(store, "random_switch");
		assertTrue(Data.instance.isRandomgunOn());

		gun.tap(store, "backButton");
		assertTrue(gun.showing(gun.game.mainScreen));
		Image knife = GunShot.get(gun.game.mainScreen, "knife_image");
		// The menu image must hold the very region object guns[12], compared by identity.
		assertSame(Assets.instance._public.guns[12], ((TextureRegionDrawable) knife.getDrawable()).getRegion());

		// Tapping the menu knife leads back into the store.
		gun.tap(knife);
		assertTrue(gun.showing(store));
		gun.tap(store, "button_play");
		assertTrue(gun.showing(gun.game.gameScreen));
		assertEquals(1, (int) GunShot.get(gun.game.gameScreen, "level"));
	}
}
