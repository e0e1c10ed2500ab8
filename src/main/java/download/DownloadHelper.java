/*
 * Downloads a URL into a file with OkHttp and reports to a DownloadStateCallback on the main
 * thread. startDownload enqueues the request; the response handler posts start with the content
 * length, copies the body into the file while posting each change of whole percent, then posts
 * finish. An HTTP error, a network failure or a read or write error posts failed instead. Every
 * callback goes through one main-looper Handler, so callbacks arrive in the order they were
 * posted. close cancels the latest call.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import download.coreprogress.DownloadStateCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把一个地址下载到文件，进度在主线程回调
 */
public class DownloadHelper {

    private static final String TAG = "DownloadHelper";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the most recent call is kept, so close cancels just that one.
     */
    private Call call;

    public void startDownload(final String path, String url, final DownloadStateCallback callback) {
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp also reports a call cancelled by close here, so cancelling is delivered
                // as onUIProgressFailed.
                Logger.i(TAG, "download failed: " + e);
                fail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body is closed at once to release the connection.
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.i(TAG, "download failed: " + response.code());
                    response.close();
                    fail(callback);
                    return;
                }
                // contentLength is -1 when the server sends no length, and that value is passed on
                // as is.
                final long total = response.body().contentLength();
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUIProgressStart(total);
                    }
                });
                File file = new File(path);
                File parent = file.getParentFile();
                // The result of mkdirs is not checked; if the folder is still missing, opening the
                // file throws below.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = response.body().byteStream();
                FileOutputStream out;
                try {
                    out = new FileOutputStream(file);
                } catch (IOException e) {
                    // The body stream is closed before rethrowing, because the try/finally that
                    // closes it has not started yet.
                    in.close();
                    throw e;
                }
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // With total 20000 and 8192-byte reads, progress goes 40, 81, then 100.
                        // When the total is unknown it stays 0 and is posted once.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // A post happens only when the whole percent changes, so at most 101
                        // progress callbacks are queued however many reads there are.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onUIProgressChanged(progress);
                                }
                            });
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    // The return skips the finish callback; finally still closes both streams.
                    fail(callback);
                    return;
                } finally {
                    out.close();
                    in.close();
                }
                // Finish is posted only after both streams are closed, so the file is complete
                // when the callback runs.
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUIProgressFinish();
                    }
                });
            }
        });
    }

    private void fail(final DownloadStateCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onUIProgressFailed();
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** 取消下载 */
    public void close() {
        if (call != null) {
            call.cancel();
            // Clearing the field makes a second close do nothing.
            call = null;
        }
    }
}
