/*
 * Shows one hot goods card with its image, title, formatted price and a sold-out badge; tapping
 * the card opens the goods details screen for the item's id.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.glide.engine.ImageEngine;

public class TelderoSameCityHomeHotGoodHolder extends TelderoBaseRvViewHolder<TelderoHomePageGoodsBean.Goods> {
    protected ImageView ivGood;
    protected ImageView imageViewSellOut;
    protected TextView tvDesc;
    protected ImageView ivBi;
    protected TextView tvMoney;

    public TelderoSameCityHomeHotGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_hot_good, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods item) {
        super.bindData(position, item);
        // TelderoTools parses the stock total; exactly 0 shows the sold-out badge and any other
        // value hides it, so a recycled card never keeps a badge from an earlier item.
        if (TelderoTools.parseInt(item.getTotal()) ==0){
            imageViewSellOut.setVisibility(View.VISIBLE);
        }else
            imageViewSellOut.setVisibility(View.GONE);

        ImageEngine.display(context, ivGood, item.getThumb(), R.mipmap.teldero_no_data_goods);
        tvDesc.setText(item.getTitle());
        CommonDataBindingAdapter.setTextMoney(tvMoney, item.getPrice());
        // The listener is bound again on each call so it captures the item now shown, not one from
        // an earlier bind.
        itemView.setOnClickListener(v -> {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context,item.getId());
        });
    }

    /**
     * Runs once from the constructor; each lookup depends on the ids in
     * teldero_holder_samecity_hot_good.
     */
    private void initView(View view) {
        ivGood = view.findViewById(R.id.iv_good);
        tvDesc = view.findViewById(R.id.tv_desc);
        ivBi = view.findViewById(R.id.iv_bi);
        tvMoney = view.findViewById(R.id.tv_money);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }
}
