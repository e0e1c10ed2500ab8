/* Stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): no camera, encoder or decoder here; written from the app's callers. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

/**
 * A recorder with no camera and no encoder: it keeps its preview and recording state and answers
 * with the SDK's result codes, but writes nothing, so a finished recording is reported failed
 * through the record listener (on the main thread) and the parts list stays empty.
 */
public class TXUGCRecord {
    /** startRecord/resumeRecord: a recording is still running (or none to resume). */
    private static final int START_RESULT_TASK_RUNNING = -1;
    /** startRecord: the video path is empty. */
    private static final int START_RESULT_PATH_EMPTY = -2;
    /** startRecord/resumeRecord: the camera preview has not started. */
    private static final int START_RESULT_NO_PREVIEW = -4;

    private static TXUGCRecord instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private TXRecordCommon.ITXBGMNotify bgmNotify;
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private boolean recording;
    private boolean paused;
    private String videoPath;
    private String coverPath;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    /** A listener for processing camera textures; no texture is made here. */
    public interface VideoCustomProcessListener {
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public void setBGMNofify(TXRecordCommon.ITXBGMNotify notify) {
        bgmNotify = notify;
    }

    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        previewView = view;
        if (config != null) {
            frontCamera = config.isFront;
        }
        return 0;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    public int startRecord(String videoPath, String coverPath) {
        if (recording) {
            return START_RESULT_TASK_RUNNING;
        }
        if (videoPath == null || videoPath.isEmpty()) {
            return START_RESULT_PATH_EMPTY;
        }
        if (previewView == null) {
            return START_RESULT_NO_PREVIEW;
        }
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        recording = true;
        paused = false;
        return 0;
    }

    public int pauseRecord() {
        if (!recording) {
            return -1;
        }
        paused = true;
        return 0;
    }

    public int resumeRecord() {
        if (previewView == null) {
            return START_RESULT_NO_PREVIEW;
        }
        if (!recording || !paused) {
            return START_RESULT_TASK_RUNNING;
        }
        paused = false;
        return 0;
    }

    /** Ends the recording; the result (failed: no frames were captured) goes to the listener. */
    public int stopRecord() {
        if (!recording) {
            return -1;
        }
        recording = false;
        paused = false;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
        result.descMsg = "no camera frames: nothing was recorded";
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        mainHandler.post(() -> {
            TXRecordCommon.ITXVideoRecordListener listener = recordListener;
            if (listener != null) {
                listener.onRecordComplete(result);
            }
        });
        return 0;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    /** Returns the track's length in ms, or -1 when the file cannot be read. No decoder here: 0. */
    public int setBGM(String path) {
        return getMusicDuration(path);
    }

    public int getMusicDuration(String path) {
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public boolean playBGMFromTime(int startTime, int endTime) {
        final TXRecordCommon.ITXBGMNotify notify = bgmNotify;
        if (notify != null) {
            mainHandler.post(notify::onBGMStart);
        }
        return true;
    }

    public boolean pauseBGM() {
        return true;
    }

    public boolean resumeBGM() {
        return true;
    }

    public boolean stopBGM() {
        return true;
    }

    public void setRecordSpeed(int speed) {
    }

    public void setAspectRatio(int ratio) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setBeautyDepth(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
    }

    public void setFilter(Bitmap bitmap) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setFaceScaleLevel(int level) {
    }

    public void setFaceVLevel(int level) {
    }

    public void setFaceShortLevel(int level) {
    }

    public void setChinLevel(int level) {
    }

    public void setNoseSlimLevel(int level) {
    }

    public boolean setGreenScreenFile(String path, boolean isLoop) {
        return path == null || path.isEmpty() || new File(path).isFile();
    }

    public void setMotionTmpl(String path) {
    }

    /** Only the back camera has a torch, and only while its preview runs. */
    public boolean toggleTorch(boolean enable) {
        return previewView != null && !frontCamera;
    }

    public void switchCamera(boolean isFront) {
        frontCamera = isFront;
    }

    public void release() {
        recording = false;
        paused = false;
        previewView = null;
        recordListener = null;
        bgmNotify = null;
        partsManager.deleteAllParts();
    }
}
