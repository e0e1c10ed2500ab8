/*
 * Builds and posts the common home-page requests: each method collects its non-empty arguments
 * into a parameter map, then sends it with HttpTask.create under a method-name constant, naming
 * the response class the reply is parsed into and passing the caller's callback. Methods share no
 * state, so they can be called in any order.
 */
package com.app.request.impl;

import android.text.TextUtils;

import com.app.model.Tab;
import com.app.request.ICommonRequest;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.http.okhttp.HttpTask;

import java.util.HashMap;

public class CommonRequest implements ICommonRequest {

    public static final String METHOD_GET_TAB_LIST = "System.GetTabList";
    public static final String METHOD_HOME_ANNOUNCEMENT = "Home.GetAnnouncementList";
    public static final String METHOD_SAMECITY_HOME_BANNER = "Cityreception.GetCityBannerList";
    public static final String METHOD_NAVIGATION_LIST = "Home.GetNaviconList";

    @Override
    public void getTabList(String type, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty is true for null and for a zero-length string, so either way the key
        // is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        HttpTask.create(METHOD_GET_TAB_LIST, params, Tab.ResponseList.class, callBack).post().execute();
    }

    @Override
    public void getNotice(String type, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // The argument named type is sent under the key showtype, as in getNavigationList.
        if (!TextUtils.isEmpty(type)) {
            params.put("showtype", type);
        }
        HttpTask.create(METHOD_HOME_ANNOUNCEMENT, params, TelderoHomePageAnnouncementBean.Announcement.ResponseList.class, callBack).post().execute();
    }

    @Override
    public void getSamecityBanners(String showtype, int count, String type, String shopid, HttpTask.CallBack callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(showtype)) {
            params.put("showtype", showtype);
        }
        // Zero or negative counts are omitted; a count of 5 is sent as the string "5".
        if (count > 0) {
            params.put("count", String.valueOf(count));
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(shopid)) {
            params.put("shopid", shopid);
        }
        HttpTask.create(METHOD_SAMECITY_HOME_BANNER, params, TelderoClickBean.ResponseList.class, callback).post().execute();
    }

    @Override
    public void getNavigationList(String type, HttpTask.CallBack callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            params.put("showtype", type);
        }
        HttpTask.create(METHOD_NAVIGATION_LIST, params, TelderoHomePageAreaBean.Area.InfoList.Response.class, callback).post().execute();
    }

}
