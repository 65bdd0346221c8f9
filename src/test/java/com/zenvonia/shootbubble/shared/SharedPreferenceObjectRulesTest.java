package com.zenvonia.shootbubble.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zenvonia.shootbubble.ShootBubbleActivity;

/** Levels and scenes a win unlocks, kept in the shootbubble_first... preferences. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceObjectRulesTest {

	private SharedPreferences first;

	@Before
	public void prefsOfAnActivity() {
		// The game's onCreate points currentActivity at itself; without a game start a plain
		// Activity gives the same preferences.
		ShootBubbleActivity.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferenceObject.InitStaticData();
		first = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_first", 0);
	}

	@Test
	public void aWinOpensTheNextLevelAndAnEarlierWinNeverClosesOne() {
		SharedPreferenceObject.UpdateCanUseIndex(0, 5);
		assertEquals(6, SharedPreferenceObject.firstCanUseIndex);
		SharedPreferenceObject.UpdateCanUseIndex(0, 2);
		assertEquals("6", first.getString("first_can_use_index", null));
		assertFalse(SharedPreferenceObject.secondCanUse);

		SharedPreferenceObject.UpdateCanUseIndex(0, 64);
		assertEquals("64", first.getString("first_can_use_index", null));
		assertTrue(SharedPreferenceObject.secondCanUse);
	}

	@Test
	public void aStarOnTheLastLevelOpensTheNextSceneOnTheNextLaunch() {
		SharedPreferenceObject.UpdateStarsCountAndHighScores(0, 63, 3, 20000);
		SharedPreferenceObject.UpdateStarsCountAndHighScores(0, 64, 1, 900);
		SharedPreferenceObject.UpdateCanUseIndex(0, 64);
		SharedPreferenceObject.InitStaticData();

		SharedPreferenceObject.ReadSharedPreferences();
		assertTrue(SharedPreferenceObject.secondCanUse);
		assertFalse(SharedPreferenceObject.thirdCanUse);
		assertEquals(64, SharedPreferenceObject.firstCanUseIndex);
		assertEquals(4, SharedPreferenceObject.firstTotalStars);
		assertEquals(20000, SharedPreferenceObject.GetHighScoresByScenePassIndex(0, 63));
	}
}
