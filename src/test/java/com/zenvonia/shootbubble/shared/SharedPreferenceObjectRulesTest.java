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

import com.zenvonia.shootbubble.ShootBubbleActivity;

/** Progress as SharedPreferenceObject writes it during a run is what it reads back on the next launch. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceObjectRulesTest {

	@Before
	public void freshProcess() {
		ShootBubbleActivity.currentActivity = Robolectric.buildActivity(Activity.class).get();
		SharedPreferenceObject.InitStaticData();
	}

	@Test
	public void progressWrittenInOneRunIsReadBackInTheNext() {
		// The first scene change of a player's life, then wins: scene 1 level 64, scene 2 level 5,
		// then scene 2 level 3 replayed (it does not lock levels 4 and 5 again), then leaving at level 5.
		SharedPreferenceObject.SetSceneStopIndex(2);
		SharedPreferenceObject.UpdateStarsCountAndHighScores(0, 64, 2, 700);
		SharedPreferenceObject.UpdateCanUseIndex(0, 64);
		SharedPreferenceObject.UpdateStarsCountAndHighScores(1, 5, 3, 900);
		SharedPreferenceObject.UpdateCanUseIndex(1, 5);
		SharedPreferenceObject.UpdateCanUseIndex(1, 3);
		SharedPreferenceObject.UpdateStopIndex(1, 5);

		SharedPreferenceObject.ReadSharedPreferences();
		assertEquals(2, SharedPreferenceObject.GetSceneStopIndex());
		assertEquals(2, SharedPreferenceObject.sceneStopIndex);
		assertEquals(2, SharedPreferenceObject.firstTotalStars);
		assertEquals(3, SharedPreferenceObject.secondTotalStars);
		assertEquals(900, SharedPreferenceObject.GetHighScoresByScenePassIndex(1, 5));
		assertEquals(64, SharedPreferenceObject.firstCanUseIndex);
		assertEquals(6, SharedPreferenceObject.secondCanUseIndex);
		assertEquals(5, SharedPreferenceObject.secondStopIndex);
		// A star on level 64 opens the next scene only.
		assertTrue(SharedPreferenceObject.secondCanUse);
		assertFalse(SharedPreferenceObject.thirdCanUse);
	}

	@Test
	public void winningTheLastLevelOfAnySceneOpensTheNextAtOnce() {
		SharedPreferenceObject.UpdateCanUseIndex(2, 63);
		assertFalse(SharedPreferenceObject.fouthCanUse);
		for (int scene = 0; scene < 5; scene++)
			SharedPreferenceObject.UpdateCanUseIndex(scene, 64);
		assertTrue(SharedPreferenceObject.secondCanUse && SharedPreferenceObject.thirdCanUse
				&& SharedPreferenceObject.fouthCanUse && SharedPreferenceObject.fifthCanUse && SharedPreferenceObject.sixCanUse);
	}
}
