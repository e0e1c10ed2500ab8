/*
 * Loads the A to Z city zone data used by the operation city picker. getCityZone posts the
 * request, and onRequestSuccess or onRequestFailed checks the response while the view is still
 * valid. onGetCityZoneFinished then forwards a success flag, the zone info and any error text to
 * the view.
 */
package com.teldero.main.ui.mine.operation_center.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.operation_center.TelderoOperationCityChoicActivity;
import com.teldero.main.view.mine.TelderoOperationCityChoicPopup;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

public class TelderoOperationCityZonePresenter extends TelderoBasePresenter {

    public TelderoOperationCityZonePresenter(Object v)
    {
        super(v);
    }

    public void getCityZone()
    {
        postRequest(TelderoParams.getEntityGetCityAtoZ(), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoCityZoneInfo>>>(){}.getType());
    }

    @Override
    public void onRequestSuccess(String action, BaseEntity entity, String msg, Object extra) {
        super.onRequestSuccess(action, entity, msg, extra);
        Object v = wrView.get();
        if(!isValidV(v))
            return;

        if(action.equals("Entity.GetCityAtoZ")){
            TelderoBaseResponseT<TelderoBaseData<TelderoCityZoneInfo>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoCityZoneInfo>>) entity;
            // Success needs both the envelope flag and the inner data flag; any other response
            // reports failure with null data and an empty error text, and no code is passed on.
            if(responseT.isSuccesses() && responseT.getData().isSuccess())
            {
                onGetCityZoneFinished(v, true, responseT.getData().getInfo(), "");
            }else {
                onGetCityZoneFinished(v, false, null, "");
            }

        }
    }

    @Override
    public void onRequestFailed(String action, String err, Object extra) {
        super.onRequestFailed(action, err, extra);
        Object v = wrView.get();
        if(!isValidV(v))
            return;

        if(action.equals("Entity.GetCityAtoZ")) {
            onGetCityZoneFinished(v, false, null, err);
        }
    }

    /**
     * Routes the result to either the picker activity or the picker popup; a view of any other
     * type gets nothing. Because it is protected, a subclass can override it to route results
     * elsewhere.
     */
    protected void onGetCityZoneFinished(Object v, boolean succ, TelderoCityZoneInfo data, String err)
    {
        if(v instanceof TelderoOperationCityChoicActivity) {
            ((TelderoOperationCityChoicActivity) v).onGetCityZoneFinished(succ, data, err);
        }
        else if(v instanceof TelderoOperationCityChoicPopup)
        {
            ((TelderoOperationCityChoicPopup) v).onGetCityZoneFinished(succ, data, err);
        }
    }

}
