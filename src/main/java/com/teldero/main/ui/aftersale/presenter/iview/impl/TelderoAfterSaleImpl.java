/*
 * Default listener for after-sale presenters. A screen passes an anonymous subclass and overrides
 * only the outcomes it reacts to, while any failure it leaves alone still reaches the user through
 * TelderoToast. The failure defaults use msg alone and ignore the code and every identifying
 * argument.
 */
package com.teldero.main.ui.aftersale.presenter.iview.impl;

import com.teldero.main.entity.aftersale.TelderoAddInfo;
import com.teldero.main.entity.aftersale.TelderoEditGoodNumInfo;
import com.teldero.main.entity.aftersale.TelderoRecord;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.aftersale.presenter.iview.TelderoIAfterSale;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Adapter for TelderoIAfterSale. Every Success callback is a no-op and every Failed callback shows
 * the server message as a toast. Subclass it and override only the callbacks a screen needs.
 */
public class TelderoAfterSaleImpl implements TelderoIAfterSale {
    /**
     * An override is needed to show the loaded page, otherwise the records are dropped without any
     * sign.
     */
    @Override
    public void onGetAfterSaleRecordsSuccess(int page, int afterSaleType, TelderoBaseInfoList<TelderoRecord> infoList) {

    }

    @Override
    public void onGetAfterSaleRecordsFailed(int page, int afterSaleType, int code, String msg) {
        // An override of a Failed method replaces this toast unless it calls super.
        TelderoToast.showText(msg);
    }

    @Override
    public void onGetAfterSaleRequestDetailSuccess(TelderoRecordDetailInfo telderoRecordDetailInfo) {

    }

    @Override
    public void onGetAfterSaleRequestDetailFailed(int code, String msg) {
        // code is not inspected, so every error code produces the same toast.
        TelderoToast.showText(msg);
    }

    @Override
    public void onAddAfterSaleRequestBeforeSuccess(TelderoAddInfo addInfo) {

    }

    @Override
    public void onAddAfterSaleRequestBeforeFailed(int code, String msg) {
        // The same message-only toast is shown whatever the check rejected.
        TelderoToast.showText(msg);
    }

    @Override
    public void onAddAfterSaleRequestSuccess(String orderId, String goodId) {

    }

    @Override
    public void onAddAfterSaleRequestFailed(String orderId, String goodId, int code, String msg) {
        // orderId and goodId are ignored here; override to update the matching goods line.
        TelderoToast.showText(msg);
    }

    @Override
    public void onCancelAfterSaleRequestSuccess(String id) {

    }

    @Override
    public void onCancelAfterSaleRequestFailed(String id, int code, String msg) {
        // The id of the request that could not be cancelled is not shown to the user.
        TelderoToast.showText(msg);
    }

    @Override
    public void onUploadAfterSaleExpressNoSuccess(String id) {

    }

    @Override
    public void onUploadAfterSaleExpressNoFailed(String id, int code, String msg) {
        // The id is ignored, so the screen is not told which express number failed unless it
        // overrides this.
        TelderoToast.showText(msg);
    }

    @Override
    public void onAfterSaleConfirmSuccess(String id) {

    }

    @Override
    public void onAfterSaleConfirmFailed(String id, int code, String msg) {
        // Shows only the server's message; the record keeps whatever state the screen last drew.
        TelderoToast.showText(msg);
    }

    @Override
    public void onAfterSaleHurryOrderSuccess(String id) {

    }

    @Override
    public void onAfterSaleHurryOrderFailed(String id, int code, String msg) {
        // Default failure handling is the message toast, with no retry.
        TelderoToast.showText(msg);
    }

    @Override
    public void onAfterSaleEditGoodNumSuccess(TelderoEditGoodNumInfo info) {

    }

    @Override
    public void onAfterSaleEditGoodNumFailed(int code, String msg) {
        // code is ignored, so limits reported by the server appear only through msg.
        TelderoToast.showText(msg);
    }

    @Override
    public void onCommentAfterSaleRequestSuccess(String id) {

    }

    @Override
    public void onCommentAfterSaleRequestFailed(String id, int code, String msg) {
        // The comment text stays with the caller; only the message is shown.
        TelderoToast.showText(msg);
    }

    @Override
    public void onExpressAZListSuccess(LinkedHashMap<String, ArrayList> linkedHashMap) {

    }

    @Override
    public void onExpressAZListFailed(int code, String msg) {
        // A failed list load shows only the toast and delivers no partial data.
        TelderoToast.showText(msg);
    }
}
