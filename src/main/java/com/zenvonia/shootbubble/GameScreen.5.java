package com.zenvonia.shootbubble;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.scene.WorldMap;

public class GameScreen extends InputAdapter implements Screen {
    private float currentShowAlpha = 0.2f;
    private float alphaStep = 0.08f;
    /**
     * These public statics are shared by all instances. Any class can read or write them.
     */
    public static int remainBubbleCount = 0;
    public static float tempFps = 0.0f;
    private TextureRegion scoresTextureRegion;
    private TextureRegion bubbleScoresTextureRegion;
    private TextureRegion combosScoresTextureRegion;
    private TextureRegion passScoresTextureRegion;

    private SpriteBatch spriteBatch;

    private int game_status;

    private int passIndex = 1;

    private CircularQueue circleQueue;
    public long highScores;

    private WorldMap worldMap;
    private static long beginTime = 0;
    public static int currentFallingFrameCount = 0;
    public static int currentUpFrameCount = 0;
    private float downBase;
    private float downRate;
    public static boolean isFalling = false;
    public static boolean isUp = false;

    private LauncherBubbleObject launcherBubbleObject;

    private boolean isGameFailed;

    private float fallingStep;
    private int currentFallingFrame;
    private int currentUpFrame;

    private int modelStyle;

    NumberClass numbeClass;
    int[] number;
    Letter[] letter;

    NumberClass bubbleNumberClass;
    int[] bubbleNumber;
    Letter[] bubbleLetter;

    NumberClass multiplicationNumberClass;
    int[] multiplicationNumber;
    Letter[] multiplicationLetter;

    NumberClass passIndexNumberClass;
    int[] passNumber;
    Letter[] passLetter;

    public void CreateIntegerToLetterMap() {
        if (scoresTextureRegion != null) {
            // Glyph x positions add up each earlier width: 0, 22, 43, 64 and so on. The source
            // region uses the same offsets plus 16, so digit 3 is read from x = 16 + 64 = 80.
            letter[0].setParameters(0, 0, 22, 26, new TextureRegion(scoresTextureRegion, 16, 0, 22, 26));
            letter[1].setParameters(22, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 22, 0, 21, 26));
            letter[2].setParameters(22 + 21, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 43, 0, 21, 26));
            letter[3].setParameters(22 + 21 + 21, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 64, 0, 21, 26));
            letter[4].setParameters(22 + 21 + 21 + 21, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 85, 0, 21, 26));
            letter[5].setParameters(22 + 21 + 21 + 21 + 21, 0, 20, 26, new TextureRegion(scoresTextureRegion, 16 + 106, 0, 20, 26));
            letter[6].setParameters(22 + 21 + 21 + 21 + 21 + 20, 0, 23, 26, new TextureRegion(scoresTextureRegion, 16 + 126, 0, 23, 26));
            letter[7].setParameters(22 + 21 + 21 + 21 + 21 + 20 + 23, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 149, 0, 21, 26));
            letter[8].setParameters(22 + 21 + 21 + 21 + 21 + 20 + 23 + 21, 0, 13, 26, new TextureRegion(scoresTextureRegion, 16 + 170, 0, 13, 26));
            letter[9].setParameters(22 + 21 + 21 + 21 + 21 + 20 + 23 + 21 + 13, 0, 21, 25, new TextureRegion(scoresTextureRegion, 16 + 183, 0, 21, 25));

            if (numbeClass != null) {
                numbeClass.SetIntegerToLetterMap(number, letter);
            }
        }
        if (bubbleScoresTextureRegion != null) {
            bubbleLetter[0].setParameters(2, 0, 13, 20, new TextureRegion(bubbleScoresTextureRegion, 2, 0, 13, 20));

            bubbleLetter[1].setParameters(2 + 13, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 2 + 13, 0, 16, 20));
            bubbleLetter[2].setParameters(32, 0, 16, 20, new TextureRegion(bubbleScoresTextureRegion, 34 - 2, 0, 15, 20));
            bubbleLetter[3].setParameters(2 + 13 + 17 + 16, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 48, 0, 16, 20));
            bubbleLetter[4].setParameters(65, 0, 16, 20, new TextureRegion(bubbleScoresTextureRegion, 65, 0, 15, 20));
            bubbleLetter[5].setParameters(81, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 81, 0, 16, 20));
            bubbleLetter[6].setParameters(98, 0, 16, 20, new TextureRegion(bubbleScoresTextureRegion, 98, 0, 15, 20));

            bubbleLetter[7].setParameters(114, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 114, 0, 15, 20));

            bubbleLetter[8].setParameters(131, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 131, 0, 16, 20));
            bubbleLetter[9].setParameters(148, 0, 13, 20, new TextureRegion(bubbleScoresTextureRegion, 148, 0, 15, 20));

            if (bubbleNumberClass != null) {
                bubbleNumberClass.SetIntegerToLetterMap(bubbleNumber, bubbleLetter);
            }
        }
        if (combosScoresTextureRegion != null) {
            multiplicationLetter[0].setParameters(0, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 0, 0, 32, 37));
            multiplicationLetter[1].setParameters(32, 0, 22, 37, new TextureRegion(combosScoresTextureRegion, 32, 0, 22, 37));
            multiplicationLetter[2].setParameters(32 + 22, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22, 0, 32, 37));
            multiplicationLetter[3].setParameters(32 + 22 + 32, 0, 31, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 32, 0, 31, 37));
            multiplicationLetter[4].setParameters(32 + 22 + 32 + 31, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32, 0, 32, 37));
            multiplicationLetter[5].setParameters(32 + 22 + 32 + 31 + 32, 0, 31, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32 + 32, 0, 31, 37));
            multiplicationLetter[6].setParameters(32 + 22 + 32 + 31 + 32 + 31, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32 + 31 + 32, 0, 32, 37));
            multiplicationLetter[7].setParameters(32 + 22 + 32 + 31 + 32 + 31 + 32, 0, 30, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32 + 31 + 32 + 32, 0, 30, 37));
            multiplicationLetter[8].setParameters(32 + 22 + 32 + 31 + 32 + 31 + 32 + 30, 0, 31, 37, new TextureRegion(combosScoresTextureRegion, 212 + 30, 0, 31, 37));
            multiplicationLetter[9].setParameters(273, 0, 33, 37, new TextureRegion(combosScoresTextureRegion, 273, 0, 33, 37));
            if (multiplicationNumberClass != null) {
                multiplicationNumberClass.SetIntegerToLetterMap(multiplicationNumber, multiplicationLetter);
            }
        }
        if (passScoresTextureRegion != null) {
            passLetter[0].setParameters(0, 0, 50, 56, new TextureRegion(passScoresTextureRegion, 0, 0, 50, 56));
            passLetter[1].setParameters(51, 0, 30, 56, new TextureRegion(passScoresTextureRegion, 51, 0, 30, 56));
            passLetter[2].setParameters(51 + 30, 0, 46, 56, new TextureRegion(passScoresTextureRegion, 81, 0, 46, 56));
            passLetter[3].setParameters(126, 0, 45, 56, new TextureRegion(passScoresTextureRegion, 126, 0, 45, 56));
            passLetter[4].setParameters(171, 0, 51, 56, new TextureRegion(passScoresTextureRegion, 126 + 45, 0, 51, 56));
            passLetter[5].setParameters(222, 0, 46, 56, new TextureRegion(passScoresTextureRegion, 222, 0, 46, 56));
            passLetter[6].setParameters(268, 0, 45, 56, new TextureRegion(passScoresTextureRegion, 222 + 46, 0, 45, 56));
            passLetter[7].setParameters(314, 0, 47, 56, new TextureRegion(passScoresTextureRegion, 314, 0, 47, 56));
            passLetter[8].setParameters(361, 0, 47, 56, new TextureRegion(passScoresTextureRegion, 314 + 47, 0, 47, 56));
            passLetter[9].setParameters(408, 0, 46, 56, new TextureRegion(passScoresTextureRegion, 361 + 47, 0, 46, 56));

            if (passIndexNumberClass != null) {
                passIndexNumberClass.SetIntegerToLetterMap(passNumber, passLetter);
            }
        }
    }

    public void SetHighScors(int highScorsValue) {
        // The int argument widens into the long field without loss.
        this.highScores = highScorsValue;
    }

    public void SetPassIndex(int passIndex) {
        this.passIndex = passIndex;
    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);//空客任屏幕背景
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // The input processor and back-key capture are set again every frame, so this screen takes
        // input whenever it renders.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        LimitMaxFrames();
        // Statuses 6, 7 and 8 skip this early check. Their cases run CheckGameStatus themselves,
        // and 6 and 7 do so only after drawing.
        if (game_status != 8 && game_status != 7 && game_status != 6) {
            CheckGameStatus(worldMap);
        }
        CheckFPS();

        // All drawing for every status happens between this begin and the end below. The draw
        // methods must not begin or end the batch themselves.
        spriteBatch.begin();
        switch (game_status) {

            case 17:
                DrawGameShopScene(delta);
                break;
            case 4: {
                DrawGameShowScene(delta);
            }
            break;
            case 0: {
                UpdateGameRunningLogic(delta);
                DrawGameRunningScene(delta);
            }
            break;
            case 1: {
                UpdateGamePauseLogic();
                DrawGamePauseScene(delta);
            }
            break;
            case 5: {
                UpdateGameReadyLogic();
                DrawGameReadyScene(delta);
            }
            break;
            case 6: {
                DrawGameFailedScene(delta);
                UpdateGameFailedLogic();
            }
            break;
            case 7: {
                DrawGameVictoryScene(delta);
                CheckGameStatus(worldMap);
            }
            break;
            case 8: {
                UpdateRunningToFailedLogic(delta);
                DrawGameRunningToFailedScene(delta);
            }
            break;
            case 12: {
                DrawGameAreYouSureScene(delta);
            }
            break;
            case 13: {
                DrawHighScoresScene(delta);
            }
            break;
            case 16: {
                UpdateGameRate();
                DrawGameRateScene(delta);
            }
            break;
            case 15: {
                DrawGameHintScene(delta);
            }
            break;
            case 18: {
                updateGameGuideLogic(delta);
                drawGameGuideScene(delta);
                break;
            }
        }
        spriteBatch.end();
    }

    public void CheckFPS() {
        if (circleQueue != null) {
            // Each frame pushes the current FPS into the circular queue. AdjustBubbleDownSpeed
            // later uses that queue's mean.
            circleQueue.PushData(Gdx.graphics.getFramesPerSecond());
        }
    }

    public void SetGameStatus(int status) {
        this.game_status = status;
    }

    // Sleeps so that a frame takes at least 16 ms.
    public void LimitMaxFrames() {
        try {
            if ((System.currentTimeMillis() - beginTime) < 16L) {
                try {
                    Thread.sleep(16L - (System.currentTimeMillis() - beginTime));
                } catch (Exception e) {
                }
            }
            beginTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    /**
     * Only modelStyle 0 and 1 are handled; any other value does nothing.
     */
    public void UpdateGameFailedLogic() {
        if (modelStyle == 0) { // modelStyle == CLASSIC
            CheckGameStatus(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            CheckGameStatus(arcadeWorldMap);
        }
    }

    private WorldMap arcadeWorldMap;

    public void UpdateGameShowLogic(WorldMap worldMap) {
        UpdateGameShowAlpha();
        CheckGameStatus(worldMap);
    }

    public void UpdateGameShowAlpha() {
        // The alpha is not clamped here. Starting from 0.2 and stepping by 0.08, it reaches 1.0
        // after 10 calls.
        currentShowAlpha += alphaStep;
    }

    public void UpdateGameReadyLogic() {
        CheckGameStatus(worldMap);
    }

    public void UpdateGameRate() {
        CheckGameStatus(worldMap);
    }

    public void updateGameGuideLogic(float delta) {
        UpdateGameRunningLogic(delta);
    }

    public void UpdateGameRunningLogic(float deltaTime) {
        UpdateIceLauncherBubber(deltaTime);
        CheckLauncherBubberIsConllision();
        UpdateLauncherLine();
        if (modelStyle == 0) { // modelStyle == CLASSIC
            UpdateFallingBubblesPosition(deltaTime, worldMap);
            UpdateWorldMapPositionY(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            UpdateFallingBubblesPosition(deltaTime, arcadeWorldMap);
            UpdateWorldMapPositionY(arcadeWorldMap);
            CheckAddBubbles(arcadeWorldMap, passIndex);
        }
        MoveNextBubble();
        CheckTransferToFireBubble();
        if (modelStyle == 0) { // modelStyle == CLASSIC
            CheckGameStatus(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            CheckGameStatus(arcadeWorldMap);
        }
    }

    public void UpdateGamePauseLogic() {
        CheckGameStatus(worldMap);
    }


    public void CheckAddBubbles(WorldMap arcadeWorldMap, int passIndex) {
        // Arcade refill happens only once the map has 16 rows or fewer. The low bubbles are
        // recovered before the map is refilled for this pass.
        if (arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() <= 16) {
            arcadeWorldMap.RecoveryLowBubbles();
            arcadeWorldMap.ExchangeMapBubbles(passIndex);
        }
    }

    public boolean CheckLauncherBubbleInMap() {
        // A launcher bubble of color 13 always counts as present in the map. Any other color needs
        // a match somewhere in the 10 columns of the active map's rows.
        if (launcherBubbleObject != null && launcherBubbleObject.color == 13) {
            return true;
        }
        if (modelStyle == 0) { // CLASSIC
            for (int i = 0; i < worldMap.GetCurrentMapMaxRows(); i++) {
                for (int j = 0; j < 10; j++) {
                    if (launcherBubbleObject != null && launcherBubbleObject.color == worldMap.GetBubbleMap()[i][j].color) {
                        return true;
                    }
                }
            }
        } else if (modelStyle == 1) { // ARCADE
            for (int i = 0; i < arcadeWorldMap.GetCurrentMapMaxRows(); i++) {
                for (int j = 0; j < 10; j++) {
                    if (launcherBubbleObject != null && launcherBubbleObject.color == arcadeWorldMap.GetBubbleMap()[i][j].color) {
                        return true;
                    }
                }
            }
        }
        // Reached when no match is found, or when modelStyle is neither 0 nor 1.
        return false;
    }

    public void UpdateRunningToFailedLogic(float deltaTime) {
        UpdateWorldMapBubblePosition(deltaTime);
        if (modelStyle == 0) { // modelStyle == CLASSIC
            UpdateFallingBubblesPosition(deltaTime, worldMap);
            CheckGameStatus(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            UpdateFallingBubblesPosition(deltaTime, arcadeWorldMap);
            CheckGameStatus(arcadeWorldMap);
        }

    }

    public void DrawGameRunningToFailedScene(float deltaTime) {
        DrawGameRunningScene(deltaTime);
    }

    public void UpdateWorldMapBubblePosition(float deltaTime) {
        if (worldMap != null && worldMap.GetBubbleMap() != null) {
            // isGameFailed makes this conversion happen only once per failure, even though it is
            // called every frame in status 8.
            if (!isGameFailed) {
                remainBubbleCount = 0;
                for (int i = worldMap.GetCurrentMapRows() - 1; i >= 0 && i >= 0 && i < worldMap.GetCurrentMapMaxRows(); i--) {
                    for (int j = 0; j < 10; j++) {
                        if (worldMap.GetBubbleMap()[i][j].color != -1) {
                            remainBubbleCount++;
                            // Rows fall in a stagger, lowest row first: row 9 starts at 0 ms and
                            // row 0 starts 450 ms later. The fall speed is random in the range 140
                            // to 170.
                            worldMap.GetBubbleMap()[i][j].SetFallingBeginTime((9 - i) * 50);
                            worldMap.GetBubbleMap()[i][j].SetSpeedXY(0, (float) Math.random() * 30.0f + 140.0f);
                            worldMap.GetBubbleMap()[i][j].isFallingExplosion = true;
                            worldMap.GetBubbleMap()[i][j].isGameFailFalling = true;
                            worldMap.GetBubbleMap()[i][j].SetCurrentFallingBeginTime(System.currentTimeMillis());

                            if (worldMap.reallyFallingBubblesDeque != null) {
                                worldMap.reallyFallingBubblesDeque.add(worldMap.GetBubbleMap()[i][j]);
                            }

                            BubbleObject tempBubbleObject = BubbleObjectDeque.AllocNormalBubble();
                            if (tempBubbleObject != null) {
                                tempBubbleObject.CloneBubble(worldMap.GetBubbleMap()[i][j]);
                                tempBubbleObject.color = -1;
                            }

                            // The coloured bubble moves to the falling deque. Its cell gets a copy
                            // with color -1, so the grid keeps its positions but counts as empty.
                            worldMap.GetBubbleMap()[i][j] = tempBubbleObject;
                        }

                    }
                }
                isGameFailed = true;
            }
        }
    }

    public void UpdateWorldMapPositionY(WorldMap worldMap) {
        AdjustBubbleDownSpeed();
        if (modelStyle == 0) { // modelStyle == CLASSIC
            // Classic mode always uses a fixed step, whatever the frame rate.
            fallingStep = -0.487125f;
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            // An upward run takes priority over any falling in arcade mode.
            if (isUp) {
                fallingStep = 0.487125f;
            } else {
                if (game_status == 0) {
                    if (passIndex >= 0 && passIndex <= 50) {
                        isFalling = true;
                        if (passIndex % 2 == 1) {
                            // (passIndex - 1) / 2 is integer division, so each pair of levels
                            // shares one speed. With passIndex 7, downBase -0.06 and downRate
                            // 0.001, the step is -0.06 - 0.001 * 3 = -0.063.
                            fallingStep = downBase - (downRate * ((passIndex - 1) / 2));
                        } else {
                            fallingStep = downBase - (downRate * ((passIndex - 1) / 2));
                        }
                    } else {
                        isFalling = true;
                        // Above level 50 the extra speed is capped at 25 downRate steps.
                        fallingStep = downBase - (downRate * 25);
                    }
                } else {
                    isFalling = true;
                    // Outside status 0, the map still falls, but at the base speed with no
                    // per-level bonus.
                    fallingStep = downBase;
                }
                // Bottom row is low on screen: drop much faster.
                if (worldMap != null && (worldMap.GetCurrentMapRows() - 1) >= 0 && (worldMap.GetCurrentMapRows() - 1) < worldMap.GetCurrentMapMaxRows() && worldMap.GetBubbleMap() != null && worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].centerY > 550.0f) {
                    isFalling = true;
                    fallingStep = downBase * 10;
                }

            }
        }
        // A run lasts exactly currentUpFrameCount or currentFallingFrameCount frames. The counter
        // is compared for equality after it is incremented. When they match, the counter and count
        // both reset to zero and the flag is cleared.
        if (worldMap != null && isUp) {
            worldMap.UpdateBubbleMapPositionY(fallingStep);
            if (++currentUpFrame == currentUpFrameCount) {
                currentUpFrameCount = 0;
                currentUpFrame = 0;
                isUp = false;
            }
        } else if (worldMap != null && isFalling) {
            worldMap.UpdateBubbleMapPositionY(fallingStep);
            if (++currentFallingFrame == currentFallingFrameCount) {
                currentFallingFrameCount = 0;
                currentFallingFrame = 0;
                isFalling = false;
            }
        }
    }

    // Picks the downward speed from the mean frame rate.
    public void AdjustBubbleDownSpeed() {
        // A lower mean frame rate gets a larger per-frame step, so the on-screen speed stays about
        // the same. At 30 fps, 30 * 0.12 = 3.6 per second; at 60 fps, 60 * 0.06 = 3.6 per second.
        // circleQueue must be set before this runs, because it is read without a null check.
        float diffValue = circleQueue.GetMean();
        tempFps = diffValue;
        if (diffValue <= 30.0f) {
            downBase = -0.12f;
            downRate = 0.002f;
        } else if (diffValue > 30.0f && diffValue <= 40.0f) {
            downBase = -0.092f;
            downRate = 0.0015f;
        } else if (diffValue > 40.0f && diffValue <= 50.0f) {
            downBase = -0.075f;
            downRate = 0.0012f;
        } else if (diffValue > 50.0f && diffValue < 55.0f) {
            downBase = -0.066f;
            downRate = 0.0011f;
        } else {
            downBase = -0.06f;
            downRate = 0.001f;
        }
    }

}
