/*
 * Declares the view side of the shop presenter for seven request kinds, each with one success and
 * one failure callback. Failure callbacks carry a code plus a message, and -1 means the request
 * failed before a reply was parsed.
 */
package com.teldero.main.ui.bobao.presenter.iview;

import com.teldero.main.entity.bobao.TelderoBoBaoUrlInfo;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.entity.bobao.TelderoOrder;
import com.teldero.main.entity.bobao.TelderoShopData;

/**
 * Callbacks for TelderoBoBaoPresenter. Success and failure each echo the request's key arguments,
 * so a screen with several tabs or pages can match a result to its request.
 */
public interface IBoBaoView {

    void onGetBoBaoShopDataSuccess(TelderoShopData.Info shopData);

    void onGetBoBaoShopDataFailed(int code, String msg);

    void onGetBoBaoGoodsSuccess(int tabStatus, int index, TelderoGood.InfoList data);

    void onGetBoBaoGoodsFailed(int tabStatus, int index, int code, String msg);

    /**
     * reason and tabStatus are the ones sent with the request; the new goodStatus is not passed
     * back.
     */
    void onUpdateBoBaoGoodStatusSuccess(String goodId, int tabStatus, int reason);

    void onUpdateBoBaoGoodStatusFailed(String goodId, int tabStatus, int reason, int code, String msg);

    void onGetBoBaoOrdersSuccess(int status, int index, TelderoOrder.InfoList info);

    void onGetBoBaoOrdersFailed(int status, int index, int code, String msg);

    void onSendBoBaoGoodSuccess(String orderId, String expressNo);

    void onSendBoBaoGoodFailed(String orderId, String expressNo, int code, String msg);

    void onBoBaoFindPasswordSuccess();

    void onBoBaoFindPasswordFailed(int code, String msg);

    void onBoBaoGetShopConsoleUrlSuccess(TelderoBoBaoUrlInfo urlInfo);

    void onBoBaoGetShopConsoleUrlFailed(int code, String msg);
}
