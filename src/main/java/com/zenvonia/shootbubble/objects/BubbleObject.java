/*
 * Models one bubble of a hexagonal bubble grid held in a WorldMap: its color, grid cell (i, j),
 * center, speed, timers and bookkeeping flags, plus the grid walks that act on a bubble's
 * neighbors. Rows with odd i sit offset from rows with even i, so the neighbor routines branch on
 * i&1 to pick the diagonal columns: j and j+1 for odd i, j-1 and j for even i. A hit ripple runs
 * in two calls that share the static GameScreen.BubbleObjectTwoLevelNeighborsList.
 * SetTwoLevelNeighborsBubblesOffset grades bubbles by distance in a breadth-first pass and pushes
 * them outward through the DealWith*Rows methods and MoveBubblePosition. RecoverAllTransferBubbles
 * then eases them back toward their slots and, with typeEx 12, snaps them home and clears their
 * levels. Other walks collect neighbors into a caller's Vector, guarded by hasInDeque, or into the
 * map's falling deque, guarded by isFallingChecked, and UpdateFallingPosition moves a detached
 * bubble under gravity between two side walls.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.configuration.BubbleConfiguration;
import com.zenvonia.shootbubble.scene.GameLevelData;
import com.zenvonia.shootbubble.scene.WorldMap;

import java.util.Vector;

/**
 * Mutable bubble record with public fields; the constructors and the AllInit, InitWithOutTexture
 * and Init methods each reset most of the same state, differing in whether texture, grid cell and
 * center are kept or supplied.
 */
public class BubbleObject {
	public TextureRegion textureRegion;
	
	/**
	 * Key into GameScreen.bubbleColorToTextureRegionMap when drawing; the neighbor scans treat -1
	 * as an empty cell and skip it unless isWantToShake is set.
	 */
	public int color;
    /**
     * Every init path sets this equal to color, and both copy paths carry it over; nothing in this
     * class changes it afterwards.
     */
    public int beforeExplosionColor; //爆炸前的颜色
    /**
     * Starting value for currentRadio and the base of totalRadio in RecoverAllTransferBubbles.
     */
    public static final float FIRST_RADIO = 0.27F;
    /**
     * Amount subtracted from FIRST_RADIO per unit of typeEx: typeEx 5 gives totalRadio = 0.27 - 5
     * * 0.0012 = 0.264.
     */
    public static final float RADIO = 0.0012F;
    public float currentRadio;
    /**
     * Fraction of the remaining gap to the home slot that one RecoverAllTransferBubbles call
     * closes; zero after a reset.
     */
    public float totalRadio;     //复位时的插值系数
    /**
     * Set to -1 by the constructors and inits that take no cell, so range checks such as the one
     * in MoveBubblePosition reject an unplaced bubble.
     */
    public int i;   //地图行坐标
    public int j; //地图列坐标
    /**
     * Ripple distance: 0 means not yet reached by the current pass, 1 is the struck bubble, and
     * each ring outward adds one, up to MAX_LEVELS.
     */
    public int level;  //偏移层级
    
    /**
     * World coordinates with y growing upward; the home-slot formula puts row 0 highest and each
     * later row lower.
     */
    public float centerX;
    public float centerY; //球中心
    /**
     * Horizontal falling speed; UpdateFallingPosition multiplies it by 38 per second and flips its
     * sign at a side wall.
     */
    public float speedX;
    /**
     * Vertical falling speed, lowered by gravity at 1000 units per second on each update.
     */
    public float speedY; //移动速度
    public long usedTime;
    public long usedDelayTime;
    public long usedExplosionTime;
    public long usedExplosionDelayTime;
    /**
     * Milliseconds accumulated by UpdateFallingPosition before the fall may start.
     */
    public long beforeFallingUsedTime;
    /**
     * Delay in milliseconds; the fall starts once beforeFallingUsedTime reaches this value.
     */
    public long fallingBeginTime;
    /**
     * Only read and written through its getter and setter, and not carried over by the copy
     * constructor or CloneBubble.
     */
    private long currentFallingBeginTime;
    public long lightingBeginTime;
    public float fallingCenterPositionY;
    /**
     * DrawExplosion splits this range into thirds at frames 250 and 500.
     */
    public final int MAX_EXPLOSION_FRAME = 750;
    public final int MAX_100_SCORES_FRAME = 50;
    public int currentExplosionFrame; //当前爆炸 第几帧
    public int current100ScoresFrame;
    public int currentFallingFrame;
    /**
     * Full horizontal push of the ripple; diagonal pushes use half of it (4.5) across and 7.794
     * vertically, which is 9 times sin 60°, so every push has length 9 before level scaling.
     */
    public final float MAX_OFFSET_DISTANCE = 9.0F; //泡泡最大偏移距离
    public final int MAX_LEVELS = 4; //最多偏移层数
    
    public long lightingDelayTime;
    public long fireDelayTime;
    public long bombDelayTime;
    
    public int fallingScores;
    public int explosionScores;
    
    public int type;
    public float radius; 
    
    /**
     * Flags below mark per-pass state; each init path clears them, and the walks set them so that
     * a bubble is not processed twice.
     */
    public boolean isGameFailFalling = false;
    /**
     * hasInDeque is the visited mark for GetBubbleEvenRows and GetBubbleOddRows; a bubble already
     * marked is never appended again.
     */
    public boolean isInSameColorDeque = false;
    public boolean isFallingExplosion = false;
    public boolean hasDrawExplosionTexture = false;
    /**
     * isFallingChecked is the visited mark for GetCurrentBubbleNeighborsAndSetIsFalling.
     */
    public boolean isFallingChecked = false;
    public boolean hasInDeque = false;
    public boolean islighting = false;
    /**
     * Lets a cell whose color is -1 still be pulled into the ripple by
     * GetCurrentBubbleNeighborsAndSetLevel.
     */
    public boolean isWantToShake;
    /**
     * Static, so one list is shared by every bubble instance.
     */
    public static Vector<Integer> isWantToShakeDeque = new Vector<Integer>();
    
    /**
     * Working state of the ripple methods kept in fields rather than locals, so each call
     * overwrites what the previous call left.
     */
    public int currentBubbleIndexInList;
    public int currentLevel;
    public int currentI;
    public int currentJ;
    /**
     * Snapshot of a listed bubble's center passed to GetPositionInWorldMapByIJ as the start point
     * of the interpolation.
     */
    private float currentBubbleCenterX;
    private float currentBubbleCenterY;
    
    /**
     * Scratch result of UpdateFallingPosition before wall clamping.
     */
    private float newCenterPositionX;
    private float newCenterPositionY;
    
    /**
     * Scratch result of GetPositionInWorldMapByIJ before it is written back to the map cell.
     */
    private float tempCenterX;
    private float tempCenterY;

    /**
     * Texture stays null here; Draw looks the texture up by color each frame, so a bubble can
     * still be drawn if its color is in the map.
     */
    public BubbleObject(int color)
    {
    	this.color = color;
    	beforeExplosionColor = color;
    	currentRadio = FIRST_RADIO;
    	totalRadio = 0.0F;
    	this.i = -1;
    	this.j = -1;
    	level = 0;
    	centerX = 0.0F;
    	centerY = 0.0F;
    	speedX = 0.0F;
    	speedY = 0.0F;
    	usedTime = 0L;
    	usedDelayTime = 0L;
    	usedExplosionTime = 0L;
    	usedExplosionDelayTime = 0L;
    	currentExplosionFrame = 0;
    	currentFallingFrame = 0;
    	lightingDelayTime = 0L;
    	fireDelayTime = 0L;
    	bombDelayTime = 0L;
    	fallingScores = 0;
    	explosionScores = 0;
    	fallingBeginTime = 0L;
    	beforeFallingUsedTime = 0L;
    	type = BubbleConfiguration.BUBBLE_NORMAL_TYPE;
    	isGameFailFalling = false;
    	isInSameColorDeque = false;
    	isFallingExplosion = false;
    	hasDrawExplosionTexture = false;
    	isFallingChecked = false;
    	hasInDeque = false;
    	islighting = false;
    	isWantToShake = false;
    	// 22.5 is the default radius, giving a 45-unit bubble; several methods use the literal
    	// 22.5 rather than this field.
    	radius = 22.5F;
    }
    
	/**
	 * Same defaults as the color-only constructor, with the texture supplied.
	 */
	public BubbleObject(TextureRegion textureRegion, int color)
    {
		this.textureRegion = textureRegion;
    	this.color = color;
    	beforeExplosionColor = color;
    	currentRadio = FIRST_RADIO;
    	totalRadio = 0.0F;
    	this.i = -1;
    	this.j = -1;
    	level = 0;
    	centerX = 0.0F;
    	centerY = 0.0F;
    	speedX = 0.0F;
    	speedY = 0.0F;
    	usedTime = 0L;
    	usedDelayTime = 0L;
    	usedExplosionTime = 0L;
    	usedExplosionDelayTime = 0L;
    	currentExplosionFrame = 0;
    	currentFallingFrame = 0;
    	lightingDelayTime = 0L;
    	fireDelayTime = 0L;
    	bombDelayTime = 0L;
    	fallingScores = 0;
    	explosionScores = 0;
    	fallingBeginTime = 0L;
    	beforeFallingUsedTime = 0L;
    	type = BubbleConfiguration.BUBBLE_NORMAL_TYPE;
    	isGameFailFalling = false;
    	isInSameColorDeque = false;
    	isFallingExplosion = false;
    	hasDrawExplosionTexture = false;
    	isFallingChecked = false;
    	hasInDeque = false;
    	islighting = false;
    	isWantToShake = false;
    	radius = 22.5F;
    }
	
	/**
	 * Places the bubble directly at cell (i, j) and center (centerX, centerY); speed and
	 * current100ScoresFrame are not assigned, so they keep Java's default of zero.
	 */
	public BubbleObject(TextureRegion textureRegion, int color, float radius, int i, int j, float centerX, float centerY) {
		this.textureRegion = textureRegion;
		this.color = color;
		beforeExplosionColor = color;
		this.radius = radius;
		this.currentRadio = FIRST_RADIO;
		this.totalRadio = 0.0F;
		this.i = i;
		this.j = j;
		this.level = 0;
		usedTime = 0L;
		usedDelayTime = 0L;
		usedExplosionTime = 0L;
		usedExplosionDelayTime = 0L;
		lightingDelayTime = 0L;
		fireDelayTime = 0L;
		bombDelayTime = 0L;
		explosionScores = 0;
		this.centerX = centerX;
		this.centerY = centerY;
		currentFallingFrame = 0;
		currentExplosionFrame = 0;
		fallingScores = 0;
		fallingBeginTime = 0L;
		beforeFallingUsedTime = 0L;
		type = BubbleConfiguration.BUBBLE_NORMAL_TYPE;
		isGameFailFalling = false;
		isInSameColorDeque = false;
		isFallingExplosion = false;
		hasDrawExplosionTexture = false;
		isFallingChecked = false;
		hasInDeque = false;
		islighting = false;
		isWantToShake = false;
	}
	
	/**
	 * Same as the constructor above but with the default radius of 22.5.
	 */
	public BubbleObject(TextureRegion textureRegion, int color, int i, int j, float centerX, float centerY)
    {
		this.textureRegion = textureRegion;
		this.color = color;
		beforeExplosionColor = color;
		radius = 22.5F;
		currentRadio = FIRST_RADIO;
		totalRadio = 0.0F;
		this.i = i;
		this.j = j;
		level = 0;
		usedTime = 0L;
		usedDelayTime = 0L;
		usedExplosionTime = 0L;
		usedExplosionDelayTime = 0L;
		currentFallingFrame = 0;
		lightingDelayTime = 0L;
		fireDelayTime = 0L;
		bombDelayTime = 0L;
		explosionScores = 0;
		this.centerX = centerX;
		this.centerY = centerY;
		currentExplosionFrame = 0;
		fallingScores = 0;
		fallingBeginTime = 0L;
		beforeFallingUsedTime = 0L;
		type = BubbleConfiguration.BUBBLE_NORMAL_TYPE;
		isGameFailFalling = false;
		isInSameColorDeque = false;
		isFallingExplosion = false;
		hasDrawExplosionTexture = false;
		isFallingChecked = false;
		hasInDeque = false;
		islighting = false;
		isWantToShake = false;
    }

	/**
	 * Copies most of another bubble's state; speedX, speedY and current100ScoresFrame are not
	 * taken from the source, so the copy starts at rest with its score frame at 0.
	 */
	public BubbleObject(BubbleObject bubbleobject)
    {
		currentExplosionFrame = 0;
    	current100ScoresFrame = 0;
    	currentFallingFrame = 0;
    	currentRadio = FIRST_RADIO;
    	totalRadio = 0.0F;
    	lightingDelayTime = 0L;
    	bombDelayTime = 0L;
    	fireDelayTime = 0L;
    	fallingScores = 0;
    	// The texture reference is shared with the source, not duplicated.
    	textureRegion = bubbleobject.textureRegion;
    	color = bubbleobject.color;
    	beforeExplosionColor = bubbleobject.beforeExplosionColor;
    	radius = bubbleobject.radius;
    	currentRadio = bubbleobject.currentRadio;
    	totalRadio = bubbleobject.totalRadio;
    	i = bubbleobject.i;
    	j = bubbleobject.j;
    	fallingScores = bubbleobject.fallingScores;
    	level = bubbleobject.level;
    	usedTime = bubbleobject.usedTime;
    	usedDelayTime = bubbleobject.usedDelayTime;
    	usedExplosionTime = bubbleobject.usedExplosionTime;
    	usedExplosionDelayTime = bubbleobject.usedExplosionDelayTime;
    	lightingDelayTime = bubbleobject.lightingDelayTime;
    	fireDelayTime = bubbleobject.fireDelayTime;
    	bombDelayTime = bubbleobject.bombDelayTime;
    	explosionScores = bubbleobject.explosionScores;
    	centerX = bubbleobject.centerX;
    	centerY = bubbleobject.centerY;
    	type = bubbleobject.type;
    	beforeFallingUsedTime = bubbleobject.beforeFallingUsedTime;
    	fallingBeginTime = bubbleobject.fallingBeginTime;
    	currentExplosionFrame = bubbleobject.currentExplosionFrame;
    	isInSameColorDeque = bubbleobject.isInSameColorDeque;
    	isFallingExplosion = bubbleobject.isFallingExplosion;
    	hasDrawExplosionTexture = bubbleobject.hasDrawExplosionTexture;
    	isFallingChecked = bubbleobject.isFallingChecked;
    	hasInDeque = bubbleobject.hasInDeque;
    	islighting = bubbleobject.islighting;
    	isWantToShake = bubbleobject.isWantToShake;
    	currentFallingFrame = bubbleobject.currentFallingFrame;
    	isGameFailFalling = bubbleobject.isGameFailFalling;
    }

	/**
	 * Full reset for reusing this object with a new texture and color; it clears the cell to (-1,
	 * -1) and the center to (0, 0), the same state as the two-argument constructor.
	 */
	public void AllInit(TextureRegion textureRegion, int color)
    {
		this.textureRegion = textureRegion;
    	this.color = color;
    	beforeExplosionColor = color;
    	currentRadio = FIRST_RADIO;
    	totalRadio = 0.0F;
    	this.i = -1;
    	this.j = -1;
    	level = 0;
    	centerX = 0.0F;
    	centerY = 0.0F;
    	speedX = 0.0F;
    	speedY = 0.0F;
    	usedTime = 0L;
    	usedDelayTime = 0L;
    	usedExplosionTime = 0L;
    	usedExplosionDelayTime = 0L;
    	currentExplosionFrame = 0;
    	currentFallingFrame = 0;
    	lightingDelayTime = 0L;
    	fireDelayTime = 0L;
    	bombDelayTime = 0L;
    	fallingScores = 0;
    	explosionScores = 0;
    	fallingBeginTime = 0L;
    	beforeFallingUsedTime = 0L;
    	type = BubbleConfiguration.BUBBLE_NORMAL_TYPE;
    	isGameFailFalling = false;
    	isInSameColorDeque = false;
    	isFallingExplosion = false;
    	hasDrawExplosionTexture = false;
    	isFallingChecked = false;
    	hasInDeque = false;
    	islighting = false;
    	isWantToShake = false;
    	radius = 22.5F;
    }

	/**
	 * Same reset as AllInit but keeps the current textureRegion.
	 */
	public void InitWithOutTexture(int color)
    {
    	this.color = color;
    	beforeExplosionColor = color;
    	currentRadio = FIRST_RADIO;
    	totalRadio = 0.0F;
    	this.i = -1;
    	this.j = -1;
    	level = 0;
    	centerX = 0.0F;
    	centerY = 0.0F;
    	speedX = 0.0F;
    	speedY = 0.0F;
    	usedTime = 0L;
    	usedDelayTime = 0L;
    	usedExplosionTime = 0L;
    	usedExplosionDelayTime = 0L;
    	currentExplosionFrame = 0;
    	currentFallingFrame = 0;
    	lightingDelayTime = 0L;
    	fireDelayTime = 0L;
    	bombDelayTime = 0L;
    	fallingScores = 0;
    	explosionScores = 0;
    	fallingBeginTime = 0L;
    	beforeFallingUsedTime = 0L;
    	type = BubbleConfiguration.BUBBLE_NORMAL_TYPE;
    	isGameFailFalling = false;
    	isInSameColorDeque = false;
    	isFallingExplosion = false;
    	hasDrawExplosionTexture = false;
    	isFallingChecked = false;
    	hasInDeque = false;
    	islighting = false;
    	isWantToShake = false;
    	radius = 22.5F;
    }

	/**
	 * Recolors and clears timers, scores and flags while keeping i, j, centerX and centerY, so the
	 * bubble stays in its cell at its current position.
	 */
	public void Init(TextureRegion textureRegion, int color)
    {
		this.textureRegion = textureRegion;
    	this.color = color;
    	beforeExplosionColor = color;
    	currentRadio = FIRST_RADIO;
    	totalRadio = 0.0F;
    	level = 0;
    	speedX = 0.0F;
    	speedY = 0.0F;
    	usedTime = 0L;
    	usedDelayTime = 0L;
    	usedExplosionTime = 0L;
    	usedExplosionDelayTime = 0L;
    	currentExplosionFrame = 0;
    	currentFallingFrame = 0;
    	fallingBeginTime = 0L;
    	type = BubbleConfiguration.BUBBLE_NORMAL_TYPE;
    	lightingDelayTime = 0L;
    	fireDelayTime = 0L;
    	bombDelayTime = 0L;
    	fallingScores = 0;
    	explosionScores = 0;
    	beforeFallingUsedTime = 0L;
    	isGameFailFalling = false;
    	isInSameColorDeque = false;
    	isFallingExplosion = false;
    	hasDrawExplosionTexture = false;
    	isFallingChecked = false;
    	hasInDeque = false;
    	islighting = false;
    	isWantToShake = false;
    	radius = 22.5F;
    }
	
	/**
	 * Threshold in milliseconds that UpdateFallingPosition compares against beforeFallingUsedTime.
	 */
	public void SetFallingBeginTime(long fallingBeginTime)
	{
		this.fallingBeginTime = fallingBeginTime;
	}
	
	/**
	 * Sets the accumulated pre-fall time directly; zero restarts the delay.
	 */
	public void SetBeforeFallingUsedTime(long beforeFallingUsedTime)
	{
		this.beforeFallingUsedTime = beforeFallingUsedTime;
	}
	
	public void SetTextureRegion(TextureRegion textureRegion)
	{
		this.textureRegion = textureRegion;
	}
	
	public void SetUsedTime(long usedTime)
	{
		this.usedTime = usedTime;
	}
	
	public void SetUsedDelayTime(long usedDelayTime)
	{
		this.usedDelayTime = usedDelayTime;
	}
	
	public void SetUsedExplosionTime(long usedExplosionTime)
	{
		this.usedExplosionTime = usedExplosionTime;
	}
	
	public void SetUsedExplosionDelayTime(long usedExplosionDelayTime)
	{
		this.usedExplosionDelayTime = usedExplosionDelayTime;
	}
	
	public void SetCurrentExplosionFrame(int currentExplosionFrame)
	{
		this.currentExplosionFrame = currentExplosionFrame;
	}
	
	public int GetCurrentExplosionFrame()
	{
		return currentExplosionFrame;
	}
	
	public void SetIsInSameColorDeque(boolean isInSameColorDeque)
	{
		this.isInSameColorDeque = isInSameColorDeque;
	}
	
	public boolean GetIsInSameColorDeque()
	{
		return this.isInSameColorDeque;
	}
	
	public void SetBubbleOffsetLevel(int level)
	{
		this.level = level;
	}
	
	public int GetBubbleOffsetLevel()
	{
		return level;
	}
	
	public int GetBubbleColor()
	{
		return color;
	}
	
	public void SetBubbleColor(int color)
	{
		this.color = color;
	}
	
	public float GetSpeedX()
	{
		return this.speedX;
	}
	
	public float GetSpeedY()
	{
		return this.speedY;
	}
	
	public void SetSpeedXY(float speedX, float speedY)
	{
		this.speedX = speedX;
		this.speedY = speedY;
	}
	
	public void SetMapIJ(int i, int j)
	{
		this.i = i;
		this.j = j;
	}
	
	public int GetMapI()
	{
		return this.i;
	}
	
	public int GetMapJ()
	{
		return this.j;
	}
	
	public float GetCenterX()
	{
		return this.centerX;
	}
	
	public float GetCenterY()
	{
		return this.centerY;
	}
	
	public void SetCenterXY(float centerX, float centerY)
	{
		this.centerX = centerX;
		this.centerY = centerY;
	}
	
	/**
	 * Copies a subset of another bubble's state into this one; a null argument leaves this bubble
	 * unchanged. Texture, speed, type, scores and most timers other than usedTime,
	 * lightingDelayTime and bombDelayTime are not copied.
	 */
	public void CloneBubble(BubbleObject bubbleObject){
		if(bubbleObject != null){
			color = bubbleObject.color;
			beforeExplosionColor = bubbleObject.beforeExplosionColor;
			radius = bubbleObject.radius;
			currentRadio = bubbleObject.currentRadio;
			totalRadio = bubbleObject.totalRadio;
	    	i = bubbleObject.i;
	    	j = bubbleObject.j;
	    	level = bubbleObject.level;
	    	usedTime = bubbleObject.usedTime;
	    	lightingDelayTime = bubbleObject.lightingDelayTime;
	    	bombDelayTime = bubbleObject.bombDelayTime;
	    	centerX = bubbleObject.centerX;
	    	centerY = bubbleObject.centerY;
	    	currentExplosionFrame = bubbleObject.currentExplosionFrame;
	    	isInSameColorDeque = bubbleObject.isInSameColorDeque;
	    	isFallingExplosion = bubbleObject.isFallingExplosion;
	    	hasDrawExplosionTexture = bubbleObject.hasDrawExplosionTexture;
	    	isFallingChecked = bubbleObject.isFallingChecked;
	    	hasInDeque = bubbleObject.hasInDeque;
	    	islighting = bubbleObject.islighting;
	    	currentFallingFrame = bubbleObject.currentFallingFrame;
		}
	}
	
	public void SetCurrentFallingBeginTime(long currentBeginTime){
		currentFallingBeginTime = currentBeginTime;
	}
	
	public long GetCurrentFallingBeginTime(){
		return currentFallingBeginTime;
	}
	
	/**
	 * The texture is looked up from color on every call, so a color change shows on the next
	 * frame. If the map lacks the color, nothing is drawn and textureRegion keeps its old value.
	 */
	public void Draw(SpriteBatch g, float delta) {
		if(GameScreen.bubbleColorToTextureRegionMap != null && GameScreen.bubbleColorToTextureRegionMap.containsKey(color)){
			textureRegion = GameScreen.bubbleColorToTextureRegionMap.get(color);
			if(g != null && textureRegion != null){
				// Draws a square of side 2*radius centered on the bubble: radius 22.5 at center
				// (100, 200) covers x 77.5–122.5 and y 177.5–222.5.
				g.draw(textureRegion, centerX-radius, centerY-radius, radius*2, radius*2);
			}
		}
	}
	
	/**
	 * Chooses one of three explosion images from currentExplosionFrame, which the caller advances;
	 * the box (x, y, w, h) is passed straight to the batch.
	 */
	public void DrawExplosion(SpriteBatch g, float x, float y, float w, float h, TextureRegion explosionTextureRegionFrame_01, TextureRegion explosionTextureRegionFrame_02, TextureRegion explosionTextureRegionFrame_03){
		// Frames 0–250 show the first image, 251–500 the second, and anything above 500 the third;
		// frame 300, for example, shows the second.
		if(currentExplosionFrame <= 250){
			g.draw(explosionTextureRegionFrame_01, x, y, w, h);
		}else if(currentExplosionFrame <= 500){
			g.draw(explosionTextureRegionFrame_02, x, y, w, h);
		}else{
			g.draw(explosionTextureRegionFrame_03, x, y, w, h);
		}
	}
	
	//设置邻居泡泡的偏移层级并移动它们
	public void SetTwoLevelNeighborsBubblesOffset(WorldMap m, int i, int j, int typeEx){
		// Phase one grades bubbles around (i, j) by ring distance in the shared list; phase two
		// pushes each graded bubble away from its inner neighbors. Only bubbles at level 0 are
		// picked up, so a previous ripple must have been cleared by RecoverAllTransferBubbles with
		// typeEx 12 first.
		if(m != null && m.GetBubbleMap() != null && GameScreen.BubbleObjectTwoLevelNeighborsList != null){
			// The struck bubble is level 1; its neighbors become 2, theirs 3, and the outermost
			// ring 4.
			currentLevel = 1;
			currentBubbleIndexInList = 0;
			// The list is cleared and reseeded only when (i, j) is inside the grid and occupied;
			// otherwise phase two works on whatever the list already holds.
			if(i >= 0 && i < m.GetCurrentMapMaxRows() && j >= 0 && j < 10){
				if(m.GetBubbleMap()[i][j] != null){
					// Marking the struck bubble before the scan keeps it from being re-added,
					// since neighbors are taken only at level 0.
					m.GetBubbleMap()[i][j].SetBubbleOffsetLevel(currentLevel);
					GameScreen.BubbleObjectTwoLevelNeighborsList.removeAllElements();
					GameScreen.BubbleObjectTwoLevelNeighborsList.add(m.GetBubbleMap()[i][j]);
					// Breadth-first walk over a list that grows while it is read. Entries are
					// appended in level order, so the walk stops at the first level-4 entry:
					// level-4 bubbles are added but never expanded.
					while(currentBubbleIndexInList < GameScreen.BubbleObjectTwoLevelNeighborsList.size() && GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList).level < MAX_LEVELS){
						currentLevel = GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList).GetBubbleOffsetLevel();
						currentI = GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList).i;
						currentJ = GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList).j;
						// Appends this entry's level-0 neighbors at currentLevel + 1.
						GetCurrentBubbleNeighborsAndSetLevel(m, currentI, currentJ, currentLevel);
						currentBubbleIndexInList++;
					}
				}
			}
			// Phase two revisits the whole list; every entry has a level of at most 4, so the
			// level test does not end the loop early.
			currentBubbleIndexInList = 0;
			while(GameScreen.BubbleObjectTwoLevelNeighborsList != null && currentBubbleIndexInList < GameScreen.BubbleObjectTwoLevelNeighborsList.size() && GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList).level <= MAX_LEVELS){
				BubbleObject bubbleObject = GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList);
				if(bubbleObject != null){
					// Outer rings are pushed relative to lower-level neighbors, while the struck
					// bubble itself moves 12 units up.
					if(bubbleObject.GetBubbleOffsetLevel() != 1){
						GetNeighborBubbleAndCheckDirection(m, bubbleObject);
					}else{
						if(m != null && bubbleObject != null){
							if(bubbleObject.i >= 0 && bubbleObject.i < m.GetCurrentMapMaxRows()){
					            if(bubbleObject.j >= 0 && bubbleObject.j < 10){
					            	// Raises the struck bubble by 12 in y; with y growing upward
					            	// this moves it up the screen.
					            	m.GetBubbleMap()[bubbleObject.i][bubbleObject.j].SetCenterXY(bubbleObject.GetCenterX(), bubbleObject.GetCenterY() + 12.0F);
								}
							}
						}
					}
				}
				currentBubbleIndexInList++;
			}
		}
	}
	
	//恢复所有移动的泡泡图案回到初始位置
	public void RecoverAllTransferBubbles(WorldMap m, int i, int j, int typeEx){
		// Moves every listed bubble a fraction totalRadio of the way from its current center back
		// to its home slot. With typeEx 12 it then snaps them exactly home and resets their levels
		// and the ratios. It relies on the list built by SetTwoLevelNeighborsBubblesOffset, and m
		// must not be null.
		currentBubbleIndexInList = 0;
		// Larger typeEx gives a slightly smaller step: typeEx 0 closes 27% of the gap, typeEx 10
		// closes 25.8%.
		totalRadio = FIRST_RADIO + typeEx*-RADIO;
		// All entries have level ≤ 4, so the loop covers the whole list.
		while(currentBubbleIndexInList < GameScreen.BubbleObjectTwoLevelNeighborsList.size() && GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList).level <= MAX_LEVELS){
			BubbleObject bubbleObject = GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList);
			if(bubbleObject != null ){
				if(bubbleObject.i >= 0 && bubbleObject.i < m.GetCurrentMapMaxRows()){
		            if(bubbleObject.j >= 0 && bubbleObject.j < 10){
		            	currentBubbleCenterX = bubbleObject.GetCenterX();
		            	currentBubbleCenterY = bubbleObject.GetCenterY();
		            	// The home slot is recomputed from the bubble's own (i, j); the result is
		            	// written to the map cell.
		            	GetPositionInWorldMapByIJ(m, bubbleObject.i, bubbleObject.j, currentBubbleCenterX, currentBubbleCenterY, typeEx);
					}
				}
			}
			currentBubbleIndexInList++;
		}
		// Final step: resetting each level to 0 is what lets the next ripple pass pick these
		// bubbles up again.
		if(typeEx == 12){
			currentBubbleIndexInList = 0;
			while(currentBubbleIndexInList < GameScreen.BubbleObjectTwoLevelNeighborsList.size() && GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList).level <= MAX_LEVELS){
				BubbleObject bubbleObject = GameScreen.BubbleObjectTwoLevelNeighborsList.get(currentBubbleIndexInList);
				if(bubbleObject != null && bubbleObject.GetMapI() >= 0 && bubbleObject.GetMapI() < m.GetCurrentMapMaxRows() && bubbleObject.GetMapJ() >= 0 && bubbleObject.GetMapJ() < 10){
					// Written through the map cell at the bubble's own (i, j).
					m.GetBubbleMap()[bubbleObject.GetMapI()][bubbleObject.GetMapJ()].SetBubbleOffsetLevel(0);
				}
				currentBubbleIndexInList++;
			}
			// Restores the ratios to their constructor values for the next ripple.
			currentRadio = FIRST_RADIO;
			totalRadio = 0.0F;
		}
	}
	
	/**
	 * Rows with odd i use the neighbor columns j and j+1 above and below; rows with even i use j-1
	 * and j, hence the dispatch on the low bit of i.
	 */
	public void GetNeighborBubbleAndCheckDirection(WorldMap m, BubbleObject b){
		if((b.i&1) == 1)  //   奇数
        {
           	DealWithEvenRows(m, b);
        }else{
        	DealWithOddRows(m, b);
        }
	}
	
	/**
	 * Same parity dispatch as above, but collecting neighbors into c1 instead of moving b.
	 */
	public void GetNeighborBubble(WorldMap m, BubbleObject b, Vector<BubbleObject> c1) {		
		if((b.i&1) == 1)  //   奇数
        {
           	GetBubbleEvenRows(m, b, c1);
        }else{
        	GetBubbleOddRows(m, b, c1);
        }
	}
	
	/**
	 * For odd i, appends the six neighbors of b to collectionBall: (i-1, j), (i-1, j+1), (i, j-1),
	 * (i, j+1), (i+1, j) and (i+1, j+1). Each one added is marked hasInDeque first, so later calls
	 * for other bubbles will not append it again, and a cell already marked is skipped.
	 */
	public void GetBubbleEvenRows(WorldMap m, BubbleObject b, Vector<BubbleObject> collectionBall){
		if(m != null && b != null && collectionBall != null && m.GetBubbleMap() != null){
			if(b.i - 1 >= 0 && b.i - 1 < m.GetCurrentMapMaxRows()){
				if(b.j >= 0 && b.j < 10){
					// The upper-right cell is examined only when the upper cell exists and its
					// center is at y ≤ 770, so both upper neighbors depend on that one test.
					if(m.GetBubbleMap()[b.i - 1][b.j] != null && m.GetBubbleMap()[b.i - 1][b.j].centerY <= 770){
						if(b.j >= 0 && b.j < 10 && (m.GetBubbleMap()[b.i - 1][b.j].hasInDeque == false)){
							collectionBall.add(m.GetBubbleMap()[b.i - 1][b.j]);
							m.GetBubbleMap()[b.i - 1][b.j].hasInDeque = true;
						}
						if(b.j + 1 < 10 && (b.j + 1) >= 0){
							if(m.GetBubbleMap()[b.i - 1][b.j + 1] != null && (m.GetBubbleMap()[b.i - 1][b.j  + 1].hasInDeque == false)){
								collectionBall.add(m.GetBubbleMap()[b.i - 1][b.j + 1]);
								m.GetBubbleMap()[b.i - 1][b.j + 1].hasInDeque = true;
							}
						}
					}
				}
			}
			// The left neighbor is taken only when its center is at y ≤ 770.
			if(b.j - 1 >= 0 && b.j - 1 < 10 && m.GetBubbleMap()[b.i][b.j - 1].centerY <= 770){
				if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
					if(m.GetBubbleMap()[b.i][b.j - 1].hasInDeque == false){
						collectionBall.add(m.GetBubbleMap()[b.i][b.j - 1]);
						m.GetBubbleMap()[b.i][b.j - 1].hasInDeque = true;
					}
				}
			}
			if(b.j + 1 >= 0 && b.j + 1 < 10 && m.GetBubbleMap()[b.i][b.j] != null && m.GetBubbleMap()[b.i][b.j].centerY <= 770){
				if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
					if(m.GetBubbleMap()[b.i][b.j + 1].hasInDeque == false){
						collectionBall.add(m.GetBubbleMap()[b.i][b.j + 1]);
						m.GetBubbleMap()[b.i][b.j + 1].hasInDeque = true;
					}
				}
			}
			// As for the row above, the lower-right cell is examined only when the lower cell
			// exists and passes the y ≤ 770 test.
			if(b.i + 1 >= 0 && b.i + 1 < m.GetCurrentMapMaxRows()){
				if(b.j >= 0 && b.j < 10){
					if(m.GetBubbleMap()[b.i + 1][b.j] != null && m.GetBubbleMap()[b.i + 1][b.j].centerY <= 770){
						if(m.GetBubbleMap()[b.i + 1][b.j] != null && m.GetBubbleMap()[b.i + 1][b.j].hasInDeque == false){
							collectionBall.add(m.GetBubbleMap()[b.i + 1][b.j]);
							m.GetBubbleMap()[b.i + 1][b.j].hasInDeque = true;
						}
						if(b.j + 1 >= 0 && b.j + 1 < 10){
							if(m.GetBubbleMap()[b.i + 1][b.j + 1] != null && m.GetBubbleMap()[b.i + 1][b.j + 1].hasInDeque == false){
								collectionBall.add(m.GetBubbleMap()[b.i + 1][b.j + 1]);
								m.GetBubbleMap()[b.i + 1][b.j + 1].hasInDeque = true;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * For even i, appends the six neighbors (i-1, j), (i-1, j-1), (i, j-1), (i, j+1), (i+1, j) and
	 * (i+1, j-1), with the same hasInDeque marking and y ≤ 770 height test as GetBubbleEvenRows.
	 */
	public void GetBubbleOddRows(WorldMap m, BubbleObject b, Vector<BubbleObject> collectionBall){
		if(m != null && b != null && collectionBall != null){
			if(b.i - 1 >= 0 && b.i - 1 < m.GetCurrentMapMaxRows()){
				if(m.GetBubbleMap()[b.i - 1][b.j] != null && m.GetBubbleMap()[b.i - 1][b.j].centerY <= 770){
					if(m.GetBubbleMap()[b.i - 1][b.j] != null && m.GetBubbleMap()[b.i - 1][b.j].hasInDeque == false){
						collectionBall.add(m.GetBubbleMap()[b.i - 1][b.j]);
						m.GetBubbleMap()[b.i - 1][b.j].hasInDeque = true;
					}
					if(b.j - 1 >= 0 && b.j - 1 < 10){
						if(m.GetBubbleMap()[b.i - 1][b.j - 1] != null && m.GetBubbleMap()[b.i - 1][b.j - 1] != null && m.GetBubbleMap()[b.i - 1][b.j - 1].hasInDeque == false){
							collectionBall.add(m.GetBubbleMap()[b.i - 1][b.j - 1]);
							m.GetBubbleMap()[b.i - 1][b.j - 1].hasInDeque = true;
						}
					}
				}
			}
			// Side neighbors are taken only when they exist, are unmarked and lie at y ≤ 770.
			if(b.j - 1 >= 0 && b.j - 1 < 10){	
				if(m.GetBubbleMap()[b.i][b.j - 1] != null && m.GetBubbleMap()[b.i][b.j - 1].centerY <= 770){
					if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows() && m.GetBubbleMap()[b.i][b.j - 1] != null && m.GetBubbleMap()[b.i][b.j - 1].hasInDeque == false){
						collectionBall.add(m.GetBubbleMap()[b.i][b.j - 1]);
						m.GetBubbleMap()[b.i][b.j - 1].hasInDeque = true;
					}
				}
			}
			if(b.j + 1 >= 0 && b.j + 1 < 10){
				if(m.GetBubbleMap()[b.i][b.j + 1] != null && m.GetBubbleMap()[b.i][b.j + 1].centerY <= 770){
					if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
						if(m.GetBubbleMap()[b.i][b.j + 1] != null && m.GetBubbleMap()[b.i][b.j + 1].hasInDeque == false){
							collectionBall.add(m.GetBubbleMap()[b.i][b.j + 1]);
							m.GetBubbleMap()[b.i][b.j + 1].hasInDeque = true;
						}
					}
				}
			}
			// The lower-left cell is examined only when the lower cell exists and passes the
			// height test.
			if(b.i + 1 >= 0 && b.i + 1 < m.GetCurrentMapMaxRows()){
				if(m.GetBubbleMap()[b.i + 1][b.j] != null && m.GetBubbleMap()[b.i + 1][b.j].centerY <= 770){
					if(m.GetBubbleMap()[b.i + 1][b.j] != null && m.GetBubbleMap()[b.i + 1][b.j].hasInDeque == false){
						collectionBall.add(m.GetBubbleMap()[b.i + 1][b.j]);
						m.GetBubbleMap()[b.i + 1][b.j].hasInDeque = true;
					}
					if(b.j - 1 >= 0){
						if(m.GetBubbleMap()[b.i + 1][b.j - 1] != null && m.GetBubbleMap()[b.i + 1][b.j - 1].hasInDeque == false){
							collectionBall.add(m.GetBubbleMap()[b.i + 1][b.j - 1]);
							m.GetBubbleMap()[b.i + 1][b.j - 1].hasInDeque = true;
						}
					}
				}
			}
		}
	}
	
    //奇数行偏移算法
	public void DealWithEvenRows(WorldMap m, BubbleObject b){
		// Applies one push to b for each neighbor whose level is exactly one less than b's, so a
		// bubble with two inner neighbors gets two pushes added together. For odd i the vectors
		// are: above (i-1, j) gives (+4.5, -7.794); above (i-1, j+1) gives (-4.5, -7.794); left
		// gives +9; right gives -9; below (i+1, j) gives (+4.5, +7.794); below (i+1, j+1) gives
		// (-4.5, +7.794).
		if(m != null && m.GetBubbleMap() != null && b != null){
			if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
				if(b.j >= 0 && b.j < 10){
					if(m.GetBubbleMap()[b.i][b.j] != null){
						// b is moved through its own map cell; MoveBubblePosition then scales the
						// push by b's level.
						if(m.GetBubbleMap()[b.i - 1][b.j].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() -1){
							MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], MAX_OFFSET_DISTANCE/2, -7.794F);
						}
					}
				}
				if(b.j >= 0 && b.j < 10){
					if(b.j + 1 >= 0 && b.j + 1 < 10){
						if(m.GetBubbleMap()[b.i][b.j] != null){
							if(b.i - 1 >= 0 && b.i - 1 < m.GetCurrentMapMaxRows()){
								if(b.j + 1 >= 0 && b.j + 1 < 10){
									if(m.GetBubbleMap()[b.i - 1][b.j + 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() -1){
										MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], -(MAX_OFFSET_DISTANCE/2), -7.794F);
									}
								}
							}
						}
					}
				}
			}
			if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
				if(b.j - 1 >= 0){
					if(b.j - 1 < m.GetCurrentMapMaxRows()){
						if(m.GetBubbleMap()[b.i][b.j - 1] != null && b.j >= 0 && b.j < 10){
							if(m.GetBubbleMap()[b.i][b.j - 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() -1){
								// An inner neighbor on the left pushes b to the right by the full
								// distance.
								MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], MAX_OFFSET_DISTANCE, 0);
							}
						}
					}
				}
			}
			if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
				if(b.j + 1 >= 0){
					if(b.j + 1 < 9){
						if(m.GetBubbleMap()[b.i][b.j + 1] != null && b.j >= 0 && b.j < 10){
							if(m.GetBubbleMap()[b.i][b.j + 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() -1){
								// An inner neighbor on the right pushes b to the left.
								MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], -MAX_OFFSET_DISTANCE, 0);
							}
						}
					}
				}
			}
			
			if(b.i + 1 >= 0){
				if(b.i + 1 < m.GetCurrentMapMaxRows()){
					if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
						if(b.j >= 0 && b.j < 10){
							if(m.GetBubbleMap()[b.i + 1][b.j] != null && m.GetBubbleMap()[b.i + 1][b.j].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() - 1){
								if(m.GetBubbleMap()[b.i][b.j] != null){
									// An inner neighbor below pushes b upward, to the right.
									MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], (MAX_OFFSET_DISTANCE/2), 7.794F);
								}
							}
						}
						if(b.j + 1 >= 0){
							if(b.j + 1 < 10){
								if(m.GetBubbleMap()[b.i + 1][b.j + 1] != null){
									if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
										if(b.j >= 0 && b.j < 10){
											if(m.GetBubbleMap()[b.i][b.j] != null){
												if(m.GetBubbleMap()[b.i + 1][b.j + 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() -1){
													// An inner neighbor below-right pushes b upward, to
													// the left.
													MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], -(MAX_OFFSET_DISTANCE/2), 7.794F);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	//偶数行偏移算法
	public void DealWithOddRows(WorldMap m, BubbleObject b){
		// Same rule as DealWithEvenRows for even i, with diagonal columns j-1 and j. Above (i-1,
		// j) gives (-4.5, -7.794); above (i-1, j-1) gives (+4.5, -7.794); left gives +9; right
		// gives -9; below (i+1, j) gives (-4.5, +7.794); below (i+1, j-1) gives (+4.5, +7.794).
		if(m != null && m.GetBubbleMap() != null && b != null){
			if(b.i - 1 >= 0){
				if(b.i - 1 < m.GetCurrentMapMaxRows()){
					if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
						if(b.j >= 0 && b.j < 10){
							// An inner neighbor straight above pushes b down and to the left.
							if(m.GetBubbleMap()[b.i - 1][b.j] != null && m.GetBubbleMap()[b.i - 1][b.j].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() - 1){
								if(m.GetBubbleMap()[b.i][b.j] != null){
									MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], -(MAX_OFFSET_DISTANCE/2), -7.794F);
								}
							}
						}
						if(b.j - 1 >= 0){
							if(b.j - 1 < 10){
								if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
									if(m.GetBubbleMap()[b.i - 1][b.j - 1] != null && m.GetBubbleMap()[b.i - 1][b.j - 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() - 1){
										if(m.GetBubbleMap()[b.i][b.j] != null){
											MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], (MAX_OFFSET_DISTANCE/2), -7.794F);
										}
									}
								}
							}
						}
					}
				}
			}
			if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
				if(b.j - 1 >= 0){
					if(b.j - 1 < 10){
						if(m.GetBubbleMap()[b.i][b.j - 1] != null && m.GetBubbleMap()[b.i][b.j - 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() - 1){
							if(b.j >= 0 && b.j < 10 && m.GetBubbleMap()[b.i][b.j] != null){
								// Horizontal pushes use the full 9 units before level scaling.
								MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], MAX_OFFSET_DISTANCE, 0);
							}
						}
					}
				}
			}
			if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
				if(b.j + 1 >= 0){
					if(b.j + 1 < 10){
						if(m.GetBubbleMap()[b.i][b.j + 1] != null && m.GetBubbleMap()[b.i][b.j + 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() - 1){
							if(b.j >= 0 && b.j < 10 && m.GetBubbleMap()[b.i][b.j] != null){
								MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], -MAX_OFFSET_DISTANCE, 0);
							}
						}
					}
				}
			}
			if(b.i + 1 >= 0){
				if(b.i + 1 < m.GetCurrentMapMaxRows()){
					if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){
						if(b.j >= 0 && b.j < 10){
							if(m.GetBubbleMap()[b.i + 1][b.j] != null && m.GetBubbleMap()[b.i + 1][b.j].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() - 1){
								if(m.GetBubbleMap()[b.i][b.j] != null){
									MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j],-(MAX_OFFSET_DISTANCE/2), 7.794F);
								}
							}
						}
						if(b.j - 1 >= 0){
							if(b.j - 1 < 10){
								if(m.GetBubbleMap()[b.i + 1][b.j - 1] != null){
									if(b.i >= 0 && b.i < m.GetCurrentMapMaxRows()){	
										if(m.GetBubbleMap()[b.i + 1][b.j - 1].GetBubbleOffsetLevel() == b.GetBubbleOffsetLevel() - 1){
											if(m.GetBubbleMap()[b.i][b.j] != null){
												MoveBubblePosition(m, m.GetBubbleMap()[b.i][b.j], (MAX_OFFSET_DISTANCE/2), 7.794F);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Adds a level-scaled offset to b's center and stores it on the map cell at b's (i, j). Cells
	 * outside the grid, or a null map or bubble, are left alone.
	 */
	public void MoveBubblePosition(WorldMap m, BubbleObject b, float offsetX, float offsetY){
		if(b != null && m != null && m.GetBubbleMap() != null && b.GetMapI() >= 0 && b.GetMapI() < m.GetCurrentMapMaxRows() && b.GetMapJ() >= 0 && b.GetMapJ() < 10){
			float currentOffSetX = 0.0F;
			float currentOffSetY = 0.0F;
			// Level 2 moves 72% of the offset, level 3 50% and level 4 28%, so outer rings move
			// less. Any other level, including 0 and the struck bubble's 1, leaves the scale at 0
			// and the call moves nothing.
			if(b.GetBubbleOffsetLevel() == 2){
				currentOffSetX = offsetX * 0.72F;
				currentOffSetY = offsetY * 0.72F;
			}else{
				if(b.GetBubbleOffsetLevel() == 3){
					currentOffSetX = offsetX * 0.50F;
					currentOffSetY = offsetY * 0.50F;
				}else{
					if(b.GetBubbleOffsetLevel() == 4){
						currentOffSetX = offsetX * 0.28F;
						currentOffSetY = offsetY * 0.28F;
					}
				}
			}
			// Example: offset (4.5, -7.794) at level 3 becomes (2.25, -3.897) added to the current
			// center.
			float movedCenterX = b.GetCenterX() + currentOffSetX;
			float movedCenterY = b.GetCenterY() + currentOffSetY;
			m.GetBubbleMap()[b.GetMapI()][b.GetMapJ()].SetCenterXY(movedCenterX, movedCenterY);
		}
	}
	
	/**
	 * Computes the home center of cell (i, j) and moves the map cell there partially or fully. It
	 * does no range check on i or j, so callers must pass a cell inside the grid.
	 */
	public void GetPositionInWorldMapByIJ(WorldMap m, int i, int j, float currentCenterX, float currentCenterY, int typeEx) {
		// Odd rows take x from EvenRowsPositionX and even rows from OddRowsPositionX; 22.5 is
		// added to reach the center.
		if((i&1) == 1)
        {
        	// Linear interpolation current + totalRadio * (home - current). Example: totalRadio
        	// 0.27, current x 100, home x 109 gives 100 + 0.27 * 9 = 102.43.
        	tempCenterX = currentCenterX+totalRadio*(GameLevelData.EvenRowsPositionX[j] + 22.5F - currentCenterX);
			// Row pitch 38.97 is 45 times sin 60°, the vertical spacing of touching 45-unit
			// bubbles in a hexagonal grid. Rows are measured down from the top of an 800-unit
			// height, less the map's GetHeightToTop.
			tempCenterY = currentCenterY+totalRadio*(800 - m.GetHeightToTop() - 22.5F - i*38.97F - currentCenterY);
        }else{
        	tempCenterX = currentCenterX+totalRadio*(GameLevelData.OddRowsPositionX[j] + 22.5F - currentCenterX);
			tempCenterY = currentCenterY+totalRadio*(800 - m.GetHeightToTop() - 22.5F - i*38.97F - currentCenterY);
        }
		// The final recovery step skips interpolation and lands exactly on the home slot.
		if(typeEx == 12){
			if((i&1) == 1)
	        {
				tempCenterX = GameLevelData.EvenRowsPositionX[j] + 22.5F;
				tempCenterY = 800 - m.GetHeightToTop() - 22.5F - i*38.97F;
	        }else{
	        	tempCenterX = GameLevelData.OddRowsPositionX[j] + 22.5F;
				tempCenterY = 800 - m.GetHeightToTop() - 22.5F - i*38.97F;
	        }
		}
		// The result is written to the map cell, not to this object.
		m.GetBubbleMap()[i][j].SetCenterXY(tempCenterX, tempCenterY);
	}
	
	//取得当前泡泡的邻居泡泡  并且设置偏移量
	public void GetCurrentBubbleNeighborsAndSetLevel(WorldMap m, int i, int j, int levelNum){
		// One breadth-first step of the ripple: every neighbor of (i, j) that is still at level 0
		// and either has a color other than -1 or has isWantToShake set gets level levelNum + 1
		// and is appended to the shared list. Level 0 acts as the visited mark, so each bubble
		// enters the list once per ripple. Neighbor cells follow the same parity rule as the
		// collection methods.
		if(m != null && m.GetBubbleMap() != null && GameScreen.BubbleObjectTwoLevelNeighborsList != null){
			if((i&1) == 1)
	        {
				if(i - 1 >= 0){
					if(i - 1 < m.GetCurrentMapMaxRows()){	
						if(m.GetBubbleMap()[i - 1][j] != null){
							if(j >= 0 && j < 10){	
								// A color of -1 marks an empty cell; isWantToShake lets such a
								// cell still take part.
								if(m.GetBubbleMap()[i - 1][j] != null && m.GetBubbleMap()[i - 1][j].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i - 1][j].color != -1 || m.GetBubbleMap()[i - 1][j].isWantToShake)){
									// The level is set before appending so that a later step
									// cannot add the same bubble again.
									m.GetBubbleMap()[i - 1][j].SetBubbleOffsetLevel(levelNum + 1);
									GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i - 1][j]);
								}
							}
							if(j + 1 >= 0){
								if(j + 1 < 10){
									if(m.GetBubbleMap()[i - 1][j + 1] != null){
										if(m.GetBubbleMap()[i - 1][j + 1] != null && m.GetBubbleMap()[i - 1][j + 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i - 1][j + 1].color != -1 || m.GetBubbleMap()[i-1][j + 1].isWantToShake )){
											m.GetBubbleMap()[i - 1][j + 1].SetBubbleOffsetLevel(levelNum + 1);
											GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i - 1][j + 1]);
										}
									}
								}
							}
						}
					}
				}
				
				if(i >= 0 && i < m.GetCurrentMapMaxRows() ){
					if(j - 1 >= 0 && j - 1 < 10){
						if(m.GetBubbleMap()[i][j - 1]!= null && m.GetBubbleMap()[i][j - 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i][j - 1].color != -1 || m.GetBubbleMap()[i][j - 1].isWantToShake)){
							m.GetBubbleMap()[i][j - 1].SetBubbleOffsetLevel(levelNum + 1);
							GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i][j - 1]);
						}
					}
				}
				if(i >= 0 && i < m.GetCurrentMapMaxRows()){
					if(j + 1 >= 0){
						if(j + 1 < 9){
							if(m.GetBubbleMap()[i][j + 1] != null && m.GetBubbleMap()[i][j + 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i][j + 1].color != -1 || m.GetBubbleMap()[i][j + 1].isWantToShake)){
								m.GetBubbleMap()[i][j + 1].SetBubbleOffsetLevel(levelNum + 1);
								GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i][j + 1]);
							}
						}
					}
				}
				if(i + 1 >= 0){
					if(i + 1 < m.GetCurrentMapMaxRows()){
						if(j >= 0 && j < 10){
							if(m.GetBubbleMap()[i + 1][j] != null && m.GetBubbleMap()[i + 1][j].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i + 1][j].color != -1 || m.GetBubbleMap()[i+1][j].isWantToShake)){
								m.GetBubbleMap()[i + 1][j].SetBubbleOffsetLevel(levelNum + 1);
								GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i + 1][j]);
							}
						}
						if(j + 1 >= 0){
							if(j + 1 < 10){
								if(m.GetBubbleMap()[i + 1][j + 1] != null && m.GetBubbleMap()[i + 1][j + 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i + 1][j + 1].color != -1 || m.GetBubbleMap()[i+1][j + 1].isWantToShake)){
									m.GetBubbleMap()[i + 1][j + 1].SetBubbleOffsetLevel(levelNum + 1);
									GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i + 1][j + 1]);
								}
							}
						}
					}
				}
	        }else{
	        	// Even-row branch: the diagonal neighbors above and below are at columns j-1 and
	        	// j.
	        	if(i - 1 >= 0){
	        		if(i - 1 < m.GetCurrentMapMaxRows()){
	        			if(j >= 0 && j < m.GetCurrentMapMaxRows()){
	        				if(m.GetBubbleMap()[i - 1][j] != null && m.GetBubbleMap()[i - 1][j].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i - 1][j].color != -1 || m.GetBubbleMap()[i-1][j].isWantToShake)){
	        					m.GetBubbleMap()[i - 1][j].SetBubbleOffsetLevel(levelNum + 1);
								GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i - 1][j]);
	        				}
	        			}
	        			if(j - 1 >= 0){
	        				if(j - 1 < 10){
	        					if(m.GetBubbleMap()[i - 1][j - 1] != null){
	        						if(m.GetBubbleMap()[i - 1][j - 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i - 1][j - 1].color != -1 || m.GetBubbleMap()[i - 1][j - 1].isWantToShake)){
	        							m.GetBubbleMap()[i - 1][j - 1].SetBubbleOffsetLevel(levelNum + 1);
										GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i - 1][j - 1]);
	        						}
	        					}
	        				}
	        			}
	        		}
	        	}
	        	if(i >= 0 && i < m.GetCurrentMapMaxRows()){
	        		if(j - 1 >= 0){
	        			if(j - 1 < 10){
	        				if(m.GetBubbleMap()[i][j - 1] != null && m.GetBubbleMap()[i][j - 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i][j - 1].color != -1 || m.GetBubbleMap()[i][j - 1].isWantToShake)){
	        					m.GetBubbleMap()[i][j - 1].SetBubbleOffsetLevel(levelNum + 1);
								GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i][j - 1]);
	        				}
	        			}
	        		}
	        	}
	        	if(i >= 0 && i < m.GetCurrentMapMaxRows()){
	        		if(j + 1 >= 0){
	        			if(j + 1 < 10){
	        				if(m.GetBubbleMap()[i][j + 1] != null && m.GetBubbleMap()[i][j + 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i][j + 1].color != -1 || m.GetBubbleMap()[i][j + 1].isWantToShake)){
	        					m.GetBubbleMap()[i][j + 1].SetBubbleOffsetLevel(levelNum + 1);
								GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i][j + 1]);
	        				}
	        			}
	        		}
	        	}
	        	if(i + 1 >= 0){
	        		if(i + 1 < m.GetCurrentMapMaxRows()){
	        			if(j >= 0 && j < 10){
	        				if(m.GetBubbleMap()[i + 1][j] != null && m.GetBubbleMap()[i + 1][j].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i + 1][j].color != -1 || m.GetBubbleMap()[i+1][j].isWantToShake)){
	        					m.GetBubbleMap()[i + 1][j].SetBubbleOffsetLevel(levelNum + 1);
								GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i + 1][j]);
	        				}
	        			}
	        			if(j - 1 >= 0){
	        				if(j - 1 < 10){
	        					if(m.GetBubbleMap()[i + 1][j - 1] != null && m.GetBubbleMap()[i + 1][j - 1].GetBubbleOffsetLevel() == 0 && (m.GetBubbleMap()[i + 1][j - 1].color != -1 || m.GetBubbleMap()[i + 1][j - 1].isWantToShake)){
	        						m.GetBubbleMap()[i + 1][j - 1].SetBubbleOffsetLevel(levelNum + 1);
									GameScreen.BubbleObjectTwoLevelNeighborsList.addElement(m.GetBubbleMap()[i + 1][j - 1]);
	        					}
	        				}
	        			}
	        		}
	        	}
	        }
		}
	}
	
	//取得当前泡泡的邻居泡泡并且设置为掉落
	public void GetCurrentBubbleNeighborsAndSetIsFalling(WorldMap m, int i, int j){
		// Marks every neighbor of (i, j) that has a color other than -1 and is not yet
		// isFallingChecked, and appends it to m.fallingBubblesDeque. The flag is set before
		// appending, so each bubble enters the deque at most once until the flag is cleared
		// elsewhere.
		if(m != null && m.fallingBubblesDeque != null){
			if((i&1) == 1)
	        {
				if(i - 1 >= 0){
					if(i - 1 < m.GetCurrentMapMaxRows()){	
						if(j >= 0 && j < 10){	
							if(m.GetBubbleMap()[i - 1][j] != null && m.GetBubbleMap()[i - 1][j].color != -1){
								// This flag, not the deque contents, is what prevents a bubble
								// from being added twice.
								if(m.GetBubbleMap()[i - 1][j].isFallingChecked == false){
									m.GetBubbleMap()[i - 1][j].isFallingChecked = true;
									m.fallingBubblesDeque.add(m.GetBubbleMap()[i - 1][j]);
								}
							}
						}
						if(j + 1 >= 0){
							if(j + 1 < 10){
								if(m.GetBubbleMap()[i - 1][j + 1] != null){
									if(m.GetBubbleMap()[i - 1][j + 1] != null && m.GetBubbleMap()[i - 1][j + 1].color != -1){
										if(m.GetBubbleMap()[i - 1][j + 1].isFallingChecked == false){
											m.GetBubbleMap()[i - 1][j + 1].isFallingChecked = true;
											m.fallingBubblesDeque.add(m.GetBubbleMap()[i - 1][j + 1]);
										}
									}
								}
							}
						}
					}
				}
				
				if(i >= 0 && i < m.GetCurrentMapMaxRows() ){
					if(j - 1 >= 0 && j - 1 < 10){
						if(m.GetBubbleMap()[i][j - 1]!= null && m.GetBubbleMap()[i][j - 1].color != -1){
							if(m.GetBubbleMap()[i][j - 1].isFallingChecked == false){
								m.GetBubbleMap()[i][j - 1].isFallingChecked = true;
								m.fallingBubblesDeque.add(m.GetBubbleMap()[i][j - 1]);
							}
						}
					}
				}
				if(i >= 0 && i < m.GetCurrentMapMaxRows()){
					if(j + 1 >= 0){
						if(j + 1 < 9){
							if(m.GetBubbleMap()[i][j + 1] != null && m.GetBubbleMap()[i][j + 1].color != -1){
								if(m.GetBubbleMap()[i][j + 1].isFallingChecked == false){
									m.GetBubbleMap()[i][j + 1].isFallingChecked = true;
									m.fallingBubblesDeque.add(m.GetBubbleMap()[i][j + 1]);
								}
							}
						}
					}
				}
				if(i + 1 >= 0){
					if(i + 1 < m.GetCurrentMapMaxRows()){
						if(j >= 0 && j < m.GetCurrentMapMaxRows()){
							if(m.GetBubbleMap()[i + 1][j] != null && m.GetBubbleMap()[i + 1][j].color != -1){
								if(m.GetBubbleMap()[i + 1][j].isFallingChecked == false){
									m.GetBubbleMap()[i + 1][j].isFallingChecked = true;
									m.fallingBubblesDeque.add(m.GetBubbleMap()[i + 1][j]);
								}
							}
						}
						if(j + 1 >= 0){
							if(j + 1 < 10){
								if(m.GetBubbleMap()[i + 1][j + 1] != null && m.GetBubbleMap()[i + 1][j + 1].color != -1){
									if(m.GetBubbleMap()[i + 1][j + 1].isFallingChecked == false){
										m.GetBubbleMap()[i + 1][j + 1].isFallingChecked = true;
										m.fallingBubblesDeque.add(m.GetBubbleMap()[i + 1][j + 1]);
									}
								}
							}
						}
					}
				}
	        }else{
	        	if(i - 1 >= 0){
	        		if(i - 1 < m.GetCurrentMapMaxRows()){
	        			if(j >= 0 && j < 10){
	        				if(m.GetBubbleMap()[i - 1][j] != null && m.GetBubbleMap()[i - 1][j].color != -1){
	        					if(m.GetBubbleMap()[i - 1][j].isFallingChecked == false){
									m.GetBubbleMap()[i - 1][j].isFallingChecked = true;
									m.fallingBubblesDeque.add(m.GetBubbleMap()[i - 1][j]);
								}
	        				}
	        			}
	        			if(j - 1 >= 0){
	        				if(j - 1 < 10){
	        					if(m.GetBubbleMap()[i - 1][j - 1] != null){
	        						if(m.GetBubbleMap()[i - 1][j - 1] != null && m.GetBubbleMap()[i - 1][j - 1].color != -1){
	        							if(m.GetBubbleMap()[i - 1][j - 1].isFallingChecked == false){
											m.GetBubbleMap()[i - 1][j - 1].isFallingChecked = true;
											m.fallingBubblesDeque.add(m.GetBubbleMap()[i - 1][j - 1]);
										}
	        						}
	        					}
	        				}
	        			}
	        		}
	        	}
	        	if(i >= 0 && i < m.GetCurrentMapMaxRows()){
	        		if(j - 1 >= 0){
	        			if(j - 1 < 10){
	        				if(m.GetBubbleMap()[i][j - 1] != null && m.GetBubbleMap()[i][j - 1].color != -1){
	        					if(m.GetBubbleMap()[i][j - 1].isFallingChecked == false){
									m.GetBubbleMap()[i][j - 1].isFallingChecked = true;
									m.fallingBubblesDeque.add(m.GetBubbleMap()[i][j - 1]);
								}
	        				}
	        			}
	        		}
	        	}
	        	if(i >= 0 && i < m.GetCurrentMapMaxRows()){
	        		if(j + 1 >= 0){
	        			if(j + 1 < 10){
	        				if(m.GetBubbleMap()[i][j + 1] != null && m.GetBubbleMap()[i][j + 1].color != -1 ){
	        					if(m.GetBubbleMap()[i][j + 1].isFallingChecked == false){
									m.GetBubbleMap()[i][j + 1].isFallingChecked = true;
									m.fallingBubblesDeque.add(m.GetBubbleMap()[i][j + 1]);
								}
	        				}
	        			}
	        		}
	        	}
	        	if(i + 1 >= 0){
	        		if(i + 1 < m.GetCurrentMapMaxRows()){
	        			if(j >= 0 && j < m.GetCurrentMapMaxRows()){
	        				if(m.GetBubbleMap()[i + 1][j] != null && m.GetBubbleMap()[i + 1][j].color != -1){
	        					if(m.GetBubbleMap()[i + 1][j].isFallingChecked == false){
									m.GetBubbleMap()[i + 1][j].isFallingChecked = true;
									m.fallingBubblesDeque.add(m.GetBubbleMap()[i + 1][j]);
								}
	        				}
	        			}
	        			if(j - 1 >= 0){
	        				if(j - 1 < 10){
	        					if(m.GetBubbleMap()[i + 1][j - 1] != null && m.GetBubbleMap()[i + 1][j - 1].color != -1){
	        						if(m.GetBubbleMap()[i + 1][j - 1].isFallingChecked == false){
										m.GetBubbleMap()[i + 1][j - 1].isFallingChecked = true;
										m.fallingBubblesDeque.add(m.GetBubbleMap()[i + 1][j - 1]);
									}
	        					}
	        				}
	        			}
	        		}
	        	}
	        }
		}
	}
	
	//更新掉落过程中的位置
	public void UpdateFallingPosition(float deltaTime){
		// Counts the pre-fall delay in milliseconds, then moves the bubble under gravity and keeps
		// it between the side walls. The sum is computed in float and cast back to long, so
		// fractions of a millisecond are dropped on each call: a 16.7 ms frame adds 16.
		beforeFallingUsedTime += 1000 * deltaTime;
		// Until the delay has elapsed, only the counter advances and the bubble stays put.
		if(beforeFallingUsedTime >= fallingBeginTime){
			// Horizontal speed is scaled by 38 per second: speedX 2 over 0.02 s moves 1.52 units.
			newCenterPositionX = centerX + 38 * speedX * deltaTime;
			// Constant-acceleration step with gravity 1000, so 500 * dt² is the half-a-t² term.
			// With speedY 0 and dt 0.02, y drops 0.2.
			newCenterPositionY = centerY + (speedY * deltaTime - 500 * deltaTime * deltaTime);
			// Speed is updated after the position, so the step above uses the speed from the start
			// of the frame; with dt 0.02 it drops by 20.
			speedY -= 1000 * deltaTime;
			// Left wall: if the bubble's left edge would pass the first column's x, horizontal
			// speed is reversed and the bubble is clamped so its edge touches the wall.
			if(newCenterPositionX - 22.5F < GameLevelData.OddRowsPositionX[0]){
				speedX = -speedX;
				newCenterPositionX = GameLevelData.OddRowsPositionX[0] + 22.5F;
			}
			// Right wall mirrors the left one across a 480-unit width.
			if(newCenterPositionX + 22.5F > 480 - GameLevelData.OddRowsPositionX[0]){
				speedX = -speedX;
				newCenterPositionX = 480 - GameLevelData.OddRowsPositionX[0] - 22.5F;
			}
			// The vertical position is never clamped; only the sides bounce.
			SetCenterXY(newCenterPositionX, newCenterPositionY);
		}
	}
	
	/**
	 * Reports whether the bubble's bottom edge, centerY minus 22.5, lies below y = 60. For
	 * example, centerY 80 gives 57.5, which returns true. The fixed 22.5 is used rather than
	 * radius.
	 */
	public boolean CheckIsLowerThanSecurity(){
		if(centerY - 22.5F < 60){
			return true;
		}
		return false;
	}
}
