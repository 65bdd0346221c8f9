/*
 * Box2D scene of a ring of edges spun at a speed that rises and falls, a body of four
 * inward-pointing sensor thorns turned by touch, and a bouncing ball inside. Each time a thorn
 * contact begins with the ball, the counter label goes up by one. Physics works in meters at RATE
 * pixels each, so the 480x800 stage maps to 9.6x16 m and its center (240, 400) to (4.8, 8). show()
 * must run before render, since it creates the world, bodies and stage.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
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
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.MyGame;

public class GameScreen2 extends WithOptionScreen {
	
	private World world;
	private Box2DDebugRenderer box2dRenderer;
	private OrthographicCamera box2dCamera;
	private Vector2 ball_speed;
	private int touch_times;
	private Label label;
	private Body outsideBody;
	private Body thornBody;
	private Body insideBody;

	private float time;
	private float begin_speed;
	private float cur_speed;
	private float shift_time;
	private float target_speed;
	
	private static final float RATE = 50f;

	public GameScreen2(MyGame myGame, SpriteBatch batch) {
		super(myGame, batch);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		stage.act();
		// The step is a fixed 1/60 s whatever delta is, so physics speed follows the frame rate.
		world.step(1/60f, 6, 2);
		box2dCamera.update();
		update(delta);
		stage.draw();
		ui_stage.act();
		ui_stage.draw();
		// The debug renderer draws last, over both stages, using the meter-scaled camera.
		box2dRenderer.render(world, box2dCamera.combined);
	}

	@Override
	public void show() {
		super.show();
		stage.setViewport(480, 800, true);
		stage.getCamera().position.set(240, 400, 0);
		stage.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Touches on the left half of the 480 px stage turn the thorns counterclockwise,
				// and the right half turns them clockwise; releasing stops them.
				if(x < 240){
					moveLeft();
				}else{
					moveRight();
				}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				moveStop();
			}
		});
		time = 0;
		cur_speed = begin_speed = Data.instance.getSpeed(12);
		// The stored shift time is divided by 1000 to get the unit that update counts delta in.
		shift_time = Data.instance.getShiftTime(12)/1000f;
		target_speed = Data.instance.getShiftSpeed(12);

		initWorld();
		initBody();
		touch_times = 0;
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = Assets.instance.font_32;
		label = new Label(touch_times + "", style);
		label.setAlignment(Align.left);
		label.setPosition(10, 790 - label.getHeight());
		stage.addActor(label);
		// The ball starts moving straight down at 5 m/s; with zero gravity only bounces change its
		// path.
		ball_speed = new Vector2(0, -5);
		insideBody.setLinearVelocity(ball_speed);
		
	}

	public void initWorld() {
		// Disposing the old world and renderer stops repeated shows from leaking native Box2D
		// memory.
		if(world != null) world.dispose();
		if(box2dRenderer != null) box2dRenderer.dispose();
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(new ContactListener() {
			
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				
			}
			
			@Override
			public void endContact(Contact contact) {
				
			}
			
			@Override
			public void beginContact(Contact contact) {
				Fixture fixtureA = contact.getFixtureA();
				Fixture fixtureB = contact.getFixtureB();
				// The thorn fixtures are sensors, so this fires on overlap without a bounce; every
				// body has a String user data, so equals never runs on null here.
				if(fixtureA.getBody().getUserData().equals("thorn")
						&& fixtureB.getBody().getUserData().equals("inside")){
					touch_times++;
					label.setText(touch_times + "");
				}
				System.out.println(fixtureA.getBody().getUserData() + " + " + fixtureB.getBody().getUserData());
			}
		});
		box2dRenderer = new Box2DDebugRenderer();
		box2dCamera = new OrthographicCamera();
		// Dividing the stage viewport and camera position by RATE frames the same area in meters,
		// so debug shapes line up with stage pixels.
		box2dCamera.setToOrtho(false, stage.getCamera().viewportWidth/RATE, stage.getCamera().viewportHeight/RATE);
		box2dCamera.position.set(stage.getCamera().position.x/RATE, stage.getCamera().position.y/RATE, 0);
	}

	public void initBody() {		
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(4.8f, 11f);
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		outsideBody = world.createBody(bodyDef);
		outsideBody.setUserData("outside");
		
		EdgeShape edge = new EdgeShape();
		FixtureDef oudef = new FixtureDef();
		// Twenty segments of 18 degrees each make a closed 20-sided ring of radius 3 m around the
		// body center.
		for(int i = 0; i < 20; i++){
			edge.set(new Vector2(MathUtils.cosDeg(18 * i) * 3f, MathUtils.sinDeg(18*i) * 3f),
					new Vector2(MathUtils.cosDeg(18 * (i+1))*3, MathUtils.sinDeg(18*(i+1))*3));
			oudef.shape = edge;
			outsideBody.createFixture(oudef);
		}
		// Box2D copies the shape into each fixture, so one reused shape can be disposed after the
		// loop.
		edge.dispose();
		
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		thornBody = world.createBody(bodyDef);
		thornBody.setUserData("thorn");
		PolygonShape poly  = new PolygonShape();
		FixtureDef thdef = new FixtureDef();
		thdef.isSensor = true;
		// Each triangle has its tip at 2.7 m from the center and its base on the 3 m ring, so it
		// points inward; the four sit at 0, 90, 180 and 270 degrees.
		poly.set(new Vector2[]{
				new Vector2(2.7f, 0f),
				new Vector2(3f, .3f),
				new Vector2(3f, -.3f)
		});
		thdef.shape = poly;
		thornBody.createFixture(thdef);
		poly.set(new Vector2[]{
				new Vector2(0f, 2.7f),
				new Vector2(.3f, 3f),
				new Vector2(-.3f, 3f)
		});
		thdef.shape = poly;
		thornBody.createFixture(thdef);
		poly.set(new Vector2[]{
				new Vector2(-2.7f, 0f),
				new Vector2(-3f, .3f),
				new Vector2(-3f, -.3f)
		});
		thdef.shape = poly;
		thornBody.createFixture(thdef);
		poly.set(new Vector2[]{
				new Vector2(0f, -2.7f),
				new Vector2(.3f, -3f),
				new Vector2(-.3f, -3f)
		});
		thdef.shape = poly;
		thornBody.createFixture(thdef);
		poly.dispose();
		
		bodyDef.position.set(4.8f, 11f);
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		insideBody = world.createBody(bodyDef);
		insideBody.setUserData("inside");
		CircleShape circle = new CircleShape();
		circle.setRadius(0.4f);
		FixtureDef insidefdef = new FixtureDef();
		insidefdef.density = 1f;
		insidefdef.friction = 0f;
		// Restitution 1 with zero friction keeps the ball's speed through bounces.
		insidefdef.restitution = 1f; // 弹性
		insidefdef.shape = circle;
		insideBody.createFixture(insidefdef);
		circle.dispose();
	}
	
	/**
	 * Speed changes over a repeating cycle of length shift_time: the first half ramps linearly
	 * from begin_speed to target_speed, the second half ramps back, and time then resets to 0.
	 * Example with shift_time 2, begin 1, target 3: at time 0.5, a is 0.5 and cur_speed is 2, so
	 * the ring turns at -6 rad/s, clockwise; at time 1.5, a is 0.5 again and cur_speed is 3 -
	 * 2*0.5 = 2.
	 */
	private void update(float delta){
		if(this.time <= shift_time/2){
			this.time += delta;
			float a = this.time/(shift_time/2);
			if(a < 1){
				// Linear interpolation returns a unchanged, so the ramp is a straight line.
				a = Interpolation.linear.apply(a);
			}else a = 1f;
			cur_speed = begin_speed + (target_speed - begin_speed)*a;
			outsideBody.setAngularVelocity(cur_speed* -3);
			return;
		}
		if(this.time > shift_time/2 && this.time <= shift_time){
			this.time += delta;
			float a = (this.time - shift_time/2)/(shift_time-shift_time/2);
			if(a < 1){
				a = Interpolation.linear.apply(a);
			}else a = 1;
			if(a >= 1){
				this.time = 0f;
			}
			cur_speed = target_speed - (target_speed-begin_speed) * a;
			outsideBody.setAngularVelocity(cur_speed* -3);
			return;
		}
	}

	public void moveLeft() {
		// A positive angular velocity turns counterclockwise in Box2D.
		thornBody.setAngularVelocity(3f);
	}
	
	public void moveRight(){
		thornBody.setAngularVelocity(-3f);
	}
	
	public void moveStop(){
		thornBody.setAngularVelocity(0f);
	}
	
	@Override
	public InputProcessor getInputProcessor() {
		// ui_stage is listed first, so it gets each input event before the game stage.
		return new InputMultiplexer(ui_stage, stage);
	}

	@Override
	public boolean loadingAssets() {
		return Assets.instance.loadingPublic();
	}

}
