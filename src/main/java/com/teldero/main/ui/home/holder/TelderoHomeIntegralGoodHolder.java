/*
 * Reuses the integral area goods holder on the home page; after its normal bind, the two price
 * fields are overwritten for home-page goods.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaGoodBinding;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaGoodHolder;

/**
 * 首页积分商品区
 */
public class TelderoHomeIntegralGoodHolder extends TelderoIntegralAreaGoodHolder {

    public TelderoHomeIntegralGoodHolder(Context context, ViewGroup parent, Object listener) {
        super(context, parent, listener);
    }

    @Override
    public void bindData(int position, Object data) {
        super.bindData(position, data);
        // Only TelderoHomePageGoodsBean.Goods items are rewritten. The current price shows
        // marketprice as is, and the old price appends the string_yuan resource, so productprice
        // "99" becomes "99" followed by that suffix.
        if (data instanceof TelderoHomePageGoodsBean.Goods) {
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) data;
            ((TelderoHolderIntegralAreaGoodBinding) binding).tvCurrentPrice.setText(goods.getMarketprice());
            ((TelderoHolderIntegralAreaGoodBinding) binding).tvPriceOld.setText(goods.getProductprice() + getString(R.string.string_yuan));
        }
    }
}
