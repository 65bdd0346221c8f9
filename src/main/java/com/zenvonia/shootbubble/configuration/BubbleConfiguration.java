/*
 * Holds bubble codes and tuning constants, plus mutable static fields that serve as shared scratch
 * values for any code that reads or writes them. The codes run from 0 to 22, with -1 for an empty
 * slot, and no two are equal, so one int can carry a colour, direction, layer or type without
 * clashes.
 */
package com.zenvonia.shootbubble.configuration;

/*
 * 泡泡的属性
 */
public class BubbleConfiguration
{
	/**
	 * 泡泡的颜色
	 */
	public final static int RED_COLOR=0;
	public final static int ORANGE_COLOR=1;	
	public final static int YELLOW_COLOR=2;
	public final static int GREEN_COLOR=3;
	public final static int BLUE_COLOR=4;
	public final static int QING_COLOR=5;
	public final static int PURPLE_COLOR=6;
	public final static int ICE_COLOR = 7; //冰
	public final static int WATER_COLOR = 8; //水
	public final static int LIGHTING_COLOR = 9; //雷电
	public final static int IRON_COLOR = 10; //金
	public final static int WOOD_COLOR = 11; //木
	public final static int DYEING_COLOR = 12; //染色
	public final static int FIRE_COLOR = 13; //火
	public final static int BOMB_COLOR = 14; //炸弹
	public final static int EXPANSION_COLOR = 15; //扩展
	public final static int EMPLY_COLOR = -1;
	
	//方向
	public static final int UP_COLOR=16;
	public static final int DOWN_COLOR=17;
	
	//层数属性
	public static final int ZERO_LAYER_COLOR = 18;
	public static final int ONE_LAYER_COLOR = 19;
	public static final int TWO_LAYER_COLOR = 20;
	//泡泡类型
	public static final int BUBBLE_LAUNCHER_TYPE=21;
	public static final int BUBBLE_NORMAL_TYPE=22;
	
	/**
	 * Diameter 45, the same radius as LAUNCHER_BUBBLE_RADIUS in GameScreenConfiguration.
	 */
	public final static float BUBBLE_RADIUS=22.5f; //泡泡的半径


	/**
	 * These fields are static and non-final, so every reader sees the last value written, and a
	 * value holds only until some code sets it again.
	 */
	public static float speedX; 		//速度
	
	public static float addX; //增加的中心点
	public static float addY;
	
	public static int addScores; 	//增加的分数
	
	public static float tempRadius; 	//用来判断两个泡泡之间的距离   保证不会重合
	
	
	public static  int tempI; //临时的i
	public static  int tempJ; //临时的j
	
	/**
	 * PREDICT_COUNT is declared further down, but as a compile-time constant its value 7 is used
	 * here, so the array has 7 slots; the second array likewise gets 10.
	 */
	public static boolean predictNext[] = new boolean[BubbleConfiguration.PREDICT_COUNT]; //预测后面的方块
	public static boolean predictNextByFrame[] = new boolean[BubbleConfiguration.PREDICT_COUNT_BY_FRAME]; //预测后面的方块
	
	/**
	 * 速度比率
	 */
	public static float speedRate;

	/**
	 * 移动时间
	 */
	public static float time;
	/**
	 * 本次移动的长度
	 */
	public static float length;
	/**
	 * 移动长度
	 */
	public static final float MOVE_LENGTH = 18; 

	/**
	 * 单个泡泡爆炸计分
	 */
	public static final int SINGLE_BUBBLE_EXPLOSION_SCORE = 10;
	/**
	 * 变换单个泡泡持续的帧数
	 */
	public static final int TRANSFER_FRAME_COUNT = 13;
	
	/**
	 * 最大爆炸帧数
	 */
	public static final int MAX_EXPLOSION_FRAME = 12;
	/**
	 * 爆炸前预判的个数
	 */
	public static final int PREDICT_COUNT  = 7;
	
	/**
	 * 爆炸前预判的个数
	 */
	public static final int PREDICT_COUNT_BY_FRAME  = 10;
	
	public static int currentColor;
	/**
	 * 移动的index
	 */
	public static int movedIndex = -1;
	
	
	/**
	 * 移动的时间
	 */
	public static final long MOVE_TIME = 25;

	/**
	 * Far above any distance between two points of the 480 by 800 screen, whose diagonal is about
	 * 933.
	 */
	public static float minDistance = 50000000;
	//坠落的泡泡的个数
	public static int fallingBubbleCount;
	public static float newCenterPositionX;
	public static float newCenterPositionY;
	public static float nextCenterPositionX;
	public static float nextCenterPositionY;
	public static float currentBubbleIndexInList;
	public static float distance;
	public static float leftSpeed;
	public static int beginIndex;
	public static final int FIND_POSITION_Y=770;
	public static int scores;


}
