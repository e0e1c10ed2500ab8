/*
 * Fills a RecyclerView with anchor entries, showing each entry's merchname as a nickname and its
 * logo as a circular image. The caller builds it with the list and a VideoAnchorClickCallback.
 * There is no initLayout step and no resizing, so item size comes only from the inflated layout. A
 * click on linearLayoutItem reports the bound position through onItemClick when the callback is
 * not null.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.common.TelderoHomePageAnchorBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomePageVideoAnchorAdapter extends RecyclerView.Adapter<TelderoHomePageVideoAnchorAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageAnchorBean.Anchor> anchors;
    private VideoAnchorClickCallback videoAnchorClickCallback;

    public TelderoHomePageVideoAnchorAdapter(Context context, List<TelderoHomePageAnchorBean.Anchor> anchors, VideoAnchorClickCallback videoAnchorClickCallback) {

        this.context = context;
        this.anchors = anchors;
        this.videoAnchorClickCallback = videoAnchorClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the item root gets no parent-based LayoutParams, and this adapter
        // never resizes it afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_video_anchor, null, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {

        // anchors must not be null, because size() is called on it directly.
        return anchors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewNickname;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View itemView) {

            super(itemView);

            imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
            textViewNickname = (TextView) itemView.findViewById(R.id.textViewNickname);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
        }
    }

    private void initItemView(final ViewHolder holder, final int position) {

        // The nickname view shows the entry's merchname field.
        holder.textViewNickname.setText(anchors.get(position).getMerchname());

        // A fresh listener is set on each bind and captures this position, replacing the one from
        // the holder's previous use.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // The logo URL is passed as stored, without the TelderoTools.formatImageUrl step the banner
        // adapters use.
        ImageEngine.displayCircleImage(context, holder.imageViewThumb, anchors.get(position).getLogo());
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // This is the only case reached, since only linearLayoutItem gets the listener.
            switch (v.getId()) {
                case R.id.linearLayoutItem:

                    if (videoAnchorClickCallback != null) {

                        videoAnchorClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * The callback may be null. Only onItemClick is invoked here.
     */
    public interface VideoAnchorClickCallback {

        public void onItemClick(int position);

        public void onViewClick(int position, View view);
    }
}
