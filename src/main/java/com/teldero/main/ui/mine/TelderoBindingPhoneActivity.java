/*
 * Binds a phone number to the logged-in user from a form with the number, an SMS verification code
 * and a password entered twice. initView reads the "type" extra and the stored binding flag, and
 * together they decide the title, whether the close icon or the switch-user link shows, and
 * whether Back is swallowed. A successful code request starts a 60-second BaseCountDownTimer that
 * hides the get-code button. Submitting runs the local checks in bindPhone and then
 * requestUserBindUserTelData, whose result code may open a merge prompt or a superior-ID choice;
 * both resend the stored mobile, auth_code and pwd with extra flags. On success the saved user
 * info gets the new mobile and the activity finishes with RESULT_OK.
 */
package com.teldero.main.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoBaseWithoutInfo;
import com.teldero.main.entity.user.TelderoBindUserTelBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.user.TelderoLoginActivity;
import com.teldero.main.util.TelderoBindConfirmDialog;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoUnableCopyUtils;
import com.teldero.main.view.TelderoTitleBarView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * description:绑定手机的界面。
 */
public class TelderoBindingPhoneActivity extends TelderoBaseActivity {

    private TextView tvTitle;
    private TelderoTitleBarView title_bar_bindphone;
    private CheckBox iv_confirm_toggle;
    private CheckBox iv_toggle;
    private TextView textViewGetVcode;
    private ImageView imageViewCloseBindPhone;
    private TextView tv_change_user;
    private TextView tv_BindPhone;
    private EditText ev_bind_phone;
    private EditText editViewGetVcode;
    private TextView textViewGetVcodeTime;
    private EditText editTextBindPwd;
    private EditText editTextBindPwdSure;
    private TextView textViewBindPhone;
    private TextView tv_warning_content1;
    private RelativeLayout rlTop;
    /**
     * Created on the first successful code request and reused by later ones; cancelled and cleared
     * in onDestroy.
     */
    private BaseCountDownTimer baseCountDownTimer;
    /**
     * Dismissed on a successful bind if it is showing.
     */
    private Dialog selectID;
    /**
     * Value of the "type" extra; "updataPhone" versus any other value chooses the title logic, the
     * Back handling and whether finish plays the close animation.
     */
    private String type;
    /**
     * Binding flag from the stored user info, read in initView; outside "updataPhone" mode the
     * value "1" shows the switch-user link, hides the close icon and makes onKeyDown swallow Back.
     */
    private String mobileBinding;

    /**
     * The form values are kept in fields because the dialog callbacks resend the same values when
     * retrying with the merge or superior-ID flags.
     */
    private String mobile = ""; //手机号码
    private String auth_code = "";//验证码
    private String pwd = "";//密码
    private String psd_again = "";//确认密码

    /**
     * Each flag mirrors the current transformation of its password field and is flipped on each
     * toggle click.
     */
    private boolean pwdVisible = false;//密码可见
    private boolean confirmVisible = false;//确认密码可见

    /**
     * 首次绑定 要从系统设置页面绑定手机。
     */
    public static void startBindingPhoneActivity(Activity activity) {
        // Passes "setting_bind", so the screen follows the non-"updataPhone" branches, and plays
        // the open animation that finish pairs with its close animation.
        Intent intent = new Intent(activity, TelderoBindingPhoneActivity.class);
        intent.putExtra("type", "setting_bind");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open,R.anim.activity_no_anim);
    }

    /**
     * 按指定类型打开绑定手机界面。
     */
    public static void startBindingPhoneActivity(Activity activity,String type) {
        // No custom transition here; if type is "updataPhone", finish also skips the close
        // animation.
        Intent intent = new Intent(activity, TelderoBindingPhoneActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideStatusBarWithColor(R.color.color_ffcb2a);

        setContentView(R.layout.teldero_activity_binding_phone);
    }

    @Override
    public void initView() {
        if (getIntent()!=null){
            type = getIntent().getStringExtra("type");
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        iv_confirm_toggle = (CheckBox) findViewById(R.id.iv_confirm_toggle);
        iv_toggle = (CheckBox) findViewById(R.id.iv_toggle);
        textViewGetVcode = (TextView) findViewById(R.id.textViewGetVcode);
        imageViewCloseBindPhone = (ImageView) findViewById(R.id.imageViewCloseBindPhone);
        tv_change_user = (TextView) findViewById(R.id.tv_change_user);
        tv_BindPhone = (TextView) findViewById(R.id.tv_BindPhone);
        ev_bind_phone = (EditText) findViewById(R.id.ev_bind_phone);
        editViewGetVcode = (EditText) findViewById(R.id.editViewGetVcode);
        textViewGetVcodeTime = (TextView) findViewById(R.id.textViewGetVcodeTime);
        editTextBindPwd = (EditText) findViewById(R.id.editTextBindPwd);
        //密码输入框禁止复制并限制输入
        TelderoUnableCopyUtils.fotbidCopy(editTextBindPwd);
        TelderoUnableCopyUtils.psdEditTextLitmit(editTextBindPwd);
        editTextBindPwdSure = (EditText) findViewById(R.id.editTextBindPwdSure);
        TelderoUnableCopyUtils.fotbidCopy(editTextBindPwdSure);
        TelderoUnableCopyUtils.psdEditTextLitmit(editTextBindPwdSure);
        textViewBindPhone = (TextView) findViewById(R.id.textViewBindPhone);
        tv_warning_content1 = (TextView) findViewById(R.id.tv_warning_content1);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        // Read once here; later changes to the stored user info do not update this field.
        mobileBinding = getUserInfo().getMobilebinding();
        // In "updataPhone" mode the title depends on whether a mobile is already stored: empty
        // gives "绑定手机", otherwise "修改手机", and the switch-user and close views keep their layout
        // defaults. Any other type leaves the title alone and uses mobileBinding instead.
        if (type.equals("updataPhone")){
            if (TextUtils.isEmpty(getUserInfo().getMobile())){
                tvTitle.setText("绑定手机");
            }else {
                tvTitle.setText("修改手机");
            }
        }else {
            // With "1" the close icon is gone and Back is consumed, so the screen is left only by
            // binding or by switching user.
            if ("1".equals(mobileBinding)) {
                tv_change_user.setVisibility(View.VISIBLE);
                imageViewCloseBindPhone.setVisibility(View.GONE);
            } else {
                tv_change_user.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //确认密码初始化
        iv_confirm_toggle.setOnClickListener(new ClickListener());
        //密码初始化
        iv_toggle.setOnClickListener(new ClickListener());
        //关闭绑定手机界面
        imageViewCloseBindPhone.setOnClickListener(new ClickListener());
        //切换用户
        tv_change_user.setOnClickListener(new ClickListener());
        //绑定手机
        tv_BindPhone.setOnClickListener(new ClickListener());
        //获取验证码
        textViewGetVcode.setOnClickListener(new ClickListener());


        // The bind button starts disabled and is enabled only while the phone field passes
        // TelderoTools.checkMobile; the code and password fields are checked only in bindPhone at
        // submit time.
        tv_BindPhone.setEnabled(false);
        ev_bind_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting one digit from a valid number disables the
                // button and greys it again at once.
                if (TelderoTools.checkMobile(s.toString())){
                    tv_BindPhone.setBackgroundResource(R.drawable.teldero_common_button_selector);
                    tv_BindPhone.setEnabled(true);
                }else {
                    tv_BindPhone.setBackgroundResource(R.drawable.teldero_common_button_dddddd_selector);
                    tv_BindPhone.setEnabled(false);
                }
            }
        });
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_confirm_toggle://确认密码可见切换
                    // Each click flips the flag and switches between
                    // HideReturnsTransformationMethod (plain text) and
                    // PasswordTransformationMethod (masked), then puts the cursor back at the end
                    // of the text; setChecked forces the box to match the flag.
                    if (!confirmVisible) {
                        confirmVisible = true;
                        editTextBindPwdSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        editTextBindPwdSure.setSelection(editTextBindPwdSure.length());
                        iv_confirm_toggle.setChecked(true);
                    } else {
                        confirmVisible = false;
                        editTextBindPwdSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editTextBindPwdSure.setSelection(editTextBindPwdSure.length());
                        iv_confirm_toggle.setChecked(false);
                    }
                    break;
                case R.id.iv_toggle://初始密码可见切换
                    // Same toggle as the confirmation field, measuring the length through the text
                    // string instead of length().
                    if (!pwdVisible) {
                        pwdVisible = true;
                        editTextBindPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        editTextBindPwd.setSelection(editTextBindPwd.getText().toString().length());
                        iv_toggle.setChecked(true);
                    } else {
                        pwdVisible = false;
                        editTextBindPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editTextBindPwd.setSelection(editTextBindPwd.getText().toString().length());
                        iv_toggle.setChecked(false);
                    }
                    break;
                case R.id.imageViewCloseBindPhone://关闭绑定页面
                    finish();
                    break;
                case R.id.tv_change_user://切换用户
                    // Drops the current login rather than finishing, which is the way out when
                    // Back and the close icon are unavailable.
                    _doExit();
                    break;
                case R.id.textViewGetVcode://获取验证码
                    // Same empty and checkMobile checks as bindPhone; only a number that passes
                    // both is sent, with the action "sms_bind".
                    mobile = ev_bind_phone.getText().toString();
                    //判空和正则校验
                    if (mobile.isEmpty()) {
                        showToast("手机号码为空");
                    } else if (!TelderoTools.checkMobile(mobile)) {
                        showToast("手机号码格式错误");
                    } else {
                        requestUserVerifycodeData(mobile, "sms_bind");
                    }
                    break;
                case R.id.tv_BindPhone://绑定手机
                    bindPhone();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!type.equals("updataPhone")){
            overridePendingTransition(0, R.anim.activity_close);
        }
    }

    /**
     * 验证数据
     */
    private void bindPhone() {
        // Checks run in order and stop at the first failure with a toast: phone empty, phone
        // format, code empty, password empty, password shorter than 6, confirmation not equal. For
        // example, "12345" stops at the length check before the confirmation is read.
        mobile = ev_bind_phone.getText().toString();
        if (mobile.isEmpty()) {
            showToast("手机号码为空");
            return;
        } else if (!TelderoTools.checkMobile(mobile)) {
            showToast("手机号码格式错误");
            return;
        }

        auth_code = editViewGetVcode.getText().toString();
        if (TextUtils.isEmpty(auth_code)) {
            showToast("验证码为空");
            return;
        }

        pwd = editTextBindPwd.getText().toString();
        if (pwd.isEmpty()) {
            showToast("密码为空");
            return;
        } else if (pwd.length() < 6) {
            showToast("密码只能6-16位数");
            return;
        }

        // Compared with equals, so an empty confirmation against a six-character password gives
        // the mismatch toast.
        String pwdAgain = editTextBindPwdSure.getText().toString();
        if (!pwd.equals(pwdAgain)) {
            showToast("两次输入密码不一致");
            return;
        }

        // The first attempt never merges and sends no superior ID; the merge and superior-ID
        // dialogs resend with those flags set.
        requestUserBindUserTelData(mobile, auth_code, pwd, false, false, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In "updataPhone" mode every key gets default handling; otherwise Back returns true,
        // consuming the event, when mobileBinding is "1", and every other key or flag value falls
        // through to super.
        if (type.equals("updataPhone")){
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if ("1".equals(mobileBinding)){
                    return true;
                }else {
                    return super.onKeyDown(keyCode, event);
                }
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void requestUserVerifycodeData(String telNo, String action) {
        // The progress dialog is closed in both callbacks, whether the request succeeds or fails.
        showProgressDialog(getString(R.string.waiting));
        this.postRequest(TelderoParams.getCheckCodeParams(telNo, action), TelderoBaseWithoutInfo.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String responseInfo) {
                closeProgressDialog();
                TelderoLogger.i("获取验证码返回数据", responseInfo);
                // isSuccesses gates the response envelope; the nested data code then decides in
                // dealGetVerifyCode whether the countdown starts.
                if (baseEntity.isSuccesses()) {
                    dealGetVerifyCode(baseEntity, responseInfo);
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorInfo) {
                closeProgressDialog();
                showToast(errorInfo);
            }
        });
    }

    private void dealGetVerifyCode(BaseEntity baseEntity, String responseInfo) {
        // The cast relies on TelderoBaseWithoutInfo.class being the response type passed to
        // postRequest.
        TelderoBaseWithoutInfo.DataBean dataBean = ((TelderoBaseWithoutInfo) baseEntity).getData();
        // Only code 0 starts the countdown; the server message is shown when present, else a
        // string resource. The timer runs 60 * 1000 ms with 1000 ms ticks, and onTick shows l /
        // 1000 truncated, so 59,400 ms remaining shows "59S".
        if (dataBean.getCode() == 0) {
            String msg = dataBean.getMsg();
            showToast(msg == null ? getString(R.string.get_verify_success) : msg);
            if (baseCountDownTimer == null) {
                baseCountDownTimer = new BaseCountDownTimer(mContext, 60 * 1000, 1000, textViewGetVcode, textViewGetVcodeTime);
            }
            baseCountDownTimer.start();
        } else {
            String msg = dataBean.getMsg();
            showToast(msg == null ? getString(R.string.get_verify_failed) : msg);
        }
    }

    /**
     * telMerge and agentidEnable are false on the first submit, true and false after the merge
     * prompt, and both true with an agent id after a superior-ID choice.
     */
    private void requestUserBindUserTelData(String telNo, String checkCode, String pw, boolean telMerge, boolean agentidEnable, String agentid) {
        showProgressDialog(getString(R.string.waiting));
        this.postRequest(TelderoParams.getUserBindUserTelData(telNo, checkCode, pw, telMerge, agentidEnable, agentid), TelderoBindUserTelBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String responseInfo) {
                closeProgressDialog();
                if (baseEntity.isSuccesses()) {
                    dealResult(baseEntity, responseInfo);
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorInfo) {
                closeProgressDialog();
                showToast(errorInfo);
            }
        });
    }

    private void dealResult(BaseEntity baseEntity, String responseInfo) {
        // The instanceof guard makes any other entity type end here with no toast.
        if (baseEntity instanceof TelderoBindUserTelBean) {
            TelderoBindUserTelBean bindUserTelBean = (TelderoBindUserTelBean) baseEntity;
            // 0 means success; the two other listed codes open dialogs; any other code shows the
            // server message or a generic failure toast when it is empty.
            int code = bindUserTelBean.getData().getCode();
            String msg = bindUserTelBean.getData().getMsg();
            if (code == 0) {
                if (selectID != null && selectID.isShowing()) {
                    selectID.dismiss();
                }
                showToast(getString(R.string.bind_success));
                TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
                // The number is read from the input field when the response arrives.
                userInfo.setMobile(ev_bind_phone.getText().toString());
                TelderoShareData.saveUserInfo(mContext, userInfo);
                // RESULT_OK only reaches a caller that used startActivityForResult; the static
                // starters here use startActivity.
                setResult(RESULT_OK);
                finish();
            } else if (code == 1030066) {
                //手机号已绑定其他帐号，询问是否合并
                showConfirmBind();
            } else if (code == 1160405) {
                //需要选择上级ID
                showConfirmSelectBind(bindUserTelBean.getData().getInfo().getAgentlist());
            } else {
                if (TextUtils.isEmpty(msg)) {
                    showToast("绑定失败，请重试");
                } else {
                    showToast(msg);
                }
            }
        }
    }

    private void showConfirmBind() {
        // "是" resends the stored values with telMerge true and no superior ID; "否" only dismisses,
        // so the form stays filled for another try.
        new TelderoConfirmDialog(TelderoBindingPhoneActivity.this).showConfirmDialog(TelderoBindingPhoneActivity.this, null, "手机号已与其他帐号绑定，如果继续会将两个帐号信息合并", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestUserBindUserTelData(mobile, auth_code, pwd, true, false, "");
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    //show 上级Id
    private void showConfirmSelectBind(List<TelderoBindUserTelBean.DataBean.Info.Agentlist> agenList) {
        // The first button takes entry 0 of the list and the second takes entry 1, so the second
        // button needs a list of at least two entries.
        new TelderoBindConfirmDialog(this, agenList).showConfirmDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showConfirmIsSelectBind(agenList.get(0));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showConfirmIsSelectBind(agenList.get(1));
            }
        });
    }

    private void showConfirmIsSelectBind(TelderoBindUserTelBean.DataBean.Info.Agentlist agentlist) {
        // Confirming sends telMerge and agentidEnable both true with the chosen entry's id; the
        // reply goes through dealResult again, so another listed code opens the matching dialog
        // again.
        new TelderoConfirmDialog(this).showConfirmDialog(this, null, "是否确定绑定上级ID", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestUserBindUserTelData(mobile, auth_code, pwd, true, true, agentlist.getId());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from changing the views of the destroyed activity.
        if (baseCountDownTimer != null) {
            baseCountDownTimer.cancel();
            baseCountDownTimer = null;
        }
    }

    @Override
    public void initRequest() {
    }

    /**
     * Clears the login flag and the saved user and login data, opens the login screen, calls
     * exitAllActivity on the application, then removes the Umeng authorization for
     * SHARE_MEDIA.WEIXIN.
     */
    private void _doExit() {
        TelderoMyApplication.LoginBsMessageSuccess = false;
        TelderoShareData.saveUserInfo(TelderoBindingPhoneActivity.this, null);
        TelderoShareData.saveWChatLoginMsg(mContext, null);
        Intent intent = new Intent(TelderoBindingPhoneActivity.this, TelderoLoginActivity.class);
        startActivity(intent);
        TelderoMyApplication.getApplication().exitAllActivity();
        UMShareAPI.get(TelderoBindingPhoneActivity.this).deleteOauth(TelderoBindingPhoneActivity.this, SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * Static, so it holds the two views and a context rather than the activity; onTick hides the
     * get-code view, makes it unclickable and shows the remaining seconds, and onFinish restores
     * it.
     */
    public static class BaseCountDownTimer extends CountDownTimer {

        private View getVcodeView,getVcodeTimeView;
        private Context context;

        public BaseCountDownTimer(Context context, long millisInFuture, long countDownInterval, View getVcodeView, View getVcodeTimeView) {
            super(millisInFuture, countDownInterval);
            this.getVcodeView = getVcodeView;
            this.getVcodeTimeView = getVcodeTimeView;
            this.context = context;
        }

        @Override
        public void onTick(long l) {
            // Both callbacks act only when the first view has the id textViewGetVcode; for any
            // other view they do nothing.
            if (getVcodeView.getId() == R.id.textViewGetVcode) {
                getVcodeView.setVisibility(View.INVISIBLE);
                getVcodeView.setClickable(false);
                getVcodeTimeView.setVisibility(View.VISIBLE);
                ((TextView) getVcodeTimeView).setText(l / 1000 + "S");
            }
        }

        @Override
        public void onFinish() {
            if (getVcodeView.getId() == R.id.textViewGetVcode) {
                getVcodeView.setVisibility(View.VISIBLE);
                getVcodeView.setClickable(true);
                getVcodeTimeView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
