/*
 * Shows goods from the list given at construction as cards with a title, raw price text, a
 * thumbnail, a sold-out badge and an enter button, capped at COUNT_MAX rows. Each bind attaches a
 * separate ClickListener to each tappable view, carrying that row's position. The enter button
 * reports through onViewClick with the tapped view, and the card itself reports through
 * onItemClick. Both calls go to the ListClickCallback set through initListener.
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

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * 店内商品分类列表适配器
 */

public class TelderoBobaoSellAdapter extends RecyclerView.Adapter<TelderoBobaoSellAdapter.ViewHolder> {

    /**
     * Upper bound on the rows shown, so items after the fourth in the list are never bound.
     */
    private static final int COUNT_MAX = 4;
    private Context context;
    private List<TelderoHomePageGoodsBean.Goods> list;
    private TelderoInterfaces.ListClickCallback listener;

    public TelderoBobaoSellAdapter(Context context, List<TelderoHomePageGoodsBean.Goods> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TelderoBobaoSellAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_sell, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TelderoBobaoSellAdapter.ViewHolder holder, int position) {

        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise the size is clamped, so 7 goods show 4 rows and 3 goods
        // show 3.
        int size = list == null ? 0 : list.size();
        if (size > COUNT_MAX) {
            return COUNT_MAX;
        }
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTitle, textViewPrice, textViewEnter;
        private ImageView imageViewThumb, imageViewSellOut;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View view) {
            super(view);

            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
            textViewEnter = (TextView) view.findViewById(R.id.textViewEnter);
            imageViewThumb = (ImageView) view.findViewById(R.id.imageViewThumb);
            linearLayoutItem = (LinearLayout) view.findViewById(R.id.linearLayoutItem);
            imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {

        this.listener = listener;
    }

    private void initItemView(ViewHolder holder, int position) {

        // The badge shows only when the parsed total equals 0. It is hidden otherwise, so recycled
        // holders are reset.
        int total = TelderoTools.parseInt(list.get(position).getTotal());
        if (total == 0)
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        else
            holder.imageViewSellOut.setVisibility(View.GONE);
        holder.textViewTitle.setText(list.get(position).getTitle());
        // The credit is set as-is, without the money formatting that the display, goods and show
        // adapters apply through CommonDataBindingAdapter.
        holder.textViewPrice.setText(list.get(position).getCredit());
        ImageEngine.display(context, holder.imageViewThumb, list.get(position).getThumb());
        // Two listener objects carry the same position, and onClick tells them apart by view id.
        holder.textViewEnter.setOnClickListener(new ClickListener(position));
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
            case R.id.textViewEnter:
                // Tapping enter on row 1 calls onViewClick(1, view), while a tap elsewhere on that
                // card calls onItemClick(1).
                if (listener != null)
                    listener.onViewClick(position, view);
                break;

            case R.id.linearLayoutItem:
                if (listener != null)
                    listener.onItemClick(position);
                break;
            }
        }
    }
}
