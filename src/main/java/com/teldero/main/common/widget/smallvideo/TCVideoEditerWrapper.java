/*
 * A lazily created singleton that holds the state shared by the small-video editing screens: the
 * editor, its video info, the cut range, the thumbnails and a list of preview listeners. setEditer
 * puts one forwarding listener on the editor, which passes progress and finish events to every
 * registered wrapper listener. clear releases the editor and resets all fields to their initial
 * values.
 */
package com.teldero.main.common.widget.smallvideo;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频编辑各页面共用的编辑器、视频信息、裁剪区间和缩略图，以及登记的预览监听。
 */
public class TCVideoEditerWrapper {

    private static TCVideoEditerWrapper sInstance;

    private TXVideoEditer mTXVideoEditer;
    private TXVideoEditConstants.TXVideoInfo mTXVideoInfo;
    private final List<TXVideoPreviewListenerWrapper> mPreviewListeners = new ArrayList<>();
    private final List<Bitmap> mThumbnailList = new ArrayList<>();
    private long mCutterStartTime;
    private long mCutterEndTime;
    private boolean mReverse;

    /**
     * Created on first call and then reused; clear resets its fields but keeps the instance.
     */
    public static TCVideoEditerWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new TCVideoEditerWrapper();
        }
        return sInstance;
    }

    public TXVideoEditer getEditer() {
        return mTXVideoEditer;
    }

    /** 预处理页设入新的编辑器，其预览进度转给登记的监听 */
    public void setEditer(TXVideoEditer editer) {
        mTXVideoEditer = editer;
        // The editor holds only this forwarding listener, and screens register through
        // addTXVideoPreviewListenerWrapper instead.
        editer.setTXVideoPreviewListener(new TXVideoEditer.TXVideoPreviewListener() {
            @Override
            public void onPreviewProgress(int time) {
                // Iterates over a copy so a listener can add or remove itself during the callback
                // without a ConcurrentModificationException.
                for (TXVideoPreviewListenerWrapper listener : new ArrayList<>(mPreviewListeners)) {
                    listener.onPreviewProgressWrapper(time);
                }
            }

            @Override
            public void onPreviewFinished() {
                for (TXVideoPreviewListenerWrapper listener : new ArrayList<>(mPreviewListeners)) {
                    listener.onPreviewFinishedWrapper();
                }
            }
        });
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return mTXVideoInfo;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        mTXVideoInfo = info;
    }

    public void addTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        // Null and duplicate registrations are ignored, so each listener receives each event once.
        if (listener != null && !mPreviewListeners.contains(listener)) {
            mPreviewListeners.add(listener);
        }
    }

    public void removeTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        mPreviewListeners.remove(listener);
    }

    /** 裁剪区间（毫秒），同时设给编辑器 */
    public void setCutterStartTime(long startTime, long endTime) {
        mCutterStartTime = startTime;
        mCutterEndTime = endTime;
        // Without an editor the range is only stored, and setEditer does not apply it later.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setCutFromTime(startTime, endTime);
        }
    }

    public long getCutterStartTime() {
        return mCutterStartTime;
    }

    public long getCutterEndTime() {
        return mCutterEndTime;
    }

    public List<Bitmap> getAllThumbnails() {
        // Returns the live list, not a copy, so clear empties what callers hold.
        return mThumbnailList;
    }

    /** 区间内的缩略图（缩略图均匀分布在整段视频上） */
    public List<Bitmap> getThumbnailList(long startTime, long endTime) {
        List<Bitmap> list = new ArrayList<>();
        // Without video info the duration is 0, every thumbnail gets time 0, and only ranges that
        // include 0 return them.
        long duration = mTXVideoInfo == null ? 0 : mTXVideoInfo.duration;
        int count = mThumbnailList.size();
        for (int i = 0; i < count; i++) {
            // Example: 10 thumbnails over 10000 ms sit at 0, 1000, …, 9000, so the range 2000 to
            // 5000 returns indices 2 through 5; Math.max keeps the divisor at least 1.
            long time = duration * i / Math.max(1, count);
            if (time >= startTime && time <= endTime) {
                list.add(mThumbnailList.get(i));
            }
        }
        return list;
    }

    public boolean isReverse() {
        return mReverse;
    }

    /** 编辑结束：释放编辑器，清掉所有状态 */
    public void clear() {
        if (mTXVideoEditer != null) {
            // Detaches the forwarding listener before release so no more events are routed to the
            // listener list.
            mTXVideoEditer.setTXVideoPreviewListener(null);
            mTXVideoEditer.release();
        }
        mTXVideoEditer = null;
        mTXVideoInfo = null;
        mPreviewListeners.clear();
        mThumbnailList.clear();
        mCutterStartTime = 0;
        mCutterEndTime = 0;
        mReverse = false;
    }

    /**
     * 预览进度，转自 TXVideoEditer.TXVideoPreviewListener
     */
    public interface TXVideoPreviewListenerWrapper {
        void onPreviewProgressWrapper(int time);

        void onPreviewFinishedWrapper();
    }
}
