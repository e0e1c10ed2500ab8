/*
 * Hosts the evaluation center as two tabs paged by a ViewPager, one for pending evaluations and
 * one for finished ones. The order type arrives in the launch intent and is passed to both tab
 * fragments. The fragments differ only in their second argument, 0 for the first tab and 1 for the
 * second. initData, initRequest and initListener are left empty.
 */
package com.teldero.main.ui.evaluate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.evaluate.fragment.TelderoEvaluateFragment;
import com.teldero.main.util.TelderoResUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TelderoEvaluateCenterActivity extends TelderoBaseActivity {

    private static final String KEY_ORDER_TYPE = "key_order_type";

    /**
     * A non-Activity context, such as an application or service, cannot start an activity without
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void startActivity(Context context, int orderType) {
        Intent intent = new Intent(context, TelderoEvaluateCenterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    private int orderType;

    private SlidingTabLayout tl;
    private ViewPager vp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the extra is missing.
        orderType = getIntent().getIntExtra(KEY_ORDER_TYPE, 0);
        setContentView(R.layout.teldero_activity_evaluate_center);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_evaluate_center));
        tl = findViewById(R.id.tl);
        vp = findViewById(R.id.vp);

        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        String[] titles = new String[]{
                TelderoResUtil.getString(R.string.string_evaluate_todo),
                TelderoResUtil.getString(R.string.string_evaluate_already)
        };
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(TelderoEvaluateFragment.createInstance(orderType, 0));
        fragmentList.add(TelderoEvaluateFragment.createInstance(orderType, 1));
        tl.setViewPager(vp, titles, this, fragmentList);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {

    }
}
