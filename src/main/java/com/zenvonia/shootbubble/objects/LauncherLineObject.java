/*
 * Draws a dotted aiming guide toward a target, plus an optional bounce segment of up to four dots,
 * one texture per dot. Draw takes the main segment's endpoints as arguments. The bounce starts at
 * that segment's end and runs to the point stored by setreflectdestXY, but only while
 * setHasReflectLine(true) is in effect. Each dot's radius pulses between 5 and 10, and
 * neighbouring dots move in opposite phase. A pulse step comes either from elapsed time (at least
 * 55 ms apart) or from counted frames. Dots are drawn only while the angle given to SetAngle lies
 * within 27–153 degrees, and dots past horizontal x limits are skipped.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zenvonia.shootbubble.scene.GameLevelData;
import com.zenvonia.shootbubble.scene.WorldMap;

public class LauncherLineObject {
    /**
     * Also sizes every per-dot array, so a dot's position, radius and direction share one index.
     */
    public static final int POINT_COUNT = 50; //最多显示多少个点
    /**
     * Frame count SetPointFlashFrames waits for before one pulse step.
     */
    private final int FLASH_CHANGE_TIMES = 5;
    /**
     * Outside 27–153 degrees (bounds inclusive) DrawLine draws no dots on either segment.
     */
    private final float MIN_ANGLE = 27;
    private final float MAX_ANGLE = 153;
    /**
     * Capacity of the bounce segment: it shows at most 4 dots however long it is.
     */
    public static final int REFLECT_POINT_COUNT = 4;
    /**
     * Each pulse step moves a radius by 0.5, so going from 5 to 10 takes 10 steps.
     */
    private float MIN_POINT_RADIUS = 5f; //点的最小半径
    private float MAX_POINT_RADIUS = 10f;//点的最大半径
    /**
     * Draw renders only the LINE type, so a LINE_REFLECTION object draws nothing through Draw.
     */
    public static final int LINE = 0;
    public static final int LINE_REFLECTION = 1; //反射线

    private WorldMap worldMap;
    private float srcX;
    private float srcY;
    private float destX;
    private float destY;
    private int color;
    /**
     * Aim angle in degrees; it only gates and clips drawing and is never used to place dots.
     */
    private float angle = 0;
    private boolean hasReflectLine;
    private Vector2[] linePoint;
    private float[] currentPointSize;
    private int[] initPointSizeIndex; //初始设定点的半径大小索引
    private boolean[] pointIndexFromMinToMax; //判断当前点是由小变大还是由大变小
    /**
     * Starts at 0, so the first time-driven check always steps the pulse.
     */
    private long pointFlashBeginTime = 0;
    private final int FLASH_DURATION_TIMES = 55; //点闪动的刷新时间长度(ms)
    private int pointFlashFrames;
    private int lineType;
    /**
     * The draw methods take their own region argument and draw with that, not with this field.
     */
    public TextureRegion textureRegion;
    private Vector2[] reflectLinePoint; //反射线上的点
    private float[] currentReflectPointSize;
    private int[] initReflectPointSizeIndex;
    private boolean[] reflectPointIndexFromMinToMax;
    /**
     * Shared by both segments: the bounce branch overwrites the main line's slope, and a vertical
     * main line leaves the old value in place.
     */
    private float slope; //斜率
    private float reflectDestX; //反射线的终点坐标x
    private float reflectDestY; //反射线的终点坐标y
    /**
     * Distance in world units between consecutive dots on either segment.
     */
    private static final float DEFAULT_STRIDE = 16f;

    public LauncherLineObject(WorldMap worldMap, OrthographicCamera camera, int color, int lineType) {
        this.worldMap = worldMap;
        this.color = color;
        this.lineType = lineType;
        pointFlashFrames = 0;
        srcX = 240f;//设定线段发射点的坐标
        srcY = 65.5f;
        linePoint = new Vector2[POINT_COUNT];
        reflectLinePoint = new Vector2[REFLECT_POINT_COUNT];

        currentPointSize = new float[POINT_COUNT];
        currentReflectPointSize = new float[REFLECT_POINT_COUNT];

        initPointSizeIndex = new int[POINT_COUNT];
        initReflectPointSizeIndex = new int[REFLECT_POINT_COUNT];

        for (int i = 0; i < POINT_COUNT; i++) {
            if ((i & 1) == 1)
                initPointSizeIndex[i] = 3;
            else
                initPointSizeIndex[i] = 6;
        }
        for (int i = 0; i < REFLECT_POINT_COUNT; i++) {
            if ((i & 1) == 1)
                initReflectPointSizeIndex[i] = 3;
            else
                initReflectPointSizeIndex[i] = 6;
        }

        // Odd slots start small and growing, even slots large and shrinking, so adjacent dots
        // pulse in opposite phase.
        pointIndexFromMinToMax = new boolean[POINT_COUNT];
        for (int i = 0; i < linePoint.length; i++) {
            linePoint[i] = new Vector2();
            if ((i & 1) == 1) {
                currentPointSize[i] = MIN_POINT_RADIUS;
                pointIndexFromMinToMax[i] = true;
            } else {
                currentPointSize[i] = MAX_POINT_RADIUS;
                pointIndexFromMinToMax[i] = false;
            }
        }
        reflectPointIndexFromMinToMax = new boolean[REFLECT_POINT_COUNT];
        // The four bounce dots get the same alternating start.
        for (int i = 0; i < reflectLinePoint.length; i++) {

            reflectLinePoint[i] = new Vector2();
            if ((i & 1) == 1) {
                currentReflectPointSize[i] = MIN_POINT_RADIUS;
                reflectPointIndexFromMinToMax[i] = true;
            } else {
                currentReflectPointSize[i] = MAX_POINT_RADIUS;
                reflectPointIndexFromMinToMax[i] = false;
            }
        }

    }

    public LauncherLineObject(WorldMap map, OrthographicCamera camera, int color)
    {
        this(map, camera, color, LINE);
    }

    public void SetDestXY(float x, float y) {
        destX = x;
        destY = y;
    }

    /**
     * DrawLine reads this end point only while hasReflectLine is true, starting the bounce at the
     * main line's end.
     */
    public void setreflectdestXY(float x, float y) {
        reflectDestX = x;
        reflectDestY = y;
    }

    public float GetDestX() {
        return destX;
    }

    public float GetDestY() {
        return destY;
    }

    public void setHasReflectLine(boolean bool) {
        hasReflectLine = bool;
    }

    public int GetLineColor() {
        return this.color;
    }

    public void SetLineColor(int color) {
        this.color = color;
    }

    public int GetLineType() {
        return lineType;
    }

    public void SetLineType(int type) {
        this.lineType = type;
    }

    public float GetAngle() {
        return this.angle;
    }

    public void SetAngle(float angle) {
        this.angle = angle;
    }

    public int GetPointFlashFrames() {
        return pointFlashFrames;
    }

    public void SetPointFlashBeginTime(long time) {
        this.pointFlashBeginTime = time;
    }

    /**
     * Steps the pulse once at least 55 ms have passed since the last step, then restarts the
     * timer; calling it more often does nothing extra.
     */
    public void UpdatePointStatusByTime() {
        long currenttime = System.currentTimeMillis();
        if ((currenttime - this.pointFlashBeginTime) >= FLASH_DURATION_TIMES) {
            ChangePointStatus();
            pointFlashBeginTime = System.currentTimeMillis();
        }

    }

    /**
     * 设置点闪动快慢的函数，帧数达到5帧时，闪动状态变化一次
     */
    public void SetPointFlashFrames(int frames) {
        // Compares the argument, not the stored counter: a step happens only when exactly 5 is
        // passed, and the counter then ends at 1 after the increment below.
        if (frames == FLASH_CHANGE_TIMES) {
            ChangePointStatus();
            pointFlashFrames = 0;
        }
        pointFlashFrames++;
    }

    public void SetPointFlashTime() {
        long currenttime = System.currentTimeMillis();
        if ((currenttime - this.pointFlashBeginTime) >= FLASH_DURATION_TIMES) {
            ChangePointStatus();
            pointFlashBeginTime = System.currentTimeMillis();
        }

    }

    /**
     * Moves every radius 0.5 in its current direction and reverses at the bounds. For example, a
     * growing dot at 9.5 reaches 10, is clamped and turns to shrinking. At 55 ms per step, a full
     * 5→10→5 cycle takes about 1.1 s.
     */
    public void ChangePointStatus() {
        for (int i = 0; i < POINT_COUNT; i++) {

            if (pointIndexFromMinToMax[i])
                currentPointSize[i] += 0.5f;
            else
                currentPointSize[i] -= 0.5f;

            // Clamping before flipping keeps each radius within 5–10.
            if (currentPointSize[i] >= MAX_POINT_RADIUS) {
                currentPointSize[i] = MAX_POINT_RADIUS;
                pointIndexFromMinToMax[i] = false;
            }
            if (currentPointSize[i] <= MIN_POINT_RADIUS) {
                currentPointSize[i] = MIN_POINT_RADIUS;
                pointIndexFromMinToMax[i] = true;
            }

        }
        for (int i = 0; i < REFLECT_POINT_COUNT; i++) {

            if (reflectPointIndexFromMinToMax[i])
                currentReflectPointSize[i] += 0.5f;
            else
                currentReflectPointSize[i] -= 0.5f;

            if (currentReflectPointSize[i] >= MAX_POINT_RADIUS) {
                currentReflectPointSize[i] = MAX_POINT_RADIUS;
                reflectPointIndexFromMinToMax[i] = false;

            }

            if (currentReflectPointSize[i] <= MIN_POINT_RADIUS) {
                currentReflectPointSize[i] = MIN_POINT_RADIUS;
                reflectPointIndexFromMinToMax[i] = true;

            }

        }
    }


    /**
     * 按线型绘制发射辅助线
     */
    public void Draw(SpriteBatch spriteBatch, TextureRegion textureRegion, float sx, float sy, float fx,
                     float fy) {
        // Any other line type falls through and draws nothing.
        if (lineType == LINE) {
            DrawLine(spriteBatch, textureRegion, sx, sy, fx, fy);
        }
    }


    public void DrawLine(SpriteBatch spriteBatch, TextureRegion textureRegion, float sx, float sy,
                         float fx, float fy) {
        int linePointCount = 0;//主要作用是确定点的个数

        // A vertical line is handled apart because the slope below would divide by zero. Its dots
        // step straight up by 16, and when fy is below sy the count is negative, so none are
        // drawn.
        if (sx == fx) {
            if (linePoint != null) {
                linePointCount = (int) ((fy - sy) / DEFAULT_STRIDE);
                for (int i = 0; i < linePoint.length; i++) {
                    linePoint[i].x = sx;
                    linePoint[i].y = sy + i * DEFAULT_STRIDE;
                }
            }
        } else {
            if (linePoint != null) {
                float disY, disX;
                disX = fx - sx;
                disY = fy - sy;
                slope = disY / disX;  //斜率
                // Cosine of the line's angle, always positive, so stepX is the x share of one
                // 16-unit stride. Example: from (240, 65.5) to (340, 165.5) the slope is 1, the
                // cosine ≈ 0.707 and stepX = stepY ≈ 11.31. The length is ≈ 141.4, which gives 8
                // dots.
                float lineAngleCos = (float) Math.sqrt(1 / (slope * slope + 1));
                float stepX = lineAngleCos * DEFAULT_STRIDE;
                linePointCount = (int) (Math.sqrt(disX * disX + disY * disY) / DEFAULT_STRIDE);

                // stepY is derived from the flipped stepX. For example, disX -100 and disY 100
                // give slope -1, stepX -11.31 and stepY +11.31, still heading toward the target.
                if (disX < 0) //终点在左侧时x方向步长取反
                {
                    stepX = -stepX;
                }
                float stepY = slope * stepX; //y方向步长
                // All 50 slots get positions even when fewer are drawn.
                for (int i = 0; i < linePoint.length; i++) {
                    linePoint[i].x = sx + i * stepX;
                    linePoint[i].y = sy + i * stepY;
                }
            }
        }

        // Dots drawn equal the whole strides along the line, capped at 50; a line shorter than 16
        // draws none.
        int n = linePointCount > linePoint.length ? linePoint.length : linePointCount;

        if (angle >= MIN_ANGLE && angle <= MAX_ANGLE) {
            for (int i = 0; i < n; i++) {
                if (textureRegion != null)
                {
                    if (linePoint[i] != null) {
                        // Below 90 degrees, dots past the right x limit are dropped; above 90,
                        // dots past the left limit are dropped; at exactly 90 nothing is clipped.
                        // Both limits shift by the first entry of GameLevelData.OddRowsPositionX.
                        if (angle < 90) {
                            if (linePoint[i].x <= (457.5f - GameLevelData.OddRowsPositionX[0])) {
                                // The position is offset by the radius and the size is twice the
                                // radius, so the dot is centred on its point.
                                spriteBatch.draw(textureRegion, linePoint[i].x - currentPointSize[i],
                                        linePoint[i].y - currentPointSize[i],
                                        currentPointSize[i] * 2,
                                        currentPointSize[i] * 2);
                            }
                        } else if (angle > 90) {
                            if (linePoint[i].x >= (22.5f + GameLevelData.OddRowsPositionX[0])) {
                                spriteBatch.draw(textureRegion, linePoint[i].x - currentPointSize[i],
                                        linePoint[i].y - currentPointSize[i],
                                        currentPointSize[i] * 2,
                                        currentPointSize[i] * 2);
                            }
                        } else {
                            spriteBatch.draw(textureRegion, linePoint[i].x - currentPointSize[i],
                                    linePoint[i].y - currentPointSize[i],
                                    currentPointSize[i] * 2,
                                    currentPointSize[i] * 2);
                        }

                    }
                }
            }
        }

        //反弹线
        if (hasReflectLine) {
            // The bounce starts at the main segment's end (fx, fy) and uses the same step maths
            // toward the stored reflect destination.
            float disY, disX;
            disX = reflectDestX - fx;
            disY = reflectDestY - fy;
            slope = disY / disX;  //斜率
            float reflectLineAngleCos = (float) Math.sqrt(1 / (slope * slope + 1));
            float reflectStepX = reflectLineAngleCos * DEFAULT_STRIDE;
            linePointCount = (int) (Math.sqrt(disX * disX + disY * disY) / DEFAULT_STRIDE);

            if (disX < 0) //终点在左侧时x方向步长取反
            {
                reflectStepX = -reflectStepX;
            }
            float stepY = slope * reflectStepX; //y方向步长
            for (int i = 0; i < reflectLinePoint.length; i++) {
                reflectLinePoint[i].x = fx + i * reflectStepX;
                reflectLinePoint[i].y = fy + i * stepY;
            }

            // Capped at 4, so a bounce longer than 64 units still shows only 4 dots.
            int reflectN = linePointCount > reflectLinePoint.length ? reflectLinePoint.length : linePointCount;

            if (angle >= MIN_ANGLE && angle <= MAX_ANGLE)
                for (int i = 0; i < reflectN; i++) {
                    if (textureRegion != null) {
                        if (reflectLinePoint[i] != null) {
                            // Here the sign of the bounce slope chooses the clipping, not the
                            // angle. A negative slope keeps dots inside the right limit, a
                            // positive slope keeps dots inside the left limit, and a zero slope
                            // keeps all of them.
                            if (slope < 0) {
                                if (reflectLinePoint[i].x <= (457.5f - GameLevelData.OddRowsPositionX[0])) {
                                    spriteBatch.draw(textureRegion, reflectLinePoint[i].x - currentReflectPointSize[i],
                                            reflectLinePoint[i].y - currentReflectPointSize[i],
                                            currentReflectPointSize[i] * 2,
                                            currentReflectPointSize[i] * 2);
                                }

                            } else if (slope > 0) {
                                if (reflectLinePoint[i].x >= (22.5f + GameLevelData.OddRowsPositionX[0])) {
                                    spriteBatch.draw(textureRegion, reflectLinePoint[i].x - currentReflectPointSize[i],
                                            reflectLinePoint[i].y - currentReflectPointSize[i],
                                            currentReflectPointSize[i] * 2,
                                            currentReflectPointSize[i] * 2);
                                }
                            } else {
                                spriteBatch.draw(textureRegion, reflectLinePoint[i].x - currentReflectPointSize[i],
                                        reflectLinePoint[i].y - currentReflectPointSize[i],
                                        currentReflectPointSize[i] * 2,
                                        currentReflectPointSize[i] * 2);
                            }

                        }
                    }
                }
        }


    }
}
