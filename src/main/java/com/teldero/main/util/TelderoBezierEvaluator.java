/*
 * Computes points on a quadratic Bezier curve from start to end, bent toward a fixed control
 * point, for a Point animator.
 */
package com.teldero.main.util;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class TelderoBezierEvaluator implements TypeEvaluator<Point> {
    private Point controlPoint;

    public TelderoBezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    //二阶贝塞尔
    @Override
    public Point evaluate(float t, Point startPoint, Point endPoint) {
        // Example: x from 0 to 0 with control 100 gives 50 at t=0.5; the int cast truncates.
        int x = (int) ((1 - t) * (1 - t) * startPoint.x + 2 * t * (1 - t) * controlPoint.x + t * t * endPoint.x);
        int y = (int) ((1 - t) * (1 - t) * startPoint.y + 2 * t * (1 - t) * controlPoint.y + t * t * endPoint.y);
        return new Point(x, y);
    }
}
