/*
 * Binds one recommended goods item into a list row: a sold-out badge from the stock count, the
 * thumbnail with a fallback image, the title and the credit price. Tapping the row opens the shop
 * goods detail screen for that item's id. Views are looked up once in the constructor through
 * initView, and bindData relies on them being set.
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

public class TelderoBoBaoRecommendItemGoodHolder extends TelderoBaseRvViewHolder<TelderoHomePageGoodsBean.Goods> {
    protected ImageView ivGood;
    protected TextView tvDesc;
    protected ImageView ivBi;
    protected TextView tvMoney;
    private ImageView imageViewSellOut;

    public TelderoBoBaoRecommendItemGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_bobao_recommend_item_good, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);

        //库存为零时显示已售完
        if (TelderoTools.parseInt(data.getTotal()) == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        ImageEngine.display(context, ivGood, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvDesc.setText(data.getTitle());
        CommonDataBindingAdapter.setTextMoney(tvMoney, data.getCredit());
        // The listener is replaced on every bind, so a tap always uses the id of the item bound
        // now.
        itemView.setOnClickListener(v -> TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, data.getId()));

    }

    private void initView(View view) {
        ivGood = (ImageView) view.findViewById(R.id.iv_good);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        ivBi = (ImageView) view.findViewById(R.id.iv_bi);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        imageViewSellOut = (ImageView)view.findViewById(R.id.imageViewSellOut);
    }

}
