package com.teldero.main.entity.common;

import android.animation.ValueAnimator;

/**
 * A star of the ring animation: its position, scale, current alpha and the animator that fades it.
 */
public class TelderoStar {
    public int x, y, alpha;
    public float scale;
    public ValueAnimator valueAnimator;

    public TelderoStar(int x, int y, int alpha, float scale) {
        this.x = x;
        this.y = y;
        this.alpha = alpha;
        this.scale = scale;
    }
}
