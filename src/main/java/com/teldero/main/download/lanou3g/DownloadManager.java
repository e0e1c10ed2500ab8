/*
 * Downloads files over HTTP with one shared OkHttp client and reports progress through RxJava.
 * downloadFile reserves the URL in a call map and builds a DownLoadInfo for the target file. It
 * then runs DownloadSubscribe on an IO thread, which streams the body to disk and emits the same
 * info object after each chunk; the observer receives them on the main thread. The map holds one
 * entry per active URL, so a second request for that URL is dropped and cancelDownload can find
 * the live call. The latest URL and info feed cancelDownload, getMusicFilePath and doInstall, and
 * startTimer and stopTimer drive a separate progress notification.
 */
package com.teldero.main.download.lanou3g;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient + RxJava2 的下载管理（安装包、音乐、图片），进度在主线程交给 DownLoadObserver
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * Holds the single instance, set once by compareAndSet.
     */
    private static final AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    //下载路径
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "teldero" + File.separator;
    private static final int NOTIFICATION_ID = 1;

    /**
     * URL of the latest downloadFile call; cancelDownload acts only on this one.
     */
    private String downloadUrl = "";
    //下载管理
    private final HashMap<String, Call> downCalls = new HashMap<>();
    private final OkHttpClient mClient = new OkHttpClient.Builder().build();
    /**
     * Info for the latest download, set as soon as the target file is prepared and before any
     * bytes arrive.
     */
    private DownLoadInfo downloadInfo;

    private NotificationManager manager;
    private NotificationCompat.Builder mBuilder;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        // Loops until a set instance is seen; if two threads race, only one compareAndSet wins and
        // the other object is dropped on the next read.
        for (; ; ) {
            DownloadManager instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadManager();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }

    /**
     * 下载到 FILE_PATH，文件名取地址的最后一段
     */
    public void download(String url, DownLoadObserver downLoadObserver) {
        // A null name makes the file name come from the URL.
        downloadFile(FILE_PATH, null, url, downLoadObserver);
    }

    /**
     * 下载到 path/name（name 为空时取地址的最后一段）；同一地址正在下载时不重复下载
     */
    public void downloadFile(final String path, final String name, String url, DownLoadObserver downLoadObserver) {
        if (TelderoTools.isEmpty(url)) {
            return;
        }
        downloadUrl = url;
        // The filter, the file preparation and the transfer all run on an IO thread because of
        // subscribeOn; only the events come back on the main thread.
        Observable.just(url)
                .filter(s -> {
                    // Check and reserve happen under one lock, so two calls for the same URL can't
                    // both pass; a repeat is filtered out and the chain completes without
                    // emitting.
                    synchronized (downCalls) {
                        if (downCalls.containsKey(s)) {
                            return false;
                        }
                        downCalls.put(s, null);
                        return true;
                    }
                })
                .flatMap((Function<String, ObservableSource<DownLoadInfo>>) s -> Observable.just(createDownInfo(s, path, name)))
                .flatMap((Function<DownLoadInfo, ObservableSource<DownLoadInfo>>) info -> Observable.create(new DownloadSubscribe(info)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(downLoadObserver);
    }

    /** 最近一次下载的文件（选音乐后取路径） */
    public String getMusicFilePath() {
        // Empty string before any download; otherwise the path of the latest prepared file, which
        // may still be downloading.
        return downloadInfo == null ? "" : downloadInfo.getFileABSUrl();
    }

    /**
     * 取消当前下载
     */
    public void cancelDownload() {
        // Only the latest URL is cancelled. Removing its entry makes a download that has not yet
        // made its call fail with Canceled; a live call is cancelled, so its blocking execute or
        // read throws and the observer gets an error.
        if (!TelderoTools.isEmpty(downloadUrl)) {
            Call call;
            synchronized (downCalls) {
                call = downCalls.remove(downloadUrl);
            }
            if (call != null) {
                call.cancel();
            }
        }
    }

    private DownLoadInfo createDownInfo(String url, String path, String name) {
        DownLoadInfo info = new DownLoadInfo(url);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: a last segment of b.apk?v=2 becomes b.apk once the query is cut off below; a
        // URL with no slash keeps the whole string.
        String fileName = TelderoTools.isEmpty(name) ? url.substring(url.lastIndexOf("/") + 1) : name;
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        File file = new File(dir, fileName);
        // An existing file with that name is removed before the download starts.
        if (file.exists()) {
            file.delete();
        }
        info.setFileName(file.getName());
        info.setFileABSUrl(file.getAbsolutePath());
        // Overwritten by each new download, so only the latest is visible to getMusicFilePath and
        // doInstall.
        downloadInfo = info;
        return info;
    }

    /**
     * 下载具体实现
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownLoadInfo> {

        private final DownLoadInfo info;

        DownloadSubscribe(DownLoadInfo info) {
            this.info = info;
        }

        /**
         * Runs on the IO thread; any exception thrown here reaches the observer as onError.
         */
        @Override
        public void subscribe(ObservableEmitter<DownLoadInfo> e) throws Exception {
            String url = info.getUrl();
            Call call = mClient.newCall(new Request.Builder().url(url).build());
            synchronized (downCalls) {
                // A missing key means cancelDownload ran after the filter reserved the URL, so the
                // method stops before any request is made.
                if (!downCalls.containsKey(url)) {
                    throw new java.io.IOException("Canceled");
                }
                // Storing the call lets cancelDownload abort it.
                downCalls.put(url, call);
            }
            Response response = null;
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                // Blocks this thread until the response headers arrive.
                response = call.execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("download failed: " + response.code());
                }
                long total = response.body().contentLength();
                // contentLength is -1 when unknown; 1 is used instead so the first event never
                // carries a zero total.
                info.setTotal(total > 0 ? total : 1);
                // The first event has progress 0 and is sent before any bytes are written.
                e.onNext(info);
                is = response.body().byteStream();
                fileOutputStream = new FileOutputStream(info.getFileABSUrl());
                byte[] buffer = new byte[2048];
                long done = 0;
                int len;
                // Each read takes up to 2048 bytes and emits the same info object with the new
                // count, so observers see one event per chunk.
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    done += len;
                    info.setProgress(done);
                    // With no known length the total tracks the bytes so far, so it always equals
                    // the progress.
                    if (total <= 0) {
                        info.setTotal(done);
                    }
                    e.onNext(info);
                }
                fileOutputStream.flush();
            } finally {
                synchronized (downCalls) {
                    // Freed in every case after the call was stored, so the same URL can be
                    // downloaded again.
                    downCalls.remove(url);
                }
                // Closing the response releases its connection; null entries are skipped.
                IOUtil.closeAll(is, fileOutputStream, response);
            }
            TelderoLogger.i(TAG, info.getFileABSUrl() + " downloaded");
            // Reached only when the transfer ended without an exception.
            e.onComplete();
        }
    }

    /**
     * 通知栏显示安装包下载进度
     */
    public void startTimer(int progress) {
        // Does nothing if the application context is unavailable.
        Context context = TelderoMyApplication.getApplication();
        if (context == null) {
            return;
        }
        // Built once and reused, so repeated calls only update the bar until stopTimer clears it.
        if (mBuilder == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("正在下载...")
                    .setOngoing(true);
        }
        // Progress is out of 100; for example, 45 shows a bar 45% full.
        mBuilder.setProgress(100, progress, false);
        Notification notification = mBuilder.build();
        // The same id is used each time, so the notification is updated in place rather than
        // added.
        manager.notify(NOTIFICATION_ID, notification);
    }

    public void stopTimer() {
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        // The next startTimer builds a fresh builder.
        mBuilder = null;
    }

    /**
     * 安装刚下载的安装包
     */
    public void doInstall() {
        Context context = TelderoMyApplication.getApplication();
        // Needs a prepared download whose file exists on disk.
        if (context == null || downloadInfo == null) {
            return;
        }
        File file = new File(downloadInfo.getFileABSUrl());
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when starting an activity from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N, file URIs can't be shared with other apps, so a FileProvider content URI
        // with read permission is used; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.bf.get.future", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // MIME type of Android package files, so the system installer handles the file.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
