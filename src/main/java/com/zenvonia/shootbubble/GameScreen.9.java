package com.zenvonia.shootbubble;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.objects.DragonObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.Leaf;
import com.zenvonia.shootbubble.objects.SecurityLine;
import com.zenvonia.shootbubble.particular.Particular;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.particular.StarsParticular;
import com.zenvonia.shootbubble.scene.ArcadeLevelUpScores;
import com.zenvonia.shootbubble.scene.GameLevelScores;
import com.zenvonia.shootbubble.scene.WorldMap;
import java.util.Vector;

public class GameScreen extends InputAdapter implements Screen {

	//星级得分
	public static final long	starScoresGrade[]		= { 0, 5000, 10000 };
	/************************对战模式下*****************/
	public static long			arcadeGrade				= 10000;
	//Game Status
	private int					game_status;

	private int					passIndex				= 1;
	private int					sceneIndex				= 0;

	private int					modelStyle;

	//Max score
	public long					highScores;

	//Total score
	public static int			totalScores;
	public static int			lastScores;
	private int					index;

	private float				scale;
	private int					dragonStatus;

	private SpriteBatch			spriteBatch;
	private TextureRegion		pauseButtonTextureRegion;
	private TextureRegion		changeBubbleTextureRegion;
	private TextureRegion		changeBubbleGrayTextureRegion;
	private TextureRegion		gradeBackgroundTextureRegion;
	private TextureRegion		gradeStarTextureRegion;
	private TextureRegion		wallParticularTextureRegion;

	private DragonObject		dragonObject;
	private LauncherBubbleObject	launcherBubbleObject;
	private LauncherBubbleObject	nextLauncherBubbleObject;

	private Leaf				topLeaf;

	private boolean				isPauseButtonTouchDown, isSwapBubbleTouchDown;
	private TextureRegion[]		starProcessTextureRegion;
	private TextureRegion[]		securityLineTextureRegion;
	private HighScoresScreen	highScoresDialog;
	private SecurityLine		securityLine;
	public static Vector<StarsParticular>	starsCompleteDeque;

	NumberClass passIndexNumberClass;
	NumberClass numbeClass;
	public void DrawingHighScores() {
		switch (modelStyle) {
		case 0:
			if (numbeClass != null) {
				numbeClass.SetScale(0.7f, 0.7f);
				// In puzzle mode, drawing also raises highScores to the current total, so the
				// stored best grows as a side effect of this call.
				if (totalScores > highScores)
					highScores = totalScores;
				numbeClass.DrawCenterWrapped(spriteBatch, highScores, 290, 756, 170, NumberClass.HAlignment.CENTER);
				numbeClass.ClearNumberArray();
			}
			break;
		case 1:
			if (numbeClass != null) {
				numbeClass.SetScale(0.7f, 0.7f);
				// Arcade mode shows the larger of the current total and the dialog's stored best
				// without storing it. Nothing is drawn when the dialog is null.
				if (highScoresDialog != null && totalScores > highScoresDialog.GetHighScores()) {
					numbeClass.DrawCenterWrapped(spriteBatch, totalScores, 290, 756, 170, NumberClass.HAlignment.CENTER);
				}
				else if (highScoresDialog != null) {
					numbeClass.DrawCenterWrapped(spriteBatch, highScoresDialog.GetHighScores(), 290, 756, 170, NumberClass.HAlignment.CENTER);
				}
				numbeClass.ClearNumberArray();
			}
			break;
		}
	}

	public void DrawingPassIndex() {
		if (passIndexNumberClass != null) {
			passIndexNumberClass.SetScale(0.48f, 0.48f);
			passIndexNumberClass.SetRGB(1, 1, 1, 1);
			passIndexNumberClass.DrawCenterWrapped(spriteBatch, passIndex, 232, 772, 70, NumberClass.HAlignment.CENTER);
			passIndexNumberClass.ClearNumberArray();
		}
	}

	public void DrawingLeaf() {
		spriteBatch.setColor(1, 1, 1, 1);
		if (topLeaf != null) {
			topLeaf.DrawLeaf(spriteBatch);
		}
	}

	public void DrawingWallConllisionParticular() {
		if (ParticularDeque.useParticularList != null) {
			for (int i = 0; i < ParticularDeque.useParticularList.size(); i++) {
				Particular particular = ParticularDeque.useParticularList.get(i);
				if (particular != null) {
					if (wallParticularTextureRegion != null) {
						particular.DrawLeftWallParticular(spriteBatch, game_status, wallParticularTextureRegion, 23, 23);
					}
					if (wallParticularTextureRegion != null) {
						particular.DrawRightWallParticular(spriteBatch, game_status, wallParticularTextureRegion, 23, 23);
					}
					// Once either wall animation reaches frame 15, the particle is handed to
					// RecoveryWallParticular.
					if (particular.GetCurrentLeftWallParticularFrame() >= 15) {
						ParticularDeque.RecoveryWallParticular(particular);
					}
					if (particular.GetCurrentRightWallParticularFrame() >= 15) {
						ParticularDeque.RecoveryWallParticular(particular);
					}
				}
			}
		}
	}

	public void DrawingSecurityLine(WorldMap worldMap, float elapsTime) {
		// The row count must be at least 1 and below the map maximum before rows - 1 is used as an
		// index into the bubble map.
		if (worldMap != null && worldMap.GetCurrentMapRows() >= 1 && ((worldMap.GetCurrentMapRows() - 1) < Integer.valueOf(worldMap.GetCurrentMapMaxRows()))) {
			// Only column 0 of the last row is tested. Its bottom edge is centerY - 22.5, and the
			// warning starts once that edge reaches y 255.94 or lower.
			if (worldMap.GetBubbleMap() != null && worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0] != null && ((worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].centerY-22.5f) <= 255.94f)) {
				// The warning dragon state is set whether or not the line textures are available.
				dragonStatus = 4;
				if (securityLine != null && spriteBatch != null && securityLineTextureRegion != null && securityLineTextureRegion.length >= 2) {
					// The line animates only while game_status is 0. In any other status it is
					// drawn with time 0, which holds it still.
					if (game_status == 0) {
						securityLine.DrawSecurityLine(spriteBatch, securityLineTextureRegion[0], securityLineTextureRegion[1], elapsTime);
					}
					else {
						securityLine.DrawSecurityLine(spriteBatch, securityLineTextureRegion[0], securityLineTextureRegion[1], 0);
					}
				}
			}
		}
	}

	public void DrawingChangeBubble() {
		// Color 13 on either the current or the next bubble disables swapping, and the grey icon
		// is shown instead.
		if (launcherBubbleObject != null && nextLauncherBubbleObject != null && launcherBubbleObject.color != 13 && nextLauncherBubbleObject.color != 13) {
			if (changeBubbleTextureRegion != null) {
				if (isSwapBubbleTouchDown == false) {
					spriteBatch.draw(changeBubbleTextureRegion, 305, 70, 32, 28);
				}
				else {
					// The pressed icon is 1.2 times larger and centered on the same spot. The
					// width goes from 32 to 38.4, so x moves left by 3.2 to 301.8, and the height
					// goes from 28 to 33.6, so y moves down by 2.8 to 67.2.
					spriteBatch.draw(changeBubbleTextureRegion, 301.8f, 67.2f, 38.4f, 33.600002f);
				}
			}
		}
		else if (launcherBubbleObject != null && nextLauncherBubbleObject != null && (launcherBubbleObject.color == 13 || nextLauncherBubbleObject.color == 13)) {
			if (changeBubbleGrayTextureRegion != null) {
				spriteBatch.draw(changeBubbleGrayTextureRegion, 305, 70, 32, 28);
			}
		}
	}

	public void DrawingPauseButton() {
		if (isPauseButtonTouchDown == true) {
			if (pauseButtonTextureRegion != null) {
				// When pressed, the button is drawn at 90% size and offset 5% on each axis, so it
				// shrinks about its center.
				spriteBatch.draw(pauseButtonTextureRegion, 428 + pauseButtonTextureRegion.getRegionWidth() * 0.05f, 747 + pauseButtonTextureRegion.getRegionHeight() * 0.05f, pauseButtonTextureRegion.getRegionWidth() * 0.90f,
					pauseButtonTextureRegion.getRegionHeight() * 0.90f);
			}
		}
		else {
			if (pauseButtonTextureRegion != null) {
				spriteBatch.draw(pauseButtonTextureRegion, 428, 747, pauseButtonTextureRegion.getRegionWidth(), pauseButtonTextureRegion.getRegionHeight());
			}
		}
	}

	/**
	 * 绘制右下角星星背景
	 */
	public void DrawBottomRightGradeBackground() {
		if (gradeBackgroundTextureRegion != null) {
			spriteBatch.draw(gradeBackgroundTextureRegion, 2, 707, 24, 90);
		}
	}

	/**
	 * 画右下角星级
	 */
	public void DrawBottomRightGradeStar() {
		if (gradeStarTextureRegion != null) {
			for (int i = 0; i < 3; i++) {
				if (i != 1) {
					// The stars are spaced 30 px apart (90 / 3), at y 717, 747 and 777. The middle
					// star is raised by 1.7 px to 748.7.
					spriteBatch.draw(gradeStarTextureRegion, 15, 717 + (90 * i / 3f), 19, 18);
				}
				else {
					spriteBatch.draw(gradeStarTextureRegion, 15, 718.7f + (90 * i / 3f), 19, 18);
				}
			}
		}
	}

	/**
	 * 画右下角星星进度
	 */
	public void DrawBottomRightGradeStarProcess() {
		// Thresholds must be loaded before drawing. GetScoresGrade sets index to a table row, and
		// DrawPuzzleStarProcess then reuses the same field as a fill count.
		GetScoresGrade();
		switch (modelStyle) {
		case 0:
			DrawPuzzleStarProcess();
			break;
		case 1:
			DrawArcadeStarProcess();
			break;
		}

	}

	/**
	 * The bar fills in stages. Below grade 0 it draws up to 7 one-pixel rows. Between grades 0 and
	 * 1 the bar grows to 34 px, between grades 1 and 2 to 68 px, and at grade 2 or above the cap
	 * piece is added. Nothing is drawn while totalScores is 0.
	 */
	public void DrawPuzzleStarProcess() {
		if (starScoresGrade != null && starScoresGrade.length > 0 && totalScores > 0 && totalScores < starScoresGrade[0]) {
			// With grade 0 at 5000 and a score of 2500, index = 2500 * 7 / 5000 = 3 rows.
			index = (int) (totalScores * 7f / starScoresGrade[0]);
			for (int k = 0; k < index; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}
		}
		else if (starScoresGrade != null && starScoresGrade.length > 1 && totalScores >= starScoresGrade[0] && totalScores < starScoresGrade[1]) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}
			// With grades 5000 and 10000 and a score of 7500, scale = 0.5, so the bar is 17 px of
			// its 34.
			scale = (totalScores - starScoresGrade[0]) / (float) (starScoresGrade[1] - starScoresGrade[0]);
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, starProcessTextureRegion[7].getRegionWidth() + 1, 34 * scale);
			}
		}
		else if (starScoresGrade != null && starScoresGrade.length > 2 && totalScores >= starScoresGrade[1] && totalScores < starScoresGrade[2]) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}
			scale = (float) (totalScores - starScoresGrade[1]) / (float) (starScoresGrade[2] - starScoresGrade[1]);
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, starProcessTextureRegion[7].getRegionWidth() + 1, 34 + 34 * scale);
			}
		}
		else if (starScoresGrade != null && starScoresGrade.length > 2 && totalScores >= starScoresGrade[2]) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}

			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, starProcessTextureRegion[7].getRegionWidth() + 1, 34 + 34);
			}
			if (starProcessTextureRegion != null && starProcessTextureRegion.length >= 9 && starProcessTextureRegion[8] != null) {
				spriteBatch.draw(starProcessTextureRegion[8], 7, 785.4f, 14, starProcessTextureRegion[8].getRegionHeight() + 1);
			}
		}
	}

	/**
	 * Arcade progress counts only points gained since lastScores. A gain under 30 draws nothing,
	 * 30 to 99 draws the 7-row base, and the bar fills from 100 up to arcadeGrade.
	 */
	public void DrawArcadeStarProcess() {
		if (totalScores - lastScores >= 30 && totalScores - lastScores < 100) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 15, 1);
				}
			}
		}
		else if (totalScores - lastScores >= 100 && totalScores - lastScores < arcadeGrade) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 15, 1);
				}
			}
			// With arcadeGrade 10000 and a gain of 5050, scale = 4950 / 9900 = 0.5, giving 34 px
			// of the 68.
			scale = (totalScores - lastScores - 100) / (float) (arcadeGrade - 100);
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, 15, 68 * scale);
			}
		}
		else if (totalScores - lastScores >= arcadeGrade) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 15, 1);
				}
			}

			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, 15, 68);
			}
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 8 && starProcessTextureRegion[8] != null) {
				spriteBatch.draw(starProcessTextureRegion[8], 7, 785.4f, 15, starProcessTextureRegion[8].getRegionHeight() + 1);
			}
		}
	}

	/**
	 * 获取当前的升级分数
	 */
	public void GetScoresGrade() {
		// Rows of GameLevelScores are laid out 64 per scene, so the row is sceneIndex * 64 +
		// passIndex - 1. For example, scene 2, level 5 gives row 132. An unknown sceneIndex falls
		// back to the scene 0 offset. If the row is out of range, starScoresGrade keeps its
		// previous values. It is static, so those values are shared by every GameScreen.
		switch (modelStyle) {
		case 0:
			if (sceneIndex == 5) {
				index = passIndex + 320 - 1;
			}
			else if (sceneIndex == 4) {
				index = passIndex + 256 - 1;
			}
			else if (sceneIndex == 3) {
				index = passIndex + 192 - 1;
			}
			else if (sceneIndex == 2) {
				index = passIndex + 128 - 1;
			}
			else if (sceneIndex == 1) {
				index = passIndex + 64 - 1;
			}
			else if (sceneIndex == 0) {
				index = passIndex - 1;
			}
			else {
				index = passIndex - 1;// 当前布景第几关升级经验
			}
			if (starScoresGrade != null && starScoresGrade.length > 2 && index >= 0 && GameLevelScores.gameLevelScores != null && index < GameLevelScores.gameLevelScores.length) {
				starScoresGrade[0] = GameLevelScores.gameLevelScores[index][0];
				starScoresGrade[1] = GameLevelScores.gameLevelScores[index][1];
				starScoresGrade[2] = GameLevelScores.gameLevelScores[index][2];
			}
			break;
		case 1:
			// arcadeGrade is static and keeps its last value when passIndex has no entry in
			// arcadeScores.
			if (ArcadeLevelUpScores.arcadeScores != null && passIndex - 1 >= 0 && passIndex - 1 < ArcadeLevelUpScores.arcadeScores.length) {
				arcadeGrade = ArcadeLevelUpScores.arcadeScores[passIndex - 1];
			}
			break;
		}
	}

	public void DrawStarsParticular() {
		if (starsCompleteDeque != null) {
			for (int i = 0; i < starsCompleteDeque.size(); i++) {
				StarsParticular starsParticular = starsCompleteDeque.get(i);
				if (starsParticular != null) {
					starsParticular.DrawStarsParticular(spriteBatch);
					// A finished star effect is removed only after its final frame has been drawn.
					if (starsParticular.GetHasComplete()) {
						starsCompleteDeque.remove(starsParticular);
					}
				}
			}
		}
	}

	public void DrawingDragonBody() {
		if (dragonObject != null) {
			dragonObject.DrawDragonBody(spriteBatch);
		}
	}

	public void DrawingDragonLookBody(int lookStatus) {
		if (dragonObject != null) {
			// A lookStatus other than 0, 1 or 2 draws no body.
			if (lookStatus == 0) {
				dragonObject.DrawDragonBodyLeft(spriteBatch);
			}
			else if (lookStatus == 1) {
				dragonObject.DrawDragonBodyMiddle(spriteBatch);
			}
			else if (lookStatus == 2) {
				dragonObject.DrawDragonBodyRight(spriteBatch);
			}
		}
	}

	public void DrawingDragonBodySecond() {
		if (dragonObject != null) {
			dragonObject.DrawDragonSecondBody(spriteBatch);
		}
	}

	public void DrawDragonSecondHand(float pos_h, float pos_v, float rotate) {
		if (dragonObject != null) {
			dragonObject.DrawDragonSecondHand(spriteBatch, pos_h, pos_v, rotate);
		}
	}

	public void DrawingDragonHand(float animationTime) {
		if (dragonObject != null) {
			dragonObject.DrawDragonHand(spriteBatch, animationTime);
		}
	}

	public void DrawingDragonVictory(float animationTime) {
		if (dragonObject != null) {
			// The victory animation advances only in game_status 7 or 0. In any other status it is
			// drawn at time 0.
			if (game_status == 7 || game_status == 0) {
				dragonObject.DrawDragonVictory(spriteBatch, animationTime);
			}
			else {
				dragonObject.DrawDragonVictory(spriteBatch, 0);
			}
		}
	}

}
