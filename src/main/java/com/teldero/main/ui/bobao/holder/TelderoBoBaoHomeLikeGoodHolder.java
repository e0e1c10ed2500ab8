/*
 * Binds one guess-you-like card in the same-city layout: a thumbnail with a goods fallback image,
 * the title, the raw market price, and a sold-out marker when the total parses to zero. Tapping
 * the card opens the shop details screen for the good's id.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.glide.engine.ImageEngine;

/**
 * 猜你喜欢
 */

public class TelderoBoBaoHomeLikeGoodHolder extends TelderoBaseRvViewHolder<TelderoHomePageGoodsBean.Goods> {

    protected ImageView ivGood;
    protected TextView tvDesc;
    protected ImageView ivBi;
    protected TextView tvMoney;
    protected ImageView imageViewSellOut;

    public TelderoBoBaoHomeLikeGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_hot_good, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);
        // Both branches set visibility so a recycled card does not keep the previous good's
        // sold-out marker.
        if(TelderoTools.parseInt(data.getTotal()) == 0){
            imageViewSellOut.setVisibility(View.VISIBLE);
        }else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        ImageEngine.display(context, ivGood, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvDesc.setText(data.getTitle());
        // The market price is shown as plain text, without the money formatting or credit fallback
        // used by the hot-good card.
        tvMoney.setText(data.getMarketprice());
        itemView.setOnClickListener((v)->{
            // The lambda captures this bind's data, so each rebind gives the card a listener for
            // its new good.
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, data.getId());
        });
    }

    /**
     * Looks the views up once at construction; bindData only updates their contents.
     */
    private void initView(View view) {
        ivGood = (ImageView) view.findViewById(R.id.iv_good);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        ivBi = (ImageView) view.findViewById(R.id.iv_bi);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }
}
