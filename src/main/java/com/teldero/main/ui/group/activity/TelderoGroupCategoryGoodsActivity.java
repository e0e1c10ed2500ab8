/*
 * Shows the group-buy goods as one tab per category, with a ViewPager page for each tab and a
 * rolling strip of team activity above them. onCreate creates the presenter and starts two
 * requests: one for the category list and one for the team dynamics. The presenter reports back
 * through onGetGroupCategoryFinished and onGetGroupTeamDynamicFinished. Both callbacks use stlCat,
 * vpCat and rvDynamic, so initView must have assigned these before either result arrives.
 */
package com.teldero.main.ui.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.group.TelderoGroupCategory;
import com.teldero.main.entity.group.TelderoGroupTeamDynamic;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoBaseGroupRollView;
import com.teldero.main.ui.group.fragment.TelderoGroupCategoryGoodsFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.group.view.TelderoGroupDynamicRollView;
import com.teldero.main.util.TelderoResUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupCategoryGoodsActivity extends TelderoBaseActivity implements TelderoBaseGroupRollView.Listener {
    private SlidingTabLayout stlCat;
    private ViewPager vpCat;
    private ImageView ivSearch;
    private TelderoGroupDynamicRollView rvDynamic;

    private TelderoGroupPresenter presenter;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the caller is not an Activity, because Android needs a
     * new task to start an activity from a non-Activity context such as a service or the
     * application.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoGroupCategoryGoodsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_category_good);
        // Both requests start as soon as the layout is set. Their results come back through the
        // two public callbacks at the end of this class.
        presenter = new TelderoGroupPresenter(this);
        presenter.getGroupCategory();
        presenter.getGroupTeamDynamic("0");
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.store_all_shop));
        stlCat = (SlidingTabLayout) findViewById(R.id.stl_cat);
        vpCat = (ViewPager) findViewById(R.id.vp_cat);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(v -> TelderoGroupGoodSearchActivity.startActivity(this));
        rvDynamic = (TelderoGroupDynamicRollView) findViewById(R.id.rv_dynamic);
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

    @Override
    public void onClickRollView(int pos) {

    }

    /**
     * Builds one tab title and one fragment per category, sharing the same index, so tab i always
     * opens the page for category i. For example, three categories give titles[0..2] and three
     * fragments in the same order. A null or empty result leaves the tabs unbound. reason is not
     * read.
     */
    public void onGetGroupCategoryFinished(TelderoBaseInfoList<TelderoGroupCategory> data, String reason) {
        if (null != data && !data.isEmpty()) {
            List<TelderoGroupCategory> categories = data.getList();
            int size = categories.size();
            ArrayList<Fragment> fragments = new ArrayList<>(size);
            String[] titles = new String[size];
            for (int i = 0; i < size; i++) {
                TelderoGroupCategory category = categories.get(i);
                titles[i] = category.getName();
                fragments.add(TelderoGroupCategoryGoodsFragment.createInstance(category));
            }
            stlCat.setViewPager(vpCat, titles, this, fragments);
        }
    }

    /**
     * Hides the strip for a null or empty result. Otherwise it fills the strip, registers this
     * activity as its click listener and shows it.
     */
    public void onGetGroupTeamDynamicFinished(TelderoBaseInfoList<TelderoGroupTeamDynamic> data, String reason) {
        if (null == data || data.isEmpty()) {
            rvDynamic.setVisibility(View.GONE);
        } else {
            rvDynamic.setDatas(data.getList());
            rvDynamic.setListener(this);
            rvDynamic.setVisibility(View.VISIBLE);
        }
    }
}
