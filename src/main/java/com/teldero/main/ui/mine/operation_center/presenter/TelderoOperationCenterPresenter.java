/*
 * Sends two server requests through the base presenter's postRequest: the paged county operation
 * list near the current location, and a region lookup by id. Each request carries the Gson type
 * its response is parsed into. Responses come back in onRequestSuccess or onRequestFailed, which
 * are keyed by action name. Both check that the view held in wrView is still valid, then reduce
 * each result to a success flag, data, code and error text. The two private finish methods call
 * the matching success or failure method on the activity.
 */
package com.teldero.main.ui.mine.operation_center.presenter;

import com.baidu.location.BDLocation;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.mine.TelderoOperatioEegionBean;
import com.teldero.main.entity.mine.TelderoOperationListBean;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.operation_center.TeldeRoDistrictOperationCenterActivity;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

/**
 * Requests the county operation list and region data. Results go only to a
 * TeldeRoDistrictOperationCenterActivity view.
 */
public class TelderoOperationCenterPresenter extends TelderoBasePresenter {


    /**
     * Carries the requested page number as the request's extra object, so the callbacks can tell
     * the activity which page a result or failure belongs to.
     */
    public static class OperationParam{
        public int page;
    }

    public TelderoOperationCenterPresenter(Object v) {
        super(v);
    }

    public void getOperationList(String detailId, int page){
        OperationParam param = new OperationParam();
        param.page = page;
        BDLocation laskKnownBdLocation = TelderoLocationManager.getInstance().getLaskKnownBdLocation();
        // Without a last known location no request is sent and neither callback fires, so the
        // activity gets no answer for that page.
        if(laskKnownBdLocation != null ){
            postRequest(TelderoParams.getEntityGetCountyOperationList(detailId, laskKnownBdLocation.getLatitude(), laskKnownBdLocation.getLongitude(), page), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoOperationListBean.Info>>>() {
            }.getType() , param);
        }

    }

    public void getEntityGetRegion(String regionId){
        postRequest(TelderoParams.getEntityGetRegion(regionId), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoOperatioEegionBean.InfoBean>>>(){}.getType());
    }

    @Override
    public void onRequestSuccess(String action, BaseEntity entity, String msg, Object extra) {
        super.onRequestSuccess(action, entity, msg, extra);
        // The view is read again on every callback, and the result is dropped if isValidV rejects
        // it.
        Object v = wrView.get();
        if(!isValidV(v))
            return;

        // These action strings must match the ones the TelderoParams builders use for each request.
        if(action.equals("Entity.GetCountyOperationList")){
            TelderoBaseResponseT<TelderoBaseData<TelderoOperationListBean.Info>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoOperationListBean.Info>>) entity;
            OperationParam param = (OperationParam)extra;
            // There are two levels of status: the envelope flag isSuccesses and the inner data
            // flag isSuccess. A failure reports the inner code if only the inner flag failed, and
            // the envelope code otherwise; the error text is empty in both cases.
            if(responseT.isSuccesses()){
                if(responseT.getData().isSuccess()){
                    onOperationListFinished(v,true,responseT.getData().getInfo(),0,"", param);
                }else{
                    onOperationListFinished(v,false,null,responseT.getData().getCode(),"", param);
                }
            }else {
                onOperationListFinished(v,false,null,responseT.getCode(),"", param);
            }
        }else if(action.equals("Entity.GetRegion")){
            TelderoBaseResponseT<TelderoBaseData<TelderoOperatioEegionBean.InfoBean>> responseT = ( TelderoBaseResponseT<TelderoBaseData<TelderoOperatioEegionBean.InfoBean>>) entity;
            if(responseT.isSuccesses()){
                if(responseT.getData().isSuccess()){
                    onEntityGetRegionFinished(v, true, responseT.getData().getInfo(), 0, "");
                }else{
                    onEntityGetRegionFinished(v, false, null, responseT.getData().getCode(), "");
                }
            }else{
                onEntityGetRegionFinished(v, false, null, responseT.getCode(), "");
            }
        }

    }

    @Override
    public void onRequestFailed(String action, String err, Object extra) {
        super.onRequestFailed(action, err, extra);
        Object v = wrView.get();
        if(!isValidV(v))
            return;

        if(action.equals("Entity.GetCountyOperationList")){
            // Transport failures use code -1 and carry the error text from the request layer,
            // unlike server-side failures, which carry a server code and an empty text.
            onOperationListFinished(v, false, null, -1, err, (OperationParam)extra);
        }else if(action.equals("Entity.GetRegion")){
            onEntityGetRegionFinished(v, false, null, -1, err);
        }
    }

    private void onEntityGetRegionFinished(Object v, boolean success, TelderoOperatioEegionBean.InfoBean data, int code, String err){
       if(v instanceof TeldeRoDistrictOperationCenterActivity){
           TeldeRoDistrictOperationCenterActivity activity = (TeldeRoDistrictOperationCenterActivity)v;
           if(success){
               activity.onGetRegionSuccess(data);
           }else{
               activity.onGetRegionFailed(code, err);
           }
       }
    }

    private void onOperationListFinished(Object v, boolean success, TelderoOperationListBean.Info data, int code, String err, OperationParam param){
        if(v instanceof TeldeRoDistrictOperationCenterActivity){
             TeldeRoDistrictOperationCenterActivity activity = (TeldeRoDistrictOperationCenterActivity)v;
            if(success){
                activity.onGetOperationListSuccess(param, data);
            }else{
                activity.onGetOperationListFailed(param, code, err);
            }
        }
    }



}
