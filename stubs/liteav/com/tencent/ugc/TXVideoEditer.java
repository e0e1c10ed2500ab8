/* Stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): no camera, encoder or decoder here; written from the app's callers. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * An editor with no decoder and no encoder: it keeps its settings and the preview state, shows
 * no frame, and "generates" by copying the source video to the output path as it is (no cut,
 * speed, music or effect applied), reporting through its listener on the main thread.
 */
public class TXVideoEditer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener generateListener;
    private TXVideoPreviewListener previewListener;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private String videoPath;
    private boolean playing;

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int time);

        void onPreviewFinished();
    }

    public TXVideoEditer(Context context) {
    }

    /** Returns 0 for a readable file, -1 otherwise. */
    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        videoPath = path;
        return 0;
    }

    /** Puts the preview surface, a TextureView as the SDK renders into, as the only child of the given layout. */
    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewParam = param;
        if (param != null && param.videoView != null) {
            param.videoView.removeAllViews();
            param.videoView.addView(new PreviewSurface(param.videoView.getContext()),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The preview surface: with no decoder it holds a blank frame of its own size. */
    private static class PreviewSurface extends TextureView {
        PreviewSurface(Context context) {
            super(context);
        }

        @Override
        public Bitmap getBitmap(int width, int height) {
            return width > 0 && height > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
        }
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public void startPlayFromTime(long startTime, long endTime) {
        playing = true;
    }

    public void pausePlay() {
        playing = false;
    }

    public void resumePlay() {
        playing = true;
    }

    public void stopPlay() {
        playing = false;
    }

    public void previewAtTime(long timeMs) {
    }

    public void setCutFromTime(long startTime, long endTime) {
    }

    public void setSpeedList(List<TXVideoEditConstants.TXSpeed> speedList) {
    }

    public int setBGM(String path) {
        return path == null || path.isEmpty() || new File(path).isFile() ? 0 : -1;
    }

    public void setBGMLoop(boolean looping) {
    }

    public void setBGMStartTime(long startTime, long endTime) {
    }

    public void setBGMVolume(float volume) {
    }

    public void setVideoVolume(float volume) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void generateVideo(int videoCompressed, String videoOutputPath) {
        final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        try (InputStream in = new FileInputStream(videoPath); OutputStream out = new FileOutputStream(videoOutputPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
            result.descMsg = "copied";
        } catch (IOException | RuntimeException e) {
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
            result.descMsg = "nothing was generated: " + e.getMessage();
        }
        mainHandler.post(() -> {
            TXVideoGenerateListener listener = generateListener;
            if (listener != null) {
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    listener.onGenerateProgress(1f);
                }
                listener.onGenerateComplete(result);
            }
        });
    }

    public void cancel() {
    }

    public void release() {
        playing = false;
        generateListener = null;
        previewListener = null;
        previewParam = null;
    }
}
