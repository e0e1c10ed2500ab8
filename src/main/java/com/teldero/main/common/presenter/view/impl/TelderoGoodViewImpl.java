/*
 * Supplies empty bodies for each TelderoIGoodView callback, covering goods lists, goods detail,
 * top-level and child categories, specs, favoriting, goods content and order creation. Successes
 * receive the parsed entity and failures a code and message, next to either the request's
 * parameter map or an XParam. It holds no state, so one instance can be shared across requests.
 */
package com.teldero.main.common.presenter.view.impl;

import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoAddShopCartBean;
import com.teldero.main.entity.shop.TelderoGoodContent;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBasePresenter;

import java.util.Map;

/**
 * Empty TelderoIGoodView implementation; a caller overrides only the callbacks it needs. Every
 * other failure is silently ignored.
 */
public class TelderoGoodViewImpl implements TelderoIGoodView {
    /**
     * The first four pairs, goods through child categories, take the raw request map as their key.
     */
    @Override
    public void onGetGoodsSuccess(Map<String, String> param, TelderoHomePageGoodsBean.Goods.InfoList info) {
    }

    @Override
    public void onGetGoodsFailed(Map<String, String> param, int code, String msg) {
    }

    @Override
    public void onGetGoodDetailSuccess(Map<String, String> param, TelderoShopDetails.DataBean.Info info) {
    }

    @Override
    public void onGetGoodDetailFailed(Map<String, String> param, int code, String msg) {
    }

    @Override
    public void onGetGoodCategoriesSuccess(Map<String, String> param, TelderoHomePageClassBean.InfoBean info) {
    }

    @Override
    public void onGetGoodCategoriesFailed(Map<String, String> param, int code, String msg) {
    }

    /**
     * Child categories arrive as the same TelderoHomePageClassBean.InfoBean type as the top-level
     * ones, so one handler can serve both.
     */
    @Override
    public void onGetSonGoodCategoriesSuccess(Map<String, String> param, TelderoHomePageClassBean.InfoBean info) {
    }

    @Override
    public void onGetSonGoodCategoriesFailed(Map<String, String> param, int code, String msg) {
    }

    /**
     * From specs onward each callback takes an XParam instead of a map.
     */
    @Override
    public void onGetGoodSpecSuccess(TelderoBasePresenter.XParam xParam, TelderoGoodsSpecs.DataBean.InfoBean info) {
    }

    @Override
    public void onGetGoodSpecFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    @Override
    public void onFavoriteGoodSuccess(TelderoBasePresenter.XParam xParam, TelderoAddShopCartBean.DataBean.Info info) {
    }

    @Override
    public void onFavoriteGoodFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    @Override
    public void onGetGoodContentSuccess(TelderoBasePresenter.XParam xParam, TelderoGoodContent info) {
    }

    @Override
    public void onGetGoodContentFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    @Override
    public void onGoodOrderCreateSuccess(TelderoBasePresenter.XParam xParam, TelderoOrderDetail.DataBean.InfoBean info) {
    }

    /**
     * Unlike every other failure here, a failed order creation also passes the order info, which
     * an override can read besides the code and message.
     */
    @Override
    public void onGoodOrderCreateFailed(TelderoBasePresenter.XParam xParam, int code, String msg, TelderoOrderDetail.DataBean.InfoBean info) {
    }
}
