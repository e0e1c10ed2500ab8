/*
 * Gives every IBoBaoView callback a default. Each success callback does nothing, and each failure
 * callback shows the message with TelderoToast, ignoring code and the echoed request arguments. A
 * subclass can override just the callbacks it cares about and still toast on each failure it
 * leaves alone.
 */
package com.teldero.main.ui.bobao.presenter.iview;

import com.teldero.main.entity.bobao.TelderoBoBaoUrlInfo;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.entity.bobao.TelderoOrder;
import com.teldero.main.entity.bobao.TelderoShopData;
import com.teldero.main.manager.TelderoToast;

public class BoBaoViewImpl implements IBoBaoView {

    @Override
    public void onGetBoBaoShopDataSuccess(TelderoShopData.Info shopData) {

    }

    @Override
    public void onGetBoBaoGoodsSuccess(int tabStatus, int index, TelderoGood.InfoList data) {

    }

    @Override
    public void onUpdateBoBaoGoodStatusSuccess(String goodId, int tabStatus, int reason) {

    }

    /**
     * msg is shown as given; with code -1 it is the text handed to onRequestFailed.
     */
    @Override
    public void onGetBoBaoGoodsFailed(int tabStatus, int index, int code, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onGetBoBaoOrdersSuccess(int status, int index, TelderoOrder.InfoList info) {

    }

    @Override
    public void onSendBoBaoGoodSuccess(String orderId, String expressNo) {

    }

    @Override
    public void onBoBaoFindPasswordSuccess() {

    }

    @Override
    public void onBoBaoGetShopConsoleUrlSuccess(TelderoBoBaoUrlInfo urlInfo) {

    }

    @Override
    public void onGetBoBaoOrdersFailed(int status, int index, int code, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onGetBoBaoShopDataFailed(int code, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onUpdateBoBaoGoodStatusFailed(String goodId, int tabStatus, int reason, int code, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onSendBoBaoGoodFailed(String orderId, String expressNo, int code, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onBoBaoFindPasswordFailed(int code, String msg) {
        TelderoToast.showText(msg);
    }

    /**
     * Failures of the console-address request toast like the rest, with msg passed straight to
     * TelderoToast.
     */
    @Override
    public void onBoBaoGetShopConsoleUrlFailed(int code, String msg) {
        TelderoToast.showText(msg);
    }
}
