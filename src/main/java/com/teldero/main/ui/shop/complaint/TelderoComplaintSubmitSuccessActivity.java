/*
 * Shows the confirmation screen after a dispute has been submitted. The static starter packs the
 * submission time, dispute number, after-sale type and record id into the Intent, and initData
 * reads them back under the same keys to fill the two labels. The two buttons then use the stored
 * id and type. One opens the dispute details for this record, and the other moves to the
 * after-sale record list and closes this screen.
 */
package com.teldero.main.ui.shop.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleRecordActivity;
import com.teldero.main.ui.base.TelderoBaseActivity;

public class TelderoComplaintSubmitSuccessActivity extends TelderoBaseActivity implements View.OnClickListener {
    private Button order_function_btn_0, order_function_btn_1;
    private String usertime;
    private TextView tv_usertime, tv_dispute_sn;
    private String dispute_sn;
    private String id;
    private int afType;

    /**
     * The extra keys written here must match the ones initData reads. The after-sale type goes
     * under "type", not "afType", so both sides have to change together.
     */
    public static void startComplaintSubmitSuccess(Context context, int afType, String usertime, String dispute_sn,String id) {
        Intent intent = new Intent(context, TelderoComplaintSubmitSuccessActivity.class);
        intent.putExtra("usertime",usertime);
        intent.putExtra("dispute_sn",dispute_sn);
        intent.putExtra("type",afType);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_complaint_submit_success);
    }

    @Override
    public void initView() {
        setCommonTitle("申诉提交成功");
        tv_usertime = (TextView) findViewById(R.id.tv_usertime);
        tv_dispute_sn = (TextView) findViewById(R.id.tv_dispute_sn);
        order_function_btn_0 = (Button) findViewById(R.id.order_function_btn_0);
        order_function_btn_1 = (Button) findViewById(R.id.order_function_btn_1);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        usertime = intent.getStringExtra("usertime");
        dispute_sn = intent.getStringExtra("dispute_sn");
        id = intent.getStringExtra("id");
        // A missing "type" extra falls back to 1. The value is only passed on to the dispute
        // details screen, so a wrong default shows up there rather than here.
        afType = getIntent().getIntExtra("type", 1);
        // Plain string concatenation is used here, so a missing extra makes the label end in the
        // text "null" instead of failing.
        tv_dispute_sn.setText("纠纷单号：" + dispute_sn);
        tv_usertime.setText("申请时间：" + usertime);
    }

    @Override
    public void initListener() {
        order_function_btn_1.setOnClickListener(this);
        order_function_btn_0.setOnClickListener(this);
    }

    @Override
    public void initRequest() {

    }


    @Override
    public void onClick(View v) {
        // The details button leaves this screen on the back stack, so returning lands here again.
        // The record list button calls finish(), so Back from the list skips this confirmation.
        switch (v.getId()) {
            case R.id.order_function_btn_0:
                TelderoDisputeDetailsActivity.startDisputeDetailsActivity(mContext,afType,id);
                break;
            case R.id.order_function_btn_1:
                TelderoAfterSaleRecordActivity.startActivity(mContext);
                finish();
                break;
        }
    }
}
