package com.zenvonia.shootbubble.math;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * 碰撞检测器 拓展
 * 
 */
public class OverlapTester
{
    /**
     * 计算某线 与正X轴正方向 的逆时针角度 (point1 、point2 为线的两端）
     * 
     * @param point1X
     * @param point1Y
     * @param point2X
     * @param point2Y
     * @return float
     */
    public static float GetLineAngle (float point1X, float point1Y, float point2X, float point2Y) {
        // A vertical line always gives 90, whichever end is higher. This check also keeps the
        // division below from dividing by zero.
        if (point1X == point2X) return 90f;
        double angle = Math.atan ( (point2Y - point1Y) / (point2X - point1X));
        // This holds exactly when point2X < point1X. atan only covers -90..90, so adding 180
        // degrees moves the result to the left half. Example: (0,0) to (-1,1) gives -45 + 180 =
        // 135. Results lie between -90 and 270.
        if ( (point2X < point1X && point2Y >= point1Y) || (point2X < point1X && point2Y < point1Y)) {
            angle += Math.PI;
        }
        angle = Math.toDegrees (angle);
        return (float)angle;
    }

    /**
     * 计算点(pointX, pointY)到直线(y = line_k * x - line_k * root_Point_x + root_Point_y) （利用点斜式）的距离
     * 
     * @param pointX
     * @param pointY
     * @param line_k
     * @param root_Point_x
     * @param root_Point_y
     * @return float
     */
    public static float GetPointToLineDistance (float pointX, float pointY, float line_k, float root_Point_x, float root_Point_y) {
        // Uses |k*x - y - k*x0 + y0| / sqrt(k*k + 1), and a vertical line has no finite k.
        // Example: k = 0 through (0, 5) and point (3, 2) gives 3.
        return (float)(Math.abs ( (line_k * pointX - pointY - line_k * root_Point_x + root_Point_y)) / Math.sqrt (line_k * line_k + 1));
    }

    /**
     * 计算点(pointX, pointY)到直线(y = line_k * x - line_k * root_Point_x + root_Point_y) （利用点斜式）的距离 的平方
     * 
     * @param pointX
     * @param pointY
     * @param line_k
     * @param root_Point_x
     * @param root_Point_y
     * @return float
     */
    public static float GetPointToLineDistancePow (float pointX, float pointY, float line_k, float root_Point_x, float root_Point_y) {
        // Leaving out the square root is cheaper and still orders distances correctly when
        // compared with a squared radius.
        float up = (line_k * pointX - pointY - line_k * root_Point_x + root_Point_y);
        float down = (line_k * line_k + 1);
        return up * up / down;
    }

    /**
     * 计算点(point1X, point1Y) 到 (point2X, point2Y) 的距离 的平方
     * 
     * @param point1X
     * @param point1Y
     * @param point2X
     * @param point2Y
     * @return float
     */
    public static float GetPointToPointDistancePow (float point1X, float point1Y, float point2X, float point2Y) {
        return (point2X - point1X) * (point2X - point1X) + (point2Y - point1Y) * (point2Y - point1Y);
    }

    /**
     * 计算某速度(speed) 与正方形X轴正方向 的逆时针角度(angle) 上 的 X分量速率
     * 
     * @param speed
     * @param angle
     * @return float
     */
    public static float GetSpeedX (float speed, float angle) {
        // angle is in degrees and is converted to radians here. Example: speed 10 at 60 degrees
        // gives 5.
        return (float)(speed * Math.cos (angle * Math.PI / 180.0));
    }

    /**
     * 计算某速度(speed) 与正方形X轴正方向 的逆时针角度(angle) 上 的 Y分量速率
     * 
     * @param speed
     * @param angle
     * @return float
     */
    public static float GetSpeedY (float speed, float angle) {
        return (float)(speed * Math.sin (angle * Math.PI / 180.0));
    }

    /**
     * 判断点是否在(Circle)园内
     */
    public static boolean pointInCircle (float originX, float originY, float radius, float centerX, float centerY) {
        float x = centerX - originX;
        float y = centerY - originY;

        // Comparing squares avoids a square root. A point exactly on the edge counts as inside.
        if ( (x * x + y * y) <= (radius * radius))
            return true;
        else
            return false;
    }

    /**
     * <pre>
     * public class Rectangle
     *   extends Object
     *   Encapsulates an axis aligned rectangle with a lower left corner defined by x and y and extending upwards with the given height and to the right with the given width.
     * </pre>
     * 
     * @param rectangle
     * @param pointX
     * @param pointY
     * @return
     */
    public static boolean pointInRectangle (final Rectangle rectangle, final float pointX, final float pointY) {

        // A null rectangle yields false. All four edges count as inside.
        return rectangle != null && pointX >= rectangle.x && pointX <= rectangle.x + rectangle.width && pointY >= rectangle.y
                && pointY <= rectangle.y + rectangle.height;

    }

    /**
     * <pre>
     * public class Rectangle
     *   extends Object
     *   Encapsulates an axis aligned rectangle with a lower left corner defined by x and y and extending upwards with the given height and to the right with the given width.
     * </pre>
     * 
     * @param rectangle
     * @param v
     * @return
     */
    public static boolean pointInRectangle (final Rectangle rectangle, final Vector2 v) {
        return v.x >= rectangle.x && v.x <= rectangle.x + rectangle.width && v.y >= rectangle.y && v.y <= rectangle.y + rectangle.height;
    }

    /**
     * 点是否在矩形内部（边界视为内部）。
     */
    public static boolean pointInRectangle (float startPointX, float startPointY, float width, float height, float pointX, float pointY) {
        // With a negative width or height this is never true.
        return (pointX >= startPointX && pointX <= (startPointX + width) && pointY >= startPointY && pointY <= (startPointY + height));
    }
}
