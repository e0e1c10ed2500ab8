/*
 * Hosts four after-sale record lists in a swipeable tab strip, one per status filter: all,
 * dealing, completed and dispute. The after-sale type comes from createInstance arguments or saved
 * state and is passed unchanged to every child, so all tabs query the same type. initView builds
 * the titles and child fragments in matching order and binds the pager to SlidingTabLayout.
 */
package com.teldero.main.ui.aftersale.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TelderoResUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TelderoAfterSaleRecordBoxFragment extends TelderoBaseFragment {

    private static final String KEY_AFTERSALE_TYPE = "key_aftersale_type";
    private int afType;
    private SlidingTabLayout stl;
    private ViewPager vp;

    public static TelderoAfterSaleRecordBoxFragment createInstance(int afType) {
        TelderoAfterSaleRecordBoxFragment f = new TelderoAfterSaleRecordBoxFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_AFTERSALE_TYPE, afType);
        f.setArguments(arguments);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state takes precedence, so a recreated fragment keeps its type; if the key is
        // absent the type defaults to 1.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        afType = bundle.getInt(KEY_AFTERSALE_TYPE, 1);
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_aftersale_record_box);
    }

    @Override
    public void initView() {
        // view is the inherited root inflated by the base onCreateView, so this must run after
        // that inflation.
        stl = view.findViewById(R.id.stl);
        vp = view.findViewById(R.id.vp);
        // Title order must match the fragments list below, because the tab at index i labels page
        // i.
        String[] titles = {
                TelderoResUtil.getString(R.string.string_order_list_title_item1),
                TelderoResUtil.getString(R.string.string_dealing),
                TelderoResUtil.getString(R.string.string_order_complete),
                TelderoResUtil.getString(R.string.string_order_dispute)
        };
        ArrayList<Fragment> fragments = new ArrayList<>(titles.length);
        fragments.add(TelderoAfterSaleRecordFragment.createInstance(afType, TelderoAfterSaleRecordFragment.TYPE_ALL));
        fragments.add(TelderoAfterSaleRecordFragment.createInstance(afType, TelderoAfterSaleRecordFragment.TYPE_DEALING));
        fragments.add(TelderoAfterSaleRecordFragment.createInstance(afType, TelderoAfterSaleRecordFragment.TYPE_COMPLETED));
        fragments.add(TelderoAfterSaleRecordFragment.createInstance(afType, TelderoAfterSaleRecordFragment.TYPE_DISPUTE));
        // With four pages, a limit of 3 keeps every page's view alive, so switching tabs never
        // destroys a list's view.
        vp.setOffscreenPageLimit(3);
        // The child fragment manager ties the record fragments to this fragment's lifecycle rather
        // than to the activity's.
        vp.setAdapter(new InnerPagerAdapter(getChildFragmentManager(), fragments));
        stl.setViewPager(vp, titles);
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

    /**
     * Serves a fixed, prebuilt list of fragments; getItem returns the stored instance for an index
     * instead of creating a new one.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public InnerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return fragments == null ? 0 : fragments.size();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_AFTERSALE_TYPE, afType);
    }
}
