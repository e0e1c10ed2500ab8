/*
 * Binds a same-city good with the category good card. After the parent's binding, it sets a click
 * on the whole item that opens shop details with the good's id; because it is set last, it
 * replaces any item click the parent bound.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;

public class TelderoHomeSamecityGoodHolder extends TelderoHomeGoodCategoryItemHolder {
    public TelderoHomeSamecityGoodHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);
        itemView.setOnClickListener(v -> TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, data.getId()));
    }
}
