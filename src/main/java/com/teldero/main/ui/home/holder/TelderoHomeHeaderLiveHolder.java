/*
 * Binds a clickable feed item into the home header card. The card holds a video player and, when
 * the item carries both a video type and a code, a live badge, the merchant avatar, name and
 * title, and a heart SVGA animation. The heart animation is parsed asynchronously once per item
 * and cached on the item, so later binds and tryStartSvgaAnimation reuse it. Taps on the player
 * come back through onClickVideoPlayer, which opens either the live room or the item's generic
 * click target. The holder is registered with TelderoActionManager while its view is attached and
 * removed again on detach.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeHeaderLiveBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.jaltato.log.XLog;

import org.jetbrains.annotations.NotNull;

/**
 * 首页header直播界面
 */
public class TelderoHomeHeaderLiveHolder extends TelderoBaseRvBindingViewHolder<TelderoClickBean, TelderoHolderHomeHeaderLiveBinding> implements TelderoActionManager.Listener, View.OnAttachStateChangeListener, TelderoVideoPlayer.VideoClickListener {

    private int adapterPosition;

    /**
     * The player's root is made transparent and set to SIMPLE mode, and its cover images are drawn
     * through CommonDataBindingAdapter.setImageCorner8. The holder itself receives player clicks
     * and attach/detach events.
     */
    public TelderoHomeHeaderLiveHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_header_live, parent);
        binding.player.getBinding().getRoot().setBackgroundResource(android.R.color.transparent);
        binding.player.setMode(TelderoVideoPlayer.Mode.SIMPLE);
        binding.player.setDisplayCoverListener((view, url) -> CommonDataBindingAdapter.setImageCorner8(view, url));
        binding.player.setVideoClickListener(this);
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindData(int position, TelderoClickBean data) {
        super.bindData(position, data);
        this.adapterPosition = position;

        // An item counts as live only when both videotype and videocode are non-empty; for example
        // type "1" with code "abc" is live, while type "0" with an empty code is not.
        boolean isLive = !TextUtils.isEmpty(data.getVideotype()) && !TextUtils.isEmpty(data.getVideocode());
        boolean isVideoPlay = "0".equals(data.getVideotype());
        // Only type "0" hands the video code to the player; every other type passes an empty
        // string, while the thumbnail is passed in all cases.
        binding.player.init(isVideoPlay ? data.getVideocode() : "", data.getThumb(), 0, 0, true);
        if (isLive) {
            binding.lsv.setVisibility(View.VISIBLE);
            binding.lsv.update(data.getVideotype());
            CommonDataBindingAdapter.setAvatarImage(binding.ivAvatar, data.getMerch_logo());
            binding.tvName.setText(data.getMerch_name());
            binding.tvDesc.setText(data.getTitle());

            binding.svga.setVisibility(View.VISIBLE);
            // A recycled holder may still be running the previous item's animation, so it is
            // stopped before the new item's entity is set.
            if (binding.svga.isAnimating()){
                binding.svga.stopAnimation();
            }
            // A cached entity is replayed from frame 0, with true asking stepToFrame to play from
            // there, and the asset is not parsed again.
            if (data.getSvgaVideoEntity() != null){
                binding.svga.setVideoItem(data.getSvgaVideoEntity());
                binding.svga.stepToFrame(0, true);
            }else {
                new SVGAParser(context).parse("home_banner_heart.svga",new SVGAParser.ParseCompletion() {

                    // bean holds the item this parse was started for, not the holder's data field,
                    // so the completion can tell whether the holder has since been rebound.
                    private TelderoClickBean bean;

                    {
                        bean = data;
                    }

                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        // The entity is cached on the bean even when the holder has moved on, so
                        // the next bind of that item skips parsing.
                        bean.setSvgaVideoEntity(videoItem);
                        // the holder may have been rebound to another item while parsing
                        TelderoClickBean current = TelderoHomeHeaderLiveHolder.this.data;
                        if (bean == current) {
                            XLog.d("[svga]load[%s] complete", bean.getTitle());
                            binding.svga.setVideoItem(videoItem);
                            binding.svga.stepToFrame(0, true);
                        } else {
                            XLog.w("[svga]load[%s], current[%s]", bean.getTitle(),
                                    current != null ? current.getTitle() : null);
                        }
                    }
                    @Override
                    public void onError() {
                        // Nothing is cached on failure, so a later bind of this item starts a new
                        // parse.
                        XLog.e("[svga]error for parse svga");
                    }
                });
            }
        } else {
            if (binding.svga.isAnimating()){
                binding.svga.stopAnimation();
            }
            binding.lsv.setVisibility(View.GONE);
            binding.svga.setVisibility(View.GONE);
        }
        // The static heart icon follows the SVGA view's visibility and the merchant details follow
        // the live badge, so all of them appear only for live items.
        binding.ivHeart.setVisibility(binding.svga.getVisibility());
        binding.ivAvatar.setVisibility(binding.lsv.getVisibility());
        binding.tvName.setVisibility(binding.lsv.getVisibility());
        binding.tvDesc.setVisibility(binding.lsv.getVisibility());
        binding.tvViewerCount.setText(data.getViewcount());
    }

    public void stopPlay() {
        binding.player.stopPlay(false);
    }

    public void startPlay() {
        binding.player.startPlay();
    }

    /**
     * Restarts the heart animation when it is not already running and the item's entity has been
     * cached. While parsing is still pending this does nothing, and the parse completion starts it
     * if the holder still shows that item.
     */
    public void tryStartSvgaAnimation(){
        if (binding != null) {
            if (!binding.svga.isAnimating()) {
                if (data.getSvgaVideoEntity() != null) {
                    binding.svga.setVideoItem(data.getSvgaVideoEntity());
                    binding.svga.stepToFrame(0, true);
                }
            }
        }
    }

    @Override
    public void onClickVideoPlayer() {
        // Uses the same live test as bindData. Live items open the vertical visitors screen by
        // zhibo_id with the thumbnail; others go through TelderoClickEvent with the item's click
        // type, body and value.
        boolean isLive = !TextUtils.isEmpty(data.getVideotype()) && !TextUtils.isEmpty(data.getVideocode());
        if (isLive) {
            TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), data.getZhibo_id(), false, data.getThumb());
        } else {
            TelderoClickEvent.conversionToActivity(context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Registration is tied to window attachment, so a detached holder stops receiving
        // TelderoActionManager callbacks.
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        TelderoActionManager.getInstance().removeListener(this);
    }

    @Override
    public void onAction(Object action) {

    }
}
