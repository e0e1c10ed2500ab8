/*
 * Lets the user pick one topic category and return it to the caller. initData clears mList and
 * starts a category request with type "1". On success, the list is filled and initFlowLayout adds
 * one fixed-size TextView per category to the FlowLayout, tagging each with its id. Clicking a
 * chip deselects every child, selects the clicked one and records cateId and cateName. The "选择"
 * menu then returns them as "cate_id" and "cate_name" with RESULT_OK. If no chip was clicked, the
 * result carries cateId 0 and a null cateName.
 */
package com.teldero.main.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoCateList;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoTopicCategoriesActivity extends TelderoBaseActivity {
    private FlowLayout flCate;
    /**
     * Categories from the server, in display order. It is filled once per request and read by
     * initFlowLayout.
     */
    private List<TelderoCateList.DataBean.InfoBean.ListData> mList;
    private View viewLoading;
    /**
     * The last clicked category. It stays 0 and null until a chip is tapped.
     */
    private int cateId;
    private String cateName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_topic_cate);
    }

    @Override
    public void initView() {
        viewLoading = findViewById(R.id.view_loading);
        flCate = (FlowLayout) findViewById(R.id.fl_cate);
        setCommonTitle("添加话题分类");
        setCommonMenuText("选择");
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        getCate();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        Intent intent = new Intent();
        intent.putExtra("cate_id", cateId);
        intent.putExtra("cate_name", cateName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Error handling depends on the level. A non-success entity toasts entity.getMsg(). A success
     * whose data code is not 0 toasts getMsgX(). A transport failure closes the progress dialog
     * and toasts its message. A null entity is ignored.
     */
    private void getCate() {
        postRequest(TelderoParams.getCate("1"), TelderoCateList.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                TelderoLogger.i(TAG, msg);
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        if (entity instanceof TelderoCateList) {
                            TelderoCateList reg = (TelderoCateList) entity;
                            if (reg != null && reg.getData() != null && reg.getData().getCode() == 0) {
                                if (reg.getData().getInfo() != null && reg.getData().getInfo().getList() != null) {
                                    // addAll appends, and initFlowLayout builds views for all of
                                    // mList. So a second successful response would add chips again
                                    // alongside the earlier ones.
                                    mList.addAll(reg.getData().getInfo().getList());
                                    initFlowLayout();
                                }
                            } else if (reg != null && reg.getData() != null) {
                                showToast(reg.getData().getMsgX());
                            }
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    private void initFlowLayout() {
        for (int i = 0; i < mList.size(); i++) {
            final TextView textView = new TextView(this);
            // Every chip is 95dp by 36dp, with 9dp left and right margins and no vertical margin.
            int height = dip2px(this, 36);
            int width = dip2px(this, 95);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(width, height);
            marginLayoutParams.setMargins(dip2px(this, 9), 0, dip2px(this, 9), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.bottom_small_character));
            textView.setBackgroundResource(R.drawable.teldero_selector_cate_item);
            textView.setTextSize(14);
            textView.setText(mList.get(i).getName());
            // The click handler unboxes this tag with an (int) cast, so the id must be stored as
            // an Integer.
            textView.setTag(R.id.tag_cate, mList.get(i).getId());
            textView.setGravity(Gravity.CENTER);
            textView.setLines(1);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every child is reset to unselected with the normal text colour. This relies
                    // on every child of flCate being a TextView.
                    for (int j = 0; j < flCate.getChildCount(); j++) {
                        TextView tv = (TextView) flCate.getChildAt(j);
                        tv.setSelected(false);
                        tv.setTextColor(ContextCompat.getColor(TelderoTopicCategoriesActivity.this, R.color.bottom_small_character));
                    }
                    view.setSelected(true);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(TelderoTopicCategoriesActivity.this, R.color.white));

                    cateId = (int) view.getTag(R.id.tag_cate);
                    // The name comes from the chip's visible text, which is the category name set
                    // above.
                    cateName = tv.getText().toString();
                }
            });
            flCate.addView(textView, marginLayoutParams);
        }
    }
}
