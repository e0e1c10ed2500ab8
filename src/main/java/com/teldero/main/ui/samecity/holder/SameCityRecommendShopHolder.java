/*
 * Binds one shop tile with its rounded logo, company name and sales text. Tapping the tile opens
 * the store details for that shop's id.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.SamecityHolderRecommendShopBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.ui.video.small_video.editor.bubble.utils.ScreenUtils;
import com.glide.engine.ImageEngine;

public class SameCityRecommendShopHolder extends TelderoBaseRvBindingViewHolder<TelderoShop, SamecityHolderRecommendShopBinding> {

    public SameCityRecommendShopHolder(Context context, ViewGroup parent) {
        super(context, R.layout.samecity_holder_recommend_shop, parent);

    }

    @Override
    public void bindData(int position, TelderoShop data) {
        super.bindData(position, data);
        // Corner radius is 6dp, converted to pixels and truncated to an int.
        ImageEngine.displayRoundImage(context, binding.ivThumb, data.getLogo(), (int)ScreenUtils.dp2px(context, 6));
        binding.tvName.setText(data.getCompany());
        binding.tvBuycount.setText(data.getSales_desc());
        // Set on every bind so the click opens the shop that is bound now, not the one a recycled
        // holder showed before.
        itemView.setOnClickListener(v -> {
            TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context, data.getShopid());
        });
    }
}
