package com.zenvonia.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvonia.shootbubble.scene.ArcadeLevelUpScores;
import com.zenvonia.shootbubble.scene.GameLevelScores;

import host.Player;

/**
 * Stars a level's score earns (GameLevelScores, 64 rows a scene) and the points an endless stage
 * needs (ArcadeLevelUpScores, whose last entry holds for every later stage). The game is started
 * only for the GL its screens are built with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameScreenScoreRulesTest {

	@Test
	public void starsAndEndlessStagesFollowTheirScoreTables() throws Exception {
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		assertTrue(player.until(() -> ShootBubbleGame.gameScreen != null, 120));
		GameScreen screen = ShootBubbleGame.gameScreen;

		int[] grades = GameLevelScores.gameLevelScores[64 + 5 - 1];
		assertEquals(3, stars(screen, 1, 5, grades[2]));
		assertEquals(2, stars(screen, 1, 5, grades[2] - 1));
		assertEquals(2, stars(screen, 1, 5, grades[1]));
		assertEquals(1, stars(screen, 1, 5, grades[1] - 1));
		assertEquals(1, stars(screen, 1, 5, 0));
		assertEquals(3, stars(screen, 5, 64, GameLevelScores.gameLevelScores[6 * 64 - 1][2]));

		int[] needed = ArcadeLevelUpScores.arcadeScores;
		screen.SetModelStyle(1);
		assertEquals(1, stageAfter(screen, 1, needed[0]));
		assertEquals(2, stageAfter(screen, 1, needed[0] + 1));
		assertEquals(needed.length, stageAfter(screen, needed.length, needed[needed.length - 1]));
		assertEquals(needed.length + 1, stageAfter(screen, needed.length, needed[needed.length - 1] + 1));
		assertEquals(needed.length + 5, stageAfter(screen, needed.length + 5, needed[needed.length - 1]));
		assertEquals(needed.length + 6, stageAfter(screen, needed.length + 5, needed[needed.length - 1] + 1));
	}

	private static int stars(GameScreen screen, int scene, int level, int score) {
		screen.SetSceneAndPassIndex(scene, level);
		GameScreen.totalScores = score;
		return screen.GetStarsCount();
	}

	/** The stage after the running check, with the given points gained since the stage began. */
	private static int stageAfter(GameScreen screen, int stage, int points) throws Exception {
		screen.SetSceneAndPassIndex(0, stage);
		GameScreen.lastScores = 5000;
		GameScreen.totalScores = 5000 + points;
		screen.CheckRunningStatus();
		Field passIndex = GameScreen.class.getDeclaredField("passIndex");
		passIndex.setAccessible(true);
		return (Integer) passIndex.get(screen);
	}
}
