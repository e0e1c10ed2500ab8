/*
 * Hosts the collection screen's goods and video fragments in a pager driven by a tab bar. initData
 * builds the fragments, the pager adapter and one tab entity per title, then links tab selection
 * to the pager. The activity registers as a video-update listener in onCreate and unregisters in
 * onDestroy. In between, each update it receives is passed to the video fragment once that
 * fragment exists.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.common.TelderoTabEntity;
import com.teldero.main.iface.TelderoUpdateVideoListener;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoSlideViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection screen with a goods page and a video page. It receives video updates from
 * TelderoVideoUpdateManager and passes them to the video fragment.
 */
public class TelderoMyCollectionActivity extends TelderoBaseActivity implements TelderoUpdateVideoListener {

    private TelderoSlideViewPager viewPagerCollection;
    private List<Fragment> fragments;
    private TelderoFragmentAdapter fragmentAdapter;
    private TelderoCollectionGoodsFragment collectionGoodsFragment;
    private TelderoCollectionVideoFragment collectionVideoFragment;
    private CommonTabLayout commonTabLayout;
    private List<String> titles;

    /**
     * Filled once in initData from titles, so it holds one entry per page, in page order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    public static void startMyCollectionActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoMyCollectionActivity.class);
        context.startActivity(intent);
    }

    public static void startMyCollectionActivityNewTask(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this starter be used from a Context that is not an Activity,
        // which Android requires for such a start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, TelderoMyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_my_collection);
        setCommonTitle(getString(R.string.collection));
        // This registration is paired with the removal in onDestroy; without that removal the
        // manager would keep calling a destroyed activity.
        TelderoVideoUpdateManager.addUpdateVideoListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelderoVideoUpdateManager.removeUpdateVideoListener(this);
    }

    @Override
    public void initView() {
        viewPagerCollection = findViewById(R.id.viewPagerCollection);
        commonTabLayout = findViewById(R.id.tl_1);
        // Swiping is turned off on this custom pager, and page changes here come through the tab
        // listener below.
        viewPagerCollection.setSlide(false);
        // A limit of 2 keeps both fragments alive when switching pages, so the video fragment
        // stays around to receive updates.
        viewPagerCollection.setOffscreenPageLimit(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        collectionGoodsFragment = new TelderoCollectionGoodsFragment();
        collectionVideoFragment = new TelderoCollectionVideoFragment();
        fragments.add(collectionGoodsFragment);
        fragments.add(collectionVideoFragment);
        titles.add(getString(R.string.string_my_collection_title_item1));
        titles.add(getString(R.string.string_my_collection_title_item2));

        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPagerCollection.setAdapter(fragmentAdapter);
        // Titles and fragments are added in the same order, so tab i and page i always match.
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TelderoTabEntity(titles.get(i), 0, 0));
        }
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPagerCollection.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        // An update can arrive after registration in onCreate but before initData creates the
        // fragment; the null check drops updates in that gap.
        if (collectionVideoFragment != null) {
            collectionVideoFragment.onUpdateFilmVideo(video);
        }
    }
}
