/*
 * Opens level 64 and wins it. It then checks that the victory dialog's stars and score agree with
 * GameLevelScores row 63 and with the saved "stars@@@score" string, and that the second scene is
 * unlocked. Finally, Next must open scene index 1, pass 1.
 */
package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.VictoryDialog;
import com.zenvonia.shootbubble.scene.GameLevelScores;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

/**
 * B9: winning the first scene's last level shows the victory dialog with the stars its score
 * earns, saves stars and score, and Next opens the second scene's first level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B09WinTest {

	@Test
	public void winningLevel64SavesStarsAndScoreAndNextOpensTheNextScene() throws Exception {
		Shooter shooter = new Shooter(64);
		shooter.openLevel(64);
		shooter.win();

		assertEquals(7, shooter.screen.GetGameStatus());
		VictoryDialog dialog = (VictoryDialog) shooter.read("victoryDialog");
		int score = GameScreen.totalScores;
		// Levels count from 1 but the table rows from 0, so level 64 uses row 63.
		int[] grades = GameLevelScores.gameLevelScores[63];
		// Three stars at grades[2] or above, two at grades[1] or above, otherwise one; for
		// example, a score of 5000 against grades 4000 and 6000 gives 2.
		int stars = score >= grades[2] ? 3 : score >= grades[1] ? 2 : 1;
		assertEquals(stars, Shooter.read(dialog, "starsCount"));
		assertEquals(score, Shooter.read(dialog, "scores"));
		// The level's own key "64" holds stars and score joined by "@@@", for example "2@@@5000".
		assertEquals(stars + "@@@" + score, RuntimeEnvironment.getApplication()
				.getSharedPreferences("shootbubble_first", 0).getString("64", null));
		assertTrue(SharedPreferenceObject.secondCanUse);

		// Next at (240, 150) is tapped only after the dialog has fully shown.
		shooter.until(dialog::GetHasAllCompleteShow);
		shooter.player.tap(240, 150);
		shooter.until(() -> shooter.game().getScreen() == ShootBubbleGame.gameScreen
				&& shooter.read("sceneIndex").equals(1) && shooter.read("passIndex").equals(1));
	}
}
