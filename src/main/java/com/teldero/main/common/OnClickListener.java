/*
 * Debounces clicks: a click counts only if more than MIN_CLICK_DELAY_TIME (500 ms) of wall-clock
 * time has passed since the last one it accepted.
 */
package com.teldero.main.common;

import android.view.View;

import java.util.Calendar;

public abstract class OnClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onClick(v);
        }
    }
}
