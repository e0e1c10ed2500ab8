/*
 * Builds one TelderoGoodsListFragment per goods type, each told its type through a "goodsType"
 * argument. They sit in a pager with swiping turned off, so the radio buttons are the only way to
 * change page. initData uses the buttons found in initView, so it must run after initView. It
 * reads the user info to decide which optional pages and buttons exist. initListener then maps
 * each checked button to a pager index. The page list always starts with the Bobi page and ends
 * with the TC and BB pages.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.TelderoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected goods split into tabs of TelderoGoodsListFragment inside a pager that can't be swiped.
 * The Bodou and Niudou tabs are added only when the user info flags them with "1".
 */
public class TelderoCollectionGoodsFragment extends TelderoBaseFragment {

    private TelderoSlideViewPager viewPagerContent;
    private TelderoFragmentAdapter fragmentAdapter;
    /**
     * Only buttons whose page is added are made visible in initData.
     */
    private RadioButton radioButtonBobi, radioButtonBodou, radioButtonNiudou, radioButtonTC, radioButtonBB;
    /**
     * Page order is Bobi, then Bodou and Niudou when flagged, then TC and BB, so it holds 3 to 5
     * entries.
     */
    private List<Fragment> fragments;

    private TelderoGoodsListFragment goodsListFragmentBobi, goodsListFragmentBodou, goodsListFragmentTC, goodsListFragmentNiudou, goodsListFragmentBB;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_collection_goods_fragment);
    }

    @Override
    public void initView() {
        radioButtonBobi = findViewById(R.id.radioButtonBobi);
        radioButtonBodou = findViewById(R.id.radioButtonBodou);
        radioButtonNiudou = findViewById(R.id.radioButtonNiudou);
        radioButtonTC = findViewById(R.id.radioButtonTC);
        radioButtonBB = findViewById(R.id.radioButtonBB);
        viewPagerContent = findViewById(R.id.viewPagerContent);
        viewPagerContent.setSlide(false);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        goodsListFragmentBobi = new TelderoGoodsListFragment();
        goodsListFragmentBodou = new TelderoGoodsListFragment();
        goodsListFragmentNiudou = new TelderoGoodsListFragment();
        goodsListFragmentTC = new TelderoGoodsListFragment();
        goodsListFragmentBB = new TelderoGoodsListFragment();

        // Type codes don't follow page order: Bodou gets "2" and Niudou gets "1".
        goodsListFragmentBobi.setArguments(getGoodsTypeFragmentBundle("0"));
        goodsListFragmentBodou.setArguments(getGoodsTypeFragmentBundle("2"));
        goodsListFragmentNiudou.setArguments(getGoodsTypeFragmentBundle("1"));
        goodsListFragmentTC.setArguments(getGoodsTypeFragmentBundle("3"));
        goodsListFragmentBB.setArguments(getGoodsTypeFragmentBundle("4"));

        fragments = new ArrayList<>();
        fragments.add(goodsListFragmentBobi);
        radioButtonBobi.setVisibility(View.VISIBLE);
        // Only the exact string "1" adds the page; null or any other value leaves it out, and the
        // button keeps the visibility set in its layout.
        if ("1".equals(getUserInfo().getHavebodou())) {
            fragments.add(goodsListFragmentBodou);
            radioButtonBodou.setVisibility(View.VISIBLE);
        }
        if ("1".equals(getUserInfo().getIs_niu())) {
            fragments.add(goodsListFragmentNiudou);
            radioButtonNiudou.setVisibility(View.VISIBLE);
        }
        fragments.add(goodsListFragmentTC);
        fragments.add(goodsListFragmentBB);
        radioButtonTC.setVisibility(View.VISIBLE);
        radioButtonBB.setVisibility(View.VISIBLE);
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        viewPagerContent.setAdapter(fragmentAdapter);
        // A limit of size minus 1 keeps every page alive once created, so switching tabs doesn't
        // rebuild a list; with 5 pages the limit is 4, with 3 pages it is 2.
        viewPagerContent.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void initListener() {
        // Each button gets its own stateless listener, which chooses the page by the button's id.
        radioButtonBobi.setOnCheckedChangeListener(new CheckedChangeListener());
        radioButtonBodou.setOnCheckedChangeListener(new CheckedChangeListener());
        radioButtonNiudou.setOnCheckedChangeListener(new CheckedChangeListener());
        radioButtonTC.setOnCheckedChangeListener(new CheckedChangeListener());
        radioButtonBB.setOnCheckedChangeListener(new CheckedChangeListener());
    }


    private Bundle getGoodsTypeFragmentBundle(String goodsType) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsType", goodsType);
        return bundle;
    }


    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Optional tabs sit in the middle, so the trailing ones are indexed from the end
            if (isChecked)
                switch (buttonView.getId()) {
                    case R.id.radioButtonBobi:
                        viewPagerContent.setCurrentItem(0);
                        break;
                    case R.id.radioButtonBodou:
                        // When present, Bodou always directly follows Bobi, so index 1 is fixed.
                        viewPagerContent.setCurrentItem(1);
                        break;
                    case R.id.radioButtonNiudou:
                        // Niudou is third from the end. With Bodou absent, the list is Bobi,
                        // Niudou, TC, BB; the size is 4, giving index 1. With both optional pages,
                        // the size is 5, giving index 2.
                        viewPagerContent.setCurrentItem(fragments.size() - 3);
                        break;
                    case R.id.radioButtonTC:
                        // TC and BB are always the last two pages, so for example with 3 pages
                        // they land at 1 and 2.
                        viewPagerContent.setCurrentItem(fragments.size() - 2);
                        break;
                    case R.id.radioButtonBB:
                        viewPagerContent.setCurrentItem(fragments.size() - 1);
                        break;
                }
        }
    }
}
