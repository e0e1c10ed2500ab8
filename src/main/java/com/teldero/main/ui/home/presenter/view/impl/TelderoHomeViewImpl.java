/*
 * Implements every TelderoIHomeView callback with an empty body, so an instance passed to the
 * presenter discards all home results and failures.
 */
package com.teldero.main.ui.home.presenter.view.impl;

import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.home.TelderoHomeType;
import com.teldero.main.entity.home.TelderoRecommendCategory;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.home.presenter.view.TelderoIHomeView;

public class TelderoHomeViewImpl implements TelderoIHomeView {
    /**
     * Empty body: the category list and its XParam are neither stored nor shown.
     */
    @Override
    public void onHomeRecommendCategorySuccess(TelderoBasePresenter.XParam p, TelderoRecommendCategory.InfoList infoList) {

    }

    @Override
    public void onHomeRecommendCategoryFailed(TelderoBasePresenter.XParam p, int errCode, String errDesc) {

    }

    @Override
    public void onHomeRecommendGoodListSuccess(TelderoBasePresenter.XParam p, TelderoHomePageGoodsBean.Goods.InfoList1 info) {

    }

    @Override
    public void onHomeRecommendVideosSuccess(TelderoBasePresenter.XParam p, TelderoHomePageVideoBean.Video.InfoList data) {

    }

    @Override
    public void onHomeRecommendSameCityShopsSuccess(TelderoBasePresenter.XParam p, TelderoShop.Popularity.InfoList info) {

    }

    /**
     * Failures for goods, shop and video lists all land here and are ignored, including the
     * errCode -1 request failures.
     */
    @Override
    public void onHomeRecommendListFailed(TelderoBasePresenter.XParam p, int errCode, String errDesc) {

    }

    @Override
    public void onHomeTypeSortSuccess(TelderoBasePresenter.XParam p, TelderoHomeType.InfoList info) {

    }

    /**
     * Empty body: type sort failures produce no visible effect.
     */
    @Override
    public void onHomeTypeSortFailed(TelderoBasePresenter.XParam p, int errCode, String errDesc) {

    }
}
