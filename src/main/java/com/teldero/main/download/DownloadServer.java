/*
 * Downloads an APK into the activity's cache directory through DownloadHelper, mirrors its
 * progress in an ongoing notification and the caller's callback, and opens the package installer
 * when it finishes. startDownload posts the notification first and then registers an inner
 * callback. Each progress event stores the value in a volatile field and, on the first event,
 * starts a one-second Timer that redraws the notification from that field. Finishing or failing
 * stops the timer and cancels notification id 0, and only finishing launches the installer. The
 * caller's callback may be null, and stopDownload closes the helper and releases the activity.
 */
package com.teldero.main.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.bf.get.future.R;

import download.DownloadHelper;
import download.coreprogress.DownloadStateCallback;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadServer {

    private static final String TAG = "DownloadServer";

    private DownloadHelper downloadHelper;

    /**
     * Static, so every instance writes to the same cache path.
     */
    private static String FILE_NAME = "teldero.apk";
    private String FILE_PATH;
    private NotificationManager manager;
    private NotificationCompat.Builder mBuilder;
    private Notification myNotify;

    /**
     * Volatile because the progress callback writes it while the Timer's own background thread
     * reads it.
     */
    private volatile int currentProgress = 0;

    private Activity mActivity;
    private String url;
    private DownloadStateCallback mCallback;

    public DownloadServer(Activity activity, String url, DownloadStateCallback callback) {
        this.mActivity = activity;
        this.url = url;
        this.mCallback = callback;
        this.FILE_PATH = activity.getCacheDir().getAbsolutePath() + File.separator + FILE_NAME;
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // The notification is built before the helper starts, so manager and mBuilder already
        // exist when the timer first fires. If the activity is finishing they stay null, and
        // updateNotification then does nothing.
        showNotification();
        downloadHelper = new DownloadHelper();
        downloadHelper.startDownload(FILE_PATH, url, new DownloadStateCallback() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                if (mCallback != null) {
                    mCallback.onUIProgressStart(totalBytes);
                }
            }

            @Override
            public void onUIProgressChanged(int progress) {
                // Storing the value is enough; the timer picks up the latest one on its next tick.
                // startTimer only creates a timer while none exists, so repeated progress events
                // never stack timers.
                currentProgress = progress;
                if (mCallback != null) {
                    mCallback.onUIProgressChanged(progress);
                }
                startTimer();
            }

            @Override
            public void onUIProgressFinish() {
                if (mCallback != null) {
                    mCallback.onUIProgressFinish();
                }

                // Stopping first clears the progress notification and resets the value before the
                // installer is shown.
                stopTimer();
                doInstall();
            }

            @Override
            public void onUIProgressFailed() {
                stopTimer();
                if (mCallback != null) {
                    mCallback.onUIProgressFailed();
                }
            }
        });
    }

    /**
     * 停止下载
     */
    public void stopDownload() {
        stopTimer();
        if (downloadHelper != null) {
            downloadHelper.close();
            downloadHelper = null;
            // Dropping the activity makes isParentAble false, so a late finish callback skips the
            // notification and installer work.
            mActivity = null;
        }
    }

    private Timer timer;

    /**
     * Synchronized with stopTimer and updateNotification on this object, so the timer reference is
     * never created and cancelled at the same time. A delay of 0 and a period of 1000 ms give one
     * immediate redraw and then at most one per second, however often progress arrives.
     */
    private synchronized void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    updateNotification(currentProgress);
                }
            }, 0, 1000);
        }
    }

    private synchronized void stopTimer() {
        // Reset so a later download starts its first redraw from 0 rather than the old percentage.
        currentProgress = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (manager != null) {
            manager.cancel(0);
        }
    }

    private void doInstall() {
        if (!isParentAble()) {
            return;
        }

        manager.cancel(0);
        File file = new File(FILE_PATH);
        if (file.exists()) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //第二个参数需要和manifest provider的authorities一样
                Uri apkUri = FileProvider.getUriForFile(mActivity, "com.bf.get.future", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                Uri uri = Uri.fromFile(file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }


            intent.setAction(Intent.ACTION_VIEW);
            mActivity.startActivity(intent);
        }
    }


    private void showNotification() {
        if (!isParentAble()) {
            return;
        }
        mBuilder = new NotificationCompat.Builder(mActivity)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在下载...")
                .setContentText("");
        // The maximum is 100, so progress values are treated as percentages from 0 to 100.
        mBuilder.setProgress(100, 0, false);
        manager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        myNotify = mBuilder.build();
        myNotify.icon = R.mipmap.teldero_logo;
        myNotify.tickerText = mActivity.getString(com.jaltato.l.R.string.app_name) + "下载更新";// 通知首次出现在通知栏，带上升动画效果的
        // The displayed time is set 10 seconds after the notification is built.
        myNotify.when = System.currentTimeMillis() + 10000;// 通知产生的时间，会在通知信息里显示
        myNotify.flags = Notification.FLAG_ONGOING_EVENT;// 将此通知放到通知栏的"正在运行"一列中 增加Notification的flag属性，设置为ongog，表示一个正在运行的事件
        // The same id 0 is used by notify, updateNotification and cancel, so each replaces or
        // removes this one entry.
        manager.notify(0, myNotify);
    }

    private synchronized void updateNotification(int progress) {
        // A tick that was already queued when stopTimer ran sees timer == null here and returns.
        // Without this check it would re-post the notification that was just cancelled.
        if (timer == null || mBuilder == null || manager == null) {
            return;
        }
        mBuilder.setProgress(100, progress, false);
        Notification notification = mBuilder.build();
        manager.notify(0, notification);
    }


    private boolean isParentAble() {
        // False once stopDownload has released the activity or the activity is finishing.
        return mActivity != null && !mActivity.isFinishing();
    }


}
