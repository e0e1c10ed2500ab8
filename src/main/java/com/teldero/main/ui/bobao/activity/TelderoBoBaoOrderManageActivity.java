/*
 * Builds the order-management screen as three order-list fragments in a ViewPager, with a tab
 * strip labelled from string resources. The fragment at each list position pairs with the title at
 * the same index, so createInstance(1) sits under the first title, 2 under the second and 3 under
 * the third.
 */
package com.teldero.main.ui.bobao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityBobaoOrderManageBinding;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.bobao.fragment.TelderoBoBaoOrderFragment;
import com.teldero.main.util.TelderoResUtil;

import java.util.ArrayList;
import java.util.List;

public class TelderoBoBaoOrderManageActivity extends TelderoBaseBindingActivity<TelderoActivityBobaoOrderManageBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoBoBaoOrderManageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonTitle(TelderoResUtil.getString(R.string.string_order_manage));
        String[] titles = {TelderoResUtil.getString(R.string.string_order_send),
                TelderoResUtil.getString(R.string.string_order_sent),
                TelderoResUtil.getString(R.string.string_order_complete)};
        List<Fragment> list = new ArrayList<>(titles.length);
        // The order of these adds must match the order of titles, since reordering only one of
        // them mislabels the tabs.
        list.add(TelderoBoBaoOrderFragment.createInstance(1));
        list.add(TelderoBoBaoOrderFragment.createInstance(2));
        list.add(TelderoBoBaoOrderFragment.createInstance(3));
        // With three titles the limit is 2, which keeps every page's fragment alive instead of
        // recreating it when the user swipes between the outer tabs.
        binding.vp.setOffscreenPageLimit(titles.length - 1);
        binding.vp.setAdapter(new TelderoFragmentAdapter(getSupportFragmentManager(), list));
        binding.stl.setViewPager(binding.vp, titles);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_bobao_order_manage;
    }
}
