/*
 * Binds one goods card with thumbnail, title, subtitle, two prices, sales text and share bonus
 * text. Tapping the card opens the goods url in the in-app web screen. The old price is struck
 * through once in the constructor, and each bind only fills in values.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.SamecityHolderBaoGoodBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.web.TelderoWebActivity;

/**
  * 宝价格
 */
public class SamecityBaoGoodholder extends TelderoBaseRvBindingViewHolder<TelderoHomePageGoodsBean.Goods, SamecityHolderBaoGoodBinding> {

    public SamecityBaoGoodholder(Context context, ViewGroup parent) {
        super(context, R.layout.samecity_holder_bao_good, parent);
        // Strike-through is added to the paint's existing flags. It is set once because the paint
        // persists across binds.
        binding.tvPriceOld.getPaint().setFlags(binding.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);
        CommonDataBindingAdapter.setImage(binding.ivThumb, data.getThumb());
        binding.tvName.setText(data.getTitle());
        binding.tvDesc.setText(data.getSubtitle());
        // An empty or null subtitle hides the row with GONE, so it takes no space; otherwise it is
        // shown again, which undoes a GONE left over from the holder's previous item.
        binding.tvDesc.setVisibility(TextUtils.isEmpty(data.getSubtitle()) ? View.GONE : View.VISIBLE);
        binding.tvShare.setText(data.getBonus_desc());
        // Both prices go through setTextMoney, so the sale price and the struck-through market
        // price are formatted the same way.
        CommonDataBindingAdapter.setTextMoney(binding.tvPrice, data.getGroupsprice());
        CommonDataBindingAdapter.setTextMoney(binding.tvPriceOld, data.getMarketprice());
        binding.tvLikeCount.setText(data.getSales_desc());

        binding.tvShareEarn.setText(data.getBonus_remark());
        // Shown or hidden on every bind for the same reason as the subtitle: a recycled holder
        // must not keep the previous item's visibility.
        binding.tvShareEarn.setVisibility(TextUtils.isEmpty(data.getBonus_remark()) ? View.GONE : View.VISIBLE);

        // Re-created per bind so the url comes from the goods bound now.
        itemView.setOnClickListener(v -> {
            TelderoWebActivity.startWebActivity(context, data.getUrl());
        });
    }
}
