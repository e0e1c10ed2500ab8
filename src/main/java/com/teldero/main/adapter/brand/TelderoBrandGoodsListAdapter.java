/*
 * Shows one brand's goods as cells that each hold a thumbnail, a title and a price. The cells use
 * the same layout as the brand display list. This adapter also turns on the title view and reads
 * the goods' price instead of its market price. A tap on a cell reports its position to the
 * ListClickListener, and does nothing while no listener is set.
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
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.glide.engine.ImageEngine;

/**
 * Goods of one brand, sorted by the sequence bar, one picture and price a cell.
 */
public class TelderoBrandGoodsListAdapter extends RecyclerAdapter<TelderoBrandGoodsListBean.Goods, TelderoBrandGoodsListAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;

    public TelderoBrandGoodsListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_merchandise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Hidden on every bind, so the sold-out mark never appears in this list.
        holder.imageViewSellOut.setVisibility(View.GONE);
        holder.textViewTitle.setText(data.get(position).getTitle());
        // The title is made visible explicitly because the shared layout is also used by the
        // display list, which never touches this view.
        holder.textViewTitle.setVisibility(View.VISIBLE);
        // Uses getPrice, not the market price that the display list shows.
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, data.get(position).getPrice());
        ImageEngine.display(context, holder.imageViewThumb, data.get(position).getThumb());
        // The tap target is the whole item layout; the position is fixed at bind time.
        holder.linearLayoutBrandItem.setOnClickListener(v -> {
            if (listClickListener != null) listClickListener.onItemClick(position);
        });
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    public interface ListClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the five views of the shared merchandise layout, found once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTitle;
        private TextView textViewPrice;
        private ImageView imageViewThumb;
        private LinearLayout linearLayoutBrandItem;
        private ImageView imageViewSellOut;

        public ViewHolder(View view) {
            super(view);
            // Found in the same layout as the other views; this list is the one that fills it.
            this.textViewTitle = (TextView) view.findViewById(R.id.tv_brand_goods_title);
            this.textViewPrice = (TextView) view.findViewById(R.id.tv_brand_price);
            this.imageViewThumb = (ImageView) view.findViewById(R.id.iv_brand_thumb);
            this.linearLayoutBrandItem = (LinearLayout) view.findViewById(R.id.ll_brand_item);
            this.imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }
}
