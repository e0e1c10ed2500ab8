package com.teldero.main.common.presenter.view.impl;

import com.teldero.main.common.presenter.view.TelderoIBrandView;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.brand.TelderoBrandListBean;

import java.util.Map;

/**
 * No-op implementation of every TelderoIBrandView callback, success and failure alike. A subclass
 * overrides only the results it uses; any failure it does not override is dropped silently.
 */
public class TelderoBrandViewImpl implements TelderoIBrandView {

    @Override
    public void onGetBrandFranchiseSuccess(Map<String, String> param, TelderoBrandFranchiseBean.InfoBean info) {
    }

    @Override
    public void onGetBrandFranchiseFailed(Map<String, String> param, int code, String msg) {
    }

    @Override
    public void onGetBrandListSuccess(Map<String, String> param, TelderoBrandListBean.InfoBean info) {
    }

    @Override
    public void onGetBrandListFailed(Map<String, String> param, int code, String msg) {
    }

    @Override
    public void onGetBrandInfoSuccess(Map<String, String> param, TelderoBrandGoodsListBean.Brand.Info info) {
    }

    @Override
    public void onGetBrandInfoFailed(Map<String, String> param, int code, String msg) {
    }
}
