/*
 * Holds at most one loading ProgressDialog for the app behind a lazily created shared instance.
 * showLoadingDialog closes the previous dialog before creating a new one, so calls from different
 * screens replace rather than stack. closeLoading dismisses the dialog and drops the reference.
 */
package com.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载中对话框
 */
public class Dialogs {

    private static Dialogs sInstance;

    private ProgressDialog mLoadingDialog;

    public static Dialogs getInstance() {
        if (sInstance == null) {
            sInstance = new Dialogs();
        }
        return sInstance;
    }

    public void showLoadingDialog(Context context, String message) {
        showLoadingDialog(context, message, true);
    }

    /**
     * 显示加载框，已有的先关掉；页面正在关闭时不显示
     */
    public void showLoadingDialog(Context context, String message, boolean cancelable) {
        // A null context or a finishing Activity returns early and leaves any earlier dialog as it
        // was.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        closeLoading();
        mLoadingDialog = new ProgressDialog(context);
        // A null or empty message falls back to the default loading text.
        mLoadingDialog.setMessage(message == null || message.length() == 0 ? "加载中..." : message);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public void closeLoading() {
        if (mLoadingDialog != null) {
            try {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                // 页面已销毁，对话框的窗口已不在
            }
            // The reference is dropped even when dismiss threw, so isLoading reports false and the
            // next show starts fresh.
            mLoadingDialog = null;
        }
    }

    public boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }
}
