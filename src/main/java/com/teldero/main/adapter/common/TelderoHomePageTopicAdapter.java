/*
 * Fills a RecyclerView with topic cards, each showing a Special entry's topicname, desc and a
 * rounded logo image. As with the selection list, the caller constructs it with the list and a
 * TopicClickCallback, then calls initLayout before showing it. Each bind resizes
 * relativeLayoutThumb with the stored values. Each bind also resets the visibility of the item and
 * of fl_ad_container, so a recycled holder never carries state over. A click on an item reports
 * its position through onItemClick.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * 专题精选
 */

public class TelderoHomePageTopicAdapter extends RecyclerView.Adapter<TelderoHomePageTopicAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageSpecialBean.Special> specials;
    /**
     * These size fields stay 0 until initLayout is called. Every bind passes them to
     * TelderoTools.resizeBannerHeight, so call initLayout before the list is shown.
     */
    private int width;
    private int height;
    private int left;
    private int right;
    private TopicClickCallback topicClickCallback;

    public TelderoHomePageTopicAdapter(Context context, List<TelderoHomePageSpecialBean.Special> specials, TopicClickCallback topicClickCallback) {
        this.context = context;
        this.specials = specials;
        this.topicClickCallback = topicClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root gets no parent-based LayoutParams. Sizing comes from
        // the resize step in each bind.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_topic, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // specials must not be null, because size() is called on it directly.
        return specials.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private TextView textViewContent;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutThumb;
        private FrameLayout flAdContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewContent = (TextView) itemView.findViewById(R.id.textViewContent);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
            relativeLayoutThumb = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutThumb);
            // In this adapter fl_ad_container is only ever hidden, on each bind.
            flAdContainer = (FrameLayout) itemView.findViewById(R.id.fl_ad_container);
        }
    }

    public void initLayout(int width, int height, int left, int right) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
    }

    private void initItemView(final ViewHolder holder, final int position) {

        TelderoHomePageSpecialBean.Special special = specials.get(position);

        // Holders are recycled, so both visibilities are set on every bind rather than once.
        // Whatever state a reused holder had is overwritten: the item is shown and the ad
        // container is hidden.
        holder.linearLayoutItem.setVisibility(View.VISIBLE);
        holder.flAdContainer.setVisibility(View.GONE);

        holder.textViewTitle.setText(specials.get(position).getTopicname());
        holder.textViewContent.setText(specials.get(position).getDesc());

        // Captures the position of this bind. The click reports that value even if the list has
        // since shifted without a rebind.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // The logo URL is formatted through TelderoTools.formatImageUrl. The fixed pair here is
        // 678 by 300, compared with 678 by 230 in the selection adapter.
        ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(specials.get(position).getLogo()), 10, R.mipmap.teldero_no_data_topic, 678, 300);

        // Only relativeLayoutThumb is resized, not the whole linearLayoutItem as in the selection
        // adapter.
        TelderoTools.resizeBannerHeight(context, holder.relativeLayoutThumb, width, height, left, right);
    }

    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only linearLayoutItem carries this listener. A null topicClickCallback makes the
            // click do nothing.
            switch (v.getId()) {
                case R.id.linearLayoutItem:
                    if (topicClickCallback != null) {
                        topicClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Passed once through the constructor and may be null. This adapter only ever calls
     * onItemClick.
     */
    public interface TopicClickCallback {
        public void onItemClick(int position);

        public void onViewClick(int position, View view);
    }
}
