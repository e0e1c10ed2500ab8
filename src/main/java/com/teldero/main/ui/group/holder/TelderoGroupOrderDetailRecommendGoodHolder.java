/*
 * Reuses the same-city hot-goods row for recommended goods on a group order detail page, reshaping
 * the image and showing the market price. A tap shows progress on the hosting order detail
 * activity and asks the presenter whether the good is a group good. The answer returns through
 * onCheckGroupGoodFinished, which hides progress and opens either the group or the regular shop
 * detail page for the bound item.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.group.TelderoGroupStatusCheckBean;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeHotGoodHolder;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;

public class TelderoGroupOrderDetailRecommendGoodHolder extends TelderoSameCityHomeHotGoodHolder {

    public TelderoGroupOrderDetailRecommendGoodHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // dimensionRatio is width:height, so an image 216 px wide is laid out 250 px tall. The
        // cast requires ivGood to sit inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGood.getLayoutParams();
        layoutParams.dimensionRatio = "216:250";
        ivGood.setLayoutParams(layoutParams);
    }

    private TelderoGroupPresenter presenter = new TelderoGroupPresenter(this);

    @Override
    public void bindData(int index, TelderoHomePageGoodsBean.Goods bean) {
        super.bindData(index, bean);
        // Overwrites whatever the parent holder put in tvMoney with the market price.
        tvMoney.setText(bean.getMarketprice());
        // The good's group status is checked first; onCheckGroupGoodFinished opens the page.
        itemView.setOnClickListener(view -> {
            showProgress(true);
            presenter.checkIsGroupGood(bean.getId());
        });
    }

    public void onCheckGroupGoodFinished(TelderoGroupStatusCheckBean.InfoBean infoBean, String msg) {
        // Progress is hidden even when infoBean is null, and in that case no page opens.
        showProgress(false);
        if (infoBean != null) {
            if (infoBean.isGroup()) {
                TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, data.getId());
            } else {
                TelderoShopDetailsActivity.startShopDetailsActivity(context, 0, data.getId());
            }
        }
    }

    private void showProgress(boolean show) {
        if (context != null && context instanceof TelderoGroupOrderDetailActivity) {
            TelderoGroupOrderDetailActivity orderDetailActivity = (TelderoGroupOrderDetailActivity) context;
            orderDetailActivity.onShowProgress(show);
        }
    }
}
