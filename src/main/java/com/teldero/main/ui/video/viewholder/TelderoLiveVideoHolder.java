/*
 * Binds a home-page live room card and plays the playable cards one after another. bindData stops
 * any running playback and sizes the player from the room type and thumbnail size. It gives the
 * player a video code only for playable rooms, fills the optional first-goods block and wires
 * clicks to the room or goods screens. The nested OnVideoScrollListener finds fully visible
 * playable holders when scrolling stops, the host is shown or the activity resumes. After 1.5 s it
 * plays them in turn for up to 10 s each, and stops everything on scroll, hide, pause or destroy.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderLiveVideoBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.common.databinding.ObservableBoolean;
import com.teldero.main.common.refreshload.TelderoRecyclerViewTool;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoStringUtil;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.List;

public class TelderoLiveVideoHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageVideoBean.Video, TelderoHolderLiveVideoBinding> {

    public TelderoLiveVideoHolder(Context context, ViewGroup parentViewGroup) {
        super(context, R.layout.teldero_holder_live_video, parentViewGroup);

        // The strike-through flag is added once here because it stays on the TextView across later
        // binds.
        binding.tvPriceOld.setPaintFlags(binding.tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // FIT_XY stretches the cover to the player bounds, whatever ratio bindData picks later.
        binding.player.getBinding().ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * One observable per holder, handed to the binding on every bind and updated with whether the
     * bound item has a first goods entry.
     */
    private ObservableBoolean hasFirstGood = new ObservableBoolean();

    @Override
    public void bindData(int position, TelderoHomePageVideoBean.Video data) {
        super.bindData(position, data);

        // Stopped first because a recycled holder may still be playing the video of the item it
        // showed before.
        stopPlay();

        binding.setHasFirstGood(hasFirstGood);

        binding.tvTitle.setText(data.getTitle());
        binding.tvName.setText(data.getStorename());
        binding.tvPeopleNum.setText(data.getViewcount());

        binding.vLivestatus.update(data);

        CommonDataBindingAdapter.setAvatarImage(binding.ivPortrait, data.getLogo());

        int[] arrayDimm = new int[2];
        // Rooms of type "1" keep the thumbnail's own ratio, clamped between 1:2 and 3:2. For
        // example, 300x800 gives 0.375 and becomes 1:2, 900x500 gives 1.8 and becomes 3:2, and
        // 720x960 stays 720:960. A width or height that is not positive falls back to 1:1, and
        // every other room type gets a fixed 164:110.
        if ("1".equals(data.getRoom_type())) {
            int playerW = TelderoStringUtil.intValue(data.getThumbWidth());
            int playerH = TelderoStringUtil.intValue(data.getThumbHeight());
            if (playerW > 0 && playerH > 0) {
                float wh = (float) playerW / playerH;
                if (wh < 0.5f) {
                    playerW = 1;
                    playerH = 2;
                } else if (wh > 1.5f) {
                    playerW = 3;
                    playerH = 2;
                }
            } else {
                playerW = 1;
                playerH = 1;
            }
            arrayDimm[0] = playerW;
            arrayDimm[1] = playerH;
        } else {
            arrayDimm[0] = 164;
            arrayDimm[1] = 110;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.player.getLayoutParams();
        String dimnRatio = new StringBuilder().append(arrayDimm[0]).append(":").append(arrayDimm[1]).toString();
        // Layout params are replaced only when the ratio string changes, since setLayoutParams
        // requests a new layout and rows of the same shape would otherwise relayout on every bind.
        if (!dimnRatio.equals(layoutParams.dimensionRatio)) {
            layoutParams.dimensionRatio = dimnRatio;
            binding.player.setLayoutParams(layoutParams);
        }

        // Only type "0" videos in rooms of type "1" pass their code. Every other item gets an
        // empty code and only the thumbnail, and OnVideoScrollListener uses the same test to
        // choose which holders to play.
        boolean usePlayCode = "0".equals(data.getVideotype()) && "1".equals(data.getRoom_type());

        binding.player.setMode(TelderoVideoPlayer.Mode.SIMPLE);
        binding.player.init(usePlayCode ? data.getVideocode() : "", data.getThumb(), 0, 0, true);

        TelderoHomePageVideoBean.Video.Goods goods = data.getFirst_goods();
        hasFirstGood.setValue(goods == null ? false : true);
        if (hasFirstGood.getValue()) {
            binding.tvDesc.setText(goods.getTitle());
            binding.tvPriceNow.setText(new StringBuilder().append("¥").append(goods.getMarketprice()));
            binding.tvPriceOld.setText(new StringBuilder().append("¥").append(goods.getProductprice()));
            // The goods image load is posted, so it runs on the UI thread after bindData returns
            // instead of during the bind.
            binding.ivPic.post(() -> {
                CommonDataBindingAdapter.setImageCorner3(binding.ivPic, goods.getThumb());
            });
        }
        binding.tvShoppingBag.setText(data.getAdd_goods_count());
        // executePendingBindings applies the binding variables now instead of on the next frame,
        // so the row is drawn with this item's values.
        binding.executePendingBindings();

        // The player gets the same room-opening listener as the row. The goods image always gets
        // clickGood, which checks for goods itself.
        binding.player.resetVideoViewOnClickListener(clickItem);
        binding.ivPic.setOnClickListener(clickGood);
        itemView.setOnClickListener(clickItem);
    }

    /**
     * Both listeners read data when the click happens, so they act on the item most recently bound
     * to this holder. Goods of type "city_group" open their URL in a web page. Any other goods
     * open shop details with the goods id, the room id and "room".
     */
    private View.OnClickListener clickGood = view -> {
        TelderoHomePageVideoBean.Video.Goods goods = data.getFirst_goods();
        if (goods != null) {
            if ("city_group".equals(goods.getType())) {
                TelderoWebActivity.startWebActivity(context, goods.getUrl());
            } else {
                TelderoShopDetailsActivity.startShopDetailsActivity(context, 0, goods.getId(), data.getId(), "room", true);
            }
        }
    };
    /**
     * Rooms of type "1" open the vertical visitor screen with the thumbnail; all other rooms open
     * the horizontal one with the room id only.
     */
    private View.OnClickListener clickItem = view -> {
        if ("1".equals(data.getRoom_type())) {
            TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), data.getId(), false, data.getThumb());
        } else {
            TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), data.getId());
        }
    };

    private void startPlay() {
        binding.player.startPlay();
    }

    private void stopPlay() {
        binding.player.stopPlay(false);
    }

    /**
     * Runs auto-play for one RecyclerView. Its state is the queue of adapter positions still to
     * play, the holder now playing, and the runnPlayNext callback. Every postDelayed is preceded
     * by removeCallbacks, so at most one callback is ever pending.
     */
    public static class OnVideoScrollListener extends RecyclerView.OnScrollListener implements TelderoActionManager.Listener {

        /**
         * FIRST_PLAY_DELAY is the wait after scrolling settles before the first video starts;
         * MAX_PLAY_DURATION is each video's slot before the next one takes over.
         */
        private final long FIRST_PLAY_DELAY = 1500L;
        private final long MAX_PLAY_DURATION = 10000L;

        private Context context;
        /**
         * host is only consulted when it implements Listener or
         * HolderCompleteVisibleToUserListener; any other object just skips those checks.
         */
        private Object host;
        private RecyclerView recyclerView;
        private List<Integer> posNeedPlayList = new ArrayList<>();
        /**
         * The no-argument Handler binds to the Looper of the thread that constructs this listener,
         * and throws if that thread has none, so playback callbacks run on that thread.
         */
        private Handler handler = new Handler();
        private Runnable runnPlayNext = () -> {
            playNextPosition();
        };

        public OnVideoScrollListener(Context context, Object host, RecyclerView recyclerView) {
            this.context = context;
            this.host = host;
            this.recyclerView = recyclerView;
        }

        /**
         * A lifecycle event for onAction: cls must be exactly the context's class, and life must
         * be one of the "life_on_..." strings onAction compares against.
         */
        public static class ActivityLifeCycleAction {
            private Class cls;
            private String life;

            public ActivityLifeCycleAction(Class cls, String life) {
                this.cls = cls;
                this.life = life;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            XLog.d("newState[%d]", newState);
            this.recyclerView = recyclerView;
            // A non-idle state only empties the queue; the current video and its pending callback
            // stay. If that callback fires mid-scroll, playNextPosition stops the video and, with
            // an empty queue, schedules nothing more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                whenScrollStateIdle();
            } else {
                posNeedPlayList.clear();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            this.recyclerView = recyclerView;
        }

        /**
         * Lets a resume event restart playback only when the host reports itself visible; a host
         * that does not implement it never restarts on resume.
         */
        public interface Listener {
            boolean isHostVisibleToUser();
        }

        /**
         * Lets the host drop a holder that is fully visible in the list but clipped by the host's
         * own view.
         */
        public interface HolderCompleteVisibleToUserListener {
            boolean isHolderCompleteVisibleToUser(TelderoLiveVideoHolder holder);
        }

        /**
         * Showing the host rebuilds the queue from scratch, while hiding it cancels the timer,
         * stops the playing video and empties the queue.
         */
        public void onHostVisibleChanged(boolean visible) {
            if (visible) {
                whenScrollStateIdle();
            } else {
                reset();
            }
        }

        private void reset() {
            handler.removeCallbacks(runnPlayNext);
            if (videoHolder != null) {
                videoHolder.stopPlay();
                videoHolder = null;
            }
            if (posNeedPlayList.size() > 0) {
                posNeedPlayList.clear();
            }
        }

        /**
         * The holder now playing, or null; each stop path stops it and then nulls this field.
         */
        private TelderoLiveVideoHolder videoHolder = null;

        /**
         * Rebuilds the queue in the order the tool returns positions. It skips -1, positions with
         * no bound holder, other holder types and unplayable items. If anything was queued, the
         * first video starts after FIRST_PLAY_DELAY.
         */
        private void whenScrollStateIdle() {
            reset();
            int[] visibleArrayPos = TelderoRecyclerViewTool.getRecyclerViewFirstCompleteVisiblePos(recyclerView, true, true);
            if (visibleArrayPos != null && visibleArrayPos.length > 0) {
                boolean result1;
                boolean result2;
                for (int tempPos : visibleArrayPos) {
                    if (tempPos == -1) {
                        XLog.w("pos = -1");
                    } else {
                        RecyclerView.ViewHolder tempHolder = recyclerView.findViewHolderForAdapterPosition(tempPos);
                        if (tempHolder instanceof TelderoLiveVideoHolder) {
                            TelderoLiveVideoHolder liveVideoHolder = (TelderoLiveVideoHolder) tempHolder;
                            // This is the same test as usePlayCode in bindData, so only holders
                            // that were given a video code are queued.
                            result1 = "0".equals(liveVideoHolder.data.getVideotype());
                            result2 = "1".equals(liveVideoHolder.data.getRoom_type());
                            if (result1 && result2) {
                                if (host instanceof HolderCompleteVisibleToUserListener) {
                                    if (((HolderCompleteVisibleToUserListener) host).isHolderCompleteVisibleToUser(liveVideoHolder)) {
                                        posNeedPlayList.add(tempPos);
                                    } else {
                                        XLog.w("video[%s] complete visible in recyclerview but not complete visible in host", liveVideoHolder.data.getTitle());
                                    }
                                } else {
                                    posNeedPlayList.add(tempPos);
                                }
                            }
                        }
                    }
                }
                if (!posNeedPlayList.isEmpty()) {
                    handler.removeCallbacks(runnPlayNext);
                    handler.postDelayed(runnPlayNext, FIRST_PLAY_DELAY);
                }
            } else {
                XLog.w("not find complete visible pos");
            }
        }

        /**
         * Each run stops the current video, pops the head of the queue, plays it and reschedules
         * itself. For a queue of [2, 4], position 2 plays from 1.5 s and position 4 from 11.5 s.
         * At 21.5 s position 4 is stopped and the empty queue ends the chain.
         */
        private void playNextPosition() {
            if (videoHolder != null) {
                videoHolder.stopPlay();
                videoHolder = null;
            }
            if (posNeedPlayList.isEmpty()) {
                return;
            }
            int pos = posNeedPlayList.get(0).intValue();
            posNeedPlayList.remove(0);

            // If the position no longer has a bound holder, nothing plays in this slot, but the
            // next run is still scheduled MAX_PLAY_DURATION later.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder instanceof TelderoLiveVideoHolder) {
                TelderoLiveVideoHolder liveVideoHolder = (TelderoLiveVideoHolder) holder;
                XLog.d("playing live-video title:%s", liveVideoHolder.data.getTitle());
                videoHolder = liveVideoHolder;
                videoHolder.startPlay();
            }

            handler.removeCallbacks(runnPlayNext);
            handler.postDelayed(runnPlayNext, MAX_PLAY_DURATION);
        }

        @Override
        public void onAction(Object object) {
            // Only events whose class matches the context's class are handled. Resume reselects
            // videos for a visible Listener host, and pause and destroy cancel the timer, stop the
            // video and empty the queue.
            if (object instanceof ActivityLifeCycleAction) {
                Class cls = ((ActivityLifeCycleAction) object).cls;
                if (cls == context.getClass()) {
                    String life = ((ActivityLifeCycleAction) object).life;
                    if ("life_on_resume".equals(life)) {
                        if (host instanceof Listener && ((Listener) host).isHostVisibleToUser()) {
                            whenScrollStateIdle();
                        }
                    } else if ("life_on_pause".equals(life)) {
                        handler.removeCallbacks(runnPlayNext);
                        if (videoHolder != null) {
                            videoHolder.stopPlay();
                            videoHolder = null;
                        }
                        posNeedPlayList.clear();
                    } else if ("life_on_destroy".equals(life)) {
                        handler.removeCallbacks(runnPlayNext);
                        if (videoHolder != null) {
                            videoHolder.stopPlay();
                            videoHolder = null;
                        }
                        posNeedPlayList.clear();
                    }
                }
            }
        }
    }
}
