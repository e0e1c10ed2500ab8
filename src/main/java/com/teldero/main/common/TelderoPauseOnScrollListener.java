/*
 * Pauses Glide requests for the given context while a list is settling after a fling, and resumes
 * them on every other scroll state, idle or dragging.
 */
package com.teldero.main.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 列表快速滑动时暂停图片加载，停下后恢复
 */
public class TelderoPauseOnScrollListener extends RecyclerView.OnScrollListener {

    private final Context mContext;

    public TelderoPauseOnScrollListener(Context context) {
        mContext = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // With a null context the listener does nothing.
        if (mContext == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(mContext).pauseRequests();
        } else {
            Glide.with(mContext).resumeRequests();
        }
    }
}
