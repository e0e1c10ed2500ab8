/*
 * Shows a custom toast centred on screen. Each call inflates the teldero_static_toast layout and
 * puts the text into its tv_custom_toast view. All calls share one static Toast, which is created
 * by whichever method runs first, so a new message replaces the view of that same Toast. The
 * no-context overloads use the application object as the context.
 */
package com.teldero.main.manager;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.util.TelderoResUtil;

/**
 * toast
 */

public class TelderoToast {
    /**
     * Created on first use and then reused. Gravity and duration are applied only when it is
     * created, so later calls, short or long, only swap the view.
     */
    private static Toast toast;

    private TelderoToast() {
    }

    public static void showText(String text) {
        showText(TelderoMyApplication.getApplication(), text);
    }

    public static void showText(@StringRes int resId){
        showText(TelderoMyApplication.getApplication(), TelderoResUtil.getString(resId));
    }

    public static void showText(Context context, String text) {
        // A null context or empty text shows nothing.
        if (context != null && !TelderoTools.isEmpty(text)) {
            // Inflates a fresh view on every call. The text then has each literal backslash-and-n
            // pair turned into a newline, so a\nb written as a backslash followed by n shows a and
            // b on two lines; showTextLong does not do this replacement.
            View toastRoot = LayoutInflater.from(context).inflate(R.layout.teldero_static_toast, null);
            ((TextView) toastRoot.findViewById(R.id.tv_custom_toast)).setText(text.replace("\\n", "\n"));
            if (toast == null) {
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setView(toastRoot);
            toast.show();
        }
    }
    public static void showTextLong(String text) {
        showTextLong(TelderoMyApplication.getApplication(), text);
    }
    public static void showTextLong(Context context, String text) {
        if (context != null && !TelderoTools.isEmpty(text)) {
            View toastRoot = LayoutInflater.from(context).inflate(R.layout.teldero_static_toast, null);
            ((TextView) toastRoot.findViewById(R.id.tv_custom_toast)).setText(text);
            if (toast == null) {
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.setView(toastRoot);
            toast.show();
        }
    }
}
