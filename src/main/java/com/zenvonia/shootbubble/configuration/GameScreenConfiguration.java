/*
 * Fixes sizes, positions and colours for the game screen in the same 480 by 800 world units as the
 * shared camera in ShootBubbleGame. Bubble positions are lower-left corners, as the launcher
 * centre shows, while several dialogs are given by a centre plus a width and height. The colour
 * arrays hold one pair per ordinary bubble colour, and each SecurityColor value gives one more
 * colour per bubble kind.
 */
package com.zenvonia.shootbubble.configuration;

import com.badlogic.gdx.graphics.Color;

/*
 * 游戏界面的尺寸、坐标与颜色配置
 */
public class GameScreenConfiguration
{

	/**
	 * 屏幕的宽度
	 */
	public final static int SCREEN_WIDTH=480;
	/**
	 * 屏幕的高度
	 */
	public final static int SCREEN_HEIGHT=800;

	/**
	 * 第一个发射泡泡的位置
	 */
	public final static float LAUNCHER_BUBBLE_POSITIONX=217.5f;
	/**
	 * 第一个发射泡泡位置
	 */
	public final static float LAUNCHER_BUBBLE_POSITIONY=43f;

	/**
	 * 发射泡泡的中心点
	 */
	public final static float LAUNCHER_BUBBLE_CENTERX=240f;
	/**
	 * The centre is the position plus the radius: 217.5 + 22.5 = 240 and 43 + 22.5 = 65.5, so the
	 * position is the lower-left corner of a 45-unit square.
	 */
	public final static float LAUNCHER_BUBBLE_CENTERY=65.5f;

	/**
	 * The button spans x 428 to 478 and y 747 to 797, inside the top-right corner of the 480 by
	 * 800 screen.
	 */
	public final static float PAUSE_BUTTON_WIDTH=50;
	public final static float PAUSE_BUTTON_HEIGHT=50;
	public final static float PAUSE_BUTTON_POSITION_X=428;
	public final static float PAUSE_BUTTON_POSITION_Y=747;

	/**
	 * From its centre and size, the dialog spans x 38.5 to 441.5 and y 267.5 to 552.5.
	 */
	public final static float PAUSE_DIALOG_CENTER_X=240;
	public final static float PAUSE_DIALOG_CENTER_Y=410;
	public final static int PAUSE_DIALOG_WIDTH=403;
	public final static int PAUSE_DIALOG_HEIGHT=285;

	/***
	 * rate
	 */

	public final static float RATE_DIALOG_CENTER_X=240;
	/**
	 * The rate dialog spans x 49.5 to 430.5 and y 360 to 600.
	 */
	public final static float RATE_DIALOG_CENTER_Y=480;
	public final static int RATE_DIALOG_WIDTH=381;
	public final static int RATE_DIALOG_HEIGHT=240;

	/**
	 * Same centre and size as the pause dialog, so both cover the same area.
	 */
	public final static float ARE_YOU_SURE_DIALOG_CENTER_X=240;
	public final static float ARE_YOU_SURE_DIALOG_CENTER_Y=410;
	public final static int ARE_YOU_SURE_DIALOG_WIDTH=403;
	public final static int ARE_YOU_SURE_DIALOG_HEIGHT=285;

	/**
	 * 170 + 140 / 2 = 240, so the resume button is centred on the screen.
	 */
	public final static float PAUSE_RESUME_WIDTH=140;
	public final static float PAUSE_RESUME_HEIGHT=146;
	public final static float PAUSE_RESUME_POSITION_X=170;
	public final static float PAUSE_RESUME_POSITION_Y=297;

	/**
	 * Restart spans x 301 to 419 and menu spans x 61 to 179, each 61 units from the centre line at
	 * 240, so the pair is mirrored; the victory menu and replay buttons repeat these x values.
	 */
	public final static float PAUSE_RESTART_WIDTH=118;
	public final static float PAUSE_RESTART_HEIGHT=123;
	public final static float PAUSE_RESTART_POSITION_X=301;
	public final static float PAUSE_RESTART_POSITION_Y=393;

	public final static float PAUSE_MENU_WIDTH=118;
	public final static float PAUSE_MENU_HEIGHT=123;
	public final static float PAUSE_MENU_POSITION_X=61;
	public final static float PAUSE_MENU_POSITION_Y=393;

	/**
	 * Cancel spans y 607 to 677, above the pause dialog's top edge at 552.5.
	 */
	public final static float PAUSE_CANCLE_WIDTH=70;
	public final static float PAUSE_CANCLE_HEIGHT=70;
	public final static float PAUSE_CANCLE_POSITION_X=376;
	public final static float PAUSE_CANCLE_POSITION_Y=607;

	/**
	 * The dialog spans y 73.5 to 746.5, almost the whole screen height.
	 */
	public final static float VICTORY_DIALOG_CENTER_X=240;
	public final static float VICTORY_DIALOG_CENTER_Y=410;
	public final static int VICTORY_DIALOG_WIDTH=414;
	public final static int VICTORY_DIALOG_HEIGHT=673;

	public final static float VICTORY_MENU_WIDTH=118;
	public final static float VICTORY_MENU_HEIGHT=123;
	public final static float VICTORY_MENU_POSITION_X=61;
	public final static float VICTORY_MENU_POSITION_Y=158;

	public final static float VICTORY_REPLAY_WIDTH=118;
	public final static float VICTORY_REPLAY_HEIGHT=123;
	public final static float VICTORY_REPLAY_POSITION_X=301;
	public final static float VICTORY_REPLAY_POSITION_Y=158;

	/**
	 * Next spans x 170 to 310, centred like the pause resume button and the same size as it.
	 */
	public final static float VICTORY_NEXT_WIDTH=140;
	public final static float VICTORY_NEXT_HEIGHT=146;
	public final static float VICTORY_NEXT_POSITION_X=170;
	public final static float VICTORY_NEXT_POSITION_Y=77;

	/**
	 * Victory cancel spans x 373 to 436 and y 575 to 641.
	 */
	public final static float VICTORY_CANCEL_WIDTH=63;
	public final static float VICTORY_CANCEL_HEIGHT=66;
	public final static float VICTORY_CANCEL_POSITION_X=373;
	public final static float VICTORY_CANCEL_POSITION_Y=575;

	/**
	 * The failed dialog spans x 22 to 458 and y 127.5 to 712.5.
	 */
	public final static float FAILED_DIALOG_CENTER_X=240;
	public final static float FAILED_DIALOG_CENTER_Y=420;
	public final static int FAILED_DIALOG_WIDTH=436;
	public final static int FAILED_DIALOG_HEIGHT=585;

	public final static float FAILED_MENU_WIDTH=110;
	public final static float FAILED_MENU_HEIGHT=110;
	public final static float FAILED_MENU_POSITION_X=95;
	public final static float FAILED_MENU_POSITION_Y=165;

	public final static float FAILED_TRYAGAIN_WIDTH=110;
	public final static float FAILED_TRYAGAIN_HEIGHT=110;
	public final static float FAILED_TRYAGAIN_POSITION_X=278;
	public final static float FAILED_TRYAGAIN_POSITION_Y=165;

	/**
	 * Spans y 119 to 721 for the centre and height given.
	 */
	public final static float HIGHSCORES_DIALOG_CENTER_X=240;
	public final static float HIGHSCORES_DIALOG_CENTER_Y=420;
	public final static int HIGHSCORES_DIALOG_WIDTH=401;
	public final static int HIGHSCORES_DIALOG_HEIGHT=602;

	/**
	 * line1
	 */
	public final static float SECURITY_LINE_POSITION_X=0;
	/**
	 * As wide as the screen, with its bottom edge at y 150.
	 */
	public final static float SECURITY_LINE_POSITION_Y=150;
	public final static int SECURITY_LINE_WIDTH=480;
	public final static int SECURITY_LINE_HEIGHT=12;

	/**
	 * line2
	 */
	public final static int SECURITY_LINE_PARTICULAR_WIDTH=10;
	public final static int SECURITY_LINE_PARTICULAR_HEIGHT=10;
	public final static int SECURITY_LINE_PARTICULAR_COUNT=12;

	public final static int WALL_PARTICULAR_WIDTH=23;
	public final static int WALL_PARTICULAR_HEIGHT=23;
	public final static int WALL_PARTICULAR_COUNT=6;

	public final static int FENCE_WIDTH=15;
	public final static int FENCE_HEIGHT=158;

	/**
	 * WaterBubble
	 */
	public final static int WATER_BUBBLE_PARTICULAR_COUNT=14;

	/**
	 * dragon body
	 */
	public final static float DRAGON_BODY_POSITION_X=340;
	public final static float DRAGON_BODY_POSITION_Y=18;
	public final static float DRAGON_BODY_HEIGHT=147;
	public final static float DRAGON_BODY_WIDTH=74;

	/**
	 * DRAGON_HAND
	 */
	public final static float DRAGON_HAND_HEIGHT=34;
	public final static float DRAGON_HAND_WIDTH=25;
	public final static float DRAGON_HAND_POSITION_X=368;
	public final static float DRAGON_HAND_POSITION_Y=39;

	/**
	 * leaf
	 */
	public final static float ICE_LEAF_POSITION_X=0;
	public final static float ICE_LEAF_POSITION_Y=0;
	public final static int ICE_LEAF_WIDTH=480;
	public final static int ICE_LEAF_HEIGHT=116;

	public final static int BOTTOM_LEFT_LEAF_WIDTH=119;
	public final static int BOTTOM_LEFT_LEAF_HEIGHT=101;

	public final static int BOTTOM_RIGHT_LEAF_WIDTH=100;
	public final static int BOTTOM_RIGHT_LEAF_HEIGHT=79;

	/**
	 * normal_bubble_explosion
	 */
	public final static float NORMAL_BUBBLE_EXPLOSION_HEIGHT=117;
	public final static float NORMAL_BUBBLE_EXPLOSION_WIDTH=100;

	public final static int BOTTOM_RIGHT_GRADE_BACKGROUND_HEIGHT=90;
	public final static int BOTTOM_RIGHT_GRADE_BACKGROUND_WIDTH=24;
	public final static float BOTTOM_RIGHT_GRADE_BACKGROUND_POSITION_X=2;
	public final static float BOTTOM_RIGHT_GRADE_BACKGROUND_POSITION_Y=707;

	public final static int BOTTOM_RIGHT_GRADE_STAR_HEIGHT=18;
	public final static int BOTTOM_RIGHT_GRADE_STAR_WIDTH=19;
	public final static float BOTTOM_RIGHT_GRADE_STAR_POSITION_X=24;
	public final static float BOTTOM_RIGHT_GRADE_STAR_POSITION_Y=707;

	/**
	 * CHANGE_BUBBLE
	 */
	public final static float CHANGE_BUBBLE_POSITION_X=305;
	public final static float CHANGE_BUBBLE_POSITION_Y=70;
	public final static float CHANGE_BUBBLE_WIDTH=32;
	public final static float CHANGE_BUBBLE_HEIGHT=28;

	/**
	 * Before rotation, the launcher image spans x 208 to 273 and y 32.5 to 140.5.
	 */
	public final static float ICE_LAUNCHER_POSITION_X=208;
	public final static float ICE_LAUNCHER_POSITION_Y=32.5f;
	public final static int ICE_LAUNCHER_HEIGHT=108; 
	public final static int ICE_LAUNCHER_WIDTH=65; 
	/**
	 * Taken relative to the position, as libGDX draw origins are, the origin lies at 208 + 32.5 =
	 * 240.5 and 32.5 + 34.5 = 67, near the launcher bubble centre (240, 65.5); 32.5 is half the
	 * width.
	 */
	public final static float ICE_LAUNCHER_ORIGINX=32.5f; 
	public final static float ICE_LAUNCHER_ORIGINY=34.5f; 
	public final static float ICE_LAUNCHER_ANGLE=90f; 

	public final static float NEXT_BUBBLE_TO_LAUNCHER_POSITIONX=342f;
	public final static float NEXT_BUBBLE_TO_LAUNCHER_POSITIONY=37f;
	/**
	 * As with the launcher bubble, the centre is the position plus the radius: 342 + 22.5 = 364.5
	 * and 37 + 22.5 = 59.5.
	 */
	public final static float NEXT_BUBBLE_TO_LAUNCHER_CENTERX=364.5f;
	public final static float NEXT_BUBBLE_TO_LAUNCHER_CENTERY=59.5f;
	public final static float NEXT_BUBBLE_TO_LAUNCHER_RADIUS=22.5f;

	public final static int SCORE_100_WIDTH=37;
	public final static int SCORE_100_HEIGHT=22;

	public final static int TOP_STARS_WIDTH=20;
	public final static int TOP_STARS_HEIGHT=20;
	public final static int STAR_PROCESS_POSITION_X=7;
	public final static int TOP_FIRST_STARS_POSITION_X=11;
	public final static int TOP_STARS_CAP=23;
	public final static int STAR_COUNT=3;
	public final static int TOP_STARS_COUNT=20;

	public final static float LAUNCHER_BUBBLE_RADIUS=22.5f;
	/**
	 * Both are -1, which can never equal a 0-based array index.
	 */
	public final static int	LAUNCHER_BUBBLE_I=-1;
	public final static int LAUNCHER_BUBBLE_J=-1;


	public final static int COMBOS_COUNT=7;
	public final static int FALLING_BUBBLE_EXPLOSION_Y=60; 

	/**
	 * Each pair lists a strong tint first and a lighter one second, with every channel of the
	 * second at least as high; the seven pairs follow colour codes 0 to 6 of BubbleConfiguration
	 * in order.
	 */
	public final static Color redColor[] = new Color[]
	{ new Color(0.9f, 0.027f, 0.023f, 1f),
			new Color(0.976f, 0.31f, 0.31f, 1f) };
	public final static Color orangeColor[] = new Color[]
	{ new Color(1.0f, 0.565f, 0.027f, 1f),
			new Color(1.0f, 0.66f, 0.33f, 1f) };
	public final static Color yellowColor[] = new Color[]
	{ new Color(1.0f, 0.898f, 0.0353f, 1f),
			new Color(1.0f, 0.91f, 0.38f, 1f) };
	public final static Color greenColor[] = new Color[]
	{ new Color(0.36f, 0.91f, 0.008f, 1f),
			new Color(0.58f, 0.976f, 0.353f, 1f) };
	public final static Color blueColor[] = new Color[]
	{ new Color(0.008f, 0.49f, 0.918f, 1f),
			new Color(0.149f, 0.69f, 0.988f, 1f) };
	public final static Color qingColor[] = new Color[]
	{ new Color(0.012f, 0.882f, 0.722f, 1f),
			new Color(0.349f, 0.973f, 0.871f, 1f) };
	public final static Color purpleColor[] = new Color[]
	{ new Color(0.686f, 0.008f, 0.922f, 1f),
			new Color(0.796f, 0.353f, 0.98f, 1f) };
	/**
	 * final fixes only the reference: a libGDX Color has public r, g, b and a fields, and array
	 * elements can be replaced, so changing one here changes it for every user of the constant.
	 */
	public final static Color redSecurityColor = new Color(0.973f,
			0.529f, 0.537f, 1f);
	public final static Color orangeSecurityColor = new Color(0.973f, 
			0.765f, 0.529f, 1f);
	public final static Color yellowSecurityColor = new Color(0.973f,
			0.941f, 0.529f, 1f);
	public final static Color greenSecurityColor = new Color(0.628f,
			0.973f, 0.529f, 1f);
	public final static Color blueSecurityColor = new Color(0.408f, 
			0.702f, 0.976f, 1f);
	public final static Color qingSecurityColor = new Color(0.529f, 
			0.973f, 0.925f, 1f);
	public final static Color purpleSecurityColor = new Color(0.741f,
			0.529f, 0.973f, 1f);
	public final static Color ironSecurityColor = new Color(0.576f, 
			0.576f, 0.576f, 1f);
	public final static Color woodSecurityColor = new Color(0.93f, 
			0.73f, 0.31f, 1f);
	public final static Color iceSecurityColor = new Color(0.463f, 
			0.855f, 0.976f, 1f);
	public final static Color waterSecurityColor = new Color(0.78f,
			0.8f, 1.0f, 1f);

}
