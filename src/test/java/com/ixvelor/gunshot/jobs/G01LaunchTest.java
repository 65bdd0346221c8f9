package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.spine.AnimationState;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.Data;

/**
 * G1: the loading overlay loops "loading2" until every public and game asset is loaded and 5 s of
 * real time have passed since login, then plays "loading3" and MainScreen takes input; the first
 * login day is counted and saved, and the menu music plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G01LaunchTest {

	@Test
	public void overlayLeadsToTheMenuAfterLoadingAndFiveSeconds() throws Exception {
		GunShot gun = GunShot.launch();
		assertEquals("loading2", animation(gun));
		assertTrue(gun.player.until(() -> !animation(gun).equals("loading2"), 60));
		long shown = System.currentTimeMillis() - Data.instance.login_time;

		// The overlay went on only once everything was loaded and 5 s had passed.
		assertEquals("loading3", animation(gun));
		assertTrue("left the loop after " + shown + " ms", shown >= 5000);
		assertEquals(0, Assets.instance.assetManager.getQueuedAssets());
		assertNotNull(Assets.instance.game);
		assertNull(Gdx.input.getInputProcessor());

		assertTrue(gun.player.until(() -> Gdx.input.getInputProcessor() != null, 10));
		assertSame(gun.game.mainScreen, gun.screen());
		assertEquals(1, Data.instance.getLoginDays());
		assertEquals(1, GunShot.saved().getInt("login_days", 0));
		assertTrue(Assets.instance._publicAudio.music_main.isPlaying());
	}

	private static String animation(GunShot gun) {
		return GunShot.<AnimationState>get(gun.game, "state").getCurrent(0).getAnimation().getName();
	}
}
