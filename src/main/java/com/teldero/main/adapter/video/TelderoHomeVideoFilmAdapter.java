/*
 * Drives a full-screen vertical video feed in which every row shares one TXVodPlayer. When a row
 * whose FilmVideo has play set is bound, it takes the player and asks the server for fresh video
 * info. Playback starts only from that response, and only if the row is still at currentPosition
 * and the app is not in the background. The host steers playback through updateCurrentPosition,
 * startPlayer, stopPlayer and setInBackground, and holderCurrent and mHandler hold the state of
 * the playing row. Per-row timers post to Handlers to show a goods panel after a delay, to tell a
 * single tap (pause or resume) from a double tap (collect), and to tick a reward ring that sends a
 * profit request once it is full.
 */
package com.teldero.main.adapter.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoRequestCallback;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.Presenter;
import com.teldero.main.entity.BeiProfit;
import com.teldero.main.entity.base.TelderoBaseResponse;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.video.TelderoHomeVideoFilmBean;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoGoodsListActivity;
import com.teldero.main.ui.city.TelderoBobaoVideoGoodsFragment;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.video.TelderoFilmCommentFragment;
import com.teldero.main.ui.video.viewholder.VideoAdHolder;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.TelderoWindowUtil;
import com.teldero.main.util.download.TelderoUpdateManager;
import com.teldero.main.view.TelderoFilmItemLayout;
import com.teldero.main.view.TelderoMusicAnimatorView;
import com.teldero.main.view.city.TelderoBobaoGoodsView;
import com.teldero.main.view.video.TelderoSmallVideoGoods;
import com.teldero.main.view.video.fragment.VideoYinbeiDialogFragment;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.ErrorCode;
import com.http.engine.HttpRequestEngine;
import com.jaltato.log.XLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页视频Adapter
 */
public class TelderoHomeVideoFilmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows, toasts, dialogs and requests. Fragment dialogs are shown only when
     * it is a FragmentActivity, or through the activity field.
     */
    private Context context;
    /**
     * Held by reference, not copied, so items the caller adds or edits are seen at the next bind.
     * Every position in this class indexes straight into it.
     */
    private List<FilmVideo> filmVideos;
    /**
     * One player for every row. Output goes to whichever row last passed its TXCloudVideoView to
     * setPlayerView in initItemView.
     */
    private TXVodPlayer txVodPlayerFilm;
    /**
     * Written only by updateCurrentPosition. onFilmInfoSuccess compares against it, so an info
     * response for a row the user has scrolled away from refreshes the UI but does not start
     * playback. onUpdateFilmVideo also uses it to find the row to refresh.
     */
    private int currentPosition;
    /**
     * Set in initItemView whenever a row with play true is bound. Until then it is null, and
     * startPlayer and stopPlayer return at once.
     */
    private ViewHolder holderCurrent;
    /**
     * Set through setShareStatus. setShareCallback fires the share callback only while this is
     * true.
     */
    private boolean isToShare = false;
    /**
     * Built with the Looper of the thread that creates the adapter. Every reward-ring tick is
     * posted and removed here, so removeCallbacks on this handler is what stops a countdown.
     */
    private Handler mHandler = new Handler();
    /**
     * When true, bindData makes only the last row clickable and event-handling. onNoMoreData also
     * patches that row if it is already bound.
     */
    private boolean noMoreData;
    /**
     * Checked only in onFilmInfoSuccess. Setting it does not pause a video that is already
     * playing. It only keeps a late info response from starting playback.
     */
    private boolean isInBackground;
    /**
     * Captured when the adapter is attached. onUpdateFilmVideo and onNoMoreData look up holders
     * through it, so they depend on attachment having happened.
     */
    private RecyclerView recyclerView;
    /**
     * Optional, and set through initActivity. It is preferred for showing the bobao goods
     * fragment, and a destroyed or missing one makes the delayed bobao panel fall back to checking
     * the context.
     */
    private TelderoBaseActivity activity;

    /**
     * The player gets no listener or view here. Both are attached when a row with play true is
     * bound.
     */
    public TelderoHomeVideoFilmAdapter(Context context, List<FilmVideo> filmVideos, TXVodPlayer txVodPlayerFilm) {
        this.context = context;
        this.filmVideos = filmVideos;
        this.txVodPlayerFilm = txVodPlayerFilm;
    }

    /**
     * Runs before onUpdateFilmVideo or onNoMoreData can find holders, because both use the saved
     * RecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows get their own holder, built with a null third argument. Every other view type
        // uses the film layout.
        if (viewType == ViewType.VT_VIDEO_AD) {
            return new VideoAdHolder(context, parent, null);
        }
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_video_film, parent, false);
        return new ViewHolder(view, context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which matches the type chosen in getItemViewType.
        if (holder instanceof ViewHolder) {
            ViewHolder vHolder = (ViewHolder) holder;
            FilmVideo filmVideo = filmVideos.get(position);
            // All rows share one player instance, so only the row that takes the player sets its
            // render mode.
            if (filmVideo.getPlay())
                txVodPlayerFilm.setRenderMode(getTxVodPlayerRenderMode(filmVideo.getVideo()));
            // initItemView runs first, so holderCurrent still holds the previous row's filmVideo
            // when its panels are hidden. bindData then points this holder at the new item before
            // any info response can arrive and be compared with it.
            initItemView(vHolder, position);
            vHolder.bindData(position);
        } else if (holder instanceof VideoAdHolder) {
            ((VideoAdHolder) holder).bindData(position, (FilmVideo.AdVideo) filmVideos.get(position));
        }
    }

    /**
     * Chooses the render mode from the thumbnail's height/width ratio. For 720x1280 the rate is
     * 1.78, which is above 1.5, so the video fills the screen. For 1080x1080 the rate is 1.0, so
     * the resolution is adjusted to fit. A width of 0 makes float division give Infinity, which
     * means full fill, or NaN when the height is also 0, which means adjust.
     */
    public int getTxVodPlayerRenderMode(TelderoHomePageVideoBean.Video video) {
        int width = TelderoStringUtil.intValue(video.getThumbWidth());
        int height = TelderoStringUtil.intValue(video.getThumbHeight());

        float rate = (float) height / width;
        // The test is strict, so an exact 2:3 thumbnail such as 400x600 (rate 1.5) keeps
        // RENDER_MODE_ADJUST_RESOLUTION.
        boolean isRatio2To3 = rate > 1.5f;
        return isRatio2To3 ? TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN : TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    }

    @Override
    public int getItemCount() {
        return filmVideos.size();
    }

    @Override
    public int getItemViewType(int position) {
        FilmVideo filmVideo = filmVideos.get(position);
        // AdVideo extends FilmVideo, so it must be tested first. In the reverse order every ad
        // would be typed as an own video.
        if (filmVideo instanceof FilmVideo.AdVideo)
            return ViewType.VT_VIDEO_AD;
        if (filmVideo instanceof FilmVideo) {
            return ViewType.VT_VIDEO_SELF;
        }
        // Reached only for a null element, because every non-null item passes the FilmVideo test.
        // The base class returns 0, the same value as VT_VIDEO_SELF.
        return super.getItemViewType(position);
    }

    public void initActivity(TelderoBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Consulted only when a video-info response arrives. The host still has to call stopPlayer or
     * pause the player itself.
     */
    public void setInBackground(boolean inBackground) {
        this.isInBackground = inBackground;
    }

    /**
     * One listener per bound play row, installed in initItemView. Player events therefore update
     * the views of the row that currently owns the shared player.
     */
    private class TXVodPlayListener implements ITXVodPlayListener {

        private ViewHolder holder;

        public TXVodPlayListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
            switch (i) {
                // The thumbnail cover stays up until the first decoded frame, and the goods text,
                // disabled in initItemView, becomes tappable only now.
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    holder.imageViewThumb.setVisibility(View.GONE);
                    holder.textViewGoods.setEnabled(true);
                    break;
                case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    TelderoTools.showToast(context, R.string.string_check_net_connect);
                    break;
                // Loops the video by seeking to 0 and then pausing and resuming, so playback
                // restarts from the beginning.
                case TXLiveConstants.PLAY_EVT_PLAY_END:
                    txVodPlayerFilm.seek(0);
                    txVodPlayerFilm.pause();
                    txVodPlayerFilm.resume();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                    break;
                // Hides the pause icon once playback actually begins, for example after a resume
                // following a tap.
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    holder.imageViewHalt.setVisibility(View.GONE);
                    break;
            }

        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

        }


    }

    /**
     * Resets a row to its pre-play look: the goods text is disabled, the thumbnail shows and the
     * pause icon is hidden. The row is also sized to the full screen, so each item fills the
     * viewport.
     */
    private void initItemView(ViewHolder holder, int position) {
        holder.textViewGoods.setEnabled(false);
        holder.imageViewThumb.setVisibility(View.VISIBLE);
        holder.imageViewHalt.setVisibility(View.GONE);
        // The params type is LinearLayout.LayoutParams, which is the type this view's parent in
        // the item layout must accept.
        holder.relativeLayoutItem.setLayoutParams(new LinearLayout.LayoutParams(TelderoWindowUtil.getFullScreenWidth(context), TelderoWindowUtil.getFullScreenHeight(context)));
        holder.txCloudVideoViewFilm.setTag(filmVideos.get(position));
        ImageEngine.display(context, holder.imageViewThumb, filmVideos.get(position).getVideo().getThumb());

        // The previous current row's pending goods timer is canceled before another row is bound.
        // Which of its panels is hidden depends on the merchtype of that previous current row.
        if (holderCurrent != null) {
            Timer timerGoods = holderCurrent.timerGoods;
            if (timerGoods != null) {
                timerGoods.cancel();
                holderCurrent.timerGoods = null;
            }
            if ("0".equals(holderCurrent.filmVideo.getVideo().getMerchtype()))
                holderCurrent.smallVideoGoods.setVisibility(View.GONE);
            else if ("1".equals(holderCurrent.filmVideo.getVideo().getMerchtype()))
                holderCurrent.bobaoGoodsView.setVisibility(View.GONE);
            else {
                holderCurrent.smallVideoGoods.setVisibility(View.GONE);
                holderCurrent.bobaoGoodsView.setVisibility(View.GONE);
            }
        }
        // The listener and the view are attached before the info request. When the response calls
        // startPlayer, the video then renders into this row, and first-frame events hide this
        // row's thumbnail.
        if (filmVideos.get(position).getPlay()) {
            this.holderCurrent = holder;
            txVodPlayerFilm.setVodListener(new TXVodPlayListener(holder));
            txVodPlayerFilm.setPlayerView(holder.txCloudVideoViewFilm);

            // holderCurrent and holder are the same object here. The request's callback decides
            // whether playback actually starts.
            holderCurrent.getFilmInfoFromServer(position, holder);
        }

        // Hides the follow button on the user's own videos. bindData runs the same check again
        // through updateRightUi, after updateFocusView may have shown the button again.
        if (!TelderoTools.isEmpty(TelderoShareData.getUserInfo(context).getMerchid())) {
            if (!TelderoTools.isEmpty(filmVideos.get(position).getVideo().getMerchid())) {
                if (TelderoShareData.getUserInfo(context).getMerchid().equals(filmVideos.get(position).getVideo().getMerchid()))
                    holder.textViewFocus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the shared player. A pause also stops the reward ring. A resume restarts the ring
     * only while has_profit is still "1", and the ring sets it to "0" once it completes, so a
     * finished reward never starts counting again.
     */
    private void changeState(ViewHolder holder) {
        if (holder == null)
            return;
        if (txVodPlayerFilm.isPlaying()) {
            txVodPlayerFilm.pause();
            holder.imageViewHalt.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(holder.mYinbeiCountTimeRunn);
        } else {
            txVodPlayerFilm.resume();
            holder.imageViewHalt.setVisibility(View.GONE);

            if ("1".equals(holder.filmVideo.getVideo().getHas_profit())) {
                // The ring carries on from its current progress, because each tick adds 100 to the
                // value already shown.
                mHandler.postDelayed(holder.mYinbeiCountTimeRunn, 100L);
            }
        }
    }

    /**
     * Does nothing before any play row has been bound, or when the item is marked as not existing.
     * The URL is played into whatever view holderCurrent attached.
     */
    private void startPlayer(FilmVideo filmVideo) {
        if (holderCurrent == null || filmVideo.isNotExist())
            return;
        // With autoplay on, startPlay begins playback as soon as the stream loads, and no separate
        // resume is needed.
        txVodPlayerFilm.setAutoPlay(true);
        txVodPlayerFilm.startPlay(filmVideo.getVideo().getVideourl()); // 播放地址
        if ("1".equals(filmVideo.getVideo().getHas_profit())) {
            // Any pending tick is removed before posting, so a repeated start never runs two tick
            // chains at once, which would fill the ring twice as fast.
            mHandler.removeCallbacks(holderCurrent.mYinbeiCountTimeRunn);
            mHandler.postDelayed(holderCurrent.mYinbeiCountTimeRunn, 100L);
        }
    }

    /**
     * Created in startGoodsTimer with that thread's Looper. The message sent from the Timer thread
     * is therefore handled there, where the panel views may be changed.
     */
    private class GoodsHandler extends Handler {

        private ViewHolder holder;
        private int position;

        public GoodsHandler(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the list at message time, so it sees a Video that the info response may have
            // replaced since the timer was scheduled.
            TelderoHomePageVideoBean.Video video = filmVideos.get(position).getVideo();
            if ("0".equals(video.getMerchtype()))
                holder.smallVideoGoods.initParams(video.getId());
            else if ("1".equals(video.getMerchtype())) {
                // Without a live TelderoBaseActivity, the panel is still shown as long as the
                // context itself is a FragmentActivity. Only when neither holds is it skipped.
                if (activity == null || activity.isDestroyed()) {
                    if (!(context instanceof FragmentActivity)) {
                        XLog.w("not show bobao goods view");
                        return;
                    }
                }
                // Shows the first goods entry. startGoodsTimer schedules only when goodslist is
                // non-empty, so index 0 exists when the timer was set.
                holder.bobaoGoodsView.initParams(context, video.getGoodslist().get(0).getTitle(), video.getGoodslist().get(0).getThumb(), video.getGoodslist().get(0).getTotal());
                holder.bobaoGoodsView.initListener(new GoodsViewListener(position));
                holder.bobaoGoodsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the Timer's own thread and does not touch views. It only clears the timer reference
     * and hands off to goodsHandler.
     */
    private class GoodsTimerTask extends TimerTask {

        private ViewHolder holder;

        public GoodsTimerTask(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            // Cleared first, so startGoodsTimer's pending-timer guard lets a new goods timer be
            // scheduled later.
            this.holder.timerGoods = null;
            holder.goodsHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Receives the single-tap message once the 400 ms double-tap window closes, and then pauses or
     * resumes the row.
     */
    private class ClickHandler extends Handler {

        private ViewHolder holder;

        public ClickHandler(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            changeState(this.holder);
        }
    }

    /**
     * Marks the end of the single-tap window that was opened in the item's click listener.
     */
    private class ClickTimerTask extends TimerTask {

        private ViewHolder holder;

        public ClickTimerTask(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            // Clearing timerClick lets the next tap open a new window.
            this.holder.timerClick = null;
            holder.clickHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Skips scheduling when the video has no goods, when the delay is 0 seconds, or when a goods
     * timer is already pending. A delay of 5 shows the panel after 5 * 1000 = 5000 ms.
     */
    private void startGoodsTimer(int second, ViewHolder holder, int position) {
        if (filmVideos.get(position).getVideo().getGoodslist() == null || filmVideos.get(position).getVideo().getGoodslist().size() <= 0 || second == 0 || holder.timerGoods != null)
            return;
        // A new Timer and a new handler are made for every schedule. Cancelling only the Timer
        // drops the pending show.
        holder.timerGoods = new Timer();
        holder.goodsHandler = new GoodsHandler(holder, position);
        holder.timerGoods.schedule(new GoodsTimerTask(holder), second * 1000);
    }

    /**
     * Positions at or past the end are ignored; for a list of size 3, position 3 returns. The
     * chosen item's URL plays in holderCurrent's view, whichever row that holder shows.
     */
    public void startPlayer(int currentPosition) {
        int sizeList = filmVideos == null ? 0 : filmVideos.size();
        if (currentPosition >= sizeList)
            return;
        startPlayer(filmVideos.get(currentPosition));
    }

    /**
     * Has no effect before a play row has been bound.
     */
    public void stopPlayer() {
        if (holderCurrent == null)
            return;

        // Stops the shared player, the countdown and the pending goods panel, and resets the ring.
        // holderCurrent stays set, so startPlayer can restart it later.
        txVodPlayerFilm.stopPlay(true);
        holderCurrent.txCloudVideoViewFilm.onDestroy();
        mHandler.removeCallbacks(holderCurrent.mYinbeiCountTimeRunn);
        Timer timerGoods = holderCurrent.timerGoods;
        if (timerGoods != null) {
            timerGoods.cancel();
            holderCurrent.timerGoods = null;
        }
        // The ring's value is reset but its maximum is kept, so the next countdown for this holder
        // starts from 0.
        holderCurrent.mDonutProgress.setProgress(0);
    }

    /**
     * Only records the position and does not bind or play anything. It must be updated before a
     * row's info response arrives for that row to start playing.
     */
    public void updateCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Fires the shared dialog callback only after setShareStatus(true). Neither method resets the
     * flag.
     */
    public void setShareCallback() {
        if (isToShare) {
            TelderoCommonDialog.shareVideoCallback();
        }
    }

    public void setShareStatus(boolean isToShare) {
        this.isToShare = isToShare;
    }

    /**
     * Replaces the current row's Video only when the ids match. The new follow state is copied to
     * every item by the same merchant. For example, following merchant M, whose videos sit in rows
     * 2, 5 and 7, updates all three models, but only the current row's views are refreshed now;
     * the others catch up when bound.
     */
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video videoNew) {
        if (filmVideos != null && filmVideos.size() > currentPosition) {
            if (videoNew.getId().equals(filmVideos.get(currentPosition).getVideo().getId())) {
                filmVideos.get(currentPosition).setVideo(videoNew);
            }
            // A match on merchid changes only the focus flag here. Other fields of those items are
            // left alone.
            for (int k = 0; k < filmVideos.size(); ++k) {
                TelderoHomePageVideoBean.Video video = filmVideos.get(k).getVideo();
                if (video.getMerchid().equals(videoNew.getMerchid())) {
                    video.setFocus("1".equals(videoNew.getIsfocus()));
                }
            }

            // Returns null when that position is not laid out, in which case the model changes
            // alone are kept.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder != null && viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).updateSharecount(filmVideos.get(currentPosition).getVideo().getSharecount());
                ((ViewHolder) viewHolder).updateFocusView(videoNew);
            }
        }
    }

    /**
     * bindData reads noMoreData only when a row binds. With 10 items, the holder already bound at
     * position 9 is therefore made clickable directly, because it will not rebind by itself.
     */
    public void onNoMoreData(boolean no_more_data) {
        this.noMoreData = no_more_data;
        if (noMoreData) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1);
            if (viewHolder != null && viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).setNoMoreDataByHand();
            }
        }
    }

    /**
     * Holds one row's views, its FilmVideo, its goods and click timers and its reward-ring
     * runnable. The static request callbacks reach back into it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ImageView imageViewThumb;
        private ImageView imageViewHalt;
        private RelativeLayout relativeLayoutItem;
        private TXCloudVideoView txCloudVideoViewFilm;
        private ImageView imageViewHeader;
        private TelderoSmallVideoGoods smallVideoGoods;
        private TelderoBobaoGoodsView bobaoGoodsView;
        private TextView textViewFocus;
        private View vFocusArea;
        private ImageView imageViewComment;
        private TextView textViewComment;
        private TextView textViewShare;
        private ImageView imageViewCollect;
        private TextView textViewCollect;
        private TextView textViewGoods;
        private TextView textViewTitle;
        private TextView textViewDesc;
        private TextView textViewMusicName;
        private LinearLayout lViewMusic;
        private ViewGroup vgGoods;
        private LinearLayout linearLayoutShare;
        private ViewGroup viewGroupNotExist;
        private ImageView imageViewMusicThumb;
        private TelderoMusicAnimatorView animatorView;
        private RelativeLayout relativeLayoutMusicThumb;
        /**
         * Pending delayed display of the goods panel, or null. It is cleared by its own task, by a
         * tap on the goods text, by initItemView for the previous current row, and by stopPlayer.
         */
        private Timer timerGoods;
        /**
         * Replaced on every schedule and tied to the row position the timer was started for.
         */
        private GoodsHandler goodsHandler;
        private ClickHandler clickHandler;
        /**
         * Non-null only while a single-tap window is open. A fast second tap cancels it, which
         * turns the gesture into a collect.
         */
        private Timer timerClick;
        /**
         * Set in bindData. Request callbacks compare against it to drop responses meant for an
         * item this recycled holder no longer shows.
         */
        private FilmVideo filmVideo;
        private Presenter.Callback mPresenterCallback;


        private Group mGroupFa;
        private DonutProgress mDonutProgress;
        private ImageView mIvFa;
        private ImageView mIvGet;

        /**
         * One runnable per holder, so removeCallbacks with it cancels this row's ticks only.
         */
        private YinbeiCountTimeRunn mYinbeiCountTimeRunn = new YinbeiCountTimeRunn();

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
            imageViewHalt = (ImageView) itemView.findViewById(R.id.imageViewHalt);
            relativeLayoutItem = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutItem);
            txCloudVideoViewFilm = (TXCloudVideoView) itemView.findViewById(R.id.txCloudVideoViewFilm);
            imageViewHeader = (ImageView) itemView.findViewById(R.id.imageViewHeader);
            animatorView = (TelderoMusicAnimatorView) itemView.findViewById(R.id.animatorView);
            smallVideoGoods = (TelderoSmallVideoGoods) itemView.findViewById(R.id.smallVideoGoods);
            bobaoGoodsView = (TelderoBobaoGoodsView) itemView.findViewById(R.id.bobaoGoodsView);
            textViewFocus = (TextView) itemView.findViewById(R.id.textViewFocus);
            vFocusArea = itemView.findViewById(R.id.v_focus_area);
            imageViewComment = (ImageView) itemView.findViewById(R.id.imageViewComment);
            textViewComment = (TextView) itemView.findViewById(R.id.textViewComment);
            textViewShare = (TextView) itemView.findViewById(R.id.textViewShare);
            imageViewCollect = (ImageView) itemView.findViewById(R.id.imageViewCollect);
            textViewCollect = (TextView) itemView.findViewById(R.id.textViewCollect);
            textViewGoods = (TextView) itemView.findViewById(R.id.textViewGoods);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewDesc = (TextView) itemView.findViewById(R.id.textViewDesc);
            textViewMusicName = (TextView) itemView.findViewById(R.id.textViewMusicName);
            lViewMusic = (LinearLayout) itemView.findViewById(R.id.lViewMusic);
            vgGoods = (ViewGroup) itemView.findViewById(R.id.vg_goods);
            linearLayoutShare = (LinearLayout) itemView.findViewById(R.id.linearLayoutShare);
            viewGroupNotExist = itemView.findViewById(R.id.viewGroupNotExist);
            relativeLayoutMusicThumb = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutMusicThumb);
            imageViewMusicThumb = (ImageView) itemView.findViewById(R.id.imageViewMusicThumb);

            mGroupFa = itemView.findViewById(R.id.group_fa);
            mDonutProgress = itemView.findViewById(R.id.donut_progress);
            mIvFa = itemView.findViewById(R.id.iv_fa);
            mIvGet = itemView.findViewById(R.id.iv_geted);
        }

        /**
         * Resets the reward ring first, because holders are recycled. Removing the runnable stops
         * a tick chain started for the previous item from continuing on this row.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void bindData(int position) {
            mHandler.removeCallbacks(mYinbeiCountTimeRunn);
            mDonutProgress.setProgress(0);
            mGroupFa.setVisibility(View.GONE);
            mIvGet.setVisibility(View.GONE);

            filmVideo = filmVideos.get(position);
            // A missing video swaps the thumbnail for the not-exist overlay. The tap listeners
            // below also return early for such items.
            viewGroupNotExist.setVisibility(filmVideo.isNotExist() ? View.VISIBLE : View.GONE);
            imageViewThumb.setVisibility(filmVideo.isNotExist() ? View.GONE : View.VISIBLE);

            if (filmVideo.getVideo() == null) {
                // setOnClickListener null
                imageViewComment.setOnClickListener(null);
                imageViewCollect.setOnClickListener(null);
                linearLayoutShare.setOnClickListener(null);

                TelderoLogger.e("bindData", "video.getVideo() is null");
                return;
            }
            // A bonusType of "1" picks one ring icon, and any other value, including null, picks
            // the other.
            mIvFa.setImageResource("1".equals(filmVideo.getVideo().getBonusType()) ? R.mipmap.ic_red_zb_guoguo : R.mipmap.ic_red_zb_suoguo);

            ImageEngine.displayCircleImage(context, imageViewHeader, filmVideo.getVideo().getLogo());
            updateRightUi(position);
            // Works only while the follow button is visible. It sends the opposite of the current
            // isFocus state, "0" to unfollow or "1" to follow. The local flag flips only once the
            // server answers with code 0.
            vFocusArea.setOnClickListener(v -> {
                if (TelderoTools.isFastDoubleClick())
                    return;
                if (isFilmNotExist())
                    return;
                if (textViewFocus.getVisibility() != View.VISIBLE)
                    return;

                TelderoHomePageVideoBean.Video video = filmVideos.get(position).getVideo();
                HttpRequestEngine.getInstance().postRequest(context, TelderoParams.getMerchTogglemerchData(video.getMerchid(), video.isFocus() ? "0" : "1", video.getUserid()),
                        TelderoBaseResponse.class, new FocusCallBack(ViewHolder.this, filmVideos.get(position)));
            });
            imageViewComment.setOnClickListener(v -> {
                if (TelderoTools.isFastDoubleClick())
                    return;
                if (isFilmNotExist())
                    return;
                ViewHolder.this.onClickComment(filmVideo);
            });
            // isCollecting blocks a second request while one is in flight. CollectionCallBack
            // clears it on success, error or failure.
            imageViewCollect.setOnClickListener(v -> {
                if (TelderoTools.isFastDoubleClick())
                    return;
                if (isFilmNotExist())
                    return;
                if (filmVideo.isCollecting()) {
                    TelderoLogger.w("CollectFilm", "你点的太快了");
                    return;
                }

                // The request asks for the opposite of the current favorite state, so the same
                // button both collects and uncollects.
                filmVideo.setCollecting(true);
                boolean collect = !filmVideo.getVideo().isFavorite();
                HttpRequestEngine.getInstance().postRequest(ViewHolder.this.context, TelderoParams.getUserCollectFilm(filmVideo.getVideo().getIdLong(), collect),
                        TelderoBaseResponse.class, new CollectionCallBack(ViewHolder.this, filmVideo));
            });
            // Only videos whose canShare returns true open the dialog.
            linearLayoutShare.setOnClickListener(v -> {
                if (TelderoTools.isFastDoubleClick())
                    return;
                if (isFilmNotExist())
                    return;
                TelderoLogger.d("share",
                        String.format("title:%s,des:%s,icon:%s,url:%s",
                                filmVideo.getVideo().getShare_title(), filmVideo.getVideo().getShare_des(), filmVideo.getVideo().getShare_icon(), filmVideo.getVideo().getShare_url()));
                // A non-empty download URL passes a DialogListener, so the dialog can download the
                // file or stop playback. Without one, the dialog gets no callback.
                if (filmVideo.getVideo().canShare()) {
                    if (!TelderoTools.isEmpty(filmVideo.getVideo().getDownloadurl())) {
                        TelderoCommonDialog.showCommonShareDialog(context, filmVideo.getVideo().getShare_title(), filmVideo.getVideo().getShare_des(), filmVideo.getVideo().getShare_icon(),
                                filmVideo.getVideo().getShare_url(), "", filmVideo.getVideo(), new DialogListener(filmVideo.getVideo()));
                    } else {
                        TelderoCommonDialog.showCommonShareDialog(context, filmVideo.getVideo().getShare_title(), filmVideo.getVideo().getShare_des(), filmVideo.getVideo().getShare_icon(),
                                filmVideo.getVideo().getShare_url(), "", filmVideo.getVideo(), null);
                    }
                } else {
                    TelderoLogger.e("share", "分享数据异常");
                }

            });
            imageViewHeader.setOnClickListener(v -> TelderoPersonalPageActivity.startPersonalPageActivity(context, filmVideo.getVideo().getMerchid(), filmVideo.getVideo()));
            // A tap first dismisses a visible goods panel and ends there. Otherwise it is treated
            // as a possible double tap. An unknown merchtype hides both panels and then goes on to
            // the tap handling.
            relativeLayoutItem.setOnClickListener(v -> {
                if ("0".equals(filmVideo.getVideo().getMerchtype())) {
                    if (smallVideoGoods.getVisibility() == View.VISIBLE) {
                        smallVideoGoods.setVisibility(View.GONE);
                        return;
                    }
                } else if ("1".equals(filmVideo.getVideo().getMerchtype())) {
                    if (bobaoGoodsView.getVisibility() == View.VISIBLE) {
                        bobaoGoodsView.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    smallVideoGoods.setVisibility(View.GONE);
                    bobaoGoodsView.setVisibility(View.GONE);
                }

                // When isFastDoubleClick reports a fast second tap, the pending single-tap timer
                // is cancelled, so the video does not pause, and the tap becomes a collect.
                if (TelderoTools.isFastDoubleClick()) {
                    if (timerClick != null) {
                        timerClick.cancel();
                        timerClick = null;
                    }

                    boolean collect = !filmVideo.getVideo().isFavorite();

                    // A double tap only ever collects; it never uncollects. It is also skipped
                    // while an earlier collect request is still pending.
                    if (collect && !filmVideo.isCollecting()) {
                        filmVideo.setCollecting(true);
                        HttpRequestEngine.getInstance().postRequest(TelderoMyApplication.getApplication(), TelderoParams.getUserCollectFilm(filmVideo.getVideo().getIdLong(), collect),
                                TelderoBaseResponse.class, new CollectionCallBack(ViewHolder.this, filmVideo));
                    }
                } else {
                    // The first tap opens a 400 ms window. If no fast second tap cancels it,
                    // ClickTimerTask posts to clickHandler, which toggles playback.
                    if (ViewHolder.this.timerClick == null) {
                        ViewHolder.this.timerClick = new Timer();
                        ViewHolder.this.clickHandler = new ClickHandler(ViewHolder.this);
                        ViewHolder.this.timerClick.schedule(new ClickTimerTask(ViewHolder.this), 400);
                    }
                }
            });

            textViewTitle.setText(filmVideo.getVideo().getTitle());
            textViewDesc.setText(filmVideo.getVideo().getDescription());
            // With no music title, the music row and cover are hidden but still take space,
            // because they are INVISIBLE, and the spinning animator is removed.
            if (TelderoTools.isEmpty(filmVideo.getVideo().getMutitle())) {
                lViewMusic.setVisibility(View.INVISIBLE);
                relativeLayoutMusicThumb.setVisibility(View.INVISIBLE);
                animatorView.setVisibility(View.GONE);
            } else {
                animatorView.setVisibility(View.VISIBLE);
                lViewMusic.setVisibility(View.VISIBLE);
                relativeLayoutMusicThumb.setVisibility(View.VISIBLE);
                // Titles over 10 characters are shown as they are. Titles of 6 to 10 get the
                // shorter run of trailing spaces, and titles of 5 or fewer the longer run, so
                // short names take more width.
                textViewMusicName.setText(filmVideo.getVideo().getMutitle().length() > 10 ? filmVideo.getVideo().getMutitle() :
                        (filmVideo.getVideo().getMutitle().length() > 5 ? filmVideo.getVideo().getMutitle() + "               " : filmVideo.getVideo().getMutitle() + "                                   "));
                textViewMusicName.requestFocus();
                ImageEngine.displayCircleImage(context, imageViewMusicThumb, filmVideo.getVideo().getMuthumb());
                TelderoTools.speedAnimation5000(context, relativeLayoutMusicThumb);
            }

            TelderoFilmItemLayout itemView = (TelderoFilmItemLayout) this.itemView;
            // With 10 items and noMoreData true, only position 9 becomes clickable and handles
            // events. Every other row, or any row while more data may come, is set non-clickable.
            boolean clickable = noMoreData && (position == getItemCount() - 1);
            itemView.setClickable(clickable);
            itemView.setDealEvent(clickable);

            // A context that implements ExtraBottomSpaceListener can lift the music row and the
            // goods area by the bottom padding it returns.
            if (context instanceof ExtraBottomSpaceListener) {
                int bottomOffset = ((ExtraBottomSpaceListener) context).onGetSmallVideoItemExtraBottomSpace();
                lViewMusic.setPadding(0, 0, 0, bottomOffset);
                vgGoods.setPadding(0, 0, 0, bottomOffset);
            }
        }

        /**
         * Ticks every 100 ms and adds 100 each time, so progress counts milliseconds toward
         * mMaxProgress. A 15-second reward has a maximum of 15000 and fills after 150 ticks.
         * Without setProgressBySecond, the maximum stays 10000.
         */
        private class YinbeiCountTimeRunn implements Runnable {

            private int mMaxProgress = 10000;
            private int mSecond;

            public void setProgressBySecond(int second) {
                // A second of 0 gives a maximum of 0. The first tick's 100 is clamped to 0, which
                // is not below the maximum, so the reward step runs at once.
                mMaxProgress = second * 1000;
                mSecond = second;
                mDonutProgress.setMax(mMaxProgress);
            }

            @Override
            public void run() {
                // DonutProgress returns a float, which is truncated here before the 100 is added.
                int currentProgress = (int) (mDonutProgress.getProgress() + 100);
                if (currentProgress > mMaxProgress) currentProgress = mMaxProgress;
                mDonutProgress.setProgress(currentProgress);
                if (currentProgress < mMaxProgress) {
                    mHandler.postDelayed(mYinbeiCountTimeRunn, 100L);
                } else {
                    // has_profit is set to "0" before anything else, so changeState and
                    // startPlayer will not restart the ring for this video, even if the request
                    // below is never sent.
                    filmVideo.getVideo().setHas_profit("0");

                    mGroupFa.setVisibility(View.GONE);
                    mPresenterCallback = new Presenter.Callback() {
                        @Override
                        public void onHttpSuccess(String api, BaseEntity baseEntity, String text, Object cacheTag) {
                            BeiProfit.Response response = (BeiProfit.Response) baseEntity;

                            if (context instanceof TelderoBaseActivity) {
                                VideoYinbeiDialogFragment
                                        .createInstance(response.getData().getInfo())
                                        .show(((TelderoBaseActivity) context).getSupportFragmentManager(), "bei");
                            }
                        }

                        @Override
                        public void onHttpFailed(String api, int code, String message, Object cacheTag) {
                            XLog.e(message);
                            if (context instanceof TelderoBaseActivity) {
                                ((TelderoBaseActivity) context).closeProgressDialog();
                            }
                        }
                    };
                    // Without a timestamp, the ring is already hidden and the profit flag cleared,
                    // but no request goes out.
                    if (TextUtils.isEmpty(filmVideo.getVideo().getTimestamp())) {
                        XLog.e("time is empty!!!");
                        return;
                    }
                    // The decrypted value is parsed as a long and mSecond is added; a decrypted
                    // 1000 with mSecond 15 sends "1015". The encrypted timestamp is sent alongside
                    // it unchanged.
                    String startTimestampd = TelderoSimpleCrypto.decrypt(filmVideo.getVideo().getTimestamp(), TelderoSimpleCrypto.masterPassword);
                    XLog.i("timestamp[%s]", startTimestampd);
                    // The success callback shows the reward dialog only when the context is a
                    // TelderoBaseActivity. Otherwise the response is ignored.
                    new Presenter(mPresenterCallback).getSmallVideoProfitInfo(filmVideo.getVideo().getId()
                            , filmVideo.getVideo().getTimestamp()
                            , "" + (TelderoStringUtil.longValue(startTimestampd) + mSecond));
                }
            }
        }

        private void setNoMoreDataByHand() {
            TelderoFilmItemLayout itemView = (TelderoFilmItemLayout) this.itemView;
            itemView.setClickable(true);
            itemView.setDealEvent(true);
        }

        /**
         * The comment fragment receives this holder through setExtraArgu. The count string is
         * parsed, adjusted and written back, so "12" with num 1 becomes "13" in both the model and
         * the label.
         */
        public void addCommentNum(int num) {
            if (filmVideo != null && filmVideo.getVideo() != null) {
                TelderoHomePageVideoBean.Video video = filmVideo.getVideo();
                video.setCommentcount("" + (video.getCommentcountInt() + num));
                textViewComment.setText(video.getCommentcount());
            }
        }

        /**
         * The comment sheet opens only from a FragmentActivity context. Other contexts ignore the
         * tap.
         */
        private void onClickComment(FilmVideo filmVideo) {
            if (context == null) return;
            if (context instanceof FragmentActivity) {
                TelderoFilmCommentFragment fragment = TelderoFilmCommentFragment.createInstance(filmVideo.getVideo().getIdLong());
                fragment.setExtraArgu(this);
                fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "film_comment");
            }
        }

        /**
         * CollectionCallBack has already toggled the model. The identity check keeps a response
         * for an item no longer bound to this recycled holder from changing its views, and the
         * change is broadcast only when the item still matches.
         */
        private void onCollectActionSuccess(FilmVideo filmVideo) {
            if (filmVideo == this.filmVideo) {
                if (filmVideo.getVideo() != null) {
                    boolean collect = filmVideo.getVideo().isFavorite();
                    textViewCollect.setText(filmVideo.getVideo().getFavcount());
                    imageViewCollect.setImageResource(collect ? R.mipmap.video_collected : R.mipmap.video_collect);
                    TelderoToast.showText(collect ? R.string.collect_success : R.string.string_collect_cancle);
                    TelderoVideoUpdateManager.onUpdateFilmVideo(filmVideo.getVideo());
                }
            }
        }

        /**
         * Refreshes the follow button, shows a toast chosen by the new isFocus state, then
         * normalises the isfocus string and broadcasts the Video to TelderoVideoUpdateManager.
         */
        private void onFocusActionSuccess(TelderoHomePageVideoBean.Video video) {
            updateFocusView(video);

            TelderoTools.showToast(context, video.isFocus() ? R.string.string_attention_success : R.string.cancel_attention);

            if (video != null) {
                // The flag is written as exactly "1" or "0" before it goes to
                // TelderoVideoUpdateManager.
                video.setIsfocus("1".equals(video.getIsfocus()) ? "1" : "0");
                TelderoVideoUpdateManager.onUpdateFilmVideo(video);
            }

        }

        /**
         * Shows the not-exist overlay in place of the thumbnail. startPlayer returns at once here,
         * because the item has just been marked as not existing.
         */
        private void onFilmNotExist() {
            viewGroupNotExist.setVisibility(View.VISIBLE);
            imageViewThumb.setVisibility(View.GONE);
            startPlayer(filmVideo);
        }

        private boolean isFilmNotExist() {
            return filmVideo.isNotExist();
        }

        /**
         * Playback and the goods timer start only if this row is still current and the app is in
         * the foreground. The counters, follow state and reward ring are refreshed either way.
         */
        private void onFilmInfoSuccess(int position, ViewHolder holder) {
            if (position == currentPosition && !isInBackground) {
                startPlayer(filmVideo);
                startGoodsTimer(Integer.valueOf(filmVideo.getVideo().getSecond()), holder, position);
            }
            updateRightUi(position);
            TelderoHomePageVideoBean.Video video = filmVideo.getVideo();
            if ("1".equals(video.getHas_profit())) {
                mGroupFa.setVisibility(View.VISIBLE);
                // The ring lasts the shorter of seconds and need_seconds. With seconds 30 and
                // need_seconds 15, it fills in 15 s, with a maximum of 15000.
                mYinbeiCountTimeRunn.setProgressBySecond(Math.min(TelderoStringUtil.intValue(video.getSeconds()), TelderoStringUtil.intValue(video.getNeed_seconds())));
                mHandler.removeCallbacks(mYinbeiCountTimeRunn);
                mHandler.postDelayed(mYinbeiCountTimeRunn, 100L);
            } else {
                mGroupFa.setVisibility(View.GONE);
                // Without a pending reward, the collected-reward mark shows only when has_get is
                // "1".
                mIvGet.setVisibility("1".equals(video.getHas_get()) ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Copies the favorite, comment and share counts, and the collect icon, from the bound
         * Video. It does nothing when that Video is null.
         */
        public void updateCountValueView() {
            TelderoHomePageVideoBean.Video video = filmVideo.getVideo();

            if (video != null) {
                textViewCollect.setText(video.getFavcount());
                textViewComment.setText(video.getCommentcount());
                textViewShare.setText(video.getSharecount());
                imageViewCollect.setImageResource(video.isFavorite() ? R.mipmap.video_collected : R.mipmap.video_collect);
            }
        }

        /**
         * The follow button is offered only while isfocus is not "1". Afterwards it is hidden on
         * the user's own videos whatever that flag says.
         */
        public void updateFocusView(TelderoHomePageVideoBean.Video video) {
            if ("1".equals(video.getIsfocus())) {
                textViewFocus.setVisibility(View.GONE);
                textViewFocus.setText(R.string.string_shop_detail_attention_cancel);
            } else {
                textViewFocus.setVisibility(View.VISIBLE);
                textViewFocus.setText(R.string.string_mine_focus_on);
            }

            if (!TelderoTools.isEmpty(TelderoShareData.getUserInfo(context).getMerchid())) {
                if (!TelderoTools.isEmpty(video.getMerchid())) {
                    if (TelderoShareData.getUserInfo(context).getMerchid().equals(video.getMerchid()))
                        textViewFocus.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Called from bindData and after each info response, so the counters, follow state and
         * goods entry follow the latest Video.
         */
        private void updateRightUi(int position) {
            TelderoHomePageVideoBean.Video video = filmVideo.getVideo();
            if (video == null) return;

            updateCountValueView();
            updateFocusView(video);

            if (!TelderoTools.isEmpty(TelderoShareData.getUserInfo(context).getMerchid())) {
                if (!TelderoTools.isEmpty(video.getMerchid())) {
                    if (TelderoShareData.getUserInfo(context).getMerchid().equals(video.getMerchid()))
                        textViewFocus.setVisibility(View.GONE);
                }
            }

            // The goods text shows the city merchant's company name when there is one, and
            // otherwise keeps its earlier text.
            if (video.getCitymerch() != null) {
                textViewGoods.setText(video.getCitymerch().getCompany());
            }

            // For merchtype "0", a tap on the goods text opens the small goods panel and cancels
            // any pending automatic show, so the panel does not pop up again later.
            if ("0".equals(video.getMerchtype())) {
                if ("1".equals(video.getHasGoods())) {
                    textViewGoods.setOnClickListener((v) -> {
                        smallVideoGoods.initParams(video.getId());
                        Timer timer = timerGoods;
                        if (timer != null) {
                            timer.cancel();
                            timerGoods = null;
                        }
                    });
                    textViewGoods.setVisibility(View.VISIBLE);
                } else {
                    textViewGoods.setVisibility(View.GONE);
                }
            } else if ("1".equals(video.getMerchtype())) {
                // For merchtype "1", the first goods entry fills a bottom fragment. The fragment
                // is shown through the activity field, or else through a FragmentActivity context,
                // and otherwise not at all.
                if (video.getGoodslist() != null && video.getGoodslist().size() > 0) {
                    textViewGoods.setOnClickListener((v) -> {
                        Timer timer = ViewHolder.this.timerGoods;
                        if (timer != null) {
                            timer.cancel();
                            ViewHolder.this.timerGoods = null;
                        }
                        TelderoBobaoVideoGoodsFragment fragment = TelderoBobaoVideoGoodsFragment.getInstance();
                        fragment.initParams(video.getStorename(), video.getGoodslist().get(0).getTitle(), video.getGoodslist().get(0).getPrice(), video.getGoodslist().get(0).getThumb(), video.getGoodslist().get(0).getTotal());
                        fragment.initListener(new GoodsFragmentListener(position));
                        // Also cancels the pending goods timer first, so the delayed panel does
                        // not appear under the fragment.
                        if (activity != null) {
                            fragment.show(activity.getSupportFragmentManager(), "");
                        } else {
                            if (context instanceof FragmentActivity) {
                                fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                            }
                        }
                    });
                    textViewGoods.setVisibility(View.VISIBLE);
                } else {
                    textViewGoods.setVisibility(View.GONE);
                }
            } else {
                // Any other merchtype hides both panels and leaves the goods text's visibility as
                // it was.
                smallVideoGoods.setVisibility(View.GONE);
                bobaoGoodsView.setVisibility(View.GONE);
            }
        }

        /**
         * Requests info for the item's id, which is "" when it is missing. The callback gets this
         * holder as its view, plus the holder argument that is later passed to onFilmInfoSuccess
         * and startGoodsTimer.
         */
        public void getFilmInfoFromServer(int positon, ViewHolder holder) {
            HttpRequestEngine.getInstance().postRequest(context,
                    TelderoParams.getFilmInfoParam(filmVideos.get(positon).getVideoId()),
                    TelderoHomeVideoFilmBean.class, new VideoInfoCallBack(ViewHolder.this, filmVideos.get(positon), positon, holder));
        }

        private void updateSharecount(String count) {
            textViewShare.setText(count);
        }
    }

    /**
     * Implemented by the hosting context to give the bottom padding, in pixels, added under the
     * music row and the goods area.
     */
    public interface ExtraBottomSpaceListener {

        int onGetSmallVideoItemExtraBottomSpace();
    }


    /**
     * Values returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static class ViewType {

        public static final int VT_VIDEO_SELF = 0;      // 自己的视频
        public static final int VT_VIDEO_AD = 1;      // 广告视频
    }

    /**
     * One feed item. play marks the row that takes the shared player, notExist is set by the info
     * callback, and isCollecting blocks overlapping collect requests.
     */
    public static class FilmVideo {
        private boolean play;
        private TelderoHomePageVideoBean.Video video;
        private TelderoHomePageVideoBean.InfoBean infoBean;
        private boolean notExist;
        private boolean isCollecting;

        public FilmVideo() {
        }

        public FilmVideo(boolean play, TelderoHomePageVideoBean.Video video) {
            super();
            this.play = play;
            this.video = video;
        }

        public FilmVideo(boolean play, TelderoHomePageVideoBean.Video video, TelderoHomePageVideoBean.InfoBean infoBean) {
            super();
            this.play = play;
            this.video = video;
            this.infoBean = infoBean;
        }

        public boolean getPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        public TelderoHomePageVideoBean.Video getVideo() {
            return video;
        }

        /**
         * Never returns null: a missing Video or id gives "". VideoInfoCallBack ignores a response
         * when the bound item's id is empty.
         */
        public String getVideoId() {
            String videoId = video == null ? "" : video.getId();
            return videoId == null ? "" : videoId;
        }

        public void setVideo(TelderoHomePageVideoBean.Video video) {
            this.video = video;
        }

        public boolean isNotExist() {
            return notExist;
        }

        public void setNotExist(boolean notExist) {
            this.notExist = notExist;
        }

        public void setVideoUrl(String url) {
            if (this.video != null) {
                this.video.setVideourl(url);
            }
        }

        public boolean isCollecting() {
            return isCollecting;
        }

        public void setCollecting(boolean collecting) {
            isCollecting = collecting;
        }

        /**
         * Lives in the same list as the videos, so ads scroll in place. getItemViewType gives it
         * its own holder, and mView carries the ad content.
         */
        public static class AdVideo extends FilmVideo {
            private View mView;

            public AdVideo(View view) {
                mView = view;
            }

            public AdVideo() {
            }

            public View getView() {
                return mView;
            }

            public AdVideo(boolean play, TelderoHomePageVideoBean.Video video) {
                super(play, video);
            }
        }
    }


    /**
     * Static, so a request in flight holds no reference to the adapter. The holder is read from
     * wrView and may be gone. Success needs isSuccesses and a data code of 0, and otherwise the
     * server message is shown.
     */
    private static class FocusCallBack extends TelderoRequestCallback<ViewHolder> {
        private FilmVideo filmVideo;

        public FocusCallBack(ViewHolder view, FilmVideo filmVideo) {
            super(view);
            this.filmVideo = filmVideo;
        }

        @Override
        public void onRequestSuccess(BaseEntity response, String text) {
            super.onRequestSuccess(response, text);
            if (response.isSuccesses()) {
                if (response instanceof TelderoBaseResponse && ((TelderoBaseResponse) response).getData() != null) {
                    if (((TelderoBaseResponse) response).getData().getCode() == 0) {
                        TelderoHomePageVideoBean.Video video = filmVideo.getVideo();
                        // The model is flipped before the holder check, so the follow state stays
                        // correct even when the row has been recycled or released.
                        video.setFocus(!video.isFocus());
                        ViewHolder holder = wrView.get();
                        if (holder == null)
                            return;
                        holder.onFocusActionSuccess(filmVideo.getVideo());
                    } else {
                        TelderoToast.showText(((TelderoBaseResponse) response).getData().getMsg());
                    }
                }
            } else {
                TelderoToast.showText(response.getMsg());
            }
        }
    }

    /**
     * On code 0, the favorite flag is flipped and the count moved by one in the same direction. A
     * count of 7 becomes 8 on collect and 6 on uncollect. The holder's views change only if it
     * still exists.
     */
    private static class CollectionCallBack extends TelderoRequestCallback<ViewHolder> {
        private FilmVideo filmVideo;

        public CollectionCallBack(ViewHolder view, FilmVideo filmVideo) {
            super(view);
            this.filmVideo = filmVideo;
        }

        @Override
        public void onRequestSuccess(BaseEntity response, String text) {
            super.onRequestSuccess(response, text);
            ViewHolder holder = wrView.get();
            if (response.isSuccesses()) {
                if (response instanceof TelderoBaseResponse && ((TelderoBaseResponse) response).getData() != null) {
                    if (((TelderoBaseResponse) response).getData().getCode() == 0) {
                        TelderoHomePageVideoBean.Video video = filmVideo.getVideo();
                        if (video != null) {
                            video.setFavorite(!video.isFavorite());
                            // The delta is chosen after the flip, so it follows the new state: +1
                            // when now collected, -1 when not.
                            video.addFavoriteCount(video.isFavorite() ? 1 : -1);
                            if (holder != null)
                                holder.onCollectActionSuccess(filmVideo);
                        }
                    } else {
                        TelderoToast.showText(((TelderoBaseResponse) response).getData().getMsg());
                    }
                }
            } else {
                TelderoToast.showText(response.getMsg());
            }
            // Reached on every path, so a further collect tap is allowed
            // again.
            filmVideo.setCollecting(false);
        }

        /**
         * A failed request also releases the isCollecting guard, so the collect button does not
         * stay blocked.
         */
        @Override
        public void onRequestFailed(String errorMsg) {
            filmVideo.setCollecting(false);
        }
    }

    /**
     * Drops the response when the holder is gone or now shows another video. A holder recycled
     * from video A to video B ignores A's late answer.
     */
    private static class VideoInfoCallBack extends TelderoRequestCallback<ViewHolder> {
        private FilmVideo filmVideo;
        private int position;
        private ViewHolder holder;

        public VideoInfoCallBack(ViewHolder view, FilmVideo filmVideo, int position, ViewHolder holder) {
            super(view);
            this.filmVideo = filmVideo;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onRequestSuccess(BaseEntity response, String text) {
            super.onRequestSuccess(response, text);
            ViewHolder filmHolder = wrView.get();
            if (filmHolder == null)
                return;
            // The id carried in this callback must match the id of the holder's current item.
            if (TextUtils.isEmpty(filmHolder.filmVideo.getVideoId()) || !filmHolder.filmVideo.getVideoId().equals(filmVideo.getVideoId())) {
                return;
            }
            if (response.isSuccesses() && response instanceof TelderoHomeVideoFilmBean) {
                TelderoHomeVideoFilmBean bean = (TelderoHomeVideoFilmBean) response;
                if (bean != null && bean.getData() != null) {
                    // Code 0 replaces the Video when info is present and continues to
                    // onFilmInfoSuccess. ERROR_CODE_FILM_NOT_EXIST marks the item, blanks its URL
                    // and shows the overlay. Any other code leaves everything as it was.
                    switch (bean.getData().getCode()) {
                        case 0:
                            if (bean.getData().getInfo() != null) {
                                filmVideo.setVideo(bean.getData().getInfo());
                            }
                            filmVideo.setNotExist(false);
                            filmHolder.onFilmInfoSuccess(position, this.holder);
                            break;

                        case ErrorCode.ERROR_CODE_FILM_NOT_EXIST:
                            // 视频已不存在
                            filmVideo.setNotExist(true);
                            filmVideo.setVideoUrl("");
                            filmHolder.onFilmNotExist();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Reads the list at tap time, so it opens the shop details for the first goods entry of
     * whatever item now sits at the saved position.
     */
    private class GoodsViewListener implements TelderoBobaoGoodsView.VideoGoodsCallback {

        private int position;

        public GoodsViewListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheck() {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, filmVideos.get(position).getVideo().getGoodslist().get(0).getId());
        }
    }

    /**
     * onCheck opens the first goods entry of the item at the saved position. onList opens the
     * hot-selling list with fixed arguments whatever the video is.
     */
    private class GoodsFragmentListener implements TelderoBobaoVideoGoodsFragment.VideoGoodsCallback {

        private int position;

        public GoodsFragmentListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheck() {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, filmVideos.get(position).getVideo().getGoodslist().get(0).getId());
        }

        @Override
        public void onList() {
            // The list's title comes from a string resource, and an icon and fixed numbers are
            // passed along with it.
            TelderoBoBaoGoodsListActivity.startTelderoBoBaoGoodsListActivity(context, TelderoResUtil.getString(R.string.string_hot_selling), R.mipmap.icon_rcommend_title, 1, 0, 0);
        }
    }

    /**
     * Passed to the share dialog only for videos with a download URL. It downloads that video, and
     * on a dialog click it stops the shared player.
     */
    private class DialogListener implements TelderoCommonDialog.DialogCallback {

        TelderoHomePageVideoBean.Video video;

        public DialogListener(TelderoHomePageVideoBean.Video video) {
            this.video = video;
        }

        @Override
        public void onDownloadSmallVideo() {
            downloadSmallVideo(video);
        }

        @Override
        public void onDialogClick() {
            stopPlayer();
        }
    }

    /**
     * 视频下载
     */
    private void downloadSmallVideo(TelderoHomePageVideoBean.Video video) {
        // The manager singleton is given this adapter's context before the download of the video's
        // URL, keyed by its id, begins.
        TelderoUpdateManager.getInstance().setmContext(context);
        TelderoUpdateManager.getInstance().DownloadSmallVideo(video.getDownloadurl(), video.getId());
    }

}
