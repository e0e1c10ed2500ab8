/*
 * Declares the single call that toggles following a live room.
 */
package com.app.request;

import com.http.okhttp.HttpTask;

public interface ILiveRequest {
    void focusLiveRoom(String method, String userId, String liveId, String isFocus, Object object, HttpTask.CallBack callBack);
}
