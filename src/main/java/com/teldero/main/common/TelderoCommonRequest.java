/*
 * Wraps two server calls made through HttpRequestEngine and reports results to a Handler.Callback
 * as Message objects. The static requestUserResetTimAccountData asks for a fresh TIM identifier
 * and user signature and answers either with MESSAGE_CORRECT and a UserInfo holding both, or with
 * MESSAGE_ERROR. SendVerificationCode checks the mobile number locally, shows a loading dialog,
 * requests a code of the given type, and closes the dialog whatever the outcome. The instance
 * holds the activity used for toasts and the loading dialog.
 */
package com.teldero.main.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bf.get.future.R;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.live.TelderoResetTimAccountBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.dialogs.Dialogs;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.Map;
import java.util.Timer;

public class TelderoCommonRequest {

    private Activity mContext;
    private Timer timer;
    private int timerValue = 60;

    public TelderoCommonRequest(Activity context) {
        this.mContext = context;
    }

    public static void requestUserResetTimAccountData(Context context, final Handler.Callback callback) {
        Map<String, String> params = TelderoParams.getUserResetTimAccountData("1");
        // One-element arrays let the anonymous callback write results into locals that must be
        // effectively final.
        final String[] tim_identifier = {""};
        final String[] tim_usersig = {""};
        HttpRequestEngine.getInstance().postRequest(context,
                params,
                TelderoResetTimAccountBean.class,
                new RequestCallback<BaseEntity>() {

                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String requestUrl) {
                        if (baseEntity.isSuccesses()) {
                            TelderoResetTimAccountBean entity = (TelderoResetTimAccountBean) baseEntity;
                            // Every condition must hold: non-null data and info, data code 0, and
                            // a non-empty identifier and signature; otherwise both values stay
                            // empty.
                            if (entity != null && entity.getData() != null && entity.getData().getInfo() != null && entity.getData().getCode() == 0 &&
                                    !TextUtils.isEmpty(entity.getData().getInfo().getIdentifier()) &&
                                    !TextUtils.isEmpty(entity.getData().getInfo().getUsersig())) {
                                tim_identifier[0] = entity.getData().getInfo().getIdentifier();
                                tim_usersig[0] = entity.getData().getInfo().getUsersig();
                            }
                        }
                        Message message;
                        // If either value is empty, the result is MESSAGE_ERROR with an empty
                        // string, so a successful response that lacks the signature is reported
                        // just like a failure.
                        if (TelderoTools.isEmpty(tim_identifier[0]) || TelderoTools.isEmpty(tim_usersig[0])) {
                            message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, "");
                        } else {
                            TelderoUserLoginEntity.DataBean.UserInfo userInfo = new TelderoUserLoginEntity.DataBean.UserInfo();
                            userInfo.setTim_identifier(tim_identifier[0]);
                            userInfo.setTim_usersig(tim_usersig[0]);
                            message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, userInfo);
                        }
                        callback.handleMessage(message);
                    }

                    @Override
                    public void onRequestFailed(String error) {
                        Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, "");
                        callback.handleMessage(message);
                    }
                });
    }

    /**
     * If the mobile number is empty or fails TelderoTools.checkMobile, the method only shows a
     * toast and returns, and the callback is not called.
     */
    public void SendVerificationCode(final String mobile, final Handler.Callback callback, String codeType) {

        //验证手机号是否为空
        if (TelderoTools.isEmpty(mobile)) {
            TelderoTools.showToast(mContext, R.string.input_teldero_mobile);
            return;
        }
        //验证手机号
        if (!TelderoTools.checkMobile(mobile)) {
            TelderoTools.showToast(mContext, R.string.string_check_mobile_error);
            return;
        }

        Dialogs.getInstance().showLoadingDialog(mContext, mContext.getResources().getString(R.string.string_register_sending_code));
        HttpRequestEngine.getInstance().postRequest(mContext,
                TelderoParams.getCheckCodeParams(mobile, codeType),
                TelderoCommonDataEntity.class,
                new RequestCallback<BaseEntity>() {

                    @Override
                    public void onRequestSuccess(BaseEntity entity, String requestUrl) {
                        Dialogs.getInstance().closeLoading();
                        if (entity.isSuccesses()) {
                            TelderoCommonDataEntity resultInfo = (TelderoCommonDataEntity) entity;
                            // Only data code 0 calls back with MESSAGE_CORRECT; any other code, or
                            // a failed request, only shows a toast and the callback hears nothing.
                            if (resultInfo.getData().getCode() == 0) {
                                Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, "验证码发送成功");
                                callback.handleMessage(message);
                            }
                            // The server's message is shown whatever the data code, including
                            // after a success.
                            TelderoTools.showToast(mContext, resultInfo.getData().getMsgX());
                        } else {
                            TelderoTools.showToast(mContext, entity.getMsg());
                        }
                    }

                    @Override
                    public void onRequestFailed(String error) {
                        // The loading dialog is closed on both paths, so it does not stay on
                        // screen after a failure.
                        Dialogs.getInstance().closeLoading();
                        TelderoTools.showToast(mContext, error);
                    }
                });
    }
}
