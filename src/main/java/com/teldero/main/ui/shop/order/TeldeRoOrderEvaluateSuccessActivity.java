/*
 * Confirms that an order comment was submitted: it sets the title in initData and has no list,
 * requests or listeners of its own.
 */
package com.teldero.main.ui.shop.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;

public class TeldeRoOrderEvaluateSuccessActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.teldero_activity_order_evaluate_success);
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, back included, sets result code 1 before the default handling runs, so a
        // caller that started this for a result sees 1 when the user leaves by key.
        setResult(1);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setCommonTitle("评价成功");
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {

    }

}
