/*
 * Registration screen that checks a mobile number and nickname, asks TelderoCommonRequest to send
 * an SMS registration code, and opens the code-entry screen when the callback reports success. It
 * registers a local broadcast receiver in initData that closes the screen when the login action is
 * broadcast, and removes that receiver in onDestroy. A one-second Timer drives a 60-second
 * cooldown on the get-code button by posting to a main-thread Handler, which updates the label.
 */
package com.teldero.main.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoCommonRequest;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class TelderoRegisterActivity extends TelderoBaseActivity {

    private Button bt_get_verification_code;
    private EditText register_mobile;
    private EditText etNickname;
    private LocalBroadcastManager loginLocalBroadcastManager;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_register_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown before teardown so the Timer thread stops posting updates to a
        // destroyed screen; the receiver registered in initData is removed to pair that
        // registration.
        cancelTimer();
        loginLocalBroadcastManager.unregisterReceiver(localReceiver);
    }

    @Override
    public void initView() {
        bt_get_verification_code = findViewById(R.id.bt_get_verification_code);
        register_mobile = findViewById(R.id.register_mobile);
        etNickname = findViewById(R.id.register_nick_name);
    }

    @Override
    public void initData() {
        initLocalBroadcastManager();
    }

    private void initLocalBroadcastManager() {
        loginLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        intentFilter = new IntentFilter();
        // Only the login screen's action is matched, so any other local broadcast leaves this
        // screen open.
        intentFilter.addAction(TelderoLoginActivity.LOGIN_LOCALBROADCAST_ACTION);
        localReceiver = new LocalReceiver();
        loginLocalBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }

    Handler.Callback callbackSendVerificationCode = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the success code opens the next screen; any other what value leaves the user on
            // this form. The fields are read again at callback time, so edits made while the
            // request was pending are what get passed on.
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                String mobile = register_mobile.getText().toString();
                String nickname = etNickname.getText().toString();
                TelderoVerificationCodeActivity.startTelderoVerificationCodeActivity(mContext, mobile, nickname);
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    };

    public void doSendVerificationCode(View v) {
        String mobile = register_mobile.getText().toString();
        String nickname = etNickname.getText().toString();
        // Checks run in order (empty mobile, bad format, empty nickname); the first failure shows
        // its toast and returns, so no request is sent until all three pass.
        if (TelderoTools.isEmpty(mobile)) {
            showToast(R.string.input_teldero_mobile);
            return;
        }
        if (!TelderoTools.checkMobile(mobile)) {
            showToast(R.string.string_check_mobile_error);
            return;
        }
        if (TelderoTools.isEmpty(nickname)) {
            showToast(R.string.string_settings_update_nickname_input_title);
            return;
        }
        TelderoCommonRequest telderoCommonRequest = new TelderoCommonRequest(this);
        // The result comes back through callbackSendVerificationCode, with SMS_REG passed as the
        // code type.
        telderoCommonRequest.SendVerificationCode(mobile, callbackSendVerificationCode, TelderoFinalData.SMS_REG);
    }

    private Timer timer;
    /**
     * Remaining seconds of the resend cooldown, decremented once per tick.
     */
    private int timerValue = 60;

    private void showTimer() {
        // The first tick fires after one second and then every second; TimerTask runs on the
        // Timer's own thread, so it only posts a message instead of touching views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateUiHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    /**
     * Built during field initialisation on the main thread, so setTimerValue runs on the UI thread
     * where the button may be changed.
     */
    Handler updateUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimerValue();
        }
    };

    private void setTimerValue() {
        // Example: from 60 the first tick shows the label with "(59s)" and the button disabled;
        // the sixtieth tick reaches 0, restores the plain label, re-enables the button and stops
        // the timer.
        timerValue--;
        if (timerValue <= 0) {
            bt_get_verification_code.setText(getResources().getString(R.string.giving_teldero_code_get));
            bt_get_verification_code.setEnabled(true);
            cancelTimer();
        } else {
            bt_get_verification_code.setText(getResources().getString(R.string.giving_teldero_code_get) + "(" + timerValue + "s)");
            bt_get_verification_code.setEnabled(false);
        }
    }

    private void cancelTimer() {
        // The null check lets onDestroy call this when no countdown was started, and clearing the
        // field makes repeated calls do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void doGoBack(View v) {
        finish();
    }

    public void doHaveAccountNumber(View v) {
        // Opens phone login without finishing this screen, so back returns here.
        TelderoLoginPhoneActivity.startTelderoLoginPhoneActivity(mContext);
    }

}
