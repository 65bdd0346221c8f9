/*
 * Draws a modal panel over the game screen in one of two forms: a level-failed panel showing level
 * number, completion rate and a percent sign, or a game-over panel showing level, score, record
 * and a leaderboard button. The panel first grows through a short scale animation driven by the
 * millisecond counter showUsedTime. The menu and try-again buttons then pop in one after the
 * other, driven by menuShowTime and replayShowTime. A final quarter-second delay follows. The
 * caller calls DrawFailedDialog once per frame with the frame's delta and polls GetHasCompleteShow
 * before accepting input. It sets touch flags through the setters, and the button drawing reads
 * those flags to shrink pressed buttons. Size, position, index and the NumberClass instance are
 * shared scratch state reused by every draw method, so each method recomputes them before use.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.string.TextureName;

public class FailedDialog {
    /**
     * Button hit areas are supplied by the caller; while one is null its button is simply not
     * drawn.
     */
    private Rectangle menuButtonRectangle;
    private Rectangle tryAgainButtonRectangle;
    private Rectangle leaderBoardRectangle;

    private Texture failedShadeTexture;
    private Texture texture;

    private TextureRegion failMenuTextureRegion;
    private TextureRegion failRestartTextureRegion;
    private TextureRegion failedBackgroundTextureRegion;
    private TextureRegion gameOverBackgroundTextureRegion;
    private TextureRegion failedShadeTextureRegion;
    private TextureRegion percentTextureRegion;
    private TextureRegion dotTextureRegion;
    private TextureRegion leaderBoardTextureRegion;

    /**
     * Milliseconds of the panel's grow animation; it starts negative so the panel appears only
     * after a short pause, and is reset to the start value when the animation completes.
     */
    private long showUsedTime;
    /**
     * Milliseconds each scale step of the panel animation stays on screen.
     */
    private final long SHOW_TIME = 27L;
    private final long BEIGN_TIME = -175L;

    private int finalScores;
    private long records;
    /**
     * Single digit renderer shared by every number on the panel; it stays null if the atlas was
     * unavailable, which turns off all number drawing.
     */
    private NumberClass scoresNumbeClass = null;

    /**
     * Scratch values overwritten by several draw methods each frame; none of them carries meaning
     * between calls.
     */
    private int index;
    private float x, y;
    private float currentWidth, currentHeight, currentMenuWidth, currentMenuHeight;
    private float currentTryAgainWidth, currentTryAgainHeight;

    private float centerX;
    private float centerY;
    private int width;
    private int height;

    private boolean hasCompleteShow; // 是否完成了面板的显示
    private boolean hasButtonCompleteShow; // 显示按钮
    private boolean isMenuButtonTouchDown;
    private boolean isMenuButtonTouchUp;
    private boolean isTryAgainButtonTouchDown;
    private boolean isTryAgainButtonTouchUp;
    private boolean isLeaderBoardButtonTouchDown;
    private boolean isLeaderBoardButtonTouchUp;

    /**
     * Set once the post-button delay has run out; GetHasCompleteShow needs it together with the
     * two flags above.
     */
    private boolean hasDelay;

    /**
     * Milliseconds since the panel finished growing, counted separately for each button so they
     * can pop in at different times.
     */
    private long menuShowTime; // 按钮1
    private long replayShowTime; // 按钮2

    private int currentLevel;
    private int currentCompleteRate;

    /**
     * Ten scale factors, one per SHOW_TIME step: the panel grows from half size, overshoots to
     * 1.09 and settles back toward full size.
     */
    private final float[] showRate = new float[]{0.5f,0.58f,0.66f,0.74f,0.82f,0.9f,0.98f,1.06f,1.09f,1.04f};
    private final long BUTTON_SHOW_TIME = 25L;
    /**
     * Eleven button scale steps of BUTTON_SHOW_TIME each, so a button's pop-in lasts 11 × 25 = 275
     * ms.
     */
    private final float[] showButtonRate = new float[]{0.5f,0.58f,0.66f,0.74f,0.82f,0.9f,0.98f,1.06f,1.10f,1.04f,1.00f};

    /**
     * The menu button starts appearing 300 ms after the panel is complete.
     */
    private static final long DELAY_TIME = 300L;
    /**
     * The try-again button starts 370 ms after the menu button, at 300 + 370 = 670 ms.
     */
    private static final long DELAY_INTERNAL_TIME = 290L + 80L;

    /**
     * In seconds, unlike the millisecond constants, because delayShowTime accumulates the raw
     * frame delta.
     */
    private static final float FINAL_DELAY_TIME = 0.25f;
    private float delayTime;
    /**
     * 构造函数
     * @param centerX     面板中心点x坐标
     * @param y           面板中心点y坐标
     * @param width       面板宽度
     * @param height      面板高度
     */
    public FailedDialog(float centerX, float y, int width, int height) {

        this.centerX = centerX;
        this.centerY = y;
        this.width = width;
        this.height = height;

        hasCompleteShow = false;
        hasButtonCompleteShow = false;

        isMenuButtonTouchDown = false;
        isMenuButtonTouchUp = false;
        isTryAgainButtonTouchDown = false;
        isTryAgainButtonTouchUp = false;
        isLeaderBoardButtonTouchDown = false;
        isLeaderBoardButtonTouchUp = false;

        hasDelay = false;
        // With -175 ms the shade and panel wait for the counter to climb before index reaches 0.
        showUsedTime = BEIGN_TIME;

        currentLevel = 0;
        currentCompleteRate = 0;
        delayTime = 0.0f;

        // If the asset manager has not finished loading the atlas yet, every region stays null and
        // the panel draws nothing until LoadAllTextures is called again.
        LoadAllTextures();
    }

    /**
     * Resets position, size, animation state and level for reuse without reloading textures;
     * scores and records keep their old values until set again.
     */
    public void Init(float centerX, float y, int width, int height) {

        this.centerX = centerX;
        this.centerY = y;
        this.width = width;
        this.height = height;

        hasCompleteShow = false;
        hasButtonCompleteShow = false;

        isMenuButtonTouchDown = false;
        isMenuButtonTouchUp = false;
        isTryAgainButtonTouchDown = false;
        isTryAgainButtonTouchUp = false;
        isLeaderBoardButtonTouchDown = false;
        isLeaderBoardButtonTouchUp = false;

        hasDelay = false;
        showUsedTime = BEIGN_TIME;

        currentLevel = 0;
        currentCompleteRate = 0;
        delayTime = 0.0f;
    }

    /**
     * Like Init, but keeps the geometry and the current level, so only the animation, touch flags
     * and completion rate start over.
     */
    public void ReInit() {
        hasCompleteShow = false;
        hasButtonCompleteShow = false;

        isMenuButtonTouchDown = false;
        isMenuButtonTouchUp = false;
        isTryAgainButtonTouchDown = false;
        isTryAgainButtonTouchUp = false;
        isLeaderBoardButtonTouchDown = false;
        isLeaderBoardButtonTouchUp = false;

        hasDelay = false;
        showUsedTime = BEIGN_TIME;

        currentCompleteRate = 0;
        delayTime = 0.0f;
    }

    /***********************************Setter/Getter*********************************************/

    public void SetCurrentLevel(int level) {

        this.currentLevel = level;
    }

    public void SetCurrentCompleteRate(int rate) {

        this.currentCompleteRate = rate;
    }

    public void SetFinalScores(int scores) {

        this.finalScores = scores;
    }

    public void SetRecords(long records) {

        this.records = records;
    }

    public void SetLeaderBoardRectangle(Rectangle rectangle) {
        this.leaderBoardRectangle = rectangle;
    }

    public Rectangle GetLeaderBoardRectangle() {
        return this.leaderBoardRectangle;
    }

    /**
     * Lets the caller shift the grow animation's start; a more negative value lengthens the pause
     * before the panel appears.
     */
    public void SetShowUsedTime (long time) {

        this.showUsedTime = time;
    }
    /***********************************Setter/Getter*********************************************/

    /**
     * 加载面板上都所以资源
     */
    public void LoadAllTextures() {

        // Without the loading screen or its asset manager there is nothing to fetch; the regions
        // stay null and every draw method skips them.
        if(ShootBubbleGame.loadingScreen == null || ShootBubbleGame.loadingScreen.GetAssetsManager() == null) {
            return;
        }

        // Any exception during lookup is caught and ignored: regions found before it stay assigned
        // and the rest stay null.
        try {

            // Fetching an asset the AssetManager has not loaded would throw, so the load state is
            // checked first.
            if(!ShootBubbleGame.loadingScreen.GetAssetsManager().
                    isLoaded(TextureName.FAILED_AND_GAMEOVER, TextureAtlas.class)) {
                return;
            }

            TextureAtlas textureAtlas = ShootBubbleGame.loadingScreen.
                    GetAssetsManager().get(TextureName.FAILED_AND_GAMEOVER, TextureAtlas.class);

            if(textureAtlas != null) {

                gameOverBackgroundTextureRegion = textureAtlas.findRegion("gameoverBackground");
                failedBackgroundTextureRegion = textureAtlas.findRegion("failedBackground");
                failMenuTextureRegion = textureAtlas.findRegion(TextureName.BUTTON_MENU);
                failRestartTextureRegion = textureAtlas.findRegion(TextureName.BUTTON_RESTART);
                percentTextureRegion = textureAtlas.findRegion("percent");
                dotTextureRegion = textureAtlas.findRegion("dot");
                leaderBoardTextureRegion = textureAtlas.findRegion("leaderboard");
                failedShadeTextureRegion = textureAtlas.findRegion(TextureName.HELP_SHADER);

                // The digit glyphs are cut from the same atlas page that holds the leaderboard
                // region; if findRegion returns null here, the NullPointerException lands in the
                // catch and no NumberClass is built.
                texture = textureAtlas.findRegion("leaderboard").getTexture();

                // 根据map创建NumberClass类
                CreateIntegerToLetterMap();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the digit renderer by cutting ten glyph regions from the atlas page held in texture;
     * it does nothing if that page was not found.
     */
    public void CreateIntegerToLetterMap() {

        if(texture == null) {
            return;
        }

        scoresNumbeClass = new NumberClass();

        // numbers[i] is paired with letters[i], so the two arrays must stay in the same order.
        int[] numbers = new int[]{0,1,2,3,4,5,6,7,8,9};
        Letter[] letters = new Letter[10];
        letters[0] = new Letter(380,126,50,56,new TextureRegion(texture,380,126,50,56));
        letters[1] = new Letter(431,126,30,56,new TextureRegion(texture,431,126,30,56));
        letters[2] = new Letter(461,126,43,56,new TextureRegion(texture,461,126,43,56));
        letters[3] = new Letter(506,126,45,56,new TextureRegion(texture,506,126,45,56));
        letters[4] = new Letter(551,126,50,56,new TextureRegion(texture,551,126,50,56));
        letters[5] = new Letter(603,126,45,56,new TextureRegion(texture,603,126,45,56));
        letters[6] = new Letter(649,126,44,56,new TextureRegion(texture,649,126,44,56));
        letters[7] = new Letter(693,126,48,56,new TextureRegion(texture,693,126,48,56));
        letters[8] = new Letter(742,126,45,56,new TextureRegion(texture,742,126,45,56));
        letters[9] = new Letter(788,126,46,56,new TextureRegion(texture,788,126,46,56));

        if(scoresNumbeClass != null) {

            // 整型数据对应的字母图片的实例
            scoresNumbeClass.SetIntegerToLetterMap(numbers, letters);
        }
    }

    public void SetMenuButtonRectangle (Rectangle rectangle) {

        this.menuButtonRectangle = rectangle;
    }

    public Rectangle GetMenuButtonRectangle() {

       return this.menuButtonRectangle;
    }

    public void SetTryAgainButtonRectangle (Rectangle rectangle) {

        this.tryAgainButtonRectangle = rectangle;
    }

    public Rectangle GetTryAgainButtonRectangle() {

        return this.tryAgainButtonRectangle;
    }

    public void SetIsTryAgainButtounouchDown(boolean flag) {

        this.isTryAgainButtonTouchDown = flag;
    }

    public boolean GetIsTryAgainButtonTouchDown() {

        return isTryAgainButtonTouchDown;
    }

    public void SetIsTryAgainlButtonTouchUp(boolean flag) {

        this.isTryAgainButtonTouchUp = flag;
    }

    public boolean GetIsTryAgainButtonTouchUp(){

        return isTryAgainButtonTouchUp;
    }

    public void SetIsMenuButtounouchDown(boolean flag) {

        this.isMenuButtonTouchDown = flag;
    }

    public boolean GetIsMenuButtonTouchDown() {

        return isMenuButtonTouchDown;
    }

    public void SetIsMenulButtonTouchUp(boolean flag) {

        this.isMenuButtonTouchUp = flag;
    }

    public boolean GetIsMenuButtonTouchUp() {

        return isMenuButtonTouchUp;
    }

    public void SetHasCompleteShow(boolean flag) {

        this.hasCompleteShow = flag;
    }

    /**
     * True only once the panel has grown, both buttons have fully appeared and the extra
     * FINAL_DELAY_TIME has passed, so the caller can ignore taps on buttons that are still
     * animating.
     */
    public boolean GetHasCompleteShow() {

        return hasCompleteShow && hasButtonCompleteShow && hasDelay;
    }

    public void SetIsLeaderBoardButtonTouchDown(boolean flag) {
        this.isLeaderBoardButtonTouchDown = flag;
    }

    public boolean GetIsLeaderBoardButtonTouchDown() {
        return isLeaderBoardButtonTouchDown;
    }

    public void SetIsLeaderBoardButtonTouchUp(boolean flag) {

        this.isLeaderBoardButtonTouchUp = flag;
    }

    public boolean GetIsLeaderBoardButtonTouchUp() {

        return isLeaderBoardButtonTouchUp;
    }
    /**
     * 绘制面板
     * @param batch
     * @param dialogType
     */
    public void DrawFailedDialog(SpriteBatch batch, float deltaTime, int dialogType) {

        // A dialogType other than 0 or 1 draws nothing and advances no timer.
        if(dialogType == 0) { // 失败

            // The order matters: the shade and panel are drawn first so the buttons land on top,
            // and the panel step may set hasCompleteShow, which starts the button timers that
            // drawButtons then advances.
            DrawingShowFailedDialog(batch, deltaTime);

            // After the pop-in has finished, this call is what keeps the buttons on screen each
            // frame, and it shrinks any pressed button to 90 %.
            if(hasCompleteShow && hasButtonCompleteShow) {
                DrawingButtonTouchDownEffect(batch, 0.9f, 0.9f, dialogType);
            }
            // Draws only during the pop-in phase; once hasButtonCompleteShow is set it returns
            // without drawing.
            drawButtons(batch, deltaTime);

            delayShowTime(deltaTime);
        } else if(dialogType == 1) { // 游戏结束

            DrawingShowGameOverDialog(batch, deltaTime);

            if(hasCompleteShow && hasButtonCompleteShow) {
                DrawingButtonTouchDownEffect(batch, 0.9f, 0.9f, dialogType);
            }
            drawButtons(batch, deltaTime);

            delayShowTime(deltaTime);
        }
    }

    /**
     * Starts counting only after both animations are done; once 0.25 s has passed it sets
     * hasDelay.
     */
    public void delayShowTime(float deltaTime) {

        if(hasCompleteShow && hasButtonCompleteShow) {
            delayTime += deltaTime;
            if(delayTime >= FINAL_DELAY_TIME) {

                hasDelay = true;
                // Pinning the timer above the threshold keeps hasDelay true on later frames
                // without letting the float grow.
                delayTime = FINAL_DELAY_TIME + 0.20f;
            }
        }
    }

    /**
     * Pops the two buttons in after the panel has grown, then sets hasButtonCompleteShow when the
     * try-again button has passed its last step.
     */
    public void drawButtons(SpriteBatch batch, float deltaTime) {

        // 显示按钮
        if(hasCompleteShow && !hasButtonCompleteShow) {

            // Frame delta is truncated to whole milliseconds, so a frame shorter than 1 ms
            // advances neither timer.
            menuShowTime = menuShowTime + (long)(deltaTime * 1000);
            replayShowTime  = replayShowTime + (long)(deltaTime * 1000);

            /********** 按钮1的效果 ************/
            if(menuShowTime >= DELAY_TIME) {

                // The menu button animates from 300 ms to 300 + 275 = 575 ms; after that it is
                // drawn at full size.
                if(menuShowTime >= DELAY_TIME && menuShowTime <= DELAY_TIME + BUTTON_SHOW_TIME * showButtonRate.length) {

                    // For example, menuShowTime 360 gives (360 − 300) / 25 = 2, scale 0.66.
                    index = (int)((menuShowTime - DELAY_TIME) / BUTTON_SHOW_TIME);

                    if(index >= 0 && index < showButtonRate.length) {

                        drawingMenuButton(batch, showButtonRate[index], showButtonRate[index]);
                    } else {
                        drawingMenuButton(batch, 1.0f, 1.0f);
                    }

                } else {
                    drawingMenuButton(batch, 1.0f, 1.0f);
                }
            }

            /********** 按钮2的效果 ************/
            if(replayShowTime >= DELAY_TIME + DELAY_INTERNAL_TIME) {

                // The try-again button animates from 670 ms to 945 ms; only the frame after that,
                // in the else branch, ends the pop-in phase.
                if(replayShowTime >= DELAY_TIME + DELAY_INTERNAL_TIME && replayShowTime <= DELAY_TIME + DELAY_INTERNAL_TIME + BUTTON_SHOW_TIME * showButtonRate.length) {

                    index = (int)((replayShowTime - DELAY_TIME - DELAY_INTERNAL_TIME) / BUTTON_SHOW_TIME);

                    if(index >= 0 && index < showButtonRate.length) {

                        drawingTryAgainButton(batch, showButtonRate[index], showButtonRate[index]);
                    } else {
                        drawingTryAgainButton(batch, 1.0f, 1.0f);
                    }

                } else {
                    drawingTryAgainButton(batch, 1.0f, 1.0f);

                    // Since the menu button finished at 575 ms, both buttons are fully shown when
                    // this flag is set.
                    hasButtonCompleteShow = true; // 完成显示按钮
                }
            }
        }
    }

    /**
     * 绘制游戏失败的面板
     * @param batch
     */
    public void DrawingShowFailedDialog(SpriteBatch batch, float deltaTime) {

        // The delta is truncated to whole milliseconds before it is added.
        showUsedTime = showUsedTime + (long)(deltaTime * 1000);
        // Long division truncates toward zero, so every count from -26 to 26 gives index 0; the
        // shade therefore appears when the counter reaches -26, not 0.
        index = (int)(showUsedTime / SHOW_TIME);

        // Once the panel is complete, showUsedTime has been reset to negative, so hasCompleteShow
        // keeps the shade drawn.
        if(index >= 0 || hasCompleteShow) {

            DrawingShaderTexture(batch);
        }

        // Without the background region the panel never animates, so hasCompleteShow is never set
        // and the buttons never appear.
        if (failedBackgroundTextureRegion != null) {
            if (!hasCompleteShow) {

                DrawTransfer(batch);

            } else {

                // 绘制背景
                DrawingBackground(batch);
                DrawLevelFont(batch, 1.0f, 1.0f); // 等级
                DrawHasCompleteRate(batch, 1.0f, 1.0f); // 完成度
                DrawPercent(batch, 1.0f, 1.0f); // 完成度百分比
            }
        }
    }

    /**
     * Draws the percent sign so that it scales about the panel centre together with the
     * background.
     */
    public void DrawPercent(SpriteBatch batch, float scaleX, float scaleY) {

        if(percentTextureRegion != null) {

            currentWidth = percentTextureRegion.getRegionWidth() * scaleX;
            currentHeight = percentTextureRegion.getRegionHeight() * scaleY;
            // At scale 1 its left edge sits at x 275 and its bottom at y 310. At scale s its
            // centre is pulled toward centerX by s; with centerX 240 and a 40-pixel region, the
            // centre moves from 295 to 240 + 55 × 0.5 = 267.5 at s = 0.5.
            x = centerX + ((percentTextureRegion.getRegionWidth() / 2 + 275 - centerX) * scaleX) - currentWidth / 2.0f; // 左上角x坐标
            y = centerY + ((percentTextureRegion.getRegionHeight() / 2 + 310 - centerY) * scaleY) - currentHeight / 2.0f; // 左上角y坐标

            batch.draw(percentTextureRegion, x, y, currentWidth, currentHeight);
        }
    }
    /**
     * 绘制游戏结束的面板
     * @param batch
     */
    public void DrawingShowGameOverDialog(SpriteBatch batch, float deltaTime) {

        showUsedTime = showUsedTime + (long)(deltaTime * 1000);
        index = (int)(showUsedTime / SHOW_TIME);
        if(index >= 0 || hasCompleteShow) {

            DrawingShaderTexture(batch);
        }

        // As in the failed panel, a missing background region stalls the whole sequence.
        if (gameOverBackgroundTextureRegion != null) {

            if (!hasCompleteShow) {

                DrawGameOverTransfer(batch);

            } else {
                // 绘制背景
                DrawingGameOverBackground(batch);
                DrawLevelFont(batch, 1.0f, 1.0f);
                DrawScoresFont(batch, 1.0f, 1.0f);
                DrawHighScoresFont(batch, 1.0f, 1.0f);
            }
        }
    }

    /**
     * 绘制背景
     * @param batch
     */
    public void DrawingBackground(SpriteBatch batch) {

        if(failedBackgroundTextureRegion != null) {


            batch.draw(failedBackgroundTextureRegion,
                    centerX - width / 2,
                    centerY - height / 2,
                    width,
                    height);
        }
    }

    /**
     * 游戏结束的死亡背景
     * @param batch
     */
    public void DrawingGameOverBackground(SpriteBatch batch) {

        if(gameOverBackgroundTextureRegion != null) {

            batch.draw(gameOverBackgroundTextureRegion,
                    centerX - width / 2,
                    centerY - height / 2,
                    width,
                    height);
        }
    }

    /**
     * 绘制半透明遮罩
     * @param batch
     */
    public void DrawingShaderTexture(SpriteBatch batch) {

        if(batch != null && failedShadeTextureRegion != null) {

            // Alpha 0.65 tints the full-screen shade so the game stays visible beneath it.
            batch.setColor(1.0f, 1.0f, 1.0f, 0.65f);

            // The shade covers a fixed 480 × 800 area starting at the origin, whatever the panel
            // size.
            batch.draw(failedShadeTextureRegion, 0, 0, 480, 800);

            // Restoring opaque white matters because the batch colour persists and would otherwise
            // tint everything drawn after it.
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * 从小到大显示面板
     * @param batch
     */
    public void DrawTransfer(SpriteBatch batch) {

        // Recomputed here because drawButtons also writes to the shared index field.
        index = (int)(showUsedTime / SHOW_TIME);

        // Indexes 0 to 9 scale the panel by showRate; index 10 falls to the full-size branch
        // below.
        if (index >= 0 && index <= 10) {

            if(showRate != null && index < showRate.length) {

                currentWidth = width * showRate[index];
                currentHeight = height * showRate[index];

                if (failedBackgroundTextureRegion != null) {

                    // 绘制背景
                    batch.draw(failedBackgroundTextureRegion,
                            centerX - currentWidth / 2.0f,
                            centerY - currentHeight / 2.0f,
                            currentWidth,
                            currentHeight);
                }

                DrawLevelFont(batch, showRate[index], showRate[index]); // 等级
                DrawHasCompleteRate(batch, showRate[index], showRate[index]); // 完成度
                DrawPercent(batch, showRate[index], showRate[index]); // 完成度百分比

            } else {

                // Reached only at index 10, which lasts from 270 to 296 ms, one SHOW_TIME step at
                // full size before completion.
                if (failedBackgroundTextureRegion != null) {

                    // 绘制背景
                    batch.draw(failedBackgroundTextureRegion,
                            centerX - width / 2,
                            centerY - height / 2,
                            width,
                            height);
                }

                DrawLevelFont(batch, 1.0f, 1.0f); // 等级
                DrawHasCompleteRate(batch, 1.0f, 1.0f); // 完成度
                DrawPercent(batch, 1.0f, 1.0f); // 完成度百分比
            }
        }


        // From 297 ms the index is 11. The panel counts as grown, the counter is rewound so its
        // shade test keeps working, and both button timers start from zero for the staged pop-in.
        if(index > 10) {
            showUsedTime = BEIGN_TIME;
            hasCompleteShow = true;

            // Zero means the menu button will wait the full DELAY_TIME before it appears.
            menuShowTime = 0L;
            replayShowTime = 0L;

            if (failedBackgroundTextureRegion != null) {

                // 绘制背景
                batch.draw(failedBackgroundTextureRegion,
                        centerX - width / 2,
                        centerY - height / 2,
                        width,
                        height);
            }
            DrawLevelFont(batch, 1.0f, 1.0f); // 等级
            DrawHasCompleteRate(batch, 1.0f, 1.0f); // 完成度
            DrawPercent(batch, 1.0f, 1.0f); // 完成度百分比
        }
    }

    public void DrawGameOverTransfer(SpriteBatch batch) {

        index = (int)(showUsedTime / SHOW_TIME);

        if (index >= 0 && index <= 10) {

            // Unlike the failed panel, this also draws the leaderboard at the same scale so it
            // grows with the panel.
            if(showRate != null && index < showRate.length) {

                currentWidth = width * showRate[index];
                currentHeight = height * showRate[index];

                if (batch != null && gameOverBackgroundTextureRegion != null) {

                    // 绘制背景
                    batch.draw(gameOverBackgroundTextureRegion,
                            centerX - currentWidth / 2.0f,
                            centerY - currentHeight / 2.0f,
                            currentWidth,
                            currentHeight);
                }

                DrawLevelFont(batch, showRate[index], showRate[index]); // 等级
                DrawScoresFont(batch, showRate[index], showRate[index]); // 分数
                DrawHighScoresFont(batch, showRate[index], showRate[index]); // 最高纪录
                DrawLeadBoardTextureRegion(batch, showRate[index], showRate[index]); // 排行榜

            } else {

                if (gameOverBackgroundTextureRegion != null) {

                    // 绘制背景
                    batch.draw(gameOverBackgroundTextureRegion,
                            centerX - width / 2,
                            centerY - height / 2,
                            width,
                            height);
                }

                // The game-over variant draws the buttons itself at full size, because its pop-in
                // is skipped below.
                if(failMenuTextureRegion != null && menuButtonRectangle != null) {
                    // 绘制关卡菜单按钮
                    batch.draw(failMenuTextureRegion,
                            menuButtonRectangle.x,
                            menuButtonRectangle.y,
                            menuButtonRectangle.width,
                            menuButtonRectangle.height);
                }

                if(failRestartTextureRegion != null && tryAgainButtonRectangle != null) {
                    // 绘制”再来一局“按钮
                    batch.draw(failRestartTextureRegion,
                            tryAgainButtonRectangle.x,
                            tryAgainButtonRectangle.y,
                            tryAgainButtonRectangle.width,
                            tryAgainButtonRectangle.height);
                }


                DrawLevelFont(batch, 1.0f, 1.0f); // 等级
                DrawScoresFont(batch, 1.0f, 1.0f); // 分数
                DrawHighScoresFont(batch, 1.0f, 1.0f); // 最高纪录
                DrawLeadBoardTextureRegion(batch, 1.0f, 1.0f); // 排行榜
            }
        }

        // Completes already at index 10, one step earlier than the failed panel, so that frame
        // draws the full-size panel twice.
        if(index >= 10) {
            showUsedTime = BEIGN_TIME;
            hasCompleteShow = true;

            // Starting both timers at 300 + 370 + 275 = 945 ms puts them past every animation
            // window. The next drawButtons frame with at least 1 ms of delta draws both buttons at
            // full size and sets hasButtonCompleteShow at once.
            menuShowTime = DELAY_TIME + DELAY_INTERNAL_TIME + BUTTON_SHOW_TIME * showButtonRate.length;
            replayShowTime = DELAY_TIME + DELAY_INTERNAL_TIME + BUTTON_SHOW_TIME * showButtonRate.length;

            if (gameOverBackgroundTextureRegion != null) {
                // 绘制背景
                batch.draw(gameOverBackgroundTextureRegion,
                        centerX - width / 2,
                        centerY - height / 2,
                        width,
                        height);
            }

            if(failMenuTextureRegion != null && menuButtonRectangle != null) {
                // 绘制关卡菜单按钮
                batch.draw(failMenuTextureRegion,
                        menuButtonRectangle.x,
                        menuButtonRectangle.y,
                        menuButtonRectangle.width,
                        menuButtonRectangle.height);
            }

            if(failRestartTextureRegion != null && tryAgainButtonRectangle != null) {
                // 绘制”再来一局“按钮
                batch.draw(failRestartTextureRegion,
                        tryAgainButtonRectangle.x,
                        tryAgainButtonRectangle.y,
                        tryAgainButtonRectangle.width,
                        tryAgainButtonRectangle.height);
            }

            DrawLevelFont(batch, 1.0f, 1.0f); // 等级
            DrawScoresFont(batch, 1.0f, 1.0f); // 分数
            DrawHighScoresFont(batch, 1.0f, 1.0f); // 最高纪录
            DrawLeadBoardTextureRegion(batch, 1.0f, 1.0f); // 排行榜
        }
    }
    /**
     * 绘制等级
     * @param batch
     */
    public void DrawLevelFont(SpriteBatch batch, float scaleX, float scaleY) {

        // Negative scales draw nothing; every scale in showRate is positive, so the animation
        // never hits this.
        if(scaleX < 0.0f || scaleY < 0.0f) {
            return;
        }

        if (scoresNumbeClass != null) {

            // Digits are drawn at 70 % of glyph size, times the animation scale.
            scoresNumbeClass.SetScale(scaleX * 0.7f, scaleY * 0.7f);

            // The horizontal anchor is x 293 at full scale and moves toward centerX as the scale
            // shrinks, so the level number follows the growing panel.
            scoresNumbeClass.DrawWapped(batch, currentLevel,
                    centerX + (293.0f - centerX) * scaleX,
                    758, 480, NumberClass.HAlignment.LEFT, centerY);

            // The shared NumberClass is cleared after each draw because the same instance serves
            // the level, rate, score and record numbers in turn.
            scoresNumbeClass.ClearNumberArray();
        }
    }

    /**
     * 绘制分数
     * @param batch
     */
    public void DrawScoresFont(SpriteBatch batch, float scaleX, float scaleY) {

        if(scaleX < 0.0f || scaleY < 0.0f) {
            return;
        }

        if (scoresNumbeClass != null) {

            // Score digits are drawn at half glyph size, times the animation scale.
            scoresNumbeClass.SetScale(scaleX * 0.5f, scaleY * 0.5f);

            // The dot region is passed in so the score can be drawn with separators.
            scoresNumbeClass.DrawWrappedWithDot(batch, finalScores, 0, 400, 480, NumberClass.HAlignment.CENTER, centerY, dotTextureRegion);

            scoresNumbeClass.ClearNumberArray();
            scoresNumbeClass.ClearResultsNumberArray();
        }
    }

    /**
     * 绘制最高纪录
     * @param batch
     */
    public void DrawHighScoresFont(SpriteBatch batch, float scaleX, float scaleY) {

        if(scaleX < 0.0f || scaleY < 0.0f) {
            return;
        }

        if (scoresNumbeClass != null) {

            // Same half-size digits as the score, drawn lower on the panel.
            scoresNumbeClass.SetScale(scaleX * 0.5f, scaleY * 0.5f);

            scoresNumbeClass.DrawWrappedWithDot(batch, records, 0, 185, 480, NumberClass.HAlignment.CENTER, centerY, dotTextureRegion);

            scoresNumbeClass.ClearNumberArray();
            scoresNumbeClass.ClearResultsNumberArray();
        }
    }

    /**
     * 绘制排行榜
     * @param batch
     */
    public void DrawLeadBoardTextureRegion(SpriteBatch batch, float scaleX, float scaleY) {

        if(scaleX < 0.0f  || scaleY < 0.0f) {
            return;
        }

        if(leaderBoardTextureRegion != null && leaderBoardRectangle != null) {

            // Only the rectangle's size is used here; the position comes from centerX and 525,
            // scaled about the panel centre.
            float w = leaderBoardRectangle.width * scaleX;
            float h = leaderBoardRectangle.height * scaleY;

            float lx = centerX - 0.5f * w;
            // At scale 1 the button's centre is at y 525; at 0.5 with centerY 400 it is at 400 +
            // 125 × 0.5 = 462.5.
            float ly = centerY + (525.0f - centerY) * scaleY - 0.5f * h;

            batch.draw(leaderBoardTextureRegion, lx, ly, w, h);
        }
    }

    /**
     * 已经完成的关卡关卡比例
     * @param batch
     */
    public void DrawHasCompleteRate(SpriteBatch batch, float scaleX, float scaleY) {

        if(scaleX < 0.0f  || scaleY < 0.0f) {
            return;
        }

        if (scoresNumbeClass != null) {

            // The completion rate is drawn larger than the glyphs, at 130 % times the animation
            // scale.
            scoresNumbeClass.SetScale(scaleX * 1.3f, scaleY * 1.3f);

            scoresNumbeClass.DrawWapped(batch, currentCompleteRate, 0, 355, 260, NumberClass.HAlignment.RIGHT, centerY);

            scoresNumbeClass.ClearNumberArray();
        }
    }

    /**
     * 画菜单按钮
     * @param batch
     */
    public void drawingMenuButton(SpriteBatch batch, float scaleX, float scaleY) {

        if (failMenuTextureRegion != null && menuButtonRectangle != null) {

            // Scales about the rectangle's centre. For a 100 × 60 rectangle at (50, 100), scale
            // 0.5 draws 50 × 30 at (75, 115).
            currentWidth = menuButtonRectangle.width * scaleX;
            currentHeight = menuButtonRectangle.height * scaleY;
            x = menuButtonRectangle.x + menuButtonRectangle.width / 2.0f - currentWidth / 2.0f; // 左上角x坐标
            y = menuButtonRectangle.y + menuButtonRectangle.height / 2.0f - currentHeight / 2.0f; // 左上角y坐标

            batch.draw(failMenuTextureRegion, x, y, currentWidth, currentHeight);
        }
    }

    /**
     * 画再玩一次的按钮
     * @param batch
     */
    public void drawingTryAgainButton(SpriteBatch batch, float scaleX, float scaleY) {

        if (failRestartTextureRegion != null && tryAgainButtonRectangle != null) {

            // Same centre-preserving scaling as the menu button.
            currentWidth = tryAgainButtonRectangle.width * scaleX;
            currentHeight = tryAgainButtonRectangle.height * scaleY;
            x = tryAgainButtonRectangle.x + tryAgainButtonRectangle.width / 2.0f - currentWidth / 2.0f; // 左上角x坐标
            y = tryAgainButtonRectangle.y + tryAgainButtonRectangle.height / 2.0f - currentHeight / 2.0f; // 左上角y坐标

            batch.draw(failRestartTextureRegion, x, y, currentWidth, currentHeight);
        }
    }

    /**
     * 绘制错误面板上，按钮的触摸效果
     * @param batch
     */
    public void DrawingButtonTouchDownEffect(SpriteBatch batch, float scaleX, float scaleY, int type) {

        // Both buttons are drawn every frame; only the pressed one is shrunk.
        if (isMenuButtonTouchDown == true) {

            drawingMenuButton(batch, scaleX, scaleY);

        } else {

            drawingMenuButton(batch, 1.0f, 1.0f);
        }

        if (isTryAgainButtonTouchDown == true) {

            drawingTryAgainButton(batch, scaleX, scaleY);

        } else {

            drawingTryAgainButton(batch, 1.0f, 1.0f);
        }

        // Only the game-over panel has a leaderboard button, drawn here at its rectangle's own
        // position.
        if(type == 1) { // 游戏结束

            if(isLeaderBoardButtonTouchDown == true) {

                if(leaderBoardTextureRegion != null && leaderBoardRectangle != null) {

                    // The pressed leaderboard shrinks to 90 % width and 80 % height, whatever
                    // scale the caller passed, still centred on its rectangle.
                    currentWidth = leaderBoardRectangle.width * 0.9f;
                    currentHeight = leaderBoardRectangle.height * 0.8f;
                    x = leaderBoardRectangle.x + leaderBoardRectangle.width / 2.0f - currentWidth / 2.0f; // 左上角x坐标
                    y = leaderBoardRectangle.y + leaderBoardRectangle.height / 2.0f - currentHeight / 2.0f; // 左上角y坐标

                    batch.draw(leaderBoardTextureRegion, x, y, currentWidth, currentHeight);
                }

            } else {

                if(leaderBoardTextureRegion != null && leaderBoardRectangle != null) {

                    batch.draw(leaderBoardTextureRegion, leaderBoardRectangle.x, leaderBoardRectangle.y,
                                leaderBoardRectangle.width, leaderBoardRectangle.height);
                }
            }
        }
    }

    /**
     * Clamps a rate into the range 0 to 1; a NaN input passes both comparisons and is returned
     * unchanged.
     */
    public float CheckRate(float rate) {

        if(rate <= 0.0f) {
            return 0.0f;
        }
        if(rate >= 1.0f) {
            return 1.0f;
        }

        return rate;
    }
}
