/*
 * Loads goods data for a goods view: credit goods lists, categories and sub-categories, details,
 * content and specs. It also toggles a favourite and creates a goods order. Four requests use a
 * Gson TypeToken for nested generic response types and pass the raw params map as their extra. The
 * other four use a plain response class and pass an XParam. The two callbacks dispatch on the
 * action name and cast extra to whichever of these forms the matching request sent, so request and
 * handler must agree. Results are dropped when isValidV rejects the current view.
 */
package com.teldero.main.common.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoAddShopCartBean;
import com.teldero.main.entity.shop.TelderoGoodContent;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoGoodPresenter extends TelderoBasePresenter<TelderoIGoodView> {

    public TelderoGoodPresenter(TelderoIGoodView iGoodView) {
        super(iGoodView);
    }

    public void getCreditGoods(Map<String, String> params) {
        // TypeToken keeps the nested generic arguments that erasure would drop. A plain class
        // literal could not express TelderoBaseResponseT of TelderoBaseData of goods items.
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoHomePageGoodsBean.Goods.InfoList>>>() {
        }.getType();
        // The params map itself is the extra here, not an XParam. That is why the
        // Goods.GetCreditGoodsList branches cast extra to Map.
        postRequest(params, type, params);
    }

    /**
     * Builds its params from admin and id. It requests the same nested response type as
     * getSonGoodCategories, and the two are told apart only by the action name in the callbacks.
     */
    public void getGoodCategories(String admin, String id) {
        Map<String, String> params = TelderoParams.getGoodsClassParams(admin, id);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoHomePageClassBean.InfoBean>>>() {
        }.getType();
        postRequest(params, type, params);
    }

    /**
     * Uses its own params builder with only the parent category. Its results arrive under the
     * Goods.GetGoodsSonCategoryList branch and go to the son-category callbacks.
     */
    public void getSonGoodCategories(String parentCategory) {
        Map<String, String> params = TelderoParams.getGoodsLevelParams(parentCategory);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoHomePageClassBean.InfoBean>>>() {
        }.getType();
        postRequest(params, type, params);
    }

    public void getGoodDetail(String uid, String good_id) {
        // The params come from getRechargeLogList, with the goods id first and the uid second.
        // This argument order differs from getGoodDetail's own parameters.
        Map<String, String> params = TelderoParams.getRechargeLogList(good_id, uid);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoShopDetails.DataBean.Info>>>() {
        }.getType();
        postRequest(params, type, params);
    }

    public void getGoodContent(String goodsId, String uid) {
        Class<TelderoGoodContent.Response> type = TelderoGoodContent.Response.class;
        Map<String, String> params = TelderoParams.getGoodContent(uid, goodsId);
        // Content, specs, favourite and order creation all wrap params in an XParam. Their
        // handlers therefore cast extra to XParam rather than Map.
        postRequest(params, type, new XParam(params));
    }

    public void getGoodSpec(String uid, String good_id) {
        Class<TelderoGoodsSpecs.DataBean.InfoBean.Response> type = TelderoGoodsSpecs.DataBean.InfoBean.Response.class;
        Map<String, String> params = TelderoParams.getGoodsSpecs(good_id, uid);
        postRequest(params, type, new XParam(params));
    }

    public void favoriteGood(String goodId, String status, String uid) {
        Class<TelderoAddShopCartBean.DataBean.Info.Response> type = TelderoAddShopCartBean.DataBean.Info.Response.class;
        Map<String, String> params = TelderoParams.ToggleFavoriteGoods(status, uid, goodId);
        postRequest(params, type, new XParam(params));
    }

    /**
     * Sends both options, the goods id, quantity and note through getGoodsCreate. The response
     * class here is the one the Order.GoodsCreate branch casts to.
     */
    public void goodOrderCreate(String uid, String firstOption, String secondOption, String good_id, String num, String note) {
        Class<TelderoOrderDetail.DataBean.InfoBean.Response> type = TelderoOrderDetail.DataBean.InfoBean.Response.class;
        Map<String, String> params = TelderoParams.getGoodsCreate(uid, firstOption, secondOption, good_id, num, note);
        postRequest(params, type, new XParam(params));
    }

    /**
     * Calls super, then checks the view with isValidV before dispatching. Each branch casts the
     * entity to the type its request used, then lets checkResponse choose between the success
     * lambda and the failure lambda. An action matching none of the eight literals is ignored.
     */
    @Override
    public void onRequestSuccess(String action, BaseEntity baseEntity, String result, Object extra) {
        super.onRequestSuccess(action, baseEntity, result, extra);
        TelderoIGoodView telderoIGoodView = wrView.get();
        if (!isValidV(telderoIGoodView)) {
            return;
        }
        if (action.equals("Goods.GetCreditGoodsList")) {
            // The raw cast loses the generic arguments, so the data must be cast again inside the
            // lambda. That cast is unchecked and matches only because getCreditGoods requested
            // exactly this nested type through its TypeToken.
            TelderoBaseResponseT response = (TelderoBaseResponseT) baseEntity;
            Map<String, String> params = (Map<String, String>) extra;
            checkResponse(response,
                    () -> {
                        TelderoBaseData<TelderoHomePageGoodsBean.Goods.InfoList> data = (TelderoBaseData<TelderoHomePageGoodsBean.Goods.InfoList>) response.getData();
                        telderoIGoodView.onGetGoodsSuccess(params, data.getInfo());
                    },
                    (code, msg) -> telderoIGoodView.onGetGoodsFailed(params, code, msg));
        } else if (action.equals("Goods.GetGoodsCategoryList")) {
            // This branch and the son-category branch below share the same entity and data types.
            // They differ only in which view callbacks they call.
            TelderoBaseResponseT response = (TelderoBaseResponseT) baseEntity;
            Map<String, String> params = (Map<String, String>) extra;
            checkResponse(response,
                    () -> {
                        TelderoBaseData<TelderoHomePageClassBean.InfoBean> data = (TelderoBaseData<TelderoHomePageClassBean.InfoBean>) response.getData();
                        telderoIGoodView.onGetGoodCategoriesSuccess(params, data.getInfo());
                    },
                    (code, msg) -> telderoIGoodView.onGetGoodCategoriesFailed(params, code, msg));
        } else if (action.equals("Goods.GetGoodsSonCategoryList")) {
            TelderoBaseResponseT response = (TelderoBaseResponseT) baseEntity;
            Map<String, String> params = (Map<String, String>) extra;
            checkResponse(response,
                    () -> {
                        TelderoBaseData<TelderoHomePageClassBean.InfoBean> data = (TelderoBaseData<TelderoHomePageClassBean.InfoBean>) response.getData();
                        telderoIGoodView.onGetSonGoodCategoriesSuccess(params, data.getInfo());
                    },
                    (code, msg) -> telderoIGoodView.onGetSonGoodCategoriesFailed(params, code, msg));
        } else if (action.equals("Goods.GetGoodsDetails")) {
            Map<String, String> params = (Map<String, String>) extra;
            // Here the entity is cast directly to the full generic type, so getData().getInfo()
            // needs no second cast. The cast is still unchecked and rests on the TypeToken in
            // getGoodDetail.
            TelderoBaseResponseT<TelderoBaseData<TelderoShopDetails.DataBean.Info>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoShopDetails.DataBean.Info>>) baseEntity;
            checkResponse(response,
                    () -> telderoIGoodView.onGetGoodDetailSuccess(params, response.getData().getInfo()),
                    (code, msg) -> telderoIGoodView.onGetGoodDetailFailed(params, code, msg));
        } else if (action.equals("Goods.GetGoodsSpecs")) {
            XParam params = (XParam) extra;
            TelderoGoodsSpecs.DataBean.InfoBean.Response response = (TelderoGoodsSpecs.DataBean.InfoBean.Response) baseEntity;
            checkResponse(response,
                    () -> telderoIGoodView.onGetGoodSpecSuccess(params, response.getData().getInfo()),
                    (code, msg) -> telderoIGoodView.onGetGoodSpecFailed(params, code, msg));
        } else if (action.equals("User.ToggleFavoriteGoods")) {
            XParam params = (XParam) extra;
            TelderoAddShopCartBean.DataBean.Info.Response response = (TelderoAddShopCartBean.DataBean.Info.Response) baseEntity;
            checkResponse(response,
                    () -> telderoIGoodView.onFavoriteGoodSuccess(params, response.getData().getInfo()),
                    (code, msg) -> telderoIGoodView.onFavoriteGoodFailed(params, code, msg));

        } else if (action.equals("Order.GoodsCreate")) {
            XParam params = (XParam) extra;
            TelderoOrderDetail.DataBean.InfoBean.Response response = (TelderoOrderDetail.DataBean.InfoBean.Response) baseEntity;
            // The failure lambda also hands the view the order info when the response carries
            // data, and null when getData() is null. The null check is needed because a failed
            // response may have no data.
            checkResponse(response,
                    () -> telderoIGoodView.onGoodOrderCreateSuccess(params, response.getData().getInfo()),
                    (code, msg) -> telderoIGoodView.onGoodOrderCreateFailed(params, code, msg, response.getData() != null ? response.getData().getInfo() : null)
            );
        } else if (action.equals("Goods.GetGoodsContent")) {
            XParam params = (XParam) extra;
            TelderoGoodContent.Response response = (TelderoGoodContent.Response) baseEntity;
            checkResponse(response,
                    () -> telderoIGoodView.onGetGoodContentSuccess(params, response.getData().getInfo()),
                    (code, msg) -> telderoIGoodView.onGetGoodContentFailed(params, code, msg));
        }
    }

    /**
     * Uses the same action names and extra casts as onRequestSuccess, with -1 as the code because
     * only a message is available. Changing the extra type of a request means changing the cast in
     * both callbacks.
     */
    @Override
    public void onRequestFailed(String action, String errorMsg, Object extra) {
        super.onRequestFailed(action, errorMsg, extra);
        TelderoIGoodView telderoIGoodView = wrView.get();
        if (!isValidV(telderoIGoodView)) {
            return;
        }
        if (action.equals("Goods.GetCreditGoodsList")) {
            telderoIGoodView.onGetGoodsFailed((Map<String, String>) extra, -1, errorMsg);
        } else if (action.equals("Goods.GetGoodsCategoryList")) {
            telderoIGoodView.onGetGoodCategoriesFailed((Map<String, String>) extra, -1, errorMsg);
        } else if (action.equals("Goods.GetGoodsSonCategoryList")) {
            telderoIGoodView.onGetSonGoodCategoriesFailed((Map<String, String>) extra, -1, errorMsg);
        } else if (action.equals("Goods.GetGoodsDetails")) {
            telderoIGoodView.onGetGoodDetailFailed((Map<String, String>) extra, -1, errorMsg);
        } else if (action.equals("Goods.GetGoodsSpecs")) {
            telderoIGoodView.onGetGoodSpecFailed((XParam) extra, -1, errorMsg);
        } else if (action.equals("User.ToggleFavoriteGoods")) {
            telderoIGoodView.onFavoriteGoodFailed((XParam) extra, -1, errorMsg);
        } else if (action.equals("Order.GoodsCreate")) {
            // No response exists at this point, so the order-info argument is always null.
            telderoIGoodView.onGoodOrderCreateFailed((XParam) extra, -1, errorMsg, null);
        } else if (action.equals("Goods.GetGoodsContent")) {
            telderoIGoodView.onGetGoodContentFailed((XParam) extra, -1, errorMsg);
        }
    }
}
