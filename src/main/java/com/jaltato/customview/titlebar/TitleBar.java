/*
 * Builds a title bar out of three TextViews stacked in one FrameLayout, each placed by its layout
 * gravity: a back glyph at the start, the title in the centre and the right text at the end. The
 * constructors chain down to the three-argument one, which creates the areas, fills the title and
 * right text from layout attributes and ties each area's click to one Listener method. The
 * listener is read at click time, so setListener can come at any point after construction, or
 * never.
 */
package com.jaltato.customview.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.get.future.R;

/**
 * A title bar of three areas: a back arrow on the left, the title in the centre and an optional
 * text on the right; a click on an area calls the listener's method for it. The title and the
 * right text can be set in the layout (app:tb_title, app:tb_right_text).
 */
public class TitleBar extends FrameLayout {

    private TextView leftView;
    private TextView titleView;
    private TextView rightView;
    private Listener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftView = addArea(context, Gravity.START | Gravity.CENTER_VERTICAL, 22);
        leftView.setText("‹");
        titleView = addArea(context, Gravity.CENTER, 17);
        rightView = addArea(context, Gravity.END | Gravity.CENTER_VERTICAL, 14);
        // attrs is null when the bar is built from code, so only an inflated bar reads tb_title
        // and tb_right_text; an attribute left out gives null and so an empty text.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            titleView.setText(a.getString(R.styleable.TitleBar_tb_title));
            rightView.setText(a.getString(R.styleable.TitleBar_tb_right_text));
            // The TypedArray must be given back once read; both texts have already been copied out
            // of it.
            a.recycle();
        }
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setListener, or after setting a null listener, does nothing.
                if (listener != null) {
                    listener.onLeftAreaClick();
                }
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCenterAreaClick();
                }
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightAreaClick();
                }
            }
        });
    }

    /**
     * Each area fills the bar's height but only wraps its text's width, so its click target is as
     * wide as the text plus padding, with the text centred inside it.
     */
    private TextView addArea(Context context, int gravity, int textSizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setGravity(Gravity.CENTER);
        // 12dp of side padding turned into pixels: at density 2.0 this is 24 px; fractional
        // results are cut toward zero by the cast.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(@StringRes int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public interface Listener {
        void onLeftAreaClick();

        void onCenterAreaClick();

        void onRightAreaClick();
    }
}
