/*
 * Defines plain int codes for dragon states, game screen states, a shop-driven ads flag and the
 * game mode. Codes are unique only within their group, so 0 recurs in several groups and a value
 * should be compared only against constants of its own group.
 */
package com.zenvonia.shootbubble.string;

public class GameStatus {

	/** dragon status **/
	public final static int DRAGON_NORMAL = 0;
	public final static int DRAGON_PASS_BUBBLE = 1;
	public final static int DRAGON_VICTORY = 2;
	public final static int DRAGON_LOOK = 3;
	public final static int DRAGON_SWEAT = 4;

	/** game status **/
	public final static int GAME_RUNNING = 0;
	public final static int GAME_PAUSE = 1;
	public final static int GAME_SETTING = 2;
	public final static int GAME_HELP = 3;
	public final static int GAME_SHOW = 4;
	public final static int GAME_READY = 5;
	public final static int GAME_FAILED = 6;
	public final static int GAME_VICTORY = 7;
	/**
	 * GAME_RUNNING_TO_FAILED and GAME_RUNNING_TO_VICTORY are separate codes from GAME_FAILED and
	 * GAME_VICTORY, so a check for one never matches the other.
	 */
	public final static int GAME_RUNNING_TO_FAILED = 8;
	public final static int GAME_RUNNING_TO_VICTORY = 9;
	public final static int GAME_LOADING = 10;
	public final static int GAME_LEVELUP = 11;
	public final static int GAME_ARE_YOU_SURE = 12;
	public final static int GAME_HIGHSCORES = 13;
	public final static int GAME_HELP_READY = 14;
	public final static int GAME_HINT = 15;
	public final static int GAME_RATE = 16;
	public final static int GAME_SHOP = 17;
	public final static int GAME_GUIDE = 18;

	/** shop related **/
	public final static int ADS_NONE_BY_SHOP = 1;
	/**
	 * ADS_SHOW_BY_SHOP is 0 and ADS_NONE_BY_SHOP is 1, the reverse of their declaration order.
	 */
	public final static int ADS_SHOW_BY_SHOP = 0;

	/** game model **/
	public final static int MODEL_PUZZLE = 0;
	public final static int MODEL_ARCADE = 1;

}
