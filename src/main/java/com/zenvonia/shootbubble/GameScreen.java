package com.zenvonia.shootbubble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.configuration.BubbleConfiguration;
import com.zenvonia.shootbubble.configuration.GameScreenConfiguration;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.objects.BubbleBackground;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.objects.DragonObject;
import com.zenvonia.shootbubble.objects.Fence;
import com.zenvonia.shootbubble.objects.FireBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.objects.Leaf;
import com.zenvonia.shootbubble.objects.SecurityLine;
import com.zenvonia.shootbubble.objects.StarsLine;
import com.zenvonia.shootbubble.particular.BombParticular;
import com.zenvonia.shootbubble.particular.ComboParticular;
import com.zenvonia.shootbubble.particular.ExplosionParticular;
import com.zenvonia.shootbubble.particular.FireParticular;
import com.zenvonia.shootbubble.particular.GradeParticular;
import com.zenvonia.shootbubble.particular.IceParticular;
import com.zenvonia.shootbubble.particular.LevelUpStarParticular;
import com.zenvonia.shootbubble.particular.LightingParticular;
import com.zenvonia.shootbubble.particular.LightingStarsParticular;
import com.zenvonia.shootbubble.particular.Particular;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.particular.RowScoresParticular;
import com.zenvonia.shootbubble.particular.ScoresParticular;
import com.zenvonia.shootbubble.particular.SecurityLineParticular;
import com.zenvonia.shootbubble.particular.StarsParticular;
import com.zenvonia.shootbubble.particular.WaterParticular;
import com.zenvonia.shootbubble.scene.ArcadeLevelUpScores;
import com.zenvonia.shootbubble.scene.FireBubbleCount;
import com.zenvonia.shootbubble.scene.GameLevelScores;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.string.TextureName;
import com.zenvonia.shootbubble.widgets.HandActor;
import com.zenvonia.shootbubble.widgets.MaskGrayActor;
import com.zenvonia.shootbubble.widgets.NinePatchNoneActor;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Being both a Screen and an InputAdapter, one object can be passed to Game.setScreen and also
 * registered as the input processor.
 *
 * A single screen that holds the sprites, dialogs and world maps for both modes. modelStyle picks
 * the campaign map (0) or the arcade map (1).
 *
 * Screen for one level in play; it also handles the failed and victory dialog buttons and the
 * return to the menu screens. modelStyle 0 is level mode with worldMap, and 1 is arcade mode with
 * arcadeWorldMap.
 *
 * Game screen and its own input handler. Much of the game state is static and outlives a single
 * game, so ReInitGamsScreenParameter must reset each static field before a new pass starts.
 */
public class GameScreen extends InputAdapter implements Screen {

	/**
	 * Static combo flag that this class only ever sets to false, once in InitGameParameter and
	 * again in ReInitGamsScreenParameter at the start of each pass.
	 */
	public static boolean lastIsCombos = false;
	/**
	 * Static combo counter that this class sets to 0 in InitGameParameter and in
	 * ReInitGamsScreenParameter, so each new pass begins with no combos counted.
	 */
	public static int currentHasCombosTimes = 0;
	/**
	 * Set back to true by InitGameParameter and, through SetFirstComeToArcadeGameScreen, when an
	 * arcade run is lost or restarted from the confirmation dialog; GetFirstComeToArcadeGameScreen
	 * reads it.
	 */
	public static boolean firstComeToArcadeGameScreen = true;
	/**
	 * This is static and shared by every screen instance. It starts at 0, and no shown code resets
	 * it.
	 */
	//Total score
	//游戏总分
	public static int totalScores = 0;
	//游戏最后一次的分数
	public static int lastScores = 0;
	/**
	 * Static and incremented once per launch. Nothing here resets it.
	 */
	//泡泡总数量
	public static int totalBubbleCount = 0;
	/**
	 * These public statics are shared by all instances. Any class can read or write them.
	 */
	//剩余泡泡数量
	public static int remainBubbleCount = 0;
	/**
	 * Static rate field that this class only zeroes, in InitGameParameter and
	 * ReInitGamsScreenParameter; the percentage shown on the failed dialog is worked out in
	 * tempRate instead.
	 */
	public static int hasCompleteRate = 0;
	/**
	 * Latest mean of the frame-rate samples held in circleQueue, overwritten each running frame by
	 * UpdateIceLauncherBubber and AdjustBubbleDownSpeed; a value of 15 or less makes the flying
	 * bubble move per frame instead of per elapsed time.
	 */
	public static float tempFps;
	public static int fps;
	/************************对战模式下*****************/
	public static long arcadeGrade = 10000;
	/**
	 * The array reference is final but its elements are not, so the thresholds can still be
	 * overwritten. The values rise: 0, 5000, 10000.
	 */
	//星级得分
	public static final long[] starScoresGrade = { 0, 5000, 10000 };
	/**
	 * Launch speed in world units; the touch-up handler passes the literal 1200.0F to
	 * OverlapTester.GetSpeedX and GetSpeedY itself rather than reading this field.
	 */
	public static final float launcherBubbleObjectSpeed = 1200.0F;
	/**
	 * Wall-clock time in milliseconds recorded at the end of the previous LimitMaxFrames call;
	 * being static, every GameScreen instance shares this one frame clock.
	 */
	private static long beginTime = 0;

	private BubbleBackground bubbleBackground;
	/**
	 * Holds recent frame rates: CheckFPS pushes Gdx.graphics.getFramesPerSecond() once per
	 * rendered frame, and GetMean feeds both AdjustBubbleDownSpeed and the per-frame or per-time
	 * choice in UpdateIceLauncherBubber.
	 */
	private CircularQueue circleQueue = new CircularQueue(500);
	private WorldMap worldMap;//闯关模式地图
	private WorldMap arcadeWorldMap;//竞技场模式地图
	private LauncherObject launcherObject;
	private OrthographicCamera camera;
	private SpriteBatch spriteBatch;
	private BitmapFont fpsBitmap = new BitmapFont();
	// PARAMETER
	private Game game;
	/**
	 * Fade value for the show phase, starting at 0.2; UpdateGameShowAlpha adds alphaStep (0.08)
	 * per call, and CheckShowStatus leaves status 4 and pins the value at 1 once it reaches 1,
	 * about ten steps from 0.2.
	 */
	private float currentShowAlpha = 0.2F;
	private float alphaStep = 0.08F;
	//Game Status
	private int game_status;//游戏运行状态
	// model style: 0 = campaign mode, 1 = arcade mode
	// 0 represent normal style model ,1 represent arcade model
	// 0: 使用 worldMap 的模式, 1: 使用 arcadeWorldMap 的街机模式
	// 0 --> story model, 1 --> arcade model
	private int modelStyle;//模式类型(闯关模式,竞技场模式)
	/**
	 * Milliseconds spent in the fade-in: DrawGameShowScene adds delta × 1000 each frame and reads
	 * alpha[usedTime / 20]; it returns to 0 when the table runs out and in
	 * ReInitGamsScreenParameter.
	 */
	private long usedTime;
	/**
	 * 图片的透明度
	 */
	private float hintAlpha;
	/**
	 * Single reusable vector that touchDown, touchDragged and touchUp unproject into, turning
	 * device pixels into the 480 by 800 camera space in which every hit rectangle of this screen
	 * is given.
	 */
	private Vector3 touchdownPoint;
	/**
	 * Static neighbour lists created empty in InitGameParameter; between passes
	 * ReInitGamsScreenParameter clears only BubbleObjectTwoLevelNeighborsList.
	 */
	public static Vector<BubbleObject> launcherObjectCloneNeighborsList;
	public static Vector<BubbleObject> BubbleObjectTwoLevelNeighborsList;
	/**
	 * Count of shots that have landed since the pass began, raised by
	 * CheckLauncherBubberIsConllision whenever it builds a new next bubble. While it is 0 the
	 * next-bubble preview waits for the first bubble to reach the launcher, and in campaign mode
	 * every sixth landing lowers the map.
	 */
	private int currentLauncherBubbleIndex;
	/**
	 * Scratch values for GetRandomColor: randomIndex is the chosen slot in currentMapColor and
	 * randomColorF the roll that decides whether one of the first three slots gets its extra
	 * weight.
	 */
	private int randomIndex;
	/**
	 * Scratch colour code, used by CheckLauncherBubberIsConllision for the new next bubble and by
	 * DrawingIceLauncherLine to pick the aim-dot texture.
	 */
	private int color;
	private float randomColorF;
	/**
	 * Also reused as a scratch value by the tail swing, the hint fades, the star bar,
	 * GetScoresGrade and GetStarsCount, each of which overwrites it before reading.
	 */
	private int index;//当前关卡在分数表中的索引
	/**
	 * Fill fraction of the current star-bar segment, computed fresh by DrawPuzzleStarProcess and
	 * DrawArcadeStarProcess right before each draw.
	 */
	private float scale;
	private int tempRate;//最终的完成率 
	/**
	 * Set by a running drag that moves to y 150 or below and cleared by a drag back above it or by
	 * the touch-up; while set, DrawingIceLauncherLine hides the aim line.
	 */
	private boolean isMovedInSwapRectangle;
	/**
	 * Swap-area press: a running touch at y 150 or below sets it, and the following touch-up swaps
	 * the two launcher colours, marks isSwapBubbleTouchUp and clears it; while held,
	 * DrawingChangeBubble draws the swap icon enlarged.
	 */
	private boolean isSwapBubbleTouchDown;
	private boolean isSwapBubbleTouchUp;
	/**
	 * Pause button flags: down is set by a touch inside pauseButtonTouchDownRectangle and cleared
	 * if the finger drags out; up is set on release and stays set until CheckPauseStatus leaves
	 * the pause, CheckRunningStatus using it to enter status 1.
	 */
	private boolean isPauseButtonTouchDown;
	private boolean isPauseButtonTouchUp;//暂停按钮是否点击
	/**
	 * Fire-bubble button flags, public so other classes can see them; down marks a press inside
	 * the enlarged fireBubbleRectangle, up marks the release that makes CheckRunningStatus or
	 * checkGuideStatus open the shop.
	 */
	public boolean isShopButtonTouchDown;
	public boolean isShopButtonTouchUp;//是否点击商店按钮

	/**
	 * Request to turn a launcher bubble into a fire bubble; the shop's use button sets it and
	 * calls CheckTransferToFireBubble at once, which clears it after converting either the current
	 * or the next bubble.
	 */
	public static boolean transferToFireBubble = false;

	//custom sprites
	private StarsLine starsLine;
	private LauncherLineObject launcherLineObject;
	private SecurityLine securityLine;
	private Fence leftFence;
	private Fence rightFence;
	private Leaf topLeaf;
	private Leaf bottomLeftLeaf;
	private Leaf bottomRightLeaf;

	/**
	 * The bubble being aimed or in flight; once it becomes fixed in the map,
	 * CheckLauncherBubberIsConllision replaces it with nextLauncherBubbleObject and builds a new
	 * next one. Both are created at 364.5, 59.5 and hop to the launcher in MoveNextBubble.
	 */
	private LauncherBubbleObject launcherBubbleObject;
	private LauncherBubbleObject nextLauncherBubbleObject;

	private PauseDialog pauseDialog;//暂停框
	private AreYouSureDialog areYouSureDialog;//确认框
	private RateDialog rateDialog;//评论框
	private ShopDialog shopDialog;//商店
	/**
	 * Guards UpdateWorldMapBubblePosition so the remaining map is dumped into the falling list
	 * only once per loss; ReInitGamsScreenParameter clears it for the next pass.
	 */
	private boolean isGameFailed;
	private FailedDialog failedDialog;//失败框
	private VictoryDialog victoryDialog;//胜利框
	private ReadyGoDialog readyGoDialog;
	private HighScoresScreen highScoresDialog;//最高分数
	/**
	 * Defaults hold until SetSceneAndPassIndex runs.
	 *
	 * These feed the mission id sent when a fire bubble is used.
	 */
	private int passIndex = 1;//第几关
	//Max score
	public long highScores = 0;//每关最高分数

	private int sceneIndex = 0;//第几章

	/**
	 * Guide mask area in world units, from x 14 to 103 and y 7 to 97, which encloses the
	 * fire-bubble button at 30,20 of size 58 by 61.
	 */
	private Rectangle maskRect = new Rectangle(14, 7, 89, 90);

	private Rectangle pauseButtonRectangle;
	/**
	 * Larger hit area than the drawn pause button at 428,747 of size 50: it starts 15 units
	 * further left and lower, at 413,732, and reaches x 480 and y 800, the screen corner.
	 */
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
	/**
	 * Static drop switch: campaign mode turns it on every sixth landing, arcade mode sets it on
	 * every running frame; UpdateWorldMapPositionY moves the map by fallingStep while it is set
	 * and clears it when the frame counter reaches currentFallingFrameCount.
	 */
	public static boolean isFalling = false;
	/**
	 * When set, UpdateWorldMapPositionY lifts the map by 0.487125 per frame instead of lowering
	 * it, for currentUpFrameCount frames; the rising branch is tested before the falling one.
	 */
	public static boolean isUp = false;
	/**
	 * Per-frame vertical offset handed to WorldMap.UpdateBubbleMapPositionY; negative values lower
	 * the bubbles, positive values lift them.
	 */
	private float fallingStep = 0.0F;
	private int pauseRestartCount = 0;
	/**
	 * Start and end of the aim line for the current frame; DrawingIceLauncherLine sets the start
	 * to 240, 65.5 and reads the end from the launcher line object.
	 */
	private float srcX = 0.0F;
	private float srcY = 0.0F;
	private float destX = 0.0F;
	private float destY = 0.0F;
	/**
	 * Last launcher angle read by DrawingDragonLook to choose which way the dragon's body faces.
	 */
	private float angle = 0.0F;

	/**
	 * current removed bubbles count
	 */
	public static int currentDownBubbleIndex = 0;
	/**
	 * Static, so this flag is shared by every GameScreen instance.
	 *
	 * Static, so this is shared by every GameScreen. The hint handler only turns a pending down
	 * into an up.
	 */
	public static boolean isHintSceneTouchDown = false;
	/**
	 * Static release flag for the tutorial screen; UpdateGameHintInTouchUp sets it only after a
	 * matching touch down, and CheckGameHintStatus clears it and starts the running phase.
	 */
	public static boolean isHintSceneTouchUp = false;
	/**
	 * Milliseconds into each tutorial fade loop: one for the first-pass hint, two for the swap
	 * hint, three for the bounce hint, the fourth for the shop guide hint; each wraps to 0 at the
	 * end of its loop.
	 */
	private long hintOneUsedTime = 0;
	private long hintTwoUsedTime = 0;
	private long hintThreeUsedTime = 0;
	private long hintFouthUsedTime = 0;
	/**
	 * Set once a hint's first fade-in completes; from then on that hint's text picture is drawn
	 * fully opaque while the hand or circle keep pulsing. ReInitGamsScreenParameter clears all
	 * four.
	 */
	private boolean isHintContentShow = false;
	private boolean isSwapBubbleHintShow = false;
	private boolean isReflectHintShow = false;
	private boolean isShopHintShow = false;
	/**
	 * Hides the swap and bounce hand hints on scene 0 passes 2 and 3 once the player touches the
	 * swap area or releases any aiming touch.
	 */
	private boolean isSwapBubbleHandTouchDown = false;
	/**
	 * True from an aiming touch or drag above y 150 until the running touch-up; the aim line is
	 * drawn only while it is set.
	 */
	private boolean isScreenTouchDown = false;
	/**
	 * Distinct playable colours on the current map, rebuilt by each GetRandomColor call;
	 * CreateLauncherBubbleObject also reads the list left by its last call.
	 */
	private Vector<Integer> currentMapColor;
	/**
	 * Distinct playable colours of map row 0, filled by getFirstRowMapColor for the opening
	 * bubbles of scene 0 pass 2.
	 */
	private Vector<Integer> firstRowMapColor;

	/**
	 * Frames of downward movement still owed in campaign mode; each sixth landing adds 80, which
	 * at 0.487125 per frame moves the map 80 × 0.487125 = 38.97 units, the same row pitch
	 * CheckDragonVictory uses to place row bonuses.
	 */
	public static int currentFallingFrameCount = 0;
	public static final int TOTAL_FALLING_FRAME_COUNT = 80;

	/**
	 * Frames of upward movement still owed while isUp is set; cleared to 0 when the rise finishes.
	 */
	public static int currentUpFrameCount = 0;
	public static final int TOTAL_UP_FRAME_COUNT = 80;

	private final long MAX_FRAMES = 60;
	private final int BUBBLES_TO_FALLING_COUNT = 6;
	/**
	 * Frames already spent in the current drop or rise; compared with the owed count after each
	 * step and reset to 0 together with it.
	 */
	private int currentFallingFrame = 0;
	private int currentUpFrame = 0;
	private final int SHOW_TIME = 20;
	/**
	 * Fade-in table of 21 alphas from 1.0 down to 0.0 in steps of 0.05; DrawGameShowScene moves
	 * one entry per 20 ms, so the black overlay clears in about 420 ms.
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
	/**
	 * Colour code to aim-dot texture, filled by SetMapTextureRegion for colours 0 to 6 and 13; a
	 * launcher colour missing from this map gets no aim line.
	 */
	public static Map<Integer, TextureRegion> launcherPointColorToTextureRegionMap;
	/**
	 * Colour code to bubble texture, with keys -1 (null) and 0 to 20; launcher bubbles are built
	 * from it, so it has to be filled before CreateLauncherBubbleObject runs, and key 8 also
	 * supplies the bubble picture drawn by water particles.
	 */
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
	/**
	 * Nine star-bar pieces: slots 0 to 6 are one-pixel rows cut from the first star-process
	 * region, slot 7 is the stretched middle strip and slot 8 the top cap.
	 */
	private TextureRegion[] starProcessTextureRegion = new TextureRegion[9];
	private TextureRegion[] dragonBodySweatTextureRegion = new TextureRegion[2];
	private TextureRegion scoresTextureRegion;
	private TextureRegion passScoresTextureRegion;
	private TextureRegion readyGoTextureRegion;
	private DragonObject dragonObject;
	/**
	 * Dragon pose: 0 idle, 1 passing a bubble to the launcher, 2 victory, 3 aiming, 4 sweating
	 * near the line; DrawDragonAllFace draws by it and CheckDragonStatus times poses out or
	 * returns them to idle.
	 */
	private int dragonStatus;

	//完成动画的星星
	public static Vector<StarsParticular> starsCompleteDeque;
	//火球数组
	public static Vector<BubbleObject> fireBubbleDeque;
	/**
	 * This is static, so the deque is shared by every GameScreen and stays alive between screens.
	 */
	//发光球的数组
	//bubble object lighting and bomb explosion
	public static Vector<BubbleObject> lightingBubbleDeque;
	//普通爆炸球数组
	public static Vector<BubbleObject> explosionBubbleDeque;// 爆炸相关泡泡
	//爆炸球的数组
	public static Vector<BubbleObject> bombBubbleDeque;
	/**
	 * Rows the campaign map has been lowered; CheckDragonVictory recomputes it as
	 * currentDownBubbleIndex / 6 before placing the row-score bonuses.
	 */
	public static int downRowsCount = 0;
	/**
	 * Keeps the full-screen ad message from being posted more than once per result screen;
	 * ReInitGamsScreenParameter clears it for the next pass.
	 */
	private boolean hasShowFullAds = false;

	// bitmap font and number
	NumberClass numbeClass = new NumberClass();
	/**
	 * Digit list passed with letter to numbeClass.SetIntegerToLetterMap; each font has its own
	 * list, and this one's order (0, 9, 8 ... 3, 1, 2) differs from bubbleNumber and passNumber.
	 */
	int[] number = { 0, 9, 8, 7, 6, 5, 4, 3, 1, 2 };
	/**
	 * Ten glyph slots for the total and high score font; CreateIntegerToLetterMap fills their
	 * placement and texture slice once scoresTextureRegion is loaded.
	 */
	Letter[] letter = { new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter() };

	/**
	 * Font for the score popups over popped bubbles, handed to ScoresParticular.DrawScores.
	 */
	NumberClass bubbleNumberClass = new NumberClass();
	int[] bubbleNumber = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };
	Letter[] bubbleLetter = { new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter() };

	/**
	 * Font for combo multipliers, handed to ComboParticular.DrawComboParticular.
	 */
	NumberClass multiplicationNumberClass = new NumberClass();
	int[] multiplicationNumber = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	Letter[] multiplicationLetter = { new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter() };
	/**
	 * Font for the pass number in the top bar, also handed to the shop dialog when it draws.
	 */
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
		// Only flags, counters, hit rectangles and the batch and camera are set up here; sprites,
		// maps, dialogs and textures come from CreateAllBody, LoadTextures and
		// SetBodyTextureRegion, which the constructor does not call.
		InitGameParameter(game);
		LoadAllRectangle();
		CreateSpriteBatchAndCamera(batch, camera2);
	}

	/**
	 * Puts the shared static counters and this screen's flags back to their starting values and
	 * keeps the Game used later for setScreen; game_status starts at 4, the fade-in phase.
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
		// Fresh colour and neighbour vectors replace any left by an earlier screen; later passes
		// only clear them in ReInitGamsScreenParameter.
		currentMapColor = new Vector<Integer>();
		firstRowMapColor = new Vector<Integer>();
		BubbleObjectTwoLevelNeighborsList = new Vector<BubbleObject>();
		launcherObjectCloneNeighborsList = new Vector<BubbleObject>();
		dragonStatus = 0;
	}

	/**
	 * All hit rectangles are in the 480 by 800 camera space; the dialogs are given these objects
	 * in the Create*Dialog methods, and the touch handlers test against what the dialogs hand
	 * back.
	 */
	public void LoadAllRectangle() {
		pauseButtonRectangle = new Rectangle(428.0F, 747.0F, 50.0F, 50.0F);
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
		fireBubbleAddRectangle = new Rectangle(65.0F, 25.0F, 17.0F, 17.0F);
	}

	/**
	 * Uses the given batch and camera when both exist; otherwise builds a 480 by 800 camera
	 * centred on 240,400, so world coordinates run 0 to 480 across and 0 to 800 up, plus a batch
	 * projected through it.
	 */
	public void CreateSpriteBatchAndCamera(SpriteBatch spriteBatch,
			OrthographicCamera camera) {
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
	 * Builds every sprite, map, dialog and pool in an order where later steps read earlier ones:
	 * the stars line reads worldMap's height and the launcher line takes worldMap, so
	 * CreateWorldMap has to come first. No textures are applied here; SetBodyTextureRegion does
	 * that afterwards.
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

	/**
	 * Both maps live for the whole screen; the argument 0 or 1 matches the modelStyle that uses
	 * each one.
	 */
	public void CreateWorldMap() {
		worldMap = new WorldMap(0);
		arcadeWorldMap = new WorldMap(1); // arcade world map
	}

	/**
	 * Needs worldMap for its height and is skipped without it; only campaign mode draws the stars
	 * line.
	 */
	public void CreateScreenStarsLine(){
		if(worldMap!=null){
			starsLine = new StarsLine(11, worldMap.GetWorldMapHeight(), 20, 20);
		}
	}
	public void CreateScreenLauncherObject(){
		// Launcher placed at 208, 32.5 with size 65 by 108; the last argument is the starting
		// angle 90, the same value ReInitGamsScreenParameter and InitGameScreen restore.
		launcherObject = new LauncherObject(208, 32.5f, 65, 108,32.5f,34.5f,90);
	}
	public void CreateScreenLeftAndRightFence(){
		leftFence = new Fence(0, 0,15, 158);
		rightFence = new Fence(465, 0, 15, 158);
	}
	public void CreateScreenTopAndBottomLeaf(){
		topLeaf = new Leaf(0, 684,480,116);
		bottomLeftLeaf = new Leaf(0, 0, 119, 101);
		bottomRightLeaf = new Leaf(380, 0, 100, 79);
	}
	/**
	 * Pushes the loaded regions into the objects made by CreateAllBody; run it after LoadTextures,
	 * since any region still null at that point is handed on as null.
	 */
	public void SetBodyTextureRegion(){
		
		SetBubbleBackgroundTextureRegion();
		SetWorldMapTextureRegion();
		SetFenceTextureRegion();
		SetLeafTextureRegion();
		SetStarsLineTextureRegion();
		SetLauncherObjectTextrueRegion();
		SetDragonTextureRegion();
		SetReadyGoTextureRegion();
		SetShopTextureRegion();
		
	}
	public void SetFirstComeToArcadeGameScreen(boolean state){
		GameScreen.firstComeToArcadeGameScreen = state;
	}
	/**
	 * Creates the ready-go dialog when missing, so the region is never dropped for want of a
	 * dialog.
	 */
	public void SetReadyGoTextureRegion(){
		if(readyGoDialog!=null){
			readyGoDialog.SetReadyGoTextureRegion(readyGoTextureRegion);
		}else{
			CreateReadyGoDialog();
			readyGoDialog.SetReadyGoTextureRegion(readyGoTextureRegion);
		}
	}
	public void SetShopTextureRegion(){
		if(shopDialog!=null){
			shopDialog.SetTextureRegion(shopUseUseBackgroundTextureRegion, shopUseUseButtonTextureRegion,
					shopBuyBackgroundTextureRegion, shopBuyCancelButtonTextureRegion, blackTextureRegion, 
					shopBuyFirstButtonTextureRegion, shopBuySecondButtonTextureRegion,
					shopBuyThirdButtonTextureRegion, shopBuyFouthButtonTextureRegion);
		}else{
			CreateShopDialog();
		}
	}
	public boolean GetFirstComeToArcadeGameScreen(){
		return firstComeToArcadeGameScreen;
	}
	public void SetDragonTextureRegion(){
		if(dragonObject!=null){
			
			dragonObject.SetTextureRegion(DragonBodyTextureRegion,DragonHandTextureRegion,dragonVictoryTextureRegion,
					dragonSecondHandTextureRegion,dragonSecondBodyTextureRegion,dragonTailTextureRegion,
					dragonEyeTextureRegion,dragonBodyLeftTextureRegion,dragonBodyMiddleTextureRegion,
					dragonBodyRightTextureRegion,dragonShaderTextureRegion,dragonBodySweatTextureRegion);
		}
		
	}
	public void SetLauncherObjectTextrueRegion(){
		if(launcherObject!=null){
			launcherObject.SetTextureRegion(launcherTextureRegion);
		}
	}
	public void SetStarsLineTextureRegion(){
		if(starsLine!=null){
			starsLine.SetTextureRegion(topStarsTextureRegion);
		}
	}
	/**
	 * Scene 0 uses a slightly taller top leaf, 122 high from y 678 instead of 116 high from 684;
	 * both end at the top edge, y 800.
	 */
	public void SetLeafTextureRegion(){
		if(topLeaf!=null){
			topLeaf.SetTextureRegion(topLeafTextureRegion);
			if(sceneIndex ==0){
				topLeaf.setBounds(0, 678, 480, 122);
			}else{
				topLeaf.setBounds(0, 684, 480, 116);
			}
		}
		if(bottomLeftLeaf!=null){
			bottomLeftLeaf.SetTextureRegion(bottomLeftLeafTextureRegion);
		}
		if(bottomRightLeaf!=null){
			bottomRightLeaf.SetTextureRegion(bottomRightLeafTextureRegion);
		}
	}
	public void SetBubbleBackgroundTextureRegion(){
		if(bubbleBackground!=null){
			bubbleBackground.SetTextureRegion(backgroundTextureRegion);
		}
	}
	/**
	 * Only the map of the current mode gets the special-bubble textures here; ReInitWorldMap and
	 * the map builders attach their own set as well.
	 */
	public void SetWorldMapTextureRegion(){
		if(modelStyle == 0){
			if(worldMap!=null){
				worldMap.SetSpecialBubbleTextureRegion(lightingTextureRegion,lightingSmallParticularTextureRegion,bombTextureRegion,
						fireInParticularTextureRegion,fireOutParticularTextureRegion);
			}
		}
		if(modelStyle == 1){
			if(arcadeWorldMap!=null){
				arcadeWorldMap.SetSpecialBubbleTextureRegion(lightingTextureRegion,lightingSmallParticularTextureRegion,bombTextureRegion,
						fireInParticularTextureRegion,fireOutParticularTextureRegion);
			}
		}
		
	}
	public void SetFenceTextureRegion(){
		if(leftFence!=null){
			leftFence.SetTextureRegion(backgroundLeftFenceTextureRegion);
		}
		if(rightFence!=null){
			rightFence.SetTextureRegion(backgroundRightFenceTextureRegion);
		}
	}
	public void SetMapTextureRegion(){
		try{
			// Rebuilt on every call. If bubbleTextureRegion is null or shorter than 21, the
			// exception is swallowed and the keys from the failing one on stay absent, so later
			// containsKey checks skip those colours.
			bubbleColorToTextureRegionMap = new HashMap<Integer,TextureRegion>();
			// -1 is the empty-cell colour, so a lookup for an empty cell finds the key with a null
			// texture instead of missing it.
			bubbleColorToTextureRegionMap.put(-1, null);
			bubbleColorToTextureRegionMap.put(0, bubbleTextureRegion[0]);
			bubbleColorToTextureRegionMap.put(1, bubbleTextureRegion[1]);
			bubbleColorToTextureRegionMap.put(2, bubbleTextureRegion[2]);
			bubbleColorToTextureRegionMap.put(3, bubbleTextureRegion[3]);
			bubbleColorToTextureRegionMap.put(4, bubbleTextureRegion[4]);
			bubbleColorToTextureRegionMap.put(5, bubbleTextureRegion[5]);
			bubbleColorToTextureRegionMap.put(6, bubbleTextureRegion[6]);
			bubbleColorToTextureRegionMap.put(7, bubbleTextureRegion[7]);
			bubbleColorToTextureRegionMap.put(8, bubbleTextureRegion[8]);
			bubbleColorToTextureRegionMap.put(9, bubbleTextureRegion[9]);
			bubbleColorToTextureRegionMap.put(10, bubbleTextureRegion[10]);
			bubbleColorToTextureRegionMap.put(11, bubbleTextureRegion[11]);
			bubbleColorToTextureRegionMap.put(12, bubbleTextureRegion[12]);
			bubbleColorToTextureRegionMap.put(13, bubbleTextureRegion[13]);
			bubbleColorToTextureRegionMap.put(14, bubbleTextureRegion[14]);
			bubbleColorToTextureRegionMap.put(15, bubbleTextureRegion[15]);
			bubbleColorToTextureRegionMap.put(16, bubbleTextureRegion[16]);
			bubbleColorToTextureRegionMap.put(17, bubbleTextureRegion[17]);
			bubbleColorToTextureRegionMap.put(18, bubbleTextureRegion[18]);
			bubbleColorToTextureRegionMap.put(19, bubbleTextureRegion[19]);
			bubbleColorToTextureRegionMap.put(20, bubbleTextureRegion[20]);
			
	
		}catch(Exception e){
		}
		
		try{
		
			// Aim-dot textures: colours 0 to 6 use slots 0 to 6 and colour 13, the fire bubble,
			// uses slot 7; DrawingIceLauncherLine draws a line only for colours present here.
			launcherPointColorToTextureRegionMap = new HashMap<Integer,TextureRegion>();
			launcherPointColorToTextureRegionMap.put(0, pointTextureRegion[0]);
			launcherPointColorToTextureRegionMap.put(1, pointTextureRegion[1]);
			launcherPointColorToTextureRegionMap.put(2, pointTextureRegion[2]);
			launcherPointColorToTextureRegionMap.put(3,pointTextureRegion[3]);
			launcherPointColorToTextureRegionMap.put(4, pointTextureRegion[4]);
			launcherPointColorToTextureRegionMap.put(5, pointTextureRegion[5]);
			launcherPointColorToTextureRegionMap.put(6, pointTextureRegion[6]);
			launcherPointColorToTextureRegionMap.put(13, pointTextureRegion[7]);
			
			
		}catch(Exception e){
			
		}
	}
	/**
	 *  Re-initialises the bubbles, dialogs and dragon for the given level and
	 *  creates the world map and launcher bubble object for it.
	 */
	public void InitBubbleWorldData(int sceneIndex,int passIndex,int status){
		
		// The scene and pass fields are stored first because the re-init steps and map builders
		// below read them.
		SetSceneAndPassIndex(sceneIndex,passIndex);
		// Both branches below call ReInitGamsScreenParameter, which sets game_status back to 4, so
		// the pass opens with the fade-in whichever status is passed here.
		SetGameStatus(status);
		// Campaign mode rebuilds the 16-row map for the scene and pass; arcade mode rebuilds the
		// 32-row map from the pass argument.
		if(modelStyle == 0){
			ReInitAllBubbleParameters();
			ReInitAllDialog();
			ReInitDragon();
			ReInitGamsScreenParameter(sceneIndex,passIndex);
			CreateWorldMapData(sceneIndex, passIndex);
		}
		
		else if(modelStyle == 1){
			ReInitAllBubbleParameters();
			ReInitGamsScreenParameter(sceneIndex,passIndex);
			ReInitAllDialog();
			ReInitDragon();
			CreateArcadeWorldMapData(passIndex);
		}
		// Launcher bubbles come after the map so GetRandomColor picks from the freshly filled
		// layout.
		CreateLauncherBubbleObject();
		// Uses the campaign map's count after ReInitGamsScreenParameter zeroed it; each shot then
		// adds one in the touch-up handler, giving the denominator of the completion rate.
		if(worldMap!=null){
			totalBubbleCount = worldMap.GetBubbleCount();
		}
		
		
	}
	
	/**
	 * Clears the map, allows 16 rows, attaches the special-bubble textures and fills it for the
	 * given scene and pass; the second branch does the same after creating the map.
	 */
	public void CreateWorldMapData(int sceneIndex,int passIndex){
		if(worldMap!=null){
			worldMap.InitWorldMap();
			worldMap.SetCurrentMapMaxRows(16);
			worldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			worldMap.InitWorldMap(sceneIndex,passIndex);
			
			
		}else{
			worldMap = new WorldMap(0);
			worldMap.InitWorldMap();
			worldMap.SetCurrentMapMaxRows(16);
			worldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			worldMap.InitWorldMap(sceneIndex,passIndex);
			
			
		}
	}
	/**
	 * Arcade map: cleared, given textures, allowed 32 rows and filled with the bubble layout
	 * chosen by randomPassIndex; totalBubbleCount is then read from it.
	 */
	public void CreateArcadeWorldMapData(int randomPassIndex){
		if(arcadeWorldMap!=null){
			arcadeWorldMap.InitAcradeWorldMap();
			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			arcadeWorldMap.SetCurrentMapMaxRows(32);
			arcadeWorldMap.InitAcradeWorldMapBubble(randomPassIndex);
			
			
		}else{
			arcadeWorldMap = new WorldMap(1);
			arcadeWorldMap.InitAcradeWorldMap();
			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion, lightingSmallParticularTextureRegion, bombTextureRegion);
			
			arcadeWorldMap.SetCurrentMapMaxRows(32);
			
			arcadeWorldMap.InitAcradeWorldMapBubble(randomPassIndex);
			
			
		}
		totalBubbleCount = arcadeWorldMap.GetBubbleCount();
		
	}
	
	public void SetSceneAndPassIndex(int sceneIndex,int passIndex){
		this.sceneIndex = sceneIndex;
		this.passIndex=passIndex;
	}
	
	/**
	 * Each dialog is sized from GameScreenConfiguration and given the hit rectangles built in
	 * LoadAllRectangle, which must therefore already have run.
	 */
	public void CreatePauseDialog(){
		pauseDialog = new PauseDialog(GameScreenConfiguration.PAUSE_DIALOG_CENTER_X, GameScreenConfiguration.PAUSE_DIALOG_CENTER_Y, GameScreenConfiguration.PAUSE_DIALOG_WIDTH, GameScreenConfiguration.PAUSE_DIALOG_HEIGHT);
		pauseDialog.SetCancelButtonRectangle(cancelButtonRectangle);
		pauseDialog.SetMenuButtonRectangle(menuButtonRectangle);
		pauseDialog.SetRestartButtonRectangle(restartButtonRectangle);
		pauseDialog.SetResumeButtonRectangle(resumeButtonRectangle);
	}
	public void CreateAreYouSureDialog(){
		areYouSureDialog = new AreYouSureDialog(GameScreenConfiguration.ARE_YOU_SURE_DIALOG_CENTER_X, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_CENTER_Y, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_WIDTH, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_HEIGHT);
		areYouSureDialog.SetCancelButtonRectangle(areYouSureButtonRectangle);
		areYouSureDialog.SetAreYouSureRectangle(areYouSureRectangle);
		areYouSureDialog.SetSureButtonRectangle(sureRectangle);
	}
	public void CreateRateDialog(){
		rateDialog = new RateDialog(GameScreenConfiguration.RATE_DIALOG_CENTER_X, GameScreenConfiguration.RATE_DIALOG_CENTER_Y, GameScreenConfiguration.RATE_DIALOG_WIDTH, GameScreenConfiguration.RATE_DIALOG_HEIGHT);
		rateDialog.SetRateButtonRectangle(rateButtonRectangle);
		rateDialog.SetRateLaterButtonRectangle(rateLaterButtonRectangle);
	}
	
	/**
	 * The shop is given its regions at creation; if it is built before LoadTextures they stay null
	 * until SetShopTextureRegion runs.
	 */
	public void CreateShopDialog(){
		shopDialog = new ShopDialog();
		shopDialog.SetTextureRegion(shopUseUseBackgroundTextureRegion, shopUseUseButtonTextureRegion,
				shopBuyBackgroundTextureRegion, shopBuyCancelButtonTextureRegion, blackTextureRegion, 
				shopBuyFirstButtonTextureRegion, shopBuySecondButtonTextureRegion,
				shopBuyThirdButtonTextureRegion, shopBuyFouthButtonTextureRegion);
		
	}
	public void CreateHighScoresDialog(){
		highScoresDialog = new HighScoresScreen(GameScreenConfiguration.HIGHSCORES_DIALOG_CENTER_X, GameScreenConfiguration.HIGHSCORES_DIALOG_CENTER_Y, GameScreenConfiguration.HIGHSCORES_DIALOG_WIDTH, GameScreenConfiguration.HIGHSCORES_DIALOG_HEIGHT);
		highScoresDialog.SetCancelButtonRectangle(highScoresCancelButtonRectangle);
	}
	/**
	 * This builder also gives the failed dialog its leaderboard rectangle.
	 */
	public void CreateFailedDialog(){
		failedDialog = new FailedDialog(GameScreenConfiguration.FAILED_DIALOG_CENTER_X, GameScreenConfiguration.FAILED_DIALOG_CENTER_Y, GameScreenConfiguration.FAILED_DIALOG_WIDTH, GameScreenConfiguration.FAILED_DIALOG_HEIGHT);
		failedDialog.SetMenuButtonRectangle(failedMenuButtonRectangle);
		failedDialog.SetTryAgainButtonRectangle(failedTryAgainButtonRectangle);
		failedDialog.SetLeaderBoardRectangle(leaderBoardButtonRectangle);
		
	}
	public void CreateVictoryDialog(){
		victoryDialog = new VictoryDialog(GameScreenConfiguration.VICTORY_DIALOG_CENTER_X, GameScreenConfiguration.VICTORY_DIALOG_CENTER_Y, GameScreenConfiguration.VICTORY_DIALOG_WIDTH, GameScreenConfiguration.VICTORY_DIALOG_HEIGHT);
		victoryDialog.SetMenuButtonRectangle(victoryMenuButtonRectangle);
		victoryDialog.SetReplayButtonRectangle(victoryReplayButtonRectangle);
		victoryDialog.SetNextButtonRectangle(victoryNextButtonRectangle);
		
	}
	public void CreateReadyGoDialog(){
		readyGoDialog = new ReadyGoDialog();
		readyGoDialog.SetReadyGoTextureRegion(readyGoTextureRegion);
	}
	
	public void CreateBackground(){
		bubbleBackground = new BubbleBackground(backgroundTextureRegion);
	}
	public void CreateLeftAndRightFence(){
		leftFence = new Fence(backgroundLeftFenceTextureRegion, 0, 0, 15, 158);
		rightFence = new Fence(backgroundRightFenceTextureRegion, 465, 0, 15, 158);
	}
	public void CreateTopAndBottomLeaf(){
		topLeaf = new Leaf(topLeafTextureRegion,0, 684, 480, 116);
		bottomLeftLeaf = new Leaf(bottomLeftLeafTextureRegion, 0, 0, 119, 101);
		bottomRightLeaf = new Leaf(bottomRightLeafTextureRegion, 380, 0, 100, 79);
		
	}
	public void CreateStarsLine(){
		starsLine = new StarsLine(topStarsTextureRegion,11, worldMap.GetWorldMapHeight(), 20, 20);
	}

    /**
     * Builds the current and next launcher bubbles from map colours, with fixed openings for the
     * tutorial passes 2 and 3 of scene 0; both start unfixed at 364.5, 59.5.
     */
    public void CreateLauncherBubbleObject() {
        int colorIndex = -1;
        
        if (modelStyle == 0) {
            colorIndex = GetRandomColor(worldMap);
        } else if (modelStyle == 1) {
            colorIndex = GetRandomColor(arcadeWorldMap);
        }

        // Take a map color that does not appear in the first row
        if (modelStyle == 0 && sceneIndex == 0 && passIndex == 2) {
            // Fills firstRowMapColor; the loop below keeps the last map colour that is not in that
            // list, scanning currentMapColor as left by the GetRandomColor call above. If every
            // colour occurs in row 0, the random pick stays.
            getFirstRowMapColor(worldMap);
            int size = currentMapColor.size();
            for (int i = 0; i < size; i++) {
                int j;
                for (j = 0; j < firstRowMapColor.size(); j++) {
                    if (currentMapColor.get(i) == firstRowMapColor.get(j)) {
                        break;
                    }
                }
                if (j == firstRowMapColor.size()) {
                    colorIndex = currentMapColor.get(i);
                }
            }
        }

        // On scene 0 pass 3 the first shot uses the colour returned by getFifthRowLastMapColor,
        // which scans row 0 from column 8 back to column 0.
        if (modelStyle == 0 && sceneIndex == 0 && passIndex == 3) {
            colorIndex = getFifthRowLastMapColor(worldMap);
        }

        // Skipped when the colour has no texture entry, which keeps whatever bubble the field held
        // before.
        if (bubbleColorToTextureRegionMap.containsKey(colorIndex)) {
            launcherBubbleObject = new LauncherBubbleObject(bubbleColorToTextureRegionMap.get(colorIndex), colorIndex, -1, -1,
                    364.5F, 59.5F);
            launcherBubbleObject.SetIsFixed(false);
        }

        if (modelStyle == 0) {
            colorIndex = GetRandomColor(worldMap);
        } else if (modelStyle == 1) {
            colorIndex = GetRandomColor(arcadeWorldMap);
        }

        // Scene 0 pass 2: the next bubble takes the first colour found in row 0, so the second
        // shot matches the top row.
        if (modelStyle == 0 && sceneIndex == 0 && passIndex == 2 && firstRowMapColor != null && firstRowMapColor.size() > 0) {
            colorIndex = firstRowMapColor.get(0);
        }

        // Scene 0 pass 3 uses a plain random pick for the next bubble.
        if (modelStyle == 0 && sceneIndex == 0 && passIndex == 3) {
            colorIndex = GetRandomColor(worldMap);
        }

        if (bubbleColorToTextureRegionMap.containsKey(colorIndex)) {
            nextLauncherBubbleObject = new LauncherBubbleObject(bubbleColorToTextureRegionMap.get(colorIndex), colorIndex, -1, -1,
                    364.5F, 59.5F);
            nextLauncherBubbleObject.SetIsFixed(false);

            // The counters restart only when the next bubble could be built, marking the start of
            // a fresh pass.
            currentLauncherBubbleIndex = 0;
            currentDownBubbleIndex = 0;
        }
    }

    /**
     * The line object is bound to worldMap; UpdateLauncherLineAngle passes the active mode's map
     * to FindNerstPointWithLine for the end point.
     */
    public void CreateLauncherLineObject() {
        launcherLineObject = new LauncherLineObject(worldMap, camera, 0);
    }

    /**
     * The static effect queues are replaced on every CreateAllBody; the draw loops remove entries
     * as their delays run out, and RecoveryAllParticularBubbles empties them between passes.
     */
    public void CreateAllBubbleDeque() {
        starsCompleteDeque = new Vector<StarsParticular>();
        
        lightingBubbleDeque = new Vector<BubbleObject>();
        bombBubbleDeque = new Vector<BubbleObject>();
        fireBubbleDeque = new Vector<BubbleObject>();
        explosionBubbleDeque = new Vector<BubbleObject>();
    }

    /**
     * Drawn at y 168, the same height the running checks use as the losing line for the bottom
     * row.
     */
    public void CreateSecurityLine() {
        securityLine = new SecurityLine(0.0F, 168.0F);
    }

    /**
     * Loads the pack whose number equals sceneIndex; any index outside 0 to 5 loads nothing and
     * keeps the old regions.
     */
    public void LoadTextures() {
        switch (sceneIndex) {
            case 0:
                LoadTexturePack(0);
                break;
            case 1:
                LoadTexturePack(1);
                break;
            case 2:
                LoadTexturePack(2);
                break;
            case 3:
                LoadTexturePack(3);
                break;
            case 4:
                LoadTexturePack(4);
                break;
            case 5:
                LoadTexturePack(5);
                break;
        }
    }

	public void LoadTexturePack(int pack)
	{
		// Shop buy pictures come from the loading screen's asset manager, everything else from the
		// manager of loadingToGameScreen. Each atlas is read only if isLoaded reports it, and any
		// exception is swallowed, leaving earlier values in place.
		if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null){
			try{
				if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.FAILED_AND_GAMEOVER, TextureAtlas.class)){
					TextureAtlas atlas=ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.FAILED_AND_GAMEOVER,TextureAtlas.class);
					shopBuyCancelButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_CANCEL_BUTTON);
				
					shopBuyFirstButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_FIRST_BUTTON);
				
					shopBuySecondButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_SECOND_BUTTON);
				
					shopBuyThirdButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_THIRD_BUTTON);
				
					shopBuyFouthButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_FOUTH_BUTTON);
				
					shopBuyBackgroundTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_BACKGROUND);
				
				}

				
			}catch (Exception e) {
			}
		}
		
		if(ShootBubbleGame.loadingToGameScreen != null && ShootBubbleGame.loadingToGameScreen.GetAssetsManager() != null){
			try{
				// Scene pack: background, both fences, both bottom leaves, the top leaf and the
				// launcher, picked by the pack number.
				if(pack==0){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.FOREST_PACK, TextureAtlas.class)){
						TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.FOREST_PACK,TextureAtlas.class);
						if(atlas!=null){
							backgroundTextureRegion=atlas.findRegion(TextureName.FOREST_BACKGROUND);
							backgroundLeftFenceTextureRegion=atlas.findRegion(TextureName.FOREST_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=atlas.findRegion(TextureName.FOREST_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=atlas.findRegion(TextureName.FOREST_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=atlas.findRegion(TextureName.FOREST_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=atlas.findRegion(TextureName.FOREST_LEAF);
							launcherTextureRegion=atlas.findRegion(TextureName.FOREST_LAUNCHER);
						}
					}
				}else if(pack==1){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.CRYSTAL_PACK, TextureAtlas.class)){
						TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.CRYSTAL_PACK,TextureAtlas.class);
						if(atlas!=null){
							backgroundTextureRegion=atlas.findRegion(TextureName.CRYSTAL_BACKGROUND);
							backgroundLeftFenceTextureRegion=atlas.findRegion(TextureName.CRYSTAL_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=atlas.findRegion(TextureName.CRYSTAL_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=atlas.findRegion(TextureName.CRYSTAL_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=atlas.findRegion(TextureName.CRYSTAL_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=atlas.findRegion(TextureName.CRYSTAL_LEAF);
							launcherTextureRegion=atlas.findRegion(TextureName.CRYSTAL_LAUNCHER);
						}
					}
				}else if(pack==2){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.GOBI_PACK, TextureAtlas.class)){
						TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.GOBI_PACK,TextureAtlas.class);
						if(atlas!=null){
							backgroundTextureRegion=atlas.findRegion(TextureName.GOBI_BACKGROUND);
							backgroundLeftFenceTextureRegion=atlas.findRegion(TextureName.GOBI_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=atlas.findRegion(TextureName.GOBI_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=atlas.findRegion(TextureName.GOBI_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=atlas.findRegion(TextureName.GOBI_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=atlas.findRegion(TextureName.GOBI_LEAF);
							launcherTextureRegion=atlas.findRegion(TextureName.GOBI_LAUNCHER);
						}
					}
				}else if(pack==3){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.ICE_PACK, TextureAtlas.class)){
						TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.ICE_PACK,TextureAtlas.class);
						if(atlas!=null){
							backgroundTextureRegion=atlas.findRegion(TextureName.ICE_BACKGROUND);
							backgroundLeftFenceTextureRegion=atlas.findRegion(TextureName.ICE_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=atlas.findRegion(TextureName.ICE_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=atlas.findRegion(TextureName.ICE_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=atlas.findRegion(TextureName.ICE_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=atlas.findRegion(TextureName.ICE_LEAF);
							launcherTextureRegion=atlas.findRegion(TextureName.ICE_LAUNCHER);
						}
					}
				}else if(pack==4){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.OTHER1_PACK, TextureAtlas.class)){
						TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.OTHER1_PACK,TextureAtlas.class);
						if(atlas!=null){
							backgroundTextureRegion=atlas.findRegion(TextureName.OTHER1_BACKGROUND);
							backgroundLeftFenceTextureRegion=atlas.findRegion(TextureName.OTHER1_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=atlas.findRegion(TextureName.OTHER1_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=atlas.findRegion(TextureName.OTHER1_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=atlas.findRegion(TextureName.OTHER1_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=atlas.findRegion(TextureName.OTHER1_LEAF);
							launcherTextureRegion=atlas.findRegion(TextureName.OTHER1_LAUNCHER);
						}
					}
				}else if(pack==5){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.OTHER2_PACK, TextureAtlas.class)){
						TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.OTHER2_PACK,TextureAtlas.class);
						if(atlas!=null){
							backgroundTextureRegion=atlas.findRegion(TextureName.OTHER2_BACKGROUND);
							backgroundLeftFenceTextureRegion=atlas.findRegion(TextureName.OTHER2_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=atlas.findRegion(TextureName.OTHER2_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=atlas.findRegion(TextureName.OTHER2_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=atlas.findRegion(TextureName.OTHER2_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=atlas.findRegion(TextureName.OTHER2_LEAF);
							launcherTextureRegion=atlas.findRegion(TextureName.OTHER2_LAUNCHER);
						}
					}
				}
				// Common pack 1 holds the bubbles, hints, effect frames, dragon parts, HUD pieces
				// and the four font strips.
				if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.COMMON_PACK_1, TextureAtlas.class)){
					TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.COMMON_PACK_1,TextureAtlas.class);
					bubbleTextureRegion=new TextureRegion[21];
					// colorBilingOpen switches all 21 bubble pictures to the
					// bubbleColorTexturePath set; the colour codes and map keys stay the same.
					if(!SharedPreferenceObject.colorBilingOpen){
						for(int index=0;index<21;index++)
							bubbleTextureRegion[index]=atlas.findRegion(TextureName.bubbleTexturePath[index]);
					}else{
						for(int index=0;index<21;index++)
							bubbleTextureRegion[index]=atlas.findRegion(TextureName.bubbleColorTexturePath[index]);
					}
					hintTextureRegion=atlas.findRegion(TextureName.FOREST_HINT);
					handTextureRegion=atlas.findRegion(TextureName.FOREST_HAND);
					handReflectTextureRegion=atlas.findRegion(TextureName.FOREST_HAND_REFLECT);
					circleTextureRegion=atlas.findRegion(TextureName.FOREST_CIRCLE);
					swapBubbleTextureRegion=atlas.findRegion(TextureName.SWAP_BUBBLE);
					reflectHintTextureRegion=atlas.findRegion(TextureName.REFLECT_HINT);
					shopHintTextureRegion=atlas.findRegion(TextureName.SHOP_HINT);
					pointTextureRegion=new TextureRegion[8];	
					for(int index=0;index<8;index++)
						pointTextureRegion[index]=atlas.findRegion(TextureName.pointTexturePath[index]);
					for(int index=0;index<5;index++)
						normalBubbleExplosionTextureRegion[index]=atlas.findRegion(TextureName.bubbleExplosionTexturePath[index]);
					for(int index=0;index<2;index++)
						securityLineTextureRegion[index]=atlas.findRegion(TextureName.securityLineTexturePath[index]);
					for(int index=0;index<4;index++)
						waterBubbleExplosionTextureRegion[index]=atlas.findRegion(TextureName.waterBubbleExplosionTexturePath[index]);
					for(int index=0;index<4;index++)
						iceBubbleExplosionTextureRegion[index]=atlas.findRegion(TextureName.iceBubbleExplosionTexturePath[index]);
					for(int index=0;index<4;index++)
						layerBubbleExplosionTextureRegion[index]=atlas.findRegion(TextureName.layerBubbleExplosionTexturePath[index]);
					for(int index=0;index<5;index++)
						lightingTextureRegion[index]=atlas.findRegion(TextureName.lightingTexturePath[index]);
					lightingSmallParticularTextureRegion=atlas.findRegion(TextureName.LIGHTING_SMALL_PARTICULAR);
					for(int index=0;index<4;index++)
						lightingParticularTextureRegion[index]=atlas.findRegion(TextureName.lightingParticularTexturePath[index]);
					lightingStarsParticularTextureRegion=atlas.findRegion(TextureName.LIGHTING_STAR_PARTICULAR);
					for(int index=0;index<9;index++)
						securityLineParticularTextureRegion[index]=atlas.findRegion(TextureName.securityLineParticularTexturePath[index]);
					for(int index=0;index<3;index++)
						bombTextureRegion[index]=atlas.findRegion(TextureName.bombTexturePath[index]);
					for(int index=0;index<3;index++)
						fireInParticularTextureRegion[index]=atlas.findRegion(TextureName.fireInParticularTexturePath[index]);
					for(int index=0;index<4;index++)
						fireOutParticularTextureRegion[index]=atlas.findRegion(TextureName.fireOutParticularTexturePath[index]);

					gradeBackgroundTextureRegion=atlas.findRegion("bottomRightGradeBackground");
					// Slice the star progress strip into one-pixel-high rows, bottom row first
					TextureAtlas.AtlasRegion region=atlas.findRegion(TextureName.starProcessTexturePath[0]);		
					for(int index=0;index<7;index++){
						if(region!=null){
							// Row k is cut at y 7 - k of the region, 13 wide and 1 high: k = 0
							// takes y 7 and k = 6 takes y 1, and the star bar stacks them at 711 +
							// k, so the region's lowest row is drawn lowest.
							starProcessTextureRegion[index]=new TextureRegion(region, 0,7-index+0, 13,1);
						}
					}
	
					// Slots 7 and 8 take whole regions, the middle strip and the top cap of the
					// star bar.
					if(starProcessTextureRegion!=null && starProcessTextureRegion.length>7)
						starProcessTextureRegion[7]=atlas.findRegion(TextureName.starProcessTexturePath[1]);
					if(starProcessTextureRegion!=null && starProcessTextureRegion.length>8)
						starProcessTextureRegion[8]=atlas.findRegion(TextureName.starProcessTexturePath[2]);
					for(int index=0;index<5;index++)
						dragonVictoryTextureRegion[index]=atlas.findRegion(TextureName.dragonVictoryPath[index]);
					for(int index=0;index<2;index++)
						dragonBodySweatTextureRegion[index]=atlas.findRegion(TextureName.dragonBodySweatPath[index]);
					dragonSecondHandTextureRegion=atlas.findRegion("dragonHandSecond");
					dragonSecondBodyTextureRegion=atlas.findRegion("dragonBodySecond");
					dragonTailTextureRegion=atlas.findRegion("dragonTail");
					levelUpTextureRegion=atlas.findRegion("levelup");
					wallParticularTextureRegion=atlas.findRegion("wallParticular");
					topStarsTextureRegion=atlas.findRegion("topStars");
					DragonBodyTextureRegion=atlas.findRegion("dragonBody");
					DragonHandTextureRegion=atlas.findRegion("dragonHand");
					dragonEyeTextureRegion=atlas.findRegion("dragonEye");
					changeBubbleTextureRegion=atlas.findRegion("changeBubble");
					changeBubbleGrayTextureRegion=atlas.findRegion("changeBubbleGray");
					dragonBodyLeftTextureRegion=atlas.findRegion("dragonBodyLeft");
					dragonBodyMiddleTextureRegion=atlas.findRegion("dragonBodyMiddle");
					dragonBodyRightTextureRegion=atlas.findRegion("dragonBodyRight");
					dragonShaderTextureRegion=atlas.findRegion("draganShader");
					pauseButtonTextureRegion=atlas.findRegion("pauseButton");
					gradeStarTextureRegion=atlas.findRegion("bottomRightGradeStar");
					excellentTextureRegion=atlas.findRegion("excellent");
					goodTextureRegion=atlas.findRegion("good");
					aweSomeTextureRegion=atlas.findRegion("awesome");
					greatTextureRegion=atlas.findRegion("great");
					unbelievableTextureRegion=atlas.findRegion("unbelievable");
					blackTextureRegion=atlas.findRegion(TextureName.HELP_SHADER);
					comboTextureRegion=atlas.findRegion("combo");
					multiplicationTextureRegion=atlas.findRegion("multiplication");
					addRedTextureRegion=atlas.findRegion("addRed");
					readyGoTextureRegion = atlas.findRegion(TextureName.READYGO);
					rowScoresTextureRegion=atlas.findRegion(TextureName.ROW_SCORES);
					rowScores2000TextureRegion=atlas.findRegion(TextureName.ROW_SCORES_2000);
					rowScores3000TextureRegion=atlas.findRegion(TextureName.ROW_SCORES_3000);
					shopUseUseButtonTextureRegion=atlas.findRegion(TextureName.SHOP_USE_USEBUTTON);
					shopUseUseBackgroundTextureRegion=atlas.findRegion(TextureName.SHOP_USE_BACKGROUND);
					fireBubbleBackgroundTextureRegion=atlas.findRegion(TextureName.FIRE_BUBBLE_BACKGROUND);
					fireBubbleTextureRegion=atlas.findRegion(TextureName.FIRE_BUBBLE_BOTTOM);
					fireBubbleTouchDownTextureRegion=atlas.findRegion(TextureName.FIRE_BUBBLE_TOUCHDOWN);
					fireBubbleAddTextureRegion=atlas.findRegion(TextureName.FIRE_BUBBLE_ADD);
					scoresTextureRegion=atlas.findRegion("gameScreenScore");
					bubbleScoresTextureRegion=atlas.findRegion("gameScreenBubbleFont");
					combosScoresTextureRegion=atlas.findRegion("comboMutilplicationNumber");
					passScoresTextureRegion=atlas.findRegion("victoryScoresFont");
					
				}
				// Common pack 2 holds the bomb and fire explosion frames.
				if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.COMMON_PACK_2, TextureAtlas.class)){
					TextureAtlas atlas=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.COMMON_PACK_2,TextureAtlas.class);
					for(int index=0;index<7;index++){
						bombParticularTextureRegion[index]=atlas.findRegion(TextureName.bombParticularTexturePath[index]);
					}
					for(int index=0;index<8;index++){
						fireExplosionParticularTextureRegion[index]=atlas.findRegion(TextureName.fireExplosionParticularPath[index]);
					}
				}
				// Font glyphs are cut only after the common packs were read, since their slices
				// come from those regions.
				CreateIntegerToLetterMap();
			}catch (Exception e) {
			}
			
			
		}
	}

    /**
     * Cuts each digit glyph from a font strip and records where it sits, then hands the digit
     * order and glyphs to the matching NumberClass; a font whose strip is still null is left as it
     * was.
     */
    public void CreateIntegerToLetterMap() {
        if (scoresTextureRegion != null) {
            // Score font: slices start 16 pixels into the strip and each x adds the widths before
            // it, e.g. letter[3] is cut at 16 + 64 = 80 and placed at 22 + 21 + 21 = 64.
            letter[0].setParameters(0, 0, 22, 26, new TextureRegion(scoresTextureRegion, 16, 0, 22, 26));
            letter[1].setParameters(22, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 22, 0, 21, 26));
            letter[2].setParameters(22 + 21, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 43, 0, 21, 26));
            letter[3].setParameters(22 + 21 + 21, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 64, 0, 21, 26));
            letter[4].setParameters(22 + 21 + 21 + 21, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 85, 0, 21, 26));
            letter[5].setParameters(22 + 21 + 21 + 21 + 21, 0, 20, 26, new TextureRegion(scoresTextureRegion, 16 + 106, 0, 20, 26));
            letter[6].setParameters(22 + 21 + 21 + 21 + 21 + 20, 0, 23, 26, new TextureRegion(scoresTextureRegion, 16 + 126, 0, 23, 26));
            letter[7].setParameters(22 + 21 + 21 + 21 + 21 + 20 + 23, 0, 21, 26, new TextureRegion(scoresTextureRegion, 16 + 149, 0, 21, 26));
            letter[8].setParameters(22 + 21 + 21 + 21 + 21 + 20 + 23 + 21, 0, 13, 26, new TextureRegion(scoresTextureRegion, 16 + 170, 0, 13, 26));
            letter[9].setParameters(22 + 21 + 21 + 21 + 21 + 20 + 23 + 21 + 13, 0, 21, 25, new TextureRegion(scoresTextureRegion, 16 + 183, 0, 21, 25));

            if (numbeClass != null) {
                numbeClass.SetIntegerToLetterMap(number, letter);
            }
        }
        if (bubbleScoresTextureRegion != null) {
            // Bubble-score font: several glyphs get a placement width one larger than the cut,
            // e.g. bubbleLetter[1] is cut 16 wide but placed 17 wide from x 15.
            bubbleLetter[0].setParameters(2, 0, 13, 20, new TextureRegion(bubbleScoresTextureRegion, 2, 0, 13, 20));

            bubbleLetter[1].setParameters(2 + 13, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 2 + 13, 0, 16, 20));
            bubbleLetter[2].setParameters(32, 0, 16, 20, new TextureRegion(bubbleScoresTextureRegion, 34 - 2, 0, 15, 20));
            bubbleLetter[3].setParameters(2 + 13 + 17 + 16, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 48, 0, 16, 20));
            bubbleLetter[4].setParameters(65, 0, 16, 20, new TextureRegion(bubbleScoresTextureRegion, 65, 0, 15, 20));
            bubbleLetter[5].setParameters(81, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 81, 0, 16, 20));
            bubbleLetter[6].setParameters(98, 0, 16, 20, new TextureRegion(bubbleScoresTextureRegion, 98, 0, 15, 20));

            bubbleLetter[7].setParameters(114, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 114, 0, 15, 20));

            bubbleLetter[8].setParameters(131, 0, 17, 20, new TextureRegion(bubbleScoresTextureRegion, 131, 0, 16, 20));
            bubbleLetter[9].setParameters(148, 0, 13, 20, new TextureRegion(bubbleScoresTextureRegion, 148, 0, 15, 20));

            if (bubbleNumberClass != null) {
                bubbleNumberClass.SetIntegerToLetterMap(bubbleNumber, bubbleLetter);
            }
        }
        if (combosScoresTextureRegion != null) {
            // Combo font: placements accumulate widths, so multiplicationLetter[8] sits at
            // 32+22+32+31+32+31+32+30 = 242, matching its cut at 212 + 30.
            multiplicationLetter[0].setParameters(0, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 0, 0, 32, 37));
            multiplicationLetter[1].setParameters(32, 0, 22, 37, new TextureRegion(combosScoresTextureRegion, 32, 0, 22, 37));
            multiplicationLetter[2].setParameters(32 + 22, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22, 0, 32, 37));
            multiplicationLetter[3].setParameters(32 + 22 + 32, 0, 31, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 32, 0, 31, 37));
            multiplicationLetter[4].setParameters(32 + 22 + 32 + 31, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32, 0, 32, 37));
            multiplicationLetter[5].setParameters(32 + 22 + 32 + 31 + 32, 0, 31, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32 + 32, 0, 31, 37));
            multiplicationLetter[6].setParameters(32 + 22 + 32 + 31 + 32 + 31, 0, 32, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32 + 31 + 32, 0, 32, 37));
            multiplicationLetter[7].setParameters(32 + 22 + 32 + 31 + 32 + 31 + 32, 0, 30, 37, new TextureRegion(combosScoresTextureRegion, 32 + 22 + 31 + 32 + 31 + 32 + 32, 0, 30, 37));
            multiplicationLetter[8].setParameters(32 + 22 + 32 + 31 + 32 + 31 + 32 + 30, 0, 31, 37, new TextureRegion(combosScoresTextureRegion, 212 + 30, 0, 31, 37));
            multiplicationLetter[9].setParameters(273, 0, 33, 37, new TextureRegion(combosScoresTextureRegion, 273, 0, 33, 37));
            if (multiplicationNumberClass != null) {
                multiplicationNumberClass.SetIntegerToLetterMap(multiplicationNumber, multiplicationLetter);
            }
        }
        if (passScoresTextureRegion != null) {
            // Large pass-number font, 56 high; passLetter[1] starts at 51, one pixel after the
            // 50-wide first glyph.
            passLetter[0].setParameters(0, 0, 50, 56, new TextureRegion(passScoresTextureRegion, 0, 0, 50, 56));
            passLetter[1].setParameters(51, 0, 30, 56, new TextureRegion(passScoresTextureRegion, 51, 0, 30, 56));
            passLetter[2].setParameters(51 + 30, 0, 46, 56, new TextureRegion(passScoresTextureRegion, 81, 0, 46, 56));
            passLetter[3].setParameters(126, 0, 45, 56, new TextureRegion(passScoresTextureRegion, 126, 0, 45, 56));
            passLetter[4].setParameters(171, 0, 51, 56, new TextureRegion(passScoresTextureRegion, 126 + 45, 0, 51, 56));
            passLetter[5].setParameters(222, 0, 46, 56, new TextureRegion(passScoresTextureRegion, 222, 0, 46, 56));
            passLetter[6].setParameters(268, 0, 45, 56, new TextureRegion(passScoresTextureRegion, 222 + 46, 0, 45, 56));
            passLetter[7].setParameters(314, 0, 47, 56, new TextureRegion(passScoresTextureRegion, 314, 0, 47, 56));
            passLetter[8].setParameters(361, 0, 47, 56, new TextureRegion(passScoresTextureRegion, 314 + 47, 0, 47, 56));
            passLetter[9].setParameters(408, 0, 46, 56, new TextureRegion(passScoresTextureRegion, 361 + 47, 0, 46, 56));

            if (passIndexNumberClass != null) {
                passIndexNumberClass.SetIntegerToLetterMap(passNumber, passLetter);
            }
        }
    }

    public void SetHighScors(int highScorsValue) {
        this.highScores = highScorsValue;
    }

    public void SetPassIndex(int passIndex) {
        this.passIndex = passIndex;
    }


    /**
     * Each frame clears the screen, makes this screen the input target, caps the frame rate, runs
     * the status check, samples the frame rate and then updates and draws the phase named by
     * game_status inside one batch begin and end.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);//空客任屏幕背景
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Re-registered every frame so this screen regains touches whenever another processor was
        // set; catching the back key routes Android's back button to keyDown.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        LimitMaxFrames();
        // Statuses 6, 7 and 8 run their own checks inside the switch, so the shared check is
        // skipped for them here.
        if (game_status != 8 && game_status != 7 && game_status != 6) {
            CheckGameStatus(worldMap);
        }
        CheckFPS();

        spriteBatch.begin();
        switch (game_status) {

            case 17:
                DrawGameShopScene(delta);
                break;
            // No update call for status 4; DrawGameShowScene advances the status itself when its
            // fade table runs out.
            case 4: {
                DrawGameShowScene(delta);
            }
            break;
            case 0: {
                UpdateGameRunningLogic(delta);
                DrawGameRunningScene(delta);
            }
            break;
            case 1: {
                UpdateGamePauseLogic();
                DrawGamePauseScene(delta);
            }
            break;
            case 5: {
                UpdateGameReadyLogic();
                DrawGameReadyScene(delta);
            }
            break;
            // The failed status draws before it updates, so a button release handled this frame
            // shows from the next frame.
            case 6: {
                DrawGameFailedScene(delta);
                UpdateGameFailedLogic();
            }
            break;
            case 7: {
                DrawGameVictoryScene(delta);
                CheckGameStatus(worldMap);
            }
            break;
            case 8: {
                UpdateRunningToFailedLogic(delta);
                DrawGameRunningToFailedScene(delta);
            }
            break;
            case 12: {
                DrawGameAreYouSureScene(delta);
            }
            break;
            case 13: {
                DrawHighScoresScene(delta);
            }
            break;
            case 16: {
                UpdateGameRate();
                DrawGameRateScene(delta);
            }
            break;
            case 15: {
                DrawGameHintScene(delta);
            }
            break;
            case 18: {
                updateGameGuideLogic(delta);
                drawGameGuideScene(delta);
                break;
            }
        }
        spriteBatch.end();
    }

    public void CheckFPS() {
        if (circleQueue != null) {
            circleQueue.PushData(Gdx.graphics.getFramesPerSecond());
        }
    }

    public void SetGameStatus(int status) {
        this.game_status = status;
    }

    // Sleeps so that a frame takes at least 16 ms.
    public void LimitMaxFrames() {
        try {
            // If 10 ms passed since the last call it sleeps 6 ms; a frame that already took 16 ms
            // or more returns at once. The timestamp is taken after the sleep, so the next frame
            // measures from here.
            if ((System.currentTimeMillis() - beginTime) < 16L) {
                try {
                    Thread.sleep(16L - (System.currentTimeMillis() - beginTime));
                } catch (Exception e) {
                }
            }
            beginTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    public void UpdateGameFailedLogic() {
        if (modelStyle == 0) { // modelStyle == CLASSIC
            CheckGameStatus(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            CheckGameStatus(arcadeWorldMap);
        }
    }

    public void UpdateGameShowLogic(WorldMap worldMap) {
        UpdateGameShowAlpha();
        CheckGameStatus(worldMap);
    }

    public void UpdateGameShowAlpha() {
        currentShowAlpha += alphaStep;
    }

    public void UpdateGameReadyLogic() {
        CheckGameStatus(worldMap);
    }

    public void UpdateGameRate() {
        CheckGameStatus(worldMap);
    }

    public void updateGameGuideLogic(float delta) {
        UpdateGameRunningLogic(delta);
    }

    public void UpdateGameRunningLogic(float deltaTime) {
        // The flying bubble moves first so a landing found this frame is handled by the next call
        // in the same frame.
        UpdateIceLauncherBubber(deltaTime);
        CheckLauncherBubberIsConllision();
        UpdateLauncherLine();
        if (modelStyle == 0) { // modelStyle == CLASSIC
            UpdateFallingBubblesPosition(deltaTime, worldMap);
            UpdateWorldMapPositionY(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            UpdateFallingBubblesPosition(deltaTime, arcadeWorldMap);
            UpdateWorldMapPositionY(arcadeWorldMap);
            // Arcade maps are refilled whenever 16 or fewer rows remain.
            CheckAddBubbles(arcadeWorldMap, passIndex);
        }
        // Runs after the landing check, so a freshly built next bubble begins its hop in the same
        // frame.
        MoveNextBubble();
        CheckTransferToFireBubble();
        if (modelStyle == 0) { // modelStyle == CLASSIC
            CheckGameStatus(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            CheckGameStatus(arcadeWorldMap);
        }
    }

    public void UpdateGamePauseLogic() {
        CheckGameStatus(worldMap);
    }


    /**
     * At 16 rows or fewer, half of the arcade limit of 32, low bubbles are recycled and new rows
     * exchanged in for the given pass.
     */
    public void CheckAddBubbles(WorldMap arcadeWorldMap, int passIndex) {
        if (arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() <= 16) {
            arcadeWorldMap.RecoveryLowBubbles();
            arcadeWorldMap.ExchangeMapBubbles(passIndex);
        }
    }

    /**
     * True for a fire bubble (13) or when the current launcher colour occurs anywhere in rows 0 to
     * GetCurrentMapMaxRows - 1, ten columns each; CheckLauncherBubberIsConllision recolours the
     * bubble when this returns false.
     */
    public boolean CheckLauncherBubbleInMap() {
        if (launcherBubbleObject != null && launcherBubbleObject.color == 13) {
            return true;
        }
        if (modelStyle == 0) { // CLASSIC
            for (int i = 0; i < worldMap.GetCurrentMapMaxRows(); i++) {
                for (int j = 0; j < 10; j++) {
                    if (launcherBubbleObject != null && launcherBubbleObject.color == worldMap.GetBubbleMap()[i][j].color) {
                        return true;
                    }
                }
            }
        } else if (modelStyle == 1) { // ARCADE
            for (int i = 0; i < arcadeWorldMap.GetCurrentMapMaxRows(); i++) {
                for (int j = 0; j < 10; j++) {
                    if (launcherBubbleObject != null && launcherBubbleObject.color == arcadeWorldMap.GetBubbleMap()[i][j].color) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void UpdateRunningToFailedLogic(float deltaTime) {
        // Losing drop phase (status 8): dump the map once, move the falling bubbles, and check
        // whether every effect has finished.
        UpdateWorldMapBubblePosition(deltaTime);
        if (modelStyle == 0) { // modelStyle == CLASSIC
            UpdateFallingBubblesPosition(deltaTime, worldMap);
            CheckGameStatus(worldMap);
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            UpdateFallingBubblesPosition(deltaTime, arcadeWorldMap);
            CheckGameStatus(arcadeWorldMap);
        }

    }

    public void DrawGameRunningToFailedScene(float deltaTime) {
        DrawGameRunningScene(deltaTime);
    }

    public void UpdateWorldMapBubblePosition(float deltaTime) {
        if (worldMap != null && worldMap.GetBubbleMap() != null) {
            if (!isGameFailed) {
                remainBubbleCount = 0;
                // Walks from the last used row up to row 0, counting every non-empty cell into
                // remainBubbleCount for the completion rate shown on the failed dialog.
                for (int i = worldMap.GetCurrentMapRows() - 1; i >= 0 && i >= 0 && i < worldMap.GetCurrentMapMaxRows(); i--) {
                    for (int j = 0; j < 10; j++) {
                        if (worldMap.GetBubbleMap()[i][j].color != -1) {
                            remainBubbleCount++;
                            // Begin-time value (9 - row) × 50: row 9 gets 0 and row 0 gets 450, so
                            // rows lower on screen start first; each bubble also gets a vertical
                            // speed between 140 and 170.
                            worldMap.GetBubbleMap()[i][j].SetFallingBeginTime((9 - i) * 50);
                            worldMap.GetBubbleMap()[i][j].SetSpeedXY(0, (float) Math.random() * 30.0f + 140.0f);
                            worldMap.GetBubbleMap()[i][j].isFallingExplosion = true;
                            worldMap.GetBubbleMap()[i][j].isGameFailFalling = true;
                            worldMap.GetBubbleMap()[i][j].SetCurrentFallingBeginTime(System.currentTimeMillis());

                            if (worldMap.reallyFallingBubblesDeque != null) {
                                worldMap.reallyFallingBubblesDeque.add(worldMap.GetBubbleMap()[i][j]);
                            }

                            // The cell gets a pooled clone marked -1, so the map reads as empty
                            // while the original object keeps falling; if the pool hands back
                            // null, the cell becomes null.
                            BubbleObject tempBubbleObject = BubbleObjectDeque.AllocNormalBubble();
                            if (tempBubbleObject != null) {
                                tempBubbleObject.CloneBubble(worldMap.GetBubbleMap()[i][j]);
                                tempBubbleObject.color = -1;
                            }

                            worldMap.GetBubbleMap()[i][j] = tempBubbleObject;
                        }

                    }
                }
                isGameFailed = true;
            }
        }
    }

    public void UpdateWorldMapPositionY(WorldMap worldMap) {
        AdjustBubbleDownSpeed();
        if (modelStyle == 0) { // modelStyle == CLASSIC
            // Campaign drop step: 80 frames × 0.487125 = 38.97 units, exactly one row per sixth
            // landing.
            fallingStep = -0.487125f;
        } else if (modelStyle == 1) { // modelStyle == ARCADE
            if (isUp) {
                fallingStep = 0.487125f;
            } else {
                if (game_status == 0) {
                    // Arcade speed grows with the pass: fallingStep = downBase - downRate ×
                    // ((passIndex - 1) / 2) in integer division. At 60 FPS (downBase -0.06,
                    // downRate 0.001) pass 5 gives -0.06 - 0.001 × 2 = -0.062; both parity
                    // branches use the same formula.
                    if (passIndex >= 0 && passIndex <= 50) {
                        isFalling = true;
                        if (passIndex % 2 == 1) {
                            fallingStep = downBase - (downRate * ((passIndex - 1) / 2));
                        } else {
                            fallingStep = downBase - (downRate * ((passIndex - 1) / 2));
                        }
                    } else {
                        // Past pass 50 the factor is held at 25, e.g. -0.06 - 0.025 = -0.085 per
                        // frame at 60 FPS.
                        isFalling = true;
                        fallingStep = downBase - (downRate * 25);
                    }
                } else {
                    // Outside the running status the arcade map still drifts at plain downBase.
                    isFalling = true;
                    fallingStep = downBase;
                }
                // Bottom row is low on screen: drop much faster.
                if (worldMap != null && (worldMap.GetCurrentMapRows() - 1) >= 0 && (worldMap.GetCurrentMapRows() - 1) < worldMap.GetCurrentMapMaxRows() && worldMap.GetBubbleMap() != null && worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].centerY > 550.0f) {
                    // Applies while the bottom row's first bubble is above y 550; the step becomes
                    // ten times downBase, e.g. -0.6 per frame at 60 FPS instead of -0.06.
                    isFalling = true;
                    fallingStep = downBase * 10;
                }

            }
        }
        // Rising takes priority over falling; each branch counts frames and stops when the counter
        // equals the owed count, resetting both to 0.
        if (worldMap != null && isUp) {
            worldMap.UpdateBubbleMapPositionY(fallingStep);
            if (++currentUpFrame == currentUpFrameCount) {
                currentUpFrameCount = 0;
                currentUpFrame = 0;
                isUp = false;
            }
        } else if (worldMap != null && isFalling) {
            worldMap.UpdateBubbleMapPositionY(fallingStep);
            if (++currentFallingFrame == currentFallingFrameCount) {
                currentFallingFrameCount = 0;
                currentFallingFrame = 0;
                isFalling = false;
            }
        }
    }

    // Picks the downward speed from the mean frame rate.
    public void AdjustBubbleDownSpeed() {
        // The per-frame step scales against the frame rate so the speed per second stays close: 30
        // FPS × 0.12 = 3.6, 40 × 0.092 = 3.68, 50 × 0.075 = 3.75, 60 × 0.06 = 3.6 units per
        // second; downRate scales the same way for the arcade pass factor.
        float meanFps = circleQueue.GetMean();
        tempFps = meanFps;
        if (meanFps <= 30.0f) {
            downBase = -0.12f;
            downRate = 0.002f;
        } else if (meanFps > 30.0f && meanFps <= 40.0f) {
            downBase = -0.092f;
            downRate = 0.0015f;
        } else if (meanFps > 40.0f && meanFps <= 50.0f) {
            downBase = -0.075f;
            downRate = 0.0012f;
        } else if (meanFps > 50.0f && meanFps < 55.0f) {
            downBase = -0.066f;
            downRate = 0.0011f;
        } else {
            downBase = -0.06f;
            downRate = 0.001f;
        }
    }

	public void MoveNextBubble() {

		// First branch: before any shot, the current bubble hops to the launcher. Over 13 frames
		// it moves by its offsets and offsetY drops 0.84 each frame, so the total rise is 13 ×
		// offsetY - 0.84 × (0 + 1 + ... + 12) = 13 × offsetY - 65.52.
		if (launcherBubbleObject != null && launcherBubbleObject.hasCreate == true && !launcherBubbleObject.hasReachLauncher) {
			if ((launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() < 13) && !launcherBubbleObject.hasReachLauncher) {
				launcherBubbleObject.centerX += launcherBubbleObject.offsetX;
				launcherBubbleObject.centerY += launcherBubbleObject.offsetY;
				launcherBubbleObject.offsetY -= 0.84f;

				// The dragon switches to its passing pose as the hop starts; CheckDragonStatus
				// returns it to idle after 400 ms.
				if (launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 0) {
					dragonStatus = 1;
				}

				launcherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() + 1);
			}

			// At 13 frames the hop ends: counter back to 0, bubble marked as sitting in the
			// launcher, speed zeroed.
			if (launcherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 13) {
				launcherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(0);
				launcherBubbleObject.hasReachLauncher = true;
				launcherBubbleObject.SetSpeedXY(0, 0);
			}
		}
		else if (launcherBubbleObject != null && nextLauncherBubbleObject != null && launcherBubbleObject.hasCreate == true && launcherBubbleObject.hasLaunchered) {
			if ((nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() < 13) && !nextLauncherBubbleObject.hasReachLauncher) {
				nextLauncherBubbleObject.centerX += nextLauncherBubbleObject.offsetX;
				nextLauncherBubbleObject.centerY += nextLauncherBubbleObject.offsetY;
				nextLauncherBubbleObject.offsetY -= 0.84f;

				if (nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 0) {
					dragonStatus = 1;
				}
			}

			if (nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() == 13) {
				nextLauncherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(0);
				nextLauncherBubbleObject.hasReachLauncher = true;
				nextLauncherBubbleObject.SetSpeedXY(0, 0);
			}
			// Here the counter advances after the end test on every frame, also on frames after
			// the hop ended.
			nextLauncherBubbleObject.SetCurrentLauncherBubbleMoveFrameCount(nextLauncherBubbleObject.GetCurrentLauncherBubbleMoveFrameCount() + 1);
		}
	}

	public void CheckTransferToFireBubble() {

		// Replaces the bubble that has not been fired yet with a pooled fire bubble copied from
		// it: the next one if the current is already in flight, otherwise the current one, then
		// clears the request. With no current bubble the request stays pending.
		if (transferToFireBubble) {

			if (launcherBubbleObject != null && launcherBubbleObject.hasLaunchered) {
				FireBubbleObject fireBubbleObject = BubbleObjectDeque.AllocFireBubbleObject();
				fireBubbleObject.CloneBubble(nextLauncherBubbleObject);
				nextLauncherBubbleObject = fireBubbleObject;
				transferToFireBubble = false;
			} else if (launcherBubbleObject != null && !launcherBubbleObject.hasLaunchered) {
				FireBubbleObject fireBubbleObject = BubbleObjectDeque.AllocFireBubbleObject();
				fireBubbleObject.CloneBubble(launcherBubbleObject);
				launcherBubbleObject = fireBubbleObject;
				transferToFireBubble = false;
			}
		}
	}

	public void UpdateIceLauncherBubber(float delta) {
		// At a mean of 15 FPS or less the flying bubble moves a fixed amount per frame, otherwise
		// by elapsed time; in both cases only while running and while the map has rows, passing
		// the map's stored aim intersection along.
		tempFps = circleQueue.GetMean();
		// At a low mean frame rate the bubble is moved per frame instead of by elapsed time
		if (tempFps <= 15) {
			if (modelStyle == 0) {

				if ((launcherBubbleObject != null) && (game_status == 0)) {
					if ((worldMap != null) && (worldMap.GetBubbleMap() != null) && (worldMap.GetCurrentMapRows() > 0)) {
						launcherBubbleObject.UpdateBubblePositionByFrame(worldMap, 0, delta, worldMap.hasIntersection(), worldMap.getIntersectionX(), worldMap.getIntersectionY());
					}
				}
			} else if (modelStyle == 1) {
				if ((game_status == 0)) {
					if ((arcadeWorldMap != null) && (arcadeWorldMap.GetBubbleMap() != null) && (arcadeWorldMap.GetCurrentMapRows() > 0)) {
						if ((launcherBubbleObject != null) && (arcadeWorldMap != null)) {
							launcherBubbleObject.UpdateBubblePositionByFrame(arcadeWorldMap, 1, delta, arcadeWorldMap.hasIntersection(), arcadeWorldMap.getIntersectionX(), arcadeWorldMap.getIntersectionY());
						}
					}
				}
			}
		} else {
			if (modelStyle == 0) {
				if ((launcherBubbleObject != null) && (game_status == 0)) {
					if ((worldMap != null) && (worldMap.GetBubbleMap() != null) && (worldMap.GetCurrentMapRows() > 0)) {
						launcherBubbleObject.UpdateBubblePositionByTime(worldMap, 0, delta, worldMap.hasIntersection(), worldMap.getIntersectionX(), worldMap.getIntersectionY());
					}
				}
			} else if (modelStyle == 1) {
				if ((game_status == 0)) {
					if ((arcadeWorldMap != null) && (arcadeWorldMap.GetBubbleMap() != null) && (arcadeWorldMap.GetCurrentMapRows() > 0)) {
						if ((launcherBubbleObject != null) && (arcadeWorldMap != null)) {
							launcherBubbleObject.UpdateBubblePositionByTime(arcadeWorldMap, 1, delta, arcadeWorldMap.hasIntersection(), arcadeWorldMap.getIntersectionX(), arcadeWorldMap.getIntersectionY());
						}
					}
				}
			}
		}
	}

	public void CheckLauncherBubberIsConllision() {

		if (launcherBubbleObject != null && launcherBubbleObject.GetIsFixed()) {

			if (modelStyle == 0) {
				// Campaign drop: the test runs before the counter rises, so indices 5, 11, 17
				// trigger it, i.e. the sixth, twelfth and eighteenth landing; each adds 80 frames
				// (one 38.97 row) and counts a lowered row.
				if ((currentLauncherBubbleIndex != 0) && ((currentLauncherBubbleIndex + 1) % 6 == 0)) {
					currentFallingFrameCount += 80;
					downRowsCount += 1;
					isFalling = true;
				}
			}

			if (nextLauncherBubbleObject != null) {
				// The waiting bubble becomes the current one.
				launcherBubbleObject = nextLauncherBubbleObject;
			}

			 // If its colour has been cleared from the map meanwhile, it is recoloured from the
			 // map's remaining colours; a fire bubble passes CheckLauncherBubbleInMap and keeps
			 // colour 13.
			 if (launcherBubbleObject != null && !CheckLauncherBubbleInMap()) {
				if (modelStyle == 0) {
					launcherBubbleObject.color = GetRandomColor(worldMap);
				} else {
					launcherBubbleObject.color = GetRandomColor(arcadeWorldMap);
				}
			}

			 color = -1;
			if (modelStyle == 0) {
				color = GetRandomColor(worldMap);
			} else {
				color = GetRandomColor(arcadeWorldMap);
			}
			// A new next bubble starts at 364.5, 59.5; the landing counters rise only when it
			// could be built.
			if (bubbleColorToTextureRegionMap.containsKey(color)) {
				nextLauncherBubbleObject = new LauncherBubbleObject(bubbleColorToTextureRegionMap.get(color), color, -1, -1, 364.5f, 59.5f);
				nextLauncherBubbleObject.SetIsFixed(false);
				currentLauncherBubbleIndex++;
				currentDownBubbleIndex++;
			}
		}
	}

	public void UpdateLauncherLine() {

		if (launcherLineObject != null) {
			launcherLineObject.SetPointFlashTime();
		}
	}

	public void UpdateFallingBubblesPosition(float delta, WorldMap worldMap) {
		if(worldMap != null && worldMap.reallyFallingBubblesDeque != null) {
			for(int i = 0 ; i < worldMap.reallyFallingBubblesDeque.size() ; i ++) {
				BubbleObject curFallingBubble = worldMap.reallyFallingBubblesDeque.get(i);
                if(curFallingBubble != null) {
                    // Falling bubbles move only in statuses 0 and 8; other statuses pass 0 so
                    // paused and dialog screens freeze them in place.
                    if((game_status == 0) || (game_status == 8) ) {
                        curFallingBubble.UpdateFallingPosition(delta);
                    } else {
                        curFallingBubble.UpdateFallingPosition(0);
                    }

                    // On crossing the security line: burst effect at y 60, speed zeroed, score
                    // popup unless the bubble belongs to the loss dump, score added, bubble pooled
                    // and removed from the list.
                    if(curFallingBubble.CheckIsLowerThanSecurity()) {
                        ParticularDeque.AllocSecurityLineParticular(curFallingBubble.color, curFallingBubble.GetCenterX(), 60f);
                        curFallingBubble.speedX = 0;
                        curFallingBubble.speedY = 0;
						if(!curFallingBubble.isGameFailFalling) { // no score popup for bubbles falling after a failed game
							ParticularDeque.AllocScoresParticular(curFallingBubble.centerX , curFallingBubble.centerY, curFallingBubble.fallingScores);
						}
                        // fallingScores is added for bubbles dropped by a loss too; only the popup
                        // is skipped for them.
                        totalScores += curFallingBubble.fallingScores;
                        BubbleObjectDeque.RecoveryAllBubbleObject(curFallingBubble);
                        worldMap.reallyFallingBubblesDeque.removeElement(curFallingBubble);
                        // Steps back so the bubble that shifted into slot i after the removal is
                        // not skipped.
                        i--;
                    }
                }
			}
		}
	}

	public void DrawGameShowScene(float delta) {
		// Fade-in: usedTime / 20 indexes the alpha table, e.g. 100 ms gives entry 5 and a black
		// overlay at 0.75. Past entry 20, at 420 ms, campaign goes to ready-go (5) and arcade
		// straight to running (0), and the ready-go sound is requested.
		usedTime += delta * 1000;
		int index = (int) (usedTime / 20L);
		if (alpha != null) {
			if (index >= 0 && index < alpha.length) {
				DrawGameRunningScene(delta);
				DrawBlackTextureRegion(alpha[index]);
			} else {
				usedTime = 0L;
				if (modelStyle == 0) {
					game_status = 5;
				} else if(modelStyle == 1) {
					game_status = 0;
				}
				DrawGameRunningScene(delta);
				DrawBlackTextureRegion(0);
				PlayReadyGo();
			}
		} else {
			usedTime = 0L;
			if (modelStyle == 0) {
				game_status = 5;
			} else if(modelStyle == 1) {
				game_status = 0;
			}
			DrawGameRunningScene(delta);
			DrawBlackTextureRegion(0);
			PlayReadyGo();
		}
	}

	// Control alpha
	public void DrawBlackTextureRegion(float alpha){
		// Clamps alpha into 0..1, draws the black region over the full 480 by 800 screen and
		// restores an opaque white batch colour so later draws are not tinted.
		if(alpha <= 0) {
			alpha = 0;
		}
		if(alpha >= 1) {
			alpha = 1; 
		}
		if(blackTextureRegion != null) {
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(blackTextureRegion, 0, 0, 480f, 800f);
			spriteBatch.setColor(1, 1, 1, 1);
		}
	}

	public void DrawGameReadyScene(float delta) {
		// Ready phase draws the normal scene with the ready-go animation on top; CheckReadyStatus
		// moves on once that dialog reports completion.
		DrawGameRunningScene(delta);
		if(readyGoDialog != null) {
			readyGoDialog.DrawReadyGoTextureRegion(spriteBatch, delta);
		} 
	}

	public void drawGameGuideScene(float delta) {
		// Shop guide (status 18): scene, grey mask around the fire button, its frame, a pointing
		// hand and the shop hint; the last call, at alpha 0, shows nothing but leaves the batch
		// colour white.
		DrawGameRunningScene(delta);
		drawMask(delta, 0.45f);
		drawNinePatchActor(delta, 0.45f);
		drawHand(delta, 1);
		DrawingHand4Hint(delta);
		DrawBlackTextureRegion(0);
	}

	public void drawMask(float delta, float alpha) {
		// Mask, frame and hand actors belong to ModelSelectScreen; they are placed on maskRect
		// here and drawn at 0.45 parent alpha whatever value is passed.
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
			MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
			maskActor.setRectangle(maskRect);
			maskActor.act(delta);
			maskActor.draw(spriteBatch, 0.45f);
		}
	}

	public void drawNinePatchActor(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen != null && modelSelectScreen.getNinePatchActor() != null) {
			NinePatchNoneActor ninePatchActor = modelSelectScreen.getNinePatchActor();
			ninePatchActor.act(delta);
			ninePatchActor.setPosition(maskRect.x, maskRect.y);
			ninePatchActor.setSize(maskRect.width, maskRect.height);
			ninePatchActor.draw(spriteBatch, 0.45f);
		}
	}

	public void drawHand(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
			HandActor handActor = modelSelectScreen.getHandActor();
			// Hand at 150,140, rotated 140 degrees.
			handActor.setPosition(150f, 140f);
			handActor.setRotation(140f);
			handActor.act(delta);
			handActor.draw(spriteBatch, alpha);
		}
	}

	public void DrawGameRunningScene(float delta) {
		// Drawn back to front: background and falling bubbles, security line, aim line and stars
		// line, the map, popups, fences and dragon, effects, launcher, HUD, hints and last the
		// fire-bubble button on top.
		DrawingBackground();
		DrawingFallingBubbles(delta);
		DrawingFallingBubbleParticular(delta);
		if(modelStyle == 0) {
			DrawingSecurityLine(worldMap, delta);
		} else {
			DrawingSecurityLine(arcadeWorldMap, delta);
		}
		DrawingIceLauncherLine();
		if(modelStyle == 0) {
			DrawingTopStarsLine();
		}
		DrawingWorldMap(delta);
		DrawingBubbleScores(delta);
		DrawLeftAndRightFence();
		DrawingDragonShader();
		DrawDragonAllFace(delta);
		DrawBottomLeftAndRightLeaf();
		DrawLightingParticular(delta);
        DrawLightingBubble(delta);
        DrawExplotionBubble(delta);
        DrawBombBubble(delta);
        DrawFireBubble(delta);
        DrawLightingStarsParticular(delta);
        DrawingFireParticular(delta);
		DrawWaterParticular(delta);
		DrawingIceLauncher();
		DrawingWallConllisionParticular();
		DrawingChangeBubble();
		DrawingExplosionBubble(delta);
		DrawIceParticular(delta);
		DrawingBombParticular(delta);
		DrawingComboParticular(delta);
		DrawingGradeParticular(delta);
		DrawingLeaf();
		DrawBottomRightGradeBackground();
		DrawBottomRightGradeStarProcess();
		if(modelStyle == 0 ) {
			DrawBottomRightGradeStar();
		}
		DrawingPauseButton();
		DrawingTotalScores();
		DrawingHighScores();
		DrawingPassIndex();
		DrawingLevelUpParticular(delta);
		DrawingRowsScoresParticular(delta);
		// Scene 0 pass 2 shows the swap hint and pass 3 the bounce hint until the player touches;
		// outside running the delta passed is 0, so the fade stops.
		if((modelStyle == 0) && (sceneIndex == 0) && (passIndex == 2) && !isSwapBubbleHandTouchDown) {
			if(game_status == 0) {
				DrawingHandHint(delta);
			} else {
				DrawingHandHint(0);
			}
		} else if((modelStyle == 0) && (sceneIndex == 0) && (passIndex == 3) && !isSwapBubbleHandTouchDown) {
			if(game_status == 0) {
				DrawingHand3Hint(delta);
			} else {
				DrawingHand3Hint(0);
			}
		}

		DrawingShopButton();
	}

	public void DrawingShopButton() {
		// Background plate at 24,17 of size 69 by 70 sits behind the 58 by 61 button at 30,20; the
		// pressed picture replaces the normal one while isShopButtonTouchDown is set.
		if(fireBubbleBackgroundTextureRegion != null) {
			spriteBatch.draw(fireBubbleBackgroundTextureRegion, 24, 17, 69, 70);
		}

		if(fireBubbleRectangle != null) {
			if(isShopButtonTouchDown) {
				if(fireBubbleTouchDownTextureRegion != null) {
					spriteBatch.draw(fireBubbleTouchDownTextureRegion, fireBubbleRectangle.x, fireBubbleRectangle.y, fireBubbleRectangle.width, fireBubbleRectangle.height);
				}
			} else {
				if(fireBubbleTextureRegion != null) {
					spriteBatch.draw(fireBubbleTextureRegion, fireBubbleRectangle.x, fireBubbleRectangle.y, fireBubbleRectangle.width, fireBubbleRectangle.height);
				}
			}
		}
	}

	public void DrawGameFailedScene(float delta) {

		// Loss screen: static scene parts, the arcade map still visible, then the failed dialog; a
		// missing dialog is rebuilt here with only its menu and retry rectangles.
		DrawingBackground();

		if (modelStyle == 1) {
			DrawingWorldMap(delta);
			DrawingSecurityLine(arcadeWorldMap, delta);
		}

		if(modelStyle == 0) {
			DrawingTopStarsLine();
		}

		if(modelStyle == 0) {
			DrawingSecurityLine(worldMap, delta);
		} else {
			DrawingSecurityLine(arcadeWorldMap, delta);
		}

		DrawLeftAndRightFence();

		DrawDragonAllFace(delta);

		DrawBottomLeftAndRightLeaf();
		DrawingIceLauncher();
		DrawingLeaf();
		DrawingChangeBubble();
		DrawingPauseButton();
		DrawBottomRightGradeBackground();
		DrawBottomRightGradeStarProcess();
		if(modelStyle == 0 ) {
			DrawBottomRightGradeStar();
		}
		DrawingTotalScores();
		DrawingHighScores();
		DrawingPassIndex();

		DrawingShopButton();

		if(failedDialog != null) {
			failedDialog.DrawFailedDialog(spriteBatch, delta, modelStyle);
		} else {
			failedDialog = new FailedDialog(GameScreenConfiguration.FAILED_DIALOG_CENTER_X, GameScreenConfiguration.FAILED_DIALOG_CENTER_Y, GameScreenConfiguration.FAILED_DIALOG_WIDTH, GameScreenConfiguration.FAILED_DIALOG_HEIGHT);
			failedDialog.SetMenuButtonRectangle(failedMenuButtonRectangle);
			failedDialog.SetTryAgainButtonRectangle(failedTryAgainButtonRectangle);
			failedDialog.DrawFailedDialog(spriteBatch, delta, modelStyle);
		}
	}

	public void DrawDragonAllFace(float delta) {
		// Draws the pose for dragonStatus, then lets CheckDragonStatus time it out or change it;
		// pose 2 is drawn only in campaign mode.
		switch (dragonStatus) {
        case 0:
            DrawingDragonNormal(delta);
            break;
        case 1:
            DrawingDragonPassBubble(delta);
            break;
        case 2:
        	if(modelStyle == 0) {
				DrawingDragonVictory(delta);
			}
            break;
        case 3:
            DrawingDragonLook(delta);
            break;
        case 4:
        	DrawingDragonSweat(delta);
            break;
        default:
            break;
		}
		CheckDragonStatus(delta);
	}

	public void DrawingDragonShader(){
		if(dragonObject != null){
			dragonObject.DrawDragonShader(spriteBatch);
		}
	}
	
	public void CheckDragonStatus(float deltaTime) {
		if(dragonStatus == 1){
			if(dragonObject != null){
				// The passing pose lasts 400 ms of frame deltas, about 25 frames at 60 FPS, then
				// returns to idle.
				dragonObject.SetPassBubbleUsedTime(dragonObject.GetPassBubbleUsedTime() + (long)(deltaTime*1000.0f));
				if(dragonObject.GetPassBubbleUsedTime() >= 400L){
					dragonObject.SetPassBubbleUsedTime(0);
					dragonStatus = 0;
				}
			}
		}else if(dragonStatus == 0){
			if(dragonObject != null){
				if(game_status == 0){
					// Idle pose: the eye animates only while running; afterwards
					// CheckDragonVictory looks for a cleared map.
					dragonObject.DrawDragonEye(spriteBatch, deltaTime);
				}else{
					dragonObject.DrawDragonEye(spriteBatch, 0.0f);
				}
			}
			
			CheckDragonVictory();
		}else if(dragonStatus == 4){
			if(modelStyle == 0){
				// Sweating ends once the bottom row's first bubble, offset by 22.5, is above y
				// 237.94; DrawingSecurityLine sets it again while that value is at or below
				// 255.94.
				if(worldMap != null && worldMap.GetCurrentMapRows() >= 1 
						&& worldMap.GetCurrentMapRows() - 1 < worldMap.GetCurrentMapMaxRows() 
						&& worldMap.GetBubbleMap() != null 
						&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0] != null 
						&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].centerY - 22.5f > 237.94f){
					dragonStatus = 0;
				}
			}else if(modelStyle == 1){
				if(arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() >= 1 
						&& arcadeWorldMap.GetCurrentMapRows() - 1 < arcadeWorldMap.GetCurrentMapMaxRows() 
						&& arcadeWorldMap.GetBubbleMap() != null 
						&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0] != null 
						&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0].centerY - 22.5f >  237.94f){
					dragonStatus = 0;
				}
			}
			
			CheckDragonVictory();
		}

	}

	/**
	 * 判断关卡是否成功
	 */
	public void CheckDragonVictory(){
		// Campaign map with no rows: victory pose, laugh and one bonus per row never lowered. E.g.
		// 13 landings give downRowsCount 2 and 12 bonuses, from i = 0 (row 14, y 190.5, last
		// argument (14 - 2 - 0 - 1) × 135 = 1485) to i = 11 (row 3, argument 0). Status 2 stops
		// this repeating, as only statuses 0 and 4 reach here.
		if(modelStyle == 0){
			if(worldMap != null && worldMap.GetCurrentMapRows() <= 0){
				dragonStatus = 2;
			
				PlayDragonLaugh();				
				downRowsCount = currentDownBubbleIndex/6;
				for(int i = 0; i < 14 - downRowsCount; i++){
					ParticularDeque.AllocRowScoresParticular(240.0f, i * 38.97f + 190.5f, 14 - i,(14-downRowsCount-i -1) * 135);
				}			
			}
		}
	}

	/**
	 * 恐龙正常状态
	 */
	public void DrawingDragonNormal(float deltaTime) {
		DrawDragonSecondHand(346.5f, 44, 0);
		DrawingDragonTailSwing(deltaTime);
		DrawingDragonBody();
		// Launcher bubbles are drawn after the body and before the hand so the hand overlaps them;
		// in the loss states 8 and 6 the campaign bubbles are hidden.
		if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
			if(game_status != 8 && game_status != 6){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}else if(modelStyle == 1 && arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0){
			DrawingIceLauncherBubber(deltaTime);
			DrawNextWantToLauncherBubble(deltaTime);
		}
		DrawingDragonHand(0f);
	}

	/**
	 * 恐龙瞄准状态
	 */
	public void DrawingDragonLook(float deltaTime) {
		DrawDragonSecondHand(346.5f, 44, 0);
		DrawingDragonTailSwing(deltaTime);
		if(launcherObject != null){
			angle = launcherObject.GetAngle();
			// Body faces by launcher angle: 15 to 70 draws the right pose, above 70 to 120 the
			// middle, above 120 to 165 the left; other angles draw no body.
			if(angle >= 15 && angle <= 70){
				DrawingDragonLookBody(2);
			}else if(angle > 70 && angle <=120){
				DrawingDragonLookBody(1);
			}else if(angle > 120 && angle <=165){
				DrawingDragonLookBody(0);
			}
		}
		// Launcher bubbles are hidden during a loss and on the high-score screen.
		if(game_status != 8 && game_status != 6 && game_status != 13){
			if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}else if(modelStyle == 1){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}
		DrawingDragonHand(0f);
	}

	/**
	 * 冒汗状态
	 */
	public void DrawingDragonSweat(float deltaTime) {
		DrawDragonSecondHand(350.5f, 44, 0);
		DrawingDragonTailSwing(deltaTime);
		DrawingDragonBodySweat(deltaTime);
		if(game_status != 8 && game_status != 6 && game_status != 13){
			if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}else if(modelStyle == 1 && arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}
		DrawingDragonHand(0f);
	}
	
	/**
	 * 绘制恐龙冒汗的身体
	 */
	public void DrawingDragonBodySweat(float deltaTime) {
		if(dragonObject != null){
			// Sweat animation advances in statuses 0 and 8 only.
			if(game_status == 0 || game_status == 8){
				dragonObject.DrawBodySweat(spriteBatch, deltaTime);
			}else{
				dragonObject.DrawBodySweat(spriteBatch, 0.0f);
			}
		}
	}

	/**
	 * 摆动尾巴
	 * @param deltaTime
	 */
	public void DrawingDragonTailSwing(float deltaTime){
		if(dragonObject != null){
			// Tail angle from time: index = usedTime / 70 ms. Indices 0 to 4 give 0 to 4, 5 to 14
			// give 10 - index (5 down to -4), 15 to 19 give index - 20 (-5 up to -1), so one swing
			// takes 20 × 70 = 1400 ms; e.g. 490 ms gives index 7, angle 3.
			index = (int)(dragonObject.GetDragonTailUsedTime()/70);
			if(index >= 0 && index < 5){
				DrawDragonTail(index);
			}else if(index >= 5 && index < 15){
				DrawDragonTail(10 - index);
			}else if(index >= 15 && index < 20){
				DrawDragonTail(index - 20);
			}else {
				DrawDragonTail(0);
			}
			// Time advances only while running, so the tail holds still behind dialogs.
			if(game_status == 0){
				dragonObject.SetDragonTailUsedTime(dragonObject.GetDragonTailUsedTime() + (long)(deltaTime*1000.0f));
			}
			if(index >= 20){  //摆完一个周期后重新计时
				dragonObject.SetDragonTailUsedTime(0);
			}
		}
	}

	/**
	 * 恐龙传递气泡状态
	 */
	public void DrawingDragonPassBubble(float deltaTime) {
		// Passing pose uses fixed angles: second hand rotated -30 and moved to x 354.5, tail -15,
		// hand -20.
		DrawDragonSecondHand(354.5f, 44, -30);
		DrawDragonTail(-15f);
		DrawingDragonBodySecond();
		
		if(game_status != 8 && game_status != 6 && game_status != 13){
			if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}else if(modelStyle == 1 && arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}
		DrawingDragonHand(-20f);
	}

	/**
	 * 绘制恐龙尾巴
	 * @param angle
	 */
	public void DrawDragonTail(float angle){
		if(dragonObject != null){
			dragonObject.DrawDragonTail(spriteBatch, angle);
		}
	}

	public void DrawGamePauseScene(float deltaTime) {
		// 绘制所有场景图片
		DrawGameRunningScene(deltaTime);

		// 绘制暂停场景弹出框
		DrawGamePauseTextures(deltaTime);

	}

	public void DrawGameAreYouSureScene(float deltaTime) {
		DrawGameRunningScene(deltaTime);
		DrawGameAreYouSureTextures(deltaTime);
	}


	public void DrawGameShopScene(float deltaTime){
		// Shop over the running scene; the hand pointer shows only when the dialog has no cancel
		// button, which is the guide's case.
		DrawGameRunningScene(deltaTime);
		if(shopDialog != null){
			shopDialog.DrawShopDialog(spriteBatch,deltaTime, passIndexNumberClass);
		}
		if(!shopDialog.getShowCancel()){
			drawHand1(deltaTime,1f);
		}
	}
	public void drawHand1(float deltaTime, float alpha){
		// The alpha argument is replaced by the shop dialog's own alpha, clamped to 0..1, so the
		// hand fades with the dialog; the hand sits at 178,140 unrotated.
		if(shopDialog!=null){
			alpha = shopDialog.getAlpha();
		}else{
			alpha = 1;
		}
		if(alpha<=0){
			alpha = 0;
		}
		if(alpha>=1){
			alpha =1f;
		}
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen == null){
			return;
		}
		if(modelSelectScreen.getHandActor() != null){
			HandActor handActor = modelSelectScreen.getHandActor();
			handActor.setPosition(178,140);
			handActor.setRotation(0);
			handActor.act(deltaTime);
			handActor.draw(spriteBatch,alpha);
		}
	}

	public void DrawHighScoresScene(float deltaTime) {
		DrawGameRunningScene(deltaTime);

		if(highScoresDialog != null){
			highScoresDialog.DrawHighScoresDialog(spriteBatch, deltaTime);
		}
	}
	/**
	 * 绘制游戏胜利场景
	 */
	public void DrawGameVictoryScene(float deltaTime) {
		// 绘制背景
		DrawingBackground();

		// 绘制底部安全线
		if(modelStyle == 0){
			DrawingSecurityLine(worldMap, deltaTime);
		}else{
			DrawingSecurityLine(arcadeWorldMap, deltaTime);
		}
		
		//绘制顶部星星线
		if(modelStyle == 0){
			DrawingTopStarsLine();
		}

		DrawLeftAndRightFence();

		DrawingDragonShader();

		// The victory pose is drawn directly here, whatever dragonStatus holds, and the grade
		// stars show in both modes.
		DrawingDragonVictory(deltaTime);
		// 绘制左右两边的树叶
		DrawBottomLeftAndRightLeaf();
		// 绘制发射器
		DrawingIceLauncher();
		// 绘制落叶
		DrawingLeaf();
		// 绘制change bubble
		DrawingChangeBubble();

		// 暂停按钮
		DrawingPauseButton();
		// 绘制右下角评价背景
		DrawBottomRightGradeBackground();
		DrawBottomRightGradeStarProcess();
		// 绘制右下角评价星星
		DrawBottomRightGradeStar();
		
		// 绘制分数
		DrawingTotalScores();
		DrawingHighScores();
		DrawingPassIndex();
		DrawingShopButton();
		
		// 游戏胜利对话框
		if (victoryDialog != null) {
			victoryDialog.DrawingShowVictoryDialog(spriteBatch, deltaTime);
		}

		// Star effects come last so they sit above the victory dialog; each is removed once it
		// reports completion.
		DrawStarsParticular();
	}

	/**
	 * 绘制游戏评价场景
	 */
	public void DrawGameRateScene(float deltaTime) {
		// 绘制所有场景图片
		DrawGameVictoryScene(deltaTime);
		// 评价对话框
		if (rateDialog != null) {
			rateDialog.DrawRateTextureRegion(spriteBatch, deltaTime);
		}
	}

	/**
	 * 绘制暂停对话框
	 */
	public void DrawGamePauseTextures(float deltaTime) {
		// 暂停对话框
		if (pauseDialog != null) {
			pauseDialog.DrawPauseDialog(spriteBatch, deltaTime);
		}
	}

	/**
	 * 绘制是否真的退出提示框
	 */
	public void DrawGameAreYouSureTextures(float deltaTime) {
		// 绘制真的退出提示框
		if (areYouSureDialog != null) {
			areYouSureDialog.DrawAreYouSureDialog(spriteBatch, deltaTime);
		}
	}

	/**
	 * 绘制背景
	 */
	public void DrawingBackground() {
		if (bubbleBackground != null) {
			bubbleBackground.DrawGameBackground(spriteBatch);
		}
	}


	public void DrawLeftAndRightFence() {
		if (leftFence != null) {
			leftFence.DrawFence(spriteBatch, 6);
		}
		if (rightFence != null) {
			rightFence.DrawFence(spriteBatch, 6);
		}
	}

	/**
	 * 绘制底部左右树叶
	 */
	public void DrawBottomLeftAndRightLeaf() {
		if (bottomLeftLeaf != null) {
			bottomLeftLeaf.DrawLeaf(spriteBatch);
		}
		if (bottomRightLeaf != null) {
			bottomRightLeaf.DrawLeaf(spriteBatch);
		}
	}

	/**
	 * 绘制发射器
	 */
	public void DrawingIceLauncher() {
		if (launcherObject != null) {
			launcherObject.Draw(spriteBatch);
		}
	}
	

	/**
	 * 绘制发射器的Line
	 */
	public void DrawingIceLauncherLine() {
		// Aim line is drawn only while aiming above the swap strip with a bubble not yet fired, in
		// status 0. It starts at 240, 65.5 and ends at the point read from the line object; the
		// dot picture follows the launcher bubble's colour.
		if (!isMovedInSwapRectangle && touchdownPoint != null
				&& isScreenTouchDown) {
			if (launcherBubbleObject != null && launcherLineObject != null
					&& launcherBubbleObject.hasLaunchered == false && game_status == 0) {
				// 绘制发射器的Line

				color = launcherBubbleObject.GetBubbleColor();

				srcX = 240f;
				srcY = 65.5f;
				destX = launcherLineObject.GetDestX();
				destY = launcherLineObject.GetDestY();

				if (launcherPointColorToTextureRegionMap != null) {
					if (launcherPointColorToTextureRegionMap
							.containsKey(color)) {
						launcherLineObject.Draw(spriteBatch,
								launcherPointColorToTextureRegionMap
										.get(color), srcX, srcY, destX, destY);
					}
				}

			}
		}
	}

	/**
	 * 绘制水气泡爆炸
	 */
	public void DrawWaterParticular(float deltaTime) {
		// 绘制水气泡特效
		if (ParticularDeque.useWaterParticularList != null) {
			// Water particles animate in statuses 0 and 8, freeze elsewhere and are not drawn on
			// the high-score screen (13); finished ones go back to the pool.
			for (int i = 0; i < ParticularDeque.useWaterParticularList.size(); i++) {
				WaterParticular waterParticular = ParticularDeque.useWaterParticularList
						.get(i);
				if (waterParticular != null) {
					if (game_status == 0 || game_status == 8) {
						waterParticular.DrawWaterParticular(spriteBatch,
								deltaTime,
								bubbleColorToTextureRegionMap.get(8),
								waterBubbleExplosionTextureRegion);
					} else if (game_status != 13) {
						waterParticular.DrawWaterParticular(spriteBatch, 0.0f,
								bubbleColorToTextureRegionMap.get(8),
								waterBubbleExplosionTextureRegion);
					}

					if (waterParticular.GetHasComplete()) {
						ParticularDeque
								.RecoveryWaterParticular(waterParticular);
					}
				}
			}
		}
	}

	/**
	 * 绘制冰气泡爆炸和层气泡爆炸
	 */
	public void DrawIceParticular(float deltaTime) {
		// 绘制冰气泡特效
		if (ParticularDeque.usedIceBubbleList != null) {
			for (int i = 0; i < ParticularDeque.usedIceBubbleList.size(); i++) {
				IceParticular iceParticular = ParticularDeque.usedIceBubbleList
						.get(i);
				if (iceParticular != null) {
					if (game_status == 0 || game_status == 8) {
						// Ice-type particles use the ice frames, every other type the layer
						// frames; the status rules match the water particles.
						if (iceParticular.getIceType() == IceParticular.IceType.Ice) {
							iceParticular.DrawIceParticular(spriteBatch,
									deltaTime, game_status,
									iceBubbleExplosionTextureRegion);
						} else {
							iceParticular.DrawIceParticular(spriteBatch,
									deltaTime, game_status,
									layerBubbleExplosionTextureRegion);
						}
					} else if (game_status != 13) {
						if (iceParticular.getIceType() == IceParticular.IceType.Ice) {
							iceParticular
							.DrawIceParticular(spriteBatch, 0.0f,
									game_status,
									iceBubbleExplosionTextureRegion);
						} else {
							iceParticular
									.DrawIceParticular(spriteBatch, 0.0f,
											game_status,
											layerBubbleExplosionTextureRegion);
						}
					}

					if (iceParticular.GetHasComplete()) {
						// The completion flag is cleared before pooling so the object starts fresh
						// when handed out again.
						iceParticular.SetHasComplete(false);
						ParticularDeque.RecoveryIceParticular(iceParticular);
					}
				}
			}
		}
	}

	/**
	 * 绘制LevelUp特效
	 */
	public void DrawingLevelUpParticular(float deltaTime) {
		// Arcade only: the level-up stars allocated when the arcade pass rises.
		if (modelStyle == 1) {
			if (ParticularDeque.useLevelUpParticularList != null) {
				for (int i = 0; i < ParticularDeque.useLevelUpParticularList
						.size(); i++) {
					LevelUpStarParticular waterParticular = ParticularDeque.useLevelUpParticularList
							.get(i);
					if (waterParticular != null) {
						if (game_status == 0 || game_status == 8) {
							waterParticular.DrawLevelUpStarParticular(
									spriteBatch, deltaTime, levelUpTextureRegion);
						} else {
							waterParticular.DrawLevelUpStarParticular(
									spriteBatch, 0.0f, levelUpTextureRegion);
						}

						if (waterParticular.GetHasComplete()) {
							waterParticular.SetHasComplete(false);
							ParticularDeque
									.RecoveryLevelUpParticularList(waterParticular);
						}
					}
				}
			}
		}
	}

	/**
	 * 绘制行分数Particular
	 */
	public void DrawingRowsScoresParticular(float deltaTime) {
		// Campaign only: the row bonuses from CheckDragonVictory. Rows 1 to 4 show and add 3000,
		// rows 5 to 9 2000, all others 1000.
		if (modelStyle == 0) {
			if (ParticularDeque.useRowScoresParticularList != null) {
				for (int i = 0; i < ParticularDeque.useRowScoresParticularList
						.size(); i++) {
					RowScoresParticular waterParticular = ParticularDeque.useRowScoresParticularList
							.get(i);
					int rowNumber = waterParticular.getRowNumber();
					if (waterParticular != null) {
						TextureRegion temp = rowScoresTextureRegion;
						if (rowNumber >= 1 && rowNumber <= 4) {
							temp = rowScores3000TextureRegion;
						} else if (rowNumber >= 5 && rowNumber <= 9) {
							temp = rowScores2000TextureRegion;
						}
						if (game_status == 0) {
							waterParticular.DrawRowScoresParticular(
									spriteBatch, deltaTime,
									temp);
						} else {
							waterParticular.DrawRowScoresParticular(
									spriteBatch, 0.0f,
									temp);
						}
						
						// The score is added when the animation completes; the victory check waits
						// for this list to empty, so the dialog receives the total with the
						// bonuses.
						if (waterParticular.GetHasComplete()) {
							if (rowNumber >= 1 && rowNumber <= 4) {
								totalScores += 3000;
							} else if (rowNumber >= 5 && rowNumber <= 9) {
								totalScores += 2000;
							} else {
								totalScores += 1000;
							}
							waterParticular.SetHasComplete(false);
							ParticularDeque
									.RecoveryRowScoresParticularList(waterParticular);
						}
					}
				}
			}
		}
	}

	public void DrawGameHintScene(float delta) {
		DrawGameRunningScene(delta);
		DrawingToturials(delta);
	}

	public void DrawingToturials(float delta) {
		// First-pass tutorial (scene 0 pass 1). hintAlpha = ms / 800: from 0 to 1 the circle and
		// hand fade in, from 1 to 2 they fade out as 2 - hintAlpha, e.g. 1200 ms gives 1.5 and
		// alpha 0.5; beyond 2 the timer restarts. After the first fade-out starts the hint text
		// stays opaque.
		if (passIndex == 1 && sceneIndex == 0) {
			hintOneUsedTime = (long) (hintOneUsedTime + delta * 1000);
			hintAlpha = hintOneUsedTime / 800.0f;
			if (hintAlpha >= 0 && hintAlpha < 1) {
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);
			} else if (hintAlpha >= 1.0f && hintAlpha <= 2.0f) {
				isHintContentShow = true;
				if (2.0f - hintAlpha <= 0) {
					hintAlpha = 2.0f;
				}
				if (2.0f - hintAlpha >= 1) {
					hintAlpha = 1;
				}
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, 2.0f - hintAlpha);
			} else {
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0);
				hintOneUsedTime = 0;
			}
			DrawingCircle();
			DrawingHand();

			if (isHintContentShow) {
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			DrawingHint();
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

	}

	public void DrawingHandHint(float delta) {
		// Swap hint loop: index = ms / 80. Indices 0 to 9 fade in as index / 10, 10 to 19 fade out
		// as (20 - index) / 10, e.g. 1040 ms gives index 13 and alpha 0.7; at 20 (1600 ms) the
		// timer restarts while hintAlpha keeps its last value for that frame.
		hintTwoUsedTime = (long) (hintTwoUsedTime + delta * 1000);
		index = (int) (hintTwoUsedTime / 80);
		if (index >= 0 && index < 10) {
			hintAlpha = index / 10.0f;
		} else if (index >= 10 && index < 20) {
			isSwapBubbleHintShow = true;
			hintAlpha = (20 - index) / 10.0f;
			if (hintAlpha <= 0) {
				hintAlpha = 0;
			}
			if (hintAlpha >= 1) {
				hintAlpha = 1;
			}
		} else {
			hintTwoUsedTime = 0;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);
		DrawingSwapHand();
		if (isSwapBubbleHintShow) {
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		DrawingSwapBubbleHint();
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

	}

	public void DrawingHand3Hint(float delta) {
		// Bounce hint: the same 1600 ms loop as the swap hint, with a circle at 410,465 and the
		// reflect hand at 375,405.
		hintThreeUsedTime = (long) (hintThreeUsedTime + delta * 1000);
		index = (int) (hintThreeUsedTime / 80);
		if (index >= 0 && index < 10) {
			hintAlpha = index / 10.0f;
		} else if (index >= 10 && index < 20) {
			isReflectHintShow = true;
			hintAlpha = (20 - index) / 10.0f;
			if (hintAlpha <= 0) {
				hintAlpha = 0;
			}
			if (hintAlpha >= 1) {
				hintAlpha = 1;
			}
		} else {
			hintThreeUsedTime = 0;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);

		DrawingCircle3();
		DrawingReflectHand();

		if (isReflectHintShow) {
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		DrawingReflectBubbleHint();// 绘制弹射提示图
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void DrawingHand4Hint(float delta) {
		// Shop guide hint: the same loop, but only the hint picture is drawn, opaque once the
		// first fade-out begins.
		hintFouthUsedTime = (long) (hintFouthUsedTime + delta * 1000);
		index = (int) (hintFouthUsedTime / 80);
		if (index >= 0 && index < 10) {
			hintAlpha = index / 10.0f;
		} else if (index >= 10 && index < 20) {
			isShopHintShow = true;
			hintAlpha = (20 - index) / 10.0f;
			if (hintAlpha <= 0) {
				hintAlpha = 0;
			}
			if (hintAlpha >= 1) {
				hintAlpha = 1;
			}
		} else {
			hintFouthUsedTime = 0;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);

		if (isShopHintShow) {
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		drawShopHint();// 绘制商店提示图
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void DrawingCircle3() {
		if (circleTextureRegion != null) {

			spriteBatch.draw(circleTextureRegion, 410, 465, circleTextureRegion.getRegionWidth(),
					circleTextureRegion.getRegionHeight());
		}
	}

	public void DrawingReflectHand() {
		if (handReflectTextureRegion != null) {

			spriteBatch.draw(handReflectTextureRegion, 375, 405, handReflectTextureRegion.getRegionWidth(),
					handReflectTextureRegion.getRegionHeight());
		}
	}

	public void DrawingReflectBubbleHint() {
		if (reflectHintTextureRegion != null) {
			spriteBatch.draw(reflectHintTextureRegion, (480 - reflectHintTextureRegion.getRegionWidth()) / 2 - 15, 360,
					reflectHintTextureRegion.getRegionWidth(), reflectHintTextureRegion.getRegionHeight());
		}
	}

	public void drawShopHint() {
		if (shopHintTextureRegion != null) {
			spriteBatch.draw(shopHintTextureRegion, (480 - shopHintTextureRegion.getRegionWidth()) / 2 - 30, 180,
					shopHintTextureRegion.getRegionWidth(), shopHintTextureRegion.getRegionHeight());
		}
	}

	/**
	 * 绘制球体交换提示图
	 */
	public void DrawingSwapBubbleHint() {
		if (swapBubbleTextureRegion != null) {
			spriteBatch.draw(swapBubbleTextureRegion, (480 - swapBubbleTextureRegion.getRegionWidth()) / 2, 180,
					swapBubbleTextureRegion.getRegionWidth(), swapBubbleTextureRegion.getRegionHeight());
		}
	}

	public void DrawingHint() {
		if (hintTextureRegion != null) {
			spriteBatch.draw(hintTextureRegion, 65, 400, hintTextureRegion.getRegionWidth(),
					hintTextureRegion.getRegionHeight());
		}
	}

	public void DrawingCircle() {
		if (circleTextureRegion != null) {
			spriteBatch.draw(circleTextureRegion, 295, 345, circleTextureRegion.getRegionWidth(),
					circleTextureRegion.getRegionHeight());
		}
	}

	public void DrawingHand() {
		if (handTextureRegion != null) {
			spriteBatch.draw(handTextureRegion, 300, 285, handTextureRegion.getRegionWidth(),
					handTextureRegion.getRegionHeight());
		}
	}

	public void DrawingSwapHand() {
		if (handTextureRegion != null) {
			spriteBatch.draw(handTextureRegion, 350, 200, 0, 0, handTextureRegion.getRegionWidth(),
					handTextureRegion.getRegionHeight(), 1, 1, 180);
		}
	}

	public void DrawLightingParticular(float delta) {
		// Lighting particles animate in statuses 0 and 8, freeze elsewhere, are not drawn on the
		// high-score screen and go back to the pool on completion.
		if (ParticularDeque.useLightingParticularList != null) {
			for (int i = 0; i < ParticularDeque.useLightingParticularList.size(); i++) {
				LightingParticular lightingParticular = ParticularDeque.useLightingParticularList.get(i);
				if (lightingParticular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							lightingParticular.DrawLightingParticular(spriteBatch, 0,
									lightingParticularTextureRegion);
						}
					} else {
						lightingParticular.DrawLightingParticular(spriteBatch, delta, lightingParticularTextureRegion);
					}

					if (lightingParticular.GetHasComplete()) {
						ParticularDeque.RecoveryLightingParticular(lightingParticular);
					}
				}
			}
		}
	}

	public void DrawLightingBubble(float delta) {
		// Each lit bubble is drawn until usedDelayTime reaches lightingDelayTime, a clock that
		// runs only in 0 and 8. Then it bursts, shows a 50-point popup if it still has a colour,
		// returns to the pool and leaves the list; nothing is added to totalScores here.
		if (lightingBubbleDeque != null) {
			for (int i = 0; i < lightingBubbleDeque.size(); i++) {
				BubbleObject lightingBubble = lightingBubbleDeque.get(i);
				if (lightingBubble != null) {
					if (lightingBubble.usedDelayTime < lightingBubble.lightingDelayTime) {
						lightingBubble.Draw(spriteBatch, delta);
						if (game_status == 0 || game_status == 8) {
							lightingBubble.SetUsedDelayTime(
									lightingBubble.usedDelayTime + (long) (delta * 1000));
                        }
					} else {
						ParticularDeque.AllocExplosionParticular(lightingBubble.color, lightingBubble.centerX,
								lightingBubble.centerY);
						if (lightingBubble.color != -1) {
							ParticularDeque.AllocScoresParticular(lightingBubble.centerX, lightingBubble.centerY, 50);// 分数
						}
						BubbleObjectDeque.RecoveryAllBubbleObject(lightingBubble);
						lightingBubbleDeque.remove(lightingBubble);
					}
				}
			}
		}
	}

	public void DrawExplotionBubble(float delta) {
		// Explosion bubbles wait out usedExplosionDelayTime the same way, then add explosionScores
		// both as a popup and to totalScores.
		if (explosionBubbleDeque != null) {
			for (int i = 0; i < explosionBubbleDeque.size(); i++) {
				BubbleObject explotionBubble = explosionBubbleDeque.get(i);
				if (explotionBubble != null) {
					if (explotionBubble.usedExplosionTime < explotionBubble.usedExplosionDelayTime) {
						explotionBubble.Draw(spriteBatch, delta);
						if (game_status == 0 || game_status == 8) {
							explotionBubble
									.SetUsedExplosionTime(explotionBubble.usedExplosionTime + (long) (delta * 1000));

						}
					} else {
						ParticularDeque.AllocExplosionParticular(explotionBubble.color, explotionBubble.centerX,
								explotionBubble.centerY);
						ParticularDeque.AllocScoresParticular(explotionBubble.centerX, explotionBubble.centerY,
								explotionBubble.explosionScores);

						totalScores = totalScores + explotionBubble.explosionScores;

						BubbleObjectDeque.RecoveryAllBubbleObject(explotionBubble);
						explosionBubbleDeque.remove(explotionBubble);
					}
				}
			}
		}
	}

	public void DrawBombBubble(float delta) {
		// Bomb bubbles show a 50-point popup when their delay ends but add nothing to totalScores.
		if (bombBubbleDeque != null) {
			for (int i = 0; i < bombBubbleDeque.size(); i++) {
				BubbleObject bombBubble = bombBubbleDeque.get(i);
				if (bombBubble != null) {
					if (bombBubble.usedDelayTime < bombBubble.bombDelayTime) {
						bombBubble.Draw(spriteBatch, delta);
						if (game_status == 0 || game_status == 8) {
							bombBubble.SetUsedDelayTime(bombBubble.usedDelayTime + (long) (delta * 1000));

						}
					} else {
						if (bombBubble.color != -1) {
							ParticularDeque.AllocScoresParticular(bombBubble.centerX, bombBubble.centerY, 50);
						}
						BubbleObjectDeque.RecoveryAllBubbleObject(bombBubble);
						bombBubbleDeque.remove(bombBubble);
					}
				}
			}
		}
	}

	public void DrawFireBubble(float delta) {
		// Burning bubbles add 50 to totalScores and show the popup when their delay ends, if they
		// still had a colour.
		if (fireBubbleDeque != null) {
			for (int i = 0; i < fireBubbleDeque.size(); i++) {
				BubbleObject bombBubble = fireBubbleDeque.get(i);
				if (bombBubble != null) {
					if (bombBubble.usedDelayTime < bombBubble.fireDelayTime) {
						bombBubble.Draw(spriteBatch, delta);
						if (game_status == 0 || game_status == 8) {
							bombBubble.SetUsedDelayTime(bombBubble.usedDelayTime + (long) (delta * 1000));
                        }
					} else {
						if (bombBubble.color != -1) {
							totalScores = totalScores + 50;
							ParticularDeque.AllocScoresParticular(bombBubble.centerX, bombBubble.centerY, 50);
						}
						BubbleObjectDeque.RecoveryAllBubbleObject(bombBubble);
						fireBubbleDeque.remove(bombBubble);
					}
				}
			}
		}
	}

	public void DrawLightingStarsParticular(float delta) {
		if (ParticularDeque.useLightingStarParticularList != null) {
			for (int i = 0; i < ParticularDeque.useLightingStarParticularList.size(); i++) {
				LightingStarsParticular lightingStarsParticular = ParticularDeque.useLightingStarParticularList.get(i);
				if (lightingStarsParticular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							lightingStarsParticular.DrawLightingStarsParticular(spriteBatch, 0,
									lightingStarsParticularTextureRegion);
						}
					} else {
						lightingStarsParticular.DrawLightingStarsParticular(spriteBatch, delta,
								lightingStarsParticularTextureRegion);
					}

					if (lightingStarsParticular.GetHasComplete()) {
						ParticularDeque.RecoveryLightingStarParticular(lightingStarsParticular);
					}
				}
			}

		}
	}

	public void DrawingFallingBubbleParticular(float delta) {
		// Bursts where fallen bubbles hit the line; animated in 0 and 8, frozen elsewhere, pooled
		// on completion.
		if (ParticularDeque.useSecurityLineParticularList != null) {
			for (int i = 0; i < ParticularDeque.useSecurityLineParticularList.size(); i++) {
				SecurityLineParticular securityLineParticular = ParticularDeque.useSecurityLineParticularList.get(i);
				if (securityLineParticular != null) {
					if (game_status == 0 || game_status == 8) {
						securityLineParticular.DrawSecurityLineParticular(spriteBatch,
								securityLineParticularTextureRegion, delta);
					} else {
						securityLineParticular.DrawSecurityLineParticular(spriteBatch,
								securityLineParticularTextureRegion, 0);
					}

					if (securityLineParticular.GetHasComplete()) {
						ParticularDeque.RecoverySecurityLineParticular(securityLineParticular);
					}
				}
			}
		}
	}

	public void DrawingFireParticular(float delta) {
		if (ParticularDeque.useFireParticularList != null) {
			for (int i = 0; i < ParticularDeque.useFireParticularList.size(); i++) {
				FireParticular particular = ParticularDeque.useFireParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawFireParticular(spriteBatch, fireExplosionParticularTextureRegion, 0);
						}
					} else {
						particular.DrawFireParticular(spriteBatch, fireExplosionParticularTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryFireParticular(particular);
					}

				}
			}
		}
	}

	public void DrawingBombParticular(float delta) {
		if (ParticularDeque.useBombParticularList != null) {
			for (int i = 0; i < ParticularDeque.useBombParticularList.size(); i++) {
				BombParticular particular = ParticularDeque.useBombParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawBombParticular(spriteBatch, bombParticularTextureRegion, 0);
						}
					} else {
						particular.DrawBombParticular(spriteBatch, bombParticularTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryBombParticular(particular);
					}
				}
			}
		}

	}

	public void DrawingBubbleScores(float delta) {
		// After pooling, i-- makes the loop revisit slot i, so when the list shrinks the popup
		// that moves into that slot is still drawn this frame.
		if (ParticularDeque.useScoresParticularList != null) {
			for (int i = 0; i < ParticularDeque.useScoresParticularList.size(); i++) {
				if (i <= 0) {
					i = 0;
				}
				ScoresParticular particular = ParticularDeque.useScoresParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawScores(spriteBatch, bubbleNumberClass, 0);
						}
					} else {
						particular.DrawScores(spriteBatch, bubbleNumberClass, delta);
					}
					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryScoresParticular(particular);
						i--;
					}

				}
			}
		}
	}

	public void DrawingComboParticular(float delta) {
		if (ParticularDeque.useComboParticularList != null) {
			for (int i = 0; i < ParticularDeque.useComboParticularList.size(); i++) {
				if (i <= 0) {
					i = 0;
				}
				ComboParticular particular = ParticularDeque.useComboParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawComboParticular(spriteBatch, comboTextureRegion, multiplicationTextureRegion,
									multiplicationNumberClass, addRedTextureRegion, 0);
						}
					} else {
						particular.DrawComboParticular(spriteBatch, comboTextureRegion, multiplicationTextureRegion,
								multiplicationNumberClass, addRedTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryComboParticular(particular);
						i--;
					}
				}
			}
		}
	}

	public void DrawingGradeParticular(float delta) {
		if (ParticularDeque.useGradeParticularList != null) {
			for (int i = 0; i < ParticularDeque.useGradeParticularList.size(); i++) {
				if (i <= 0) {
					i = 0;
				}
				GradeParticular particular = ParticularDeque.useGradeParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawGradeTextureRegion(spriteBatch, aweSomeTextureRegion, goodTextureRegion,
									greatTextureRegion, excellentTextureRegion, unbelievableTextureRegion, 0);
						}
					} else {
						particular.DrawGradeTextureRegion(spriteBatch, aweSomeTextureRegion, goodTextureRegion,
								greatTextureRegion, excellentTextureRegion, unbelievableTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryGradeParticularList(particular);
						i--;
					}
				}
			}
		}
	}

	public void DrawingTotalScores() {
		// Total score at 0.7 scale, centred in a 130-wide box from x 30 at y 756; the digit buffer
		// is cleared after each draw so the next number starts empty.
		if (numbeClass != null) {
			numbeClass.SetScale(0.7f, 0.7f);
			numbeClass.DrawCenterWrapped(spriteBatch, totalScores, 30f, 756f, 130f, NumberClass.HAlignment.CENTER);
			numbeClass.ClearNumberArray();
		}
	}

	public void DrawingHighScores() {
		// Campaign mode raises highScores to the live total as soon as it is beaten; arcade mode
		// shows the larger of the total and the dialog's stored record without changing
		// highScores.
		switch (modelStyle) {
		case 0:
			if (numbeClass != null) {
				numbeClass.SetScale(0.7f, 0.7f);
				if (totalScores > highScores)
					highScores = totalScores;
				numbeClass.DrawCenterWrapped(spriteBatch, highScores, 290, 756, 170, NumberClass.HAlignment.CENTER);
				numbeClass.ClearNumberArray();
			}
			break;
		case 1:
			if (numbeClass != null) {
				numbeClass.SetScale(0.7f, 0.7f);
				if (highScoresDialog != null && totalScores > highScoresDialog.GetHighScores()) {
					numbeClass.DrawCenterWrapped(spriteBatch, totalScores, 290, 756, 170, NumberClass.HAlignment.CENTER);
				}
				else if (highScoresDialog != null) {
					numbeClass.DrawCenterWrapped(spriteBatch, highScoresDialog.GetHighScores(), 290, 756, 170, NumberClass.HAlignment.CENTER);
				}
				numbeClass.ClearNumberArray();
			}
			break;
		}
	}

	public void DrawingPassIndex() {
		// Pass number at 0.48 scale, white, centred in a 70-wide box from x 232 at y 772.
		if (passIndexNumberClass != null) {
			passIndexNumberClass.SetScale(0.48f, 0.48f);
			passIndexNumberClass.SetRGB(1, 1, 1, 1);
			passIndexNumberClass.DrawCenterWrapped(spriteBatch, passIndex, 232, 772, 70, NumberClass.HAlignment.CENTER);
			passIndexNumberClass.ClearNumberArray();
		}
	}

	public void DrawingLeaf() {
		// Resets the batch colour before the top leaf, so no tint from earlier draws reaches it.
		spriteBatch.setColor(1, 1, 1, 1);
		if (topLeaf != null) {
			topLeaf.DrawLeaf(spriteBatch);
		}
	}

	public void DrawingWallConllisionParticular() {
		// Wall-hit sparks: both sides are drawn from the same particle, and once either side
		// reaches frame 15 the particle goes back to the pool.
		if (ParticularDeque.useParticularList != null) {
			for (int i = 0; i < ParticularDeque.useParticularList.size(); i++) {
				Particular particular = ParticularDeque.useParticularList.get(i);
				if (particular != null) {
					if (wallParticularTextureRegion != null) {
						particular.DrawLeftWallParticular(spriteBatch, game_status, wallParticularTextureRegion, 23, 23);
					}
					if (wallParticularTextureRegion != null) {
						particular.DrawRightWallParticular(spriteBatch, game_status, wallParticularTextureRegion, 23, 23);
					}
					if (particular.GetCurrentLeftWallParticularFrame() >= 15) {
						ParticularDeque.RecoveryWallParticular(particular);
					}
					if (particular.GetCurrentRightWallParticularFrame() >= 15) {
						ParticularDeque.RecoveryWallParticular(particular);
					}
				}
			}
		}
	}

	public void DrawingSecurityLine(WorldMap worldMap, float elapsTime) {
		// Warning line: shown when the bottom row's first bubble, offset by 22.5, is at or below y
		// 255.94, which also puts the dragon into its sweating pose; it animates only while
		// running.
		if (worldMap != null && worldMap.GetCurrentMapRows() >= 1 && ((worldMap.GetCurrentMapRows() - 1) < Integer.valueOf(worldMap.GetCurrentMapMaxRows()))) {
			if (worldMap.GetBubbleMap() != null && worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0] != null && ((worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].centerY-22.5f) <= 255.94f)) {
				dragonStatus = 4;
				if (securityLine != null && spriteBatch != null && securityLineTextureRegion != null && securityLineTextureRegion.length >= 2) {
					if (game_status == 0) {
						securityLine.DrawSecurityLine(spriteBatch, securityLineTextureRegion[0], securityLineTextureRegion[1], elapsTime);
					}
					else {
						securityLine.DrawSecurityLine(spriteBatch, securityLineTextureRegion[0], securityLineTextureRegion[1], 0);
					}
				}
			}
		}
	}

	public void DrawingChangeBubble() {
		// The pressed swap icon is scaled 1.2 around its centre: 32 × 1.2 = 38.4 wide and x 305 -
		// 3.2 = 301.8. With a fire bubble in either slot a grey icon is drawn instead, matching
		// SwapBubble's refusal.
		if (launcherBubbleObject != null && nextLauncherBubbleObject != null && launcherBubbleObject.color != 13 && nextLauncherBubbleObject.color != 13) {
			if (changeBubbleTextureRegion != null) {
				if (isSwapBubbleTouchDown == false) {
					spriteBatch.draw(changeBubbleTextureRegion, 305, 70, 32, 28);
				}
				else {
					spriteBatch.draw(changeBubbleTextureRegion, 301.8f, 67.2f, 38.4f, 33.600002f);
				}
			}
		}
		else if (launcherBubbleObject != null && nextLauncherBubbleObject != null && (launcherBubbleObject.color == 13 || nextLauncherBubbleObject.color == 13)) {
			if (changeBubbleGrayTextureRegion != null) {
				spriteBatch.draw(changeBubbleGrayTextureRegion, 305, 70, 32, 28);
			}
		}
	}

	public void DrawingPauseButton() {
		// The pressed pause button is drawn at 90% size and shifted 5% of its size right and up,
		// so it shrinks around its centre.
		if (isPauseButtonTouchDown == true) {
			if (pauseButtonTextureRegion != null) {
				spriteBatch.draw(pauseButtonTextureRegion, 428 + pauseButtonTextureRegion.getRegionWidth() * 0.05f, 747 + pauseButtonTextureRegion.getRegionHeight() * 0.05f, pauseButtonTextureRegion.getRegionWidth() * 0.90f,
					pauseButtonTextureRegion.getRegionHeight() * 0.90f);
			}
		}
		else {
			if (pauseButtonTextureRegion != null) {
				spriteBatch.draw(pauseButtonTextureRegion, 428, 747, pauseButtonTextureRegion.getRegionWidth(), pauseButtonTextureRegion.getRegionHeight());
			}
		}
	}

	/**
	 * 绘制右下角星星背景
	 */
	public void DrawBottomRightGradeBackground() {
		if (gradeBackgroundTextureRegion != null) {
			spriteBatch.draw(gradeBackgroundTextureRegion, 2, 707, 24, 90);
		}
	}

	/**
	 * 画右下角星级
	 */
	public void DrawBottomRightGradeStar() {
		// Three grade stars at y 717, 748.7 and 777; the middle one sits 1.7 higher than the even
		// spacing.
		if (gradeStarTextureRegion != null) {
			for (int i = 0; i < 3; i++) {
				if (i != 1) {
					spriteBatch.draw(gradeStarTextureRegion, 15, 717 + (90 * i / 3f), 19, 18);
				}
				else {
					spriteBatch.draw(gradeStarTextureRegion, 15, 718.7f + (90 * i / 3f), 19, 18);
				}
			}
		}
	}

	/**
	 * 画右下角星星进度
	 */
	public void DrawBottomRightGradeStarProcess() {
		// Thresholds for the current level are refreshed every frame before the bar is drawn.
		GetScoresGrade();
		switch (modelStyle) {
		case 0:
			DrawPuzzleStarProcess();
			break;
		case 1:
			DrawArcadeStarProcess();
			break;
		}

	}

	public void DrawPuzzleStarProcess() {
		// Star bar in segments. Below the first threshold only rows are drawn, totalScores × 7 /
		// grade[0] of them, e.g. 2500 of 5000 gives 3 rows at y 711 to 713. Between the first and
		// second all 7 rows plus a middle strip 34 × fraction high; between the second and third
		// 34 + 34 × fraction; at the third the full 68 and the top cap at 785.4.
		if (starScoresGrade != null && starScoresGrade.length > 0 && totalScores > 0 && totalScores < starScoresGrade[0]) {
			index = (int) (totalScores * 7f / starScoresGrade[0]);
			for (int k = 0; k < index; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}
		}
		else if (starScoresGrade != null && starScoresGrade.length > 1 && totalScores >= starScoresGrade[0] && totalScores < starScoresGrade[1]) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}
			// With thresholds 2000, 4000 and 6000 and a score of 3000, scale = 1000 / 2000 = 0.5
			// and the strip is 17 high.
			scale = (totalScores - starScoresGrade[0]) / (float) (starScoresGrade[1] - starScoresGrade[0]);
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, starProcessTextureRegion[7].getRegionWidth() + 1, 34 * scale);
			}
		}
		else if (starScoresGrade != null && starScoresGrade.length > 2 && totalScores >= starScoresGrade[1] && totalScores < starScoresGrade[2]) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}
			scale = (float) (totalScores - starScoresGrade[1]) / (float) (starScoresGrade[2] - starScoresGrade[1]);
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, starProcessTextureRegion[7].getRegionWidth() + 1, 34 + 34 * scale);
			}
		}
		else if (starScoresGrade != null && starScoresGrade.length > 2 && totalScores >= starScoresGrade[2]) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 14, 1);
				}
			}

			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, starProcessTextureRegion[7].getRegionWidth() + 1, 34 + 34);
			}
			if (starProcessTextureRegion != null && starProcessTextureRegion.length >= 9 && starProcessTextureRegion[8] != null) {
				spriteBatch.draw(starProcessTextureRegion[8], 7, 785.4f, 14, starProcessTextureRegion[8].getRegionHeight() + 1);
			}
		}
	}

	public void DrawArcadeStarProcess() {
		// Arcade bar measures points since the last level-up: 30 to 99 draws the 7 base rows, 100
		// up to arcadeGrade adds a strip 68 × (diff - 100) / (arcadeGrade - 100) high, e.g. 10000
		// and 5050 give 34; from arcadeGrade on the full strip and cap show.
		if (totalScores - lastScores >= 30 && totalScores - lastScores < 100) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 15, 1);
				}
			}
		}
		else if (totalScores - lastScores >= 100 && totalScores - lastScores < arcadeGrade) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 15, 1);
				}
			}
			scale = (totalScores - lastScores - 100) / (float) (arcadeGrade - 100);
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, 15, 68 * scale);
			}
		}
		else if (totalScores - lastScores >= arcadeGrade) {
			for (int k = 0; k < 7; k++) {
				if (starProcessTextureRegion != null && starProcessTextureRegion.length > k && starProcessTextureRegion[k] != null) {
					spriteBatch.draw(starProcessTextureRegion[k], 7, 711 + k, 15, 1);
				}
			}

			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 7 && starProcessTextureRegion[7] != null) {
				spriteBatch.draw(starProcessTextureRegion[7], 7, 718, 15, 68);
			}
			if (starProcessTextureRegion != null && starProcessTextureRegion.length > 8 && starProcessTextureRegion[8] != null) {
				spriteBatch.draw(starProcessTextureRegion[8], 7, 785.4f, 15, starProcessTextureRegion[8].getRegionHeight() + 1);
			}
		}
	}

	/**
	 * 获取当前的升级分数
	 */
	public void GetScoresGrade() {
		// Campaign thresholds come from GameLevelScores at 64 rows per scene, e.g. scene 2 pass 3
		// reads row 128 + 3 - 1 = 130; arcade reads ArcadeLevelUpScores[passIndex - 1]. Indices
		// out of range keep the previous values.
		switch (modelStyle) {
		case 0:
			if (sceneIndex == 5) {
				index = passIndex + 320 - 1;
			}
			else if (sceneIndex == 4) {
				index = passIndex + 256 - 1;
			}
			else if (sceneIndex == 3) {
				index = passIndex + 192 - 1;
			}
			else if (sceneIndex == 2) {
				index = passIndex + 128 - 1;
			}
			else if (sceneIndex == 1) {
				index = passIndex + 64 - 1;
			}
			else if (sceneIndex == 0) {
				index = passIndex - 1;
			}
			else {
				index = passIndex - 1;// 当前布景第几关升级经验
			}
			// The final array's elements are overwritten in place, so every reader of
			// starScoresGrade sees the current level's thresholds.
			if (starScoresGrade != null && starScoresGrade.length > 2 && index >= 0 && GameLevelScores.gameLevelScores != null && index < GameLevelScores.gameLevelScores.length) {
				starScoresGrade[0] = GameLevelScores.gameLevelScores[index][0];
				starScoresGrade[1] = GameLevelScores.gameLevelScores[index][1];
				starScoresGrade[2] = GameLevelScores.gameLevelScores[index][2];
			}
			break;
		case 1:
			if (ArcadeLevelUpScores.arcadeScores != null && passIndex - 1 >= 0 && passIndex - 1 < ArcadeLevelUpScores.arcadeScores.length) {
				arcadeGrade = ArcadeLevelUpScores.arcadeScores[passIndex - 1];
			}
			break;
		}
	}

	public void DrawStarsParticular() {
		// Draws the completion stars and removes each one once it reports completion.
		if (starsCompleteDeque != null) {
			for (int i = 0; i < starsCompleteDeque.size(); i++) {
				StarsParticular starsParticular = starsCompleteDeque.get(i);
				if (starsParticular != null) {
					starsParticular.DrawStarsParticular(spriteBatch);
					if (starsParticular.GetHasComplete()) {
						starsCompleteDeque.remove(starsParticular);
					}
				}
			}
		}
	}

	public void DrawingDragonBody() {
		if (dragonObject != null) {
			dragonObject.DrawDragonBody(spriteBatch);
		}
	}

	public void DrawingDragonLookBody(int lookStatus) {
		if (dragonObject != null) {
			if (lookStatus == 0) {
				dragonObject.DrawDragonBodyLeft(spriteBatch);
			}
			else if (lookStatus == 1) {
				dragonObject.DrawDragonBodyMiddle(spriteBatch);
			}
			else if (lookStatus == 2) {
				dragonObject.DrawDragonBodyRight(spriteBatch);
			}
		}
	}

	public void DrawingDragonBodySecond() {
		if (dragonObject != null) {
			dragonObject.DrawDragonSecondBody(spriteBatch);
		}
	}

	public void DrawDragonSecondHand(float pos_h, float pos_v, float rotate) {
		if (dragonObject != null) {
			dragonObject.DrawDragonSecondHand(spriteBatch, pos_h, pos_v, rotate);
		}
	}

	public void DrawingDragonHand(float animationTime) {
		if (dragonObject != null) {
			dragonObject.DrawDragonHand(spriteBatch, animationTime);
		}
	}

	public void DrawingDragonVictory(float animationTime) {
		if (dragonObject != null) {
			if (game_status == 7 || game_status == 0) {
				dragonObject.DrawDragonVictory(spriteBatch, animationTime);
			}
			else {
				dragonObject.DrawDragonVictory(spriteBatch, 0);
			}
		}
	}

    public void DrawNextWantToLauncherBubble(float deltaTime) {

        // Before the first landing the next bubble stays hidden until the current one reaches the
        // launcher; after that it is always drawn. Its animation runs only while status is 0.
        if (currentLauncherBubbleIndex == 0) {

            if ((launcherBubbleObject != null) && (launcherBubbleObject.hasReachLauncher)) {

                if (nextLauncherBubbleObject != null) {

                    if (game_status == 0) {

                        nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                                deltaTime,
                                fireInParticularTextureRegion,
                                fireOutParticularTextureRegion);
                    } else {
                        nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                                0,
                                fireInParticularTextureRegion,
                                fireOutParticularTextureRegion);
                    }
                }
            }

        } else {
            if (nextLauncherBubbleObject != null) {

                if (game_status == 0) {
                    nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                            deltaTime,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                } else {
                    nextLauncherBubbleObject.DrawLauncherBubble(spriteBatch,
                            0,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                }
            }
        }
    }

    public void DrawingFallingBubbles(float deltaTime) {


        // Falling bubbles of the active mode's map, drawn with the frame delta whatever the
        // status.
        if ((modelStyle == 0) &&
                (worldMap != null) && (worldMap.reallyFallingBubblesDeque != null)) {

            for (int i = 0; i < worldMap.reallyFallingBubblesDeque.size(); i++) {

                BubbleObject eachFallingBubbleObject = worldMap.reallyFallingBubblesDeque.get(i);

                if (eachFallingBubbleObject != null) {
                    eachFallingBubbleObject.Draw(spriteBatch, deltaTime);
                }
            }

        }

        if ((modelStyle == 1) &&
                (arcadeWorldMap != null) && (arcadeWorldMap.reallyFallingBubblesDeque != null)) {

            for (int i = 0; i < arcadeWorldMap.reallyFallingBubblesDeque.size(); i++) {

                BubbleObject eachFallingBubbleObject = arcadeWorldMap.reallyFallingBubblesDeque.get(i);

                if (eachFallingBubbleObject != null) {
                    eachFallingBubbleObject.Draw(spriteBatch, deltaTime);
                }
            }
        }
    }

    public void DrawingExplosionBubble(float deltaTime) {

        // Burst frames for popped bubbles; animated in 0 and 8, pooled on completion.
        if (ParticularDeque.usedExplosionBubbleList != null) {

            for (int i = 0; i < ParticularDeque.usedExplosionBubbleList.size(); i++) {

                ExplosionParticular eachExplosionBubbleObject = ParticularDeque.usedExplosionBubbleList.get(i);

                if (eachExplosionBubbleObject != null) {

                    if ((game_status == 0) || (game_status == 8)) {
                        eachExplosionBubbleObject.DrawExplosionParticular(spriteBatch, deltaTime, normalBubbleExplosionTextureRegion);
                    } else {
                        eachExplosionBubbleObject.DrawExplosionParticular(spriteBatch, 0, normalBubbleExplosionTextureRegion);
                    }

                    if (eachExplosionBubbleObject.GetHasComplete()) {
                        ParticularDeque.RecoveryExplosionParticular(eachExplosionBubbleObject);
                    }
                }
            }
        }
    }

    public void DrawingTopStarsLine() {

        // The stars line follows worldMap's position and is drawn only in campaign mode.
        if (starsLine != null) {
            starsLine.DrawStarsLine(spriteBatch, worldMap, 20, 23);
        }
    }

    public void DrawingWorldMap(float deltaTime) {

        if (modelStyle == 0) {

            if (worldMap != null) {
                worldMap.DrawWorldMap(spriteBatch, deltaTime, game_status);
            }

        } else {


            if (arcadeWorldMap != null) {
                arcadeWorldMap.DrawWorldMap(spriteBatch, deltaTime, game_status);
            }
        }

    }

    public void DrawingIceLauncherBubber(float deltaTime) {


        if (launcherBubbleObject != null) {

            if (currentLauncherBubbleIndex == 0) {

                if (game_status == 0) {

                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            deltaTime,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                } else {
                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            0,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                }

                // Drawing the first bubble sets hasCreate, which MoveNextBubble and SwapBubble
                // require, so its hop starts only after it has been drawn once.
                launcherBubbleObject.hasCreate = true;
            } else {

                if (game_status == 0) {
                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            deltaTime,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                } else {
                    launcherBubbleObject.DrawLauncherBubble(spriteBatch,
                            0,
                            fireInParticularTextureRegion,
                            fireOutParticularTextureRegion);
                }
            }

        }

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Touches are ignored while ShootBubbleActivity.has_show is set. Otherwise the point is
        // unprojected into 480 by 800 space and handed to the handler for the current status, most
        // of which only mark a button as pressed; false is returned either way.
        if (!ShootBubbleActivity.has_show) {
            this.camera.unproject(touchdownPoint.set(screenX, screenY, 0));

            switch (game_status) {
                case 0:

                    UpdateGameRunningInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 1:

                    UpdateGamePauseInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 6:

                    UpdateGameFailInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 7:
                    UpdateGameVictoryInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 12:
                    UpdateGameAreYouSureInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 13:
                    UpdateGameHighScoresInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 15:
                    UpdateGameHintInTouchDown();
                    break;

                case 16:
                    UpdateGameRateInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 17:
                    UpdateGameShopInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                case 18:
                    updateGameGuideInTouchDown(touchdownPoint.x, touchdownPoint.y);
                    break;

                default:
                    break;

            }
        }

        return false;
    }

    public void UpdateGameHintInTouchDown() {
        // Any touch on the tutorial screen counts as the press; the release then ends the
        // tutorial.
        isHintSceneTouchDown = true;
    }

    public void updateGameGuideInTouchDown(float x, float y) {

        // During the shop guide only the fire-bubble button reacts, with its area grown by 10 on
        // every side to 78 by 81.
        if ((fireBubbleRectangle != null) && OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10,
                fireBubbleRectangle.y - 10,
                fireBubbleRectangle.width + 20,
                fireBubbleRectangle.height + 20,
                x, y)) {
            isShopButtonTouchDown = true;

        }
    }

    public void UpdateGameRunningInTouchDown(float x, float y) {

        // The fire-bubble button is tested first, grown by 10 on each side; then the pause button
        // or aiming above y 150. Touches at y 150 or below arm a colour swap.
        if ((fireBubbleRectangle != null) && OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10,
                fireBubbleRectangle.y - 10,
                fireBubbleRectangle.width + 20,
                fireBubbleRectangle.height + 20,
                x, y)) {
            isShopButtonTouchDown = true;

            return;

        }

        if (y > 150) {

            if (OverlapTester.pointInRectangle(pauseButtonTouchDownRectangle, x, y)) {
                isPauseButtonTouchDown = true;
                return;
            } else {

                isScreenTouchDown = true;
                UpdateLauncherAngle(x, y);
                UpdateLauncherLineAngle(x, y);
                // Restarts the aim dots' flash timing from this touch.
                launcherLineObject.SetPointFlashBeginTime(System.currentTimeMillis());
                if (modelStyle == 0) {
                    if ((worldMap != null) && (worldMap.GetCurrentMapRows() > 0)) {
                        // Aiming pose while the map still has rows.
                        dragonStatus = 3;
                        return;
                    }
                }

                if (modelStyle == 1) {
                    if ((arcadeWorldMap != null) && (arcadeWorldMap.GetCurrentMapRows() > 0)) {
                        dragonStatus = 3;
                        return;
                    }
                }

            }

        } else {
            // Touches near the bottom of the screen swap the launcher bubbles
            isSwapBubbleTouchDown = true;
            isSwapBubbleHandTouchDown = true;
            return;
        }

    }

    public void UpdateGamePauseInTouchDown(float x, float y) {

        // Dialog buttons react only once the dialog has finished appearing; at most one button is
        // marked, tested in menu, restart, resume order.
        if ((pauseDialog != null) && pauseDialog.GetHasCompleteShow()) {

            if ((pauseDialog.GetMenuButtonRectangle() != null) &&
                    OverlapTester.pointInRectangle(pauseDialog.GetMenuButtonRectangle(), x, y)) {

                pauseDialog.SetIsMenuButtounouchDown(true);

            } else if ((pauseDialog.GetRestartButtonRectangle() != null) &&
                    OverlapTester.pointInRectangle(pauseDialog.GetRestartButtonRectangle(), x, y)) {


                pauseDialog.SetIsRestartButtouTouchDown(true);

            } else if ((pauseDialog.GetResumeButtonRectangle() != null) &&
                    OverlapTester.pointInRectangle(pauseDialog.GetResumeButtonRectangle(), x, y)) {

                pauseDialog.SetIsResumeButtounouchDown(true);

            }

        }
    }

    public void UpdateGameRateInTouchDown(float x, float y) {

        if ((rateDialog != null) && rateDialog.GetHasComplete()) {

            if ((rateButtonRectangle != null) && OverlapTester.pointInRectangle(rateButtonRectangle, x, y)) {

                rateDialog.SetIsRateButtonTouchDown(true);
            } else if ((rateLaterButtonRectangle != null) && OverlapTester.pointInRectangle(rateLaterButtonRectangle, x, y)) {
                rateDialog.SetIsLaterButtonTouchDown(true);
            }
        }
    }

    public void UpdateGameAreYouSureInTouchDown(float x, float y) {


        if ((areYouSureDialog != null) && (areYouSureDialog.GetHasCompleteShow())) {

            if (OverlapTester.pointInRectangle(areYouSureDialog.GetCancelButtonRectangle(), x, y)) {

                areYouSureDialog.SetIsCancelButtouTouchDown(true);

            }

            if (OverlapTester.pointInRectangle(areYouSureDialog.GetSureButtonRectangle(), x, y)) {

                areYouSureDialog.SetIsSureButtouTouchDown(true);

            }
        }
    }

    public void UpdateGameHighScoresInTouchDown(float x, float y) {


        if ((highScoresDialog != null) && (highScoresDialog.GetHasCompleteShow())) {

            if (OverlapTester.pointInRectangle(highScoresDialog.GetCancelButtonRectangle(), x, y)) {

                highScoresDialog.SetIsCancelButtonTouchDown(true);

            }
        }
    }

    public void UpdateGameVictoryInTouchDown(float x, float y) {

        if ((victoryDialog != null) && victoryDialog.GetHasAllCompleteShow()) {

            if (OverlapTester.pointInRectangle(victoryDialog.GetMenuButtonRectangle(), x, y)) {

                victoryDialog.SetIsMenuButtonTouchDown(true);

            } else if (OverlapTester.pointInRectangle(victoryDialog.GetReplayButtonRectangle(), x, y)) {

                victoryDialog.SetIsReplayButtonTouchDown(true);

            } else if (OverlapTester.pointInRectangle(victoryDialog.GetNextButtonRectangle(), x, y)) {

                victoryDialog.SetIsNextButtonTouchDown(true);
            }

        }

    }

    public void UpdateGameFailInTouchDown(float x, float y) {
        if ((failedDialog != null) && failedDialog.GetHasCompleteShow()) {

            if (OverlapTester.pointInRectangle(failedDialog.GetMenuButtonRectangle(), x, y)) {

                failedDialog.SetIsMenuButtounouchDown(true);

            } else if (OverlapTester.pointInRectangle(failedDialog.GetTryAgainButtonRectangle(), x, y)) {

                failedDialog.SetIsTryAgainButtounouchDown(true);

            } else if (OverlapTester.pointInRectangle(failedDialog.GetLeaderBoardRectangle(), x, y)) {

                failedDialog.SetIsLeaderBoardButtonTouchDown(true);

            }
        }
    }

    public void UpdateGameShopInTouchDown(float x, float y) {

        // Shop buttons use hit areas grown by 20 on each side. In the use view, cancel counts only
        // when it is shown, and use only when the dialog is not grey and use is allowed.
        if ((shopDialog != null) && shopDialog.GetHasComplete()) {

            if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE) {

                if ((shopDialog.GetBuyCancelButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyCancelButtonRectangle().x - 20,
                        shopDialog.GetBuyCancelButtonRectangle().y - 20,
                        shopDialog.GetBuyCancelButtonRectangle().width + 40,
                        shopDialog.GetBuyCancelButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetBuyCancelButtonTouchDown(true);
                }

                if ((shopDialog.GetBuyFirstButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyFirstButtonRectangle().x - 20,
                        shopDialog.GetBuyFirstButtonRectangle().y - 20,
                        shopDialog.GetBuyFirstButtonRectangle().width + 40,
                        shopDialog.GetBuyFirstButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsFirstBuyButtonTouchDown(true);
                }

                if ((shopDialog.GetBuySecondButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuySecondButtonRectangle().x - 20,
                        shopDialog.GetBuySecondButtonRectangle().y - 20,
                        shopDialog.GetBuySecondButtonRectangle().width + 40,
                        shopDialog.GetBuySecondButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsSecondBuyButtonTouchDown(true);
                }

                if ((shopDialog.GetBuyThirdButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyThirdButtonRectangle().x - 20,
                        shopDialog.GetBuyThirdButtonRectangle().y - 20,
                        shopDialog.GetBuyThirdButtonRectangle().width + 40,
                        shopDialog.GetBuyThirdButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsThirdBuyButtonTouchDown(true);
                }

                if ((shopDialog.GetBuyFouthButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetBuyFouthButtonRectangle().x - 20,
                        shopDialog.GetBuyFouthButtonRectangle().y - 20,
                        shopDialog.GetBuyFouthButtonRectangle().width + 40,
                        shopDialog.GetBuyFouthButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetIsFouthBuyButtonTouchDown(true);
                }

            } else
            {

                if ((shopDialog.GetUseCancelButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetUseCancelButtonRectangle().x - 20,
                        shopDialog.GetUseCancelButtonRectangle().y - 20,
                        shopDialog.GetUseCancelButtonRectangle().width + 40,
                        shopDialog.GetUseCancelButtonRectangle().height + 40,
                        x, y) && shopDialog.getShowCancel()) {

                    shopDialog.SetUseCancelButtonTouchDown(true);
                }

                if (!shopDialog.isGray() && shopDialog.GetCanUse() && (shopDialog.GetUseUseButtonRectangle() != null) && OverlapTester.pointInRectangle(shopDialog.GetUseUseButtonRectangle().x - 20,
                        shopDialog.GetUseUseButtonRectangle().y - 20,
                        shopDialog.GetUseUseButtonRectangle().width + 40,
                        shopDialog.GetUseUseButtonRectangle().height + 40,
                        x, y)) {

                    shopDialog.SetUseUseButtonTouchDown(true);
                }
            }
        }
    }

    public void SwapBubble() {

        // Exchanges only the colours of the two bubbles, and only when both have been drawn,
        // neither has been fired and neither is a fire bubble (13).
        if ((launcherBubbleObject != null) && (nextLauncherBubbleObject != null)) {

            if ((launcherBubbleObject.hasCreate) && (nextLauncherBubbleObject.hasCreate) &&
                    (launcherBubbleObject.hasLaunchered == false)
                    && (launcherBubbleObject.color != 13) &&
                    (nextLauncherBubbleObject.color != 13) &&
                    (nextLauncherBubbleObject.hasLaunchered == false)) {

                int temp = launcherBubbleObject.color;
                launcherBubbleObject.color = nextLauncherBubbleObject.color;
                nextLauncherBubbleObject.color = temp;

            }
        }
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Unlike touchDown, this runs whatever ShootBubbleActivity.has_show holds.
        camera.unproject(touchdownPoint.set(x, y, 0));

        switch (game_status) {
            case 0:
                UpdateGameRunningInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 1:
                UpdateGamePauseInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 7:
                UpdateGameVictoryInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 6:
                UpdateGameFailInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 12:
                UpdateGameAreYouSureInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 13:
                UpdateGameHighScoresInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 16:
                UpdateGameRateInTouchUp();
                break;
            case 17:
                UpdateGameShopInTouchup(touchdownPoint.x, touchdownPoint.y);
                break;
            case 18:
                updateGameGuideInTouchUp(touchdownPoint.x, touchdownPoint.y);
                break;
            case 15:
                UpdateGameHintInTouchUp();
                break;
            default:
                break;
        }
        return false;
    }

    public void UpdateGameHintInTouchUp() {
        // Only a press that began on the tutorial screen becomes a release.
        if (isHintSceneTouchDown) {
            isHintSceneTouchDown = false;
            isHintSceneTouchUp = true;
            PlayButtonSound();
        }

    }

    public void updateGameGuideInTouchUp(float x, float y) {
        // Guide release on the fire button: mark it released, restart the shop dialog's showing
        // and click; checkGuideStatus then opens the shop.
        if (isShopButtonTouchDown) {
            isShopButtonTouchDown = false;
            isShopButtonTouchUp = true;
            if (shopDialog != null) {
                shopDialog.SetHasComplete(false);
            }
            PlayButtonSound();
        }

    }

    public void UpdateGameRunningInTouchUp(float x, float y) {
        // A release ends whichever press began: shop button, pause button or an aim. An aim fires
        // when the bubble sits in the launcher unfired and the finger lifts at y 150 or higher, at
        // speed 1200 along the launcher's angle.
        if (isShopButtonTouchDown) {
            isShopButtonTouchDown = false;
            isShopButtonTouchUp = true;
            if (shopDialog != null) {
                shopDialog.SetHasComplete(false);
            }
            PlayButtonSound();
        } else {

            isMovedInSwapRectangle = false;
            if (isPauseButtonTouchDown) {
                isPauseButtonTouchDown = false;
                isPauseButtonTouchUp = true;

                // Showing time reset so the pause dialog animates in from its start.
                pauseDialog.SetAllShowTime(0);
                pauseDialog.SetHasCompleteShow(false);

                PlayButtonSound();
            } else {
                // Both branches below do the same work; currentLauncherBubbleIndex does not change
                // how a shot is fired.
                if (currentLauncherBubbleIndex == 0) {
                    if (launcherBubbleObject != null) {
                        if (launcherBubbleObject.hasLaunchered == false
                                && launcherBubbleObject.hasReachLauncher == true) {

                            // compute speed x and speed y
                            // the speed will be const speed
                            if (y >= 150) {

                                launcherBubbleObject.SetSpeedXY(OverlapTester.GetSpeedX(
                                                1200.0F, launcherObject.GetAngle()),
                                        OverlapTester.GetSpeedY(1200.0F,
                                                launcherObject.GetAngle()));

                                launcherBubbleObject.hasLaunchered = true;
                                // Each shot adds one to totalBubbleCount, so the completion rate's
                                // denominator is the starting bubbles plus shots fired.
                                totalBubbleCount++;
                                PlayLauncherBubble();

                            }

                        }

                    }
                } else {
                    if (launcherBubbleObject != null) {
                        if (launcherBubbleObject.hasLaunchered == false
                                && launcherBubbleObject.hasReachLauncher == true) {

                            // compute speed x and speed y
                            // the speed will be const speed
                            if (y >= 150) {

                                launcherBubbleObject.SetSpeedXY(OverlapTester.GetSpeedX(
                                                1200.0F, launcherObject.GetAngle()),
                                        OverlapTester.GetSpeedY(1200.0F,
                                                launcherObject.GetAngle()));

                                launcherBubbleObject.hasLaunchered = true;

                                totalBubbleCount++;
                                PlayLauncherBubble();

                            }

                        }
                    }

                }
                // Aiming ends; the tutorial hand hints stop after the first release, and the
                // dragon returns to idle if rows remain.
                isScreenTouchDown = false;
                isSwapBubbleHandTouchDown = true;
                if (modelStyle == 0) {
                    if (worldMap != null && worldMap.GetCurrentMapRows() > 0) {
                        dragonStatus = 0;
                    }
                } else if (modelStyle == 1) {
                    if (arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0) {
                        dragonStatus = 0;
                    }
                }
            }

            // A swap press made in the same gesture completes here, with its sound.
            if (isSwapBubbleTouchDown) {
                SwapBubble();

                isSwapBubbleTouchUp = true;
                isSwapBubbleTouchDown = false;

                PlayChangeBubble();
            }

        }
    }

    public void getFirstRowMapColor(WorldMap currentMap) {
        // Collects the distinct playable colours of row 0 in column order; colours failing
        // CheckBubbleColor, such as the empty -1, are left out.
        if (firstRowMapColor == null) {
            return;
        }
        firstRowMapColor.removeAllElements();

        for (int i = 0; i < 10; i++) {
            if (currentMap.GetBubbleMap()[0][i] != null
                    && !firstRowMapColor.contains(currentMap.GetBubbleMap()[0][i].color)
                    && CheckBubbleColor(currentMap.GetBubbleMap()[0][i].color)) {
                firstRowMapColor.add(currentMap.GetBubbleMap()[0][i].color);
            }
        }
    }


    public int getFifthRowFirstMapColor(WorldMap currentMap) {
        for (int i = 0; i < 9; i++) {
            if (currentMap.GetBubbleMap().length < 5) {
                return 0;
            }
            if (CheckBubbleColor(currentMap.GetBubbleMap()[4][i].color)) {
                return currentMap.GetBubbleMap()[4][i].color;
            }
        }
        return 0;
    }


    public int getFifthRowLastMapColor(WorldMap currentMap) {
        // Scans row 0 from column 8 back to column 0 and returns the first playable colour, or 0
        // if there is none; column 9 is not checked.
        for (int i = 8; i >= 0; i--) {
            if (currentMap.GetBubbleMap().length < 1) {
                return 0;
            }
            if (CheckBubbleColor(currentMap.GetBubbleMap()[0][i].color)) {
                return currentMap.GetBubbleMap()[0][i].color;
            }
        }
        return 0;
    }

    /**
     * 获取随机颜色
     */
    public int GetRandomColor(WorldMap currentMap) {
        // Rebuilds currentMapColor with each playable colour once, scanning rows from the last
        // allowed row up to row 0 and columns 0 to 9, so colours met in the lowest rows come
        // first. An empty result returns 0.
        if (currentMapColor != null && currentMap != null) {
            currentMapColor.removeAllElements();
            for (int j = currentMap.GetCurrentMapMaxRows() - 1; j >= 0; j--) {
                for (int i = 0; i < 10; i++) {
                    int index = 0;
                    while (index < currentMapColor.size()) {

                        if (currentMap.GetBubbleMap()[j][i] != null
                                && currentMap.GetBubbleMap()[j][i].color == currentMapColor
                                .get(index)) {
                            break;
                        }

                        index++;
                    }

                    if (index == currentMapColor.size() && currentMap.GetBubbleMap()[j][i] != null
                            && CheckBubbleColor(currentMap.GetBubbleMap()[j][i].color)) {
                        currentMapColor.add(currentMap.GetBubbleMap()[j][i].color);
                    }
                }
            }
        }

        if (currentMapColor == null || currentMapColor.size() == 0) {
            return 0;
        }
        // Weighted pick: a roll of 0.95 or more takes slot 0, 0.90 to 0.95 slot 1, 0.85 to 0.90
        // slot 2 when that many colours exist; otherwise (int)(random × 50) % size. With three
        // colours 50 % 3 splits 17, 17, 16, so slot 0 gets about 0.05 + 0.85 × 17/50 ≈ 0.34.
        randomColorF = (float) Math.random();
        if (randomColorF >= 0.95f) {
            if (currentMapColor.size() > 0) {
                randomIndex = 0;
            } else {
                randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
            }

        } else if (randomColorF >= 0.9f) {
            if (currentMapColor.size() > 1) {
                randomIndex = 1;
            } else {
                randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
            }

        } else if (randomColorF >= 0.85f) {
            if (currentMapColor.size() > 2) {
                randomIndex = 2;
            } else {
                randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
            }
        } else {
            randomIndex = ((int) (Math.random() * 50)) % (currentMapColor.size());
        }
        return currentMapColor.get(randomIndex);

    }

    public void UpdateGameRateInTouchUp() {
        // Either rate button clears its press, marks the release and starts the dialog's closing;
        // CheckRateStatus acts on the release.
        if (rateDialog != null && rateDialog.GetIsLaterButtonTouchDown()) {
            rateDialog.SetIsLaterButtonTouchDown(false);
            rateDialog.SetIsLaterButtonTouchUp(true);

            rateDialog.SetFromSmallToLarge(false);
            rateDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        } else if (rateDialog != null && rateDialog.GetIsRateButtonTouchDown()) {
            rateDialog.SetIsRateButtonTouchDown(false);
            rateDialog.SetIsRateButtonTouchUp(true);

            rateDialog.SetFromSmallToLarge(false);
            rateDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }

    }

    public void UpdateGamePauseInTouchUp(float x, float y) {
        // Cancel and resume also start the dialog's closing, while menu and restart only mark the
        // release. The status check runs at once instead of on the next frame.
        if (pauseDialog != null && pauseDialog.GetIsCancelButtonTouchDown()) {
            pauseDialog.SetIsCancelButtouTouchDown(false);
            pauseDialog.SetIsCancelButtonTouchUp(true);

            pauseDialog.SetFromSmallToLarge(false);
            pauseDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        } else if (pauseDialog != null && pauseDialog.GetIsMenuButtonTouchDown()) {
            pauseDialog.SetIsMenuButtounouchDown(false);
            pauseDialog.SetIsMenulButtonTouchUp(true);
            PlayButtonSound();
        } else if (pauseDialog != null && pauseDialog.GetIsRestartButtonTouchDown()) {
            pauseDialog.SetIsRestartButtouTouchDown(false);
            pauseDialog.SetIsRestartlButtonTouchUp(true);
            PlayButtonSound();
        } else if (pauseDialog != null && pauseDialog.GetIsResumeButtonTouchDown()) {
            pauseDialog.SetIsResumeButtounouchDown(false);
            pauseDialog.SetIsResumelButtonTouchUp(true);

            pauseDialog.SetFromSmallToLarge(false);
            pauseDialog.SetHasCompleteShow(false);
            PlayButtonSound();
        }
        CheckGameStatus(worldMap);

    }

    public void UpdateGameAreYouSureInTouchUp(float x, float y) {
        if (areYouSureDialog.GetIsCancelButtonTouchDown()) {
            areYouSureDialog.SetIsCancelButtouTouchDown(false);
            areYouSureDialog.SetIsCancelButtonTouchUp(true);

            areYouSureDialog.SetFromSmallToLarge(false);
            areYouSureDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }
        if (areYouSureDialog.GetIsSureButtonTouchDown()) {
            areYouSureDialog.SetIsSureButtouTouchDown(false);
            areYouSureDialog.SetIsSureButtouTouchUp(true);

            areYouSureDialog.SetFromSmallToLarge(false);
            areYouSureDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }
        CheckGameStatus(worldMap);
    }

    public void UpdateGameHighScoresInTouchUp(float x, float y) {
        if (highScoresDialog != null && highScoresDialog.GetIsCancelButtonTouchDown()) {
            highScoresDialog.SetIsCancelButtonTouchDown(false);
            highScoresDialog.SetIsCancelButtonTouchUp(true);

            highScoresDialog.SetFromSmallToLarge(false);
            highScoresDialog.SetHasCompleteShow(false);

            PlayButtonSound();
        }

    }

    public void UpdateGameVictoryInTouchUp(float x, float y) {
        // Victory buttons turn a press into a release; CheckVictoryStatus acts on it once the
        // dialog is fully shown.
        if (victoryDialog.GetIsMenuButtonTouchDown()) {
            victoryDialog.SetIsMenuButtonTouchUp(true);
            victoryDialog.SetIsMenuButtonTouchDown(false);
            PlayButtonSound();
        } else if (victoryDialog.GetIsReplayButtonTouchDown()) {
            victoryDialog.SetIsReplayButtonTouchUp(true);
            victoryDialog.SetIsReplayButtonTouchDown(false);
            PlayButtonSound();
        } else if (victoryDialog.GetIsNextButtonTouchDown()) {
            victoryDialog.SetIsNextButtonTouchUp(true);
            victoryDialog.SetIsNextButtonTouchDown(false);
            PlayButtonSound();
        }
    }

    public void UpdateGameFailInTouchUp(float x, float y) {

        if (failedDialog != null) {
            if (failedDialog.GetIsMenuButtonTouchDown()) {
                failedDialog.SetIsMenulButtonTouchUp(true);
                failedDialog.SetIsMenuButtounouchDown(false);
                PlayButtonSound();
            } else if (failedDialog.GetIsTryAgainButtonTouchDown()) {
                failedDialog.SetIsTryAgainlButtonTouchUp(true);
                failedDialog.SetIsTryAgainButtounouchDown(false);
                PlayButtonSound();
            } else if (failedDialog.GetIsLeaderBoardButtonTouchDown()) {
                // The leaderboard release is accepted only in arcade mode; in campaign mode its
                // press stays set.
                if (modelStyle == 1) {
                    failedDialog.SetIsLeaderBoardButtonTouchDown(false);
                    failedDialog.SetIsLeaderBoardButtonTouchUp(true);
                    PlayButtonSound();
                }
            }
        }

    }

    public void UpdateGameShopInTouchup(float x, float y) {
        if (shopDialog != null) {
            if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE) {
                if (shopDialog.GetBuyCancelButtonTouchDown()) {
                    shopDialog.SetBuyCancelButtonTouchUp(true);
                    shopDialog.SetBuyCancelButtonTouchDown(false);
                    PlayButtonSound();
                }
                if (shopDialog.GetIsFirstBuyButtonTouchDown()) {
                    shopDialog.SetIsFirstBuyButtonTouchDown(false);
                    shopDialog.SetIsFirstBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(100);

                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
                if (shopDialog.GetIsSecondBuyButtonTouchDown()) {
                    shopDialog.SetIsSecondBuyButtonTouchDown(false);
                    shopDialog.SetIsSecondBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(101);
                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
                if (shopDialog.GetIsThirdBuyButtonTouchDown()) {
                    shopDialog.SetIsThirdBuyButtonTouchDown(false);
                    shopDialog.SetIsThirdBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(102);
                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
                if (shopDialog.GetIsFouthBuyButtonTouchDown()) {
                    shopDialog.SetIsFouthBuyButtonTouchDown(false);
                    shopDialog.SetIsFouthBuyButtonTouchUp(true);
                    PlayButtonSound();

                    ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler
                            .sendEmptyMessage(103);
                    FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.BuyClick);
                }
            } else {

                if (shopDialog.GetUseCancelButtonTouchDown() && shopDialog.getShowCancel()) {
                    shopDialog.SetUseCancelButtonTouchDown(false);
                    shopDialog.SetUseCancelButtonTouchUp(true);
                    PlayButtonSound();
                }
                if (shopDialog.GetUseUseButtonTouchDown()) {
                    PlayButtonSound();
                    shopDialog.SetUseUseButtonTouchDown(false);
                    shopDialog.SetUseUseButtonTouchUp(true);
                    // Use succeeds only if an unfired bubble that is not fire exists and, in
                    // campaign mode, the map has rows: one fire bubble is spent and saved, the
                    // conversion runs now, the dialog closes, and an event with id sceneIndex × 64
                    // + passIndex is sent, e.g. scene 1 pass 10 gives 74.
                    if ((CheckLauncherBubble() || CheckNextBubble()) && CheckMapHasBubble()) {

                        SharedPreferenceObject.bubbleCount--;
                        transferToFireBubble = true;
                        CheckTransferToFireBubble();
                        SharedPreferenceObject.SetBubbleCount(SharedPreferenceObject.bubbleCount);
                        shopDialog.SetUseCancelButtonTouchUp(true);
                        // missionFireBullet
                        FlurryManager.getInstance().missionEvent(
                                FlurryManager.MissionType.MissionFireBall,
                                sceneIndex * 64 + passIndex);

                    }
                }
            }
        }
    }

    // color 13 is the fire bubble
    public boolean CheckLauncherBubble() {
        // True while the current bubble is still in the launcher and is not already fire.
        return (launcherBubbleObject != null && launcherBubbleObject.hasLaunchered == false && launcherBubbleObject.color != 13);
    }

    public boolean CheckNextBubble() {
        // True while the current bubble is in flight and the waiting one is not fire.
        return (launcherBubbleObject != null && launcherBubbleObject.hasLaunchered == true
                && nextLauncherBubbleObject != null && nextLauncherBubbleObject.color != 13);
    }

    public boolean CheckMapHasBubble() {

        // Campaign mode needs at least one row left; arcade mode always allows a fire bubble.
        if (modelStyle == 0) {
            if (worldMap != null && worldMap.GetCurrentMapRows() > 0) {
                return true;
            } else {
                return false;
            }
        } else if (modelStyle == 1) {
            return true;
        } else {
            return false;

        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Dispatches drags by status; dialogs drop a press when the finger leaves its button, so
        // lifting outside does nothing.
        camera.unproject(touchdownPoint.set(screenX, screenY, 0));
        switch (game_status) {
            case 0: // running
                UpdateGameRunningTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 1: // pause
                UpdateGamePauseTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 12: // are you sure
                UpdateGameAreYouSureTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 7: // victory
                UpdateGameVictoryTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 6: // failed
                UpdateGameFailedDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 13: // high scores
                UpdateGameHighScoresDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 18: // guide
                updateGameGuideTouchDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 17: // shop
                UpdateGameShopDragged(touchdownPoint.x, touchdownPoint.y);
                break;
            case 16: // rate
                UpdateGameRateDragged(touchdownPoint.x, touchdownPoint.y);
                break;
        }

        return false;
    }

    public void updateGameGuideTouchDragged(float screenX, float screenY) {
        if (fireBubbleRectangle != null && isShopButtonTouchDown == true) {
            if (OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10, fireBubbleRectangle.y - 10,
                    fireBubbleRectangle.width + 20, fireBubbleRectangle.height + 20, screenX, screenY) == false) {
                isShopButtonTouchDown = false;
            }
        }
    }

    public void UpdateGameRunningTouchDragged(float screenX, float screenY) {
        // Drags cancel shop and pause presses that leave their areas; above y 150 the launcher and
        // aim line follow the finger unless pause is held, and dragging into the bottom strip
        // hides the aim line.
        if (fireBubbleRectangle != null && isShopButtonTouchDown == true) {
            if (OverlapTester.pointInRectangle(fireBubbleRectangle.x - 10, fireBubbleRectangle.y - 10,
                    fireBubbleRectangle.width + 20, fireBubbleRectangle.height + 20, screenX, screenY) == false) {
                isShopButtonTouchDown = false;
            }
        }
        if (pauseButtonTouchDownRectangle != null && isPauseButtonTouchDown == true) {
            if (OverlapTester.pointInRectangle(pauseButtonTouchDownRectangle, screenX, screenY) == false) {
                isPauseButtonTouchDown = false;
            }
        }
        if (screenY > 150) {
            if (isPauseButtonTouchDown == false) {
                isScreenTouchDown = true;
                UpdateLauncherAngle(screenX, screenY);
                UpdateLauncherLineAngle(screenX, screenY);
            }
            isMovedInSwapRectangle = false;
        } else {
            isMovedInSwapRectangle = true;
        }
    }

    public void UpdateGamePauseTouchDragged(float screenX, float screenY) {
        // Only the one pressed pause button is checked; it is dropped once the finger leaves its
        // rectangle.
        if (pauseDialog != null && pauseDialog.GetIsMenuButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(pauseDialog.GetMenuButtonRectangle(), screenX, screenY) == false) {
                pauseDialog.SetIsMenuButtounouchDown(false);
            }
        } else if (pauseDialog != null && pauseDialog.GetIsRestartButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(pauseDialog.GetRestartButtonRectangle(), screenX, screenY) == false) {
                pauseDialog.SetIsRestartButtouTouchDown(false);
            }
        } else if (pauseDialog != null && pauseDialog.GetIsResumeButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(pauseDialog.GetResumeButtonRectangle(), screenX, screenY) == false) {
                pauseDialog.SetIsResumeButtounouchDown(false);
            }
        }
    }

    public void UpdateGameVictoryTouchDragged(float screenX, float screenY) {
        if (victoryDialog.GetIsMenuButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(victoryDialog.GetMenuButtonRectangle(), screenX, screenY) == false) {
                victoryDialog.SetIsMenuButtonTouchDown(false);
            }
        } else if (victoryDialog.GetIsReplayButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(victoryDialog.GetReplayButtonRectangle(), screenX, screenY) == false) {
                victoryDialog.SetIsReplayButtonTouchDown(false);
            }
        } else if (victoryDialog.GetIsNextButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(victoryDialog.GetNextButtonRectangle(), screenX, screenY) == false) {
                victoryDialog.SetIsNextButtonTouchDown(false);
            }
        }
    }

    public void UpdateGameAreYouSureTouchDragged(float screenX, float screenY) {
        if (areYouSureDialog.GetIsCancelButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(areYouSureDialog.GetCancelButtonRectangle(), screenX, screenY) == false) {
                areYouSureDialog.SetIsCancelButtouTouchDown(false);
            }
        }
        if (areYouSureDialog.GetIsSureButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(areYouSureDialog.GetSureButtonRectangle(), screenX, screenY) == false) {
                areYouSureDialog.SetIsSureButtouTouchDown(false);
            }
        }
    }

    public void UpdateGameHighScoresDragged(float screenX, float screenY) {
        if (highScoresDialog.GetIsCancelButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(highScoresDialog.GetCancelButtonRectangle(), screenX, screenY) == false) {
                highScoresDialog.SetIsCancelButtonTouchDown(false);
            }
        }
    }

    public void UpdateGameFailedDragged(float screenX, float screenY) {
        if (failedDialog.GetIsMenuButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(failedDialog.GetMenuButtonRectangle(), screenX, screenY) == false) {
                failedDialog.SetIsMenuButtounouchDown(false);
            }
        } else if (failedDialog.GetIsTryAgainButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(failedDialog.GetTryAgainButtonRectangle(), screenX, screenY) == false) {
                failedDialog.SetIsTryAgainButtounouchDown(false);
            }
        } else if (failedDialog.GetIsLeaderBoardButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(failedDialog.GetLeaderBoardRectangle(), screenX, screenY) == false) {
                failedDialog.SetIsLeaderBoardButtonTouchDown(false);
            }
        }
    }

    public void UpdateGameShopDragged(float screenX, float screenY) {
        // Uses the same areas grown by 20 as the press test, so a press holds anywhere within 20
        // units of its button.
        if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE) {
            if (shopDialog.GetBuyCancelButtonRectangle() != null && shopDialog.GetBuyCancelButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyCancelButtonRectangle().x - 20, shopDialog.GetBuyCancelButtonRectangle().y - 20,
                        shopDialog.GetBuyCancelButtonRectangle().width + 40, shopDialog.GetBuyCancelButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetBuyCancelButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuyFirstButtonRectangle() != null && shopDialog.GetIsFirstBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyFirstButtonRectangle().x - 20, shopDialog.GetBuyFirstButtonRectangle().y - 20,
                        shopDialog.GetBuyFirstButtonRectangle().width + 40, shopDialog.GetBuyFirstButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsFirstBuyButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuySecondButtonRectangle() != null && shopDialog.GetIsSecondBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuySecondButtonRectangle().x - 20, shopDialog.GetBuySecondButtonRectangle().y - 20,
                        shopDialog.GetBuySecondButtonRectangle().width + 40, shopDialog.GetBuySecondButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsSecondBuyButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuyThirdButtonRectangle() != null && shopDialog.GetIsThirdBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyThirdButtonRectangle().x - 20, shopDialog.GetBuyThirdButtonRectangle().y - 20,
                        shopDialog.GetBuyThirdButtonRectangle().width + 40, shopDialog.GetBuyThirdButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsThirdBuyButtonTouchDown(false);
                }
            }
            if (shopDialog.GetBuyFouthButtonRectangle() != null && shopDialog.GetIsFouthBuyButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetBuyFouthButtonRectangle().x - 20, shopDialog.GetBuyFouthButtonRectangle().y - 20,
                        shopDialog.GetBuyFouthButtonRectangle().width + 40, shopDialog.GetBuyFouthButtonRectangle().height + 40, screenX, screenY) == false) {
                    shopDialog.SetIsFouthBuyButtonTouchDown(false);
                }
            }
        } else {
            if (shopDialog.GetUseCancelButtonRectangle() != null && shopDialog.GetUseCancelButtonTouchDown() == true) {
                if (OverlapTester.pointInRectangle(shopDialog.GetUseCancelButtonRectangle().x - 20, shopDialog.GetUseCancelButtonRectangle().y - 20,
                        shopDialog.GetUseCancelButtonRectangle().width + 40, shopDialog.GetUseCancelButtonRectangle().height + 40, screenX, screenY) == false
                        && shopDialog.getShowCancel() == true) {
                    shopDialog.SetUseCancelButtonTouchDown(false);
                }
            }
            if (shopDialog.GetCanUse() == true) {
                if (shopDialog.GetUseUseButtonRectangle() != null && shopDialog.GetUseUseButtonTouchDown() == true) {
                    if (OverlapTester.pointInRectangle(shopDialog.GetUseUseButtonRectangle().x - 20, shopDialog.GetUseUseButtonRectangle().y - 20,
                            shopDialog.GetUseUseButtonRectangle().width + 40, shopDialog.GetUseUseButtonRectangle().height + 40, screenX, screenY) == false) {
                        shopDialog.SetUseUseButtonTouchDown(false);
                    }
                }
            }
        }

    }

    public void UpdateGameRateDragged(float screenX, float screenY) {
        if (rateButtonRectangle != null && rateDialog.GetIsRateButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(rateButtonRectangle, screenX, screenY) == false) {
                rateDialog.SetIsRateButtonTouchDown(false);
            }
        } else if (rateLaterButtonRectangle != null && rateDialog.GetIsLaterButtonTouchDown() == true) {
            if (OverlapTester.pointInRectangle(rateLaterButtonRectangle, screenX, screenY) == false) {
                rateDialog.SetIsLaterButtonTouchDown(false);
            }
        }
    }

    public void UpdateLauncherAngle(float screenX, float screenY) {
        // Launcher angle measured from 240.5, 67 to the finger.
        float angle = OverlapTester.GetLineAngle(240.5f, 67, screenX, screenY);
        launcherObject.SetAngle(angle);
    }

    public void UpdateLauncherLineAngle(float screenX, float screenY) {
        if (modelStyle == 0 && worldMap != null) {
            // The map computes the line's end point, which DrawingIceLauncherLine later reads
            // through GetDestX and GetDestY; the line's own angle is measured from the configured
            // launcher-bubble centre.
            worldMap.FindNerstPointWithLine(launcherLineObject, GameScreenConfiguration.LAUNCHER_BUBBLE_CENTERX, GameScreenConfiguration.LAUNCHER_BUBBLE_CENTERY, screenX, screenY);
        } else if (modelStyle == 1 && arcadeWorldMap != null) {
            arcadeWorldMap.FindNerstPointWithLine(launcherLineObject, GameScreenConfiguration.LAUNCHER_BUBBLE_CENTERX, GameScreenConfiguration.LAUNCHER_BUBBLE_CENTERY, screenX, screenY);
        }
        //填入startx,starty,endx,endy;计算两点间角度
        float angle = OverlapTester.GetLineAngle(GameScreenConfiguration.LAUNCHER_BUBBLE_CENTERX, GameScreenConfiguration.LAUNCHER_BUBBLE_CENTERY, screenX, screenY);
        launcherLineObject.SetAngle(angle);
    }

    public void CheckGameStatus(WorldMap worldMap) {
        // Runs the check for the current status; the map argument reaches only the victory check,
        // the others read the fields.
        switch (game_status) {
            case 0:
                CheckRunningStatus();
                break;
            case 1:
                CheckPauseStatus();
                break;
            case 4:
                CheckShowStatus();
                break;
            case 5:
                CheckReadyStatus();
                break;
            case 6:
                CheckFailStatus(sceneIndex, passIndex);
                break;
            case 7:
                CheckVictoryStatus(worldMap, sceneIndex, passIndex);
                break;
            case 12:
                CheckAreYouSureStatus();
                break;
            case 8:
                CheckRunningToFailedStatus();
                break;
            case 13:
                CheckHighScoresStatus();
                break;
            case 15:
                CheckGameHintStatus();
                break;
            case 17:
                CheckShopStatus();
                break;
            case 18:
                checkGuideStatus();
                break;
            case 16:
                CheckRateStatus();
                break;
        }
    }


    public void ShowAds() {
        // Posts message 5 once, while no ad is marked shown and the sixth entry of
        // firstSceneStarsCount is at least 1; HideAds posts 6 and clears the mark.
        if (ShootBubbleActivity.is_ads_show == false && SharedPreferenceObject.firstSceneStarsCount[5] >= 1) {
            ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(5);
            ShootBubbleActivity.is_ads_show = true;
        }
    }

    public void HideAds() {
        if (ShootBubbleActivity.is_ads_show == true) {
            ((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(6);
            ShootBubbleActivity.is_ads_show = false;
        }
    }

    public void CheckReadyStatus() {
        // After ready-go: scene 0 pass 1 opens the tutorial (15); scene 0 pass 14, until the shop
        // guide is done, opens the guide (18) and fades the hand and mask actors in; every other
        // pass starts play.
        if (sceneIndex == 0 && passIndex == 1) {
            if (readyGoDialog != null && readyGoDialog.GetHasComplete() == true) {
                game_status = 15;
            }
        } else if (sceneIndex == 0 && passIndex == 14 && !SharedPreferenceObject.hasCompletedGuideShop) {
            if (readyGoDialog != null && readyGoDialog.GetHasComplete() == true) {
                game_status = 18;
                if (ShootBubbleGame.modelSelectScreen != null && ShootBubbleGame.modelSelectScreen.getHandActor() != null) {
                    ShootBubbleGame.modelSelectScreen.getHandActor().addFadeActionWithZero();
                }
                if (ShootBubbleGame.modelSelectScreen != null && ShootBubbleGame.modelSelectScreen.getMaskActor() != null) {
                    ShootBubbleGame.modelSelectScreen.getMaskActor().addFadeInAction();
                }
            }
        } else {
            if (readyGoDialog != null && readyGoDialog.GetHasComplete() == true) {
                game_status = 0;
            }
        }
    }

    public void CheckGameHintStatus() {
        if (isHintSceneTouchUp) {
            isHintSceneTouchUp = false;
            game_status = 0;
        }
    }

    public void CheckShowStatus() {
        if (currentShowAlpha >= 1) {
            if (modelStyle == 0) {
                game_status = 5;
            } else if (modelStyle == 1) {
                game_status = 0;
            }
            currentShowAlpha = 1;
        }
    }

    public void checkGuideStatus() {
        // Guide version of opening the shop: the same use-view setup as in CheckRunningStatus, but
        // with no cancel button, and the hand pointer fades.
        if (isShopButtonTouchUp) {
            isShopButtonTouchUp = false;
            if (shopDialog != null) {
                if (SharedPreferenceObject.bubbleCount <= 0) {
                    shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
                    shopDialog.setGray(true);
                } else {
                    shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
                    shopDialog.setGray(false);

                    if (CheckLauncherBubble() || CheckNextBubble()) {
                        if (CheckMapHasBubble()) {
                            shopDialog.SetCanUse(true);
                        } else {
                            shopDialog.SetCanUse(false);
                        }
                    } else {
                        shopDialog.SetCanUse(false);
                    }

                }
            }
            if (ShootBubbleGame.modelSelectScreen != null && ShootBubbleGame.modelSelectScreen.getHandActor() != null) {
                ShootBubbleGame.modelSelectScreen.getHandActor().addFadeAction();
            }
            shopDialog.setShowCancel(false);
            game_status = 17;
        }
    }

	public void CheckRateStatus(){
		// Later returns to victory once the dialog has vanished; Rate returns at once, posts
		// message 7 and records an event. Both reset the dialog to grow in again next time.
		if(rateDialog!=null){
			if(rateDialog.GetHasCompleteDisappear() && rateDialog.GetIsLaterButtonTouchUp()){
				game_status = 7;
				rateDialog.SetIsLaterButtonTouchUp(false);
				rateDialog.SetHasCompleteDisappear(false);
				rateDialog.SetHasCompleteShow(false);
				rateDialog.SetFromSmallToLarge(true);
			}
		}
		if(rateDialog.GetIsRateButtonTouchUp()){
			
			PlayButtonSound();
			
			((ShootBubbleActivity) ShootBubbleActivity.currentActivity).handler.sendEmptyMessage(7);

			game_status = 7;
			rateDialog.SetIsLaterButtonTouchUp(false);
			rateDialog.SetHasCompleteDisappear(false);
			rateDialog.SetHasCompleteShow(false);
			rateDialog.SetFromSmallToLarge(true);
			
			FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.RateEnter);
			
		}
	}
	
	public void CheckHighScoresStatus(){
		// Closing high scores returns to the failed dialog, restarted from its beginning.
		if(highScoresDialog != null){
			if(highScoresDialog.GetIsCancelButtonTouchUp()){
				highScoresDialog.SetIsCancelButtonTouchUp(false);
				ShowAds();
				game_status = 6;
				if(failedDialog != null){
					failedDialog.ReInit();
					failedDialog.SetShowUsedTime(0);
				}else{
					CreateFailedDialog();
				}
			}
		}
	}
	
	public void CheckRunningStatus(){
		// isPauseButtonTouchUp stays set while paused; CheckPauseStatus clears it when leaving the
		// pause.
		if (isPauseButtonTouchUp) {//点击过暂停
			StopMusic();
			ShowAds();
			game_status = 1;//暂停游戏
		}

		if (isShopButtonTouchUp) {
			isShopButtonTouchUp = false;
			if(shopDialog != null){
				// The use view opens grey when no fire bubbles remain; otherwise use is allowed if
				// a bubble can be converted and the campaign map still has rows. Cancel is shown
				// here, unlike in the guide.
				if(SharedPreferenceObject.bubbleCount<=0){
					shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
					shopDialog.setGray(true);
				}else{
					shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
					shopDialog.setGray(false);
					if((CheckLauncherBubble() ||
							CheckNextBubble()) && CheckMapHasBubble()){
						shopDialog.SetCanUse(true);
					}else{
						shopDialog.SetCanUse(false);
					}
				}
			}
			shopDialog.setShowCancel(true);
			game_status = 17;//打开商店
		}
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//竞技场
		if(modelStyle == 1){//竞技场模式
			//如果最后一根泡泡超过安全线
			if(arcadeWorldMap != null 
					&& arcadeWorldMap.GetCurrentMapRows() - 1 >= 0 
					&& arcadeWorldMap.GetCurrentMapRows() - 1 < arcadeWorldMap.GetCurrentMapMaxRows()
					&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0] != null
					&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0].GetCenterY() - 
					22.5F <= 168.0F){
				// Arcade loss: the bottom row's first bubble, offset by 22.5, is at or below y
				// 168, where the security line is drawn. The failed dialog gets the level, the
				// better of total and record, and the final score.
				if(failedDialog!=null){
					failedDialog.SetCurrentLevel(passIndex);
					if(highScoresDialog!=null && totalScores > highScoresDialog.GetHighScores()){
						failedDialog.SetRecords(totalScores);
					}else if(highScoresDialog!=null){
						failedDialog.SetRecords(highScoresDialog.GetHighScores());
					}
					failedDialog.SetFinalScores(totalScores);
				}
				// Arcade progress restarts from pass 1 with no carried score; the final total is
				// added to the stored list under the name shoot.
				ShootBubbleGame.gameScreen.SetFirstComeToArcadeGameScreen(true);
				SharedPreferenceObject.SetArcadeCanUseIndex(1);
				SharedPreferenceObject.SetArcadeLastScores(0);
				if(highScoresDialog!=null){
					highScoresDialog.UpdateArrayListAndFile("shoot", totalScores);
				}
				StopMusic();
				PlayDragonSad();
				ShowAds();
				game_status = 6;//运行游戏失败
			}
			//解锁下一关
			if(ArcadeLevelUpScores.arcadeScores != null 
					&& passIndex - 1 >= 0 
					&& passIndex - 1 < ArcadeLevelUpScores.arcadeScores.length
					&& totalScores - lastScores > ArcadeLevelUpScores.arcadeScores[passIndex-1]){
				// Level-up when points since the last level exceed this pass's threshold, e.g.
				// arcadeScores[2] for pass 3: progress and carry score are saved, lastScores
				// restarts the bar, the pass rises and a level-up effect plays.
				SharedPreferenceObject.SetArcadeCanUseIndex(passIndex + 1);
				SharedPreferenceObject.SetArcadeLastScores(totalScores);
				if(highScoresDialog!=null && totalScores > highScoresDialog.GetHighScores()){
					SharedPreferenceObject.SetArcadeSceneHighScores(totalScores);
				}
				lastScores = totalScores;
				passIndex++;
				ParticularDeque.AllocLevelUpParticular(0, 0);
			}else if(ArcadeLevelUpScores.arcadeScores != null 
					&& passIndex - 1 >= ArcadeLevelUpScores.arcadeScores.length
					&& totalScores - lastScores > ArcadeLevelUpScores.arcadeScores[ArcadeLevelUpScores.arcadeScores.length - 1]){
				// Past the end of the table, the last threshold is reused for every further level.
				SharedPreferenceObject.SetArcadeCanUseIndex(passIndex + 1);
				SharedPreferenceObject.SetArcadeLastScores(totalScores);
				if(highScoresDialog!=null && totalScores > highScoresDialog.GetHighScores()){
					SharedPreferenceObject.SetArcadeSceneHighScores(totalScores);
				}
				lastScores = totalScores;
				passIndex++;
				ParticularDeque.AllocLevelUpParticular(0, 0);
			}
		}
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//闯关
		
		if(modelStyle == 0){//闯关模式
			//如果地图上没有泡泡了
			if (worldMap.GetCurrentMapRows() <= 0) {
				// Victory waits until the map is empty and every falling bubble, popup, bonus and
				// effect list is empty, so all points are in totalScores before the dialog is
				// filled.
				if(worldMap.reallyFallingBubblesDeque.size()<=0 
						&& ParticularDeque.useSecurityLineParticularList.size()<=0
						&& ParticularDeque.usedExplosionBubbleList.size()<=0
						&& ParticularDeque.usedIceBubbleList.size()<=0
			    		&& ParticularDeque.useLightingParticularList.size()<=0
			    		&& ParticularDeque.useBombParticularList.size()<=0
			    		&& ParticularDeque.useLightingStarParticularList.size()<=0
			    		&& ParticularDeque.useParticularList.size()<=0
			    		&& ParticularDeque.useScoresParticularList.size()<=0
			    		&& ParticularDeque.useWaterParticularList.size()<=0
			    		&& ParticularDeque.useComboParticularList.size()<=0
			    		&& ParticularDeque.useFireParticularList.size()<=0
			    		&& ParticularDeque.useGradeParticularList.size()<=0
			    		&& ParticularDeque.useRowScoresParticularList.size()<=0
			    		// 移除完成动画的星星
						&& starsCompleteDeque.size() <= 0
						// 移除点燃的球
						&& lightingBubbleDeque.size() <= 0
						// 移除爆炸球
						&& bombBubbleDeque.size() <= 0
						// 移除火的动画
						&& fireBubbleDeque.size() <= 0
						// 移除爆炸动画
						&& explosionBubbleDeque.size() <= 0
				   ){
					if (victoryDialog != null) {
						// Dialogs restart before being filled with score, best, stars and level;
						// the next pass is unlocked, a new record saves stars and score, and a
						// per-star event is sent.
						ReInitAllDialog();
						
						// 获取星星个数
						int index = GetStarsCount();
						victoryDialog.SetScores(totalScores);// 获取分数
						// 如果当前分数大于等于每关最高分highScores，则显示当前分数为最高分
						if (totalScores >= highScores) {
							victoryDialog.SetHighScores(totalScores);
						} else {
							victoryDialog.SetHighScores(highScores);
						}

						victoryDialog.SetStarsCount(index);// 获取星星个数
						victoryDialog.SetCurrentLevel(passIndex);
						
						//解锁下一关
						SharedPreferenceObject.UpdateCanUseIndex(sceneIndex,passIndex);

						// 判断本次得到分数与上次存储的分数(每关最高分)
						if (totalScores >= SharedPreferenceObject
								.GetHighScoresByScenePassIndex(sceneIndex, passIndex)) {
							// 记录最高分
							victoryDialog.SetIsNewRecord(true);
							// 存储星星个数和最高分
							SharedPreferenceObject.UpdateStarsCountAndHighScores(sceneIndex,passIndex,index, totalScores);
						} else {
							victoryDialog.SetIsNewRecord(false);
						}
						
						// 记录各个进度,统计
						if (index == 1) {
							FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionStars1, sceneIndex * 64 + passIndex);
							FlurryManager.getInstance().missionVictoryNewEvent(FlurryManager.MissionNewType.MissionVictoryNew,
									sceneIndex * 64 + passIndex, 1);
						} else if (index == 2) {
							FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionStars2, sceneIndex * 64 + passIndex);
							FlurryManager.getInstance().missionVictoryNewEvent(FlurryManager.MissionNewType.MissionVictoryNew,
									sceneIndex * 64 + passIndex, 2);
						} else if (index == 3) {
							FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionStars3, sceneIndex * 64 + passIndex);
							FlurryManager.getInstance().missionVictoryNewEvent(FlurryManager.MissionNewType.MissionVictoryNew,
									sceneIndex * 64 + passIndex, 3);
						}
					}
					
					ShowAds();
					StopMusic();
					// 记录是否完成游戏
					game_status = 7;//运行游戏胜利
				}
			}
			
			//如果最后一排泡泡超过安全线则播放龙的悲伤效果并切换状态
			if (worldMap.GetCurrentMapRows() - 1 >= 0
					&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0] != null
					&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].GetCenterY() - 
					22.5F <= 168.0F) {
				// Campaign loss goes to status 8 first so the remaining bubbles drop before the
				// failed dialog.
				PlayDragonSad();
				game_status = 8;
			}
		}
	}
	public void CheckRunningToFailedStatus(){
		// The failed dialog appears once the falling bubbles and the lists named below have all
		// emptied.
		if(worldMap != null){
			if (worldMap.reallyFallingBubblesDeque.size() <= 0 
					&& ParticularDeque.useSecurityLineParticularList.size() <= 0
					&& ParticularDeque.usedExplosionBubbleList.size() <= 0
					&& ParticularDeque.usedIceBubbleList.size() <= 0
					&& ParticularDeque.useLightingParticularList.size() <= 0
		    		&& ParticularDeque.useBombParticularList.size() <= 0
		    		&& ParticularDeque.useLightingStarParticularList.size() <= 0
		    		&& ParticularDeque.useParticularList.size() <= 0
		    		&& ParticularDeque.useScoresParticularList.size() <= 0
		    		&& ParticularDeque.useWaterParticularList.size() <= 0
					// 移除完成动画的星星
					&& starsCompleteDeque.size() <= 0
					// 移除点燃的球
					&& lightingBubbleDeque.size() <= 0
					// 移除爆炸球
					&& bombBubbleDeque.size() <= 0) {
				
				StopSceneMusic();
				ShowAds();
				game_status = 6;// 切换到失败状态
				failedDialog.SetCurrentLevel(passIndex);
				// Completion % = 100 - remaining × 100 / total in integer maths, kept within 0 to
				// 99; e.g. 20 left of 80 gives 100 - 2000 / 80 = 75.
				tempRate = 100 - remainBubbleCount * 100 / totalBubbleCount;
				if(tempRate>=100){
					tempRate = 99;
				}
				if(tempRate<=0){
					tempRate = 0;
				}
				failedDialog.SetCurrentCompleteRate(tempRate);
				// 记录闯关模式失败
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionLose, sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionLoseNew,
						sceneIndex * 64 + passIndex);
			}
		}
	}
	
	public int GetStarsCount(){
		// Index sceneIndex × 64 + passIndex - 1 into GameLevelScores: 3 stars at or above column
		// 2, 2 at or above column 1, otherwise 1, including when the index is out of range.
		index = sceneIndex * 64 + passIndex - 1;
		if (index >= 0 && index < GameLevelScores.gameLevelScores.length) {
			if (totalScores >= GameLevelScores.gameLevelScores[index][2]) {// 达到三星分数
				return 3;
			}
		}
		if (index >= 0 && index < GameLevelScores.gameLevelScores.length) {
			if (totalScores >= GameLevelScores.gameLevelScores[index][1]) {// 达到二星分数
				return 2;
			}
		}
		return 1;
	}
	
	public void CheckPauseStatus(){
		// Resume and cancel act only after the pause dialog has vanished; restart and menu act on
		// the release at once. Each path resets the dialog to grow in again and clears
		// isPauseButtonTouchUp.
		if (pauseDialog != null && pauseDialog.GetHasCompleteDisappear()) {
			if (pauseDialog.GetIsResumeButtonTouchUp()) {// "继续"按钮点击
				PlaySceneCurrentMusic();
				HideAds();
				game_status = 0;
				pauseDialog.SetIsResumelButtonTouchUp(false);
				pauseDialog.SetHasCompleteDisappear(false);
				pauseDialog.SetHasCompleteShow(false);
				pauseDialog.SetFromSmallToLarge(true);
				isPauseButtonTouchUp = false;
			}
			if(pauseDialog.GetIsCancelButtonTouchUp()){
			    PlaySceneCurrentMusic();
			    HideAds();
			    game_status = 0;
			    pauseDialog.SetIsCancelButtonTouchUp(false);
			    pauseDialog.SetHasCompleteDisappear(false);
			    pauseDialog.SetHasCompleteShow(false);
			    pauseDialog.SetFromSmallToLarge(true);
				isPauseButtonTouchUp = false;
			}
		}
		if (pauseDialog != null && pauseDialog.GetIsRestartButtonTouchUp()) {// "重新开始"按钮点击
			pauseDialog.SetIsRestartlButtonTouchUp(false);
			pauseDialog.SetHasCompleteDisappear(false);
			pauseDialog.SetHasCompleteShow(false);
			pauseDialog.SetFromSmallToLarge(true);
			isPauseButtonTouchUp = false;
			
			// Campaign restart rebuilds the pass straight away and logs restart and entry events.
			if(modelStyle == 0){
				HideAds();
				PlaySceneCurrentMusic();
				ShootBubbleGame.gameScreen.InitGameScreen(worldMap, sceneIndex, passIndex, true);
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionRestart,
						sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter,
						sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionRestartNew,
						sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew,
						sceneIndex * 64 + passIndex);
			}else if(modelStyle == 1){
				// Arcade restart asks for confirmation first, in status 12.
				ShowAds();
				game_status = 12;
				if(areYouSureDialog!=null){
					areYouSureDialog.InitPauseParameter(GameScreenConfiguration.ARE_YOU_SURE_DIALOG_CENTER_X, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_CENTER_Y, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_WIDTH, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_HEIGHT);
				}else{
					CreateAreYouSureDialog();
				}
			}
		}
		if (pauseDialog != null && pauseDialog.GetIsMenuButtonTouchUp()) {// "菜单"按钮点击
			pauseDialog.SetIsMenulButtonTouchUp(false);
			pauseDialog.SetHasCompleteDisappear(false);
			pauseDialog.SetHasCompleteShow(false);
			pauseDialog.SetFromSmallToLarge(true);
			isPauseButtonTouchUp = false;
			
			if (modelStyle == 0){
				ReturnToMenuScreen(worldMap);
			} else if (modelStyle == 1) {
				ReturnToMenuScreen(arcadeWorldMap);
			}
		}
	}
	
	public void CheckAreYouSureStatus(){
		// Cancel returns to a freshly opened pause dialog.
		if (areYouSureDialog != null && areYouSureDialog.GetIsCancelButtonTouchUp()) {
			areYouSureDialog.SetIsCancelButtonTouchUp(false);
			game_status = 1;//返回暂停状态
			ShowAds();
			if(pauseDialog!=null){
				pauseDialog.InitPauseParameter(GameScreenConfiguration.PAUSE_DIALOG_CENTER_X, GameScreenConfiguration.PAUSE_DIALOG_CENTER_Y, GameScreenConfiguration.PAUSE_DIALOG_WIDTH, GameScreenConfiguration.PAUSE_DIALOG_HEIGHT);
			}else{
				CreatePauseDialog();
			}
		}
		// Confirmed: arcade progress, carry score and best score are cleared and the run restarts
		// from pass 1 with the fade-in.
		if (arcadeWorldMap != null 
				&& areYouSureDialog.GetIsSureButtonTouchUp()) {//从"重新开始"转入"确认界面"
			PlaySceneCurrentMusic();
			HideAds();
			game_status = 4;
	    	
	    	ShootBubbleGame.gameScreen.SetFirstComeToArcadeGameScreen(true);
			SharedPreferenceObject.SetArcadeCanUseIndex(1);
			SharedPreferenceObject.SetArcadeLastScores(0);
			SharedPreferenceObject.SetArcadeSceneHighScores(0);
			ShootBubbleGame.gameScreen.InitGameScreen(arcadeWorldMap, sceneIndex, 1, false);
			modelStyle = 1;
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void CheckShopStatus(){
		// Once the shop has vanished play resumes and the dialog resets; closing it on scene 0
		// pass 14 marks the shop guide as done and saves that.
		if(shopDialog != null){
			if(shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE){
				if(shopDialog.GetHasDisAppear()){
					game_status = 0;
					shopDialog.SetBuyCancelButtonTouchUp(false);
					shopDialog.InitParameters();
					
					if(!SharedPreferenceObject.hasCompletedGuideShop
							&& sceneIndex == 0 && passIndex == 14){
						SharedPreferenceObject.hasCompletedGuideShop = true;
						SharedPreferenceObject.setHasCompletedGuideShop(true);
					}
				}
			}else{
				if(shopDialog.GetHasDisAppear()){
					game_status = 0;
					shopDialog.SetUseCancelButtonTouchUp(false);
					shopDialog.InitParameters();
					
					if(!SharedPreferenceObject.hasCompletedGuideShop
							&& sceneIndex == 0 && passIndex == 14){
						SharedPreferenceObject.hasCompletedGuideShop = true;
						SharedPreferenceObject.setHasCompletedGuideShop(true);
					}
				}
			}
		}
	}

	/**
	 * Handles the buttons of the failed dialog
	 */
	public void CheckFailStatus(int selectSceneIndex , int selectPassIndex){
		// One full-screen ad message (1000) per loss, once the dialog has appeared, when the sixth
		// entry of firstSceneStarsCount is at least 1 or on scene 0 pass 6.
		if (!hasShowFullAds && failedDialog.GetHasCompleteShow()) {
			if (SharedPreferenceObject.firstSceneStarsCount[5] >= 1 || (selectSceneIndex == 0 && selectPassIndex == 6)) {
				ShootBubbleActivity sBubbleActivity = (ShootBubbleActivity)ShootBubbleActivity.currentActivity;
				sBubbleActivity.handler.sendEmptyMessage(1000);
			}
			hasShowFullAds = true;
		}
		// Menu leaves the screen, try-again rebuilds the same pass, and the leaderboard opens high
		// scores in arcade mode.
		if (failedDialog != null && failedDialog.GetIsMenuButtonTouchUp() ) {
			if (modelStyle == 0) {
				ReturnToMenuScreen(worldMap);
			}
			else if (modelStyle == 1) {
				ReturnToMenuScreen(arcadeWorldMap);
			}
			failedDialog.SetIsMenulButtonTouchUp(false);
		}
		else if (failedDialog != null && failedDialog.GetIsTryAgainButtonTouchUp()) {
			HideAds();
			if (modelStyle == 0) {
				failedDialog.SetCurrentLevel(selectPassIndex);
				ShootBubbleGame.gameScreen.InitGameScreen(
						worldMap,selectSceneIndex, selectPassIndex,false);
				failedDialog.SetIsTryAgainlButtonTouchUp(false);
				PlaySceneCurrentMusic();
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionRestart ,selectSceneIndex * 64 + selectPassIndex);
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter, selectSceneIndex * 64 + selectPassIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionRestartNew ,selectSceneIndex * 64 + selectPassIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew, selectSceneIndex * 64 + selectPassIndex);
			} else if (modelStyle == 1) {
				ShootBubbleGame.gameScreen.InitGameScreen(
						arcadeWorldMap,selectSceneIndex, selectPassIndex,false);
				failedDialog.SetIsTryAgainlButtonTouchUp(false);
				PlaySceneCurrentMusic();
			}
		}
		else if (failedDialog != null && failedDialog.GetIsLeaderBoardButtonTouchUp()) {
			if (modelStyle == 1) {
				failedDialog.SetIsLeaderBoardButtonTouchUp(false);
				ShowAds();
				game_status  = 13;
				if (highScoresDialog != null) {
					highScoresDialog.InitHighScoreDialogParameter(240.0f,420.0f,
							401,
							602);
				}else {
					CreateHighScoresDialog();
				}
			}
		}
	}

	public void CheckVictoryStatus( WorldMap selectMap ,int selectSceneIndex , int selectPassIndex){
		// One full-screen ad message per win once the dialog is fully shown, under the same star
		// condition as the loss screen minus the pass 6 case.
		if (!hasShowFullAds && victoryDialog.GetHasAllCompleteShow()) {
			if (SharedPreferenceObject.firstSceneStarsCount[5] >= 1) {
				ShootBubbleActivity sBubbleActivity = (ShootBubbleActivity)ShootBubbleActivity.currentActivity;
				sBubbleActivity.handler.sendEmptyMessage(1000);
			}
			hasShowFullAds = true;
		}
		// The rate dialog opens once, after scene 0 pass 5 is won in campaign mode; the saved flag
		// keeps it from opening again.
		if (modelStyle == 0 && selectSceneIndex == 0 && selectPassIndex == 5 && victoryDialog.GetHasCompleteShow() && !SharedPreferenceObject.hasRate) {
			game_status = 16;
			rateDialog.SetIsLaterButtonTouchDown(false);
			rateDialog.SetIsLaterButtonTouchUp(false);
			rateDialog.SetFromSmallToLarge(true);
			rateDialog.SetHasCompleteShow(false);
			rateDialog.initAllShowTime();
			SharedPreferenceObject.hasRate = true;
			SharedPreferenceObject.setHasRate(true);
			FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.RateShow);
			return ;
		}else if (victoryDialog != null && victoryDialog.GetIsReplayButtonTouchUp() && victoryDialog.GetHasAllCompleteShow()) {
			ShootBubbleGame.gameScreen.InitGameScreen(
					selectMap,selectSceneIndex, selectPassIndex,false);
			victoryDialog.SetIsReplayButtonTouchUp(false);
			PlaySceneCurrentMusic();
			HideAds();
			FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionRestart ,selectSceneIndex * 64 + selectPassIndex);
			FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter, selectSceneIndex * 64 + selectPassIndex);
			FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionRestartNew ,selectSceneIndex * 64 + selectPassIndex);
			FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew, selectSceneIndex * 64 + selectPassIndex);
		}else if (victoryDialog != null && victoryDialog.GetIsNextButtonTouchUp() && victoryDialog.GetHasAllCompleteShow()) {
			//TO EXECUTE CURRENT IN SCENE MUSIC
			PlaySceneCurrentMusic();
			//CHECK PASS INDEX HAVE BEEN TO 64 OR NOT
			if (selectPassIndex + 1 == 65) {
				//UNLOCK THE NEXT SCENE
				if (selectSceneIndex == 0) {
					// Pass 64 is the last of a scene: winning it unlocks the next scene and loads
					// its pass 1, while scene 5 returns to scene select.
					SharedPreferenceObject.secondCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 1) {
					SharedPreferenceObject.thirdCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 2) {
					SharedPreferenceObject.fouthCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 3) {
					SharedPreferenceObject.fifthCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 4) {
					SharedPreferenceObject.sixCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 5) {
					if (modelStyle == 0) {
						ReturnToSceneSelectScreen(worldMap);
					}else if (modelStyle == 1) {	
						ReturnToSceneSelectScreen(worldMap);
					}
				}
			}else {
				// Otherwise the next pass is rebuilt on this screen.
				ShootBubbleGame.gameScreen.InitGameScreen(
						selectMap,selectSceneIndex, selectPassIndex + 1,false);		
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter, selectSceneIndex * 64 + selectPassIndex + 1);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew, selectSceneIndex * 64 + selectPassIndex + 1);
			}
			victoryDialog.SetIsNextButtonTouchUp(false);
			HideAds();
		}else if (victoryDialog != null && victoryDialog.GetIsMenuButtonTouchUp() && victoryDialog.GetHasAllCompleteShow()) {
			if (modelStyle == 0) {
				ReturnToMenuScreen(worldMap);
			}else if (modelStyle == 1) {
				ReturnToMenuScreen(arcadeWorldMap);
			}
			victoryDialog.SetIsMenuButtonTouchUp(false);
			ShowAds();
		}
	}

	public void gotoLoadingScreen( int selectSceneIndex , int selectPassIndex){
		// Leaves for scene select, which runs the cleanup and dispose, then starts loading the
		// chosen scene and pass.
		ReturnToSceneSelectScreen(worldMap);
		ShootBubbleGame.passSelectScreen.GoToLoadingToGameScreen(selectSceneIndex,selectPassIndex);
	}
	/**
	 * Initiates game screen parameters for the given scene and pass
	 */
	public void InitGameScreen(WorldMap map, int scene_index , int pass_index  ,boolean isArcade) {
		//INITIATE GAME SCREEN PARAMETER
		ReInitGamsScreenParameter(scene_index , pass_index);
		// Pooled objects go back before ReInitAllBubbleParameters resets the pool; then the active
		// mode's map, the dialogs, the dragon and the launcher bubbles are rebuilt, in that order,
		// because the bubbles read the new map's colours.
		RecoveryWorldMapBubbleObject(map);
		RecoveryAllFallingBubbleObject(map);
		RecoveryAllParticularBubbles();	
		//RECOVERY ALL PARTICULA OBJECT
		RecoveryAllParticular();
		ReInitAllBubbleParameters();
		ReInitWorldMap();
		//REINITIATE FAILED AND VICTORY PARAMETER
		ReInitAllDialog();
		//REINITIATE DRAGON OBJECT
		ReInitDragon();
		//RE CREATE LAUNCHER OBJECT
		CreateLauncherBubbleObject();
		// Launcher points straight up again at 90.
		launcherObject.SetAngle(90.0f);
	}
	
	public void ReInitDragon(){
		if (dragonObject != null) {
			dragonObject.InitDragon();
		}else {
			dragonObject = new DragonObject(340.0f, 18.0f, 74.0f, 147.0f, 
					368.0f, 39.0f, 25.0f, 34.0f);
		}
	}
	
	public void ReturnToMenuScreen(WorldMap map){
		// Cleans up the pass, then switches screen: campaign saves the stop point and positions
		// the pass list, arcade returns to mode selection. dispose then clears the game asset
		// manager, so the next pass loads its textures again; menu music starts and the guide
		// actors return to opaque with no actions.
		ReInitGamsScreenParameter(sceneIndex , passIndex);
		RecoveryWorldMapBubbleObject(map);
		RecoveryAllFallingBubbleObject(map);
		RecoveryAllParticularBubbles();
		//RECOVERY ALL PARTICULA OBJECT
		RecoveryAllParticular();
		ReInitAllBubbleParameters();
		//REINITIATE FAILED AND VICTORY PARAMETER
		ReInitAllDialog();	
		//RE CREATE A DRAGON OBJECT
		ReInitDragon();
		if (modelStyle == 0) {
			SharedPreferenceObject.UpdateStopIndex(sceneIndex, passIndex);
			ShootBubbleGame.passSelectScreen.SetGameStatus(5);
			ShootBubbleGame.passSelectScreen.UpdateNumber(GetStopPassIndex());	
			ShootBubbleGame.passSelectScreen.ReSetSelectPassIndex(GetStopPassIndex());
			ShootBubbleGame.passSelectScreen.SetSceneIndex(sceneIndex);
			ShootBubbleGame.passSelectScreen.InitPassSlide();
			game.setScreen(ShootBubbleGame.passSelectScreen);
		}else if (modelStyle == 1) {
			ShootBubbleGame.modelSelectScreen.SetGameStatus(5);
			game.setScreen(ShootBubbleGame.modelSelectScreen);
		}
		dispose();
		StopSceneMusic();
		PlaySceneMusic();
		FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionExit, sceneIndex * 64 + passIndex);
		FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionExitNew, sceneIndex * 64 + passIndex);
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
	
	public void ReturnToSceneSelectScreen(WorldMap selectMap){
		// Same cleanup as ReturnToMenuScreen, then in campaign mode the scene list opens at
		// GetCanUseSceneIndex.
		ReInitGamsScreenParameter(sceneIndex , passIndex);
		RecoveryWorldMapBubbleObject(selectMap);
		RecoveryAllFallingBubbleObject(selectMap);
		RecoveryAllParticularBubbles();
		//RECOVERY ALL PARTICULA OBJECT
		RecoveryAllParticular();
		ReInitAllBubbleParameters();
		//REINITIATE FAILED AND VICTORY PARAMETER
		ReInitAllDialog();	
		//RE CREATE A DRAGON OBJECT
		ReInitDragon();
		if (modelStyle == 0) {
			ShootBubbleGame.sceneSelectScreen.SetGameStatus(5);
			ShootBubbleGame.sceneSelectScreen.SetCurrentSelectSceneIndex(GetCanUseSceneIndex());
			ShootBubbleGame.sceneSelectScreen.InitSceneSelectSlide(GetCanUseSceneIndex());
			game.setScreen(ShootBubbleGame.sceneSelectScreen);
		}
		dispose();
		StopSceneMusic();
		PlaySceneMusic();
		FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionExit, sceneIndex * 64 + passIndex);
		FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionExitNew, sceneIndex * 64 + passIndex);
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
	 * public void StopSceneMusic ()
	 * STOP GAME SCREEN MUSIC
	 */
	public void StopSceneMusic(){
		// Stops only the track that belongs to sceneIndex, if its asset is loaded.
		if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			if (sceneIndex == 0) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_first)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_first, Music.class));
				}
			}else if (sceneIndex == 1) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_second)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_second, Music.class));
				}
			}else if (sceneIndex == 2) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_third)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_third, Music.class));
				}
			}else if (sceneIndex == 3) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fouth)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fouth, Music.class));
				}
			}else if (sceneIndex == 4) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fifth)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fifth, Music.class));
				}
			}else if (sceneIndex == 5) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_six)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_six, Music.class));
				}
			}
		}
	}
	
	public void PlaySceneCurrentMusic(){
		// Restarts this scene's track, if its asset is loaded.
		if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
		  if (sceneIndex == 0) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_first)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_first,Music.class));
			}
		  } else if (sceneIndex == 1) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_second)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_second,Music.class));
			}
		  } else if (sceneIndex == 2) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_third)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_third,Music.class));
			}
		  } else if (sceneIndex == 3) {
		  	if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fouth)){
		  		ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fouth,Music.class));
		  	}
		  }  else if (sceneIndex == 4) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fifth)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fifth,Music.class));
			}
		  }  else if (sceneIndex == 5) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_six)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_six,Music.class));
			}
		  }
		}
	}
	/**
	 * PLAY_GAME_SCREEN_MUSIC
	 */
	public void PlaySceneMusic(){
		if (ShootBubbleGame.loadingScreen!= null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music)) {
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));	
			}
		}
	}
	
	/**
	 * public int GetStopPassIndex()
	 * STOP PASS INDEX
	 */
	public int GetStopPassIndex(){
		// Stop pass = passIndex + 1, limited by the unlocked pass and by TOTAL_PASS_COUNT, saved
		// as that scene's stop index; the return is its page of 16, e.g. pass 20 with 30 unlocked
		// stops at 21 and returns (21 - 1) / 16 = 1.
		int stop_pass_index = 0 ;
		if (sceneIndex == 0) {
			int firstStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			if (passIndex + 1 <= SharedPreferenceObject.firstCanUseIndex) {
				firstStopInt = passIndex + 1;
			}else {
				firstStopInt = SharedPreferenceObject.firstCanUseIndex;
			}
			if (firstStopInt >= SharedPreferenceObject.TOTAL_PASS_COUNT) {
				firstStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (firstStopInt - 1) / 16;
			firstStopInt = SharedPreferenceObject.firstStopIndex = firstStopInt;
		}else if (sceneIndex == 1) {
			int secondStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			if (passIndex + 1 <= SharedPreferenceObject.secondCanUseIndex) {
				secondStopInt = passIndex + 1;
			}else {
				secondStopInt = SharedPreferenceObject.secondCanUseIndex;
			}
			if (secondStopInt >= SharedPreferenceObject.TOTAL_PASS_COUNT) {
				secondStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (secondStopInt - 1) / 16;
			secondStopInt = SharedPreferenceObject.secondStopIndex = secondStopInt;
		}else if (sceneIndex == 2) {
			int thirdStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			if (passIndex + 1 <= SharedPreferenceObject.thirdCanUseIndex) {
				thirdStopInt = passIndex + 1;
			}else {
				thirdStopInt = SharedPreferenceObject.thirdCanUseIndex;
			}
			if (thirdStopInt >= SharedPreferenceObject.TOTAL_PASS_COUNT) {
				thirdStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (thirdStopInt - 1) / 16;
			thirdStopInt = SharedPreferenceObject.thirdStopIndex = thirdStopInt;
		}else if (sceneIndex == 3) {
			int fouthStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			if (passIndex + 1 <= SharedPreferenceObject.fouthCanUseIndex) {
				fouthStopInt = passIndex + 1;
			}
			else {
				fouthStopInt = SharedPreferenceObject.fouthCanUseIndex;
			}
			if (fouthStopInt >= SharedPreferenceObject.TOTAL_PASS_COUNT) {
				fouthStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (fouthStopInt - 1) / 16;
			fouthStopInt = SharedPreferenceObject.fouthStopIndex = fouthStopInt;
		}else if (sceneIndex == 4) {
			int fifthStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			if (passIndex + 1 <= SharedPreferenceObject.fifthCanUseIndex) {
				fifthStopInt = passIndex + 1;
			}else {
				fifthStopInt = SharedPreferenceObject.fifthCanUseIndex;
			}
			if (fifthStopInt >= SharedPreferenceObject.TOTAL_PASS_COUNT) {
				fifthStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (fifthStopInt - 1) / 16;
			fifthStopInt = SharedPreferenceObject.fifthStopIndex = fifthStopInt;
		}else if (sceneIndex == 5) {
			int sixthStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			if (passIndex + 1 <= SharedPreferenceObject.sixCanUseIndex) {
				sixthStopInt = passIndex + 1;
			}
			else {
				sixthStopInt = SharedPreferenceObject.sixCanUseIndex;
			}
			if (sixthStopInt >= SharedPreferenceObject.TOTAL_PASS_COUNT) {
				sixthStopInt = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (sixthStopInt - 1) / 16;
			sixthStopInt = SharedPreferenceObject.sixStopIndex = sixthStopInt;
		}
		return stop_pass_index;
	}
	
	public int GetCanUseSceneIndex(){
		// Next scene number for scenes 0 to 4; scene 5 and unknown values give 0.
		int use_scene_index = 0 ;
		if (sceneIndex == 0) {
			use_scene_index = 1;
		}else if (sceneIndex == 1) {
			use_scene_index = 2;
		}else if (sceneIndex == 2) {
			use_scene_index = 3;
		}else if (sceneIndex == 3) {
			use_scene_index = 4;
		}else if (sceneIndex == 4) {
			use_scene_index = 5;
		}
		return use_scene_index;
	}
	/**
	 * SET BUBBLE OBJECT PARAMETERS
	 */
	public void ReInitAllBubbleParameters(){
		BubbleObjectDeque.ReInitAllBubbleObject();
	}

    // Refresh the game screen parameters
    public void ReInitGamsScreenParameter(int scene_index,int pass_index)
    {
    	// Back to fade-in with an idle dragon, with every per-pass counter and flag cleared before
    	// the map is rebuilt.
    	game_status = 4;
    	dragonStatus = 0;
    	currentLauncherBubbleIndex = 0;
    	currentDownBubbleIndex = 0;
    	totalBubbleCount = 0;
    	remainBubbleCount = 0;
    	currentFallingFrame = 0;
    	currentUpFrame = 0;
    	hasCompleteRate = 0;
    	downRowsCount = 0;
    	isHintSceneTouchDown = false;
    	isHintSceneTouchUp = false;
    	isHintContentShow = false;
    	isSwapBubbleHintShow = false;
    	isReflectHintShow = false;
    	isShopHintShow = false;
    	isPauseButtonTouchDown = false;
    	isPauseButtonTouchUp = false;
    	isShopButtonTouchDown = false;
    	isShopButtonTouchUp = false;
    	isGameFailed = false;
    	isFalling = false;
    	isUp = false;
    	isSwapBubbleTouchDown = false;
    	isMovedInSwapRectangle = false;
    	isSwapBubbleHandTouchDown = false;
    	usedTime = 0;
    	// Reset to -1 together with the other per-pass values.
    	BubbleConfiguration.movedIndex = -1;
    	isScreenTouchDown = false;
    	lastIsCombos = false;
    	transferToFireBubble = false;
    	hasShowFullAds = false;
    	totalScores = 0;
    	currentFallingFrameCount = 0;
    	currentUpFrameCount = 0;
    	hintOneUsedTime = 0;
    	hintTwoUsedTime = 0;
    	hintThreeUsedTime = 0;
    	hintFouthUsedTime = 0;
    	
    	sceneIndex = scene_index;
    	passIndex = pass_index;   	
    	
    	if (modelStyle == 0)
    	{
        	// Campaign best score comes from the saved table for the scene and pass.
        	highScores = SharedPreferenceObject.GetHighScoresByScenePassIndex(sceneIndex,passIndex);
    	}
    	else if (modelStyle == 1)
    	{
    		// Arcade ignores pass_index and resumes the saved pass with its saved best and carried
    		// score; lastScores = totalScores starts the level-up bar at zero.
    		passIndex = SharedPreferenceObject.GetArcadeCanUseIndex();
    		highScores = SharedPreferenceObject.GetArcadeSceneHighScores();
    		totalScores = SharedPreferenceObject.GetArcadeLastScores();
    		lastScores = totalScores;
    	}
    	
    	currentHasCombosTimes =0;
    	if (currentMapColor != null)
    	{
    		currentMapColor.removeAllElements();
    	}
    	else
    	{
    		currentMapColor = new Vector<Integer>();
    	}
    	
    	if (BubbleObjectTwoLevelNeighborsList != null)
    	{
    		BubbleObjectTwoLevelNeighborsList.removeAllElements();
    	}
    	else
    	{
    		BubbleObjectTwoLevelNeighborsList = new Vector<BubbleObject>();
    	}
    	
    	if (launcherObject != null)
    	{
        	// Launcher points straight up again at 90.
        	launcherObject.SetAngle(90);
    	}
    	else
    	{
    		launcherObject = new LauncherObject(208.0f,
    				32.5f,65.0f,
    				108.0f,32.5f,
    				34.5f,90);    		
    	}
    	
    	// Fire bubble count is looked up per pass (64 passes per scene)
    	int currentIndex = scene_index * 64 + pass_index -1;
    	// E.g. scene 1 pass 3 reads entry 64 + 3 - 1 = 66; outside the table the player gets 2
    	// fire bubbles.
    	if (currentIndex >= 0 && currentIndex < FireBubbleCount.count.length)
    	{
    		SharedPreferenceObject.bubbleCount = FireBubbleCount.count[currentIndex];
    	}
    	else
    	{
    		SharedPreferenceObject.bubbleCount = 2;
    	}
    }
    
    // Refresh the world map
    public void ReInitWorldMap()
    {
    	// Rebuilds the active mode's map for sceneIndex and passIndex and takes totalBubbleCount
    	// from it; arcade sets the 32-row limit here, campaign keeps the limit it already had.
    	if (modelStyle == 0)
    	{
        	if (worldMap != null)
        	{
        		worldMap.InitWorldMap();
        		worldMap.InitWorldMapTextureRegion(lightingTextureRegion,
        				lightingSmallParticularTextureRegion,bombTextureRegion);
        		worldMap.InitWorldMap(sceneIndex,passIndex);   		
        	}
        	else
        	{
        		worldMap = new WorldMap(modelStyle);
        		worldMap.InitWorldMap();
        		worldMap.InitWorldMapTextureRegion(lightingTextureRegion,
        				lightingSmallParticularTextureRegion,bombTextureRegion);
        		worldMap.InitWorldMap(sceneIndex,passIndex);
        	}
        	totalBubbleCount = worldMap.GetBubbleCount();
    	}
    	else if (modelStyle == 1)
    	{
    		if (arcadeWorldMap != null)
    		{
    			arcadeWorldMap.InitAcradeWorldMap();
    			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion,
    					lightingSmallParticularTextureRegion,bombTextureRegion);
    			arcadeWorldMap.SetCurrentMapMaxRows(32);
    			arcadeWorldMap.InitAcradeWorldMapBubble(passIndex);
    		}
    		else
    		{
    			arcadeWorldMap = new WorldMap(modelStyle);
    			arcadeWorldMap.InitAcradeWorldMap();
    			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion,
    					lightingSmallParticularTextureRegion,bombTextureRegion);
    			arcadeWorldMap.SetCurrentMapMaxRows(32);
    			arcadeWorldMap.InitAcradeWorldMapBubble(passIndex);    	    	
    		}
    		
    		totalBubbleCount = arcadeWorldMap.GetBubbleCount();
    	}
    }
    
    // Refresh all dialogs
    public void ReInitAllDialog()
    {
		// Each dialog is reset to its size if it exists, else built; the victory, high-score,
		// failed and rate sizes are literals here.
		if (victoryDialog != null)
		{
			victoryDialog.InitVictoryDialog(240,410,414,673);
		}
		else
		{
			CreateVictoryDialog();
		}
		
		if (readyGoDialog != null)
		{
			readyGoDialog.InitParameter();
		}
		else
		{
			CreateReadyGoDialog();
		}
		
		if (pauseDialog != null)
		{
			pauseDialog.InitPauseParameter(GameScreenConfiguration.PAUSE_DIALOG_CENTER_X, GameScreenConfiguration.PAUSE_DIALOG_CENTER_Y, GameScreenConfiguration.PAUSE_DIALOG_WIDTH, GameScreenConfiguration.PAUSE_DIALOG_HEIGHT);
		}
		else
		{
			CreatePauseDialog();
		}
		
		if (areYouSureDialog != null)
		{
			areYouSureDialog.InitPauseParameter(GameScreenConfiguration.ARE_YOU_SURE_DIALOG_CENTER_X, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_CENTER_Y, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_WIDTH, GameScreenConfiguration.ARE_YOU_SURE_DIALOG_HEIGHT);
		}
		else
		{
			CreateAreYouSureDialog();
		}
		
		if (highScoresDialog != null)
		{
			highScoresDialog.InitHighScoreDialogParameter(240,420,401,602);
		}
		else
		{
			CreateHighScoresDialog();
		}
		
		if (failedDialog != null)
		{
			failedDialog.Init(240, 420, 436, 585);
		}
		else
		{
			CreateFailedDialog();
		}
		
		if (rateDialog != null)
		{
			rateDialog.InitRateParameter(240,480,381,240);
		}
		else
		{
			CreateRateDialog();
		}
		
		if (shopDialog != null)
		{
			shopDialog.InitParameters();
		}
		else
		{
			CreateShopDialog();
		}		
    }
    
    // Recovery map bubbles object
    public void RecoveryWorldMapBubbleObject(WorldMap map)
    {
    	// Swaps every cell for a pooled empty clone and pools the old bubble; the second pass then
    	// pools those clones too, while the map still refers to them.
    	if (map != null)
    	{
        	for (int j = 0;j < map.GetCurrentMapMaxRows();j++)
        	{
        		for (int i = 0;i < 10;i++)
        		{
        			BubbleObject emptyBubble = BubbleObjectDeque.AllocNormalBubble();
        			emptyBubble.CloneBubble(map.GetBubbleMap()[j][i]);
        			emptyBubble.color = -1; 
        			BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[j][i]);
        			map.GetBubbleMap()[j][i] = emptyBubble;
        		 }
        	}   	
        	
        	for (int j = 0;j < map.GetCurrentMapMaxRows();j++)
        	{
        		for (int i = 0;i < 10;i++)
        		{
        			BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[j][i]); 			
        		 }
        	}  		
        	
    	}
    }
    
    // Input event
    @Override
    public boolean keyDown (int keycode) {
             // Back key acts by status and always clicks; other keys go to InputAdapter.
             if (keycode == Keys.BACK)
             {
           	PlayButtonSound();
	         if (game_status == 0)
	         {
	        	 // Back while running opens the pause dialog from its start.
	        	 isPauseButtonTouchUp = true;
	        	 if (pauseDialog != null)
	        	 {
	        		pauseDialog.SetAllShowTime(0);
	 	    		pauseDialog.SetHasCompleteShow(false);
	 	    		pauseDialog.SetFromSmallToLarge(true);     		 
	        	 }
	         }
	         else if (game_status == 1)
	         {
	        	 if (pauseDialog != null)
	        	 {
	        		 // Back while paused acts like the cancel button.
	        		 pauseDialog.SetIsCancelButtonTouchUp(true);
	        		 pauseDialog.SetFromSmallToLarge(false);        		 
	        	 }

	         }
	         else if (game_status == 13)
	         {
	        	 if (highScoresDialog != null)
	        	 {
	        		 highScoresDialog.SetIsCancelButtonTouchDown(false);
	        		 highScoresDialog.SetIsCancelButtonTouchUp(true);
	        		 highScoresDialog.SetFromSmallToLarge(false);	
	        		 highScoresDialog.SetHasCompleteShow(false);
	        	 }
	         }
	         else if (game_status == 12)
	         {
	        	 // Back on the confirmation returns to a freshly opened pause dialog.
	        	 areYouSureDialog.SetIsCancelButtonTouchUp(false);
	        	 game_status = 1;
	        	 
	        	 ShowAds();
	        	 
	        	 if (pauseDialog != null)
	        	 {
	        		 pauseDialog.InitPauseParameter(GameScreenConfiguration.PAUSE_DIALOG_CENTER_X, GameScreenConfiguration.PAUSE_DIALOG_CENTER_Y, GameScreenConfiguration.PAUSE_DIALOG_WIDTH, GameScreenConfiguration.PAUSE_DIALOG_HEIGHT);	 		 
	        	 }
	        	 else
	        	 {
	        		 CreatePauseDialog();
	        	 }
	         }
	         else if (game_status == 16)
	         {
	        	 if (rateDialog != null)
	        	 {
	        		 rateDialog.SetIsLaterButtonTouchDown(false);
	        		 rateDialog.SetIsLaterButtonTouchUp(true);
	        		 rateDialog.SetFromSmallToLarge(false);
	        		 rateDialog.SetHasCompleteShow(false);
	        	 }
	         }
	         else if (game_status == 6)
	         {
	        	 // On the failed screen, back leaves for the menu.
	        	 if (modelStyle == 0)
	        	 {
	        		 ReturnToMenuScreen(worldMap);	
	        	 }
	        	 else
	        	 {
	        		 ReturnToMenuScreen(arcadeWorldMap);	
	        	 }
	         }
	         else if (game_status == 7)
	         {
	        	 if (modelStyle == 0)
	        	 {
	        		 ReturnToMenuScreen(worldMap);	
	        	 }
	        	 else
	        	 {
	        		 ReturnToMenuScreen(arcadeWorldMap);	
	        	 }
	         }
	         else if (game_status == 17)
	         {
	        	 // In the shop, back closes it only where a cancel button is shown, so not in the
	        	 // guide.
	        	 if (shopDialog.getShowCancel())
	        	 {
	            	 if (shopDialog != null)
	            	 {     
	            		 if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE)
	            		 {
	                		 shopDialog.SetBuyCancelButtonTouchUp(true);
	            		 }
	            		 else
	            		 {
	            			 shopDialog.SetUseCancelButtonTouchUp(true);
	            		 }
	            	  
	            	 }	 		        		 
	        	 }
	        	 
	         }

	         // Checks the status at once so the back action takes effect this frame, then consumes
	         // the key.
	         CheckGameStatus(worldMap);
	         
             return true;	
             }
             else
             {
            	 return super.keyDown(keycode);
             }

    }
    
    public void RecoveryAllFallingBubbleObject(WorldMap map)
    {
    	// Only the falling objects go back to the pool; the list itself is left as it is.
    	if (map != null && map.reallyFallingBubblesDeque != null)
    	{
    		 // Clean all falling bubbles
        	 for (int i = 0;i < map.reallyFallingBubblesDeque.size();i++)
        	 {
        		 BubbleObjectDeque.RecoveryAllBubbleObject(map.reallyFallingBubblesDeque.get(i));
        	 }
    	}
    }
    
    public void RecoveryAllParticularBubbles()
    {
        // Pools and empties the four static bubble queues: lighting, bomb, fire and explosion.
        if (GameScreen.lightingBubbleDeque != null)
        {
	       	for (int i = 0;i < GameScreen.lightingBubbleDeque.size();i++)
	       	{
	       		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.lightingBubbleDeque.get(i));
	       	}
        }
	   	GameScreen.lightingBubbleDeque.removeAllElements();
	   	
        if (GameScreen.bombBubbleDeque != null)
        {
	       	for (int i = 0;i < GameScreen.bombBubbleDeque.size();i++)
	       	{
	       		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.bombBubbleDeque.get(i));
	       	}
        }
       	GameScreen.bombBubbleDeque.removeAllElements();
       	
        if (GameScreen.fireBubbleDeque != null)
        {
	       	for (int i = 0;i < GameScreen.fireBubbleDeque.size();i++)
	       	{
	       		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.fireBubbleDeque.get(i));
	       	}
        }
	   	GameScreen.fireBubbleDeque.removeAllElements();	   	
	   	
       if (GameScreen.explosionBubbleDeque != null)
       {
      		for (int i = 0;i < GameScreen.explosionBubbleDeque.size();i++)
      	 	{
      		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.explosionBubbleDeque.get(i));
            	}
       }
      	GameScreen.explosionBubbleDeque.removeAllElements();	
    }
    
    public void RecoveryAllParticular()
    {
    	ParticularDeque.RecoveryAllParticular();
    }

	@Override
	public void dispose() {
		// Clears the game asset manager, unloading the scene and common packs it holds;
		// ReturnToMenuScreen and ReturnToSceneSelectScreen call it after switching screens.
		if (ShootBubbleGame.loadingToGameScreen != null &&
				ShootBubbleGame.loadingToGameScreen.GetAssetsManager() != null)
		{
			ShootBubbleGame.loadingToGameScreen.GetAssetsManager().clear();
		}
	}

	@Override
	public void pause() {
       // Running pauses itself when the app is paused, and all scene music stops.
       if (game_status == 0)
       {
    	   game_status = 1;
       }
       StopMusic();
	}
	
	public void StopMusic()
	{
		// Stops all six scene tracks that are loaded, whichever scene is playing.
		if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_first))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_first,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_second))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_second,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_third))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_third,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fouth))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_fouth,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fifth))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_fifth,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_six))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_six,Music.class));			
			}			
		}
	}
	
	public void PlayButtonSound()
	{
		// Click sound, played only if its asset is already loaded.
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.button_click))
			{
					ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
							get(SoundNameString.button_click,Sound.class));
			}
		}

	}

	public void PlayDragonLaugh()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.dragon_laugh))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.dragon_laugh,Sound.class));	
			}
		}
	}
	
	public void PlayDragonSad()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.dragon_sad))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.dragon_sad,Sound.class));
			}
		}
	}

	public void PlayChangeBubble()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.change_bubble))
			{
				ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.change_bubble,Sound.class));
			}
		}
	}

	public void PlayLauncherBubble()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.launcher_bubble))
			{
				ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.launcher_bubble,Sound.class));
			}
		}
	}	
	
	public void PlayReadyGo()
	{
		// Ready-go sound only in campaign mode, the only mode with a ready phase.
		if (modelStyle == 0)
		{
			if (ShootBubbleGame.loadingScreen != null &&
					ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
			{
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.ready_go))
				{
					ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
							get(SoundNameString.ready_go,Sound.class));
				}
			}			
		}

	}

	public int GetGameStatus()
	{
		return game_status;
	}
	
	@Override
	public void resume() {
		// Re-registers this screen for input when the app resumes.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void show() {
		// Screen index is sceneIndex + 1, from 1 to 6; hide sets it to -1.
		if (sceneIndex == 0)
		{
			ShootBubbleActivity.current_screen_index = 1;	
		}
		else if (sceneIndex == 1)
		{
			ShootBubbleActivity.current_screen_index = 2;	
		}
		else if(sceneIndex == 2)
		{
			ShootBubbleActivity.current_screen_index = 3;	
		}
		else if(sceneIndex == 3)
		{
			ShootBubbleActivity.current_screen_index = 4;	
		}
		else if(sceneIndex == 4)
		{
			ShootBubbleActivity.current_screen_index = 5;	
		}
		else if(sceneIndex == 5)
		{
			ShootBubbleActivity.current_screen_index = 6;	
		}
	}

	@Override
	public void hide() {
        ShootBubbleActivity.current_screen_index = -1;	
	}
	
	public boolean CheckBubbleColor(int color)
	{
		// Playable colours are 0 to 6; the empty -1, the fire 13 and every other code are never
		// offered as launcher colours.
		if (	color == 0 ||
				color == 1||
				color == 2 ||
				color == 3||
				color == 5||
				color == 4||
				color == 6 )
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}

	@Override
	public void resize(int width, int height) {
	}

}
