/*
 * Shows franchise goods from the inherited data list as rows with price and thumbnail, marking a
 * row sold out when its total parses to zero. onBindViewHolder hands each row to initView.
 * initView sets the sold-out badge, price text and image, and attaches a listener that forwards
 * row taps as the position to the registered ListClickListener.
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
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.glide.engine.ImageEngine;

public class TelderoBrandMerchandiseAdapter extends RecyclerAdapter<TelderoBrandFranchiseBean.Franchise, TelderoBrandMerchandiseAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;

    public TelderoBrandMerchandiseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the root's layout attributes resolve
        // against the RecyclerView while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.teldero_item_brand_merchandise, parent, false);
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

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only taps whose view id is ll_brand_item are forwarded, with the position captured
            // when the row was bound.
            switch (v.getId()) {
                case R.id.ll_brand_item:
                    if (listClickListener != null)
                        listClickListener.onItemClick(position);
                    break;
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        // Both branches set visibility because recycled holders keep the badge state of their
        // previous row. A total parsing to 0 shows the badge; one parsing to 5 hides it.
        if (TelderoTools.parseInt(this.data.get(position).getTotal()) == 0) {
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        holder.linearLayoutBrandItem.setVisibility(View.VISIBLE);
        holder.linearLayoutBrandItem.setOnClickListener(new ClickListener(position));
        // Market price is shown as the raw string from the bean, with no formatting applied here.
        holder.textViewPrice.setText(this.data.get(position).getMarketprice());
        ImageEngine.display(context, holder.imageViewThumb, this.data.get(position).getThumb());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewPrice;
        private ImageView imageViewThumb;
        private LinearLayout linearLayoutBrandItem;
        /**
         * Sold-out overlay, toggled in initView from the parsed total.
         */
        private ImageView imageViewSellOut;

        public ViewHolder(View view) {
            super(view);
            this.textViewPrice = (TextView) view.findViewById(R.id.tv_brand_price);
            this.imageViewThumb = (ImageView) view.findViewById(R.id.iv_brand_thumb);
            this.linearLayoutBrandItem = (LinearLayout) view.findViewById(R.id.ll_brand_item);
            this.imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }
}
