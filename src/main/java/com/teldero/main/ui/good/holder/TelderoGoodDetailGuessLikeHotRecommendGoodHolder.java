/*
 * Shows one product card in the recommendation strip: its thumbnail, its title and its market
 * price after a ¥ sign. Tapping the card opens the product detail screen for that product's id.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;

import java.util.Locale;

public class TelderoGoodDetailGuessLikeHotRecommendGoodHolder extends TelderoBaseRvBindingViewHolder<TelderoShopDetails.Predata, TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding> {

    public TelderoGoodDetailGuessLikeHotRecommendGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_guesslike_hotrecommend_good, parent);
    }

    @Override
    public void bindData(int position, TelderoShopDetails.Predata data) {
        super.bindData(position, data);
        CommonDataBindingAdapter.setImage(binding.ivThumb, data.getThumb());

        binding.tvName.setText(data.getTitle());

        // The price string is inserted through %s without any numeric formatting. For example, a
        // market price of "59.00" shows as "¥59.00".
        binding.tvPrice.setText(String.format(Locale.getDefault(), "¥%s", data.getMarketprice()));

        // The same listener instance is attached on every bind. It reads the holder's data field
        // when tapped, so it always opens the item bound most recently.
        itemView.setOnClickListener(clickItem);
    }

    private View.OnClickListener clickItem = v -> {
        TelderoGoodDetailActivity.startActivity(context, data.getId());
    };
}
