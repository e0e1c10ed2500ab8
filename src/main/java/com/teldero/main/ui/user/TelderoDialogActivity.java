/*
 * A dialog-styled activity whose title, message, button labels and button actions depend on the
 * dialogType extra, which startTelderoDialogActivity puts into the Intent. initData reads the
 * type, and setUiContent fills the text fields and hides views before those fields are copied into
 * the views. This needs initView to have run first. Touches outside do not close it and a first
 * Back press is swallowed, so the buttons are the way out. Every button click ends in finish().
 */
package com.teldero.main.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.ui.base.TelderoBaseActivity;

public class TelderoDialogActivity extends TelderoBaseActivity {
    public static final String OUT_OF_LINE = "get_out_of_line";
    public static final String NO_NETEORK = "no_network";
    public static final String START_PUBLISH_STREAM = "startPublishStream";
    public static final String STOP_PUBLISH_STREAM = "stopPublishStream";
    public static final String END_LIVE = "requestEndLiveData";
    private TextView tv_title;
    private TextView textViewMessage;
    private TextView tvOk;
    private TextView tv_cancel;
    /**
     * These start empty, so a dialogType with no case in setUiContent shows blank texts with both
     * buttons visible.
     */
    private String dialogType = "";
    private String title = "";
    private String content = "";
    private String textOk = "";
    private String textCancel = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideStatusBar();
        setContentView(R.layout.teldero_layout_activity_exit_dialog);
    }

    public static void startTelderoDialogActivity(Context context, String dialogType) {
        Intent intent = new Intent(context, TelderoDialogActivity.class);
        intent.putExtra("dialogType", dialogType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.textViewTitle);
        tvOk = findViewById(R.id.textViewPositive);
        tv_cancel = findViewById(R.id.textViewNegative);
        textViewMessage = findViewById(R.id.textViewMessage);
    }

    @Override
    public void initData() {
        dialogType = getIntent().getStringExtra("dialogType");
        // Together with the Back handling in onKeyDown, this keeps the dialog open until a button
        // is pressed.
        setFinishOnTouchOutside(false);
        // This must come before the setText calls, because it is what fills title, content, textOk
        // and textCancel.
        setUiContent();
        tv_title.setText(title);
        textViewMessage.setText(content);
        tvOk.setText(textOk);
        tv_cancel.setText(textCancel);
    }

    private void setUiContent() {
        switch (dialogType) {
            case OUT_OF_LINE:
                //异地登录
                title = getResources().getString(R.string.string_inline_notice);
                content = "您的账户于" + getSystemTime() + "已在另一设备上登录";
                textOk = "重新登录";
                textCancel = "确认退出";
                textViewMessage.setVisibility(View.VISIBLE);
                break;
            case NO_NETEORK: {
                title = getResources().getString(R.string.string_no_net_push);
                content = "";
                textOk = "确定";
                textCancel = "";
                // A no-network dialog shows a single confirm button and no message.
                tv_cancel.setVisibility(View.GONE);
                textViewMessage.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of Back is consumed. Repeats from a held key fall through to
        // super.
        if (event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {
        tvOk.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewPositive:
                    switch (dialogType) {
                        case OUT_OF_LINE:
                            // Re-login starts the splash screen with type "1", clears the login
                            // flag and closes the other activities; the finish() at the end then
                            // closes this one.
                            Intent intent = new Intent(mContext, TelderoSplashActivity.class);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            TelderoMyApplication.LoginBsMessageSuccess = false;
                            TelderoMyApplication.getApplication().exitAllActivity();
                            break;
                        case NO_NETEORK:
                            // Result code 1042 reaches a caller that started this activity for a
                            // result.
                            setResult(1042);
                            break;
                    }
                    break;
                case R.id.textViewNegative:
                    switch (dialogType) {
                        case OUT_OF_LINE:
                            //清空存储的登录信息
                            TelderoShareData.saveWChatLoginMsg(mContext, null);
                            TelderoShareData.saveUserInfo(mContext, null);
                            TelderoShareData.saveUserToken(TelderoDialogActivity.this, "");
                            startActivity(new Intent(mContext, TelderoLoginActivity.class));
                            TelderoMyApplication.LoginBsMessageSuccess = false;
                            TelderoMyApplication.getApplication().exitAllActivity();
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Runs for every click, including dialog types with no matching case.
            finish();
        }
    };

    @Override
    public void initRequest() {

    }

}
