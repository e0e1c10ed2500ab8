/*
 * Lets a user set a new password after SMS verification, in one of two modes chosen by the "type"
 * extra: 0 for the giving password and 1 for the login password. The caller supplies "mobile" and
 * "NoSalfPsw" in the extras; the phone row only displays the number, and the code request uses
 * that same number. Tapping the code button requests an SMS code and starts a countdown on that
 * button. Tapping save validates the three inputs, encrypts both password fields with
 * TelderoSimpleCrypto and posts them. On a data code of 0 the screen finishes, and in mode 1 the
 * stored last-login account is updated first.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoBaseWithoutInfo;
import com.teldero.main.entity.user.TelderoUserAccount;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoCountDownTimerUtils;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.teldero.main.util.TelderoUnableCopyUtils;
import com.teldero.main.view.TelderoPhoneHorizontalBar;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * 修改安全密码，   登录密码
 */
public class TelderoSafePsdActivity extends TelderoBaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    private TelderoPhoneHorizontalBar hbSetPwd;//设置密码
    private TelderoPhoneHorizontalBar hbPhone;
    private TelderoPhoneHorizontalBar hbGetAuthCode;//获取验证码
    private TelderoPhoneHorizontalBar hbSafePwd;//输入新密码
    private TelderoPhoneHorizontalBar hbConfirmPwd;//确认新密码


    private Button btnGetAuth;//获取验证码
    private CheckBox cbShowPwd;
    private CheckBox cbShowConfirmPwd;
    private Button btnSave;

    private String mobile;

    private TelderoCountDownTimerUtils mCountDownTimerUtils;

    /**
     * Read once in initView. It picks the title, hint, validation messages and request parameters,
     * and decides whether the saved login account is updated.
     */
    private int type = 0;//0:赠送BOOSOO豆密码，1：修改登录密码
    /**
     * Read from the "NoSalfPsw" extra. When true, hbSetPwd gets a different title and empty
     * content in place of the R.string.string_psd placeholder.
     */
    private boolean NoSalfPsw;//没有设置过安全密码
    private EditText etSafePwd;
    private EditText etConfirmPwd;
    /**
     * Encrypted form of the new password, kept by savePwd so that dealChangePsdData can store it
     * in the last-login account.
     */
    private String newPwd;

    /**
     * Extras in mBumdle are copied onto the intent as they are. A null bundle starts the screen
     * with type 0, no mobile and NoSalfPsw false.
     */
    public static void startSafePsdActivity(Context activity, @Nullable Bundle mBumdle) {
        Intent intent = new Intent(activity, TelderoSafePsdActivity.class);
        if (mBumdle != null) {
            intent.putExtras(mBumdle);
        }
        activity.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_safe_psd_activity);
    }


    @Override
    public void initView() {
        setCommonTitle(getString(R.string.giving_teldero_pwd));//赠送BOOSOO豆密码
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The mode 0 title is set first and replaced only when type is 1; any other value
            // behaves like 0 everywhere in this class.
            type = getIntent().getExtras().getInt("type", 0);
            if (type == 1) {
                setCommonTitle(getString(R.string.string_settings_my_pwd));
            }
        }
        hbSetPwd = (TelderoPhoneHorizontalBar) findViewById(R.id.hb_set_psd);
        hbSetPwd.setEditContent(R.string.string_psd);
        // The placeholder and phone rows are display-only. Only the code row and the two password
        // rows take input.
        hbSetPwd.setEditEnable(false);
        hbPhone = (TelderoPhoneHorizontalBar) findViewById(R.id.hb_phone);
        hbPhone.setEditEnable(false);
        hbGetAuthCode = (TelderoPhoneHorizontalBar) findViewById(R.id.hb_auth);
        hbSafePwd = (TelderoPhoneHorizontalBar) findViewById(R.id.hb_safe_pwd);
        hbConfirmPwd = (TelderoPhoneHorizontalBar) findViewById(R.id.hb_confirm_safe_pwd);

        btnGetAuth = (Button) findViewById(R.id.btn_get_auth_code);
        cbShowPwd = (CheckBox) findViewById(R.id.show_pwd);
        cbShowConfirmPwd = (CheckBox) findViewById(R.id.show_confirm_pwd);
        btnSave = (Button) findViewById(R.id.btn_save);


        etSafePwd = hbSafePwd.getEditText();
        // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD masks the characters;
        // onCheckedChanged later switches this for each field separately.
        etSafePwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        TelderoUnableCopyUtils.fotbidCopy(etSafePwd);
        TelderoUnableCopyUtils.psdEditTextLitmit(etSafePwd);

        etConfirmPwd = hbConfirmPwd.getEditText();
        etConfirmPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        TelderoUnableCopyUtils.fotbidCopy(etConfirmPwd);
        TelderoUnableCopyUtils.psdEditTextLitmit(etConfirmPwd);
    }

    @Override
    public void initData() {
        // Depends on type having been set in initView, so initView must run first.
        if (type == 1) {//修改登录密码
            hbSafePwd.setTitle(R.string.string_register_new_pwd);
            hbSafePwd.setEditHint(R.string.string_enter_new_psw);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            mobile = getIntent().getStringExtra("mobile");
            NoSalfPsw = getIntent().getBooleanExtra("NoSalfPsw", false);
        }
        if(NoSalfPsw) {
            hbSetPwd.setTitle(getResources().getString(R.string.giving_teldero_pwd));
            hbSetPwd.setEditContent("");
        }
        // An empty or missing mobile shows a blank row instead of being passed to
        // formatPhoneNumber.
        hbPhone.setEditContent(TelderoTools.isEmpty(mobile) ? "" : TelderoTools.formatPhoneNumber(mobile));
    }

    @Override
    public void initListener() {
        btnGetAuth.setOnClickListener(this); //获取验证码
        btnSave.setOnClickListener(this); //保存
        cbShowPwd.setOnCheckedChangeListener(this);
        cbShowConfirmPwd.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_auth_code: //获取验证码
                getAuthCode();
                break;
            case R.id.btn_save: //保存
                savePwd();
                break;
        }
    }



    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // The number comes from the intent, not from user input. A missing extra ends here with a
        // toast and no request.
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.string_not_input_phone);
        } else {
            if (TelderoTools.checkMobile(mobile)) {
                postRequest(type == 1 ? TelderoParams.getCheckCodeParams(mobile, "sms_changepwd") :
                                                    TelderoParams.getCheckCodeParams(mobile, "sms_changepwd"),
                        TelderoBaseWithoutInfo.class, new RequestCallback() {

                            @Override
                            public void onRequestSuccess(BaseEntity baseEntity, String brief) {
                                closeProgressDialog();
                                TelderoLogger.i("获取验证码返回数据",brief);
                                // If the entity check fails, the server message is shown;
                                // otherwise dealGetVerifyCode decides based on the inner data
                                // code.
                                if (baseEntity.isSuccesses()) {
                                    dealGetVerifyCode(baseEntity, brief);
                                } else {
                                    showToast(baseEntity.getMsg());
                                }
                            }

                            @Override
                            public void onRequestFailed(String brief) {
                                closeProgressDialog();
                                showToast(brief);
                            }
                        });
            } else {
                showToast(R.string.string_error_phone);
            }
        }

    }


    /**
     * 处理获取验证码接口的返回
     */
    private void dealGetVerifyCode(BaseEntity baseEntity, String brief) {

        TelderoBaseWithoutInfo mBaseWithoutInfo = (TelderoBaseWithoutInfo) baseEntity;
        TelderoBaseWithoutInfo.DataBean data = mBaseWithoutInfo.getData();
        // When the server sends no message, a local success or failure string is shown instead.
        if (data.getCode() == 0) {
            showToast(data.getMsg() == null ? getString(R.string.get_verify_success) : data.getMsg());
            // The timer is created only once, bound to btnGetAuth with 60000 ms in total and 1000
            // ms steps (60 ticks). The same instance is restarted on each later successful
            // request.
            if (mCountDownTimerUtils == null) {
                mCountDownTimerUtils = new TelderoCountDownTimerUtils(btnGetAuth, 60000, 1000);
            }
            mCountDownTimerUtils.start();
        } else {
            showToast(data.getMsg() == null ? getString(R.string.get_verify_failed) : data.getMsg());
        }
    }

    /**
     * 保存密码
     */
    private void savePwd() {
        String authCode = hbGetAuthCode.getContent();
        String safePwd = hbSafePwd.getContent();
        String confirmSafePwd = hbConfirmPwd.getContent();

        // checkParams shows its own toast for the first rule that fails, so nothing more is needed
        // here when it returns false.
        if(checkParams(authCode, safePwd, confirmSafePwd)) {
            showProgressDialog(getString(R.string.waiting));
            try {
                // Both inputs are encrypted with the same TelderoSimpleCrypto.masterPassword; only
                // the encrypted values leave this method.
                String safePassword = TelderoSimpleCrypto.Encrypt(safePwd, TelderoSimpleCrypto.masterPassword);
                String confirmPassword = TelderoSimpleCrypto.Encrypt(confirmSafePwd, TelderoSimpleCrypto.masterPassword);
                newPwd = safePassword;

                // Mode 1 uses getGivenSubPwdAppData and mode 0 uses getUserSubPwdAppData. Both
                // receive the plain auth code and the two encrypted values.
                postRequest(type == 1 ?
                        TelderoParams.getGivenSubPwdAppData(authCode, safePassword, confirmPassword) :
                        TelderoParams.getUserSubPwdAppData(authCode, safePassword, confirmPassword),
                        TelderoBaseWithoutInfo.class, new RequestCallback() {

                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity,String brief) {
                        TelderoLogger.i("修改安全密码返回：",brief);
                        closeProgressDialog();
                        if (baseEntity != null) {
                            if (baseEntity.isSuccesses()) {
                                dealChangePsdData(baseEntity, brief);
                            } else {
                                showToast(baseEntity.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onRequestFailed(String brief) {
                        closeProgressDialog();
                        showToast(brief);
                    }
                });
            } catch (Exception e) {
                // Any exception from encryption, or from building and posting the request, is only
                // printed and shows no toast.
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查验证码、安全密码
     */
    private boolean checkParams(String authCode, String setPwd, String safePwd) {
        // Here setPwd is the new password and safePwd the confirmation, as savePwd passes them.
        // The rules run in this order and stop at the first failure: code present, new password
        // present, new password at least 6 characters, confirmation present, confirmation equal.
        // For example, "abc12" fails on length before the confirmation is read. The confirmation
        // has no length check of its own, but it must equal a password that passed one.
        if (TextUtils.isEmpty(authCode)) {
            showToast(getString(R.string.string_error_auth_code));
            return false;
        }
        if (TextUtils.isEmpty(setPwd)) {
            showToast(type == 1 ? R.string.string_login_pwd_empty : R.string.string_safe_pwd_empty);
            return false;
        }
        if (setPwd.length() < 6) {
            showToast(type == 1 ? R.string.string_error_new_pwd_length : R.string.string_error_safe_pwd_length);
            return false;
        }
        if (TextUtils.isEmpty(safePwd)) {
            showToast(R.string.string_confirm_safe_pwd_empty);
            return false;
        }
        if (!safePwd.equals(setPwd)) {
            showToast(R.string.string_pwd_difference);
            return false;
        }
        return true;
    }

    /**
     * 处理接收到的数据
     */
    private void dealChangePsdData(BaseEntity baseEntity, String brief) {


        TelderoBaseWithoutInfo mBaseWithoutInfo = (TelderoBaseWithoutInfo) baseEntity;

        // Both the cast entity and its data are null-checked before the code is read; if data is
        // missing, nothing is shown.
        if (mBaseWithoutInfo != null && mBaseWithoutInfo.getData() != null) {
            TelderoBaseWithoutInfo.DataBean data = mBaseWithoutInfo.getData();
            if (data.getCode() == 0) {
                showToast(data.getMsg() == null ? getString(R.string.change_psd_success) : data.getMsg());
                // Only in mode 1: the last saved login account, if there is one, gets the
                // encrypted newPwd and is written back through TelderoShareData.
                if(type == 1) {//修改登录密码
                    TelderoUserAccount mAccount = TelderoShareData.getLastLoginAccount(TelderoSafePsdActivity.this);
                    if(mAccount != null) {
                        mAccount.setPassword(newPwd);
                        TelderoShareData.saveLastLoginAccount(TelderoSafePsdActivity.this, mAccount);
                    }
                }
                finish();
            } else {
                showToast(data.getMsg() == null ? getString(R.string.change_psd_fail) : data.getMsg());
            }
        }
    }


    @Override
    public void initRequest() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The keyboard is closed before each toggle, and each checkbox affects only its own field
        // through setPasswordWordsSwitch.
        TelderoTools.closeKeyBoard(TelderoSafePsdActivity.this);
        switch (buttonView.getId()) {
            case R.id.show_pwd:
                TelderoTools.setPasswordWordsSwitch(etSafePwd, isChecked);
                break;
            case R.id.show_confirm_pwd:
                TelderoTools.setPasswordWordsSwitch(etConfirmPwd, isChecked);
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels and drops any countdown started in dealGetVerifyCode when this screen is
        // destroyed.
        if(mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }
}
