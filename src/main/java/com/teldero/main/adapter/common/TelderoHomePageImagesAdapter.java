/*
 * Builds the pages of the goods picture pager one by one. Each page is a FrameLayout added to the
 * container and returned, so isViewFromObject compares identity and destroyItem removes that same
 * view. A banner of type 1 becomes a video player page with the thumb as its cover. Any other
 * banner becomes a cropped rounded picture, covered by a sold-out label when goodsTotal is 0 or
 * less. Only picture pages call the RollClickCallback, with the page position.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.glide.engine.ImageEngine;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGoodsBanner;

import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The goods page's picture pager: a banner of type 1 is the goods video (a player showing its
 * thumb), the others are pictures; a sold-out goods (total 0 or less) says so over its pictures.
 * A tap on a picture calls the RollClickCallback with its position.
 */
public class TelderoHomePageImagesAdapter extends PagerAdapter {

    private Context context;
    /**
     * Read once per page build; it is fixed at construction, so a change in stock needs a new
     * adapter to show.
     */
    private int goodsTotal;
    private List<TelderoGoodsBanner> banners;
    private RollClickCallback rollClickCallback;
    /**
     * Passed unchanged to displayRoundImage for every picture page: target size, corner radius and
     * fallback image resource.
     */
    private int width, height, radius, errorImage;

    public TelderoHomePageImagesAdapter(Context context, int goodsTotal, List<TelderoGoodsBanner> banners, RollClickCallback rollClickCallback,
                                        int width, int height, int radius, int errorImage) {
        this.context = context;
        this.goodsTotal = goodsTotal;
        this.banners = banners;
        this.rollClickCallback = rollClickCallback;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.errorImage = errorImage;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so instantiateItem is never asked for a page.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        TelderoGoodsBanner banner = banners.get(position);
        FrameLayout page = new FrameLayout(context);
        if (banner.getType() == 1) {
            JCVideoPlayerStandard player = new JCVideoPlayerStandard(context);
            // The player gets the banner url as its source and an empty title.
            player.setUp(banner.getUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            // The cover is the banner's thumb, while the picture branch loads the banner's url
            // itself.
            ImageEngine.display(context, player.thumbImageView, TelderoTools.formatImageUrl(banner.getThumb()));
            page.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageEngine.displayRoundImage(context, imageView, TelderoTools.formatImageUrl(banner.getUrl()), radius, errorImage, width, height);
            page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Only picture pages get the label; a video page of a sold-out goods shows no label.
            if (goodsTotal <= 0) {
                TextView soldOut = new TextView(context);
                soldOut.setText("已售罄");
                soldOut.setTextColor(Color.WHITE);
                soldOut.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                soldOut.setBackgroundColor(0x99000000);
                // The label padding is 12 dp across and 6 dp down; at density 3 that is 36 px left
                // and right and 18 px top and bottom.
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                soldOut.setPadding(pad, pad / 2, pad, pad / 2);
                // Wrap-content size with CENTER gravity keeps the label in the middle of the
                // picture.
                page.addView(soldOut, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            // The listener sits on the picture only, so taps on a video page never reach the
            // callback.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rollClickCallback != null) {
                        rollClickCallback.onItemClick(position);
                    }
                }
            });
        }
        // The page must be added to the container before it is returned, because the pager shows
        // only views that its container holds.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface RollClickCallback {

        void onItemClick(int position);

        /**
         * Only onItemClick is called in this adapter.
         */
        void onViewClick(int position, View view);
    }
}
