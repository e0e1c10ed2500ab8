/*
 * Shows a two-page screen of followed shops. Each page is a TelderoAttentionShopItemFragment given
 * a "shoptype" argument of "0" or "1", held in a TelderoNoScrollViewPager. Two radio buttons
 * switch between the pages. initData and initListener both use the views that initView looks up,
 * so initView has to run before them.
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
import com.teldero.main.util.TelderoNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 关注店铺片段Fragment
 */
public class TelderoAttentionShopFragment extends TelderoBaseFragment {

    private RadioButton radioButtonTC;//同城
    private RadioButton radioButtonBB;//波宝
    private TelderoNoScrollViewPager viewPagerContent;//内容区域

    private TelderoFragmentAdapter fragmentAdapter;//适配器
    private List<Fragment> fragments;
    /**
     * The order in which these two are added to fragments fixes their pager indices, 0 and 1,
     * which CheckedChangeListener relies on.
     */
    private TelderoAttentionShopItemFragment attentionShopItemFragmentTC, attentionShopItemFragmentBB;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_attention_shop_fragment);
    }

    @Override
    public void initView() {
        radioButtonTC = (RadioButton) findViewById(R.id.radioButtonTC);
        radioButtonBB = (RadioButton) findViewById(R.id.radioButtonBB);
        viewPagerContent = (TelderoNoScrollViewPager) findViewById(R.id.viewPagerContent);
    }

    @Override
    public void initData() {
        attentionShopItemFragmentTC = new TelderoAttentionShopItemFragment();
        attentionShopItemFragmentBB = new TelderoAttentionShopItemFragment();

        // Each page reads this value in its own initData and uses it both for its list request and
        // to choose which details screen a row opens.
        attentionShopItemFragmentTC.setArguments(getShopTypeFragmentBundle("0"));
        attentionShopItemFragmentBB.setArguments(getShopTypeFragmentBundle("1"));

        fragments = new ArrayList<>();

        fragments.add(attentionShopItemFragmentTC);
        // Each button is made visible right after its page is added, so any visible button has a
        // page at the index it selects.
        radioButtonTC.setVisibility(View.VISIBLE);

        fragments.add(attentionShopItemFragmentBB);
        radioButtonBB.setVisibility(View.VISIBLE);

        // The child fragment manager is used because the pages are nested inside this fragment.
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        viewPagerContent.setAdapter(fragmentAdapter);
        // The limit equals the page count (2), so once both pages exist, neither is torn down when
        // the user switches and each keeps its loaded list.
        viewPagerContent.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initListener() {
        radioButtonTC.setOnCheckedChangeListener(new CheckedChangeListener());
        radioButtonBB.setOnCheckedChangeListener(new CheckedChangeListener());
    }

    /**
     * Left empty because each item page starts its own list request.
     */
    @Override
    public void initRequest() {

    }

    /**
     * Wraps the type under the "shoptype" key that the item page reads.
     */
    private Bundle getShopTypeFragmentBundle(String shopType) {
        Bundle bundle = new Bundle();
        bundle.putString("shoptype", shopType);
        return bundle;
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The callback also fires when a button becomes unchecked, so only the newly checked
            // button moves the pager.
            if (isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.radioButtonTC://同城
                        // Index 0 is attentionShopItemFragmentTC and index 1 is
                        // attentionShopItemFragmentBB, matching the order of fragments.add in
                        // initData.
                        viewPagerContent.setCurrentItem(0);
                        break;
                    case R.id.radioButtonBB://波宝
                        viewPagerContent.setCurrentItem(1);
                        break;
                }
            }
        }
    }
}
