/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): no camera, encoder or network stream here; written from the app's callers. */
package com.tencent.rtmp;

import android.graphics.Bitmap;

/** Holds the push settings; the stand-in pusher reads only the camera side. */
public class TXLivePushConfig {
    boolean frontCamera = true;
    private boolean autoAdjustBitrate;
    private int beautyLevel;
    private int whiteningLevel;
    private int ruddyLevel;
    private int customModeType;
    private int hardwareAcceleration;
    private int homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;
    private int pauseFlag;
    private Bitmap pauseImg;
    private int pauseImgTime;
    private int pauseImgFps;
    private boolean touchFocus = true;
    private int videoBitrate;

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjustBitrate = enable;
    }

    public void setBeautyFilter(int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
    }

    public void setCustomModeType(int type) {
        customModeType = type;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseImgTime = time;
        pauseImgFps = fps;
    }

    public void setTouchFocus(boolean enable) {
        touchFocus = enable;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }
}
