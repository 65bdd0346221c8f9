/*
 * Shows a loading screen between choosing a level and playing it. It queues the chosen scene's
 * texture atlases into its own AssetManager and draws a background with an animated row of dots
 * while they load. Once loading ends, it sets up the shared game screen and switches to it. render
 * dispatches on gameStatus: status 5 fades a black overlay away and then moves to status 0, where
 * each frame advances loading. Scene index, pass index and high score are static, so all instances
 * share them.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.string.TextureName;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Acts as both the screen and its own input processor, so render can register it and keyDown can
 * swallow the back key.
 */
public class LoadingToGameScreen extends InputAdapter implements Screen {

	/**
	 * The owning game object, used to switch screens; it is set by InitLoadingParameter.
	 */
	private ShootBubbleGame game;
	// =========================================
	/**
	 * 背景纹理
	 */
	private TextureRegion backgroundTextureRegion;

	/**
	 * 盖住画面的黑色纹理
	 */
	private TextureRegion blackTextureRegion;

	/**
	 * 等待加载的动画
	 */
	private TextureRegion dotTextureRegion;

	// ========================================

	// 当前游戏的状态
	private int gameStatus;

	/**
	 * 加载界面纹理
	 */
	private Texture loadingTexture;

	// ======================================================
	/**
	 * 绘图批次工具
	 */
	private SpriteBatch spriteBatch;

	/**
	 * 摄像机
	 */
	private OrthographicCamera camera;

	/**
	 * 加载器
	 */
	private AssetManager assetManager;

	// =======================================================
	/**
	 * 总的动画播放时间
	 */
	private final int TOTAL_FLASH_TIMES = 90;

	/**
	 * 当前已经使用的时间
	 */
	private int current_flash_times = 0;

	// ==================================================
	/**
	 * 每一级透明度显示的毫秒数
	 */
	private final int SHOW_TIME = 20;

	/**
	 * 已经过的时间(毫秒)
	 */
	private long usedTime;

	// ================================================
	private final float[] alpha = { 1.0f, 0.95f, 0.90f, 0.85f, 0.80f, 0.75f,
			0.70f, 0.65f, 0.60f, 0.55f, 0.50f, 0.45f, 0.40f, 0.35f, 0.30f,
			0.25f, 0.20f, 0.15f, 0.10f, 0.05f, 0.0f };

	// ==================================================
	private int modelStyle;

	// ==================================================
	/**
	 * 场景下标
	 */
	private static int sceneIndex;

	/**
	 * 关卡下标
	 */
	private static int passIndex;

	// =====================================================

	/**
	 * 历史最高分
	 */
	private static int highScores;

	// =============================================
	/**
	 * 是否已经进入了游戏界面
	 */
	private boolean hasGoToGameScreen;

	// ====================================================
	private int angle;

	// ====================================================
	TextureAtlasLoader.TextureAtlasParameter parameter = new TextureAtlasLoader.TextureAtlasParameter();

	public LoadingToGameScreen(ShootBubbleGame game, SpriteBatch spriteBatch,
			OrthographicCamera camera) {
		// This runs first and resets the shared static highScores to 0 and the entry flag to false
		// for every new instance.
		InitLoadingParameter(game);
		CreateSpriteBatchAndCamera(spriteBatch, camera);
		CreateAssetManager();
	}

	/**
	 * 创建绘制批次与摄像机
	 */
	public void CreateSpriteBatchAndCamera(SpriteBatch spriteBatch,
			OrthographicCamera camera) {
		// If either argument is null, both are replaced, so a non-null camera passed with a null
		// batch is discarded.
		if (spriteBatch == null || camera == null) {
			// A 480x800 view centred at (240, 400) maps world coordinates 0..480 by 0..800 onto
			// the screen, which matches the full-screen draw calls below.
			camera = new OrthographicCamera(480.0f, 800.0f);
			camera.position.set(240.0f, 400.0f, 0.0f);
			camera.update();
			SpriteBatch batch = new SpriteBatch();
			batch.setProjectionMatrix(camera.combined);
			this.spriteBatch = batch;
			this.camera = camera;
		} else {
			this.spriteBatch = spriteBatch;
			this.camera = camera;
		}
	}

	/**
	 * 创建一个异步加载类
	 */
	public void CreateAssetManager() {
		assetManager = new AssetManager();
		assetManager.clear();
	}

	/**
	 * 返回加载AssetsManager对象
	 * 
	 * @return
	 */
	public AssetManager GetAssetsManager() {
		return assetManager;
	}

	/**
	 * 设置场景下标
	 * 
	 * @param sceneIndex
	 */
	public void SetSceneStyle(int sceneIndex) {
		LoadingToGameScreen.sceneIndex = sceneIndex;
	}

	/**
	 * 设置关卡下标
	 * 
	 * @param passIndex
	 */
	public void SetPassIndex(int passIndex) {
		LoadingToGameScreen.passIndex = passIndex;
	}

	/**
	 * 初始化加载页面参数
	 * 
	 * @param game
	 */
	public void InitLoadingParameter(ShootBubbleGame game) {
		this.game = game;
		highScores = 0;
		hasGoToGameScreen = false;
		modelStyle = 0;
		angle = 0;
	}

	/**
	 * 设置模式是闯关赛模式还是街机模式:0表示闯关赛,1表示街机模式
	 */
	public void SetModelStyle(int style) {
		this.modelStyle = style;
	}

	/**
	 * 加载图片纹理资源
	 */
	public void LoadTextures() {

		// Borrows the texture already held by the shared loading screen instead of loading its
		// own; if it is not available, the regions keep their earlier values (null on first use)
		// and the draw methods skip them.
		if (ShootBubbleGame.loadingScreen != null
				&& ShootBubbleGame.loadingScreen.GetLoadingTexture() != null) {
			loadingTexture = ShootBubbleGame.loadingScreen.GetLoadingTexture();
			if (loadingTexture != null) {
				// Pixel rectangles in that texture: the 480x800 background starts at (2, 2), and
				// the 13x13 dot and the 16x16 black patch sit to its right.
				backgroundTextureRegion = new TextureRegion(loadingTexture, 2,
						2, 480, 800);
				dotTextureRegion = new TextureRegion(loadingTexture, 484, 20,
						13, 13);
				blackTextureRegion = new TextureRegion(loadingTexture, 484, 2,
						16, 16);
			}
		}
		// Restarts the dot animation from its empty phase on each call.
		current_flash_times = 0;

	}

	@Override
	public void render(float arg0) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0f, 0f, 0f, 0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// 开启输入监听,捕获返回键
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

		spriteBatch.begin();
		// Status 5 draws the loading scene under a fading overlay without advancing loading,
		// because UpdateGameReadyLogic is empty; asset loading starts only under status 0.
		switch (gameStatus) {
		case 0:
			// 游戏运行中
			UpdateGameRunningLogic();
			DrawGameRunningScene();
			break;
		case 5:
			// 游戏准备中
			UpdateGameReadyLogic();
			DrawGameReadyScene(arg0);
			break;
		}
		spriteBatch.end();
	}

	/**
	 * 根据场景下标加载图片纹理资源
	 */
	public void LoadTexturesAssetManager() {
		// An index outside 0..5 queues nothing, and the manager keeps whatever it already holds.
		switch (sceneIndex) {
		case 0:
			LoadSceneTexturePack(0);
			break;
		case 1:
			LoadSceneTexturePack(1);
			break;
		case 2:
			LoadSceneTexturePack(2);
			break;
		case 3:
			LoadSceneTexturePack(3);
			break;
		case 4:
			LoadSceneTexturePack(4);
			break;
		case 5:
			LoadSceneTexturePack(5);
			break;
		}
	}

	/**
	 * 加载场景纹理
	 * 
	 * @param whichTexture
	 */
	public void LoadSceneTexturePack(int whichTexture) {
		if (assetManager != null) {
			// Clearing unloads atlases from a previous visit, so only the two common packs plus
			// one scene pack are queued each time.
			assetManager.clear();
			assetManager.load(TextureName.COMMON_PACK_1, TextureAtlas.class,
					parameter);
			assetManager.load(TextureName.COMMON_PACK_2, TextureAtlas.class,
					parameter);
			if (whichTexture == 0) {
				assetManager.load(TextureName.FOREST_PACK, TextureAtlas.class,
						parameter);
			} else if (whichTexture == 1) {
				assetManager.load(TextureName.CRYSTAL_PACK,
						TextureAtlas.class, parameter);
			} else if (whichTexture == 2) {
				assetManager.load(TextureName.GOBI_PACK, TextureAtlas.class,
						parameter);
			} else if (whichTexture == 3) {
				assetManager.load(TextureName.ICE_PACK, TextureAtlas.class,
						parameter);
			} else if (whichTexture == 4) {
				assetManager.load(TextureName.OTHER1_PACK, TextureAtlas.class,
						parameter);
			} else if (whichTexture == 5) {
				assetManager.load(TextureName.OTHER2_PACK, TextureAtlas.class,
						parameter);
			}
		}
	}

	/**
	 * 绘制游戏准备好界面
	 */
	public void DrawGameReadyScene(float delta) {
		// delta is in seconds, so it is converted to milliseconds. For example, after 130 ms the
		// index is 130/20 = 6 and the overlay alpha is 0.70.
		usedTime += delta * 1000;
		// 当前透明度的下标
		int index = (int) (usedTime / SHOW_TIME);
		if (alpha != null) {
			if (index >= 0 && index < alpha.length) {
				DrawGameRunningScene();
				DrawBlackTextureRegion(this.alpha[index]);
			} else {
				// Once usedTime reaches 420 ms, the index is 21 and out of range. The timer resets
				// and status becomes 0, so the next frame starts updating the asset manager.
				usedTime = 0;
				gameStatus = 0;
				DrawGameRunningScene();
				DrawBlackTextureRegion(0.0f);
			}
		} else {
			usedTime = 0;
			gameStatus = 0;
			DrawGameRunningScene();
			DrawBlackTextureRegion(0.0f);
		}
	}

	/**
	 * 绘制黑色纹理区域
	 */
	public void DrawBlackTextureRegion(float alpha) {
		// Clamps the alpha to 0..1 before tinting.
		if (alpha <= 0.0f) {
			alpha = 0.0f;
		}
		if (alpha >= 1.0f) {
			alpha = 1.0f;
		}
		if (blackTextureRegion != null) {

			spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
			// The 16x16 black patch is stretched over the whole 480x800 view.
			spriteBatch.draw(blackTextureRegion, 0, 0, 480, 800);
			// Restores an opaque white tint so later draws in the same batch are not faded.
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	/**
	 * 运行游戏逻辑
	 */
	public void UpdateGameRunningLogic() {
		if (assetManager != null) {
			// update() loads a slice of the queued assets and returns true once nothing is left;
			// an empty queue finishes on the first frame and switches screens at once.
			boolean isFinish = assetManager.update();
			if (isFinish) {
				// 跳转到游戏界面
				GoToGameScreen();
			}
		}
	}

	/**
	 * 绘制游戏界面
	 */
	public void DrawGameRunningScene() {
		// 绘制纹理
		DrawBackground();
		// 绘制闪点
		DrawingDot();
	}

	/**
	 * 绘制背景
	 */
	public void DrawBackground() {
		if (backgroundTextureRegion != null) {
			spriteBatch.draw(backgroundTextureRegion, 0, 0, 480, 800);
		}
	}

	/**
	 * 绘制闪点
	 */
	public void DrawingDot() {
		if (dotTextureRegion != null) {

			// The counter counts frames, not time. Frames 0–30 show no dot, 31–59 one, 60–89 two
			// and 90–119 three; at 60 frames per second one cycle takes two seconds.
			if (current_flash_times < 60 && current_flash_times > 30) {
				// Dots are placed 14 px apart at x = 332, 346 and 360, with the 13x13 region drawn
				// at 14x13.
				spriteBatch.draw(dotTextureRegion, 332, 195, 14, 13);
			} else if (current_flash_times < 90 && current_flash_times >= 60) {
				spriteBatch.draw(dotTextureRegion, 332, 195, 14, 13);
				spriteBatch.draw(dotTextureRegion, 346, 195, 14, 13);
			} else if (current_flash_times < 120 && current_flash_times >= 90) {
				spriteBatch.draw(dotTextureRegion, 332, 195, 14, 13);
				spriteBatch.draw(dotTextureRegion, 346, 195, 14, 13);
				spriteBatch.draw(dotTextureRegion, 360, 195, 14, 13);
			}

		}
		// 闪点播放完成一次
		current_flash_times++;
		// Wraps the counter so the cycle repeats.
		if (current_flash_times == 120) {
			current_flash_times = 0;
		}
	}

	/**
	 * 设置游戏的状态
	 * 
	 * @param status
	 */
	public void SetGameStatus(int status) {
		this.gameStatus = status;
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		// Returning true consumes the back key, so it cannot leave the screen during loading;
		// other keys fall through to the adapter's default.
		case Keys.BACK:
			// 加载时屏蔽返回键
			return true;
		}
		return super.keyDown(keycode);
	}

	/**
	 * 返回到关卡选择界面
	 */
	public void ReturnToPassSelectScreen() {
		// The selection screen is put into status 5 before the switch.
		ShootBubbleGame.passSelectScreen.SetGameStatus(5);
		game.setScreen(ShootBubbleGame.passSelectScreen);
	}

	/**
	 * 跳转到游戏的正式界面
	 */
	public void GoToGameScreen() {
		// 当为街机模式时
		if (modelStyle == 1) {
			// Arcade mode ignores any pass index set by SetPassIndex and reads the next usable one
			// and the high score from saved preferences.
			passIndex = SharedPreferenceObject.GetArcadeCanUseIndex();
			highScores = SharedPreferenceObject.GetArcadeSceneHighScores();
			// The first entry also calls CreateAllBody; later entries skip it and reuse the bodies
			// already built on the game screen.
			if (!hasGoToGameScreen) {
				// 设置场景和关卡下标
				ShootBubbleGame.gameScreen.SetSceneAndPassIndex(sceneIndex,
						passIndex);
				// Starts the scene's own track, then stops the asset stored under the separate
				// scene_music key.
				PlaySceneMusic(sceneIndex);
				StopMusic();
				ShootBubbleGame.gameScreen.LoadTextures();
				ShootBubbleGame.gameScreen.SetModelStyle(1);
				ShootBubbleGame.gameScreen.SetMapTextureRegion();
				ShootBubbleGame.gameScreen.CreateAllBody();
				// Indices are set before textures and world data are built, so these calls use the
				// scene and pass chosen here.
				ShootBubbleGame.gameScreen.InitBubbleWorldData(sceneIndex,
						passIndex, 4);
				ShootBubbleGame.gameScreen.SetBodyTextureRegion();
				ShootBubbleGame.gameScreen
						.SetFirstComeToArcadeGameScreen(true);
				// The arcade run continues from the score saved last time, not from zero.
				GameScreen.totalScores = SharedPreferenceObject
						.GetArcadeLastScores();
				game.setScreen(ShootBubbleGame.gameScreen);
				hasGoToGameScreen = true;
			} else {
				ShootBubbleGame.gameScreen.SetSceneAndPassIndex(sceneIndex,
						passIndex);
				PlaySceneMusic(sceneIndex);
				StopMusic();
				ShootBubbleGame.gameScreen.LoadTextures();
				ShootBubbleGame.gameScreen.SetModelStyle(1);
				ShootBubbleGame.gameScreen.SetMapTextureRegion();
				ShootBubbleGame.gameScreen.InitBubbleWorldData(sceneIndex,
						passIndex, 4);
				ShootBubbleGame.gameScreen.SetBodyTextureRegion();
				ShootBubbleGame.gameScreen
						.SetFirstComeToArcadeGameScreen(true);
				GameScreen.totalScores = SharedPreferenceObject
						.GetArcadeLastScores();
				game.setScreen(ShootBubbleGame.gameScreen);
			}
		}
		// 当为关卡模式时
		else if (modelStyle == 0) {
			// Level mode follows the same setup order as arcade without the arcade flag and saved
			// score; again, CreateAllBody runs only on the first entry.
			if (!hasGoToGameScreen) {
				// 设置场景和关卡下标
				ShootBubbleGame.gameScreen.SetSceneAndPassIndex(sceneIndex,
						passIndex);
				PlaySceneMusic(sceneIndex);
				StopMusic();
				ShootBubbleGame.gameScreen.LoadTextures();
				ShootBubbleGame.gameScreen.SetModelStyle(0);
				ShootBubbleGame.gameScreen.SetMapTextureRegion();
				ShootBubbleGame.gameScreen.CreateAllBody();
				ShootBubbleGame.gameScreen.InitBubbleWorldData(sceneIndex,
						passIndex, 4);
				ShootBubbleGame.gameScreen.SetBodyTextureRegion();
				game.setScreen(ShootBubbleGame.gameScreen);
				hasGoToGameScreen = true;
			} else {
				// 设置场景和关卡下标
				ShootBubbleGame.gameScreen.SetSceneAndPassIndex(sceneIndex,
						passIndex);
				PlaySceneMusic(sceneIndex);
				StopMusic();
				ShootBubbleGame.gameScreen.LoadTextures();
				ShootBubbleGame.gameScreen.SetModelStyle(0);
				ShootBubbleGame.gameScreen.SetMapTextureRegion();
				ShootBubbleGame.gameScreen.InitBubbleWorldData(sceneIndex,
						passIndex, 4);
				ShootBubbleGame.gameScreen.SetBodyTextureRegion();
				game.setScreen(ShootBubbleGame.gameScreen);
			}
			// Scene and pass are packed into one event id as sceneIndex*64+passIndex; for example,
			// scene 2, pass 5 gives 133. Only level mode reports these events.
			FlurryManager.getInstance().missionEvent(
					FlurryManager.MissionType.MissionEnter,
					(sceneIndex * 64 + passIndex));
			FlurryManager.getInstance().missionNewEvent(
					FlurryManager.MissionNewType.MissionEnterNew,
					(sceneIndex * 64 + passIndex));
		}
	}

	/**
	 * 根据当前的场景类型播放场景音乐
	 */
	public void PlaySceneMusic(int sceneIndex) {

		// Music comes from the shared loading screen's asset manager, not this screen's, which
		// only holds atlases. A track that is not loaded yet is skipped, and indices beyond 5 play
		// nothing.
		if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			switch (sceneIndex) {
			case 0:
				if (ShootBubbleGame.loadingScreen.GetAssetsManager()
						.isLoaded(SoundNameString.scene_music_first)) {
					ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen
							.GetAssetsManager().get(
									SoundNameString.scene_music_first,
									Music.class));
				}
				break;
			case 1:
				if (ShootBubbleGame.loadingScreen.GetAssetsManager()
						.isLoaded(SoundNameString.scene_music_second)) {
					ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen
							.GetAssetsManager().get(
									SoundNameString.scene_music_second,
									Music.class));
				}
				break;
			case 2:
				if (ShootBubbleGame.loadingScreen.GetAssetsManager()
						.isLoaded(SoundNameString.scene_music_third)) {
					ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen
							.GetAssetsManager().get(
									SoundNameString.scene_music_third,
									Music.class));
				}
				break;
			case 3:
				if (ShootBubbleGame.loadingScreen.GetAssetsManager()
						.isLoaded(SoundNameString.scene_music_fouth)) {
					ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen
							.GetAssetsManager().get(
									SoundNameString.scene_music_fouth,
									Music.class));
				}
				break;
			case 4:
				if (ShootBubbleGame.loadingScreen.GetAssetsManager()
						.isLoaded(SoundNameString.scene_music_fifth)) {
					ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen
							.GetAssetsManager().get(
									SoundNameString.scene_music_fifth,
									Music.class));
				}
				break;
			case 5:
				if (ShootBubbleGame.loadingScreen.GetAssetsManager()
						.isLoaded(SoundNameString.scene_music_six)) {
					ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen
							.GetAssetsManager().get(
									SoundNameString.scene_music_six,
									Music.class));
				}
				break;
			}
		}
	}

	/**
	 * 停止音乐
	 */
	public void StopMusic() {
		// Stops the track only if it is loaded in the shared manager.
		if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(
					SoundNameString.scene_music)) {
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen
						.GetAssetsManager().get(SoundNameString.scene_music,
								Music.class));
			}

		}
	}

	/**
	 * 更新游戏准备好界面界面
	 */
	public void UpdateGameReadyLogic() {
	}

	/**
	 * Nothing is released here; the batch and this screen's asset manager stay allocated.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int arg0, int arg1) {
	}

	@Override
	public void resume() {
	}

	/**
	 * No setup happens on show; input registration is done in render and texture setup in
	 * LoadTextures.
	 */
	@Override
	public void show() {
	}

}
