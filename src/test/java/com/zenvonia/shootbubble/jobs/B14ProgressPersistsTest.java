package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;

import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

import host.Player;

/**
 * B14: what an earlier run saved is read back on launch: guide done, stars and high scores, the
 * next scene unlocked by a star on level 64, the last scene shown, the page of the last level
 * played, the fire-bubble count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B14ProgressPersistsTest {

	@Test
	public void savedProgressIsReadBackOnLaunch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("shootbubble_first", 0).edit().putString("1", "3@@@1200")
				.putString("64", "2@@@5000").putString("first_can_use_index", "64").commit();
		app.getSharedPreferences("shootbubble_second", 0).edit().putString("second_can_use_index", "17")
				.putString("second_stop_index", "16").commit();
		app.getSharedPreferences("shootbubble_name", 0).edit().putString("shootbubble_stop_index", "1").commit();
		app.getSharedPreferences("shootbubble_shop", 0).edit().putInt("shootbubble_bubbleCount", 7).commit();

		Player<ShootBubbleActivity> player = Shooter.menu();
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		// No guide this time: the menu is running.
		assertEquals(0, ShootBubbleGame.modelSelectScreen.GetGameStatus());
		assertEquals(5, SharedPreferenceObject.firstTotalStars);
		assertEquals(5000, SharedPreferenceObject.GetHighScoresByScenePassIndex(0, 64));
		assertEquals(7, SharedPreferenceObject.bubbleCount);

		// The scenes open on scene 2, the last one shown, and Play opens it: level 64 of scene 1 has a star.
		player.tap(240, 440);
		player.seconds(1);
		assertEquals(1, Shooter.read(ShootBubbleGame.sceneSelectScreen, "currentSelectSceneIndex"));
		player.tap(120, 150);
		player.seconds(1);
		assertSame(ShootBubbleGame.passSelectScreen, game.getScreen());
		assertEquals(1, Shooter.read(ShootBubbleGame.passSelectScreen, "sceneIndex"));
		// Level 16 was played last and 17 is open: the page holding level 17 shows.
		assertEquals(1, Shooter.read(ShootBubbleGame.passSelectScreen, "currentSelectPassIndex"));
	}

}
