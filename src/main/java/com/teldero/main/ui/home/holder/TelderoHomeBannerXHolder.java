/*
 * Runs the home banner carousel. A horizontal scaling RecyclerView with page snapping shows an
 * effectively endless list by repeating the real items in InnerFakeLoopAdapter, starting from a
 * middle position. A runnable posted on a Handler advances one page every five seconds. Binding,
 * touch, and onResume reschedule it, and onPause removes it. Two scroll listeners react to the
 * centered page: one swaps the blurred background and the indicator, and the other plays the
 * centered live holder when its item has a video code and video type "0". onResume and onPause
 * resume and stop that playback along with autoplay.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeBannerXBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.base.TelderoClickBean;
import com.glide.engine.ImageEngine;
import com.jaltato.leochuan.ScaleLayoutManager;
import com.jaltato.log.XLog;

import java.util.List;

public class TelderoHomeBannerXHolder
        extends TelderoBaseRvBindingViewHolder<TelderoClickBean.InfoList, TelderoHolderHomeBannerXBinding> {

    /**
     * Uses the Looper of the thread that builds the holder, and every carousel advance is posted
     * to it.
     */
    private Handler handler = new Handler();
    /**
     * Autoplay interval in milliseconds, used by every postDelayed in this class.
     */
    private final int CYCLE = 5000;
    private Runnable runnNextItem;
    /**
     * Replaced on each forced, non-empty bind. The autoplay runnable reads its item count and
     * wrap-around position.
     */
    private InnerFakeLoopAdapter fakeLoopAdapter;
    private HomeHeaderLiveScrollListener liveScrollListener;
    /**
     * The last URL sent to the blur loader, kept so the same background is not loaded twice.
     */
    private String bgUrlPre;

    public TelderoHomeBannerXHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_banner_x, parent);

        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(context, RecyclerView.HORIZONTAL);
        // Pages next to the centered one shrink to 87% of full size.
        scaleLayoutManager.setMinScale(0.87f);
        binding.rcv.setLayoutManager(scaleLayoutManager);
        binding.rcv.setItemAnimator(null);
        liveScrollListener = new HomeHeaderLiveScrollListener();
        binding.rcv.addOnScrollListener(liveScrollListener);
        binding.rcv.addOnScrollListener(new InnerScrollListener(this));
        // Makes each fling or drag settle with one whole page centered, so getCurrentPosition
        // names a single item.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.rcv);

        runnNextItem = new Runnable() {
            @Override
            public void run() {
                // Advances one virtual page. Past the end it jumps to the middle position, which
                // maps to the same real item. With 3 items, count is 999 and the middle is 498,
                // and both 999 % 3 and 498 % 3 give item 0.
                ScaleLayoutManager layoutManager = (ScaleLayoutManager) binding.rcv.getLayoutManager();
                int currentPosition = layoutManager.getCurrentPosition();
                currentPosition += 1;
                if (currentPosition >= fakeLoopAdapter.getItemCount())
                    currentPosition = fakeLoopAdapter.getMiddlePosition();
                binding.rcv.smoothScrollToPosition(currentPosition);
                // Re-posts itself, so the carousel keeps advancing until removeCallbacks is
                // called.
                handler.postDelayed(this, CYCLE);
            }
        };

        // A move cancels the pending advance. Every other action (down, up, cancel) restarts a
        // full five-second countdown, so autoplay resumes one cycle after the finger lifts.
        // Returning false leaves normal scrolling to RecyclerView.
        binding.rcv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                handler.removeCallbacks(runnNextItem);
            } else {
                handler.removeCallbacks(runnNextItem);
                handler.postDelayed(runnNextItem, CYCLE);
            }
            return false;
        });
    }

    @Override
    public void bindData(int position, TelderoClickBean.InfoList info) {
        super.bindData(position, info);
        // Only a forced bind rebuilds the carousel. The flag is cleared on the info object, so
        // rebinding the same info keeps the current adapter and scroll position. An empty list
        // leaves the previous adapter in place.
        if (info.isForceUpdate()) {
            info.setForceUpdate(false);
            if (!info.isEmpty()) {
                fakeLoopAdapter = new InnerFakeLoopAdapter(context, info.getList());
                binding.rcv.setAdapter(fakeLoopAdapter);
                // Starting at the middle page leaves room to scroll backward as well as forward.
                // The position is a multiple of the real count, so it shows the first real item.
                binding.rcv.scrollToPosition(fakeLoopAdapter.getMiddlePosition());
                binding.indicator.update(info.size(), 0, 6);
                // Removing before posting keeps at most one advance pending.
                handler.removeCallbacks(runnNextItem);
                handler.postDelayed(runnNextItem, CYCLE);
            }
        }
    }

    /**
     * Restarts playback in the last chosen live holder, if any, and restarts the countdown.
     */
    public void onResume() {
        XLog.i("resume");
        liveScrollListener.startPlay();
        handler.removeCallbacks(runnNextItem);
        handler.postDelayed(runnNextItem, CYCLE);
    }

    /**
     * liveHolder is kept after stopping, so the next onResume can start it again.
     */
    public void onPause() {
        XLog.i("pause");
        liveScrollListener.stopPlay();
        handler.removeCallbacks(runnNextItem);
    }

    public void onStop() {
        XLog.e("stop");
    }

    //轮播图滚动监听
    private static class InnerScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The listener class is static, so it reaches the holder's background loader and indicator
         * only through this reference.
         */
        private TelderoHomeBannerXHolder holder;

        public InnerScrollListener(TelderoHomeBannerXHolder holder) {
            this.holder = holder;
        }

        /**
         * When scrolling stops, loads the background of the centered real item. With 3 items,
         * virtual position 500 maps to item 2.
         */
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ScaleLayoutManager layoutManager = (ScaleLayoutManager) recyclerView.getLayoutManager();
                InnerFakeLoopAdapter adapter = (InnerFakeLoopAdapter) recyclerView.getAdapter();
                int realItemPosition = adapter.getRealItemPosition(layoutManager.getCurrentPosition());
                holder.loadImageForIvBg(adapter.datas.get(realItemPosition).getThumb());
            }
        }

        /**
         * Runs on every scroll step, so the background and indicator follow the item nearest the
         * center during drags and smooth scrolls. Repeated URLs are dropped by loadImageForIvBg,
         * so this does not reload on each frame.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ScaleLayoutManager layoutManager = (ScaleLayoutManager) recyclerView.getLayoutManager();
            int currentPosition = layoutManager.getCurrentPosition();
            InnerFakeLoopAdapter adapter = (InnerFakeLoopAdapter) recyclerView.getAdapter();
            int realItemPosition = adapter.getRealItemPosition(currentPosition);
            // Reads the adapter's list, the same list the index was computed from.
            TelderoClickBean telderoClickBean = adapter.datas.get(realItemPosition);
            holder.loadImageForIvBg(telderoClickBean.getThumb());
            // The indicator gets the real index, not the looped adapter position.
            holder.binding.indicator.updateSelectPosition(realItemPosition);
        }
    }

    /**
     * Skips empty URLs and the URL already shown. bgUrlPre changes only after a display call.
     */
    private void loadImageForIvBg(String url) {
        if (TextUtils.isEmpty(url) || url.equals(bgUrlPre))
            return;
        ImageEngine.displayBlurImage(context, binding.ivBg, url, 25);
        bgUrlPre = url;
    }

    //轮播图假循环适配器
    private static class InnerFakeLoopAdapter extends RecyclerView.Adapter<TelderoHomeHeaderLiveHolder> {

        private Context context;
        private List<TelderoClickBean> datas;
        /**
         * Virtual item count. With no items it stays 0 and nothing is shown.
         */
        private int count;

        public InnerFakeLoopAdapter(Context context, List<TelderoClickBean> datas) {
            // Requests 1000 virtual pages by default; with 3 real items this becomes 999.
            this(context, datas, 1000);
        }

        public InnerFakeLoopAdapter(Context context, List<TelderoClickBean> datas, int count) {
            this.context = context;
            this.datas = datas;
            int realItemCount = getRealItemCount();
            // Rounds the count down to a multiple of the real count, so virtual position count - 1
            // is always the last real item.
            if (realItemCount > 0)
                this.count = count - count % realItemCount;
        }

        @NonNull
        @Override
        public TelderoHomeHeaderLiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TelderoHomeHeaderLiveHolder(context, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull TelderoHomeHeaderLiveHolder holder, int position) {
            // Each virtual position binds the real item with the same remainder.
            holder.bindData(position, datas.get(getRealItemPosition(position)));
        }

        @Override
        public int getItemCount() {
            return count;
        }

        public int getRealItemCount() {
            return datas == null ? 0 : datas.size();
        }

        /**
         * Takes half the count, rounded down to a multiple of the real count: 999 / 2 = 499, and
         * 499 - 499 % 3 = 498. It needs a non-empty list, since the modulo divides by the real
         * count.
         */
        public int getMiddlePosition() {
            int initCount = count / 2;
            return initCount - initCount % getRealItemCount();
        }

        /**
         * Same non-empty precondition: an empty list makes the modulo divide by zero.
         */
        public int getRealItemPosition(int position) {
            return position % getRealItemCount();
        }
    }

    /**
     * 轮播图滚动状态监听
     */
    private static class HomeHeaderLiveScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Remembers the RecyclerView from the latest callback, because whenScrollStateIdle takes
         * no parameter.
         */
        private RecyclerView recyclerView;
        /**
         * The holder currently playing, or null when nothing plays.
         */
        private TelderoHomeHeaderLiveHolder liveHolder;

        /**
         * RecyclerView also reports onScrolled with zero deltas after layout passes, such as the
         * initial scrollToPosition. This is how the centered item is checked without any user
         * scroll.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            HomeHeaderLiveScrollListener.this.recyclerView = recyclerView;
            if (dx == 0) {
                whenScrollStateIdle();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            HomeHeaderLiveScrollListener.this.recyclerView = recyclerView;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                whenScrollStateIdle();
            }
        }

        /**
         * Always stops and forgets the previous holder first, so at most one live holder plays at
         * a time.
         */
        private void whenScrollStateIdle() {
            stopPlay();
            liveHolder = null;
            boolean shouldPlay = false;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof ScaleLayoutManager) {
                int currentPosition = ((ScaleLayoutManager) layoutManager).getCurrentPosition();
                InnerFakeLoopAdapter adapter = (InnerFakeLoopAdapter) recyclerView.getAdapter();
                int realItemPosition = adapter.getRealItemPosition(currentPosition);
                TelderoClickBean telderoClickBean = adapter.datas.get(realItemPosition);
                if (!TextUtils.isEmpty(telderoClickBean.getVideocode())
                        && "0".equals(telderoClickBean.getVideotype()))
                    shouldPlay = true;
                if (shouldPlay) {
                    // Returns null when that position is not laid out. Nothing then plays until
                    // the next idle or zero-delta scroll.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
                    if (viewHolder instanceof TelderoHomeHeaderLiveHolder) {
                        liveHolder = (TelderoHomeHeaderLiveHolder) viewHolder;
                        liveHolder.startPlay();
                    }
                }
            }
        }

        /**
         * Called from the outer onResume to restart the holder chosen at the last idle.
         */
        private void startPlay() {
            if (liveHolder != null)
                liveHolder.startPlay();
        }

        /**
         * Called from the outer onPause and before each new choice of holder.
         */
        private void stopPlay() {
            if (liveHolder != null)
                liveHolder.stopPlay();
        }
    }
}
