/*
 * Shows one group of goods as cards, each with a title, a formatted price, a thumbnail and a
 * sold-out badge; the group's index is held in item. onBindViewHolder hands each row to
 * initItemView, which reads the goods entry at that position and attaches a ClickListener bound to
 * that position. A tap on a card reports both the group index and the goods index to the
 * ItemClickCallback. That callback is set through initListener, so it can be attached after the
 * adapter is built.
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
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoBobaoDisplayAdapter extends RecyclerView.Adapter<TelderoBobaoDisplayAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageGoodsBean.Goods> goods;
    /**
     * Group index passed back as the first argument of onItemClick. It is fixed for the adapter's
     * life, so a caller that nests one adapter per group can tell the groups apart.
     */
    private int item;
    private TelderoInterfaces.ItemClickCallback listener;

    public TelderoBobaoDisplayAdapter(Context context, int item, List<TelderoHomePageGoodsBean.Goods> goods) {
        this.context = context;
        this.item = item;
        this.goods = goods;
    }

    @Override
    public TelderoBobaoDisplayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the layout_* attributes on the
        // item's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_display, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TelderoBobaoDisplayAdapter.ViewHolder holder, int position) {

        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound. The list is assigned only in the
        // constructor, so showing different goods needs a new adapter.
        return goods == null ? 0 : goods.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTitle, textViewPrice;
        private ImageView imageViewThumb, imageViewSellOut;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View view) {
            super(view);

            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
            imageViewThumb = (ImageView) view.findViewById(R.id.imageViewThumb);
            linearLayoutItem = (LinearLayout) view.findViewById(R.id.linearLayoutItem);
            imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }

    public void initListener(TelderoInterfaces.ItemClickCallback listener) {

        this.listener = listener;
    }

    private void initItemView(ViewHolder holder, int position) {

        // The badge shows only when the parsed stock total equals 0. The else branch hides it, so
        // a recycled holder that showed the badge before does not keep it.
        int total = TelderoTools.parseInt(goods.get(position).getTotal());
        if (total == 0)
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        else
            holder.imageViewSellOut.setVisibility(View.GONE);
        holder.textViewTitle.setText(goods.get(position).getTitle());
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, goods.get(position).getCredit());
        // A fresh listener is made on each bind so that it carries this row's position as of that
        // bind.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        ImageEngine.display(context, holder.imageViewThumb, goods.get(position).getThumb());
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
                // No callback is made until initListener has been called. For example, tapping the
                // second card in group 2 calls onItemClick(2, 1).
                if (listener != null)
                    listener.onItemClick(item, position);
                break;
            }
        }
    }
}
