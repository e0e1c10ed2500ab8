/*
 * Shows the outcome of a real-person verification whose RPSDK.AUDIT result arrives as the
 * serializable "audit" extra. initView picks the success or error panel from that value and then
 * queries the entity auth status. When the audit failed and the server reports status "2", the
 * audit conclusions are written into the error panel. Non-success replies are shown as toasts, and
 * both panel buttons just close the screen.
 */
package com.teldero.main.ui.user.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.rp.RPSDK;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoEntityAuthStatusCode;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * desc:实名认证结果.
 */
public class TelderoFaceRecognitionResultActivity extends TelderoBaseActivity implements View.OnClickListener {

    private TextView tvAuditConclusions;
    /**
     * Set from the intent in initView and read again later inside the asynchronous status
     * callback, so it has to be assigned before getEntityAuthStatusCode runs.
     */
    RPSDK.AUDIT audit;

    public static void startFaceRecognitionResultActivity(Context context, RPSDK.AUDIT audit) {
        // A null context returns silently and starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TelderoFaceRecognitionResultActivity.class);
        intent.putExtra("audit", audit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_face_recognition_result);
    }

    @Override
    public void initView() {
        setCommonTitle("实人认证");

        RelativeLayout rlSuccess = (RelativeLayout) findViewById(R.id.rl_success);
        RelativeLayout rlError = (RelativeLayout) findViewById(R.id.rl_error);
        TextView btError = (TextView) findViewById(R.id.bt_error);
        tvAuditConclusions = (TextView) findViewById(R.id.tv_auditConclusions);
        TextView tvSuccess = (TextView) findViewById(R.id.tv_success);

        audit = (RPSDK.AUDIT) getIntent().getSerializableExtra("audit");

        // Only PASS and FAIL switch the panels; any other value, including a missing extra (null),
        // leaves both panels at their layout visibility.
        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
            rlSuccess.setVisibility(View.VISIBLE);
            rlError.setVisibility(View.GONE);
        } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
            rlSuccess.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
        }


        getEntityAuthStatusCode();

        btError.setOnClickListener(this);
        tvSuccess.setOnClickListener(this);
    }



    /**
     * 获取实体认证状态码
     */
    private void getEntityAuthStatusCode() {
        postRequest(TelderoParams.getEntityAuthStatusCode(), TelderoEntityAuthStatusCode.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String tag) {
                if (entity == null) {
                    return;
                }
                // Failures are told apart: an entity-level failure or an unexpected entity type
                // toasts getMsg, a data code other than 0 toasts the data's getMsgX, and a null
                // data part shows nothing.
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoEntityAuthStatusCode) {
                        TelderoEntityAuthStatusCode bean = (TelderoEntityAuthStatusCode) entity;
                        if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                            // The conclusions are shown only for a failed audit with status "2"; a
                            // passed audit ignores the reply. The constant is written first, so a
                            // null status simply fails the test.
                            if (audit == RPSDK.AUDIT.AUDIT_FAIL && "2".equals(bean.getData().getInfo().getEntityAuthStatusCode())) {
                                String auditConclusions = bean.getData().getInfo().getAuditConclusions();
                                tvAuditConclusions.setText(auditConclusions);
                            }
                        } else {
                            if (bean != null && bean.getData() != null) {
                                showToast(bean.getData().getMsgX());
                            }
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                } else {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                showToast(msg);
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
    public void onClick(View view) {
        int i = view.getId();
        // Any other view id is ignored.
        if (i == R.id.bt_error || i == R.id.tv_success) {
            finish();
        }
    }
}
