/*
 * Binds an NNTB account for the logged-in user, or shows the account already bound when the stored
 * user info has Is_niu equal to "1". The unbound flow validates the mobile number and requests an
 * SMS code. A successful code request starts a 60-second countdown on the send button. The form is
 * then submitted with mobile, code and password, and the screen closes once the server returns
 * code 0. A java.util.Timer ticks on a background thread and posts to a Handler so the button is
 * changed on the main thread, and the timer is cancelled on restart, on successful binding and in
 * onDestroy.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定NNTB账号
 */
public class TelderoMineBindNNTBActivity extends TelderoBaseActivity {

    private EditText tvMobile, tvCode, tvPwd;
    private Button btnSendCode;
    /**
     * Non-null only while a countdown runs; showTimer creates it and cancelTimer cancels it and
     * sets it back to null.
     */
    private Timer timer;
    /**
     * Seconds left on the send button; reset to 60 by showTimer and lowered by one on each tick.
     */
    private int timerValue = 60;

    public static void startMineBindNNTBActivity(Context context) {
        Intent intent = new Intent(context, TelderoMineBindNNTBActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideStatusBarWithColor(R.color.color_ffcb2a);
        setContentView(R.layout.teldero_setting_bind_nntb);
    }

    @Override
    public void initView() {
        setCommonTitle(getString(R.string.string_settings_bind_nntb));
        setCommonTitleViewBackgroundColor(R.color.color_ffcb2a);
        setCommonTitleColor(R.color.white);
        setCommonBackButtonImage(R.mipmap.i_back_m);

        // Both the stored user info and its Is_niu value are dereferenced here, so neither may be
        // null.
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo(this);
        //若已绑定则进行显示
        if (userInfo.getIs_niu().equals("1")) {
            findViewById(R.id.nntb_content_view).setVisibility(View.GONE);
            TextView binded = findViewById(R.id.nntb_binded);
            binded.setText(R.string.string_settings_bind_nntb_binded);

            TextView des = findViewById(R.id.nntb_binded_des);
            des.setText(getString(R.string.string_settings_bind_nntb_binding_id, userInfo.getNntb_mobile()));

            setCommonTitle(getString(R.string.string_settings_bind_nntb_1));
            findViewById(R.id.binded_tip).setVisibility(View.VISIBLE);
        }

        tvMobile = findViewById(R.id.et_mobile);
        tvCode = findViewById(R.id.et_code);
        tvPwd = findViewById(R.id.et_pwd);
        btnSendCode = findViewById(R.id.btn_send_code);
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    public void sendCode(View view) {
        String mobile = tvMobile.getText().toString();
        // Checks run in order: empty first, then format, each with its own toast and an early
        // return, so no request is sent for bad input.
        if (TelderoTools.isEmpty(mobile)) {
            showToast(R.string.string_settings_update_mobile_hite);
            return;
        }
        if (!TelderoTools.checkMobile(mobile)) {
            showToast(R.string.string_check_mobile_error);
            return;
        }
        showProgressDialog(getString(R.string.string_register_sending_code));
        // The progress dialog is closed in both the success and the failure callback before
        // anything else happens.
        postRequest(TelderoParams.getCheckCodeParams(mobile, "sms_forget"), TelderoCommonDataEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
                closeProgressDialog();
                if (baseEntity.isSuccesses()) {
                    TelderoCommonDataEntity result = (TelderoCommonDataEntity) baseEntity;
                    // The countdown starts only for inner code 0, but the server message is
                    // toasted whatever the code is.
                    if (result.getData().getCode() == 0) {
                        showTimer();
                    }
                    showToast(result.getData().getMsgX());
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String failedString) {
                closeProgressDialog();
                showToast(failedString);
            }
        });
    }

    /**
     * Built with the no-argument constructor, the handler uses the looper of the thread that
     * creates the activity, so setTimerValue runs there and not on the Timer thread.
     */
    Handler updateUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimerValue();
        }
    };

    private void showTimer() {
        //重新开始倒计时
        cancelTimer();
        timerValue = 60;
        timer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms; from 60 the button shows 59
        // on the first tick and is disabled from then on.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateUiHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    private void setTimerValue() {
        timerValue--;
        // On the 60th tick the value reaches 0, so the default label comes back, the timer stops
        // and the button is enabled again.
        if (timerValue <= 0) {
            btnSendCode.setText(R.string.string_register_code_time);
            cancelTimer();
            btnSendCode.setEnabled(true);
        } else {
            btnSendCode.setText(getString(R.string.string_register_code_value, timerValue));
            btnSendCode.setEnabled(false);
        }
    }

    /**
     * Setting the field to null makes repeat calls harmless, such as the one in onDestroy after a
     * countdown has already ended.
     */
    private void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public void doCommit(View view) {
        // An already bound user skips validation, and the commit button only closes the screen.
        if (TelderoShareData.getUserInfo(this).getIs_niu().equals("1")) {
            finish();
            return;
        }
        String mobile = tvMobile.getText().toString();
        String code = tvCode.getText().toString();
        String pwd = tvPwd.getText().toString();

        // Validation order is mobile empty, mobile format, code empty, then password empty; the
        // first failing check toasts and returns.
        if (TelderoTools.isEmpty(mobile)) {
            showToast(R.string.string_settings_bind_nntb_mobile_hite);
            return;
        }
        if (!TelderoTools.checkMobile(mobile)) {
            showToast(R.string.string_check_mobile_error);
            return;
        }
        if (TelderoTools.isEmpty(code)) {
            showToast(R.string.string_settings_update_code_hite);
            return;
        }
        if (TelderoTools.isEmpty(pwd)) {
            showToast(R.string.string_settings_bind_nntb_pwd_hite);
            return;
        }

        showProgressDialog(getString(R.string.string_settings_bind_nntb_binding));
        postRequest(TelderoParams.getBindNNTBData(mobile, code, pwd), TelderoCommonDataEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
                closeProgressDialog();
                if (baseEntity.isSuccesses()) {
                    TelderoCommonDataEntity result = (TelderoCommonDataEntity) baseEntity;
                    // The server message is toasted before the code check, so it shows on both
                    // success and rejection.
                    showToast(result.getData().getMsgX());
                    // Only code 0 stops the countdown and closes the screen; any other code leaves
                    // the form open for another attempt.
                    if (result.getData().getCode() == 0) {
                        cancelTimer();
                        finish();
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String failedString) {
                closeProgressDialog();
                showToast(failedString);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
