package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.actor.Coin;

/**
 * G2: Play starts stage 1; each shot that sticks scores, all bullets in break the target and build
 * the next stage; coins hit pay 10; stage 5 brings a boss, some stages are upside down; on the boss
 * stage 10 a bullet shot while the boss attack arc is up fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G02PlayTest {

	@Test
	public void shotsScoreAndClearStagesUpToTheBossArc() throws Exception {
		GunShot gun = GunShot.start();
		Object play = gun.game.gameScreen;
		MathUtils.random.setSeed(1);
		gun.tap(gun.game.mainScreen, "button_play");
		assertTrue(gun.showing(play));
		assertEquals(1, level(play));

		gun.shoot();
		assertEquals(1, (int) GunShot.get(play, "score"));
		assertEquals("" + (Data.instance.getKnifeNum(1) - 1), text(play, "chanceLabel"));

		int bullets = 0, coinsHit = 0;
		boolean upsideDown = false;
		while (level(play) < 10) {
			bullets += Data.instance.getKnifeNum(level(play));
			int level = level(play);
			while (level(play) == level) {
				assertFalse(GunShot.<Boolean>get(play, "isStopShot"));
				gun.shoot();
				// Draws during a stage hang on timing (coins hit, boss attacks); from the win on, the next
				// stage's draws do not.
				if (GunShot.<Boolean>get(play, "isGameFinish"))
					MathUtils.random.setSeed(level);
			}
			assertFalse(GunShot.visible(play, "target"));
			for (Coin coin : GunShot.<Coin[]>get(play, "coins"))
				coinsHit += coin.isVisible() ? 0 : 1;
			gun.player.seconds(2);
			assertEquals(0, (int) GunShot.get(play, "hit_num"));
			upsideDown |= GunShot.<Stage>get(play, "stage").getCamera().up.y < 0;
			if (level(play) == 5)
				assertTrue("a boss on stage 5", GunShot.get(GunShot.get(play, "mouseSpine"), "canShow"));
		}
		assertEquals(bullets, (int) GunShot.get(play, "score"));
		assertTrue("an upside-down stage", upsideDown);
		// The boss beaten on stage 5 opens the first FINISH THE BOSS box (threshold 1, next 5).
		assertTrue(Data.instance.achieve_unlocked[3][0].is());
		assertFalse(Data.instance.achieve_unlocked[3][1].is());
		int coins = GunShot.get(play, "get_coin_num");
		assertTrue(coinsHit > 0);
		assertEquals(10 * coinsHit, coins);
		assertEquals("" + (Data.instance.getCoinNum() + coins), text(play, "coinLabel"));

		// The boss of stage 10 attacks; a bullet meeting its arc fails.
		Body arc = GunShot.get(play, "blockBody");
		assertTrue(gun.player.until(arc::isActive, 30));
		gun.player.tap(240, 100);
		gun.player.seconds(1.5f);
		assertTrue(GunShot.visible(play, "reviveGroup"));
		assertEquals(10, level(play));
	}

	private static int level(Object play) {
		return GunShot.get(play, "level");
	}

	private static String text(Object owner, String label) {
		return GunShot.<Label>get(owner, label).getText().toString();
	}
}
