/*
 * Shows a row of video thumbnails as a horizontal RecyclerView inside a frame. Each item is an
 * image as wide as the set thumbnail width and as tall as the strip, bound from an internal copy
 * of the given bitmaps. Side padding of half the view width lets the first and last thumbnails
 * scroll to the centre. Set the thumbnail width before data arrives, because item views read it
 * when they are created.
 */
package com.teldero.main.common.widget.smallvideo.videotimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频缩略图时间轴：横向排列的缩略图，两端留出半个控件宽，正中间对应当前时间。
 */
public class VideoProgressView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    /**
     * Internal copy of the bitmaps; setThumbnailData replaces its contents and setReverse reorders
     * it in place.
     */
    private final List<Bitmap> mThumbnails = new ArrayList<>();
    /**
     * Zero until setCustomThumbnailWidth is called; item views created before that are zero wide.
     */
    private int mThumbnailWidth;

    public VideoProgressView(Context context) {
        this(context, null);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Lets thumbnails draw inside the side padding instead of being cut off there.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setAdapter(new ThumbnailAdapter());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** 控件宽度，两端各留一半 */
    public void setViewWidth(int viewWidth) {
        // Half the width goes on each side, so at scroll offset 0 the strip's left edge sits at
        // the centre; a 720 px view gets 360 px each side, and a 721 px view also gets 360.
        mRecyclerView.setPadding(viewWidth / 2, 0, viewWidth / 2, 0);
    }

    public void setCustomThumbnailWidth(int thumbnailWidth) {
        mThumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailWidth() {
        return mThumbnailWidth;
    }

    public int getThumbnailCount() {
        return mThumbnails.size();
    }

    /**
     * A null list clears the strip; the bitmaps are copied into the own list, so later changes to
     * the caller's list don't show.
     */
    public void setThumbnailData(List<Bitmap> thumbnails) {
        mThumbnails.clear();
        if (thumbnails != null) {
            mThumbnails.addAll(thumbnails);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /** 倒放：缩略图倒序 */
    public void setReverse() {
        // Reverses the stored order only; calling it twice restores the first order, and new data
        // from setThumbnailData arrives unreversed.
        Collections.reverse(mThumbnails);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width is read when the view is made, so a later width change affects only views
            // created afterwards.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(mThumbnailWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        /**
         * Binds by position in the stored list, so the shown bitmap follows any reversal.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(mThumbnails.get(position));
        }

        @Override
        public int getItemCount() {
            return mThumbnails.size();
        }
    }
}
