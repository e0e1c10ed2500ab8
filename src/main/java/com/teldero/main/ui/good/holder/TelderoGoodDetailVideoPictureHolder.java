/*
 * Fills the goods-detail header with a sold-out badge, a ViewPager of an optional video followed
 * by the goods pictures, two tabs that jump between video and pictures, and a page counter.
 * bindData builds the banner list and installs a new pager adapter on each bind. It shows the tabs
 * only when a video URL exists, then calls onPageSelected(0) directly so the tab styling and the
 * counter match the first page. The holder listens to its own pager, so each later page change
 * restyles the tabs and updates the counter. Leaving the video page releases all JC video players.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodVideoPictureHeaderBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGoodsBanner;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.good.adapter.TelderoGoodDetailVideoPictureViewPagerAdapter;
import com.fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TelderoGoodDetailVideoPictureHolder extends TelderoBaseRvBindingViewHolder<TelderoShopDetails.DataBean.Info, TelderoHolderGoodVideoPictureHeaderBinding> implements ViewPager.OnPageChangeListener {
    public TelderoGoodDetailVideoPictureHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_video_picture_header, parent);
        ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vp.addOnPageChangeListener(this);

        // Both tab listeners are built once here and reattached on every bind. The video sits at
        // index 0, so the picture tab jumps to index 1, the first picture.
        clickVideo = view -> ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vp.setCurrentItem(0, true);
        clickPicture = view -> ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vp.setCurrentItem(1, true);
    }

    private View.OnClickListener clickVideo;
    private View.OnClickListener clickPicture;

    /**
     * The sold-out badge treats missing goods the same as a goods_total of zero or below.
     */
    @Override
    public void bindData(int position, TelderoShopDetails.DataBean.Info data) {
        super.bindData(position, data);
        ((TelderoHolderGoodVideoPictureHeaderBinding)binding).ivSellOut.setVisibility(data.getGoods() == null || data.getGoods().getGoods_total() <= 0 ? View.VISIBLE : View.GONE);

        List<TelderoGoodsBanner> list = getBannerList();
        TelderoGoodDetailVideoPictureViewPagerAdapter adapter = new TelderoGoodDetailVideoPictureViewPagerAdapter(context, list);
        ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vp.setAdapter(adapter);
        // The tabs are hidden when there is no video URL, because the pager then holds pictures
        // only and index 1 would not be the first picture.
        boolean hasVideo = data.getGoods() != null && !TextUtils.isEmpty(data.getGoods().getVideourl());
        ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vgVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvPicture.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // Applies the page-0 tab colours, icon and counter straight away, so they match the new
        // adapter before any swipe happens.
        onPageSelected(0);

        ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vgVideo.setOnClickListener(clickVideo);
        ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvPicture.setOnClickListener(clickPicture);
    }

    /**
     * Builds the pager items: first a type-1 entry for the video when a video URL exists, using
     * the goods thumb as its cover, then one type-0 entry for each thumbs string in order. Returns
     * null when goods is missing or the thumbs array is null or empty, so a video with no pictures
     * gives no list. Example: a video plus three thumbs gives four entries, with the video at
     * index 0. It reads the inherited data field, not a parameter.
     */
    private List<TelderoGoodsBanner> getBannerList() {
        TelderoShopDetails.DataBean.Info.Goods goods = data.getGoods();
        if (goods == null) {
            return null;
        }
        String[] thumbs = data.getThumbs();
        if (thumbs == null || thumbs.length <= 0) {
            return null;
        }
        List<TelderoGoodsBanner> list = new ArrayList<>();
        if (!TelderoTools.isEmpty(data.getGoods().getVideourl())) {
            TelderoGoodsBanner banner = new TelderoGoodsBanner();
            banner.setUrl(goods.getVideourl());
            banner.setType(1);
            banner.setThumb(goods.getThumb());
            list.add(banner);
        }
        for (int i = 0; i < thumbs.length; i++) {
            TelderoGoodsBanner banner = new TelderoGoodsBanner();
            banner.setUrl(thumbs[i]);
            banner.setType(0);
            list.add(banner);
        }
        return list;
    }

    /**
     * This callback and onPageScrollStateChanged are left empty to satisfy OnPageChangeListener;
     * the holder reacts only to page selection.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The cast relies on bindData having installed this adapter type on the pager.
        TelderoGoodDetailVideoPictureViewPagerAdapter adapter = (TelderoGoodDetailVideoPictureViewPagerAdapter) ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vp.getAdapter();
        // With a video, index 0 is the video and index i of 1 or more is picture i, so the counter
        // prints i as it is; for example, index 2 shows 2 over getPictureCount(). The counter is
        // hidden on the video page, and moving off it stops playback. Without a video, the counter
        // is one-based over all pages, so index 0 of three shows 1/3.
        if  (adapter.getVideoCount() > 0) {
            boolean isVideo = i == 0;
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvVideo.setTextColor(Color.parseColor(isVideo ? "#ffffff" : "#333333"));
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvVideo.setCompoundDrawablesWithIntrinsicBounds(isVideo ? R.mipmap.good_detail_play_white : R.mipmap.good_detail_play_black, 0, 0, 0);
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vgVideo.setBackgroundResource(isVideo ? R.drawable.teldero_bg_ff962b_r10dp : R.drawable.teldero_bg_white_r10dp);
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvPicture.setBackgroundResource(isVideo ? R.drawable.teldero_bg_white_r10dp : R.drawable.teldero_bg_ff962b_r10dp);
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvPicture.setTextColor(Color.parseColor(isVideo ? "#333333" : "#ffffff"));
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvNumber.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvNumber.setText(String.format(Locale.getDefault(), "%d/%d", i, adapter.getPictureCount()));
            if(i != 0) {
                JCVideoPlayer.releaseAllVideos();
            }
        } else {
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvNumber.setVisibility(View.VISIBLE);
            ((TelderoHolderGoodVideoPictureHeaderBinding)binding).tvNumber.setText(String.format(Locale.getDefault(), "%d/%d", i + 1, ((TelderoHolderGoodVideoPictureHeaderBinding)binding).vp.getAdapter().getCount()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
