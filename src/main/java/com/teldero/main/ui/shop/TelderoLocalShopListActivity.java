/*
 * Opens a screen for one local shop list: callers use startLocalShopListActivity, then initData
 * reads the two extras back, builds a one-page adapter around a TelderoLocalShopItemFragment and
 * sets the screen title.
 */
package com.teldero.main.ui.shop;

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

/**
 * Hosts a single TelderoLocalShopItemFragment in a ViewPager. The "levelId" extra becomes that
 * fragment's "levelId" argument, and "title" becomes the page title.
 */
public class TelderoLocalShopListActivity extends TelderoBaseActivity {

    private String levelId;
    private String title;
    private TelderoFragmentAdapter fragmentAdapter;
    private ViewPager viewPagerContent;

    /**
     * Both extras are read back in initData; a null levelId is passed on to the fragment
     * unchanged.
     */
    public static void startLocalShopListActivity(Context context, String levelId, String title){
        Intent intent = new Intent(context, TelderoLocalShopListActivity.class);
        intent.putExtra("levelId", levelId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_local_shop_list);
    }

    @Override
    public void initView() {
        viewPagerContent = (ViewPager) findViewById(R.id.vp_shop_content);
        viewPagerContent.setOffscreenPageLimit(1);
    }

    @Override
    public void initData() {
        levelId = getIntent().getStringExtra("levelId");
        title = getIntent().getStringExtra("title");
        // The adapter receives the list built by getLocalShopFragments, so levelId has to be read
        // before this line.
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), getLocalShopFragments());
        viewPagerContent.setAdapter(fragmentAdapter);
        // title is null when the extra was not supplied, and it is handed to setCommonTitle as it
        // is.
        setCommonTitle(title);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    /**
     * The bundle key must match the "levelId" key that TelderoLocalShopItemFragment.initData reads.
     */
    private List<Fragment> getLocalShopFragments() {
        // Each call builds a new fragment that carries levelId in its arguments, and arguments are
        // kept by the framework when the fragment is recreated.
        List<Fragment> fragments = new ArrayList<>();
        TelderoLocalShopItemFragment localShopItemFragment = new TelderoLocalShopItemFragment();
        Bundle telderoLevePlusListBundle = new Bundle();
        telderoLevePlusListBundle.putString("levelId", levelId);
        localShopItemFragment.setArguments(telderoLevePlusListBundle);
        fragments.add(localShopItemFragment);
        return fragments;
    }
}
