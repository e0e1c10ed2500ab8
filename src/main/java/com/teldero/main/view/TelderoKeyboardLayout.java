/*
 * Reports soft keyboard visibility by comparing the view's new height with its previous one on
 * each size change. Measure and layout passes are only logged. onSizeChanged makes the decision
 * and passes it to the listener set with setOnSizeChangedListener.
 */
package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teldero.main.common.TelderoLogger;

/**
 * 功能描述：键盘显示状态检测
 */

public class TelderoKeyboardLayout extends RelativeLayout {
    private static final String TAG = "KeyboardLayoutTAG";
    private onSizeChangedListener mChangedListener;
    private boolean mShowKeyboard = false;

    public TelderoKeyboardLayout(Context context) {
        super(context);
    }

    public TelderoKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TelderoLogger.d(TAG, "onMeasure-----------");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        TelderoLogger.d(TAG, "onLayout-------------------");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldh) {
        super.onSizeChanged(w, h, oldW, oldh);
        TelderoLogger.d(TAG, "--------------------------------------------------------------");
        TelderoLogger.d(TAG, "w----" + w + "\nh-----" + h + "\noldW-----" + oldW + "\noldh----" + oldh);
        // The first sizing, where the old width or height is 0, is skipped, and nothing happens
        // without a listener. A smaller height counts as shown and any other change as hidden:
        // oldh 1800 to h 1000 gives true, a later 1000 to 1800 gives false, and a width-only
        // change also reports false.
        if (null != mChangedListener && oldW != 0 && oldh != 0) {
            if (h < oldh) {// 软键盘可见
                mShowKeyboard = true;
            } else {// 软键盘不可见
                mShowKeyboard = false;
            }
            mChangedListener.onChanged(mShowKeyboard);
            TelderoLogger.d(TAG, "mShowKeyboard-----      " + mShowKeyboard);
        }
    }

    public void setOnSizeChangedListener(onSizeChangedListener l) {
        mChangedListener = l;
    }


    public interface onSizeChangedListener {
        void onChanged(boolean showKeyboard);
    }
}
