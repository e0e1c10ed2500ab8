/*
 * Builds requests for the BoBao home screen's banners, navigation areas, shop lists and goods
 * lists, and routes each reply back to the view that asked for it. Each request method builds a
 * Gson TypeToken for the nested response shape. It passes that type to postRequest along with an
 * args object: a BoBaoParam, or the city code for banners. The base class hands args back in
 * onRequestSuccess or onRequestFailed. Those callbacks branch on the API tag, then on
 * BoBaoParam.shopType where one tag serves several lists, cast the result to the type chosen at
 * request time, and call a helper. Helpers tag items with group-type flags and forward them to
 * TelderoBoBaoHomeActivity, or for banners also to TelderoSameCityShopsActivity, after the view
 * held in wrView passes isValidV.
 */
package com.teldero.main.ui.bobao.presenter;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.bobao.TelderoRecommendGoods;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.samecity.TelderoShop.BobaoShopGroup;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityShopsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Relies on TelderoBasePresenter for postRequest, wrView and isValidV, and on its callbacks
 * returning the same args object that each request passed in.
 */
public class TelderoBoBaoHomePresenter extends TelderoBasePresenter {

    /**
     * Any Object is accepted as the view; later dispatch happens only when it is one of the
     * activity types tested with instanceof.
     */
    public TelderoBoBaoHomePresenter(Object v) {
        super(v);
    }

    /**
     * Unlike the other requests, args here is the boxed cityCode itself. onBoBaoHomeBannerFinished
     * unboxes it with an int cast and hands it to the activity, so the banners can be matched to
     * the city they were asked for.
     */
    public void getHomeBanners(final int cityCode) {
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>>>() {
        }.getType();
        postRequest(TelderoParams.getSameCityHomeBannerParams(cityCode, 0, 1, ""), type, cityCode);
    }

    /**
     * The Home.GetNaviconList success branch casts the reply to a list of
     * TelderoHomePageAreaBean.Area and does not read shopType from this param.
     */
    public void getHomeCategories() {
        BoBaoParam param = new BoBaoParam();
        param.shopType = 2;

        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageAreaBean.Area>>>>() {
        }.getType();
        postRequest(TelderoParams.getAreaListParams("8"), type, param);
    }

    /**
     * shopType 10 sends the Cityreception.GetShopList reply to the BobaoShopGroup cast and then to
     * onBoBaoShopListFinished. page and pageSize are echoed in the param.
     */
    public void getNewShopList(final String orderBy, final String keyWord, final int page, final int pageSize) {
        BoBaoParam param = new BoBaoParam();
        param.page = page;
        param.shopType = 10;
        param.pageSize = pageSize;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<BobaoShopGroup>>>() {
        }.getType();
        postRequest(TelderoParams.getBoBaoRecommendShopListParams(page, pageSize, 1, 1, 1, 0), type, param);
    }

    /**
     * Uses the same request builder as getNewShopList with different flag arguments. shopType 9
     * makes the reply parse as a TelderoShop list and sends it to onBoBaoShopItemListFinished.
     */
    public void getBoBaoRecommendShopListParams(final int page, final int pageSize) {
        BoBaoParam param = new BoBaoParam();
        param.page = page;
        param.pageSize = pageSize;
        param.shopType = 9;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>>>() {
        }.getType();
        postRequest(TelderoParams.getBoBaoRecommendShopListParams(page, pageSize, 1, 0, 1, 1), type, param);

    }

    /**
     * Only shopType is filled in, because onBoBaoRecommendGoodListFinished reads nothing else from
     * the param on either path.
     */
    public void getRecommendedGoodList(int page) {

        BoBaoParam param = new BoBaoParam();
        param.shopType = 6;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRecommendGoods>>>() {
        }.getType();
        // Page size is fixed at 9. shopType 6 makes the reply parse as TelderoRecommendGoods rather
        // than a plain goods list.
        postRequest(TelderoParams.getBoBaoRecommendGoodListParams(page, 9, 0, 1, 1), type, param);
    }


    /**
     * The page size is fixed at 9, and two flag arguments are swapped relative to
     * getRecommendedGoodList. shopType 7 makes the reply parse as a plain goods list handled by
     * onBoBaoGoodListSucess.
     */
    public void getHotGoodList(int page) {
        BoBaoParam param = new BoBaoParam();
        param.shopType = 7;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>>() {
        }.getType();
        postRequest(TelderoParams.getBoBaoRecommendGoodListParams(page, 9, 1, 0, 1), type, param);
    }


    /**
     * cate, page and pageSize travel back in the param to the activity's success and failure
     * callbacks for this list.
     */
    public void getGuessLikeGoodList(final String page, final String order, final int sort,
                              final String cate, final int pageSize) {
        BoBaoParam param = new BoBaoParam();
        param.cate = cate;
        // page arrives as a String and is parsed here for the page == 1 check in
        // onGetHomeLiveGoodsSuccess. A non-numeric page throws NumberFormatException before any
        // request is sent.
        param.page = Integer.valueOf(page);
        param.pageSize = pageSize;
        param.shopType = 16;
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>>() {
        }.getType();
        postRequest(TelderoParams.getCityreceptionGetLikeGoodsLisData(String.valueOf(page), order, sort,
                cate, String.valueOf(pageSize)),
                type, param);
    }

    /**
     * shopType 8 is the only value for which a successful Cityreception.GetCategory reply reaches
     * onGetHomeLikeGoodCategoryFinish.
     */
    public void getGuessLikeGoodCategory() {
        BoBaoParam param = new BoBaoParam();
        param.shopType = 8;

        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageClassBean.Class>>>>() {
        }.getType();
        postRequest(TelderoParams.getSameCityHomeCategoryParams(1, "", "", "1", "1"), type, param);
    }


    /**
     * The base implementation runs first; after that, nothing is dispatched unless the view can
     * still be fetched and is valid.
     */
    @Override
    public void onRequestSuccess(String apiTag, BaseEntity result, String hint, Object args) {
        super.onRequestSuccess(apiTag, result, hint, args);
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }
        if (apiTag.equals("Cityreception.GetCityBannerList")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>>) result;
            // Success needs both the outer response and its inner data to report success. The ||
            // short-circuit means getData() is reached only after isSuccesses() is true.
            if (!response.isSuccesses() || !response.getData().isSuccess()) {
                onBoBaoHomeBannerFinished(v, false, null, "", args);
            } else {
                onBoBaoHomeBannerFinished(v, true, response.getData().getInfo(), "", args);
            }
        } else if (apiTag.equals("Cityreception.GetCategory")) {
            // Assumes every request under this tag carried a BoBaoParam; replies with a shopType
            // other than 8 fall through without a callback.
            BoBaoParam param = (BoBaoParam) args;
            if (param.shopType == 8) {
                TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageClassBean.Class>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageClassBean.Class>>>) result;
                if (response.isSuccesses()) {
                    if (response.getData().isSuccess()) {
                        onGetHomeLikeGoodCategoryFinish(v, response.getData().getInfo());
                    } else {
                        // Inner failure substitutes an empty list, so the view still receives a
                        // category row holding the prepended best-select entry.
                        TelderoBaseInfoList<TelderoHomePageClassBean.Class> defaultList = new TelderoBaseInfoList<>();

                        onGetHomeLikeGoodCategoryFinish(v, defaultList);
                    }
                } else {
                    TelderoBaseInfoList<TelderoHomePageClassBean.Class> defaultList = new TelderoBaseInfoList<>();
                    onGetHomeLikeGoodCategoryFinish(v, defaultList);
                }
            }
        } else if (apiTag.equals("Home.GetNaviconList")) { //分类
            // No shopType check is made: every reply under this tag is cast to the area list
            // requested by getHomeCategories.
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageAreaBean.Area>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageAreaBean.Area>>>) result;
            if (!response.isSuccesses() || !response.getData().isSuccess()) {
                onBoBaoHomeCategoryFinished(v, false, null, "");
            } else {
                onBoBaoHomeCategoryFinished(v, true, response.getData().getInfo(), "");
            }
        } else if (apiTag.equals("Cityreception.GetShopList")) {
            BoBaoParam param = (BoBaoParam) args;
            // One tag serves two lists. shopType 10 is cast to a BobaoShopGroup and 9 to a
            // TelderoShop list; other values are ignored.
            if (param.shopType == 10) {
                TelderoBaseResponseT<TelderoBaseData<BobaoShopGroup>> response = (TelderoBaseResponseT<TelderoBaseData<BobaoShopGroup>>) result;
                if (response.isSuccesses()) {
                    if (response.getData().isSuccess()) {
                        onBoBaoShopListFinished(v, true, response.getData().getInfo(), 0, "", param);
                    } else {
                        // Inner failure reports the data object's code, while outer failure
                        // reports the response's own code.
                        onBoBaoShopItemListFailed(v, false, response.getData().getCode(), "", param);
                    }
                } else {
                    onBoBaoShopItemListFailed(v, false, response.getCode(), "", param);
                }


            } else if (param.shopType == 9) {
                TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoShop>>>) result;
                if (response.isSuccesses()) {
                    if (response.getData().isSuccess()) {
                        onBoBaoShopItemListFinished(v, true, response.getData().getInfo(), 0, "", param);
                    } else {
                        // With success false, onBoBaoShopItemListFinished neither tags items nor
                        // calls the activity.
                        onBoBaoShopItemListFinished(v, false, null, response.getData().getCode(), "", param);
                    }
                } else {
                    onBoBaoShopItemListFinished(v, false, null, response.getCode(), "", param);
                }
            }

        } else if (apiTag.equals("Cityreception.GetGoodsList")) {
            BoBaoParam param = (BoBaoParam) args;
            if (param.shopType == 6) {
                TelderoBaseResponseT<TelderoBaseData<TelderoRecommendGoods>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoRecommendGoods>>) result;
                if (response.isSuccesses() && response.getData().isSuccess()) {
                    onBoBaoRecommendGoodListFinished(v, response.isSuccesses(), response.getData().getInfo(), param, response.getData().getMsg());
                } else {
                    // The failure path passes no info, since onBoBaoRecommendGoodListFinished
                    // ignores it when success is false.
                    onBoBaoRecommendGoodListFinished(v, false, null, param, response.getData() != null ? response.getData().getMsg() : response.getMsg());
                }
            } else {
                // Every shopType other than 6 is cast to a plain goods list.
                TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>) result;
                if (response.isSuccesses() && response.getData().isSuccess()) {
                    onBoBaoGoodListSucess(v, response.isSuccesses(), response.getData().getInfo(), param);
                } else {
                    // Code and msg come from the inner data when it exists, otherwise from the
                    // outer response, because the null check allows a failed reply with no data.
                    onBoBaoGoodListFailed(v, response.getData() != null ? response.getData().getCode() : response.getCode(),
                            response.getData() != null ? response.getData().getMsg() : response.getMsg());
                }

            }
        } else if (apiTag.equals("Cityreception.GetLikeGoodsList")) {
            // No shopType check is made; the param is only passed on so the activity gets back the
            // page and cate it asked for.
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>> t = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>) result;
            BoBaoParam param = (BoBaoParam) args;
            if (t.isSuccesses()) {
                if (t.getData().isSuccess()) {
                    onGetHomeLiveGoodsSuccess(v, t.getData().getInfo(), param);
                } else {
                    onGetHomeRecommendGoodsFailed(v, t.getData().getCode(), t.getData().getMsg(), param);
                }
            } else {
                onGetHomeRecommendGoodsFailed(v, t.getCode(), t.getMsg(), param);
            }
        }
    }

    /**
     * Round-trips through postRequest as args. shopType is the key that tells callbacks which list
     * a shared API tag belongs to, and the other fields are echoed to the activity.
     */
    public static class BoBaoParam {
        public int page;
        public int pageSize;
        public int shopType;
        public String cate;
    }

    /**
     * Failures here carry only a message, so helpers that need a code receive -1 in place of a
     * server code.
     */
    @Override
    public void onRequestFailed(String apiTag, String msg, Object args) {
        super.onRequestFailed(apiTag, msg, args);
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }
        // With success false, the banner helper reaches neither activity.
        if (apiTag.equals("Cityreception.GetCityBannerList")) {
            onBoBaoHomeBannerFinished(v, false, null, msg, args);
        } else if (apiTag.equals("Cityreception.GetCategory")) {
            BoBaoParam param = (BoBaoParam) args;
            // A failed category request for shopType 8 still yields an empty list plus the
            // best-select entry. Any other shopType goes to onBoBaoHomeCategoryFinished, which
            // ignores failures.
            if (param.shopType == 8) {
                TelderoBaseInfoList<TelderoHomePageClassBean.Class> defaultList = new TelderoBaseInfoList<>();
                onGetHomeLikeGoodCategoryFinish(v, defaultList);
            } else {
                onBoBaoHomeCategoryFinished(v, false, null, msg);
            }
        } else if (apiTag.equals("Cityreception.GetShopList")) {
            BoBaoParam param = (BoBaoParam) args;
            // Both shop lists fail through onBoBaoShopItemListFailed, which reports to the
            // activity only for shopType 10.
            onBoBaoShopItemListFailed(v, false, -1, msg, param);

        } else if (apiTag.equals("Cityreception.GetGoodsList")) {
            BoBaoParam param = (BoBaoParam) args;
            if (param.shopType == 6) {
                onBoBaoRecommendGoodListFinished(v, false, null, param, msg);
            } else {
                onBoBaoGoodListFailed(v, -1, msg);
            }
        } else if (apiTag.equals("Cityreception.GetLikeGoodsList")) {
            BoBaoParam param = (BoBaoParam) args;
            onGetHomeRecommendGoodsFailed(v, -1, msg, param);
        }
    }


    /**
     * Example: on page 1 with three goods, the item at index 1 gets setTheSecond(true), while on
     * page 2, or with one item, none is marked. Every item is then flagged 16, the shopType used
     * by getGuessLikeGoodList.
     */
    protected void onGetHomeLiveGoodsSuccess(Object v, TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> info, BoBaoParam param) {
        if (param.page == 1 && info.size() >= 2) {
            info.getList().get(1).setTheSecond(true);
        }

        if (!info.isEmpty()) {
            for (TelderoHomePageGoodsBean.Goods itemGoods : info.getList()) {
                itemGoods.setGroupTypeVtFlag(16);
            }
        }

        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            activity.onGetHomeRecommendGoodsSuccess(info, param);
        }
    }


    /**
     * Passes the server or -1 code, message and original param straight to the home activity;
     * other view types get nothing.
     */
    protected void onGetHomeRecommendGoodsFailed(Object v, int code, String msg, BoBaoParam param) {
        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            activity.onGetHomeRecommendGoodsFailed(code, msg, param);
        }
    }


    /**
     * On success the container is flagged 6 and each item 11. On failure a new empty
     * TelderoRecommendGoods flagged 6 is passed, so the activity's failure callback still receives
     * an object of the same flag.
     */
    private void onBoBaoRecommendGoodListFinished(Object v, boolean success, TelderoRecommendGoods info, BoBaoParam param, String msg) {
        final int shopType = param.shopType;
        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            if (success) {
                if (shopType == 6) {
                    info.setGroupTypeVtFlag(6);
                    for (TelderoHomePageGoodsBean.Goods itemGoods : info.getList()) {
                        itemGoods.setGroupTypeVtFlag(11);
                    }
                    activity.onGetRecommendGoodsSuccess(info);

                }
            } else {
                TelderoRecommendGoods recommendGoods = new TelderoRecommendGoods();
                recommendGoods.setGroupTypeVtFlag(6);
                activity.onGetRecommendGoodsFailed(recommendGoods);
            }

        }
    }


    /**
     * Mutates info in place by inserting an entry with an empty id and the best-select label at
     * index 0. Example: two server categories reach the activity as three, with best-select first.
     * Nothing is inserted when the view is another type.
     */
    protected void onGetHomeLikeGoodCategoryFinish(Object v, TelderoBaseInfoList<TelderoHomePageClassBean.Class> info) {
        if (v instanceof TelderoBoBaoHomeActivity) {
            // When info reports empty, its list is replaced with a new ArrayList so the insert at
            // index 0 has a list to work on.
            if (info.isEmpty()) {
                info.setList(new ArrayList<TelderoHomePageClassBean.Class>());
            }
            TelderoHomePageClassBean.Class classBean = new TelderoHomePageClassBean.Class();
            classBean.setId("");
            classBean.setCatename(TelderoResUtil.getString(R.string.string_best_select));
            info.getList().add(0, classBean);

            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            activity.onGetHomeLikeGoodCategoryFinish(info);
        }
    }


    /**
     * The only caller passes success as true, having already checked both response layers. For
     * shopType 7 each item is flagged 7 before onGetHotGoodsSuccess receives the list.
     */
    private void onBoBaoGoodListSucess(Object v, boolean success, TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> info, BoBaoParam param) {
        final int shopType = param.shopType;
        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            if (success) {
                if (shopType == 7) {
                    for (TelderoHomePageGoodsBean.Goods itemGoods : info.getList()) {
                        itemGoods.setGroupTypeVtFlag(7);
                    }
                    activity.onGetHotGoodsSuccess(info);
                } else if (shopType == 8) {
                    for (TelderoHomePageGoodsBean.Goods itemGoods : info.getList()) {
                        itemGoods.setGroupTypeVtFlag(shopType);
                    }
                }
            }
        }
    }

    protected void onBoBaoGoodListFailed(Object v, int code, String msg) {
        if (v instanceof TelderoBoBaoHomeActivity) {

        }
    }


    /**
     * Items are flagged with the request's shopType (9) before the view type is checked, and only
     * on success with a non-empty list.
     */
    private void onBoBaoShopItemListFinished(Object v, boolean success, TelderoBaseInfoList<TelderoShop> info, int code, String msg, BoBaoParam param) {
        int shopType = param.shopType;
        if (success && !info.isEmpty()) {
            for (TelderoShop shop : info.getList()) {
                shop.setGroupTypeVtFlag(param.shopType);
            }
        }

        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            if (success) {
                if (shopType == 9) {
                    activity.onGetRecommendShopsSuccess(info);
                }
            }
        }
    }

    /**
     * Only shopType 10 reaches onGetNewShopsFailed, with either the server code or -1 from
     * onRequestFailed.
     */
    private void onBoBaoShopItemListFailed(Object v, boolean success, int code, String msg, BoBaoParam param) {
        int shopType = param.shopType;
        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            if (shopType == 10) {
                activity.onGetNewShopsFailed(code, msg);
            }
        }
    }

    /**
     * Returns before any view check when the group is null or empty, so an empty page produces
     * neither a success nor a failure call. Otherwise the group is flagged 10 and each shop 12.
     */
    private void onBoBaoShopListFinished(Object v, boolean success, BobaoShopGroup info, int code, String msg, BoBaoParam param) {
        int shopType = param.shopType;
        if (info == null || info.isEmpty()) {
            return;
        }
        info.setGroupTypeVtFlag(10);
        for (TelderoShop shop : info.getList()) {
            shop.setGroupTypeVtFlag(12);
        }
        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            if (success) {
                if (shopType == 10) {
                    activity.onGetNewShopsSuccess(info);
                }
            }
        }
    }

    /**
     * The int cast unboxes the Integer built from cityCode in getHomeBanners. Both supported
     * activities receive the same success callback.
     */
    private void onBoBaoHomeBannerFinished(Object v, boolean success, TelderoBaseInfoList<TelderoClickBean> info, String msg, Object args) {
        int cityCode = (int) args;
        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            if (success) {
                activity.onGetBannerSuccess(cityCode, info);
            }
        } else if (v instanceof TelderoSameCityShopsActivity) {
            TelderoSameCityShopsActivity activity = (TelderoSameCityShopsActivity) v;
            if (success) {
                activity.onGetBannerSuccess(cityCode, info);
            }
        }
    }

    /**
     * Only a successful area list is forwarded; msg and failures are not passed to the activity.
     */
    private void onBoBaoHomeCategoryFinished(Object v, boolean success, TelderoBaseInfoList<TelderoHomePageAreaBean.Area> info, String msg) {
        if (v instanceof TelderoBoBaoHomeActivity) {
            TelderoBoBaoHomeActivity activity = (TelderoBoBaoHomeActivity) v;
            if (success) {
                activity.onGetCategoriesSuccess(info);
            }
        }
    }
}
