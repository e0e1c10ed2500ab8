package com.teldero.main.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for Tencent's cloud VOD uploader (TXUGCPublish): nothing is sent to Tencent. A publish
 * "uploads" the local video file by reporting its size as progress and then completes, on the main
 * thread, with retCode 0 and a video id and URLs made from the given file paths. A video file that
 * does not exist completes with PUBLISH_RESULT_FILE_NOT_FOUND.
 */
public class TXUGCPublish {
    private static final int PROGRESS_STEPS = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 once the publish is under way; the outcome arrives through the listener.
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        handler.post(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            File video = param.videoPath == null ? null : new File(param.videoPath);
            if (video == null || !video.isFile()) {
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_FOUND;
                result.descMsg = "video file not found: " + param.videoPath;
                complete(result);
                return;
            }
            long total = video.length();
            for (int step = 1; step <= PROGRESS_STEPS && total > 0; step++) {
                if (listener != null) listener.onPublishProgress(total * step / PROGRESS_STEPS, total);
            }
            String name = video.getName();
            int dot = name.lastIndexOf('.');
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
            result.descMsg = "";
            result.videoId = dot > 0 ? name.substring(0, dot) : name;
            result.videoURL = Uri.fromFile(video).toString();
            result.coverURL = param.coverPath == null || param.coverPath.isEmpty() ? "" : Uri.fromFile(new File(param.coverPath)).toString();
            complete(result);
        });
        return 0;
    }

    private void complete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (listener != null) listener.onPublishComplete(result);
    }
}
