/*
 * Lists the brands of one category, each row with its name, logo, goods count and a three-column
 * grid of the brand's goods. onBindViewHolder fills the row and builds a fresh
 * TelderoBrandMerchandiseAdapter for the inner grid. It then routes that grid's clicks back
 * through this adapter's ListClickListener. Brand taps report the row position; goods taps report
 * the row position and the goods index within it. Nothing is reported until setOnListClickListener
 * is called.
 */
package com.teldero.main.adapter.brand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.glide.engine.ImageEngine;

/**
 * Brands of one brand-area category. Each row shows the brand and a three-column grid of its goods.
 */
public class TelderoBrandCateAdapter extends RecyclerAdapter<TelderoBrandFranchiseBean.Brand, TelderoBrandCateAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setOnListClickListener is called; the click lambdas read it when the click fires,
     * so a listener set after binding still receives clicks.
     */
    private ListClickListener listClickListener;

    public TelderoBrandCateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textViewName.setText(data.get(position).getBrandname());
        // The brand's goods number followed by the fixed related-goods label.
        holder.textViewCount.setText(data.get(position).getGoodsnum() + " 件相关商品");
        ImageEngine.displayRoundImage(context, holder.imageViewLogo, data.get(position).getBrandlogo());
        // Only the enter text is clickable for the brand itself; the position captured here is the
        // one at bind time.
        holder.textViewEnter.setOnClickListener(v -> {
            if (listClickListener != null) listClickListener.onBrandClick(position);
        });
        // A new inner adapter is made on every bind, so a recycled row never shows the goods of
        // the brand it held before.
        TelderoBrandMerchandiseAdapter merchandiseAdapter = new TelderoBrandMerchandiseAdapter(context);
        holder.recyclerContentLayoutList.getRecyclerView().gridLayoutManager(context, 3).setAdapter(merchandiseAdapter);
        // Clears the inner list's foot views so the goods grid ends with its last cell.
        holder.recyclerContentLayoutList.getRecyclerView().removeAllFootView();
        // With nested scrolling off, the inner grid does not scroll by itself and the outer list
        // takes the drag.
        holder.recyclerContentLayoutList.getRecyclerView().setNestedScrollingEnabled(false);
        // Turns the inner grid's single index into a pair: this brand's row position and the goods
        // index inside getGoods().
        merchandiseAdapter.setOnListClickListener(child -> {
            if (listClickListener != null) listClickListener.onGoodsClick(position, child);
        });
        // Data is set after the listener, so the goods cells are bound with click handling already
        // in place.
        merchandiseAdapter.setData(data.get(position).getGoods());
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    public interface ListClickListener {
        void onBrandClick(int position);

        /**
         * parentPosition is the brand row in this adapter; childPosition indexes that brand's
         * goods list.
         */
        void onGoodsClick(int parentPosition, int childPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewName;
        private TextView textViewEnter;
        private TextView textViewCount;
        private ImageView imageViewLogo;
        private TelderoRecyclerContentLayout recyclerContentLayoutList;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.tv_brand_name);
            textViewEnter = itemView.findViewById(R.id.tv_brand_enter);
            textViewCount = itemView.findViewById(R.id.tv_brand_count);
            imageViewLogo = itemView.findViewById(R.id.iv_brand_logo);
            recyclerContentLayoutList = itemView.findViewById(R.id.xrcl_brand_list);
        }
    }
}
