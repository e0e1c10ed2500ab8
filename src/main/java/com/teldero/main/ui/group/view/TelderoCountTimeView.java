/*
 * Builds an hours-minutes-seconds countdown display in code from three number boxes with a
 * background, separated by two colon labels. The children are added in the order hour, dot,
 * minute, dot, second. Callers push a remaining time in seconds through updateTime and can
 * recolour the colons with setDotColor.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoResUtil;

public class TelderoCountTimeView extends LinearLayout{

    private TextView tvHour,tvMinute,tvSecond,tvDot1,tvDot2;

    public TelderoCountTimeView(Context context) {
        super(context);
        init(null);
    }

    public TelderoCountTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TelderoCountTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }



    /**
     * LinearLayout's default orientation is horizontal, so unless it is changed the five children
     * sit left to right in the order added here. Every constructor runs this, so the fields used
     * by updateTime and setDotColor always exist.
     */
    private void init(AttributeSet attrs){
        tvHour = createTimeView();
        addView(tvHour);
        tvDot1 = createDotView();
        addView(tvDot1);
        tvMinute = createTimeView();
        addView(tvMinute);
        tvDot2 = createDotView();
        addView(tvDot2);
        tvSecond = createTimeView();
        addView(tvSecond);
    }

    /**
     * Colon separators are bold white centred text in a fixed width taken from a dimension
     * resource. The text size is set in raw pixels, so the dimension value is used as is.
     */
    private TextView createDotView(){
        TextView textView = new TextView(getContext());
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(TelderoResUtil.getColor(android.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px28sp));
        textView.setGravity(Gravity.CENTER);
        textView.setText(":");
        textView.setLayoutParams(new LayoutParams(TelderoResUtil.getDimension(R.dimen.px15dp) , LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Each number box is white text on a drawable background with padding. It also gets a minimum
     * width and height so that the three boxes keep a common minimum size.
     */
    private TextView createTimeView(){
        TextView tv = new TextView(getContext());
        tv.setBackgroundResource(R.drawable.teldero_4a4a4a_r6_bg);
        tv.setTextColor(TelderoResUtil.getColor(android.R.color.white));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px22sp));
        int padding_x = TelderoResUtil.getDimension(R.dimen.px5dp);
        int padding_y = TelderoResUtil.getDimension(R.dimen.px6dp);
        tv.setPadding(padding_x , padding_y , padding_x , padding_y);
        int size = TelderoResUtil.getDimension(R.dimen.px20dp);
        tv.setMinWidth(size);
        tv.setMinHeight(size);
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT));
        return tv;
    }
    /**
     * time is a count of seconds. For 3725, 3725/3600 gives 1 hour, 3725%3600/60 gives 2 minutes
     * and 3725%60 gives 5 seconds, shown as 01, 02 and 05. Hours are not capped, so 360000 seconds
     * shows 100 in the hour box.
     */
    public void updateTime(long time){
        long hour = time/3600;
        long minute = time%3600/60;
        long second = time%3600%60;
        tvHour.setText(String.format("%02d",hour));
        tvMinute.setText(String.format("%02d",minute));
        tvSecond.setText(String.format("%02d",second));
    }

    /**
     * Takes a colour resource id, resolves it once and applies it to both colons. The number boxes
     * keep their white text.
     */
    public void setDotColor(@ColorRes int colorId){
        int color = TelderoResUtil.getColor(colorId);
        tvDot1.setTextColor(color);
        tvDot2.setTextColor(color);
    }

}
