/*
 * Seeds a ten-entry leaderboard and opens Arcade from the menu. It checks modelStyle 1, more than
 * 16 rows, and that the shared arcadeGameLevel table is unchanged after the map is built. Passing
 * the first ArcadeLevelUpScores threshold must reach and save stage 2. Pause, Restart and confirm
 * must go back to stage 1 and reset the saved stage and arcade score. After a lost game, the
 * leaderboard must stay ten entries in descending order with the new score among them, and Try
 * again must play Arcade again.
 */
package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.SharedPreferences;

import com.zenvonia.shootbubble.AreYouSureDialog;
import com.zenvonia.shootbubble.FailedDialog;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.HighScoresScreen;
import com.zenvonia.shootbubble.PauseDialog;
import com.zenvonia.shootbubble.scene.ArcadeLevelUpScores;
import com.zenvonia.shootbubble.scene.GameLevelData;

/**
 * B13: the endless mode, opened by the menu's Arcade button: the stage goes up by ArcadeLevelUpScores, restarting asks "are you sure" and
 * starts over at stage 1, and bubbles reaching the line end the game with the game-over form,
 * whose Leaderboard shows the top ten scores and Try again plays again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B13ArcadeTest {

	@Test
	public void endlessStagesRestartGameOverAndLeaderboard() throws Exception {
		// Rank 0 is 90000 and ranks 1 to 9 are "1", so any positive score lands between them. For
		// example, 700 gives 90000, 700 and eight 1s, so rank 9 is still 1.
		SharedPreferences.Editor board = Shooter.prefs("shootbubble_highscores").putString("0", "90000");
		for (int rank = 1; rank < 10; rank++) {
			board.putString(String.valueOf(rank), "1");
		}
		board.commit();
		Shooter shooter = new Shooter(1);
		int[][] layouts = new int[GameLevelData.arcadeGameLevel.length][];
		// Each row is cloned because copying only the outer array would share the rows, and the
		// later deepEquals would then always pass.
		for (int k = 0; k < layouts.length; k++) {
			layouts[k] = GameLevelData.arcadeGameLevel[k].clone();
		}
		shooter.player.tap(240, 255);
		shooter.until(() -> shooter.game().getScreen() == shooter.screen && shooter.loaded() != null);
		assertEquals(1, shooter.read("modelStyle"));
		assertTrue(shooter.map().GetCurrentMapRows() > 16);
		// The gaps of the layouts drawn for the map stay in the shared table.
		assertTrue(Arrays.deepEquals(layouts, GameLevelData.arcadeGameLevel));

		shooter.play(() -> shooter.read("passIndex").equals(2));
		// The stage rises only once the score passes the first threshold, which is why the
		// assertion checks lastScores against arcadeScores[0].
		assertTrue(GameScreen.lastScores > ArcadeLevelUpScores.arcadeScores[0]);
		SharedPreferences arcade = RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_arcade", 0);
		assertEquals("2", arcade.getString("arcade_can_use", null));

		// The pause button is at (446, 766). Restart at (360, 455) leads to status 12 and the "are
		// you sure" dialog, and (240, 341) confirms.
		shooter.player.tap(446, 766);
		shooter.until(((PauseDialog) shooter.read("pauseDialog"))::GetHasCompleteShow);
		shooter.player.tap(360, 455);
		shooter.until(() -> shooter.screen.GetGameStatus() == 12
				&& ((AreYouSureDialog) shooter.read("areYouSureDialog")).GetHasCompleteShow());
		shooter.player.tap(240, 341);
		shooter.until(() -> shooter.screen.GetGameStatus() == 0 && shooter.loaded() != null);
		assertEquals(1, shooter.read("passIndex"));
		assertEquals("1", arcade.getString("arcade_can_use", null));
		// Restarting also resets the saved arcade score to "0", not just the stage.
		assertEquals("0", arcade.getString("arcade_highscores", null));

		shooter.play(() -> GameScreen.totalScores > 0);
		shooter.lose();
		// The score is captured before the leaderboard is opened from the failed form at (240,
		// 525).
		int score = GameScreen.totalScores;
		shooter.player.tap(240, 525);
		HighScoresScreen leaders = (HighScoresScreen) shooter.read("highScoresDialog");
		shooter.until(() -> shooter.screen.GetGameStatus() == 13 && leaders.GetHasCompleteShow());
		SharedPreferences top = RuntimeEnvironment.getApplication().getSharedPreferences("shootbubble_highscores", 0);
		List<Long> ranks = new ArrayList<Long>();
		// A missing rank would give null, and Long.valueOf then throws NumberFormatException, so
		// this loop also fails on any gap.
		for (int rank = 0; rank < 10; rank++) {
			ranks.add(Long.valueOf(top.getString(String.valueOf(rank), null)));
		}
		List<Long> ordered = new ArrayList<Long>(ranks);
		// A copy sorted in descending order must equal the stored order.
		ordered.sort(Collections.reverseOrder());
		assertEquals(ordered, ranks);
		assertEquals(90000L, (long) ranks.get(0));
		assertTrue(ranks.contains((long) score));
		assertEquals(1L, (long) ranks.get(9));
		// Exactly ten keys mean the new score pushed one entry out rather than adding an eleventh.
		assertEquals(10, top.getAll().size());

		// The button at (431, 643) goes back to the failed dialog, whose Try again at (333, 220)
		// must keep Arcade's modelStyle 1.
		shooter.player.tap(431, 643);
		shooter.until(((FailedDialog) shooter.read("failedDialog"))::GetHasCompleteShow);
		shooter.player.tap(333, 220);
		shooter.until(() -> shooter.screen.GetGameStatus() == 0 && shooter.loaded() != null);
		assertEquals(1, shooter.read("modelStyle"));
	}
}
