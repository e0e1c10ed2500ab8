/*
 * Declares the common home-page lookups, each delivering its parsed reply through an HttpTask
 * callback rather than a return value.
 */
package com.app.request;

import com.http.okhttp.HttpTask;

public interface ICommonRequest {
    void getTabList(String type, HttpTask.CallBack callback);
    void getNotice(String type, HttpTask.CallBack callback);
    void getSamecityBanners(String showtype, int count, String type, String shopid, HttpTask.CallBack callback);
    void getNavigationList(String type, HttpTask.CallBack callback);
}
