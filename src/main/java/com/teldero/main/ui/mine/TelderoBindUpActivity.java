/*
 * Lets the user bind a superior account, either to an ID typed in and verified against the server,
 * or to the platform default when the field is left empty. A text watcher on the ID field resets
 * verification, hides the superior's details and switches which button is enabled: empty text
 * enables the platform bind button, any text enables confirm instead. The check button fetches the
 * entered ID's basic info, and a valid reply shows the nickname and mobile and clears the flag
 * that confirm requires. The views assigned in initView must exist before initListener runs,
 * because every listener is attached to those fields.
 */
package com.teldero.main.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoUserBasicInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * 绑定上级(绑定信息页面)
 */
public class TelderoBindUpActivity extends TelderoBaseActivity implements View.OnClickListener {

    private Button btnSuperior, btnCheck, btnConfirm;
    private EditText toUserId, userNickName;
    private EditText etSuperior;
    private TextView tvBindHint;
    private TextView tvBindStatus;
    /**
     * True means the entered ID has not been verified since its last edit; it starts true, so
     * confirm always needs a successful check first.
     */
    private boolean isNicknameChange = true;
    private LinearLayout llAuth;
    /**
     * Mobile of the last verified superior, shown in the toUserId field.
     */
    private String mobile;
    private ImageView imageViewCloseBindPhone;
    private TextView tvWarning;

    /**
     * Opens the screen with a slide-in animation; the matching exit animation is applied in
     * finish.
     */
    public static void startBindUpActivity(Activity activity) {
        Intent intent = new Intent(activity, TelderoBindUpActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_no_anim);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideStatusBar();
        setContentView(R.layout.teldero_activity_bind_up);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvBindStatus = findViewById(R.id.tv_bind_status);
        tvBindHint = findViewById(R.id.tv_warning_content1);
        etSuperior = findViewById(R.id.et_superior);
        btnCheck = findViewById(R.id.checkId);
        userNickName = findViewById(R.id.userNickName);
        toUserId = findViewById(R.id.toUserId);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Confirm starts disabled and is only enabled by the watcher once the field holds text.
        btnConfirm.setEnabled(false);
        btnSuperior = findViewById(R.id.btn_superior);
        llAuth = findViewById(R.id.ll_auth);
        imageViewCloseBindPhone = findViewById(R.id.imageViewCloseBindPhone);

    }

    @Override
    public void initListener() {
        btnConfirm.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
        btnSuperior.setOnClickListener(this);
        imageViewCloseBindPhone.setOnClickListener(this);
        etSuperior.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit invalidates an earlier check: verify "123", then type "4", and confirm
                // only shows a toast until the check is run again.
                isNicknameChange = true;
                llAuth.setVisibility(View.GONE);
                etSuperior.setTextColor(ContextCompat.getColor(TelderoBindUpActivity.this, R.color.color_a7aeb4));
                // An empty field makes platform binding the only available action, and the two
                // button backgrounds are swapped to match.
                if (editable.length() == 0) {
                    btnSuperior.setEnabled(true);
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_common_button_dddddd_selector));
                    btnSuperior.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_common_button_selector));
                    return;
                }
                btnSuperior.setEnabled(false);
                btnConfirm.setEnabled(true);
                btnConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_common_button_selector));
                btnSuperior.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_common_button_dddddd_selector));
            }
        });
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkId:
                // The dialog opened here is closed by doCheckId, both on empty input and in each
                // request callback.
                showProgressDialog(getString(R.string.waiting));
                doCheckId();
                break;
            case R.id.btn_superior:
                bindSuperior(true);
                break;
            case R.id.btn_confirm:
                // Blocks binding to an ID whose details were never fetched or have changed since
                // the last fetch.
                if (isNicknameChange) {
                    showToast("请先验证上级ID");
                    return;
                }
                bindSuperior(false);
                break;
            case R.id.imageViewCloseBindPhone:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定上级
     * 无上级时，调用全系统平台
     *
     * @param isPlatform
     */
    private void bindSuperior(boolean isPlatform) {
        showProgressDialog(getString(R.string.waiting));
        // With isPlatform set, the literal "default" is sent instead of the field text, so the
        // platform button never reads the input.
        postRequest(TelderoParams.bindUserAgentid(isPlatform ? "default" : etSuperior.getText().toString()), TelderoUserBasicInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String rawData) {
                TelderoLogger.i("获取上级id验证信息：", rawData);
                closeProgressDialog();
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoUserBasicInfo) {
                        TelderoUserBasicInfo basicInfo = (TelderoUserBasicInfo) baseEntity;
                        // Success needs both the envelope flag and an inner code of 0; otherwise
                        // the inner message is shown when data exists, or the outer message when
                        // it does not. A reply of another type only closes the dialog and shows
                        // nothing.
                        if (basicInfo.getData() != null && basicInfo.getData().getCode() == 0) {
                            showToast("绑定成功");
                            // Refreshes the cached user info before closing the screen, so the new
                            // superior is reflected elsewhere.
                            getLatestUserInfo();
                            finish();
                        } else {
                            showToast(basicInfo.getData() != null ? basicInfo.getData().getMsg() : basicInfo.getMsg());
                        }
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 检验上级Id是否存在
     */
    public void doCheckId() {
        closeKeyBoard();
        String inviteId = etSuperior.getText().toString();
        // Returns before any request is sent, closing the dialog that onClick already opened.
        if (TelderoTools.isEmpty(inviteId)) {
            closeProgressDialog();
            showToast("请输入上级ID号");
            return;
        }
        // Same acceptance rules as binding: envelope success, matching type, non-null data and
        // code 0 are all required before details are shown.
        postRequest(TelderoParams.getUserBasicInfo(inviteId), TelderoUserBasicInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String rawData) {
                TelderoLogger.i("获取上级id验证信息：", rawData);
                closeProgressDialog();
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoUserBasicInfo) {
                        TelderoUserBasicInfo basicInfo = (TelderoUserBasicInfo) baseEntity;
                        if (basicInfo.getData() != null && basicInfo.getData().getCode() == 0) {
                            TelderoUserBasicInfo.DataBean.InfoData userInfo = basicInfo.getData().getInfo();
                            showUserMessage(userInfo);
                        } else {
                            showToast(basicInfo.getData() != null ? basicInfo.getData().getMsg() : basicInfo.getMsg());
                        }
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 上级信息
     *
     * @param userInfo
     */
    private void showUserMessage(TelderoUserBasicInfo.DataBean.InfoData userInfo) {
        // A missing info object leaves the flag true and the panel hidden, so confirm stays
        // blocked even though the request succeeded.
        if (userInfo == null) {
            return;
        }
        llAuth.setVisibility(View.VISIBLE);
        userNickName.setText(userInfo.getNickname());
        mobile = userInfo.getMobile();
        toUserId.setText(mobile);
        // Cleared only here, so a successful check is the sole way to allow confirm.
        isNicknameChange = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the closing animation on every exit path, including the close icon and a
        // successful bind.
        overridePendingTransition(0, R.anim.activity_close);
    }

    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the window's soft input mode is not already the hidden
        // state and some view has focus to supply a window token; HIDE_NOT_ALWAYS leaves a
        // keyboard the user opened explicitly on screen.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
