/*
 * Lets the user report a video room by choosing a reason from a radio group, or by typing free
 * text for the "other" option, and then sends the report from the title-bar menu action. onCreate
 * reads the room id and store name from the intent, then initView and initData build the screen.
 * onCheckedChanged stores the chosen button's label in jubaoContent and unlocks the text field
 * only for the other option. onCommonMenuClicked takes the typed text when isOthers is set,
 * rejects empty content and calls requestoomReportVideo, which uses isChecked to allow only one
 * request in flight.
 */
package com.teldero.main.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoReportActivity extends TelderoBaseActivity implements RadioGroup.OnCheckedChangeListener, TextWatcher {

    private EditText etReportContent;
    private RadioGroup rgReport;
    private TextView tvCurrentLength;
    /**
     * True only while the "other" radio button is checked; it decides whether the report text
     * comes from the edit field or from the selected button's label.
     */
    private boolean isOthers = false;
    /**
     * Replaced in onCreate by getStringExtra, so it can become null when the intent has no such
     * extra.
     */
    private String roomid = "";
    private TextView tv_user_name;
    private String storename = "";

    private Context mContext;
    /**
     * Null until a radio button is checked, so pressing confirm before choosing anything fails the
     * empty check in onCommonMenuClicked.
     */
    private String jubaoContent;
    /**
     * Set while a report request is outstanding and cleared by updateView in both callbacks, so
     * extra confirm presses in that window are ignored.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_report_activity);
        mContext = this;
        if (getIntent() != null) {
            // The extras are read before initView runs, because initView shows storename in the
            // header.
            roomid = getIntent().getStringExtra("roomid");
            storename = getIntent().getStringExtra("storename");
        }
        initView();
        initData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current character count; typing "abc" shows 3. This only fires while "other"
        // is selected, because the watcher is added only in that case.
        int length = s.toString().length();
        if (length >= 0) {
            tvCurrentLength.setText(String.valueOf(length));
        } else {
            tvCurrentLength.setText("0");
        }
    }

    @Override
    public void initView() {
        rgReport = findViewById(R.id.rg_report);
        rgReport.setOnCheckedChangeListener(this);
        etReportContent = findViewById(R.id.et_report_content);
        tvCurrentLength = findViewById(R.id.tv_current_length);
        // The field starts locked, so no text can be entered until the "other" reason is chosen.
        etReportContent.setFocusable(false);
        etReportContent.setFocusableInTouchMode(false);

        tv_user_name = findViewById(R.id.tv_user_name);
        if (!TelderoTools.isEmpty(storename)) {
            tv_user_name.setText(storename);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        setCommonMenuText("确认");
        setCommonTitle("视频举报");
    }

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        // For "other", the typed text replaces the radio label, so an empty field is caught by the
        // check below.
        if (isOthers) {
            jubaoContent = etReportContent.getText().toString();
        }
        if (TextUtils.isEmpty(jubaoContent)) {
            showToast("请选择举报内容");
            return;
        }
        requestoomReportVideo();
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Hide the soft keyboard unless it is already hidden
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the window is not already in the hidden soft-input state
        // and some view holds focus, because the focused view's window token is needed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        RadioButton radioButton = group.findViewById(checkedId);
        // The visible label of the checked button becomes the report text that is sent.
        jubaoContent = radioButton.getText().toString();
        TelderoLogger.i("report:",jubaoContent);
        // Every selection change first relocks the field and removes the watcher, so switching
        // back to "other" does not register the watcher twice.
        etReportContent.setFocusable(false);
        etReportContent.setFocusableInTouchMode(false);
        etReportContent.removeTextChangedListener(this);
        isOthers = false;
        // The five named reasons need no extra setup. Only rb_other unlocks the field and starts
        // the character counter.
        switch (checkedId) {
            case R.id.rb_harmful_information:
            case R.id.rb_illegal_information:
            case R.id.rb_vulgarity:
            case R.id.rb_garbage_marketing:
            case R.id.rb_false_information:
                break;
            case R.id.rb_other:
                isOthers = true;
                etReportContent.setFocusable(true);
                etReportContent.setFocusableInTouchMode(true);
                etReportContent.addTextChangedListener(this);
                break;
            default:
                break;
        }
    }

    private void requestoomReportVideo() {
        // Drops the call while an earlier report is still pending.
        if (isChecked) {
            return;
        }
        isChecked = true;
        // Posts the room id with the chosen reason text. Both callbacks clear the busy flag
        // through updateView.
        postRequest(TelderoParams.getRoomReportVideoData(roomid, jubaoContent), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String type) {
                updateView();
                closeProgressDialog();
                TelderoLogger.i("获取直播间可抢的红包列表返回数据", type);
                if (entity.isSuccesses() && entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = ((TelderoBaseBeanNoInfo) entity);
                    // A data code of 0 means the report was accepted, so the screen shows a toast
                    // and closes. Any other code shows the server's message and keeps the screen
                    // open.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        showToast("举报成功");
                        finish();
                    } else if (bean != null && bean.getData() != null) {
                        showToast(bean.getData().getMsg());
                    }

                }
            }

            @Override
            public void onRequestFailed(String message) {
                // Clearing the flag lets the user press confirm again after a failure.
                updateView();
                showToast(message);
            }
        });
    }

    private void updateView() {
        isChecked = false;
    }
}
