/*
 * Runs the application lifecycle and switches screens through a three-phase loading animation
 * played by a Spine skeleton. setScreen stores the target, pauses the current screen, removes
 * input and starts phase one, or the looping phase two when nothing is shown yet. render draws the
 * old screen in phase one and waits in phase two until the target's assets load and five seconds
 * have passed since the stored login time. It then shows the target paused and draws it during
 * phase three. The animation listener hides the old screen after phase one and makes the target
 * current after phase three.
 */
package com.ixvelor.gunshot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvelor.gunshot.screen.AchieveScreen;
import com.ixvelor.gunshot.screen.BaseScreen;
import com.ixvelor.gunshot.screen.CoinScreen;
import com.ixvelor.gunshot.screen.GameScreen;
import com.ixvelor.gunshot.screen.MainScreen;
import com.ixvelor.gunshot.screen.SelectKnifeScreen;
import com.zenvonia.shootbubble.notification.AlarmManagerHelper;

public class MyGame implements ApplicationListener {
	
	/**
	 * Set up once by initPush during create and read by addPush on dispose; intents[i] carries
	 * push_contents[i].
	 */
	AlarmManager am;
	Intent []intents;
	String []push_contents;
	Time t;
	
	public SpriteBatch batch;
	public PolygonSpriteBatch polygonBatch;
	
	private int w,h;
	/**
	 * nextScreen is non-null only while a transition runs; render uses that to decide between
	 * drawing just currScreen and running the loading skeleton.
	 */
	private BaseScreen currScreen,nextScreen;
	
	public MainScreen mainScreen;
	public GameScreen gameScreen;
	public SelectKnifeScreen selectKnifeScreen;
	public CoinScreen coinScreen;
	public AchieveScreen achieveScreen;
	
	private Stage stage;
	private SkeletonRenderer renderer;
	private Skeleton skeleton;
	private AnimationState state;
	private TextureAtlas loadingAtlas;
	/**
	 * Animation names of the current transition's three phases, chosen by setScreen.
	 */
	private String state_1,state_2,state_3;
	
	public static final int NORMAL = 0;
	public static final int SWITCH_1 = 1;
	
	@Override
	public void create() {		
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		
		batch = new SpriteBatch();
		polygonBatch = new PolygonSpriteBatch();
		batch.setProjectionMatrix(new OrthographicCamera(480,800).view);
		
		// Virtual 480 by 800 view; the skeleton's x of 240 puts it at the horizontal centre.
		stage = new Stage(480, 800, false);
		
		renderer = new SkeletonRenderer();
		loadingAtlas = new TextureAtlas("data/spine/loading.atlas");
		SkeletonData skeletonData = new SkeletonBinary(loadingAtlas).readSkeletonData(Gdx.files.internal("data/spine/loading.skel")); 
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(240, 0);

		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.addListener(new AnimationState.AnimationStateListener(){
			@Override
			public void complete(int arg0, int arg1) {
				// Phase one ended: phase two loops while the old screen is released. Store assets
				// are disposed when leaving SelectKnifeScreen. Game assets are disposed only when
				// leaving GameScreen for another screen type, so a switch from GameScreen to
				// GameScreen keeps them loaded.
				if(state.getCurrent(0).getAnimation().getName().equals(state_1)){
					skeleton.setToSetupPose();
            		state.setAnimation(0,state_2,true);
            		
            		if(currScreen!=null){
            			currScreen.hide();
            			if(currScreen.getClass()==SelectKnifeScreen.class){
            				Assets.instance.disposeStore();
            			}else if(currScreen.getClass()==GameScreen.class&&nextScreen.getClass()!=GameScreen.class){
            				Assets.instance.disposeGame();
            			}
                	}
					
				}else if(state.getCurrent(0).getAnimation().getName().equals(state_3)){
					nextScreen.resume();;
                	if(Gdx.input.getInputProcessor()==null){
                		Gdx.input.setInputProcessor(nextScreen.getInputProcessor());
                	}
                	currScreen = nextScreen;
                	nextScreen = null;
				}
			}
			@Override
			public void end(int arg0) {
			}
			@Override
			public void event(int arg0, Event arg1) {}
			@Override
			public void start(int arg0) {}
		});
		
		// The Android back key is delivered to the game instead of leaving the activity.
		Gdx.input.setCatchBackKey(true);
		
		Data.instance.init();
		Assets.instance.init(new AssetManager());
		AudioManager.instance.init();
		
		initPush();
		
		mainScreen = new MainScreen(this, batch);
		gameScreen = new GameScreen(this, batch);
		selectKnifeScreen = new SelectKnifeScreen(this, batch);
		coinScreen = new CoinScreen(this, batch);
		achieveScreen = new AchieveScreen(this, batch);
		// currScreen is still null here, so this starts straight at phase two.
		setScreen(mainScreen,NORMAL);
	}

	@Override
	public void resize(int width, int height) {
		if(currScreen!=null){
			currScreen.resize(width, height);
		}
		if(nextScreen!=null){
			nextScreen.resize(width, height);
		}
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		if(nextScreen==null){
			if(currScreen!=null){
				currScreen.render(deltaTime);
			}
		}else{
			if(state.getCurrent(0).getAnimation().getName().equals(state_1)){
				System.out.println("111");
				if(currScreen!=null){
					currScreen.render(deltaTime);
				}
			}else if(state.getCurrent(0).getAnimation().getName().equals(state_2)){
				System.out.println("222");
				// Leaves phase two only when both conditions hold; the integer division means 4999
				// ms since login counts as 4 s and keeps waiting, while 5000 ms counts as 5.
				if(nextScreen.loadingAssets()&&(System.currentTimeMillis()-Data.instance.login_time)/1000>=5){
					System.out.println("time1:"+System.currentTimeMillis());
                	// Uses the size read in create, not the latest resize; pausing keeps the
                	// target frozen until the listener resumes it after phase three.
                	nextScreen.show();
                	nextScreen.resize(w, h);
                	nextScreen.pause();
                	System.out.println("time4:"+System.currentTimeMillis());
					skeleton.setToSetupPose();
	            	state.setAnimation(0,state_3,false);
            	}
			}else if(state.getCurrent(0).getAnimation().getName().equals(state_3)){
				System.out.println("333");
				nextScreen.render(deltaTime);
			}
			// The skeleton is advanced and drawn after any screen rendering above, so it lies on
			// top.
			state.update(deltaTime);
			state.apply(skeleton);
			skeleton.updateWorldTransform();
			stage.getCamera().update();
	        
	        // Both batches take the stage camera so the skeleton is placed in 480 by 800
	        // coordinates; the shared batch keeps this projection after the transition.
	        batch.setProjectionMatrix(stage.getCamera().combined);
			polygonBatch.setProjectionMatrix(batch.getProjectionMatrix());
	        polygonBatch.setTransformMatrix(batch.getTransformMatrix());
	        polygonBatch.begin();
	        renderer.draw(polygonBatch, skeleton);
	        polygonBatch.end();
		}
	}

	@Override
	public void pause() {
		if(currScreen!=null){
			currScreen.pause();
		}
		// Data is saved on each pause, since Android may end a paused process.
		Data.instance.save();
	}

	@Override
	public void resume() {
		if(currScreen!=null){
			currScreen.resume();
		}
	}

	@Override
	public void dispose() {
		if(currScreen!=null){
			currScreen.hide();
		}
		if(nextScreen!=null){
			nextScreen.hide();
		}
		
		batch.dispose();
		polygonBatch.dispose();
		loadingAtlas.dispose();
		
		Assets.instance.dispose();
		
		AudioManager.instance.dispose();
		
		addPush();
	}
	
	/**
	 * Needs create to have built the animation state. Called again mid-transition, it replaces the
	 * target and restarts the animation.
	 */
	public void setScreen(BaseScreen nextScreen,int screenType){
		if(screenType==SWITCH_1){
			state_1 = "animation";
			state_2 = "animation2";
			state_3 = "animation3";
		}else{
			state_1 = "loading";
			state_2 = "loading2";
			state_3 = "loading3";
		}
		
		this.nextScreen = nextScreen;
		if(currScreen!=null){
			currScreen.pause();
		}
		// Input stays off until the listener hands it to the target after phase three.
		Gdx.input.setInputProcessor(null);
		if(currScreen != null){
			state.setAnimation(0,state_1,false);
		}else{
			state.setAnimation(0,state_2,true);
		}
	}
	/**
	 * One reminder Intent per text, for the app's AlarmReceiver (action SHOOT_BUBBLE_EVENT).
	 */
	private void initPush(){
		am = (AlarmManager) ((Context) Gdx.app).getSystemService(Context.ALARM_SERVICE);
		push_contents = new String[]{
				"Your free gift is ready. Come and collect your coins!",
				"A new day, a new round of ATTACK COIN!",
				"The boss is back. Can you beat your best stage?"};
		intents = new Intent[push_contents.length];
		for(int i=0;i<intents.length;i++){
			intents[i] = new Intent(AlarmManagerHelper.EVENT_NAME);
			intents[i].putExtra(AlarmManagerHelper.TITLE, "Time to shoot!");
			intents[i].putExtra(AlarmManagerHelper.CONTENT, push_contents[i]);
		}
		t = new Time();
	}
	/**
	 * With the notification switch on, the reminders come at 20:00 on each of the next days,
	 * request codes 20, 21, 22 (the bubble game cancels 0 to 10 when it comes back).
	 */
	private void addPush(){
		if(!Data.instance.isNotificationOn()){
			return;
		}
		t.setToNow();
		// Time.set takes second, minute, hour, day, month, year, giving 20:00:00 today in local
		// time.
		t.set(0, 0, 20, t.monthDay, t.month, t.year);
		for(int i=0;i<intents.length;i++){
			// INTERVAL_DAY is one day in milliseconds, so i = 0 fires tomorrow at 20:00 and i = 2
			// three days from today; distinct request codes keep the alarms from replacing one
			// another.
			am.set(AlarmManager.RTC_WAKEUP, t.toMillis(false)+(i+1)*AlarmManager.INTERVAL_DAY,
					PendingIntent.getBroadcast((Context) Gdx.app, 20 + i, intents[i], PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE));
		}
	}
}
