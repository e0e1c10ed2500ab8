/*
 * Builds a horizontal row of two equal-width white text tools and forwards a tap on the left one
 * to onClickTime and on the right one to onClickMotionFilter of the single OnItemClickListener.
 */
package com.teldero.main.view.smallvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The video editor's tool row: the time effects and the motion filter tools; a tap on one tells
 * the OnItemClickListener.
 */
public class TCToolsView extends LinearLayout {

    /**
     * Null until setOnItemClickListener is called; each tap reads it at that moment, so it can be
     * set after construction, and while it is null taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public TCToolsView(Context context) {
        this(context, null);
    }

    public TCToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Tools appear left to right in the order they are added, so this one sits on the left.
        addTool(context, "时间特效", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickTime();
                }
            }
        });
        addTool(context, "动态特效", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickMotionFilter();
                }
            }
        });
    }

    private void addTool(Context context, String title, OnClickListener listener) {
        TextView tool = new TextView(context);
        tool.setText(title);
        tool.setTextColor(Color.WHITE);
        tool.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tool.setGravity(Gravity.CENTER);
        tool.setOnClickListener(listener);
        // Width 0 with weight 1 gives every tool an equal share of the row; with two tools each
        // gets half.
        addView(tool, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClickTime();

        void onClickMotionFilter();
    }
}
