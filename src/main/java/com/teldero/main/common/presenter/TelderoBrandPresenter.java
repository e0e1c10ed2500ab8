/*
 * Requests brand data and routes each reply to a TelderoIBrandView. Each request method builds its
 * parameter map with TelderoParams and passes it to postRequest twice, once as request parameters
 * and once as xParam, along with a Gson type for the reply. Replies arrive in onRequestSuccess or
 * onRequestFailed with a tag. Each handler matches the tag, casts the reply and xParam back, and
 * calls the view's success or failure method with that same map.
 */
package com.teldero.main.common.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.view.TelderoIBrandView;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.util.Map;

public class TelderoBrandPresenter extends TelderoBasePresenter<TelderoIBrandView> {


    public TelderoBrandPresenter(TelderoIBrandView view) {
        super(view);
    }

    public void getBrandFranchise(String provinceId, String cityId, String areaId, String page) {
        Map<String, String> params = TelderoParams.getBrandAreaParams(provinceId, cityId, areaId, page);
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime so Gson
        // can build TelderoBaseData around the info type. The branch for this reply in
        // onRequestSuccess casts to this exact type.
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBrandFranchiseBean.InfoBean>>>() {}.getType(), params);
    }

    public void getBrandMuseum(String provinceId, String page){
        Map<String, String> params = TelderoParams.getBrandMuseumParams(provinceId, page);
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBrandListBean.InfoBean>>>() {}.getType(), params);
    }

    public void getBrandDetail(String brandId) {
        Map<String, String> params = TelderoParams.getBrandDetail(brandId);
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBrandGoodsListBean.Brand.Info>>>() {}.getType(), params);
    }

    @Override
    public void onRequestSuccess(String tag, BaseEntity baseEntity, String msg, Object xParam) {
        super.onRequestSuccess(tag, baseEntity, msg, xParam);
        // When isValidV rejects the view, the reply is dropped and no view method runs.
        TelderoIBrandView v = wrView.get();
        if (!isValidV(v)) {
            return;
        }
        // Each branch's cast must match the type its request method passed. This branch pairs with
        // getBrandFranchise, the next with getBrandMuseum, and the last with getBrandDetail. A
        // mismatch would throw ClassCastException.
        if (tag.equals("Brand.BrandFranchise")) {
            // xParam is the map the request method passed, so the view can match the reply to the
            // province, city, area or page it asked for.
            Map<String, String> params = (Map<String, String>) xParam;
            TelderoBaseResponseT<TelderoBaseData<TelderoBrandFranchiseBean.InfoBean>> baseResponseObj =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoBrandFranchiseBean.InfoBean>>) baseEntity;
            // checkResponse is given a success lambda and a failure lambda that takes a code and a
            // message. Both lambdas hand the original request map back to the view.
            checkResponse(baseResponseObj, () -> v.onGetBrandFranchiseSuccess(params, baseResponseObj.getData().getInfo()), (code, msg_) -> v.onGetBrandFranchiseFailed(params,
                    code, msg_));
            return;
        }
        if (tag.equals("Brand.GetBrandsEmbassy")) {
            Map<String, String> params = (Map<String, String>) xParam;
            TelderoBaseResponseT<TelderoBaseData<TelderoBrandListBean.InfoBean>> baseResponseObj =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoBrandListBean.InfoBean>>) baseEntity;
            checkResponse(baseResponseObj, () -> v.onGetBrandListSuccess(params, baseResponseObj.getData().getInfo()), (code, msg_) -> v.onGetBrandListFailed(params,
                    code, msg_));
            return;
        }
        if (tag.equals("Brand.GetBrandDetail")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBrandGoodsListBean.Brand.Info>> basebaseResponseObj =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoBrandGoodsListBean.Brand.Info>>) baseEntity;
            Map<String, String> params = (Map<String, String>) xParam;
            checkResponse(basebaseResponseObj, () -> v.onGetBrandInfoSuccess(params, basebaseResponseObj.getData().getInfo()),
                    (code, msg_) -> v.onGetBrandInfoFailed(params, code, msg_));
            return;
        }
    }

    @Override
    public void onRequestFailed(String tag, String errorInfo, Object xParam) {
        super.onRequestFailed(tag, errorInfo, xParam);
        TelderoIBrandView v = wrView.get();
        if (!isValidV(v)) {
            return;
        }
        if (tag.equals("Brand.BrandFranchise")) {
            // -1 is passed as the code because this path has only an error string and no reply to
            // read a code from.
            v.onGetBrandFranchiseFailed(((Map<String, String>) xParam), -1, errorInfo);
            return;
        }
        if (tag.equals("Brand.GetBrandsEmbassy")) {
            v.onGetBrandListFailed(((Map<String, String>) xParam), -1, errorInfo);
            return;
        }
        if (tag.equals("Brand.GetBrandDetail")) {
            v.onGetBrandInfoFailed(((Map<String, String>) xParam), -1, errorInfo);
            return;
        }
    }
}
