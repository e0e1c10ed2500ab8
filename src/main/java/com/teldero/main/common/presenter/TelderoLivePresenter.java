/*
 * Requests live-room info and live or short video lists for a live view. Room info uses a
 * TypeToken response type with the params map as extra. All video lists share one response class
 * and an XParam extra. The convenience methods only build params and funnel into getLiveVideos or
 * getSmallVideos(Map), so each list request takes a single path to postRequest. The callbacks
 * dispatch on the action name and skip delivery when isValidV rejects the view.
 */
package com.teldero.main.common.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.view.TelderoILiveView;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoLivePresenter extends TelderoBasePresenter<TelderoILiveView> {

    public TelderoLivePresenter(TelderoILiveView telderoILiveView) {
        super(telderoILiveView);
    }

    public void getRoomInfo(String roomId) {
        Map<String, String> params = TelderoParams.getRoomGetRoomInfoData(roomId);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRoomInfo.InfoBean>>>() {
        }.getType();
        // Passes the raw map as extra, so both Room.GetRoomInfo branches cast extra to Map, not
        // XParam.
        postRequest(params, type, params);
    }

    public void getLiveVideosOfHomeTraceSource() {
        // The arguments are fixed and passed by position to getVideoListParams. Reordering them
        // changes which field each value fills.
        Map<String, String> params = TelderoParams.getVideoListParams(
                "", "99",
                "", "", "0",
                "", "0", "",
                "", "1",
                "", "",
                "1", "6");
        // Goes through getLiveVideos so this list uses the same response class and XParam extra as
        // any other live list.
        getLiveVideos(params);
    }

    public void getLiveVideos(Map<String, String> params) {
        Class<TelderoHomePageVideoBean.Video.Response> type = TelderoHomePageVideoBean.Video.Response.class;
        postRequest(params, type, new XParam(params));
    }

    /**
     * The page number is converted with String.valueOf, and the page size is fixed at 10. For
     * example, page 3 sends "3" and "10", followed by the caller's sort string.
     */
    public void getSmallVideos(int page, String sort, String videoTag1, String videoTag2) {
        Map<String, String> params = TelderoParams.getFilmListParams(
                "1", "",
                "", "", "", "",
                "", videoTag1, videoTag2,
                String.valueOf(page), String.valueOf(10), sort);
        getSmallVideos(params);
    }

    /**
     * This is the single request path for short videos, shared by the paged overload and
     * getSmallVideosOf5G.
     */
    public void getSmallVideos(Map<String, String> params) {
        Class<TelderoHomePageVideoBean.Video.Response> type = TelderoHomePageVideoBean.Video.Response.class;
        postRequest(params, type, new XParam(params));
    }

    /**
     * Calls an eleven-argument getFilmListParams with no sort. Empty strings are passed where the
     * other overload places the filter and tag values.
     */
    public void getSmallVideosOf5G(int page, boolean isSport, boolean isHuafu) {
        Map<String, String> params = TelderoParams.getFilmListParams(
                "", "",
                "", "", "", "",
                "", "", "",
                String.valueOf(page), String.valueOf(10));
        // Both flags are added only when true, so a false flag leaves its key absent rather than
        // set to "0". For example, isSport true and isHuafu false adds only issport=1. These put
        // calls require the returned map to be mutable.
        if (isSport) {
            params.put("issport", "1");
        }
        if (isHuafu) {
            params.put("ishuafu", "1");
        }
        getSmallVideos(params);
    }

    /**
     * Calls super, checks the view with isValidV, then casts the entity and extra according to the
     * action. Both video actions share one response class but report to separate live and
     * short-video callbacks. Any other action is ignored.
     */
    @Override
    public void onRequestSuccess(String action, BaseEntity baseEntity, String result, Object extra) {
        super.onRequestSuccess(action, baseEntity, result, extra);
        TelderoILiveView telderoILiveView = wrView.get();
        if (!isValidV(telderoILiveView)) {
            return;
        }
        if (action.equals("Room.GetRoomInfo")) {
            Map<String, String> params = (Map<String, String>) extra;
            TelderoBaseResponseT<TelderoBaseData<TelderoRoomInfo.InfoBean>> baseResponse = (TelderoBaseResponseT<TelderoBaseData<TelderoRoomInfo.InfoBean>>) baseEntity;
            checkResponse(baseResponse,
                    () -> telderoILiveView.onGetRoomInfoSuccess(params,
                            baseResponse.getData().getInfo()),
                    (code, msg) -> telderoILiveView.onGetRoomInfoFailed(params, code, msg));
        } else if (action.equals("Home.GetZhiboVideoList")) {
            XParam x = (XParam) extra;
            TelderoHomePageVideoBean.Video.Response telderoVideoResponse = (TelderoHomePageVideoBean.Video.Response) baseEntity;
            checkResponse(telderoVideoResponse,
                    () -> telderoILiveView.onGetLiveVideosSuccess(x, telderoVideoResponse.getData().getInfo()),
                    (code, msg) -> telderoILiveView.onGetLiveVideosFailed(x, code, msg));
        } else if (action.equals("Home.GetSmallVideoList")) {
            XParam x = (XParam) extra;
            TelderoHomePageVideoBean.Video.Response telderoVideoResponse = (TelderoHomePageVideoBean.Video.Response) baseEntity;
            checkResponse(telderoVideoResponse,
                    () -> telderoILiveView.onGetSmallVideosSuccess(x, telderoVideoResponse.getData().getInfo()),
                    (code, msg) -> telderoILiveView.onGetSmallVideosFailed(x, code, msg));
        }
    }

    /**
     * Mirrors the success dispatch with -1 as the code. The extra casts must match those in
     * onRequestSuccess and the extras sent by the request methods.
     */
    @Override
    public void onRequestFailed(String action, String errorMsg, Object extra) {
        super.onRequestFailed(action, errorMsg, extra);
        TelderoILiveView telderoILiveView = wrView.get();
        if (!isValidV(telderoILiveView)) {
            return;
        }
        if (action.equals("Room.GetRoomInfo")) {
            Map<String, String> params = (Map<String, String>) extra;
            telderoILiveView.onGetRoomInfoFailed(params, -1, errorMsg);
        } else if (action.equals("Home.GetZhiboVideoList")) {
            XParam x = (XParam) extra;
            telderoILiveView.onGetLiveVideosFailed(x, -1, errorMsg);
        } else if (action.equals("Home.GetSmallVideoList")) {
            XParam x = (XParam) extra;
            telderoILiveView.onGetSmallVideosFailed(x, -1, errorMsg);
        }
    }
}
