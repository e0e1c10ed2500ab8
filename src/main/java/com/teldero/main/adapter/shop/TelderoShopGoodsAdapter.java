/*
 * Shows a list of shop goods as cards, one per item, each with a thumbnail, title, price and
 * sold-out mark. Rows come from the data list inherited from the xrecyclerview RecyclerAdapter.
 * onCreateViewHolder inflates the card and onBindViewHolder fills it through initView. Taps go
 * through a per-position ClickListener to the ListClickListener registered with
 * setOnListClickListener. That listener is read on each click, so it can be set at any time.
 */
package com.teldero.main.adapter.shop;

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
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

public class TelderoShopGoodsAdapter extends RecyclerAdapter<TelderoHomePageGoodsBean.Goods, TelderoShopGoodsAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;

    public TelderoShopGoodsAdapter(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, LayoutInflater does not apply the root element's layout_ attributes
        // from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_shop_goods, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TelderoShopGoodsAdapter.ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void setOnListClickListener(ListClickListener listClickListener){
        this.listClickListener = listClickListener;
    }

    /**
     * Sets every holder view on each bind, including both visibility branches, so a recycled
     * holder does not carry state over from its previous item.
     */
    private void initView(ViewHolder holder, int position){
        holder.linearLayoutItem.setVisibility(View.VISIBLE);
        holder.textViewTitle.setText(data.get(position).getTitle());
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, data.get(position).getCredit());
        // A new listener is made on each bind and captures this position, so onItemClick reports
        // the index the row had when it was bound.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        ImageEngine.display(context, holder.imageViewThumb, data.get(position).getThumb());
        // The sold-out mark appears only when the parsed stock count equals 0; any other result
        // hides it.
        if (TelderoTools.parseInt(data.get(position).getTotal()) == 0){
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        }else{
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
    }

    private class ClickListener implements View.OnClickListener{

        private int position;

        public ClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is attached only to linearLayoutItem, so this case handles every tap.
            // If no ListClickListener has been set, the tap is ignored.
            switch (v.getId()){
                case R.id.linearLayoutItem:
                    if (listClickListener != null){
                        listClickListener.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Looks up the card's views once per inflated item, so binds do not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private ImageView imageViewSellOut;
        private TextView textViewTitle;
        private LinearLayout linearLayoutItem;
        private TextView textViewPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewTitle = (TextView)itemView.findViewById(R.id.textViewTitle);
            textViewPrice = (TextView)itemView.findViewById(R.id.textViewPrice);
            imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
            imageViewSellOut = (ImageView)itemView.findViewById(R.id.imageViewSellOut);
            linearLayoutItem = (LinearLayout)itemView.findViewById(R.id.linearLayoutItem);
        }
    }

    /**
     * Callback for card taps; it receives the position captured when the row was bound.
     */
    public interface ListClickListener{
        void onItemClick(int postion);
    }
}
