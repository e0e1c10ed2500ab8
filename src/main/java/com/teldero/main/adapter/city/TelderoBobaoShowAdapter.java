/*
 * Binds goods from the base RecyclerAdapter's data into cards with a title, a formatted price, a
 * thumbnail rounded at the top and a sold-out badge, alternating left and right spacers by row
 * parity. It holds two independent callbacks. A ListClickCallback receives card taps with the
 * bound position, and a StickHeaderCallback receives whatever isStick and onStick forward to it.
 * Either callback may be unset: taps are then dropped, isStick answers false and onStick does
 * nothing.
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 展示分类列表适配器
 */

public class TelderoBobaoShowAdapter extends RecyclerAdapter<TelderoHomePageGoodsBean.Goods, TelderoBobaoShowAdapter.ViewHolder> {

    private Context context;
    private TelderoInterfaces.ListClickCallback listListener;
    /**
     * Set through the initListener overload that takes a StickHeaderCallback. The two overloads
     * write separate fields, so setting one leaves the other in place.
     */
    private StickHeaderCallback stickListener;

    public TelderoBobaoShowAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public TelderoBobaoShowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_show, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TelderoBobaoShowAdapter.ViewHolder holder, int position) {

        initView(holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTitle, textViewPrice;
        private ImageView imageViewThumb, imageViewSellOut;
        private LinearLayout linearLayoutItem;
        private View viewHolderLeft, viewHolderRight;

        public ViewHolder(View view) {
            super(view);

            textViewTitle = view.findViewById(R.id.textViewTitle);
            textViewPrice = view.findViewById(R.id.textViewPrice);
            imageViewThumb = view.findViewById(R.id.imageViewThumb);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            viewHolderLeft = view.findViewById(R.id.viewHolderLeft);
            viewHolderRight = view.findViewById(R.id.viewHolderRight);
            imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }

    public void initListener(StickHeaderCallback listener) {

        this.stickListener = listener;
    }
    public void initListener(TelderoInterfaces.ListClickCallback listener) {

        this.listListener = listener;
    }

    /**
     * Delegates the sticky-header question for a position to the callback. Without a callback, no
     * position is treated as sticky.
     */
    public boolean isStick(int position) {

        if (stickListener != null)
            return stickListener.isStick(position);
        return false;
    }

    /**
     * Passes the stick state change straight to the callback, if one is set.
     */
    public void onStick(boolean isStick) {

        if (stickListener != null)
            stickListener.onStick(isStick);
    }

    /**
     * Contract supplied by the host: isStick answers for each position, and onStick receives state
     * changes passed through this adapter.
     */
    public interface StickHeaderCallback {

        boolean isStick(int position);
        void onStick(boolean isStick);
    }

    private void initView(ViewHolder holder, int position) {

        // The badge shows only when the parsed total is 0. It is hidden otherwise, so a recycled
        // holder does not keep it.
        int total = TelderoTools.parseInt(data.get(position).getTotal());
        if (total == 0)
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        else
            holder.imageViewSellOut.setVisibility(View.GONE);
        holder.linearLayoutItem.setVisibility(View.VISIBLE);
        holder.textViewTitle.setText(data.get(position).getTitle());
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, data.get(position).getCredit());
        // The thumbnail is loaded with a corner value of 10 applied to the top corners only.
        ImageEngine.displayRoundImage(context, holder.imageViewThumb,
                data.get(position).getThumb(), 10, RoundedCornersTransformation.CornerType.TOP, 0);
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // Positions are never negative, so the remainder is always 0 or 1. Even rows such as 4
        // show the left spacer and hide the right one, and odd rows such as 5 do the reverse.
        switch (position % 2){

            case 0 :

                holder.viewHolderLeft.setVisibility(View.VISIBLE);
                holder.viewHolderRight.setVisibility(View.GONE);
                break;

            case 1:

                holder.viewHolderLeft.setVisibility(View.GONE);
                holder.viewHolderRight.setVisibility(View.VISIBLE);
                break;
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
                    // Reports the position that was captured when the card was bound.
                    if (listListener != null)
                        listListener.onItemClick(position);
                    break;
            }
        }
    }
}
