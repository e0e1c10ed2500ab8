/*
 * Receives results for brand list, brand info and brand franchise requests. Each success hands
 * back the request's parameter map with the parsed info bean. Each failure hands back the same map
 * with a code and message, so the implementer can match every result to the query that produced
 * it.
 */
package com.teldero.main.common.presenter.view;

import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.brand.TelderoBrandListBean;

import java.util.Map;

public interface TelderoIBrandView {
    void onGetBrandListSuccess(Map<String, String> requestParams, TelderoBrandListBean.InfoBean bean);
    void onGetBrandListFailed(Map<String, String> requestParams, int code, String msg);

    void onGetBrandInfoSuccess(Map<String, String> requestParams, TelderoBrandGoodsListBean.Brand.Info bean);
    void onGetBrandInfoFailed(Map<String, String> requestParams, int code, String msg);

    void onGetBrandFranchiseSuccess(Map<String, String> requestParams, TelderoBrandFranchiseBean.InfoBean bean);
    void onGetBrandFranchiseFailed(Map<String, String> requestParams, int code, String msg);

}
