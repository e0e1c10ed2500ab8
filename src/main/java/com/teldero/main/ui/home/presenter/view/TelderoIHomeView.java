/*
 * Declares the callbacks TelderoHomePresenterNew calls with results: a success and failure pair
 * for recommend categories and one for home type sort. The recommend list has three typed
 * successes (goods, videos and same-city shops) that share one failure callback. Every method
 * receives the request's XParam, so an implementation can read back params such as "type" or
 * "page".
 */
package com.teldero.main.ui.home.presenter.view;

import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.home.TelderoHomeType;
import com.teldero.main.entity.home.TelderoRecommendCategory;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.base.TelderoBasePresenter;

public interface TelderoIHomeView {
    void onHomeRecommendCategorySuccess(TelderoBasePresenter.XParam p, TelderoRecommendCategory.InfoList infoList);

    void onHomeRecommendCategoryFailed(TelderoBasePresenter.XParam p, int errCode, String errDesc);

    void onHomeRecommendGoodListSuccess(TelderoBasePresenter.XParam p, TelderoHomePageGoodsBean.Goods.InfoList1 info);

    void onHomeRecommendVideosSuccess(TelderoBasePresenter.XParam p, TelderoHomePageVideoBean.Video.InfoList data);

    void onHomeRecommendSameCityShopsSuccess(TelderoBasePresenter.XParam p, TelderoShop.Popularity.InfoList info);

    /**
     * Receives failures for goods, shop and video lists alike, with errCode -1 when the request
     * itself failed.
     */
    void onHomeRecommendListFailed(TelderoBasePresenter.XParam p, int errCode, String errDesc);

    void onHomeTypeSortSuccess(TelderoBasePresenter.XParam p, TelderoHomeType.InfoList info);

    void onHomeTypeSortFailed(TelderoBasePresenter.XParam p, int errCode, String errDesc);
}
