/*
 * Supplies an AdapterView grid with image URLs, one ImageView cell per URL. Cells are reused
 * through a Holder kept in each view's tag. Two setters shape later rendering. setWidthHeightRatio
 * applies a ConstraintLayout dimension ratio, but only to cells inflated after the call.
 * setNoRoundImage chooses plain or rounded loading on every getView. setUrls swaps the list, and
 * the grid redraws only after the caller notifies the adapter.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoImageGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;

    private String widthHeightRatio;

    private boolean noRoundImage;

    public TelderoImageGridViewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the AdapterView never asks for getItem or getView,
        // where urls.get would throw.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.teldero_gv_img_item, parent, false);
            holder = new Holder();

            holder.setImgPic((ImageView) convertView.findViewById(R.id.img_pic));

            convertView.setTag(holder);

            // The ratio is applied only when a cell is first inflated. A recycled convertView
            // keeps the ratio it was created with, so set the ratio before the grid first lays
            // out.
            if (!TextUtils.isEmpty(widthHeightRatio)) {

                ViewGroup.LayoutParams layoutParams = holder.getImgPic().getLayoutParams();

                // The ConstraintLayout ratio string, for example "16:9", takes effect only when
                // img_pic's params are ConstraintLayout params. Otherwise the ratio is skipped.
                if (layoutParams != null && layoutParams instanceof ConstraintLayout.LayoutParams) {

                    ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = widthHeightRatio;

                    holder.getImgPic().setLayoutParams(layoutParams);
                }
            }

        } else {

            holder = (Holder) convertView.getTag();
        }

        // This is read on every getView, so a change through setNoRoundImage shows on the next
        // redraw, even for recycled cells.
        if (noRoundImage) {

            ImageEngine.display(context, holder.getImgPic(), urls.get(position));

        } else {

            ImageEngine.displayRoundImage(context, holder.getImgPic(), urls.get(position));
        }

        return convertView;
    }

    /**
     * Only the reference is replaced. Call notifyDataSetChanged afterwards so getCount and getView
     * read the new list.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setWidthHeightRatio(String widthHeightRatio) {
        this.widthHeightRatio = widthHeightRatio;
    }

    public void setNoRoundImage(boolean onlyNormalImage) {
        this.noRoundImage = onlyNormalImage;
    }

    /**
     * Caches the ImageView lookup so that reused cells skip findViewById.
     */
    private static class Holder {
        private ImageView imgPic;

        public ImageView getImgPic() {
            return imgPic;
        }

        public void setImgPic(ImageView imgPic) {
            this.imgPic = imgPic;
        }
    }
}
