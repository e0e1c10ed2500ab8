/*
 * Builds one full-size page per banner for a ViewPager, either a video player or a center-cropped
 * image. Each page is created in instantiateItem, added to the container and returned as its own
 * key. That is why isViewFromObject compares identity and destroyItem removes the same view.
 * getVideoCount and getPictureCount split getCount by the same type test.
 */
package com.teldero.main.ui.good.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.glide.engine.ImageEngine;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGoodsBanner;

import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Pages of the goods detail header: a banner of type 1 is the goods video (a player showing its
 * thumb), the others are pictures. A null list gives no page.
 */
public class TelderoGoodDetailVideoPictureViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held as given. getCount tolerates null, but instantiateItem and getVideoCount index into it
     * at the pager's positions.
     */
    private List<TelderoGoodsBanner> banners;

    public TelderoGoodDetailVideoPictureViewPagerAdapter(Context context, List<TelderoGoodsBanner> banners) {
        this.context = context;
        this.banners = banners;
    }

    /**
     * Scans every position for type 1. With a null list getCount is 0, so banners is never read.
     * Example: types 1, 2, 2 give 1.
     */
    public int getVideoCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            if (banners.get(i).getType() == 1) count++;
        }
        return count;
    }

    /**
     * Every banner not of type 1 counts as a picture, so 3 banners with one video give 2.
     */
    public int getPictureCount() {
        return getCount() - getVideoCount();
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TelderoGoodsBanner banner = banners.get(position);
        View page;
        if (banner.getType() == 1) {
            JCVideoPlayerStandard player = new JCVideoPlayerStandard(context);
            player.setUp(banner.getUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            // The thumb URL goes through formatImageUrl like a picture URL and shows in the player
            // until playback starts.
            ImageEngine.display(context, player.thumbImageView, TelderoTools.formatImageUrl(banner.getThumb()));
            page = player;
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageEngine.display(context, imageView, TelderoTools.formatImageUrl(banner.getUrl()));
            page = imageView;
        }
        // Both kinds of page fill the whole pager page.
        container.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return page;
    }

    /**
     * Removing the key works because instantiateItem returned the view itself as the key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
