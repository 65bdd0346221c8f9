/*
 * Runs stage after stage of a shooting game on one screen. A Box2D world holds a spinning
 * kinematic target, dynamic bullet bodies fired from below, blocks and coins welded to the target,
 * and an arc that boss attacks switch on; scene2d actors on stage mirror those bodies. show builds
 * the panels and the first stage: passCleanInit makes the actors, then initWorld and initBody make
 * the bodies that use them as user data. gameInit rebuilds the stage the same way for the next
 * one. Each frame render steps physics, then update, updateJoint and updateImage. Contacts decide
 * the outcome: a bullet reaching the target scores through hit and can lead to gameFinish, while a
 * bullet striking another bullet, a block or the arc leads to gameRevive or gameOver.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.AudioManager;
import com.ixvelor.gunshot.Constants;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.FlurryManager;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.actor.Coin;
import com.ixvelor.gunshot.actor.Knife;
import com.ixvelor.gunshot.actor.ShowNumber;
import com.ixvelor.gunshot.actor.Target;
import com.ixvelor.gunshot.actor.ZoomButton;
import com.ixvelor.gunshot.spine.BossSpine;
import com.ixvelor.gunshot.spine.ChipsSpine;
import com.ixvelor.gunshot.spine.CoinSpine;
import com.ixvelor.gunshot.spine.GunSpine;
import com.ixvelor.gunshot.spine.MouseSpine;
import com.ixvelor.gunshot.spine.ShalouSpine;
import com.ixvelor.gunshot.spine.ShowSpineActor;
import com.ixvelor.gunshot.spine.TargetSpine;

public class GameScreen extends WithOptionScreen {

    /**
     * Stage number that show and gameInit use for every per-level value read from Data; setLevel
     * changes it before the screen is shown and gameFinish raises it by one.
     */
    private int level = 1;

    /**
     * Seconds into the current spin-speed cycle used by update. The value 10000 keeps both of
     * update's speed branches off; gameStart sets it to 0 only when shift_time is positive, so a
     * zero shift time leaves the target turning at begin_speed.
     */
    private float time;

    /**
     * Seconds counted by update on boss stages: while idle it rolls for an attack each time it
     * reaches 1, and during an attack it times the window in which the arc is active.
     */
    float boss_time;

    /**
     * revive_is_countDown gates the countdown in update; revive_countDown holds the seconds left
     * on the revive panel and is set to 11 only in show.
     */
    private boolean revive_is_countDown;
    private float revive_countDown;

    /**
     * The two ends of the spin-speed ramp; the target body's angular velocity is the current speed
     * times -3, in rad/s.
     */
    private float begin_speed;
    private float target_speed;

    /**
     * Background stage, drawn before the game stage so it sits under everything; its camera is
     * never rotated.
     */
    private Stage bg_stage;
    private Image bg;

    /**
     * Parent of every per-stage actor (bullets, blocks, target, coins and their spines); gameInit
     * clears, refills and animates it, and gameOver fades it out.
     */
    private Group passCleanGroup;

    /**
     * The two boss skeletons; addMouse picks one as mouseSpine for a boss stage. isAttack stays
     * true from the start of an attack until boss_time reaches 2.3 s.
     */
    private MouseSpine bossSpine1;
    private MouseSpine bossSpine2;
    boolean isAttack;
    private MouseSpine mouseSpine;

    /**
     * Impact effect that is moved to the contact point whenever a bullet fails.
     */
    private ShowSpineActor knife_hitSpine;

    private GunSpine gunSpine;
    private BossSpine bossSpine;

    private TargetSpine targetSpine;
    private ChipsSpine chipsSpine;

    /**
     * JointDefs queued by the contact listener, because joints cannot be created while the world
     * is stepping; updateJoint creates and removes them after each step.
     */
    private Array<JointDef> joinyDefArray;

    /**
     * Kinematic body of the spinning target; null from gameFinish until initBody creates a new
     * one.
     */
    private Body targetBody;

    private Target target;

    /**
     * Parallel arrays: knifes[i] is drawn for knifeBodys[i]. Both have knife_num entries, and
     * index points at the next one to fire.
     */
    private Knife[] knifes;
    private Body[] knifeBodys;

    /**
     * Blocks are Knife actors tagged "block" and welded to the target from the start; blockBody is
     * the separate arc that a boss attack switches on.
     */
    private Knife[] blocks;
    private Body[] blockBodys;
    private Body blockBody;

    /**
     * Sensor ring with a radius of 120 px around the target center; a bullet that touches it gets
     * the filter that lets it hit the target.
     */
    private Body outside_rangeBody;

    /**
     * Bullets that have reached the target in this stage; once it equals knife_num, the stage is
     * won.
     */
    private int hit_num;

    private Coin[] coins;
    private CoinSpine[] coinSpines;

    private Body[] coinBodys;

    /**
     * existFixtureArray lists every fixture whose body updateImage copies to its actor;
     * flyBodyArray lists the bodies that gameFinish pushes outward when the target breaks.
     */
    private Array<Fixture> existFixtureArray;
    private Array<Body >flyBodyArray;

    private World world;

    private OrthographicCamera box2dCamera;
    private Box2DDebugRenderer box2dRenderer;

    /**
     * Both are rolled for each stage. A boss stage never flips the camera, because show and
     * gameInit test isBoss first.
     */
    private boolean isBoss;
    private boolean isUpsideDown;
    /**
     * Ball indices not yet used, split by whether Constants.BALL_NUM is at most 9 (first array) or
     * above 9 (second); getBossNum draws from them without replacement.
     */
    private Array<Integer> bossNumArray;
    private Array<Integer> secBossNumArray;

    /**
     * Unlocked gun indices not yet handed out by getGunNum while random guns are on.
     */
    private Array<Integer> gunNumArray;

    /**
     * gun_num selects the gun skeleton, bullet texture and shot sound. index is the next bullet to
     * fire. score runs across stages until show resets it. get_coin_num holds the coins collected
     * since show and is added to Data only in gameOver.
     */
    private int gun_num;
    private int block_num;
    private int coin_num;
    private int knife_num;
    private int index;
    private int score;
    private int get_coin_num;

    /**
     * coin_time drives the coin counter in render: below 1 s, cur_coin moves from begin_coin
     * toward Data's total, and 10000 keeps the counter idle.
     */
    float coin_time;
    private Image coin_image;
    private Label coinLabel;
    int begin_coin;
    int cur_coin;

    private Image x_image;
    private Label chanceLabel;

    /**
     * isGamePause stops world.step. isGameStart allows update, updateJoint, updateImage and
     * shooting. isGameFinish marks a stage that is won or lost. isStopShot blocks shooting and
     * repeated failure handling while the revive offer is pending.
     */
    private boolean isGamePause;
    private boolean isGameStart;
    private boolean isGameFinish;
    private boolean isStopShot;

    /**
     * Set true only when Data reports zero revive times as show runs; gameRevive clears it, so a
     * run gets at most one revive offer.
     */
    private boolean canRevive;

    private Label stageLabel;
    private Label scoreLabel;

    /**
     * Result panel, built at y -800 and hidden; gameOver slides it up by 800 to y 0.
     */
    private Group clearGroup;
    private Label clear_stageTextLabel;
    private Group clear_stageNumGroup;
    private Label clear_stageNumLabel;
    private Label clear_scoreTextLabel;
    private Group clear_scoreNumGroup;
    private Label clear_scoreNumLabel;
    private Label clear_defeatTextLabel;
    private Label clear_defeatNumLabel;
    private Image clear_knifeImage;
    private Image clear_newImage;
    private ZoomButton clear_storeButton;
    private ZoomButton clear_restartButton;
    private ZoomButton clear_replayButton;
    private ShowNumber clear_replayNumber;
    private ZoomButton clear_videoButton;
    private ZoomButton clear_backButton;

    /**
     * Spin speed last applied by update; times -3 it gives the angular velocity in rad/s.
     */
    private float cur_speed;

    /**
     * Length of a full speed cycle in seconds, converted from Data's milliseconds. The first half
     * ramps toward target_speed and the second half ramps back.
     */
    private float shift_time;

    /**
     * Holds the score, stage and remaining-bullet labels; gameOver fades it out before the result
     * panel slides in.
     */
    private Group finishGroup;

    /**
     * Panel that announces a gun from the boss range, guns 18 to 23; newKnife_num is the offset
     * into that range currently shown.
     */
    private Group newKnifeGroup;
    private Image newKnife_boardImage;
    private Label newKnife_titlelabel;
    private Image newKnife_knife;
    private Image newKnife_unlock_textImage;
    private ZoomButton newKnife_equipButton;
    private ZoomButton newKnife_closeButton;
    private int newKnife_num;
    private ShowSpineActor newKnife_effect;

    /**
     * First rating prompt, shown only while Data.instance.isRate is still false; its yes button
     * opens rateGroup.
     */
    private Group pre_rateGroup;
    private Image pre_rate_boardImage;
    private Image pre_rateImage;
    private ZoomButton pre_rate_yesButton;
    private ZoomButton pre_rate_noButton;

    private Group rateGroup;
    private Image rate_textImage;
    private Image rate_boardImage;
    private ZoomButton rate_rateButton;
    private ZoomButton rate_closeButton;

    /**
     * Panel that offers one continue after a failed shot, with a countdown driven by update.
     */
    private Group reviveGroup;
    private Label revive_stageTextLabel;
    private Label revive_stageNumLabel;
    private Label revive_scoreTextLabel;
    private Label revive_scoreNumLabel;
    private Label revive_defeatTextLabel;
    private Label revive_defeatNumLabel;
    private Image revive_continueText;
    private Label revive_countDownLabel;
    private ShalouSpine revive_shalouSpine;
    private ZoomButton revive_continueButton;
    private ZoomButton revive_nothanksButton;

    // collision category bits
    private static final short COLL = 0x1;
    /**
     * Box2D lets two fixtures collide only if each one's mask contains the other's category. KNIFE
     * marks a bullet that has not yet reached the ring, COLL a fixture that a bullet may strike,
     * TARGET the target, RANGE the sensor ring and COIN a coin.
     */
    private static final short TARGET = 0x1<<2;
    private static final short RANGE = 0x1<<3;
    private static final short COIN = 0x1<<4;
    private static final short KNIFE = 0x1<<1;

    /**
     * Category that coll_filter gives a failed bullet; no mask in this world includes it.
     */
    private static final short NO = 1<<10;

    // pixels per Box2D meter
    private static final float RATE = 45.0f*10.0f;

    /**
     * Achievement banner parked at y 800, just above the 800-high view; achieveUnlocked slides it
     * down and back. It ignores touches, so it never blocks the buttons under it.
     */
    private Group achieveGroup;
    private Image achieve_board;
    private Image achieve_icon;
    private Label achieve_text;

    /**
     * Filters swapped onto a bullet as it moves on: begin_filter while flying, in_filter after the
     * range ring, block_filter once stuck, and coll_filter after a failure.
     */
    private Filter begin_filter;
    private Filter block_filter;
    private Filter in_filter ;
    private Filter coll_filter;

    public GameScreen(MyGame game, SpriteBatch batch) {
        super(game, batch);
    }

    /**
     * Draws the background, game and UI stages in that order, so the UI lies on top. Physics
     * advances a fixed 1/60 s per frame whatever delta is, and only while isGamePause is false.
     * Game logic runs after the step, so joints queued during it are created outside the step.
     */
    @Override
    public void render(float delta) {
        super.render(delta);

        bg_stage.act();
        bg_stage.draw();

        stage.act();
        if(!isGamePause) {
            world.step(1 / 60.0f, 6, 2);
        }
        // box2dCamera works in meters, which is the stage size divided by RATE.
        box2dCamera.update();

        if(isGameStart) {
            update(delta);
            updateJoint();
            updateImage();
        }

        stage.draw();

        ui_stage.act();
        ui_stage.draw();

        // The video button sets Data.adType to 3; when Data reports adBackType 3, the screen
        // grants 50 coins and restarts the counter animation from the value on screen.
        if(Data.instance.adBackType == 3){
            Data.instance.adBackType = 0;
            Data.instance.addCoinNum(50);
            begin_coin = cur_coin;
            coin_time = 0;
        }

        if(clearGroup.isVisible() && clear_videoButton.isDisabled()) {
            clear_videoButton.setDisabled(false);
            clear_videoButton.setTouchable(Touchable.enabled);
        }

        // exp10Out rises fast and then levels off. Example: begin_coin 100, Data total 150 and
        // coin_time 0.1 give alpha about 0.5, so the label reads 125. On the frame where coin_time
        // passes 1, alpha stays 1, so the label ends on the exact total.
        if(coin_time <= 1.0f){
            coin_time += delta;

            float alpha = 1.0f;
            if(coin_time/1.0f < alpha) {
                alpha = Interpolation.exp10Out.apply(coin_time / 1.0f);
            }

            cur_coin = (int) (begin_coin + (Data.instance.getCoinNum() - begin_coin) * (alpha));
            coinLabel.setText("" + cur_coin);
        }
    }

    /**
     * Builds everything for a run: it rolls the first stage's parameters, creates the stage actors
     * and physics bodies, then every panel on ui_stage, and finally calls gameStart. passCleanInit
     * must run before initWorld and initBody, because initBody attaches the actors it made as
     * fixture user data and places them.
     */
    @Override
    public void show() {
        super.show();

        // 480×800 is the virtual size that every coordinate in this screen assumes; (240,400) is
        // its middle.
        bg_stage = new Stage(480,800,false,batch);

        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                return super.keyDown(event, keycode);
            }
        });


        stage.setViewport(480,800,true);
        stage.getCamera().position.set(240,400,0);


        // The screen counts as wide when its width-to-height ratio is at least that of 480:800.
        // Example: 1440×2160 gives 3.0 against 2.7, so it is wide.
        boolean isWideScreen ;

        if((Gdx.graphics.getWidth()/480.0f) >= (Gdx.graphics.getHeight()/800.0f)) {
            isWideScreen = true;
        }else {
            isWideScreen = false;
        }

        // Any touch on the game stage fires a bullet; knifeShoot ignores the touch when shooting
        // is not allowed.
        stage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("stage: touch down");
                knifeShoot();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Run-wide counters: score and get_coin_num carry over between stages and are reset only
        // here.
        index = 0;
        hit_num = 0;
        score = 0;
        get_coin_num = 0;
        isGameStart = false;
        isGameFinish = false;
        isGamePause = false;
        isStopShot = false;

        // Only a run that starts with zero revive times may revive. A paid replay raises the
        // count, so that run gets no revive offer until restart resets it.
        if(Data.instance.getReviveTimes() == 0) {
            canRevive = true;
        }else {
            canRevive = false;
        }

        knife_num = Data.instance.getKnifeNum(level);

        // Block count comes from cumulative percentages, and MathUtils.random(0,100) includes both
        // ends. Example: proportions 50, 30 and 15 give 0 blocks for 0–50, 1 for 51–80, 2 for
        // 81–95 and 3 above 95.
        int block_random = MathUtils.random(0,100);

        System.out.println(Data.instance.getBlockProp(level)[0]);

        if(block_random <= Data.instance.getBlockProp(level)[0]) {
            block_num = 0;
        }else if(block_random <= Data.instance.getBlockProp(level)[0] + Data.instance.getBlockProp(level)[1]) {
            block_num = 1;
        }else if(block_random <= Data.instance.getBlockProp(level)[0] + Data.instance.getBlockProp(level)[1] + Data.instance.getBlockProp(level)[2]) {
            block_num = 2;
        }else {
            block_num = 3;
        }

        // Coins use the same cumulative scheme with Data's coin proportions; passCleanInit may
        // still force the count to zero.
        int coin_random = MathUtils.random(0,100);

        if(coin_random <= Data.instance.getCoinProp(level)[0]) {
            coin_num = 0;
        }else if(coin_random <= Data.instance.getCoinProp(level)[0] + Data.instance.getCoinProp(level)[1]) {
            coin_num = 1;
        }else if(coin_random <= Data.instance.getCoinProp(level)[0] + Data.instance.getCoinProp(level)[1] + Data.instance.getCoinProp(level)[2]) {
            coin_num = 2;
        }else {
            coin_num = 3;
        }

        // The boss chance is Data's percentage. Stages above 2 are flipped with probability 0.25,
        // but a boss stage ignores the flip.
        isBoss = MathUtils.randomBoolean(Data.instance.getBossPro(level)/100.0f);

        if(level <= 2) {
            isUpsideDown = false;
        }else {
            isUpsideDown= MathUtils.randomBoolean(0.25f);
        }

        // 10000 keeps the speed cycle idle until gameStart.
        time = 10000;
        begin_speed = Data.instance.getSpeed(level);
        cur_speed = begin_speed;
        shift_time = Data.instance.getShiftTime(level) / 1000.0f;
        target_speed = Data.instance.getShiftSpeed(level);
        boss_time = 0.0f;
        isAttack = false;

        bossNumArray = new Array<Integer>();
        secBossNumArray = new Array<Integer>();
        gunNumArray = new Array<Integer>();

        // One of four backgrounds is picked. On a wide screen its width is the visible virtual
        // width when the height is fitted to 800; with integer division, 1440×2160 gives
        // 1440*800/2160 = 533. The image is then centered on (240,400).
        bg = new Image(Assets.instance.game.bgs[MathUtils.random(0,3)]);
        if(isWideScreen) {
            bg.setWidth(Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight());
        }else {
            bg.setWidth(480);
        }
        bg.setPosition(240 - bg.getWidth() / 2.0f,400 - bg.getHeight() / 2.0f);
        bg_stage.addActor(bg);

        passCleanGroup = new Group();
        stage.addActor(passCleanGroup);

        // Builds the per-stage actors into passCleanGroup, sets gun_num and may zero coin_num, so
        // it has to run before initBody.
        passCleanInit();

        // Both boss skeletons are added now at the origin; addMouse shows one of them on boss
        // stages.
        bossSpine1 = new MouseSpine(myGame.polygonBatch, Assets.instance.gameSpine.mouseData);
        bossSpine1.setPosition(0,0);
        stage.addActor(bossSpine1);

        bossSpine2 = new MouseSpine(myGame.polygonBatch, Assets.instance.gameSpine.dragonData);
        bossSpine2.setPosition(0,0);
        stage.addActor(bossSpine2);

        knife_hitSpine = new ShowSpineActor(myGame.polygonBatch, Assets.instance.gameSpine.knife_hitData);
        stage.addActor(knife_hitSpine);

        // This skeleton lives on ui_stage, so camera flips on the game stage do not turn it; it is
        // shown on upside-down stages.
        bossSpine = new BossSpine(myGame.polygonBatch, Assets.instance.gameSpine.bossData);
        bossSpine.setPosition(0,0);
        ui_stage.addActor(bossSpine);

        existFixtureArray = new Array<Fixture>();
        flyBodyArray = new Array<Body>();

        joinyDefArray = new Array<JointDef>();

        initWorld();
        initBody();

        finishGroup = new Group();
        ui_stage.addActor(finishGroup);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.instance.font_32;

        Label.LabelStyle style1 = new Label.LabelStyle();
        style1.font = Assets.instance.font_48;

        scoreLabel = new Label(""+score,style1);
        scoreLabel.setAlignment(Align.left);
        finishGroup.addActor(scoreLabel);

        // The stage title sits top-left, 10 px under the top edge, with the score directly below
        // it.
        stageLabel = new Label("STAGE " + level,style);
        stageLabel.setAlignment(Align.left);
        stageLabel.setPosition(15,800-stageLabel.getHeight()-10);
        scoreLabel.setPosition(stageLabel.getX(),stageLabel.getY()-scoreLabel.getHeight());
        finishGroup.addActor(stageLabel);

        // coin_time 10000 keeps render from animating the counter until a reward or purchase
        // resets it.
        coin_time = 10000;

        begin_coin = cur_coin = Data.instance.getCoinNum();
        coin_image = new Image(Assets.instance._public.coin_image);
        coin_image.setPosition(480 - 10 - coin_image.getWidth(),0);
        ui_stage.addActor(coin_image);

        Label.LabelStyle coin_style = new Label.LabelStyle();
        coin_style.font = Assets.instance.font_32;
        coin_style.fontColor = Color.valueOf("eedd15");

        coinLabel = new Label(""+cur_coin,coin_style);
        coinLabel.setAlignment(Align.right);
        // The label is right-aligned 10 px left of the coin icon and 10 px from the top; the icon
        // is then re-centered vertically on the label.
        coinLabel.setPosition(coin_image.getX() - 10 - coinLabel.getWidth(),800 - 10 - coinLabel.getHeight());
        coin_image.setPosition(480 - 10 - coin_image.getWidth(),coinLabel.getY() + coinLabel.getHeight()/2.0f - coin_image.getHeight()/2.0f);

        ui_stage.addActor(coinLabel);


        // Remaining-bullet counter next to the gun. On an upside-down stage the game camera is
        // turned 180° but ui_stage is not, so y is mirrored as 800 minus the normal y minus the
        // image height.
        x_image = new Image(Assets.instance.game.x_image);
        if(!isBoss && isUpsideDown) {
            x_image.setPosition(gunSpine.getX() + 55, 800 - (gunSpine.getY() - 60 - x_image.getHeight()/2.0f) - x_image.getHeight());
        }else {
            x_image.setPosition(gunSpine.getX() + 55, gunSpine.getY() - 60 - x_image.getHeight()/2.0f);
        }
        finishGroup.addActor(x_image);

        chanceLabel = new Label(""+(knife_num - index),style1);
        chanceLabel.setAlignment(Align.left);
        chanceLabel.setPosition(x_image.getRight() + 10,x_image.getY()+x_image.getHeight()/2.0f - chanceLabel.getHeight()/2.0f);
        finishGroup.addActor(chanceLabel);

        // The result panel starts one screen below and hidden; gameOver makes it visible and moves
        // it up by 800.
        clearGroup = new Group();
        clearGroup.setY(-800);
        ui_stage.addActor(clearGroup);
        clearGroup.setVisible(false);

        clear_stageTextLabel = new Label("STAGE",style);
        clear_stageTextLabel.setPosition(140 - clear_stageTextLabel.getWidth()/2.0f,745 - clear_stageTextLabel.getHeight());
        clearGroup.addActor(clear_stageTextLabel);

        clear_stageNumGroup = new Group();
        clearGroup.addActor(clear_stageNumGroup);

        Label.LabelStyle sytle1 = new Label.LabelStyle();
        sytle1.font = Assets.instance.font_80;
        sytle1.fontColor = Color.valueOf("ff931f");

        // The number labels sit centered in 100-px groups whose origin is their center, so the
        // pulse actions in gameOver scale them about the middle.
        clear_stageNumLabel = new Label(""+level,sytle1);
        clear_stageNumGroup.setSize(100,clear_stageNumLabel.getHeight());
        clear_stageNumGroup.setOrigin(clear_stageNumGroup.getWidth()/2.0f,clear_stageNumGroup.getHeight()/2.0f);
        clear_stageNumGroup.setPosition(clear_stageTextLabel.getX() + clear_stageTextLabel.getWidth()/2.0f - clear_stageNumGroup.getWidth()/2.0f,clear_stageTextLabel.getY() - 25 - clear_stageNumGroup.getHeight());
        clear_stageNumLabel.setPosition(clear_stageNumGroup.getWidth()/2.0f - clear_stageNumLabel.getWidth()/2.0f,clear_stageNumGroup.getHeight()/2.0f - clear_stageNumLabel.getHeight()/2.0f);
        clear_stageNumLabel.setAlignment(Align.center);
        clear_stageNumLabel.setOrigin(clear_stageNumLabel.getWidth()/2.0f,clear_stageNumLabel.getHeight()/2.0f);
        clear_stageNumGroup.addActor(clear_stageNumLabel);

        clear_scoreTextLabel = new Label("SCORE",style);
        clear_scoreTextLabel.setPosition(340 - clear_scoreTextLabel.getWidth()/2.0f,clear_stageTextLabel.getY());
        clearGroup.addActor(clear_scoreTextLabel);

        clear_scoreNumGroup = new Group();
        clearGroup.addActor(clear_scoreNumGroup);

        clear_scoreNumLabel = new Label(""+level,sytle1);
        clear_scoreNumGroup.setSize(100,clear_scoreNumLabel.getHeight());
        clear_scoreNumGroup.setOrigin(clear_scoreNumGroup.getWidth()/2.0f,clear_scoreNumGroup.getHeight()/2.0f);
        clear_scoreNumGroup.setPosition(clear_scoreTextLabel.getX() + clear_scoreTextLabel.getWidth()/2.0f - clear_scoreNumGroup.getWidth()/2.0f,clear_stageNumGroup.getY());
        clear_scoreNumLabel.setPosition(clear_scoreNumGroup.getWidth()/2.0f - clear_scoreNumLabel.getWidth()/2.0f,clear_scoreNumGroup.getHeight()/2.0f - clear_scoreNumLabel.getHeight()/2.0f);
        clear_scoreNumLabel.setAlignment(Align.center);
        clear_scoreNumLabel.setOrigin(clear_scoreNumLabel.getWidth()/2.0f,clear_scoreNumLabel.getHeight()/2.0f);
        clear_scoreNumGroup.addActor(clear_scoreNumLabel);

        // The "new" badge is shown by gameOver only after a new high score or a new high stage.
        clear_newImage = new Image(Assets.instance.game.new_image);
        clear_newImage.setPosition(240 - clear_newImage.getWidth()/2.0f,clear_stageTextLabel.getY() + clear_stageTextLabel.getHeight()/2.0f - clear_newImage.getHeight()/2.0f);
        clearGroup.addActor(clear_newImage);
        clear_newImage.setVisible(false);

        clear_defeatTextLabel = new Label("DEFEAT              PLAYER",style);
        clear_defeatTextLabel.setPosition(240 - clear_defeatTextLabel.getWidth()/2.0f,clear_stageNumGroup.getY() - 35 - clear_defeatTextLabel.getHeight());
        clearGroup.addActor(clear_defeatTextLabel);

        Label.LabelStyle sytle2 = new Label.LabelStyle();
        sytle2.font = Assets.instance.font_48;
        sytle2.fontColor = Color.valueOf("71ff40");

        clear_defeatNumLabel = new Label("0.00%",sytle2);
        clear_defeatNumLabel.setAlignment(Align.center);
        clear_defeatNumLabel.setPosition(240 - clear_defeatNumLabel.getWidth()/2.0f,clear_defeatTextLabel.getY() - 5 );
        clearGroup.addActor(clear_defeatNumLabel);

        // Picture of the equipped gun, rotated -90°; tapping it opens the gun selection screen,
        // like the store button does.
        clear_knifeImage = new Image(Assets.instance._public.guns[Data.instance.getCurKnife()]);
        clear_knifeImage.setPosition(240 - clear_knifeImage.getWidth()/2.0f,clear_defeatTextLabel.getY() - 60 - clear_knifeImage.getHeight()/2.0f );
        clear_knifeImage.setOrigin(clear_knifeImage.getWidth()/2.0f ,clear_knifeImage.getHeight()/2.0f);
        clear_knifeImage.setRotation(-90);
        clearGroup.addActor(clear_knifeImage);

        clear_knifeImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myGame.setScreen(myGame.selectKnifeScreen,MyGame.SWITCH_1);
            }
        });

        Button.ButtonStyle style2 = new Button.ButtonStyle();
        style2.up = new TextureRegionDrawable(Assets.instance._public.store_image);

        clear_storeButton = new ZoomButton(style2);
        clear_storeButton.setPosition(480 - clear_storeButton.getWidth() - 60,clear_knifeImage.getY() + clear_knifeImage.getHeight()/2.0f - clear_storeButton.getHeight()/2.0f);
        clearGroup.addActor(clear_storeButton);

        clear_storeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myGame.setScreen(myGame.selectKnifeScreen,MyGame.SWITCH_1);
            }
        });

        // Nine-patch with 1-px borders whose middle is stretched to 272×93.
        ImageTextButton.ImageTextButtonStyle style3 = new ImageTextButton.ImageTextButtonStyle();
        NinePatch patch = new NinePatch(Assets.instance._public.button_green,1,1,1,1);
        patch.setMiddleWidth(272);
        patch.setMiddleHeight(93);
        style3.up = new Image(patch).getDrawable();
        style3.imageUp = new TextureRegionDrawable(Assets.instance.game.restart_image);
        style3.font = Assets.instance.font_32;
        clear_restartButton = new ZoomButton("STAGE 1",style3,0,0,0,-16);
        clear_restartButton.setPosition(240 - clear_restartButton.getWidth()/2.0f,clear_defeatTextLabel.getY() - 125 - clear_restartButton.getHeight() );
        clearGroup.addActor(clear_restartButton);

        // Restart resets revive times to zero, so the next run may revive again, and starts over
        // at stage 1.
        clear_restartButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Data.instance.resetReviveTimes();
                myGame.gameScreen.setLevel(1);
                myGame.setScreen(myGame.gameScreen,MyGame.SWITCH_1);
            }
        });

        ImageTextButton.ImageTextButtonStyle style4 = new ImageTextButton.ImageTextButtonStyle();
        style4.up = new TextureRegionDrawable(Assets.instance.game.button_orange);
        style4.imageUp = new TextureRegionDrawable(Assets.instance.game.replay_image);
        style4.font = Assets.instance.font_32;
        clear_replayButton = new ZoomButton("STAGE " + level,style4,0,0,0,-16);
        clear_replayButton.setPosition(240 - clear_replayButton.getWidth()/2.0f,clear_restartButton.getY() - 10 - clear_replayButton.getHeight() );
        clearGroup.addActor(clear_replayButton);

        // Replay costs 100 × 2^reviveTimes coins, so 100, then 200, then 400. On success it raises
        // the revive count and restarts at the current level; if the coins are short, the
        // coin-lost panel opens instead.
        clear_replayButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Data.instance.spendCoin((int) Math.pow(2,Data.instance.getReviveTimes()) * 100)){
                    begin_coin = cur_coin;
                    // coin_time 1 makes render's next frame run with alpha 1 and write the reduced
                    // total at once.
                    coin_time = 1.0f;
                    Data.instance.addReviveTimes();
                    myGame.gameScreen.setLevel(level);
                    myGame.setScreen(myGame.gameScreen,MyGame.SWITCH_1);
                }else {
                    showCoinLostGroup();
                }
            }
        });

        // Price shown on the replay button; gameOver sets it to the amount actually charged.
        clear_replayNumber = new ShowNumber(Assets.instance.game.coin_numbers,1);
        clear_replayNumber.setPosition(clear_replayButton.getX() + 182,clear_replayButton.getY() + 53);
        clear_replayNumber.setTouchable(Touchable.disabled);
        clearGroup.addActor(clear_replayNumber);

        clear_replayNumber.setNumber(100);

        ImageButton.ImageButtonStyle style5 = new ImageButton.ImageButtonStyle();
        NinePatch patch1 = new NinePatch(Assets.instance._public.button_yellow,1,1,1,1);
        patch1.setMiddleWidth(272);
        patch1.setMiddleHeight(93);
        style5.up = new Image(patch1).getDrawable();
        style5.imageUp = new TextureRegionDrawable(Assets.instance.game.video_image);

        NinePatch patch2 = new NinePatch(Assets.instance._public.button_grea,1,1,1,1);
        patch2.setMiddleWidth(272);
        patch2.setMiddleHeight(93);
        style5.disabled = new Image(patch2).getDrawable();
        style5.imageDisabled = new TextureRegionDrawable(Assets.instance.game.video_disabled_image);

        clear_videoButton = new ZoomButton(style5);
        clear_videoButton.setPosition(240 - clear_videoButton.getWidth()/2.0f,clear_replayButton.getY() - 10 - clear_videoButton.getHeight() );
        clearGroup.addActor(clear_videoButton);

        // Sets Data.adType to 3 and disables the button; render grants the coins once Data reports
        // adBackType 3.
        clear_videoButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Data.instance.adType = 3;
                clear_videoButton.setDisabled(true);
                clear_videoButton.setTouchable(Touchable.disabled);
            }
        });

        Button.ButtonStyle style6 = new Button.ButtonStyle();
        style6.up = new TextureRegionDrawable(Assets.instance._public.back_image);

        // The back button sits on ui_stage outside the result panel, hidden and transparent until
        // gameOver fades it in.
        clear_backButton = new ZoomButton(style6);
        clear_backButton.setZoomIn();
        clear_backButton.setPosition(10,800 - 10 - clear_backButton.getHeight());
        clear_backButton.getColor().a = 0.0f;
        clear_backButton.setVisible(false);
        ui_stage.addActor(clear_backButton);

        clear_backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myGame.setScreen(myGame.mainScreen,MyGame.SWITCH_1);
            }
        });


        reviveGroup = new Group();
        ui_stage.addActor(reviveGroup);
        reviveGroup.setVisible(false);

        revive_stageTextLabel = new Label("STAGE",style);
        revive_stageTextLabel.setPosition(140 - revive_stageTextLabel.getWidth()/2.0f,745 - revive_stageTextLabel.getHeight());
        reviveGroup.addActor(revive_stageTextLabel);

        revive_stageNumLabel = new Label(""+level,sytle1);
        revive_stageNumLabel.setPosition(revive_stageTextLabel.getX() + revive_stageTextLabel.getWidth()/2.0f - revive_stageNumLabel.getWidth()/2.0f,revive_stageTextLabel.getY() - 25 - revive_stageNumLabel.getHeight());
        revive_stageNumLabel.setAlignment(Align.center);
        reviveGroup.addActor(revive_stageNumLabel);

        revive_scoreTextLabel = new Label("SCORE",style);
        revive_scoreTextLabel.setPosition(340 - revive_scoreTextLabel.getWidth()/2.0f,revive_stageTextLabel.getY());
        reviveGroup.addActor(revive_scoreTextLabel);

        revive_scoreNumLabel = new Label(""+level,sytle1);
        revive_scoreNumLabel.setPosition(revive_scoreTextLabel.getX() + revive_scoreTextLabel.getWidth()/2.0f - revive_scoreNumLabel.getWidth()/2.0f,revive_stageNumLabel.getY());
        revive_scoreNumLabel.setAlignment(Align.center);
        reviveGroup.addActor(revive_scoreNumLabel);

        revive_defeatTextLabel = new Label("DEFEAT              PLAYER",style);
        revive_defeatTextLabel.setPosition(240 - revive_defeatTextLabel.getWidth()/2.0f,revive_stageNumLabel.getY() - 35 - revive_defeatTextLabel.getHeight());
        reviveGroup.addActor(revive_defeatTextLabel);

        revive_defeatNumLabel = new Label("0.00%",sytle2);
        revive_defeatNumLabel.setAlignment(Align.center);
        revive_defeatNumLabel.setPosition(240 - revive_defeatNumLabel.getWidth()/2.0f,revive_defeatTextLabel.getY() - 5 );
        reviveGroup.addActor(revive_defeatNumLabel);

        revive_continueText = new Image(Assets.instance.game.continue_text);
        revive_continueText.setPosition(240 - revive_continueText.getWidth()/2.0f,revive_defeatTextLabel.getY() - 25  - revive_continueText.getHeight());
        reviveGroup.addActor(revive_continueText);

        Label.LabelStyle style7 = new Label.LabelStyle();
        style7.font = Assets.instance.font_220;
        style7.fontColor = Color.valueOf("eedd15");

        // The countdown starts at 11, so the label first reads 11. update turns it red below 6 and
        // ends the offer below 1.
        revive_countDown = 11.0f;
        revive_is_countDown = false;
        revive_countDownLabel = new Label(""+(int)(revive_countDown),style7);
        revive_countDownLabel.setAlignment(Align.center);
        revive_countDownLabel.setPosition(240 - revive_countDownLabel.getWidth()/2.0f,revive_continueText.getY() - revive_countDownLabel.getHeight() );
        reviveGroup.addActor(revive_countDownLabel);

        revive_shalouSpine = new ShalouSpine(myGame.polygonBatch,Assets.instance.gameSpine.shalouData);
        revive_shalouSpine.setPosition(revive_countDownLabel.getRight()+60,revive_countDownLabel.getY() + 40 );
        reviveGroup.addActor(revive_shalouSpine);
        revive_shalouSpine.show();

        ImageButton.ImageButtonStyle style9 = new ImageButton.ImageButtonStyle();
        style9.up = new TextureRegionDrawable(Assets.instance.game.bg_red);
        style9.imageUp = new TextureRegionDrawable(Assets.instance.game.nothanks_image);
        revive_nothanksButton = new ZoomButton(style9);
        revive_nothanksButton.setPosition(32,revive_countDownLabel.getY() - revive_nothanksButton.getHeight() );
        reviveGroup.addActor(revive_nothanksButton);

        // Declining ends the run through gameOver, the same path the countdown takes when it runs
        // out.
        revive_nothanksButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                revive_is_countDown = false;
                cover.setVisible(false);
                reviveGroup.setVisible(false);
                gameOver();
            }
        });

        ImageButton.ImageButtonStyle style10 = new ImageButton.ImageButtonStyle();
        style10.up = new TextureRegionDrawable(Assets.instance.game.bg_green2);
        style10.imageUp = new TextureRegionDrawable(Assets.instance.game.continue_image);
        revive_continueButton = new ZoomButton(style10);
        revive_continueButton.setPosition(revive_nothanksButton.getRight()+30,revive_nothanksButton.getY() );
        reviveGroup.addActor(revive_continueButton);

        // Stops the countdown at once so the offer cannot expire while waiting, and sets
        // Data.adType to 1; update calls gameResume when Data reports adBackType 1.
        revive_continueButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                revive_is_countDown = false;
                //广告
                Data.instance.adType = 1;
            }
        });

        pre_rateGroup = new Group();
        ui_stage.addActor(pre_rateGroup);
        pre_rateGroup.setVisible(false);

        pre_rate_boardImage = new Image(Assets.instance.game.bg_orange);
        pre_rate_boardImage.setPosition(240 - pre_rate_boardImage.getWidth()/2.0f,420 - pre_rate_boardImage.getHeight()/2.0f);
        pre_rateGroup.addActor(pre_rate_boardImage);

        pre_rateImage = new Image(Assets.instance.game.pre_rate_image);
        pre_rateImage.setPosition(pre_rate_boardImage.getX() + pre_rate_boardImage.getWidth()/2  - pre_rateImage.getWidth()/2,pre_rate_boardImage.getTop() - 20 - pre_rateImage.getHeight() );
        pre_rateGroup.addActor(pre_rateImage);

        ImageButton.ImageButtonStyle yesStyle = new ImageButton.ImageButtonStyle();
        yesStyle.up = new TextureRegionDrawable(Assets.instance._public.exit_yes);
        pre_rate_yesButton = new ZoomButton(yesStyle);
        pre_rate_yesButton.setPosition(pre_rate_boardImage.getX() + 25,pre_rate_boardImage.getY() + 30 );
        pre_rateGroup.addActor(pre_rate_yesButton);

        // Moves from the first prompt to the rating panel; the cover stays up between them.
        pre_rate_yesButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                pre_rateGroup.setVisible(false);
                rateGroup.toFront();
                rateGroup.setVisible(true);
            }
        });

        ImageButton.ImageButtonStyle noStyle = new ImageButton.ImageButtonStyle();
        noStyle.up = new TextureRegionDrawable(Assets.instance._public.exit_no);
        pre_rate_noButton = new ZoomButton(noStyle);
        pre_rate_noButton.setPosition(pre_rate_boardImage.getRight() - 25 - pre_rate_noButton.getWidth(),pre_rate_yesButton.getY() );
        pre_rateGroup.addActor(pre_rate_noButton);

        // The cover is lowered only if no new-gun panel is waiting behind; otherwise that panel is
        // brought forward and keeps the cover.
        pre_rate_noButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(newKnifeGroup.isVisible()){
                    newKnifeGroup.toFront();
                }else {
                    cover.setVisible(false);
                }
                pre_rateGroup.setVisible(false);
            }
        });

        rateGroup = new Group();
        ui_stage.addActor(rateGroup);
        rateGroup.setVisible(false);

        rate_boardImage = new Image(Assets.instance.game.bg_orange);
        rate_boardImage.setPosition(240 - rate_boardImage.getWidth()/2.0f,420 - rate_boardImage.getHeight()/2.0f);
        rateGroup.addActor(rate_boardImage);

        rate_textImage = new Image(Assets.instance.game.rate_board);
        rate_textImage.setPosition(rate_boardImage.getX() + rate_boardImage.getWidth()/2 - rate_textImage.getWidth()/2,rate_boardImage.getTop() - rate_textImage.getHeight() -35 );
        rateGroup.addActor(rate_textImage);

        ImageButton.ImageButtonStyle rateStyle = new ImageButton.ImageButtonStyle();
        rateStyle.up = new TextureRegionDrawable(Assets.instance._public.button_green);
        rateStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.rate_image);
        rate_rateButton = new ZoomButton(rateStyle);
        rate_rateButton.setPosition(rate_boardImage.getX() + rate_boardImage.getWidth()/2.0f - rate_rateButton.getWidth()/2.0f,rate_boardImage.getY() + 35 );
        rateGroup.addActor(rate_rateButton);

        // Uses the same closing rule as the prompt's no button.
        rate_rateButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(newKnifeGroup.isVisible()){
                    newKnifeGroup.toFront();
                }else {
                    cover.setVisible(false);
                }
                rateGroup.setVisible(false);
            }
        });

        Button.ButtonStyle rateCloseStyle = new Button.ButtonStyle();
        rateCloseStyle.up = new TextureRegionDrawable(Assets.instance.game.rate_close);

        rate_closeButton = new ZoomButton(rateCloseStyle);
        rate_closeButton.setZoomIn();
        rate_closeButton.setPosition(rate_boardImage.getRight() - 10 - rate_closeButton.getWidth(),rate_boardImage.getTop() - 10 - rate_closeButton.getHeight());
        rateGroup.addActor(rate_closeButton);

        rate_closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(newKnifeGroup.isVisible()){
                    newKnifeGroup.toFront();
                }else {
                    cover.setVisible(false);
                }
                rateGroup.setVisible(false);
            }
        });

        newKnifeGroup = new Group();
        ui_stage.addActor(newKnifeGroup);
        newKnifeGroup.setVisible(false);

        newKnife_boardImage = new Image(Assets.instance.game.bg_orange);
        newKnife_boardImage.setPosition(240 - newKnife_boardImage.getWidth()/2.0f,420 - newKnife_boardImage.getHeight()/2.0f);
        newKnifeGroup.addActor(newKnife_boardImage);

        newKnife_titlelabel = new Label("NEW GUN!",style);
        newKnife_titlelabel.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth()/2.0f - newKnife_titlelabel.getWidth()/2.0f,newKnife_boardImage.getY() + newKnife_boardImage.getHeight() - newKnife_titlelabel.getHeight() - 25);
        newKnifeGroup.addActor(newKnife_titlelabel);

        newKnife_num = 0;
        // Gun images for the boss range start at index 18 of guns; newKnife_num is the offset into
        // that range.
        newKnife_knife = new Image(Assets.instance._public.guns[newKnife_num+18]);
        newKnife_knife.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth()/2.0f - newKnife_knife.getWidth()/2.0f,newKnife_boardImage.getY() + newKnife_boardImage.getHeight() - 120.0f - newKnife_knife.getHeight()/2.0f);
        newKnife_knife.setOrigin(newKnife_knife.getWidth()/2.0f,newKnife_knife.getHeight()/2.0f);
        newKnife_knife.setRotation(-90);
        newKnifeGroup.addActor(newKnife_knife);

        newKnife_effect = new ShowSpineActor(myGame.polygonBatch,Assets.instance._publicSpine.knife_effect_upData);
        newKnife_effect.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth()/2.0f,newKnife_knife.getY() + newKnife_knife.getHeight()/2.0f - 5);
        newKnifeGroup.addActor(newKnife_effect);
        newKnife_effect.show("animation",true);

        newKnife_unlock_textImage = new Image(Assets.instance.game.unlock_text);
        newKnife_unlock_textImage.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth()/2.0f - newKnife_unlock_textImage.getWidth()/2.0f,newKnife_boardImage.getY() + 160 );
        newKnifeGroup.addActor(newKnife_unlock_textImage);

        ImageButton.ImageButtonStyle equipStyle = new ImageButton.ImageButtonStyle();
        equipStyle.up = new TextureRegionDrawable(Assets.instance._public.button_green);
        equipStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.equip_image);
        newKnife_equipButton = new ZoomButton(equipStyle);
        newKnife_equipButton.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth()/2.0f - newKnife_equipButton.getWidth()/2.0f,newKnife_boardImage.getY() + 35 );
        newKnifeGroup.addActor(newKnife_equipButton);

        // Equips the gun shown, then walks down through the lower boss guns. If the next lower one
        // is still locked, it is unlocked and shown in the same panel. The panel closes when the
        // next lower gun is already unlocked or offset 0 is reached. Example: at offset 2 with
        // offset 1 locked, pressing equips gun 20 and then shows gun 19.
        newKnife_equipButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Data.instance.setCurKnife(newKnife_num + 18);
                if(newKnife_num > 0) {
                    newKnife_num--;
                    if(!Data.instance.boss_knifes_unlock[newKnife_num].is()) {
                        Data.instance.boss_knifes_unlock[newKnife_num].set(true);
                        newKnife_knife.setDrawable(new TextureRegionDrawable(Assets.instance._public.guns[newKnife_num + 18]));
                        newKnife_knife.setSize(newKnife_knife.getPrefWidth(), newKnife_knife.getPrefHeight());
                        newKnife_knife.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth() / 2.0f - newKnife_knife.getWidth() / 2.0f, newKnife_boardImage.getY() + newKnife_boardImage.getHeight() - 120.0f - newKnife_knife.getHeight() / 2.0f);
                        newKnife_knife.setOrigin(newKnife_knife.getWidth() / 2.0f, newKnife_knife.getHeight() / 2.0f);
                    }else {
                        cover.setVisible(false);
                        newKnifeGroup.setVisible(false);
                    }
                }else{
                    cover.setVisible(false);
                    newKnifeGroup.setVisible(false);
                }
            }
        });

        Button.ButtonStyle newKnifeCloseStyle = new Button.ButtonStyle();
        newKnifeCloseStyle.up = new TextureRegionDrawable(Assets.instance.game.rate_close);

        newKnife_closeButton = new ZoomButton(newKnifeCloseStyle);
        newKnife_closeButton.setZoomIn();
        newKnife_closeButton.setPosition(newKnife_boardImage.getRight() - 10 - newKnife_closeButton.getWidth(),newKnife_boardImage.getTop() - 10 - newKnife_closeButton.getHeight());
        newKnifeGroup.addActor(newKnife_closeButton);

        // Does the same downward walk as the equip button, without equipping anything.
        newKnife_closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(newKnife_num > 0) {
                    newKnife_num--;
                    if(!Data.instance.boss_knifes_unlock[newKnife_num].is()) {
                        Data.instance.boss_knifes_unlock[newKnife_num].set(true);
                        newKnife_knife.setDrawable(new TextureRegionDrawable(Assets.instance._public.guns[newKnife_num + 18]));
                        newKnife_knife.setSize(newKnife_knife.getPrefWidth(), newKnife_knife.getPrefHeight());
                        newKnife_knife.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth() / 2.0f - newKnife_knife.getWidth() / 2.0f, newKnife_boardImage.getY() + newKnife_boardImage.getHeight() - 120.0f - newKnife_knife.getHeight() / 2.0f);
                        newKnife_knife.setOrigin(newKnife_knife.getWidth() / 2.0f, newKnife_knife.getHeight() / 2.0f);
                    }else {
                        cover.setVisible(false);
                        newKnifeGroup.setVisible(false);
                    }
                }else{
                    cover.setVisible(false);
                    newKnifeGroup.setVisible(false);
                }
            }
        });

        achieveGroup = new Group();
        ui_stage.addActor(achieveGroup);
        achieveGroup.setTouchable(Touchable.disabled);

        achieve_board = new Image(Assets.instance.game.achieve_board);
        achieveGroup.addActor(achieve_board);

        achieveGroup.setSize(achieve_board.getWidth(), achieve_board.getHeight());
        // Parked at y 800 with its bottom on the top edge, so the banner is off screen until
        // achieveUnlocked moves it.
        achieveGroup.setPosition(240 - achieveGroup.getWidth()/2.0f, 800);

        achieve_icon = new Image(Assets.instance._public.achieve_image);
        achieve_icon.setPosition(0,achieve_board.getHeight() - achieve_icon.getHeight());
        achieveGroup.addActor(achieve_icon);

        Label.LabelStyle style8 = new Label.LabelStyle();
        style8.font = Assets.instance.font_24;
        style8.fontColor = Color.BLACK;

        achieve_text = new Label("ACHIEVEMENT\nUNLOCKED",style8);
        achieve_text.setAlignment(Align.center);
        achieve_text.setPosition(achieve_icon.getRight() - 10,20);
        achieveGroup.addActor(achieve_text);

        AudioManager.instance.play(Assets.instance.gameAudio.music_fight);

        // The first stage goes straight to gameStart and skips the drop-in animation that gameInit
        // plays.
        gameStart();

        // The first-play event is logged only while firstIn for this stage is still false;
        // gameOver and gameFinish set that flag.
        if(!Data.instance.firstIn[level - 1].is()) {
            FlurryManager.instance.log(FlurryManager.LEVEL,"level_FirstPlay","level_FirstPlay_" + level);
        }
        FlurryManager.instance.log(FlurryManager.LEVEL,"level_play","level_play_" + level);

        // The first rotation makes the camera upright: 0° if up already points up, 180° if an
        // earlier stage left it flipped. After that, only a non-boss upside-down stage flips it
        // again and shows bossSpine.
        if(stage.getCamera().up.y > 0){
            stage.getCamera().rotate(stage.getCamera().direction,0);
        }else {
            stage.getCamera().rotate(stage.getCamera().direction,180);
        }

        if(isBoss) {
            addMouse();
        }else if(isUpsideDown){
            bossSpine.show();
            if(stage.getCamera().up.y > 0){
                stage.getCamera().rotate(stage.getCamera().direction,180);
            }else {
                stage.getCamera().rotate(stage.getCamera().direction,0);
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        world.dispose();
    }

    /**
     * Creates the per-stage actors: the gun skeleton, knife_num hidden bullets, block_num blocks,
     * the target with its spines, and coin_num coins each paired with a CoinSpine. It reads
     * knife_num, block_num and coin_num, so those must be rolled first, and it can lower coin_num
     * to 0 before the coin arrays are sized.
     */
    private void passCleanInit() {

        // With random guns on, gun_num comes from getGunNum's pool; otherwise it is the equipped
        // gun.
        if(Data.instance.isRandomgunOn()){
            gun_num = getGunNum();
        }else {
            gun_num = Data.instance.getCurKnife();
        }

        gunSpine = new GunSpine(myGame.polygonBatch, Assets.instance.gameSpine.gunData[Constants.GUN_NUM[gun_num][0]]);
        gunSpine.setPosition(240,250);
        stage.addActor(gunSpine);
        // Plays the gun animation name with a "b" suffix here; knifeShoot plays the name without
        // the suffix on each shot.
        gunSpine.show(Constants.GUN_NUM[gun_num][1] + "b",false);


        knifes = new Knife[knife_num];
        for(int i = 0 ; i < knifes.length ;i++) {
            // Bullets start transparent with ratio 0.4. knifeShoot sets ratio 1 when a bullet is
            // fired, and a hit or a failure makes it opaque.
            knifes[i] = new Knife(Assets.instance._public.bullets[gun_num]);
            knifes[i].setOrigin(knifes[i].getWidth() / 2.0f, knifes[i].getHeight() / 2.0f);
            knifes[i].getColor().a = 0;
            knifes[i].setRatio(0.4f);
            knifes[i].setTag("knife");
            passCleanGroup.addActor(knifes[i]);
        }

        blocks = new Knife[block_num];
        for(int i = 0 ; i < blocks.length ;i++) {
            // Blocks always use bullets[1], whatever gun is in use.
            blocks[i] = new Knife(Assets.instance._public.bullets[1]);
            blocks[i].setOrigin(blocks[i].getWidth() / 2.0f, blocks[i].getHeight() / 2.0f);
            blocks[i].setTag("block");
            passCleanGroup.addActor(blocks[i]);
        }

        // Balls whose BALL_NUM is 10 or more carry no coins.
        int ballNum = getBossNum();
        if(Constants.BALL_NUM[ballNum] >= 10) {
            coin_num = 0;
        }

        chipsSpine = new ChipsSpine(myGame.polygonBatch,Assets.instance.gameSpine.chipsData);
        passCleanGroup.addActor(chipsSpine);
        chipsSpine.setSkin(Constants.BALL_NUM[ballNum]);

        target = new Target(Assets.instance.game.balls[ballNum]);
        target.setOrigin(target.getWidth()/2.0f,target.getHeight()/2.0f);
        passCleanGroup.addActor(target);

        targetSpine = new TargetSpine(myGame.polygonBatch,Assets.instance.gameSpine.ballData[ballNum]);
        passCleanGroup.addActor(targetSpine);
        // gameInit is reached only through this callback, and it builds the next stage.
        targetSpine.Complete(new Runnable() {
            @Override
            public void run() {
                gameInit();
            }
        });

        coins = new Coin[coin_num];
        for(int i = 0 ; i < coins.length ; i++) {
            coins[i] = new Coin(Assets.instance._public.coin_image);
            coins[i].setOrigin(coins[i].getWidth()/2.0f,coins[i].getHeight()/2.0f);
            passCleanGroup.addActor(coins[i]);
        }

        coinSpines = new CoinSpine[coin_num];
        for(int i = 0 ; i < coinSpines.length ; i++) {
            coinSpines[i] = new CoinSpine(myGame.polygonBatch,Assets.instance.gameSpine.coinData);
            // The pairing lets the contact listener play each coin's spine at the spot where the
            // coin was.
            coins[i].setCoinSpine(coinSpines[i]);
            passCleanGroup.addActor(coinSpines[i]);
        }

    }

    /**
     * Creates a fresh World with gravity of -9.8 m/s² and sleeping allowed, installs the contact
     * listener that decides every outcome, and makes a debug renderer and a camera in meters.
     * gameInit disposes the old world before calling this.
     */
    private void initWorld() {
        world = new World(new Vector2(0,-9.8f),true);

        // Every fixture carries user data: a Coin, Knife or Target actor, or the string "range",
        // and the branches compare exact classes. The listener runs inside world.step, so it only
        // swaps filters, changes body motion and queues JointDefs; updateJoint creates the joints
        // afterwards.
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                Fixture fixureA = contact.getFixtureA();
                Fixture fixureB = contact.getFixtureB();

                // A bullet touching a coin sensor collects the coin once, because hiding the coin
                // guards against repeated contacts. Each coin adds 10 to get_coin_num, and the
                // label shows Data's total plus that amount, although Data is credited only in
                // gameOver.
                if((fixureA.getUserData().getClass().equals(Coin.class) && fixureB.getUserData().getClass().equals(Knife.class))
                        || (fixureB.getUserData().getClass().equals(Coin.class) && fixureA.getUserData().getClass().equals(Knife.class))){

                    Fixture coinFixture = fixureA.getUserData().getClass().equals(Coin.class) ? fixureA : fixureB;
                    Coin coin = (Coin) coinFixture.getUserData();

                    if(coin.isVisible()) {
                        coin.setVisible(false);
                        coin.getCoinSpine().setPosition(coinFixture.getBody().getPosition().x * RATE, coinFixture.getBody().getPosition().y * RATE);
                        coin.getCoinSpine().show();

                        get_coin_num += 10;
                        coinLabel.setText("" + (Data.instance.getCoinNum() + get_coin_num));

                        AudioManager.instance.play(Assets.instance.gameAudio.sound_coin);
                    }
                }

                // Failure cases, all between Knife-class fixtures: a bullet against another
                // bullet, against a block, or against the boss arc tagged "mouse".
                if(fixureA.getUserData().getClass().equals(Knife.class) && fixureB.getUserData().getClass().equals(Knife.class)) {

                    if(((Knife)fixureA.getUserData()).getTag().equals("knife") && ((Knife)fixureB.getUserData()).getTag().equals("knife")){
                        // The bullet in flight (category KNIFE) is the one dropped.
                        Fixture fixture = fixureA.getFilterData().categoryBits == KNIFE ? fixureA : fixureB;
                        // coll_filter removes the bullet from every collision. setAwake(false)
                        // zeroes its velocities, and the downward force applied off-center with
                        // wake set true starts it falling under gravity with a tilt.
                        fixture.setFilterData(coll_filter);
                        fixture.getBody().setAwake(false);
                        fixture.getBody().applyForce(new Vector2(0,-1),fixture.getBody().getPosition().add(0.05f,0.16f),true);

                        // The impact effect goes to the first contact point, converted to pixels.
                        knife_hitSpine.setPosition(contact.getWorldManifold().getPoints()[0].x*RATE,contact.getWorldManifold().getPoints()[0].y*RATE);
                        knife_hitSpine.show("animation",false);
                        System.out.println("Over 1");
                        // isStopShot keeps another contact from the same failure from opening a
                        // second offer while the revive panel is pending. The run's single revive
                        // goes to gameRevive, and later failures call gameOver.
                        if(!isStopShot) {
                            if(canRevive) {
                                gameRevive();
                            }else {
                                gameOver();
                            }
                        }
                        AudioManager.instance.play(Assets.instance.gameAudio.sound_stab_fail);
                        ((Knife)fixture.getUserData()).addAction(Actions.fadeIn(0));
                    }else if (((Knife)fixureA.getUserData()).getTag().equals("block") && (((Knife)fixureB.getUserData()).getTag().equals("knife"))
                            || (((Knife)fixureB.getUserData()).getTag().equals("block") && ((Knife)fixureA.getUserData()).getTag().equals("knife"))){
                        Fixture fixture;
                        // The bullet is whichever side is tagged "knife"; the block keeps its
                        // filter and its weld.
                        if(((Knife)fixureB.getUserData()).getTag().equals("knife")) {
                            fixture = fixureB;
                        }else {
                            fixture = fixureA;
                        }
                        fixture.setFilterData(coll_filter);
                        fixture.getBody().setAwake(false);
                        fixture.getBody().applyForce(new Vector2(0,-1),fixture.getBody().getPosition().add(0.05f,0.16f),true);

                        knife_hitSpine.setPosition(contact.getWorldManifold().getPoints()[0].x*RATE,contact.getWorldManifold().getPoints()[0].y*RATE);
                        knife_hitSpine.show("animation",false);
                        System.out.println("Over 2");
                        if(!isStopShot) {
                            if(canRevive) {
                                gameRevive();
                            }else {
                                gameOver();
                            }
                        }
                        AudioManager.instance.play(Assets.instance.gameAudio.sound_stab_fail);
                        ((Knife)fixture.getUserData()).addAction(Actions.fadeIn(0));
                    }else if (((Knife)fixureA.getUserData()).getTag().equals("mouse") && (((Knife)fixureB.getUserData()).getTag().equals("knife"))
                            || (((Knife)fixureB.getUserData()).getTag().equals("mouse") && ((Knife)fixureA.getUserData()).getTag().equals("knife"))){
                        Fixture fixture;
                        if(((Knife)fixureB.getUserData()).getTag().equals("knife")) {
                            fixture = fixureB;
                        }else {
                            fixture = fixureA;
                        }
                        fixture.setFilterData(coll_filter);
                        fixture.getBody().setAwake(false);
                        fixture.getBody().applyForce(new Vector2(0,-1),fixture.getBody().getPosition().add(0.05f,0.16f),true);

                        // The arc case also sets a spin of 50 rad/s, so the bullet tumbles away.
                        fixture.getBody().setAngularVelocity(50.0f);

                        knife_hitSpine.setPosition(contact.getWorldManifold().getPoints()[0].x*RATE,contact.getWorldManifold().getPoints()[0].y*RATE);
                        knife_hitSpine.show("animation",false);
                        System.out.println("Over 3");
                        if(!isStopShot) {
                            if(canRevive) {
                                gameRevive();
                            }else {
                                gameOver();
                            }
                        }
                        AudioManager.instance.play(Assets.instance.gameAudio.sound_stab_fail);
                        ((Knife)fixture.getUserData()).addAction(Actions.fadeIn(0));
                    }
                }

                // A bullet entering the 120-px ring switches to in_filter, the first filter whose
                // category the target's COLL mask accepts; before this the target cannot be hit.
                // The queued prismatic joint ties the bullet to the target body along a vertical
                // axis, and collideConnected keeps contacts between them, which Box2D otherwise
                // skips for joined bodies.
                if((fixureA.getUserData().getClass().equals(Knife.class) && fixureB.getUserData().equals("range")) || (fixureB.getUserData().getClass().equals(Knife.class) && fixureA.getUserData().equals("range"))){
                    Fixture fixure;
                    if(fixureB.getUserData().getClass().equals(Knife.class)) {
                        fixure = fixureB;
                    }else {
                        fixure = fixureA;
                    }
                    fixure.setFilterData(in_filter);
                    PrismaticJointDef jointDef = new PrismaticJointDef();
                    jointDef.initialize(fixure.getBody(),targetBody,targetBody.getPosition(),new Vector2(0,1));
                    jointDef.collideConnected = true;

                    joinyDefArray.add(jointDef);
                }

                // A bullet touching the target scores through hit and becomes a stuck bullet.
                // block_filter lets only category KNIFE, the bullets still flying, collide with
                // it, and the queued weld at the target center makes it turn with the target.
                // Adding it to flyBodyArray makes it scatter when the stage is won.
                if((fixureA.getUserData().getClass().equals(Knife.class) && fixureB.getUserData().getClass().equals(Target.class)) || (fixureB.getUserData().getClass().equals(Knife.class) && fixureA.getUserData().getClass().equals(Target.class))) {
                    Fixture fixure;
                    if(fixureB.getUserData().getClass().equals(Knife.class)) {
                        fixure = fixureB;
                    }else {
                        fixure = fixureA;
                    }

                    hit();

                    fixure.setFilterData(block_filter);
                    WeldJointDef jointDef = new WeldJointDef();
                    jointDef.initialize(fixure.getBody(),targetBody,targetBody.getPosition());

                    joinyDefArray.add(jointDef);
                    flyBodyArray.add(fixure.getBody());

                    ((Knife)fixure.getUserData()).addAction(Actions.fadeIn(0));

                }

                System.out.println(fixureA.getUserData() +" + "+fixureB.getUserData());
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold manifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse contactImpulse) {

            }
        });

        if(box2dRenderer != null) {
            box2dRenderer.dispose();
        }
        box2dRenderer = new Box2DDebugRenderer();
        box2dCamera = new OrthographicCamera();

        // At 450 px per meter, the 480×800 view becomes about 1.07×1.78 m, centered at about
        // (0.533,0.889).
        box2dCamera.setToOrtho(false, stage.getCamera().viewportWidth / RATE, stage.getCamera().viewportHeight / RATE);
        box2dCamera.position.set(stage.getCamera().position.x / RATE, stage.getCamera().position.y / RATE, 0);

    }

    /**
     * Builds a stage's bodies in the world from initWorld and reuses one BodyDef: first the
     * kinematic target, range sensor and arc at the target center, then the dynamic bullets,
     * blocks and coins. It needs the arrays that passCleanInit made, gives each fixture its
     * matching actor as user data, and leaves the target at a random angle.
     */
    private void initBody() {

        BodyDef bodyDef = new BodyDef();
        // The target center (240,550) px is about (0.533,1.222) m, and its 60-px radius is 0.133
        // m.
        bodyDef.position.set(240.0f / RATE, 550.0f / RATE);
        bodyDef.type = BodyDef.BodyType.KinematicBody;

        targetBody = world.createBody(bodyDef);

        CircleShape shape1 = new CircleShape();
        shape1.setRadius(60.0f / RATE);

        FixtureDef fixtureDef1 = new FixtureDef();
        fixtureDef1.density = 0.5f;
        fixtureDef1.friction = 0f;
        fixtureDef1.restitution = 0;
        fixtureDef1.shape = shape1;
        // The target's mask accepts only COLL, so a bullet still under begin_filter passes through
        // it.
        fixtureDef1.filter.categoryBits = TARGET;
        fixtureDef1.filter.maskBits = COLL;

        Fixture fixture1 = targetBody.createFixture(fixtureDef1);
        fixture1.setUserData(target);

        // Actor positions are lower-left corners, so half the actor size is subtracted from the
        // body center in pixels. The spines are placed at the actor's bottom middle.
        target.setPosition(targetBody.getPosition().x*RATE-target.getWidth()/2.0f,targetBody.getPosition().y*RATE-target.getHeight()/2.0f);
        targetSpine.setPosition(target.getX() + target.getWidth()/2.0f,target.getY());
        chipsSpine.setPosition(target.getX() + target.getWidth()/2.0f,target.getY());

        target.setRotation(targetBody.getAngle()*MathUtils.radiansToDegrees);

        shape1.dispose();

        // Reusing the BodyDef puts the sensor at the target center; it collides only with category
        // KNIFE.
        outside_rangeBody = world.createBody(bodyDef);

        CircleShape shape3 = new CircleShape();
        shape3.setRadius(120.0f / RATE);

        FixtureDef fixtureDef3 = new FixtureDef();
        fixtureDef3.isSensor = true;
        fixtureDef3.shape = shape3;
        fixtureDef3.filter.categoryBits = RANGE;
        fixtureDef3.filter.maskBits = KNIFE;

        Fixture fixture3 = outside_rangeBody.createFixture(fixtureDef3);
        fixture3.setUserData("range");

        shape3.dispose();

        // Resulting pairs: begin_filter meets the ring, the coins and every COLL fixture (blocks,
        // stuck bullets, the arc and in_filter bullets). in_filter meets the target, the coins and
        // begin_filter bullets. block_filter meets only begin_filter. coll_filter's category bit
        // 10 and mask bit 11 match nothing here.
        begin_filter = new Filter();
        begin_filter.categoryBits = KNIFE;
        begin_filter.maskBits = RANGE | TARGET | COIN | COLL;

        block_filter = new Filter();
        block_filter.categoryBits = COLL;
        block_filter.maskBits = KNIFE;

        in_filter = new Filter();
        in_filter.categoryBits = COLL;
        in_filter.maskBits =  KNIFE | TARGET | COIN;

        coll_filter = new Filter();
        coll_filter.categoryBits = NO;
        coll_filter.maskBits =  0x1<<11;

        // A chain 168 px from the target center spanning -100° to -79°. Its user data is a Knife
        // tagged "mouse", so the listener treats a bullet touching it as a failure.
        FixtureDef fixtureDef5 = new FixtureDef();
        ChainShape shape5 = new ChainShape();
        blockBody = world.createBody(bodyDef);
        ChainShape shape6 = new ChainShape();

        // short arc below the target, active only while the boss attacks
        shape6.createChain(new Vector2[]{
                new Vector2(MathUtils.cosDeg(-100)*(168.0f/RATE),MathUtils.sinDeg(-100)*(168.0f/RATE)),
                new Vector2(MathUtils.cosDeg(-93)*(168.0f/RATE),MathUtils.sinDeg(-93)*(168.0f/RATE)),
                new Vector2(MathUtils.cosDeg(-86)*(168.0f/RATE),MathUtils.sinDeg(-86)*(168.0f/RATE)),
                new Vector2(MathUtils.cosDeg(-79)*(168.0f/RATE),MathUtils.sinDeg(-79)*(168.0f/RATE)),
        });
        shape5.dispose();
        shape5 = shape6;

        fixtureDef5.shape = shape5;
        Fixture fixtureBlock = blockBody.createFixture(fixtureDef5);
        Knife user = new Knife();
        user.setTag("mouse");
        fixtureBlock.setUserData(user);
        fixtureBlock.setFilterData(block_filter);
        shape5.dispose();
        blockBody.setActive(false);

        // Bullets start at (240,190) px, 360 px below the target center.
        bodyDef.position.set(240.0f / RATE, 190.0f / RATE);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        // Bullet outline: ±0.022 m (10 px) wide, from 0.111 m (50 px) below the center to a point
        // 0.111 m above it, so a 20×100 px shape pointing up.
        PolygonShape shape2 = new PolygonShape();
        shape2.set(new Vector2[]{
                new Vector2(         -0.04f / 1.8f,-0.1f / 0.9f),
                new Vector2(         0.04f / 1.8f,-0.1f / 0.9f),
                new Vector2(         0.04f / 1.8f, 0),
                new Vector2(0,0.1f / 0.9f),
                new Vector2(         -0.04f / 1.8f, 0),
        });

        FixtureDef fixtureDef2 = new FixtureDef();
        fixtureDef2.density = 1f;
        fixtureDef2.friction = 1f;
        fixtureDef2.restitution = 0.5f;
        fixtureDef2.shape = shape2;

        MassData massData = new MassData();
        massData.center.set(0,0.2f);

        knifeBodys = new Body[knife_num];
        // All bullets share one start position but stay inactive, so none of them falls or
        // collides until knifeShoot activates it.
        for(int i = 0; i < knifeBodys.length; i++) {
            knifeBodys[i] = world.createBody(bodyDef);
            knifeBodys[i].setMassData(massData);
            knifeBodys[i].setActive(false);

            Fixture knifeFixture = knifeBodys[i].createFixture(fixtureDef2);
            knifeFixture.setUserData(knifes[i]);
            knifeFixture.setFilterData(begin_filter);
            existFixtureArray.add(knifeFixture);

            // Each actor is drawn 15 px below its body; knifePrepare raises the next bullet by
            // those 15 px.
            knifes[i].setPosition(knifeBodys[i].getPosition().x*RATE-knifes[i].getWidth()/2.0f,knifeBodys[i].getPosition().y*RATE-knifes[i].getHeight()/2.0f - 15);
            knifes[i].setRotation(knifeBodys[i].getAngle()*MathUtils.radiansToDegrees);
        }

        // Blocks are spread by turning the target rather than the spawn point. Each block is
        // created straight below the center and welded while the target is turned i×120°, so in
        // the target's frame the blocks sit 120° apart. The block center is 60 + 50 = 110 px down,
        // which puts the bullet tip on the target's edge.
        targetBody.setTransform(targetBody.getPosition(),0);
        blockBodys = new Body[block_num];
        for (int i = 0 ; i < blockBodys.length ; i++) {
            targetBody.setTransform(targetBody.getPosition(),i*MathUtils.degreesToRadians*120);

            bodyDef.position.set(targetBody.getPosition().x, targetBody.getPosition().y - 60.0f / RATE - 0.1f / 0.9f);
            blockBodys[i] = world.createBody(bodyDef);
            blockBodys[i].setMassData(massData);

            Fixture blockFixture = blockBodys[i].createFixture(fixtureDef2);
            blockFixture.setUserData(blocks[i]);
            blockFixture.setFilterData(block_filter);
            existFixtureArray.add(blockFixture);

            WeldJointDef jointDef = new WeldJointDef();
            jointDef.initialize(targetBody,blockBodys[i],targetBody.getPosition());

            world.createJoint(jointDef);

            blocks[i].setPosition(blockBodys[i].getPosition().x*RATE-blocks[i].getWidth()/2.0f,blockBodys[i].getPosition().y*RATE-blocks[i].getHeight()/2.0f-15);
            blocks[i].setRotation(blockBodys[i].getAngle());

            flyBodyArray.add(blockBodys[i]);

        }

        shape2.dispose();


        bodyDef.type = BodyDef.BodyType.DynamicBody;

        // Coins are 0.08 m (36 px) square sensors of category COIN; bullets under begin_filter or
        // in_filter pass through them while triggering the collect branch.
        PolygonShape shape4 = new PolygonShape();
        shape4.setAsBox(0.04f,0.04f);

        FixtureDef fixtureDef4 = new FixtureDef();
        fixtureDef4.density = 1f;
        fixtureDef4.friction = 0f;
        fixtureDef4.restitution = 0;
        fixtureDef4.shape = shape4;
        fixtureDef4.filter.categoryBits = COIN;
        fixtureDef4.filter.maskBits = KNIFE | COLL;
        fixtureDef4.isSensor = true;

        targetBody.setTransform(targetBody.getPosition(),0);
        coinBodys = new Body[coin_num];
        for (int i = 0 ; i < coinBodys.length ; i++) {
            targetBody.setTransform(targetBody.getPosition(),i*MathUtils.degreesToRadians*120);

            // Coins use the same turning method as the blocks; each coin center is 120 px + 0.04 m
            // (18 px) = 138 px above the target center, just outside the range ring.
            bodyDef.position.set(targetBody.getPosition().x, targetBody.getPosition().y + 120.0f / RATE + 0.04f);
            coinBodys[i] = world.createBody(bodyDef);

            Fixture coinFixture = coinBodys[i].createFixture(fixtureDef4);
            coinFixture.setUserData(coins[i]);
            existFixtureArray.add(coinFixture);

            WeldJointDef jointDef = new WeldJointDef();
            jointDef.initialize(targetBody,coinBodys[i],targetBody.getPosition());

            world.createJoint(jointDef);

            flyBodyArray.add(coinBodys[i]);

        }

        shape4.dispose();

        // The starting angle is a random whole number of degrees from 0 to 360.
        targetBody.setTransform(targetBody.getPosition(),MathUtils.random(0,360)*MathUtils.degreesToRadians);

    }

    /**
     * Per-frame game logic after the physics step: the spin-speed cycle, the revive countdown, the
     * check for adBackType 1 and the boss attack timer. render calls it only while isGameStart is
     * true.
     */
    private void update(float delta) {

        // First half of the cycle: speed moves linearly from begin_speed to target_speed. Example:
        // begin 1, target 3 and shift_time 2 s give, at time 0.5 s, alpha 0.5, speed 2 and an
        // angular velocity of -6 rad/s, clockwise. When alpha reaches 1, time is clamped to half
        // so the second branch starts exactly there.
        if(time < shift_time/2.0f) {

            time += delta;

            float scale = time/(shift_time/2.0f);
            float alpha = 1.0f;
            if(scale < 1.0f) {
                alpha = Interpolation.linear.apply(scale);
            }

            if(alpha >= 1.0f){
                time = shift_time/2.0f;
            }

            cur_speed = begin_speed + (target_speed - begin_speed) * (alpha);

            targetBody.setAngularVelocity(cur_speed*-3.0f);

        }else if(time <= shift_time){
            time += delta;

            float scale = (time - shift_time/2.0f)/(shift_time - shift_time/2.0f);
            float alpha = 1.0f;
            if(scale < 1.0f) {
                alpha = Interpolation.linear.apply(scale);
            }
            if(alpha >= 1.0f) {
                time = 0.0f;
            }

            cur_speed = target_speed - (target_speed - begin_speed) * (alpha);
            targetBody.setAngularVelocity(cur_speed*-3.0f);
        }

        // Counts only while the revive panel is visible. The label shows truncated seconds, so
        // 10.4 reads 10, and dropping below 1 closes the offer as a decline.
        if(revive_is_countDown && reviveGroup.isVisible()) {

            revive_countDown -= delta;
            revive_countDownLabel.setText(""+(int)(revive_countDown));

            if(revive_countDown < 6) {
                revive_countDownLabel.setColor(Color.valueOf("f52332"));
            }

            if(revive_countDown < 1) {
                revive_is_countDown = false;
                cover.setVisible(false);
                reviveGroup.setVisible(false);
                gameOver();
            }

        }

        // adBackType 1 follows the continue button setting adType 1; the flag is cleared before
        // resuming so the resume happens only once.
        if(Data.instance.adBackType == 1) {
            Data.instance.adBackType = 0;
            gameResume();
        }

        // Boss cycle: while idle, judgeAttack is rolled every full second. During an attack
        // boss_time restarts from 0, the arc is active from 1.0 to 2.0 s, and at 2.3 s the boss is
        // idle again. The timer stops once the stage is won or lost.
        if(isBoss && !isGameFinish)
        {
            boss_time += delta;

            if(boss_time >= 1.0f && !isAttack){
                boss_time = 0.0f;
                if(judgeAttack()){

                    isAttack = true;
                    mouseSpine.attack();
                }
            }
            if(isAttack) {
                if(boss_time >= 2.3f) {
                    isAttack = false;
                    boss_time = 0.0f;
                }else if(boss_time >= 2.0f) {
                    blockBody.setActive(false);
                }else if(boss_time >= 1.0f) {
                    blockBody.setActive(true);
                }

            }
        }

    }

    /**
     * Creates the joints queued by the contact listener now that the step is over, iterating a
     * copy so that removing from joinyDefArray inside the loop is allowed. Once the stage has
     * ended, the defs are dropped instead, because gameFinish destroys the target body they refer
     * to. Afterwards the win is declared once every bullet has hit.
     */
    private void updateJoint() {
        for(JointDef jointDef :new Array<JointDef>(joinyDefArray)) {
            if(!isGameFinish) {
                world.createJoint(jointDef);
            }
            joinyDefArray.removeValue(jointDef,false);
        }

        if(hit_num == knife_num ) {
            gameFinish();
        }
    }

    /**
     * Copies each active body's pose to its actor, converting meters to pixels and radians to
     * degrees and shifting by half the actor size. Inactive bodies are skipped, so waiting bullets
     * keep their own positions and animations. The target actor follows only the angle, and only
     * while its body exists.
     */
    private void updateImage() {
        for(Fixture fixture :existFixtureArray) {
            if(fixture.getBody().isActive()) {
                Actor actor = (Actor)fixture.getUserData();
                Body body = fixture.getBody();
                actor.setPosition(body.getPosition().x * RATE - actor.getWidth() / 2.0f, body.getPosition().y * RATE - actor.getHeight() / 2.0f);
                actor.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
            }

        }

        if(targetBody != null) {
            target.setRotation(targetBody.getAngle()*MathUtils.radiansToDegrees);
        }
    }

    /**
     * Starts play for a stage: it allows updates and shooting, spins the target at begin_speed,
     * starts the speed cycle only if shift_time is positive, and raises the first bullet.
     */
    private void gameStart() {

        isGameStart = true;
        targetBody.setAngularVelocity(begin_speed*-3.0f);

        if(shift_time > 0.0f) {
            time = 0.0f;
        }

        knifePrepare();
    }

    /**
     * Replaces the finished stage with the next one. The old world is disposed first, which
     * destroys every body and fixture, so existFixtureArray, flyBodyArray and the queued joint
     * defs are cleared before initBody refills them. Parameters are rolled as in show, then the
     * actors and bodies are rebuilt and dropped in by an animation whose end calls gameStart.
     */
    private void gameInit() {

        world.dispose();

        index = 0;
        hit_num = 0;
        // With isGameStart false, update, updateJoint, updateImage and shooting all stop during
        // the drop-in.
        isGameStart = false;
        isGameFinish = false;

        knife_num = Data.instance.getKnifeNum(level);

        int block_random = MathUtils.random(0,100);

        System.out.println(Data.instance.getBlockProp(level)[0]);

        if(block_random <= Data.instance.getBlockProp(level)[0]) {
            block_num = 0;
        }else if(block_random <= Data.instance.getBlockProp(level)[0] + Data.instance.getBlockProp(level)[1]) {
            block_num = 1;
        }else if(block_random <= Data.instance.getBlockProp(level)[0] + Data.instance.getBlockProp(level)[1] + Data.instance.getBlockProp(level)[2]) {
            block_num = 2;
        }else {
            block_num = 3;
        }

        int coin_random = MathUtils.random(0,100);

        if(coin_random <= Data.instance.getCoinProp(level)[0]) {
            coin_num = 0;
        }else if(coin_random <= Data.instance.getCoinProp(level)[0] + Data.instance.getCoinProp(level)[1]) {
            coin_num = 1;
        }else if(coin_random <= Data.instance.getCoinProp(level)[0] + Data.instance.getCoinProp(level)[1] + Data.instance.getCoinProp(level)[2]) {
            coin_num = 2;
        }else {
            coin_num = 3;
        }

        isBoss = MathUtils.randomBoolean(Data.instance.getBossPro(level)/100.0f);

        if(level <= 2) {
            isUpsideDown = false;
        }else {
            isUpsideDown= MathUtils.randomBoolean(0.25f);
        }

        time = 10000;
        begin_speed = Data.instance.getSpeed(level);
        cur_speed = begin_speed;
        shift_time = Data.instance.getShiftTime(level) / 1000.0f;
        target_speed = Data.instance.getShiftSpeed(level);

        // Clearing the group removes the last stage's actors before passCleanInit adds the new
        // ones.
        passCleanGroup.clear();
        passCleanInit();

        existFixtureArray.clear();
        flyBodyArray.clear();

        joinyDefArray.clear();
        initWorld();
        initBody();

        // One step followed by a sync places the actors on their new bodies before they become
        // visible.
        world.step(1/60.0f,6,2);
        updateImage();

        // The group starts 100 px high and transparent, falls back with a bounce while fading in
        // over 0.5 s, and only then starts play.
        passCleanGroup.getColor().a = 0;
        passCleanGroup.setY(100);
        passCleanGroup.addAction(Actions.sequence(
                Actions.parallel(Actions.fadeIn(0.5f),
                        Actions.moveBy(0, -100,0.5f, Interpolation.bounceOut)),
                Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            gameStart();
                            // Uses the same mirroring for upside-down stages as show does.
                            if(!isBoss && isUpsideDown) {
                                x_image.setPosition(gunSpine.getX() + 55, 800 - (gunSpine.getY() - 60 - x_image.getHeight()/2.0f) - x_image.getHeight());
                            }else {
                                x_image.setPosition(gunSpine.getX() + 55, gunSpine.getY() - 60 - x_image.getHeight()/2.0f);
                            }
                            chanceLabel.setPosition(x_image.getRight() + 10,x_image.getY()+x_image.getHeight()/2.0f - chanceLabel.getHeight()/2.0f);

                            x_image.addAction(Actions.fadeIn(0.5f, Interpolation.pow2Out));
                            chanceLabel.setText(""+(knife_num - index));
                            chanceLabel.addAction(Actions.fadeIn(0.5f, Interpolation.pow2Out));

                        }
                    })
        ));

        stageLabel.setText("STAGE " + level);




        // Uses the same camera reset and optional flip as show.
        if(stage.getCamera().up.y > 0){
            stage.getCamera().rotate(stage.getCamera().direction,0);
        }else {
            stage.getCamera().rotate(stage.getCamera().direction,180);
        }

        if(isBoss) {
            addMouse();
        }else if(isUpsideDown){
            bossSpine.show();
            if(stage.getCamera().up.y > 0){
                stage.getCamera().rotate(stage.getCamera().direction,180);
            }else {
                stage.getCamera().rotate(stage.getCamera().direction,0);
            }
        }

    }

    /**
     * Uses up the run's one continue: canRevive is cleared and isStopShot blocks shooting at once.
     * After 0.5 s the cover and panel come up showing the stage, score and rank, the countdown
     * starts and physics pauses. The coin icon and label are raised above the cover.
     */
    private void gameRevive() {

        canRevive = false;
        System.out.println("revive");
        isStopShot = true;

        reviveGroup.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cover.toFront();
                        cover.setVisible(true);
                        reviveGroup.toFront();
                        reviveGroup.getColor().a = 0;
                        reviveGroup.setVisible(true);

                        coin_image.toFront();
                        coinLabel.toFront();

                        revive_scoreNumLabel.setText(""+score);
                        revive_stageNumLabel.setText(""+level);
                        // The rank ratio is printed with two decimals, so 12.5 becomes "12.50%".
                        revive_defeatNumLabel.setText(String.format("%.2f", Data.instance.getRankRatio(score)) + "%");

                        revive_is_countDown = true;

                        isGamePause = true;
                    }
                }),
                Actions.fadeIn(0.5f)
        ));

    }

    /**
     * Resumes play after a revive by rewinding the failed bullet. index was already advanced when
     * that bullet was fired, so it is stepped back to it, and the bullet is reset to rest at
     * (240,150) px with angle 0 and begin_filter.
     */
    private void gameResume() {
        cover.setVisible(false);
        reviveGroup.setVisible(false);

        isGamePause = false;
        isStopShot = false;

        if(index > 0) {
            index--;
        }

        knifeBodys[index].setAngularVelocity(0);
        knifeBodys[index].setLinearVelocity(0,0);
        knifeBodys[index].setTransform(new Vector2(240.0f / RATE, 150.0f / RATE),0);
        knifeBodys[index].getFixtureList().get(0).setFilterData(begin_filter);

        // The sync has to run before deactivation, because updateImage skips inactive bodies; it
        // moves the actor to the reset body.
        updateImage();
        knifeBodys[index].setActive(false);

        // The bullet goes back to hidden with ratio 0.4, the same state passCleanInit gives
        // waiting bullets.
        knifes[index].getColor().a = 0;
        knifes[index].setRatio(0.4f);

        x_image.getColor().a = 1;
        chanceLabel.getColor().a = 1;
        chanceLabel.setText(""+(knife_num - index));

        // Counts the revive toward the resurrection achievements.
        judgeAchieveResurrection();

    }

    /**
     * Ends the run only once: isGameFinish guards against repeat calls from contacts, the
     * countdown or the decline button. It records the stage as played, updates the high score and
     * high stage, banks the collected coins, prices the replay, then plays the exit sequence.
     */
    private void gameOver() {

        if(!isGameFinish) {

            if (!Data.instance.firstIn[level - 1].is()) {
                Data.instance.firstIn[level - 1].set(true);
            }

            // The panel stays untouchable until its slide-in ends.
            clearGroup.setTouchable(Touchable.disabled);
            isGameFinish = true;

            clear_scoreNumLabel.setText("" + score);
            if (score > Data.instance.getHighScore()) {
                Data.instance.setHighScore(score);

                clear_newImage.setVisible(true);
                // A new high score makes both numbers pulse to 1.2× and the badge blink.
                clear_stageNumGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
                clear_scoreNumGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
                clear_newImage.addAction(Actions.fadeOut(0));
                clear_newImage.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

            }
            clear_stageNumLabel.setText("" + level);
            // A new high stage replaces those actions with a 1.1× pulse, so only one endless loop
            // runs on each actor.
            if (level > Data.instance.getHighStage()) {
                Data.instance.setHighStage(level);

                clear_newImage.setVisible(true);

                clear_stageNumGroup.clearActions();
                clear_scoreNumGroup.clearActions();
                clear_newImage.clearActions();

                clear_stageNumGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
                clear_scoreNumGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
                clear_newImage.addAction(Actions.fadeOut(0));
                clear_newImage.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

            }
            clear_defeatNumLabel.setText(String.format("%.2f", Data.instance.getRankRatio(score)) + "%");

            Data.instance.addCoinNum(get_coin_num);

            // The replay price is 100 × 2^reviveTimes, the same amount the button spends.
            clear_replayNumber.setNumber((int) Math.pow(2, Data.instance.getReviveTimes()) * 100);
            if (clear_replayButton.getLabel() != null) {
                clear_replayButton.getLabel().setText("STAGE " + level);
            }

            FlurryManager.instance.log(FlurryManager.TOOLS, "combo_" + score);

            // Exit sequence: the stage HUD fades over 0.5 s; then the actors fade, the gun stops
            // and a boss leaves; the panel slides up 800 px with swingOut and becomes touchable;
            // and last the unlock and rating panels are checked.
            finishGroup.addAction(Actions.sequence(
                    Actions.fadeOut(0.5f, Interpolation.pow2Out),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            passCleanGroup.addAction(Actions.fadeOut(0.5f, Interpolation.pow2Out));
                            gunSpine.stop();
                            if(isBoss){
                                mouseSpine.out();
                            }
                            clearGroup.addAction(Actions.sequence(
                                    Actions.visible(true),
                                    Actions.moveBy(0, 800, 0.5f, Interpolation.swingOut),
                                    Actions.touchable(Touchable.enabled),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Boss guns unlock one per six stages past 6: stages
                                            // 7–12 give offset 0 and 13–18 give offset 1, capped
                                            // at the last gun. The panel appears only if that gun
                                            // was still locked.
                                            int num = Math.min((level-1)/6 - 1,Data.instance.boss_knifes_unlock.length-1);
                                            if(level > 6 && !Data.instance.boss_knifes_unlock[num].is()) {
                                                Data.instance.boss_knifes_unlock[num].set(true);

                                                newKnife_num = num;
                                                newKnife_knife.setDrawable(new TextureRegionDrawable(Assets.instance._public.guns[newKnife_num + 18]));
                                                newKnife_knife.setSize(newKnife_knife.getPrefWidth(), newKnife_knife.getPrefHeight());
                                                newKnife_knife.setPosition(newKnife_boardImage.getX() + newKnife_boardImage.getWidth() / 2.0f - newKnife_knife.getWidth() / 2.0f, newKnife_boardImage.getY() + newKnife_boardImage.getHeight() - 120.0f - newKnife_knife.getHeight() / 2.0f);
                                                newKnife_knife.setOrigin(newKnife_knife.getWidth() / 2.0f, newKnife_knife.getHeight() / 2.0f);

                                                cover.toFront();
                                                cover.setVisible(true);
                                                newKnifeGroup.toFront();
                                                newKnifeGroup.addAction(Actions.sequence(Actions.fadeOut(0), Actions.visible(true), Actions.fadeIn(0.5f)));
                                            }

                                            // The rating prompt appears on the first game over
                                            // only; later game overs call addInterrupt instead.
                                            if(Data.instance.isRate.is()) {
                                                Data.instance.addInterrupt();
                                            }else {
                                                Data.instance.isRate.set(true);
                                                cover.toFront();
                                                cover.setVisible(true);
                                                pre_rateGroup.toFront();
                                                pre_rateGroup.addAction(Actions.sequence(Actions.fadeOut(0), Actions.visible(true), Actions.fadeIn(0.5f)));
                                            }
                                        }
                                    })
                            ));

                            clear_backButton.addAction(Actions.sequence(
                                    Actions.visible(true),
                                    Actions.fadeIn(0.5f)
                            ));
                        }
                    })
            ));

        }

    }

    /**
     * Wins the stage once. It hides the target, plays its break animation, removes the gun, and on
     * a boss stage frightens the boss and counts it. Destroying the target body also removes every
     * joint on it, so blocks, coins and stuck bullets fall free. Each gets a random push with x
     * from -2 to 2 and y from 0 to 4, so they burst mostly upward. Finally it logs the win, checks
     * the stage achievements and raises level for gameInit.
     */
    private void gameFinish(){

        if(!isGameFinish) {
            isGameFinish = true;

            target.setVisible(false);

            targetSpine.broken();

            gunSpine.stop();
            gunSpine.remove();
            if(isBoss) {
                mouseSpine.afraid();

                judgeAchieveBoss();
            }

            AudioManager.instance.play(Assets.instance.gameAudio.sound_broken);

            world.destroyBody(targetBody);
            targetBody = null;
            // Keeps update's speed cycle off until the next stage starts.
            time = 10000;

            for(Body body :flyBodyArray) {
                body.applyForceToCenter(MathUtils.random(-2.0f,2.0f),MathUtils.random(0.0f,4.0f),true);
            }

            if(!Data.instance.firstIn[level - 1].is()) {
                Data.instance.firstIn[level - 1].set(true);
                FlurryManager.instance.log(FlurryManager.LEVEL,"level_FistWin","level_FirstWin_" + level);
            }
            FlurryManager.instance.log(FlurryManager.LEVEL,"level_win","level_win_" + level);

            judgeAchieveBestStage();
            // level is raised after the stage achievements, which test the stage just won.
            level++;
            if(!Data.instance.firstIn[level - 1].is()) {
                FlurryManager.instance.log(FlurryManager.LEVEL,"level_FirstPlay","level_FirstPlay_" + level);
            }
            FlurryManager.instance.log(FlurryManager.LEVEL,"level_play","level_play_" + level);
        }
    }

    /**
     * Raises the next waiting bullet 15 px over 0.2 s into line with its body, undoing the offset
     * set in initBody; index must be below knife_num.
     */
    private void knifePrepare() {
        knifes[index].addAction(Actions.parallel(Actions.moveBy(0,15f,0.2f)));

    }

    /**
     * Fires bullet index if any remain and play is running, not finished and not halted by a
     * revive. Its body is activated with an upward force of 5 at its center for the next step. The
     * counter shows bullets left, so with 5 bullets the first shot leaves 4. After the last shot
     * the counter fades instead of another bullet being raised.
     */
    private void knifeShoot() {
        if(index <= knife_num - 1  && isGameStart && !isGameFinish && !isStopShot) {

            gunSpine.show(Constants.GUN_NUM[gun_num][1] + "",false);

            knifes[index].setRatio(1.0f);

            knifeBodys[index].setActive(true);
            knifeBodys[index].applyForceToCenter(0, 5, true);

            index++;
            chanceLabel.setText(""+(knife_num - index));

            if(index <= knife_num - 1) {
                knifePrepare();
            }else {
                x_image.addAction(Actions.fadeOut(0.5f, Interpolation.pow2Out));
                chanceLabel.addAction(Actions.fadeOut(0.5f, Interpolation.pow2Out));
            }

            AudioManager.instance.play(Assets.instance.gameAudio.sound_shot[Constants.SOUND_NUM[gun_num]]);
        }
    }

    /**
     * Counts a bullet reaching the target. The target actor bobs 8 px up and back over 0.1 s and
     * the chips play. hit_num rises for the win test in updateJoint, score rises, and the score
     * achievements are checked.
     */
    private void hit() {
        // A bullet that lands after the game has ended scores nothing.
        if(isGameFinish) {
            return;
        }
        System.out.println("hit");

        target.addAction(Actions.sequence(
                Actions.moveBy(0,8.0f,0.05f, Interpolation.pow3In),
                Actions.moveBy(0,-8.0f,0.05f, Interpolation.pow3In)
        ));

        chipsSpine.show();
        hit_num++;
        score++;
        scoreLabel.setText("" + score);

        judgeAchieveScore();
    }

    /**
     * Picks either boss skeleton with equal chance and shows it; the attack state starts idle.
     */
    private void addMouse() {
        if(MathUtils.randomBoolean()) {
            mouseSpine = bossSpine1;
        }else {
            mouseSpine = bossSpine2;
        }
        mouseSpine.show();

        isAttack = false;
    }

    /**
     * No attacks up to stage 6. Above that, a coin flip either returns true or leads to a second
     * 0.5 roll, so each check attacks with probability 0.75.
     */
    private boolean judgeAttack() {
        if(level <= 6) {
            return false;
        }else {
            if(MathUtils.randomBoolean()){
                return MathUtils.randomBoolean(0.5f);
            }else {
                return true;
            }
        }
    }

    /**
     * Draws a ball index without replacement: every index with BALL_NUM at most 9 is used before
     * any above 9, and both pools refill only when both are empty. Example: with three low balls
     * and two high ones, the first three stages get the low ones in random order and the next two
     * get the high ones. The pools are recreated in show, so every run starts the cycle again.
     */
    private int getBossNum() {

        if(bossNumArray.size <= 0 && secBossNumArray.size <=0) {
            for(int i = 0 ; i < Constants.BALL_NUM.length ; i++) {
                if(Constants.BALL_NUM[i] <= 9){
                    bossNumArray.add(i);
                }else {
                    secBossNumArray.add(i);
                }
            }

        }

        int num = 0;

        if(bossNumArray.size <= 0) {
            int size = secBossNumArray.size;
            num = MathUtils.random(0, size - 1);
            num = secBossNumArray.get(num);
            secBossNumArray.removeIndex(secBossNumArray.indexOf(num,false));
            System.out.println("test sec: "+secBossNumArray.size);
        }else {
            int size = bossNumArray.size;
            num = MathUtils.random(0, size - 1);
            num = bossNumArray.get(num);
            bossNumArray.removeIndex(bossNumArray.indexOf(num,false));
            System.out.println("test fir: "+bossNumArray.size);
        }

        return num;
    }

    /**
     * When the pool is empty, rebuilds it from the unlocked guns among indices 0–31, then draws
     * one without replacement. Indices 0–11 check coin unlocks, 12–17 video unlocks and 18–23 boss
     * unlocks. 24–31 read boxes_opened[n/2][n%2+4] with n = i−24, so 24 reads [0][4], 25 reads
     * [0][5] and 31 reads [3][5].
     */
    private int getGunNum() {
        if(gunNumArray.size <= 0) {
            for(int i = 0; i < 32; i++) {
                if(i < 12) {
                    if(Data.instance.coin_knifes_unlock[i].is()) {
                        gunNumArray.add(i);
                    }
                }else if(i < 18) {
                    if(Data.instance.video_knifes_unlock[i-12].is()){
                        gunNumArray.add(i);
                    }
                }else if(i < 24) {
                    if(Data.instance.boss_knifes_unlock[i-18].is()) {
                        gunNumArray.add(i);
                    }
                }else {
                    int index = i - 24;
                    if(Data.instance.boxes_opened[index/2][index%2+4].is()) {
                        gunNumArray.add(i);
                    }
                }
            }
        }
        for(int i = 0 ; i < gunNumArray.size ; i++) {
            System.out.println("gun num: "+String.valueOf(gunNumArray.get(i)));
        }

        int num = MathUtils.random(0, gunNumArray.size - 1);
        num = gunNumArray.get(num);
        gunNumArray.removeIndex(gunNumArray.indexOf(num,false));

        return num;
    }

    /**
     * Adds one to the lifetime score and unlocks every score tier whose threshold is now reached.
     * Several tiers can unlock in one call, and each restarts the banner and logs "1_" followed by
     * its tier number.
     */
    void judgeAchieveScore() {

        Data.instance.addTotalScore(1);

        for(int i = 0 ; i < AchieveScreen.BOX_NUM ; i++) {
            if(!Data.instance.achieve_unlocked[0][i].is() && Data.instance.getTotalScore() >= AchieveScreen.BOX_LEVEL_NUM[0][i]) {
                Data.instance.achieve_unlocked[0][i].set(true);
                achieveUnlocked();
                FlurryManager.instance.log(FlurryManager.TOOLS,"achievement","1_" + (i+1));
            }
        }

    }

    /**
     * Unlocks stage tiers by level; gameFinish calls this before raising level, so the value
     * tested is the stage just cleared.
     */
    void judgeAchieveBestStage() {
        for(int i = 0 ; i < AchieveScreen.BOX_NUM ; i++) {
            if(!Data.instance.achieve_unlocked[1][i].is() && level >= AchieveScreen.BOX_LEVEL_NUM[1][i]) {
                Data.instance.achieve_unlocked[1][i].set(true);
                achieveUnlocked();
                FlurryManager.instance.log(FlurryManager.TOOLS,"achievement","2_" + (i+1));
            }
        }
    }

    /**
     * Adds one resurrection, then unlocks every tier whose threshold the new total reaches,
     * logging "3_" with the tier number.
     */
    void judgeAchieveResurrection() {

        Data.instance.addResurrection();

        for(int i = 0 ; i < AchieveScreen.BOX_NUM ; i++) {
            if(!Data.instance.achieve_unlocked[2][i].is() && Data.instance.getResurrection() >= AchieveScreen.BOX_LEVEL_NUM[2][i]) {
                Data.instance.achieve_unlocked[2][i].set(true);
                achieveUnlocked();
                FlurryManager.instance.log(FlurryManager.TOOLS,"achievement","3_" + (i+1));
            }
        }
    }

    /**
     * Adds one boss win, then unlocks every boss tier whose threshold the new total reaches,
     * logging "4_" with the tier number.
     */
    void judgeAchieveBoss() {

        Data.instance.addFinishBoss();

        for(int i = 0 ; i < AchieveScreen.BOX_NUM ; i++) {
            if(!Data.instance.achieve_unlocked[3][i].is() && Data.instance.getFinishBoss() >= AchieveScreen.BOX_LEVEL_NUM[3][i]) {
                Data.instance.achieve_unlocked[3][i].set(true);
                achieveUnlocked();
                FlurryManager.instance.log(FlurryManager.TOOLS,"achievement", "4_" + (i+1));
            }
        }
    }

    /**
     * Clears any banner motion still running and plays it again from the current position: down to
     * show the full board in 0.3 s, a 0.5 s hold, then back up to y 800.
     */
    void achieveUnlocked() {
        achieveGroup.clearActions();
        achieveGroup.addAction(Actions.sequence(
                Actions.moveTo(achieveGroup.getX(),800 -  achieve_board.getHeight(),0.3f,Interpolation.pow2Out),
                Actions.delay(0.5f),
                Actions.moveTo(achieveGroup.getX(),800 ,0.3f,Interpolation.pow2In)
        ));
    }

    /**
     * Chooses the stage that show will build; the restart and replay buttons call it before
     * switching to this screen.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * ui_stage receives input first, so a touch it handles does not also reach the game stage's
     * shooting listener.
     */
    @Override
    public InputProcessor getInputProcessor() {
        return new InputMultiplexer(ui_stage, stage);
    }

    /**
     * Because && short-circuits, loadingGame is polled only once loadingPublic has returned true.
     */
    @Override
    public boolean loadingAssets() {
        return Assets.instance.loadingPublic() && Assets.instance.loadingGame();
    }
}
