/*
 * Hosts the after-sale record list as four swipeable tabs. initView builds one
 * TelderoAfterSaleRecordBoxFragment per title and hands the titles, fragments and pager to the
 * SlidingTabLayout, which pairs titles with fragments by index; the other init hooks are empty.
 */
package com.teldero.main.ui.aftersale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.ui.aftersale.fragment.TelderoAfterSaleRecordBoxFragment;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoResUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class TelderoAfterSaleRecordActivity extends TelderoBaseActivity {

    private SlidingTabLayout stl;
    private ViewPager vp;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when called from a non-Activity context, which Android needs to
     * launch an activity outside an existing task.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, TelderoAfterSaleRecordActivity.class);
        if(!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_aftersale_record);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_aftersale_record));

        stl = (SlidingTabLayout) findViewById(R.id.stl);
        vp = (ViewPager) findViewById(R.id.vp);

        String[] titles = new String[]{TelderoResUtil.getString(R.string.string_order_bobi), TelderoResUtil.getString(R.string.string_order_bodou),
                TelderoResUtil.getString(R.string.string_order_group), TelderoResUtil.getString(R.string.string_order_samecity)};
        // Fragment order must match the titles array. The type codes run 1, 2, 4, 3, so the third
        // tab gets 4 and the fourth gets 3; a new tab needs both a title and a fragment at the
        // same index.
        ArrayList<Fragment> fragments = new ArrayList<>(titles.length);
        fragments.add(TelderoAfterSaleRecordBoxFragment.createInstance(1));
        fragments.add(TelderoAfterSaleRecordBoxFragment.createInstance(2));
        fragments.add(TelderoAfterSaleRecordBoxFragment.createInstance(4));
        fragments.add(TelderoAfterSaleRecordBoxFragment.createInstance(3));

        stl.setViewPager(vp, titles, this, fragments);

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

}
