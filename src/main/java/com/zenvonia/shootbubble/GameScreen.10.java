package com.zenvonia.shootbubble;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.StarsLine;
import com.zenvonia.shootbubble.particular.ExplosionParticular;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.scene.WorldMap;

public class GameScreen extends InputAdapter implements Screen {

    /**
     * With index 0 the next bubble appears only after the current one has reached the launcher;
     * with any other index it is drawn whenever it exists.
     */
    public void DrawNextWantToLauncherBubble(float deltaTime) {

        if (currentLauncherBubbleIndex == 0) {

            if ((launcherBubbleObject != null) && (launcherBubbleObject.hasReachLauncher)) {

                if (nextLauncherBubbleObject != null) {

                    // Outside status 0 the bubble is still drawn, but with a delta of 0, so its
                    // animation holds still.
                    if (game_status == 0) {

                        nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                                deltaTime,
                                fireInParticularTextureRegion,
                                fireOutParticularTextureRegion);
                    } else {
                        nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                                0,
                                fireInParticularTextureRegion,
                                fireOutParticularTextureRegion);
                    }
                }
            }

        } else {
            if (nextLauncherBubbleObject != null) {

                if (game_status == 0) {
                    nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                            deltaTime,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                } else {
                    nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                            0,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                }
            }
        }
    }

    public void DrawingFallingBubbles(float deltaTime) {


        // Only the map matching modelStyle is drawn: 0 uses worldMap, 1 uses arcadeWorldMap, and
        // any other value draws no falling bubbles.
        if ((modelStyle == 0) &&
                (worldMap != null) && (worldMap.reallyFallingBubblesDeque != null)) {

            for (int i = 0; i < worldMap.reallyFallingBubblesDeque.size(); i++) {

                BubbleObject eachFallingBubbleObject = worldMap.reallyFallingBubblesDeque.get(i);

                if (eachFallingBubbleObject != null) {
                    eachFallingBubbleObject.Draw(spriteBatch, deltaTime);
                }
            }

        }

        if ((modelStyle == 1) &&
                (arcadeWorldMap != null) && (arcadeWorldMap.reallyFallingBubblesDeque != null)) {

            for (int i = 0; i < arcadeWorldMap.reallyFallingBubblesDeque.size(); i++) {

                BubbleObject eachFallingBubbleObject = arcadeWorldMap.reallyFallingBubblesDeque.get(i);

                if (eachFallingBubbleObject != null) {
                    eachFallingBubbleObject.Draw(spriteBatch, deltaTime);
                }
            }
        }
    }

    public void DrawingExplosionBubble(float deltaTime) {

        if (ParticularDeque.usedExplosionBubbleList != null) {

            for (int i = 0; i < ParticularDeque.usedExplosionBubbleList.size(); i++) {

                ExplosionParticular eachExplosionBubbleObject = ParticularDeque.usedExplosionBubbleList.get(i);

                if (eachExplosionBubbleObject != null) {

                    // Explosions keep animating in statuses 0 and 8; in any other status they are
                    // drawn frozen with a delta of 0.
                    if ((game_status == 0) || (game_status == 8)) {
                        eachExplosionBubbleObject.DrawExplosionParticular(spriteBatch, deltaTime, normalBubbleExplosionTextureRegion);
                    } else {
                        eachExplosionBubbleObject.DrawExplosionParticular(spriteBatch, 0, normalBubbleExplosionTextureRegion);
                    }

                    // A finished explosion goes back to ParticularDeque for reuse right after its
                    // last draw.
                    if (eachExplosionBubbleObject.GetHasComplete()) {
                        ParticularDeque.RecoveryExplosionParticular(eachExplosionBubbleObject);
                    }
                }
            }
        }
    }

    public void DrawingTopStarsLine() {

        if (starsLine != null) {
            starsLine.DrawStarsLine(spriteBatch, worldMap, 20, 23);
        }
    }

    public void DrawingWorldMap(float deltaTime) {

        // Any modelStyle other than 0 draws arcadeWorldMap, unlike DrawingFallingBubbles, which
        // draws nothing for values other than 0 and 1.
        if (modelStyle == 0) {

            if (worldMap != null) {
                worldMap.DrawWorldMap(spriteBatch, deltaTime, game_status);
            }

        } else {


            if (arcadeWorldMap != null) {
                arcadeWorldMap.DrawWorldMap(spriteBatch, deltaTime, game_status);
            }
        }

    }

    public void DrawingIceLauncherBubber(float deltaTime) {


        if (launcherBubbleObject != null) {

            if (currentLauncherBubbleIndex == 0) {

                if (game_status == 0) {

                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            deltaTime,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                } else {
                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            0,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                }

                // hasCreate is set here only while currentLauncherBubbleIndex is 0, and SwapBubble
                // refuses to swap until it is true.
                launcherBubbleObject.hasCreate = true;
            } else {

                if (game_status == 0) {
                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            deltaTime,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                } else {
                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            0,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                }
            }

        }

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // While ShootBubbleActivity.has_show is true, every touch is ignored.
        if (!ShootBubbleActivity.has_show) {
            // Unproject turns the screen pixels into camera world coordinates in place, reusing
            // touchdownPoint so no vector is allocated per touch.
            this.camera.unproject(touchdownPoint.set(screenX, screenY, 0));

            // Each status forwards to its own handler, and statuses without a case ignore the
            // touch. Most handlers only raise touch-down flags for later use.
            switch (game_status) {
                case 0:

                    UpdateGameRunningInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 1:

                    UpdateGamePauseInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 6:

                    UpdateGameFailInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 7:
                    UpdateGameVictoryInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 12:
                    UpdateGameAreYouSureInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 13:
                    UpdateGameHighScoresInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 15:
                    UpdateGameHintInTouchDown();
                    break;

                case 16:
                    UpdateGameRateInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 17:
                    UpdateGameShopInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 18:
                    updateGameGuideInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                default:
                    break;

            }
        }

        // Returning false leaves the event unconsumed, so other input processors still receive it.
        return false;
    }

    /**
     * Any touch in this status counts, wherever it lands.
     */
    public void UpdateGameHintInTouchDown() {
        isHintSceneTouchDown = true;
    }

    public void updateGameGuideInTouchDown(float x, float y) {

        // This uses the same enlarged fire-button hit box as during play, and it raises the same
        // isShopButtonTouchDown flag.
        if ((fireBubbleRectangle != null) && OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10,
                fireBubbleRectangle.y - 10,
                fireBubbleRectangle.width + 20,
                fireBubbleRectangle.height + 20,
                x, y)) {
            isShopButtonTouchDown = true;

        }
    }

    public void UpdateGameRunningInTouchDown(float x, float y) {

        // The fire button is tested before the y split, so it wins over the pause button and the
        // aim area. Its hit box is 10 units larger on every side, e.g. a 60x60 rect at (100, 20)
        // accepts x 90..170 and y 10..90.
        if ((fireBubbleRectangle != null) && OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10,
                fireBubbleRectangle.y - 10,
                fireBubbleRectangle.width + 20,
                fireBubbleRectangle.height + 20,
                x, y)) {
            isShopButtonTouchDown = true;

            return;

        }

        // Above y 150 a touch either hits pause or aims; at or below 150 it asks for a swap. The y
        // is in camera units after unproject, not screen pixels.
        if (y > 150) {

            if (OverlapTester.pointInRectangle(pauseButtonTouchDownRectangle, x, y)) {
                isPauseButtonTouchDown = true;
                return;
            } else {

                isScreenTouchDown = true;
                UpdateLauncherAngle(x, y);
                // The launcher and its aiming line both turn toward the touch, and the line's
                // flashing restarts from now.
                UpdateLauncherLineAngle(x, y);
                launcherLineObject.SetPointFlashBeginTime(System.currentTimeMillis());
                if (modelStyle == 0) {
                    // dragonStatus becomes 3 only while the active map still has rows; with a
                    // missing or empty map it keeps its old value.
                    if ((worldMap != null) && (worldMap.GetCurrentMapRows() > 0)) {
                        dragonStatus = 3;
                        return;
                    }
                }

                if (modelStyle == 1) {
                    if ((arcadeWorldMap != null) && (arcadeWorldMap.GetCurrentMapRows() > 0)) {
                        dragonStatus = 3;
                        return;
                    }
                }

            }

        } else {
            // Touches near the bottom of the screen swap the launcher bubbles
            isSwapBubbleTouchDown = true;
            isSwapBubbleHandTouchDown = true;
            return;
        }

    }

    public void UpdateGamePauseInTouchDown(float x, float y) {

        // Touches count only after the dialog has finished showing. The else-if chain raises at
        // most one flag per touch, checking menu first, then restart, then resume.
        if ((pauseDialog != null) && pauseDialog.GetHasCompleteShow()) {

            if ((pauseDialog.GetMenuButtonRectangle() != null) &&
                    OverlapTester.pointInRectangle(pauseDialog.GetMenuButtonRectangle(), x, y)) {

                pauseDialog.SetIsMenuButtounouchDown(true);

            } else if ((pauseDialog.GetRestartButtonRectangle() != null) &&
                    OverlapTester.pointInRectangle(pauseDialog.GetRestartButtonRectangle(), x, y)) {


                pauseDialog.SetIsRestartButtouTouchDown(true);

            } else if ((pauseDialog.GetResumeButtonRectangle() != null) &&
                    OverlapTester.pointInRectangle(pauseDialog.GetResumeButtonRectangle(), x, y)) {

                pauseDialog.SetIsResumeButtounouchDown(true);

            }

        }
    }

    public void UpdateGameRateInTouchDown(float x, float y) {

        if ((rateDialog != null) && rateDialog.GetHasComplete()) {

            if ((rateButtonRectangle != null) && OverlapTester.pointInRectangle(rateButtonRectangle, x, y)) {

                rateDialog.SetIsRateButtonTouchDown(true);
            } else if ((rateLaterButtonRectangle != null) && OverlapTester.pointInRectangle(rateLaterButtonRectangle, x, y)) {
                rateDialog.SetIsLaterButtonTouchDown(true);
            }
        }
    }

    public void UpdateGameAreYouSureInTouchDown(float x, float y) {


        // The two checks are independent, so a point inside both rectangles raises both flags.
        if ((areYouSureDialog != null) && (areYouSureDialog.GetHasCompleteShow())) {

            if (OverlapTester.pointInRectangle(areYouSureDialog.GetCancelButtonRectangle(), x, y)) {

                areYouSureDialog.SetIsCancelButtouTouchDown(true);

            }

            if (OverlapTester.pointInRectangle(areYouSureDialog.GetSureButtonRectangle(), x, y)) {

                areYouSureDialog.SetIsSureButtouTouchDown(true);

            }
        }
    }

    public void UpdateGameHighScoresInTouchDown(float x, float y) {


        if ((highScoresDialog != null) && (highScoresDialog.GetHasCompleteShow())) {

            if (OverlapTester.pointInRectangle(highScoresDialog.GetCancelButtonRectangle(), x, y)) {

                highScoresDialog.SetIsCancelButtonTouchDown(true);

            }
        }
    }

    public void UpdateGameVictoryInTouchDown(float x, float y) {

        // Buttons react only once the dialog has completely shown; menu takes priority over
        // replay, and replay over next.
        if ((victoryDialog != null) && victoryDialog.GetHasAllCompleteShow()) {

            if (OverlapTester.pointInRectangle(victoryDialog.GetMenuButtonRectangle(), x, y)) {

                victoryDialog.SetIsMenuButtonTouchDown(true);

            } else if (OverlapTester.pointInRectangle(victoryDialog.GetReplayButtonRectangle(), x, y)) {

                victoryDialog.SetIsReplayButtonTouchDown(true);

            } else if (OverlapTester.pointInRectangle(victoryDialog.GetNextButtonRectangle(), x, y)) {

                victoryDialog.SetIsNextButtonTouchDown(true);
            }

        }

    }

    public void UpdateGameFailInTouchDown(float x, float y) {
        if ((failedDialog != null) && failedDialog.GetHasCompleteShow()) {

            if (OverlapTester.pointInRectangle(failedDialog.GetMenuButtonRectangle(), x, y)) {

                failedDialog.SetIsMenuButtounouchDown(true);

            } else if (OverlapTester.pointInRectangle(failedDialog.GetTryAgainButtonRectangle(), x, y)) {

                failedDialog.SetIsTryAgainButtounouchDown(true);

            } else if (OverlapTester.pointInRectangle(failedDialog.GetLeaderBoardRectangle(), x, y)) {

                failedDialog.SetIsLeaderBoardButtonTouchDown(true);

            }
        }
    }

    public void UpdateGameShopInTouchDown(float x, float y) {

        if ((shopDialog != null) && shopDialog.GetHasComplete()) {

            // Every shop hit box is enlarged by 20 units on each side, e.g. a 100x40 rect at (50,
            // 300) accepts x 30..170 and y 280..360. The checks are independent, so overlapping
            // enlarged boxes can raise several flags from one touch.
            if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE) {

                if ((shopDialog.GetBuyCancelButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyCancelButtonRectangle().x - 20,
                        shopDialog.GetBuyCancelButtonRectangle().y - 20,
                        shopDialog.GetBuyCancelButtonRectangle().width + 40,
                        shopDialog.GetBuyCancelButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetBuyCancelButtonTouchDown(true);
                }

                if ((shopDialog.GetBuyFirstButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyFirstButtonRectangle().x - 20,
                        shopDialog.GetBuyFirstButtonRectangle().y - 20,
                        shopDialog.GetBuyFirstButtonRectangle().width + 40,
                        shopDialog.GetBuyFirstButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsFirstBuyButtonTouchDown(true);
                }

                if ((shopDialog.GetBuySecondButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuySecondButtonRectangle().x - 20,
                        shopDialog.GetBuySecondButtonRectangle().y - 20,
                        shopDialog.GetBuySecondButtonRectangle().width + 40,
                        shopDialog.GetBuySecondButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsSecondBuyButtonTouchDown(true);
                }

                if ((shopDialog.GetBuyThirdButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyThirdButtonRectangle().x - 20,
                        shopDialog.GetBuyThirdButtonRectangle().y - 20,
                        shopDialog.GetBuyThirdButtonRectangle().width + 40,
                        shopDialog.GetBuyThirdButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsThirdBuyButtonTouchDown(true);
                }

                if ((shopDialog.GetBuyFouthButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyFouthButtonRectangle().x - 20,
                        shopDialog.GetBuyFouthButtonRectangle().y - 20,
                        shopDialog.GetBuyFouthButtonRectangle().width + 40,
                        shopDialog.GetBuyFouthButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsFouthBuyButtonTouchDown(true);
                }

            } else
            {

                // Cancel reacts only while the dialog reports getShowCancel.
                if ((shopDialog.GetUseCancelButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetUseCancelButtonRectangle().x - 20,
                        shopDialog.GetUseCancelButtonRectangle().y - 20,
                        shopDialog.GetUseCancelButtonRectangle().width + 40,
                        shopDialog.GetUseCancelButtonRectangle().height + 40,
                        x, y) && shopDialog.getShowCancel()) {

                    shopDialog.SetUseCancelButtonTouchDown(true);
                }

                // The use button reacts only when the dialog is not gray and reports that it can
                // be used.
                if (!shopDialog.isGray() && shopDialog.GetCanUse() && (shopDialog.GetUseUseButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetUseUseButtonRectangle().x - 20,
                        shopDialog.GetUseUseButtonRectangle().y - 20,
                        shopDialog.GetUseUseButtonRectangle().width + 40,
                        shopDialog.GetUseUseButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetUseUseButtonTouchDown(true);
                }
            }
        }
    }

    /**
     * Only the color values move between the current and next launcher bubbles; the two objects,
     * their positions and their flags stay where they are.
     */
    public void SwapBubble() {

        if ((launcherBubbleObject != null) && (nextLauncherBubbleObject != null)) {

            // A swap needs both bubbles drawn at least once (hasCreate), neither of them fired
            // yet, and neither colored 13; if any check fails the touch changes nothing.
            if ((launcherBubbleObject.hasCreate) && (nextLauncherBubbleObject.hasCreate) &&
                    (launcherBubbleObject.hasLaunchered == false)
                    && (launcherBubbleObject.color != 13) &&
                    (nextLauncherBubbleObject.color != 13) &&
                    (nextLauncherBubbleObject.hasLaunchered == false)) {

                int temp = launcherBubbleObject.color;
                launcherBubbleObject.color = nextLauncherBubbleObject.color;
                nextLauncherBubbleObject.color = temp;

            }
        }
    }

    private boolean isSwapBubbleHandTouchDown;
    /**
     * Static, so this flag is shared by every GameScreen instance.
     */
    public static boolean isHintSceneTouchDown = false;
    public boolean isShopButtonTouchDown;
    private boolean isSwapBubbleTouchDown;
    private boolean isScreenTouchDown;
    private boolean isPauseButtonTouchDown;

    private SpriteBatch spriteBatch;
    private OrthographicCamera camera;
    /**
     * touchDown overwrites this same vector on every touch.
     */
    private Vector3 touchdownPoint;

    private WorldMap worldMap;
    private WorldMap arcadeWorldMap;

    private StarsLine starsLine;

    private Rectangle pauseButtonTouchDownRectangle;

    private Rectangle fireBubbleRectangle;

    private LauncherBubbleObject launcherBubbleObject;

    private Rectangle rateButtonRectangle;
    private Rectangle rateLaterButtonRectangle;


    private LauncherBubbleObject nextLauncherBubbleObject;

    private LauncherLineObject launcherLineObject;

    private TextureRegion[] normalBubbleExplosionTextureRegion;

    private TextureRegion[] fireInParticularTextureRegion;
    private TextureRegion[] fireOutParticularTextureRegion;

    private AreYouSureDialog areYouSureDialog;
    private FailedDialog failedDialog;
    private HighScoresScreen highScoresDialog;
    private PauseDialog pauseDialog;
    private RateDialog rateDialog;
    private ShopDialog shopDialog;
    private VictoryDialog victoryDialog;

    private int color;
    /**
     * This class only tests this value against 0. Index 0 holds the next bubble back until the
     * current one reaches the launcher, and it marks the current one created.
     */
    private int currentLauncherBubbleIndex;
    private int dragonStatus;
    private int game_status;
    private int modelStyle;


}
