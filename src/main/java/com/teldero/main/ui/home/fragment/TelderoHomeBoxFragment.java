/*
 * Hosts a ViewPager of three pages with a tab strip, and controls the tab background view's
 * drawable and alpha. Child pages report scroll-driven alphas through onHomeTabAlphaChanged. Each
 * value is stored per source, and a style number passed to updateHomeTabAlpha picks the background
 * and which stored alpha to apply. While swiping, the style follows whichever page fills more than
 * half the screen. The fragment registers with TelderoActionManager in onViewCreated and
 * unregisters in onDestroyView; actions it receives switch pages. Page selections are forwarded to
 * the activity when it implements Listener.
 */
package com.teldero.main.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentHomeBoxBinding;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.good.activity.TelderoGoodCateActivity;
import com.teldero.main.ui.home.listener.TelderoOnHomeTabAlphaChangedListener;
import com.teldero.main.ui.main.fragment.TelderoHomeRecommendFragment;
import com.teldero.main.ui.samecity.fragment.TelderoSameCityHomeFragment;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.jaltato.log.XLog;

import java.util.ArrayList;

public class TelderoHomeBoxFragment extends TelderoBaseBindingFragment<TelderoFragmentHomeBoxBinding> implements TelderoActionManager.Listener, TelderoHomeRecommendFragment.Listener, TelderoOnHomeTabAlphaChangedListener, ViewPager.OnPageChangeListener {
    private View.OnClickListener clickSearch = view -> TelderoHomeSearchActivity.startHomeSearchActivity(getActivity(), 0);
    private View.OnClickListener clickCate = view -> TelderoGoodCateActivity.startGoodCateActivity(getActivity());

    /**
     * Last alpha each child reported. All start at 0, so styles 1 and 3 stay transparent until a
     * report arrives.
     */
    private float alphaHomeX = 0;
    private float alphaHomeFupinX = 0;
    private float alphaHuafuhui = 0;
    private float alphaZhiyunhui = 0;

    public static TelderoHomeBoxFragment createInstance() {
        return new TelderoHomeBoxFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String[] titles = {"短视频", "同城购", "未来淘"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // setListener returns the fragment, so these two pages report tab alpha back here; the
        // same-city page gets no listener.
        fragments.add(TelderoHomeRecommendFragment.createInstance().setListener(this));
        fragments.add(TelderoSameCityHomeFragment.createInstance());
        fragments.add(TelderoHomeFragmentX.createInstance().setListener(this));
        // A limit of 3 covers both neighbours of every page among three, so none of the pages is
        // destroyed while swiping.
        binding.vp.setOffscreenPageLimit(3);
        binding.stl.setViewPager(binding.vp, titles, getActivity(), fragments);
        binding.vp.addOnPageChangeListener(this);
        binding.ivSearch.setOnClickListener(clickSearch);
        binding.ivCate.setOnClickListener(clickCate);
        // Called by hand because ViewPager does not report the initial page, so the activity
        // learns that page 0 is showing.
        onPageSelected(0);

        // 监听
        TelderoActionManager.getInstance().addListener(this);
    }

    public void setCurrentPage(int position) {
        binding.vp.setCurrentItem(position);
    }

    /**
     * Moves to page 1 only when page 0 is showing; other pages are left alone.
     */
    public void trySamecityPage() {
        if (binding.vp.getCurrentItem() == 0) {
            binding.vp.setCurrentItem(1);
        }
    }

    /**
     * position is the left page of the visible pair. For example, dragging from page 0 with offset
     * 0.6 applies page 1's style. Dragging back from page 2 arrives as position 1 with a falling
     * offset, and page 1's style applies once the offset is 0.5 or less.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final int curPage = binding.vp.getCurrentItem();
        if (position == curPage) {
            if (positionOffset > 0.5f) {
                updateHomeTabAlpha(pageStyle(curPage + 1));
            } else {
                updateHomeTabAlpha(pageStyle(curPage));
            }
        } else if (position == curPage - 1) {
            if (positionOffset <= 0.5f) {
                updateHomeTabAlpha(pageStyle(position));
            } else {
                updateHomeTabAlpha(pageStyle(curPage));
            }
        }
    }

    /**
     * Maps a page index to a background style: page 2 uses style 3, and pages 0 and 1 use their
     * own index.
     */
    private int pageStyle(int page) {
        return page == 2 ? 3 : page;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        final FragmentActivity activity = getActivity();
        // Only an activity that implements Listener is told; otherwise the selection is not
        // forwarded.
        if (activity instanceof Listener) {
            ((Listener) activity).onHomeBoxPageSelected(position);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        XLog.d("hidden[%b]", hidden);
    }

    /**
     * The number passed to updateHomeTabAlpha is a background style, not a page index. For
     * example, TelderoHomeFragmentX reports with style 3.
     */
    @Override
    public void onHomeTabAlphaChanged(Object obj, float v) {
        // Uses getClass on obj, so a null sender would throw here.
        XLog.d("class[%s], alpha[%f]", obj.getClass().getSimpleName(), v);
        // The recommend page always clears the background and ignores the reported value.
        if (obj instanceof TelderoHomeRecommendFragment) {
            updateHomeTabAlpha(0);
        } else if (obj instanceof TelderoHomeFragmentX) {
            alphaHomeX = v;
            updateHomeTabAlpha(3);
        } else if (obj instanceof TelderoHomeFuPinFragmentX) {
            alphaHomeFupinX = v;
            updateHomeTabAlpha(1);
        } else if (obj instanceof TelderoHomeTourismFragment) {
            updateHomeTabAlpha(3);
        } else if (obj instanceof TelderoHome5GFragment) {
            int type = ((TelderoHome5GFragment) obj).getType();
            // Types other than the two constants are ignored.
            switch (type) {
                case TelderoHome5GFragment.TYPE_ZHIYUNHUI:
                    alphaZhiyunhui = v;
                    updateHomeTabAlpha(2);
                    break;
                case TelderoHome5GFragment.TYPE_HUAFUHUI:
                    alphaHuafuhui = v;
                    updateHomeTabAlpha(1);
                    break;
            }
        }
    }

    private void updateHomeTabAlpha(int position) {
        // Style 0 is fully transparent, style 2 is always opaque, styles 1 and 3 use stored
        // alphas, and any other number leaves the background as it is.
        switch (position) {
            case 0:
                binding.tabBackground.setAlpha(0f);
                binding.tabBackground.setBackgroundResource(android.R.color.transparent);
                break;
            case 1:
                binding.tabBackground.setAlpha(alphaHomeFupinX);
                binding.tabBackground.setBackgroundResource(R.drawable.teldero_home_toolbar_bg);
                break;
            case 2:
                binding.tabBackground.setAlpha(1f);
                binding.tabBackground.setBackgroundResource(R.drawable.teldero_home_travel_bg);
                break;
            case 3:
                binding.tabBackground.setAlpha(alphaHomeX);
                binding.tabBackground.setBackgroundResource(R.drawable.teldero_home_toolbar_bg);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TelderoActionManager.getInstance().removeListener(this);
    }

    @Override
    public void onAction(Object obj) {
        if (obj instanceof TelderoClickBean.Action) {
            // Returns early when no view binding is present.
            if (binding == null) return;
            String clickBody = ((TelderoClickBean.Action) obj).getAction().getClickbody();
            if ("/travel".equals(clickBody)) {
                // Only changes the page when it differs from the current one.
                if (binding.vp.getCurrentItem() != 3) {
                    binding.vp.setCurrentItem(3);
                }
            } else if ("/5g-sight".equals(clickBody)) {
                if (binding.vp.getCurrentItem() != 2) {
                    binding.vp.setCurrentItem(2);
                }
            }
        }
    }

    /**
     * Returns this fragment as the recommend page's parent.
     */
    @Override
    public Fragment onGetHomeRecommendParentFragment() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_box;
    }

    public interface Listener {
        void onHomeBoxPageSelected(int page);
    }
}
