/*
 * showToast skips null input and posts the toast to the main looper; isConnected is true only when
 * an active network exists and is connected.
 */
package com.teldero.main.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 推送别名、标签操作用到的网络判断和提示
 */
public class TelderoExampleUtil {

    public static void showToast(final String toast, final Context context) {
        if (context == null || toast == null) {
            return;
        }
        // 推送回调不一定在主线程
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the toast does not depend on the caller's
                // activity still being alive when the posted task runs.
                Toast.makeText(context.getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean isConnected(Context context) {
        // context must be non-null here. A null ConnectivityManager or no active network yields
        // false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
