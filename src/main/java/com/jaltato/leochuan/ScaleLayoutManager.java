/*
 * Extends LinearLayoutManager so that, after every layout pass and every scroll step, each
 * attached child is scaled by its distance from the middle of the list. The base class positions
 * the views first and scaleChildren then reads those positions, so the scale follows the latest
 * offsets. getCurrentPosition uses the same distance measure to pick the adapter position of the
 * most central child.
 */
package com.jaltato.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A horizontal (or vertical) list that shows its centred item at full size and scales the others
 * down with their distance from the centre, to minScale at one item's width away. The current
 * position is the item nearest the centre.
 */
public class ScaleLayoutManager extends LinearLayoutManager {

    /**
     * Scale at one item's length or more from the centre; a value of 1 leaves every child at full
     * size.
     */
    private float minScale = 0.8f;

    public ScaleLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        // The new value reaches the attached children through the next layout pass, which ends in
        // scaleChildren.
        requestLayout();
    }

    public int getCurrentPosition() {
        View nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(distanceFromCenter(child));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        // With no attached children this returns 0, the same as the first position.
        return nearest == null ? 0 : getPosition(nearest);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private float distanceFromCenter(View child) {
        if (getOrientation() == HORIZONTAL) {
            // Decorated edges include item decoration insets, so those count toward the child's
            // centre.
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            return childCenter - getWidth() / 2f;
        }
        float childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
        return childCenter - getHeight() / 2f;
    }

    private void scaleChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            // A child not yet measured has size 0 and is skipped, which keeps the division below
            // from dividing by zero.
            if (size <= 0) {
                continue;
            }
            // Example: width 200, centre 100 px from the list's centre and minScale 0.8 give
            // fraction 0.5 and scale 1 - 0.2 * 0.5 = 0.9; at 200 px or more the fraction caps at 1
            // and the scale stays at 0.8.
            float fraction = Math.min(1f, Math.abs(distanceFromCenter(child)) / size);
            float scale = 1f - (1f - minScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
