package com.zenvonia.shootbubble;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import java.util.Vector;

public class GameScreen extends InputAdapter implements Screen {

    /**
     * Static, so this is shared by every GameScreen. The hint handler only turns a pending down
     * into an up.
     */
    public static boolean isHintSceneTouchDown = false;
    public static boolean isHintSceneTouchUp = false;

    private WorldMap worldMap;
    private WorldMap arcadeWorldMap;

    private OrthographicCamera camera;

    private Vector3 touchdownPoint;

    private AreYouSureDialog areYouSureDialog;

    private int game_status;

    private boolean isPauseButtonTouchDown;
    private boolean isPauseButtonTouchUp;

    private boolean isScreenTouchDown;

    private boolean isSwapBubbleTouchDown;
    private boolean isSwapBubbleTouchUp;

    private boolean isMovedInSwapRectangle;

    private PauseDialog pauseDialog;

    private HighScoresScreen highScoresDialog;

    private VictoryDialog victoryDialog;

    private FailedDialog failedDialog;

    private LauncherObject launcherObject;

    private RateDialog rateDialog;
     private int currentLauncherBubbleIndex;

    private LauncherBubbleObject launcherBubbleObject;

    private int dragonStatus;

    /**
     * Static and incremented once per launch. Nothing here resets it.
     */
    public static int totalBubbleCount;

    private LauncherBubbleObject nextLauncherBubbleObject;

    private boolean isSwapBubbleHandTouchDown;

    private Vector<Integer> currentMapColor;

    private Vector<Integer> firstRowMapColor;

    public boolean isShopButtonTouchDown;
    public boolean isShopButtonTouchUp;
    private ShopDialog shopDialog;
    public static boolean transferToFireBubble = false;
    private int randomIndex;
    private float randomColorF;

    // 0 --> story model, 1 --> arcade model
    private int modelStyle;
    /**
     * These feed the mission id sent when a fire bubble is used.
     */
    private int passIndex = 1;
    private int sceneIndex = 0;

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Converts the screen touch into camera world coordinates, reusing one vector. All the y
        // thresholds and hit areas below are in world units.
        camera.unproject(touchdownPoint.set(x, y, 0));

        // Each game_status value routes the release to the handler of the dialog or scene shown at
        // that moment. Any other status ignores it.
        switch (game_status) {
            case 0:
                UpdateGameRunningInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 1:
                UpdateGamePauseInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 7:
                UpdateGameVictoryInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 6:
                UpdateGameFailInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 12:
                UpdateGameAreYouSureInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 13:
                UpdateGameHighScoresInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 16:
                UpdateGameRateInTouchUp();
                break;
            case 17:
                UpdateGameShopInTouchup(touchdownPoint.x, touchdownPoint.y);
                break;
            case 18:
                updateGameGuideInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 15:
                UpdateGameHintInTouchUp();
                break;
            default:
                break;
        }
        // Returning false leaves the event unhandled, so libGDX passes it on to any later input
        // processor.
        return false;
    }

    public void UpdateGameHintInTouchUp() {
        if (isHintSceneTouchDown) {
            isHintSceneTouchDown = false;
            isHintSceneTouchUp = true;
            PlayButtonSound();
        }

    }

    /**
     * In the guide state only the shop button reacts to a release.
     */
    public void updateGameGuideInTouchUp(float x, float y) {
        if (isShopButtonTouchDown) {
            isShopButtonTouchDown = false;
            isShopButtonTouchUp = true;
            if (shopDialog != null) {
                shopDialog.SetHasComplete(false);
            }
            PlayButtonSound();
        }

    }

    public void UpdateGameRunningInTouchUp(float x, float y) {
        // A pending shop button press takes priority. In that case no shot, pause or swap is
        // handled on this release.
        if (isShopButtonTouchDown) {
            isShopButtonTouchDown = false;
            isShopButtonTouchUp = true;
            if (shopDialog != null) {
                shopDialog.SetHasComplete(false);
            }
            PlayButtonSound();
        } else {

            isMovedInSwapRectangle = false;
            if (isPauseButtonTouchDown) {
                isPauseButtonTouchDown = false;
                isPauseButtonTouchUp = true;

                pauseDialog.SetAllShowTime(0);
                pauseDialog.SetHasCompleteShow(false);

                PlayButtonSound();
            } else {
                if (currentLauncherBubbleIndex == 0) {
                    if (launcherBubbleObject != null) {
                        if (launcherBubbleObject.hasLaunchered == false
                                && launcherBubbleObject.hasReachLauncher == true) {

                            // compute speed x and speed y
                            // the speed will be const speed
                            if (y >= 150) {

                                launcherBubbleObject.SetSpeedXY(OverlapTester.GetSpeedX(
                                                1200.0F, launcherObject.GetAngle()),
                                        OverlapTester.GetSpeedY(1200.0F,
                                                launcherObject.GetAngle()));

                                // Marking the bubble as launched stops a second release from
                                // firing it again. totalBubbleCount counts only real launches.
                                launcherBubbleObject.hasLaunchered = true;
                                totalBubbleCount++;

                            }

                        }

                    }
                } else {
                    if (launcherBubbleObject != null) {
                        if (launcherBubbleObject.hasLaunchered == false
                                && launcherBubbleObject.hasReachLauncher == true) {

                            // compute speed x and speed y
                            // the speed will be const speed
                            if (y >= 150) {

                                launcherBubbleObject.SetSpeedXY(OverlapTester.GetSpeedX(
                                                1200.0F, launcherObject.GetAngle()),
                                        OverlapTester.GetSpeedY(1200.0F,
                                                launcherObject.GetAngle()));

                                launcherBubbleObject.hasLaunchered = true;

                                totalBubbleCount++;

                            }

                        }
                    }

                }
                isScreenTouchDown = false;
                isSwapBubbleHandTouchDown = true;
                // The dragon state is reset only while the active map still has rows.
                if (modelStyle == 0) {
                    if (worldMap != null && worldMap.GetCurrentMapRows() > 0) {
                        dragonStatus = 0;
                    }
                } else if (modelStyle == 1) {
                    if (arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0) {
                        dragonStatus = 0;
                    }
                }
                PlayLauncherBubble();
            }

            // This is checked apart from the pause and launch branch, so a swap release is handled
            // whichever of them ran.
            if (isSwapBubbleTouchDown) {
                SwapBubble();

                isSwapBubbleTouchUp = true;
                isSwapBubbleTouchDown = false;

                PlayChangeBubble();
            }

        }
    }

    /**
     * Collects the distinct usable colors of row 0, columns 0 to 9, replacing the previous
     * contents. It does nothing while the list is unset.
     */
    public void getFirstRowMapColor(WorldMap currentMap) {
        if (firstRowMapColor == null) {
            return;
        }
        firstRowMapColor.removeAllElements();

        for (int i = 0; i < 10; i++) {
            if (currentMap.GetBubbleMap()[0][i] != null
                    && !firstRowMapColor.contains(currentMap.GetBubbleMap()[0][i].color)
                    && CheckBubbleColor(currentMap.GetBubbleMap()[0][i].color)) {
                firstRowMapColor.add(currentMap.GetBubbleMap()[0][i].color);
            }
        }
    }


    /**
     * Reads row index 4, columns 0 to 8, and returns the first usable color. It returns 0 when the
     * map has fewer than five rows or none of those cells passes CheckBubbleColor.
     */
    public int getFifthRowFirstMapColor(WorldMap currentMap) {
        for (int i = 0; i < 9; i++) {
            if (currentMap.GetBubbleMap().length < 5) {
                return 0;
            }
            if (CheckBubbleColor(currentMap.GetBubbleMap()[4][i].color)) {
                return currentMap.GetBubbleMap()[4][i].color;
            }
        }
        return 0;
    }


    /**
     * Despite its name, this scans row 0 from column 8 down to column 0. It returns the first
     * usable color it finds, or 0 if the map has no rows or no cell in that range passes
     * CheckBubbleColor.
     */
    public int getFifthRowLastMapColor(WorldMap currentMap) {
        for (int i = 8; i >= 0; i--) {
            if (currentMap.GetBubbleMap().length < 1) {
                return 0;
            }
            if (CheckBubbleColor(currentMap.GetBubbleMap()[0][i].color)) {
                return currentMap.GetBubbleMap()[0][i].color;
            }
        }
        return 0;
    }

    /**
     * 获取随机颜色
     */
    public int GetRandomColor(WorldMap currentMap) {
        // Rebuilds the list of distinct usable colors on every call. Rows are scanned from the
        // highest index down to 0 and columns 0 to 9, so index 0 is the first usable color found
        // in the highest row that has one.
        if (currentMapColor != null && currentMap != null) {
            currentMapColor.removeAllElements();
            for (int j = currentMap.GetCurrentMapMaxRows() - 1; j >= 0; j--) {
                for (int i = 0; i < 10; i++) {
                    int index = 0;
                    // Linear search for duplicates. The loop ends with index equal to size only
                    // when the cell's color is not yet in the list.
                    while (index < currentMapColor.size()) {

                        if (currentMap.GetBubbleMap()[j][i] != null
                                && currentMap.GetBubbleMap()[j][i].color == currentMapColor
                                .get(index)) {
                            break;
                        }

                        index++;
                    }

                    if (index == currentMapColor.size() && currentMap.GetBubbleMap()[j][i] != null
                            && CheckBubbleColor(currentMap.GetBubbleMap()[j][i].color)) {
                        currentMapColor.add(currentMap.GetBubbleMap()[j][i].color);
                    }
                }
            }
        }

        // Returns 0 when the map is null or holds no usable color, so callers get 0 rather than an
        // exception.
        if (currentMapColor == null || currentMapColor.size() == 0) {
            return 0;
        }
        // The pick is weighted. A roll of 0.95 or more takes index 0, 0.90 to 0.95 takes index 1
        // when there are at least two colors, and 0.85 to 0.90 takes index 2 when there are at
        // least three. Anything else falls through to the modulo pick. With three colors, the 50
        // raw values split 17/17/16, so index 0 comes up about 0.05 + 0.85*17/50 ≈ 34% of the time
        // and index 2 about 32%.
        randomColorF = (float) Math.random();
        if (randomColorF >= 0.95f) {
            if (currentMapColor.size() > 0) {
                randomIndex = 0;
            } else {
                randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
            }

        } else if (randomColorF >= 0.9f) {
            if (currentMapColor.size() > 1) {
                randomIndex = 1;
            } else {
                randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
            }

        } else if (randomColorF >= 0.85f) {
            if (currentMapColor.size() > 2) {
                randomIndex = 2;
            } else {
                randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
            }
        } else {
            randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
        }
        return currentMapColor.get(randomIndex);

    }

    public void UpdateGameRateInTouchUp() {
        // Either button closes the dialog. Later takes precedence when both are down.
        if (rateDialog != null && rateDialog.GetIsLaterButtonTouchDown()) {
            rateDialog.SetIsLaterButtonTouchDown(false);
            rateDialog.SetIsLaterButtonTouchUp(true);

            rateDialog.SetFromSmallToLarge(false);
            rateDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        } else if (rateDialog != null && rateDialog.GetIsRateButtonTouchDown()) {
            rateDialog.SetIsRateButtonTouchDown(false);
            rateDialog.SetIsRateButtonTouchUp(true);

            rateDialog.SetFromSmallToLarge(false);
            rateDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }

    }

    public void UpdateGamePauseInTouchUp(float x, float y) {
        // Cancel and Resume also start the closing animation. Menu and Restart only report their
        // release.
        if (pauseDialog != null && pauseDialog.GetIsCancelButtonTouchDown()) {
            pauseDialog.SetIsCancelButtouTouchDown(false);
            pauseDialog.SetIsCancelButtonTouchUp(true);

            pauseDialog.SetFromSmallToLarge(false);
            pauseDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        } else if (pauseDialog != null && pauseDialog.GetIsMenuButtonTouchDown()) {
            pauseDialog.SetIsMenuButtounouchDown(false);
            pauseDialog.SetIsMenulButtonTouchUp(true);
            PlayButtonSound();
        } else if (pauseDialog != null && pauseDialog.GetIsRestartButtonTouchDown()) {
            pauseDialog.SetIsRestartButtouTouchDown(false);
            pauseDialog.SetIsRestartlButtonTouchUp(true);
            PlayButtonSound();
        } else if (pauseDialog != null && pauseDialog.GetIsResumeButtonTouchDown()) {
            pauseDialog.SetIsResumeButtounouchDown(false);
            pauseDialog.SetIsResumelButtonTouchUp(true);

            pauseDialog.SetFromSmallToLarge(false);
            pauseDialog.SetHasCompleteShow(false);
            PlayButtonSound();
        }
        // Runs after every release in the pause state, even when no button was pressed.
        CheckGameStatus(worldMap);

    }

    public void UpdateGameAreYouSureInTouchUp(float x, float y) {
        // Cancel and Sure are checked independently rather than as alternatives.
        if (areYouSureDialog.GetIsCancelButtonTouchDown()) {
            areYouSureDialog.SetIsCancelButtouTouchDown(false);
            areYouSureDialog.SetIsCancelButtonTouchUp(true);

            areYouSureDialog.SetFromSmallToLarge(false);
            areYouSureDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }
        if (areYouSureDialog.GetIsSureButtonTouchDown()) {
            areYouSureDialog.SetIsSureButtouTouchDown(false);
            areYouSureDialog.SetIsSureButtouTouchUp(true);

            areYouSureDialog.SetFromSmallToLarge(false);
            areYouSureDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }
        CheckGameStatus(worldMap);
    }

    public void UpdateGameHighScoresInTouchUp(float x, float y) {
        if (highScoresDialog != null && highScoresDialog.GetIsCancelButtonTouchDown()) {
            highScoresDialog.SetIsCancelButtonTouchDown(false);
            highScoresDialog.SetIsCancelButtonTouchUp(true);

            highScoresDialog.SetFromSmallToLarge(false);
            highScoresDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }

    }

    public void UpdateGameVictoryInTouchUp(float x, float y) {
        if (victoryDialog.GetIsMenuButtonTouchDown()) {
            victoryDialog.SetIsMenuButtonTouchUp(true);
            victoryDialog.SetIsMenuButtonTouchDown(false);
            PlayButtonSound();
        } else if (victoryDialog.GetIsReplayButtonTouchDown()) {
            victoryDialog.SetIsReplayButtonTouchUp(true);
            victoryDialog.SetIsReplayButtonTouchDown(false);
            PlayButtonSound();
        } else if (victoryDialog.GetIsNextButtonTouchDown()) {
            victoryDialog.SetIsNextButtonTouchUp(true);
            victoryDialog.SetIsNextButtonTouchDown(false);
            PlayButtonSound();
        }
    }

    public void UpdateGameFailInTouchUp(float x, float y) {

        if (failedDialog != null) {
            if (failedDialog.GetIsMenuButtonTouchDown()) {
                failedDialog.SetIsMenulButtonTouchUp(true);
                failedDialog.SetIsMenuButtounouchDown(false);
                PlayButtonSound();
            } else if (failedDialog.GetIsTryAgainButtonTouchDown()) {
                failedDialog.SetIsTryAgainlButtonTouchUp(true);
                failedDialog.SetIsTryAgainButtounouchDown(false);
                PlayButtonSound();
            } else if (failedDialog.GetIsLeaderBoardButtonTouchDown()) {
                // The leaderboard press is accepted only in arcade mode. In story mode its
                // touch-down flag is left set.
                if (modelStyle == 1) {
                    failedDialog.SetIsLeaderBoardButtonTouchDown(false);
                    failedDialog.SetIsLeaderBoardButtonTouchUp(true);
                    PlayButtonSound();
                }
            }
        }

    }

    public void UpdateGameShopInTouchup(float x, float y) {
        if (shopDialog != null) {
            if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE) {
                if (shopDialog.GetBuyCancelButtonTouchDown()) {
                    shopDialog.SetBuyCancelButtonTouchUp(true);
                    shopDialog.SetBuyCancelButtonTouchDown(false);
                    PlayButtonSound();
                }
                if (shopDialog.GetIsFirstBuyButtonTouchDown()) {
                    shopDialog.SetIsFirstBuyButtonTouchDown(false);
                    shopDialog.SetIsFirstBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(100);

                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
                if (shopDialog.GetIsSecondBuyButtonTouchDown()) {
                    shopDialog.SetIsSecondBuyButtonTouchDown(false);
                    shopDialog.SetIsSecondBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(101);
                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
                if (shopDialog.GetIsThirdBuyButtonTouchDown()) {
                    shopDialog.SetIsThirdBuyButtonTouchDown(false);
                    shopDialog.SetIsThirdBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(102);
                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
                if (shopDialog.GetIsFouthBuyButtonTouchDown()) {
                    shopDialog.SetIsFouthBuyButtonTouchDown(false);
                    shopDialog.SetIsFouthBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(103);
                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
            } else {

                // The cancel press counts only while the cancel button is shown.
                if (shopDialog.GetUseCancelButtonTouchDown() && shopDialog.getShowCancel()) {
                    shopDialog.SetUseCancelButtonTouchDown(false);
                    shopDialog.SetUseCancelButtonTouchUp(true);
                    PlayButtonSound();
                }
                if (shopDialog.GetUseUseButtonTouchDown()) {
                    PlayButtonSound();
                    shopDialog.SetUseUseButtonTouchDown(false);
                    shopDialog.SetUseUseButtonTouchUp(true);
                    // A fire bubble is spent only if there is a loaded non-fire bubble to convert
                    // and the map still has bubbles. Otherwise the Use button just reports its
                    // release.
                    if ((CheckLauncherBubble() || CheckNextBubble()) && CheckMapHasBubble()) {

                        // The count is decremented before it is stored, so the saved value already
                        // reflects this use.
                        SharedPreferenceObject.bubbleCount--;
                        transferToFireBubble = true;
                        CheckTransferToFireBubble();
                        SharedPreferenceObject.SetBubbleCount(SharedPreferenceObject.bubbleCount);
                        shopDialog.SetUseCancelButtonTouchUp(true);
                        // missionFireBullet
                        FlurryManager.getInstance().missionEvent(
                                FlurryManager.MissionType.MissionFireBall,
                                sceneIndex * 64 + passIndex);

                    }
                }
            }
        }
    }

    // color 13 is the fire bubble
    public boolean CheckLauncherBubble() {
        return (launcherBubbleObject != null && launcherBubbleObject.hasLaunchered == false && launcherBubbleObject.color != 13);
    }

    /**
     * The next bubble is considered only after the current one has been launched.
     */
    public boolean CheckNextBubble() {
        return (launcherBubbleObject != null && launcherBubbleObject.hasLaunchered == true
                && nextLauncherBubbleObject != null && nextLauncherBubbleObject.color != 13);
    }

    /**
     * Arcade mode always reports bubbles on the map. Any modelStyle other than 0 or 1 reports
     * none.
     */
    public boolean CheckMapHasBubble() {

        if (modelStyle == 0) {
            if (worldMap != null && worldMap.GetCurrentMapRows() > 0) {
                return true;
            } else {
                return false;
            }
        } else if (modelStyle == 1) {
            return true;
        } else {
            return false;

        }
    }

}
