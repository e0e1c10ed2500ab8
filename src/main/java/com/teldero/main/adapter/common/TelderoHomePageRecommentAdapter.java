/*
 * Builds the recommended video cells of a two-column list in code. Each cell is a cover picture
 * above a title of up to two lines. The cover is created with zero height, and onBindViewHolder
 * sets its height from the video's thumb size and half the screen width. That way each cell keeps
 * the picture's shape, so cells in the grid can differ in height. A tap on a cell calls the
 * RecommentClickCallback's onItemClick with the bound position.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.glide.engine.ImageEngine;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.util.TelderoStringUtil;

import java.util.List;

/**
 * The recommended videos of the two-column home list: the video's cover at its own aspect ratio
 * (square when the server gives none) over its title; a tap calls the RecommentClickCallback.
 */
public class TelderoHomePageRecommentAdapter extends RecyclerView.Adapter<TelderoHomePageRecommentAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and must not be null; the caller notifies the adapter after changing it.
     */
    private List<TelderoHomePageVideoBean.Video> videos;
    private RecommentClickCallback recommentClickCallback;

    public TelderoHomePageRecommentAdapter(Context context, List<TelderoHomePageVideoBean.Video> videos, RecommentClickCallback recommentClickCallback) {
        this.context = context;
        this.videos = videos;
        this.recommentClickCallback = recommentClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Zero height is only a placeholder; every bind sets the real height before the picture is
        // loaded.
        item.addView(thumb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        item.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(item, thumb, title);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TelderoHomePageVideoBean.Video video = videos.get(position);
        holder.textViewTitle.setText(video.getTitle());
        // The width and height come from the bean and are turned into ints by intValue before use.
        int thumbWidth = TelderoStringUtil.intValue(video.getThumbWidth());
        int thumbHeight = TelderoStringUtil.intValue(video.getThumbHeight());
        // When either size is 0 or less, the ratio falls back to 1 and the cover is square. For a
        // 400 by 600 thumb the ratio is 600 / 400 = 1.5.
        float ratio = thumbWidth > 0 && thumbHeight > 0 ? (float) thumbHeight / thumbWidth : 1f;
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        // With a 1080 px screen the column is 540 px, so a ratio of 1.5 gives a cover 810 px high.
        // The height is set on every bind because a recycled holder still carries the previous
        // video's height.
        holder.imageViewThumb.getLayoutParams().height = (int) (columnWidth * ratio);
        ImageEngine.display(context, holder.imageViewThumb, TelderoTools.formatImageUrl(video.getThumb()));
        // The whole cell takes the tap, with the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommentClickCallback != null) {
                    recommentClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it matches the list once the caller notifies.
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewTitle;

        public ViewHolder(View itemView, ImageView imageViewThumb, TextView textViewTitle) {
            super(itemView);
            this.imageViewThumb = imageViewThumb;
            this.textViewTitle = textViewTitle;
        }
    }

    public interface RecommentClickCallback {

        void onItemClick(int position);

        /**
         * Not called by this adapter; only onItemClick is.
         */
        void onViewClick(int position, View view);
    }
}
