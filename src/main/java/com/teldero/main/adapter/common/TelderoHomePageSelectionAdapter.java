/*
 * Fills a RecyclerView with image banners, one per entry of the class list, each loaded from the
 * entry's advimg URL. The caller builds it with the list and a click callback, then calls
 * initLayout with four size values before the list is shown. Every bind passes those values to
 * TelderoTools.resizeBannerHeight for the item container. A click on an item reports its position
 * through SelectionClickCallback.onItemClick. The list is stored by reference, so later changes to
 * it appear only after the caller notifies the adapter.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomePageSelectionAdapter extends RecyclerView.Adapter<TelderoHomePageSelectionAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageClassBean.Class> classes;
    /**
     * These size fields stay 0 until initLayout is called. Every bind passes them to
     * TelderoTools.resizeBannerHeight, so call initLayout before the list is shown.
     */
    private int width;
    private int height;
    private int left;
    private int right;
    private SelectionClickCallback selectionClickCallback;

    public TelderoHomePageSelectionAdapter(Context context, List<TelderoHomePageClassBean.Class> classes, SelectionClickCallback selectionClickCallback) {
        this.context = context;
        this.classes = classes;
        this.selectionClickCallback = selectionClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root gets no parent-based LayoutParams here. Each bind then
        // resizes linearLayoutItem through resizeBannerHeight.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_selection, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {

        // classes must not be null, because size() is called on it directly.
        return classes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View itemView) {

            super(itemView);

            imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
        }
    }

    public void initLayout(int width, int height, int left, int right) {

        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
    }

    private void initItemView(final ViewHolder holder, final int position) {

        // A new listener is set on every bind and captures this bind's position. If items move
        // without a rebind, the click reports the position from the last bind.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // The advimg URL goes through TelderoTools.formatImageUrl before loading. The number 10,
        // the mipmap resource and the pair 678 by 230 are passed to ImageEngine unchanged.
        ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(classes.get(position).getAdvimg()), 10, R.mipmap.teldero_no_data_selection, 678, 230);

        TelderoTools.resizeBannerHeight(context, holder.linearLayoutItem, width, height, left, right);
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Only linearLayoutItem gets this listener, so this is the only case that can be
            // reached. When the callback is null, the click does nothing.
            switch (v.getId()) {
                case R.id.linearLayoutItem:

                    if (selectionClickCallback != null) {

                        selectionClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Set once in the constructor and may be null. Only onItemClick is called from this adapter.
     */
    public interface SelectionClickCallback {

        public void onItemClick(int position);

        public void onViewClick(int position, View view);
    }
}
