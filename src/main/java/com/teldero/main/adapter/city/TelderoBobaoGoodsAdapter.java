/*
 * Binds goods from the base RecyclerAdapter's data list into cards showing a title, a formatted
 * price, a thumbnail and a sold-out badge. onBindViewHolder passes each row to initView. initView
 * also toggles a spacer view on the final rows and attaches a ClickListener that carries the bound
 * position. A tap reaches the ListClickCallback set through initListener with only the row index.
 */
package com.teldero.main.adapter.city;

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
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

/**
 * 博宝类目商品列表适配器
 */

public class TelderoBobaoGoodsAdapter extends RecyclerAdapter<TelderoHomePageGoodsBean.Goods, TelderoBobaoGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until initListener is called, and clicks made before that are dropped.
     */
    private TelderoInterfaces.ListClickCallback listener;

    public TelderoBobaoGoodsAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public TelderoBobaoGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_goods, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TelderoBobaoGoodsAdapter.ViewHolder holder, int position) {


        initView(holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTitle, textViewPrice;
        private ImageView imageViewThumb, imageViewSellOut;
        private LinearLayout linearLayoutItem;
        /**
         * Spacer view that is shown only under the last two rows.
         */
        private View viewHolder;

        public ViewHolder(View view) {
            super(view);

            viewHolder = view.findViewById(R.id.viewHolder);
            textViewTitle = view.findViewById(R.id.textViewTitle);
            textViewPrice = view.findViewById(R.id.textViewPrice);
            imageViewThumb = view.findViewById(R.id.imageViewThumb);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {

        this.listener = listener;
    }

    private void initView(ViewHolder holder, int position) {

        // The sold-out badge shows only when the parsed total is 0. It is hidden otherwise, so a
        // recycled holder does not keep a stale badge.
        int total = TelderoTools.parseInt(data.get(position).getTotal());
        if (total == 0)
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        else
            holder.imageViewSellOut.setVisibility(View.GONE);
        // The item is forced visible on every bind.
        holder.linearLayoutItem.setVisibility(View.VISIBLE);
        holder.textViewTitle.setText(data.get(position).getTitle());
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, data.get(position).getCredit());
        ImageEngine.display(context, holder.imageViewThumb, data.get(
                position).getThumb());
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // Shows the spacer when the position is one of the last two indexes. With 10 items, size -
        // 3 is 7, so positions 8 and 9 show it and positions 0 to 7 hide it. With a single item
        // the test is 0 > -2, so that item shows it.
        if (position > data.size() - 3) {
            holder.viewHolder.setVisibility(View.VISIBLE);
        } else {
            holder.viewHolder.setVisibility(View.GONE);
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
                    // Reports the position that was captured when the row was bound.
                    if (listener != null)
                        listener.onItemClick(position);
                    break;
            }
        }
    }
}
