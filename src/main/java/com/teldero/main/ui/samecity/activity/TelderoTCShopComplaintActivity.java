/*
 * Lets the user write a complaint about one shop and submit it. The shop title and id come from
 * the launch intent, a counter under the text box shows the current length, and
 * submissionComplaint sends the text with the shop id through postRequest. The reply goes to
 * SubimitComplaintCallBack, which shows a toast and closes the screen only when the server reports
 * success.
 */
package com.teldero.main.ui.samecity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoTCShopComplaintActivity extends TelderoBaseActivity
{
    private TextView tv_shop_title;
    private EditText et_complaint;
    private TextView tv_complaint_num;
    /**
     * Mirrors the text length for the counter label; it is updated on every text change.
     */
    private int complaintNum = 0;
    private String shopid = "";
    public static void startTelderoTCShopComplaintActivity(Context context, String title, String shopid)
    {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
        Intent intent = new Intent(context, TelderoTCShopComplaintActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("shopid", shopid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_tc_complaint);
    }

    @Override
    public void initView()
    {
        tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
        et_complaint = (EditText) findViewById(R.id.et_complaint);
        tv_complaint_num = (TextView) findViewById(R.id.tv_complaint_num);
    }

    @Override
    public void initData()
    {
        if (getIntent() != null)
        {
            String shopTitle = getIntent().getStringExtra("title");
            // A missing extra leaves shopid null, replacing the "" default.
            shopid = getIntent().getStringExtra("shopid");
            tv_shop_title.setText(shopTitle);
        }
        // Shows the starting count of 0 before any typing.
        tv_complaint_num.setText(mContext.getString(R.string.string_num_text, String.valueOf(complaintNum)));
        setCommonTitle(getString(R.string.string_complaint));
        et_complaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text, not only the change, so typing "abc" shows 3 and
                // deleting back to empty shows 0.
                complaintNum = s.length();
                tv_complaint_num.setText(mContext.getString(R.string.string_num_text, String.valueOf(complaintNum)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initListener()
    {

    }

    /**
     * Public with a single View parameter, the signature an XML onClick handler needs. The text is
     * sent as typed, including when it is empty.
     */
    public void submissionComplaint(View v)
    {
        String content = et_complaint.getText().toString();
        postRequest(TelderoParams.getCityreceptionSubimitComplaintParams(shopid, content), TelderoBaseBeanNoInfo.class, new SubimitComplaintCallBack());
    }

    @Override
    public void initRequest()
    {

    }

    private class SubimitComplaintCallBack implements RequestCallback
    {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String flag)
        {
            // Closing needs both the outer success flag and an inner data code of 0. An inner
            // failure shows the inner message when there is one, and an outer failure shows the
            // entity message.
            if (baseEntity.isSuccesses())
            {
                if (baseEntity instanceof TelderoBaseBeanNoInfo)
                {
                    TelderoBaseBeanNoInfo telderoBaseBeanNoInfo = (TelderoBaseBeanNoInfo) baseEntity;
                    if (telderoBaseBeanNoInfo != null
                            && telderoBaseBeanNoInfo.getData() != null
                            && telderoBaseBeanNoInfo.getData().getCode() == 0)
                    {
                        TelderoTools.showToast(mContext, getResources().getString(R.string.string_submission_complaint));
                        finish();
                    }
                    else if (telderoBaseBeanNoInfo != null
                            && telderoBaseBeanNoInfo.getData() != null
                            && telderoBaseBeanNoInfo.getData().getMsg() != null)
                    {
                        TelderoTools.showToast(mContext, telderoBaseBeanNoInfo.getData().getMsg());
                    }
                }
            }
            else
            {
                if (baseEntity.getMsg() != null)
                {
                    TelderoTools.showToast(mContext, baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String s)
        {
            // A transport failure only shows the message, leaving the text in place so the user
            // can submit again.
            TelderoTools.showToast(mContext, s);
        }
    }
}
