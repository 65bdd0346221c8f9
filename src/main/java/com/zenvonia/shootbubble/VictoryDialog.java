/*
 * Draws a level-complete panel one frame at a time from a SpriteBatch and each frame's deltaTime,
 * running a fixed sequence of timed animations. DrawingShowVictoryDialog is the per-frame entry
 * point. The panel first pops in through a scale table. Stars are then revealed one by one with
 * sounds, followed by an optional new-record badge with looping sparkles, while the three buttons
 * pop in on their own staggered clock. Progress lives in millisecond counters and stage flags on
 * the instance, and scratch fields such as index, x and y are shared between the drawing methods.
 * Textures come from an atlas already loaded through the global loading screen's asset manager,
 * and each draw skips regions that are missing.
 */
package com.zenvonia.shootbubble;

import android.graphics.PointF;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.math.IntRectangle;
import com.zenvonia.shootbubble.string.TextureName;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * 胜利界面
 */
public class VictoryDialog {
    //所有星星的宽度和高度
    private final IntRectangle[] victoryStarsRectangle = new IntRectangle[]
    {
        new IntRectangle(0,0,172,172),
        new IntRectangle(0,0,103,105),
        new IntRectangle(0,0,141,142),
        new IntRectangle(0,0,172,166),
        new IntRectangle(0,0,83,92),
    };

    //所有的新记录宽度和高度
    private final IntRectangle[] victoryNewRecordRectangle = new IntRectangle[]
    {
        new IntRectangle(0,0,35,51),
        new IntRectangle(0,0,53,63),
        new IntRectangle(0,0,73,74),
        new IntRectangle(0,0,59,60),
        new IntRectangle(0,0,32,29),
        new IntRectangle(0,0,14,16),
        new IntRectangle(0,0,14,16),
        new IntRectangle(0,0,14,16),
    };

    //缩放率
    private final float[] showRate = new float[]{
        0.5f,
        0.58f,
        0.66f,
        0.74f,
        0.82f,
        0.90f,
        0.98f,
        1.06f,
        1.10f,
        1.04f,
    };

    //按钮弹出的缩放的比率
    private final float[] showButtonRate = new float[]{
        0.5f,
        0.58f,
        0.66f,
        0.74f,
        0.82f,
        0.90f,
        0.98f,
        1.06f,
        1.10f,
        1.04f,
        1.0f,
    };

    //星星最终的位置
    private final PointF[] starPosition = new PointF[]{
        new PointF(148,545),
        new PointF(245,555),
        new PointF(339,545),
    };

    //新记录的动画坐标
    private final PointF[] newRecoredPosition = new PointF[]{
        new PointF(348,443),
        new PointF(345,428),
        new PointF(353,412),
        new PointF(375,408),
        new PointF(395,408),
        new PointF(410,428),
        new PointF(363,463),
        new PointF(400,477),
    };

    /**
     * Start value of the panel clock in milliseconds. Because it is negative, nothing is drawn for
     * the first 175 ms after init; the shade and panel begin once the clock reaches zero.
     */
    private final long BEING_TIME = -175;
    /**
     * Milliseconds each showRate entry is held while the panel pops in. Ten entries times 27 ms
     * gives a 270 ms pop.
     */
    private final long SHOW_TIME = 27;
    /**
     * Milliseconds per showButtonRate step. The table has 11 entries, so each button's pop lasts
     * 275 ms.
     */
    private final long BUTTON_SHOW_TIME = 25;

    /**
     * Length of each of the seven phases of one star's reveal, so every star takes 7 × 70 = 490
     * ms.
     */
    private final long STAR_SHOW_TIME = 70;
    private final long NEW_RECORD_SHOW_TIME = 50;
    /**
     * Milliseconds per step of the new-record sparkle cycle. The cycle restarts at step 19, that
     * is at 2280 ms.
     */
    private final long NEW_RECORD_STAR_SHOW_TIME = 120;

    /**
     * Wait in milliseconds, counted from the end of the panel pop, before the menu button starts
     * to pop.
     */
    private static final long DELAY_TIME = 1000;
    /**
     * Extra stagger per button: restart starts 370 ms after menu, and next starts 740 ms after
     * menu.
     */
    private static final long DELAY_INTERNAL_TIME = 370;



    //按钮全部显示后的延迟时间（秒）
    private static final float FINAL_DELAY_TIME = 0.25f;
    /**
     * Return value of DrawingDialog, reset to false at the start of every call.
     */
    private boolean                     hasComplete;
    private boolean                     isMenuButtonTouchDown;
    private boolean                     isMenuButtonTouchUp;
    private boolean                     isReplayButtonTouchDown;
    private boolean                     isReplayButtonTouchUp;
    private boolean                     isNextButtonTouchDown;
    private boolean                     isNextButtonTouchUp;
    private boolean                     newRecordCompleteShow;
    /**
     * Set once the panel pop ends. It switches DrawingShowDialog to the star stage, makes the
     * shade draw every frame and starts the button clocks in drawButtons.
     */
    private boolean                     hasCompleteShow;
    private boolean                     isNewRecord;
    /**
     * Becomes true FINAL_DELAY_TIME seconds after both the stars and the buttons have finished. It
     * is the last condition GetHasAllCompleteShow waits for.
     */
    private boolean                     hasDelay;
    /**
     * One-shot guards so each star's sound plays once, at the start of its reveal. Each guard is
     * cleared again when that star's reveal ends.
     */
    private boolean                     isFirstStarPlay;
    private boolean                     isSecondStarPlay;
    private boolean                     isThirdStarPlay;
    private boolean                     starHasComplete;
    /**
     * Recomputed every frame after the stars finish. It stays false while a new-record badge is
     * still shrinking.
     */
    private boolean                     hasAllCompleteShow;
    /**
     * Makes the first DrawingStarsParticular call only clear this flag, so that frame neither
     * advances the star clock nor draws any star.
     */
    private boolean                     firstBeginStarsShow;
    /**
     * Set when the next button, the last to pop, finishes. From then on drawButtons draws nothing
     * and DrawingButtonTouchDownEffect draws the buttons instead.
     */
    private boolean                     hasButtonCompleteShow;
    private boolean                     starsHasCompleteShow;
    private boolean                     isNewRecordSoundPlay;
    /**
     * Scratch step index shared by drawButtons, DrawingDialog and DrawingNewRecordStar. Each of
     * them overwrites it before reading it.
     */
    private int index;
    private int tempWidth;
    private int tempHeight;
    private int width;
    private int height;
    private int starWidth;
    private int starHeight;
    /**
     * Number of stars to reveal. InitVictoryDialog resets it to 2.
     */
    private int starsCount = 0;
    /**
     * Milliseconds into the current star's reveal, reset to 0 as each star finishes.
     */
    private long time;
    /**
     * Star currently being revealed. When it reaches starsCount the star stage is done, and it
     * also selects the starPosition used by DrawStarsTextureRegion.
     */
    private int currentStarIndex = 0;
    private long allStarShowTime;
    private int scores;
    private int currentLevel;
    private long highScores;
    /**
     * Millisecond clocks, one for the badge shrink and one for the looping sparkles around the
     * badge.
     */
    private long newRecordUsedTime;
    private long newRecordStarUsedTime;
    /**
     * Current badge scale in DrawingNewRecord. It starts at 2.5 and falls by 0.01 per millisecond.
     */
    private float rate;
    private float scale;
    private float textureWidth;
    private float textureHeight;

    private float centerX;
    private float centerY;

    /**
     * Scratch position and sizes that each draw call overwrites before use.
     */
    private float x;
    private float y;
    private float currentCenterMenuX;
    private float currentCenterMenuY;
    private float currentHeight;
    private float currentWidth;
    private float currentMenuWidth;
    private float currentMenuHeight;
    /**
     * Seconds counted by delayShowTime once the stars and buttons are done.
     */
    private float delayTime;
    /**
     * Per-button millisecond clocks. All three advance together; the staggered thresholds in
     * drawButtons are what separate them.
     */
    private long menuShowTime;
    private long replayShowTime;
    private long nextShowTime;
    private long allShowTime;

    /**
     * Star effect sprites filled by LoadAllTextures. Entries 0 to 3 form the burst effect, and the
     * last entry is the finished star.
     */
    private TextureRegion[] victoryStarsParticularTextureRegion;

    private TextureRegion victoryShadeTextureRegion;

    //新记录周围的星星
    private TextureRegion[] victoryNewRecordStarsTextureRegion;

    //新记录
    private TextureRegion victoryNewRecordTextureRegion;

    //点
    private TextureRegion dotTextureRegion;

    /**
     * Panel background. The texture behind it also serves as the glyph sheet for the digits.
     */
    private TextureRegion victoryBackgroundTextureRegion;

    private TextureRegion pauseMenuTextureRegion;

    private TextureRegion pauseRestartTextureRegion;

    private TextureRegion pauseNextTextureRegion;

    private Texture victoryScoresFontTexture;

    /**
     * Digit renderer shared by the level, score and high-score draws. It stays null if the atlas
     * texture never loaded, and then no numbers are drawn.
     */
    private NumberClass scoresNumbeClass = null;

    /**
     * Resets all state, then tries to fetch textures. If the atlas is not loaded yet, the dialog
     * is built with every region null.
     */
    public VictoryDialog(float centerX,float centerY,int width,int height)
    {
        InitVictoryDialog(centerX,centerY,width,height);
        LoadAllTextures();
    }

    /**
     * Resets every clock and stage flag so the whole sequence replays from the start. It also
     * clears scores, high score, level, star count and the new-record flag, so the Set* calls must
     * come after it. Loaded textures are left untouched.
     */
    public void InitVictoryDialog(float centerX,float centerY,int width,int height)
    {
        this.centerX = centerX;
        this.centerY = centerY;

        this.width = width;
        this.height = height;

        time = 0;
        // The negative start gives the 175 ms lead-in before the panel appears.
        allShowTime = BEING_TIME;
        delayTime = 0;
        allStarShowTime = 0;
        // Default used when SetStarsCount is not called.
        starsCount = 2;
        currentStarIndex = 0;
        currentLevel = 0;
        firstBeginStarsShow = true;
        hasCompleteShow = false;
        hasDelay = false;
        hasButtonCompleteShow = false;
        starsHasCompleteShow = false;
        hasAllCompleteShow = false;
        isNewRecord = false;
        starHasComplete = false;
        isMenuButtonTouchDown = false;
        isMenuButtonTouchUp = false;
        isReplayButtonTouchDown = false;
        isReplayButtonTouchUp = false;
        isNextButtonTouchDown = false;
        isNextButtonTouchUp = false;
        newRecordCompleteShow = false;
        isNewRecordSoundPlay = false;
        isFirstStarPlay = false;
        isSecondStarPlay = false;
        isThirdStarPlay = false;

        scores = 0;
        highScores = 0;

        newRecordUsedTime = 0;
        newRecordStarUsedTime = 0;

        menuShowTime = 0;
        replayShowTime = 0;
        nextShowTime = 0;
    }

    public void SetCurrentLevel(int level)
    {
        currentLevel = level;
    }

    /**
     * When true, the badge and its sparkles follow the stars, and completion waits for the badge
     * shrink to end.
     */
    public void SetIsNewRecord(boolean isNewRecord)
    {
        this.isNewRecord = isNewRecord;
    }

    public void SetScores(int scores)
    {
        this.scores = scores;
    }

    public void SetHighScores(long highScores)
    {
        this.highScores = highScores;
    }

    /**
     * Values above 3 still take 490 ms per star but draw nothing, since starPosition holds only
     * three positions. A value of 0 or less ends the star stage on the first counted frame.
     */
    public void SetStarsCount(int starsCount)
    {
        this.starsCount = starsCount;
    }

    public void SetStarsHasCompleteShow(boolean starsHasCompleteShow)
    {
        this.starsHasCompleteShow = starsHasCompleteShow;
    }

    public boolean GetStarsHasCompleteShow()
    {
        return starsHasCompleteShow;
    }

    /**
     * Setting this true from outside skips the panel pop and goes straight to the star stage. The
     * button clocks are then not reset, because only DrawingShowDialog resets them.
     */
    public void SetHasCompleteShow(boolean hasCompleteShow)
    {
        this.hasCompleteShow = hasCompleteShow;
    }

    public boolean GetHasCompleteShow()
    {
        return hasCompleteShow;
    }

    /**
     * After the stars finish, DrawingShowDialog overwrites this flag every frame, so a value set
     * here may not last.
     */
    public void SetHasAllCompleteShow(boolean hasAllCompleteShow)
    {
        this.hasAllCompleteShow = hasAllCompleteShow;
    }

    /**
     * True only when the stars and any new-record badge are done, all buttons have popped, and the
     * extra 0.25 s wait has passed.
     */
    public boolean GetHasAllCompleteShow()
    {
        return (hasAllCompleteShow && hasButtonCompleteShow && hasDelay);
    }

    /**
     * The caller's input handling sets the touch-down flags. While a flag is true,
     * DrawingButtonTouchDownEffect draws the matching button at 0.9 scale.
     */
    public boolean GetIsMenuButtonTouchDown()
    {
        return isMenuButtonTouchDown;
    }

    public void SetIsMenuButtonTouchDown(boolean isMenuButtonTouchDown)
    {
        this.isMenuButtonTouchDown = isMenuButtonTouchDown;
    }

    public boolean GetIsReplayButtonTouchDown()
    {
        return isReplayButtonTouchDown;
    }

    public void SetIsReplayButtonTouchDown(boolean isReplayButtonTouchDown)
    {
        this.isReplayButtonTouchDown = isReplayButtonTouchDown;
    }

    public boolean GetIsNextButtonTouchDown()
    {
        return isNextButtonTouchDown;
    }

    public void SetIsNextButtonTouchDown(boolean isNextButtonTouchDown)
    {
        this.isNextButtonTouchDown = isNextButtonTouchDown;
    }

    /**
     * The touch-up flags are only stored here for the caller to read back; no drawing depends on
     * them.
     */
    public void SetIsMenuButtonTouchUp(boolean isMenuButtonTouchUp)
    {
        this.isMenuButtonTouchUp = isMenuButtonTouchUp;
    }

    public boolean GetIsMenuButtonTouchUp()
    {
        return isMenuButtonTouchUp;
    }

    public void SetIsReplayButtonTouchUp(boolean isReplayButtonTouchUp)
    {
        this.isReplayButtonTouchUp = isReplayButtonTouchUp;
    }

    public boolean GetIsReplayButtonTouchUp()
    {
        return isReplayButtonTouchUp;
    }

    public void SetIsNextButtonTouchUp(boolean isNextButtonTouchUp)
    {
        this.isNextButtonTouchUp = isNextButtonTouchUp;
    }

    public boolean GetIsNextButtonTouchUp()
    {
        return isNextButtonTouchUp;
    }

    /**
     * Button hit areas are supplied and read back by the caller; within this class they are only
     * stored.
     */
    private Rectangle menuButtonRectangle;

    private Rectangle replayButtonRectangle;

    private Rectangle nextButtonRectangle;

    public void SetMenuButtonRectangle(Rectangle rectangle)
    {
        this.menuButtonRectangle = rectangle;
    }

    public Rectangle GetMenuButtonRectangle()
    {
        return menuButtonRectangle;
    }

    public void SetReplayButtonRectangle(Rectangle rectangle)
    {
        this.replayButtonRectangle = rectangle;
    }

    public Rectangle GetReplayButtonRectangle()
    {
        return replayButtonRectangle;
    }

    public void SetNextButtonRectangle(Rectangle rectangle)
    {
        this.nextButtonRectangle = rectangle;
    }

    public Rectangle GetNextButtonRectangle()
    {
        return nextButtonRectangle;
    }

    /**
     * Needs the VICTORY atlas to be loaded by the asset manager already. If it is not, the method
     * returns with every region still null; because it is public, it can be called again later.
     */
    public void LoadAllTextures()
    {
        if((ShootBubbleGame.loadingScreen == null)
        || (ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
        || (!ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.VICTORY,TextureAtlas.class)))
        {
            return;
        }

        // Looks up the atlas once; every region below comes from this one atlas.
        TextureAtlas atlas = ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.VICTORY,TextureAtlas.class);
        if(atlas != null)
        {
            // Any exception during the lookups is swallowed. Fields assigned before the failure
            // stay set and the rest stay null; each draw method checks for null before use.
            try
            {
                victoryShadeTextureRegion = atlas.findRegion(TextureName.HELP_SHADER);
                // Five star-effect sprites, taken by index from TextureName.TextureRegionPath.
                victoryStarsParticularTextureRegion = new TextureRegion[5];
                for(int i = 0;i < 5;i ++)
                {
                    victoryStarsParticularTextureRegion[i] = atlas.findRegion(TextureName.TextureRegionPath[i]);
                }

                // Eight sparkle sprites, one for each of the eight entries in
                // victoryNewRecordRectangle and newRecoredPosition.
                victoryNewRecordStarsTextureRegion = new TextureRegion[8];
                for(int i = 0;i < 8;i ++)
                {
                    victoryNewRecordStarsTextureRegion[i] = atlas.findRegion(TextureName.victoryStarPath[i]);
                }

                victoryNewRecordTextureRegion = atlas.findRegion("victoryNewrecord");
                dotTextureRegion = atlas.findRegion("dot");
                victoryBackgroundTextureRegion = atlas.findRegion("victoryBackground");

                pauseMenuTextureRegion = atlas.findRegion(TextureName.BUTTON_MENU);
                pauseRestartTextureRegion = atlas.findRegion(TextureName.BUTTON_RESTART);
                pauseNextTextureRegion = atlas.findRegion(TextureName.BUTTON_NEXT);

                // The digit glyphs are cut from the whole atlas page behind the background region,
                // so the map can only be built after this line.
                victoryScoresFontTexture = atlas.findRegion("victoryBackground").getTexture();
                //创建数字到字典的映射
                CreateIntegerToLetterMap();
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * Maps each digit 0 to 9 to a Letter whose region is cut from the atlas texture. Every glyph
     * sits at y = 2, is 56 pixels tall and starts where the previous one ends; for example, digit
     * 1 spans x 53 to 83. If the texture is missing, the renderer stays null.
     */
    public void CreateIntegerToLetterMap()
    {
        if(victoryScoresFontTexture != null)
        {
            scoresNumbeClass = new NumberClass();
            int[] intArray = new int[]{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,};
            Letter[] letterArray = new Letter[]{
                new Letter(0,2,50,56,new TextureRegion(victoryScoresFontTexture,  2,2,50,56)),  //this is 0
                new Letter(53,2,30,56,new TextureRegion(victoryScoresFontTexture,  53,2,30,56)),    //this is 1
                new Letter(83,2,45,56,new TextureRegion(victoryScoresFontTexture,  83,2,45,56)),    //this is 2
                new Letter(128,2,45,56,new TextureRegion(victoryScoresFontTexture, 128,2,45,56)), //this is 3
                new Letter(173,2,51,56,new TextureRegion(victoryScoresFontTexture, 173,2,51,56)), //this is 4
                new Letter(224,2,46,56,new TextureRegion(victoryScoresFontTexture, 224,2,46,56)), //this is 5
                new Letter(270,2,45,56,new TextureRegion(victoryScoresFontTexture, 270,2,45,56)), //this is 6
                new Letter(316,2,47,56,new TextureRegion(victoryScoresFontTexture, 316,2,47,56)), //this is 7
                new Letter(363,2,47,56,new TextureRegion(victoryScoresFontTexture, 363,2,47,56)), //this is 8
                new Letter(410,2,46,56,new TextureRegion(victoryScoresFontTexture, 410,2,46,56)), //this is 9
            };
            if(scoresNumbeClass != null)
            {
                // Entry i of intArray is paired with letterArray[i].
                scoresNumbeClass.SetIntegerToLetterMap(intArray,letterArray);
            }
        }
    }

    /**
     * Per-frame entry point, with deltaTime in seconds. The order matters because later draws
     * cover earlier ones: shade, then panel with stars and badge, then buttons, then the end-delay
     * clock.
     */
    public void DrawingShowVictoryDialog(SpriteBatch batch,float deltaTime)
    {
        // Before the panel finishes, DrawingDialog draws the shade itself once its clock reaches
        // zero.
        if (hasCompleteShow)
        {
            DrawingShaderTexture(batch);
        }
        DrawingShowDialog(batch, deltaTime);

        // After the pop-in, buttons are drawn here every frame at their touch-down scale; during
        // the pop-in, drawButtons draws them.
        if (hasCompleteShow && hasButtonCompleteShow)
        {
            DrawingButtonTouchDownEffect(batch);
        }
        drawButtons(batch,deltaTime);
        delayShowTime(deltaTime);
    }

    /**
     * Counts seconds only after both the stars and the buttons are done. At 0.25 s it sets
     * hasDelay and parks the counter at 0.45 so it stays past the threshold.
     */
    public void delayShowTime(float deltaTime)
    {
        if(hasAllCompleteShow)
        {
            if(hasButtonCompleteShow)
            {
                delayTime += deltaTime;
                if(delayTime >= FINAL_DELAY_TIME)
                {
                    hasDelay = true;
                    delayTime = 0.45f;
                }
            }
        }
    }

    /**
     * Runs only between the end of the panel pop and the moment the next button finishes. Each
     * button waits for its start time, steps through showButtonRate, then stays at full size.
     * Example: menuShowTime 1100 gives index (1100 − 1000) / 25 = 4 and scale 0.82; from 1275 on
     * the index reaches 11 and the button is drawn at 1.0.
     */
    public void drawButtons(SpriteBatch batch,float deltaTime )
    {
        if(hasCompleteShow)
        {
            if(hasButtonCompleteShow == false)
            {
                // This frame's time in whole milliseconds, truncated. The same step drives all
                // three clocks.
                long step = (long)(deltaTime * 1000);
                menuShowTime += step;
                replayShowTime += step;
                nextShowTime += step;

                if(menuShowTime >= DELAY_TIME)
                {
                    if((menuShowTime >= DELAY_TIME)
                            && (menuShowTime <= DELAY_TIME + (showButtonRate.length*BUTTON_SHOW_TIME)))
                    {
                        // At exactly the end of the window the index equals the table length, so
                        // the bounds check below draws the button at full size.
                        index = (int)((menuShowTime - DELAY_TIME)/BUTTON_SHOW_TIME);
                        if((index < 0)|| (index >= showButtonRate.length))
                        {
                            //显示结束
                            DrawPauseMenuTextureRegion(batch,1.0f,1.0f);
                        }
                        else
                        {
                            DrawPauseMenuTextureRegion(batch, showButtonRate[index], showButtonRate[index]);
                        }
                    }
                    else
                    {
                        DrawPauseMenuTextureRegion(batch,1.0f,1.0f);
                    }
                }
                if(replayShowTime >= DELAY_TIME + DELAY_INTERNAL_TIME)
                {
                    if((replayShowTime >= DELAY_TIME + DELAY_INTERNAL_TIME)
                            &&  (replayShowTime <= DELAY_TIME + DELAY_INTERNAL_TIME + (showButtonRate.length*BUTTON_SHOW_TIME)) )
                    {
                        index = (int)((replayShowTime - DELAY_TIME - DELAY_INTERNAL_TIME)/BUTTON_SHOW_TIME);
                        if((index < 0)|| (index >= showButtonRate.length))
                        {
                            //显示结束
                            DrawPauseRestartTextureRegion(batch,1.0f,1.0f);
                        }
                        else
                        {
                            DrawPauseRestartTextureRegion(batch,showButtonRate[index],showButtonRate[index]);
                        }
                    }
                    else
                    {
                        DrawPauseRestartTextureRegion(batch,1.0f,1.0f);
                    }
                }
                // The next button starts at 1740 ms and pops last. Once its clock passes 2015 ms
                // (1740 + 11 × 25), the button stage is marked finished.
                if(nextShowTime >= DELAY_TIME + DELAY_INTERNAL_TIME * 2)
                {
                    if((nextShowTime >= DELAY_TIME + DELAY_INTERNAL_TIME * 2)
                            &&  (nextShowTime <= DELAY_TIME + DELAY_INTERNAL_TIME * 2 + (showButtonRate.length*BUTTON_SHOW_TIME)) )
                    {
                        index = (int)((nextShowTime - DELAY_TIME - DELAY_INTERNAL_TIME * 2)/BUTTON_SHOW_TIME);
                        if((index < 0) || (index >= showButtonRate.length))
                        {
                            //显示结束
                            DrawPauseResumeTextureRegion(batch,1.0f,1.0f);
                        }
                        else
                        {
                            DrawPauseResumeTextureRegion(batch,showButtonRate[index],showButtonRate[index]);
                        }
                    }
                    else
                    {
                        // Past its window the button is drawn at full size. This branch is the
                        // only place that ends the button stage.
                        DrawPauseResumeTextureRegion(batch,1.0f,1.0f);
                        //所有按钮弹出完毕
                        hasButtonCompleteShow = true;
                    }
                }
            }
        }
    }

    /**
     * Works in two stages. While the panel is popping, DrawingDialog does all the drawing.
     * Afterwards the panel is redrawn at full size each frame, with the stars and then the
     * optional badge drawn on top.
     */
    public void DrawingShowDialog(SpriteBatch batch,float deltaTime)
    {
        if(hasCompleteShow == false)
        {
            //先显示面板
            if(DrawingDialog(batch,deltaTime))
            {
                // The panel is done: the stage flag flips and the button clocks restart from zero,
                // so the 1000 ms button wait counts from this frame.
                allStarShowTime = 0;
                hasCompleteShow = true;
                menuShowTime = 0;
                replayShowTime = 0;
                nextShowTime = 0;
            }
        }
        else
        {
            //1.显示面板
            DrawVictoryDialog(batch);
            //2.显示星星
            if(DrawingStarsParticular(batch,deltaTime))
            {
                //是否有新纪录
                if(isNewRecord)
                {
                    //绘制新纪录
                    DrawingNewRecord(batch,deltaTime);
                    // DrawingNewRecord has just updated newRecordCompleteShow. The sparkles start
                    // only after the badge shrink ends, and the stage counts as complete from then
                    // on.
                    if(newRecordCompleteShow)
                    {
                        DrawingNewRecordStar(batch,deltaTime);
                        hasAllCompleteShow = true;
                    }
                    else
                    {
                        hasAllCompleteShow = false;
                    }
                }
                else
                {
                    // Without a new record, the stage is complete as soon as the stars are.
                    hasAllCompleteShow = true;
                }
            }
        }
    }

    /**
     * Loops a sparkle cycle of 120 ms steps around the badge. Steps 0 to 2 draw nothing, and steps
     * 3 to 7 show sparkles 0 to 4 at fixed size, one per step. Sparkles 5, 6 and 7 then each grow
     * for three steps, and steps 17 and 18 are empty before the clock resets.
     */
    public void DrawingNewRecordStar(SpriteBatch batch,float deltaTime)
    {
        newRecordStarUsedTime += (1000 * deltaTime);
        // The step is the elapsed time divided by 120; for example, 400 ms gives step 3, which
        // shows the first sparkle.
        index = (int)(newRecordStarUsedTime / NEW_RECORD_STAR_SHOW_TIME);
        if((index >= 3) && (index < 4))
        {
            DrawingStars(batch,0);
        }
        else if((index >= 4) && (index < 5))
        {
            DrawingStars(batch,1);
        }
        else if((index >= 5) && (index < 6))
        {
            DrawingStars(batch,2);
        }
        else if((index >= 6) && (index < 7))
        {
            DrawingStars(batch,3);
        }
        else if((index >= 7) && (index < 8))
        {
            DrawingStars(batch,4);
        }
        else if((index >= 8) && (index < 11))
        {
            // Grows from about 0.67 to about 2.67 over three steps. At 960 ms (step 8) the scale
            // is (960 − 840) / 180 = 0.67; just before 1320 ms it is 480 / 180 ≈ 2.67.
            scale = (newRecordStarUsedTime - 120*7)/180.0f;
            DrawingLittleStars(batch,5,scale);
        }
        else if((index >= 11) && (index < 14))
        {
            // The same growth, shifted by 360 ms: step 11 starts at 1320 ms, giving (1320 − 1200)
            // / 180 = 0.67.
            scale = (newRecordStarUsedTime - 120*10)/180.0f;
            DrawingLittleStars(batch,6,scale);
        }
        else if((index >= 14) && (index < 17))
        {
            scale = (newRecordStarUsedTime - 120*13)/180.0f;
            DrawingLittleStars(batch,7,scale);
        }
        // Step 19 starts at 2280 ms. Resetting here restarts the cycle on the next call, so the
        // sparkles repeat for as long as the dialog is drawn.
        if(index >= 19)
        {
            newRecordStarUsedTime = 0;
        }
    }

    /**
     * The index parameter hides the shared index field. The sparkle is drawn at its base size
     * times scale, centred on its newRecoredPosition entry.
     */
    public void DrawingLittleStars(SpriteBatch batch,int index,float scale)
    {
        if((victoryNewRecordRectangle == null)  || (index >= victoryNewRecordRectangle.length)
                || (victoryNewRecordRectangle[index] == null))
        {
            return;
        }

        if((newRecoredPosition == null) || (newRecoredPosition[index] == null)
                || (index >= newRecoredPosition.length))
        {
            return;
        }

        // Example: sparkle 5 is 14 × 16, so at scale 2 it is drawn at 28 × 32, with its corner 14
        // left of and 16 below its point.
        currentWidth = (victoryNewRecordRectangle[index].width) * scale;
        currentHeight = (victoryNewRecordRectangle[index].height) * scale;

        x = newRecoredPosition[index].x - (currentWidth/2.0f);
        y = newRecoredPosition[index].y - (currentHeight/2.0f);


        if((victoryNewRecordStarsTextureRegion == null)  || (index >= victoryNewRecordStarsTextureRegion.length)
                || (victoryNewRecordStarsTextureRegion[index] == null))
        {
            return;
        }
        batch.draw(victoryNewRecordStarsTextureRegion[index],x,y,currentWidth,currentHeight);
    }

    /**
     * Draws a sparkle at its base size from victoryNewRecordRectangle. Unlike DrawingLittleStars,
     * the position is used as the lower-left corner rather than the centre.
     */
    public void DrawingStars(SpriteBatch batch,int index)
    {
        if((victoryNewRecordStarsTextureRegion == null)  || (index >= victoryNewRecordStarsTextureRegion.length)
                || (victoryNewRecordStarsTextureRegion[index] == null))
        {
            return;
        }

        if((victoryNewRecordRectangle == null)  || (index >= victoryNewRecordRectangle.length))
        {
            return;
        }

        if((newRecoredPosition == null)  || (index >= newRecoredPosition.length))
        {
           return;
        }
        batch.draw(victoryNewRecordStarsTextureRegion[index],
                newRecoredPosition[index].x,newRecoredPosition[index].y,
                victoryNewRecordRectangle[index].width,victoryNewRecordRectangle[index].height);
    }

    /**
     * Shrinks the badge from 2.5 times its region size toward 1.0, centred at (390, 440). Since
     * rate = 2.5 − t / 100, the scale is 2.0 at 50 ms; after 150 ms it drops below 1 and the badge
     * is drawn at natural size from then on.
     */
    public void DrawingNewRecord(SpriteBatch batch,float deltaTime)
    {
        newRecordUsedTime += (1000 * deltaTime);
        rate = 2.50f - newRecordUsedTime/100.0F;
        if(rate < 1.0f)
        {
            newRecordCompleteShow = true;
            // The record sound plays once, on the first frame the shrink finishes; the flag keeps
            // later frames silent.
            if(isNewRecordSoundPlay == false)
            {
                PlayNewRecordSound();
                isNewRecordSoundPlay = true;
            }
        }
        else
        {
            newRecordCompleteShow = false;
        }
        if(newRecordCompleteShow == false)
        {
            if(victoryNewRecordTextureRegion != null)
            {
                // The scaled region size is centred by subtracting half of it from the fixed
                // point.
                textureWidth = victoryNewRecordTextureRegion.getRegionWidth() * rate;
                textureHeight = victoryNewRecordTextureRegion.getRegionHeight() * rate;
                batch.draw(victoryNewRecordTextureRegion,390 - textureWidth/2,440 - textureHeight/2,textureWidth,textureHeight);
            }
        }
        else
        {
            if(victoryNewRecordTextureRegion != null)
            {
                textureWidth = victoryNewRecordTextureRegion.getRegionWidth();
                textureHeight = victoryNewRecordTextureRegion.getRegionHeight();
                batch.draw(victoryNewRecordTextureRegion,390 - textureWidth/2,440 - textureHeight/2,textureWidth,textureHeight);
            }
        }

    }

    /**
     * Pops the panel in. After the 175 ms lead-in the clock reaches 0, the shade appears, and the
     * background and three numbers are drawn at showRate[t / 27]. Past 270 ms everything is drawn
     * at full size and the method returns true. Example: t = 100 gives index 3, scale 0.74 and a
     * background of 306.36 × 498.02.
     */
    public boolean DrawingDialog(SpriteBatch batch,float deltaTime)
    {
        //设置为false默认还没完成
        hasComplete = false;

        // The frame time is truncated to whole milliseconds before being added.
        allShowTime += (long)(1000 * deltaTime);
        if(allShowTime >= 0 )
        {
            //绘制半透明效果
            DrawingShaderTexture(batch);
        }
        if(showRate != null )
        {
            if((allShowTime >= 0) && (allShowTime <= showRate.length*SHOW_TIME) )
            {
                index = (int)(allShowTime /SHOW_TIME);
                // This happens only at exactly 270 ms, when the index equals the table length; the
                // panel is drawn at full size.
                if((index < 0)|| (index >= showRate.length))
                {
                    //显示结束
                    if(victoryBackgroundTextureRegion != null)
                    {
                        batch.draw(victoryBackgroundTextureRegion,centerX - width/2,centerY - height/2,width,height);
                    }
                    DrawLevelFont(batch,1.0f,1.0f);
                    DrawScoresFont(batch,1.0f,1.0f);
                    DrawHighScoresFont(batch,1.0f,1.0f);
                }
                else
                {
                    if(victoryBackgroundTextureRegion != null)
                    {
                        currentWidth = 414 * showRate[index];
                        currentHeight = 673 * showRate[index];
                        batch.draw(victoryBackgroundTextureRegion,centerX - currentWidth/2,centerY - currentHeight/2,currentWidth,currentHeight);
                    }
                    DrawLevelFont(batch,showRate[index],showRate[index]);
                    DrawScoresFont(batch,showRate[index],showRate[index]);
                    DrawHighScoresFont(batch,showRate[index],showRate[index]);
                }
            }
        }
        // Past the table the panel is complete. This frame still draws the full-size panel, so no
        // frame is left empty.
        if((showRate != null )&& (allShowTime > showRate.length*SHOW_TIME))
        {
            hasComplete = true;
            if(victoryBackgroundTextureRegion != null)
            {
                batch.draw(victoryBackgroundTextureRegion,centerX - width/2,centerY - height/2,width,height);
            }
            DrawLevelFont(batch,1.0f,1.0f);
            DrawScoresFont(batch,1.0f,1.0f);
            DrawHighScoresFont(batch,1.0f,1.0f);
        }
        return hasComplete;
    }

    /**
     * Draws the static full-size panel with level, score and high score, used after the pop-in.
     */
    public void DrawVictoryDialog(SpriteBatch batch)
    {
        if(victoryBackgroundTextureRegion != null)
        {
            batch.draw(victoryBackgroundTextureRegion,centerX - width/2,centerY - height/2,width,height);
        }
        DrawLevelFont(batch,1.0f,1.0f);
        DrawScoresFont(batch,1.0f,1.0f);
        DrawHighScoresFont(batch,1.0f,1.0f);
    }

    /**
     * Negative scales draw nothing. The level is drawn at 0.7 of the given scale. The renderer's
     * number array is cleared after drawing because the same instance then draws the score and
     * high score.
     */
    public void DrawLevelFont(SpriteBatch batch,float scaleX,float scaleY)
    {
        if((scaleX < 0.0f) || (scaleY < 0.0f))
        {
            return;
        }
        if(scoresNumbeClass != null)
        {
            scoresNumbeClass.SetScale(scaleX * 0.7f,scaleY * 0.7f);
            //绘制关卡信息
            scoresNumbeClass.DrawWappedWithXY(batch,currentLevel,310,823,200,NumberClass.HAlignment.LEFT,centerX,centerY);
            scoresNumbeClass.ClearNumberArray();
        }
    }

    /**
     * Draws the score at half the given scale, passing dotTextureRegion to the renderer. Both of
     * its arrays are cleared afterwards, so the high-score draw starts fresh.
     */
    public void DrawScoresFont(SpriteBatch batch,float scaleX,float scaleY)
    {
        if((scaleX < 0.0f) || (scaleY < 0.0f))
        {
            return;
        }
        if(scoresNumbeClass != null)
        {
            scoresNumbeClass.SetScale(scaleX * 0.50f,scaleY * 0.50f);
            //绘制分数信息
            scoresNumbeClass.DrawWrappedWithDot(batch,scores,0,440,480, NumberClass.HAlignment.CENTER,centerY,dotTextureRegion);
            scoresNumbeClass.ClearNumberArray();
            scoresNumbeClass.ClearResultsNumberArray();
        }
    }

    /**
     * Differs from DrawScoresFont only in the value drawn and in passing 250 where the score
     * passes 440.
     */
    public void DrawHighScoresFont(SpriteBatch batch,float scaleX,float scaleY)
    {
        if((scaleX < 0.0f) || (scaleY < 0.0f))
        {
            return;
        }
        if(scoresNumbeClass != null)
        {
            scoresNumbeClass.SetScale(scaleX * 0.50f,scaleY * 0.50f);
            //绘制最高分信息
            scoresNumbeClass.DrawWrappedWithDot(batch,highScores,0,250,480, NumberClass.HAlignment.CENTER,centerY,dotTextureRegion);
            scoresNumbeClass.ClearNumberArray();
            scoresNumbeClass.ClearResultsNumberArray();
        }
    }

    /**
     * 绘制胜利界面中比较华丽的部分界面
     * @param batch
     * @param deltaTime
     */
    public boolean DrawingStarsParticular(SpriteBatch batch,float deltaTime)
    {
        // The first call only clears the start flag and returns false. Later calls return true
        // once every star is revealed, and on every call after that.
        if(firstBeginStarsShow)
        {
            firstBeginStarsShow = false;
        }
        else
        {
            // Each star's reveal has seven 70 ms phases. First burst sprite 0 fades in, then
            // sprites 1 and 2 flash on top. From 280 ms the finished star appears while sprite 3
            // fades, and after 490 ms the next star starts.
            time += (1000.0f * deltaTime);
            if((currentStarIndex >= 0) && (currentStarIndex < starsCount ))
            {
                // Only the first three stars have a sound.
                if((currentStarIndex == 0) && (isFirstStarPlay == false))
                {
                    PlayStarFirstSound();
                    isFirstStarPlay = true;
                }
                else if((currentStarIndex == 1) && (isSecondStarPlay== false))
                {
                    PlayStarSecondSound();
                    isSecondStarPlay = true;
                }
                else if((currentStarIndex == 2) && (isThirdStarPlay == false))
                {
                    PlayStarThirdSound();
                    isThirdStarPlay = true;
                }

                //按时间逐帧绘制当前星星的特效
                if((time >= 0) && (time < STAR_SHOW_TIME ))
                {
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,0,0.5f);
                }
                else if((time >= STAR_SHOW_TIME) && (time < STAR_SHOW_TIME*2))
                {
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,0,1.0f);
                }
                else if((time >= STAR_SHOW_TIME*2) && (time < STAR_SHOW_TIME*3))
                {
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,0,1.0f);
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,1,1.0f);
                }
                else if((time >= STAR_SHOW_TIME*3) && (time < STAR_SHOW_TIME*4))
                {
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,0,1.0f);
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,2,1.0f);
                }
                else if((time >= STAR_SHOW_TIME*4) && (time < STAR_SHOW_TIME*5))
                {
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,0,0.5f);
                    //显示当前的星星
                    DrawRawStars(batch,deltaTime,starsCount,currentStarIndex);
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,3,1.0f);
                }
                else if((time >= STAR_SHOW_TIME*5) && (time < STAR_SHOW_TIME*6))
                {
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,0,0.5f);
                    //显示当前的星星
                    DrawRawStars(batch,deltaTime,starsCount,currentStarIndex);
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,3,0.5f);
                }
                else if((time >= STAR_SHOW_TIME*6) && (time < STAR_SHOW_TIME*7))
                {
                    DrawStarsTextureRegion(batch,victoryStarsParticularTextureRegion,0,0.25f);
                    //显示当前的星星
                    DrawRawStars(batch,deltaTime,starsCount,currentStarIndex);
                }
                // The reveal is over: this star's sound guard is cleared and the index moves on.
                // The count-based DrawRawStars just below draws the finished star in this same
                // frame.
                if(time >= STAR_SHOW_TIME*7)
                {
                    if(currentStarIndex == 0)
                    {
                        isFirstStarPlay = false;
                    }
                    else if(currentStarIndex == 1)
                    {
                        isSecondStarPlay = false;
                    }
                    else if(currentStarIndex == 2)
                    {
                        isThirdStarPlay = false;
                    }

                    time = 0;
                    currentStarIndex = currentStarIndex + 1;
                }
                //显示之前的星星
                DrawRawStars(batch,deltaTime,currentStarIndex);
            }
            else
            {
                //显示星星
                DrawRawStars(batch,deltaTime,starsCount);
                //绘制结束
                return true;
            }
        }
        // Still in progress; this also covers the skipped first call.
        return false;
    }

    /**
     * 绘制星星
     * @param batch
     * @param textureRegionArray
     * @param index
     * @param alpha
     */
    public void DrawStarsTextureRegion(SpriteBatch batch, TextureRegion[] textureRegionArray,int index,float alpha)
    {
        // Alpha is applied through the batch colour and reset to opaque white afterwards, so later
        // draws are not tinted. The sprite uses its own region size, centred on the current star's
        // position.
        batch.setColor(1.0f,1.0f,1.0f,alpha);
        if((textureRegionArray != null)
                && (index >= 0)
                && (textureRegionArray.length > index)
                && (textureRegionArray[index] != null)
                && (starPosition != null)
                && (currentStarIndex >= 0)
                && (currentStarIndex < starPosition.length)) {
            tempWidth = textureRegionArray[index].getRegionWidth();
            tempHeight= textureRegionArray[index].getRegionHeight();
            batch.draw(textureRegionArray[index],
                    starPosition[currentStarIndex].x - tempWidth / 2,
                    starPosition[currentStarIndex].y - tempHeight / 2,
                    tempWidth,
                    tempHeight);
        }
        batch.setColor(1.0f,1.0f,1.0f,1.0f);
    }

    /**
     * 直接绘制指定位置的星星
     * @param batch
     * @param deltaTime
     */
    public void DrawRawStars(SpriteBatch batch,float deltaTime,int count,int index)
    {
        // Draws the finished-star sprite, the last entry of the effect array, at its region size
        // centred on starPosition[index]. An index without a position draws nothing.
        if((victoryStarsParticularTextureRegion == null)  || (victoryStarsParticularTextureRegion.length - 1 < 0)
                || (victoryStarsParticularTextureRegion.length - 1 >= victoryStarsParticularTextureRegion.length)
                || (victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1] == null))
        {
            return;
        }

        if((starPosition == null) || (index < 0)  || (index >= starPosition.length)
                || (starPosition[index] == null))
        {
            return;
        }

        starWidth = victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1].getRegionWidth();
        starHeight = victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1].getRegionHeight();
        batch.draw(victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1],
                starPosition[index].x - starWidth / 2,
                starPosition[index].y - starHeight / 2,
                starWidth,
                starHeight);
    }

    /**
     * 直接绘制每一个星星
     * @param batch
     * @param deltaTime
     */
    public void DrawRawStars(SpriteBatch batch,float deltaTime,int count)
    {
        // Draws finished stars 0 to count − 1. The loop returns at the first index without a
        // position, so any count above three draws three stars.
        for(int i = 0;i < count ;i ++)
        {
            if((victoryStarsParticularTextureRegion == null)  || (victoryStarsParticularTextureRegion.length - 1 < 0)
                    || (victoryStarsParticularTextureRegion.length - 1 >= victoryStarsParticularTextureRegion.length)
                    || (victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1] == null))
            {
                return;
            }

            if((starPosition == null) || (i < 0)  || (i >= starPosition.length)
                    || (starPosition[i] == null))
            {
                return;
            }

            starWidth = victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1].getRegionWidth();
            starHeight = victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1].getRegionHeight();
            batch.draw(victoryStarsParticularTextureRegion[victoryStarsParticularTextureRegion.length - 1],
                    starPosition[i].x - starWidth / 2,
                    starPosition[i].y - starHeight / 2,
                    starWidth,
                    starHeight);
        }

    }

    /**
     * 绘制半透明的纹理
     */
    public void DrawingShaderTexture(SpriteBatch batch)
    {
        // Dims the scene with the shade region at 65% alpha over a fixed 480 × 800 area from the
        // origin, then restores the batch colour.
        if((batch != null) && ((victoryShadeTextureRegion != null )))
        {
            batch.setColor(1.0f,1.0f,1.0f,0.65f);
            batch.draw(victoryShadeTextureRegion,0,0,480,800);
            batch.setColor(1.0f,1.0f,1.0f,1.0f);
        }
    }

    /**
     * Draws the buttons after the pop-in. A held button is drawn at 0.9 scale as press feedback;
     * the others are drawn at 1.0.
     */
    public void DrawingButtonTouchDownEffect(SpriteBatch batch)
    {
        if(isMenuButtonTouchDown)
        {
            DrawPauseMenuTextureRegion(batch,0.9f,0.9f);
        }
        else
        {
            DrawPauseMenuTextureRegion(batch,1.0f,1.0f);
        }

        if(isReplayButtonTouchDown)
        {
            DrawPauseRestartTextureRegion(batch,0.9f,0.9f);
        }
        else
        {
            DrawPauseRestartTextureRegion(batch,1.0f,1.0f);
        }
        if(isNextButtonTouchDown)
        {
            DrawPauseResumeTextureRegion(batch,0.9f,0.9f);
        }
        else
        {
            DrawPauseResumeTextureRegion(batch,1.0f,1.0f);
        }
    }

    /**
     * Menu button, sized from 0.95 × its region width × scale and centred at (120, 210).
     */
    public void DrawPauseMenuTextureRegion(SpriteBatch batch,float scaleX,float scaleY)
    {
        //绘制菜单按钮
        if(pauseMenuTextureRegion != null)
        {
            currentMenuWidth = 0.95f * pauseMenuTextureRegion.getRegionWidth() * scaleX;
            currentMenuHeight = 0.95f * pauseMenuTextureRegion.getRegionWidth() * scaleY;
            currentCenterMenuX = 120;
            currentCenterMenuY = 210;
            batch.draw(pauseMenuTextureRegion,currentCenterMenuX - currentMenuWidth/2,currentCenterMenuY - currentMenuHeight/2,currentMenuWidth,currentMenuHeight);
        }

    }

    /**
     * Restart button, with the same sizing as menu, centred at (360, 207).
     */
    public void DrawPauseRestartTextureRegion(SpriteBatch batch,float scaleX,float scaleY)
    {
        //绘制重新开始按钮
        if(pauseRestartTextureRegion != null)
        {
            currentMenuWidth = 0.95f * pauseRestartTextureRegion.getRegionWidth() * scaleX;
            currentMenuHeight = 0.95f * pauseRestartTextureRegion.getRegionWidth() * scaleY;
            currentCenterMenuX = 360;
            currentCenterMenuY = 207;
            batch.draw(pauseRestartTextureRegion,currentCenterMenuX - currentMenuWidth/2,currentCenterMenuY - currentMenuHeight/2,currentMenuWidth,currentMenuHeight);
        }
    }

    /**
     * Draws pauseNextTextureRegion at 1.1 × its region width × scale, centred at (240, 145).
     */
    public void DrawPauseResumeTextureRegion(SpriteBatch batch,float scaleX,float scaleY)
    {
        //绘制下一关按钮
        if(pauseNextTextureRegion != null)
        {
            currentMenuWidth = 1.1f * pauseNextTextureRegion.getRegionWidth() * scaleX;
            currentMenuHeight = 1.1f * pauseNextTextureRegion.getRegionWidth() * scaleY;
            currentCenterMenuX = 240;
            currentCenterMenuY = 145;
            batch.draw(pauseNextTextureRegion,currentCenterMenuX - currentMenuWidth/2,currentCenterMenuY - currentMenuHeight/2,currentMenuWidth,currentMenuHeight);
        }
    }

    /**
     * Plays the new-record sound through ShootBubbleSound.PlaySound only if the asset manager
     * reports it loaded; otherwise it does nothing.
     */
    public void PlayNewRecordSound()
    {
        if((ShootBubbleGame.loadingScreen == null)
                || (ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
                || (!ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.new_record_down)))
        {
            return;
        }

        ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.new_record_down,Sound.class));
    }

    /**
     * The three star sounds use PlaySoundAtOnce instead, with the same loaded check before
     * playing.
     */
    public void PlayStarFirstSound()
    {
        if((ShootBubbleGame.loadingScreen == null)
                || (ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
                || (!ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.complete_star_first)))
        {
            return;
        }

        ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.complete_star_first,Sound.class));
    }

    public void PlayStarSecondSound()
    {
        if((ShootBubbleGame.loadingScreen == null)
                || (ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
                || (!ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.complete_star_second)))
        {
            return;
        }

        ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.complete_star_second,Sound.class));
    }

    public void PlayStarThirdSound()
    {
        if((ShootBubbleGame.loadingScreen == null)
                || (ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
                || (!ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.complete_star_third)))
        {
            return;
        }

        ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.complete_star_third,Sound.class));
    }
}
