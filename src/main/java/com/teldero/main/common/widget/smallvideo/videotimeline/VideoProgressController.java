/*
 * Keeps a thumbnail strip and a video time in step. A scroll listener on the view's RecyclerView
 * adds up every horizontal move into a pixel offset. When the user drags, that offset becomes a
 * time that goes to the seek listener, and when the strip settles a finished seek is reported.
 * Playback goes the other way through setCurrentTimeMs, which scrolls the strip by the gap between
 * the target pixel and the current offset. Both directions use the whole strip width, thumbnail
 * width times thumbnail count, as the scale.
 */
package com.teldero.main.common.widget.smallvideo.videotimeline;

import android.support.v7.widget.RecyclerView;

/**
 * 时间轴和视频时间的换算：拖动时间轴时回调当前时间，播放时按时间滚动时间轴。
 */
public class VideoProgressController {

    /**
     * Video length in the same unit as the times passed in; zero or less makes timeToPixel return
     * 0 and pixelToTime clamp to 0.
     */
    private final long mVideoDuration;
    private VideoProgressView mVideoProgressView;
    private VideoProgressSeekListener mVideoProgressSeekListener;
    private int mDisplayWidth;
    private long mCurrentTimeMs;
    /** 已滚动的距离（像素） */
    private int mScrolledX;
    /** 代码滚动时不回调拖动 */
    private boolean mScrollByCode;

    public VideoProgressController(long videoDuration) {
        mVideoDuration = videoDuration;
    }

    public void setVideoProgressView(VideoProgressView view) {
        mVideoProgressView = view;
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every move is added, including moves made by setCurrentTimeMs, so the offset
                // keeps matching the strip's real position.
                mScrolledX += dx;
                if (mScrollByCode) {
                    return;
                }
                // Only user-driven scrolls reach this point. Example: a 1000 px strip, a 20000 ms
                // video and an offset of 250 give 20000*250/1000 = 5000 ms.
                mCurrentTimeMs = pixelToTime(mScrolledX);
                if (mVideoProgressSeekListener != null) {
                    mVideoProgressSeekListener.onVideoProgressSeek(mCurrentTimeMs);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, a drag ends with a finish callback; the flag is cleared
                // either way so the next user drag is reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!mScrollByCode && mVideoProgressSeekListener != null) {
                        mVideoProgressSeekListener.onVideoProgressSeekFinish(mCurrentTimeMs);
                    }
                    mScrollByCode = false;
                }
            }
        });
    }

    public void setVideoProgressSeekListener(VideoProgressSeekListener listener) {
        mVideoProgressSeekListener = listener;
    }

    public void setVideoProgressDisplayWidth(int width) {
        mDisplayWidth = width;
    }

    /** 播放到 timeMs，时间轴滚到对应位置 */
    public void setCurrentTimeMs(long timeMs) {
        mCurrentTimeMs = timeMs;
        // With no view yet, the time is only stored.
        if (mVideoProgressView == null) {
            return;
        }
        // Gap between where timeMs belongs and where the strip is now; with the scale above, 5000
        // ms maps to 250 px, so from offset 100 the strip moves 150 px.
        int dx = timeToPixel(timeMs) - mScrolledX;
        if (dx != 0) {
            // Raised only while scrollBy runs, so the onScrolled it triggers updates mScrolledX
            // but reports no seek.
            mScrollByCode = true;
            mVideoProgressView.getRecyclerView().scrollBy(dx, 0);
            mScrollByCode = false;
        }
    }

    private int totalWidth() {
        return mVideoProgressView == null ? 0 : mVideoProgressView.getThumbnailWidth() * mVideoProgressView.getThumbnailCount();
    }

    private int timeToPixel(long timeMs) {
        // Width times time is computed as a long before dividing, so the pixel is truncated only
        // once.
        return mVideoDuration <= 0 ? 0 : (int) (totalWidth() * timeMs / mVideoDuration);
    }

    private long pixelToTime(int px) {
        int total = totalWidth();
        if (total <= 0) {
            return 0;
        }
        // The result is clamped to 0..mVideoDuration, so offsets before the start or past the end
        // report the end values.
        return Math.max(0, Math.min(mVideoDuration, mVideoDuration * px / total));
    }

    /**
     * Receives times from user drags: repeatedly while moving, then once when the strip settles.
     */
    public interface VideoProgressSeekListener {
        void onVideoProgressSeek(long currentTimeMs);

        void onVideoProgressSeekFinish(long currentTimeMs);
    }
}
