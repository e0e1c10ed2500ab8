/*
 * Callback contract between an after-sale presenter and its screen, with one Success and one
 * Failed method for each request. Every Failed method carries a numeric code and a message. Most
 * Failed methods also repeat the identifying arguments of the request (page and list type, order
 * and goods ids, or a record id), so a screen with several requests in flight can tell which one
 * failed. The express company list arrives as a LinkedHashMap, which keeps its keys in the order
 * the presenter inserted them.
 */
package com.teldero.main.ui.aftersale.presenter.iview;

import com.teldero.main.entity.aftersale.TelderoAddInfo;
import com.teldero.main.entity.aftersale.TelderoEditGoodNumInfo;
import com.teldero.main.entity.aftersale.TelderoRecord;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.base.TelderoBaseInfoList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface TelderoIAfterSale {
    /**
     * 获取售后记录（售后进度）
     *
     * @param page
     * @param afterSaleType
     * @param infoList
     */
    void onGetAfterSaleRecordsSuccess(int page, int afterSaleType, TelderoBaseInfoList<TelderoRecord> infoList);

    /**
     * page and afterSaleType mirror the success call, so a screen showing several paged lists can
     * tell which page of which list failed.
     */
    void onGetAfterSaleRecordsFailed(int page, int afterSaleType, int code, String msg);

    /**
     * 获取售后详情
     *
     * @param telderoRecordDetailInfo
     */
    void onGetAfterSaleRequestDetailSuccess(TelderoRecordDetailInfo telderoRecordDetailInfo);

    /**
     * Carries no record id, so a listener cannot tell two overlapping detail requests apart by
     * their failures.
     */
    void onGetAfterSaleRequestDetailFailed(int code, String msg);

    /**
     * 售后前置检测
     *
     * @param addInfo
     */
    void onAddAfterSaleRequestBeforeSuccess(TelderoAddInfo addInfo);

    /**
     * Failure of the check run before an after-sale request is submitted; it carries no order or
     * goods id.
     */
    void onAddAfterSaleRequestBeforeFailed(int code, String msg);

    /**
     * 提交售后申请
     *
     * @param orderId
     * @param goodId
     */
    void onAddAfterSaleRequestSuccess(String orderId, String goodId);

    /**
     * Repeats orderId and goodId from the success call so the screen can mark the right goods line
     * as failed.
     */
    void onAddAfterSaleRequestFailed(String orderId, String goodId, int code, String msg);

    /**
     * 撤销售后申请
     *
     * @param id
     */
    void onCancelAfterSaleRequestSuccess(String id);

    void onCancelAfterSaleRequestFailed(String id, int code, String msg);

    /**
     * 提交快递单号
     *
     * @param id
     */
    void onUploadAfterSaleExpressNoSuccess(String id);

    void onUploadAfterSaleExpressNoFailed(String id, int code, String msg);

    /**
     * 确认收货
     *
     * @param id
     */
    void onAfterSaleConfirmSuccess(String id);

    void onAfterSaleConfirmFailed(String id, int code, String msg);

    /**
     * 催单
     *
     * @param id
     */
    void onAfterSaleHurryOrderSuccess(String id);

    void onAfterSaleHurryOrderFailed(String id, int code, String msg);

    /**
     * 修改售后商品数量
     *
     * @param info
     */
    void onAfterSaleEditGoodNumSuccess(TelderoEditGoodNumInfo info);

    /**
     * Like the detail failure, it has no id, so only the code and message describe what went
     * wrong.
     */
    void onAfterSaleEditGoodNumFailed(int code, String msg);

    /**
     * 提交售后评价
     *
     * @param id
     */
    void onCommentAfterSaleRequestSuccess(String id);

    void onCommentAfterSaleRequestFailed(String id, int code, String msg);

    /**
     * 获取快递列表
     *
     * @param linkedHashMap
     */
    void onExpressAZListSuccess(LinkedHashMap<String, ArrayList> linkedHashMap);

    /**
     * Failure of the express company list request; no partial map is delivered with it.
     */
    void onExpressAZListFailed(int code, String msg);
}
