/*
 * Collects a mobile number, enables sending only at exactly 11 characters, and after a successful
 * send moves on to the code screen with an empty nickName. Two watchers observe the field, and
 * MobileEditChangedListener alone switches the send button's background and enabled state. As on
 * the code screen, a local receiver registered in initData finishes this screen on the login
 * broadcast and is unregistered in onDestroy. The mobile field links the send request to its
 * callback.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoCommonRequest;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoMaxLengthWatcher;

import java.util.Timer;
import java.util.TimerTask;

/**
 * First step of password reset. It takes an 11-character mobile number, requests an SMS_FORGET
 * code and opens TelderoVerificationCodeActivity once the send reports success.
 */
public class TelderoVerificationMobileActivity extends TelderoBaseActivity {

    private EditText verification_mobile;
    private Button bt_send_verification_code;

    /**
     * Only the back arrow's id is acted on; it finishes this screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_back_to_login) {
                finish();
            }
        }
    };

    /**
     * No extras are passed; everything this screen needs is typed in by the user.
     */
    public static void startTelderoVerificationMobileActivity(Context context) {
        Intent intent = new Intent(context, TelderoVerificationMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_verification_mobile);

    }

    @Override
    public void initView() {
        verification_mobile = (EditText) findViewById(R.id.verification_mobile);
        bt_send_verification_code = (Button) findViewById(R.id.bt_send_verification_code);
    }

    @Override
    public void initData() {
        initLocalBroadcastManager();
    }

    @Override
    public void initListener() {
        // Both watchers are attached to the same field: one built with 11 and the field itself,
        // and MobileEditChangedListener, which drives the send button.
        verification_mobile.addTextChangedListener(new TelderoMaxLengthWatcher(11, verification_mobile));
        verification_mobile.addTextChangedListener(new MobileEditChangedListener());
        findViewById(R.id.iv_back_to_login).setOnClickListener(onClickListener);
    }

    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager loginLocalBroadcastManager;

    /**
     * onDestroy unregisters this exact receiver instance, so the fields set here must not be
     * replaced elsewhere.
     */
    private void initLocalBroadcastManager() {
        loginLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        intentFilter = new IntentFilter();
        intentFilter.addAction(TelderoLoginActivity.LOGIN_LOCALBROADCAST_ACTION);
        localReceiver = new LocalReceiver();
        loginLocalBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * 本地广播接收者
     */
    private class LocalReceiver extends BroadcastReceiver {

        /**
         * Ignores the intent's contents: any broadcast with the login action finishes this screen.
         */
        @Override
        public void onReceive(Context arg0, Intent intent) {
            finish();
        }
    }

    /**
     * 输入框监听器
     */
    class MobileEditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Exactly 11 characters gives the yellow background and enables sending; 10 or 12
            // characters, or an empty field, gives the grey background and disables it.
            if (editable.length() == 11) {
                bt_send_verification_code.setBackgroundResource(R.drawable.teldero_shape_solid_ffc000_radius_180);
                bt_send_verification_code.setEnabled(true);
            } else {
                bt_send_verification_code.setBackgroundResource(R.drawable.teldero_shape_solid_ddd_radius_180);
                bt_send_verification_code.setEnabled(false);
            }
        }
    }

    @Override
    public void initRequest() {

    }


    @Override
    protected void onDestroy() {
        // Unregistering here pairs with initData, so the broadcast manager no longer holds the
        // receiver of a finished screen.
        super.onDestroy();
        cancelTimer();
        loginLocalBroadcastManager.unregisterReceiver(localReceiver);
    }

    public void doSendVerificationCode(View view) {
        // No length or format check happens here; the send button only becomes enabled at 11
        // characters through MobileEditChangedListener.
        mobile = verification_mobile.getText().toString();
        TelderoCommonRequest commonRequest = new TelderoCommonRequest(this);
        commonRequest.SendVerificationCode(mobile, callbackSendVerificationCode, TelderoFinalData.SMS_FORGET);
    }

    Handler.Callback callbackSendVerificationCode = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Any other result leaves the user on this screen; returning false lets the Handler's
            // own handleMessage also run.
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                // The empty nickName makes the next screen run the reset flow. The number is the
                // one kept when the request was made, not the field's text when the callback fires.
                TelderoVerificationCodeActivity.startTelderoVerificationCodeActivity(mContext, mobile,"");
            }
            return false;
        }
    };

    /**
     * Written by doSendVerificationCode and read by callbackSendVerificationCode.
     */
    private String mobile = "";

    private int timerValue = 60;

    private void showTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateUiHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    Handler updateUiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimerValue();
        }
    };

    private void setTimerValue() {
        timerValue--;
        if (timerValue <= 0) {
            bt_send_verification_code.setText(getResources().getString(R.string.giving_teldero_code_get));
            bt_send_verification_code.setEnabled(true);
            cancelTimer();
        } else {
            bt_send_verification_code.setText(getResources().getString(R.string.giving_teldero_code_get)+"("+timerValue+"s)");
            bt_send_verification_code.setEnabled(false);
        }
    }

    private Timer timer;

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
