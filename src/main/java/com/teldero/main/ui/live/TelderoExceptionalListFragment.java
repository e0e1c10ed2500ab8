/*
 * Shows a centered dialog with a ViewPager of three TelderoCrunchiesListFragment pages for one
 * merchid, linked to a TabLayout, under a title chosen by ContributionListType. setArgs stores
 * both values in the arguments, onCreate reads them back into fields, and onFindView then uses
 * them to set the title and build the pages. The fragments list also acts as a built-once flag, so
 * pages and tabs are created only on the first onFindView call for this instance. Tapping
 * rlv_ranking_record dismisses the dialog.
 */
package com.teldero.main.ui.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with three ranking tabs for one merchid, each a TelderoCrunchiesListFragment.
 * ContributionListType picks the title: 1 and 2 have their own strings, and any other value keeps
 * the layout's default text.
 */
public class TelderoExceptionalListFragment extends TelderoBaseDialogFragment {

    private TextView tv_contributionList_title;
    private TelderoBaseActivity baseActivity;
    private String merchid;
    private int ContributionListType = 0;

    /**
     * Must be called before the dialog is shown, because onCreate reads merchid and
     * ContributionListType back from the arguments under these same keys. It returns this so it
     * can be chained after the constructor.
     */
    public TelderoExceptionalListFragment setArgs(String merchid, int contributionListType) {
        Bundle bundle = new Bundle();
        bundle.putString("merchid", merchid);
        bundle.putInt("ContributionListType", contributionListType);
        setArguments(bundle);
        return this;
    }

    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        // Runs after the base flags are applied, so centre gravity replaces any gravity the base
        // set.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (TelderoBaseActivity) getActivity();
        // Saved state wins over arguments when it holds these keys. Otherwise the arguments are
        // read.
        Bundle bundle = savedInstanceState;
        if (bundle == null || !bundle.containsKey("merchid")) {
            bundle = getArguments();
        }
        merchid = bundle.getString("merchid");
        ContributionListType = bundle.getInt("ContributionListType", 0);
    }

    private TabLayout tvtablayout;
    private ViewPager tvviewpager;
    private MyPagerAdapter myPagerAdapter;
    private ArrayList<Fragment> fragments;
    private TelderoCrunchiesListFragment fragment;
    private TelderoCrunchiesListFragment fragment2;
    private TelderoCrunchiesListFragment fragment3;

    @Override
    protected void onInit() {
    }

    @Override
    protected void onFindView(View view) {
        tv_contributionList_title = view.findViewById(R.id.tv_contributionList_title);
        tvtablayout = view.findViewById(R.id.tvtablayout);
        tvviewpager = view.findViewById(R.id.viewPagerRankingList);

        if (ContributionListType == 1) {
            tv_contributionList_title.setText(getResources().getString(R.string.string_contribution_list));
        } else if (ContributionListType == 2) {
            tv_contributionList_title.setText(getResources().getString(R.string.string_rich_list));
        }

        // fragments stays null until this block runs, so the pages, adapter and tabs are built
        // once per fragment instance.
        if (fragments == null) {
            fragments = new ArrayList<>();
            // The first argument 0, 1, 2 matches the tab labels set below: index 0 is the monthly
            // list, 1 the weekly list and 2 the daily list.
            fragment = TelderoCrunchiesListFragment.newInstance(0,merchid);
            fragment2 = TelderoCrunchiesListFragment.newInstance(1,merchid);
            fragment3 = TelderoCrunchiesListFragment.newInstance(2,merchid);
            fragments.add(fragment);
            fragments.add(fragment2);
            fragments.add(fragment3);


            // The child fragment manager makes the three pages owned by this dialog fragment
            // rather than by the activity.
            myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            myPagerAdapter.setFragments(fragments);
            tvviewpager.setAdapter(myPagerAdapter);
            // A limit of 3 with three pages keeps every page alive once created, so swiping
            // between tabs does not recreate them.
            tvviewpager.setOffscreenPageLimit(3);


            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // setupWithViewPager rebuilds the tabs from the adapter, one per page, and
            // MyPagerAdapter gives no page titles, so the texts are set afterwards by index.
            // getTabAt(0..2) returns tabs only because the adapter has exactly three pages.
            tvtablayout.setupWithViewPager(tvviewpager);
            tvtablayout.getTabAt(0).setText("月榜");
            tvtablayout.getTabAt(1).setText("周榜");
            tvtablayout.getTabAt(2).setText("日榜");

        }
        view.findViewById(R.id.rlv_ranking_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_exceptional_list_record;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.CommonNoTitle;
    }

    /**
     * Serves pages straight from the list given to setFragments, which it holds by reference.
     * setFragments must run before the adapter is attached, since getCount and getItem read that
     * list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragmentArrayList) {
            mFragmentList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
