/*
 * Presenter for the same-city home and shop-list screens. Each public getter builds request params
 * and a Gson type for the expected nested response. Shop-list getters also build a SameCityParam
 * with page, size and shop type, which goes with the request as its extra. In onRequestSuccess and
 * onRequestFailed, the shop-list results share one tag, so the SameCityParam's shopType decides
 * how the body is cast and which callback runs. The private *Finished methods then route results
 * by instanceof to whichever activity, fragment or view the presenter holds; other view types get
 * nothing.
 */
package com.teldero.main.ui.samecity.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.samecity.TelderoHomeCategory;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.group.view.TelderoPopularityShopView;
import com.teldero.main.ui.home.fragment.TelderoHomeFragment;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityShopsActivity;
import com.teldero.main.ui.samecity.fragment.TelderoSameCityHomeFragment;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 同城首页
 */
public class TelderoSameCityHomePresenter extends TelderoBasePresenter {

    /**
     * Shop types are stored in SameCityParam.shopType and copied onto each returned shop through
     * setGroupTypeVtFlag. Values 1 to 3 use the TelderoShop response type, and 4 uses
     * TelderoShop.Popularity.
     */
    public static class ShopType {
        public static final int TYPE_NEARBY = 1;
        public static final int TYPE_NEW = 2;
        public static final int TYPE_POPULARITY = 3;
        /** 同城首页 统一处理为 SD1 返回对象 */
        public static final int TYPE_POPULARITY_HOME = 4;
    }

    public TelderoSameCityHomePresenter(Object view) {
        super(view);
    }

    /**
     * 获取首页 Banner
     *
     * @param bannerSite 位置
     */
    public void getHomeBanners(int bannerSite) {
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>>>() {
        }.getType();
        // bannerSite goes along as the extra and is unboxed in onSameCityHomeBannerFinished, so
        // each result is delivered with the banner slot it was requested for.
        postRequest(TelderoParams.getSameCityHomeBannerParams(bannerSite, 0, 0, ""), type, bannerSite);
    }

    /**
     * 获取店铺分类
     */
    public void getHomeCategories() {
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomeCategory>>>>() {
        }.getType();
        postRequest(TelderoParams.getSameCityHomeCategoryParams(String.valueOf(0), "", ""), type);
    }

    /**
     * 获取附近店铺
     *
     * @param pageIndex 页数
     */
    public void getNearByShopList(String currLon, String currLat, int pageIndex) {
        SameCityParam sameCityParam = new SameCityParam();
        sameCityParam.shopType = ShopType.TYPE_NEARBY;
        sameCityParam.page = pageIndex;
        // Nearby lists are always tracked with a page size of 10. This value is only recorded for
        // the callbacks; the params call takes just the position and the page.
        sameCityParam.pageSize = 10;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>>>() {
        }.getType();
        postRequest(TelderoParams.getSameCityNearByShopListParams(currLon, currLat, pageIndex), type, sameCityParam);
    }

    /**
     * 获取新入店铺列表
     *
     * @param pageIndex 页数
     */
    public void getNewShopList(String currLon, String currLat, int pageIndex, int pageSize) {
        SameCityParam sameCityParam = new SameCityParam();
        sameCityParam.page = pageIndex;
        sameCityParam.shopType = ShopType.TYPE_NEW;
        sameCityParam.pageSize = pageSize;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>>>() {
        }.getType();
        postRequest(TelderoParams.getSameCityNewShopListParams(currLon, currLat, pageIndex, pageSize, 0), type, sameCityParam);
    }

    /**
     * 获取异地入驻店铺
     *
     * @param pageIndex 页数
     */
    public void getPopularityShopList(String currLon, String currLat, int pageIndex, int shopType, int cityTypeFlag) {
        SameCityParam sameCityParam = new SameCityParam();
        sameCityParam.page = pageIndex;
        // The caller's shopType picks the response branch. Only TYPE_POPULARITY_HOME matches the
        // Popularity type declared below, and pageSize stays at its default of 0 here.
        sameCityParam.shopType = shopType;

        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop.Popularity>>>>() {
        }.getType();
        // The page index and a fixed page size of 6 are sent as strings, together with the
        // caller's city flag.
        postRequest(TelderoParams.getLocalShopListParams("", String.valueOf(pageIndex), String.valueOf(6), "", "",
                currLon, currLat, "", "1", "0", "", "", cityTypeFlag), type, sameCityParam);
    }

    /**
     * 异地入驻店铺
     *
     * @param pageIndex 页数
     */
    public void getSameCityHomePopularityShopList(String currLon, String currLat, int pageIndex, int pageSize) {
        SameCityParam sameCityParam = new SameCityParam();
        sameCityParam.page = pageIndex;
        sameCityParam.pageSize = pageSize;
        sameCityParam.shopType = ShopType.TYPE_POPULARITY;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>>>() {
        }.getType();
        postRequest(TelderoParams.getSameCityPopularityShopListParams(currLon, currLat, pageIndex, pageSize, 0), type, sameCityParam);
    }

    /**
     * 热点商品
     */
    public void getHotGoodList(int pageIndex) {
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>>() {
        }.getType();
        // Hot goods are requested 9 per page with no extra, so their results carry no paging data
        // back to the view.
        postRequest(TelderoParams.getSameCityHomeGoodListParams(pageIndex, 9), type);
    }

    @Override
    public void onRequestSuccess(String outerTag, BaseEntity reponseBody, String msgTip, Object extra) {
        super.onRequestSuccess(outerTag, reponseBody, msgTip, extra);
        Object view = wrView.get();
        if (!isValidV(view)) {
            return;
        }
        // A banner result counts as a success only if both the outer and inner flags are set; the
        // extra passes the banner site through unchanged.
        if (outerTag.equals("Cityreception.GetCityBannerList")) {//getHomeBanners
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>>) reponseBody;
            if (response.isSuccesses() && response.getData().isSuccess()) {
                onSameCityHomeBannerFinished(view, true, response.getData().getInfo(), "", extra);
            } else {
                onSameCityHomeBannerFinished(view, false, null, "", extra);
            }
        } else if (outerTag.equals("Cityreception.GetCategory")) {//getHomeCategories
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomeCategory>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomeCategory>>>) reponseBody;
            if (response.isSuccesses() && response.getData().isSuccess()) {
                onSameCityHomeCategoryFinished(view, true, response.getData().getInfo(), "");
            } else {
                onSameCityHomeCategoryFinished(view, false, null, "");
            }
        } else if (outerTag.equals("Cityreception.GetShopList")) {//getNearByShopList    getNewShopList   getPopularityShopList   getSameCityHomePopularityShopList
            SameCityParam sameCityParam = (SameCityParam) extra;
            // A shopType outside 1 to 4 matches no case, so the view gets no callback.
            switch (sameCityParam.shopType) {
                case ShopType.TYPE_NEARBY:
                case ShopType.TYPE_NEW:
                case ShopType.TYPE_POPULARITY:
                    TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>>) reponseBody;
                    if (response.isSuccesses()) {
                        if (response.getData().isSuccess()) {
                            // The error code depends on where the failure happened: 0 on success,
                            // the inner code when only the inner flag failed, and the outer code
                            // when the outer response failed.
                            onSameCityShopListFinished(view, true, response.getData().getInfo(), 0, "", sameCityParam);
                        } else {
                            onSameCityShopListFinished(view, false, null, response.getData().getCode(), "", sameCityParam);
                        }
                    } else {
                        onSameCityShopListFinished(view, false, null, response.getCode(), "", sameCityParam);
                    }
                    break;
                case ShopType.TYPE_POPULARITY_HOME:
                    TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop.Popularity>>> response1 = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop.Popularity>>>) reponseBody;
                    if (response1.isSuccesses()) {
                        if (response1.getData().isSuccess()) {
                            onSameCityShopSD1ListFinished(view, true, response1.getData().getInfo(), "", sameCityParam);
                        } else {
                            // SD1 results carry no error code, so both kinds of server failure
                            // look the same to the view.
                            onSameCityShopSD1ListFinished(view, false, null, "", sameCityParam);
                        }
                    } else {
                        onSameCityShopSD1ListFinished(view, false, null, "", sameCityParam);
                    }
                    break;
            }
        } else if (outerTag.equals("Cityreception.GetGoodsList")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>) reponseBody;
            // A failed hot-goods response produces no callback, and onRequestFailed has no branch
            // for this tag, so the view hears only about successes.
            if (response.isSuccesses() && response.getData().isSuccess()) {
                onSameCityHotGoodListFinished(view, response.getData().getInfo());
            }
        }
    }

    @Override
    public void onRequestFailed(String outerTag, String tipMsg, Object extra) {
        super.onRequestFailed(outerTag, tipMsg, extra);
        Object view = wrView.get();
        if (!isValidV(view)) {
            return;
        }
        if (outerTag.equals("Cityreception.GetCityBannerList")) {//getHomeBanners
            onSameCityHomeBannerFinished(view, false, null, tipMsg, extra);
        } else if (outerTag.equals("Cityreception.GetCategory")) {//getHomeCategories
            onSameCityHomeCategoryFinished(view, false, null, tipMsg);
        } else if (outerTag.equals("Cityreception.GetShopList")) {//getNearByShopList    getNewShopList   getPopularityShopList   getSameCityHomePopularityShopList
            SameCityParam sameCityParam = (SameCityParam) extra;
            if (sameCityParam.shopType == ShopType.TYPE_POPULARITY_HOME) {
                onSameCityShopSD1ListFinished(view, false, null, tipMsg, sameCityParam);
            } else {
                // A failed request has no server code, so shop-list views receive -1 as the error
                // code on this path.
                onSameCityShopListFinished(view, false, null, -1, tipMsg, sameCityParam);
            }
        }
    }

    /*********************************************************************
     ******       view回调
     *********************************************************************/

    private void onSameCityHotGoodListFinished(Object view, TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> data) {
        // Hot goods go to the home activity or the home fragment; other views ignore them.
        if (view instanceof TelderoSameCityHomeActivity) {
            ((TelderoSameCityHomeActivity) view).onGetHotGoodsSuccess(data);
        } else if (view instanceof TelderoSameCityHomeFragment) {
            ((TelderoSameCityHomeFragment) view).onGetHotGoodsSuccess(data);
        }
    }

    private void onSameCityShopListFinished(Object view, boolean suc, TelderoBaseInfoList<TelderoShop> info, int errorCode, String tipMsg, SameCityParam sameCityParam) {
        int shopType = sameCityParam.shopType;
        // On failure info is null, and the && short-circuit avoids touching it. On success each
        // shop is stamped with the request's shop type before any view sees it.
        if (suc && !info.isEmpty()) {
            List<TelderoShop> list = info.getList();
            for (TelderoShop shop : list) {
                shop.setGroupTypeVtFlag(sameCityParam.shopType);
            }
        }
        // The home activity gets successes routed by shop type, but only nearby failures. Failures
        // for new and popular shops are dropped.
        if (view instanceof TelderoSameCityHomeActivity) {
            TelderoSameCityHomeActivity activity = ((TelderoSameCityHomeActivity) view);
            if (suc) {
                if (shopType == ShopType.TYPE_NEW) {
                    activity.onGetNewShopsSuccess(info);
                } else if (shopType == ShopType.TYPE_NEARBY) {
                    // Nearby results also carry the SameCityParam, so the receiver can tell which
                    // page they belong to.
                    activity.onGetNearbyShopsSuccess(sameCityParam, info);
                } else if (shopType == ShopType.TYPE_POPULARITY) {
                    activity.onGetPopiShopsSuccess(info);
                }
            } else {
                if (shopType == ShopType.TYPE_NEARBY) {
                    activity.onGetNearbyShopsFailed(sameCityParam, errorCode, tipMsg);
                }
            }
        } else if (view instanceof TelderoSameCityShopsActivity) {
            // The shops list screen gets every result, success or failure, along with the
            // SameCityParam, whatever the shop type.
            TelderoSameCityShopsActivity activity = ((TelderoSameCityShopsActivity) view);
            if (suc) {
                activity.onGetShopsSuccess(info, sameCityParam);
            } else {
                activity.onGetShopsFailed(errorCode, tipMsg, sameCityParam);
            }
        } else if (view instanceof TelderoSameCityHomeFragment) {
            // The home fragment follows the same routing as the home activity: successes by type,
            // failures only for nearby.
            TelderoSameCityHomeFragment fragment = ((TelderoSameCityHomeFragment) view);
            if (suc) {
                if (shopType == ShopType.TYPE_NEW) {
                    fragment.onGetNewShopsSuccess(info);
                } else if (shopType == ShopType.TYPE_NEARBY) {
                    fragment.onGetNearbyShopsSuccess(sameCityParam, info);
                } else if (shopType == ShopType.TYPE_POPULARITY) {
                    fragment.onGetPopiShopsSuccess(info);
                }
            } else {
                if (shopType == ShopType.TYPE_NEARBY) {
                    fragment.onGetNearbyShopsFailed(sameCityParam, errorCode, tipMsg);
                }
            }
        }
    }

    /**
     * 同城首页统一处理，返回一个对象 其中元素都一样的作用
     */
    private void onSameCityShopSD1ListFinished(Object view, boolean suc, TelderoBaseInfoList<TelderoShop.Popularity> info, String tipMsg, SameCityParam sameCityParam) {
        int shopType = sameCityParam.shopType;
        // info is checked for null because both failure paths pass null. Each Popularity item is
        // stamped with the shop type, as in the TelderoShop path.
        if (null != info && !info.isEmpty()) {
            List<TelderoShop.Popularity> list = info.getList();
            for (TelderoShop.Popularity shop : list) {
                shop.setGroupTypeVtFlag(shopType);
            }
        }
        if (view instanceof TelderoPopularityShopView) {
            TelderoPopularityShopView popularityShopView = ((TelderoPopularityShopView) view);
            if (suc) {
                // Receivers get shopType along with the list, so one view can tell apart several
                // popularity requests of different types.
                popularityShopView.onGetShopPopularityListSuccess(shopType, info);
            } else {
                popularityShopView.onGetShopListFailed(shopType, tipMsg);
            }
        } else if (view instanceof TelderoHomeFragment) {
            TelderoHomeFragment fragment = ((TelderoHomeFragment) view);
            if (suc) {
                fragment.onGetShopPopularityListSuccess(shopType, info);
            } else {
                fragment.onGetShopPopularityListFailed(shopType, tipMsg);
            }
        }
    }

    private void onSameCityHomeBannerFinished(Object view, boolean suc, TelderoBaseInfoList<TelderoClickBean> info, String tipMsg, Object requestData) {
        // requestData must be the Integer bannerSite posted by getHomeBanners; any other extra
        // fails the unboxing cast.
        int bannerSite = (Integer) requestData;
        if (view instanceof TelderoSameCityHomeActivity) {
            TelderoSameCityHomeActivity activity = ((TelderoSameCityHomeActivity) view);
            if (suc) {
                // Only successful banner loads reach a view; each screen gets the site back so it
                // can fill the right slot.
                activity.onGetBannerSuccess(bannerSite, info);
            }
        } else if (view instanceof TelderoSameCityShopsActivity) {
            TelderoSameCityShopsActivity activity = ((TelderoSameCityShopsActivity) view);
            if (suc) {
                activity.onGetBannerSuccess(bannerSite, info);
            }
        } else if (view instanceof TelderoSameCityHomeFragment) {
            TelderoSameCityHomeFragment fragment = (TelderoSameCityHomeFragment) view;
            if (suc) {
                fragment.onGetBannerSuccess(bannerSite, info);
            }
        }
    }

    private void onSameCityHomeCategoryFinished(Object view, boolean suc, TelderoBaseInfoList<TelderoHomeCategory> info, String tipMsg) {
        if (view instanceof TelderoSameCityHomeActivity) {
            TelderoSameCityHomeActivity activity = (TelderoSameCityHomeActivity) view;
            if (suc) {
                // Only successful category loads reach a view; failures are not reported.
                activity.onGetCategoriesSuccess(info);
            }
        } else if (view instanceof TelderoSameCityHomeFragment) {
            TelderoSameCityHomeFragment fragment = (TelderoSameCityHomeFragment) view;
            if (suc) {
                fragment.onGetCategoriesSuccess(info);
            }
        }
    }

    /**
     * A mutable record of one shop-list request. It is sent as the request extra and returned
     * unchanged to the view callbacks, so each result can be matched to its page and type.
     */
    public static class SameCityParam {
        /** 页数 */
        public int page;
        /** 每页数目 */
        public int pageSize;
        /** 店铺类型（1-附近，2-新入驻，3-人气） */
        public int shopType;
    }

}
