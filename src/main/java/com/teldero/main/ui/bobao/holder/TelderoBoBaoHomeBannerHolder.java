/*
 * Shows a home banner carousel of click beans, with a separate page indicator kept in step through
 * page-change callbacks. The banner is configured and started once in the constructor. Each bind
 * collects thumbnail URLs from the list in the view type's data and feeds them to the banner; a
 * null payload, a non-list payload or an empty list hides the row. A click maps the banner
 * position back into the same list and passes that bean's click type, body and value to the
 * click-event router.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.samecity.view.TelderoPageIndicator;
import com.teldero.main.view.TelderoBannerView;
import com.glide.engine.ImageEngine;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页BANNER
 */
public class TelderoBoBaoHomeBannerHolder extends TelderoBaseRvViewHolder<TelderoViewType> implements OnBannerListener, ViewPager.OnPageChangeListener {

    private TelderoBannerView bannerView;
    private TelderoPageIndicator indicator;

    /**
     * Kept from the last bind so clicks can find their bean by position; reset at each bind so a
     * non-list payload leaves no stale entries.
     */
    private List<TelderoClickBean> bannerDatas;


    /**
     * 图片loader
     */
    private static class TelderoGlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageEngine.display(context, imageView, (String) path);
        }
    }

    public TelderoBoBaoHomeBannerHolder(Context context, ViewGroup parent, Object tag) {
        super(context, R.layout.teldero_holder_bobao_homebanner, parent, tag);

        indicator = itemView.findViewById(R.id.indicator);
        bannerView = itemView.findViewById(R.id.view_banner);

        bannerView.setOnBannerListener((OnBannerListener) this);
        bannerView.setImageLoader(new TelderoGlideImageLoader());
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        // The banner's built-in indicator is off because the separate TelderoPageIndicator is
        // moved from onPageSelected instead.
        bannerView.setBannerStyle(BannerConfig.NOT_INDICATOR);
        bannerView.setOnPageChangeListener(this);
        bannerView.start();
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);

        Object itemData = data.getData();

        if (itemData == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        // Cleared before the type check so OnBannerClick sees no list when this bind's payload is
        // not a list.
        bannerDatas = null;

        int count = 0;

        if (itemData instanceof List) {
            bannerDatas = (List<TelderoClickBean>) itemData;
            count = bannerDatas.size();
        }

        if (count > 0) {
            // Thumbnails are added in list order, so banner page i matches bannerDatas index i,
            // which OnBannerClick relies on.
            List<String> loadDatas = new ArrayList<>(count);
            for (TelderoClickBean item : bannerDatas) {
                loadDatas.add(item.getThumb());
            }

            bannerView.update(loadDatas);

            indicator.update(count, 0, 0);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Treats a missing list as empty and ignores positions past its end, e.g. position 3 when
        // only three beans are bound.
        int bannerDatasCount = bannerDatas == null ? 0 : bannerDatas.size();
        if (position < bannerDatasCount) {
            TelderoClickBean click = bannerDatas.get(position);
            TelderoClickEvent.conversionToActivity(context, click.getClicktype(), click.getClickbody(), click.getClickvalue(), false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the external indicator's highlight on the page the banner has just shown.
        indicator.updateSelectPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
