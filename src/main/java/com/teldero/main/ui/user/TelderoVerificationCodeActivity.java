/*
 * Runs the code-entry step shared by password reset and registration, and the mobile and nickName
 * extras read in initData decide which flow runs: an empty nickName means reset and any other
 * value means registration. initData writes the mobile into tv_verification_mobile, so initView
 * must already have run. A java.util.Timer ticks once a second on its own thread, and
 * updateUiHandler carries each tick back to rewrite the resend label. A reply whose inner code is
 * 0 opens TelderoForgetPassword with the mobile and code, and onDestroy stops the timer and
 * unregisters the login receiver.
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
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoCommonRequest;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.teldero.main.view.edittext.TelderoEditCallback;
import com.teldero.main.view.edittext.TelderoEditView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.Timer;
import java.util.TimerTask;

public class TelderoVerificationCodeActivity extends TelderoBaseActivity {

    /**
     * Only the back arrow's id is matched; any other view routed here is ignored.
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
     * Both values travel as Intent extras under the keys "mobile" and "nickName", which initData
     * reads back; an empty nickName selects the reset flow and a real nickname selects
     * registration.
     */
    public static void startTelderoVerificationCodeActivity(Context context, String mobile,String nickName) {
        Intent intent = new Intent(context, TelderoVerificationCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    /**
     * Replaced in initData by the Intent extras; getStringExtra yields null for a key that was
     * never put.
     */
    private String mobile = "";
    private String nickName = "";

    private TextView tv_sendVerification_again;
    private TextView tv_verification_mobile;
    private Button bt_sure_verification_code;
    private TelderoEditView telderoEditView;

    /**
     * Seconds left before a resend is allowed; setTimerValue lowers it by one per tick and a
     * successful resend puts it back to 60.
     */
    private int timerValue = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_verification_code);

    }

    @Override
    public void initView() {
        bt_sure_verification_code = (Button) findViewById(R.id.bt_sure_verification_code);
        tv_sendVerification_again = (TextView) findViewById(R.id.tv_sendVerification_again);
        tv_verification_mobile = (TextView) findViewById(R.id.tv_verification_mobile);
        telderoEditView = (TelderoEditView) findViewById(R.id.teldero_edit_view);
    }

    @Override
    public void initData() {
        initLocalBroadcastManager();
        mobile = getIntent().getStringExtra("mobile");
        nickName = getIntent().getStringExtra("nickName");
        tv_verification_mobile.setText(mobile);
        // TelderoVerificationMobileActivity opens this screen only after a code was sent, so the
        // countdown starts at once.
        showTimer();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back_to_login).setOnClickListener(onClickListener);
        // Each keystroke compares the entered length with the edit view's maximum, calling
        // UpdateNextState with true once the text reaches getMaxLen and false while it is shorter.
        telderoEditView.addEditListener(new TelderoEditCallback() {
            @Override
            public void onEditing(String str) {
                if (str.length() < telderoEditView.getMaxLen()) {
                    UpdateNextState(false);
                } else {
                    UpdateNextState(true);
                }
            }

            @Override
            public void onEditFinished(String str) {

            }
        });
    }

    /**
     * The nickName test here is the same one used for resending, so confirm and resend always
     * agree on the flow; registration receives empty strings for both the device id and unid.
     */
    public void doSureVerificationCode(View v) {
        String verificationCode = telderoEditView.getText().toString();
        if (TelderoTools.isEmpty(nickName)) {
            doResetPassword(mobile, verificationCode);
        } else {
            doUserRegister(mobile,nickName, verificationCode, "", "");
        }
    }

    //重置密码
    private void doResetPassword(final String mobile, final String verificationCode) {
        // Checks run in a fixed order (mobile present, mobile format, code present), and the first
        // failure shows its toast and returns before any dialog opens or request is sent.
        if (TelderoTools.isEmpty(mobile)) {
            showToast(R.string.input_teldero_mobile);
            return;
        }

        if (!TelderoTools.checkMobile(mobile)) {
            showToast(R.string.string_check_mobile_error);
            return;
        }

        if (TelderoTools.isEmpty(verificationCode)) {
            showToast(R.string.string_register_code_hide);
            return;
        }

        // The dialog opened here is closed on every exit path: the success callback, the failure
        // callback, and an exception thrown while building or posting the request.
        showProgressDialog("验证中");
        try {
            // Arguments go in the order code, then mobile, then the fixed values "" and "1", which
            // differs from the register params, where the mobile comes first.
            postRequest(TelderoParams.getResetPasswordParams(verificationCode, mobile, "", "1"), TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String json) {
                    closeProgressDialog();
                    // isSuccesses judges the outer reply; the inner data code must also be 0
                    // before TelderoForgetPassword opens, here with an empty nickname as the last
                    // argument.
                    if (baseEntity.isSuccesses()) {
                        TelderoCommonDataEntity dataEntity = (TelderoCommonDataEntity) baseEntity;
                        if (dataEntity != null && dataEntity.getData() != null) {
                            if (dataEntity.getData().getCode() == 0) {
                                TelderoForgetPassword.startTelderoForgetPassword(mContext,
                                        mobile, verificationCode, "");
                            }
                        }
                    } else {
                        // An outer failure shows the message carried by the reply itself.
                        showToast(baseEntity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String s) {
                    closeProgressDialog();
                    showToast(s);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            closeProgressDialog();
        }
    }

    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager loginLocalBroadcastManager;

    /**
     * Registered once in initData and unregistered in onDestroy, so both must keep using these
     * same fields for the receiver to be removed.
     */
    private void initLocalBroadcastManager() {
        loginLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        intentFilter = new IntentFilter();
        intentFilter.addAction(TelderoLoginActivity.LOGIN_LOCALBROADCAST_ACTION);
        localReceiver = new LocalReceiver();
        loginLocalBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Any broadcast carrying TelderoLoginActivity's login action closes this screen; the intent's
     * contents are not read.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            finish();
        }
    }

    @Override
    public void initRequest() {

    }

    /**
     * Validation mirrors doResetPassword with an extra nickname check last; an empty nickname
     * shows the nickname prompt and sends nothing.
     */
    private void doUserRegister(final String mobile,final String nickname, final String verificationCode, final String deviceid, String unid) {
            if (TelderoTools.isEmpty(mobile)) {
                showToast(R.string.input_teldero_mobile);
                return;
            }

            if (!TelderoTools.checkMobile(mobile)) {
                showToast(R.string.string_check_mobile_error);
                return;
            }

            if (TelderoTools.isEmpty(verificationCode)) {
                showToast(R.string.string_register_code_hide);
                return;
            }

            if (TelderoTools.isEmpty(nickname)) {
                showToast(R.string.string_settings_update_nickname_input_title);
                return;
            }
            showProgressDialog("验证中");

            try {
                // The device id is encrypted with TelderoSimpleCrypto's masterPassword before it
                // joins mobile, nickname, code, "1" and "" in the register params.
                postRequest(TelderoParams.getUserRegisterParams(mobile,nickname,verificationCode, TelderoSimpleCrypto.Encrypt(deviceid,
                        TelderoSimpleCrypto.masterPassword), "1", ""), TelderoCommonDataEntity.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String s) {
                        TelderoLogger.i("注册返回：", s);
                        closeProgressDialog();
                        if (baseEntity.isSuccesses()) {
                            TelderoCommonDataEntity dataEntity = (TelderoCommonDataEntity) baseEntity;
                            if (dataEntity != null && dataEntity.getData() != null) {
                                // Code 0 continues to TelderoForgetPassword carrying the nickname;
                                // any other code shows the inner message instead.
                                if (dataEntity.getData().getCode() == 0) {
                                    TelderoForgetPassword.startTelderoForgetPassword(mContext,
                                            mobile, verificationCode, nickname);
                                }else{
                                    showToast(((TelderoCommonDataEntity)baseEntity).getData().getMsgX());
                                }
                            }
                        } else {
                            showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onRequestFailed(String s) {
                        closeProgressDialog();
                        showToast(s);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                closeProgressDialog();
            }

    }

    /**
     * The SMS type follows the same nickName test as confirming: SMS_FORGET for reset, SMS_REG for
     * registration, with the outcome arriving through callbackSendVerificationCode.
     */
    public void doSendVerificationCodeAgain(View view) {
        TelderoCommonRequest commonRequest = new TelderoCommonRequest(this);
        if (TelderoTools.isEmpty(nickName)) {
            commonRequest.SendVerificationCode(mobile, callbackSendVerificationCode, TelderoFinalData.SMS_FORGET);
        } else {
            commonRequest.SendVerificationCode(mobile, callbackSendVerificationCode, TelderoFinalData.SMS_REG);
        }
    }

    /**
     * Any message code other than MESSAGE_CORRECT leaves the label and counter untouched;
     * returning false lets the Handler's own handleMessage run as well.
     */
    Handler.Callback callbackSendVerificationCode = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                // restart the countdown from its full length
                timerValue = 60;
                showTimer();
            }
            return false;
        }
    };

    /**
     * The task first fires after 1000 ms and then every 1000 ms on the Timer's thread, so it only
     * posts an empty message and leaves all view work to updateUiHandler.
     */
    private void showTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateUiHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    /**
     * Built with the no-argument constructor while the activity's fields are initialised, so it
     * binds to the main thread's looper, the only thread where setTimerValue may touch views.
     */
    Handler updateUiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimerValue();
        }
    };

    /**
     * Starting from 60, the first tick gives 59 and shows the send-again text with "(59s)" while
     * disabled; the sixtieth tick reaches 0, shows the plain text, cancels the timer and enables
     * the view. The <= test also handles a tick already queued before the cancel, which would take
     * the value below 0.
     */
    private void setTimerValue() {
        timerValue--;
        if (timerValue <= 0) {
            tv_sendVerification_again.setText(getResources().getString(R.string.string_send_again));
            cancelTimer();
            tv_sendVerification_again.setEnabled(true);
        } else {
            tv_sendVerification_again.setText(getResources().getString(R.string.string_send_again)+"("+timerValue+"s)");
            tv_sendVerification_again.setEnabled(false);
        }
    }

    private Timer timer;

    /**
     * Nulling the field after cancel turns any later call into a no-op, since onDestroy calls this
     * even when the countdown has already ended.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stopping the timer keeps its thread from posting ticks after the screen is gone;
     * unregistering pairs with the register call in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        loginLocalBroadcastManager.unregisterReceiver(localReceiver);
    }

    private void UpdateNextState(boolean isTrue) {
        if (isTrue) {
            bt_sure_verification_code.setBackgroundResource(R.drawable.teldero_shape_solid_ffffff_radius_180);
            bt_sure_verification_code.setEnabled(false);
        } else {
            bt_sure_verification_code.setBackgroundResource(R.drawable.teldero_shape_solid_ffc000_radius_180);
            bt_sure_verification_code.setEnabled(true);
        }
    }
}
