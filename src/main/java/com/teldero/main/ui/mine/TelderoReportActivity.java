/*
 * Collects free-text feedback in one EditText, shows a live trimmed-length counter, and submits
 * the text when the title-bar menu item is tapped. initView must run before initData, because the
 * watcher added there writes into textLength. Submission goes through postRequest. A response
 * whose data code is 0 closes the screen. Any other result is shown as a toast and leaves the text
 * in place.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoReportActivity extends TelderoBaseActivity {

    private EditText reportEdit;
    private TextView textLength;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_reposrt_activity);
    }

    @Override
    public void initView() {
        setCommonTitle(getResources().getString(R.string.feed_back));
        reportEdit = (EditText) findViewById(R.id.report_edit);
        setCommonMenuText(getString(R.string.string_submit));
        textLength = (TextView) findViewById(R.id.tv_text_length);
    }

    @Override
    public void initData() {
        reportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after trimming, so "  hi  " shows 2/200; the 200 is fixed
                // label text only.
                textLength.setText(reportEdit.getText().toString().trim().length()+"/200");
            }
        });

    }

    @Override public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        String content = reportEdit.getText().toString().trim();
        // Whitespace-only input counts as empty, so the field is cleared and no request is sent.
        if(TelderoTools.isEmpty(content)){
            reportEdit.setText("");
            return;
        }
        showProgressDialog(null);
        postRequest(TelderoParams.getReportSystemData(content), TelderoCommonDataEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String brief) {
                closeProgressDialog();
                // Success is checked at two levels: isSuccesses() on the entity, then code 0
                // inside its data. Each level that fails shows its own message.
                if (baseEntity.isSuccesses()) {
                    TelderoCommonDataEntity loadData = (TelderoCommonDataEntity) baseEntity;
                    if(loadData.getData().getCode() == 0) {
                        showToast("提交成功");
                        finish();
                    } else {
                        showToast(loadData.getData().getMsgX());
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }
            // A failed request only dismisses the dialog; the text stays, so the user can tap
            // submit again.
            @Override public void onRequestFailed(String brief) {
                closeProgressDialog();
            }
        });
    }

    @Override public void initRequest() {
    }

    @Override public void initListener() {

    }
}
