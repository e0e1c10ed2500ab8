/*
 * Loads one page of brand goods and hands it to TelderoBrandSearchGoodsFragment.
 * getBrandGoodsListParams posts the request with a GoodCategoryParam that records the page number
 * and goods type. When the base presenter reports the outcome, the overrides act only on the
 * "Goods.GetCreditGoodsList" request name. They unwrap the typed response and send it to
 * onGetGroupOptionGoodsFinished. That method stamps the goods type on each item and notifies the
 * fragment if the view is still valid.
 */
package com.teldero.main.ui.brand.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.brand.TelderoBrandSearchGoodsBean;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.brand.TelderoBrandSearchGoodsFragment;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

/**
 * Deprecated presenter for the brand goods search. It loads one page of brand goods and hands the
 * result to TelderoBrandSearchGoodsFragment.
 */
@Deprecated
public class TelderoBrandSearchPresenter extends TelderoBasePresenter {

    public TelderoBrandSearchPresenter(Object view) {
        super(view);
    }

    /**
     * 获取品牌商品列表
     *
     * @param brandId  品牌id
     * @param pagesize 页面大小
     * @param pageno   页码
     */
    public void getBrandGoodsListParams(String brandId, String keyword, String shopId, String point, int sortType, String sortPriceType,
                                        int pagesize, int pageno, int isselfsupport, int goodstype) {
        // goodstype is not sent to the server; it travels only in GoodCategoryParam so the
        // callback can stamp it on each item. The anonymous TypeToken subclass captures the nested
        // generic response type, which a class literal cannot express.
        postRequest(TelderoParams.getBrandGoodsListParams(brandId, keyword, shopId, point, sortType, sortPriceType,
                pagesize, pageno, isselfsupport), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBrandSearchGoodsBean.InfoBean>>>() {
        }.getType(), new GoodCategoryParam(pageno, goodstype));
    }

    @Override
    public void onRequestSuccess(String requestName, BaseEntity entity, String msg, Object param) {
        super.onRequestSuccess(requestName, entity, msg, param);
        // Responses under any other request name pass through here untouched.
        if (requestName.equals("Goods.GetCreditGoodsList")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBrandSearchGoodsBean.InfoBean>> result = (TelderoBaseResponseT<TelderoBaseData<TelderoBrandSearchGoodsBean.InfoBean>>) entity;
            GoodCategoryParam categoryParam = (GoodCategoryParam) param;
            // Both the outer envelope and the inner data must report success. Otherwise the
            // fragment gets a failure with no list and an empty message.
            if (result.isSuccesses() && result.getData().isSuccess()) {
                onGetGroupOptionGoodsFinished(categoryParam, true, result.getData().getInfo(), "");
            } else {
                onGetGroupOptionGoodsFinished(categoryParam, false, null, "");
            }
        }
    }

    @Override
    public void onRequestFailed(String requestName, String msg, Object param) {
        super.onRequestFailed(requestName, msg, param);
        if (requestName.equals("Goods.GetCreditGoodsList")) {
            // Unlike the unsuccessful-response path, a transport failure forwards its message so
            // the fragment can show it.
            onGetGroupOptionGoodsFinished((GoodCategoryParam) param, false, null, msg);
        }
    }

    /**
     * 获取某一分类的商品列表完毕
     *
     * @param categoryParam 请求参数
     * @param isSuccess     请求结果
     * @param groupBean     分组分类的商品对象
     * @param msg           失败消息
     */
    protected void onGetGroupOptionGoodsFinished(GoodCategoryParam categoryParam, boolean isSuccess,
                                                 TelderoBrandSearchGoodsBean.InfoBean groupBean, String msg) {
        Object view = wrView.get();
        // If the view is no longer valid, the result is dropped and nothing is stamped or
        // delivered.
        if (!isValidV(view)) {
            return;
        }
        // categoryParam is dereferenced here, so callers must pass a non-null one. A null or empty
        // list skips the stamping loop but is still delivered.
        int groupTypeVfFlag = categoryParam.goodstype;
        if (isSuccess && groupBean != null && groupBean.getList() != null && groupBean.getList().size() > 0) {
            for (TelderoBrandSearchGoodsBean.InfoBean.ListBean bean : groupBean.getList()) {
                bean.setGroupTypeVtFlag(groupTypeVfFlag);
            }
        }
        // The first-page flag is true only when the requested page is 1. For example, pageno 1
        // gives true and pageno 2 gives false.
        if (view instanceof TelderoBrandSearchGoodsFragment) {
            ((TelderoBrandSearchGoodsFragment) view).onGetBrandGoodsListParamsFinished(categoryParam != null && categoryParam.getPage() == 1, groupBean, msg);
        }
    }

    /**
     * Request context carried from getBrandGoodsListParams to the callbacks. The presenter shown
     * never sets keyword.
     */
    public static class GoodCategoryParam {

        private String keyword;

        private int page;

        private int goodstype;

        public GoodCategoryParam(int page, int goodstype) {
            this.page = page;
            this.goodstype = goodstype;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Returns goodstype under the name "type".
         */
        public int getType() {
            return goodstype;
        }

        public void setType(int goodstype) {
            this.goodstype = goodstype;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
