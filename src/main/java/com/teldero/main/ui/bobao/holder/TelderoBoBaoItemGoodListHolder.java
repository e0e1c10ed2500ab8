/*
 * Binds one product to a list row: thumbnail, title and price, with a tap opening the shop screen
 * for that product's id. Views are looked up once in the constructor and reused on every bind.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.glide.engine.ImageEngine;

/**
 * Description:商品列表
 */

public class TelderoBoBaoItemGoodListHolder extends TelderoBaseRvViewHolder<TelderoBrandGoodsListBean.Goods> {

    protected ImageView ivGood;
    protected TextView tvDesc;
    protected ImageView ivBi;
    protected TextView tvMoney;

    public TelderoBoBaoItemGoodListHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_bobao_item_good_list, viewGroup);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoBrandGoodsListBean.Goods data) {
        super.bindData(position, data);
        ImageEngine.display(context, ivGood, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvDesc.setText(data.getTitle());
        tvMoney.setText(data.getPrice());
        // The listener is replaced on every bind, so a recycled row always opens the product it
        // currently shows rather than an earlier one.
        itemView.setOnClickListener(v -> TelderoBobaoShopActivity.startBobaoShopActivity(context, data.getId()));
    }

    /**
     * Runs once from the constructor; bindData relies on these fields being non-null.
     */
    private void initView(View parentView) {
        ivGood = parentView.findViewById(R.id.iv_good);
        tvDesc = parentView.findViewById(R.id.tv_desc);
        ivBi = parentView.findViewById(R.id.iv_bi);
        tvMoney = parentView.findViewById(R.id.tv_money);
    }

}
