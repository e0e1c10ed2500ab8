/*
 * Callbacks for protocol text, pay types and pay status, with no request context passed back.
 * Pay-status success carries no payload, so only the outcome is reported.
 */
package com.teldero.main.common.presenter.view;

import com.teldero.main.entity.common.TelderoPayType;
import com.teldero.main.entity.user.TelderoUserAgreementBean;

public interface TelderoIIntegralView {
    void onGetProtocolSuccess(TelderoUserAgreementBean.DataBean.InfoBean bean);
    void onGetProtocolFailed(int code, String msg);

    void onGetPayTypesSuccess(TelderoPayType.Info bean);
    void onGetPayTypesFailed(int code, String msg);

    void onGetPayStatusSuccess();
    void onGetPayStatusFailed(int code, String msg);
}
