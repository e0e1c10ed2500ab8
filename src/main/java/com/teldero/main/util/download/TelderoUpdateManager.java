/*
 * Drives in-app updates and file downloads. An update dialog, either dismissible or forced, offers
 * the new version. Tapping download checks storage permission and, when it is already granted,
 * stores the update URL and hands it to the lanou3g DownloadManager, whose progress feeds
 * startTimer and whose completion triggers doInstall. downloadFile and DownloadSmallVideo use the
 * same observer style for any file and for videos; the video path shows a progress dialog and asks
 * the media scanner to index the result. The shared instance comes from getInstance, and callers
 * set the Activity with setmContext before showing dialogs or downloading the APK, and the plain
 * Context before downloading videos.
 */
package com.teldero.main.util.download;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.download.downsmallvideo.DownloadVideoManager;
import com.teldero.main.download.lanou3g.DownLoadInfo;
import com.teldero.main.download.lanou3g.DownLoadObserver;
import com.teldero.main.download.lanou3g.DownloadManager;
import com.teldero.main.entity.home.TelderoVersionData;
import com.teldero.main.util.TelderoConfirmDialog;
import com.dialogs.DownloadProgressDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class TelderoUpdateManager {
    private Activity mContext;
    private Context context;
    private String TAG = "TelderoUpdateManager";
    private String downloadUrl = "";
    private TelderoDownloadUtils telderoDownloadUtils;

    /**
     * Holds the single instance; it starts empty and is filled once by getInstance.
     */
    private static final AtomicReference<TelderoUpdateManager> INSTANCE = new AtomicReference<>();
    /**
     * Static flag that stops a second update dialog of either kind from opening while one is up;
     * only the dialog buttons clear it.
     */
    private static boolean isUpdateDialogShowing = false;

    public static TelderoUpdateManager getInstance() {
        // Lock-free lazy creation: if two threads both see null, only one compareAndSet succeeds,
        // and the loser drops its own object and returns the winner's on the next pass.
        for (; ; ) {
            TelderoUpdateManager instance = INSTANCE.get();
            if (instance != null) {
                return instance;
            }
            instance = new TelderoUpdateManager();
            if (INSTANCE.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    /**
     * Activity used for dialogs, permission checks and the APK cache directory. Which overload
     * runs depends on the argument's static type: a value typed as Activity lands here, while one
     * typed as Context goes to the other overload and leaves mContext unset.
     */
    public void setmContext(Activity context) {
        this.mContext = context;
    }

    /**
     * Context used only by DownloadSmallVideo.
     */
    public void setmContext(Context context) {
        this.context = context;
    }

    /**
     * 显示更新提示Dialog
     */
    public Dialog showUpdateDialog(final TelderoVersionData.DataBean.InfoBean infoBean) {
        // Returns null without showing anything when an update dialog is already open.
        if (!isUpdateDialogShowing) {
            isUpdateDialogShowing = true;
            TelderoConfirmDialog telderoConfirmDialog = new TelderoConfirmDialog(mContext);
            telderoConfirmDialog.showConfirmDialog(mContext, "版本更新", infoBean.getContent(),
                    "下载", "以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isUpdateDialogShowing = false;
                            // Without write permission, it only requests write and read storage
                            // under request code 1023 and starts no download on this path; with
                            // permission, the download begins at once.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1023);
                            } else {
                                downLoadApk(infoBean);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isUpdateDialogShowing = false;
                        }
                    }
            );
            telderoConfirmDialog.setCanceledOnTouchOutside(false);
            return telderoConfirmDialog;
        }
        return null;
    }

    private void downLoadApk(TelderoVersionData.DataBean.InfoBean infoBean) {
        // DownloadApk reads the URL from this field rather than from a parameter, so the field
        // must be set first; with its initial empty value, DownloadApk does nothing.
        downloadUrl = infoBean.getUpdateurl();

        DownloadApk();
    }


    /**
     * 文件下载
     */
    public void downloadFile(String path, String name, String url, DownLoadObserver downLoadObserver) {
        // An empty URL returns before any directory is created.
        if (TelderoTools.isEmpty(url)) {
            return;
        }
        String downLoadAbsPath = path;
        File file = new File(downLoadAbsPath);
        // Creates the directory tree and deletes any file of the same name already there, so the
        // download starts with no existing target file.
        if (!file.exists()) {
            file.mkdirs();
        }
        File videoFile = new File(file, name);
        if (videoFile.exists()) {
            videoFile.delete();
        }
        DownloadManager.getInstance().downloadFile(path, name, url, downLoadObserver);

    }

    public void DownloadApk() {
        if (TelderoTools.isEmpty(downloadUrl)) {
            return;
        }

        // Saves into the Activity's cache directory and passes no file name.
        DownloadManager.getInstance().downloadFile(mContext.getCacheDir().getAbsolutePath(), null, downloadUrl, new DownLoadObserver() {
            @Override
            public void onNext(DownLoadInfo value) {
                // call super to deal default logic
                super.onNext(value);
                // Multiplies before dividing, so 3,000,000 of 12,000,000 bytes gives 25 rather
                // than a fraction truncated to 0; startTimer then receives that percent.
                int _progress = (int) (value.getProgress() * 100 / value.getTotal());
                DownloadManager.getInstance().startTimer(_progress);
            }

            @Override
            public void onComplete() {
                // downloadInfo is the observer's own field; the timer is stopped and the install
                // started only when it is non-null.
                if (downloadInfo != null) {
                    DownloadManager.getInstance().stopTimer();
                    DownloadManager.getInstance().doInstall();
                    TelderoLogger.i(TAG, downloadInfo.getFileName() + "-DownloadComplete");
                }
            }
        });
    }


    /**
     * 下载小视频
     */

    public void DownloadSmallVideo(String url, String path) {
        if (TelderoTools.isEmpty(url)) {
            return;
        }

        // The dialog is built from the plain Context set through setmContext(Context).
        DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(context);
        downloadProgressDialog.show();

        DownloadVideoManager.getInstance().downloadVideo(url, new DownLoadObserver() {
            @Override
            public void onNext(DownLoadInfo value) {
                // call super to deal default logic
                super.onNext(value);
                int _progress = (int) (value.getProgress() * 100 / value.getTotal());
                downloadProgressDialog.setProgress(_progress);
            }

            @Override
            public void onComplete() {
                if (downloadInfo != null) {
                    // The media scan broadcast for the saved file makes it appear in the gallery,
                    // which is where the success toast sends the user.
                    Uri uri = Uri.fromFile(new File(downloadInfo.getFileABSUrl()));
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    // The toast and the dismiss happen only if the dialog is still on screen.
                    if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                        TelderoTools.showToast(context, "下载成功，请到系统相册查看");
                        downloadProgressDialog.dismiss();
                    }

                    TelderoLogger.i(TAG, downloadInfo.getFileName() + "-DownloadComplete");
                }
            }
        }, path);
    }

    /**
     * Same guard and permission flow as showUpdateDialog, but this dialog can't be cancelled and
     * has no later button, so the user can only start the download.
     */
    public Dialog showForceUpdateDialog(final TelderoVersionData.DataBean.InfoBean infoBean) {
        if (!isUpdateDialogShowing) {
            isUpdateDialogShowing = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.common_dialog1);
            builder.setCancelable(false);
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_confirm, null);
            AlertDialog bsConfirmDialog = builder.create();
            bsConfirmDialog.setView(dialogView);
            bsConfirmDialog.show();
            TextView textViewTitle = (TextView) dialogView.findViewById(R.id.textViewTitle);
            TextView textViewPositive = (TextView) dialogView.findViewById(R.id.textViewPositive);
            TextView textViewNegative = (TextView) dialogView.findViewById(R.id.textViewNegative);
            TextView textViewMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
            final View view = dialogView.findViewById(R.id.viewEmpty);

            textViewTitle.setText("版本更新");
            textViewMessage.setText(infoBean.getContent());

            textViewPositive.setText("下载");
            // Hiding the negative button and the viewEmpty view leaves the download button alone
            // in the layout.
            view.setVisibility(View.GONE);
            textViewNegative.setVisibility(View.GONE);

            textViewPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    isUpdateDialogShowing = false;
                    // When permission is missing, the dialog stays open after the request, so the
                    // user can tap download again; once permission is granted, the dialog is
                    // dismissed and the APK download starts.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                1023);
                    } else {
                        bsConfirmDialog.dismiss();
                        downLoadApk(infoBean);
                    }
                }
            });
            return bsConfirmDialog;
        }
        return null;
    }
}
