package com.teldero.main.view.player;

import android.os.Bundle;

/**
 * 封装播放回调
 */
public interface TelderoPlayerListener {

    /**
     * 播放状态
     *
     * @param i 播放事件码
     */
    void onPlayerStateChange(int i);

    /**
     * 播放过程
     * @param bundle
     */
    void onNetStateChange(Bundle bundle);

    /**
     * 播放进度(视频播放专用)
     * @param totalTime
     * @param nowTime
     */
    void onPlayerProgressListener(int totalTime, int nowTime);
}
