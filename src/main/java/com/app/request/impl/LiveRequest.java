/*
 * Posts the follow toggle for a live room under METHOD_FOCUS_LIVE_ROOM, sending only non-empty
 * arguments and parsing the reply as FocusInfo.Response.
 */
package com.app.request.impl;

import android.text.TextUtils;

import com.app.model.FocusInfo;
import com.app.request.ILiveRequest;
import com.http.okhttp.HttpTask;

import java.util.HashMap;

public class LiveRequest implements ILiveRequest {

    public static final String METHOD_FOCUS_LIVE_ROOM = "Merch.Togglemerch";
    public static final String METHOD_ZHIBO_POSTER = "Zhibo.GetPoster";

    @Override
    public void focusLiveRoom(String method, String userId, String liveId, String isFocus, Object ext, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // The first argument, called method, is sent under the key merchid.
        if (!TextUtils.isEmpty(method)) {
            params.put("merchid", method);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(liveId)) {
            params.put("zhiboid", liveId);
        }
        if (!TextUtils.isEmpty(isFocus)) {
            params.put("isfavorite", isFocus);
        }
        // This longer create overload also carries the caller's ext object; the other two extra
        // slots are passed as null.
        HttpTask.create(METHOD_FOCUS_LIVE_ROOM, params, FocusInfo.Response.class, ext, null, callBack, null).post().execute();
    }

}
