/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): no camera, encoder or network stream here; written from the app's callers. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A live player with no network and no decoder: it takes its view and an address, and reports
 * the play begun through its listener (on the main thread); no frame ever arrives. Stopping
 * sends no event, as with the SDK.
 */
public class TXLivePlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener playListener;
    private TXCloudVideoView playerView;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private int renderMode;
    private int renderRotation;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** Returns 0 once playing, -1 for an empty address. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        playing = true;
        paused = false;
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, "play begin");
        mainHandler.post(() -> {
            ITXLivePlayListener listener = playListener;
            if (listener != null && playing) {
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
            }
        });
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        playing = false;
        paused = false;
        return 0;
    }

    public void pause() {
        paused = playing;
    }

    public void resume() {
        paused = false;
    }

    public int seek(int time) {
        return playing ? 0 : -1;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }
}
