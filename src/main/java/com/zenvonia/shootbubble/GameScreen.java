package com.zenvonia.shootbubble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.objects.BubbleBackground;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.objects.DragonObject;
import com.zenvonia.shootbubble.objects.Fence;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.objects.Leaf;
import com.zenvonia.shootbubble.objects.SecurityLine;
import com.zenvonia.shootbubble.objects.StarsLine;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.particular.StarsParticular;
import com.zenvonia.shootbubble.scene.WorldMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Being both a Screen and an InputAdapter, one object can be passed to Game.setScreen and also
 * registered as the input processor.
 */
public class GameScreen extends InputAdapter implements Screen {

	/**
	 * These statics are shared by every GameScreen instance and by any class that reads them. Many
	 * of them are reset whenever any instance runs InitGameParameter.
	 */
	public static boolean lastIsCombos = false;
	public static int currentHasCombosTimes = 0;
	public static boolean firstComeToArcadeGameScreen = true;
	public static int totalScores = 0;
	public static int lastScores = 0;
	public static int totalBubbleCount = 0;
	public static int remainBubbleCount = 0;
	public static int hasCompleteRate = 0;
	public static float tempFps;
	public static int fps;
	public static long arcadeGrade = 10000;
	/**
	 * The array reference is final but its elements are not, so the thresholds can still be
	 * overwritten. The values rise: 0, 5000, 10000.
	 */
	public static final long[] starScoresGrade = { 0, 5000, 10000 };
	public static final float launcherBubbleObjectSpeed = 1200.0F;
	private static long beginTime = 0;

	private BubbleBackground bubbleBackground;
	private CircularQueue circleQueue = new CircularQueue(500);
	private WorldMap worldMap;
	private WorldMap arcadeWorldMap;
	private LauncherObject launcherObject;
	private OrthographicCamera camera;
	private SpriteBatch spriteBatch;
	/**
	 * new BitmapFont() loads its texture straight away, so a GameScreen can only be constructed on
	 * the render thread once the libGDX application has a GL context.
	 */
	private BitmapFont fpsBitmap = new BitmapFont();
	private Game game;
	private float currentShowAlpha = 0.2F;
	private float alphaStep = 0.08F;
	private int game_status;
	private int modelStyle;
	private long usedTime;
	private float hintAlpha;
	private Vector3 touchdownPoint;
	public static Vector<BubbleObject> launcherObjectCloneNeighborsList;
	public static Vector<BubbleObject> BubbleObjectTwoLevelNeighborsList;
	private int currentLauncherBubbleIndex;
	private int randomIndex;
	private int color;
	private float randomColorF;
	private int index;
	private float scale;
	private int tempRate;
	private boolean isMovedInSwapRectangle;
	private boolean isSwapBubbleTouchDown;
	private boolean isSwapBubbleTouchUp;
	private boolean isPauseButtonTouchDown;
	private boolean isPauseButtonTouchUp;
	public boolean isShopButtonTouchDown;
	public boolean isShopButtonTouchUp;

	public static boolean transferToFireBubble = false;

	private StarsLine starsLine;
	private LauncherLineObject launcherLineObject;
	private SecurityLine securityLine;
	private Fence leftFence;
	private Fence rightFence;
	private Leaf topLeaf;
	private Leaf bottomLeftLeaf;
	private Leaf bottomRightLeaf;

	private LauncherBubbleObject launcherBubbleObject;
	private LauncherBubbleObject nextLauncherBubbleObject;

	private PauseDialog pauseDialog;
	private AreYouSureDialog areYouSureDialog;
	private RateDialog rateDialog;
	private ShopDialog shopDialog;
	private boolean isGameFailed;
	private FailedDialog failedDialog;
	private VictoryDialog victoryDialog;
	private ReadyGoDialog readyGoDialog;
	private HighScoresScreen highScoresDialog;
	private int passIndex = 1;
	public long highScores = 0;

	private int sceneIndex = 0;

	private Rectangle maskRect = new Rectangle(14, 7, 89, 90);

	private Rectangle pauseButtonRectangle;
	private Rectangle pauseButtonTouchDownRectangle;
	private Rectangle cancelButtonRectangle;
	private Rectangle menuButtonRectangle;
	private Rectangle restartButtonRectangle;
	private Rectangle resumeButtonRectangle;
	private Rectangle failedMenuButtonRectangle;
	private Rectangle failedTryAgainButtonRectangle;
	private Rectangle leaderBoardButtonRectangle;
	private Rectangle highScoresCancelButtonRectangle;
	private Rectangle victoryMenuButtonRectangle;
	private Rectangle victoryReplayButtonRectangle;
	private Rectangle victoryNextButtonRectangle;
	private Rectangle areYouSureButtonRectangle;
	private Rectangle areYouSureRectangle;
	private Rectangle sureRectangle;
	private Rectangle sureButtonRectangle;
	private Rectangle sureCancelButtonRectangle;
	private Rectangle rateButtonRectangle;
	private Rectangle rateLaterButtonRectangle;
	private Rectangle fireBubbleRectangle;
	private Rectangle fireBubbleAddRectangle;

	/**
	 * down bubbles to bottom part
	 */
	public final int SPLIT_COUNT = 7;
	private float downBase = -0.65f; // base height to fall
	private float downRate = 0.0f; // current fall height rate
	public static boolean isFalling = false;
	public static boolean isUp = false;
	private float fallingStep = 0.0F;
	private int pauseRestartCount = 0;
	private float srcX = 0.0F;
	private float srcY = 0.0F;
	private float destX = 0.0F;
	private float destY = 0.0F;
	private float angle = 0.0F;

	/**
	 * current removed bubbles count
	 */
	public static int currentDownBubbleIndex = 0;
	public static boolean isHintSceneTouchDown = false;
	public static boolean isHintSceneTouchUp = false;
	private long hintOneUsedTime = 0;
	private long hintTwoUsedTime = 0;
	private long hintThreeUsedTime = 0;
	private long hintFouthUsedTime = 0;
	private boolean isHintContentShow = false;
	private boolean isSwapBubbleHintShow = false;
	private boolean isReflectHintShow = false;
	private boolean isShopHintShow = false;
	private boolean isSwapBubbleHandTouchDown = false;
	private boolean isScreenTouchDown = false;
	private Vector<Integer> currentMapColor;
	private Vector<Integer> firstRowMapColor;

	public static int currentFallingFrameCount = 0;
	public static final int TOTAL_FALLING_FRAME_COUNT = 80;

	public static int currentUpFrameCount = 0;
	public static final int TOTAL_UP_FRAME_COUNT = 80;

	private final long MAX_FRAMES = 60;
	private final int BUBBLES_TO_FALLING_COUNT = 6;
	private int currentFallingFrame = 0;
	private int currentUpFrame = 0;
	private final int SHOW_TIME = 20;
	/**
	 * Twenty-one entries, one for each index from 0 to SHOW_TIME, falling from 1.0 to 0.0 in steps
	 * of 0.05.
	 */
	private final float[] alpha = { 1.0F, 0.95F, 0.9F, 0.85F, 0.8F, 0.75F,
			0.7F, 0.65F, 0.6F, 0.55F, 0.5F, 0.45F, 0.4F, 0.35F, 0.3F, 0.25F,
			0.2F, 0.15F, 0.1F, 0.05F, 0.0F };

	private TextureRegion shopHintTextureRegion;
	private TextureRegion reflectHintTextureRegion;
	private TextureRegion swapBubbleTextureRegion;
	private TextureRegion pauseButtonTextureRegion;
	private TextureRegion backgroundLeftFenceTextureRegion;
	private TextureRegion backgroundRightFenceTextureRegion;
	private TextureRegion topLeafTextureRegion;
	private TextureRegion bottomLeftLeafTextureRegion;
	private TextureRegion bottomRightLeafTextureRegion;
	private TextureRegion topStarsTextureRegion;
	private TextureRegion hintTextureRegion;
	private TextureRegion backgroundTextureRegion;
	private TextureRegion launcherTextureRegion;
	private TextureRegion circleTextureRegion;
	private TextureRegion handTextureRegion;
	private TextureRegion handReflectTextureRegion;
	private TextureRegion changeBubbleTextureRegion;
	private TextureRegion changeBubbleGrayTextureRegion; // gray
	private TextureRegion blackTextureRegion;
	private TextureRegion fireBubbleTextureRegion;
	private TextureRegion fireBubbleTouchDownTextureRegion;
	private TextureRegion fireBubbleBackgroundTextureRegion;
	private TextureRegion fireBubbleAddTextureRegion;
	private TextureRegion wallParticularTextureRegion;
	private TextureRegion excellentTextureRegion;
	private TextureRegion unbelievableTextureRegion;
	private TextureRegion aweSomeTextureRegion;
	private TextureRegion goodTextureRegion;
	private TextureRegion greatTextureRegion;
	private TextureRegion rowScoresTextureRegion;
	private TextureRegion rowScores2000TextureRegion;
	private TextureRegion rowScores3000TextureRegion;
	private TextureRegion multiplicationTextureRegion;
	private TextureRegion comboTextureRegion;
	private TextureRegion combosScoresTextureRegion;
	public static Map<Integer, TextureRegion> launcherPointColorToTextureRegionMap;
	public static HashMap<Integer, TextureRegion> bubbleColorToTextureRegionMap;
	private TextureRegion[] pointTextureRegion;
	private TextureRegion[] bubbleTextureRegion;
	private TextureRegion DragonBodyTextureRegion;
	private TextureRegion DragonHandTextureRegion;
	private TextureRegion addRedTextureRegion;
	private TextureRegion levelUpTextureRegion;
	private TextureRegion lightingStarsParticularTextureRegion;
	private TextureRegion lightingSmallParticularTextureRegion;
	private TextureRegion dragonTailTextureRegion;
	private TextureRegion dragonEyeTextureRegion;
	private TextureRegion dragonBodyLeftTextureRegion;
	private TextureRegion dragonBodyMiddleTextureRegion;
	private TextureRegion dragonBodyRightTextureRegion;
	private TextureRegion dragonSecondBodyTextureRegion;
	private TextureRegion dragonSecondHandTextureRegion;
	private TextureRegion dragonShaderTextureRegion;
	private TextureRegion bubbleScoresTextureRegion;
	private TextureRegion shopBuyBackgroundTextureRegion;
	private TextureRegion shopBuyFirstButtonTextureRegion;
	private TextureRegion shopBuySecondButtonTextureRegion;
	private TextureRegion shopBuyFouthButtonTextureRegion;
	private TextureRegion shopBuyThirdButtonTextureRegion;
	private TextureRegion shopBuyCancelButtonTextureRegion;
	private TextureRegion shopUseUseBackgroundTextureRegion;
	private TextureRegion shopUseUseButtonTextureRegion;
	private TextureRegion gradeBackgroundTextureRegion;
	private TextureRegion gradeStarTextureRegion;
	private TextureRegion[] normalBubbleExplosionTextureRegion = new TextureRegion[5];
	private TextureRegion[] waterBubbleExplosionTextureRegion = new TextureRegion[4];
	private TextureRegion[] iceBubbleExplosionTextureRegion = new TextureRegion[4];
	private TextureRegion[] layerBubbleExplosionTextureRegion = new TextureRegion[4];
	private TextureRegion[] lightingTextureRegion = new TextureRegion[5];
	private TextureRegion[] lightingParticularTextureRegion = new TextureRegion[4];
	private TextureRegion[] securityLineTextureRegion = new TextureRegion[2];
	private TextureRegion[] securityLineParticularTextureRegion = new TextureRegion[9];
	private TextureRegion[] bombTextureRegion = new TextureRegion[3];
	private TextureRegion[] bombParticularTextureRegion = new TextureRegion[7];
	private TextureRegion[] fireInParticularTextureRegion = new TextureRegion[3];
	private TextureRegion[] fireOutParticularTextureRegion = new TextureRegion[4];
	private TextureRegion[] fireExplosionParticularTextureRegion = new TextureRegion[8];
	private TextureRegion[] dragonVictoryTextureRegion = new TextureRegion[5];
	private TextureRegion[] starProcessTextureRegion = new TextureRegion[9];
	private TextureRegion[] dragonBodySweatTextureRegion = new TextureRegion[2];
	private TextureRegion scoresTextureRegion;
	private TextureRegion passScoresTextureRegion;
	private TextureRegion readyGoTextureRegion;
	private DragonObject dragonObject;
	private int dragonStatus;

	public static Vector<StarsParticular> starsCompleteDeque;
	public static Vector<BubbleObject> fireBubbleDeque;
	public static Vector<BubbleObject> lightingBubbleDeque;
	public static Vector<BubbleObject> explosionBubbleDeque;
	public static Vector<BubbleObject> bombBubbleDeque;
	public static int downRowsCount = 0;
	private boolean hasShowFullAds = false;

	// bitmap font and number
	NumberClass numbeClass = new NumberClass();
	/**
	 * The digit order differs between these tables, so the same position in two tables does not
	 * hold the same digit. Each table has ten entries, matching its ten-element Letter array.
	 */
	int[] number = { 0, 9, 8, 7, 6, 5, 4, 3, 1, 2 };
	Letter[] letter = { new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter() };

	NumberClass bubbleNumberClass = new NumberClass();
	int[] bubbleNumber = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };
	Letter[] bubbleLetter = { new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter() };

	NumberClass multiplicationNumberClass = new NumberClass();
	int[] multiplicationNumber = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	Letter[] multiplicationLetter = { new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter() };
	NumberClass passIndexNumberClass = new NumberClass();
	int[] passNumber = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	Letter[] passLetter = { new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter() };

	long begin = 0;
	long middle = 0;
	long end = 0;

	// constructor
	public GameScreen(Game game, SpriteBatch batch, OrthographicCamera camera2) {
		// None of these three steps depends on another. The game objects are not built here;
		// CreateAllBody does that.
		InitGameParameter(game);
		LoadAllRectangle();
		CreateSpriteBatchAndCamera(batch, camera2);
	}

	/**
	 * Many of the fields reset here are static, so calling this from any instance also resets the
	 * values every other GameScreen reads. lastScores, downRowsCount, currentDownBubbleIndex,
	 * isFalling and isUp are not touched here.
	 */
	public void InitGameParameter(Game game) {
		modelStyle = 0;
		usedTime = 0;
		currentHasCombosTimes = 0;
		hasCompleteRate = 0;
		totalBubbleCount = 0;
		remainBubbleCount = 0;
		this.game = game;
		totalScores = 0;
		fallingStep = 0.0F;
		currentFallingFrameCount = 0;
		currentUpFrameCount = 0;
		hintOneUsedTime = 0;
		hintTwoUsedTime = 0;
		hintThreeUsedTime = 0;
		hintFouthUsedTime = 0;
		hintAlpha = 0.0F;
		game_status = 4;
		touchdownPoint = new Vector3();
		isPauseButtonTouchDown = false;
		isPauseButtonTouchUp = false;
		isShopButtonTouchDown = false;
		isShopButtonTouchUp = false;
		isGameFailed = false;
		lastIsCombos = false;
		isMovedInSwapRectangle = false;
		isSwapBubbleTouchDown = false;
		isSwapBubbleTouchUp = false;
		transferToFireBubble = false;
		firstComeToArcadeGameScreen = true;
		isHintSceneTouchDown = false;
		isHintSceneTouchUp = false;
		isHintContentShow = false;
		isSwapBubbleHintShow = false;
		isReflectHintShow = false;
		isShopHintShow = false;
		isSwapBubbleHandTouchDown = false;
		currentMapColor = new Vector<Integer>();
		firstRowMapColor = new Vector<Integer>();
		// Fresh vectors are made on every call. Code that kept a reference to the previous list
		// still holds the old list, not the one the static field now points to.
		BubbleObjectTwoLevelNeighborsList = new Vector<BubbleObject>();
		launcherObjectCloneNeighborsList = new Vector<BubbleObject>();
		dragonStatus = 0;
	}

	public void LoadAllRectangle() {
		pauseButtonRectangle = new Rectangle(428.0F, 747.0F, 50.0F, 50.0F);
		// This pressed area encloses pauseButtonRectangle and reaches the top-right corner of the
		// 480 by 800 view: 413 + 67 = 480 and 732 + 68 = 800.
		pauseButtonTouchDownRectangle = new Rectangle(413.0F, 732.0F, 67.0F,
				68.0F);
		cancelButtonRectangle = new Rectangle(376.0F, 607.0F, 70.0F, 70.0F);
		menuButtonRectangle = new Rectangle(61.0F, 393.0F, 118.0F, 123.0F);
		restartButtonRectangle = new Rectangle(301.0F, 393.0F, 118.0F, 123.0F);
		resumeButtonRectangle = new Rectangle(170.0F, 297.0F, 140.0F, 146.0F);
		failedMenuButtonRectangle = new Rectangle(95.0F, 165.0F, 110.0F,
				110.0F);
		failedTryAgainButtonRectangle = new Rectangle(278.0F, 165.0F, 110.0F,
				110.0F);
		leaderBoardButtonRectangle = new Rectangle(113.0F, 498.0F, 253.0F,
				54.0F);
		highScoresCancelButtonRectangle = new Rectangle(400.0F, 610.0F, 63.0F,
				66.0F);

		victoryMenuButtonRectangle = new Rectangle(61.0F, 158.0F, 118.0F,
				123.0F);
		victoryReplayButtonRectangle = new Rectangle(301.0F, 158.0F, 118.0F,
				123.0F);
		victoryNextButtonRectangle = new Rectangle(170.0F, 77.0F, 140.0F,
				146.0F);
		areYouSureButtonRectangle = new Rectangle(362.0F, 510.0F, 63.0F,
				66.0F);
		areYouSureRectangle = new Rectangle(70.0F, 415.0F, 340.0F, 74.0F);
		sureRectangle = new Rectangle(181.0F, 280.0F, 118.0F, 123.0F);
		rateButtonRectangle = new Rectangle(266.0F, 372.0F, 128.0F, 65.0F);
		rateLaterButtonRectangle = new Rectangle(96.0F, 372.0F, 128.0F, 65.0F);
		fireBubbleRectangle = new Rectangle(30.0F, 20.0F, 58.0F, 61.0F);
		// This area lies wholly inside fireBubbleRectangle: 65 to 82 across falls within 30 to 88,
		// and 25 to 42 up falls within 20 to 81. Any touch on it therefore also hits the fire
		// bubble rectangle.
		fireBubbleAddRectangle = new Rectangle(65.0F, 25.0F, 17.0F, 17.0F);
	}

	public void CreateSpriteBatchAndCamera(SpriteBatch spriteBatch,
			OrthographicCamera camera) {
		// If either argument is null, both are replaced by a new pair, so a caller's non-null
		// batch is dropped when its camera is null. The new camera is 480 by 800 and centred at
		// (240, 400). World coordinates then run from 0 to 480 across and 0 to 800 up, the same
		// space the rectangles in LoadAllRectangle use.
		if (spriteBatch == null || camera == null) {
			OrthographicCamera newCamera = new OrthographicCamera(480.0F,
					800.0F);
			newCamera.position.set(240.0F, 400.0F, 0.0F);
			newCamera.update();
			SpriteBatch newSpriteBatch = new SpriteBatch();
			newSpriteBatch.setProjectionMatrix(newCamera.combined);
			this.spriteBatch = newSpriteBatch;
			this.camera = newCamera;
		} else {
			this.spriteBatch = spriteBatch;
			this.camera = camera;
		}
	}

	/**
	 * The constructor does not build these objects. The fields assigned by the calls below are
	 * null until this method runs.
	 */
	public void CreateAllBody() {
		BubbleObjectDeque.InitBubbleObjectDeque();
		CreateBubbleBackground();
		CreateWorldMap();
		CreateScreenLeftAndRightFence();
		CreateScreenTopAndBottomLeaf();
		CreateScreenStarsLine();
		CreateScreenLauncherObject();
		CreateScreenDragon();
		CreateLauncherLineObject();
		CreateAllBubbleDeque();
		CreateSecurityLine();
		CreatePauseDialog();
		CreateFailedDialog();
		CreateVictoryDialog();
		CreateReadyGoDialog();
		CreateAreYouSureDialog();
		CreateRateDialog();
		CreateShopDialog();
		CreateHighScoresDialog();
		ParticularDeque.InitParticularDeque();
	}

	/**
	 * InitGameParameter sets modelStyle back to 0, so this must be called after it, and again
	 * after any later reset.
	 */
	public void SetModelStyle(int modelStyle) {
		this.modelStyle = modelStyle;
	}

	public void CreateScreenDragon() {
		dragonObject = new DragonObject(340.0F, 18.0F, 74.0F, 147.0F, 368.0F,
				39.0F, 25.0F, 34.0F);
	}

	public void CreateBubbleBackground() {
		bubbleBackground = new BubbleBackground();
	}

	public void CreateWorldMap() {
		worldMap = new WorldMap(0);
		arcadeWorldMap = new WorldMap(1); // arcade world map
	}

}
