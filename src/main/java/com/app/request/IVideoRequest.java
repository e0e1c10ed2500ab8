/*
 * Declares video and live-room lookups plus a comment praise and a permission check; every method
 * returns nothing and hands its result to an HttpTask callback.
 */
package com.app.request;

import com.http.okhttp.HttpTask;

public interface IVideoRequest {
    void getSmallVideoGoods(String userId, HttpTask.CallBack callBack);
    void getLiveGoods(String userId, HttpTask.CallBack callBack);
    void getRandomNearbyVideos(String lat, String lng, String page, HttpTask.CallBack callBack);
    /**
     * The implementation sends flag as the page number.
     */
    void getHotAnchorList(String type, String sonType, String flag, String pageSize, HttpTask.CallBack callBack);
    void getHotVideoList(String type, String flag, String pageSize, HttpTask.CallBack callBack);
    void smallVideoCommentPraise(String commentId, String type, HttpTask.CallBack callBack);
    void checkSmallVidepPermission(HttpTask.CallBack callBack);
    void getSmallVideoHeroList(String videoId, String flag, int page, HttpTask.CallBack callBack);
}
