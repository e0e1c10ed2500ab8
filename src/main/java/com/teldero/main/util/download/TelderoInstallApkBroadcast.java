/*
 * Installs an APK that the system DownloadManager finished downloading. onReceive handles a
 * completion broadcast and acts only when its download id equals the one stored in preferences
 * under TelderoDownloadUtils.DOWNLOAD_ID. It then asks queryDownloadedApk for the local file and
 * launches the package installer on it. queryDownloadedApk is public and static, so other code can
 * also look up the finished file without a broadcast.
 */
package com.teldero.main.util.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.util.TelderoPreferencesUtils;

import java.io.File;

public class TelderoInstallApkBroadcast extends BroadcastReceiver {
    private String TAG = TelderoInstallApkBroadcast.class.getSimpleName();

    /**
     * Returns the local file of the stored download only when that download's status is successful
     * and it has a local URI. A stored id of -1, no matching row or an empty URI all give null.
     */
    public static File queryDownloadedApk(Context context) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = TelderoPreferencesUtils.getLong(context, TelderoDownloadUtils.DOWNLOAD_ID);
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        // The local URI column holds a URI string, so its path part is what
                        // becomes the File.
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TelderoLogger.d(TAG, "接收到下载完成广播");
        // get the download id from the Intent
        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // retrieve the saved download id
        long savedDownloadId = TelderoPreferencesUtils.getLong(context, TelderoDownloadUtils.DOWNLOAD_ID);
        // check if the broadcast message is for our Enqueued download
        if (savedDownloadId == downloadApkId) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File targetApkFile = queryDownloadedApk(context);
            // no successfully downloaded file (e.g. the download failed)
            if (targetApkFile == null) {
                return;
            }
            Uri downLoadUri;
            // Android N and later get a FileProvider content URI with a read grant, while older
            // versions get a file URI to the same file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                downLoadUri = FileProvider.getUriForFile(context, "com.bf.get.future", targetApkFile);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(downLoadUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(targetApkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(installIntent);
        }
    }

    /**
     * Only logs; the install flow runs in onReceive.
     */
    private void install(Context context) {
        TelderoLogger.d(TAG, "接收到广播");

    }
}
