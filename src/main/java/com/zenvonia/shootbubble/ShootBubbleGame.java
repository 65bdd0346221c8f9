/*
 * Starts a libGDX game whose screens share one SpriteBatch and one 480 by 800 orthographic camera,
 * and keeps each screen in a static field. create sets the quality from the display size, clears
 * screens left from an earlier instance, builds the batch and camera and shows the loading screen.
 * createOtherScreens must come after that, because it hands the same batch and camera to the other
 * screens. Each frame, render reads static flags on ShootBubbleActivity to message its handler or
 * start music before the current screen draws.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenvonia.shootbubble.notification.NotificationManager;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.utils.LogUtils;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/*
 * 整个游戏的入口Game,管理所有的Screen
 */

public class ShootBubbleGame extends Game
{	
	private final static int WIDTH_MIN = 320; 	//屏幕最小宽度
	private final static int HEIGHT_MIN = 480; 	//屏幕最小高度
	
	/**
	 * These fields are static, so they outlive a game instance; create sets most of them back to
	 * null so that createOtherScreens builds them again.
	 */
	public static PassSelectScreen passSelectScreen; 		//选择关卡
	public static SceneSelectScreen sceneSelectScreen;		//选择场景
	public static ModelSelectScreen modelSelectScreen; 		//选择模式
	public static GameScreen gameScreen;							//游戏界面
	public static LoadingScreen loadingScreen;						//加载资源界面
	public static LoadingToGameScreen loadingToGameScreen;

	public Quality quality=Quality.HIGH;							//画质

	/**
	 * Built in create; pause calls notifyMessage on it, so pause expects create to have run.
	 */
	protected NotificationManager notificationManager;

	//下面2个变量用在创建每一个Screen中
	private SpriteBatch spriteBatch; 	//所有Screen共用一个SpriteBatch
	private OrthographicCamera camera;	//所有界面共用一个摄像机

	/**
	 * Stays null until setActivity is called; addEvent does nothing while it is null.
	 */
	private ShootBubbleActivity activity ;
	
	@Override
	public void create() {

		// 初始化高画质与低画质
		initQuality();
		// Quality is decided first. Then only the loading screen is built and shown; the other
		// screens wait for createOtherScreens.
		// Screens kept from an earlier game instance are dropped so they are built anew.
		modelSelectScreen = null;
		sceneSelectScreen = null;
		passSelectScreen = null;
		gameScreen = null;
		loadingToGameScreen = null;
		createNotificationManager();
		createLoadingScreen();
		//将程序转到LoadingScreen界面  
		if (loadingScreen != null)
			setScreen(loadingScreen);
	}
	
	public void setActivity(ShootBubbleActivity activity){
		this.activity = activity;
	}

	public void createNotificationManager()
	{
		notificationManager=new NotificationManager(this);
	}

	/**
	 * 初始化高画质与低画质
	 */
	public void initQuality()
	{
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		// Either orientation counts: 320 by 480 and 480 by 320 both give HIGH, while 300 by 500
		// fails both tests and gives LOW.
		if ((width >= 320 && height >= 480) || (width >= 480 && height >= 320))
		{
			quality = Quality.HIGH;
		}
		else
		{
			quality = Quality.LOW;
		}
		LogUtils.log("quality = " + quality);
	}
	
	/**
	 * 先创建加载界面
	 */
	public void createLoadingScreen()	{
		CreateSpriteBatchAndCamera();
		loadingScreen = new LoadingScreen(this, spriteBatch, camera);
	}

	/**
	 * 创建其他的界面 加载完资源之后创建
	 */
	public void createOtherScreens() 
	{	
		// Each screen is built only when its field is null, so a second call keeps the existing
		// screens; all of them reuse the batch and camera that createLoadingScreen set up.
		if (modelSelectScreen == null)
			modelSelectScreen = new ModelSelectScreen(this, spriteBatch, camera);

		if (sceneSelectScreen == null)
			sceneSelectScreen = new SceneSelectScreen(this, spriteBatch, camera);
		
		if (passSelectScreen == null)
			passSelectScreen = new PassSelectScreen(this, spriteBatch, camera);

		if (gameScreen == null)
			gameScreen = new GameScreen(this, spriteBatch, camera);
		if (loadingToGameScreen == null)
			loadingToGameScreen = new LoadingToGameScreen(this, spriteBatch, camera);
	}
	
	public void CreateSpriteBatchAndCamera(){
		float width = 480;
		float height = 800;
		camera = new OrthographicCamera(width, height);
		// Centring at (240, 400) puts world (0, 0) at the lower-left corner and (480, 800) at the
		// upper-right.
		camera.position.set(width / 2, height / 2, 0);
		// update computes camera.combined, which the batch then takes as its projection matrix, so
		// these two steps must stay in this order.
		camera.update();
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(camera.combined);
	}

	@Override
	public void render() 
	{
		DealWithPlatform();
		DealWithMusic();
		super.render();
	}
	

	/**
	 * has_show 置位时通知Activity的handler
	 */
	public void DealWithPlatform(){
		
		// The flag is cleared after sending, so one setting of has_show yields a single message 1.
		if(ShootBubbleActivity.has_show){
			((ShootBubbleActivity)ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(1);
			ShootBubbleActivity.has_show = false;
		}	
		
	}

	public void DealWithMusic()
	{
		// Index 0 pairs the select screen's status with scene_music, and indexes 1 to 6 pair the
		// game screen's status with their own tracks. The && chain stops early, so a status is
		// read only once the index and focus flag match, and a track is fetched only after
		// isLoaded reports it.
		if(ShootBubbleActivity.current_screen_index==0 &&  ShootBubbleActivity.window_focus_changed &&modelSelectScreen.GetGameStatus()==0 &&loadingScreen.GetAssetsManager()!=null && loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music))
			ShootBubbleSound.PlayMusic(loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));
		if(ShootBubbleActivity.current_screen_index==1 &&  ShootBubbleActivity.window_focus_changed &&gameScreen.GetGameStatus()==0 &&loadingScreen.GetAssetsManager()!=null && loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_first))
			ShootBubbleSound.PlayMusic(loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_first, Music.class));
		if(ShootBubbleActivity.current_screen_index==2 &&  ShootBubbleActivity.window_focus_changed &&gameScreen.GetGameStatus()==0 &&loadingScreen.GetAssetsManager()!=null && loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_second))
			ShootBubbleSound.PlayMusic(loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_second, Music.class));
		if(ShootBubbleActivity.current_screen_index==3 &&  ShootBubbleActivity.window_focus_changed &&gameScreen.GetGameStatus()==0 &&loadingScreen.GetAssetsManager()!=null && loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_third))
			ShootBubbleSound.PlayMusic(loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_third, Music.class));
		if(ShootBubbleActivity.current_screen_index==4 &&  ShootBubbleActivity.window_focus_changed &&gameScreen.GetGameStatus()==0 &&loadingScreen.GetAssetsManager()!=null && loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fouth))
			ShootBubbleSound.PlayMusic(loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fouth, Music.class));
		if(ShootBubbleActivity.current_screen_index==5 &&  ShootBubbleActivity.window_focus_changed &&gameScreen.GetGameStatus()==0 &&loadingScreen.GetAssetsManager()!=null && loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fifth))
			ShootBubbleSound.PlayMusic(loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fifth, Music.class));
		if(ShootBubbleActivity.current_screen_index==6 &&  ShootBubbleActivity.window_focus_changed &&gameScreen.GetGameStatus()==0 &&loadingScreen.GetAssetsManager()!=null && loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_six))
			ShootBubbleSound.PlayMusic(loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_six, Music.class));
	}
	
	/**
	 * The game goes to the background: the reminders are scheduled. The activity's onResume
	 * cancels them.
	 */
	@Override
	public void pause()
	{
		// notifyMessage runs before super.pause, which passes the pause on to the current screen,
		// if there is one.
		notificationManager.notifyMessage();
		super.pause();
	}

	/**
	 * The call is posted to the activity's UI thread, so activity.addEvent runs later and off the
	 * render thread; the parameters are final so that the Runnable can capture them.
	 */
	public void addEvent(final long realTime, final String title, final String content)
	{
		if (activity != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					activity.addEvent(realTime, title, content);
				}
			});
		}
		
	}
/*
 * 切换界面时通知Activity的handler
 */
	@Override
	public void setScreen(Screen screen) 
	{
		// Selection screens send message 5 only when firstSceneStarsCount[5] is at least 1, and
		// every other screen except the loading screen sends 6. Because the loading screen sends
		// nothing, the first call from create never touches the activity's handler.
		if(screen instanceof ModelSelectScreen || screen instanceof SceneSelectScreen ||screen instanceof PassSelectScreen) {
			if(SharedPreferenceObject.firstSceneStarsCount[5]>=1){
				((ShootBubbleActivity)ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(5);
			}
		}else if(!(screen instanceof LoadingScreen)) {
			((ShootBubbleActivity)ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(6);
		}
		
		super.setScreen(screen);
		
	}
	
	enum Quality
	{
		LOW,HIGH

	}

}
