/*
 * Shows a three-slot carousel of scene cards and lets the player cycle through seven scene
 * positions with arrow buttons or horizontal swipes, then opens the pass selection screen for an
 * unlocked scene. render drives a small state machine in gameStatus: a timed fade from black, then
 * either the running state or a guide state that dims the view and points at the centre card,
 * using actors borrowed from ShootBubbleGame.modelSelectScreen. Touch callbacks only set press and
 * release flags and move card rectangles, and the next render consumes those flags in
 * UpdateGameLogic or updateGameGuideLogic. Lock state, star totals and resume positions are read
 * from static fields of SharedPreferenceObject. LoadTexture must run after construction before the
 * cards can show images.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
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
import com.zenvonia.shootbubble.flurry.FlurryManager.ChapterType;
import com.zenvonia.shootbubble.font.Letter;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.font.NumberClass.HAlignment;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.objects.SceneSlide;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.string.TextureName;
import com.zenvonia.shootbubble.widgets.HandActor;
import com.zenvonia.shootbubble.widgets.MaskGrayActor;
import com.zenvonia.shootbubble.widgets.NinePatchNoneActor;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Also acts as its own InputAdapter: render installs this instance as the input processor every
 * frame, so touchDown, touchDragged, touchUp and keyDown keep receiving events for as long as this
 * screen renders.
 */
public class SceneSelectScreen extends InputAdapter implements Screen {

	/**
	 * Shared with the caller when both are passed to the constructor, otherwise built locally; the
	 * camera unprojects touches into the 480 by 800 world that every rectangle below is expressed
	 * in.
	 */
	private SpriteBatch spriteBatch;
	private Camera camera;

	/**
	 * State code read by render and the touch callbacks: 5 fades in, 0 runs, 18 shows the guide.
	 * Any other value draws nothing and ignores touches, though the back key still works.
	 */
	private int gameStatus;

	/**
	 * Index of the scene in the centre slot, kept in 0 to 6 by the modulo steps in
	 * UpdateGameRunningInTouchUp. Indices 0 to 5 map to the six SharedPreferenceObject scene
	 * flags, and 6 to the coming-soon card, which CheckCurrentSceneLocked always reports as
	 * locked.
	 */
	private int currentSelectSceneIndex;
	/**
	 * Set after the first GoToScreen call; both branches of GoToScreen make the same calls, so
	 * this only records that the jump has happened.
	 */
	private boolean hasIntoPassSelectScreen;

	/**
	 * True while no slide animation is running. Arrow presses and new card presses are accepted
	 * only while it is true, so a second swipe cannot start in the middle of a slide.
	 */
	private boolean hasComplete;
	/**
	 * Latched by UpdateRectangle once a drag strays more than clickedRange from the press point,
	 * so a drag that wanders and returns near its start is not taken as a click.
	 */
	private boolean isMoved;

	/**
	 * Reused for every touch; holds world coordinates after camera.unproject.
	 */
	private Vector3 touchPoint;

	/**
	 * Milliseconds accumulated by DrawGameReadyScene to pick the fade step; reset to 0 when the
	 * fade ends.
	 */
	private long usedTime;

	/**
	 * Each button has a hit box that is also its draw box. Its TouchDown flag marks a press still
	 * over the button, and its TouchUp flag marks a completed press waiting for UpdateGameLogic.
	 */
	private Rectangle menuRectangle;
	private boolean isMenuTouchDown;
	private boolean isMenuTouchUp;

	/**
	 * Scratch values written by DrawPlayTexture for the shrunken pressed play button.
	 */
	private float x, y, width, height;

	private Rectangle playRectangle;
	private boolean isPlayTouchDown;
	private boolean isPalyTouchUp;

	private Rectangle leftDirectionRectangle;
	private boolean isLeftDirectionTouchDown;
	private boolean isLeftDirectionTouchUp;

	private Rectangle rightDeirectionRectangle;
	private boolean isRightDirectionTouchDown;
	private boolean isRightDirectionTouchUp;

	/**
	 * Three card slots: 0 off-screen left at x -401, 1 centred at 79, 2 off-screen right at 559.
	 * They are 480 apart, so one carousel step is one screen width. Their x values change during
	 * drags and slides and are snapped back when a slide ends.
	 */
	private Rectangle[] sceneRectangle;
	/**
	 * Pressed size of the centre card. At (95, 273) and 291 by 342 it has nearly the same centre
	 * as the 323 by 380 card at (79, 253) and is about 90 percent of its size, so swapping the two
	 * makes the card look pushed in place.
	 */
	private Rectangle currentSelectSceneRectangle;
	private Rectangle currentNotSelectSceneRectangle;

	/**
	 * Only its x and y are used, as the point where the current card press began; drag offsets are
	 * measured from it.
	 */
	private Rectangle sceneTouchDownPoint;
	private boolean isSceneTouchDown;
	private boolean isSceneTouchUp;
	private boolean isSceneClicked;

	/**
	 * Rest x of each slot, the base that drag offsets are added to in UpdateRectangle.
	 */
	private int[] sceneBeginPositionX;
	/**
	 * Card objects drawn in slot order. Each gets its rectangle, images and lock flag from
	 * InitSceneSelectSlide and is moved through SetAllRectangle.
	 */
	private SceneSlide[] sceneSlide;

	/**
	 * Direction of the slide in progress: left-to-right brings the previous scene in,
	 * right-to-left the next one. UpdateSceneSlide clears the flag when the slide finishes.
	 */
	private boolean fromLeftToRight;
	private boolean fromRightToLeft;

	/**
	 * Regions stay null when their atlas is not loaded; the draw methods in this class check their
	 * region for null before drawing.
	 */
	private TextureRegion backgroundTextureRegion;
	private TextureRegion playTextureRegion;
	private TextureRegion playFontTextureRegion;
	private TextureRegion leftDirectionTextureRegion;
	private TextureRegion rightDirectionTextureRegion;
	private TextureRegion dragonTextureRegion;
	private TextureRegion goalsTextureRegion;
	private TextureRegion blackTextureRegion;
	private TextureRegion menuTextureRegion;

	private TextureRegion crystalLockedTextureRegion;
	private TextureRegion crystalTextureRegion;
	private TextureRegion iceTextureRegion;
	private TextureRegion iceLockedTextureRegion;
	private TextureRegion other1TextureRegion;
	private TextureRegion other1LockedTextureRegion;
	private TextureRegion other2TextureRegion;
	private TextureRegion other2LockedTextureRegion;
	private TextureRegion forestTextureRegion;
	private TextureRegion gobiTextureRegion;
	private TextureRegion gobiLockedTextureRegion;
	private TextureRegion lockTextureRegion;
	private TextureRegion comingSoonTextureRegion;

	private TextureRegion scoresTextureRegion;
	private TextureRegion semicolonTextureRegion;

	private TextureRegion starTextureRegion;
	private TextureRegion starGrayTextureRegion;

	/**
	 * Number of card slots on screen, not the number of scenes.
	 */
	private final int TOTAL_SCENE_COUNT = 3;
	/**
	 * Number of scene positions the index cycles through. Every step is taken modulo this value,
	 * so index 0 stepping left becomes 6 and index 6 stepping right becomes 0.
	 */
	private final int TOTAL_SCENE_NUMBER = 4 + 3;

	/**
	 * Digit renderer for the star counts. CreateIntegerToLetterMap fills each of the ten Letter
	 * objects with a glyph cut from the scores strip and passes both ten-entry arrays to
	 * SetIntegerToLetterMap.
	 */
	NumberClass numbeClass = new NumberClass();
	int[] number = { 0, 9, 8, 7, 6, 5, 4, 3, 1, 2 };

	Letter[] letter = { new Letter(), new Letter(), new Letter(), new Letter(), new Letter(),
			new Letter(), new Letter(), new Letter(), new Letter(), new Letter() };

	/**
	 * Horizontal distance in world units that separates a tap from a swipe: a release within 10 of
	 * the press is a click, and one beyond it is a swipe.
	 */
	private final float clickedRange = 10.0f;

	/**
	 * Area covered by the guide mask and nine-patch frame: x 60 to 420 and y 230 to 660, which
	 * encloses the centre card at x 79 to 402 and y 253 to 633.
	 */
	private Rectangle maskRect = new Rectangle(60, 230, 360, 430);

	private Game game;

	/**
	 * The rectangles and slide objects built here are both read by InitSceneSelectSlide, which
	 * LoadTexture calls, so LoadTexture has to follow construction; no textures are loaded here.
	 */
	public SceneSelectScreen(Game game, SpriteBatch spriteBatch, OrthographicCamera camera) {
		this.game = game;
		CreateSpriteBatchAndCamera(spriteBatch, camera);
		LoadCurrentSceneRectangle();
		Init(game);
	}

	/**
	 * Resets per-visit state: centre index back to 0, every press, release and slide flag cleared,
	 * hasComplete true so input is accepted, and fresh slides and digit renderer. The new
	 * NumberClass has no glyph map until CreateIntegerToLetterMap runs again, and the new slides
	 * have no rectangles or images until InitSceneSelectSlide runs. gameStatus is left as it was;
	 * callers set it with SetGameStatus.
	 */
	public void Init(Game game) {
		this.game = game;
		usedTime = 0;
		touchPoint = new Vector3();

		numbeClass = new NumberClass();
		currentSelectSceneIndex = 0;

		hasIntoPassSelectScreen = false;

		sceneSlide = new SceneSlide[TOTAL_SCENE_COUNT];
		for (int index = 0; index < sceneSlide.length; ++index) {
			sceneSlide[index] = new SceneSlide();
		}
		isSceneClicked = false;
		isSceneTouchDown = false;
		isSceneTouchUp = false;

		fromLeftToRight = false;
		fromRightToLeft = false;

		isMenuTouchDown = false;
		isMenuTouchUp = false;

		isPlayTouchDown = false;
		isPalyTouchUp = false;

		isLeftDirectionTouchDown = false;
		isLeftDirectionTouchUp = false;

		isRightDirectionTouchDown = false;
		isRightDirectionTouchUp = false;

		hasComplete = true;
		isMoved = false;
	}

	/**
	 * Uses the caller's batch and camera only when both are non-null. Otherwise it builds a 480 by
	 * 800 orthographic camera centred at (240, 400), so world coordinates start at the bottom-left
	 * corner and match every hard-coded rectangle here.
	 */
	public void CreateSpriteBatchAndCamera(SpriteBatch spriteBatch, OrthographicCamera camera) {
		if (spriteBatch != null && camera != null) {
			this.spriteBatch = spriteBatch;
			this.camera = camera;
		} else {
			OrthographicCamera localCamera = new OrthographicCamera(480, 800);
			localCamera.position.set(240, 400, 0);
			localCamera.update();

			SpriteBatch localSpriteBatch = new SpriteBatch();
			localSpriteBatch.setProjectionMatrix(localCamera.combined);

			this.spriteBatch = localSpriteBatch;
			this.camera = localCamera;
		}
	}

	/**
	 * Hard-coded layout in world units for the 480 by 800 view.
	 */
	public void LoadCurrentSceneRectangle() {

		menuRectangle = new Rectangle(24, 700, 77, 81);
		playRectangle = new Rectangle(50, 80, 140, 140);

		leftDirectionRectangle = new Rectangle(10, 415, 40, 49);
		rightDeirectionRectangle = new Rectangle(429, 415, 41, 49);

		currentSelectSceneRectangle = new Rectangle(95, 273, 291, 342);
		currentNotSelectSceneRectangle = new Rectangle(79, 253, 323, 380);

		sceneTouchDownPoint = new Rectangle(0, 0, 0, 0);

		sceneRectangle = new Rectangle[TOTAL_SCENE_COUNT];
		if (sceneRectangle != null && sceneRectangle.length >= TOTAL_SCENE_COUNT) {
			sceneRectangle[0] = new Rectangle(-401, 253, 323, 380);
			sceneRectangle[1] = new Rectangle(79, 253, 323, 380);
			sceneRectangle[2] = new Rectangle(559, 253, 323, 380);
		}

		sceneBeginPositionX = new int[TOTAL_SCENE_COUNT];
		if (sceneBeginPositionX != null && sceneBeginPositionX.length >= TOTAL_SCENE_COUNT) {
			sceneBeginPositionX[0] = -401;
			sceneBeginPositionX[1] = 79;
			sceneBeginPositionX[2] = 559;
		}
	}

	/**
	 * Fetches regions from the SCENE and PASS atlases only if the loading screen's AssetManager
	 * already holds them; nothing is loaded or waited for here. A missing atlas leaves its regions
	 * as they were, and an exception inside a try block skips the remaining lookups for that
	 * atlas. The method then builds the digit map and lays out the cards.
	 */
	public void LoadTexture() {
		if (ShootBubbleGame.loadingScreen != null
				&& ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			AssetManager assetManager = ShootBubbleGame.loadingScreen.GetAssetsManager();
			if (assetManager.isLoaded(TextureName.SCENE, TextureAtlas.class)) {
				TextureAtlas textureAtlas = assetManager.get(TextureName.SCENE, TextureAtlas.class);
				if (textureAtlas != null) {
					try {
						backgroundTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_BACKGROUND);

						crystalLockedTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_CRYSTAL_LOCKED);
						lockTextureRegion = textureAtlas.findRegion(TextureName.SCENE_SELECT_LOCK);

						playTextureRegion = textureAtlas.findRegion(TextureName.SCENE_SELECT_PLAY);

						playFontTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_PLAY_FONT);

						leftDirectionTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_LEFT_DIRECTION);

						starTextureRegion = textureAtlas.findRegion(TextureName.SCENE_SELECT_STAR);
						starGrayTextureRegion = textureAtlas
								.findRegion("sceneSelectStarGray");

						rightDirectionTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_RIGHT_DIRECTION);
						dragonTextureRegion = textureAtlas
								.findRegion("sceneSelectDragon");
						goalsTextureRegion = textureAtlas.findRegion("sceneSelectGoals");
						blackTextureRegion = textureAtlas.findRegion(TextureName.HELP_SHADER);

						menuTextureRegion = textureAtlas.findRegion(TextureName.PASS_SELECT_BACK);

						crystalTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_CRYSTAL);

						iceTextureRegion = textureAtlas.findRegion(TextureName.SCENE_SELECT_ICE);
						iceLockedTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_ICE_LOCKED);

						other1TextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_OTEHR1);
						other1LockedTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_OTHER1_LOCKED);

						other2TextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_OTEHR2);
						other2LockedTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_OTHER2_LOCKED);

						scoresTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_SCORES);
						// The first 16 by 27 pixels of the scores strip hold the separator glyph;
						// the digit glyphs cut in CreateIntegerToLetterMap start at x 16.
						semicolonTextureRegion = new TextureRegion(scoresTextureRegion, 0, 0, 16,
								27);
						comingSoonTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_COMINGSOON);
					} catch (Exception e) {
					}
				}
			}

			if (assetManager.isLoaded(TextureName.PASS, TextureAtlas.class)) {
				TextureAtlas textureAtlas = assetManager.get(TextureName.PASS, TextureAtlas.class);
				if (textureAtlas != null) {
					try {
						forestTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_FOREST);

						gobiTextureRegion = textureAtlas.findRegion(TextureName.SCENE_SELECT_GOBI);
						gobiLockedTextureRegion = textureAtlas
								.findRegion(TextureName.SCENE_SELECT_GOBI_LOCKED);
					} catch (Exception e) {
					}
				}
			}
		}

		// Needs scoresTextureRegion, so it must come after the atlas lookups.
		CreateIntegerToLetterMap();

		// Lays out the three cards around scene 0.
		InitSceneSelectSlide(0);

	}

	/**
	 * Cuts ten glyphs from the scores strip, each starting where the previous one ends: glyph 0
	 * spans x 16 to 38, glyph 1 spans 38 to 59, and so on up to glyph 9 at 199 to 220. The first
	 * two setParameters arguments are the same offsets minus 16. If the strip is missing, nothing
	 * is done and the digit renderer keeps no map.
	 */
	public void CreateIntegerToLetterMap() {
		if (scoresTextureRegion != null) {
			letter[0].setParameters(0, 0, 22, 26,
					new TextureRegion(scoresTextureRegion, 16, 0, 22, 26));
			letter[1].setParameters(22, 0, 21, 26,
					new TextureRegion(scoresTextureRegion, 38, 0, 21, 26));
			letter[2].setParameters(43, 0, 21, 26,
					new TextureRegion(scoresTextureRegion, 59, 0, 21, 26));
			letter[3].setParameters(64, 0, 21, 26,
					new TextureRegion(scoresTextureRegion, 80, 0, 21, 26));
			letter[4].setParameters(85, 0, 21, 26,
					new TextureRegion(scoresTextureRegion, 101, 0, 21, 26));

			letter[5].setParameters(106, 0, 20, 26,
					new TextureRegion(scoresTextureRegion, 122, 0, 20, 26));
			letter[6].setParameters(126, 0, 23, 26,
					new TextureRegion(scoresTextureRegion, 142, 0, 23, 26));
			letter[7].setParameters(149, 0, 21, 26,
					new TextureRegion(scoresTextureRegion, 165, 0, 21, 26));
			letter[8].setParameters(170, 0, 13, 26,
					new TextureRegion(scoresTextureRegion, 186, 0, 13, 26));
			letter[9].setParameters(183, 0, 21, 25,
					new TextureRegion(scoresTextureRegion, 199, 0, 21, 25));

			if (numbeClass != null) {
				numbeClass.SetIntegerToLetterMap(number, letter);
			}
		}
	}

	/**
	 * Only sets the index; the cards keep their old images until InitSceneSelectSlide or a
	 * finished slide runs.
	 */
	public void SetCurrentSelectSceneIndex(int sceneIndex) {
		currentSelectSceneIndex = sceneIndex;
	}

	/**
	 * Assigns images and lock state so slot 1 shows the scene at sceneIndex and slots 0 and 2 show
	 * its neighbours, wrapping at both ends. For indices 0 to 6 the scene order is forest,
	 * crystal, gobi, ice, other1, other2, coming soon. For example, index 0 puts coming soon on
	 * the left and crystal on the right, and index 6 puts other2 on the left and forest on the
	 * right. Each lock follows the matching SharedPreferenceObject flag, and coming soon is never
	 * locked. An index outside 0 to 6 only resets slot 1's rectangle.
	 */
	public void InitSceneSelectSlide(int sceneIndex) {

		// Restores the centre slot to full size first, because a press or drag may have left it at
		// the pressed size.
		sceneRectangle[1].set(currentNotSelectSceneRectangle);

		if (sceneIndex == 0) {
			if (sceneSlide.length > 0 && sceneSlide[0] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 0) {
					sceneSlide[0].SetAllRectangle(sceneRectangle[0]);
					sceneSlide[0].SetAllTextureRegion(comingSoonTextureRegion,
							comingSoonTextureRegion, lockTextureRegion);
					sceneSlide[0].SetIsLocked(false);
				}
			}

			if (sceneSlide.length > 1 && sceneSlide[1] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 1) {
					sceneSlide[1].SetAllRectangle(sceneRectangle[1]);
					sceneSlide[1].SetAllTextureRegion(forestTextureRegion, forestTextureRegion,
							lockTextureRegion);
					sceneSlide[1].SetIsLocked(!SharedPreferenceObject.firstCanUse);
				}
			}

			if (sceneSlide.length > 2 && sceneSlide[2] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 2) {
					sceneSlide[2].SetAllRectangle(sceneRectangle[2]);
					sceneSlide[2].SetAllTextureRegion(crystalTextureRegion,
							crystalLockedTextureRegion, lockTextureRegion);
					sceneSlide[2].SetIsLocked(!SharedPreferenceObject.secondCanUse);
				}
			}
		} else if (sceneIndex == 1) {
			if (sceneSlide.length > 0 && sceneSlide[0] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 0) {
					sceneSlide[0].SetAllRectangle(sceneRectangle[0]);
					sceneSlide[0].SetAllTextureRegion(forestTextureRegion, forestTextureRegion,
							lockTextureRegion);
					sceneSlide[0].SetIsLocked(!SharedPreferenceObject.firstCanUse);
				}
			}

			if (sceneSlide.length > 1 && sceneSlide[1] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 1) {
					sceneSlide[1].SetAllRectangle(sceneRectangle[1]);
					sceneSlide[1].SetAllTextureRegion(crystalTextureRegion,
							crystalLockedTextureRegion, lockTextureRegion);
					sceneSlide[1].SetIsLocked(!SharedPreferenceObject.secondCanUse);
				}
			}

			if (sceneSlide.length > 2 && sceneSlide[2] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 2) {
					sceneSlide[2].SetAllRectangle(sceneRectangle[2]);
					sceneSlide[2].SetAllTextureRegion(gobiTextureRegion, gobiLockedTextureRegion,
							lockTextureRegion);
					sceneSlide[2].SetIsLocked(!SharedPreferenceObject.thirdCanUse);
				}
			}
		} else if (sceneIndex == 2) {
			if (sceneSlide.length > 0 && sceneSlide[0] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 0) {
					sceneSlide[0].SetAllRectangle(sceneRectangle[0]);
					sceneSlide[0].SetAllTextureRegion(crystalTextureRegion,
							crystalLockedTextureRegion, lockTextureRegion);
					sceneSlide[0].SetIsLocked(!SharedPreferenceObject.secondCanUse);
				}
			}

			if (sceneSlide.length > 1 && sceneSlide[1] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 1) {
					sceneSlide[1].SetAllRectangle(sceneRectangle[1]);
					sceneSlide[1].SetAllTextureRegion(gobiTextureRegion, gobiLockedTextureRegion,
							lockTextureRegion);
					sceneSlide[1].SetIsLocked(!SharedPreferenceObject.thirdCanUse);
				}
			}

			if (sceneSlide.length > 2 && sceneSlide[2] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 2) {
					sceneSlide[2].SetAllRectangle(sceneRectangle[2]);
					sceneSlide[2].SetAllTextureRegion(iceTextureRegion, iceLockedTextureRegion,
							lockTextureRegion);
					sceneSlide[2].SetIsLocked(!SharedPreferenceObject.fouthCanUse);
				}
			}
		} else if (sceneIndex == 3) {
			if (sceneSlide.length > 0 && sceneSlide[0] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 0) {
					sceneSlide[0].SetAllRectangle(sceneRectangle[0]);
					sceneSlide[0].SetAllTextureRegion(gobiTextureRegion, gobiLockedTextureRegion,
							lockTextureRegion);
					sceneSlide[0].SetIsLocked(!SharedPreferenceObject.thirdCanUse);
				}
			}

			if (sceneSlide.length > 1 && sceneSlide[1] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 1) {
					sceneSlide[1].SetAllRectangle(sceneRectangle[1]);
					sceneSlide[1].SetAllTextureRegion(iceTextureRegion, iceLockedTextureRegion,
							lockTextureRegion);
					sceneSlide[1].SetIsLocked(!SharedPreferenceObject.fouthCanUse);
				}
			}

			if (sceneSlide.length > 2 && sceneSlide[2] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 2) {
					sceneSlide[2].SetAllRectangle(sceneRectangle[2]);
					sceneSlide[2].SetAllTextureRegion(other1TextureRegion, other1LockedTextureRegion,
							lockTextureRegion);
					sceneSlide[2].SetIsLocked(!SharedPreferenceObject.fifthCanUse);
				}
			}
		} else if (sceneIndex == 4) {
			if (sceneSlide.length > 0 && sceneSlide[0] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 0) {
					sceneSlide[0].SetAllRectangle(sceneRectangle[0]);
					sceneSlide[0].SetAllTextureRegion(iceTextureRegion, iceLockedTextureRegion,
							lockTextureRegion);
					sceneSlide[0].SetIsLocked(!SharedPreferenceObject.fouthCanUse);
				}
			}

			if (sceneSlide.length > 1 && sceneSlide[1] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 1) {

					sceneSlide[1].SetAllRectangle(sceneRectangle[1]);
					sceneSlide[1].SetAllTextureRegion(other1TextureRegion, other1LockedTextureRegion,
							lockTextureRegion);
					sceneSlide[1].SetIsLocked(!SharedPreferenceObject.fifthCanUse);
				}
			}

			if (sceneSlide.length > 2 && sceneSlide[2] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 2) {

					sceneSlide[2].SetAllRectangle(sceneRectangle[2]);
					sceneSlide[2].SetAllTextureRegion(other2TextureRegion, other2LockedTextureRegion,
							lockTextureRegion);
					sceneSlide[2].SetIsLocked(!SharedPreferenceObject.sixCanUse);
				}
			}
		} else if (sceneIndex == 5) {
			if (sceneSlide.length > 0 && sceneSlide[0] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 0) {
					sceneSlide[0].SetAllRectangle(sceneRectangle[0]);
					sceneSlide[0].SetAllTextureRegion(other1TextureRegion, other1LockedTextureRegion,
							lockTextureRegion);
					sceneSlide[0].SetIsLocked(!SharedPreferenceObject.fifthCanUse);
				}
			}

			if (sceneSlide.length > 1 && sceneSlide[1] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 1) {

					sceneSlide[1].SetAllRectangle(sceneRectangle[1]);
					sceneSlide[1].SetAllTextureRegion(other2TextureRegion, other2LockedTextureRegion,
							lockTextureRegion);
					sceneSlide[1].SetIsLocked(!SharedPreferenceObject.sixCanUse);
				}
			}

			if (sceneSlide.length > 2 && sceneSlide[2] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 2) {

					sceneSlide[2].SetAllRectangle(sceneRectangle[2]);
					sceneSlide[2].SetAllTextureRegion(comingSoonTextureRegion,
							comingSoonTextureRegion, lockTextureRegion);
					sceneSlide[2].SetIsLocked(false);
				}
			}

		} else if (sceneIndex == 6) {

			if (sceneSlide.length > 0 && sceneSlide[0] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 0) {
					sceneSlide[0].SetAllRectangle(sceneRectangle[0]);
					sceneSlide[0].SetAllTextureRegion(other2TextureRegion, other2LockedTextureRegion,
							lockTextureRegion);
					sceneSlide[0].SetIsLocked(!SharedPreferenceObject.sixCanUse);
				}
			}

			if (sceneSlide.length > 1 && sceneSlide[1] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 1) {

					sceneSlide[1].SetAllRectangle(sceneRectangle[1]);
					sceneSlide[1].SetAllTextureRegion(comingSoonTextureRegion,
							comingSoonTextureRegion, lockTextureRegion);
					sceneSlide[1].SetIsLocked(false);
				}
			}

			if (sceneSlide.length > 2 && sceneSlide[2] != null) {
				if (sceneRectangle != null && sceneRectangle.length > 2) {

					sceneSlide[2].SetAllRectangle(sceneRectangle[2]);
					sceneSlide[2].SetAllTextureRegion(forestTextureRegion, forestTextureRegion,
							lockTextureRegion);
					sceneSlide[2].SetIsLocked(!SharedPreferenceObject.firstCanUse);
				}
			}
		}
	}

	@Override
	public void render(float delta) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Reinstalled every frame so input comes back here whenever this screen renders; the back
		// key is caught so the system does not handle it.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

		// All drawing in every state happens between this begin and end, so the draw methods below
		// assume the batch is already begun.
		spriteBatch.begin();
		switch (gameStatus) {
		case 5: // ready: fade in
			DrawGameReadyScene(delta);
			break;
		case 0: // running
			UpdateGameLogic(delta);
			DrawGameRunningScene();
			break;
		case 18: // guide
			updateGameGuideLogic(delta);
			drawGameGuideScene(delta);
			break;
		default:
			break;
		}
		spriteBatch.end();
	}

	/**
	 * In the guide state a release on the centre card is enough. GoToPassSelectScreen opens the
	 * scene only if it is unlocked, but the flags are cleared either way, so each release is used
	 * once.
	 */
	public void updateGameGuideLogic(float delta) {
		if (isSceneTouchUp) {
			GoToPassSelectScreen();
			isSceneClicked = false;
			isSceneTouchUp = false;
		}
	}

	/**
	 * Consumes the flags set by the touch callbacks. The slide animation steps first, then menu,
	 * play and card clicks are handled in that order. A card click on a locked scene is kept
	 * pending rather than cleared, so it is checked again each frame until an arrow or swipe
	 * clears it.
	 */
	public void UpdateGameLogic(float delta) {

		UpdateSceneSlide();

		if (isMenuTouchUp) {
			ReturnToModeSelectScene();
			isMenuTouchUp = false;
		}

		if (isPalyTouchUp) {
			GoToPassSelectScreen();
			isPalyTouchUp = false;
		}

		if (isSceneClicked) {
			if (!CheckCurrentSceneLocked()) {
				GoToPassSelectScreen();
				isPalyTouchUp = false;
				isSceneClicked = false;
			}
		}
	}

	/**
	 * Moves all three slots 20 units per frame. Left-to-right runs while slot 0 is left of 79,
	 * which from -401 takes 24 steps, or 480 units. When a slide ends, the slots snap back to
	 * -401, 79 and 559 and InitSceneSelectSlide re-skins them for the new index. The card that
	 * slid into the middle is then replaced by the same scene in slot 1.
	 */
	public void UpdateSceneSlide() {
		if (fromLeftToRight) {
			if (sceneSlide != null && sceneRectangle != null) {
				for (int index = 0; index < sceneRectangle.length; ++index) {
					// Slot 0's position is retested before each slot moves. In the final frame
					// slot 0 reaches 79, the test then fails at slot 1, and the snap-back runs
					// before slots 1 and 2 take that step.
					if (sceneRectangle[0].x < 79) {
						sceneRectangle[index].x += 20;
						sceneSlide[index].SetAllRectangle(sceneRectangle[index]);
					} else {
						sceneRectangle[0].x = -401;
						sceneRectangle[1].x = 79;
						sceneRectangle[2].x = 559;

						InitSceneSelectSlide(currentSelectSceneIndex);

						fromLeftToRight = false;
						hasComplete = true;

						PlayChangePageSound();
						break;
					}
				}
			}
		}

		if (fromRightToLeft) {
			if (sceneSlide != null && sceneRectangle != null) {
				for (int index = 0; index < sceneRectangle.length; ++index) {
					// Stops once another step would bring slot 2 to 79 or less. From 559 that is
					// at 99 after 23 steps, since 99 - 20 = 79 is not greater than 79.
					if ((sceneRectangle[2].x - 20) > 79) {
						sceneRectangle[index].x -= 20;
						sceneSlide[index].SetAllRectangle(sceneRectangle[index]);
					} else {
						sceneRectangle[0].x = -401;
						sceneRectangle[1].x = 79;
						sceneRectangle[2].x = 559;

						InitSceneSelectSlide(currentSelectSceneIndex);

						fromRightToLeft = false;
						hasComplete = true;

						PlayChangePageSound();
						break;
					}
				}
			}
		}
	}

	/**
	 * Fades a black overlay out over the running scene. The step is usedTime divided by SHOW_TIME,
	 * so 21 alpha steps of 20 ms give about 420 ms: at 105 ms the step is 5 and the overlay alpha
	 * is 0.75. Once the step runs past the table, the state becomes 18 if the guide has not been
	 * completed, or 0 otherwise, and the timer resets.
	 */
	public void DrawGameReadyScene(float delta) {

		boolean isComplecedGuide = SharedPreferenceObject.hasCompletedGuide;

		// The compound assignment truncates to a whole millisecond, dropping each frame's
		// fraction: a delta of 0.0167 adds 16.
		usedTime += delta * 1000;

		int backgroundColorIndex = (int) (usedTime / SHOW_TIME);
		if (backgroundColorIndex >= 0 && backgroundColorIndex < alpha.length) {
			DrawGameRunningScene();

			// While the guide is pending, the mask, frame and hand are drawn under the fading
			// overlay, so they fade in with the scene.
			if (!isComplecedGuide) {
				drawMask(delta, 0.45f);
				drawNinePatchActor(delta, 0.45f);
				drawHand(delta, 1.0f);
			}

			DrawBlackTextureRegion(alpha[backgroundColorIndex]);
		} else {
			DrawGameRunningScene();

			if (!isComplecedGuide) {
				drawMask(delta, 0.45f);
				drawNinePatchActor(delta, 0.45f);
				drawHand(delta, 1.0f);

				// The hand actor's fade action is added only here, as the guide state begins.
				gameStatus = 18;

				ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
				if (modelSelectScreen != null) {
					if (modelSelectScreen.getHandActor() != null) {
						HandActor handActor = modelSelectScreen.getHandActor();
						if (handActor != null) {
							handActor.addFadeAction();
						}
					}
				}
			} else {
				gameStatus = 0;
			}

			usedTime = 0;
			DrawBlackTextureRegion(0);
		}
	}

	/**
	 * Same layers as the end of the fade, with the overlay fully transparent.
	 */
	public void drawGameGuideScene(float delta) {

		DrawGameRunningScene();
		drawMask(delta, 0.45f);
		drawNinePatchActor(delta, 0.45f);
		drawHand(delta, 1.0f);
		DrawBlackTextureRegion(0);
	}

	/**
	 * Borrows the mode select screen's mask actor, moves it onto maskRect, advances it and draws
	 * it at a fixed 0.45 opacity.
	 */
	public void drawMask(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if (modelSelectScreen != null) {
			if (modelSelectScreen.getMaskActor() != null) {
				MaskGrayActor maskGrayActor = modelSelectScreen.getMaskActor();
				maskGrayActor.setRectangle(maskRect);
				maskGrayActor.act(delta);
				maskGrayActor.draw(spriteBatch, 0.45f);
			}
		}
	}

	/**
	 * Stretches the borrowed nine-patch actor over maskRect and draws it at a fixed 0.45 opacity.
	 * The actor object is the one held by the mode select screen.
	 */
	public void drawNinePatchActor(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if (modelSelectScreen != null) {
			if (modelSelectScreen.getNinePatchActor() != null) {
				NinePatchNoneActor ninePatchNoneActor = modelSelectScreen.getNinePatchActor();
				ninePatchNoneActor.act(delta);
				ninePatchNoneActor.setPosition(maskRect.x, maskRect.y);
				ninePatchNoneActor.setSize(maskRect.width, maskRect.height);
				ninePatchNoneActor.draw(spriteBatch, 0.45f);
			}
		}
	}

	/**
	 * Pins the borrowed hand actor at (260, 290), inside the centre card, with no rotation,
	 * advances its actions and draws it with the given alpha.
	 */
	public void drawHand(float delta, float alpha) {
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if (modelSelectScreen != null) {
			if (modelSelectScreen.getHandActor() != null) {
				HandActor handActor = modelSelectScreen.getHandActor();
				handActor.setPosition(260, 290);
				handActor.setRotation(0);
				handActor.act(delta);
				handActor.draw(spriteBatch, alpha);
			}
		}
	}

	/**
	 * Overlay opacity for each fade step, from opaque to clear in steps of 0.05; the table length
	 * sets the fade length.
	 */
	private final float[] alpha = { 1.0f, 0.95f, 0.90f, 0.85f, 0.80f, 0.75f, 0.70f, 0.65f, 0.60f,
			0.55f, 0.50f, 0.45f, 0.40f, 0.35f, 0.30f, 0.25f, 0.20f, 0.15f, 0.10f, 0.05f, 0.0f };

	/**
	 * Length of one fade step in milliseconds.
	 */
	private final int SHOW_TIME = 20;

	/**
	 * Clamps alpha into 0 to 1, tints the batch with it, covers the whole 480 by 800 view, then
	 * resets the tint to white so later draws are not faded.
	 */
	public void DrawBlackTextureRegion(float alpha) {
		if (alpha <= 0.0f) {
			alpha = 0.0f;
		}

		if (alpha >= 1.0f) {
			alpha = 1.0f;
		}

		if (blackTextureRegion != null) {
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(blackTextureRegion, 0, 0, 480, 800);
			spriteBatch.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Draw order is paint order: the background comes first, then the play button, dragon, cards,
	 * arrows, menu, star and star count on top.
	 */
	public void DrawGameRunningScene() {
		DrawingBackground();
		DrawPlayTexture();
		DrawingDragon();
		DrawingScene();
		DrawingDirection();
		DrawMenuTexture();
		DrawingStar();
		DrawingStarsCount();
	}

	public void DrawMenuAndPlayTexture() {

	}

	/**
	 * A pressed menu button shrinks to 85 percent about its centre: 77 by 81 becomes about 65.5 by
	 * 68.9, drawn from about (29.8, 706.1).
	 */
	public void DrawMenuTexture() {
		if (!isMenuTouchDown) {
			if (menuTextureRegion != null && menuRectangle != null) {
				spriteBatch.draw(menuTextureRegion, menuRectangle.x, menuRectangle.y,
						menuRectangle.width, menuRectangle.height);
			}
		} else {
			if (menuTextureRegion != null && menuRectangle != null) {
				float width = menuRectangle.width * 0.85f;
				float height = menuRectangle.height * 0.85f;
				float x = menuRectangle.x + menuRectangle.width / 2.0f - width / 2.0f;
				float y = menuRectangle.y + menuRectangle.height / 2.0f - height / 2.0f;
				spriteBatch.draw(menuTextureRegion, x, y, width, height);
			}
		}
	}

	/**
	 * A pressed play button shrinks to 80 percent about its centre: 140 becomes 112, and the
	 * corner moves from (50, 80) to (64, 94).
	 */
	public void DrawPlayTexture() {
		if (!isPlayTouchDown) {
			if (playTextureRegion != null && playRectangle != null) {
				spriteBatch.draw(playTextureRegion, playRectangle.x, playRectangle.y,
						playRectangle.width, playRectangle.height);
			}
		} else {
			if (playTextureRegion != null && playRectangle != null) {
				width = playRectangle.width * 0.8f;
				height = playRectangle.height * 0.8f;
				x = playRectangle.x + playRectangle.width / 2.0f - width / 2.0f;
				y = playRectangle.y + playRectangle.height / 2.0f - height / 2.0f;
				spriteBatch.draw(playTextureRegion, x, y, width, height);
			}
		}
	}

	public void DrawingDragon() {
		if (dragonTextureRegion != null) {
			spriteBatch.draw(dragonTextureRegion, 290, 0, dragonTextureRegion.getRegionWidth(),
					dragonTextureRegion.getRegionHeight());
		}
	}

	public void DrawingGoals() {
		if (goalsTextureRegion != null) {
			spriteBatch.draw(goalsTextureRegion, 330, 650, goalsTextureRegion.getRegionWidth(),
					goalsTextureRegion.getRegionHeight());
		}
	}

	public void DrawingBackground() {
		if (backgroundTextureRegion != null) {
			spriteBatch.draw(backgroundTextureRegion, 0, 0, 480, 800);
		}
	}

	/**
	 * Draws the selected scene's star total right-aligned, then the separator at (213, 246), then
	 * a fixed 192 left-aligned, all in dark grey. Index 6 has no total of its own and shows 0.
	 */
	public void DrawingStarsCount() {

		long totalStarsCount = 0;
		if (currentSelectSceneIndex == 0) {
			totalStarsCount = SharedPreferenceObject.firstTotalStars;
		} else if (currentSelectSceneIndex == 1) {
			totalStarsCount = SharedPreferenceObject.secondTotalStars;
		} else if (currentSelectSceneIndex == 2) {
			totalStarsCount = SharedPreferenceObject.thirdTotalStars;
		} else if (currentSelectSceneIndex == 3) {
			totalStarsCount = SharedPreferenceObject.fouthTotalStars;
		} else if (currentSelectSceneIndex == 4) {
			totalStarsCount = SharedPreferenceObject.fifthTotalStars;
		} else if (currentSelectSceneIndex == 5) {
			totalStarsCount = SharedPreferenceObject.sixTotalStars;
		}

		numbeClass.SetScale(0.9f, 0.9f);
		numbeClass.SetRGB(0.25f, 0.25f, 0.25f, 1.0f);
		if (numbeClass != null) {

			numbeClass.DrawCenterWrapped(spriteBatch, totalStarsCount, 80, 260, 130,
					HAlignment.RIGHT);
			numbeClass.ClearNumberArray();

		}

		if (semicolonTextureRegion != null) {
			spriteBatch.setColor(0.25f, 0.25f, 0.25f, 1.0f);
			spriteBatch.draw(semicolonTextureRegion, 213, 246,
					semicolonTextureRegion.getRegionWidth(),
					semicolonTextureRegion.getRegionHeight());
			// Restores white so the grey tint does not carry into later draws.
			spriteBatch.setColor(1, 1, 1, 1);
		}

		if (numbeClass != null) {
			numbeClass.DrawCenterWrapped(spriteBatch, 192, 230, 260, 130, HAlignment.LEFT);
			numbeClass.ClearNumberArray();
		}
	}

	public void DrawingScene() {
		if (sceneSlide != null) {
			for (int index = 0; index < sceneSlide.length; ++index) {
				sceneSlide[index].Draw(spriteBatch);
			}
		}
	}

	/**
	 * Shows the coloured star when the centre scene is unlocked and the grey one when it is
	 * locked; either is skipped if its region is missing.
	 */
	public void DrawingStar() {
		if (starTextureRegion != null && !CheckCurrentSceneLocked()) {
			spriteBatch.draw(starTextureRegion, 145, 233, starTextureRegion.getRegionWidth(),
					starTextureRegion.getRegionHeight());
		} else if (starGrayTextureRegion != null && CheckCurrentSceneLocked()) {
			spriteBatch.draw(starGrayTextureRegion, 145, 233,
					starGrayTextureRegion.getRegionWidth(),
					starGrayTextureRegion.getRegionHeight());
		}
	}

	/**
	 * While pressed, each arrow shrinks to 80 percent about its centre, like the play button.
	 */
	public void DrawingDirection() {
		if (!isLeftDirectionTouchDown) {
			if (leftDirectionTextureRegion != null && leftDirectionRectangle != null) {
				spriteBatch.draw(leftDirectionTextureRegion, leftDirectionRectangle.x,
						leftDirectionRectangle.y, leftDirectionRectangle.width,
						leftDirectionRectangle.height);
			}
		} else {
			if (leftDirectionTextureRegion != null && leftDirectionRectangle != null) {
				float width = leftDirectionRectangle.width * 0.8f;
				float height = leftDirectionRectangle.height * 0.8f;
				float x = leftDirectionRectangle.x + leftDirectionRectangle.width / 2.0f - width
						/ 2.0f;
				float y = leftDirectionRectangle.y + leftDirectionRectangle.height / 2.0f - height
						/ 2.0f;
				spriteBatch.draw(leftDirectionTextureRegion, x, y, width, height);
			}
		}

		if (!isRightDirectionTouchDown) {
			if (rightDirectionTextureRegion != null && rightDeirectionRectangle != null) {
				spriteBatch.draw(rightDirectionTextureRegion, rightDeirectionRectangle.x,
						rightDeirectionRectangle.y, rightDeirectionRectangle.width,
						rightDeirectionRectangle.height);
			}
		} else {
			if (rightDirectionTextureRegion != null && rightDeirectionRectangle != null) {
				float width = rightDeirectionRectangle.width * 0.8f;
				float height = rightDeirectionRectangle.height * 0.8f;
				float x = rightDeirectionRectangle.x + rightDeirectionRectangle.width / 2.0f - width
						/ 2.0f;
				float y = rightDeirectionRectangle.y + rightDeirectionRectangle.height / 2.0f
						- height / 2.0f;
				spriteBatch.draw(rightDirectionTextureRegion, x, y, width, height);
			}
		}
	}

	/**
	 * Ignored entirely while ShootBubbleActivity.has_show is true. Otherwise the touch is
	 * unprojected into world coordinates and dispatched by state. Returning false reports the
	 * event as unhandled.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!ShootBubbleActivity.has_show) {
			camera.unproject(touchPoint.set(screenX, screenY, 0));

			switch (gameStatus) {
			case 0:
				UpdateGameRunningInTouchDown();
				break;
			case 18:
				updateGameGuideInTouchDown();
				break;
			default:
				break;
			}
		}
		return false;
	}

	/**
	 * In the guide state only the centre card reacts. A press inside the full card box records the
	 * start point and, for an unlocked scene, shrinks the card to the pressed size.
	 */
	public void updateGameGuideInTouchDown() {
		if (hasComplete) {
			if (sceneSlide != null && sceneSlide.length > 0 && sceneSlide[1] != null) {
				if (currentNotSelectSceneRectangle != null) {
					if (OverlapTester.pointInRectangle(currentNotSelectSceneRectangle, touchPoint.x,
							touchPoint.y)) {
						isSceneTouchDown = true;
						sceneTouchDownPoint.x = touchPoint.x;
						sceneTouchDownPoint.y = touchPoint.y;
					}
				}
			}

			if (!CheckCurrentSceneLocked()) {
				if (OverlapTester.pointInRectangle(currentNotSelectSceneRectangle, touchPoint.x,
						touchPoint.y)) {
					sceneSlide[1].SetAllRectangle(currentSelectSceneRectangle);
				}
			}
		}
	}

	/**
	 * Menu and play presses are accepted at any time, but arrows and the card only when no slide
	 * is running. A press only sets a flag, and nothing happens until release. The card hit box is
	 * the fixed centre box, not the slot's current rectangle.
	 */
	public void UpdateGameRunningInTouchDown() {
		if (menuRectangle != null) {
			if (OverlapTester.pointInRectangle(menuRectangle, touchPoint.x, touchPoint.y)) {
				isMenuTouchDown = true;
			}
		}

		if (playRectangle != null) {
			if (OverlapTester.pointInRectangle(playRectangle, touchPoint.x, touchPoint.y)) {
				isPlayTouchDown = true;
			}
		}

		if (hasComplete) {

			if (leftDirectionRectangle != null) {
				if (OverlapTester
						.pointInRectangle(leftDirectionRectangle, touchPoint.x, touchPoint.y)) {
					isLeftDirectionTouchDown = true;
				}
			}

			if (rightDeirectionRectangle != null) {
				if (OverlapTester.pointInRectangle(rightDeirectionRectangle, touchPoint.x,
						touchPoint.y)) {
					isRightDirectionTouchDown = true;
				}
			}

			if (sceneSlide != null && sceneSlide.length > 0 && sceneSlide[1] != null) {
				if (currentNotSelectSceneRectangle != null) {
					if (OverlapTester.pointInRectangle(currentNotSelectSceneRectangle, touchPoint.x,
							touchPoint.y)) {
						isSceneTouchDown = true;
						sceneTouchDownPoint.x = touchPoint.x;
						sceneTouchDownPoint.y = touchPoint.y;
					}
				}
			}

			if (!CheckCurrentSceneLocked()) {
				if (OverlapTester.pointInRectangle(currentNotSelectSceneRectangle, touchPoint.x,
						touchPoint.y)) {
					sceneSlide[1].SetAllRectangle(currentSelectSceneRectangle);
				}
			}
		}
	}

	/**
	 * Returns false only for an index from 0 to 5 whose matching flag is set; index 6 and any
	 * other value count as locked.
	 */
	public boolean CheckCurrentSceneLocked() {
		if ((SharedPreferenceObject.firstCanUse && currentSelectSceneIndex == 0)
				|| (SharedPreferenceObject.secondCanUse && currentSelectSceneIndex == 1)
				|| (SharedPreferenceObject.thirdCanUse && currentSelectSceneIndex == 2)
				|| (SharedPreferenceObject.fouthCanUse && currentSelectSceneIndex == 3)
				|| (SharedPreferenceObject.fifthCanUse && currentSelectSceneIndex == 4)
				|| (SharedPreferenceObject.sixCanUse && currentSelectSceneIndex == 5)) {
			return false;
		}
		return true;
	}

	/**
	 * Dispatches drags by state; drags in any other state are ignored. A drag only acts on presses
	 * that touchDown accepted.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		camera.unproject(touchPoint.set(screenX, screenY, 0));

		switch (gameStatus) {
		case 18:
			updateGameGuideRectangle(touchPoint.x, touchPoint.y);
			break;
		case 0:
			UpdateRectangle(touchPoint.x, touchPoint.y);
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * In the guide state a drag that leaves the centre box cancels the press, and the card returns
	 * to full size if the scene is unlocked.
	 */
	public void updateGameGuideRectangle(float x, float y) {
		if (hasComplete) {

			if (isSceneTouchDown) {
				if (sceneSlide != null && sceneSlide.length > 0 && sceneSlide[1] != null) {
					if (currentNotSelectSceneRectangle != null) {
						if (!OverlapTester.pointInRectangle(currentNotSelectSceneRectangle,
								touchPoint.x, touchPoint.y)) {
							isSceneTouchDown = false;
						}
					}
				}
			}

			if (!CheckCurrentSceneLocked()) {
				if (!OverlapTester.pointInRectangle(currentNotSelectSceneRectangle, touchPoint.x,
						touchPoint.y)) {
					sceneSlide[1].SetAllRectangle(currentNotSelectSceneRectangle);
				}
			}
		}
	}

	/**
	 * Drag handling for the running state. A press on menu, play or an arrow is cancelled once the
	 * finger leaves its box, so releasing elsewhere does nothing. While the card is pressed, all
	 * three slots follow the finger: each x is its rest x plus the horizontal offset. Dragging 50
	 * to the right puts a locked layout at -351, 129 and 609.
	 */
	public void UpdateRectangle(float x, float y) {

		if (menuRectangle != null) {
			if (isMenuTouchDown) {
				if (!OverlapTester.pointInRectangle(menuRectangle, touchPoint.x, touchPoint.y)) {
					isMenuTouchDown = false;
				}
			}
		}

		if (playRectangle != null) {
			if (isPlayTouchDown) {
				if (!OverlapTester.pointInRectangle(playRectangle, touchPoint.x, touchPoint.y)) {
					isPlayTouchDown = false;
				}
			}
		}

		if (hasComplete) {

			if (leftDirectionRectangle != null) {
				if (isLeftDirectionTouchDown) {
					if (!OverlapTester.pointInRectangle(leftDirectionRectangle, touchPoint.x,
							touchPoint.y)) {
						isLeftDirectionTouchDown = false;
					}
				}
			}

			if (rightDeirectionRectangle != null) {
				if (isRightDirectionTouchDown) {
					if (!OverlapTester.pointInRectangle(rightDeirectionRectangle, touchPoint.x,
							touchPoint.y)) {
						isRightDirectionTouchDown = false;
					}
				}
			}

		}

		if (isSceneTouchDown) {
			if (sceneRectangle != null && sceneTouchDownPoint != null && sceneBeginPositionX != null) {
				for (int index = 0; index < sceneRectangle.length; ++index) {
					if (index < sceneBeginPositionX.length) {

						// An unlocked centre card keeps the pressed size and moves from its
						// pressed x of 95, so a 50 unit drag puts it at 145 rather than 129.
						if (index == 1 && !CheckCurrentSceneLocked()) {
							sceneRectangle[index].set(currentSelectSceneRectangle);
							sceneRectangle[index].x = currentSelectSceneRectangle.x + touchPoint.x
									- sceneTouchDownPoint.x;
						} else {
							sceneRectangle[index].x = sceneBeginPositionX[index] + touchPoint.x
									- sceneTouchDownPoint.x;
						}
					}
				}
			}

			if (sceneSlide != null) {
				for (int index = 0; index < sceneSlide.length; ++index) {
					sceneSlide[index].SetAllRectangle(sceneRectangle[index]);
				}
			}

			if (sceneTouchDownPoint != null) {
				// isMoved latches once the finger has gone more than 10 px sideways. Every
				// release of the scene clears it.
				if ((touchPoint.x - sceneTouchDownPoint.x) < -clickedRange
						|| (touchPoint.x - sceneTouchDownPoint.x) > clickedRange) {
					isMoved = true;
				}
			}
		}
	}

	/**
	 * Callers pick the state. Setting 5 starts the fade from wherever usedTime stands, which is 0
	 * after Init or after a finished fade.
	 */
	public void SetGameStatus(int status) {
		gameStatus = status;
	}

	/**
	 * Unprojects the release and dispatches it by state, again reporting it as unhandled.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		camera.unproject(touchPoint.set(screenX, screenY, 0));

		switch (gameStatus) {
		case 0:
			UpdateGameRunningInTouchUp(touchPoint.x, touchPoint.y);
			break;
		case 18:
			updateGameGuideInTouchUp(touchPoint.x, touchPoint.y);
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Turns releases into pending actions for UpdateGameLogic. An arrow release steps the index at
	 * once and starts the matching slide, which shows the new scene when it ends. A card release
	 * classifies the gesture by the final offset dx from the press: below -10 after a latched move
	 * advances to the next scene, above 10 goes back, within 10 without a move is a click, and
	 * anything else does nothing.
	 */
	public void UpdateGameRunningInTouchUp(float x, float y) {
		if (isMenuTouchDown) {
			isMenuTouchUp = true;
			isMenuTouchDown = false;

			PlayButtonSound();
		}

		if (isPlayTouchDown) {
			isPalyTouchUp = true;
			isPlayTouchDown = false;

			PlayButtonSound();
		}

		if (isLeftDirectionTouchDown) {
			isLeftDirectionTouchUp = true;
			isLeftDirectionTouchDown = false;
			// Adding TOTAL_SCENE_NUMBER before the modulo keeps the result non-negative: from 0 it
			// gives (0 - 1 + 7) % 7 = 6.
			currentSelectSceneIndex = (currentSelectSceneIndex - 1 + TOTAL_SCENE_NUMBER)
					% TOTAL_SCENE_NUMBER;
			fromLeftToRight = true;
			hasComplete = false;
			isSceneClicked = false;

			PlayButtonSound();
		}

		if (isRightDirectionTouchDown) {
			isRightDirectionTouchUp = true;
			isRightDirectionTouchDown = false;
			currentSelectSceneIndex = (currentSelectSceneIndex + 1 + TOTAL_SCENE_NUMBER)
					% TOTAL_SCENE_NUMBER;
			fromRightToLeft = true;
			hasComplete = false;
			isSceneClicked = false;

			PlayButtonSound();
		}

		if (sceneSlide != null && sceneSlide.length > 0 && sceneSlide[1] != null) {
			if (isSceneTouchDown) {
				isSceneTouchDown = false;
				isSceneTouchUp = true;

				// The centre card goes back to full size on every card release, whatever the
				// gesture.
				sceneSlide[1].SetAllRectangle(currentNotSelectSceneRectangle);

				if (sceneTouchDownPoint != null) {
					// A leftward swipe brings the next scene in from the right, the same as the
					// right arrow.
					if ((x - sceneTouchDownPoint.x) < -clickedRange && isMoved) {
						currentSelectSceneIndex = (currentSelectSceneIndex + 1 + TOTAL_SCENE_NUMBER)
								% TOTAL_SCENE_NUMBER;
						fromRightToLeft = true;
						hasComplete = false;
						isMoved = false;
						isSceneClicked = false;
					} else if (sceneTouchDownPoint != null && (x - sceneTouchDownPoint.x) > clickedRange
							&& isMoved) {
						currentSelectSceneIndex = (currentSelectSceneIndex - 1 + TOTAL_SCENE_NUMBER)
								% TOTAL_SCENE_NUMBER;
						fromLeftToRight = true;
						hasComplete = false;
						isMoved = false;
						isSceneClicked = false;
					} else if (sceneTouchDownPoint != null && (x - sceneTouchDownPoint.x) >= -clickedRange
							&& (x - sceneTouchDownPoint.x) <= clickedRange && !isMoved) {
						isSceneClicked = true;

						PlayButtonSound();
					}
					// Cleared after every card release so the next press starts unlatched.
					isMoved = false;
				}
			}
		}
	}

	/**
	 * In the guide state any release that follows an accepted press counts wherever it lands,
	 * because dragging out of the card has already cancelled the press.
	 */
	public void updateGameGuideInTouchUp(float x, float y) {
		if (sceneSlide != null && sceneSlide.length > 0 && sceneSlide[1] != null) {
			if (isSceneTouchDown) {
				isSceneTouchDown = false;
				isSceneTouchUp = true;
				sceneSlide[1].SetAllRectangle(currentNotSelectSceneRectangle);
			}
		}
	}

	/**
	 * Back plays the click, returns to the mode select screen in every state and consumes the key;
	 * other keys fall through to InputAdapter.
	 */
	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {

			PlayButtonSound();

			ReturnToModeSelectScene();
			return true;
		}
		return super.keyDown(keyCode);
	}

	/**
	 * Stores the centre index through SharedPreferenceObject.SetSceneStopIndex and switches to the
	 * mode select screen with its state set to 5. Afterwards that screen's hand actor is reset to
	 * full opacity with its actions cleared.
	 */
	public void ReturnToModeSelectScene() {

		SharedPreferenceObject.SetSceneStopIndex(currentSelectSceneIndex);

		ShootBubbleGame.modelSelectScreen.SetGameStatus(5);
		game.setScreen(ShootBubbleGame.modelSelectScreen);

		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if (modelSelectScreen != null) {
			if (modelSelectScreen.getHandActor() != null) {
				HandActor handActor = modelSelectScreen.getHandActor();
				handActor.getColor().a = 1.0f;
				handActor.clearActions();
			}
		}
	}

	/**
	 * Opens the pass screen only when the centre scene's flag is set, so index 6 never opens it.
	 * In every case the borrowed hand and mask actors are reset to full opacity with their actions
	 * cleared.
	 */
	public void GoToPassSelectScreen() {
		if (currentSelectSceneIndex == 0) {
			if (SharedPreferenceObject.firstCanUse) {
				GoToScreen();
			}
		} else if (currentSelectSceneIndex == 1) {
			if (SharedPreferenceObject.secondCanUse) {

				GoToScreen();
			}
		} else if (currentSelectSceneIndex == 2) {
			if (SharedPreferenceObject.thirdCanUse) {
				GoToScreen();
			}
		} else if (currentSelectSceneIndex == 3) {
			if (SharedPreferenceObject.fouthCanUse) {
				GoToScreen();
			}
		} else if (currentSelectSceneIndex == 4) {
			if (SharedPreferenceObject.fifthCanUse) {
				GoToScreen();
			}
		} else if (currentSelectSceneIndex == 5) {
			if (SharedPreferenceObject.sixCanUse) {
				GoToScreen();
			}
		}

		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if (modelSelectScreen != null) {
			if (modelSelectScreen.getHandActor() != null) {
				HandActor handActor = modelSelectScreen.getHandActor();
				handActor.getColor().a = 1.0f;
				handActor.clearActions();
			}
		}

		if (modelSelectScreen != null) {
			if (modelSelectScreen.getMaskActor() != null) {
				MaskGrayActor maskGrayActor = modelSelectScreen.getMaskActor();
				maskGrayActor.getColor().a = 1.0f;
				maskGrayActor.clearActions();
			}
		}
	}

	/**
	 * Maps the index to a chapter for FlurryManager. It then prepares the pass screen in a fixed
	 * order before switching to it: state 5, scene index, textures, then the page number and
	 * selected page from GetStopPassIndex. The first call also sets hasIntoPassSelectScreen. It is
	 * reached only from GoToPassSelectScreen for indices 0 to 5, so chapterType is always set on
	 * that path.
	 */
	public void GoToScreen() {
		ChapterType chapterType = null;
		if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 0) {
			chapterType = ChapterType.Chapter1;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 1) {
			chapterType = ChapterType.Chapter2;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 2) {
			chapterType = ChapterType.Chapter3;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 3) {
			chapterType = ChapterType.Chapter4;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 4) {
			chapterType = ChapterType.Chapter5;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 5) {
			chapterType = ChapterType.Chapter6;
		}

		if (!hasIntoPassSelectScreen) {
			ShootBubbleGame.passSelectScreen.SetGameStatus(5);
			ShootBubbleGame.passSelectScreen.SetSceneIndex(currentSelectSceneIndex
					% TOTAL_SCENE_NUMBER);
			ShootBubbleGame.passSelectScreen.LoadTexture();
			ShootBubbleGame.passSelectScreen.UpdateNumber(GetStopPassIndex());
			ShootBubbleGame.passSelectScreen.ReSetSelectPassIndex(GetStopPassIndex());
			game.setScreen(ShootBubbleGame.passSelectScreen);

			hasIntoPassSelectScreen = true;

			FlurryManager.getInstance().chapterEvent(chapterType);
		} else {

			ShootBubbleGame.passSelectScreen.SetGameStatus(5);
			ShootBubbleGame.passSelectScreen.SetSceneIndex(currentSelectSceneIndex
					% TOTAL_SCENE_NUMBER);
			ShootBubbleGame.passSelectScreen.LoadTexture();
			ShootBubbleGame.passSelectScreen.UpdateNumber(GetStopPassIndex());
			ShootBubbleGame.passSelectScreen.ReSetSelectPassIndex(GetStopPassIndex());
			game.setScreen(ShootBubbleGame.passSelectScreen);

			FlurryManager.getInstance().chapterEvent(chapterType);
		}

	}

	/**
	 * Page of the highest usable pass, at 16 passes per page: a usable index of 17 gives (17 - 1)
	 * / 16 = 1, the second page, while 16 gives 0. Index 6 returns 0.
	 */
	public int GetCanUsePassIndex() {
		if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 0) {
			return (SharedPreferenceObject.firstCanUseIndex - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 1) {
			return (SharedPreferenceObject.secondCanUseIndex - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 2) {
			return (SharedPreferenceObject.thirdCanUseIndex - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 3) {
			return (SharedPreferenceObject.fouthCanUseIndex - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 4) {
			return (SharedPreferenceObject.fifthCanUseIndex - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 5) {
			return (SharedPreferenceObject.sixCanUseIndex - 1) / 16;
		} else {
			return 0;
		}
	}

	/**
	 * Page to open on. It takes the pass after the stored stop index when that pass is usable,
	 * otherwise the stop index itself, caps it at 64, then converts it to a page. Stop 20 with 25
	 * usable gives 21 and (21 - 1) / 16 = 1, and stop 64 gives page 3. A value of 0 gives (0 - 1)
	 * / 16, which Java truncates to 0.
	 */
	public int GetStopPassIndex() {
		// 64 passes per scene, 16 per page
		if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 0) {
			int stopIndex = SharedPreferenceObject.firstStopIndex + 1 <= SharedPreferenceObject.firstCanUseIndex ? SharedPreferenceObject.firstStopIndex + 1
					: SharedPreferenceObject.firstStopIndex;
			return ((stopIndex < 64 ? stopIndex : 64) - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 1) {
			int stopIndex = SharedPreferenceObject.secondStopIndex + 1 <= SharedPreferenceObject.secondCanUseIndex ? SharedPreferenceObject.secondStopIndex + 1
					: SharedPreferenceObject.secondStopIndex;
			return ((stopIndex < 64 ? stopIndex : 64) - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 2) {
			int stopIndex = SharedPreferenceObject.thirdStopIndex + 1 <= SharedPreferenceObject.thirdCanUseIndex ? SharedPreferenceObject.thirdStopIndex + 1
					: SharedPreferenceObject.thirdStopIndex;
			return ((stopIndex < 64 ? stopIndex : 64) - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 3) {
			int stopIndex = SharedPreferenceObject.fouthStopIndex + 1 <= SharedPreferenceObject.fouthCanUseIndex ? SharedPreferenceObject.fouthStopIndex + 1
					: SharedPreferenceObject.fouthStopIndex;
			return ((stopIndex < 64 ? stopIndex : 64) - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 4) {
			int stopIndex = SharedPreferenceObject.fifthStopIndex + 1 <= SharedPreferenceObject.fifthCanUseIndex ? SharedPreferenceObject.fifthStopIndex + 1
					: SharedPreferenceObject.fifthStopIndex;
			return ((stopIndex < 64 ? stopIndex : 64) - 1) / 16;
		} else if (currentSelectSceneIndex % TOTAL_SCENE_NUMBER == 5) {
			int stopIndex = SharedPreferenceObject.sixStopIndex + 1 <= SharedPreferenceObject.sixCanUseIndex ? SharedPreferenceObject.sixStopIndex + 1
					: SharedPreferenceObject.sixStopIndex;
			return ((stopIndex < 64 ? stopIndex : 64) - 1) / 16;
		} else {
			return 0;
		}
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

	/**
	 * Plays the click only if the sound is already loaded in the loading screen's AssetManager;
	 * otherwise it does nothing.
	 */
	public void PlayButtonSound() {
		if (ShootBubbleGame.loadingScreen != null
				&& ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			AssetManager assetManager = ShootBubbleGame.loadingScreen.GetAssetsManager();
			if (assetManager.isLoaded(SoundNameString.button_click)) {
				Sound sound = assetManager.get(SoundNameString.button_click, Sound.class);
				ShootBubbleSound.PlaySound(sound);
			}
		}
	}

	/**
	 * Played when a slide finishes, under the same loaded-only rule.
	 */
	public void PlayChangePageSound() {
		if (ShootBubbleGame.loadingScreen != null
				&& ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			AssetManager assetManager = ShootBubbleGame.loadingScreen.GetAssetsManager();
			if (assetManager.isLoaded(SoundNameString.change_page)) {
				Sound sound = assetManager.get(SoundNameString.change_page, Sound.class);
				ShootBubbleSound.PlaySound(sound);
			}
		}
	}
}
