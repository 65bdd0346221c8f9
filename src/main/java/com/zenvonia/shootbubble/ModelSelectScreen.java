/*
 * Runs the mode-select menu as a small state machine on gameStatus, where the touch and key
 * callbacks only record press and release flags. Each render clears the screen, takes back the
 * input processor, updates and draws for the current status, and then calls CheckGameStatus to
 * switch status. A release recorded between frames is therefore acted on during the next render.
 * The fade statuses 5 and 14 step an alpha table from opaque black to clear, then hand over to the
 * menu, the guide or the help page. Regions come from the asset manager of
 * ShootBubbleGame.loadingScreen through LoadTexture, and the setting switches write their final
 * position to SharedPreferenceObject when the finger lifts.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.math.IntRectangle;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.splits.Splits;
import com.zenvonia.shootbubble.string.TextureName;
import com.zenvonia.shootbubble.widgets.HandActor;
import com.zenvonia.shootbubble.widgets.MaskGrayActor;
import com.zenvonia.shootbubble.widgets.NinePatchNoneActor;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Mode-select menu with puzzle and arcade buttons, settings dialog, help overlay and first-run
 * guide, driven by gameStatus. Touch handlers only set flags, which render and CheckGameStatus act
 * on.
 */
public class ModelSelectScreen extends InputAdapter implements Screen {
	private Game game;
	/**
	 * Public and static. Init resets it to 0 (PUZZLE_MODEL), and each puzzle or arcade release
	 * overwrites it with that button's mode.
	 */
	public static int modelStyle;
	private final int PUZZLE_MODEL = 0;
	private final int ARCADE_MODEL = 1;

	private Camera camera;
	private SpriteBatch spriteBatch;
	/**
	 * Button rectangles in camera world units serve both as hit areas and as the draw bounds of
	 * the unpressed buttons.
	 */
	private Rectangle puzzleRectangele;
	
	private Rectangle arcadeRectangle;
	
	private Rectangle moreGameRectangle;
	
	private Rectangle settingRectangle;
	
	private Rectangle helpRectangle;
	
	/**
	 * Element rectangles are the switch knobs that are handed to the setting dialog. The matching
	 * TouchDown rectangles are the grab areas, kept 39 or 40 units to the right of the knob: 221
	 * pairs with 260, and 274 pairs with 314.
	 */
	private Rectangle musicElementRectangle;
	private Rectangle soundElementRectangle;
	private Rectangle colorBilingElementRectangle;
	private Rectangle cancelButtonRectangle;
	private Rectangle musicTouchDownRectangle;
	private Rectangle soundTouchDownRectangle;
	private Rectangle colorBilingTouchDownRectangle;
	
	/**
	 * Every touch callback reuses this vector, and unproject overwrites it in place with world
	 * coordinates.
	 */
	private Vector3 touchPoint;
	/**
	 * Where the finger first landed on each switch. A drag moves the knob by the distance from
	 * this point.
	 */
	private Vector3 musicTouchDownPoint;
	private Vector3 soundTouchDownPoint;
	private Vector3 colorBilingTouchDownPoint;
	/**
	 * Down flags mean a finger went down inside the button and has not slid off it. Up flags mean
	 * the button was released and its action is still pending, and whichever method consumes a
	 * flag clears it.
	 */
	private boolean isPuzzleTouchDown;
	
	private boolean isPuzzleTouchUp;
	
	private boolean isArcadeTouchDown;
	
	private boolean isArcadeTouchUp;
	
	private boolean isSettingTouchDown;
	
	private boolean isSettingTouchUp;
	
	private boolean isHelpTouchDown;
	private boolean isHelpTouchUp;
	
	private boolean isMoreTouchDown;
	
	private boolean isMoreTouchUp;
	
	private boolean isHelpScreenTouchDown;
	
	private boolean isHelpScreenTouchUp;
	
	/**
	 * Set after the first arcade launch. Both branches of GoToLoadingToGameScreen run the same
	 * steps.
	 */
	private boolean hasInToLoadingToScreen;
	
	/**
	 * Starts at 0 until SetGameStatus is called. Statuses that render does not list draw nothing
	 * beyond the cleared screen.
	 */
	private int gameStatus;
	
	/**
	 * x, y, width and height are scratch values for drawing a pressed button shrunk about its
	 * centre.
	 */
	private float x;
	
	private float y;
	
	private float width;
	private float height;
	
	private boolean isSoundTouchDown;
	private boolean isSoundTouchUp;
	private boolean isMusicTouchDown;
	private boolean isMusicTouchUp;
	private boolean isColorBilingTouchDown;
	private boolean isColorBilingTouchUp;
	
	/**
	 * Stays null until CreateSettingDialog runs. CheckGameStatus in status 2 and the back key in
	 * status 2 use it without a null check, so it must exist before the status can reach 2.
	 */
	private SettingDialog settingDialog;
	
	/**
	 * Holds the random arcade scene picked last, from 0 to 2.
	 */
	private int sceneIndex;
	
	private TextureRegion puzzleTextureRegion;
	
	private TextureRegion arcadeTextureRegion;
	
	private TextureRegion moreGameTextureRegion;
	
	private TextureRegion rateTextureRegion;

	private TextureRegion backgroundTextureRegion;
	
	private TextureRegion settingTextureRegion;
	
	private TextureRegion helpTextureRegion;
	
	private TextureRegion blackTextureRegion;
	
	private TextureRegion helpFontTextureRegion;
	
	private TextureRegion maskTextureRegion;
	private TextureRegion handTextureRegion;
	private TextureRegion pointTextureRegion;
	
	/**
	 * 21 fade steps from 1 down to 0 in steps of 0.05. Each step lasts SHOW_TIME milliseconds, so
	 * a full fade takes 21 × 20 = 420 ms.
	 */
	private final float[] alpha = {
		1f, 0.95f, 0.9f, 0.85f, 0.8f, 0.75f, 0.7f, 0.65f, 0.6f, 0.55f,
		0.5f, 0.45f, 0.4f, 0.35f, 0.3f, 0.25f, 0.2f, 0.15f, 0.1f, 0.05f,
		0f
	};
	
	/**
	 * Milliseconds spent in the status 5 fade. helpUsedTime plays the same role for status 14.
	 */
	private long usedTime;
	
	private long helpUsedTime;
	
	/**
	 * Milliseconds that each entry of alpha stays on screen.
	 */
	private final int SHOW_TIME = 20;
	
	private int index;
	
	private final int[] descripter = {0,0,0,0,0,0,0,0,0,0,0,0};

	private IntRectangle[] bubbleTextureRectangle = {
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
		new IntRectangle(0, 0, 64, 64),
	};
	
	/**
	 * Eleven help icons. Entry i is drawn in the help row at y = 680 − 62·i.
	 */
	private TextureRegion[] bubbleTextureRegion;
	
	private TextureRegion[] bubbleDescriptionTextureRegion;
	
	/**
	 * Init comes first so that the flags are clear before anything else runs. The regions are not
	 * loaded here, so LoadTexture has to be called separately.
	 */
	public ModelSelectScreen(Game game, SpriteBatch batch, OrthographicCamera camera) {
		Init(game);
		CreateSpriteBatchAndCamera(batch, camera);
		LoadCurrentSceneRectangle();
		createActors();
	}



	/**
	 * Scratch region that LoadTexture fills with the mask trimmed of its border.
	 */
	TextureRegion region = new TextureRegion();
	/**
	 * The puzzle button grown by 20 units on the left and right and 15 units on the top and
	 * bottom. For example, 133 − 20 = 113 and 214 + 40 = 254, so the guide frame surrounds the
	 * button.
	 */
	private Rectangle maskRect = new Rectangle(113,325,254,231);
	/**
	 * Creates the three guide overlay actors with no regions. LoadTexture assigns their regions
	 * later.
	 */
	public void createActors() {
		maskActor = new MaskGrayActor();
		ninePatchActor = new NinePatchNoneActor();
		handActor = new HandActor();
	}



	/**
	 * Clears every press and release flag and both fade timers, so the screen starts idle with no
	 * action pending.
	 */
	public void Init(Game game) {
		this.game = game;
		modelStyle = 0;
		touchPoint = new Vector3();
		
		isPuzzleTouchDown = false;
		isPuzzleTouchUp = false;
		
		isArcadeTouchDown = false;
		isArcadeTouchUp = false;
		
		isSettingTouchDown = false;
		isSettingTouchUp = false;
		
		isHelpTouchDown = false;
		isHelpTouchUp = false;
		
		isMoreTouchDown = false;
		isMoreTouchUp = false;
		
		isHelpScreenTouchDown = false;
		isHelpScreenTouchUp = false;
		
		usedTime = 0;
		helpUsedTime = 0;
		
		hasInToLoadingToScreen = false;
		
		isSoundTouchDown = false;
		isSoundTouchUp = false;
		isMusicTouchDown = false;
		isMusicTouchUp = false;
		isColorBilingTouchDown = false;
		isColorBilingTouchUp = false;
	}
	
	/**
	 * Returns without change when the loading screen, its asset manager or the MODEL_PACK atlas is
	 * not available. Any exception thrown while assigning regions is swallowed, so regions
	 * assigned after the failing line stay as they were. Calling this again reassigns every
	 * region.
	 */
	public void LoadTexture(){
		if(ShootBubbleGame.loadingScreen == null || ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
			return;
		if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.MODEL_PACK, TextureAtlas.class)){
			TextureAtlas textureAtlas = ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.MODEL_PACK, TextureAtlas.class);
			if(textureAtlas != null){
			try {
				backgroundTextureRegion = textureAtlas.findRegion(TextureName.MODEL_SELECT_BACKGROUND);
				puzzleTextureRegion = textureAtlas.findRegion(TextureName.MODEL_PUZZLE);
				arcadeTextureRegion = textureAtlas.findRegion(TextureName.MODEL_ARCADE);
				
				moreGameTextureRegion = textureAtlas.findRegion(TextureName.MODEL_MORE);
				rateTextureRegion = textureAtlas.findRegion(TextureName.MODEL_RATE_SECOND);
				settingTextureRegion = textureAtlas.findRegion(TextureName.MODEL_SETTING);
				helpTextureRegion = textureAtlas.findRegion(TextureName.MODEL_HELP);
				helpFontTextureRegion = textureAtlas.findRegion("help");
				
				blackTextureRegion = textureAtlas.findRegion(TextureName.HELP_SHADER);
				
				maskTextureRegion = textureAtlas.findRegion(TextureName.MASK);
				handTextureRegion = textureAtlas.findRegion(TextureName.HAND);
				pointTextureRegion = textureAtlas.findRegion(TextureName.POINT);
				
				// Reads 11 names from TextureName.helpBubblePath, so that array needs at least 11
				// entries.
				bubbleTextureRegion = new TextureRegion[11];
				for(int i = 0;i < 11;i ++){
					bubbleTextureRegion[i] = textureAtlas.findRegion(TextureName.helpBubblePath[i]);
				}
				
				bubbleDescriptionTextureRegion = new TextureRegion[11];
				for(int i = 0;i < 11;i ++){
					bubbleDescriptionTextureRegion[i] = textureAtlas.findRegion(TextureName.helpBubbleDescription[i]);
				}
				// The mask actor uses the HELP_SHADER region, which is the same region as the
				// black fade and the help shade.
				maskActor.setRegion(blackTextureRegion);
				
				// trim a 2-pixel border off the mask before building the nine-patch
				int width = maskTextureRegion.getRegionWidth() - 4;
				int height = maskTextureRegion.getRegionHeight() - 4;
				region.setRegion(maskTextureRegion, 2, 2, width, height);
				
				// Each split is reduced by 2 because the trimmed region starts 2 pixels in from
				// the edge the splits were measured from.
				ninePatchActor.setTextureRegion(region,Splits.maskSplits[0] - 2,Splits.maskSplits[1] - 2, Splits.maskSplits[2] - 2,Splits.maskSplits[3] - 2);
				handActor.setRegions(handTextureRegion, pointTextureRegion);
				
			} catch (Exception e) {
			}
			}
		}
	}
	
	public MaskGrayActor getMaskActor(){
		return maskActor;
	}
	
	public NinePatchNoneActor getNinePatchActor(){
		return ninePatchActor;
	}
	
	public HandActor getHandActor(){
		return handActor;
	}
	
	/**
	 * Callers set 5 here to make the screen open with the fade-in.
	 */
	public void SetGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
	}
	
	
	
	/**
	 * The given batch and camera are used only when both are non-null. Otherwise a new 480×800
	 * camera centred on (240,400) places the world origin at the bottom-left corner, and a new
	 * batch is projected through it.
	 */
	public void CreateSpriteBatchAndCamera(SpriteBatch spriteBatch,
			OrthographicCamera camera) {
		if(spriteBatch != null && camera != null){
			this.spriteBatch = spriteBatch;
			this.camera = camera;
		}else {
			OrthographicCamera orthographicCamera = new OrthographicCamera(480, 800);
			orthographicCamera.position.set(240, 400, 0);
			orthographicCamera.update();
			this.camera = orthographicCamera;
			
			SpriteBatch spriteBatch1 = new SpriteBatch();
			spriteBatch1.setProjectionMatrix(orthographicCamera.combined);
			this.spriteBatch = spriteBatch1;
		}
	}



	/**
	 * Each switch knob starts at 274 when its saved setting is on and at 221 when it is off, with
	 * its grab area at 314 or 260 to match.
	 */
	public void LoadCurrentSceneRectangle() {
		
		puzzleRectangele = new Rectangle(133, 340, 214, 201);
		arcadeRectangle = new Rectangle(133, 185, 214, 140);
		moreGameRectangle = new Rectangle(25,95,65,65);
		settingRectangle = new Rectangle(300,95,65,65);
		helpRectangle = new Rectangle(390,95,65,65);
		cancelButtonRectangle = new Rectangle(362,510,63,66);
		
		soundTouchDownPoint = new Vector3(0,0,0);
		musicTouchDownPoint = new Vector3(0,0,0);
		colorBilingTouchDownPoint = new Vector3(0,0,0);
		
		if(SharedPreferenceObject.soundOpen){
			soundElementRectangle = new Rectangle(274,460,137,27);
			soundTouchDownRectangle = new Rectangle(314,460,80,60);
		}else{
			soundElementRectangle = new Rectangle(221,460,137,27);
			soundTouchDownRectangle = new Rectangle(260,460,80,60);
		}
		
		if(SharedPreferenceObject.musicOpen){
			musicElementRectangle = new Rectangle(274,398,137,27);
			musicTouchDownRectangle = new Rectangle(314,398,80,60);
		}else{
			musicElementRectangle = new Rectangle(221,398,137,27);
			musicTouchDownRectangle = new Rectangle(260,398,80,60);
		}
		
		if(SharedPreferenceObject.colorBilingOpen){
			colorBilingElementRectangle = new Rectangle(274,335,137,27);
			colorBilingTouchDownRectangle = new Rectangle(314,335,80,60);
		}else{
			colorBilingElementRectangle = new Rectangle(221,335,137,27);
			colorBilingTouchDownRectangle = new Rectangle(260,335,80,60);
		}
	}

	/**
	 * Passes the same Rectangle objects that the drag and release handlers later move.
	 */
	public void CreateSettingDialog() {
		settingDialog = new SettingDialog(240, 410, 403, 285);
		settingDialog.SetCancelButtonRectangle(cancelButtonRectangle);
		settingDialog.SetSoundElementRectangle(soundElementRectangle);
		settingDialog.SetMusicElementRectangle(musicElementRectangle);
		settingDialog.SetColorBilingElementRectangle(colorBilingElementRectangle);
	}
	
	@Override
	public void render(float delta) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Set again on every frame, so this screen receives input whenever it is rendered, even
		// after another screen has taken input.
		Gdx.input.setInputProcessor(this);
		// Catching the back key lets keyDown see BACK.
		Gdx.input.setCatchBackKey(true);
		spriteBatch.begin();
		// status: 0 running, 2 setting, 3 help, 5 ready, 14 help ready, 18 guide
		switch (gameStatus) {
			case 0:
				UpdateGameRunningLogic();
				DrawGameRunningScene(delta);
				break;
			case 5:
				DrawGameReadyScene(delta);
				break;
				
			case 2:
				UpdateGameSettingLogic();
				DrawGameSettingScene(delta);
				break;
			case 3:
				UpdateGameHelpLogic();
				DrawGameHelpScene(delta);
				break;
				
			case 14:
				DrawGameHelpReadyScene(delta);
			break;
			case 18:
				updateGameGuideLogic();
				drawGameGuideScene(delta);
			break;
		}
		// Runs after drawing, so a status change made here is first drawn on the next frame.
		CheckGameStatus();
		spriteBatch.end();
	}
	
	
	
	/**
	 * During the guide, only the puzzle button can lead anywhere.
	 */
	public void updateGameGuideLogic(){
		if(isPuzzleTouchUp){
			GoToSceneSelectScreen();
			isPuzzleTouchUp = false;
		}
	}

	/**
	 * Reached only in status 0. Both actions leave this screen through game.setScreen.
	 */
	public void UpdateGameRunningLogic() {
		if(isPuzzleTouchUp){
			GoToSceneSelectScreen();
			isPuzzleTouchUp = false;
		}
		
		if(isArcadeTouchUp){
			GoToLoadingToGameScreen();
			isArcadeTouchUp = false;
		}
	}
	
	public void UpdateGameHelpLogic() {
	}
	
	public void UpdateGameSettingLogic() {
	}
	
	public void GoToLoadingToGameScreen(){
		// Math.random()·100 lies in [0,100), so taking it modulo 3 and casting gives 0, 1 or 2.
		// For example, 57.3 % 3 = 0.3 gives 0, and 98.9 % 3 = 2.9 gives 2.
		int index = (int)((Math.random()*100) % 3);
		sceneIndex = index;
		if(ShootBubbleGame.loadingToGameScreen != null){
			if(!hasInToLoadingToScreen){
				ShootBubbleGame.loadingToGameScreen.SetSceneStyle(index);
				ShootBubbleGame.loadingToGameScreen.SetModelStyle(ARCADE_MODEL);
				ShootBubbleGame.loadingToGameScreen.LoadTextures();
				ShootBubbleGame.loadingToGameScreen.SetGameStatus(5);
				ShootBubbleGame.loadingToGameScreen.LoadTexturesAssetManager();
				game.setScreen(ShootBubbleGame.loadingToGameScreen);
				StopSceneMusic();
				hasInToLoadingToScreen = true;
			}else{
				ShootBubbleGame.loadingToGameScreen.SetSceneStyle(index);
				ShootBubbleGame.loadingToGameScreen.SetModelStyle(ARCADE_MODEL);
				ShootBubbleGame.loadingToGameScreen.LoadTextures();
				ShootBubbleGame.loadingToGameScreen.SetGameStatus(5);
				ShootBubbleGame.loadingToGameScreen.LoadTexturesAssetManager();
				game.setScreen(ShootBubbleGame.loadingToGameScreen);
				StopSceneMusic();
			}
		}
		
		// Restores full opacity on the guide actors and drops pending actions such as the hand
		// fade. Any exception here is printed and not rethrown.
		try {
			handActor.getColor().a = 1;
			maskActor.getColor().a = 1;
			handActor.clearActions();
			maskActor.clearActions();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing when the asset manager or the scene music is not loaded. PlaySceneMusic and
	 * PlayButtonSound apply the same guard.
	 */
	public void StopSceneMusic(){
		if(ShootBubbleGame.loadingScreen == null || ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
			return;
		if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music)){
			ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));
		}
	}
	
	public void PlaySceneMusic(){
		if(ShootBubbleGame.loadingScreen == null || ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
			return;
		if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music)){
			ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));
		}
	}
	
	
	public void PlayButtonSound(){
		if(ShootBubbleGame.loadingScreen == null || ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
			return;
		if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.button_click)){
			ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.button_click, Sound.class));
		}
	}
	
	
	/**
	 * delta is in seconds and is scaled to milliseconds. At 60 fps about 16.7 ms is added each
	 * frame, so index reaches 21 after about 26 frames. At that point the timer resets and the
	 * status becomes 18 if the guide has not been completed, or 0 if it has.
	 */
	public void DrawGameReadyScene(float delta) {
		boolean hasCompletedGuide = SharedPreferenceObject.hasCompletedGuide;

		usedTime += 1000 * delta;
		index = (int)(usedTime / SHOW_TIME);
		// The fallback branch finishes the fade the same way as an out-of-range index.
		if(alpha != null){
			if(index >= 0 && index < alpha.length){
				DrawGameRunningScene(delta);
				if(hasCompletedGuide == false){
					drawMask(delta,0.45f);
					drawNinePatchActor(delta, 0.45f);
					drawHand(delta, 1f);
				}
				DrawBlackTextureRegion(alpha[index]);
			}else{
				usedTime = 0;
				DrawGameRunningScene(delta);
				if(hasCompletedGuide == false){
					// Starting the hand fade here means it runs only once, when the guide begins.
					gameStatus = 18;
					drawMask(delta,0.45f);
					drawNinePatchActor(delta, 0.45f);
					drawHand(delta, 1f);
					handActor.addFadeAction();
				}else{
					gameStatus = 0;
				}
			
				DrawBlackTextureRegion(0f);
			}
		}else{
			usedTime = 0;
			DrawGameRunningScene(delta);
			if(hasCompletedGuide == false){
				gameStatus = 18;
				drawMask(delta,0.45f);
				drawNinePatchActor(delta, 0.45f);
				drawHand(delta, 1f);
				handActor.addFadeAction();
			}else{
				gameStatus = 0;
			}
			DrawBlackTextureRegion(0f);
		}
	}
	
	
	/**
	 * Same layers as the last frame of the fade, but without changing status. updateGameGuideLogic
	 * decides when the guide is left.
	 */
	public void drawGameGuideScene(float delta){
		DrawGameRunningScene(delta);
		drawMask(delta,0.45f);
		drawNinePatchActor(delta, 0.45f);
		drawHand(delta, 1f);
		DrawBlackTextureRegion(0f);
	}
	
	
	private MaskGrayActor maskActor ;
	private NinePatchNoneActor ninePatchActor;
	private HandActor handActor;
	/**
	 * Places the mask on maskRect on every frame, advances its actions by delta and draws it with
	 * parent alpha 0.45.
	 */
	public void drawMask(float delta,float alpha){
		maskActor.setRectangle(maskRect);
		maskActor.act(delta);
		maskActor.draw(spriteBatch,0.45f);
	}
	
	/**
	 * Sizes the nine-patch frame to maskRect on every frame, so it stays level with the mask.
	 */
	public void drawNinePatchActor(float delta,float alpha){
		ninePatchActor.setX(maskRect.x);
		ninePatchActor.setY(maskRect.y);
		ninePatchActor.setWidth(maskRect.width);
		ninePatchActor.setHeight(maskRect.height);
		ninePatchActor.act(delta);
		ninePatchActor.draw(spriteBatch,0.45f);
	}
	
	/**
	 * Pins the hand at (250,340) and resets its rotation on every frame, so only its actions
	 * change what it looks like.
	 */
	public void drawHand(float delta,float alpha){
		handActor.setX(250);
		handActor.setY(253 + 87);
		handActor.setRotation(0);
		handActor.act(delta);
		handActor.draw(spriteBatch, alpha);
	}
	/**
	 * Works like the menu fade but uses its own timer. At the end it sets status 3 and draws the
	 * help page fully clear.
	 */
	public void DrawGameHelpReadyScene(float delta) {
		helpUsedTime += 1000f * delta;
		index = (int)(helpUsedTime / SHOW_TIME);
		if(alpha != null){
			if(index >= 0 && index < alpha.length){
				DrawGameHelpScene(delta);
				DrawBlackTextureRegion(alpha[index]);
				
			}else{
				helpUsedTime = 0;
				gameStatus = 3;
				DrawGameHelpScene(delta);
				DrawBlackTextureRegion(0f);
				
			}
		}else{
			helpUsedTime = 0;
			gameStatus = 3;
			DrawGameHelpScene(delta);
			DrawBlackTextureRegion(0f);
			
		}
	}
	
	/**
	 * Clamps alpha into the range 0 to 1. Restoring white afterwards keeps the later draws in this
	 * batch untinted.
	 */
	public void DrawBlackTextureRegion(float alpha){
		if(alpha <= 0) alpha = 0;
		if(alpha >= 1)
			alpha = 1;
		if(blackTextureRegion != null){
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(blackTextureRegion, 0, 0, 480, 800);
			spriteBatch.setColor(1, 1, 1,1);
		}
	}

	/**
	 * A pressed button is drawn at 85% size about the centre of its rectangle. For example, the
	 * 65×65 setting button becomes 55.25 wide at x = 300 + 32.5 − 27.625 = 304.875. Puzzle and
	 * arcade scale their region size rather than their rectangle.
	 */
	public void DrawGameRunningScene(float delta) {
		if(backgroundTextureRegion != null)
		spriteBatch.draw(backgroundTextureRegion, 0, 0, 480, 800);
		
		if(isPuzzleTouchDown == false ){
			if(puzzleTextureRegion != null && puzzleRectangele != null)
				spriteBatch.draw(puzzleTextureRegion, puzzleRectangele.x,puzzleRectangele.y, puzzleRectangele.width, puzzleRectangele.height);
		}else{
			if(puzzleTextureRegion != null && puzzleRectangele != null){
				width = puzzleTextureRegion.getRegionWidth() * 0.85f;
				height = puzzleTextureRegion.getRegionHeight() * 0.85f;
				x = (puzzleRectangele.x + puzzleRectangele.width / 2f) - width / 2f;
				y = (puzzleRectangele.y + puzzleRectangele.height / 2f) - height / 2f;
				spriteBatch.draw(puzzleTextureRegion, x, y, width, height);
			}
		}
		
		if(isArcadeTouchDown == false){
			if(arcadeTextureRegion != null && arcadeRectangle != null)
				spriteBatch.draw(arcadeTextureRegion, arcadeRectangle.x, arcadeRectangle.y, arcadeRectangle.width, arcadeRectangle.height);
		}else if(arcadeTextureRegion != null && arcadeRectangle != null){
			width = arcadeTextureRegion.getRegionWidth() * 0.85f;
			height = arcadeTextureRegion.getRegionHeight() * 0.85f;
			x = (arcadeRectangle.x + arcadeRectangle.width / 2f) - width / 2f;
			y = (arcadeRectangle.y + arcadeRectangle.height / 2f) - height / 2f;
			spriteBatch.draw(arcadeTextureRegion, x, y, width, height);
		}
		
		if(isSettingTouchDown == false){
			if( settingTextureRegion != null && settingRectangle != null)
				spriteBatch.draw(settingTextureRegion,settingRectangle.x, settingRectangle.y, settingRectangle.width, settingRectangle.height);
			
		}else if(settingTextureRegion != null && settingRectangle != null){
			width = settingRectangle.width * 0.85f;
			height = settingRectangle.height * 0.85f;
			x = (settingRectangle.x + settingRectangle.width / 2f) - width / 2f;
			y = (settingRectangle.y + settingRectangle.height / 2f) - height / 2f;
			spriteBatch.draw(settingTextureRegion, x, y, width, height);
			
		}
				
		if(isHelpTouchDown == false){
			if( helpTextureRegion != null && helpRectangle != null){
				spriteBatch.draw(helpTextureRegion,helpRectangle.x, helpRectangle.y, helpRectangle.width, helpRectangle.height);
			}
		}else if(helpTextureRegion != null && helpRectangle != null){
			width = helpRectangle.width * 0.85f;
			height = helpRectangle.height * 0.85f;
			x = (helpRectangle.x + helpRectangle.width / 2f) - width / 2f;
			y = (helpRectangle.y + helpRectangle.height / 2f) - height / 2f;
			spriteBatch.draw(helpTextureRegion, x, y, width, height);
			
		}
		
		if(isMoreTouchDown == false){
			if(moreGameTextureRegion != null && moreGameRectangle != null){
				spriteBatch.draw(moreGameTextureRegion, moreGameRectangle.x, moreGameRectangle.y, moreGameRectangle.width, moreGameRectangle.height);
			}
		}else{
			if(moreGameTextureRegion != null && moreGameRectangle != null){
				width = moreGameRectangle.width * 0.85f;
				height = moreGameRectangle.height * 0.85f;
				x = (moreGameRectangle.x + moreGameRectangle.width / 2f) - width / 2f;
				y = (moreGameRectangle.y + moreGameRectangle.height / 2f) - height / 2f;
				spriteBatch.draw(moreGameTextureRegion, x, y, width, height);
				
			}
		}
	}

	/**
	 * The dialog is drawn over the full menu, and the menu buttons stay visible under it.
	 */
	public void DrawGameSettingScene(float delta) {
		DrawGameRunningScene(delta);
		if(settingDialog != null)
			settingDialog.DrawSettingDialog(spriteBatch, delta);
	}
	
	
	/**
	 * Draw order sets the layers: menu, 80% shade, title, icons, then descriptions.
	 */
	public void DrawGameHelpScene(float delta) {
		DrawGameRunningScene(delta);
		DrawingShader();
		DrawingHelpFontTextureRegion();
		DrawBubbleTextureRegion();
		DrawBubbleDescripter();
		DrawBubbleDescription();
	}
	
	
	public void DrawBubbleDescripter(){
	}
	
	/**
	 * Rows start at y = 680 and are 62 apart. Row 1 is raised by 15, to 633, while row 10 sits at
	 * 60.
	 */
	public void DrawBubbleDescription(){
		for(int i = 0;i < 11;i ++){
			if(bubbleDescriptionTextureRegion != null && i < bubbleDescriptionTextureRegion.length && bubbleDescriptionTextureRegion[i] != null){
				if(i == 1){
					spriteBatch.draw(bubbleDescriptionTextureRegion[i], 100,(680 - i * 62 + 15),bubbleDescriptionTextureRegion[i].getRegionWidth(),bubbleDescriptionTextureRegion[i].getRegionHeight());
				}else{
					spriteBatch.draw(bubbleDescriptionTextureRegion[i], 100,(680 - i * 62),bubbleDescriptionTextureRegion[i].getRegionWidth(),bubbleDescriptionTextureRegion[i].getRegionHeight());
				}
			}
		}
	}
	
	/**
	 * The title is drawn at native size with its lower-left corner at (170,740).
	 */
	public void DrawingHelpFontTextureRegion(){
		if(helpFontTextureRegion != null)
			spriteBatch.draw(helpFontTextureRegion, 170, 800 - 60,helpFontTextureRegion.getRegionWidth(),helpFontTextureRegion.getRegionHeight());
	}
	
	/**
	 * Icons are drawn at 45×45 in a column at x = 35, level with their descriptions.
	 */
	public void DrawBubbleTextureRegion(){
		
		if(bubbleTextureRegion != null){
			for(int i = 0;i < bubbleTextureRegion.length;i ++){
				if(bubbleTextureRegion[i] != null)
				spriteBatch.draw(bubbleTextureRegion[i], 35, 680 - 62.0f * i,45,45);
			}
			
		}
	}
	
	/**
	 * Shades the whole 480×800 view at 80% opacity before the help content is drawn.
	 */
	public void DrawingShader(){
		if(blackTextureRegion != null){
			spriteBatch.setColor(1, 1, 1, 0.8f);
			spriteBatch.draw(blackTextureRegion, 0, 0, 480, 800);
			spriteBatch.setColor(1, 1, 1, 1f);
		}
	}

	/**
	 * Ignores touches entirely while ShootBubbleActivity.has_show is set. Statuses 5 and 14 fall
	 * through the switch, so touches during a fade do nothing. Returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(ShootBubbleActivity.has_show){
			return false;
		}
		
		camera.unproject(touchPoint.set(screenX, screenY, 0));
		switch (gameStatus) {
		
			case 0:
				UpdateGameRunningTouchDownLogic(touchPoint.x, touchPoint.y);
				break;
				
			case 2:
				UpdateGameSettingTouchDownLogic(touchPoint.x, touchPoint.y);
				break;
			case 3:
				UpdateGameHelpTouchDownLogic(touchPoint.x, touchPoint.y);
				break;
			case 18:
				updateGameGuideTouchDownLogic(touchPoint.x,touchPoint.y);
				break;
		}
		return false;
	}
	
	
	/**
	 * The button rectangles do not overlap, so at most one press flag is set per touch.
	 */
	public void UpdateGameRunningTouchDownLogic(float x,float y){
		if(puzzleRectangele != null && OverlapTester.pointInRectangle(puzzleRectangele, x, y)){
			isPuzzleTouchDown = true;
		}
		
		if(arcadeRectangle != null && OverlapTester.pointInRectangle(arcadeRectangle, x, y)){
			isArcadeTouchDown = true;
		}
		
		if(settingRectangle != null && OverlapTester.pointInRectangle(settingRectangle, x, y)){
			isSettingTouchDown = true;
		}
		
		if(helpRectangle != null && OverlapTester.pointInRectangle(helpRectangle, x, y)){
			isHelpTouchDown = true;
		}
		
		if(moreGameRectangle != null && OverlapTester.pointInRectangle(moreGameRectangle, x, y)){
			isMoreTouchDown = true;
		}
	}
	
	
	/**
	 * Only the puzzle button reacts during the guide.
	 */
	public void updateGameGuideTouchDownLogic(float x,float y){
		if(puzzleRectangele != null && OverlapTester.pointInRectangle(puzzleRectangele, x, y)){
			isPuzzleTouchDown = true;
		}
	}
	
	
	
	/**
	 * Ignored until the dialog reports it has finished appearing. The landing point is stored so
	 * that the drag offset can be measured from it.
	 */
	public void UpdateGameSettingTouchDownLogic(float x,float y){
		if(settingDialog != null && settingDialog.GetHasCompleteShow()){
			if(OverlapTester.pointInRectangle(settingDialog.GetCancelButtonRectangle(), x, y)){
				settingDialog.SetIsCancelButtouTouchDown(true);
			}
			if(soundTouchDownRectangle != null && OverlapTester.pointInRectangle(soundTouchDownRectangle, x, y)){
				isSoundTouchDown = true;
				if(soundTouchDownPoint != null){
					soundTouchDownPoint.set(x, y, 0);
				}
			}
			if(musicTouchDownRectangle != null && OverlapTester.pointInRectangle(musicTouchDownRectangle, x, y)){
				isMusicTouchDown = true;
				if(musicTouchDownPoint != null)
				musicTouchDownPoint.set(x, y, 0);
				
			}
			
			if(colorBilingTouchDownRectangle != null && OverlapTester.pointInRectangle(colorBilingTouchDownRectangle, x, y)){
				isColorBilingTouchDown = true;
				if(colorBilingTouchDownPoint != null)
					colorBilingTouchDownPoint.set(x, y, 0);
				
			}
			
		}
	}
	
	/**
	 * Any point inside the 480×800 view counts, so a tap anywhere starts leaving the help page.
	 */
	public void UpdateGameHelpTouchDownLogic(float x,float y){
		touchPoint.set(x, y, 0);
		camera.unproject(touchPoint);
		if(x >= 0 && x < 480 && y >= 0 && y < 800){
			isHelpScreenTouchDown = true;
		}
	}
	
	/**
	 * Case 18 then falls into default, which only breaks. The call to super returns the
	 * InputAdapter default.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		camera.unproject(touchPoint.set(screenX, screenY, 0));
		
		switch (gameStatus) {
		
			case 0:
				UpdateTouchDraggedLogic(touchPoint.x, touchPoint.y);
				break;
				
			case 2:
				UpdateTouchDragged(touchPoint.x, touchPoint.y);
				break;
			case 18:
				updateTouchDraggedLogic(touchPoint.x, touchPoint.y);
			default:
				break;
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	/**
	 * Sliding off a button clears its press, so lifting the finger elsewhere triggers nothing.
	 */
	public void UpdateTouchDraggedLogic(float x,float y){
		if(puzzleRectangele != null && isPuzzleTouchDown){
			if(!OverlapTester.pointInRectangle(puzzleRectangele, x, y)){
				isPuzzleTouchDown = false;
			}
		}
		
		if(arcadeRectangle != null && isArcadeTouchDown){
			if(!OverlapTester.pointInRectangle(arcadeRectangle, x, y)){
				isArcadeTouchDown = false;
			}
		}
		
		if(settingRectangle != null && isSettingTouchDown){
			if(!OverlapTester.pointInRectangle(settingRectangle, x, y)){
				isSettingTouchDown = false;
			}
		}
		
		if(helpRectangle != null && isHelpTouchDown){
			if(!OverlapTester.pointInRectangle(helpRectangle, x, y)){
				isHelpTouchDown = false;
			}
		}
		
		if(moreGameRectangle != null && isMoreTouchDown){
			if(!OverlapTester.pointInRectangle(moreGameRectangle, x, y)){
				isMoreTouchDown = false;
			}
		}
	}
	
	public void updateTouchDraggedLogic(float x,float y){
		if(puzzleRectangele != null && isPuzzleTouchDown){
			if(!OverlapTester.pointInRectangle(puzzleRectangele, x, y)){
				isPuzzleTouchDown = false;
			}
		}
	}
	
	/**
	 * For example, with sound off, a finger landing at x = 280 and dragged to 300 gives elementX =
	 * 300 − 280 + 221 = 241 and a grab area at 280. Dragging beyond 274 pins the knob at 274.
	 */
	public void UpdateTouchDragged(float x,float y){
		if(gameStatus == 2){
			if(settingDialog != null && settingDialog.GetHasCompleteShow()){
				if(settingDialog != null && settingDialog.GetIsCancelButtonTouchDown()){
					if(!OverlapTester.pointInRectangle(settingDialog.GetCancelButtonRectangle(), x, y)){
						settingDialog.SetIsCancelButtouTouchDown(false);
					}
				}
				
				// slide each switch knob with the finger, clamped between off (221) and on (274)
				if(isSoundTouchDown){
					// The start position comes from the saved setting, not from the current knob
					// x, which matches where the knob was drawn when the drag began.
					float elementX = 0;
					float touchDownX = 0;
					if(SharedPreferenceObject.soundOpen){
						elementX = x - soundTouchDownPoint.x + 274;
						touchDownX = x - soundTouchDownPoint.x + 314;
					}else{
						elementX = x - soundTouchDownPoint.x + 221;
						touchDownX = x - soundTouchDownPoint.x + 260;
					}
					
					if(elementX <= 221){
						soundElementRectangle.x = 221;
						soundTouchDownRectangle.x = 260;
					}else if(elementX >= 274){
						soundElementRectangle.x = 274;
						soundTouchDownRectangle.x = 314;
					}else{
						soundElementRectangle.x = elementX;
						soundTouchDownRectangle.x = touchDownX;
					}
				}
				
				if(isMusicTouchDown){
					float elementX = 0;
					float touchDownX = 0;
					if(SharedPreferenceObject.musicOpen){
						elementX = x - musicTouchDownPoint.x + 274;
						touchDownX = x - musicTouchDownPoint.x + 314;
					}else{
						elementX = x - musicTouchDownPoint.x + 221;
						touchDownX = x - musicTouchDownPoint.x + 260;
					}
					if(elementX <= 221){
						musicElementRectangle.x = 221;
						musicTouchDownRectangle.x = 260;
					}else if(elementX >= 274){
						musicElementRectangle.x = 274;
						musicTouchDownRectangle.x = 314;
					}else{
						musicElementRectangle.x = elementX;
						musicTouchDownRectangle.x = touchDownX;
					}
				}
				
				if(isColorBilingTouchDown){
					float elementX = 0;
					float touchDownX = 0;
					if(SharedPreferenceObject.colorBilingOpen){
						elementX = x - colorBilingTouchDownPoint.x + 274;
						touchDownX = x - colorBilingTouchDownPoint.x + 314;
					}else{
						elementX = x - colorBilingTouchDownPoint.x + 221;
						touchDownX = x - colorBilingTouchDownPoint.x + 260;
					}
					if(elementX <= 221){
						colorBilingElementRectangle.x = 221;
						colorBilingTouchDownRectangle.x = 260;
					}else if(elementX >= 274){
						colorBilingElementRectangle.x = 274;
						colorBilingTouchDownRectangle.x = 314;
					}else{
						colorBilingElementRectangle.x = elementX;
						colorBilingTouchDownRectangle.x = touchDownX;
					}
				}
			}
		}
	}

	/**
	 * Statuses 5 and 14 ignore the release, just as they ignore the press.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		camera.unproject(touchPoint.set(screenX, screenY, 0));
		switch (gameStatus) {
		
		case 0:
			UpdateGameRunningTouchUpLogic(touchPoint.x, touchPoint.y);
			break;
			
		case 2:
			UpdateGameSettingTouchUpLogic(touchPoint.x, touchPoint.y);
			break;
		case 3:
			UpdateGameHelpTouchUpLogic(touchPoint.x, touchPoint.y);
			break;
			
		case 18:
			updateGameGuideTouchUpLogic(touchPoint.x, touchPoint.y);
			break;
		}
		return false;
	}
	
	/**
	 * Sets only the pending flag and the mode. The screen change happens in updateGameGuideLogic
	 * on the next render.
	 */
	public void updateGameGuideTouchUpLogic(float x,float y){
		if(isPuzzleTouchDown == true){
			isPuzzleTouchDown = false;
			isPuzzleTouchUp = true;
			modelStyle = PUZZLE_MODEL;
			PlayButtonSound();
		}
	}

	/**
	 * The more button acts at once: it posts message 4 to the activity handler and logs a
	 * FlurryManager MoreGame event, with no flag consumed later.
	 */
	public void UpdateGameRunningTouchUpLogic(float x,float y){
		if(isPuzzleTouchDown == true){
			isPuzzleTouchDown = false;
			isPuzzleTouchUp = true;
			modelStyle = PUZZLE_MODEL;
			PlayButtonSound();
		}
		
		if(isArcadeTouchDown == true){
			isArcadeTouchDown = false;
			isArcadeTouchUp = true;
			modelStyle = ARCADE_MODEL;
			PlayButtonSound();
		}
		
		if(isSettingTouchDown == true){
			isSettingTouchDown = false;
			isSettingTouchUp = true;
			PlayButtonSound();
		}
		
		if(isHelpTouchDown == true){
			isHelpTouchDown = false;
			isHelpTouchUp = true;
			PlayButtonSound();
		}
		
		if(isMoreTouchDown == true){
			isMoreTouchDown = false;
			isMoreTouchUp = true;
			PlayButtonSound();
			((ShootBubbleActivity)ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(4);
			FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.MoreGame);
		}
	}
	
	/**
	 * Nothing happens when sceneSelectScreen is null. Otherwise the target screen opens in its
	 * fade status 5, with the saved sceneStopIndex as both its selected scene and its slide
	 * position, and the guide actors are reset so the guide can start again.
	 */
	public void GoToSceneSelectScreen(){
		if(ShootBubbleGame.sceneSelectScreen != null){
			ShootBubbleGame.sceneSelectScreen.LoadTexture();
			ShootBubbleGame.sceneSelectScreen.SetGameStatus(5);
			
			ShootBubbleGame.sceneSelectScreen.SetCurrentSelectSceneIndex(GetCanUseSceneIndex());
			ShootBubbleGame.sceneSelectScreen.InitSceneSelectSlide(GetCanUseSceneIndex());
			game.setScreen(ShootBubbleGame.sceneSelectScreen);
			handActor.getColor().a = 1;
			maskActor.getColor().a = 1;
			handActor.clearActions();
			maskActor.clearActions();
		}
	}
	
	public int GetCanUseSceneIndex(){
		return SharedPreferenceObject.sceneStopIndex;
	}
	
	/**
	 * Status 14 leaves through DrawGameHelpReadyScene and status 5 through DrawGameReadyScene. The
	 * Check methods for those two statuses are empty.
	 */
	public void CheckGameStatus(){
		switch (gameStatus) {
		case 0:
			CheckGameRunningStatus();
			break;
			
		case 5:
			CheckGameReadyStatus();
			break;
			
		case 2:
			CheckGameSettingStatus();
			break;
		case 3:
			CheckGameHelpStatus();
			break;
			
		case 14:
			CheckGameHelpReadyStatus();
			break;
			
		case 18:
			CheckGameGuideStatus();
		}
	}
	
	/**
	 * Clears a puzzle release that updateGameGuideLogic has not already consumed.
	 */
	public void CheckGameGuideStatus(){
		if(isPuzzleTouchUp){
			isPuzzleTouchUp = false;
		}
	}

	public void CheckGameReadyStatus(){
		
	}
	
	public void CheckGameHelpReadyStatus(){
		
	}
	
	/**
	 * Returns to status 0 only after the cancel release and the end of the closing animation. The
	 * dialog flags are then reset so that it grows open again next time.
	 */
	public void CheckGameSettingStatus(){
		if(settingDialog.GetHasCompleteDisappear()){
			if(settingDialog.GetIsCancelButtonTouchUp()){
				gameStatus = 0;
				settingDialog.SetIsCancelButtonTouchUp(false);
				settingDialog.SetHasCompleteDisappear(false);
				settingDialog.SetHasCompleteShow(false);
				settingDialog.SetFromSmallToLarge(true);
				isSettingTouchUp = false;
			}
		}
	}
	
	/**
	 * The setting button opens status 2 in the same frame. The help button starts the status 14
	 * fade and hides any shown ads.
	 */
	public void CheckGameRunningStatus(){
		if(isSettingTouchUp){
			isSettingTouchUp = false;
			gameStatus = 2;
		}
		
		if(isHelpTouchUp){
			isHelpTouchUp = false;
			gameStatus = 14;
			HideAds();
		}
	}
	
	/**
	 * Leaving help goes back through the status 5 fade, which then picks the guide or the menu,
	 * and asks for ads.
	 */
	public void CheckGameHelpStatus(){
		if(isHelpScreenTouchUp){
			isHelpScreenTouchUp = false;
			gameStatus = 5;
			ShowAds();
		}
	}
	
	public void CreateHelpDialog(){
		
	}
	
	/**
	 * Releasing cancel starts the shrink animation from time 0. CheckGameStatus returns to the
	 * menu once it ends.
	 */
	public void UpdateGameSettingTouchUpLogic(float x,float y){
		if(settingDialog != null && settingDialog.GetIsCancelButtonTouchDown()){
			settingDialog.SetIsCancelButtouTouchDown(false);
			settingDialog.SetIsCancelButtonTouchUp(true);
			settingDialog.SetFromSmallToLarge(false);
			settingDialog.SetHasCompleteShow(false);
			settingDialog.SetAllShowTime(0);
			PlayButtonSound();
		}
		
		// on release, snap each switch to whichever end is closer
		if(isSoundTouchDown){
			isSoundTouchDown = false;
			// Snaps the knob to the nearer end. For example, at x = 250, 250 − 221 = 29 is not
			// less than 274 − 250 = 24, so the switch turns on. The midpoint 247.5 also resolves
			// to on.
			if((soundElementRectangle.x - 221) < (274 - soundElementRectangle.x)){
				SharedPreferenceObject.soundOpen = false;
				SharedPreferenceObject.UpdateSoundSetting(false);
				soundElementRectangle.x = 221;
				soundTouchDownRectangle.x = 260;
				PlayButtonSound();
			}else{
				SharedPreferenceObject.soundOpen = true;
				SharedPreferenceObject.UpdateSoundSetting(true);
				soundElementRectangle.x = 274;
				soundTouchDownRectangle.x = 314;
				PlayButtonSound();
			}
		}
		
		if(isMusicTouchDown){
			isMusicTouchDown = false;
			if((musicElementRectangle.x - 221) < (274 - musicElementRectangle.x)){
				SharedPreferenceObject.musicOpen = false;
				SharedPreferenceObject.UpdateMusicSetting(false);
				// Music starts or stops at once, as well as being saved.
				StopSceneMusic();
				musicElementRectangle.x = 221;
				musicTouchDownRectangle.x = 260;
				
				PlayButtonSound();
			}else{
				SharedPreferenceObject.musicOpen = true;
				SharedPreferenceObject.UpdateMusicSetting(true);
				PlaySceneMusic();
				musicElementRectangle.x = 274;
				musicTouchDownRectangle.x = 314;
				PlayButtonSound();
			}
		}
		
		if(isColorBilingTouchDown){
			isColorBilingTouchDown = false;
			if((colorBilingElementRectangle.x - 221) < (274 - colorBilingElementRectangle.x)){
				SharedPreferenceObject.colorBilingOpen = false;
				SharedPreferenceObject.UpdateColorBilingSetting(false);
				colorBilingElementRectangle.x = 221;
				colorBilingTouchDownRectangle.x = 260;
				
				PlayButtonSound();
			}else{
				SharedPreferenceObject.colorBilingOpen = true;
				SharedPreferenceObject.UpdateColorBilingSetting(true);
				colorBilingElementRectangle.x = 274;
				colorBilingTouchDownRectangle.x = 314;
				
				PlayButtonSound();
			}
		}
	}
	
	/**
	 * A release counts only after a press was recorded on the help page.
	 */
	public void UpdateGameHelpTouchUpLogic(float x,float y){
		if(isHelpScreenTouchDown){
			isHelpScreenTouchDown = false;
			isHelpScreenTouchUp = true;
			PlayButtonSound();
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// BACK is consumed in every status. Status 0 exits through the activity, status 2 closes
		// the dialog like cancel, and status 3 leaves help. Other statuses only play the click
		// sound.
		if (keycode == Keys.BACK) {
			PlayButtonSound();
			if(gameStatus == 0){
				((ShootBubbleActivity)ShootBubbleActivity.currentActivity).exit();
				ShootBubbleActivity.exit_application = true;
			}else if(gameStatus == 2){
				settingDialog.SetIsCancelButtonTouchUp(true);
				settingDialog.SetAllShowTime(0);
				settingDialog.SetHasCompleteShow(false);
				settingDialog.SetFromSmallToLarge(false);
				isSettingTouchUp = false;
			}else if(gameStatus == 3){
				isHelpScreenTouchUp = true;
			}
			// Called at once so the status change happens without waiting for the next render.
			CheckGameStatus();
			return true;
			
		}
		return super.keyDown(keycode);
	}

	@Override
	public void pause() {
		// Music is stopped on pause. resume has no code that starts it again.
		StopMusic();
	}
	
	public void StopMusic(){
		if(ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
			return;
		if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music)){
			ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));
		}
	}

	public int GetGameStatus(){
		return gameStatus;
	}

	@Override
	public void show(){
		// Marks this screen as index 0 for the activity while shown. hide resets it to −1.
		ShootBubbleActivity.current_screen_index = 0;
	}

	@Override
	public void hide() {
		ShootBubbleActivity.current_screen_index = -1;
	}
	
	/**
	 * Posts message 5 only when no ads are shown and firstSceneStarsCount[5] is at least 1, and
	 * records that ads are shown.
	 */
	public void ShowAds(){
		if((ShootBubbleActivity.is_ads_show == false) 
				&& (SharedPreferenceObject.firstSceneStarsCount[5] >= 1)){
			((ShootBubbleActivity)ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(5);
			ShootBubbleActivity.is_ads_show = true;
		}
	}
	
	/**
	 * Posts message 6 only when ads are recorded as shown, then clears that record.
	 */
	public void HideAds(){
		if(ShootBubbleActivity.is_ads_show){
			((ShootBubbleActivity)ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(6);
			ShootBubbleActivity.is_ads_show = false;
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

}
