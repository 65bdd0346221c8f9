package com.zenvonia.shootbubble;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

public class GameScreen extends InputAdapter implements Screen {

    private OrthographicCamera camera;

    private WorldMap worldMap;
    private WorldMap arcadeWorldMap;
    private LauncherObject launcherObject;
    private LauncherLineObject launcherLineObject;
    private ReadyGoDialog readyGoDialog;
    private PauseDialog pauseDialog;
    private AreYouSureDialog areYouSureDialog;
    private VictoryDialog victoryDialog;
    private FailedDialog failedDialog;
    private HighScoresScreen highScoresDialog;
    private RateDialog rateDialog;
    private ShopDialog shopDialog;

    private Rectangle pauseButtonTouchDownRectangle;
    private Rectangle rateLaterButtonRectangle;
    private Rectangle rateButtonRectangle;
    private Rectangle fireBubbleRectangle;
    public static boolean isHintSceneTouchUp;
    private Vector3 touchdownPoint;

    /**
     * The show fade starts at 0.2 and CheckShowStatus waits for it to reach 1.
     */
    private float currentShowAlpha = 0.2f;
    private boolean isPauseButtonTouchDown;
    private boolean isScreenTouchDown;
    private boolean isMovedInSwapRectangle;

    public boolean isShopButtonTouchUp;
    public boolean isShopButtonTouchDown;

    private int game_status;
    private int modelStyle;
    private int passIndex = 1;
    private int sceneIndex;

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Screen pixels are mapped into camera world coordinates, so every hit test and pivot
        // below is in world units. The one Vector3 is reused on each drag.
        camera.unproject(touchdownPoint.set(screenX, screenY, 0));
        switch (game_status) {
            case 0: // running
                UpdateGameRunningTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 1: // pause
                UpdateGamePauseTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 12: // are you sure
                UpdateGameAreYouSureTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 7: // victory
                UpdateGameVictoryTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 6: // failed
                UpdateGameFailedDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 13: // high scores
                UpdateGameHighScoresDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 18: // guide
                updateGameGuideTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 17: // shop
                UpdateGameShopDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 16: // rate
                UpdateGameRateDragged(touchdownPoint.x, touchdownPoint.y);
                break;
        }

        // Returning false leaves the drag unconsumed, so a later input processor can still see it.
        return false;
    }

    /**
     * Guide mode keeps only the fire-button cancel from the running handler, with the same 10-unit
     * margin, and no aiming or pause handling.
     */
    public void updateGameGuideTouchDragged(float screenX, float screenY) {
        if (fireBubbleRectangle != null && isShopButtonTouchDown == true) {
            if (OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10, fireBubbleRectangle.y - 10,
                    fireBubbleRectangle.width + 20, fireBubbleRectangle.height + 20, screenX, screenY) == false) {
                isShopButtonTouchDown = false;
            }
        }
    }

    /**
     * Dragging off a held button clears its pressed flag, so releasing elsewhere does not trigger
     * it. The fire rectangle gets a 10-unit margin on every side, e.g. width 60 is tested as 80.
     */
    public void UpdateGameRunningTouchDragged(float screenX, float screenY) {
        if (fireBubbleRectangle != null && isShopButtonTouchDown == true) {
            if (OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10, fireBubbleRectangle.y - 10,
                    fireBubbleRectangle.width + 20, fireBubbleRectangle.height + 20, screenX, screenY) == false) {
                isShopButtonTouchDown = false;
            }
        }
        if (pauseButtonTouchDownRectangle != null && isPauseButtonTouchDown == true) {
            if (OverlapTester.pointInRectangle(pauseButtonTouchDownRectangle, screenX, screenY) == false) {
                isPauseButtonTouchDown = false;
            }
        }
        // Drags above y = 150 aim the launcher and line, unless the pause button is held. Drags at
        // or below 150 only mark the swap area, leaving the aim where it was.
        if (screenY > 150) {
            if (isPauseButtonTouchDown == false) {
                isScreenTouchDown = true;
                UpdateLauncherAngle(screenX, screenY);
                UpdateLauncherLineAngle(screenX, screenY);
            }
            isMovedInSwapRectangle = false;
        } else {
            isMovedInSwapRectangle = true;
        }
    }

    /**
     * This is an else-if chain, so only the first held button in menu, restart, resume order is
     * checked per drag.
     */
    public void UpdateGamePauseTouchDragged(float screenX, float screenY) {
        if (pauseDialog != null && pauseDialog.GetIsMenuButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(pauseDialog.GetMenuButtonRectangle(), screenX, screenY) == false) {
                pauseDialog.SetIsMenuButtounouchDown(false);
            }
        } else if (pauseDialog != null && pauseDialog.GetIsRestartButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(pauseDialog.GetRestartButtonRectangle(), screenX, screenY) == false) {
                pauseDialog.SetIsRestartButtouTouchDown(false);
            }
        } else if (pauseDialog != null && pauseDialog.GetIsResumeButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(pauseDialog.GetResumeButtonRectangle(), screenX, screenY) == false) {
                pauseDialog.SetIsResumeButtounouchDown(false);
            }
        }
    }

    public void UpdateGameVictoryTouchDragged(float screenX, float screenY) {
        if (victoryDialog.GetIsMenuButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(victoryDialog.GetMenuButtonRectangle(), screenX, screenY) == false) {
                victoryDialog.SetIsMenuButtonTouchDown(false);
            }
        } else if (victoryDialog.GetIsReplayButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(victoryDialog.GetReplayButtonRectangle(), screenX, screenY) == false) {
                victoryDialog.SetIsReplayButtonTouchDown(false);
            }
        } else if (victoryDialog.GetIsNextButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(victoryDialog.GetNextButtonRectangle(), screenX, screenY) == false) {
                victoryDialog.SetIsNextButtonTouchDown(false);
            }
        }
    }

    /**
     * Unlike the pause chain, cancel and sure are checked independently, so both can be released
     * on one drag.
     */
    public void UpdateGameAreYouSureTouchDragged(float screenX, float screenY) {
        if (areYouSureDialog.GetIsCancelButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(areYouSureDialog.GetCancelButtonRectangle(), screenX, screenY) == false) {
                areYouSureDialog.SetIsCancelButtouTouchDown(false);
            }
        }
        if (areYouSureDialog.GetIsSureButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(areYouSureDialog.GetSureButtonRectangle(), screenX, screenY) == false) {
                areYouSureDialog.SetIsSureButtouTouchDown(false);
            }
        }
    }

    public void UpdateGameHighScoresDragged(float screenX, float screenY) {
        if (highScoresDialog.GetIsCancelButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(highScoresDialog.GetCancelButtonRectangle(), screenX, screenY) == false) {
                highScoresDialog.SetIsCancelButtonTouchDown(false);
            }
        }
    }

    public void UpdateGameFailedDragged(float screenX, float screenY) {
        if (failedDialog.GetIsMenuButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(failedDialog.GetMenuButtonRectangle(), screenX, screenY) == false) {
                failedDialog.SetIsMenuButtounouchDown(false);
            }
        } else if (failedDialog.GetIsTryAgainButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(failedDialog.GetTryAgainButtonRectangle(), screenX, screenY) == false) {
                failedDialog.SetIsTryAgainButtounouchDown(false);
            }
        } else if (failedDialog.GetIsLeaderBoardButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(failedDialog.GetLeaderBoardRectangle(), screenX, screenY) == false) {
                failedDialog.SetIsLeaderBoardButtonTouchDown(false);
            }
        }
    }

    /**
     * Shop buttons get a 20-unit margin per side (+40 on width and height), a looser tolerance
     * than the fire button's.
     */
    public void UpdateGameShopDragged(float screenX, float screenY) {
        if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE) {
            if (shopDialog.GetBuyCancelButtonRectangle() != null && shopDialog.GetBuyCancelButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyCancelButtonRectangle().x - 20, shopDialog.GetBuyCancelButtonRectangle().y - 20,
                        shopDialog.GetBuyCancelButtonRectangle().width + 40, shopDialog.GetBuyCancelButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetBuyCancelButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuyFirstButtonRectangle() != null && shopDialog.GetIsFirstBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyFirstButtonRectangle().x - 20, shopDialog.GetBuyFirstButtonRectangle().y - 20,
                        shopDialog.GetBuyFirstButtonRectangle().width + 40, shopDialog.GetBuyFirstButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsFirstBuyButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuySecondButtonRectangle() != null && shopDialog.GetIsSecondBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuySecondButtonRectangle().x - 20, shopDialog.GetBuySecondButtonRectangle().y - 20,
                        shopDialog.GetBuySecondButtonRectangle().width + 40, shopDialog.GetBuySecondButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsSecondBuyButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuyThirdButtonRectangle() != null && shopDialog.GetIsThirdBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyThirdButtonRectangle().x - 20, shopDialog.GetBuyThirdButtonRectangle().y - 20,
                        shopDialog.GetBuyThirdButtonRectangle().width + 40, shopDialog.GetBuyThirdButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsThirdBuyButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuyFouthButtonRectangle() != null && shopDialog.GetIsFouthBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyFouthButtonRectangle().x - 20, shopDialog.GetBuyFouthButtonRectangle().y - 20,
                        shopDialog.GetBuyFouthButtonRectangle().width + 40, shopDialog.GetBuyFouthButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsFouthBuyButtonTouchDown(false);
                }
            }
        } else {
            // In use mode the cancel press is only released while cancel is shown. With it hidden,
            // as the guide sets it, a held cancel stays pressed.
            if (shopDialog.GetUseCancelButtonRectangle() != null && shopDialog.GetUseCancelButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetUseCancelButtonRectangle().x - 20, shopDialog.GetUseCancelButtonRectangle().y - 20,
                        shopDialog.GetUseCancelButtonRectangle().width + 40, shopDialog.GetUseCancelButtonRectangle().height + 40, screenX, screenY) == false
                        && shopDialog.getShowCancel() == true) {
                    shopDialog.SetUseCancelButtonTouchDown(false);
                }
            }
            // The use button is tracked only while the dialog allows use.
            if (shopDialog.GetCanUse() == true) {
                if (shopDialog.GetUseUseButtonRectangle() != null && shopDialog.GetUseUseButtonTouchDown() == true) {
                    if (OverlapTester.pointInRectangle(shopDialog.GetUseUseButtonRectangle().x - 20, shopDialog.GetUseUseButtonRectangle().y - 20,
                            shopDialog.GetUseUseButtonRectangle().width + 40, shopDialog.GetUseUseButtonRectangle().height + 40, screenX, screenY) == false) {
                        shopDialog.SetUseUseButtonTouchDown(false);
                    }
                }
            }
        }

    }

    /**
     * Hit tests use this screen's own rate rectangles, so a null rectangle skips that button even
     * if the dialog marks it pressed.
     */
    public void UpdateGameRateDragged(float screenX, float screenY) {
        if (rateButtonRectangle != null && rateDialog.GetIsRateButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(rateButtonRectangle, screenX, screenY) == false) {
                rateDialog.SetIsRateButtonTouchDown(false);
            }
        } else if (rateLaterButtonRectangle != null && rateDialog.GetIsLaterButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(rateLaterButtonRectangle, screenX, screenY) == false) {
                rateDialog.SetIsLaterButtonTouchDown(false);
            }
        }
    }

    public void UpdateLauncherAngle(float screenX, float screenY) {
        // The launcher turns about the pivot (240.5, 67). The aim line below uses (240f, 65.5f),
        // so the two angles can differ slightly for the same touch.
        float angle = OverlapTester.GetLineAngle(240.5f, 67, screenX, screenY);
        launcherObject.SetAngle(angle);
    }

    public void UpdateLauncherLineAngle(float screenX, float screenY) {
        // Only modelStyle 0 traces against worldMap and 1 against arcadeWorldMap. Any other style
        // skips the trace but still sets the line angle.
        if (modelStyle == 0 && worldMap != null) {
            worldMap.FindNerstPointWithLine(launcherLineObject, 240f, 65.5f, screenX, screenY);
        } else if (modelStyle == 1 && arcadeWorldMap != null) {
            arcadeWorldMap.FindNerstPointWithLine(launcherLineObject, 240f, 65.5f, screenX, screenY);
        }
        //填入startx,starty,endx,endy;计算两点间角度
        float angle = OverlapTester.GetLineAngle(240f, 65.5f, screenX, screenY);
        launcherLineObject.SetAngle(angle);
    }

    /**
     * The parameter shadows the worldMap field and is only passed on for victory (7). Status codes
     * not listed here do nothing each frame.
     */
    public void CheckGameStatus(WorldMap worldMap) {
        switch (game_status) {
            case 0:
                CheckRunningStatus();
                break;
            case 1:
                CheckPauseStatus();
                break;
            case 4:
                CheckShowStatus();
                break;
            case 5:
                CheckReadyStatus();
                break;
            case 6:
                CheckFailStatus(sceneIndex, passIndex);
                break;
            case 7:
                CheckVictoryStatus(worldMap, sceneIndex, passIndex);
                break;
            case 12:
                CheckAreYouSureStatus();
                break;
            case 8:
                CheckRunningToFailedStatus();
                break;
            case 13:
                CheckHighScoresStatus();
                break;
            case 15:
                CheckGameHintStatus();
                break;
            case 17:
                CheckShopStatus();
                break;
            case 18:
                checkGuideStatus();
                break;
            case 16:
                CheckRateStatus();
                break;
        }
    }


    public void ShowAds() {
        // Ads are requested only once firstSceneStarsCount[5] is at least 1. The is_ads_show flag
        // keeps message 5 from being sent every frame.
        if (ShootBubbleActivity.is_ads_show == false && SharedPreferenceObject.firstSceneStarsCount[5] >= 1) {
            ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(5);
            ShootBubbleActivity.is_ads_show = true;
        }
    }

    public void HideAds() {
        // Message 6 is sent only if ads were marked shown, so repeated calls are harmless.
        if (ShootBubbleActivity.is_ads_show == true) {
            ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(6);
            ShootBubbleActivity.is_ads_show = false;
        }
    }

    public void CheckReadyStatus() {
        // Every branch waits for the ready-go dialog to finish. Scene 0 pass 1 then goes to the
        // hint scene (15) instead of running.
        if (sceneIndex == 0 && passIndex == 1) {
            if (readyGoDialog != null && readyGoDialog.GetHasComplete() == true) {
                game_status = 15;
            }
        } else if (sceneIndex == 0 && passIndex == 14 && !SharedPreferenceObject.hasCompletedGuideShop) {
            if (readyGoDialog != null && readyGoDialog.GetHasComplete() == true) {
                game_status = 18;
                if (ShootBubbleGame.modelSelectScreen != null && ShootBubbleGame.modelSelectScreen.getHandActor() != null) {
                    ShootBubbleGame.modelSelectScreen.getHandActor().addFadeActionWithZero();
                }
                if (ShootBubbleGame.modelSelectScreen != null && ShootBubbleGame.modelSelectScreen.getMaskActor() != null) {
                    ShootBubbleGame.modelSelectScreen.getMaskActor().addFadeInAction();
                }
            }
        } else {
            if (readyGoDialog != null && readyGoDialog.GetHasComplete() == true) {
                game_status = 0;
            }
        }
    }

    public void CheckGameHintStatus() {
        // The static flag is cleared before resuming, so one hint tap is consumed exactly once.
        if (isHintSceneTouchUp) {
            isHintSceneTouchUp = false;
            game_status = 0;
        }
    }

    public void CheckShowStatus() {
        // The show phase ends once alpha reaches 1, and the value is clamped so any overshoot does
        // not carry over. Style 0 goes through ready-go (5), style 1 runs at once, and any other
        // style stays in 4.
        if (currentShowAlpha >= 1) {
            if (modelStyle == 0) {
                game_status = 5;
            } else if (modelStyle == 1) {
                game_status = 0;
            }
            currentShowAlpha = 1;
        }
    }

    public void checkGuideStatus() {
        // The shop button's touch-up flag is cleared first, so the guide opens the shop only once
        // per tap.
        if (isShopButtonTouchUp) {
            isShopButtonTouchUp = false;
            if (shopDialog != null) {
                // The guide always opens the shop in use mode. With no bubbles left it is grayed.
                if (SharedPreferenceObject.bubbleCount <= 0) {
                    shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
                    shopDialog.setGray(true);
                } else {
                    shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
                    shopDialog.setGray(false);

                    // Use is allowed only when the launcher or next bubble passes its check and
                    // the map still holds bubbles.
                    if (CheckLauncherBubble() || CheckNextBubble()) {
                        if (CheckMapHasBubble()) {
                            shopDialog.SetCanUse(true);
                        } else {
                            shopDialog.SetCanUse(false);
                        }
                    } else {
                        shopDialog.SetCanUse(false);
                    }

                }
            }
            if (ShootBubbleGame.modelSelectScreen != null && ShootBubbleGame.modelSelectScreen.getHandActor() != null) {
                ShootBubbleGame.modelSelectScreen.getHandActor().addFadeAction();
            }
            // Cancel is hidden so the guided shop cannot be dismissed without using it. Status 17
            // hands control to the shop checks.
            shopDialog.setShowCancel(false);
            game_status = 17;
        }
    }
}
