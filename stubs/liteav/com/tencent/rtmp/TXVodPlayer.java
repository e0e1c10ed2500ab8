/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): no camera, encoder or network stream here; written from the app's callers. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A video-on-demand player with no network and no decoder: it takes its view and an address,
 * and with auto play on reports the play begun through its listener (on the main thread); no
 * frame ever arrives. Stopping sends no event, as with the SDK.
 */
public class TXVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private ITXVodPlayListener vodListener;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private boolean playing;
    private boolean paused;
    private int renderMode;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Returns 0 once started, -1 for an empty address. Without auto play it starts paused. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        playing = true;
        paused = !autoPlay;
        if (autoPlay) {
            reportBegin();
        }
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

    public void seek(int time) {
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    private void reportBegin() {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, "play begin");
        mainHandler.post(() -> {
            ITXVodPlayListener listener = vodListener;
            if (listener != null && playing) {
                listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
            }
        });
    }
}
