/*
 * Binds one hot-good card: a thumbnail with rounded top corners and a fallback image, the title, a
 * money-formatted price, and a sold-out marker when the total parses to zero. The views are looked
 * up once in the constructor and refreshed on each bind. Tapping the card opens the shop details
 * screen for the good's id.
 */
package com.teldero.main.ui.bobao.holder;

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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 热门商品
 */

public class TelderoBoBaoHomeHotGoodHolder extends TelderoBaseRvViewHolder<TelderoHomePageGoodsBean.Goods> {

    protected ImageView ivGood;
    protected TextView tvDesc;
    protected ImageView ivBi;
    protected TextView tvMoney;
    protected ImageView imageViewSellOut;

    public TelderoBoBaoHomeHotGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_bobao_hot_good, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);
        // A total that parses to 0 shows the sold-out overlay and any other value hides it; both
        // branches set visibility so a recycled card does not keep a stale marker.
        if (TelderoTools.parseInt(data.getTotal()) == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        // Radius 10 with CornerType.TOP rounds only the upper corners, and the mipmap is passed as
        // the fallback image.
        ImageEngine.displayRoundImage(context, ivGood, data.getThumb(), 10, RoundedCornersTransformation.CornerType.TOP, R.mipmap.icon_no_data330_330);
        tvDesc.setText(data.getTitle());
        // The credit price is shown when present; an empty credit falls back to the market price,
        // with the same money formatting either way.
        if (!TelderoTools.isEmpty(data.getCredit())) {
            CommonDataBindingAdapter.setTextMoney(tvMoney, data.getCredit());
        } else {
            CommonDataBindingAdapter.setTextMoney(tvMoney, data.getMarketprice());
        }
        // Set on each bind so the tap always targets the currently bound good's id.
        itemView.setOnClickListener((v) -> TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, data.getId()));
    }

    private void initView(View view) {
        ivGood = view.findViewById(R.id.iv_good);
        tvDesc = view.findViewById(R.id.tv_desc);
        ivBi = view.findViewById(R.id.iv_bi);
        tvMoney = view.findViewById(R.id.tv_money);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }
}
