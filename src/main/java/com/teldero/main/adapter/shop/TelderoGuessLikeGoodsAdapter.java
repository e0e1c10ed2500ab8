/*
 * Shows a list of recommended goods as RecyclerView cards, each with a thumbnail, a title, a price
 * and a sold-out badge. The goods list, a goodsType string and a click callback are supplied once
 * in the constructor and read again on every bind. onBindViewHolder delegates to initItemView,
 * which fills the card and attaches a ClickListener that remembers the bound position. A tap on
 * the card root is forwarded to GoodsClickCallback.onItemClick with that position. goodsType also
 * decides how the price is drawn: "0" is formatted by CommonDataBindingAdapter.setTextMoney, and
 * any other value gets raw text plus a currency icon.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGuessLikeGoodsAdapter extends RecyclerView.Adapter<TelderoGuessLikeGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is kept by reference and getItemCount reads its size on each call, so outside
     * changes to it only appear after the adapter is notified.
     */
    private List<TelderoShopDetails.Predata> goods;
    /**
     * Compared only as a string: "0" selects money formatting, while "1" and "2" select an icon in
     * getCompoundDrawable.
     */
    private String goodsType;
    private GoodsClickCallback goodsClickCallback;

    public TelderoGuessLikeGoodsAdapter(Context context, List<TelderoShopDetails.Predata> goods, String goodsType, GoodsClickCallback goodsClickCallback) {
        this.context = context;
        this.goods = goods;
        this.goodsType = goodsType;
        this.goodsClickCallback = goodsClickCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_item_guess_like_goods, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            initItemView(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    private void initItemView(ViewHolder viewHolder, int i) {
        // The badge shows only when the parsed total equals 0. Both branches set visibility
        // because holders are recycled, and a badge left VISIBLE by an earlier row would otherwise
        // stay on this one.
        if (TelderoTools.parseInt(goods.get(i).getTotal()) == 0) {
            viewHolder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageViewSellOut.setVisibility(View.GONE);
        }
        if ("0".equals(goodsType)) {
            CommonDataBindingAdapter.setTextMoney(viewHolder.textViewPrice, goods.get(i).getMarketprice());
        } else {
            viewHolder.textViewPrice.setText(goods.get(i).getMarketprice());
            TelderoTools.setCompoundDrawables(context, viewHolder.textViewPrice, getCompoundDrawable(goodsType), 0, 0, 0);
        }
        ImageEngine.display(context, viewHolder.imageViewThumb, goods.get(i).getThumb());
        viewHolder.textviewTitle.setText(goods.get(i).getTitle());
        // A new listener is created on each bind and captures i, so the reported position is the
        // one at bind time.
        viewHolder.constrainlayoutItem.setOnClickListener(new ClickListener(i));
    }

    /**
     * Maps goodsType to a mipmap id. Null and any value other than "0", "1" or "2" return 0; for
     * example "1" returns icon_bodou_20 and "5" returns 0.
     */
    private int getCompoundDrawable(String goodsType) {
        if (goodsType == null) {
            return 0;
        }
        int drawableId = 0;
        switch (goodsType) {
            case "0"://波币
                drawableId = R.mipmap.icon_bobi_20;
                break;
            case "1"://波豆
                drawableId = R.mipmap.icon_bodou_20;
                break;
            case "2"://牛波豆
                drawableId = R.mipmap.icon_niubodou_24;
                break;
        }
        return drawableId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewThumb;
        private TextView textviewTitle;
        private TextView textViewPrice;
        private ConstraintLayout constrainlayoutItem;
        private ImageView imageViewSellOut;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            textviewTitle = itemView.findViewById(R.id.textviewTitle);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            constrainlayoutItem = itemView.findViewById(R.id.constrainlayoutItem);
            imageViewSellOut = itemView.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * Holds the position from bind time. onClick checks the view id, so only the
     * constrainlayoutItem card root triggers the callback, and nothing happens when the callback
     * is null.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.constrainlayoutItem:
                    if(goodsClickCallback != null) {
                        goodsClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the host screen; onItemClick receives the adapter position captured at bind
     * time.
     */
    public interface GoodsClickCallback {
        void onViewClick(int position, View view);
        void onItemClick(int position);
    }

}
