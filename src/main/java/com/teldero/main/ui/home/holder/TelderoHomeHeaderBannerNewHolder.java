/*
 * Shows a banner that auto-scrolls over a pager with many repeated pages, where each page is a new
 * TelderoHomeHeaderLiveHolder for one data item. A Handler posts runnNextItem every CYCLE ms to
 * move to the next page. A touch pauses it while dragging and restarts the countdown on any other
 * event. As a page scrolls in, its thumbnail becomes the blurred background. The owner must call
 * onResume and onPause for the timer to start and stop.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeBannerNewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.ui.common.transformer.TelderoScalePageTransformer;
import com.glide.engine.ImageEngine;
import com.jaltato.log.XLog;

import java.util.List;

@Deprecated
public class TelderoHomeHeaderBannerNewHolder extends TelderoBaseRvBindingViewHolder<TelderoClickBean.InfoList, TelderoHolderHomeBannerNewBinding> implements ViewPager.OnPageChangeListener {

    /**
     * The last background url loaded, so the same blur is not loaded again while scrolling.
     */
    private String bgUrlPre;
    private InnerFakeLoopPagerAdapter adapter;
    private TelderoHomeHeaderLiveHolder liveHolderLastPlay;
    /**
     * Handler() uses the looper of the thread that creates the holder, so runnNextItem runs on
     * that thread.
     */
    private Handler handler = new Handler();

    public TelderoHomeHeaderBannerNewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_banner_new, parent);

        // Keeps two pages alive on each side of the current one.
        binding.vp.setOffscreenPageLimit(2);
        binding.vp.addOnPageChangeListener(this);
        binding.vp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, up and cancel restart the 5-second countdown, while a move cancels it, so
                // auto-advance waits for the finger to lift. Returning false lets the pager still
                // handle the touch.
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    handler.removeCallbacks(runnNextItem);
                    handler.postDelayed(runnNextItem, CYCLE);
                } else {
                    handler.removeCallbacks(runnNextItem);
                }
                return false;
            }
        });
    }

    public void onResume() {
        XLog.e("resume");
        startPlay();

        // The old callback is removed before posting, so repeated resumes do not queue two timers.
        handler.removeCallbacks(runnNextItem);
        handler.postDelayed(runnNextItem, CYCLE);
    }

    public void onPause() {
        XLog.e("pause");
        stopPlay();

        handler.removeCallbacks(runnNextItem);
    }

    public void onStop() {
        XLog.e("stop");
    }

    @Override
    public void bindData(int position, TelderoClickBean.InfoList data) {
        super.bindData(position, data);

        // The pager is rebuilt only when forceUpdate is set. The flag is then cleared, so
        // rebinding a recycled view does not reset the page.
        if (data.isForceUpdate()) {
            data.setForceUpdate(false);

            if (!data.isEmpty()) {
                binding.vp.setPageTransformer(false, new TelderoScalePageTransformer());
                adapter = new InnerFakeLoopPagerAdapter(data.getList());

                binding.vp.setAdapter(adapter);
                binding.indicator.update(data.size(), 0, 6);

                // Starting in the middle lets the user swipe either way. For 3 items the count is
                // 999 and the middle is 499 - 499 % 3 = 498, which is item 0.
                binding.vp.setCurrentItem(adapter.getMiddlePosition());

                handler.removeCallbacks(runnNextItem);
                handler.postDelayed(runnNextItem, CYCLE);
            }
        }
    }

    private void loadImageForIvBg(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.equals(bgUrlPre)) {
                ImageEngine.displayBlurImage(context, binding.ivBg, url, 25);
                bgUrlPre = url;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only while a page is partly scrolled, not when the offset is exactly 0.
        if (positionOffset > 0 && positionOffset < 1) {
            int currentItem = binding.vp.getCurrentItem();

            //左划
            if (position == currentItem - 1) {
                int positionTemp = adapter.getDataPosition(position);
                int currentPositionTemp = adapter.getDataPosition(currentItem);

                if (positionOffset < 0.4f) {
                    loadImageForIvBg(adapter.mDatas.get(positionTemp).getThumb());
                } else {
                    loadImageForIvBg(adapter.mDatas.get(currentPositionTemp).getThumb());
                }
            } else if (position == currentItem) {
                int currentPositionTemp = adapter.getDataPosition(currentItem);
                int positionTemp = adapter.getDataPosition(currentItem + 1);

                // When swiping forward, the next page's thumbnail is used once more than 60% of it
                // is in view.
                if (positionOffset > 0.6f) {
                    loadImageForIvBg(adapter.mDatas.get(positionTemp).getThumb());
                } else {
                    loadImageForIvBg(adapter.mDatas.get(currentPositionTemp).getThumb());
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is turned into a data index before reading mDatas. The indicator
        // wraps that index by its own page count.
        position = adapter.getDataPosition(position);

        loadImageForIvBg(adapter.mDatas.get(position).getThumb());

        binding.indicator.updateSelectPosition(position % binding.indicator.getPageNum());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void stopPlay() {
        if (liveHolderLastPlay != null) {
            liveHolderLastPlay.stopPlay();
            liveHolderLastPlay = null;
        }
    }

    private void startPlay() {
        if (liveHolderLastPlay != null) {
            liveHolderLastPlay.startPlay();
        }
    }

    private static class InnerFakeLoopPagerAdapter extends PagerAdapter {

        private List<TelderoClickBean> mDatas;
        private int mMaxFakeCount;
        private int mCount;

        public InnerFakeLoopPagerAdapter(List<TelderoClickBean> datas) {
            this(datas, 1000);
        }

        /**
         * The fake count is made at least twice the data size and then cut down to a multiple of
         * it. For example, 3 items with 1000 give 999, while 600 items raise the count to 1200.
         */
        public InnerFakeLoopPagerAdapter(List<TelderoClickBean> datas, int maxFakeCount) {
            mDatas = datas;
            mMaxFakeCount = maxFakeCount;

            int dataCount = getDataCount();
            if (mMaxFakeCount < dataCount * 2) {
                mMaxFakeCount = dataCount * 2;
            }

            mCount = mMaxFakeCount - mMaxFakeCount % dataCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            int realPosition = getDataPosition(position);

            TelderoClickBean dataItem = mDatas.get(realPosition);
            // A new holder is built for every page that is created. Its view is tagged with the
            // holder under the home_header_live_holder id.
            TelderoHomeHeaderLiveHolder telderoHomeHeaderBannerHolder = new TelderoHomeHeaderLiveHolder(container.getContext(), container);
            telderoHomeHeaderBannerHolder.bindData(position, dataItem);
            telderoHomeHeaderBannerHolder.itemView.setTag(R.id.home_header_live_holder, telderoHomeHeaderBannerHolder);
            container.addView(telderoHomeHeaderBannerHolder.itemView);
            return telderoHomeHeaderBannerHolder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mCount;
        }

        /**
         * The middle is cut down to a multiple of the data count, so it always maps to item 0.
         */
        public int getMiddlePosition() {
            int middle = mCount / 2;
            return middle - middle % getDataCount();
        }

        public int getDataCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        public int getDataPosition(int position) {
            return position % getDataCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * The auto-advance delay, in milliseconds.
     */
    private final int CYCLE = 5000;
    private Runnable runnNextItem = new Runnable() {
        @Override
        public void run() {
            // Moves forward one page, or jumps back to the middle after the last page. The
            // runnable then posts itself again, so it repeats until removeCallbacks is called.
            int nextItem = binding.vp.getCurrentItem() + 1;
            if (nextItem >= adapter.getCount()) {
                binding.vp.setCurrentItem(adapter.getMiddlePosition());
            } else {
                binding.vp.setCurrentItem(nextItem);
            }

            handler.postDelayed(runnNextItem, CYCLE);
        }
    };
}
