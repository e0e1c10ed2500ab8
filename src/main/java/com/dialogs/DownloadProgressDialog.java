/*
 * A horizontal progress dialog with a maximum of 100, so callers pass a percentage; neither the
 * back key nor an outside touch closes it.
 */
package com.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度对话框，进度 0-100
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setTitle("正在下载");
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
