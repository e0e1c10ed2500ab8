/*
 * A stepper with minus, number and plus, built in code as three equal-width TextViews. A click on
 * minus or plus changes num by one within minNum and maxNum, updates the middle text and reports
 * the new value to an optional listener. A refused click shows the matching tip instead. The
 * middle text stays empty and plus is refused until setNum is called.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.util.TelderoResUtil;

public class TelderoNumAddMinusView extends LinearLayout {

    /**
     * Starts at 0 and changes only through setNum and the two click handlers.
     */
    private int num;
    private int minNum = 1;
    /**
     * Set only by setNum, to the same value as num, so the value passed there becomes the upper
     * limit.
     */
    private int maxNum;
    private TextView tvMinus;
    private TextView tvNum;
    private TextView tvAdd;
    private Listener listener;
    private String tipSmaller;
    private String tipBigger;

    public TelderoNumAddMinusView(Context context) {
        super(context);
        init(context, null);
    }

    public TelderoNumAddMinusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TelderoNumAddMinusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TelderoNumAddMinusView);
        // Read from index 0 of the TelderoNumAddMinusView attributes, with 1 as the default. The
        // one-argument constructor passes null attrs, so it gets 1.
        minNum = typedArray.getInt(0, 1);
        typedArray.recycle();

        tvMinus = new TextView(context);
        // Width 0 with weight 1 on all three children splits the row into equal thirds.
        LayoutParams minusParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        minusParams.weight = 1;
        tvMinus.setLayoutParams(minusParams);
        tvMinus.setOnClickListener(v -> {
            // A click at or below minNum only shows tipSmaller and leaves num unchanged.
            if (num <= minNum) {
                TelderoToast.showText(tipSmaller);
                return;
            }
            num--;
            tvNum.setText(String.valueOf(num));
            // The listener hears only steps that were accepted, never refused clicks.
            if (null != listener) {
                listener.onMinusNum(num);
            }
        });
        tvMinus.setText("-");
        tvMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px28sp));
        tvMinus.setTextColor(Color.parseColor("#323232"));
        tvMinus.setGravity(Gravity.CENTER);
        addView(tvMinus);

        tvNum = new TextView(context);
        LayoutParams numParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        numParams.weight = 1;
        tvNum.setLayoutParams(numParams);
        tvNum.setOnClickListener(v -> {

        });
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px28sp));
        tvNum.setTextColor(Color.parseColor("#323232"));
        tvNum.setGravity(Gravity.CENTER);
        addView(tvNum);

        tvAdd = new TextView(context);
        LayoutParams addParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        addParams.weight = 1;
        tvAdd.setLayoutParams(addParams);
        tvAdd.setOnClickListener(v -> {
            // With setNum(5) and minNum 1, plus is refused at once. Minus steps to 4, 3, 2 and 1
            // and then shows tipSmaller, and plus climbs back only as far as 5.
            if (num >= maxNum) {
                TelderoToast.showText(tipBigger);
                return;
            }
            num++;
            tvNum.setText(String.valueOf(num));
            if (null != listener) {
                listener.onAddNum(num);
            }
        });
        tvAdd.setText("+");
        tvAdd.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px28sp));
        tvAdd.setTextColor(Color.parseColor("#323232"));
        tvAdd.setGravity(Gravity.CENTER);
        addView(tvAdd);

        setBackgroundResource(R.drawable.teldero_sf4f4f4_r3_bg);
    }

    /**
     * Also resets the ceiling to the new value, so a later call can raise or lower it.
     */
    public void setNum(int num) {
        this.num = num;
        this.maxNum = num;
        tvNum.setText(String.valueOf(this.num));
    }

    public int getNum() {
        return num;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTipSmaller(String tipSmaller) {
        this.tipSmaller = tipSmaller;
    }

    public void setTipBigger(String tipBigger) {
        this.tipBigger = tipBigger;
    }

    /**
     * Both callbacks receive the value after the step.
     */
    public interface Listener {
        void onMinusNum(int num);

        void onAddNum(int num);
    }
}
