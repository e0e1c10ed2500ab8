/*
 * Loads the A-to-Z list of cities and reports the outcome to the city-choice screen. getCityZone
 * posts a request with a Gson type that describes the nested response wrapper. Results arrive in
 * onRequestSuccess or onRequestFailed, and only those tagged "Cityreception.GetCityAtoZ" are
 * handled. Both paths end in onGetCityZoneFinished, which passes the result on only when the held
 * view is a TelderoSameCityCityChoicActivity.
 */
package com.teldero.main.ui.samecity.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.samecity.activity.TelderoSameCityCityChoicActivity;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;

public class TelderoSameCityCityZonePresenter extends TelderoBasePresenter {

    public TelderoSameCityCityZonePresenter(Object view) {
        super(view);
    }

    /**
     * 获取城市列表
     */
    public void getCityZone() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the response
        // can be parsed into the nested wrapper and not into raw maps.
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoCityZoneInfo>>>() {
        }.getType();
        postRequest(TelderoParams.getSameCityCityZoneParams(), type);
    }

    @Override
    public void onRequestSuccess(String outerTag, BaseEntity reponseBody, String msgTip, Object extra) {
        super.onRequestSuccess(outerTag, reponseBody, msgTip, extra);
        // The view is read again on each callback and checked with isValidV; if the check fails,
        // the result is dropped without any callback.
        Object view = wrView.get();
        if (!isValidV(view)) {
            return;
        }
        if (outerTag.equals("Cityreception.GetCityAtoZ")) {//getCityZone
            TelderoBaseResponseT<TelderoBaseData<TelderoCityZoneInfo>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoCityZoneInfo>>) reponseBody;
            // Success needs both the outer and the inner success flags. If either is false, the
            // screen gets a failure with null info and an empty message.
            if (response.isSuccesses() && response.getData().isSuccess()) {
                onGetCityZoneFinished(view, true, response.getData().getInfo(), "");
            } else {
                onGetCityZoneFinished(view, false, null, "");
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
        if (outerTag.equals("Cityreception.GetCityAtoZ")) {//getCityZone
            // A failed request passes its tip message on, unlike a server-side failure, which
            // sends an empty one.
            onGetCityZoneFinished(view, false, null, tipMsg);
        }
    }

    /*********************************************************************
     ******       view回调
     *********************************************************************/

    protected void onGetCityZoneFinished(Object view, boolean suc, TelderoCityZoneInfo info, String tipMsg) {
        // Any other view type gets nothing, so showing results on a new screen needs a branch
        // here.
        if (view instanceof TelderoSameCityCityChoicActivity) {
            ((TelderoSameCityCityChoicActivity) view).onGetCityZoneFinished(suc, info, tipMsg);
        }
    }

}
