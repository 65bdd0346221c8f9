package com.zenvonia.shootbubble;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.objects.FireBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.widgets.HandActor;
import com.zenvonia.shootbubble.widgets.MaskGrayActor;
import com.zenvonia.shootbubble.widgets.NinePatchNoneActor;

import java.util.HashMap;

public class GameScreen extends InputAdapter implements Screen {

	private SpriteBatch spriteBatch;

	public static HashMap<Integer, TextureRegion> bubbleColorToTextureRegionMap;

	private TextureRegion blackTextureRegion;
	private WorldMap worldMap;
	private LauncherBubbleObject launcherBubbleObject;
	private LauncherBubbleObject nextLauncherBubbleObject;
	private LauncherLineObject launcherLineObject;

	private WorldMap arcadeWorldMap;
	// 0 represent normal style model ,1 represent arcade model
	private int modelStyle;
	private int game_status;
	private int dragonStatus;
	private int currentLauncherBubbleIndex;
	public static int currentDownBubbleIndex;
	public static boolean transferToFireBubble;

	private Rectangle maskRect;

	private FailedDialog failedDialog;

	private Rectangle failedMenuButtonRectangle;
	private Rectangle failedTryAgainButtonRectangle;
	private Rectangle fireBubbleRectangle;

	private ReadyGoDialog readyGoDialog;

	private int passIndex = 1;
	private int sceneIndex = 0;
	public static boolean isFalling = false;
	public static int currentFallingFrameCount = 0;

	public static float tempFps;
	private int color;

	public static int totalScores;

	public static int downRowsCount;

	private long usedTime;
	private CircularQueue circleQueue;
	private TextureRegion fireBubbleBackgroundTextureRegion;
	private TextureRegion fireBubbleTouchDownTextureRegion;
	private TextureRegion fireBubbleTextureRegion;
	public boolean isShopButtonTouchDown;
	private boolean isSwapBubbleHandTouchDown;
	private final float[] alpha;

	public void MoveNextBubble() {

		if (launcherBubbleObject != null && launcherBubbleObject.hasCreate == true && !launcherBubbleObject.hasReachLauncher) {
			if ((launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() < 13) && !launcherBubbleObject.hasReachLauncher) {
				launcherBubbleObject.centerX += launcherBubbleObject.offsetX;
				launcherBubbleObject.centerY += launcherBubbleObject.offsetY;
				// Lowering the vertical step by 0.84 each frame bends the 13-frame move into an
				// arc toward the launcher.
				launcherBubbleObject.offsetY -= 0.84f;

				if (launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 0) {
					dragonStatus = 1;
				}

				launcherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() + 1);
			}

			// After 13 frames the bubble is parked on the launcher, the counter is reset for the
			// next move, and its speed is zeroed.
			if (launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 13) {
				launcherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(0);
				launcherBubbleObject.hasReachLauncher = true;
				launcherBubbleObject.SetSpeedXY(0, 0);
			}
		}
		else if (launcherBubbleObject != null && nextLauncherBubbleObject != null && launcherBubbleObject.hasCreate == true && launcherBubbleObject.hasLaunchered) {
			if ((nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() < 13) && !nextLauncherBubbleObject.hasReachLauncher) {
				nextLauncherBubbleObject.centerX += nextLauncherBubbleObject.offsetX;
				nextLauncherBubbleObject.centerY += nextLauncherBubbleObject.offsetY;
				nextLauncherBubbleObject.offsetY -= 0.84f;

				if (nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 0) {
					dragonStatus = 1;
				}
			}

			if (nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 13) {
				nextLauncherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(0);
				nextLauncherBubbleObject.hasReachLauncher = true;
				nextLauncherBubbleObject.SetSpeedXY(0, 0);
			}
			// Unlike the branch above, this counter advances outside the move check, so it keeps
			// counting until it hits 13.
			nextLauncherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() + 1);
		}
	}

	public void CheckTransferToFireBubble() {

		if (transferToFireBubble) {

			// The fire effect goes to whichever bubble is waiting: the next one if the current one
			// is already in flight, otherwise the current one. The flag stays set while there is
			// no launcher bubble.
			if (launcherBubbleObject != null && launcherBubbleObject.hasLaunchered) {
				FireBubbleObject fireBubbleObject = BubbleObjectDeque.AllocFireBubbleObject();
				fireBubbleObject.CloneBubble(nextLauncherBubbleObject);
				nextLauncherBubbleObject = fireBubbleObject;
				transferToFireBubble = false;
			} else if (launcherBubbleObject != null && !launcherBubbleObject.hasLaunchered) {
				FireBubbleObject fireBubbleObject = BubbleObjectDeque.AllocFireBubbleObject();
				fireBubbleObject.CloneBubble(launcherBubbleObject);
				launcherBubbleObject = fireBubbleObject;
				transferToFireBubble = false;
			}
		}
	}

	public void UpdateIceLauncherBubber(float delta) {
		// tempFps holds the mean frame rate from the circular queue and picks frame-based or
		// time-based movement below.
		tempFps = circleQueue.GetMean();
		// At a low mean frame rate the bubble is moved per frame instead of by elapsed time
		if (tempFps <= 15) {
			if (modelStyle == 0) {

				// The launcher bubble only moves while status is 0 and the map has at least one
				// row.
				if ((launcherBubbleObject != null) && (game_status == 0)) {
					if ((worldMap != null) && (worldMap.GetBubbleMap() != null) && (worldMap.GetCurrentMapRows() > 0)) {
						launcherBubbleObject.UpdateBubblePositionByFrame(worldMap, 0, delta, worldMap.hasIntersection(), worldMap.getIntersectionX(), worldMap.getIntersectionY());
					}
				}
			} else if (modelStyle == 1) {
				if ((game_status == 0)) {
					if ((arcadeWorldMap != null) && (arcadeWorldMap.GetBubbleMap() != null) && (arcadeWorldMap.GetCurrentMapRows() > 0)) {
						if ((launcherBubbleObject != null) && (arcadeWorldMap != null)) {
							launcherBubbleObject.UpdateBubblePositionByFrame(arcadeWorldMap, 1, delta, worldMap.hasIntersection(), worldMap.getIntersectionX(), worldMap.getIntersectionY());
						}
					}
				}
			}
		} else {
			if (modelStyle == 0) {
				if ((launcherBubbleObject != null) && (game_status == 0)) {
					if ((worldMap != null) && (worldMap.GetBubbleMap() != null) && (worldMap.GetCurrentMapRows() > 0)) {
						launcherBubbleObject.UpdateBubblePositionByTime(worldMap, 0, delta, worldMap.hasIntersection(), worldMap.getIntersectionX(), worldMap.getIntersectionY());
					}
				}
			} else if (modelStyle == 1) {
				if ((game_status == 0)) {
					if ((arcadeWorldMap != null) && (arcadeWorldMap.GetBubbleMap() != null) && (arcadeWorldMap.GetCurrentMapRows() > 0)) {
						if ((launcherBubbleObject != null) && (arcadeWorldMap != null)) {
							launcherBubbleObject.UpdateBubblePositionByTime(arcadeWorldMap, 1, delta, worldMap.hasIntersection(), worldMap.getIntersectionX(), worldMap.getIntersectionY());
						}
					}
				}
			}
		}
	}

	public void CheckLauncherBubberIsConllision() {

		if (launcherBubbleObject != null && launcherBubbleObject.GetIsFixed()) {

			if (modelStyle == 0) {
				// In normal mode every sixth fixed bubble pushes the map down one row, e.g.
				// indices 5, 11, 17 pass since (5 + 1) % 6 == 0, and each adds 80 falling frames.
				if ((currentLauncherBubbleIndex != 0) && ((currentLauncherBubbleIndex + 1) % 6 == 0)) {
					currentFallingFrameCount += 80;
					downRowsCount += 1;
					isFalling = true;
				}
			}

			// The waiting bubble becomes the current one before the new next bubble is made.
			if (nextLauncherBubbleObject != null) {
				launcherBubbleObject = nextLauncherBubbleObject;
			}

			 // A bubble whose color no longer appears in the map is given a color picked from the
			 // map.
			 if (launcherBubbleObject != null && !CheckLauncherBubbleInMap()) {
				if (modelStyle == 0) {
					launcherBubbleObject.color = GetRandomColor(worldMap);
				} else {
					launcherBubbleObject.color = GetRandomColor(arcadeWorldMap);
				}
			}

			 color = -1;
			if (modelStyle == 0) {
				color = GetRandomColor(worldMap);
			} else {
				color = GetRandomColor(arcadeWorldMap);
			}
			// The next bubble is only made, and the counters only advance, when the picked color
			// has a texture.
			if (bubbleColorToTextureRegionMap.containsKey(color)) {
				nextLauncherBubbleObject = new LauncherBubbleObject(bubbleColorToTextureRegionMap.get(color), color, -1, -1, 364.5f, 59.5f);
				nextLauncherBubbleObject.SetIsFixed(false);
				currentLauncherBubbleIndex++;
				currentDownBubbleIndex++;
			}
		}
	}

	public void UpdateLauncherLine() {

		if (launcherLineObject != null) {
			launcherLineObject.SetPointFlashTime();
		}
	}

	public void UpdateFallingBubblesPosition(float delta, WorldMap worldMap) {
		if(worldMap != null && worldMap.reallyFallingBubblesDeque != null) {
			for(int i = 0 ; i < worldMap.reallyFallingBubblesDeque.size() ; i ++) {
				BubbleObject curFallingBubble = worldMap.reallyFallingBubblesDeque.get(i);
                if(curFallingBubble != null) {
                    // Falling bubbles only move while status is 0 or 8; otherwise a delta of 0
                    // holds them in place.
                    if((game_status == 0) || (game_status == 8) ) {
                        curFallingBubble.UpdateFallingPosition(delta);
                    } else {
                        curFallingBubble.UpdateFallingPosition(0);
                    }

                    if(curFallingBubble.CheckIsLowerThanSecurity()) {
                        ParticularDeque.AllocSecurityLineParticular(curFallingBubble.color, curFallingBubble.GetCenterX(), 60f);
                        curFallingBubble.speedX = 0;
                        curFallingBubble.speedY = 0;
						// The score is still added for bubbles falling after a failed game; only
						// the popup is left out.
						if(!curFallingBubble.isGameFailFalling) { // no score popup for bubbles falling after a failed game
							ParticularDeque.AllocScoresParticular(curFallingBubble.centerX , curFallingBubble.centerY, curFallingBubble.fallingScores);
						}
                        totalScores += curFallingBubble.fallingScores;
                        // The bubble goes back to the pool and leaves the falling deque, so it is
                        // scored once.
                        BubbleObjectDeque.RecoveryAllBubbleObject(curFallingBubble);
                        worldMap.reallyFallingBubblesDeque.removeElement(curFallingBubble);
                    }
                }
			}
		}
	}

	public void DrawGameShowScene(float delta) {
		usedTime += delta * 1000;
		// usedTime is in milliseconds and each alpha entry is shown for 20 ms, e.g. 130 ms gives
		// index 6.
		int index = (int) (usedTime / 20L);
		if (alpha != null) {
			if (index >= 0 && index < alpha.length) {
				DrawGameRunningScene(delta);
				DrawBlackTextureRegion(alpha[index]);
			} else {
				usedTime = 0L;
				if (modelStyle == 0) {
					game_status = 5;
				} else if(modelStyle == 1) {
					game_status = 0;
				}
				DrawGameRunningScene(delta);
				DrawBlackTextureRegion(0);
				PlayReadyGo();
			}
		} else {
			usedTime = 0L;
			if (modelStyle == 0) {
				game_status = 5;
			} else if(modelStyle == 1) {
				game_status = 0;
			}
			DrawGameRunningScene(delta);
			DrawBlackTextureRegion(0);
			PlayReadyGo();
		}
	}

	// Control alpha
	public void DrawBlackTextureRegion(float alpha){
		// Alpha is clamped to 0..1 before it is used as the overlay opacity.
		if(alpha <= 0) {
			alpha = 0;
		}
		if(alpha >= 1) {
			alpha = 1; 
		}
		if(blackTextureRegion != null) {
			spriteBatch.setColor(1, 1, 1, alpha);
			// The overlay covers the full 480 x 800 screen.
			spriteBatch.draw(blackTextureRegion, 0, 0, 480f, 800f);
			// The batch color is reset so the draws after the overlay are not tinted.
			spriteBatch.setColor(1, 1, 1, 1);
		}
	}

	public void DrawGameReadyScene(float delta) {
		DrawGameRunningScene(delta);
		if(readyGoDialog != null) {
			readyGoDialog.DrawReadyGoTextureRegion(spriteBatch, delta);
		} 
	}

	public void drawGameGuideScene(float delta) {
		DrawGameRunningScene(delta);
		drawMask(delta, 0.45f);
		drawNinePatchActor(delta, 0.45f);
		drawHand(delta, 1);
		DrawingHand4Hint(delta);
		// Drawing the overlay at alpha 0 leaves the guide scene without a fade.
		DrawBlackTextureRegion(0);
	}

	public void drawMask(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
			MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
			maskActor.setRectangle(maskRect);
			maskActor.act(delta);
			maskActor.draw(spriteBatch, 0.45f);
		}
	}

	public void drawNinePatchActor(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen != null && modelSelectScreen.getNinePatchActor() != null) {
			NinePatchNoneActor ninePatchActor = modelSelectScreen.getNinePatchActor();
			ninePatchActor.act(delta);
			ninePatchActor.setPosition(maskRect.x, maskRect.y);
			ninePatchActor.setSize(maskRect.width, maskRect.height);
			ninePatchActor.draw(spriteBatch, 0.45f);
		}
	}

	public void drawHand(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
			HandActor handActor = modelSelectScreen.getHandActor();
			handActor.setPosition(150f, 140f);
			handActor.setRotation(140f);
			handActor.act(delta);
			handActor.draw(spriteBatch, alpha);
		}
	}

	/**
	 * Draw order is layer order: each call is drawn over everything drawn before it.
	 */
	public void DrawGameRunningScene(float delta) {
		DrawingBackground();
		DrawingFallingBubbles(delta);
		DrawingFallingBubbleParticular(delta);
		if(modelStyle == 0) {
			DrawingSecurityLine(worldMap, delta);
		} else {
			DrawingSecurityLine(arcadeWorldMap, delta);
		}
		DrawingIceLauncherLine();
		if(modelStyle == 0) {
			DrawingTopStarsLine();
		}
		DrawingWorldMap(delta);
		DrawingBubbleScores(delta);
		DrawLeftAndRightFence();
		DrawingDragonShader();
		DrawDragonAllFace(delta);
		DrawBottomLeftAndRightLeaf();
		DrawLightingParticular(delta);
        DrawLightingBubble(delta);
        DrawExplotionBubble(delta);
        DrawBombBubble(delta);
        DrawFireBubble(delta);
        DrawLightingStarsParticular(delta);
        DrawingFireParticular(delta);
		DrawWaterParticular(delta);
		DrawingIceLauncher();
		DrawingWallConllisionParticular();
		DrawingChangeBubble();
		DrawingExplosionBubble(delta);
		DrawIceParticular(delta);
		DrawingBombParticular(delta);
		DrawingComboParticular(delta);
		DrawingGradeParticular(delta);
		DrawingLeaf();
		DrawBottomRightGradeBackground();
		DrawBottomRightGradeStarProcess();
		if(modelStyle == 0 ) {
			DrawBottomRightGradeStar();
		}
		DrawingPauseButton();
		DrawingTotalScores();
		DrawingHighScores();
		DrawingPassIndex();
		DrawingLevelUpParticular(delta);
		DrawingRowsScoresParticular(delta);
		// The swap hints show only in normal mode, scene 0, passes 2 and 3, and only until the
		// swap hand is touched. Outside status 0 their animation is held by passing 0.
		if((modelStyle == 0) && (sceneIndex == 0) && (passIndex == 2) && !isSwapBubbleHandTouchDown) {
			if(game_status == 0) {
				DrawingHandHint(delta);
			} else {
				DrawingHandHint(0);
			}
		} else if((modelStyle == 0) && (sceneIndex == 0) && (passIndex == 3) && !isSwapBubbleHandTouchDown) {
			if(game_status == 0) {
				DrawingHand3Hint(delta);
			} else {
				DrawingHand3Hint(0);
			}
		}

		DrawingShopButton();
	}

	public void DrawingShopButton() {
		if(fireBubbleBackgroundTextureRegion != null) {
			spriteBatch.draw(fireBubbleBackgroundTextureRegion, 24, 17, 69, 70);
		}

		if(fireBubbleRectangle != null) {
			if(isShopButtonTouchDown) {
				if(fireBubbleTouchDownTextureRegion != null) {
					spriteBatch.draw(fireBubbleTouchDownTextureRegion, fireBubbleRectangle.x, fireBubbleRectangle.y, fireBubbleRectangle.width, fireBubbleRectangle.height);
				}
			} else {
				if(fireBubbleTextureRegion != null) {
					spriteBatch.draw(fireBubbleTextureRegion, fireBubbleRectangle.x, fireBubbleRectangle.y, fireBubbleRectangle.width, fireBubbleRectangle.height);
				}
			}
		}
	}

	public void DrawGameFailedScene(float delta) {

		DrawingBackground();

		if (modelStyle == 1) {
			DrawingWorldMap(delta);
			DrawingSecurityLine(arcadeWorldMap, delta);
		}

		if(modelStyle == 0) {
			DrawingTopStarsLine();
		}

		if(modelStyle == 0) {
			DrawingSecurityLine(worldMap, delta);
		} else {
			DrawingSecurityLine(arcadeWorldMap, delta);
		}

		DrawLeftAndRightFence();

		DrawDragonAllFace(delta);

		DrawBottomLeftAndRightLeaf();
		DrawingIceLauncher();
		DrawingLeaf();
		DrawingChangeBubble();
		DrawingPauseButton();
		DrawBottomRightGradeBackground();
		DrawBottomRightGradeStarProcess();
		if(modelStyle == 0 ) {
			DrawBottomRightGradeStar();
		}
		DrawingTotalScores();
		DrawingHighScores();
		DrawingPassIndex();

		DrawingShopButton();

		if(failedDialog != null) {
			failedDialog.DrawFailedDialog(spriteBatch, delta, modelStyle);
		} else {
			// The dialog is built on the first failed frame and gets the button rectangles then.
			failedDialog = new FailedDialog(240, 420, 436, 585);
			failedDialog.SetMenuButtonRectangle(failedMenuButtonRectangle);
			failedDialog.SetTryAgainButtonRectangle(failedTryAgainButtonRectangle);
			failedDialog.DrawFailedDialog(spriteBatch, delta, modelStyle);
		}
	}

	public void DrawDragonAllFace(float delta) {
		switch (dragonStatus) {
        case 0:
            DrawingDragonNormal(delta);
            break;
        case 1:
            DrawingDragonPassBubble(delta);
            break;
        case 2:
        	// The victory face is drawn only in normal mode; arcade draws nothing for status 2.
        	if(modelStyle == 0) {
				DrawingDragonVictory(delta);
			}
            break;
        case 3:
            DrawingDragonLook(delta);
            break;
        case 4:
        	DrawingDragonSweat(delta);
            break;
        default:
            break;
		}
		// The dragon status is checked every frame after the face is drawn.
		CheckDragonStatus(delta);
	}

}
