/*
 * Runs a timed coin round: the player taps to fire up to 30 knives from a gun at a spinning coin
 * target, and each knife that sticks adds 9 coins. show builds the actors, a Box2D world and the
 * UI, then calls gameStart. render steps the world each frame, counts the timer down through
 * update, creates queued joints and copies body transforms onto actors. Contacts are steered by
 * swapping collision filters on knife fixtures, so a knife first meets only a sensor ring, then
 * the target, then other knives. gameFinish runs when the timer runs out or the last knife is
 * fired; it stores the earned coins once and shows the result group, whose coin count then
 * animates up in render.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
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
import com.ixvelor.gunshot.actor.Knife;
import com.ixvelor.gunshot.actor.Target;
import com.ixvelor.gunshot.actor.ZoomButton;
import com.ixvelor.gunshot.spine.ChipsSpine;
import com.ixvelor.gunshot.spine.GunSpine;
import com.ixvelor.gunshot.spine.ShowSpineActor;

public class CoinScreen extends WithOptionScreen {
    /**
     * Pixels per Box2D metre. Positions are divided by it going into the world and multiplied by
     * it coming out, so the 480x800 stage spans about 1.07 by 1.78 metres.
     */
    private static final float RATE = 450;
    private static final short TARGET = 0x0004; //钉子闹钟
    private static final short KNIFE = 0x0002; //刀
    private static final short COLL = 0x0001; //已撞刀
    /**
     * Category set only by coll_filter. No mask in this class contains 0x0400, so a fixture in
     * this category collides with nothing.
     */
    private static final short NO = 0x0400;
    /**
     * Category of the sensor ring around the target; begin_filter is the only mask that includes
     * it.
     */
    private static final short RANGE = 0x0008;


    private Stage bg_stage;
    private Image bg;


    private World world;
    private OrthographicCamera box2dCamera;
    private Box2DDebugRenderer box2dRenderer;

    private Target target;
    private Body targetBody;
    private Body outside_rangeBody;
    private ChipsSpine chipsSpine1;
    private ChipsSpine chipsSpine2;
    private int chips_num;

    /**
     * knifes[i], knifeBodys[i] and the i-th fixture in existFixtureArray all describe the same
     * knife, because show and initBody build them in the same order.
     */
    private Knife[] knifes;
    private Body[] knifeBodys;

    /**
     * Joint definitions queued by the contact listener and turned into joints by updateJoint after
     * the step, since Box2D refuses to create joints while the world is stepping.
     */
    private Array<JointDef> joinyDefArray;
    private Array<Fixture> existFixtureArray;

    private Group passCleanGroup;

    private GunSpine gunSpine;
    private ShowSpineActor knife_hitSpine;

    /**
     * Filter stages a knife fixture moves through: begin_filter in flight, in_filter inside the
     * ring, block_filter once stuck, coll_filter after striking another knife.
     */
    private Filter begin_filter;
    private Filter block_filter;
    private Filter in_filter;
    private Filter coll_filter;


    /**
     * Read only in gameFinish, for the log key and to hide the video button when it is not 1; show
     * does not reset it.
     */
    private int level = 1;

    /**
     * Seconds left on the round timer, set to 11 in show and counted down by update.
     */
    private float time;
    private boolean isGameStart;
    private boolean isGameFinish;
    private int knife_num;
    /**
     * Index of the next knife to fire, which is also the number already fired; knife_num - index
     * is the chance count shown.
     */
    private int index;

    private Label timeLabel;

    private Group finishGroup;
    private Label chanceLabel;
    private Image x_image;

    private Group reviveGroup;
    private Image revive_coinlightImage;
    private Image revive_big_coinImage;
    private Label revive_coin_numLabel;
    /**
     * Coins earned this round, 9 per hit, stored into Data once in gameFinish.
     */
    private int revive_coin_num;
    int cur_coin;
    /**
     * Clock for the one-second count-up of cur_coin in render. show sets it to 10000 so the
     * count-up stays idle until gameFinish's action sets it to 0.
     */
    float coin_time;
    private Image revive_titleImage;
    private ZoomButton revive_videoButton;
    private ZoomButton revive_exitButton;

    private Image coin_image;
    private Label coinLabel;

    public CoinScreen(MyGame myGame, SpriteBatch batch) {
        super(myGame, batch);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        bg_stage.act();
        bg_stage.draw();

        stage.act();
        // Steps a fixed 1/60 s whatever delta is, with 6 velocity and 2 position iterations. The
        // contact listener runs inside this call, so the joints it queues are created just after,
        // in updateJoint.
        world.step(1 / 60f, 6, 2);
        box2dCamera.update();
        // Joints and actor syncing keep running after the round ends, so knives already in flight
        // still move on screen; only the timer stops.
        if (isGameStart) {
            if (!isGameFinish) {
                update(delta);
            }
            updateJoint();
            updateImage();
        }
        stage.draw();
        ui_stage.act();
        ui_stage.draw();
        // adBackType is cleared to 0 before the restart, so tryAgain fires once per value of 4.
        if(Data.instance.adBackType == 4) {
            Data.instance.adBackType = 0;
            tryAgain();
        }
        // Runs for about one second after gameFinish sets coin_time to 0. alpha is the elapsed
        // seconds eased by exp10Out, and on the frame coin_time reaches or passes 1, res is forced
        // to 1. With 90 coins earned, the label climbs quickly toward +90 and ends exactly on +90.
        if (coin_time <= 1) {
            coin_time += delta;
            float alpha = coin_time / 1;
            float res = 1;
            if (coin_time < 1) {
                res = Interpolation.exp10Out.apply(alpha);
            }
            cur_coin = (int) (res * revive_coin_num);
            if (reviveGroup.isVisible()) {
                revive_coin_numLabel.setText("+" + cur_coin);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        bg_stage = new Stage(480, 800, false, batch);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                return super.keyDown(event, keycode);

            }
        });
        // Fixed 480x800 virtual viewport that keeps its aspect ratio. The camera is centred at
        // (240, 400), so stage coordinates run 0..480 by 0..800.
        stage.setViewport(480, 800, true);
        stage.getCamera().position.set(240, 400, 0);
        float fWidth = Gdx.graphics.getWidth() / 480f;
        float fWHeight = Gdx.graphics.getHeight() / 800f;
        // isWidth is true when the screen is relatively wider than 480:800; for example 1200x1600
        // gives 2.5 against 2.0.
        boolean isWidth = fWidth >= fWHeight ? true : false;
        // Any touch that reaches the stage fires a knife. knifeShoot ignores it before the start,
        // after the finish or when no knives are left.
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("stage: touch down");
                knifeShoot();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // Reset on every show, so a new round starts with 30 knives, 11 seconds and nothing fired.
        knife_num = 30;
        time = 11;
        index = 0;
        isGameStart = false;
        isGameFinish = false;

        bg = new Image(Assets.instance.game.bgs[MathUtils.random(0, 3)]);
        // On a wider screen the background is stretched to the virtual width seen at 800 high: for
        // 1200x1600, 1200*800/1600 = 600, and centring on 240 puts its left edge at -60. The
        // product uses integer arithmetic, so the width is truncated.
        if (isWidth) {
            bg.setWidth(Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight());
        } else {
            bg.setWidth(480);
        }
        bg.setPosition(240 - bg.getWidth() / 2, 400 - bg.getHeight() / 2);
        bg_stage.addActor(bg);

//*************************************物理世界******************************************************

        passCleanGroup = new Group();
        stage.addActor(passCleanGroup);


        // Knife actors start fully transparent; the contact listener fades one in when it sticks
        // in the target or strikes another knife.
        knifes = new Knife[knife_num];
        for (int i = 0; i < knifes.length; i++) {
            knifes[i] = new Knife(Assets.instance._public.bullets[Data.instance.getCurKnife()]);
            knifes[i].setOrigin(knifes[i].getWidth() / 2, knifes[i].getHeight() / 2);
            knifes[i].getColor().a = 0;
            knifes[i].setTag("knife");

            passCleanGroup.addActor(knifes[i]);
        }


        chipsSpine1 = new ChipsSpine(myGame.polygonBatch, Assets.instance.gameSpine.coin_chipsData);
        passCleanGroup.addActor(chipsSpine1);
        chipsSpine2 = new ChipsSpine(myGame.polygonBatch, Assets.instance.gameSpine.coin_chipsData);
        passCleanGroup.addActor(chipsSpine2);
        // The parity of chips_num picks which of the two chips spines hit plays, so back-to-back
        // hits can play at the same time.
        chips_num = 0;

        target = new Target(Assets.instance.game.coin_ball);
        target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
        passCleanGroup.addActor(target);

        gunSpine = new GunSpine(myGame.polygonBatch, Assets.instance.gameSpine.gunData[Constants.GUN_NUM[Data.instance.getCurKnife()][0]]);
        gunSpine.setPosition(240, 220);
        stage.addActor(gunSpine);

        String suffix = "b";
        // The animation name is the second GUN_NUM entry for the current knife plus "b";
        // knifeShoot plays the same name without the suffix.
        gunSpine.show("" + Constants.GUN_NUM[Data.instance.getCurKnife()][1] + suffix, false);

        knife_hitSpine = new ShowSpineActor(myGame.polygonBatch, Assets.instance.gameSpine.knife_hitData);
        stage.addActor(knife_hitSpine);

        existFixtureArray = new Array<Fixture>();
        joinyDefArray = new Array<JointDef>();

        // initWorld must run before initBody, which creates bodies in world and attaches the knife
        // and target actors built above as fixture user data.
        initWorld();
        initBody();

        finishGroup = new Group();
        ui_stage.addActor(finishGroup);

        Label.LabelStyle gameLabelStyle = new Label.LabelStyle();
        gameLabelStyle.font = Assets.instance.font_48;

        timeLabel = new Label((int) time + "s", gameLabelStyle);
        timeLabel.setAlignment(Align.left);
        timeLabel.setPosition(20, 790 - timeLabel.getHeight());
        ui_stage.addActor(timeLabel);

        coin_time = 10000;
        cur_coin = Data.instance.getCoinNum();
        Label.LabelStyle coinLabelStyle = new Label.LabelStyle();
        coinLabelStyle.font = Assets.instance.font_32;
        coinLabelStyle.fontColor = Color.valueOf("eedd15");

        coin_image = new Image(Assets.instance._public.coin_image);
        coin_image.setPosition(470 - coin_image.getWidth(), 0);
        ui_stage.addActor(coin_image);

        coinLabel = new Label("" + cur_coin, coinLabelStyle);
        coinLabel.setAlignment(Align.right);
        // The label is right-aligned next to the coin image, then the image is moved again to
        // centre it vertically on the label.
        coinLabel.setPosition(coin_image.getX() - 10 - coinLabel.getWidth(), 790 - coinLabel.getHeight());
        coin_image.setPosition(470 - coin_image.getWidth(), coinLabel.getY() + coinLabel.getHeight() / 2 - coin_image.getHeight() / 2);
        ui_stage.addActor(coinLabel);

        x_image = new Image(Assets.instance.game.x_image);
        x_image.setPosition(gunSpine.getX() + 50, gunSpine.getY() - 50 - x_image.getHeight() / 2);
        finishGroup.addActor(x_image);

        // Shows the shots remaining, 30 at the start.
        chanceLabel = new Label("" + (knife_num - index), gameLabelStyle);
        chanceLabel.setAlignment(Align.left);
        chanceLabel.setPosition(x_image.getRight() + 10, x_image.getY() + x_image.getHeight() / 2 - chanceLabel.getHeight() / 2);
        finishGroup.addActor(chanceLabel);

        reviveGroup = new Group();
        ui_stage.addActor(reviveGroup);
        // Hidden until gameFinish fades it in.
        reviveGroup.setVisible(false);

        revive_titleImage = new Image(Assets.instance.game.tomorrow_text);
        revive_titleImage.setPosition(240 - revive_titleImage.getWidth() / 2, 710 - revive_titleImage.getHeight());
        reviveGroup.addActor(revive_titleImage);

        revive_coinlightImage = new Image(Assets.instance.game.coin_light);
        revive_coinlightImage.setPosition(240 - revive_coinlightImage.getWidth() / 2,
                revive_titleImage.getY() - revive_coinlightImage.getHeight() + 15);
        reviveGroup.addActor(revive_coinlightImage);

        revive_big_coinImage = new Image(Assets.instance.game.coin_ball);
        revive_big_coinImage.setPosition(revive_coinlightImage.getX() + revive_coinlightImage.getWidth() / 2 - revive_big_coinImage.getHeight() / 2,
                revive_coinlightImage.getY() + revive_coinlightImage.getHeight() / 2 - revive_big_coinImage.getHeight() / 2);
        revive_big_coinImage.setOrigin(revive_big_coinImage.getWidth() / 2, revive_big_coinImage.getHeight() / 2);
        revive_big_coinImage.setScale(0.88f);

        reviveGroup.addActor(revive_big_coinImage);

        revive_coin_num = 0;
        Label.LabelStyle reviveLabelStyle = new Label.LabelStyle();
        reviveLabelStyle.font = Assets.instance.font_48;
        reviveLabelStyle.fontColor = Color.valueOf("f1db14");
        revive_coin_numLabel = new Label("+" + revive_coin_num, reviveLabelStyle);
        revive_coin_numLabel.setAlignment(Align.center);
        revive_coin_numLabel.setPosition(240 - revive_coin_numLabel.getWidth() / 2, revive_big_coinImage.getY() - revive_coin_numLabel.getHeight() - 5);
        reviveGroup.addActor(revive_coin_numLabel);

        ImageButton.ImageButtonStyle video_revive_buttonStyle = new ImageButton.ImageButtonStyle();
        video_revive_buttonStyle.up = new TextureRegionDrawable(Assets.instance.game.bg_green2);
        video_revive_buttonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.tryagain_image);

        revive_videoButton = new ZoomButton(video_revive_buttonStyle);
        revive_videoButton.setPosition(30, 125);
        reviveGroup.addActor(revive_videoButton);
        // Only records adType 4; the restart happens later in render, once
        // Data.instance.adBackType becomes 4.
        revive_videoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Data.instance.adType = 4;
            }
        });

        ImageButton.ImageButtonStyle exit_revive_buttonStyle = new ImageButton.ImageButtonStyle();
        exit_revive_buttonStyle.up = new TextureRegionDrawable(Assets.instance.game.bg_red);
        exit_revive_buttonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.exit_image);
        revive_exitButton = new ZoomButton(exit_revive_buttonStyle);
        revive_exitButton.setPosition(450 - revive_exitButton.getWidth(), revive_videoButton.getY());
        reviveGroup.addActor(revive_exitButton);
        revive_exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myGame.setScreen(myGame.mainScreen, MyGame.SWITCH_1);
            }
        });

        AudioManager.instance.play(Assets.instance.gameAudio.music_fight);
        // gameStart needs targetBody, the knife bodies and the knives array, so it comes after
        // initBody.
        gameStart();

        Data.instance.setNewDay();
        Data.instance.isFirstIn = true;


    }

    @Override
    public boolean loadingAssets() {

        return Assets.instance.loadingPublic();
    }

    @Override
    public void dispose() {
        super.dispose();

        world.dispose();
    }

    private void initWorld() {
        // Gravity is -9.8 m/s² on y and resting bodies may sleep.
        world = new World(new Vector2(0, -9.8f), true);
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                Fixture fixtureA = contact.getFixtureA();
                Fixture fixtureB = contact.getFixtureB();

                // Every fixture made in initBody gets user data, and these getClass and equals
                // calls depend on that. A knife striking a knife puts the one in flight (category
                // KNIFE) on coll_filter: category NO appears in no mask, so that knife then falls
                // through everything.
                if (fixtureA.getUserData().getClass().equals(Knife.class) &&
                        fixtureB.getUserData().getClass().equals(Knife.class) &&
                        ((Knife) fixtureA.getUserData()).getTag().equals("knife") &&
                        ((Knife) fixtureB.getUserData()).getTag().equals("knife")

                        ) {

                    // Picks the knife still in flight: a stuck knife carries category COLL, so the
                    // one still in category KNIFE is the moving one.
                    Fixture fixture = fixtureA.getFilterData().categoryBits == KNIFE ? fixtureA : fixtureB;
                    fixture.setFilterData(coll_filter);
                    fixture.getBody().setAwake(false);
                    fixture.getBody().applyForce(new Vector2(0, -1f), fixture.getBody().getPosition().add(0.05f, 0.16f), true);
                    // The first manifold point, in metres, is scaled to pixels to place the hit
                    // effect.
                    knife_hitSpine.setPosition(contact.getWorldManifold().getPoints()[0].x * RATE, contact.getWorldManifold().getPoints()[0].y * RATE);
                    knife_hitSpine.show("animation", false);
                    System.out.println("Over 1");
                    AudioManager.instance.play(Assets.instance.gameAudio.sound_stab_fail);
                    ((Knife) fixture.getUserData()).addAction(Actions.fadeIn(0f));
                }

                // A knife entering the ring switches to in_filter so it can now touch the target,
                // and a prismatic joint along world axis (0,1) through the target centre is
                // queued. collideConnected keeps the knife and target colliding while they are
                // joined.
                if (fixtureA.getUserData().getClass().equals(Knife.class) &&
                        fixtureB.getUserData().equals("range")
                        ) {

                    fixtureA.setFilterData(in_filter);
                    PrismaticJointDef prismaticJointDef1 = new PrismaticJointDef();
                    prismaticJointDef1.initialize(fixtureA.getBody(), targetBody, targetBody.getPosition(),
                            new Vector2(0, 1));
                    prismaticJointDef1.collideConnected = true;
                    joinyDefArray.add(prismaticJointDef1);
                }

                // A knife touching the target gets block_filter, which leaves it hittable only by
                // knives still in flight, and a weld at the knife's position is queued so it turns
                // with the target.
                if (fixtureA.getUserData().getClass().equals(Knife.class) &&
                        fixtureB.getUserData().getClass().equals(Target.class)
                        ) {
                    hit();
                    fixtureA.setFilterData(block_filter);
                    WeldJointDef jointDef = new WeldJointDef();
                    jointDef.initialize(fixtureA.getBody(), fixtureB.getBody(), fixtureA.getBody().getPosition());
                    joinyDefArray.add(jointDef);
                    ((Knife) fixtureA.getUserData()).addAction(Actions.fadeIn(0f));
                }
                System.out.println(fixtureA.getUserData() + " + " + fixtureB.getUserData());
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });

        if (box2dRenderer != null) {
            box2dRenderer.dispose();
        }
        box2dRenderer = new Box2DDebugRenderer();
        box2dCamera = new OrthographicCamera();
        // The debug camera is the stage viewport expressed in metres, 480/450 ≈ 1.07 by 800/450 ≈
        // 1.78, centred at (0.53, 0.89).
        box2dCamera.setToOrtho(false, stage.getCamera().viewportWidth / RATE, stage.getCamera().viewportHeight / RATE);
        box2dCamera.position.set(stage.getCamera().position.x / RATE, stage.getCamera().position.y / RATE, 0);


    }

    private void initBody() {
/***********************************************************************************
 1、加入靶点：
 ************************************************************************************/
        BodyDef bodyDef = new BodyDef();
        // The target centre is at pixel (240, 550). It is kinematic, so it turns at the velocity
        // gameStart sets, unaffected by gravity or contacts.
        bodyDef.position.set(240 / RATE, 550 / RATE);
        bodyDef.type = BodyDef.BodyType.KinematicBody;

        targetBody = world.createBody(bodyDef);
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(60f / RATE);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0f;
        fixtureDef.restitution = 0f;
        fixtureDef.shape = circleShape;
        fixtureDef.filter.categoryBits = TARGET;
        // With mask COLL, and knives starting in category KNIFE, the target ignores a knife until
        // the ring switches it to in_filter.
        fixtureDef.filter.maskBits = COLL;
        Fixture fixture = targetBody.createFixture(fixtureDef);
        fixture.setUserData(target);
        target.setPosition(targetBody.getPosition().x * RATE - target.getWidth() / 2, targetBody.getPosition().y * RATE - target.getHeight() / 2);
        chipsSpine1.setPosition(target.getX() + target.getWidth() / 2, target.getY());
        chipsSpine2.setPosition(target.getX() + target.getWidth() / 2, target.getY());
        target.setRotation(targetBody.getAngle() * MathUtils.radiansToDegrees);
        circleShape.dispose();



        // sensor ring around the target; knives entering it get a prismatic joint
        outside_rangeBody = world.createBody(bodyDef);
        CircleShape circleShape1 = new CircleShape();
        // The ring has twice the target radius, so a knife enters it 60 px before it reaches the
        // target's edge. It reuses bodyDef, so it is kinematic at the same point and never
        // rotates.
        circleShape1.setRadius(120f / RATE);
        FixtureDef fixtureDef1 = new FixtureDef();
        fixtureDef1.isSensor = true;
        fixtureDef1.shape = circleShape1;
        fixtureDef1.filter.categoryBits = RANGE;
        fixtureDef1.filter.maskBits = KNIFE;
        Fixture fixture1 = outside_rangeBody.createFixture(fixtureDef1);
        fixture1.setUserData("range");
        circleShape1.dispose();

        // Box2D lets two fixtures collide only when each mask contains the other's category. For
        // example, an in-flight knife (KNIFE, mask TARGET|RANGE|COLL) against the target (TARGET,
        // mask COLL) gives no contact, because the target's mask lacks KNIFE.
        begin_filter = new Filter();
        begin_filter.categoryBits = KNIFE;
        begin_filter.maskBits = TARGET | RANGE | COLL;

        block_filter = new Filter();
        block_filter.categoryBits = COLL;
        block_filter.maskBits = KNIFE;

        in_filter = new Filter();
        in_filter.categoryBits = COLL;
        in_filter.maskBits = TARGET | KNIFE;

        coll_filter = new Filter();
        coll_filter.categoryBits = NO;
        coll_filter.maskBits = COLL;

/**********************************************************************************
 2、加入刀：
 **********************************************************************************/
        bodyDef.position.set(240 / RATE, 190 / RATE);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        PolygonShape knifeShape = new PolygonShape();
        // A pentagon 20 px wide and 100 px tall, pointing up: a box from y = -50 to 0 topped by a
        // triangle up to the tip at +50.
        knifeShape.set(new Vector2[]{
                new Vector2(-10f / RATE, -50F / RATE),
                new Vector2(10f / RATE, -50F / RATE),
                new Vector2(10f / RATE, 0 / RATE),
                new Vector2(0F / RATE, 50F / RATE),
                new Vector2(-10f / RATE, 0 / RATE),
        });
        FixtureDef knifeFixtureDef = new FixtureDef();
        knifeFixtureDef.density = 1f;
        knifeFixtureDef.friction = 1f;
        knifeFixtureDef.restitution = 0.5f;
        knifeFixtureDef.shape = knifeShape;

        MassData massData = new MassData();
        massData.center.set(0, 0.2f);
        knifeBodys = new Body[knife_num];
        for (int i = 0; i < knifeBodys.length; i++) {
            knifeBodys[i] = world.createBody(bodyDef);
            knifeBodys[i].setMassData(massData);

            // Inactive bodies take no part in simulation or contacts until knifeShoot activates
            // them one at a time.
            knifeBodys[i].setActive(false);
            Fixture fixture2 = knifeBodys[i].createFixture(knifeFixtureDef);
            fixture2.setUserData(knifes[i]);
            fixture2.setFilterData(begin_filter);
            existFixtureArray.add(fixture2);
            // The actor is drawn 15 px below its body; knifePrepare's 15 px move brings the next
            // knife up to the body position before it fires.
            knifes[i].setPosition(knifeBodys[i].getPosition().x * RATE - knifes[i].getWidth() / 2, knifeBodys[i].getPosition().y * RATE - knifes[i].getHeight() / 2 - 15);
            knifes[i].setRotation(knifeBodys[i].getAngle() * MathUtils.radiansToDegrees);
        }
        // Starts the target unrotated.
        targetBody.setTransform(targetBody.getPosition(), 0);

        knifeShape.dispose();
    }

    private void update(float delta) {
        // Counts down while above 1 s. The first frame at or below 1 snaps time to 0 and finishes,
        // so from 11 the label runs 10s..1s and then 0s over about ten seconds. render stops
        // calling this after the finish, which freezes the label.
        if (time > 1) {
            time -= delta;
        } else {
            time = 0;
            gameFinish();
        }
        timeLabel.setText((int) time + "s");
    }

    private void updateJoint() {
        // Iterates over a copy because removeValue changes the queue. Once the round is finished,
        // queued definitions are dropped without creating joints.
        for (JointDef jointDef : new Array<JointDef>(joinyDefArray)) {
            if (!isGameFinish) {
                world.createJoint(jointDef);
            }
            joinyDefArray.removeValue(jointDef, false);
        }

    }

    private void updateImage() {
        // Only active bodies are synced, so unfired knives keep their setup positions and prepare
        // moves. Metres become pixels centred on the actor, and radians become degrees.
        for (Fixture fixture : existFixtureArray) {
            if (fixture.getBody().isActive()) {
                Actor image = (Actor) fixture.getUserData();

                Body body = fixture.getBody();
                image.setPosition(body.getPosition().x * RATE - image.getWidth() / 2, body.getPosition().y * RATE - image.getHeight() / 2);
                image.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
            }

        }
        target.setRotation(targetBody.getAngle() * MathUtils.radiansToDegrees);
    }
    private void gameStart() {
        isGameStart = true;
        // Spins in a random direction at 1.8 rad/s, about 103 degrees per second, or one turn in
        // roughly 3.5 s.
        if (MathUtils.randomBoolean()) {
            targetBody.setAngularVelocity(-1.8000001f);
        } else {
            targetBody.setAngularVelocity(1.8000001f);
        }

        knifePrepare();
    }

    private void gameFinish() {
        // The guard makes this run once, whether it is reached from update or from knifeShoot.
        if (!isGameFinish) {
            isGameFinish = true;
            // Coins earned this round are stored once, here. hit adds none after this point.
            Data.instance.addCoinNum(revive_coin_num);

            FlurryManager.instance.log(FlurryManager.TOOLS, "daily_" + level, "" + revive_coin_num);

            // Outside level 1 the video button is hidden and the exit button is centred alone.
            if (level != 1) {
                revive_videoButton.setVisible(false);
                revive_exitButton.setX(240 - revive_exitButton.getWidth() / 2);
            }

            cover.toFront();
            cover.setVisible(true);
            reviveGroup.toFront();
            // fadeOut(0) sets alpha to 0 before the group becomes visible, so the 0.5 s fade
            // starts from transparent.
            reviveGroup.addAction(Actions.sequence(
                    Actions.fadeOut(0),
                    Actions.visible(true),
                    Actions.fadeIn(0.5f)
            ));

            // Actions.after waits for the group's current actions, that is the fade-in, then
            // starts the coin count-up in render.
            reviveGroup.addAction(Actions.after(Actions.run(new Runnable() {
                @Override
                public void run() {
                    coin_time = 0;
                }
            })));
        }
    }

    private void tryAgain() {
        // The level is set before the switch; gameFinish reads it to pick the log key and to hide
        // the video button when it is not 1.
        setLevel(2);
        myGame.setScreen(myGame.coinScreen, MyGame.SWITCH_1);
    }

    private void knifePrepare() {
        // Raises the next knife 15 px over 0.5 s into its firing position.
        knifes[index].addAction(Actions.parallel(
                Actions.moveBy(0, 15, 0.5f)
        ));
    }

    private void knifeShoot() {
        // Fires only while a knife is left, the round has started and it has not finished.
        if (index <= knife_num - 1 && isGameStart && !isGameFinish) {

            gunSpine.show("" + Constants.GUN_NUM[Data.instance.getCurKnife()][1], false);

            knifeBodys[index].setActive(true);
            // The force is applied for the next step only, since the world clears forces after
            // each step by default, so it acts as a short upward push against gravity.
            knifeBodys[index].applyForceToCenter(0, 5, true);

            index++;
            chanceLabel.setText("" + (knife_num - index));
            // After the last knife, the chance display fades and the round finishes at once,
            // before that knife can land.
            if (index <= knife_num - 1) {
                knifePrepare();
            } else {
                x_image.addAction(Actions.fadeOut(0.5f, Interpolation.pow2Out));
                chanceLabel.addAction(Actions.fadeOut(0.5f, Interpolation.pow2Out));
                gameFinish();
            }
            AudioManager.instance.play(Assets.instance.gameAudio.sound_shot[Constants.SOUND_NUM[Data.instance.getCurKnife()]]);
        }
    }

    private void hit() {
        // The last knife lands after gameFinish has stored the round's coins; it earns none.
        if (isGameFinish) {
            return;
        }
        System.out.println("hit");
        // Bounces the target 8 px up and back over 0.1 s.
        target.addAction(Actions.sequence(
                Actions.moveBy(0, 8, 0.05f, Interpolation.pow3In),
                Actions.moveBy(0, -8, 0.05f, Interpolation.pow3In)
        ));
        // Even counts play chipsSpine1 and odd counts play chipsSpine2, so the two alternate.
        if (chips_num % 2 == 0) {
            chipsSpine1.show();
        } else {
            chipsSpine2.show();
        }
        chips_num++;
        revive_coin_num += 9;
        // Shows the stored coins plus this round's: with 100 stored and 3 hits it reads 127. The
        // coins are only stored in gameFinish.
        coinLabel.setText("" + (Data.instance.getCoinNum() + revive_coin_num));

        AudioManager.instance.play(Assets.instance.gameAudio.sound_coin);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public InputProcessor getInputProcessor() {

        // ui_stage is first, so a touch that a UI actor handles is not passed on to the stage,
        // whose listener would fire a knife.
        return new InputMultiplexer(ui_stage, stage);
    }
}
