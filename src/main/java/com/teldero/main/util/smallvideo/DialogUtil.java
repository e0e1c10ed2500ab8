package com.teldero.main.util.smallvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * An alert with a title, a message and an OK button; the listener (which may be null) gets the
     * OK click.
     */
    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }
}
