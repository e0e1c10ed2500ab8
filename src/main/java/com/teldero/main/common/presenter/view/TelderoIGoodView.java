/*
 * Callbacks for goods listing, categories, sub-categories, goods detail, favouriting, content,
 * specs and order creation. Each pair reports success with a parsed bean and failure with a code
 * and message. Listing, categories and detail are keyed by the request parameter map, while the
 * later actions are keyed by XParam.
 */
package com.teldero.main.common.presenter.view;

import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoAddShopCartBean;
import com.teldero.main.entity.shop.TelderoGoodContent;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBasePresenter;

import java.util.Map;

public interface TelderoIGoodView {
    void onGetGoodsSuccess(Map<String, String> requestParams, TelderoHomePageGoodsBean.Goods.InfoList bean);
    void onGetGoodsFailed(Map<String, String> requestParams, int code, String msg);

    void onGetGoodCategoriesSuccess(Map<String, String> requestParams, TelderoHomePageClassBean.InfoBean bean);
    void onGetGoodCategoriesFailed(Map<String, String> requestParams, int code, String msg);

    /**
     * Sub-categories arrive in the same InfoBean type as top-level categories, so only the method
     * called tells them apart.
     */
    void onGetSonGoodCategoriesSuccess(Map<String, String> requestParams, TelderoHomePageClassBean.InfoBean bean);
    void onGetSonGoodCategoriesFailed(Map<String, String> requestParams, int code, String msg);

    void onGetGoodDetailSuccess(Map<String, String> requestParams, TelderoShopDetails.DataBean.Info bean);
    void onGetGoodDetailFailed(Map<String, String> requestParams, int code, String msg);

    void onFavoriteGoodSuccess(TelderoBasePresenter.XParam xParam, TelderoAddShopCartBean.DataBean.Info bean);
    void onFavoriteGoodFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    /**
     * Content success receives the whole TelderoGoodContent rather than a nested info bean.
     */
    void onGetGoodContentSuccess(TelderoBasePresenter.XParam xParam, TelderoGoodContent bean);
    void onGetGoodContentFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    void onGetGoodSpecSuccess(TelderoBasePresenter.XParam xParam, TelderoGoodsSpecs.DataBean.InfoBean bean);
    void onGetGoodSpecFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    void onGoodOrderCreateSuccess(TelderoBasePresenter.XParam xParam, TelderoOrderDetail.DataBean.InfoBean bean);
    /**
     * Unlike every other failure callback here, order-creation failure also passes the order
     * InfoBean alongside the code and message.
     */
    void onGoodOrderCreateFailed(TelderoBasePresenter.XParam xParam, int code, String msg, TelderoOrderDetail.DataBean.InfoBean bean);
}
