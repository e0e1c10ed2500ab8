/*
 * Lets a user set a new password after a verification-code step. It either resets an existing
 * account's password or, when a nickname is passed in, completes registration with an invitation
 * code. The static starter packs mobile, code and nickname into the intent, and initData reads
 * them back and picks the mode by whether nickname is empty. Watchers on the two password fields
 * and the invitation field keep length flags and call UpdateLoginState, which enables and colors
 * the submit button. doReset checks the entries match and routes to doResetPassword or
 * doUserRegiste; each encrypts the password, posts it, and on a zero data code calls doLogin,
 * which logs in, saves the account and opens the main screen.
 */
package com.teldero.main.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.user.TelderoUserAccount;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoForgetPassword extends TelderoBaseActivity implements View.OnClickListener {
    private String mobile;

    private TextView tv_title_forget_psw;
    private ImageView ivBackToLogin;
    private EditText register_pwd;
    private EditText register_re_pwd;
    private EditText mEtAgendid;
    private Button bt_reset_psw;

    // 判断两次输入的密码是否符合规则
    private boolean newPswRight = false;
    private boolean AgainPswRight = false;
    /**
     * Filled from the intent in initData and sent unchanged in whichever request is posted.
     */
    private String verificationCode;
    /**
     * An empty or null value selects the reset flow and any other value selects registration. It
     * starts as "" but initData overwrites it with the intent extra, which is null when absent, so
     * every check goes through TelderoTools.isEmpty.
     */
    private String nickname = "";
    /**
     * Holds the confirmation entry captured by doReset; doLogin reads it later, after a request
     * succeeds, as the password to log in with.
     */
    private String rePwd = "";

    /**
     * Stores the three values under the keys initData reads back; pass an empty nickname for the
     * reset flow or a non-empty one for registration.
     */
    public static void startTelderoForgetPassword(Context context, String mobile, String verificationCode, String nickname) {
        Intent intent = new Intent(context, TelderoForgetPassword.class);
        intent.putExtra("verificationCode", verificationCode);
        intent.putExtra("mobile", mobile);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_forget_pwd_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        tv_title_forget_psw = (TextView) findViewById(R.id.tv_title_forget_psw);
        register_pwd = (EditText) findViewById(R.id.register_pwd);
        register_re_pwd = (EditText) findViewById(R.id.register_re_pwd);
        bt_reset_psw = (Button) findViewById(R.id.bt_reset_psw);
        ivBackToLogin = (ImageView) findViewById(R.id.iv_back_to_login);
        ivBackToLogin.setOnClickListener(this);
        mEtAgendid = (EditText) findViewById(R.id.et_agentid);
    }

    @Override
    public void initData() {
        // Uses views assigned in initView, so initView must have run before this.
        verificationCode = getIntent().getStringExtra("verificationCode");
        mobile = getIntent().getStringExtra("mobile");
        nickname = getIntent().getStringExtra("nickname");
        if (TelderoTools.isEmpty(nickname)) {
            tv_title_forget_psw.setText(getResources().getString(R.string.string_reset_psw));
            register_pwd.setHint(getResources().getString(R.string.string_enter_new_psw));
        } else {
            tv_title_forget_psw.setText(getResources().getString(R.string.string_setting_psw));
            register_pwd.setHint(getResources().getString(R.string.string_setting_psw));
            // Only registration mode shows the invitation field, and UpdateLoginState then also
            // requires it to be non-empty.
            mEtAgendid.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initListener() {
        // All three watchers end in UpdateLoginState, so the button state is recomputed after
        // every edit in any field.
        register_pwd.addTextChangedListener(new NewPswEditChangedListener());
        register_re_pwd.addTextChangedListener(new RePswEditChangedListener());
        mEtAgendid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UpdateLoginState();
            }
        });
    }

    @Override
    public void initRequest() {

    }

    /**
     * Tracks whether the new password has at least 6 characters; for example "abcde" (5) clears
     * newPswRight and "abcdef" (6) sets it, then the button state is recomputed.
     */
    class NewPswEditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable etPsw) {
            if (etPsw.length() >= 6) {
                newPswRight = true;
            } else {
                newPswRight = false;
            }

            UpdateLoginState();
        }
    }

    /**
     * Applies the same 6-character rule to the confirmation field through AgainPswRight.
     */
    class RePswEditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable etRePsw) {
            if (etRePsw.length() >= 6) {
                AgainPswRight = true;
            } else {
                AgainPswRight = false;
            }

            UpdateLoginState();
        }
    }

    /**
     * Enables submit only when both length flags are set and, in registration mode, the invitation
     * field has text. It does not compare the two passwords; for example "abcdef" and "abc123" in
     * reset mode enable the button, and doReset rejects the mismatch only on submit.
     */
    private void UpdateLoginState() {
        String enterNewPassword = register_pwd.getText().toString();
        String enterRepPassword = register_re_pwd.getText().toString();
        if (newPswRight && AgainPswRight && (enterNewPassword != null) && (enterRepPassword != null)) {
            if (TelderoTools.isEmpty(nickname)) {
                bt_reset_psw.setEnabled(true);
            } else {
                String invitationCode = mEtAgendid.getText().toString();
                if (!TextUtils.isEmpty(invitationCode)) {
                    bt_reset_psw.setEnabled(true);
                } else {
                    bt_reset_psw.setEnabled(false);
                }
            }
        } else {
            bt_reset_psw.setEnabled(false);
        }
        // The background color is set only here, so the setEnabled calls around the network
        // requests leave the color as it was.
        if (bt_reset_psw.isEnabled()) {
            bt_reset_psw.setBackgroundResource(R.drawable.teldero_shape_solid_ffc000_radius_180);
        } else {
            bt_reset_psw.setBackgroundResource(R.drawable.teldero_shape_solid_ddd_radius_180);
        }
    }

    /**
     * Rejects mismatched entries with a toast before any request is made, and stores the
     * confirmation in rePwd for the later login. The flow is then chosen by nickname, the same
     * test initData used.
     */
    public void doReset(View view) {
        String newPassword = register_pwd.getText().toString();
        rePwd = register_re_pwd.getText().toString();

        if (!newPassword.equals(rePwd)) {
            showToast(getResources().getString(R.string.string_error_repwd));
            return;
        }

        if (TelderoTools.isEmpty(nickname)) {
            doResetPassword(mobile, verificationCode, newPassword, rePwd);
        } else {
            doUserRegiste(mobile, nickname, verificationCode, newPassword, rePwd);
        }
    }

    /**
     * Validates the inputs in order, stopping at the first failure with that field's toast. It
     * then encrypts the new password and posts the reset request, keeping the button disabled
     * while the request is in flight.
     */
    private void doResetPassword(String mobile, String verificationCode, String newPassword, String rePwd) {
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

        if (TelderoTools.isEmpty(newPassword)) {
            showToast(R.string.string_register_new_pwd_hide);
            return;
        }

        if (TelderoTools.isEmpty(rePwd)) {
            showToast(R.string.string_register_re_pwd_hide);
            return;
        }

        showProgressDialog(null);

        try {
            // If encryption throws, the catch below closes the progress dialog opened above; the
            // button is untouched because setEnabled(false) has not run yet.
            String encryptingPwd = TelderoSimpleCrypto.Encrypt(newPassword, TelderoSimpleCrypto.masterPassword);
            bt_reset_psw.setEnabled(false);
            postRequest(TelderoParams.getResetPasswordParams(verificationCode, mobile, encryptingPwd, "0"), TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
                    closeProgressDialog();
                    // Success needs two levels: the envelope's isSuccesses, then a data code of 0,
                    // and only both lead to doLogin. A successful envelope with null data shows no
                    // toast but still re-enables the button.
                    if (baseEntity.isSuccesses()) {
                        TelderoCommonDataEntity resetPasswordEntity = (TelderoCommonDataEntity) baseEntity;
                        if (resetPasswordEntity != null && resetPasswordEntity.getData() != null) {
                            if (resetPasswordEntity.getData().getCode() == 0) {
                                showToast(resetPasswordEntity.getData().getMsgX());
                                doLogin();
                            } else {
                                showToast(resetPasswordEntity.getData().getMsgX());
                            }
                        }
                    } else
                        showToast(baseEntity.getMsg());
                    // Re-enabled on every path of the success callback, including after doLogin
                    // has started its login request.
                    bt_reset_psw.setEnabled(true);
                }

                @Override
                public void onRequestFailed(String errorString) {
                    // Restores the button and dialog before reporting the error text, so the user
                    // can submit again.
                    bt_reset_psw.setEnabled(true);
                    closeProgressDialog();
                    showToast(errorString);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
        }
    }

    /**
     * Follows the same validation and request pattern as doResetPassword. It adds nickname and
     * invitation-code checks and posts a register request carrying both.
     */
    private void doUserRegiste(String mobile, String nickname, String verificationCode, String newPassword, String rePwd) {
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

        if (TelderoTools.isEmpty(newPassword)) {
            showToast(R.string.string_register_new_pwd_hide);
            return;
        }

        if (TelderoTools.isEmpty(rePwd)) {
            showToast(R.string.string_register_re_pwd_hide);
            return;
        }

        if (TelderoTools.isEmpty(nickname)) {
            showToast(R.string.string_settings_update_nickname_input_title);
            return;
        }

        // Read from the field at submit time rather than stored, so it reflects the latest edit.
        String invitationCode = mEtAgendid.getText().toString();
        if (TextUtils.isEmpty(invitationCode)) {
            showToast("请输入邀请码");
            return;
        }
        showProgressDialog(null);

        try {
            String encryptingPwd = TelderoSimpleCrypto.Encrypt(newPassword, TelderoSimpleCrypto.masterPassword);
            bt_reset_psw.setEnabled(false);
            postRequest(TelderoParams.getUserRegisterParams(mobile, nickname, verificationCode, encryptingPwd, "0", invitationCode), TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
                    TelderoLogger.i("注册返回：", responseString);
                    closeProgressDialog();
                    if (baseEntity.isSuccesses()) {
                        TelderoCommonDataEntity registerEntity = (TelderoCommonDataEntity) baseEntity;
                        if (registerEntity != null && registerEntity.getData() != null) {
                            if (registerEntity.getData().getCode() == 0) {
                                showToast(registerEntity.getData().getMsgX());
                                doLogin();
                            } else {
                                showToast(registerEntity.getData().getMsgX());
                            }
                        }
                    } else
                        showToast(baseEntity.getMsg());
                    bt_reset_psw.setEnabled(true);
                }

                @Override
                public void onRequestFailed(String errorString) {
                    bt_reset_psw.setEnabled(true);
                    closeProgressDialog();
                    showToast(errorString);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
        }
    }

    /**
     * Logs in with the mobile from the intent and the password in rePwd, which equals the new
     * password because doReset rejects mismatches. The encrypted value is passed on to
     * loginSuccesses and saved as the account password.
     */
    private void doLogin() {
        String password = this.rePwd;

        showProgressDialog(getString(R.string.string_logining));

        try {
            String encryptingPwd = TelderoSimpleCrypto.Encrypt(password, TelderoSimpleCrypto.masterPassword);
            // Unlike the reset and register callbacks, this one hands the response straight to
            // loginSuccesses, which checks the envelope and data code itself.
            postRequest(TelderoParams.getUserLoginParams(mobile, encryptingPwd, "1"), TelderoUserLoginEntity.DataBean.UserLogin.Response.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
                    closeProgressDialog();
                    TelderoUserLoginEntity.DataBean.UserLogin.Response loginEntity = (TelderoUserLoginEntity.DataBean.UserLogin.Response) baseEntity;
                    loginSuccesses(loginEntity, mobile, encryptingPwd, false);
                }

                @Override
                public void onRequestFailed(String errorString) {
                    closeProgressDialog();
                    showToast(errorString);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
        }
    }

    /**
     * Checks the envelope and then a data code of 0. On success with isOtherLogin false, it saves
     * the mobile and the already encrypted password as the last login account before finishing the
     * login. Its only caller here passes false.
     */
    private void loginSuccesses(TelderoUserLoginEntity.DataBean.UserLogin.Response loginEntity, String username, String password, boolean isOtherLogin) {
        if (loginEntity.isSuccesses()) {
            if (loginEntity.getData() != null && loginEntity.getData().getCode() == 0) {
                if (!isOtherLogin){
                    TelderoUserAccount lastAccount = new TelderoUserAccount();
                    lastAccount.setMobile(username);
                    lastAccount.setPassword(password);
                    TelderoShareData.saveLastLoginAccount(TelderoForgetPassword.this, lastAccount);
                }
                doLoginSuccesses(loginEntity.getData().getInfo(), isOtherLogin);
            } else if (loginEntity.getData() != null)
                showToast(loginEntity.getData().getMsg());
        } else {
            showToast(loginEntity.getMsg());
        }
    }

    /**
     * With user info, it records the login type (1 here, since isOtherLogin is false) and stores
     * the token. It then opens the main screen flagged isFromLogin and broadcasts the login
     * action. The screen finishes even when userInfo is null.
     */
    private void doLoginSuccesses(TelderoUserLoginEntity.DataBean.UserLogin userInfo, boolean isOtherLogin) {
        if (userInfo != null) {
            if (isOtherLogin) {
                TelderoUserManager.getInstance().setIsMobileLogin(0);
            } else {
                TelderoUserManager.getInstance().setIsMobileLogin(1);
            }
            TelderoUserManager.getInstance().setToken(userInfo.getToken());
            Intent loginIntent = new Intent(TelderoForgetPassword.this, TelderoMainActivity.class);
            loginIntent.putExtra("isFromLogin", true);
            startActivity(loginIntent);

            sendColseLoginBroadcast();
        }
        finish();
    }

    /**
     * LocalBroadcastManager delivers only to receivers in this process registered for
     * TelderoLoginActivity's action.
     */
    private void sendColseLoginBroadcast() {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(TelderoLoginActivity.LOGIN_LOCALBROADCAST_ACTION));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_login:
                doCloseActivity();
                break;
        }
    }

    public void doCloseActivity() {
        finish();
    }
}
