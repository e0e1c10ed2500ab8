/*
 * Shows a fixed tip layout titled with the withdraw string. Of the four init callbacks, only
 * initListener does work: it binds the done button to finish(). Unlike startMyFinancesActivity,
 * startActivity adds no NEW_TASK flag, so it expects an Activity context.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;

/**
 * Shown after a withdraw request was accepted: tells that the request is being reviewed. The
 * button closes the screen.
 */
public class TelderoWithdrawRequestTipActivity extends TelderoBaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TelderoWithdrawRequestTipActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_withdraw_request_tip_activity);
        setCommonTitle(getString(R.string.string_withdraw));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_withdraw_tip_done).setOnClickListener(v -> finish());
    }

    @Override
    public void initRequest() {
    }
}
