/*
 * Builds the video and live-room requests: goods lists, nearby and hot video feeds, hot anchors,
 * comment praise, a permission check and hero rankings. Each method fills a new parameter map with
 * its non-empty arguments, adds any fixed paging values, then hands the map to HttpTask.create
 * with a method-name constant, a response class and the caller's callback before posting and
 * executing it. The class holds only string constants, so its methods can run in any order.
 */
package com.app.request.impl;

import android.text.TextUtils;

import com.app.model.Anchor;
import com.app.model.Hero;
import com.app.model.PraiseInfo;
import com.app.model.SmallVideoPermission;
import com.app.request.IVideoRequest;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.http.okhttp.HttpTask;

import java.util.HashMap;

public class VideoRequest implements IVideoRequest {

    public static final String METHOD_SMALL_VIDEO_GOOD_LIST = "SmallVideo.GetSmallVideoGoods";
    public static final String METHOD_LIVE_GOOD_LIST = "Room.GetRoomGoods";
    public static final String METHOD_RANDOM_NEARBY_SMALL_VIDEO_LIST = "Home.GetNearbyVideoList";
    public static final String METHOD_HOT_VIDEO_LIST = "Home.GetSmallvideoHotList";
    public static final String METHOD_HOT_ANCHOR_LIST = "Home.GetZhuboHotList";
    public static final String METHOD_SMALLVIDEO_COMMENT_PRAISE = "SmallVideo.CreateCommentPraise";
    public static final String METHOD_LIVE_FANSGROUP_LIST = "Zhibo.GetFanstuanList";
    public static final String METHOD_LIVE_FANS_LIST = "Zhibo.GetMyFansList";
    public static final String METHOD_SEND_GIFT = "SmallVideo.SendSmallVideogift";
    public static final String METHOD_SMALLVIDEO_GIFTS = "SmallVideo.GetSmallVideoGift";
    public static final String METHOD_SMALLVIDEO_FANSGROUP_LIST = "SmallVideo.GetFanstuanList";
    public static final String METHOD_SMALLVIDEO_FANS_LIST = "SmallVideo.GetMyFansList";
    public static final String METHOD_SMALLVIDEO_CHECKMERCH = "SmallVideo.CheckMerch";
    public static final String METHOD_SMALLVIDEO_HERO_LIST = "SmallVideo.GetHeroList";

    @Override
    public void getSmallVideoGoods(String smallvideoId, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(smallvideoId)) {
            // Both goods lookups send their id under the same key, id, and parse into the same
            // goods list class; only the method constant differs.
            params.put("id", smallvideoId);
        }
        HttpTask.create(METHOD_SMALL_VIDEO_GOOD_LIST, params, TelderoHomePageGoodsBean.Goods.ResponseList.class, callBack).post().execute();
    }

    @Override
    public void getLiveGoods(String roomId, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(roomId)) {
            params.put("id", roomId);
        }
        HttpTask.create(METHOD_LIVE_GOOD_LIST, params, TelderoHomePageGoodsBean.Goods.ResponseList.class, callBack).post().execute();
    }

    @Override
    public void getRandomNearbyVideos(String lat, String lng, String page, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            params.put("lng", lng);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        // The page size is fixed at 20 and always sent, under the lower-case key pagesize; lat and
        // lng are passed through as strings without parsing.
        params.put("pagesize", String.valueOf(20));
        HttpTask.create(METHOD_RANDOM_NEARBY_SMALL_VIDEO_LIST, params, TelderoHomePageVideoBean.Video.ResponseN.class, callBack).post().execute();
    }

    /**
     * The third argument is sent as page and the fourth as pageSize, each only when non-empty.
     */
    @Override
    public void getHotAnchorList(String type, String groupId, String page, String pageSize, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // The group id goes out under the key sontype.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("sontype", groupId);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            params.put("pageSize", pageSize);
        }
        // Results parse into Anchor.ResponseList, while the hot video and nearby feeds share the
        // Video.ResponseN class.
        HttpTask.create(METHOD_HOT_ANCHOR_LIST, params, Anchor.ResponseList.class, callBack).post().execute();
    }

    @Override
    public void getHotVideoList(String type, String page, String pageSize, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            params.put("pageSize", pageSize);
        }
        HttpTask.create(METHOD_HOT_VIDEO_LIST, params, TelderoHomePageVideoBean.Video.ResponseN.class, callBack).post().execute();
    }

    /**
     * Both arguments are optional; with both empty the request is posted with an empty map.
     */
    @Override
    public void smallVideoCommentPraise(String commentId, String commentType, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentid", commentId);
        }
        if (!TextUtils.isEmpty(commentType)) {
            params.put("type", commentType);
        }
        HttpTask.create(METHOD_SMALLVIDEO_COMMENT_PRAISE, params, PraiseInfo.Response.class, callBack).post().execute();
    }

    @Override
    public void checkSmallVidepPermission(HttpTask.CallBack callBack) {
        // No arguments are needed, so null is passed in place of a parameter map.
        HttpTask.create(METHOD_SMALLVIDEO_CHECKMERCH, null, SmallVideoPermission.Response.class, callBack).post().execute();
    }

    @Override
    public void getSmallVideoHeroList(String videoId, String type, int page, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(videoId)) {
            params.put("id", videoId);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // Unlike the string arguments, page is sent unconditionally: page 3 becomes "3" and 0 is
        // sent as "0".
        params.put("page", page + "");
        // The page size is fixed at ten, so a caller cannot request more heroes per page.
        params.put("pageSize", "10");
        HttpTask.create(METHOD_SMALLVIDEO_HERO_LIST, params, Hero.ResponseList.class, callBack).post().execute();
    }
}
