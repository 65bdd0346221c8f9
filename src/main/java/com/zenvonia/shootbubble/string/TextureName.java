/*
 * Collects the fixed names and small integer codes the game refers to by value. These are image,
 * pack, font and setting names as strings, view and scene codes as ints, and string arrays that
 * list animation frames or bubble kinds in a set order. No method runs here; every member is a
 * static field whose value is fixed at class initialisation. Each array has a separately declared
 * int constant equal to its length, and several arrays are read in parallel by index. So the
 * position of a name matters as much as its spelling, and growing an array without its count
 * leaves the two out of step.
 */
package com.zenvonia.shootbubble.string;

/**
 * Has no instance state: every member is static, so the class works as one shared namespace of
 * names and codes rather than through objects.
 */
public class TextureName
{

	/**
	 * Each scene theme (gobi, ice, crystal, forest, other1, other2) gets a pack name plus
	 * background, launcher, left and right fence, bottom-left and bottom-right leaf, and leaf
	 * names that repeat the theme prefix. The forest bottom leaves are the one exception to that
	 * prefix.
	 */
	public static String GOBI_PACK = "gobiPack";
	
	/**
	 * Gobi, crystal and forest also carry a second, game-screen pack name, kept apart from the
	 * theme's main pack name.
	 */
	public static String GOBI_GAME_SCREEN_PACK = "gobiGameScreenPack";
	
	public static String GOBI_BACKGROUND = "gobiBackground";
	
	public static String GOBI_LAUNCHER = "gobiLauncher";
	
	public static String GOBI_BOTTOM_RIGHT_LEAF = "gobiBottomRightLeaf";
	
	public static String GOBI_BOTTOM_LEFT_LEAF = "gobiBottomLeftLeaf";
	
	public static String GOBI_LEFT_FENCE = "gobiLeftFence";
	
	public static String GOBI_RIGHT_FENCE = "gobiRightFence";
	
	public static String GOBI_LEAF = "gobiLeaf";
	
	public static String ICE_PACK = "icePack";
	
	public static String ICE_BACKGROUND = "iceBackground";
	
	public static String ICE_LAUNCHER = "iceLauncher";
	
	public static String ICE_LEFT_FENCE = "iceLeftFence";
	
	public static String ICE_RIGHT_FENCE = "iceRightFence";
	
	public static String ICE_BOTTOM_LEFT_LEAF = "iceBottomLeftLeaf";
	
	public static String ICE_BOTTOM_RIGHT_LEAF = "iceBottomRightLeaf";

	public static String ICE_LEAF = "iceLeaf";
	
	public static String CRYSTAL_PACK = "crystalPack";
	
	public static String CRYSTAL_GAME_SCREEN_PACK = "crystalGameScreenPack";
	
	public static String CRYSTAL_BACKGROUND = "crystalBackground";
	
	public static String CRYSTAL_LAUNCHER = "crystalLauncher";
	
	public static String CRYSTAL_LEFT_FENCE = "crystalLeftFence";
	
	public static String CRYSTAL_RIGHT_FENCE = "crystalRightFence";
	
	public static String CRYSTAL_BOTTOM_LEFT_LEAF = "crystalBottomLeftLeaf";
	
	public static String CRYSTAL_BOTTOM_RIGHT_LEAF = "crystalBottomRightLeaf";
	
	public static String CRYSTAL_LEAF = "crystalLeaf";
	
	public static String FOREST_PACK = "forestPack";
	
	public static String FOREST_GAME_SCREEN_PACK = "forestGameScreenPack";
	
	public static String FOREST_BACKGROUND = "forestBackground";
	
	public static String FOREST_LAUNCHER = "forestLauncher";
	
	public static String FOREST_LEFT_FENCE = "forestLeftFence";
	
	public static String FOREST_RIGHT_FENCE = "forestRightFence";
	
	/**
	 * Unlike every other theme, the forest bottom leaf values have no theme prefix, so they are
	 * the bare strings bottomLeftLeaf and bottomRightLeaf; a search by the forest prefix will not
	 * find them.
	 */
	public static String FOREST_BOTTOM_LEFT_LEAF = "bottomLeftLeaf";
	
	public static String FOREST_BOTTOM_RIGHT_LEAF = "bottomRightLeaf";
	
	public static String FOREST_LEAF = "forestLeaf";
	
	/**
	 * Holds the value circle, the same value as POINT further down, so both constants name one
	 * item; editing only one of them makes them stop matching.
	 */
	public static String FOREST_CIRCLE = "circle";
	
	/**
	 * Holds the value hand, the same value as HAND further down; the two stay interchangeable only
	 * while their strings are equal.
	 */
	public static String FOREST_HAND = "hand";
	
	public static String FOREST_HAND_REFLECT = "handReflect";
	
	public static String FOREST_HINT = "hint";
	
	/**
	 * The other1 and other2 names are declared as interleaved pairs, pack, background, launcher,
	 * fences and leaves, each pair differing only in the digit after the prefix.
	 */
	public static String OTHER1_PACK = "other1Pack";
	
	public static String OTHER2_PACK = "other2Pack";
	
	public static String OTHER1_BACKGROUND = "other1Background";
	
	public static String OTHER2_BACKGROUND = "other2Background";
	
	public static String OTHER1_LAUNCHER = "other1Launcher";
	
	public static String OTHER2_LAUNCHER = "other2Launcher";
	
	public static String OTHER1_LEFT_FENCE = "other1LeftFence";
	
	public static String OTHER2_LEFT_FENCE = "other2LeftFence";
	
	public static String OTHER1_RIGHT_FENCE = "other1RightFence";
	
	public static String OTHER2_RIGHT_FENCE = "other2RightFence";
	
	public static String OTHER1_BOTTOM_LEFT_LEAF = "other1BottomLeftLeaf";
	
	public static String OTHER2_BOTTOM_LEFT_LEAF = "other2BottomLeftLeaf";
	
	public static String OTHER1_BOTTOM_RIGHT_LEAF = "other1BottomRightLeaf";
	
	public static String OTHER2_BOTTOM_RIGHT_LEAF = "other2BottomRightLeaf";
	
	public static String OTHER1_LEAF = "other1Leaf";
	
	public static String OTHER2_LEAF = "other2Leaf";
	
	/**
	 * Though declared here, this star name sits at index 1 of bubbleExplosionTexturePath, between
	 * the color entry at 0 and the numbered frames at 2 to 4.
	 */
	public static String BUBBLE_EXPLOSION_STAR = "normalBubbleExplosionStar";
	
	/**
	 * Index 1 of securityLineTexturePath; its partner SECURITY_LINE_FIRST, index 0, is declared
	 * much further down.
	 */
	public static String SECURITY_LINE_SECOND = "securityLineSecond"; 
	
	/**
	 * The view codes here, together with the loading and MSG_ codes, are all distinct from each
	 * other: 0, 1, 4, 5, 6, 100 to 103, 1000 and 1001. A switch over just this set has no clashing
	 * cases, but the values do overlap the scene numbers below; for example SHOW_MOREGAME and
	 * SCENE_FOUTH are both 4.
	 */
	public static final int SHOW_MOREGAME = 4;
	
	public static final int ADS_SHOW = 5;
	
	/**
	 * The full-screen pair uses 1000 and 1001, well clear of the single-digit codes and the 100 to
	 * 103 block.
	 */
	public static final int FULL_ADS_SHOW = 1000;
	
	public static final int FULL_ADS_HIDE = 1001;
	
	public static final int ADS_GONE = 6;
	
	public static final int LOADING_VIEW_SHOW = 0;
	
	public static final int LOADING_VIEW_GONE = 1;
	
	/**
	 * The MSG_ values run 100 to 103 in declaration order. The number inside each name is not its
	 * value; for example MSG_999 is 102 and MSG_9999 is 103.
	 */
	public static final int MSG_199 = 100;
	
	public static final int MSG_499 = 101;
	
	public static final int MSG_999 = 102;
	
	public static final int MSG_9999 = 103;
	
	//场景主目录
	public static final int SCENE_MAIN = 0; 
	
	//场景编号
	public static final int SCENE_FIRST = 1;
	
	/**
	 * Scene numbers are consecutive from SCENE_MAIN at 0 to SCENE_SIX at 6, so moving from one
	 * scene to the next adds one; for example SCENE_FIRST plus 2 equals SCENE_THIRD.
	 */
	public static final int SCENE_SECOND = 2;
	
	public static final int SCENE_THIRD = 3;
	
	public static final int SCENE_FOUTH = 4;
	
	public static final int SCENE_FIFTH = 5;
	
	public static final int SCENE_SIX = 6;
	
	//泡泡的颜色填充
		
	public static String RED_BUBBLE_COLOR = "redBubbleColor";
				
	/**
	 * The seven color-fill names, red to purple, fill indices 0 to 6 of bubbleColorTexturePath in
	 * exactly this order, the same color order the plain bubble names take in bubbleTexturePath.
	 */
	public static String ORANGE_BUBBLE_COLOR = "orangeBubbleColor";
	
	public static String YELLOW_BUBBLE_COLOR = "yellowBubbleColor";
	
	public static String GREEN_BUBBLE_COLOR = "greenBubbleColor";
	
	public static String BLUE_BUBBLE_COLOR = "blueBubbleColor";
	
	public static String QING_BUBBLE_COLOR = "qingBubbleColor";
	
	public static String PURPLE_BUBBLE_COLOR = "purpleBubbleColor";
	
	/**
	 * Each special bubble name from here to DOWN_BUBBLE appears in both bubbleTexturePath and
	 * bubbleColorTexturePath at the same index. For example WOOD_BUBBLE is index 11 in each, so
	 * both arrays agree for every index from 7 to 20.
	 */
	public static String WOOD_BUBBLE = "woodBubble";
	
	public static String IRON_BUBBLE = "ironBubble";
	
	public static String ICE_BUBBLE = "iceBubble";
	
	public static String WATER_BUBBLE = "waterBubble";
	
	public static String LIGHTING_BUBBLE = "lightingBubble";
	
	public static String DYEING_BUBBLE = "dyeingBubble";
	
	public static String FIRE_BUBBLE = "fireBubble";
	
	public static String BOMB_BUBBLE = "bombBubble";
	
	public static String EXPANSION_BUBBLE = "expansionBubble";
	
	/**
	 * The layer names are declared one, two, zero, but both bubble arrays list them zero, one, two
	 * at indices 18, 19 and 20.
	 */
	public static String ONE_LAYER_BUBBLE = "oneLayerBubble";
	
	public static String TWO_LAYER_BUBBLE = "twoLayerBubble";
	
	public static String ZERO_LAYER_BUBBLE = "zeroLayerBubble";
	
	public static String UP_BUBBLE = "upBubble";
	
	public static String DOWN_BUBBLE = "downBubble";
	
	/**
	 * The plain color bubble names fill indices 0 to 6 of bubbleTexturePath; RED_BUBBLE is also
	 * index 0 of helpBubblePath, paired there with normalDescription.
	 */
	public static String RED_BUBBLE = "redBubble";
	
	public static String ORANGE_BUBBLE = "orangeBubble";
	
	public static String YELLOW_BUBBLE = "yellowBubble";
	
	public static String GREEN_BUBBLE = "greenBubble";
	
	public static String BLUE_BUBBLE = "blueBubble";
	
	public static String QING_BUBBLE = "qingBubble";
	
	public static String PURPLE_BUBBLE = "purpleBubble";
	
	
	//泡泡幻影点
	
	public static String RED_POINT = "redPoint";
	
	/**
	 * The point names give the seven colors in bubble-array order and then FIRE_POINT. Because of
	 * this, an index into pointTexturePath matches the bubble arrays only for 0 to 6; fire is
	 * index 7 here but index 13 in both bubble arrays.
	 */
	public static String ORANGE_POINT = "orangePoint";
	
	public static String YELLOW_POINT = "yellowPoint";
	
	public static String GREEN_POINT = "greenPoint";
	
	public static String BLUE_POINT = "bluePoint";
	
	public static String QING_POINT = "qingPoint";
	
	public static String PURPLE_POINT = "purplePoint";
	
	public static String FIRE_POINT = "firePoint";
	
	//黑框
	
	public static String MASK = "mask.9";
	
	//点
	
	public static String POINT = "circle";
	
	public static String READYGO = "readygo";
	
	/**
	 * SCENE_SELECT_PLAY further down holds the same buttonPlay value, so both constants name the
	 * same button.
	 */
	public static String BUTTON_PLAY = "buttonPlay";
	
	public static String BUTTON_NEXT = "buttonNext";
	
	/**
	 * Same value, rate, as RATE further down.
	 */
	public static String BUTTON_RATE = "rate";
	
	/**
	 * Unlike the camelCase names, this one includes a .tga extension, so it is a full file name.
	 * It cannot be swapped for an extension-less key without changing the string.
	 */
	public static final String BLACK = "black.tga";
	
	public static String LOADING_DOT = "loadingDot";

	public static String BUTTON_RESTART = "buttonRestart";

	public static final String LOWER_LETTER = "lower_letter.tga";

	public static String BUTTON_MENU = "buttonMenu";
	
	/**
	 * Together with STAR, FIRST, SECOND and THIRD it makes up the five entries of
	 * bubbleExplosionTexturePath, with color first and star second. That length matches
	 * BUBBLE_EXPLOSION_FRAME_COUNT.
	 */
	public static String BUBBLE_EXPLOSION_COLOR = "normalBubbleExplosionColor";
	
	public static String BUBBLE_EXPLOSION_FIRST = "normalBubbleExplosionFirst";
	
	public static String BUBBLE_EXPLOSION_SECOND = "normalBubbleExplosionSecond";
	
	public static String BUBBLE_EXPLOSION_THIRD = "normalBubbleExplosionThird";
	
	public static String HAND = "hand";

	public static String BUTTON_CANCEL = "cancleButton";

	/**
	 * The three dragon sweat names are snake_case with .tga and belong to no array here, unlike
	 * the two dragon body sweat names that feed dragonBodySweatPath.
	 */
	public static String DRAGON_SWEAT_FIRST = "dragon_sweat_first.tga";
	
	public static String DIALOG = "dialogPack";
	
	public static final String PAUSE_FONT = "pauseFont";
	
	public static final String ARE_YOU_SURE_FONT = "areYouSure";
	
	public static final String PAUSE_BUTTON = "pauseButton";
	
	public static final String GAME_SCREEN_BUBBLE_FONT = "gameScreenBubbleFont";
	
	public static final String ADD_RED = "addRed";
	
	public static final String AWESOME = "awesome"; 
	
	public static final String EXCELLENT = "excellent";
	
	public static final String COMBO = "combo";
	
	public static final String GOOD = "good";
	
	public static final String GREAT = "great";

	public static final String UNBELIEVABLE = "unbelievable";

	public static final String LEVELUP = "levelup";
	
	public static final String COMBO_MUTILPLICATION_NUMBER = "comboMutilplicationNumber";
	
	public static final String MULTIPLICATION = "multiplication";

	public static final String TOP_STARS = "topStars";

	public static final String HELP = "help";
	
	public static final String SCORES_FONT = "scoresFont";
	
	public static final String PASS_STARSCOUNT_BACKGROUND = "starsCountBackground";
	
	public static final String VICTORY_SCORES_FONT = "victoryScoresFont";
	
	public static final String VICTORY_BACKGROUND = "victoryBackground";
	
	public static final String FAILED_BACKGROUND = "failedBackground";
	
	public static final String PAUSE_BACKGROUND = "pauseBackground";
	
	public static final String VICTORY_FONT = "victoryFont";
	
	/**
	 * The value begins with bottom rather than button, so a search by value must use
	 * bottomRightGrade, not the constant's wording.
	 */
	public static final String BUTTON_RIGHT_GRADE_BACKGROUND = "bottomRightGradeBackground";
	
	public static final String BUTTON_RIGHT_GRADE_STAR = "bottomRightGradeStar";
	
	public static final String GAMEOVER_BACKGROUND = "gameoverBackground";
	
	/**
	 * Differs from GAME_SCREEN_SCORE further down, which holds game_screen_score.tga. The two
	 * names differ only by a trailing S but point at different strings.
	 */
	public static final String GAME_SCREEN_SCORES = "gameScreenScore";
	
	public static String COMMON_PACK_1 = "commonPack1";
	
	public static String COMMON_PACK_2 = "commonPack2";
	
	public static String SHOP_USE_BACKGROUND = "shopUseBackground";

	/**
	 * A .tga file name that appears in no array. In particular it is not an entry of
	 * victoryStarPath, which holds the new-record frames and the little star instead.
	 */
	public static final String VICTORY_STAR = "victory_star.tga";
	
	public static String GAME_SCREEN_SCORE = "game_screen_score.tga";

	public static final String DRAGON_EYE = "dragonEye";

	public static final String DOT = "dot";

	public static String FAILED_AND_GAMEOVER = "failAndGameOverPack";
	
	public static String VICTORY = "victoryPack";
	
	public static final String SETTING_FONT = "settingFont";
	
	public static final String SETTING_CANCLE_BUTTON = "settingCancleButton";
	
	public static final String SETTING_BACKGROUND = "settingBackground";
	
	public static final String SETTING_ELEMENT = "settingElement";
	
	/**
	 * The rate screen reuses a shared shader value: RATE_SHADER below holds helpShader, the same
	 * string as HELP_SHADER.
	 */
	public static String RATE_PACK = "ratePack";
	
	public static final String RATE = "rate";
	
	public static final String RATE_LATER = "rateLater";
	
	/**
	 * Identical to HELP_SHADER; changing only one would split what is currently a single name.
	 */
	public static final String RATE_SHADER = "helpShader";
	
	public static final String RATE_BACKGROUND = "rateBacktound";
	
	/**
	 * Three related score names: the base name and two with 2000 and 3000 appended to the value.
	 */
	public static String ROW_SCORES = "rowScores";
	
	public static String ROW_SCORES_2000 = "rowScores2000";
	
	public static String ROW_SCORES_3000 = "rowScores3000";
	
	public static final String CHANGE_BUBBLE = "changeBubble";

	public static final String CHANGE_BUBBLE_GRAY = "changeBubbleGray";

	public static String REFLECT_HINT = "reflectHint";

	/**
	 * The layer explosion names are declared fourth down to first, but
	 * layerBubbleExplosionTexturePath lists them first to fourth. Index 0 is therefore
	 * layerExplosionFirst, whatever the declaration order.
	 */
	public static String LAYER_BUBBLT_EXPLOSION_FOUTH = "layerExplosionFouth";

	public static String LAYER_BUBBLT_EXPLOSION_THIRD = "layerExplosionThird";

	public static String LAYER_BUBBLT_EXPLOSION_SECOND = "layerExplosionSecond";

	public static String LAYER_BUBBLT_EXPLOSION_FIRST = "layerExplosionFirst";

	public static String ICE_BUBBLT_EXPLOSION_FOUTH = "iceExplosionFouth";

	public static String ICE_BUBBLT_EXPLOSION_THIRD = "iceExplosionThird";

	public static String ICE_BUBBLT_EXPLOSION_SECOND = "iceExplosionSecond";

	public static String ICE_BUBBLT_EXPLOSION_FIRST = "iceExplosionFirst";

	/**
	 * As with the layer and ice sets, the water names are declared in reverse.
	 * waterBubbleExplosionTexturePath puts FIRST at index 0 and FOUTH at index 3.
	 */
	public static String WATER_BUBBLE_EXPLOSION_FOUTH = "waterExplosionFouth";

	public static String WATER_BUBBLE_EXPLOSION_THIRD = "waterExplosionThird";

	public static String WATER_BUBBLE_EXPLOSION_SECOND = "waterExplosionSecond";

	public static String WATER_BUBBLE_EXPLOSION_FIRST = "waterExplosionFirst";

	/**
	 * The star and small lighting particle names are outside lightingParticularTexturePath, which
	 * holds only the four numbered frames.
	 */
	public static String LIGHTING_STAR_PARTICULAR = "lightingStarsParticular";

	public static String LIGHTING_SMALL_PARTICULAR = "lightingSmallParticular";

	public static String LIGHTING_PARTICULAR_FOUTH = "lightingParticularFouth";

	public static String LIGHTING_PARTICULAR_THIRD = "lightingParticularThird";

	public static String LIGHTING_PARTICULAR_SECOND = "lightingParticularSecond";

	public static String LIGHTING_PARTICULAR_FIRST = "lightingParticularFirst";

	/**
	 * Declared nine down to one; securityLineParticularTexturePath reverses that, so NINE is index
	 * 8 and FIRST is index 0, and its length equals SECURITY_LINE_PARTICULAR_COUNT.
	 */
	public static String SECURITY_LINE_PARTICULAR_NINE = "securityLineNineParticular";

	public static String SECURITY_LINE_PARTICULAR_EIGHT = "securityLineEightParticular";

	public static String SECURITY_LINE_PARTICULAR_SEVEN = "securityLineSevenParticular";

	public static String SECURITY_LINE_PARTICULAR_SIX = "securityLineSixParticular";

	public static String SECURITY_LINE_PARTICULAR_FIFTH = "securityLineFifthParticular";

	public static String SECURITY_LINE_PARTICULAR_FOUTH = "securityLineFouthParticular";

	public static String SECURITY_LINE_PARTICULAR_THIRD = "securityLineThirdParticular";

	public static String SECURITY_LINE_PARTICULAR_SECOND = "securityLineSecondParticular";

	public static String SECURITY_LINE_PARTICULAR_FIRST = "securityLineFirstParticular";

	/**
	 * Declared in mixed order (fifth, seven, six, then fourth to first); bombParticularTexturePath
	 * sorts them first to seven, so index 4 is bombParticularFifth.
	 */
	public static String BOMB_PARTICULAR_FIFTH = "bombParticularFifth";

	public static String BOMB_PARTICULAR_SEVEN = "bombParticularSeven";

	public static String BOMB_PARTICULAR_SIX = "bombParticularSix";

	public static String BOMB_PARTICULAR_FOUTH = "bombParticularFouth";

	public static String BOMB_PARTICULAR_THIRD = "bombParticularThird";  

	public static String BOMB_PARTICULAR_SECOND = "bombParticularSecond";
	
	public static String BOMB_PARTICULAR_FIRST = "bombParticularFirst";
	
	/**
	 * These eight fire explosion names use a mixed-case Fire_ prefix and are declared out of
	 * sequence. fireExplosionParticularPath orders them first to eight, so index 7 is
	 * fireExplosionEight.
	 */
	public static String Fire_EXPLOSION_FOUTH = "fireExplosionFouth";
	
	public static String Fire_EXPLOSION_THIRD = "fireExplosionThird";

	public static String Fire_EXPLOSION_SECOND = "fireExplosionSecond";
	
	public static String Fire_EXPLOSION_FIRST = "fireExplosionFirst";
	
	public static String Fire_EXPLOSION_EIGHT = "fireExplosionEight";
	
	public static String Fire_EXPLOSION_SEVEN = "fireExplosionSeven";
	
	public static String Fire_EXPLOSION_SIX = "fireExplosionSix";

	public static String Fire_EXPLOSION_FIFTH = "fireExplosionFifth";

	/**
	 * Four fire-out names, ordered first to fourth in fireOutParticularTexturePath, whose length
	 * equals FIRE_OUT_PARTICULAR_COUNT.
	 */
	public static String FIRE_OUT_PARTICULAR_FOUTH = "fireOutFouth";
	
	public static String FIRE_OUT_PARTICULAR_THIRD = "fireOutThird";

	public static String FIRE_OUT_PARTICULAR_SECOND = "fireOutSecond";

	public static String FIRE_OUT_PARTICULAR_FIRST = "fireOutFirst";

	/**
	 * Three fire-in names, ordered first to third in fireInParticularTexturePath, whose length
	 * equals FIRE_IN_PARTICULAR_COUNT.
	 */
	public static String FIRE_IN_PARTICULAR_THIRD = "fireInThird";

	public static String FIRE_IN_PARTICULAR_SECOND = "fireInSecond";

	public static String FIRE_IN_PARTICULAR_FIRST = "fireInFirst";

	/**
	 * Declared third to first; bombTexturePath puts bombFirst at index 0, and its length of 3
	 * equals BOMB_BUBBLE_COUNT.
	 */
	public static String BOMB_THIRD = "bombThird";

	public static String BOMB_SECOND = "bombSecond";

	public static String BOMB_FIRST = "bombFirst";

	/**
	 * dragonBodySweatPath lists FIRST before SECOND, so index 1 is this second frame despite its
	 * earlier declaration.
	 */
	public static String DRAGON_BODY_SWEAT_SECOND = "dragonBodySweatSecond";

	public static String DRAGON_BODY_SWEAT_FIRST = "dragonBodySweatFirst";

	public static String DRAGON_SWEAT_THIRD = "dragon_sweat_third.tga";

	public static String DRAGON_SWEAT_SECOND = "dragon_sweat_second.tga";

	/**
	 * starProcessTexturePath orders these bottom, middle, top, so index 0 is the bottom piece and
	 * index 2 the top, the reverse of the order declared here.
	 */
	public static String STAR_PROCESS_TOP = "starProcessTop";

	public static String STAR_PROCESS_MIDDLE = "starProcessMiddle";

	public static String STAR_PROCESS_BOTTOM = "starProcessBottom";

	/**
	 * The four shop buy buttons are declared fourth down to first and feed no array; each is read
	 * only by its own constant.
	 */
	public static String SHOP_BUY_FOUTH_BUTTON = "shopBuyFouthButton";

	public static String SHOP_BUY_THIRD_BUTTON = "shopBuyThirdButton";

	public static String SHOP_BUY_SECOND_BUTTON = "shopBuySecondButton";

	public static String SHOP_BUY_FIRST_BUTTON = "shopBuyFirstButton";

	public static String FIRE_BUBBLE_TOUCHDOWN = "fireBubbleTouchDown";

	public static String FIRE_BUBBLE_ADD = "fireBubbleAdd";

	public static String FIRE_BUBBLE_BOTTOM = "fireBubbleBottom";

	public static String SHOP_BUY_CANCEL_BUTTON = "shopBuyCancelButton";

	public static String SHOP_MULTI = "shopMulti";

	public static String SHOP_HINT = "shopHint";

	public static String SHOP_PRICE = "shopPrice";

	public static String SHOP_LEFT_DIRECTION = "shopLeftDirection";

	public static String SHOP_RIGHT_DIRECTION = "shopRightDirection";

	public static String SHOP_USE_USEBUTTON = "shopUseUseButton";

	/**
	 * lightingTexturePath orders these first to fifth, so the FIFTH name declared last sits at
	 * index 4.
	 */
	public static String LIGHTING_FOUTH = "lightingFouth";

	public static String LIGHTING_THIRD = "lightingThird";

	public static String LIGHTING_SECOND = "lightingSecond";

	public static String LIGHTING_FIRST = "lightingFirst";

	public static String LIGHTING_FIFTH = "lightingFifth";

	public static String SHOP_USE = "shopUse";

	public static final String VICTORY_NEW_RECORD = "victoryNewrecord";
	
	public static final String PERCENT = "percent";
	
	public static final String VICTORY_LITTLE_STAR = "victoryLittleStar";

	/**
	 * The five victory star particle names feed TextureRegionPath in first-to-fifth order, and
	 * that length of 5 equals PARTICULAR_COUNT.
	 */
	public static String VICTORY_STARS_PARTICULAR_FOUTH = "victoryStarsFouth";

	public static String VICTORY_STARS_PARTICULAR_THIRD = "victoryStarsThird";

	public static String VICTORY_STARS_PARTICULAR_SECOND = "victoryStarsSecond";

	public static String VICTORY_STARS_PARTICULAR_FIRST = "victoryStarsFirst";

	public static String VICTORY_STARS_PARTICULAR_FIFTH = "victoryStarsFifth";

	public static String SHOP_BUY = "shopBuy";

	public static String SHOP_BUY_BACKGROUND = "shopBuyBackground";

	public static String SHOP_BACKGROUND = "shopBackground";
	
	/**
	 * Only FIRST to FIFTH of the new-record names enter victoryStarPath, at indices 0 to 4; the
	 * SIX name is in no array.
	 */
	public static final String VICTORY_NEW_RECORD_FIRST = "victoryNewRecordFirst";

	public static final String VICTORY_NEW_RECORD_SECOND = "victoryNewRecordSecond";

	public static final String VICTORY_NEW_RECORD_THIRD = "victoryNewRecordThird";

	public static final String VICTORY_NEW_RECORD_FOUTH = "victoryNewRecordFouth";

	public static final String VICTORY_NEW_RECORD_FIFTH = "victoryNewRecordFifth";

	public static final String VICTORY_NEW_RECORD_SIX = "victoryNewRecordSix";

	/**
	 * The dragon victory names are declared out of sequence; dragonVictoryPath orders them first
	 * to fifth, with a length equal to DRAGON_VICTORY_COUNT.
	 */
	public static String DRAGON_VICTORY_SECOND = "dragonVictorySecond";

	public static String DRAGON_VICTORY_FIRST = "dragonVictoryFirst";

	public static String DRAGON_VICTORY_THIRD = "dragonVictoryThird";
	
	public static String DRAGON_VICTORY_FOUTH = "dragonVictoryFouth";
	
	public static String DRAGON_VICTORY_FIFTH = "dragonVictoryFifth";
	
	public static String SCENE_NUMBER = "scene_number.tga";
	
	public static final String DRAGON_BODY_MIDDLE = "dragonBodyMiddle";

	public static final String DRAGON_BODY = "dragonBody";
	
	public static final String DRAGON_BODY_SECOND = "dragonBodySecond";
	
	public static final String DRAGON_TAIL = "dragonTail";

	public static final String DRAGON_BODY_RIGHT = "dragonBodyRight";

	public static final String DRAGON_BODY_LEFT = "dragonBodyLeft";
	
	public static final String DRAGON_HAND_SECOND = "dragonHandSecond";
	
	public static final String DRAGON_HAND = "dragonHand";

	public static final String DRAGON_SHADER = "draganShader";

	public static String SCENE_SELECT_BACKGROUND = "sceneSelectBackground";

	public static final String SCENE_SELECT_DRAGON = "sceneSelectDragon";

	/**
	 * Holds lock, the same value as PASS_LOCK, so the scene-select and pass screens share one
	 * name.
	 */
	public static String SCENE_SELECT_LOCK = "lock";

	public static String SCENE_SELECT_PLAY = "buttonPlay";

	public static String SCENE_SELECT_FOREST = "sceneSelectForest";

	/**
	 * Same value as SCORES_FONT, so it and that constant name one font.
	 */
	public static String SCENE_SELECT_SCORES = "scoresFont";

	/**
	 * Other1, other2, ice, gobi and crystal each have a locked and an unlocked scene-select name;
	 * forest has a single name with no locked variant here.
	 */
	public static String SCENE_SELECT_OTHER1_LOCKED = "sceneSelectOther1Locked";

	public static String SCENE_SELECT_OTEHR1 = "sceneSelectOther1";

	public static String SCENE_SELECT_OTHER2_LOCKED = "sceneSelectOther2Locked";
	
	public static String SCENE_SELECT_OTEHR2 = "sceneSelectOther2";

	public static String SCENE_SELECT_ICE = "sceneSelectIce";

	public static String SCENE_SELECT_ICE_LOCKED = "sceneSelectIceLocked";

	public static String SCENE_SELECT_GOBI = "sceneSelectGobi";

	public static String SCENE_SELECT_GOBI_LOCKED = "sceneSelectGobiLocked";

	public static String SCENE_SELECT_CRYSTAL = "sceneSelectCrystal";

	public static String SCENE_SELECT_CRYSTAL_LOCKED = "sceneSelectCrystalLocked";

	public static final String SCENE_SELECT_STAR_GRAY = "sceneSelectStarGray";

	public static final String SCENE_SELECT_GOALS = "sceneSelectGoals";

	public static String SCENE_SELECT_STAR = "sceneSelectStar";

	/**
	 * Same scenePack value as SCENE further down.
	 */
	public static String SCENE_PACK = "scenePack";
	
	public static String MODEL_PUZZLE = "modelPuzzle";
	
	public static String MODEL_ARCADE = "modelArcade";
	
	public static String MODEL_PACK = "modelPack";
	
	public static String MODEL_SETTING = "modelSetting";
	
	public static String MODEL_MORE = "modelMore";
	
	public static String MODEL_RATE = "modelRate";
	
	public static String MODEL_HELP = "modelHelp";
	
	public static String MODEL_MORE_SECOND = "modelMoreSecond";
	
	public static String MODEL_MORE_LIGHTING = "modelMoreLighting";

	public static String MODEL_RATE_SECOND = "modelRateSecond";

	public static String MODEL_SELECT_BACKGROUND = "modelBackground";

	/**
	 * Uses the same shootbubble_ prefix as the stored per-scene names below. Every one of those
	 * values is a distinct string.
	 */
	public static String PUZZLE_RATE_FILE_NAME = "shootbubble_rate_clicked";

	public static String PUZZLE_LATER_FILE_NAME_SECOND = "shootbubble_later_clicked_second";

	public static String PUZZLE_LATER_FILE_NAME_FIRST = "shootbubble_later_clicked_first";

	/**
	 * The four fire bubble frame names are .tga files outside any array here. They are separate
	 * from FIRE_BUBBLE, whose value is fireBubble.
	 */
	public static String FIRE_BUBBLE_FIRST = "fire_bubble_first.tga";
	
	public static String FIRE_BUBBLE_SECOND = "fire_bubble_second.tga";
	
	public static String FIRE_BUBBLE_THIRD = "fire_bubble_third.tga";
	
	public static String FIRE_BUBBLE_FOUTH = "fire_bubble_fouth.tga";
	
	public static String FIRE_BUBBLE_BACKGROUND = "fireBubbleBackground";
	
	public static String LOADING_SCREEN = "loadingBackground";

	public static String LEADER = "leaderBoardPack";

	public static final String LEADERBOARD = "leaderboard";

	public static final String LEADER_BOARD_BACKGROUND = "leaderboardBackground";

	public static final String LEADER_BOARD_LINE = "leaderboardLine";

	/**
	 * Same passPack value as PASS_PACK further down.
	 */
	public static String PASS = "passPack";

	public static final String PASS_INDEX_FONT = "pass_index_font.tga";

	public static String PASS_NUMBER_FONT = "pass_number_font.tga";

	public static String PASS_SELECT_BACKGROUND = "pass_select_background.tga";

	public static final String PASS_SELECT_TITLE_OTHER2 = "passSelectOther2";

	public static final String PASS_SELECT_TITLE_OTHER1 = "passSelectOther1";

	public static final String PASS_SELECT_TITLE_ICE = "passSelectIce";

	public static final String PASS_SELECT_TITLE_GOBI = "passSelectGobi";

	public static final String PASS_SELECT_CRYSTAL = "passSelectCrystal";

	/**
	 * Its value passSelectBubbleGobi follows the pattern of the PASS_SELECT_BUTTLE_ names declared
	 * near the end, not the passSelect title names beside it.
	 */
	public static final String PASS_SELECT_GOBI = "passSelectBubbleGobi";

	public static final String PASS_OTHER2 = "passOther2";

	public static final String PASS_OTHER1 = "passOther1";

	public static final String PASS_CRYSTAL = "passCrystal";

	public static final String PASS_ICE = "passIce";

	public static final String PASS_GOBI = "passGobi";

	public static final String PASS_LEAF = "passLeaf";

	public static String SCENE_SELECT_COMINGSOON = "comingsoon";

	/**
	 * Index 0 of securityLineTexturePath, paired with SECURITY_LINE_SECOND at index 1.
	 */
	public static String SECURITY_LINE_FIRST = "securityLineFirst";

	/**
	 * Each scene from first to six has three key strings, stop index, can use and can use index,
	 * plus a shootbubble_ name. They are declared from six back to first. The key strings carry
	 * the scene word, so no two scenes share a key.
	 */
	public static String PUZZLE_SIX_STOP_INDEX = "six_stop_index";

	public static String PUZZLE_SIX_CAN_USE = "six_can_use";

	public static String PUZZLE_SIX_CAN_USE_INDEX = "six_can_use_index";

	public static String PUZZLE_FIFTH_STOP_INDEX = "fifth_stop_index";

	public static String PUZZLE_FIFTH_CAN_USE = "fifth_can_use";

	public static String PUZZLE_FIFTH_CAN_USE_INDEX = "fifth_can_use_index";

	public static String PUZZLE_SHAREPREFERENCE_SIX_NAME = "shootbubble_six";

	public static String PUZZLE_SHAREPREFERENCE_FIFTH_NAME = "shootbubble_fifth";

	public static String PUZZLE_FOUTH_STOP_INDEX = "fouth_stop_index";

	public static String PUZZLE_FOUTH_CAN_USE = "fouth_can_use";

	public static String PUZZLE_FOUTH_CAN_USE_INDEX = "fouth_can_use_index";

	/**
	 * Unlike the per-scene stop keys, this one carries the shootbubble_ prefix, so its value stays
	 * distinct from first_stop_index and the rest.
	 */
	public static String PUZZLE_SCENE_STOP_INDEX = "shootbubble_stop_index";

	public static String PUZZLE_SHAREPREFERENCE_SCENE_NAME = "shootbubble_name";

	public static String PUZZLE_SHAREPREFERENCE_FOUTH_NAME = "shootbubble_fouth";

	public static String PUZZLE_SHAREPREFERENCE_THIRD_NAME = "shootbubble_third";

	public static String PUZZLE_SHAREPREFERENCE_SECOND_NAME = "shootbubble_second";

	public static String PUZZLE_SHAREPREFERENCE_FIRST_NAME = "shootbubble_first";

	public static String PUZZLE_THIRD_STOP_INDEX = "third_stop_index";

	public static String PUZZLE_THIRD_CAN_USE = "third_can_use";

	public static String PUZZLE_THIRD_CAN_USE_INDEX = "third_can_use_index";

	public static String PUZZLE_SECOND_STOP_INDEX = "second_stop_index";

	public static String PUZZLE_SECOND_CAN_USE = "second_can_use";

	public static String PUZZLE_SECOND_CAN_USE_INDEX = "second_can_use_index";

	public static String PUZZLE_FIRST_STOP_INDEX = "first_stop_index";

	public static String PUZZLE_FIRST_CAN_USE = "first_can_use";

	public static String PUZZLE_FIRST_CAN_USE_INDEX = "first_can_use_index";

	public static String SCENE_LEFT_DIRECTION = "sceneLeftDirection";

	public static String SCENE_RIGHT_DIRECTION = "sceneRightDirection";

	public static String SCENE_PLAY_FONT = "playFont";

	public static String SCENE = "scenePack";

	public static String PASS_LOCK = "lock";

	/**
	 * The generic gray and normal pass-select bubble names; the per-theme variants are declared
	 * near the end with theme suffixes.
	 */
	public static String PASS_SELECT_GRAY_BUBBLE = "passSelectGrayBubble";

	public static String PASS_SELECT_BUBBLE = "passSelectBubble";

	public static String PASS_SELECT_TITLE = "passSelectTitle";

	public static String PASS_SELECT_DOT = "passSelectDot";

	public static String PASS_SELECT_STAR = "passSelectStar";

	public static String PASS_SELECT_BACK = "passSelectBack";

	public static String PASS_PACK = "passPack";

	/**
	 * A .tga file name, distinct from BUTTON_MENU, whose value is buttonMenu.
	 */
	public static String SCENE_SELECT_MENU = "button_menu.tga";

	public static final String ARCADE_STAR = "arcade_star.tga";

	public static String PAUSE = "pausePack";

	public static String SWAP_BUBBLE = "swapBubble";
	
	public static String HELP_SHADER = "helpShader";

	/**
	 * Equals the length of bubbleExplosionTexturePath, declared further down.
	 */
	public static final int BUBBLE_EXPLOSION_FRAME_COUNT = 5;

	public static final int DRAGON_BODY_SWEAT_COUNT = 2;

	/**
	 * Two entries, FIRST then SECOND, matching DRAGON_BODY_SWEAT_COUNT.
	 */
	public static String[] dragonBodySweatPath =
	{ DRAGON_BODY_SWEAT_FIRST, DRAGON_BODY_SWEAT_SECOND };

	public static final int WATER_EXPLOSION_FRAME_COUNT = 4;

	public static final int ICE_EXPLOSION_FRAME_COUNT = 4;

	public static final int LAYER_EXPLOSION_FRAME_COUNT = 4;

	public static final int LIGHTING_PARTICULAR_FRAME_COUNT = 4;

	public static final int LIGHTING_FRAME_COUNT = 5;

	/**
	 * Three entries, matching STAR_PROCESS_COUNT; index 0 is the bottom piece.
	 */
	public static String[] starProcessTexturePath =
	{ STAR_PROCESS_BOTTOM, STAR_PROCESS_MIDDLE, STAR_PROCESS_TOP };

	public static final int STAR_PROCESS_COUNT = 3;

	/**
	 * Equals the length of pointTexturePath: seven colors plus the fire point.
	 */
	public static final int LAUNCHER_POINT_SPECIAL_COUNT = 8;

	/**
	 * Eight entries, first to eight, matching FIRE_EXPLOSION_COUNT.
	 */
	public static String[] fireExplosionParticularPath =
	{ Fire_EXPLOSION_FIRST, Fire_EXPLOSION_SECOND, Fire_EXPLOSION_THIRD,
			Fire_EXPLOSION_FOUTH, Fire_EXPLOSION_FIFTH, Fire_EXPLOSION_SIX,
			Fire_EXPLOSION_SEVEN,Fire_EXPLOSION_EIGHT};

	public static final int FIRE_EXPLOSION_COUNT = 8;

	public static String[] fireOutParticularTexturePath =
	{ FIRE_OUT_PARTICULAR_FIRST, FIRE_OUT_PARTICULAR_SECOND,
			FIRE_OUT_PARTICULAR_THIRD,FIRE_OUT_PARTICULAR_FOUTH };

	public static final int FIRE_OUT_PARTICULAR_COUNT = 4;

	public static String[] fireInParticularTexturePath =
	{ FIRE_IN_PARTICULAR_FIRST, FIRE_IN_PARTICULAR_SECOND,
			FIRE_IN_PARTICULAR_THIRD };

	public static final int FIRE_IN_PARTICULAR_COUNT = 3;
	
	/**
	 * Equals the length of TextureRegionPath, the five victory star particle names.
	 */
	public static final int PARTICULAR_COUNT = 5;
	
	/**
	 * Equals the length of both helpBubblePath and helpBubbleDescription, which must stay the same
	 * size for their indices to line up.
	 */
	public static final int HELP_BUBBLE_COUNT = 11;
	
	public static final int SECURITY_LINE_PARTICULAR_COUNT = 9;
	
	public static final int SECURITY_LINE_COUNT = 2;
	
	public static final int BOMB_PARTICULAR_COUNT = 7;
	
	public static final int BOMB_BUBBLE_COUNT = 3;
 
	/**
	 * Equals the length of victoryStarPath, which counts its three repeated little-star entries.
	 */
	public static final int VICTORY_STAR_COUNT = 8;
	
	public static final String WALL_PARTICULAR = "wallParticular";
	
	/**
	 * Equals the length of both bubbleTexturePath and bubbleColorTexturePath, 21 each.
	 */
	public static final int BUBBLE_SPECIAL_COUNT = 21;
	
	public static final int GAME_RATE = 7; 
	
	/**
	 * Indices 0 to 6 are the plain color bubbles and 7 to 20 the special bubbles. A bubble kind is
	 * therefore an index shared with bubbleColorTexturePath; for example index 13 is fireBubble in
	 * both.
	 */
	public static String[] bubbleTexturePath =
	{ RED_BUBBLE, ORANGE_BUBBLE, YELLOW_BUBBLE, GREEN_BUBBLE, BLUE_BUBBLE,
		QING_BUBBLE, PURPLE_BUBBLE, ICE_BUBBLE, WATER_BUBBLE, LIGHTING_BUBBLE,
		IRON_BUBBLE, WOOD_BUBBLE, DYEING_BUBBLE, FIRE_BUBBLE, BOMB_BUBBLE,
		EXPANSION_BUBBLE, UP_BUBBLE, DOWN_BUBBLE, ZERO_LAYER_BUBBLE,
		ONE_LAYER_BUBBLE, TWO_LAYER_BUBBLE };
	
	/**
	 * Differs from bubbleTexturePath only at indices 0 to 6, where the color-fill names replace
	 * the plain ones. For example index 3 gives greenBubbleColor here but greenBubble there, while
	 * index 7 gives iceBubble in both.
	 */
	public static String[] bubbleColorTexturePath =
	{ RED_BUBBLE_COLOR, ORANGE_BUBBLE_COLOR, YELLOW_BUBBLE_COLOR,
		GREEN_BUBBLE_COLOR, BLUE_BUBBLE_COLOR, QING_BUBBLE_COLOR,
		PURPLE_BUBBLE_COLOR, ICE_BUBBLE, WATER_BUBBLE, LIGHTING_BUBBLE,
		IRON_BUBBLE, WOOD_BUBBLE, DYEING_BUBBLE, FIRE_BUBBLE, BOMB_BUBBLE,
		EXPANSION_BUBBLE, UP_BUBBLE, DOWN_BUBBLE, ZERO_LAYER_BUBBLE,
		ONE_LAYER_BUBBLE, TWO_LAYER_BUBBLE };
	
	/**
	 * Indices 0 to 6 follow the bubble color order and index 7 is the fire point. Index 2 gives
	 * yellowPoint, matching yellowBubble at index 2 of bubbleTexturePath.
	 */
	public static String[] pointTexturePath =
	{ RED_POINT, ORANGE_POINT, YELLOW_POINT, GREEN_POINT, BLUE_POINT,
		QING_POINT, PURPLE_POINT, FIRE_POINT };

	/**
	 * Five entries: color at 0, star at 1, then the first, second and third frames at 2 to 4.
	 */
	public static String[] bubbleExplosionTexturePath =
	{ BUBBLE_EXPLOSION_COLOR, BUBBLE_EXPLOSION_STAR,
		BUBBLE_EXPLOSION_FIRST, BUBBLE_EXPLOSION_SECOND, BUBBLE_EXPLOSION_THIRD};
	
	public static String[] securityLineTexturePath =
	{ SECURITY_LINE_FIRST,SECURITY_LINE_SECOND};
	
	public static String[] waterBubbleExplosionTexturePath =
	{ WATER_BUBBLE_EXPLOSION_FIRST, WATER_BUBBLE_EXPLOSION_SECOND,
		WATER_BUBBLE_EXPLOSION_THIRD, WATER_BUBBLE_EXPLOSION_FOUTH };
	
	public static String[] iceBubbleExplosionTexturePath =
	{ ICE_BUBBLT_EXPLOSION_FIRST, ICE_BUBBLT_EXPLOSION_SECOND,
		ICE_BUBBLT_EXPLOSION_THIRD, ICE_BUBBLT_EXPLOSION_FOUTH };
	
	public static String[] layerBubbleExplosionTexturePath =
	{ LAYER_BUBBLT_EXPLOSION_FIRST, LAYER_BUBBLT_EXPLOSION_SECOND,
		LAYER_BUBBLT_EXPLOSION_THIRD, LAYER_BUBBLT_EXPLOSION_FOUTH };
	
	public static String[] lightingTexturePath =
	{ LIGHTING_FIRST, LIGHTING_SECOND, LIGHTING_THIRD, LIGHTING_FOUTH,
		LIGHTING_FIFTH };
	
	public static String[] lightingParticularTexturePath =
	{ LIGHTING_PARTICULAR_FIRST, LIGHTING_PARTICULAR_SECOND,
		LIGHTING_PARTICULAR_THIRD, LIGHTING_PARTICULAR_FOUTH };

	public static String[] securityLineParticularTexturePath =
	{ SECURITY_LINE_PARTICULAR_FIRST, SECURITY_LINE_PARTICULAR_SECOND,
		SECURITY_LINE_PARTICULAR_THIRD, SECURITY_LINE_PARTICULAR_FOUTH,
		SECURITY_LINE_PARTICULAR_FIFTH, SECURITY_LINE_PARTICULAR_SIX,
		SECURITY_LINE_PARTICULAR_SEVEN, SECURITY_LINE_PARTICULAR_EIGHT,
		SECURITY_LINE_PARTICULAR_NINE };
	
	public static String[] bombTexturePath =
	{ BOMB_FIRST, BOMB_SECOND, BOMB_THIRD };
	
	public static String[] bombParticularTexturePath =
	{ BOMB_PARTICULAR_FIRST, BOMB_PARTICULAR_SECOND,
		BOMB_PARTICULAR_THIRD, BOMB_PARTICULAR_FOUTH,
		BOMB_PARTICULAR_FIFTH, BOMB_PARTICULAR_SIX,
		BOMB_PARTICULAR_SEVEN };
	
	public static String[] dragonVictoryPath =
	{ DRAGON_VICTORY_FIRST, DRAGON_VICTORY_SECOND,
		DRAGON_VICTORY_THIRD, DRAGON_VICTORY_FOUTH,
		DRAGON_VICTORY_FIFTH };
	
	public static final int DRAGON_VICTORY_COUNT = 5;
	
	/**
	 * The five victory star particle names, first to fifth; its length equals PARTICULAR_COUNT.
	 */
	public static String[] TextureRegionPath =
	{ VICTORY_STARS_PARTICULAR_FIRST, VICTORY_STARS_PARTICULAR_SECOND,
		VICTORY_STARS_PARTICULAR_THIRD, VICTORY_STARS_PARTICULAR_FOUTH,
		VICTORY_STARS_PARTICULAR_FIFTH };
	
	/**
	 * The first five entries are the new-record frames and the last three repeat
	 * VICTORY_LITTLE_STAR. Indices 5, 6 and 7 therefore all give victoryLittleStar, for a total of
	 * 8.
	 */
	public static String[] victoryStarPath =
	{ VICTORY_NEW_RECORD_FIRST, VICTORY_NEW_RECORD_SECOND,
		VICTORY_NEW_RECORD_THIRD, VICTORY_NEW_RECORD_FOUTH,
		VICTORY_NEW_RECORD_FIFTH, VICTORY_LITTLE_STAR,
		VICTORY_LITTLE_STAR, VICTORY_LITTLE_STAR };
	
	/**
	 * Gray and normal pass-select bubble names exist per theme for other1, other2, ice, crystal
	 * and gobi. The gray gobi constant omits BUTTLE from its name, and the normal gobi name is
	 * PASS_SELECT_GOBI further up.
	 */
	public static final String PASS_SELECT_GRAY_BUTTLE_OTHER1 = "passSelectGrayBubbleOther1";
	
	public static final String PASS_SELECT_GRAY_BUTTLE_OTHER2 = "passSelectGrayBubbleOther2";
	
	public static final String PASS_SELECT_GRAY_BUTTLE_ICE = "passSelectGrayBubbleIce";
	
	public static final String PASS_SELECT_GRAY_GOBI = "passSelectGrayBubbleGobi";
	
	public static final String PASS_SELECT_GRAY_BUTTLE_CRYSTAL = "passSelectGrayBubbleCrystal";
	
	public static final String PASS_SELECT_BUTTLE_OTHER1 = "passSelectBubbleOther1";
	
	public static final String PASS_SELECT_BUTTLE_OTHER2 = "passSelectBubbleOther2";
	
	public static final String PASS_SELECT_BUTTLE_ICE = "passSelectBubbleIce";
	
	public static final String PASS_SELECT_BUTTLE_CRYSTAL = "passSelectBubbleCrystal";
	
	/**
	 * Parallel to helpBubbleDescription, so one index picks a bubble and its description. Its 11
	 * entries match HELP_BUBBLE_COUNT and mix one color bubble with ten special ones.
	 */
	public static String[] helpBubblePath =
	{ RED_BUBBLE, WATER_BUBBLE, ICE_BUBBLE, WOOD_BUBBLE, IRON_BUBBLE, BOMB_BUBBLE, LIGHTING_BUBBLE,
		DYEING_BUBBLE, DOWN_BUBBLE, EXPANSION_BUBBLE, FIRE_BUBBLE};
	
	/**
	 * Holds its strings inline in the same order as helpBubblePath. For example index 8 pairs
	 * DOWN_BUBBLE with downDescription, and index 0 pairs RED_BUBBLE with normalDescription.
	 */
	public static String[] helpBubbleDescription =
	{ "normalDescription", "waterDescription", "iceDescription", "woodDescription", "ironDescription", "bombDescription", 
		"lightingDescription", "dyeingDescription", "downDescription", "expansionDescription", "fireDescription"};

}
