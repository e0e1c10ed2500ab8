/*
 * Builds each home page request from TelderoParams plus a Gson TypeToken, passes both to the base
 * presenter's postRequest, and routes the callbacks back to per-section handlers on the fragment.
 * The two video requests share one API method name, and so do the two banner requests. Those
 * requests carry an int tag, and the goods request carries a Param, so the callbacks can tell the
 * results apart. onRequestSuccess checks the outer response status and then the inner data status
 * before forwarding. onRequestFailed forwards each recognised method with code -1 and the failure
 * string as the message. Every section handler is a protected method that checks the view type
 * before delegating.
 */
package com.teldero.main.ui.home.presenter;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.home.TelderoBeanAdvertisement;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.home.fragment.TelderoHomeFragment;
import com.teldero.main.util.TelderoResUtil;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

/**
 * Issues the home page requests and routes each response by API method name and tag. Results reach
 * only a TelderoHomeFragment view; views of any other type receive nothing.
 */
@Deprecated
public class TelderoHomePresenter extends TelderoBasePresenter {

    /**
     * The banner tags are compared only inside the Home.GetBannerList branch, so BANNER_TYPE_TRACE
     * may share the value 2 with VIDEO_TYPE_BOYGIRL without clashing; the method name is matched
     * first.
     */
    public static int BANNER_TYPE_HOME = 1; // 首页banner图
    public static int BANNER_TYPE_TRACE = 2; // 溯源banner图
    /**
     * The video tags are read only inside the Home.GetZhiboVideoList branch; the value 1 here
     * equals BANNER_TYPE_HOME for the same reason the banner values may overlap.
     */
    public static int VIDEO_TYPE_BOYGIRL = 2; //美男list
    public static int VIDEO_TYPE_TRACEABILITY = 1; //溯源list

    /**
     * The view object goes to the base presenter; the handlers below act on it only when it is a
     * TelderoHomeFragment.
     */
    public TelderoHomePresenter(Object v) {
        super(v);
    }

    /**
     * No tag is passed, because the success branch that casts to
     * TelderoHomePageSpecialBean.Special (Topic.GetTopicLists) is picked by method name alone.
     */
    public void getHomeTopics() {
        postRequest(TelderoParams.getSpecialListParams("1", "","1", ""),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageSpecialBean.Special>>>>() {}.getType());
    }

    /**
     * The parsed list of Announcement items comes back through the Home.GetAnnouncementList branch
     * and ends in onGetHomeAnnouncementSuccess.
     */
    public void getHomeAnnouncementList() {
        postRequest(TelderoParams.getAnnouncementListParams("0"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageAnnouncementBean.Announcement>>>>() {}.getType());
    }

    /**
     * The cubes response is parsed as TelderoHomeRecommend.InfoBean items and is delivered through
     * onGetHomeRecommendSuccess, not a method named after cubes.
     */
    public void getHomeCubesList() {
        postRequest(TelderoParams.getCubesListParams(),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomeRecommend.InfoBean>>>>() {}.getType());
    }

    /**
     * getBoyGirls calls the same video list builder and shares the callback method name, so the
     * VIDEO_TYPE_TRACEABILITY tag is what sends this result to onGetHomeVideosSuccess instead of
     * the boy-girl handler.
     */
    public void getHomeLive() {
        postRequest(TelderoParams.getVideoListParams("", "99", "", "","0", "", "0", "", "", "1", "", "", "1", "6"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageVideoBean.Video>>>>() {}.getType(),
                VIDEO_TYPE_TRACEABILITY);
    }
    /**
     * The BANNER_TYPE_TRACE tag makes the shared banner callback parse this result as
     * advertisement ListBean items and send it to onGetHomeTraceSuccess.
     */
    public void getHomeTrace() {
        postRequest(TelderoParams.getBannerListParams("26", "1"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoBeanAdvertisement.DataBean.InfoBean.ListBean>>>>() {}.getType(),
                BANNER_TYPE_TRACE);
    }

    /**
     * Unlike the other requests, the data is typed as a single TelderoHomePageAreaBean.Area.Info
     * rather than a TelderoBaseInfoList, which matches the direct cast in the Home.GetNaviconList
     * branch.
     */
    public void getHomeAreaList() {
        postRequest(TelderoParams.getAreaListParams("0"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoHomePageAreaBean.Area.Info>>>() {}.getType());
    }

    /**
     * The BANNER_TYPE_HOME tag routes this result to onGetHomeBannerSuccess with TelderoClickBean
     * items.
     */
    public void getHomeBanner() {
        postRequest(TelderoParams.getBannerListParams("2", "6"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>>>() {}.getType(),
                BANNER_TYPE_HOME);
    }

    /**
     * The VIDEO_TYPE_BOYGIRL tag separates this result from getHomeLive; the two builder calls
     * differ only in a few positional arguments.
     */
    public void getBoyGirls() {
        postRequest(TelderoParams.getVideoListParams("", "1", "", "","", "", "1", "", "", "", "", "", "1", "6"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageVideoBean.Video>>>>() {}.getType(),
                VIDEO_TYPE_BOYGIRL);
    }


    /**
     * On success, onGetHomeRecommendGoodCategorySuccess adds an extra entry in front of a
     * non-empty result before the fragment sees it.
     */
    public void getRecommendGoodCategory() {
        postRequest(TelderoParams.getHomeRecommendGoodCategory(0),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageClassBean.Class>>>>() {}.getType());
    }

    /**
     * The paging values are sent in the request and also kept in a Param used as the tag, so the
     * response handlers know which category and page the result belongs to.
     */
    public void getRecommendGoods(String cate, int page, int pageSize) {
        // A new Param is made per call, so two overlapping goods requests each get back their own
        // page and category.
        Param param = new Param();
        param.cate = cate;
        param.page = page;
        param.pageSize = pageSize;
        postRequest(TelderoParams.getHomeGoodsListParams(cate, page, pageSize),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>>() {}.getType(),
                param);
    }

    /**
     * Runs after the base handling, then picks a branch by API method name; a method name matching
     * no branch produces no callback.
     */
    @Override
    public void onRequestSuccess(String method, BaseEntity object, String string, Object tag) {
        super.onRequestSuccess(method, object, string, tag);
        // If the view no longer passes isValidV, the result is dropped here and no fragment method
        // is called.
        Object o = wrView.get();
        if(!isValidV(o)) return;

        // Each branch checks two levels: the outer response status, then the inner TelderoBaseData
        // status. For example, an outer success with an inner failure reports the inner code and
        // message, while an outer failure reports the outer ones.
        if(method.equals("Topic.GetTopicLists")) {
            TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
            if(bean.isSuccesses()) {
                if(((TelderoBaseData)bean.getData()).isSuccess()) {
                    onGetHomeTopicsSuccess(o, (TelderoBaseInfoList<TelderoHomePageSpecialBean.Special>) ((TelderoBaseData) bean.getData()).getInfo());
                }
                else {
                    onGetHomeTopicFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                }
            }
            else {
                onGetHomeTopicFailed(o, bean.getCode(), bean.getMsg());
            }
        }
        else if(method.equals("Home.GetZhiboVideoList")) { //视频列表
            // The tag is unboxed to int here, so a video response must carry an Integer tag; a tag
            // that matches neither video constant leads to no callback.
            int type = (int) tag;
            if(type == VIDEO_TYPE_BOYGIRL) {
                TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
                if(bean.isSuccesses()) {
                    if(((TelderoBaseData)bean.getData()).isSuccess()) {
                        onGetHomeBoyGirlVideosSuccess(o, (TelderoBaseInfoList<TelderoHomePageVideoBean.Video>) ((TelderoBaseData) bean.getData()).getInfo());
                    }
                    else {
                        onGetHomeBoyGirlVideosFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                    }
                }
                else {
                    onGetHomeBoyGirlVideosFailed(o, bean.getCode(), bean.getMsg());
                }
            } else if (type == VIDEO_TYPE_TRACEABILITY) { //溯源列表
                TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
                if(bean.isSuccesses()) {
                    if(((TelderoBaseData)bean.getData()).isSuccess()) {
                        onGetHomeVideosSuccess(o, (TelderoBaseInfoList<TelderoHomePageVideoBean.Video>) ((TelderoBaseData) bean.getData()).getInfo());
                    }
                    else {
                        onGetHomelVideosFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                    }
                }
                else {
                    onGetHomelVideosFailed(o, bean.getCode(), bean.getMsg());
                }
            }

        }
        else if(method.equals("Home.GetBannerList")) {
            // Same unboxing as the video branch; a tag that is neither BANNER_TYPE_HOME nor
            // BANNER_TYPE_TRACE gets no callback.
            int type = (int) tag;
            if(type == BANNER_TYPE_HOME) { //首页banner
                TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
                if(bean.isSuccesses()) {
                    if(((TelderoBaseData)bean.getData()).isSuccess()) {
                        onGetHomeBannerSuccess(o, (TelderoBaseInfoList<TelderoClickBean>) ((TelderoBaseData) bean.getData()).getInfo());
                    }
                    else {
                        onGetHomeBannerFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                    }
                }
                else {
                    onGetHomeBannerFailed(o, bean.getCode(), bean.getMsg());
                }
            } else if (type == BANNER_TYPE_TRACE) { //溯源轮播
                TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
                if(bean.isSuccesses()) {
                    if(((TelderoBaseData)bean.getData()).isSuccess()) {
                        onGetHomeTraceSuccess(o, (TelderoBaseInfoList<TelderoBeanAdvertisement.DataBean.InfoBean.ListBean>) ((TelderoBaseData) bean.getData()).getInfo());
                    }
                    else {
                        onGetHomelTraceFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                    }
                }
                else {
                    onGetHomelTraceFailed(o, bean.getCode(), bean.getMsg());
                }
            }
        } else if(method.equals("Goods.GetTypeGoodsCategoryList")) {
            // The category result is not handed straight to the fragment;
            // onGetHomeRecommendGoodCategorySuccess first alters the list.
            TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
            if(bean.isSuccesses()) {
                if(((TelderoBaseData)bean.getData()).isSuccess()) {
                    onGetHomeRecommendGoodCategorySuccess(o, (TelderoBaseInfoList<TelderoHomePageClassBean.Class>) ((TelderoBaseData) bean.getData()).getInfo());
                }
                else {
                    onGetHomeRecommendGoodCategoryFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                }
            }
            else {
                onGetHomeRecommendGoodCategoryFailed(o, bean.getCode(), bean.getMsg());
            }
        } else if(method.equals("Home.GetAnnouncementList")) {
            TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
            if(bean.isSuccesses()) {
                if(((TelderoBaseData)bean.getData()).isSuccess()) {
                    onGetHomeAnnouncementSuccess(o, (TelderoBaseInfoList<TelderoHomePageAnnouncementBean.Announcement>) ((TelderoBaseData) bean.getData()).getInfo());
                }
                else {
                    onGetHomeAnnouncementFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                }
            }
            else {
                onGetHomeAnnouncementFailed(o, bean.getCode(), bean.getMsg());
            }
        } else if(method.equals("Home.GetNaviconList")) {
            // getInfo is cast to a single Area.Info here, in line with the non-list type given in
            // getHomeAreaList.
            TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
            if(bean.isSuccesses()) {
                if(((TelderoBaseData)bean.getData()).isSuccess()) {
                    onGetHomeAreaSuccess(o, (TelderoHomePageAreaBean.Area.Info) ((TelderoBaseData) bean.getData()).getInfo());
                }
                else {
                    onGetHomeAreaFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                }
            }
            else {
                onGetHomeAreaFailed(o, bean.getCode(), bean.getMsg());
            }
        } else if(method.equals("Home.GetCubesList")) {
            TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
            if(bean.isSuccesses()) {
                if(((TelderoBaseData)bean.getData()).isSuccess()) {
                    onGetHomeRecommendSuccess(o, (TelderoBaseInfoList<TelderoHomeRecommend.InfoBean>) ((TelderoBaseData) bean.getData()).getInfo());
                }
                else {
                    onGetHomeRecommendFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg());
                }
            }
            else {
                onGetHomeRecommendFailed(o, bean.getCode(), bean.getMsg());
            }
        } else if(method.equals("Goods.GetCreditGoodsList")) {
            TelderoBaseResponseT bean = (TelderoBaseResponseT) object;
            // The Param sent by getRecommendGoods is passed unchanged to both the success and the
            // failure handler, so the fragment can match the result to its page.
            Param param = (Param) tag;
            if(bean.isSuccesses()) {
                if(((TelderoBaseData)bean.getData()).isSuccess()) {
                    onGetHomeRecommendGoodsSuccess(o, (TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>) ((TelderoBaseData) bean.getData()).getInfo(), param);
                }
                else {
                    onGetHomeRecommendGoodsFailed(o, ((TelderoBaseData) bean.getData()).getCode(), ((TelderoBaseData) bean.getData()).getMsg(), param);
                }
            }
            else {
                onGetHomeRecommendGoodsFailed(o, bean.getCode(), bean.getMsg(), param);
            }
        }
    }

    /**
     * There is no server code on this path, so each branch passes -1 as the code and the failure
     * string as the message.
     */
    @Override
    public void onRequestFailed(String method, String string, Object tag) {
        super.onRequestFailed(method, string, tag);
        Object o = wrView.get();
        // As on the success path, nothing is forwarded once the view fails isValidV.
        if(!isValidV(o)) return;

        if(method.equals("Topic.GetTopicLists")) { //专辑
            onGetHomeTopicFailed(o, -1, string);
        } else if(method.equals("Home.GetZhiboVideoList")) {//视频列表
            // Only an Integer tag equal to VIDEO_TYPE_TRACEABILITY counts as the traceability
            // list; any other tag, including a non-Integer, is reported to the boy-girl handler.
            if(tag instanceof Integer && (int) tag == VIDEO_TYPE_TRACEABILITY) {
                onGetHomelVideosFailed(o, -1, string);
            } else {
                onGetHomeBoyGirlVideosFailed(o, -1, string);
            }

        } else if(method.equals("Home.GetBannerList")) {
            // Only an Integer tag equal to BANNER_TYPE_TRACE counts as the trace banner; every
            // other tag is reported as a home banner failure.
            if(tag instanceof Integer && (int) tag == BANNER_TYPE_TRACE) {
                onGetHomelTraceFailed(o, -1, string);
            } else {
                onGetHomeBannerFailed(o, -1, string);
            }
        } else if(method.equals("Goods.GetTypeGoodsCategoryList")) {
            onGetHomeRecommendGoodCategoryFailed(o, -1, string);
        } else if(method.equals("Home.GetAnnouncementList")) {
            onGetHomeAnnouncementFailed(o, -1, string);
        } else if(method.equals("Home.GetNaviconList")) {
            onGetHomeAreaFailed(o, -1, string);
        } else if(method.equals("Home.GetCubesList")) {
            onGetHomeRecommendFailed(o, -1, string);
        } else if(method.equals("Goods.GetCreditGoodsList")) {
            // The cast expects the Param set by getRecommendGoods as the tag of this method's
            // request.
            Param param = (Param) tag;
            onGetHomeRecommendGoodsFailed(o, -1, string, param);
        }
    }

    /**
     * Each forwarding method below only casts and delegates. A view that is not a
     * TelderoHomeFragment is silently skipped.
     */
    protected void onGetHomeRecommendSuccess(Object o, TelderoBaseInfoList<TelderoHomeRecommend.InfoBean> list) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeRecommendSuccess(list);
        }
    }

    /**
     * The fragment method called here is onGetBannerSuccess, whose name differs from this
     * handler's.
     */
    protected void onGetHomeBannerSuccess(Object o, TelderoBaseInfoList<TelderoClickBean> list) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetBannerSuccess(list);
        }
    }

    /**
     * Receives the single Area.Info object, not a list.
     */
    protected void onGetHomeAreaSuccess(Object o, TelderoHomePageAreaBean.Area.Info info) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeAreaSuccess(info);
        }
    }

    protected void onGetHomeAnnouncementSuccess(Object o, TelderoBaseInfoList<TelderoHomePageAnnouncementBean.Announcement> list) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeAnnouncementSuccess(list);
        }
    }

    protected void onGetHomeBannerFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeBannerFailed(code, msg);
        }
    }

    protected void onGetHomeRecommendFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeRecommendFailed(code, msg);
        }
    }

    protected void onGetHomeAreaFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeAreaFailed(code, msg);
        }
    }

    protected void onGetHomeAnnouncementFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetBannerFailed(code, msg);
        }
    }

    protected void onGetHomeTopicsSuccess(Object o, TelderoBaseInfoList<TelderoHomePageSpecialBean.Special> list) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetTopicSuccess(list);
        }
    }

    protected void onGetHomeTopicFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {

        }
    }

    //溯源列表
    protected void onGetHomeVideosSuccess(Object o, TelderoBaseInfoList<TelderoHomePageVideoBean.Video> list) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeVideosSuccess(list);
        }
    }

    protected void onGetHomelVideosFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeVideosFailed(code, msg);
        }
    }

    //溯源轮播
    protected void onGetHomeTraceSuccess(Object o, TelderoBaseInfoList<TelderoBeanAdvertisement.DataBean.InfoBean.ListBean> list) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeTraceSuccess(list);
        }
    }

    protected void onGetHomelTraceFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeTraceFailed(code, msg);
        }
    }

    //美男列表
    protected void onGetHomeBoyGirlVideosSuccess(Object o, TelderoBaseInfoList<TelderoHomePageVideoBean.Video> list) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeBoyGirlVideosSuccess(list);
        }
    }

    protected void onGetHomeBoyGirlVideosFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeBoyGirlVideosFailed(code, msg);
        }
    }

    // 非空时在首位插入"精选"分类
    protected void onGetHomeRecommendGoodCategorySuccess(Object o, TelderoBaseInfoList<TelderoHomePageClassBean.Class> list) {
        // The insertion happens only for a TelderoHomeFragment view. It mutates the response's own
        // list, so the fragment sees the extra entry at index 0 followed by the server categories.
        if(o instanceof TelderoHomeFragment) {
            // An empty result is passed on as is, with no extra entry, so the fragment still gets
            // its callback.
            if(!list.isEmpty()) {
                TelderoHomePageClassBean.Class classInfo = new TelderoHomePageClassBean.Class();
                // The extra entry has an empty id and a name taken from string resources.
                classInfo.setId("");
                classInfo.setName(TelderoResUtil.getString(R.string.string_best_select));
                // Because the entry is added to the response list itself, a server result of three
                // categories reaches the fragment as four, with the extra one at index 0.
                list.getList().add(0, classInfo);
            }
            ((TelderoHomeFragment) o).onGetHomeRecommendGoodCategorySuccess(list);
        }
    }

    protected void onGetHomeRecommendGoodCategoryFailed(Object o, int code, String msg) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeRecommendGoodCategoryFailed(code, msg);
        }
    }

    /**
     * Marks the second item of the first page before the view type is checked, so the list is
     * altered even when no fragment receives it.
     */
    protected void onGetHomeRecommendGoodsSuccess(Object o, TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> list, Param param) {
        // For example, page 1 with five goods flags index 1; page 1 with a single item, or any
        // page other than 1, flags nothing.
        if(param.page == 1 && list.size() >= 2) {
            list.getList().get(1).setTheSecond(true);
        }
        // The Param is passed on so the fragment sees which page and category this list belongs
        // to.
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeRecommendGoodsSuccess(list, param);
        }
    }

    protected void onGetHomeRecommendGoodsFailed(Object o, int code, String msg, Param param) {
        if(o instanceof TelderoHomeFragment) {
            ((TelderoHomeFragment) o).onGetHomeRecommendGoodsFailed(code, msg, param);
        }
    }

    /**
     * The page and pageSize fields come from TelderoBasePresenter.Param. Only the category is added
     * here.
     */
    public static class Param extends TelderoBasePresenter.Param {
        /**
         * Holds the category the goods request was made for, so a callback can be matched to it.
         */
        public String cate;
    }
}
