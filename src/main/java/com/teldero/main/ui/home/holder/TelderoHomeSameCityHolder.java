/*
 * Reuses the same-city shop card on the home page. After the parent binds the shop, the city line
 * is overwritten with the shop's formatted distance and the goods grid is hidden.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.samecity.holder.TelderoSameCityShopHolder;

public class TelderoHomeSameCityHolder extends TelderoSameCityShopHolder {
    public TelderoHomeSameCityHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bindData(int position, TelderoShop data) {
        super.bindData(position, data);
        tvCity.setText(data.getSameCityFormatDistance());
        gvGood.setVisibility(View.GONE);
    }
}
