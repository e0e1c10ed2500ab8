/*
 * Wraps the rating bar's float listener in an OnRatingListener that receives this view and an int
 * count. Touches only set whole stars from 1 to 5, so the cast to int loses nothing.
 */
package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The order evaluation's star input: a TelderoRatingBar whose listener gets the whole-star count
 * the user picked.
 */
public class TelderoRatingBarView extends TelderoRatingBar {

    public TelderoRatingBarView(Context context) {
        this(context, null);
    }

    public TelderoRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingListener(final OnRatingListener onRatingListener) {
        setOnRatingChangeListener(new OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                if (onRatingListener != null) {
                    // Passes the view itself, so one listener can serve several bars and tell them
                    // apart.
                    onRatingListener.onRating(TelderoRatingBarView.this, (int) ratingCount);
                }
            }
        });
    }

    public interface OnRatingListener {
        void onRating(Object ratingBar, int ratingCount);
    }
}
