/*
 * Lays out a list of image links as thumbnails, using one of two item layouts chosen by the type
 * given at construction. Each bind loads the link into the thumbnail and attaches a ClickListener
 * for that position. It also shows a left spacer on the first item and a right spacer on the last,
 * so edge padding appears only at the two ends. Taps go to the ListClickCallback set through
 * initListener.
 */
package com.teldero.main.adapter.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * 图片列表适配器
 */

public class TelderoBobaoImageAdapter extends RecyclerView.Adapter<TelderoBobaoImageAdapter.ViewHolder> {

    /**
     * Type values accepted by the constructor: LICENCE selects the licence item layout and PHOTO
     * selects the photo item layout.
     */
    public static final int IMAGE_TYPE_LICENCE = 1;
    public static final int IMAGE_TYPE_PHOTO = 2;

    private Context context;
    private int type;
    private List<String> images;// 传入的图片链接数组
    private TelderoInterfaces.ListClickCallback listener;

    public TelderoBobaoImageAdapter(Context context, int type, List<String> images) {
        this.context = context;
        this.type = type;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Every row uses the same layout, because the switch reads the adapter's type rather than
        // viewType.
        switch (type) {
            case IMAGE_TYPE_LICENCE:
                view = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_licence, null, false);
                break;
            case IMAGE_TYPE_PHOTO:
                view = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_photo, null, false);
                break;
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TelderoBobaoImageAdapter.ViewHolder holder, int position) {


        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null image list counts as empty.
        return images == null ? 0 : images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private LinearLayout linearLayoutItem;
        private View viewHolderLeft, viewHolderRight;

        public ViewHolder(View view) {
            super(view);

            viewHolderLeft = view.findViewById(R.id.viewHolderLeft);
            viewHolderRight = view.findViewById(R.id.viewHolderRight);
            imageViewThumb = (ImageView) view.findViewById(R.id.imageViewThumb);
            linearLayoutItem = (LinearLayout) view.findViewById(R.id.linearLayoutItem);
        }
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {

        this.listener = listener;
    }

    private void initItemView(ViewHolder holder, int position) {

        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        ImageEngine.display(context, holder.imageViewThumb, images.get(position));

        // Only the first item gets the left spacer. The else branch clears it on a recycled
        // holder.
        if (position == 0) {
            holder.viewHolderLeft.setVisibility(View.VISIBLE);
        } else {
            holder.viewHolderLeft.setVisibility(View.GONE);
        }
        // Only the last item gets the right spacer. With a single image, both checks match
        // position 0, so that image shows both spacers. With three images, position 2 shows the
        // right spacer.
        if (position == images.size() - 1) {
            holder.viewHolderRight.setVisibility(View.VISIBLE);
        } else {
            holder.viewHolderRight.setVisibility(View.GONE);
        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linearLayoutItem:
                    // Nothing is reported until a listener has been set.
                    if (listener != null)
                        listener.onItemClick(position);
                    break;
            }
        }
    }
}
