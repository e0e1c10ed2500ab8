/*
 * Lazily created singleton that downloads a URL with OkHttp into a folder on external storage,
 * resuming from the bytes a local file of the same name already holds. downloadVideo subscribes an
 * RxJava chain on the io scheduler. First, a filter reserves the URL in downCalls and drops URLs
 * already reserved. Then createDownInfo reads the length with a plain GET, getRealFileName
 * measures the existing file, and DownloadSubscribe sends a Range request and appends the body.
 * The DownLoadInfo is emitted to the observer on the main thread after every chunk. downCalls is
 * guarded by its own monitor and lets cancel find and abort the live Call.
 */
package com.teldero.main.download.downsmallvideo;

import android.os.Environment;

import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.download.lanou3g.DownLoadInfo;
import com.teldero.main.download.lanou3g.DownLoadObserver;
import com.teldero.main.download.lanou3g.IOUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @描述 OkHttpClient下载管理类
 * 封装了使用RxJava2和OkHttpClient实现断点下载功能，目前只支持单线程下载
 */
public class DownloadVideoManager {
    private String TAG = "DownloadManager";
    /**
     * Holds only the most recent URL, so cancelDownload targets the last download started.
     */
    private String DownloadUrl ="";
    private static final AtomicReference<DownloadVideoManager> INSTANCE = new AtomicReference<>();
    //下载路径
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "teldero" + File.separator;
    //下载管理
    private HashMap<String, Call> downCalls;
    //OkHttpClient
    private OkHttpClient mClient;
    private DownLoadInfo downloadInfo;

    private int currentProgress;///当前进度

    private DownloadVideoManager() {
        downCalls = new HashMap<>();
        mClient = new OkHttpClient.Builder().build();
    }


    /**
     * 获取单例
     *
     * @return
     */
    public static DownloadVideoManager getInstance() {
        // Lock-free lazy creation. If two threads race, only one compareAndSet succeeds; the loser
        // discards its instance and returns the winner on the next pass.
        for (; ; ) {
            DownloadVideoManager instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadVideoManager();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }

    /**
     * 开始下载
     */
    public DownLoadInfo downloadVideo(String url, DownLoadObserver downLoadObserver,String name) {
        DownloadUrl = url;
        DownloadVideoManager manager = DownloadVideoManager.this;
        // subscribeOn(io) runs the filter, the length request and the file transfer off the main
        // thread. observeOn(main) delivers every onNext, onError and onComplete to the observer on
        // the main thread.
        Observable.just(url)
                .filter(s -> {
                    synchronized (downCalls) {//call的map已经有了,就证明正在下载,则这次不下载
                        if (downCalls.containsKey(s)) {
                            return false;
                        }
                        // A null value is a placeholder that reserves the URL until
                        // DownloadSubscribe stores the real Call.
                        downCalls.put(s, null);
                        return true;
                    }
                })
                .flatMap((Function<String, ObservableSource<DownLoadInfo>>) s -> Observable.just(manager.createDownInfo(s,name)))
                .map(downLoadInfo -> manager.getRealFileName(downLoadInfo))
                .flatMap((Function<DownLoadInfo, ObservableSource<DownLoadInfo>>) downLoadInfo -> Observable.create(new DownloadSubscribe(downLoadInfo)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(downLoadObserver);
        // The chain runs asynchronously, so this returns whatever createDownInfo last assigned.
        // That may be null or the info from an earlier call.
        return downloadInfo;
    }

    /**
     * 暂停下载
     */
    public void cancelDownload() {
        if (!TelderoTools.isEmpty(DownloadUrl)){
            cancel(DownloadUrl);
        }

    }

    public void cancel(String url) {
        synchronized (downCalls) {
            Call call = downCalls.get(url);
            if (call != null) {
                call.cancel();
            }
            // The entry is removed even when only the null placeholder is stored.
            // DownloadSubscribe then finds the URL missing and throws before sending its request.
            downCalls.remove(url);
        }
    }



    /**
     * 创建DownInfo
     *
     * @param url 请求网址
     * @return DownInfo
     */
    private DownLoadInfo createDownInfo(String url,String name) {
        downloadInfo = new DownLoadInfo(url);
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setTotal(contentLength);
        // The name prefix is joined to the last URL segment. For example, name "clip" and a URL
        // ending in "/a/v.mp4" give "/clip_v.mp4".
        String fileName = "/" + name + "_" + url.substring(url.lastIndexOf("/") + 1);
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }

    /**
     * 这里主要判断本地是否已经有下载文件，有的话就设置从已经下载的地方开始
     * @param downloadInfo
     * @return
     */
    private DownLoadInfo getRealFileName(DownLoadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long downloadLength = 0;
        File file = new File(FILE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        //本地下载文件
        File storeFile = new File(FILE_PATH, fileName);
        TelderoLogger.i(TAG, "fileName下载前" + storeFile);
        if (storeFile.exists()) {
            // The existing size becomes the resume offset. For example, a 4096-byte file later
            // produces the header "bytes=4096-".
            downloadLength = storeFile.length();
        }
        downloadInfo.setProgress(downloadLength);
        // getName drops the leading slash, so "/clip_v.mp4" is stored as "clip_v.mp4".
        downloadInfo.setFileName(storeFile.getName());
        //设置保存的路径
        downloadInfo.setFileABSUrl(storeFile.getAbsolutePath());
        return downloadInfo;
    }

    /**
     * 获取下载长度
     *
     * @param downloadUrl
     * @return
     */
    private long getContentLength(String downloadUrl) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            // A full GET whose body is closed right after its length is read. OkHttp reports an
            // unknown length as -1. A length of 0 is also mapped to -1, so an empty local file is
            // never treated as already complete.
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return contentLength == 0 ? -1 : contentLength;
            } else if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 下载具体实现
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownLoadInfo> {

        private DownLoadInfo downloadInfo;

        public DownloadSubscribe(DownLoadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownLoadInfo> e) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();//已经下载好的长度
            long contentLength = downloadInfo.getTotal();//文件的总长度
            //初始进度信息
            e.onNext(downloadInfo);
            //本地文件已完整时不再请求(范围无法满足)
            if (contentLength > 0 && downloadLength == contentLength) {
                // When the local file already matches the total, a Range starting at its end could
                // not be satisfied. The download therefore completes at once and releases the
                // reservation. With a total of -1 this branch is never taken.
                synchronized (downCalls) {
                    downCalls.remove(url);
                }
                e.onComplete();
                return;
            }

            Request request = new Request.Builder()
                    //确定下载的范围,添加此头,则服务器就可以跳过已经下载好的部分
                    .addHeader("RANGE", "bytes=" + downloadLength + "-")
                    .url(url)
                    .build();
            Call call = mClient.newCall(request);
            // If cancel ran after the filter reserved the URL, the entry is gone. The thrown
            // exception reaches the observer's onError.
            synchronized (downCalls) {
                if (!downCalls.containsKey(url)) {
                    throw new IOException("Canceled");
                }
                downCalls.put(url, call);//把这个添加到call里,方便取消
            }

            File file = new File(FILE_PATH, downloadInfo.getFileName());
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                // Blocks on the io thread. A cancel from another thread makes this call or a later
                // read throw IOException.
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response.code());
                }
                //服务器未按范围返回时从头写入
                boolean append = response.code() == 206;
                if (!append) {
                    downloadLength = 0;
                    downloadInfo.setProgress(downloadLength);
                }
                is = response.body().byteStream();
                fileOutputStream = new FileOutputStream(file, append);
                // The info is emitted once per read of up to 2048 bytes. A 1 MB transfer therefore
                // emits at least 512 progress updates.
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    downloadLength += len;
                    downloadInfo.setProgress(downloadLength);
                    e.onNext(downloadInfo);
                }
                fileOutputStream.flush();
            } finally {
                synchronized (downCalls) {
                    // The entry is removed only if it still holds this Call. A newer download of
                    // the same URL that reserved the entry after a cancel is left alone.
                    if (downCalls.get(url) == call) {
                        downCalls.remove(url);
                    }
                }
                //关闭IO流
                IOUtil.closeAll(is, fileOutputStream);
            }
            // Reached only after the stream ends normally. Any exception above leaves through
            // Observable.create as onError instead.
            e.onComplete();//完成
        }
    }


    private boolean isParentAble() {
        return TelderoMyApplication.sContext != null;
    }
}
