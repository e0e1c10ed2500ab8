/*
 * Sends the review requests used by the order and goods screens and routes each answer back to the
 * view that asked. Each public method builds its parameters through TelderoParams and names the
 * expected Gson response type. It hands both to the inherited postRequest, often with an
 * EvaluateParam describing what was asked. When a response or failure returns, onRequestSuccess
 * and onRequestFailed pick a branch by API name and unwrap the two-level response. They then call
 * a private helper that checks the view's type with instanceof before calling it. A successful
 * review submission is also broadcast through TelderoDataChangeManager.
 */
package com.teldero.main.ui.evaluate.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.evaluate.TelderoEvaluate;
import com.teldero.main.entity.evaluate.TelderoEvaluateAppend;
import com.teldero.main.entity.evaluate.TelderoEvaluateContent;
import com.teldero.main.entity.evaluate.TelderoEvaluateTag;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateDetailActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluatePublishActivity;
import com.teldero.main.ui.evaluate.fragment.TelderoEvaluateFragment;
import com.teldero.main.ui.evaluate.fragment.TelderoGoodEvaluateFragment;
import com.teldero.main.ui.group.TelderoGroupOrderListActivity;
import com.teldero.main.ui.mine.TelderoMyOrderActivity;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderListActivity;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.util.List;

/**
 * On every callback the view is read fresh from the inherited wrView and checked with isValidV.
 * Results for a view that fails the check, or that is not of the type a branch expects, are
 * dropped without notice.
 */
public class TelderoEvaluatePresenter extends TelderoBasePresenter {

    public TelderoEvaluatePresenter(Object v) {
        super(v);
    }

    /**
     * Loads one page of order reviews. The EvaluateParam copies orderType, status and page, so the
     * callback can tell which page and order kind a result belongs to. It also lets
     * onGetEvaluatesSuccess stamp orderType onto each item.
     */
    public void getEvaluates(int orderType, int status, int page) {
        EvaluateParam param = new EvaluateParam(orderType, status, page);
        // pageSize is recorded only in the param; the request itself is built from orderType,
        // status and page alone.
        param.pageSize = 10;
        // The anonymous TypeToken subclass keeps the full generic type at runtime. The response
        // therefore parses into a TelderoEvaluate list inside the data and response envelopes,
        // which is the exact type the matching branch of onRequestSuccess casts to.
        postRequest(TelderoParams.getOrderEvaluateParams(orderType, status, page)
        , new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluate>>>>(){}.getType()
        , param);
    }

    /**
     * Sends a first review with a product score, logistics score, service score, text and images.
     * The EvaluateParam keeps orderType, orderId and goodid, which onSubmitEvaluateSuccess passes
     * on in the data-change broadcast.
     */
    public void submitEvaluate(String orderId, String goodid, int orderType, int score, int logisticsScore, int serviceScore, String content, List<String> imgPaths) {
        StringBuffer sb = new StringBuffer("");
        // A null list counts as empty, so the image string sent is empty.
        int size = imgPaths == null ? 0 : imgPaths.size();
        if (size > 0) {
            // Appends every path but the last with a trailing comma, then the last one without:
            // [a, b, c] gives "a,b,c" and a single [a] gives "a".
            for (int x = 0; x < size - 1; x++) {
                sb.append(imgPaths.get(x)).append(",");
            }
            sb.append(imgPaths.get(size - 1));
        }
        postRequest(TelderoParams.getEvaluateSubmitParams(orderId, goodid, orderType, score, logisticsScore, serviceScore, content, sb.toString())
                , new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateAppend>>>(){}.getType()
                , new EvaluateParam(orderType, orderId, goodid));
    }

    /**
     * Adds a follow-up to an existing review identified by commentid, joining the image paths into
     * one comma-separated string as submitEvaluate does.
     */
    public void submitEvaluateAppend(String commentid, String content, List<String> imgPaths) {
        StringBuffer sb = new StringBuffer("");
        int size = imgPaths == null ? 0 : imgPaths.size();
        if (size > 0) {
            for (int x = 0; x < size - 1; x++) {
                sb.append(imgPaths.get(x)).append(",");
            }
            sb.append(imgPaths.get(size - 1));
        }
        // Only commentid is filled in; the other fields keep their defaults of 0 or null.
        EvaluateParam param = new EvaluateParam();
        param.commentid = commentid;
        postRequest(TelderoParams.getEvaluateSubmitAppendParams(commentid, content, sb.toString())
                , new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateAppend>>>(){}.getType()
                , param);
    }

    /**
     * Fetches one review's details; no extObj is passed, and the GetCommentInfo branch never reads
     * one.
     */
    public void getEvaluateDetail(String commentid) {
        postRequest(TelderoParams.getEvaluateDetailParams(commentid)
                , new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateContent>>>(){}.getType());
    }

    /**
     * Fetches the review tag summary for a product within an order; its success and failure
     * branches read no extObj either.
     */
    public void getGoodEvalauteTags(String goodid, String orderId) {
        postRequest(TelderoParams.getEvaluateItemsParams(goodid, orderId)
                , new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateTag.Info>>>(){}.getType());
    }

    /**
     * Loads one page of a product's reviews filtered by tag, with page size fixed at 10. The param
     * repeats page, 10 and tag so the fragment can match the answer to the tag and page it asked
     * for.
     */
    public void getGoodEvaluateByTag(String goodid, String orderId, String tag, int page) {
        postRequest(TelderoParams.getEvaluateItemListParams(goodid, orderId, tag, page, 10)
                , new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluateContent>>>>(){}.getType()
                , new EvaluateParam(page, 10, tag));
    }

    @Override
    public void onRequestSuccess(String apiName, BaseEntity response, String tag, Object extObj) {
        // The base handler runs first; the method then stops if the view is gone or no longer
        // valid.
        super.onRequestSuccess(apiName, response, tag, extObj);
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }
        // The six order-list APIs share one branch and one result type. Every branch checks the
        // outer response's isSuccesses and then the inner data's isSuccess. A failure at either
        // level is reported with that level's own code and message.
        if (apiName.equals("Evaluate.GetCredit2OrderList")
                || apiName.equals("Evaluate.GetCredit3OrderList")
                || apiName.equals("Evaluate.GetCredit1OrderList")
                || apiName.equals("Evaluate.GetCityOrderList")
                || apiName.equals("Evaluate.GetGroupsOrderList")
                || apiName.equals("Evaluate.GetBobaoOrderList")
                ) {
            // The cast comes before the outcome is known because both the success and failure
            // callbacks receive the param.
            EvaluateParam param = (EvaluateParam) extObj;
            // This unchecked cast holds only because the request named the same nested type in its
            // TypeToken.
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluate>>> resp = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluate>>>) response;
            if (resp.isSuccesses()) {
                if (resp.getData().isSuccess()) {
                    onGetEvaluatesSuccess(v, resp.getData().getInfo(), param);
                } else {
                    onGetEvaluatesFailed(v, resp.getData().getCode(), resp.getData().getMsg(), param);
                }
            } else {
                onGetEvaluatesFailed(v, resp.getCode(), resp.getMsg(), param);
            }
        } else if (apiName.equals("Evaluate.SubmitComment")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateAppend>> resp = (TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateAppend>>) response;
            if (resp.isSuccesses()) {
                if (resp.getData().isSuccess()) {
                    EvaluateParam param = (EvaluateParam) extObj;
                    onSubmitEvaluateSuccess(v, resp.getData().getInfo(), param);
                } else {
                    onSubmitEvaluateFailed(v, resp.getData().getCode(), resp.getData().getMsg());
                }
            } else {
                onSubmitEvaluateFailed(v, resp.getCode(), resp.getMsg());
            }
        } else if (apiName.equals("Evaluate.SubmitAddComment")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateAppend>> resp = (TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateAppend>>) response;
            if (resp.isSuccesses()) {
                if (resp.getData().isSuccess()) {
                    EvaluateParam param = (EvaluateParam) extObj;
                    onAppendEvaluateSuccess(v, resp.getData().getInfo(), param);
                } else {
                    onAppendEvaluateFailed(v, resp.getData().getCode(), resp.getData().getMsg());
                }
            } else {
                onAppendEvaluateFailed(v, resp.getCode(), resp.getMsg());
            }
        } else if (apiName.equals("Evaluate.GetCommentInfo")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateContent>> resp = (TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateContent>>) response;
            if (resp.isSuccesses()) {
                if (resp.getData().isSuccess()) {
                    // The spec is cleared to an empty string before the detail view gets the
                    // content; a null info skips this and is passed on as null.
                    if (resp.getData().getInfo() != null) {
                        resp.getData().getInfo().setSpec("");
                    }
                    onGetEvaluateDetailSuccess(v, resp.getData().getInfo());
                } else {
                    onGetEvaluateDetailFailed(v, resp.getData().getCode(), resp.getData().getMsg());
                }
            } else {
                onGetEvaluateDetailFailed(v, resp.getCode(), resp.getMsg());
            }
        } else if (apiName.equals("Evaluate.GetGoodsCommentItem")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateTag.Info>> resp = (TelderoBaseResponseT<TelderoBaseData<TelderoEvaluateTag.Info>>) response;
            if (resp.isSuccesses()) {
                if (resp.getData().isSuccess()) {
                    onGetEvaluateTagsSuccess(v, resp.getData().getInfo());
                } else {
                    onGetEvaluateTagsFailed(v, resp.getData().getCode(), resp.getData().getMsg());
                }
            } else {
                onGetEvaluateTagsFailed(v, resp.getCode(), resp.getMsg());
            }
        } else if (apiName.equals("Evaluate.GetGoodsComments")) {
            // As in the order-list branch, the param is needed on both the success and failure
            // paths.
            EvaluateParam param = (EvaluateParam) extObj;
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluateContent>>> resp = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluateContent>>>) response;
            if (resp.isSuccesses()) {
                if (resp.getData().isSuccess()) {
                    onGetEvaluateByTagSuccess(v, resp.getData().getInfo(), param);
                } else {
                    onGetEvaluateByTagFailed(v, resp.getData().getCode(), resp.getData().getMsg(), param);
                }
            } else {
                onGetEvaluateByTagFailed(v, resp.getCode(), resp.getMsg(), param);
            }
        }
    }

    /**
     * A request that got no usable response is reported with code -1, and the tag goes in the
     * message slot. Evaluate.GetGoodsCommentItem failures are reported through the tag-failure
     * callback.
     */
    @Override
    public void onRequestFailed(String apiName, String tag, Object extObj) {
        super.onRequestFailed(apiName, tag, extObj);
        // The branches mirror onRequestSuccess. For the order-list and tag-filtered APIs the
        // EvaluateParam is still handed on, so the view can tie the failure to the page it
        // requested.
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }
        if (apiName.equals("Evaluate.GetCredit2OrderList")
                || apiName.equals("Evaluate.GetCredit3OrderList")
                || apiName.equals("Evaluate.GetCredit1OrderList")
                || apiName.equals("Evaluate.GetCityOrderList")
                || apiName.equals("Evaluate.GetGroupsOrderList")
                || apiName.equals("Evaluate.GetBobaoOrderList")
                ) {
            onGetEvaluatesFailed(v, -1, tag, (EvaluateParam) extObj);
        } else if (apiName.equals("Evaluate.SubmitComment")) {
            onSubmitEvaluateFailed(v, -1, tag);
        } else if (apiName.equals("Evaluate.SubmitAddComment")) {
            onAppendEvaluateFailed(v, -1, tag);
        } else if (apiName.equals("Evaluate.GetCommentInfo")) {
            onGetEvaluateDetailFailed(v, -1, tag);
        } else if (apiName.equals("Evaluate.GetGoodsCommentItem")) {
            onGetEvaluateTagsFailed(v, -1, tag);
        } else if (apiName.equals("Evaluate.GetGoodsComments")) {
            onGetEvaluateByTagFailed(v, -1, tag, (EvaluateParam) extObj);
        }
    }

    /**
     * Each helper here forwards only when the view has the one expected type; any other view
     * receives nothing.
     */
    private void onGetEvaluateByTagSuccess(Object v, TelderoBaseInfoList<TelderoEvaluateContent> telderoBaseInfoList, EvaluateParam param) {
        if (v instanceof TelderoGoodEvaluateFragment) {
            ((TelderoGoodEvaluateFragment) v).onGetEvaluateByTagSuccess(telderoBaseInfoList, param);
        }
    }

    private void onGetEvaluateByTagFailed(Object v, int code, String msg, EvaluateParam param) {
        if (v instanceof TelderoGoodEvaluateFragment) {
            ((TelderoGoodEvaluateFragment) v).onGetEvaluateByTagFailed(code, msg, param);
        }
    }

    private void onGetEvaluateTagsSuccess(Object v, TelderoEvaluateTag.Info info) {
        if (v instanceof TelderoGoodEvaluateFragment) {
            ((TelderoGoodEvaluateFragment) v).onGetEvaluateTagsSuccess(info);
        }
    }

    private void onGetEvaluateTagsFailed(Object v, int code, String msg) {
        if (v instanceof TelderoGoodEvaluateFragment) {
            ((TelderoGoodEvaluateFragment) v).onGetEvaluateTagsFailed(code, msg);
        }
    }

    /**
     * Only TelderoEvaluateDetailActivity receives the detail result, which may be null when the
     * response carried no info.
     */
    private void onGetEvaluateDetailSuccess(Object v, TelderoEvaluateContent info) {
        if (v instanceof TelderoEvaluateDetailActivity) {
            ((TelderoEvaluateDetailActivity) v).onGetEvaluateDetailSuccess(info);
        }
    }

    private void onGetEvaluateDetailFailed(Object v, int code, String msg) {
        if (v instanceof TelderoEvaluateDetailActivity) {
            ((TelderoEvaluateDetailActivity) v).onGetEvaluateDetailFailed(code, msg);
        }
    }

    /**
     * The publish activity is notified with the returned info alone.
     */
    private void onAppendEvaluateSuccess(Object v, TelderoEvaluateAppend info, EvaluateParam param) {
        if (v instanceof TelderoEvaluatePublishActivity) {
            ((TelderoEvaluatePublishActivity) v).onAppendEvaluateSuccess(info);
        }
    }

    private void onAppendEvaluateFailed(Object v, int code, String msg) {
        if (v instanceof TelderoEvaluatePublishActivity) {
            ((TelderoEvaluatePublishActivity) v).onAppendEvaluateFailed(code, msg);
        }
    }

    /**
     * Each item gets the request's orderType before delivery, so a page fetched with orderType 3
     * leaves every TelderoEvaluate holding 3. An empty list skips the loop but is still delivered.
     */
    private void onGetEvaluatesSuccess(Object v, TelderoBaseInfoList<TelderoEvaluate> info, EvaluateParam param) {
        if (!info.isEmpty()) {
            for (TelderoEvaluate evaluate : info.getList()) {
                evaluate.setOrderType(param.orderType);
            }
        }
            // Success reaches four view types, but onGetEvaluatesFailed reaches only
            // TelderoEvaluateFragment.
            if (v instanceof TelderoEvaluateFragment) {
                ((TelderoEvaluateFragment) v).onGetEvaluatesSuccess(info, param);
            } else if (v instanceof TelderoMyOrderActivity) {
                ((TelderoMyOrderActivity) v).onGetEvaluatesSuccess(info, param);
            } else if (v instanceof TelderoGroupOrderListActivity) {
                ((TelderoGroupOrderListActivity) v).onGetEvaluatesSuccess(info, param);
            } else if (v instanceof TelderoTCOrderListActivity) {
                ((TelderoTCOrderListActivity) v).onGetEvaluatesSuccess(info, param);
            }
    }

    private void onGetEvaluatesFailed(Object v, int code, String msg, EvaluateParam param) {
        if (v instanceof TelderoEvaluateFragment) {
            ((TelderoEvaluateFragment) v).onGetEvaluatesFailed(code, msg, param);
        }
    }

    /**
     * The publish activity learns of the result first, then the data-change broadcast follows.
     */
    private void onSubmitEvaluateSuccess(Object v, TelderoEvaluateAppend info, EvaluateParam param) {
        if (v instanceof TelderoEvaluatePublishActivity) {
            ((TelderoEvaluatePublishActivity) v).onEvaluateSubmitSuccess(info);
        }
        // The broadcast sits outside the instanceof check, so it fires for any valid view. It is
        // keyed by the API name and carries the EvaluateParam with orderType, orderId and goodid.
        TelderoDataChangeManager.getInstance().notifyDataChanged("Evaluate.SubmitComment", param, null);
    }

    private void onSubmitEvaluateFailed(Object v, int code, String msg) {
        if (v instanceof TelderoEvaluatePublishActivity) {
            ((TelderoEvaluatePublishActivity) v).onEvaluateSubmitFailed(code, msg);
        }
    }

    /**
     * Holds the request details that return to the callbacks as extObj. Which fields hold values
     * depends on the constructor used; the rest stay 0 or null.
     */
    public static class EvaluateParam {
        public int orderType;
        public int status;
        public int page;
        public String orderId;
        public String goodid;
        public String tag;
        public String commentid;
        public int pageSize;

        /**
         * Used for follow-up comments, where commentid is assigned after construction.
         */
        public EvaluateParam() {

        }

        /**
         * Used for order-list pages; getEvaluates sets pageSize afterwards.
         */
        public EvaluateParam(int orderType, int status, int page) {
            this.orderType = orderType;
            this.status = status;
            this.page = page;
        }

        /**
         * Used for the tag-filtered list. Its int second argument tells it apart from the (int,
         * String, String) overload.
         */
        public EvaluateParam(int page, int pageSize, String tag) {
            this.page = page;
            this.pageSize = pageSize;
            this.tag = tag;
        }

        /**
         * Used for first-time review submissions; these three fields are what the data-change
         * broadcast carries.
         */
        public EvaluateParam(int orderType, String orderId, String goodid) {
            this.orderType = orderType;
            this.orderId = orderId;
            this.goodid = goodid;
        }
    }
}
