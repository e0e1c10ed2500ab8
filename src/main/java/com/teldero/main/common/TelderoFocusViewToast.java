/*
 * Shows a short, centred toast after a follow or unfollow, through one shared instance created on
 * first use.
 */
package com.teldero.main.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 关注、取消关注的提示
 */
public class TelderoFocusViewToast {

    /**
     * Created by the first getInstance call.
     */
    private static TelderoFocusViewToast sInstance;

    private Toast mToast;

    public static TelderoFocusViewToast getInstance() {
        if (sInstance == null) {
            sInstance = new TelderoFocusViewToast();
        }
        return sInstance;
    }

    public void showFocusOnViewToast(Context context) {
        show(context, "关注成功");
    }

    public void showFocusOffViewToast(Context context) {
        show(context, "已取消关注");
    }

    private void show(Context context, String text) {
        if (mToast != null) {
            // Cancelling the previous toast first means quick repeated taps replace the message
            // instead of queuing several.
            mToast.cancel();
        }
        // Uses the application context, so the toast does not hold on to the calling page.
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
