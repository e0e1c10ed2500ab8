/*
 * Lets the user change the account's mobile number by requesting an SMS code, entering it and
 * setting a password twice. Sending a code starts a 60-second countdown: a Timer ticks on its own
 * thread and posts to a main-thread Handler, which updates and disables the send button.
 * Committing validates every field, encrypts the password, posts mobile, code and encrypted
 * password, and on a zero result code stores the new mobile in the saved user info and closes. The
 * timer is cancelled at the end of the countdown, on success and in onDestroy, and is restarted
 * for each new code. sendCode and doCommit take a View, which matches the signature used for
 * layout onClick handlers.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.Timer;
import java.util.TimerTask;

public class TelderoUpdateMobileActivity extends TelderoBaseActivity implements View.OnClickListener {

    private EditText tvMobile;
    private EditText tvCode;
    private EditText tvPwd;
    private EditText confirmPwd;
    private Button btnSendCode;

    private Timer timer;
    /**
     * Seconds left before another code can be requested; reset to 60 by showTimer and decremented
     * once per tick.
     */
    private int timerValue = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHideStatusBarWithColor(R.color.color_ffcb2a);
        setContentView(R.layout.teldero_update_mobile_activity);
    }

    @Override
    public void initView() {
        confirmPwd = (EditText) findViewById(R.id.confirm_pwd);
        tvMobile = (EditText) findViewById(R.id.et_mobile);
        tvCode = (EditText) findViewById(R.id.et_code);
        tvPwd = (EditText) findViewById(R.id.et_pwd);

        btnSendCode = (Button) findViewById(R.id.btn_send_code);

        findViewById(R.id.imageViewCloseBindPhone).setOnClickListener(this);

       /*
         设置用户密码的明文和隐藏状态
        */

        CheckBox pwd_check = (CheckBox) findViewById(R.id.pwd_status);
        // The checkbox switches plaintext display of the confirm-password field only.
        pwd_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                TelderoTools.setPasswordWordsSwitch(confirmPwd, b);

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

    @Override
    protected void onDestroy() {
        // Stops the timer so no further ticks are scheduled once the activity is being destroyed.
        cancelTimer();
        super.onDestroy();
    }

    //获取验证码
    public void sendCode(View view) {
        final String mobile = tvMobile.getText().toString();
        // The empty check comes before the format check, so a blank field shows the prompt to
        // enter a number rather than a format error.
        if (TelderoTools.isEmpty(mobile)) {
            showToast(R.string.string_settings_update_mobile_hite);
            return;
        }
        if (!TelderoTools.checkMobile(mobile)) {
            showToast(R.string.string_check_mobile_error);
            return;
        }
        showProgressDialog(getString(R.string.string_register_sending_code));
        postRequest(TelderoParams.getCheckCodeParams(mobile, "sms_forget"), TelderoCommonDataEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String message) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoCommonDataEntity codeData = (TelderoCommonDataEntity) entity;
                    // The countdown starts only when the response's inner code is 0, but the
                    // server message is shown in both cases.
                    if (codeData.getData().getCode() == 0) {
                        showTimer();
                    }
                    showToast(codeData.getData().getMsgX());
                } else {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * cancelTimer runs before a new Timer is made; without it a second send would leave two timers
     * decrementing the same counter, making the countdown run twice as fast.
     */
    private void showTimer() {
        // restart the countdown for every new code
        timerValue = 60;
        cancelTimer();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, and views may only be touched
                // on the main thread, so each tick is forwarded through the handler.
                updateUiHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * which is the main thread.
     */
    Handler updateUiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimerValue();
        }
    };

    private void setTimerValue() {
        // Example: after showTimer the first tick comes 1 second later and sets 59; the 60th tick
        // reaches 0, restores the button label, stops the timer and enables the button again.
        timerValue--;
        if (timerValue <= 0) {
            btnSendCode.setText(R.string.string_register_code_time);
            cancelTimer();
            btnSendCode.setEnabled(true);
        } else {
            btnSendCode.setText(getString(R.string.string_register_code_value, timerValue));
            btnSendCode.setEnabled(false);
        }
    }

    private void cancelTimer() {
        // The null check makes this safe to call repeatedly, as it is called from the countdown, a
        // successful commit, showTimer and onDestroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //确定提交
    public void doCommit(View view) {
        final String mobile = tvMobile.getText().toString();
        String code = tvCode.getText().toString();
        String pwd = tvPwd.getText().toString();
        String repwd = confirmPwd.getText().toString();
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // per attempt.
        if (TelderoTools.isEmpty(mobile)) {
            showToast(R.string.string_settings_update_mobile_hite);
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
            showToast(R.string.string_settings_update_pwd_hite);
            return;
        }
        if (TelderoTools.isEmpty(repwd)) {
            showToast(R.string.string_settings_update_repwd_hite);
            return;
        }
        if (!pwd.equals(repwd)) {
            showToast(R.string.string_error_repwd);
            return;
        }
        showProgressDialog(null);
        try {
            // Only the encrypted form of the password is put into the request. Any exception
            // thrown here skips the request and lands in the catch below.
            String passWord = TelderoSimpleCrypto.Encrypt(pwd, TelderoSimpleCrypto.masterPassword);
            TelderoShareData.getUserInfo(this);
            postRequest(TelderoParams.getBindMobileData(mobile, code, passWord), TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity entity, String message) {
                    closeProgressDialog();
                    if (entity.isSuccesses()) {
                        TelderoCommonDataEntity successData = (TelderoCommonDataEntity) entity;
                        showToast(successData.getData().getMsgX());
                        if (successData.getData().getCode() == 0) {
                            // The locally saved user info gets the new mobile so that later reads
                            // of the stored user info see it; the timer is stopped before the
                            // screen closes.
                            TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
                            userInfo.setMobile(tvMobile.getText().toString());
                            TelderoShareData.saveUserInfo(mContext, userInfo);
                            cancelTimer();
                            finish();
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String message) {
                    closeProgressDialog();
                    showToast(message);
                }
            });
        } catch (Exception e) {
            // Any failure before the request is sent only logs and closes the dialog, without
            // showing the user a message.
            e.printStackTrace();
            this.closeProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewCloseBindPhone:
                finish();
                break;
        }
    }
}
