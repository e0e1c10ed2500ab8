/*
 * Counts down on a button. Every tick disables it and shows the whole seconds left. On finish it
 * restores the button's text and makes it clickable again.
 */
package com.teldero.main.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class TelderoCountDownTimerUtils extends CountDownTimer {
    private Button mBUTTON;

    public TelderoCountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mBUTTON = button;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        mBUTTON.setClickable(false);
        // Integer division drops the remainder, e.g. 59999 ms shows as "59s".
        mBUTTON.setText(millisUntilFinished / 1000 + "s");
    }
    @Override
    public void onFinish() {
        mBUTTON.setText("重新获取");
        mBUTTON.setClickable(true);
    }
}
