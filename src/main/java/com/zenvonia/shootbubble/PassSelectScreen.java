/*
 * Shows the level-select page for one of six scene styles: four side-by-side pages of 16 level
 * bubbles each, laid out in a 480x800 world. The player swipes between pages and taps a bubble to
 * start a level, with a back button, a star counter and page dots around them. SetSceneIndex must
 * come before LoadTexture, because LoadTexture hands every page the bubble textures of that scene.
 * render branches on gameStatus: 5 fades in from black, 18 runs a one-bubble guide overlay with
 * actors borrowed from the model-select screen, and 0 is normal play. Touch callbacks only set
 * flags and target positions, which the next render consumes: DrawSlide animates the pages, and
 * UpdateGameLogic starts a level or leaves. Unlock limits, star totals and the guide flag come
 * from SharedPreferenceObject, and other screens are reached through ShootBubbleGame's static
 * fields.
 */
package com.zenvonia.shootbubble;

import android.graphics.PointF;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.objects.PassScreenSlide;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.string.TextureName;
import com.zenvonia.shootbubble.widgets.HandActor;
import com.zenvonia.shootbubble.widgets.MaskGrayActor;
import com.zenvonia.shootbubble.widgets.NinePatchNoneActor;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Extends InputAdapter so the screen itself receives touch and key events; callbacks it does not
 * override keep InputAdapter's default of reporting the event as unhandled.
 */
public class PassSelectScreen extends InputAdapter implements Screen {

    /**
     * Kept for setScreen when leaving for scene select or the loading screen.
     */
    private Game game;
    /**
     * 0 runs page logic, 5 plays the fade-in, 18 runs the guide; any other value makes render only
     * clear the screen and the touch handlers do nothing. Set from outside through SetGameStatus.
     */
    private int gameStatus;

    //游戏背景
    private TextureRegion backgroundTextureRegion;
    //游戏标题
    private TextureRegion titleTextureRegion;
    //游戏返回按钮
    private TextureRegion backTextureRegion;
    //星星总数背景
    private TextureRegion starsCountBackgroundTextureRegion;
    //星星
    private TextureRegion starTextureRegion;
    //选择游戏关卡界面气泡
    private TextureRegion bubbleTextureRegion;
    //未完成选择游戏关卡界面气泡
    private TextureRegion grayBubbleTextureRegion;
    //点
    private TextureRegion dotTextureRegion;
    //黑色背景
    private TextureRegion blackTextureRegion;
    //锁
    private TextureRegion lockTextureRegion;
    //叶子
    private TextureRegion leafTextureRegion;

    private TextureRegion gobiLeafTextureRegion;
    private TextureRegion iceLeafTextureRegion;
    private TextureRegion other1LeafTextureRegion;
    private TextureRegion other2LeafTextureRegion;

    private TextureRegion crystalLefTextureRegion;

    private TextureRegion titleGobiTextureRegion;
    private TextureRegion titleIceTextureRegion;
    private TextureRegion titleOther1TextureRegion;
    private TextureRegion titleOther2TextureRegion;

    private TextureRegion titleCrystalTextureRegion;

    private TextureRegion bubbleCrystalTextureRegion;
    private TextureRegion bubbleCrystalGrayTextureRegion;

    private TextureRegion bubbleIceTextureRegion;
    private TextureRegion bubbleIceGrayTextureRegion;
    private TextureRegion bubbleOther1TextureRegion;
    private TextureRegion bubbleOther1GrayTextureRegion;
    private TextureRegion bubbleOther2TextureRegion;
    private TextureRegion bubbleOther2GrayTextureRegion;
    private TextureRegion bubbleGobiTextureRegion;
    private TextureRegion bubbleGobiGrayTextureRegion;
    private TextureRegion blackEffectTextureRegion;

    private SpriteBatch spriteBatch;
    private Camera camera;

    //游戏运行过程中的时间
    private long usedTime;
    //当前触点对应点的位置
    private Vector3 touchPoint;

    //解析数字的类
    private NumberClass numbeClass = new NumberClass();
    /**
     * Digit list handed with letter to numbeClass.SetIntegerToLetterMap; it runs 0,9,8,...,3,1,2
     * rather than ascending, and the ten letter slots are filled from the score-font strip in
     * CreateIntegerToLetterMap.
     */
    int[] number = {0,9,8,7,6,5,4,3,1,2};
    Letter[] letter = {new Letter(),new Letter(),new Letter(),new Letter(),new Letter(),
            new Letter(),new Letter(),new Letter(),new Letter(),new Letter(),
    };
    private TextureRegion scoresTextureRegion;

    //解析关卡的数字
    private NumberClass passIndexNumberClass = new NumberClass();
    /**
     * Ascending digit list handed with indexLetter to passIndexNumberClass, whose glyphs are cut
     * from the victory-font strip.
     */
    int[] passNumber = {0,1,2,3,4,5,6,7,8,9};
    Letter[] indexLetter = {new Letter(),new Letter(),new Letter(),new Letter(),new Letter(),new Letter(),
            new Letter(),new Letter(),new Letter(),new Letter(),
    };
    private TextureRegion indexTextureRegion;

    //标志是否已经完毕
    private boolean hasShowComplete;

    //开始滑动
    private boolean beginSlide;

    //关卡滑动界面的页数
    private final int PASS_SCREEN_SLIDE_COUNT = 4;
    //关卡的滑动界面

    private PassScreenSlide[] passScreenSlide;

    /**
     * Set by a tap (a release within clickedOffset of the press, with no drag past it) in the
     * slide area; UpdateGameLogic consumes it on the next frame and clears it whether or not a
     * level starts.
     */
    private boolean isPassClicked;
    /**
     * True from a press inside slideRectangle until the release; while set, drags move the pages
     * and the release decides between a page change and a tap.
     */
    private boolean isTouchInSlideRectangle;
    //当前手指按在的位置
    private PointF touchDownPoint;
    //返回键是否按在上面
    private boolean isBackTouchDown;
    /**
     * Set when a press that began on the back button is released without being dragged off it, so
     * the switch to scene select happens in the next render through UpdateGameLogic rather than
     * inside the input callback.
     */
    private boolean isBackTouchUp;
    //是否已经产生滑动
    private boolean isHasSlide;
    //返回按钮矩形
    private Rectangle backRectangle;
    /**
     * Covers y 0–680 below the top bar; backRectangle lies above it, so a press can hit at most
     * one of the two.
     */
    private Rectangle slideRectangle;
    /**
     * Target x of the current page, refreshed by DrawSlide on each animation frame.
     */
    private float beginPositionX;
    //判定为滑动的距离，也是回弹时每帧移动的距离
    private final float clickedOffset = 20f;
    //当前的索引
    private int currentSelectPassIndex = 0;

    //关卡的风格
    private int sceneIndex;
    //渐变中每个alpha值的时长（毫秒）
    private final int SHOW_TIME = 20;
    //进入界面渐变的alpha值
    private final float[] alpha = {1.0f,0.95f,0.90f,0.85f,0.80f,0.75f,0.70f,0.65f,0.60f,
            0.55f,0.50f,0.45f,0.40f,0.35f,0.30f,0.25f,0.20f,0.15f,0.10f,0.05f,0.0f
    };

    /**
     * Last cross-fade value worked out during a drag.
     */
    private float currentAlpha;

    /**
     * Area that the guide's mask and nine-patch frame are fitted to each frame; the hand is drawn
     * at (46,520), just below its bottom edge at y=545.
     */
    private Rectangle maskRect = new Rectangle(10,545,112,132);

    /**
     * The batch, camera and hit rectangles are set up before Init builds the pages. No texture is
     * loaded here; LoadTexture has to run later, after SetSceneIndex.
     */
    public PassSelectScreen(Game game, SpriteBatch spriteBatch, OrthographicCamera camera) {
        CreateSpriteBatchAndCamera(spriteBatch, camera);
        LoadCurrentSceneRectangle();
        Init(game);
    }

    /**
     * Returns to page 0 and rebuilds all four pages, so bubble textures given to earlier pages are
     * lost until LoadTexture or InitPassSlide runs again. hasShowComplete starts true so presses
     * are accepted at once.
     */
    public void Init(Game game) {
        currentSelectPassIndex = 0;
        this.game = game;
        this.usedTime = 0;
        touchPoint = new Vector3();
        hasShowComplete = true;
        beginSlide = false;
        isPassClicked = false;
        isHasSlide = false;
        touchDownPoint = new PointF();

        InitPauseScreenSlideAlpha();
    }

    /**
     * Values 0–5 pick the textures, the star total and the unlock limit; any other value leaves
     * the unlock limit at -1, so no level can start, and draws no title or leaf.
     */
    public void SetSceneIndex(int sceneIndex) {
        this.sceneIndex = sceneIndex;
    }

    /**
     * If either argument is null, both are replaced by a new 480x800 camera centred at (240,400),
     * so world x runs 0–480 and y 0–800 from the bottom-left; every hard-coded position in this
     * class uses those units.
     */
    public void CreateSpriteBatchAndCamera(SpriteBatch spriteBatch, OrthographicCamera camera) {
        if (spriteBatch == null || camera == null) {
            camera = new OrthographicCamera(480f, 800f);
            camera.position.set(240f,400f,0);
            camera.update();
            spriteBatch = new SpriteBatch();
            spriteBatch.setProjectionMatrix(camera.combined);
            this.spriteBatch = spriteBatch;
            this.camera = camera;
        }else {
            this.spriteBatch = spriteBatch;
            this.camera = camera;
        }
    }

    /**
     * Regions are read only from atlases that the loading screen's AssetManager reports as loaded.
     * A missing atlas, or an exception inside the try, leaves the affected fields null, and the
     * draw methods skip null regions; findRegion itself returns null for an unknown name. The two
     * trailing calls use the regions just fetched, so they must stay after the lookups.
     */
    public void LoadTexture() {
        if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
                ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.SCENE,TextureAtlas.class)) {
            TextureAtlas textureAtlas = ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.SCENE,TextureAtlas.class);
            if (textureAtlas != null) {
                try {
                    backgroundTextureRegion = textureAtlas.findRegion(TextureName.SCENE_SELECT_BACKGROUND);
                }catch (Exception e) {
                }
            }
        }

        if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
                ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.PASS,TextureAtlas.class)) {
            TextureAtlas textureAtlas = ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.PASS,TextureAtlas.class);
            if (textureAtlas != null) {
                try {
                    bubbleTextureRegion = textureAtlas.findRegion(TextureName.PASS_SELECT_BUBBLE);
                    backTextureRegion = textureAtlas.findRegion(TextureName.PASS_SELECT_BACK);
                    titleCrystalTextureRegion = textureAtlas.findRegion("passSelectCrystal");
                    starsCountBackgroundTextureRegion = textureAtlas.findRegion("starsCountBackground");
                    bubbleGobiTextureRegion = textureAtlas.findRegion("passSelectBubbleGobi");
                    bubbleCrystalTextureRegion = textureAtlas.findRegion("passSelectBubbleCrystal");
                    bubbleIceTextureRegion = textureAtlas.findRegion("passSelectBubbleIce");
                    bubbleOther1TextureRegion = textureAtlas.findRegion("passSelectBubbleOther1");
                    bubbleOther2TextureRegion = textureAtlas.findRegion("passSelectBubbleOther2");
                    starTextureRegion = textureAtlas.findRegion(TextureName.PASS_SELECT_STAR);
                    bubbleGobiGrayTextureRegion = textureAtlas.findRegion("passSelectGrayBubbleGobi");
                    dotTextureRegion = textureAtlas.findRegion(TextureName.PASS_SELECT_DOT);
                    titleTextureRegion = textureAtlas.findRegion(TextureName.PASS_SELECT_TITLE);
                    titleGobiTextureRegion = textureAtlas.findRegion("passSelectGobi");
                    titleIceTextureRegion = textureAtlas.findRegion("passSelectIce");
                    titleOther1TextureRegion = textureAtlas.findRegion("passSelectOther1");
                    titleOther2TextureRegion = textureAtlas.findRegion("passSelectOther2");
                    blackTextureRegion = textureAtlas.findRegion(TextureName.HELP_SHADER);
                    leafTextureRegion = textureAtlas.findRegion("passLeaf");
                    gobiLeafTextureRegion = textureAtlas.findRegion("passGobi");
                    iceLeafTextureRegion = textureAtlas.findRegion("passIce");
                    other1LeafTextureRegion = textureAtlas.findRegion("passOther1");
                    other2LeafTextureRegion = textureAtlas.findRegion("passOther2");
                    crystalLefTextureRegion = textureAtlas.findRegion("passCrystal");
                    bubbleCrystalGrayTextureRegion = textureAtlas.findRegion("passSelectGrayBubbleCrystal");
                    bubbleIceGrayTextureRegion = textureAtlas.findRegion("passSelectGrayBubbleIce");
                    bubbleOther1GrayTextureRegion = textureAtlas.findRegion("passSelectGrayBubbleOther1");
                    bubbleOther2GrayTextureRegion = textureAtlas.findRegion("passSelectGrayBubbleOther2");
                    grayBubbleTextureRegion = textureAtlas.findRegion(TextureName.PASS_SELECT_GRAY_BUBBLE);
                    lockTextureRegion = textureAtlas.findRegion(TextureName.SCENE_SELECT_LOCK);
                    scoresTextureRegion = textureAtlas.findRegion("scoresFont");
                    indexTextureRegion = textureAtlas.findRegion("victoryFont");
                    // Separator glyph taken from the first 16x27 pixels of the score-font strip;
                    // the digit glyphs cut in CreateIntegerToLetterMap start at x=16, right after
                    // it.
                    semicolonTextureRegion = new TextureRegion(scoresTextureRegion,0,0,16,27);
                }catch (Exception e) {
                }
            }
        }

        InitPassSlide();
        CreateIntegerToLetterMap();
    }

    /**
     * Each scene has its own normal and gray bubble pair, given alike to all four pages together
     * with the shared lock and star regions; an index outside 0–5 leaves the pages untouched.
     * Needs the pages built by Init.
     */
    public void InitPassSlide() {
        if (sceneIndex == 0) {
            passScreenSlide[0].SetBubbleTextureRegion(bubbleTextureRegion,grayBubbleTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[1].SetBubbleTextureRegion(bubbleTextureRegion,grayBubbleTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[2].SetBubbleTextureRegion(bubbleTextureRegion,grayBubbleTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[3].SetBubbleTextureRegion(bubbleTextureRegion,grayBubbleTextureRegion,lockTextureRegion,starTextureRegion);
        }else if (sceneIndex == 1) {
            passScreenSlide[0].SetBubbleTextureRegion(bubbleCrystalTextureRegion,bubbleCrystalGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[1].SetBubbleTextureRegion(bubbleCrystalTextureRegion,bubbleCrystalGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[2].SetBubbleTextureRegion(bubbleCrystalTextureRegion,bubbleCrystalGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[3].SetBubbleTextureRegion(bubbleCrystalTextureRegion,bubbleCrystalGrayTextureRegion,lockTextureRegion,starTextureRegion);
        }else if (sceneIndex == 2) {
            passScreenSlide[0].SetBubbleTextureRegion(bubbleGobiTextureRegion,bubbleGobiGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[1].SetBubbleTextureRegion(bubbleGobiTextureRegion,bubbleGobiGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[2].SetBubbleTextureRegion(bubbleGobiTextureRegion,bubbleGobiGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[3].SetBubbleTextureRegion(bubbleGobiTextureRegion,bubbleGobiGrayTextureRegion,lockTextureRegion,starTextureRegion);
        }else if (sceneIndex == 3) {
            passScreenSlide[0].SetBubbleTextureRegion(bubbleIceTextureRegion,bubbleIceGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[1].SetBubbleTextureRegion(bubbleIceTextureRegion,bubbleIceGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[2].SetBubbleTextureRegion(bubbleIceTextureRegion,bubbleIceGrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[3].SetBubbleTextureRegion(bubbleIceTextureRegion,bubbleIceGrayTextureRegion,lockTextureRegion,starTextureRegion);
        }else if (sceneIndex == 4) {
            passScreenSlide[0].SetBubbleTextureRegion(bubbleOther1TextureRegion,bubbleOther1GrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[1].SetBubbleTextureRegion(bubbleOther1TextureRegion,bubbleOther1GrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[2].SetBubbleTextureRegion(bubbleOther1TextureRegion,bubbleOther1GrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[3].SetBubbleTextureRegion(bubbleOther1TextureRegion,bubbleOther1GrayTextureRegion,lockTextureRegion,starTextureRegion);
        }else if (sceneIndex == 5) {
            passScreenSlide[0].SetBubbleTextureRegion(bubbleOther2TextureRegion,bubbleOther2GrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[1].SetBubbleTextureRegion(bubbleOther2TextureRegion,bubbleOther2GrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[2].SetBubbleTextureRegion(bubbleOther2TextureRegion,bubbleOther2GrayTextureRegion,lockTextureRegion,starTextureRegion);
            passScreenSlide[3].SetBubbleTextureRegion(bubbleOther2TextureRegion,bubbleOther2GrayTextureRegion,lockTextureRegion,starTextureRegion);
        }
    }

    /**
     * Builds four 480x800 pages side by side at x 0, 480, 960 and 1440, each given its page
     * number, then leaves only the current page visible.
     */
    public void InitPauseScreenSlideAlpha() {
        passScreenSlide = new PassScreenSlide[PASS_SCREEN_SLIDE_COUNT];
        passScreenSlide[0] = new PassScreenSlide(0,0,480f,800f,0);
        passScreenSlide[1] = new PassScreenSlide(480f,0,480f,800f,1);
        passScreenSlide[2] = new PassScreenSlide(960f,0,480f,800f,2);
        passScreenSlide[3] = new PassScreenSlide(1440f,0,480f,800f,3);
        ReSetPassAlpha(currentSelectPassIndex);
    }

    /**
     * Makes page passIndex fully opaque and every other page transparent; an index outside 0–3
     * makes all four transparent.
     */
    public void ReSetPassAlpha(int passIndex) {
        if (passIndex == 0) {
            passScreenSlide[0].SetAlpha(1.0f);
            passScreenSlide[1].SetAlpha(0.0f);
            passScreenSlide[2].SetAlpha(0.0f);
            passScreenSlide[3].SetAlpha(0.0f);
        }else if (passIndex == passScreenSlide.length - 1) {
            passScreenSlide[0].SetAlpha(0.0f);
            passScreenSlide[1].SetAlpha(0.0f);
            passScreenSlide[2].SetAlpha(0.0f);
            passScreenSlide[3].SetAlpha(1.0f);
        }else {
            for (int i = 0;i < passScreenSlide.length;i++) {
                if (passIndex == i) {
                    passScreenSlide[i].SetAlpha(1.0f);
                }else {
                    passScreenSlide[i].SetAlpha(0.0f);
                }
            }
        }
    }

    /**
     * Passes each page an x that puts page passIndex at 0 and the others 480 apart, e.g. 2 gives
     * -960, -480, 0, 480, then matches the alphas. currentSelectPassIndex is not changed here; an
     * index outside 0–3 skips the placement but still runs ReSetPassAlpha.
     */
    public void ReSetSelectPassIndex(int passIndex) {
        if (passIndex == 0) {
            if (passScreenSlide != null && passScreenSlide.length >= 4) {
                passScreenSlide[0].SetParameter(0,0.0f);
                passScreenSlide[1].SetParameter(480f,0.0f);
                passScreenSlide[2].SetParameter(960f,0.0f);
                passScreenSlide[3].SetParameter(1440f,0.0f);
            }
        }else if (passIndex == 1) {
            if (passScreenSlide != null && passScreenSlide.length >= 4) {
                passScreenSlide[0].SetParameter(-480f,0.0f);
                passScreenSlide[1].SetParameter(0,0.0f);
                passScreenSlide[2].SetParameter(480f,0.0f);
                passScreenSlide[3].SetParameter(960f,0.0f);
            }
        }else if (passIndex == 2) {
            if (passScreenSlide != null && passScreenSlide.length >= 4) {
                passScreenSlide[0].SetParameter(-960f,0.0f);
                passScreenSlide[1].SetParameter(-480f,0.0f);
                passScreenSlide[2].SetParameter(0,0.0f);
                passScreenSlide[3].SetParameter(480f,0.0f);
            }
        }else if (passIndex == 3) {
            if (passScreenSlide != null && passScreenSlide.length >= 4) {
                passScreenSlide[0].SetParameter(-1440f,0.0f);
                passScreenSlide[1].SetParameter(-960f,0.0f);
                passScreenSlide[2].SetParameter(-480f,0.0f);
                passScreenSlide[3].SetParameter(0,0.0f);
            }
        }
        ReSetPassAlpha(passIndex);
    }

    /**
     * Cuts digit glyphs from the two font strips into the Letter slots and registers them, each
     * strip skipped when its region failed to load. The score glyphs sit in one 26-pixel row, each
     * starting where the previous ends: 16+22=38, 38+21=59, and so on. The page-number glyphs are
     * 56 high and also take their strip x as the Letter position.
     */
    public void CreateIntegerToLetterMap() {
        if (numbeClass != null && scoresTextureRegion != null) {
            letter[0].setParameters(0,0,22,26,new TextureRegion(scoresTextureRegion,16,0,22,26));
            letter[1].setParameters(0,0,21,26,new TextureRegion(scoresTextureRegion,38,0,21,26));
            letter[2].setParameters(0,0,21,26,new TextureRegion(scoresTextureRegion,59,0,21,26));
            letter[3].setParameters(0,0,21,26,new TextureRegion(scoresTextureRegion,80,0,21,26));
            letter[4].setParameters(0,0,21,26,new TextureRegion(scoresTextureRegion,101,0,21,26));
            letter[5].setParameters(0,0,20,26,new TextureRegion(scoresTextureRegion,122,0,20,26));
            letter[6].setParameters(0,0,23,26,new TextureRegion(scoresTextureRegion,142,0,23,26));
            letter[7].setParameters(0,0,21,26,new TextureRegion(scoresTextureRegion,165,0,21,26));
            letter[8].setParameters(0,0,13,26,new TextureRegion(scoresTextureRegion,186,0,13,26));
            letter[9].setParameters(0,0,21,25,new TextureRegion(scoresTextureRegion,199,0,21,25));
            numbeClass.SetIntegerToLetterMap(number, letter);
        }

        if (passIndexNumberClass != null && indexTextureRegion != null) {
            indexLetter[0].setParameters(0,0,50,56,new TextureRegion(indexTextureRegion,0,0,50,56));
            indexLetter[1].setParameters(51,0,30,56,new TextureRegion(indexTextureRegion,51,0,30,56));
            indexLetter[2].setParameters(81,0,46,56,new TextureRegion(indexTextureRegion,81,0,46,56));
            indexLetter[3].setParameters(126,0,45,56,new TextureRegion(indexTextureRegion,126,0,45,56));
            indexLetter[4].setParameters(171,0,51,56,new TextureRegion(indexTextureRegion,171,0,51,56));
            indexLetter[5].setParameters(222,0,46,56,new TextureRegion(indexTextureRegion,222,0,46,56));
            indexLetter[6].setParameters(268,0,45,56,new TextureRegion(indexTextureRegion,268,0,45,56));
            indexLetter[7].setParameters(314,0,47,56,new TextureRegion(indexTextureRegion,314,0,47,56));
            indexLetter[8].setParameters(361,0,47,56,new TextureRegion(indexTextureRegion,361,0,47,56));
            indexLetter[9].setParameters(408,0,46,56,new TextureRegion(indexTextureRegion,408,0,46,56));
            passIndexNumberClass.SetIntegerToLetterMap(passNumber, indexLetter);
        }
    }

    /**
     * Stores the current page and passes page i the value i*16 (0, 16, 32, 48), the same
     * 16-per-page step that GoToLoadingToGameScreen uses to build level numbers.
     */
    public void UpdateNumber(int passIndex) {
        currentSelectPassIndex = passIndex;
        if (passScreenSlide != null && passScreenSlide.length >= 4) {
            passScreenSlide[0].SetBeginIndex(0);
            passScreenSlide[1].SetBeginIndex(16);
            passScreenSlide[2].SetBeginIndex(32);
            passScreenSlide[3].SetBeginIndex(48);
        }
    }

    /**
     * The back button spans x 24–101 and y 700–781 in world units.
     */
    public void LoadCurrentSceneRectangle() {
        backRectangle = new Rectangle(24f,700f,77,81);
        slideRectangle = new Rectangle(0f,0f,480f,680f);
    }

    /**
     * Runs once per frame in status 0, acting on the flags left by the touch callbacks. A tap
     * starts a level only when a bubble is selected and its one-based number, page*16 + bubble +
     * 1, is within the scene's unlock limit. For example, page 1 with bubble 3 gives 20, which
     * needs the limit to be 20 or more.
     */
    public void UpdateGameLogic() {
        int maxPass = -1;
        if (isPassClicked) {
            if (sceneIndex == 0) {
                maxPass = SharedPreferenceObject.firstCanUseIndex;
            }else if (sceneIndex == 1) {
                maxPass = SharedPreferenceObject.secondCanUseIndex;
            }else if (sceneIndex == 2) {
                maxPass = SharedPreferenceObject.thirdCanUseIndex;
            }else if (sceneIndex == 3) {
                maxPass = SharedPreferenceObject.fouthCanUseIndex;
            }else if (sceneIndex == 4) {
                maxPass = SharedPreferenceObject.fifthCanUseIndex;
            }else if (sceneIndex == 5) {
                maxPass = SharedPreferenceObject.sixCanUseIndex;
            }
            if (passScreenSlide != null && currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
                // The selection is -1 when the tap missed every bubble or a drag past
                // clickedOffset cancelled it.
                if (passScreenSlide[currentSelectPassIndex].GetCurrentTouchDownIndex() != -1) {
                    if (currentSelectPassIndex * 16 +
                            passScreenSlide[currentSelectPassIndex].GetCurrentTouchDownIndex() + 1 <=
                            maxPass) {
                        // Launched before the selection is reset, because GoToLoadingToGameScreen
                        // reads the selected bubble to build the level number.
                        GoToLoadingToGameScreen();
                        passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(-1);
                    }
                }
            }
            // Cleared even when the level is locked, so each tap is handled once.
            isPassClicked = false;
            isBackTouchDown = false;
            isBackTouchUp = false;
            isHasSlide = false;
        }

        // Runs after the click block, which has already cleared isBackTouchUp when a tap was
        // pending on the same frame.
        if (isBackTouchUp) {
            ReturnToSceneSelectScreen();
            isBackTouchUp = false;
        }
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0,0,0,0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Registered again on every frame, so this screen receives input whenever it renders; BACK
        // is caught so that keyDown sees it instead of the system.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        // Every draw helper assumes the batch is between begin and end; if UpdateGameLogic
        // switches screens mid-frame, end still runs below.
        spriteBatch.begin();
        switch (gameStatus) {
            case 0:
                UpdateGameLogic();
                DrawGameRunningScene();
                break;
            case 18:
                drawGameGuideScene(delta);
                break;
            case 5:
                DrawGameReadyScene(delta);
                break;
        }
        spriteBatch.end();
    }

    /**
     * usedTime counts milliseconds, and each 20 ms (SHOW_TIME) moves one step through the 21-value
     * alpha table, so the black overlay goes from opaque to clear in about 420 ms; 130 ms gives
     * step 6 and alpha 0.70. Once past the table, the timer resets and the status moves to 18 if
     * the guide is unfinished, starting the hand's fade action, or else to 0.
     */
    public void DrawGameReadyScene(float deltaTime) {
        boolean hasCompletedGuide = SharedPreferenceObject.hasCompletedGuide;

        // The compound assignment narrows the float sum back to long, so the fraction of a
        // millisecond is dropped each frame.
        usedTime += (deltaTime * 1000);
        int index = (int)(usedTime / SHOW_TIME);
        if (index >= 0 && index < alpha.length) {
            DrawGameRunningScene();

            if (!hasCompletedGuide) {
                drawMask(deltaTime,0.45f);
                drawNinePatchActor(deltaTime,0.45f);

                drawHand(deltaTime,1.0f);
            }
            DrawBlackTextureRegion(alpha[index]);
        }else {
            usedTime = 0;
            DrawGameRunningScene();

            if (!hasCompletedGuide) {
                drawMask(deltaTime,0.45f);
                drawNinePatchActor(deltaTime,0.45f);

                drawHand(deltaTime,1.0f);
                gameStatus = 18;
                ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
                if (modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
                    HandActor handActor = modelSelectScreen.getHandActor();
                    handActor.addFadeAction();
                }
            }else {
                gameStatus = 0;
            }
            DrawBlackTextureRegion(0.0f);
        }
    }

    /**
     * Clamps alpha to 0–1, draws the black region over the whole screen at that opacity, then
     * restores white so later draws are not faded.
     */
    public void DrawBlackTextureRegion(float alpha) {
        if (alpha <= 0) {
            alpha = 0;
        }
        if (alpha >= 1.0f) {
            alpha = 1.0f;
        }
        if (blackTextureRegion != null) {
            spriteBatch.setColor(1.0f,1.0f,1.0f,alpha);
            spriteBatch.draw(blackTextureRegion,0,0,480f,800f);
            spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
        }
    }

    /**
     * Draws the region full screen only when it is non-null.
     */
    public void DrawBlackEffectTextureRegion() {
        if (blackEffectTextureRegion != null) {
            spriteBatch.draw(blackEffectTextureRegion,0,0,480f,800f);
        }
    }


    /**
     * Fixed layering: background first, then the top bar and star counter, then the pages, and the
     * scene's leaf overlay last so it covers them. DrawSlide runs before DrawPassScreenSlide so
     * the pages are drawn at this frame's positions.
     */
    public void DrawGameRunningScene() {
        DrawingBackground();
        DrawingTitle();
        DrawingBackTextureRegion();
        DrawingStarsCountBackground();
        DrawingStars();
        DrawSlide();
        DrawDot();
        DrawPassScreenSlide();
        DrawLeaf();
    }

    /**
     * Guide frame: the normal scene with the mask, frame and hand on top; the black overlay at 0
     * adds nothing.
     */
    public void drawGameGuideScene(float deltaTime) {
        DrawGameRunningScene();
        drawMask(deltaTime,0.45f);
        drawNinePatchActor(deltaTime,0.45f);
        drawHand(deltaTime,1.0f);
        DrawBlackTextureRegion(0.0f);
    }

    /**
     * Borrows the mask actor from the model-select screen, fits it to maskRect, advances its
     * actions and draws it at parent alpha 0.45; nothing is drawn when that screen or actor is
     * absent.
     */
    public void drawMask(float deltaTime,float alpha) {
        ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
        if (modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
            MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
            maskActor.setRectangle(maskRect);
            maskActor.act(deltaTime);
            maskActor.draw(spriteBatch,0.45f);
        }
    }

    /**
     * Position and size are set from maskRect after act, so any movement its actions apply is
     * overwritten before drawing.
     */
    public void drawNinePatchActor(float deltaTime,float alpha) {
        ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
        if (modelSelectScreen != null && modelSelectScreen.getNinePatchActor() != null) {
            NinePatchNoneActor actor = modelSelectScreen.getNinePatchActor();
            actor.act(deltaTime);
            actor.setPosition(maskRect.x,maskRect.y);
            actor.setSize(maskRect.width,maskRect.height);
            actor.draw(spriteBatch,0.45f);
        }
    }

    /**
     * Pinned at (46,520) with its rotation reset before act, so the action added by addFadeAction
     * when the guide starts can only change what it does beyond position and rotation.
     */
    public void drawHand(float deltaTime,float alpha) {
        ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
        if (modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
            HandActor handActor = modelSelectScreen.getHandActor();
            handActor.setPosition(46.0f,520.0f);
            handActor.setRotation(0);
            handActor.act(deltaTime);
            handActor.draw(spriteBatch,alpha);
        }
    }

    /**
     * Star-counter backdrop at (350,710), stretched to 1.1 times its width.
     */
    public void DrawingStarsCountBackground() {
        if (starsCountBackgroundTextureRegion != null) {
            spriteBatch.draw(starsCountBackgroundTextureRegion,350f,710f,
                    starsCountBackgroundTextureRegion.getRegionWidth() * 1.1f,
                    starsCountBackgroundTextureRegion.getRegionHeight());
        }
    }

    /**
     * Centres the scene's title on x=240 at y=693; the half width uses integer division, so a
     * width of 301 gives x = 240 - 150 = 90.
     */
    public void DrawingTitle() {
        if (sceneIndex == 0) {
            if (titleTextureRegion != null) {
                spriteBatch.draw(titleTextureRegion,240f - titleTextureRegion.getRegionWidth() / 2,
                        693f,
                        titleTextureRegion.getRegionWidth(),titleTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 1) {
            if (titleCrystalTextureRegion != null) {
                spriteBatch.draw(titleCrystalTextureRegion,240f - titleCrystalTextureRegion.getRegionWidth() / 2,
                        693f,
                        titleCrystalTextureRegion.getRegionWidth(),titleCrystalTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 2) {
            if (titleGobiTextureRegion != null) {
                spriteBatch.draw(titleGobiTextureRegion,240f - titleGobiTextureRegion.getRegionWidth() / 2,693f,
                        titleGobiTextureRegion.getRegionWidth(),
                        titleGobiTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 3) {
            if (titleIceTextureRegion != null) {
                spriteBatch.draw(titleIceTextureRegion,240f - titleIceTextureRegion.getRegionWidth() / 2,693f,
                        titleIceTextureRegion.getRegionWidth(),
                        titleIceTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 4) {
            if (titleOther1TextureRegion != null) {
                spriteBatch.draw(titleOther1TextureRegion,240f - titleOther1TextureRegion.getRegionWidth() / 2,693f,
                        titleOther1TextureRegion.getRegionWidth(),
                        titleOther1TextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 5) {
            if (titleOther2TextureRegion != null) {
                spriteBatch.draw(titleOther2TextureRegion,240f - titleOther2TextureRegion.getRegionWidth() / 2,693f,
                        titleOther2TextureRegion.getRegionWidth(),
                        titleOther2TextureRegion.getRegionHeight());
            }
        }
    }

    /**
     * Drawn at native size from the origin.
     */
    public void DrawingBackground() {
        if (backgroundTextureRegion != null) {
            spriteBatch.draw(backgroundTextureRegion,0,0,backgroundTextureRegion.getRegionWidth(),backgroundTextureRegion.getRegionHeight());
        }
    }

    /**
     * While beginSlide is set, moves every page 20 units a frame toward its target x, choosing the
     * direction by comparing the current page's x with its target. A page that reaches or passes
     * its target is snapped onto it and ends the animation; the sound is tied to page 0 so it
     * plays once per snap. hasShowComplete stays false meanwhile, which makes the press handlers
     * skip bubble and back hit tests.
     */
    public void DrawSlide() {
        if (beginSlide) {
            hasShowComplete = false;
            // An out-of-range page returns early and leaves beginSlide set, so the next frame
            // tries again.
            if (currentSelectPassIndex < 0 || currentSelectPassIndex >= 4) {
                return;
            }
            beginPositionX = passScreenSlide[currentSelectPassIndex].GetBeginPositionX();
            // Example: after a swipe from page 0 to page 1 released 150 units left, page 1 sits at
            // x 330 with target 0, so the else branch steps left 20 a frame and snaps on the 17th.
            // A release with no movement has x equal to its target, takes the else branch, steps
            // once and snaps straight back, which still plays the page sound.
            if (passScreenSlide[currentSelectPassIndex].GetX() < beginPositionX) {
                // The current page gains 1/24 alpha per animation frame.
                passScreenSlide[currentSelectPassIndex].SetAlpha(passScreenSlide[currentSelectPassIndex].GetAlpha() + 0.041666668f);
                for (int i = 0; i < passScreenSlide.length; i++) {
                    passScreenSlide[i].SetX(passScreenSlide[i].GetX() + clickedOffset);
                    if (passScreenSlide[i].GetX() >= passScreenSlide[i].GetBeginPositionX()) {
                        passScreenSlide[i].SetX(passScreenSlide[i].GetBeginPositionX());
                        beginSlide = false;
                        hasShowComplete = true;
                        isHasSlide = false;
                        if (i == 0) {
                            PlayChangePageSound();
                        }
                    }
                }
            }else {
                passScreenSlide[currentSelectPassIndex].SetAlpha(passScreenSlide[currentSelectPassIndex].GetAlpha() + 0.041666668f);
                for (int i = 0; i < passScreenSlide.length; i++) {
                    passScreenSlide[i].SetX(passScreenSlide[i].GetX() - clickedOffset);
                    if (passScreenSlide[i].GetX() <= passScreenSlide[i].GetBeginPositionX()) {
                        passScreenSlide[i].SetX(passScreenSlide[i].GetBeginPositionX());
                        beginSlide = false;
                        hasShowComplete = true;
                        isHasSlide = false;
                        if (i == 0) {
                            PlayChangePageSound();
                        }
                    }
                }
            }

        }
    }

    /**
     * Makes the current page opaque and its direct neighbours transparent, leaving a page two away
     * as it is.
     */
    public void InitAlpha() {
        if (currentSelectPassIndex == 0) {
            if (passScreenSlide.length > 0) {
                passScreenSlide[0].SetAlpha(1.0f);
            }
            if (passScreenSlide.length > 1) {
                passScreenSlide[1].SetAlpha(0.0f);
            }
        }else if (currentSelectPassIndex == passScreenSlide.length - 1) {
            if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
                passScreenSlide[currentSelectPassIndex].SetAlpha(1.0f);
            }
            if (currentSelectPassIndex - 1 >= 0 && currentSelectPassIndex - 1 < passScreenSlide.length) {
                passScreenSlide[currentSelectPassIndex - 1].SetAlpha(0.0f);
            }
        }else {
            if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
                passScreenSlide[currentSelectPassIndex].SetAlpha(1.0f);
            }
            if (currentSelectPassIndex - 1 >= 0 && currentSelectPassIndex - 1 < passScreenSlide.length) {
                passScreenSlide[currentSelectPassIndex - 1].SetAlpha(0.0f);
            }
            if (currentSelectPassIndex + 1 >= 0 && currentSelectPassIndex + 1 < passScreenSlide.length) {
                passScreenSlide[currentSelectPassIndex + 1].SetAlpha(0.0f);
            }
        }
    }

    /**
     * Pressed state draws the button at 85% size, centred on backRectangle's centre (62.5, 740.5).
     */
    public void DrawingBackTextureRegion() {
        if (isBackTouchDown) {
            if (backTextureRegion != null && backRectangle != null) {
                float backTextureRegionWidth = backTextureRegion.getRegionWidth() * 0.85f;
                float backTextureRegionHeight = backTextureRegion.getRegionHeight() * 0.85f;
                float backTextureRegionX = backRectangle.x + backRectangle.width * 0.5f - backTextureRegionWidth / 2;
                float backTextureRegionY = backRectangle.y + backRectangle.height * 0.5f - backTextureRegionHeight / 2;
                spriteBatch.draw(backTextureRegion,backTextureRegionX,backTextureRegionY,backTextureRegionWidth,backTextureRegionHeight);
            }
        }else {
            if (backTextureRegion != null) {
                // Normal state draws at native size from the rectangle's corner.
                spriteBatch.draw(backTextureRegion,backRectangle.x,backRectangle.y,
                        backTextureRegion.getRegionWidth(),backTextureRegion.getRegionHeight());
            }
        }
    }

    //星星数之间的分隔符
    private TextureRegion semicolonTextureRegion;
    /**
     * Draws the separator at (394,722) squashed to 80% height. At 0.8 scale it then draws the
     * fixed number 192 left-aligned at x=408 and the scene's total stars right-aligned at x=356.
     */
    public void DrawingStars() {
            if (semicolonTextureRegion != null) {
                spriteBatch.draw(semicolonTextureRegion,394.0f,722.0f,semicolonTextureRegion.getRegionWidth(),semicolonTextureRegion.getRegionHeight() * 0.8f);
            }

            numbeClass.SetRGB(1.0f,1.0f,1.0f,1.0f);
            if (numbeClass != null) {
                numbeClass.SetScale(0.8f,0.8f);
                numbeClass.DrawWrapped(spriteBatch,192L,408.0f,722.0f,40,NumberClass.HAlignment.LEFT);
                numbeClass.ClearNumberArray();
                // An unknown scene index keeps the total at 0.
                int totalStars = 0;
                if (sceneIndex == 0) {
                    totalStars = SharedPreferenceObject.firstTotalStars;
                }else if (sceneIndex == 1) {
                    totalStars = SharedPreferenceObject.secondTotalStars;
                }else if (sceneIndex == 2) {
                    totalStars = SharedPreferenceObject.thirdTotalStars;
                }else if (sceneIndex == 3) {
                    totalStars = SharedPreferenceObject.fouthTotalStars;
                }else if (sceneIndex == 4) {
                    totalStars = SharedPreferenceObject.fifthTotalStars;
                }else if (sceneIndex == 5) {
                    totalStars = SharedPreferenceObject.sixTotalStars;
                }
                numbeClass.DrawWrapped(spriteBatch,totalStars,356.0f,722.0f,40,NumberClass.HAlignment.RIGHT);
                numbeClass.ClearNumberArray();
            }
    }


    /**
     * Four 14x14 dots 34 units apart at y=100, spanning x 184–300; dot i belongs to page i.
     * Static, so every instance shares the same array.
     */
    public static Rectangle[] dotRectangle = {new Rectangle(184f,100f,14f,14f),
            new Rectangle(218f,100f,14f,14f),
            new Rectangle(252f,100f,14f,14f),
            new Rectangle(286f,100f,14f,14f)
    };

    /**
     * The current page's dot is drawn untinted and the others at 60% brightness; white is restored
     * after each one so the next draw is not tinted.
     */
    public void DrawDot() {
        for (int i = 0;i < passScreenSlide.length;i++) {
            if (dotRectangle != null && dotTextureRegion != null && i < dotRectangle.length) {
                if (currentSelectPassIndex == i) {
                    spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
                    spriteBatch.draw(dotTextureRegion,dotRectangle[i].x,dotRectangle[i].y,dotRectangle[i].width,dotRectangle[i].height);
                    spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
                }else {
                    spriteBatch.setColor(0.6f,0.6f,0.6f,1.0f);
                    spriteBatch.draw(dotTextureRegion,dotRectangle[i].x,dotRectangle[i].y,dotRectangle[i].width,dotRectangle[i].height);
                    spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
                }
            }
        }
    }

    /**
     * Draws the current page first, then the previous and next pages when they exist; a page two
     * away from the current one is not drawn.
     */
    public void DrawPassScreenSlide() {
        if (passScreenSlide != null && currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
            passScreenSlide[currentSelectPassIndex].Draw(spriteBatch,passIndexNumberClass,sceneIndex);
        }
        if (passScreenSlide != null) {
            if (currentSelectPassIndex - 1 >= 0 && currentSelectPassIndex - 1 < passScreenSlide.length) {
                passScreenSlide[currentSelectPassIndex - 1].Draw(spriteBatch,passIndexNumberClass,sceneIndex);
            }
        }
        if (passScreenSlide != null) {
            if (currentSelectPassIndex + 1 >= 0 && currentSelectPassIndex + 1 < passScreenSlide.length) {
                passScreenSlide[currentSelectPassIndex + 1].Draw(spriteBatch,passIndexNumberClass,sceneIndex);
            }
        }
    }

    /**
     * Scene-specific overlay drawn at native size from the origin, over the pages.
     */
    public void DrawLeaf() {
        if (sceneIndex == 0) {
            if (leafTextureRegion != null) {
                spriteBatch.draw(leafTextureRegion,0,0,leafTextureRegion.getRegionWidth(),leafTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 1) {
            if (crystalLefTextureRegion != null) {
                spriteBatch.draw(crystalLefTextureRegion,0,0,crystalLefTextureRegion.getRegionWidth(),crystalLefTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 2) {
            if (gobiLeafTextureRegion != null) {
                spriteBatch.draw(gobiLeafTextureRegion,0,0,gobiLeafTextureRegion.getRegionWidth(),gobiLeafTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 3) {
            if (iceLeafTextureRegion != null) {
                spriteBatch.draw(iceLeafTextureRegion,0,0,iceLeafTextureRegion.getRegionWidth(),iceLeafTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 4) {
            if (other1LeafTextureRegion != null) {
                spriteBatch.draw(other1LeafTextureRegion,0,0,other1LeafTextureRegion.getRegionWidth(),other1LeafTextureRegion.getRegionHeight());
            }
        }else if (sceneIndex == 5) {
            if (other2LeafTextureRegion != null) {
                spriteBatch.draw(other2LeafTextureRegion,0,0,other2LeafTextureRegion.getRegionWidth(),other2LeafTextureRegion.getRegionHeight());
            }
        }
    }

    /**
     * Ignored entirely while ShootBubbleActivity.has_show is set. The press is unprojected into
     * 480x800 world coordinates, y up, in the reused touchPoint. Only statuses 0 and 18 react, so
     * presses during the fade-in do nothing. Always returns false.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (ShootBubbleActivity.has_show) {
            return false;
        }
        camera.unproject(touchPoint.set(x,y,0));
        switch (gameStatus) {
            case 0:
                UpdateGameRunningInTouchDown();
                break;
            case 18:
                updateGameGuideInTouchDown();
                break;
        }
        return false;
    }

    /**
     * In the guide, only the first bubble rectangle can be selected, and only once no page
     * animation is running.
     */
    public void updateGameGuideInTouchDown() {
        if (hasShowComplete) {
            touchDownPoint.x = touchPoint.x;
            touchDownPoint.y = touchPoint.y;

            if (OverlapTester.pointInRectangle(PassScreenSlide.singPassRectangle[0],touchPoint.x,touchPoint.y)) {
                if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
                    passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(0);
                }
            }
        }
    }

    /**
     * The back button is checked first. Otherwise the loop selects the first bubble rectangle
     * containing the press and stops; each earlier miss writes -1, so a press on no bubble leaves
     * the selection at -1.
     */
    public void UpdateGameRunningInTouchDown() {
        if (hasShowComplete) {
            if (OverlapTester.pointInRectangle(backRectangle,touchPoint.x,touchPoint.y)) {
                isBackTouchDown = true;
            }else {
                touchDownPoint.x = touchPoint.x;
                touchDownPoint.y = touchPoint.y;

                for (int i = 0;i < PassScreenSlide.singPassRectangle.length;i++) {
                    if (OverlapTester.pointInRectangle(PassScreenSlide.singPassRectangle[i],touchPoint.x,touchPoint.y)) {
                        if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
                            passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(i);
                            break;
                        }
                    }else {
                        if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
                            passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(-1);
                        }
                    }
                }
            }
        }
        // This check sits outside the hasShowComplete guard, so a press during the snap still arms
        // swiping, measured from the last recorded press point.
        if (OverlapTester.pointInRectangle(slideRectangle,touchPoint.x,touchPoint.y)) {
            isTouchInSlideRectangle = true;
        }
    }

    /**
     * Same coordinate conversion as touchDown, without the has_show check; status 0 drives
     * swiping, and 18 only tracks the guide bubble.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        camera.unproject(touchPoint.set(x,y,0));
        switch (gameStatus) {
            case 0:
                UpdateTouchDragged(touchPoint.x,touchPoint.y);
                break;
            case 18:
                updateGameGuideTouchDragged(touchPoint.x,touchPoint.y);
                break;
        }
        return false;
    }

    /**
     * Drops the guide selection once the finger leaves the first bubble; touchDownPoint just
     * follows the finger, since the guide never swipes.
     */
    public void updateGameGuideTouchDragged(float x,float y) {
        touchDownPoint.x = touchPoint.x;
        touchDownPoint.y = touchPoint.y;

        if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
            if (passScreenSlide[currentSelectPassIndex].GetCurrentTouchDownIndex() == 0) {
                if (!OverlapTester.pointInRectangle(PassScreenSlide.singPassRectangle[0],touchPoint.x,touchPoint.y)) {
                    passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(-1);
                }
            }
        }
    }

    /**
     * With dx = x - touchDownPoint.x, a drag past the first or last page moves the pages half the
     * finger distance and fades the current page by |dx|/960; dx -240 on the last page moves them
     * 120 left at alpha 0.75. Otherwise the pages follow the finger and the current page
     * cross-fades with its neighbour by |dx|/480, so dx -120 gives 0.75 and 0.25. Past
     * clickedOffset, the bubble selection is cancelled and isHasSlide stops the release from
     * counting as a tap.
     */
    public void UpdateTouchDragged(float x,float y) {
        if (isBackTouchDown) {
            if (!OverlapTester.pointInRectangle(backRectangle,touchPoint.x,touchPoint.y)) {
                isBackTouchDown = false;
            }
        }
        if (isTouchInSlideRectangle) {
            // Blocks new bubble and back hit tests until DrawSlide settles the pages after the
            // release.
            hasShowComplete = false;
            if (x - touchDownPoint.x < 0.0f) {
                //代表往左的滑动
                if (currentSelectPassIndex == passScreenSlide.length - 1) {
                    currentAlpha = 1.0f - (touchDownPoint.x - x) / 960f;
                    passScreenSlide[currentSelectPassIndex].SetAlpha(currentAlpha);

                    if (x - touchDownPoint.x < -clickedOffset) {
                        if (currentSelectPassIndex < passScreenSlide.length) {
                            passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(-1);
                            isHasSlide = true;
                        }
                    }
                    for (int i = 0; i < passScreenSlide.length; i++) {
                        // Each position is worked out from the target rather than from the
                        // previous x, so repeated drag events never add up.
                        passScreenSlide[i].SetX(passScreenSlide[i].GetBeginPositionX() + (x - touchDownPoint.x) / 2.0f);
                    }
                }else {
                    if (currentSelectPassIndex >= 0 && currentSelectPassIndex <= passScreenSlide.length - 1) {
                        if (currentSelectPassIndex + 1 >= 0 && currentSelectPassIndex + 1 <= passScreenSlide.length - 1) {
                            currentAlpha = (touchDownPoint.x - x) / 480f;
                            passScreenSlide[currentSelectPassIndex].SetAlpha(1.0f - currentAlpha);
                            passScreenSlide[currentSelectPassIndex + 1].SetAlpha(currentAlpha);
                        }
                    }

                    if (x - touchDownPoint.x < -clickedOffset) {
                        if (currentSelectPassIndex < passScreenSlide.length) {
                            passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(-1);
                            isHasSlide = true;
                        }
                    }
                    for (int i = 0; i < passScreenSlide.length; i++) {
                        passScreenSlide[i].SetX(passScreenSlide[i].GetBeginPositionX() + (x - touchDownPoint.x));
                    }
                }
            }else {
                if (currentSelectPassIndex == 0) {
                    float firstAlpha = 1.0f - (x - touchDownPoint.x) / 960f;
                    passScreenSlide[currentSelectPassIndex].SetAlpha(firstAlpha);

                    if (x - touchDownPoint.x > clickedOffset) {
                        if (currentSelectPassIndex < passScreenSlide.length) {
                            passScreenSlide[0].UpdateCurrentTouchDownIndex(-1);
                            isHasSlide = true;
                        }
                    }
                    for (int i = 0; i < passScreenSlide.length; i++) {
                        passScreenSlide[i].SetX(passScreenSlide[i].GetBeginPositionX() + (x - touchDownPoint.x) / 2.0f);
                    }
                }else {
                    if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
                        if (currentSelectPassIndex - 1 >= 0 && currentSelectPassIndex - 1 < passScreenSlide.length) {
                            currentAlpha = (x - touchDownPoint.x) / 480f;
                            passScreenSlide[currentSelectPassIndex].SetAlpha(1.0f - currentAlpha);
                            passScreenSlide[currentSelectPassIndex - 1].SetAlpha(currentAlpha);
                        }
                    }

                    if (x - touchDownPoint.x > clickedOffset) {
                        if (currentSelectPassIndex < passScreenSlide.length) {
                            passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(-1);
                            isHasSlide = true;
                        }
                    }
                    for (int i = 0; i < passScreenSlide.length; i++) {
                        passScreenSlide[i].SetX(passScreenSlide[i].GetBeginPositionX() + (x - touchDownPoint.x));
                    }
                }
            }
        }
    }

    /**
     * Same coordinate conversion as touchDown, without the has_show check; status 0 ends swipes
     * and taps, and 18 may start the guide level.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        camera.unproject(touchPoint.set(x,y,0));
        switch (gameStatus) {
            case 0:
                UpdateTouchUp(touchPoint.x,touchPoint.y);
                break;
            case 18:
                updateGameGuideTouchUp(touchPoint.x,touchPoint.y);
                break;
        }
        return false;
    }

    /**
     * Starts level page*16 + 1 when the guide bubble stays selected through the release and the
     * release lands on it. The completed guide is then recorded both in the static field and
     * through setHasCompletedGuide.
     */
    public void updateGameGuideTouchUp(float x,float y) {
        touchDownPoint.x = touchPoint.x;
        touchDownPoint.y = touchPoint.y;
        if (currentSelectPassIndex >= 0 && currentSelectPassIndex < passScreenSlide.length) {
            if (passScreenSlide[currentSelectPassIndex].GetCurrentTouchDownIndex() == 0) {
                if (OverlapTester.pointInRectangle(PassScreenSlide.singPassRectangle[0],touchPoint.x,touchPoint.y)) {
                    GoToLoadingToGameScreen();
                    passScreenSlide[currentSelectPassIndex].UpdateCurrentTouchDownIndex(-1);
                    SharedPreferenceObject.hasCompletedGuide = true;
                    SharedPreferenceObject.setHasCompletedGuide(true);
                }
            }
        }
    }

    /**
     * A back release needs only isBackTouchDown still set, since a drag off the button has already
     * cleared it. A release more than 20 units left of the press goes to the next page and one
     * more than 20 right goes to the previous, shifting every target by 480. At the end pages the
     * targets stay, and anything nearer counts as a tap. beginSlide is set in every case so
     * DrawSlide animates to the targets.
     */
    public void UpdateTouchUp(float x,float y) {
        if (isBackTouchDown) {
            isBackTouchDown = false;
            isBackTouchUp = true;
            PlayButtonSound();
        }
        if (isTouchInSlideRectangle) {
            if (x - touchDownPoint.x < -clickedOffset) {
                if (currentSelectPassIndex < PASS_SCREEN_SLIDE_COUNT - 1) {
                    currentSelectPassIndex += 1;
                    // Example: on page 0 the targets 0, 480, 960, 1440 become -480, 0, 480, 960.
                    for (int i = 0;i < passScreenSlide.length;i++) {
                        passScreenSlide[i].SetBeginPositionX(passScreenSlide[i].GetBeginPositionX() - 480f);
                    }
                }
            }else if (x - touchDownPoint.x > clickedOffset) {
                if (currentSelectPassIndex != 0) {
                    currentSelectPassIndex -= 1;
                    for (int i = 0;i < passScreenSlide.length;i++) {
                        passScreenSlide[i].SetBeginPositionX(passScreenSlide[i].GetBeginPositionX() + 480f);
                    }
                }
            }else {
                // Set even for a tap on no bubble; UpdateGameLogic then finds the selection at -1
                // and starts nothing.
                if (!isHasSlide) {
                    isPassClicked = true;
                    PlayButtonSound();
                }
            }
            beginSlide = true;
            isTouchInSlideRectangle = false;
        }
    }

    /**
     * Gives the scene-select screen status 5 before switching to it. The borrowed guide actors are
     * then restored to full opacity and their pending actions dropped, including the fade started
     * by the guide.
     */
    public void ReturnToSceneSelectScreen() {
        ShootBubbleGame.sceneSelectScreen.SetGameStatus(5);
        game.setScreen(ShootBubbleGame.sceneSelectScreen);

        ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
        if (modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
            HandActor handActor = modelSelectScreen.getHandActor();
            handActor.getColor().a = 1.0f;
            handActor.clearActions();
        }
        if (modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
            MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
            maskActor.getColor().a = 1.0f;
            maskActor.clearActions();
        }
    }

    /**
     * Level numbers are one-based: page 2 with bubble 5 gives 2*16 + 5 + 1 = 38. The loading
     * screen is configured and told to load before it becomes current; setScreen hides this
     * screen, and then the scene music stops.
     */
    public void GoToLoadingToGameScreen() {
        int passIndex = currentSelectPassIndex * 16 +
                passScreenSlide[currentSelectPassIndex].GetCurrentTouchDownIndex() + 1;
        ShootBubbleGame.loadingToGameScreen.SetModelStyle(0);
        ShootBubbleGame.loadingToGameScreen.SetSceneStyle(sceneIndex);
        ShootBubbleGame.loadingToGameScreen.SetPassIndex(passIndex);
        ShootBubbleGame.loadingToGameScreen.LoadTextures();
        ShootBubbleGame.loadingToGameScreen.SetGameStatus(5);
        ShootBubbleGame.loadingToGameScreen.LoadTexturesAssetManager();
        game.setScreen(ShootBubbleGame.loadingToGameScreen);

        ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
        if (modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
            HandActor handActor = modelSelectScreen.getHandActor();
            handActor.getColor().a = 1.0f;
            handActor.clearActions();
        }
        if (modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
            MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
            maskActor.getColor().a = 1.0f;
            maskActor.clearActions();
        }

        StopSceneMusic();
    }

    /**
     * Same hand-off, with the scene and level given by the caller instead of the current
     * selection.
     */
    public void GoToLoadingToGameScreen(int sceneStyle,int passIndex) {
        ShootBubbleGame.loadingToGameScreen.SetModelStyle(0);
        ShootBubbleGame.loadingToGameScreen.SetSceneStyle(sceneStyle);
        ShootBubbleGame.loadingToGameScreen.SetPassIndex(passIndex);
        ShootBubbleGame.loadingToGameScreen.LoadTextures();
        ShootBubbleGame.loadingToGameScreen.SetGameStatus(5);
        ShootBubbleGame.loadingToGameScreen.LoadTexturesAssetManager();
        game.setScreen(ShootBubbleGame.loadingToGameScreen);

        ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
        if (modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
            HandActor handActor = modelSelectScreen.getHandActor();
            handActor.getColor().a = 1.0f;
            handActor.clearActions();
        }
        if (modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
            MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
            maskActor.getColor().a = 1.0f;
            maskActor.clearActions();
        }

        StopSceneMusic();
    }

    /**
     * Stops the scene music only when the loading screen's AssetManager has it loaded.
     */
    public void StopSceneMusic() {
        if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
                ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music)) {
            ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));
        }
    }

    /**
     * BACK leaves for scene select in any status, including fade-in and guide, and is reported as
     * handled; other keys use InputAdapter's default.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            PlayButtonSound();

            ReturnToSceneSelectScreen();
            return true;
        }
        return super.keyDown(keycode);
    }

    public void SetGameStatus(int status) {
        gameStatus = status;
    }

    /**
     * Each sound plays only when the AssetManager has loaded it, so missing audio stays silent.
     */
    public void PlayButtonSound() {
        if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
                ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.button_click)) {
            ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.button_click, Sound.class));
        }
    }

    public void PlayChangePageSound() {
        if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
                ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.change_page)) {
            ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.change_page, Sound.class));
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Stops the scene music when the app pauses; resume does not restart it.
     */
    @Override
    public void pause() {
        StopMusic();
    }

    public void StopMusic() {
        if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null &&
                ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music)) {
            ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));
        }
    }

    public int GetGameStatus() {
        return gameStatus;
    }

    /**
     * Publishes 0 in ShootBubbleActivity.current_screen_index while this screen is shown; hide
     * sets it to -1.
     */
    @Override
    public void show() {
        ShootBubbleActivity.current_screen_index = 0;
    }

    @Override
    public void hide() {
        ShootBubbleActivity.current_screen_index = -1;
    }

    /**
     * Releases nothing: the texture regions come from atlases held by the loading screen's
     * AssetManager, and the batch may be the one passed to the constructor.
     */
    @Override
    public void dispose() {

    }
}
