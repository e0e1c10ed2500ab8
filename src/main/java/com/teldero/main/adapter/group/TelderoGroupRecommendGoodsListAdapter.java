/*
 * Shows recommended group-buy goods in a RecyclerView, each row with title, market price,
 * thumbnail and a sell-out icon. The caller's goods list is kept by reference and read again on
 * every bind and count. Each bind attaches a ClickListener holding the row position, and any click
 * it receives is forwarded to the ListClickListener from setOnListClickListener when one is set.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGroupRecommendGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGroupRecommendGoodsListAdapter extends RecyclerView.Adapter<TelderoGroupRecommendGoodsListAdapter.ViewHolder> {

    private Context context;
    /**
     * Not copied; after changing it the caller must notify the adapter so the row count and rows
     * match.
     */
    private List<TelderoGroupRecommendGoodsBean.DataBean.Info.GoodsList> goods;
    private ListClickListener listClickListener;

    public TelderoGroupRecommendGoodsListAdapter(Context context, List<TelderoGroupRecommendGoodsBean.DataBean.Info.GoodsList> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_group_recommend_goods_list, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    private void initView(ViewHolder holder, final int position) {
        // Both branches set the visibility because holders are reused; without the else, a
        // sold-out icon from an earlier row would stay on a row with stock. Example: a total that
        // parses to 5 hides the icon, 0 shows it.
        if (TelderoTools.parseInt(goods.get(position).getTotal()) == 0) {        //总名额为0时，显示售罄图标
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }

        holder.textVieGroupTitle.setText(goods.get(position).getTitle());
        holder.textVieGroupTitle.setText(goods.get(position).getTitle());
        // The market price string is shown as given, with no formatting.
        holder.textViewGroupPrice.setText(goods.get(position).getMarketprice());
        holder.linearLayoutGroupItem.setOnClickListener(new ClickListener(position));

        ImageEngine.display(context, holder.imageViewGroupThumb, goods.get(position).getThumb());
        TelderoTools.resizeImageSize(context, holder.imageViewGroupThumb, 216, 244, 30, 30,
                22, 3);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewGroupThumb;
        private ImageView imageViewSellOut; //售罄图标
        private TextView textVieGroupTitle;
        private TextView textViewGroupPrice;
        private LinearLayout linearLayoutGroupItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each lookup is cast to its widget type, so a view of another type under one of these
            // ids throws ClassCastException when the holder is built.
            imageViewGroupThumb = (ImageView) itemView.findViewById(R.id.iv_group_thumb);
            textVieGroupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
            textViewGroupPrice = (TextView) itemView.findViewById(R.id.tv_group_price);
            linearLayoutGroupItem = (LinearLayout) itemView.findViewById(R.id.ll_group_item);
            imageViewSellOut = (ImageView) itemView.findViewById(R.id.imageViewSellOut);
        }
    }

    public interface ListClickListener {
        void onItemClick(int position);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // There is no id check here: whatever view this listener is set on reports the row
            // position.
            if (listClickListener != null) {
                listClickListener.onItemClick(position);
            }
        }
    }

}
