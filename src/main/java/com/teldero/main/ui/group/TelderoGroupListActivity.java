/*
 * Hosts a single TelderoGroupItemFragment in a ViewPager through TelderoFragmentAdapter, under a
 * fixed title. The activity is opened by startGroupListActivity and makes no requests of its own,
 * so all loading is left to the fragment.
 */
package com.teldero.main.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupListActivity extends TelderoBaseActivity {

    private ViewPager viewPagerContent;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;

    public static void startGroupListActivity(Context context) {
        Intent intent = new Intent(context, TelderoGroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_list);
        setCommonTitle("正在拼单");
    }

    @Override
    public void initView() {
        viewPagerContent = (ViewPager) findViewById(R.id.vp_group_content);
        // With only one page, this limit matters only if more fragments are added to the list in
        // initData.
        viewPagerContent.setOffscreenPageLimit(1);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // The adapter builds the pages from this list in order, so this fragment is page 0.
        fragments.add(new TelderoGroupItemFragment());
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerContent.setAdapter(fragmentAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
