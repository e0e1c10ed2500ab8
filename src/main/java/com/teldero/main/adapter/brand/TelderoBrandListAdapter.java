/*
 * Displays brands from the inherited data list as rows with title and thumbnail, and forwards a
 * row tap to a ListClickListener as the tapped position. The base RecyclerAdapter owns the data
 * list; this class only reads it in initView, which onBindViewHolder calls on every bind.
 */
package com.teldero.main.adapter.brand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.glide.engine.ImageEngine;

public class TelderoBrandListAdapter extends RecyclerAdapter<TelderoBrandListBean.Brand, TelderoBrandListAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;

    public TelderoBrandListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated with no parent; the RecyclerView attaches the returned view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_list, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    public interface ListClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps the bind-time position. The id check means only taps on the ll_brand_item row are
     * forwarded, and nothing happens while no listener is registered.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_brand_item:
                    if (listClickListener != null)
                        listClickListener.onItemClick(position);
                    break;
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        // Visibility is forced back to VISIBLE on every bind. A new listener replaces the old one
        // so that a recycled row reports its new position.
        holder.linearLayoutBrandItem.setVisibility(View.VISIBLE);
        holder.textViewBrandName.setText(this.data.get(position).getTitle());
        holder.linearLayoutBrandItem.setOnClickListener(new ClickListener(position));
        // ImageEngine loads the thumbnail into the row's image view using this adapter's context.
        ImageEngine.display(context, holder.imageViewBrandThumb, this.data.get(position).getThumb());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder, so later binds avoid repeated findViewById calls.
         */
        private TextView textViewBrandName;
        private ImageView imageViewBrandThumb;
        private LinearLayout linearLayoutBrandItem;

        public ViewHolder(View view) {
            super(view);
            this.textViewBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
            this.imageViewBrandThumb = (ImageView) view.findViewById(R.id.iv_brand_thumb);
            this.linearLayoutBrandItem = (LinearLayout) view.findViewById(R.id.ll_brand_item);
        }
    }
}
