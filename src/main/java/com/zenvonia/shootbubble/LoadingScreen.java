/*
 * Shows a loading screen while a libGDX AssetManager loads the game's texture atlases and sounds,
 * and a background thread builds the other screens and reads saved preferences. The constructor
 * queues every asset and starts that thread. Each render frame then advances the AssetManager,
 * draws the background with a cycling row of dots, and checks the volatile loading_end flag. When
 * every queued asset is done and the thread has set the flag, it prepares the model select screen,
 * switches to it and starts the scene music. A load exception clears the manager and re-queues
 * everything except music, and once one failure has been counted the next update exits the
 * application.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.string.TextureName;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Screen supplies the render loop, InputAdapter handles the back key, and Runnable is the body of
 * the preference-loading worker thread.
 */
public class LoadingScreen extends InputAdapter implements Screen, Runnable {
	private TextureRegion backgroundTextureRegion;
	private TextureRegion dotTextureRegion;
	private Texture loadingTexture;
	private ShootBubbleGame game;
	private SpriteBatch spriteBatch;
	private Camera camera;
	private AssetManager assetManager;
	private final int TOTAL_FLASH_TIMES = 90;
	/**
	 * Frame counter for the dot animation; DrawingDot moves it through 0 to 119 and then wraps it
	 * to 0.
	 */
	private int current_flash_times = 0;
	/**
	 * Failures caught in UpdateGameLogic; any value of 1 or more makes the next update exit the
	 * application.
	 */
	private int  loadingTimes = 0;
	/**
	 * Set to true by run on the worker thread and read on the render thread; volatile makes that
	 * write visible there without locking.
	 */
	private volatile boolean loading_end ;

	
	/**
	 * One default parameter object, shared by every atlas queued in LoadAllTexture.
	 */
	TextureAtlasLoader.TextureAtlasParameter parameter =  new TextureAtlasLoader.TextureAtlasParameter();
	

	
	/**
	 * The order matters: the game reference is stored first, and the manager is created before
	 * assets are queued, because the queue methods silently skip a null manager. The worker thread
	 * starts last, after every field it or render relies on is set.
	 */
	public LoadingScreen(ShootBubbleGame game,SpriteBatch sprite_batch,OrthographicCamera camera)
	{
		SetLoadingParameter(game);
		LoadCurrentScreenTextures();
		CreateAssetManager();
		CreateSpriteBatchAndCamera(sprite_batch, camera);
		LoadTextureAndSoundAssetManager();
		ReadSettingParameter();
		
		CreateLoadSharedThread();
	}
	/*設定遊戲相關參數,比方說剛開始載入次數,是否還在loading頁面*/
	public void SetLoadingParameter(ShootBubbleGame game)
	{
		this.game = game;
		loadingTimes = 0;
		loading_end = false;		
	}
	/*載入當前頁面所需圖片,和點*/
	public void LoadCurrentScreenTextures()
	{
		try
		{
			// Creating a Texture needs the GL context, so this constructor must run on the render
			// thread. If the file fails to load, the error is swallowed, both regions stay null,
			// and the draw methods skip them, leaving a black screen.
			loadingTexture = new Texture(Gdx.files.internal("loading1.tga"));
			loadingTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			// The background is the 480x800 area at (2,2) of the sheet; the dot is the 13x13 area
			// at (484,20).
			backgroundTextureRegion = new TextureRegion(loadingTexture,2,2,480,800);
			dotTextureRegion = new TextureRegion(loadingTexture,484,20,13,13);			
		}
		catch(Exception e)
		{
			
		}
	}
	
	public Texture GetLoadingTexture()
	{
		return loadingTexture;
	}
	
	public void CreateLoadSharedThread()
	{
		//load preference
		new Thread(this).start();
	}
	
	public void CreateAssetManager()
	{
		assetManager = new AssetManager();
		assetManager.clear();
	}
	
	public void ReadSettingParameter()
	{
		SharedPreferenceObject.ReadSettingParameter();
		// Stores the stop index that was just read back into the shared static field.
		SharedPreferenceObject.sceneStopIndex = SharedPreferenceObject.GetSceneStopIndex();

	}

	public void CreateSpriteBatchAndCamera(SpriteBatch sprite_batch,OrthographicCamera camera)
	{		
		// The passed batch and camera are reused only if both are given; otherwise a fresh pair is
		// built.
		if(sprite_batch !=null && camera != null)
		{
			spriteBatch = sprite_batch;
			this.camera = camera;
		}else{
			// A 480x800 camera centred at (240,400) puts world (0,0) at the bottom-left corner, so
			// the background drawn at 0,0,480,800 fills the view.
			OrthographicCamera new_camera = new OrthographicCamera(480,800);
			new_camera.position.set(240,400,0);
			new_camera.update();
			spriteBatch = new SpriteBatch();					
			spriteBatch.setProjectionMatrix(new_camera.combined);
			this.camera = new_camera;
		}		
	}

	public AssetManager GetAssetsManager()
	{
		return assetManager;
	}
	public void LoadTextureAndSoundAssetManager()
	{
		// Atlases are queued before sounds, so an exception in the sound step leaves the textures
		// already queued.
		LoadAllTexture();		
		try
			{
				LoadSound();		
			}catch(Exception oe)
			{
				try
				{
					Gdx.app.log("Sound Load error", "Failed to load sounds, trying aggin");
					LoadSound();		
				}catch(Exception oe2)
				{
					Gdx.app.log("Sound Load Error", "Failed to load sounds, exiting application");
					ShootBubbleActivity.exit_application = true;
					((ShootBubbleActivity) ShootBubbleActivity.currentActivity).exit();
				}
				
			}
	}
	
	
	public void LoadTextureAndSoundAssetManagerSecondMethod()
	{
		LoadAllTexture();
		// LoadSoundSecondMethod has no catch of its own, so its exceptions reach this point. It is
		// retried once, and a second failure sets the exit flag and closes the activity.
		try
			{
				LoadSoundSecondMethod();		
			}catch(Exception oe)
			{
				try
				{
					Gdx.app.log("Sound Load error", "Failed to load sounds, trying aggin");
					LoadSoundSecondMethod();		
				}catch(Exception oe2)
				{
					Gdx.app.log("Sound Load Error", "Failed to load sounds, exiting application");
					ShootBubbleActivity.exit_application = true;
					((ShootBubbleActivity) ShootBubbleActivity.currentActivity).exit();
				}
				
			}
	}
	
	
	public void LoadSound()
	{
		try
		{
			// With no manager, nothing is queued and no error is raised.
			if(assetManager != null)
			{
				assetManager.load(SoundNameString.button_click,Sound.class);
				assetManager.load(SoundNameString.change_bubble,Sound.class);
				assetManager.load(SoundNameString.launcher_bubble,Sound.class);
				assetManager.load(SoundNameString.ready_go,Sound.class);
				assetManager.load(SoundNameString.collision_wall,Sound.class);
				assetManager.load(SoundNameString.bubble_not_disappear,Sound.class);
				assetManager.load(SoundNameString.bubble_disappear,Sound.class);
				assetManager.load(SoundNameString.bubble_down,Sound.class);			
				assetManager.load(SoundNameString.fire_bubble_explosion,Sound.class);
				assetManager.load(SoundNameString.level_up,Sound.class);
				assetManager.load(SoundNameString.new_record_down,Sound.class);
				assetManager.load(SoundNameString.bomb_explosion,Sound.class);
				assetManager.load(SoundNameString.ice_explosion,Sound.class);
				assetManager.load(SoundNameString.lighting_explosion,Sound.class);
				assetManager.load(SoundNameString.water_bubble_explosion,Sound.class);
				assetManager.load(SoundNameString.dragon_laugh,Sound.class);
				assetManager.load(SoundNameString.dragon_sad,Sound.class);
					
				assetManager.load(SoundNameString.combo_first,Sound.class);
				assetManager.load(SoundNameString.combo_second,Sound.class);
				assetManager.load(SoundNameString.combo_third,Sound.class);
				assetManager.load(SoundNameString.combo_fouth,Sound.class);
				assetManager.load(SoundNameString.combo_fifth,Sound.class);
				assetManager.load(SoundNameString.grade,Sound.class);		
				assetManager.load(SoundNameString.complete_star_first,Sound.class);
				assetManager.load(SoundNameString.complete_star_second,Sound.class);
				assetManager.load(SoundNameString.complete_star_third,Sound.class);			
				assetManager.load(SoundNameString.change_page,Sound.class);
			
				assetManager.load(SoundNameString.scene_music_first,Music.class);
				assetManager.load(SoundNameString.scene_music_second,Music.class);				
				assetManager.load(SoundNameString.scene_music_third,Music.class);
				assetManager.load(SoundNameString.scene_music_fouth,Music.class);	
				assetManager.load(SoundNameString.scene_music_fifth,Music.class);
				assetManager.load(SoundNameString.scene_music_six,Music.class);
				
				assetManager.load(SoundNameString.scene_music,Music.class);
				assetManager.load(SoundNameString.ready_go,Sound.class);
				
			}
				
		}catch(Exception e)
		{		
			
		}
	}
	
	
	/*重新載入時只載入音效,不載入音樂*/
	public void LoadSoundSecondMethod()
	{
		// Unlike LoadSound, this queues no Music entries, so after a reload the scene music is
		// absent.
		if(assetManager !=null)
		{
			assetManager.load(SoundNameString.button_click,Sound.class);
			assetManager.load(SoundNameString.change_bubble,Sound.class);
			assetManager.load(SoundNameString.launcher_bubble,Sound.class);
			assetManager.load(SoundNameString.ready_go,Sound.class);
			assetManager.load(SoundNameString.collision_wall,Sound.class);
			assetManager.load(SoundNameString.bubble_not_disappear,Sound.class);
			assetManager.load(SoundNameString.bubble_disappear,Sound.class);
			assetManager.load(SoundNameString.bubble_down,Sound.class);			
			assetManager.load(SoundNameString.fire_bubble_explosion,Sound.class);
			assetManager.load(SoundNameString.level_up,Sound.class);
			assetManager.load(SoundNameString.new_record_down,Sound.class);
			assetManager.load(SoundNameString.bomb_explosion,Sound.class);
			assetManager.load(SoundNameString.ice_explosion,Sound.class);
			assetManager.load(SoundNameString.lighting_explosion,Sound.class);
			assetManager.load(SoundNameString.water_bubble_explosion,Sound.class);
			assetManager.load(SoundNameString.dragon_laugh,Sound.class);
			assetManager.load(SoundNameString.dragon_sad,Sound.class);
				
			assetManager.load(SoundNameString.combo_first,Sound.class);
			assetManager.load(SoundNameString.combo_second,Sound.class);
			assetManager.load(SoundNameString.combo_third,Sound.class);
			assetManager.load(SoundNameString.combo_fouth,Sound.class);
			assetManager.load(SoundNameString.combo_fifth,Sound.class);
			assetManager.load(SoundNameString.grade,Sound.class);		
			assetManager.load(SoundNameString.complete_star_first,Sound.class);
			assetManager.load(SoundNameString.complete_star_second,Sound.class);
			assetManager.load(SoundNameString.complete_star_third,Sound.class);			
			assetManager.load(SoundNameString.change_page,Sound.class);
			
		}
	}
	
	
	
	public void LoadAllTexture()
	{
	// 載入所有圖片
		try
		{
			// Any exception during queuing is swallowed, so some atlases may end up queued and the
			// rest not.
			if(assetManager !=null)
			{
					assetManager.load(TextureName.MODEL_PACK,TextureAtlas.class,parameter);
					assetManager.load(TextureName.SCENE_PACK,TextureAtlas.class,parameter);
					assetManager.load(TextureName.PASS_PACK,TextureAtlas.class,parameter);
					assetManager.load(TextureName.VICTORY,TextureAtlas.class,parameter);
					assetManager.load(TextureName.PAUSE,TextureAtlas.class,parameter);
					
					
					assetManager.load(TextureName.FAILED_AND_GAMEOVER,TextureAtlas.class,parameter);
					assetManager.load(TextureName.LEADER,TextureAtlas.class,parameter);
					assetManager.load(TextureName.SCENE,TextureAtlas.class,parameter);
					assetManager.load(TextureName.PASS,TextureAtlas.class,parameter);
					assetManager.load(TextureName.RATE_PACK,TextureAtlas.class,parameter);
			}
		}catch(Exception e)
		{
			
		}
		
	}
		
	@Override
	public void render(float delta) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0,0,0,0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Reasserted every frame so this screen keeps receiving the back key while it is current.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		spriteBatch.begin();
		UpdateGameLogic();	
		DrawGameRunning();
		spriteBatch.end();
	}

	public void UpdateGameLogic()
	{		
		try
		{
			if(assetManager !=null){
			
				
				// update() loads part of the queue on each call and returns true only when the
				// queue is empty. Both conditions are needed, because
				// ShootBubbleGame.modelSelectScreen is used below and the worker thread's run must
				// have finished first.
				if(assetManager.update() && loading_end)
				{
					// The select screen is given its status, textures and dialogs before it
					// becomes the current screen.
					ShootBubbleGame.modelSelectScreen.SetGameStatus(5);
					ShootBubbleGame.modelSelectScreen.LoadTexture();
					ShootBubbleGame.modelSelectScreen.CreateSettingDialog();
					ShootBubbleGame.modelSelectScreen.CreateHelpDialog();
					game.setScreen(ShootBubbleGame.modelSelectScreen);	
					PlaySceneMusic();
					// dispose is empty here, so this call releases nothing, including
					// loadingTexture.
					dispose();
				}
			}
		// This check runs after every load step, whether or not the switch above happened. After
		// one caught failure (loadingTimes = 1), the next call exits.
		if(loadingTimes >=1)
		{
			Gdx.app.log("Sound Load Error", "Failed to load sounds, exiting application");
			ShootBubbleActivity.exit_application = true;
			((ShootBubbleActivity) ShootBubbleActivity.currentActivity).exit();
		}
			
		}catch(Exception e)
		{		
			// 載入失敗時清空後重新載入一次,下一次更新即結束程式
			ClearAssetManager();
			// The reload skips music, and the counter is raised only after the re-queue, so a
			// failure inside the re-queue escapes before it is counted.
			LoadTextureAndSoundAssetManagerSecondMethod();
			loadingTimes++;
			
		}	
	}
	public void PlaySceneMusic()
	{
		// The guard is needed because after a reload scene_music was never queued, and get would
		// throw for an asset that is not loaded.
		if(assetManager.isLoaded(SoundNameString.scene_music,Music.class))
			{
				ShootBubbleSound.PlayMusic(assetManager.get(SoundNameString.scene_music, Music.class));
				
			}
	}
	public void ClearAssetManager()
	{
		// clear unloads every loaded asset and empties the queue; if there is no manager, a new
		// one is made instead.
		if(assetManager !=null)
			assetManager.clear();
		else
		{
			assetManager = new AssetManager();
			assetManager.clear();
		}
		
	}
	
	public void DrawGameRunning()
	{
		DrawBackground();
		DrawingDot();
	}
	public void DrawBackground()
	{
		if(backgroundTextureRegion !=null)
		{
			spriteBatch.draw(backgroundTextureRegion,0,0,480,800);			
		}
	}
	
	public void DrawingDot()
	{
		if(dotTextureRegion !=null)
		{
				// With the counter at 0 to 30 no dot is drawn, 31 to 59 gives one, 60 to 89 gives
				// two, and 90 to 119 gives three, spaced 14 pixels apart from x=332 at y=195.
				if(current_flash_times < 60 && current_flash_times > 30)				
				{
					spriteBatch.draw(dotTextureRegion,332,195,14,13);	
					}	
				else if(current_flash_times < 90 && current_flash_times >= 60)					{
					spriteBatch.draw(dotTextureRegion,332,195,14,13);
					spriteBatch.draw(dotTextureRegion,346,195,14,13);	
					}
				else if(current_flash_times < 120 && current_flash_times >= 90)					{
						spriteBatch.draw(dotTextureRegion,332,195,14,13);
						spriteBatch.draw(dotTextureRegion,346,195,14,13);
						spriteBatch.draw(dotTextureRegion,360,195,14,13);	
					}							
		}						
		// One step per frame, so the full cycle lasts 120 frames before the reset at 120.
		current_flash_times++;
		if(current_flash_times == 120)
			current_flash_times = 0;
		
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}
	@Override
	public boolean keyDown(int keycode) {
		// The back key sets the exit flag, closes the activity and returns true to mark the event
		// as handled. Other keys fall through to the adapter default.
		if(keycode == Keys.BACK)
		{
			ShootBubbleActivity.exit_application = true;
			((ShootBubbleActivity) ShootBubbleActivity.currentActivity).exit();
			return true;
		}
		return super.keyDown(keycode);
	}

	@Override
	public void run() {
		// Runs on the worker thread, so any exception here stops loading_end from being set and
		// the screen keeps waiting. The flag is written last, after screen creation and the
		// preference read.
		if(game != null)
			game.createOtherScreens();
		SharedPreferenceObject.ReadSharedPreferences();
		loading_end = true;
	}
	

}
