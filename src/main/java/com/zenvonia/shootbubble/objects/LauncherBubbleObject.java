/*
 * Models the bubble fired from the launcher: it grows in when drawn, flies across the hex grid
 * held by WorldMap, bounces off the side walls, snaps into a grid cell, and then resolves
 * everything its landing causes. The caller invokes UpdateBubblePositionByFrame or
 * UpdateBubblePositionByTime each frame, and boolean phase flags step those calls through flight,
 * group gathering, one-time effect resolution and a short shake animation. Intermediate values
 * pass through static scratch fields of BubbleConfiguration and shared lists and counters on
 * GameScreen, so these methods must not interleave across bubbles. Most effects replace a grid
 * cell with a pooled clone from BubbleObjectDeque, often of color -1, rather than editing it in
 * place.
 */
package com.zenvonia.shootbubble.objects;

import android.graphics.Point;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.configuration.BubbleConfiguration;
import com.zenvonia.shootbubble.math.OverlapTester;
import com.zenvonia.shootbubble.particular.IceParticular;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.scene.GameLevelData;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

import java.util.Vector;

/**
 * Works on fields inherited from BubbleObject (i, j, centerX, centerY, radius, speedX, speedY,
 * color, usedTime, isWantToShakeDeque) as this bubble's grid cell, position, velocity and
 * animation state.
 */
public class LauncherBubbleObject extends BubbleObject {

    /**
     * Number of draw calls the grow-in lasts: DrawLauncherBubble scales the radius by frame/5, so
     * it draws at 0, 0.2, 0.4, 0.6 and 0.8 of the radius before switching to full size.
     */
    public static final int CREATE_LAUNCHER_BUBBLE_FRAME_COUNT = 5;

    public static final int LAUNCHER_BUBBLE_MOVE_FRAME_COUNT = 13;

    /**
     * Squared centre distance at or below which CheckColllision reports contact; 1225 is 35
     * squared, so centres within 35 units touch.
     */
    public static final float MIN_DISTANCE = 1225.0F;

    /**
     * Grow-in counter advanced once per DrawLauncherBubble call while below the frame count.
     */
    public int currentCreateLauncherBubbleFrame = 0;

    /**
     * Spacing of the look-ahead probes: probe k lies k*8 units ahead along the direction of
     * motion, so 7 probes reach 56 units and 10 probes reach 80.
     */
    public final float PREDICT_SPEED = 8.0F;

    /**
     * Upper bound on the length of one time-based step, enforced by CheckAddDistance.
     */
    public final float MAX_SPEED = 56.0F;
    
    /**
     * Animation step computed in UpdateBubblesMovePositionFlash as elapsed milliseconds divided by
     * 25.
     */
    public int index;
    
    /**
     * Set once the bubble has been placed into a grid cell; ends the flight phase in both update
     * methods.
     */
    public boolean hasFindFixedPosition = false;

    /**
     * Set after the same-colour group and the neighbour snapshot are built on the call after
     * landing; effects are then resolved on the following call.
     */
    public boolean hasFindSameColorNeighborsBubbers = false;

    /**
     * Set when the post-landing animation reaches step 13, telling the caller this bubble has
     * settled.
     */
    public boolean isFixed = false;
    
    /**
     * Raised by CheckContactWithWall at the map top; the cell search then places the bubble at
     * once instead of waiting for contact with a neighbour.
     */
    public boolean isConllisionWithTopWall = false;

    public boolean hasReachLauncher = false;

    /**
     * Gate for all updating: while false, both update methods return without doing anything.
     */
    public boolean hasLaunchered = false;

    /**
     * Set by DrawLauncherBubble when the grow-in has finished.
     */
    public boolean hasCreate = false;

    /**
     * Makes the landing effects run exactly once; after it is set, only the shake animation keeps
     * running.
     */
    public boolean hasCheckSameColorBubbleOverThree = false;
    
    /**
     * These four flags record which kinds of clearing this shot caused; CheckAppearCombos reads
     * them to continue or break a combo and then clears all four.
     */
    public boolean isOverThree = false;

    public boolean isFire = false;

    public boolean isLighting = false;

    public boolean isBomb = false;

    /**
     * Set once a probe finds an occupied cell; probing then stops, and the frame-based step
     * shrinks from 80 to 25 units.
     */
    public boolean hasPredict = false;

    public long moveUsedTime = 0L;

    public int currentLauncherBubbleMoveFrameCount = 0;

    public float leftWallConllisionPointY = 0;

    public float rightWallConllisionPointY = 0;

    public float offsetX;

    public float offsetY;

    /**
     * Queue and result of the same-colour flood fill, which always starts with this bubble.
     */
    public Vector<BubbleObject> sameColorBubblesDeque = null;

    /**
     * Copy of a cleared group, extended in FindIceBubble with neighbours whose layered colors are
     * stepped down.
     */
    public Vector<BubbleObject> iceBubbleDeque = null;

    /**
     * Live neighbours of the current cell, rebuilt on every flight step; used for contact tests,
     * popping color-8 cells and choosing an empty cell.
     */
    public Vector<BubbleObject> launcherObjectNeighborsList = null;

    /**
     * Neighbours of a color-12 cell that was hit; DealWithDyeingBubble recolours them.
     */
    public Vector<BubbleObject> dyeingObjectNeighborsList = null;

    /**
     * Neighbours of a color-15 cell that was hit; DealWithExpansionBubble fills the empty ones.
     */
    public Vector<BubbleObject> expansionObjectNeighborsList = null;

    /**
     * Neighbours of a color-14 cell that was hit; DealWithBombBubble clears them.
     */
    public Vector<BubbleObject> bombObjectNeighborsList = null;

    /**
     * Two-ring neighbourhood gathered when this bubble's own color is 13; DealWithFireBubble
     * clears them.
     */
    public Vector<BubbleObject> fireObjectNeighborsList = null;
    
    /**
     * Scratch row and column used by SetBubbleWantToShake while reading isWantToShakeDeque in
     * pairs.
     */
    public int row;
    
    public int col;

    /**
     * Combo bonus table indexed by combo count minus one, with counts past its end using the last
     * entry: a second clear in a row scores 200, and a ninth or later scores 3000.
     */
    public static final long comboScores[] = {
        100, 200, 500, 1000, 1500, 2000, 3000, 3000, 3000
    };

    /**
     * Row and column offsets of the two rings around a cell in an odd row, 18 in all; in the rows
     * directly above and below, the columns run from -1 to +2, leaning towards j+1 as the odd-row
     * neighbour rule does.
     */
    public static final Point evenPoint[] = {
        new Point(-2, -1), new Point(-2, 0), new Point(-2, 1),
        new Point(-1, -1), new Point(-1, 0), new Point(-1, 1),
        new Point(-1, 2), new Point(0, -2), new Point(0, -1),
        new Point(0, 1), new Point(0, 2), new Point(1, -1),
        new Point(1, 0), new Point(1, 1), new Point(1, 2),
        new Point(2, -1), new Point(2, 0), new Point(2, 1)
    };

    /**
     * The two rings for a cell in an even row; in the rows directly above and below, the columns
     * run from -2 to +1, leaning towards j-1.
     */
    public static final Point oddPoint[] = {
        new Point(-2, -1), new Point(-2, 0), new Point(-2, 1),
        new Point(-1, -2), new Point(-1, -1), new Point(-1, 0),
        new Point(-1, 1), new Point(0, -2), new Point(0, -1),
        new Point(0, 1), new Point(0, 2), new Point(1, -2),
        new Point(1, -1), new Point(1, 0), new Point(1, 1),
        new Point(2, -1), new Point(2, 0), new Point(2, 1)
    };


    /**
     * Creates a launcher bubble of the given color not yet placed in the grid, with every
     * neighbour and effect list created empty.
     */
    public LauncherBubbleObject(int color, TextureRegion region) {
        super(region, color);
        type = BubbleConfiguration.BUBBLE_LAUNCHER_TYPE;
        currentCreateLauncherBubbleFrame = 0;
        sameColorBubblesDeque = new Vector<BubbleObject>();
        iceBubbleDeque = new Vector<BubbleObject>();
        launcherObjectNeighborsList = new Vector<BubbleObject>();
        dyeingObjectNeighborsList = new Vector<BubbleObject>();
        expansionObjectNeighborsList = new Vector<BubbleObject>();
        bombObjectNeighborsList = new Vector<BubbleObject>();
        fireObjectNeighborsList = new Vector<BubbleObject>();
        leftWallConllisionPointY = 0;
        rightWallConllisionPointY = 0;
        offsetX = -9.576923F;
        offsetY = 5.661539F;
    }

    /**
     * Creates a launcher bubble already at grid cell (mapI, mapJ) and position (x, y), with the
     * same empty lists as the other constructor.
     */
    public LauncherBubbleObject(TextureRegion region, int color, int mapI, int mapJ, float x, float y) {
        super(region, color, mapI, mapJ, x, y);
        type = BubbleConfiguration.BUBBLE_LAUNCHER_TYPE;
        sameColorBubblesDeque = new Vector<BubbleObject>();
        iceBubbleDeque = new Vector<BubbleObject>();
        launcherObjectNeighborsList = new Vector<BubbleObject>();
        dyeingObjectNeighborsList = new Vector<BubbleObject>();
        expansionObjectNeighborsList = new Vector<BubbleObject>();
        bombObjectNeighborsList = new Vector<BubbleObject>();
        fireObjectNeighborsList = new Vector<BubbleObject>();
        leftWallConllisionPointY = 0;
        rightWallConllisionPointY = 0;
        offsetX = -9.576923F;
        offsetY = 5.661539F;
    }

    public void SetCurrentLauncherBubbleMoveFrameCount(int moveFrameCount) {
        currentLauncherBubbleMoveFrameCount = moveFrameCount;
    }

    public int GetCurrentLauncherBubbleMoveFrameCount() {
        return currentLauncherBubbleMoveFrameCount;
    }
    
    public void SetIsFixed(boolean fixed) {
        isFixed = fixed;
    }

    public boolean GetIsFixed() {
        return isFixed;
    }

    public void SetHasFindFixedPosition(boolean fixed) {
        hasFindFixedPosition = fixed;
    }

    public boolean GetHasFindFixedPosition() {
        return hasFindFixedPosition;
    }

    public float GetLeftWallConllisionPointY() {
        return leftWallConllisionPointY;
    }

    public float GetRightWallConllisionPointY() {
        return rightWallConllisionPointY;
    }

    /**
     * 根据帧来绘制角色
     */
    public void DrawLauncherBubble(SpriteBatch batch, float deltaTime,
            TextureRegion[] allBubbleTextureRegions,
            TextureRegion[] blackBubbleTextureRegions) {
        // When the color has no texture in GameScreen's map, nothing is drawn and the grow-in
        // counter does not advance.
        if (GameScreen.bubbleColorToTextureRegionMap != null) {
            if (GameScreen.bubbleColorToTextureRegionMap.containsKey(color)) {
                textureRegion = GameScreen.bubbleColorToTextureRegionMap.get(color);
                // While the counter is below 5, the bubble is drawn scaled about its centre; the
                // first call draws a zero-size quad.
                if (textureRegion != null &&
                    currentCreateLauncherBubbleFrame < CREATE_LAUNCHER_BUBBLE_FRAME_COUNT) {
                    if (textureRegion != null) {
                        // Example: radius 20 at frame 2 gives 20*2/5 = 8, so a 16-unit square is
                        // drawn centred on the bubble. The value passes through a shared static,
                        // so it is used immediately.
                        BubbleConfiguration.tempRadius = radius * ((float) currentCreateLauncherBubbleFrame / (float) CREATE_LAUNCHER_BUBBLE_FRAME_COUNT);
                        batch.draw(textureRegion, centerX - BubbleConfiguration.tempRadius, centerY - BubbleConfiguration.tempRadius,
                                2 * BubbleConfiguration.tempRadius,  2 * BubbleConfiguration.tempRadius);
                    }
                    currentCreateLauncherBubbleFrame ++;
                } else {
                    // From the sixth call on, the bubble is marked created and drawn at full size
                    // on every call.
                    hasCreate = true;
                    if (textureRegion != null) {
                        batch.draw(textureRegion, centerX - radius, centerY - radius,  2 * radius,  2 * radius);
                    }
                }
            }
        }
    }

    /**
     * Frame-stepped update: each call moves a fixed distance instead of one scaled by deltaTime.
     * The parameter centerY shadows the field, which is therefore read as this.centerY; the
     * parameter is passed on as compareY for the look-ahead contact test.
     */
    public void UpdateBubblePositionByFrame(WorldMap map, int createRowCount, float deltaTime,
        boolean isNeedPredict, float predictRadius, float centerY) {
        // Publishes this bubble's color in a shared static that is handed to the landing effects
        // as currentColor.
        BubbleConfiguration.currentColor = color;
        if (hasLaunchered == true) {
            if (hasFindFixedPosition == false) {
                // Velocity magnitude, used only to turn the velocity into a unit direction.
                BubbleConfiguration.speedRate = (float) Math.sqrt(speedX * speedX + speedY * speedY);
                if (hasPredict == true) {
                    // After a probe has found an occupied cell, the step shrinks to 25 units so
                    // the bubble closes in with smaller moves; otherwise it moves 80 units.
                    // Example: velocity (3, 4) gives direction (0.6, 0.8), so an 80-unit step is
                    // (48, 64).
                    BubbleConfiguration.addX = (speedX / BubbleConfiguration.speedRate) * 25.0F;
                    BubbleConfiguration.addY = (speedY / BubbleConfiguration.speedRate) * 25.0F;
                } else {
                    BubbleConfiguration.addX = (speedX / BubbleConfiguration.speedRate) * 80.0F;
                    BubbleConfiguration.addY = (speedY / BubbleConfiguration.speedRate) * 80.0F;
                }
                BubbleConfiguration.newCenterPositionX = this.centerX + BubbleConfiguration.addX;
                BubbleConfiguration.newCenterPositionY = this.centerY + BubbleConfiguration.addY;
                SetCenterXY(BubbleConfiguration.newCenterPositionX, BubbleConfiguration.newCenterPositionY);
                // The y one further step ahead, passed as compareXPlusY; in predict mode
                // CheckColllision compares it with compareY.
                float predictCenterY = BubbleConfiguration.newCenterPositionY + BubbleConfiguration.addY;
                FindLauncherBubbleFixedPositionByFrame(map, BubbleConfiguration.newCenterPositionX,
                        BubbleConfiguration.newCenterPositionY, createRowCount, isNeedPredict, predictRadius, centerY, predictCenterY);
            } else {
                // Second phase, on the first call after landing: the same-colour group and the
                // neighbour snapshot are built before any reaction alters cells, so every effect
                // sees the grid as it was at landing.
                if (hasFindSameColorNeighborsBubbers == false) {
                    GetNeighborsSameColorBubbles(map);
                    GetLauncherBubbleCloneNeighbors(map);
                    hasFindSameColorNeighborsBubbers = true;
                } else {
                    // Third phase, run once. Order matters: matches clear cells before special
                    // reactions; falling detection sees the grid only after both; the visited
                    // marks and pooled clones are released last.
                    if (hasCheckSameColorBubbleOverThree == false) {
                        // Shake coordinates from earlier landings are dropped, so only cells
                        // touched by this landing shake.
                        ClearAllWantToShakeBubblePosition();
                        CheckSameColorBubblesCountOverThree(map, BubbleConfiguration.currentColor);
                        CheckNeighborsConllisionSpecilaBubble(map, BubbleConfiguration.currentColor, createRowCount);
                        // Must run after all clearing, so cells cut off by it are found.
                        FindBubblesToFall(map);
                        UpdateCurrentMapRows(map);
                        // Must follow the clearing steps, because they set the isOverThree,
                        // isFire, isBomb and isLighting flags it reads.
                        CheckAppearCombos();
                        // Clears the visited marks of the flood fill; left set, they would make
                        // later fills skip those cells.
                        RecoverIsInSameColorDeque(map);
                        // Returns the neighbour snapshot clones to the pool once the special
                        // checks above have read them.
                        RecoverAllCloneNeighborsBubble();
                        hasCheckSameColorBubbleOverThree = true;
                    }

                    // The shake animation advances on every call after resolution, until step 13
                    // sets isFixed.
                    if (hasCheckSameColorBubbleOverThree == true) {
                        UpdateBubblesMovePositionFlash(map, deltaTime);
                    }

                    // Once the bubble has settled, the gather flag is cleared, so any further call
                    // would gather the group again.
                    if (GetIsFixed() == true) {
                        hasFindSameColorNeighborsBubbers = false;
                    }
                }
            }
        }
    }

    /**
     * Time-based counterpart of UpdateBubblePositionByFrame: the step is velocity times deltaTime,
     * capped at MAX_SPEED, and the look-ahead is PredictNextFrame, which slows the bubble rather
     * than shrinking the step. The landing phases are the same.
     */
    public void UpdateBubblePositionByTime(WorldMap map, int createRowCount,
            float deltaTime, boolean isNeedPredict, float compareX, float compareY) {
        BubbleConfiguration.currentColor = color;
        if (hasLaunchered == true) {
            if (hasFindFixedPosition == false) {
                // Example: speed (300, 400) with deltaTime 0.05 gives (15, 20), a length of 25
                // under the 56-unit cap, so it is applied unchanged.
                CheckAddDistance(speedX * deltaTime, speedY * deltaTime);
                BubbleConfiguration.newCenterPositionX = this.centerX + BubbleConfiguration.addX;
                BubbleConfiguration.newCenterPositionY = this.centerY + BubbleConfiguration.addY;
                SetCenterXY(BubbleConfiguration.newCenterPositionX, BubbleConfiguration.newCenterPositionY);
                float predictCenterY = BubbleConfiguration.newCenterPositionY + BubbleConfiguration.addY;
                FindLauncherBubbleFixedPosition(map, BubbleConfiguration.newCenterPositionX,
                        BubbleConfiguration.newCenterPositionY, createRowCount, isNeedPredict, compareX, compareY, predictCenterY);
            } else {
                if (hasFindSameColorNeighborsBubbers == false) {
                    GetNeighborsSameColorBubbles(map);
                    GetLauncherBubbleCloneNeighbors(map);
                    hasFindSameColorNeighborsBubbers = true;
                } else {
                    if (hasCheckSameColorBubbleOverThree == false) {
                        ClearAllWantToShakeBubblePosition();
                        CheckSameColorBubblesCountOverThree(map, BubbleConfiguration.currentColor);
                        CheckNeighborsConllisionSpecilaBubble(map, BubbleConfiguration.currentColor, createRowCount);
                        FindBubblesToFall(map);
                        UpdateCurrentMapRows(map);
                        CheckAppearCombos();
                        RecoverIsInSameColorDeque(map);
                        RecoverAllCloneNeighborsBubble();
                        hasCheckSameColorBubbleOverThree = true;
                    }

                    if (hasCheckSameColorBubbleOverThree == true) {
                        UpdateBubblesMovePositionFlash(map, deltaTime);
                    }

                    if (GetIsFixed() == true) {
                        hasFindSameColorNeighborsBubbers = false;
                    }
                }
            }
        }
    }

    /**
     * 检测并且调整增量
     */
    public void CheckAddDistance(float addX, float addY) {
        // Compares squared lengths, so a square root is taken only when clamping. Example: (60,
        // 80) has length 100, above 56, so it becomes (33.6, 44.8) with its direction kept.
        float tempDistancePow = addX * addX + addY * addY;
        if (tempDistancePow <= MAX_SPEED * MAX_SPEED) {
            BubbleConfiguration.addX = addX;
            BubbleConfiguration.addY = addY;
        } else {
            BubbleConfiguration.addX = (addX / (float) Math.sqrt(tempDistancePow)) * MAX_SPEED;
            BubbleConfiguration.addY = (addY / (float) Math.sqrt(tempDistancePow)) * MAX_SPEED;
        }
    }

    public void ClearAllWantToShakeBubblePosition() {
        // isWantToShakeDeque holds row and column pairs; emptying it lets this landing record only
        // its own cells.
        if (isWantToShakeDeque != null) {
            isWantToShakeDeque.removeAllElements();
        }
    }

    /**
     * One flight step's cell search for the frame-stepped update. Walls, grid cell, look-ahead,
     * optional top-row refill, neighbours and color-8 pops are handled in that order, and then the
     * bubble either lands or keeps flying.
     */
    public void FindLauncherBubbleFixedPositionByFrame(WorldMap map,
        float newCenterX, float newCenterY, int createRowCount,
        boolean isNeedToPredict, float compareX, float compareY, float compareXPlusY) {
        // Walls are handled first, because they may move the centre and flip speedX before the
        // cell is computed from the corrected position.
        CheckContactWithWall(map, newCenterX, newCenterY);
        // Maps the centre as corrected by the wall check, not the raw newCenterX and newCenterY.
        GetPositionIJinWorldMapByPosition(map, centerX, centerY);
        PredictNextFrameByFrame(map);
        if (createRowCount == 1) {
            FillTheHighRows(map, createRowCount);
        }
        // Neighbours can only be read once the cell is known; the color-8 check and the empty-cell
        // search below both use them.
        GetLauncherBubbleNeighbors(map);
        CheckHasConllisionWaterBubble(map);
        // An occupied cell means the bubble has overlapped the grid. It moves to the nearest empty
        // neighbour cell when one exists, otherwise to the free cell it left on this step, and
        // keeps flying when neither is available.
        if (CheckMapIJHasBubble(map, i, j) == true) {
            if (FindNearestEmptyNeighborBubber(map) == true) {
                hasFindFixedPosition = true;
                DealWithCollisionWithBubble(map, createRowCount);
            } else {
                // The step-back point is the uncorrected new centre minus the step still held in
                // BubbleConfiguration.addX/addY; CheckContactWithWall moves the centre but leaves
                // that step alone.
                GetPositionIJinWorldMapByPosition(map, newCenterX - BubbleConfiguration.addX,
                        newCenterY - BubbleConfiguration.addY);
                if (i >= 0 && i < map.GetCurrentMapMaxRows() && CheckMapIJHasBubble(map, i, j) == false) {
                    hasFindFixedPosition = true;
                    DealWithCollisionWithBubble(map, createRowCount);
                }
            }
        } else {
            // A free cell holding color 8 is popped on entry, since CheckMapIJHasBubble counts it
            // as empty.
            if (map != null) {
                if ((i >= 0 && i < map.GetCurrentMapMaxRows()) && (j >= 0 && j < 10) &&
                    map.GetBubbleMap()[i][j].color == 8) {
                    AddWaterParticular(map, map.GetBubbleMap()[i][j]);
                }
            }
            // Away from the top, the bubble lands only on contact with an occupied neighbour;
            // otherwise it flies on.
            if (isConllisionWithTopWall == false) {
                if (CheckCollisionWithBubble(isNeedToPredict, compareX, compareY, compareXPlusY) == true) {
                    hasFindFixedPosition = true;
                    DealWithCollisionWithBubble(map, createRowCount);
                }
            } else {
                // At the top the bubble always lands: on the nearest empty neighbour when there is
                // one, otherwise on its current cell as computed.
                if (CheckMapIJHasBubble(map, i, j) == true) {
                    if (FindNearestEmptyNeighborBubber(map) == true) {
                        hasFindFixedPosition = true;
                        DealWithCollisionWithBubble(map, createRowCount);
                    } else {
                        hasFindFixedPosition = true;
                        DealWithCollisionWithBubble(map, createRowCount);
                    }
                } else {
                    hasFindFixedPosition = true;
                    DealWithCollisionWithBubble(map, createRowCount);
                }
            }
        }
    }

    /**
     * Time-based twin of the frame search. It uses PredictNextFrame, and when the current cell is
     * taken and no empty neighbour exists, it lands on that cell instead of stepping back.
     */
    public void FindLauncherBubbleFixedPosition(WorldMap map,
        float newCenterX, float newCenterY, int createRowCount,
        boolean isNeedToPredict, float compareX, float compareY, float compareXPlusY) {
        CheckContactWithWall(map, newCenterX, newCenterY);
        GetPositionIJinWorldMapByPosition(map, centerX, centerY);
        PredictNextFrame(map);
        if (createRowCount == 1) {
            FillTheHighRows(map, createRowCount);
        }
        GetLauncherBubbleNeighbors(map);
        CheckHasConllisionWaterBubble(map);
        if (CheckMapIJHasBubble(map, i, j) == true) {
            if (FindNearestEmptyNeighborBubber(map) == true) {
                hasFindFixedPosition = true;
                DealWithCollisionWithBubble(map, createRowCount);
            } else {
                // With no empty neighbour, DealWithCollisionWithBubble takes the occupied cell
                // itself and recycles its occupant.
                hasFindFixedPosition = true;
                DealWithCollisionWithBubble(map, createRowCount);
            }
        } else {
            if (map != null) {
                if ((i >= 0 && i < map.GetCurrentMapMaxRows()) && (j >= 0 && j < 10) &&
                    map.GetBubbleMap()[i][j].color == 8) {
                    AddWaterParticular(map, map.GetBubbleMap()[i][j]);
                }
            }
            if (isConllisionWithTopWall == false) {
                if (CheckCollisionWithBubble(isNeedToPredict, compareX, compareY, compareXPlusY) == true) {
                    hasFindFixedPosition = true;
                    DealWithCollisionWithBubble(map, createRowCount);
                }
            } else {
                if (CheckMapIJHasBubble(map, i, j) == true) {
                    if (FindNearestEmptyNeighborBubber(map) == true) {
                        hasFindFixedPosition = true;
                        DealWithCollisionWithBubble(map, createRowCount);
                    } else {
                        hasFindFixedPosition = true;
                        DealWithCollisionWithBubble(map, createRowCount);
                    }
                } else {
                    hasFindFixedPosition = true;
                    DealWithCollisionWithBubble(map, createRowCount);
                }
            }
        }
    }

    /**
     * 预测下一步的向量偏移
     */
    public void PredictNextFrameByFrame(WorldMap map) {
        // Runs only until the first hit. The ten results are cleared; probe k is taken k*8 units
        // ahead along the unit velocity, from 8 to 80 units; any occupied probe sets hasPredict,
        // which shrinks later frame steps to 25 units. The length checks allow a shorter shared
        // array.
        if (hasPredict == false) {
            for (int i = 0; i < 10; i++) {
                if (BubbleConfiguration.predictNextByFrame != null && i < BubbleConfiguration.predictNextByFrame.length) {
                    BubbleConfiguration.predictNextByFrame[i] = false;
                }
            }
            for (int i = 0; i < 10; i++) {
                if (BubbleConfiguration.predictNextByFrame != null && i < BubbleConfiguration.predictNextByFrame.length) {
                    BubbleConfiguration.predictNextByFrame[i] = CheckTheNextPositionHasBubble(
                        map, (PREDICT_SPEED * (i + 1) * speedX) / (float) Math.sqrt(speedX * speedX + speedY * speedY),
                        (PREDICT_SPEED * (i + 1) * speedY) / (float) Math.sqrt(speedX * speedX + speedY * speedY));
                }
            }
            for (int i = 0; i < 10; i++) {
                if (BubbleConfiguration.predictNextByFrame != null && i < BubbleConfiguration.predictNextByFrame.length) {
                    if (BubbleConfiguration.predictNextByFrame[i] == true) {
                        hasPredict = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 预测下一步的向量偏移
     */
    public void PredictNextFrame(WorldMap map) {
        // Seven probes, from 8 to 56 units ahead. At the first occupied one, the velocity is
        // scaled by 0.45 (for example, (300, 400) becomes (135, 180)) and probing stops for this
        // bubble.
        if (hasPredict == false) {
            for (int i = 0; i < 7; i++) {
                if (BubbleConfiguration.predictNext != null && i < BubbleConfiguration.predictNext.length) {
                    BubbleConfiguration.predictNext[i] = false;
                }
            }
            for (int i = 0; i < 7; i++) {
                if (BubbleConfiguration.predictNext != null && i < BubbleConfiguration.predictNext.length) {
                    BubbleConfiguration.predictNext[i] = CheckTheNextPositionHasBubble(
                        map, (PREDICT_SPEED * (i + 1) * speedX) / (float) Math.sqrt(speedX * speedX + speedY * speedY),
                        (PREDICT_SPEED * (i + 1) * speedY) / (float) Math.sqrt(speedX * speedX + speedY * speedY));
                }
            }
            for (int i = 0; i < 7; i++) {
                if (BubbleConfiguration.predictNext != null && i < BubbleConfiguration.predictNext.length) {
                    if (BubbleConfiguration.predictNext[i] == true) {
                        SetSpeedXY(speedX * 0.45F, speedY * 0.45F);
                        hasPredict = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Tests one probe point. A point past a side wall or the top is pulled back onto that limit
     * along the line of motion before being mapped to a cell, so the test uses the point where the
     * path meets the wall.
     */
    public boolean CheckTheNextPositionHasBubble(WorldMap map, float addX, float addY) {
        BubbleConfiguration.nextCenterPositionX = centerX + addX;
        BubbleConfiguration.nextCenterPositionY = centerY + addY;
        if (GameLevelData.OddRowsPositionX != null &&
            GameLevelData.OddRowsPositionX.length > 0) {
            if (GameLevelData.OddRowsPositionX != null && GameLevelData.OddRowsPositionX.length > 0) {
                // Left limit at OddRowsPositionX[0]: x becomes wall plus radius, and y moves along
                // the slope addY/addX. Example: wall 20, radius 20, probe x 30 and slope 2 give y
                // + 2*(40-30) = y + 20 and x = 40. A zero addX skips this.
                if (BubbleConfiguration.nextCenterPositionX - radius <= GameLevelData.OddRowsPositionX[0] && addX != 0) {
                    BubbleConfiguration.nextCenterPositionY = BubbleConfiguration.nextCenterPositionY +
                        (addY / addX) * (GameLevelData.OddRowsPositionX[0] + radius - BubbleConfiguration.nextCenterPositionX);
                    BubbleConfiguration.nextCenterPositionX = GameLevelData.OddRowsPositionX[0] + radius;
                }
            }
        }
        if (GameLevelData.OddRowsPositionX != null && GameLevelData.OddRowsPositionX.length > 0) {
            // The right limit mirrors the left one about a width of 480.
            if (BubbleConfiguration.nextCenterPositionX + radius >= 480 - GameLevelData.OddRowsPositionX[0] && addX != 0) {
                BubbleConfiguration.nextCenterPositionY = BubbleConfiguration.nextCenterPositionY +
                    (addY / addX) * (480 - GameLevelData.OddRowsPositionX[0] - radius - BubbleConfiguration.nextCenterPositionX);
                BubbleConfiguration.nextCenterPositionX = 480 - GameLevelData.OddRowsPositionX[0] - radius;
            }
        }
        if (map != null) {
            // Top limit at the world map height: y is clamped to height minus radius, and x moves
            // by the y shortfall divided by the slope.
            if (BubbleConfiguration.nextCenterPositionY + radius >= map.GetWorldMapHeight() && addX != 0) {
                BubbleConfiguration.nextCenterPositionX = BubbleConfiguration.nextCenterPositionX +
                    ((map.GetWorldMapHeight() - radius - BubbleConfiguration.nextCenterPositionY) / (addY / addX));
                BubbleConfiguration.nextCenterPositionY = map.GetWorldMapHeight() - radius;
            }
        }
        if (GetNextPositionIJinWorldMapByPosition(map, BubbleConfiguration.nextCenterPositionX,
                BubbleConfiguration.nextCenterPositionY) == true) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a point to a grid cell in the scratch tempI/tempJ without changing this bubble's own
     * cell. It reports whether that cell holds a bubble whose color is neither -1 nor 8. Rows are
     * counted down from the map top in steps of 38.97.
     */
    public boolean GetNextPositionIJinWorldMapByPosition(WorldMap map, float pointX, float pointY) {
        BubbleConfiguration.tempI = 0;
        BubbleConfiguration.tempJ = 0;
        if (map != null) {
            // Example: height 800 and y 700 give (800-700)/38.97 = 2.57, which is row 2. A point
            // above the top gives a negative row, which fails the range check below.
            BubbleConfiguration.tempI = (int) ((map.GetWorldMapHeight() - pointY) / 38.97F);
            // Odd rows start at EvenRowsPositionX[0] and have 9 columns, clamped to 0..8; even
            // rows start at OddRowsPositionX[0] and have 10 columns, clamped to 0..9. Columns are
            // 45 wide, so a point 100 units right of the row start falls in column 2.
            if ((BubbleConfiguration.tempI & 1) == 1 && GameLevelData.EvenRowsPositionX != null && GameLevelData.EvenRowsPositionX.length > 0) {
                BubbleConfiguration.tempJ = (int) ((pointX - GameLevelData.EvenRowsPositionX[0]) / 45.0F);
                if (BubbleConfiguration.tempJ < 0) {
                    BubbleConfiguration.tempJ = 0;
                }
                if (BubbleConfiguration.tempJ >= 9) {
                    BubbleConfiguration.tempJ = 8;
                }
            } else if ((BubbleConfiguration.tempI & 1) == 0 && GameLevelData.OddRowsPositionX != null && GameLevelData.OddRowsPositionX.length > 0) {
                BubbleConfiguration.tempJ = (int) ((pointX - GameLevelData.OddRowsPositionX[0]) / 45.0F);
                if (BubbleConfiguration.tempJ < 0) {
                    BubbleConfiguration.tempJ = 0;
                }
                if (BubbleConfiguration.tempJ >= 10) {
                    BubbleConfiguration.tempJ = 9;
                }
            }
        }
        // A row outside 0..GetCurrentMapMaxRows()-1 counts as free.
        if ((BubbleConfiguration.tempI >= 0 && BubbleConfiguration.tempI < map.GetCurrentMapMaxRows())
                && (BubbleConfiguration.tempJ >= 0 && BubbleConfiguration.tempJ < 10) && map != null) {
            if (map.GetBubbleMap() != null) {
                if (map.GetBubbleMap()[BubbleConfiguration.tempI][BubbleConfiguration.tempJ].color != -1 &&
                    map.GetBubbleMap()[BubbleConfiguration.tempI][BubbleConfiguration.tempJ].color != 8) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * When the first cell of the bubble's row lies above y 770, every empty cell in columns 0..8
     * of the row above gets a random color from 0 to 6.
     */
    public void FillTheHighRows(WorldMap map, int createRowCount) {
        if (createRowCount == 1) {
            if (i >= 0 && i < map.GetCurrentMapMaxRows()) {
                if (map.GetBubbleMap() != null) {
                    // The whole row is judged by the centre of its column-0 cell.
                    if (map.GetBubbleMap()[i][0].centerY > 770.0F) {
                        if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                            for (int j = 0; j < 9; j++) {
                                if (map.GetBubbleMap()[i - 1][j].color == -1) {
                                    // Math.random()*100 lies in [0, 100); its remainder by 7 lies
                                    // in [0, 7), and the cast truncates it to 0..6.
                                    int color = (int) ((Math.random() * 100) % 7) ;
                                    map.GetBubbleMap()[i - 1][j].color = color;
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Pops a cell. Water and +50 particles appear at its centre, 50 points are added to the total,
     * and the cell is replaced by a pooled clone of color -1 while the original is recycled.
     * Nothing happens for a negative row or column or when the pool returns null.
     */
    public void AddWaterParticular(WorldMap map, BubbleObject waterBubble) {
        if (waterBubble != null && waterBubble.i >= 0 && waterBubble.j >= 0) {
            if (map != null && map.GetBubbleMap() != null) {
                ParticularDeque.AllocWaterParticular(waterBubble.centerX, waterBubble.centerY);
                ParticularDeque.AllocScoresParticular(waterBubble.centerX, waterBubble.centerY, 50);
                GameScreen.totalScores  += 50;
                BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                if (temp != null) {
                    temp.CloneBubble(waterBubble);
                    temp.color = -1;
                    BubbleObjectDeque.RecoveryAllBubbleObject(waterBubble);
                    if (temp.i >= 0 && temp.i < map.GetCurrentMapMaxRows() &&
                        temp.j >= 0 && temp.j < 10) {
                        map.GetBubbleMap()[temp.i][temp.j] = temp;
                    }
                }
            }
        }
    }

    /**
     * Clears row i outward from deleteCenterX. Each of its 10 cells is replaced by a clone of
     * color -1, while the original joins GameScreen.lightingBubbleDeque with a delay proportional
     * to its distance, so the row empties in a wave. Each cell that was not empty adds 50 points.
     */
    public void AddLightingParticular(WorldMap map, BubbleObject lightingBubble,
            int i, int j, float deleteCenterX) {
        if (map != null && map.GetBubbleMap() != null && (i >= 0 && i < map.GetCurrentMapMaxRows())) {
            for (int k = 0; k < 10; k++) {
                BubbleObject rowBubble = map.GetBubbleMap()[i][k];
                if (rowBubble != null && rowBubble.centerX < deleteCenterX) {
                    // The wave crosses the span left of the hit in 280 delay units. Example:
                    // deleteCenterX 160 and left row start 20 give speed 0.5, so a cell 90 units
                    // to the left gets delay 180. A zero span falls back to delay 1.
                    BubbleConfiguration.leftSpeed = (deleteCenterX - GameLevelData.OddRowsPositionX[0]) / 280.0F;
                    BubbleConfiguration.length = deleteCenterX - map.GetBubbleMap()[i][k].centerX;
                    if (BubbleConfiguration.leftSpeed != 0) {
                        BubbleConfiguration.time = BubbleConfiguration.length / BubbleConfiguration.leftSpeed;
                    } else {
                        BubbleConfiguration.time = 1;
                    }
                    // Cells to the left are replaced through AllocAllBubbleObject with their own
                    // color, those at or right of the hit through AllocNormalBubble; either
                    // replacement is then set to -1.
                    BubbleObject baseBubble = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i][k].color);
                    if (baseBubble != null) {
                        baseBubble.CloneBubble(rowBubble);
                        baseBubble.color = -1;
                        map.GetBubbleMap()[i][k] = baseBubble;
                    }
                    // The removed original carries its timing: lightingBeginTime is now, and
                    // lightingDelayTime is the computed delay truncated to a whole number.
                    rowBubble.lightingBeginTime = System.currentTimeMillis();
                    rowBubble.lightingDelayTime = (long) BubbleConfiguration.time;
                    if (rowBubble.color != -1) {
                        GameScreen.totalScores += 50;
                    }
                    if (GameScreen.lightingBubbleDeque != null) {
                        GameScreen.lightingBubbleDeque.add(rowBubble);
                    }
                } else {
                    // Cells at or right of deleteCenterX, the hit cell included, use the span to
                    // the last row start instead.
                    BubbleConfiguration.leftSpeed = (GameLevelData.OddRowsPositionX[GameLevelData.OddRowsPositionX.length - 1] - deleteCenterX) / 280.0F;
                    BubbleConfiguration.length = map.GetBubbleMap()[i][k].centerX - deleteCenterX;
                    if (BubbleConfiguration.leftSpeed != 0) {
                        BubbleConfiguration.time = BubbleConfiguration.length / BubbleConfiguration.leftSpeed;
                    } else {
                        BubbleConfiguration.time = 1;
                    }
                    BubbleObject baseBubble = BubbleObjectDeque.AllocNormalBubble();
                    if (baseBubble != null) {
                        baseBubble.CloneBubble(rowBubble);
                        baseBubble.color = -1;
                        map.GetBubbleMap()[i][k] = baseBubble;
                    }
                    rowBubble.lightingBeginTime = System.currentTimeMillis();
                    rowBubble.lightingDelayTime = (long) BubbleConfiguration.time;
                    if (rowBubble.color != -1) {
                        GameScreen.totalScores += 50;
                    }
                    if (GameScreen.lightingBubbleDeque != null) {
                        GameScreen.lightingBubbleDeque.add(rowBubble);
                    }
                }
            }
            // One beam particle is placed across the row at its y.
            ParticularDeque.AllocLightingParticular(0, map.GetBubbleMap()[i][0].centerY, deleteCenterX);
        }
    }

    /**
     * During flight, every color-8 neighbour whose centre is within 45 units is popped. Such cells
     * never stop the bubble, since the contact test skips color 8.
     */
    public void CheckHasConllisionWaterBubble(WorldMap map) {
        if (launcherObjectNeighborsList != null) {
            for (int i = 0; i < launcherObjectNeighborsList.size(); i++) {
                BubbleObject waterBubble = launcherObjectNeighborsList.get(i);
                if (waterBubble != null) {
                    if (waterBubble.color == 8) {
                        if (CheckCollisionWithWaterBubble(waterBubble) == true) {
                            AddWaterParticular(map, waterBubble);
                        }
                    }
                }
            }
        }
    }

    /**
     * After landing, pops each color-8 neighbour in the snapshot whose live cell still has color
     * 8; the live check skips cells an earlier reaction has already changed.
     */
    public void CheckNeighborsConllisionWaterBubble(WorldMap map) {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            if (map != null && map.GetBubbleMap() != null) {
                for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                    BubbleObject waterBubble = GameScreen.launcherObjectCloneNeighborsList.get(i);
                    if (waterBubble != null && (
                            (waterBubble.i >= 0 && waterBubble.i < map.GetCurrentMapMaxRows()) &&
                            (waterBubble.j >= 0 && waterBubble.j < 10))
                        ) {
                        if (waterBubble.color == 8 &&
                            map.GetBubbleMap()[waterBubble.i][waterBubble.j].color == 8) {
                            AddWaterParticular(map, map.GetBubbleMap()[waterBubble.i][waterBubble.j]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Special reactions in a fixed order: fire from this bubble itself, then neighbouring cells of
     * colors 9, 14, 15, 12, 17, 16 and 8. The color-16 reaction runs only when createRowCount is
     * 1. The snapshot colors date from landing time, so reactions also look at the live cell
     * before converting it.
     */
    public void CheckNeighborsConllisionSpecilaBubble(WorldMap map,
            int currentColor, int createRowCount) {
        CheckFireBubble(map);
        CheckNeighborsConllisionLightingBubble(map);
        CheckNeighborsConllisionBombBubble(map);
        CheckNeighborsConllisionExpansionBubble(map, currentColor);
        CheckNeighborsConllisionDyeingBubble(map, currentColor);
        CheckNeighborsConllisionDownBubble(map, currentColor);
        if (createRowCount == 1) {
            CheckNeighborsConllisionUpBubble(map, currentColor);
        }
        CheckNeighborsConllisionWaterBubble(map);
    }

    /**
     * Tracks consecutive clearing shots in GameScreen. The first clearing shot sets the count to
     * 1; each following one adds 1 and, from a count of 2 on, adds comboScores[count-1] and shows
     * a combo particle. A shot that clears nothing resets the count to 0.
     */
    public void CheckAppearCombos() {
        if (isOverThree == true || isFire == true || isBomb == true || isLighting == true) {
            if (GameScreen.lastIsCombos == true) {
                GameScreen.currentHasCombosTimes += 1;
                //计算连击特效
                if ((GameScreen.currentHasCombosTimes + 1) % 7 == 0) {
                    GameScreen.transferToFireBubble = true;
                }
                if (GameScreen.currentHasCombosTimes >= 2) {
                    if (comboScores != null) {
                        // Example: the third clearing shot in a row has count 3 and scores
                        // comboScores[2] = 500. A count of 9 or more takes the else branch and
                        // scores 3000.
                        if (GameScreen.currentHasCombosTimes < comboScores.length) {
                            GameScreen.totalScores +=
                                (int) comboScores[GameScreen.currentHasCombosTimes - 1];
                            ParticularDeque.AllocComboParticular(centerX, centerY - 10,
                                    GameScreen.currentHasCombosTimes,
                                    comboScores[GameScreen.currentHasCombosTimes - 1]);
                        } else {
                            GameScreen.totalScores +=
                                (int) comboScores[comboScores.length - 1];
                            ParticularDeque.AllocComboParticular(centerX, centerY - 10,
                                    GameScreen.currentHasCombosTimes,
                                    comboScores[comboScores.length - 1]);
                        }
                    }
                }
            } else {
                GameScreen.currentHasCombosTimes = 1;
                GameScreen.lastIsCombos = true;
            }
        } else {
            GameScreen.lastIsCombos = false;
            GameScreen.currentHasCombosTimes = 0;
        }
        // The flags are cleared so the next landing makes its own combo decision.
        isOverThree = false;
        isFire = false;
        isLighting = false;
        isBomb = false;
    }

    /**
     * Only a bubble of color 13 triggers this: its two-ring neighbourhood is gathered, a fire
     * particle appears, and its cell is given an empty clone while the object in it is recycled.
     * DealWithFireBubble then runs on whatever fireObjectNeighborsList holds.
     */
    public void CheckFireBubble(WorldMap map) {
        if (map != null && map.GetBubbleMap() != null) {
            if (color == 13) {
                GetFireTwoLevelBubbleNeighbors(map, i, j, fireObjectNeighborsList);
                ParticularDeque.AllocFireParticular(centerX, centerY);
                BubbleObject bubble = BubbleObjectDeque.AllocNormalBubble();
                if (bubble != null) {
                    if (i >= 0 && i < map.GetCurrentMapMaxRows() &&
                        j >= 0 && j < 10) {
                        bubble.CloneBubble(map.GetBubbleMap()[i][j]);
                        bubble.color = -1;
                        BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[i][j]);
                        if (bubble.i >= 0 && bubble.i < map.GetCurrentMapMaxRows() &&
                            bubble.j >= 0 && bubble.j < 10) {
                            map.GetBubbleMap()[bubble.i][bubble.j] = bubble;
                        }
                    }
                }
            }
            DealWithFireBubble(map);
        }
    }

    /**
     * Clears each gathered neighbour whose color is not 10, 9, 14 or -1. The neighbour gets a 200
     * ms fire delay, its cell is queued for shaking, the original joins
     * GameScreen.fireBubbleDeque, and an empty clone takes the cell. Any such neighbour sets
     * isFire.
     */
    public void DealWithFireBubble(WorldMap map) {
        if (fireObjectNeighborsList != null) {
            if (map != null && map.GetBubbleMap() != null) {
                BubbleObject bubble;
                for (int i = 0; i < fireObjectNeighborsList.size(); i++) {
                    bubble = fireObjectNeighborsList.get(i);
                    if (bubble != null) {
                        if (bubble.color != 10 &&
                            bubble.color != 9 &&
                            bubble.color != 14 &&
                            bubble.color != -1
                            ) {
                            isFire = true;
                            BubbleObject bubbleTemp = BubbleObjectDeque.AllocNormalBubble();
                            if (bubbleTemp != null) {
                                bubbleTemp.CloneBubble(bubble);
                                bubbleTemp.color = -1;
                            }
                            if (isWantToShakeDeque != null) {
                                if (GameScreen.fireBubbleDeque != null) {
                                    if ((bubble.i >= 0 && bubble.i < map.GetCurrentMapMaxRows()) &&
                                        (bubble.j >= 0 && bubble.j < 10)) {
                                        map.GetBubbleMap()[bubble.i][bubble.j].fireDelayTime = 200L;
                                        isWantToShakeDeque.add(bubble.i);
                                        isWantToShakeDeque.add(bubble.j);
                                        GameScreen.fireBubbleDeque.add(map.GetBubbleMap()[bubble.i][bubble.j]);
                                        map.GetBubbleMap()[bubble.i][bubble.j] = bubbleTemp;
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
     * Only the first neighbour whose snapshot and live cell are both color 9 is handled; it clears
     * its whole row through AddLightingParticular and sets isLighting.
     */
    public void CheckNeighborsConllisionLightingBubble(WorldMap map) {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                BubbleObject bubble = GameScreen.launcherObjectCloneNeighborsList.get(i);
                if (bubble != null && bubble.color == 9
                    && map.GetBubbleMap()[bubble.i][bubble.j].color == 9) {
                    isLighting = true;
                    AddLightingParticular(map, bubble, bubble.i, bubble.j, bubble.GetCenterX());
                    return;
                }
            }
        }
    }

    /**
     * A color-12 neighbour takes this bubble's color, and its own neighbours are gathered for
     * recolouring. Each match empties dyeingObjectNeighborsList first, so when several match, only
     * the last one's neighbours reach DealWithDyeingBubble.
     */
    public void CheckNeighborsConllisionDyeingBubble(WorldMap map, int currentColor) {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            if (map != null && map.GetBubbleMap() != null) {
                for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                    BubbleObject dyeingBubble = GameScreen.launcherObjectCloneNeighborsList.get(i);
                    if (dyeingBubble != null && (
                            (dyeingBubble.i >= 0 && dyeingBubble.i < map.GetCurrentMapMaxRows()) &&
                            (dyeingBubble.j >= 0 && dyeingBubble.j < 10))
                        ) {
                        if (dyeingBubble.color == 12 &&
                            map.GetBubbleMap()[dyeingBubble.i][dyeingBubble.j].color == 12) {
                            GetNeighborBubbleNeighbors(map, dyeingBubble.i, dyeingBubble.j,
                                dyeingObjectNeighborsList);
                            BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                            if (temp != null) {
                                temp.CloneBubble(map.GetBubbleMap()[dyeingBubble.i][dyeingBubble.j]);
                                temp.color = currentColor;
                            }
                            BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[dyeingBubble.i][dyeingBubble.j]);
                            map.GetBubbleMap()[dyeingBubble.i][dyeingBubble.j] = temp;
                        }
                    }
                }
                DealWithDyeingBubble(map, currentColor);
            }
        }

    }

    /**
     * Each color-17 neighbour in the snapshot adds 80 to GameScreen.currentFallingFrameCount and 6
     * to currentDownBubbleIndex, and raises isFalling. If its live cell is still 17, the cell
     * becomes a bubble of this color.
     */
    public void CheckNeighborsConllisionDownBubble(WorldMap map, int currentColor) {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            if (map != null && map.GetBubbleMap() != null) {
                for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                    BubbleObject downBubble = GameScreen.launcherObjectCloneNeighborsList.get(i);
                    if (downBubble != null && downBubble.color == 17) {
                        GameScreen.currentFallingFrameCount += 20 * 4;
                        GameScreen.isFalling = true;
                        GameScreen.currentDownBubbleIndex += 1 + 5;
                        if (map != null && map.GetBubbleMap() != null) {
                            if (downBubble.i >= 0 && downBubble.i < map.GetCurrentMapMaxRows() &&
                                downBubble.j >= 0 && downBubble.j < 10) {
                                if (map.GetBubbleMap()[downBubble.i][downBubble.j] != null) {
                                    if (map.GetBubbleMap()[downBubble.i][downBubble.j].color == 17) {
                                        BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                                        if (temp != null) {
                                            temp.CloneBubble(map.GetBubbleMap()[downBubble.i][downBubble.j]);
                                            temp.color = currentColor;
                                        }
                                        BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[downBubble.i][downBubble.j]);
                                        map.GetBubbleMap()[downBubble.i][downBubble.j] = temp;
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
     * Counterpart for color 16: each one adds 80 to GameScreen.currentUpFrameCount and raises
     * isUp, then recolours the live cell if it is still 16.
     */
    public void CheckNeighborsConllisionUpBubble(WorldMap map, int currentColor) {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            if (map != null && map.GetBubbleMap() != null) {
                for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                    BubbleObject upBubble = GameScreen.launcherObjectCloneNeighborsList.get(i);
                    if (upBubble != null && upBubble.color == 16) {
                        GameScreen.currentUpFrameCount += 20 * 4;
                        GameScreen.isUp = true;

                        if (map != null && map.GetBubbleMap() != null) {
                            if (upBubble.i >= 0 && upBubble.i < map.GetCurrentMapMaxRows() &&
                                upBubble.j >= 0 && upBubble.j < 10) {
                                if (map.GetBubbleMap()[upBubble.i][upBubble.j] != null) {
                                    if (map.GetBubbleMap()[upBubble.i][upBubble.j].color == 16) {
                                        BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                                        if (temp != null) {
                                            temp.CloneBubble(map.GetBubbleMap()[upBubble.i][upBubble.j]);
                                            temp.color = currentColor;
                                            BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[upBubble.i][upBubble.j]);
                                            map.GetBubbleMap()[upBubble.i][upBubble.j] = temp;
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
     * A color-15 neighbour takes this bubble's color, and DealWithExpansionBubble fills its empty
     * neighbours with that color. As with color 12, the list is rebuilt for each match.
     */
    public void CheckNeighborsConllisionExpansionBubble(WorldMap map, int currentColor) {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            if (map != null && map.GetBubbleMap() != null) {
                for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                    BubbleObject expansionBubble = GameScreen.launcherObjectCloneNeighborsList.get(i);
                    if (expansionBubble != null && (
                            (expansionBubble.i >= 0 && expansionBubble.i < map.GetCurrentMapMaxRows()) &&
                            (expansionBubble.j >= 0 && expansionBubble.j < 10))
                        ) {
                        if (expansionBubble.color == 15 &&
                            map.GetBubbleMap()[expansionBubble.i][expansionBubble.j].color == 15) {
                            GetNeighborBubbleNeighbors(map, expansionBubble.i, expansionBubble.j,
                                expansionObjectNeighborsList);
                            BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                            if (temp != null) {
                                temp.CloneBubble(map.GetBubbleMap()[expansionBubble.i][expansionBubble.j]);
                                temp.color = currentColor;
                            }
                            BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[expansionBubble.i][expansionBubble.j]);
                            map.GetBubbleMap()[expansionBubble.i][expansionBubble.j] = temp;
                        }
                    }
                }
                DealWithExpansionBubble(map, currentColor);
            }
        }
    }

    /**
     * A color-14 neighbour explodes: its neighbours are gathered, a bomb particle appears, and its
     * cell becomes empty. DealWithBombBubble then clears the gathered cells.
     */
    public void CheckNeighborsConllisionBombBubble(WorldMap map) {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            if (map != null && map.GetBubbleMap() != null) {
                for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                    BubbleObject bombBubble = GameScreen.launcherObjectCloneNeighborsList.get(i);
                    if (bombBubble != null && (
                            (bombBubble.i >= 0 && bombBubble.i < map.GetCurrentMapMaxRows()) &&
                            (bombBubble.j >= 0 && bombBubble.j < 10))
                        ) {
                        if (bombBubble.color == 14 && map.GetBubbleMap()[bombBubble.i][bombBubble.j].color == 14) {
                            GetNeighborBubbleNeighbors(map, bombBubble.i, bombBubble.j, bombObjectNeighborsList);
                            ParticularDeque.AllocBombParticular(bombBubble.centerX, bombBubble.centerY);
                            BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                            if (temp != null) {
                                temp.CloneBubble(map.GetBubbleMap()[bombBubble.i][bombBubble.j]);
                                temp.color = -1;
                                BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[bombBubble.i][bombBubble.j]);
                                map.GetBubbleMap()[bombBubble.i][bombBubble.j] = temp;
                            }
                        }
                    }
                }
                DealWithBombBubble(map);
            }
        }
    }

    /**
     * Skipped when this bubble's color is 13 or -1. Neighbours already of currentColor are left
     * alone; others are recoloured only if both CheckNormalColor and CheckNeighborsBubbleColor
     * accept them, which together admit colors 0 to 6.
     */
    public void DealWithDyeingBubble(WorldMap map, int currentColor) {
        BubbleObject bubble;
        if (dyeingObjectNeighborsList != null) {
            if (color != 13) {
                if (color != -1) {
                    for (int i = 0; i < dyeingObjectNeighborsList.size(); i++) {
                        bubble = dyeingObjectNeighborsList.get(i);
                        if (bubble != null) {
                            if (bubble.color != currentColor) {
                                if (CheckNormalColor(bubble) == true) {
                                    if (CheckNeighborsBubbleColor(bubble.color) == true) {
                                        bubble.color = currentColor;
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
     * Accepts colors 0 to 6. A null argument also yields true.
     */
    public boolean CheckNormalColor(BubbleObject bubble) {
        if (bubble != null) {
            if (bubble.color == 0 ||
                bubble.color == 1 ||
                bubble.color == 2 ||
                bubble.color == 3 ||
                bubble.color == 4 ||
                bubble.color == 5 ||
                bubble.color == 6
                ) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Each gathered neighbour whose live cell is neither 10 nor -1 gets a 300 ms bomb delay, joins
     * GameScreen.bombBubbleDeque, adds 50 points and is replaced by an empty clone. Any hit sets
     * isBomb.
     */
    public void DealWithBombBubble(WorldMap map) {
        BubbleObject bubble;
        if (map != null && map.GetBubbleMap() != null) {
            if (bombObjectNeighborsList != null) {
                for (int i = 0; i < bombObjectNeighborsList.size(); i++) {
                    bubble = bombObjectNeighborsList.get(i);
                    if (bubble != null) {
                        if ((bubble.i >= 0 && bubble.i < map.GetCurrentMapMaxRows()) &&
                            (bubble.j >= 0 && bubble.j < 10) &&
                            map.GetBubbleMap() != null &&
                            map.GetBubbleMap()[bubble.i][bubble.j].color != 10 &&
                            map.GetBubbleMap()[bubble.i][bubble.j].color != -1
                            ) {
                            isBomb = true;
                            map.GetBubbleMap()[bubble.i][bubble.j].bombDelayTime = 300L;
                            if (GameScreen.bombBubbleDeque != null) {
                                GameScreen.bombBubbleDeque.add(map.GetBubbleMap()[bubble.i][bubble.j]);
                            }
                            GameScreen.totalScores += 50;
                            BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                            if (temp != null) {
                                temp.CloneBubble(map.GetBubbleMap()[bubble.i][bubble.j]);
                                temp.color = -1;
                                map.GetBubbleMap()[bubble.i][bubble.j] = temp;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives currentColor to gathered cells of color -1 by changing the object in place; occupied
     * cells keep their color.
     */
    public void DealWithExpansionBubble(WorldMap map, int currentColor) {
        BubbleObject bubble;
        if (expansionObjectNeighborsList != null) {
            for (int i = 0; i < expansionObjectNeighborsList.size(); i++) {
                bubble = expansionObjectNeighborsList.get(i);
                if (bubble != null && bubble.color == -1) {
                    bubble.color = currentColor;
                }
            }
        }
    }

    /**
     * Drives the post-landing shake on elapsed milliseconds: usedTime grows by deltaTime*1000, and
     * the step is usedTime/25. The shared movedIndex, -1 when idle, marks the first call, which
     * flags shaking cells and sets offsets; only one bubble can use it at a time.
     */
    public void UpdateBubblesMovePositionFlash(WorldMap map, float deltaTime) {
        usedTime += (deltaTime * 1000);
        index = (int) (usedTime / 25L);
        if (BubbleConfiguration.movedIndex == -1) {
            SetBubbleWantToShake(map);
            // SetTwoLevelNeighborsBubblesOffset receives the landed cell and the starting step.
            SetTwoLevelNeighborsBubblesOffset(map, i, j, index);
            BubbleConfiguration.movedIndex = 0;
        } else {
            // Each new step from 1 to 12 goes to RecoverAllTransferBubbles once; movedIndex keeps
            // a step from repeating while the frame time stays within it.
            if (index > 0 && index <= 12 && BubbleConfiguration.movedIndex != index) {
                RecoverAllTransferBubbles(map, i, j, index);
                BubbleConfiguration.movedIndex = index;
            } else if (index >= 12) {
                // From step 12 on, the final restore step is applied on every call until the end.
                RecoverAllTransferBubbles(map, i, j, 12);
                BubbleConfiguration.movedIndex = index;
            }
        }
        // Step 13 is reached 325 ms after the start; movedIndex returns to -1, the bubble is
        // marked fixed, and its clock is zeroed. Example: at 16 ms per call, the 21st call reaches
        // 336 ms and step 13.
        if (index >= 13) {
            BubbleConfiguration.movedIndex = -1;
            SetIsFixed(true);
            usedTime = 0;
        }
    }

    /**
     * 设置所有颤动方块的坐标
     */
    public void SetBubbleWantToShake(WorldMap map) {
        // Walks isWantToShakeDeque two entries at a time as (row, column) and sets isWantToShake
        // on each cell in range.
        if (isWantToShakeDeque != null) {
            try {
                for (int i = 0; i < isWantToShakeDeque.size(); i += 2) {
                    row = isWantToShakeDeque.get(i);
                    col = isWantToShakeDeque.get(i + 1);
                    if ((row >= 0 && row < map.GetCurrentMapMaxRows()) && (col >= 0 && col < 10)) {
                        map.GetBubbleMap()[row][col].isWantToShake = true;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Breadth-first flood fill. The deque is both the queue and the result,
     * BubbleConfiguration.beginIndex is the read cursor, and isInSameColorDeque marks visited
     * cells. GetSameColorNeighborsBubble appends the unvisited same-coloured neighbours of each
     * entry until the cursor reaches the size.
     */
    public void GetNeighborsSameColorBubbles(WorldMap map) {
        if (sameColorBubblesDeque != null) {
            sameColorBubblesDeque.removeAllElements();
            sameColorBubblesDeque.add(this);
        } else {
            sameColorBubblesDeque = new Vector<BubbleObject>();
            sameColorBubblesDeque.add(this);
        }
        // Only the upper bounds are checked here; this bubble is already in the deque even if the
        // test fails.
        if (map != null && (i < map.GetCurrentMapMaxRows() && j < 10)) {
            if (map.GetBubbleMap()[i][j] != null) {
                // The landed cell holds this bubble, so marking it visited keeps neighbours from
                // adding it again.
                map.GetBubbleMap()[i][j].isInSameColorDeque = true;
                BubbleConfiguration.beginIndex = 0;
                BubbleObject bubbleObject;
                while (BubbleConfiguration.beginIndex < sameColorBubblesDeque.size()) {
                    bubbleObject = sameColorBubblesDeque.get(BubbleConfiguration.beginIndex);
                    GetSameColorNeighborsBubble(map, bubbleObject.i, bubbleObject.j);
                    BubbleConfiguration.beginIndex += 1;
                }
            }
        }
    }

    /**
     * Clears the visited mark on every cell from the last flood fill. It must run before the next
     * fill, which would otherwise skip those cells.
     */
    public void RecoverIsInSameColorDeque(WorldMap map) {
        BubbleConfiguration.beginIndex = 0;
        if (sameColorBubblesDeque != null) {
            if (map != null && map.GetBubbleMap() != null) {
                BubbleObject bubbleObject;
                while (BubbleConfiguration.beginIndex < sameColorBubblesDeque.size()) {
                    bubbleObject = sameColorBubblesDeque.get(BubbleConfiguration.beginIndex);
                    if (bubbleObject.i >= 0 && bubbleObject.i < map.GetCurrentMapMaxRows() &&
                        (bubbleObject.j >= 0 && bubbleObject.j < 10)) {
                        map.GetBubbleMap()[bubbleObject.i][bubbleObject.j].SetIsInSameColorDeque(false);
                    }
                    BubbleConfiguration.beginIndex += 1;
                }
            }
        }
    }

    /**
     * Returns each snapshot clone to the pool; the list itself is emptied by the next
     * GetLauncherBubbleCloneNeighbors.
     */
    public void RecoverAllCloneNeighborsBubble() {
        if (GameScreen.launcherObjectCloneNeighborsList != null) {
            for (int i = 0; i < GameScreen.launcherObjectCloneNeighborsList.size(); i++) {
                BubbleObjectDeque.RecoveryAllBubbleObject(
                    GameScreen.launcherObjectCloneNeighborsList.get(i)
                );
            }
        }
    }

    /**
     * With a group of three or more, each member in range is queued for shaking and explosion, and
     * its cell becomes an empty clone. Layered cells around the group are then handled by
     * FindSpecialBubble.
     */
    public void CheckSameColorBubblesCountOverThree(WorldMap map, int currentColor) {
        BubbleObject bubbleObject;
        if (map != null && (sameColorBubblesDeque != null && iceBubbleDeque != null)) {
            if (sameColorBubblesDeque.size() >= 3) {
                color = currentColor;
                isOverThree = true;
                // Score per exploding bubble is (size-2)*10+20, capped at 100: size 3 gives 30,
                // size 8 gives 80, and size 11 gives 110, which is capped to 100.
                BubbleConfiguration.scores = ((sameColorBubblesDeque.size() - 3 + 1) * 10 + 20);
                if (BubbleConfiguration.scores <= 100) {
                    BubbleConfiguration.addScores = BubbleConfiguration.scores;
                } else {
                    BubbleConfiguration.addScores = 100;
                }
                // The ice list restarts as a copy of the group for FindIceBubble.
                iceBubbleDeque.removeAllElements();
                for (int i = 0; i < sameColorBubblesDeque.size(); i++) {
                    bubbleObject = sameColorBubblesDeque.get(i);
                    if (bubbleObject != null) {
                        iceBubbleDeque.add(bubbleObject);

                        if ((bubbleObject.i >= 0 && bubbleObject.i < map.GetCurrentMapMaxRows()) &&
                            (bubbleObject.j < 10 && bubbleObject.j >= 0)) {
                            if (isWantToShakeDeque != null) {
                                isWantToShakeDeque.add(bubbleObject.i);
                                isWantToShakeDeque.add(bubbleObject.j);
                                map.GetBubbleMap()[bubbleObject.i][bubbleObject.j].explosionScores =
                                        BubbleConfiguration.addScores;
                                // Explosions are staggered 30 apart in group order: the first at
                                // 0, the fourth at 90.
                                map.GetBubbleMap()[bubbleObject.i][bubbleObject.j].SetUsedExplosionDelayTime(i * 30);
                                GameScreen.explosionBubbleDeque.add(map.GetBubbleMap()[bubbleObject.i][bubbleObject.j]);
                                BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                                temp.CloneBubble(map.GetBubbleMap()[bubbleObject.i][bubbleObject.j]);
                                temp.color = -1;
                                map.GetBubbleMap()[bubbleObject.i][bubbleObject.j] = temp;
                            }
                        }
                    }
                }
                // The group size is passed on, so only the original members are expanded into
                // neighbours.
                FindSpecialBubble(map, currentColor, sameColorBubblesDeque.size());
            }
        }

        // A group smaller than three plays a sound, except when the color is 13.
        if (sameColorBubblesDeque != null) {
            if (sameColorBubblesDeque.size() < 3) {
                if (currentColor != 13) {
                    PlayBubbleNotDisappear();
                }
            }
        }
    }

    public void FindSpecialBubble(WorldMap map, int currentColor, int size) {
    	FindIceBubble(map, currentColor, size);
    }
    
    /**
     * Extends iceBubbleDeque with the neighbours of each cleared member through GetNeighborBubble,
     * then steps every listed cell down: 7 becomes currentColor, 20 becomes 19, 19 becomes 18, and
     * 18 becomes currentColor. Each swap shows an ice particle and recycles the old object.
     */
    public void FindIceBubble(WorldMap map, int currentColor, int size) {
        // 搜寻冰泡泡
        for (int j = 0; j < size; j++) {
        	GetNeighborBubble(map, iceBubbleDeque.get(j), iceBubbleDeque);
        }
        // 处理冰泡泡
        BubbleObject bubbleObject;
        for (int i = 0; i < iceBubbleDeque.size(); i++) {
            bubbleObject = iceBubbleDeque.get(i);
            // Every listed cell has hasInDeque cleared, including cells that are not stepped down.
            if (bubbleObject != null && bubbleObject.i >= 0 && bubbleObject.j >= 0) {
                map.GetBubbleMap()[bubbleObject.i][bubbleObject.j].hasInDeque = false;
            }
            if (bubbleObject != null && bubbleObject.color == 7) {
            	ParticularDeque.AllocIceParticular(bubbleObject.centerX, bubbleObject.centerY,
            								 IceParticular.IceType.Ice);
                BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                temp.CloneBubble(bubbleObject);
                temp.color = currentColor;
                BubbleObjectDeque.RecoveryAllBubbleObject(bubbleObject);
                // The replacement is stored only for a non-negative cell.
                if (temp.i >= 0 && temp.j >= 0) {
                    map.GetBubbleMap()[temp.i][temp.j] = temp;
                }
            } else if (bubbleObject != null && bubbleObject.color == 20) {
            	ParticularDeque.AllocIceParticular(bubbleObject.centerX, bubbleObject.centerY,
            									 IceParticular.IceType.Layer);
            	OneLayerBubbleObject temp = BubbleObjectDeque.AllocOneLayerBubbleObject();
                temp.CloneBubble(bubbleObject);
                temp.color = 19;
                BubbleObjectDeque.RecoveryAllBubbleObject(bubbleObject);
                if (temp.i >= 0 && temp.j >= 0) {
                    map.GetBubbleMap()[temp.i][temp.j] = temp;
                }
            	
            } else if (bubbleObject != null && bubbleObject.color == 19) {
            	ParticularDeque.AllocIceParticular(bubbleObject.centerX, bubbleObject.centerY,
            								 IceParticular.IceType.Layer);
            	ZeroLayerBubbleObject temp = BubbleObjectDeque.AllocZeroLayerBubbleObject();
                temp.CloneBubble(bubbleObject);
                temp.color = 18;
                BubbleObjectDeque.RecoveryAllBubbleObject(bubbleObject);
                if (temp.i >= 0 && temp.j >= 0) {
                    map.GetBubbleMap()[temp.i][temp.j] = temp;
                }
            	
            } else if (bubbleObject != null && bubbleObject.color == 18) {
            	ParticularDeque.AllocIceParticular(bubbleObject.centerX, bubbleObject.centerY,
            							 IceParticular.IceType.Layer);
                BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                temp.CloneBubble(bubbleObject);
                temp.color = currentColor;
                BubbleObjectDeque.RecoveryAllBubbleObject(bubbleObject);
                if (temp.i >= 0 && temp.j >= 0) {
                    map.GetBubbleMap()[temp.i][temp.j] = temp;
                }
            	
            }
        }

    }
    
    /**
     * Finds bubbles no longer linked to the top row. Each non-empty row-0 cell seeds
     * fallingBubblesDeque and is marked checked; each entry then marks its linked neighbours
     * through GetCurrentBubbleNeighborsAndSetIsFalling; the non-empty cells left unchecked fall.
     */
    public void FindBubblesToFall(WorldMap map) {
        if (map != null && map.GetBubbleMap() != null) {
            // 此循环只是把第一行的泡泡设为有效
            for (int j = 0; j < 10; j++) {
                if (map.GetBubbleMap()[0][j].color != -1) {
                    // 要将其设置为检测
                    if (map.fallingBubblesDeque != null) {
                        map.GetBubbleMap()[0][j].isFallingChecked = true;
                        map.fallingBubblesDeque.add(map.GetBubbleMap()[0][j]);
                    }
                }
            }
            // 此循环是为了把连着有效泡泡标记为有效
            BubbleObject fallingBubble;
            // size() is read again on every pass, so entries appended during the walk are visited
            // too.
            for (int k = 0; k < map.fallingBubblesDeque.size(); k++) {
                fallingBubble = map.fallingBubblesDeque.get(k);
                if (fallingBubble != null && (fallingBubble.i >= 0 && fallingBubble.i < map.GetCurrentMapMaxRows()) &&
                    (fallingBubble.j >= 0 && fallingBubble.j < 10)) {
                    fallingBubble.GetCurrentBubbleNeighborsAndSetIsFalling(map, fallingBubble.i, fallingBubble.j);
                }
            }
            // 先计算掉落的个数
            BubbleConfiguration.fallingBubbleCount = 0;
            // The count is taken before removal, so every falling bubble gets the same score tier.
            for (int i = 0; i < map.GetCurrentMapMaxRows(); i++) {
                for (int j = 0; j < 10; j++) {
                    if (map.GetBubbleMap()[i][j] != null &&
                        map.GetBubbleMap()[i][j].color != -1 &&
                        map.GetBubbleMap()[i][j].isFallingChecked == false) {
                        BubbleConfiguration.fallingBubbleCount += 1;
                    }
                }
            }
            // 掉落无效的泡泡
            for (int i = 0; i < map.GetCurrentMapMaxRows(); i++) {
                for (int j = 0; j < 10; j++) {
                    if (map.GetBubbleMap()[i][j] != null &&
                        map.GetBubbleMap()[i][j].color != -1 &&
                        map.GetBubbleMap()[i][j].isFallingChecked == false) {
                        // Horizontal speed is 4*cos of a random angle in [0, 10), then pushed out
                        // of the band around zero: -2.5 to 0 becomes -2.5, 0 to 2.5 becomes 2.5,
                        // and 0 itself becomes -2.5. No bubble falls straight down.
                        BubbleConfiguration.speedX = (float) Math.cos(Math.random() * 10) * 4.0F;
                        if (BubbleConfiguration.speedX >= -2.5F && BubbleConfiguration.speedX <= 0) {
                            BubbleConfiguration.speedX = -2.5F;
                        }
                        if (BubbleConfiguration.speedX >= 0 && BubbleConfiguration.speedX <= 2.5F) {
                            BubbleConfiguration.speedX = 2.5F;
                        }
                        map.GetBubbleMap()[i][j].SetSpeedXY(BubbleConfiguration.speedX, 155.0F);
                        map.GetBubbleMap()[i][j].isFallingExplosion = true;
                        map.GetBubbleMap()[i][j].SetCurrentFallingBeginTime(
                            System.currentTimeMillis());
                        // Score tiers by the number fallen: 1 to 3 give 200 each, 4 to 7 give 300,
                        // 8 to 12 give 400, and more give 500.
                        if (BubbleConfiguration.fallingBubbleCount > 0 &&
                            BubbleConfiguration.fallingBubbleCount <= 3) {
                            map.GetBubbleMap()[i][j].fallingScores = 200;
                        } else if (BubbleConfiguration.fallingBubbleCount >= 4 &&
                                   BubbleConfiguration.fallingBubbleCount <= 7) {
                            map.GetBubbleMap()[i][j].fallingScores = 300;
                        } else if (BubbleConfiguration.fallingBubbleCount >= 8 &&
                                   BubbleConfiguration.fallingBubbleCount <= 12) {
                            map.GetBubbleMap()[i][j].fallingScores = 400;
                        } else {
                            map.GetBubbleMap()[i][j].fallingScores = 500;
                        }
                        // The original moves to reallyFallingBubblesDeque, and an empty clone
                        // takes the cell.
                        map.reallyFallingBubblesDeque.add(map.GetBubbleMap()[i][j]);
                        BubbleObject temp = BubbleObjectDeque.AllocNormalBubble();
                        if (temp != null) {
                            temp.CloneBubble(map.GetBubbleMap()[i][j]);
                            temp.color = -1;
                        }
                        map.GetBubbleMap()[i][j] = temp;
                    }
                }
            }

            if (BubbleConfiguration.fallingBubbleCount > 0) {
                // One grade particle at a fixed position shows how many fell.
                ParticularDeque.AllocGradeParticular(240.0F, 220.0F, BubbleConfiguration.fallingBubbleCount);
            } 

            // 重置所有的变量
            for (int i = 0; i < map.GetCurrentMapMaxRows(); i++) {
                // Checked, offset and shake flags are cleared on every cell, so the next landing
                // starts with all of them unset.
                for (int j = 0; j < 10; j++) {
                    if (map.GetBubbleMap()[i][j] != null) {
                        map.GetBubbleMap()[i][j].isFallingChecked = false;
                        map.GetBubbleMap()[i][j].SetBubbleOffsetLevel(0);
                        map.GetBubbleMap()[i][j].isWantToShake = false;
                    }
                }
            }
            // The seed queue is emptied so the next search starts from row 0 again.
            if (map.fallingBubblesDeque != null) {
                map.fallingBubblesDeque.removeAllElements();
            }
        }
    }

    public void UpdateCurrentMapRows(WorldMap map) {
        if (map != null) {
            // Passes the map's own maximum row count back to WorldMap.UpdateCurrentMapRows.
            map.UpdateCurrentMapRows(map.GetCurrentMapMaxRows());
        }
    }

    /**
     * A cell counts as taken when it is in range and its color is neither -1 nor 8; a cell out of
     * range counts as free.
     */
    public boolean CheckMapIJHasBubble(WorldMap map, int i, int j) {
        if (map != null && (i >= 0 && j >= 0) &&
            (i < map.GetCurrentMapMaxRows() && j < 10)) {
            if (map.GetBubbleMap()[i][j].color != -1 &&
                map.GetBubbleMap()[i][j].color != 8
                ) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Chooses the empty (-1) neighbour with the smallest squared distance to the centre; on a tie,
     * the later one wins. minDistance starts at 5e7 and success needs at most 4e7, so with no
     * empty neighbour it returns false and leaves the bubble's cell unchanged.
     */
    public boolean FindNearestEmptyNeighborBubber(WorldMap map) {
        BubbleObject neighborBubbleObject;
        BubbleConfiguration.tempI = 0;
        BubbleConfiguration.tempJ = 0;
        BubbleConfiguration.minDistance = 5.0E7F;
        if (launcherObjectNeighborsList != null) {
            for (int i = 0; i < launcherObjectNeighborsList.size(); i++) {
                neighborBubbleObject = launcherObjectNeighborsList.get(i);
                if (neighborBubbleObject != null && neighborBubbleObject.GetBubbleColor() == -1) {
                    BubbleConfiguration.distance = OverlapTester.GetPointToPointDistancePow(
                        centerX, centerY, 
                        neighborBubbleObject.GetCenterX(), neighborBubbleObject.GetCenterY());
                    if (BubbleConfiguration.distance <= BubbleConfiguration.minDistance) {
                        BubbleConfiguration.minDistance = BubbleConfiguration.distance;
                        BubbleConfiguration.tempI = neighborBubbleObject.GetMapI();
                        BubbleConfiguration.tempJ = neighborBubbleObject.GetMapJ();
                    } 
                } 
            }
        }

        if (BubbleConfiguration.minDistance <= 4.0E7F) {
            if (BubbleConfiguration.tempI < 0) {
                BubbleConfiguration.tempI = 0;
            }
            // Row and column are clamped by the same parity rule as the grid mapping: 9 columns in
            // odd rows, 10 in even rows.
            if ((BubbleConfiguration.tempI & 1) == 1) {
                if (BubbleConfiguration.tempJ < 0) {
                    BubbleConfiguration.tempJ = 0;
                }
                if (BubbleConfiguration.tempJ >= 9) {
                    BubbleConfiguration.tempJ = 8;
                }

            } else {
                if (BubbleConfiguration.tempJ < 0) {
                    BubbleConfiguration.tempJ = 0;
                }
                if (BubbleConfiguration.tempJ >= 10) {
                    BubbleConfiguration.tempJ = 9;
                }
            }
            SetMapIJ(BubbleConfiguration.tempI, BubbleConfiguration.tempJ);
            return true;
        }
        return false;
    }

    /**
     * Bounces off the side walls and detects the top. A centre past a side wall is pulled back
     * onto it along the velocity, and speedX is negated, with a wall particle and sound. Reaching
     * the top only raises isConllisionWithTopWall. The corrected centre is stored in every case.
     */
    public void CheckContactWithWall(WorldMap map, float predictCenterX, float predictCenterY) {
        if (GameLevelData.OddRowsPositionX != null && GameLevelData.OddRowsPositionX.length > 0) {
            if (GameLevelData.OddRowsPositionX != null && GameLevelData.OddRowsPositionX.length > 0) {
                // Example: wall 20, radius 20, centre x 30 and speed (-3, 6): y moves by
                // (6/-3)*(40-30) = -20, x becomes 40, and speedX becomes 3.
                if (predictCenterX - radius <= GameLevelData.OddRowsPositionX[0]) {
                    if (speedX != 0) {
                        predictCenterY = predictCenterY +
                            (speedY / speedX) * (GameLevelData.OddRowsPositionX[0] + radius - predictCenterX);
                        predictCenterX = GameLevelData.OddRowsPositionX[0] + radius;
                    }
                    speedX = -speedX;
                    ParticularDeque.AllocWallParticular(true, false, 0, GameLevelData.OddRowsPositionX[0], predictCenterY);
                    PlayCollosionWall();
                }
            }
        }
        if (GameLevelData.OddRowsPositionX != null && GameLevelData.OddRowsPositionX.length > 0) {
            if (predictCenterX + radius >= 480 - GameLevelData.OddRowsPositionX[0]) {
                if (speedX != 0) {
                    predictCenterY = predictCenterY +
                        (speedY / speedX) * (480 - GameLevelData.OddRowsPositionX[0] - radius - predictCenterX);
                    predictCenterX = 480 - GameLevelData.OddRowsPositionX[0] - radius;
                }
                speedX = -speedX;
                // The right wall particle is placed at the last row start, not at the computed
                // limit.
                ParticularDeque.AllocWallParticular(false, true, 0,
                    GameLevelData.OddRowsPositionX[GameLevelData.OddRowsPositionX.length - 1], predictCenterY);
                PlayCollosionWall();
            }
        }
        if (map != null) {
            if (predictCenterY + radius >= map.GetWorldMapHeight()) {
                if (speedX != 0) {
                    predictCenterX = predictCenterX +
                        ((map.GetWorldMapHeight() - radius - predictCenterY) / (speedY / speedX));
                    // Without horizontal speed, the top is still flagged but the centre is not
                    // clamped.
                    predictCenterY = map.GetWorldMapHeight() - radius;
                }
                isConllisionWithTopWall = true;
                PlayCollosionWall();
            }
        }
        SetCenterXY(predictCenterX, predictCenterY);
    }

    /**
     * Reports contact with the first occupied neighbour (color neither -1 nor 8) that
     * CheckColllision accepts.
     */
    public boolean CheckCollisionWithBubble(boolean isNeedToPredict, float compareX, float compareY, float compareXPlusY) {
        for (int i = 0; i < launcherObjectNeighborsList.size(); i++) {
            BubbleObject neighborBubble = launcherObjectNeighborsList.get(i);
            if (neighborBubble.GetBubbleColor() != -1 && neighborBubble.GetBubbleColor() != 8) {
                if (CheckColllision(neighborBubble, isNeedToPredict, compareX, compareY, compareXPlusY) == true) {
                    return true;
                } 
            } 
        }   
        return false;
    }

    /**
     * Places the bubble into cell (i, j): it takes that cell's centre, stops, and replaces the
     * cell's object, which goes back to the pool.
     */
    public void DealWithCollisionWithBubble(WorldMap map, int createRowCount) {

        if (map != null && (i >= 0 && i < map.GetCurrentMapMaxRows()) &&
            (j >= 0 && j < 10)) {
            // The position comes from the cell object, so the bubble ends exactly on the grid.
            centerX = map.GetBubbleMap()[i][j].GetCenterX();
            centerY = map.GetBubbleMap()[i][j].GetCenterY();
            speedX = 0;
            speedY = 0;
            BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[i][j]);
            map.GetBubbleMap()[i][j] = this;
        } else {
            // A row past the current maximum is handled only when createRowCount is 1. The top
            // rows are recycled by the overflow, new low rows are allocated, and the row index
            // drops by 16 before the bubble is placed. Example: maximum 20 and row 21 recycle 2
            // rows.
            if (i >= map.GetCurrentMapMaxRows()) {
                if (createRowCount == 1) {
                    DealWithOverBubbles(map, i - map.GetCurrentMapMaxRows() + 1);
                    i -= 16;
                    centerX = map.GetBubbleMap()[i][j].GetCenterX();
                    centerY = map.GetBubbleMap()[i][j].GetCenterY();
                    speedX = 0;
                    speedY = 0;
                    BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[i][j]);
                    map.GetBubbleMap()[i][j] = this;
                }

            }

        }
    }

    public void DealWithOverBubbles(WorldMap map, int createRowCount) {
        if (map != null) {
            map.RecoveryTopBubbles(createRowCount);
            map.AllocLowBubbles();
        }
    }

    /**
     * Contact when the squared centre distance is at most 1225, within 35 units. Example: offsets
     * (21, 28) give 441 + 784 = 1225, which counts. In predict mode, a miss is still reported as
     * contact when compareXPlusY is not greater than compareY.
     */
    public boolean CheckColllision(BubbleObject bubbe, boolean isNeedToPredict, float compareX, float compareY, float compareXPlusY) {
        if (isNeedToPredict == true) {
            BubbleConfiguration.distance = (centerX - bubbe.GetCenterX()) * (centerX - bubbe.GetCenterX()) +
                (centerY - bubbe.GetCenterY()) * (centerY - bubbe.GetCenterY());
            if (BubbleConfiguration.distance <= MIN_DISTANCE) {
                return true;
            } else {
                // 预测
                if (compareXPlusY > compareY) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            BubbleConfiguration.distance = (centerX - bubbe.GetCenterX()) * (centerX - bubbe.GetCenterX()) +
                (centerY - bubbe.GetCenterY()) * (centerY - bubbe.GetCenterY());
            if (BubbleConfiguration.distance <= MIN_DISTANCE) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A squared distance of at most 2025 (45 units) counts as touching a color-8 cell, a wider
     * reach than the 35 units used for bubble contact.
     */
    public boolean CheckCollisionWithWaterBubble(BubbleObject bubble) {
        BubbleConfiguration.distance = (centerX - bubble.GetCenterX()) * (centerX - bubble.GetCenterX()) +
            (centerY - bubble.GetCenterY()) * (centerY - bubble.GetCenterY());
        if (BubbleConfiguration.distance <= 2025.0F) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same row and column mapping as GetNextPositionIJinWorldMapByPosition, but the result goes
     * into this bubble's cell through SetMapIJ, with no occupancy test; a negative row is stored
     * as computed.
     */
    public void GetPositionIJinWorldMapByPosition(WorldMap map, float pointX, float pointY) {
        BubbleConfiguration.tempI = 0;
        BubbleConfiguration.tempJ = 0;
        if (map != null) {
            BubbleConfiguration.tempI = (int) ((map.GetWorldMapHeight() - pointY) / 38.97F);
            if ((BubbleConfiguration.tempI & 1) == 1 && GameLevelData.EvenRowsPositionX != null &&
                GameLevelData.EvenRowsPositionX.length > 0) {
                BubbleConfiguration.tempJ = (int) ((pointX - GameLevelData.EvenRowsPositionX[0]) / 45.0F);
                if (BubbleConfiguration.tempJ < 0) {
                    BubbleConfiguration.tempJ = 0;
                }
                if (BubbleConfiguration.tempJ >= 9) {
                    BubbleConfiguration.tempJ = 8;
                }
            } else if ((BubbleConfiguration.tempI & 1) == 0 && GameLevelData.OddRowsPositionX != null &&
                       GameLevelData.OddRowsPositionX.length > 0) {
                BubbleConfiguration.tempJ = (int) ((pointX - GameLevelData.OddRowsPositionX[0]) / 45.0F);
                if (BubbleConfiguration.tempJ < 0) {
                    BubbleConfiguration.tempJ = 0;
                }
                if (BubbleConfiguration.tempJ >= 10) {
                    BubbleConfiguration.tempJ = 9;
                }
            }
            SetMapIJ(BubbleConfiguration.tempI, BubbleConfiguration.tempJ);
        }
    }

    /**
     * 获取最近领域的六个邻居方块
     */
    public void GetLauncherBubbleNeighbors(WorldMap map) {
        // Rebuilds the list of up to six hex neighbours of (i, j). Odd rows take columns j and j+1
        // from the rows above and below, even rows take j-1 and j, and both take j-1 and j+1 in
        // the same row. Null cells and cells outside the row bounds are left out.
        if (map != null && launcherObjectNeighborsList != null) {
            if (map.GetBubbleMap() != null) {
                launcherObjectNeighborsList.removeAllElements();
                if ((i & 1) == 1) {
                    if (i - 1 >= 0 && map != null && i - 1 < map.GetCurrentMapMaxRows()) {
                        if (j >= 0 && j < 10 && map.GetBubbleMap()[i - 1][j] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i - 1][j]);
                        }
                        if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i - 1][j + 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i - 1][j + 1]);
                        }
                    }
                    // In odd rows, same-row neighbours are limited to columns below 9, the width
                    // of those rows.
                    if (j - 1 >= 0 && j - 1 < 9 && (i >= 0 && i < map.GetCurrentMapMaxRows())) {
                        if (map.GetBubbleMap()[i][j - 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i][j - 1]);
                        }
                    }
                    if ((i >= 0 && i < map.GetCurrentMapMaxRows()) && j + 1 >= 0 && j + 1 < 9) {
                        if (map.GetBubbleMap()[i][j + 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i][j + 1]);
                        }
                    }
                    if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                        if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i + 1][j]);
                        }
                        if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i + 1][j + 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i + 1][j + 1]);
                        }
                    }
                } else {
                    if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                        // Even-row neighbours in the adjacent odd rows are limited to columns
                        // below 9, the width of those rows.
                        if (j >= 0 && j < 9 && map.GetBubbleMap()[i - 1][j] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i - 1][j]);
                        }
                        if (j - 1 >= 0 && j - 1 < 9 && map.GetBubbleMap()[i - 1][j - 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i - 1][j - 1]);
                        }
                    }
                    if (j - 1 >= 0 && j - 1 < 10 && (i >= 0 && i < map.GetCurrentMapMaxRows())) {
                        if (map.GetBubbleMap()[i][j - 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i][j - 1]);
                        }
                    }
                    if ((i >= 0) && j + 1 >= 0 && j + 1 < 10 && i < map.GetCurrentMapMaxRows()) {
                        if (map.GetBubbleMap()[i][j + 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i][j + 1]);
                        }
                    }
                    if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                        if (j >= 0 && j < 9 && map.GetBubbleMap()[i + 1][j] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i + 1][j]);
                        }
                        if (j - 1 >= 0 && j - 1 < 9 && map.GetBubbleMap()[i + 1][j - 1] != null) {
                            launcherObjectNeighborsList.addElement(map.GetBubbleMap()[i + 1][j - 1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取最近【可检测领域】邻居方块的克隆
     */
    public void GetLauncherBubbleCloneNeighbors(WorldMap map) {
        // Fills GameScreen.launcherObjectCloneNeighborsList with pooled copies, made by
        // AllocAllBubbleObject for each neighbour's color, of the landed cell's hex neighbours.
        // The copies keep their colors and positions from before any reaction, so the special
        // checks can tell what was hit after cells are replaced; RecoverAllCloneNeighborsBubble
        // releases them.
        if (map != null && GameScreen.launcherObjectCloneNeighborsList != null) {
            BubbleObject neighborBubbleClone = null;
            GameScreen.launcherObjectCloneNeighborsList.removeAllElements();
            if ((i & 1) == 1) {
                if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                    // Rows whose first cell lies above y 770 are skipped, like the filter in the
                    // other neighbour searches.
                    if (map.GetBubbleMap()[i - 1][0] != null && map.GetBubbleMap()[i - 1][0].centerY <= 770.0F) {
                        if (j >= 0 && j < 10 && map.GetBubbleMap()[i - 1][j] != null) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i - 1][j].color);
                            if (neighborBubbleClone != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i - 1][j]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                        if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i - 1][j + 1] != null) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i - 1][j + 1].color);
                            if (neighborBubbleClone != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i - 1][j + 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }
                }

                if ((i >= 0 && i < map.GetCurrentMapMaxRows())) {
                    if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i][j - 1] != null) {
                        if (map.GetBubbleMap()[i][j] != null && map.GetBubbleMap()[i][0].centerY <= 770.0F) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i][j - 1].color);
                            if (neighborBubbleClone != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i][j - 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }

                }

                if ((i >= 0 && i < map.GetCurrentMapMaxRows())) {
                    if ((j + 1 >= 0 && j + 1 < 9) && map.GetBubbleMap()[i][j + 1] != null) {
                        if (map.GetBubbleMap()[i][j + 1] != null && map.GetBubbleMap()[i][j + 1].centerY <= 770.0F) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i][j + 1].color);
                            if (neighborBubbleClone != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i][j + 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }
                }

                if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                    if (map.GetBubbleMap()[i + 1][0] != null && map.GetBubbleMap()[i + 1][0].centerY <= 770.0F) {
                        if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i + 1][j].color);
                        }
                        if (neighborBubbleClone != null) {
                            if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i + 1][j]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                            if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i + 1][j + 1] != null) {
                                neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i + 1][j + 1].color);
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i + 1][j + 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }
                }
            } else {
                if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                    if (map.GetBubbleMap()[i - 1][0] != null && map.GetBubbleMap()[i - 1][0].centerY <= 770.0F) {
                        neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i - 1][j].color);
                        if (neighborBubbleClone != null) {
                            if (j >= 0 && j < 10 && map.GetBubbleMap()[i - 1][j] != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i - 1][j]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                            if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i - 1][j - 1] != null) {
                                neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i - 1][j - 1].color);
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i - 1][j - 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }
                }

                if ((i >= 0 && i < map.GetCurrentMapMaxRows())) {
                    if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i][j - 1] != null) {
                        if (map.GetBubbleMap()[i][0] != null && map.GetBubbleMap()[i][0].centerY <= 770.0F) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i][j - 1].color);
                            if (neighborBubbleClone != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i][j - 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }

                }

                if ((i >= 0 && i < map.GetCurrentMapMaxRows())) {
                    if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i][j + 1] != null) {
                        if (map.GetBubbleMap()[i][0] != null && map.GetBubbleMap()[i][0].centerY <= 770.0F) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i][j + 1].color);
                            if (neighborBubbleClone != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i][j + 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }
                }

                if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                    if (map.GetBubbleMap()[i + 1][0] != null && map.GetBubbleMap()[i + 1][0].centerY <= 770.0F) {
                        if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null) {
                            neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i + 1][j].color);
                        }
                        if (neighborBubbleClone != null) {
                            if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null) {
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i + 1][j]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                            if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i + 1][j - 1] != null) {
                                neighborBubbleClone = BubbleObjectDeque.AllocAllBubbleObject(map.GetBubbleMap()[i + 1][j - 1].color);
                                neighborBubbleClone.CloneBubble(map.GetBubbleMap()[i + 1][j - 1]);
                                GameScreen.launcherObjectCloneNeighborsList.addElement(neighborBubbleClone);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算两层邻居
     */
    public void GetFireTwoLevelBubbleNeighbors(WorldMap map, int i, int j, Vector<BubbleObject> neighborsDeque) {
        // Two rings around (i, j), using evenPoint for odd rows and oddPoint for even rows.
        // Offsets that fall outside the grid are skipped, and cells are filtered on centerY ≤ 770.
        // The list is emptied first.
        if (map != null && neighborsDeque != null) {
            if (map.GetBubbleMap() != null) {
                neighborsDeque.removeAllElements();

                if ((i & 1) == 1) {

                    // Each Point's x is a row offset and its y a column offset from (i, j).
                    for (int index = 0; index < evenPoint.length; index++) {
                        if (evenPoint[index] != null) {
                            if (evenPoint[index].x + i >= 0 && evenPoint[index].x + i < map.GetCurrentMapMaxRows() &&
                                evenPoint[index].y + j >= 0 && evenPoint[index].y + j < 10 &&
                                map.GetBubbleMap()[evenPoint[index].x + i][evenPoint[index].y + j] != null &&
                                map.GetBubbleMap()[evenPoint[index].x + i][evenPoint[index].y + j].centerY <= 770.0F) {
                                neighborsDeque.addElement(map.GetBubbleMap()[evenPoint[index].x + i][evenPoint[index].y + j]);
                            } 
                        }
                    }
                } else {
                    for (int index = 0; index < oddPoint.length; index++) {
                        if (oddPoint[index] != null) {
                            if (oddPoint[index].x + i >= 0 && oddPoint[index].x + i < map.GetCurrentMapMaxRows() &&
                                oddPoint[index].y + j >= 0 && oddPoint[index].y + j < 10 &&
                                map.GetBubbleMap()[oddPoint[index].x + i][oddPoint[index].y + j] != null &&
                                map.GetBubbleMap()[oddPoint[index].x + i][oddPoint[index].y + j].centerY <= 770.0F) {
                                neighborsDeque.addElement(map.GetBubbleMap()[oddPoint[index].x + i][oddPoint[index].y + j]);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills neighborsDeque with the hex neighbours of the given cell (i, j), which need not be
     * this bubble's, using the same parity rule as GetLauncherBubbleNeighbors and the 770 filter
     * on each neighbour's centre. The list is emptied first, so a list reused for several cells
     * keeps only the last cell's neighbours.
     */
    public void GetNeighborBubbleNeighbors(WorldMap map, int i, int j, Vector<BubbleObject> neighborsDeque) {
        if (map != null && neighborsDeque != null) {
            if (map.GetBubbleMap() != null) {
                neighborsDeque.removeAllElements();
                if ((i & 1) == 1) {
                    if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                        if (j >= 0 && j < 10 && map.GetBubbleMap()[i - 1][j] != null &&
                            map.GetBubbleMap()[i - 1][j].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i - 1][j]);
                        }
                        if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i - 1][j + 1] != null &&
                            map.GetBubbleMap()[i - 1][j + 1].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i - 1][j + 1]);
                        }
                    }
                    if ((i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                        j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i][j - 1] != null &&
                        map.GetBubbleMap()[i][j - 1].centerY <= 770.0F) {
                        neighborsDeque.addElement(map.GetBubbleMap()[i][j - 1]);
                    }
                    if ((i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                        (j + 1 >= 0 && j + 1 < 9) && map.GetBubbleMap()[i][j + 1] != null &&
                        map.GetBubbleMap()[i][j + 1].centerY <= 770.0F) {
                        neighborsDeque.addElement(map.GetBubbleMap()[i][j + 1]);
                    }
                    if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                        if (j < 10 && j >= 0 && map.GetBubbleMap()[i + 1][j] != null &&
                            map.GetBubbleMap()[i + 1][j].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i + 1][j]);
                        }
                        if (j + 1 < 10 && j + 1 >= 0 && map.GetBubbleMap()[i + 1][j + 1] != null &&
                            map.GetBubbleMap()[i + 1][j + 1].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i + 1][j + 1]);
                        }
                    }
                } else {
                    if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                        if (map.GetBubbleMap()[i - 1][j] != null && j >= 0 && j < 10 &&
                            map.GetBubbleMap()[i - 1][j].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i - 1][j]);
                        }
                        if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i - 1][j - 1] != null &&
                            map.GetBubbleMap()[i - 1][j - 1].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i - 1][j - 1]);
                        }
                    }
                    if ((i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                        (j - 1) >= 0 && j - 1 <= 10 && map.GetBubbleMap()[i][j - 1] != null &&
                        map.GetBubbleMap()[i][j - 1].centerY <= 770.0F) {
                        neighborsDeque.addElement(map.GetBubbleMap()[i][j - 1]);
                    }
                    if ((i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                        (j + 1) >= 0 && j + 1 < 10 && map.GetBubbleMap()[i][j + 1] != null &&
                        map.GetBubbleMap()[i][j + 1].centerY <= 770.0F) {
                        neighborsDeque.addElement(map.GetBubbleMap()[i][j + 1]);
                    }
                    if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                        if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null &&
                            map.GetBubbleMap()[i + 1][j].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i + 1][j]);
                        }
                        if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i + 1][j - 1] != null &&
                            map.GetBubbleMap()[i + 1][j - 1].centerY <= 770.0F) {
                            neighborsDeque.addElement(map.GetBubbleMap()[i + 1][j - 1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * One expansion step of the flood fill. Each hex neighbour of (i, j) that has this bubble's
     * color, is not yet visited and lies at or below y 770 is appended to sameColorBubblesDeque
     * and marked visited. The parameters i and j shadow this bubble's own cell.
     */
    public void GetSameColorNeighborsBubble(WorldMap map, int i, int j) {
        if (map != null) {
            if ((i & 1) == 1) {
                if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                    if (j >= 0 && j < 10 && map.GetBubbleMap()[i - 1][j] != null &&
                        map.GetBubbleMap()[i - 1][j].color == color &&
                        map.GetBubbleMap()[i - 1][j].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i - 1][j].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i - 1][j]);
                        map.GetBubbleMap()[i - 1][j].SetIsInSameColorDeque(true);
                    }
                    if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i - 1][j + 1] != null &&
                        map.GetBubbleMap()[i - 1][j + 1].color == color &&
                        map.GetBubbleMap()[i - 1][j + 1].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i - 1][j + 1].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i - 1][j + 1]);
                        map.GetBubbleMap()[i - 1][j + 1].SetIsInSameColorDeque(true);
                    }
                }
                if (j - 1 >= 0 && j - 1 < 10 && (i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                    map.GetBubbleMap()[i][j - 1] != null &&
                    map.GetBubbleMap()[i][j - 1].color == color &&
                    map.GetBubbleMap()[i][j - 1].isInSameColorDeque == false &&
                    map.GetBubbleMap()[i][j - 1].centerY <= 770.0F) {
                    sameColorBubblesDeque.addElement(map.GetBubbleMap()[i][j - 1]);
                    map.GetBubbleMap()[i][j - 1].SetIsInSameColorDeque(true);
                }
                // As in the other searches, an odd row's right neighbour must be below column 9.
                if (j + 1 >= 0 && j + 1 < 9 && (i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                    map.GetBubbleMap()[i][j + 1] != null &&
                    map.GetBubbleMap()[i][j + 1].color == color &&
                    map.GetBubbleMap()[i][j + 1].isInSameColorDeque == false &&
                    map.GetBubbleMap()[i][j + 1].centerY <= 770.0F) {
                    sameColorBubblesDeque.addElement(map.GetBubbleMap()[i][j + 1]);
                    map.GetBubbleMap()[i][j + 1].SetIsInSameColorDeque(true);
                }
                if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                    if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null &&
                        map.GetBubbleMap()[i + 1][j].color == color &&
                        map.GetBubbleMap()[i + 1][j].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i + 1][j].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i + 1][j]);
                        map.GetBubbleMap()[i + 1][j].SetIsInSameColorDeque(true);
                    }
                    if (j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i + 1][j + 1] != null &&
                        map.GetBubbleMap()[i + 1][j + 1].color == color &&
                        map.GetBubbleMap()[i + 1][j + 1].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i + 1][j + 1].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i + 1][j + 1]);
                        map.GetBubbleMap()[i + 1][j + 1].SetIsInSameColorDeque(true);
                    }
                }
            } else {
                if (i - 1 >= 0 && i - 1 < map.GetCurrentMapMaxRows()) {
                    if (j >= 0 && j < 10 && map.GetBubbleMap()[i - 1][j] != null &&
                        map.GetBubbleMap()[i - 1][j].color == color &&
                        map.GetBubbleMap()[i - 1][j].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i - 1][j].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i - 1][j]);
                        map.GetBubbleMap()[i - 1][j].SetIsInSameColorDeque(true);
                    }
                    if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i - 1][j - 1] != null &&
                        map.GetBubbleMap()[i - 1][j - 1].color == color &&
                        map.GetBubbleMap()[i - 1][j - 1].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i - 1][j - 1].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i - 1][j - 1]);
                        map.GetBubbleMap()[i - 1][j - 1].SetIsInSameColorDeque(true);
                    }
                }
                if (j - 1 >= 0 && j - 1 < 10 && (i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                    map.GetBubbleMap()[i][j - 1] != null &&
                    map.GetBubbleMap()[i][j - 1].color == color &&
                    map.GetBubbleMap()[i][j - 1].isInSameColorDeque == false &&
                    map.GetBubbleMap()[i][j - 1].centerY <= 770.0F) {
                    sameColorBubblesDeque.addElement(map.GetBubbleMap()[i][j - 1]);
                    map.GetBubbleMap()[i][j - 1].SetIsInSameColorDeque(true);
                }
                if ((i >= 0 && i < map.GetCurrentMapMaxRows()) &&
                    j + 1 >= 0 && j + 1 < 10 && map.GetBubbleMap()[i][j + 1] != null &&
                    map.GetBubbleMap()[i][j + 1].color == color &&
                    map.GetBubbleMap()[i][j + 1].isInSameColorDeque == false &&
                    map.GetBubbleMap()[i][j + 1].centerY <= 770.0F) {
                    sameColorBubblesDeque.addElement(map.GetBubbleMap()[i][j + 1]);
                    map.GetBubbleMap()[i][j + 1].SetIsInSameColorDeque(true);
                }
                if (i + 1 >= 0 && i + 1 < map.GetCurrentMapMaxRows()) {
                    if (j >= 0 && j < 10 && map.GetBubbleMap()[i + 1][j] != null &&
                        map.GetBubbleMap()[i + 1][j].color == color &&
                        map.GetBubbleMap()[i + 1][j].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i + 1][j].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i + 1][j]);
                        map.GetBubbleMap()[i + 1][j].SetIsInSameColorDeque(true);
                    }
                    if (j - 1 >= 0 && j - 1 < 10 && map.GetBubbleMap()[i + 1][j - 1] != null &&
                        map.GetBubbleMap()[i + 1][j - 1].color == color &&
                        map.GetBubbleMap()[i + 1][j - 1].isInSameColorDeque == false &&
                        map.GetBubbleMap()[i + 1][j - 1].centerY <= 770.0F) {
                        sameColorBubblesDeque.addElement(map.GetBubbleMap()[i + 1][j - 1]);
                        map.GetBubbleMap()[i + 1][j - 1].SetIsInSameColorDeque(true);
                    }
                }
            }
        }
    }

    public Vector<BubbleObject> GetLauncherObjectNeighborsList() {
        return launcherObjectNeighborsList;
    }

    /**
     * Plays the wall sound only when the loading screen's asset manager has it loaded; otherwise
     * nothing happens.
     */
    public void PlayCollosionWall() {
        if (ShootBubbleGame.loadingScreen != null) {
            if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
                if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.collision_wall)) {
                    Sound collision_wall ;
                    collision_wall = ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.collision_wall, Sound.class);
                    ShootBubbleSound.PlaySound(collision_wall);
                }
            }
        }
    }

    /**
     * Uses the same guard for the sound played when a landing clears nothing.
     */
    public void PlayBubbleNotDisappear() {
        if (ShootBubbleGame.loadingScreen != null) {
            if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
                if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.bubble_not_disappear)) {
                    Sound sound ;
                    sound = ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.bubble_not_disappear, Sound.class);
                    ShootBubbleSound.PlaySound(sound);
                }
            }
        }
    }

    /**
     * True for colors 0 to 6 and 12; DealWithDyeingBubble requires it together with
     * CheckNormalColor.
     */
    public boolean CheckNeighborsBubbleColor(int color) {
        if (color == 0 || color == 1 || color == 2 ||
            color == 3 || color == 4 || color == 5 ||
            color == 6 ||
            color == 12) {
            return true;
        } else {
            return false;
        }
    }
}
