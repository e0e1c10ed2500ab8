/*
 * Shows the coupon page's header as an auto-playing image banner with a page indicator. The
 * banners come from the coupon list response held in the view type's data. The banner is set up
 * once when the holder is built. Each bind refills the shared clickBeans list and pushes the image
 * urls into the banner, so a tapped index maps to the same entry's click target. A row with null
 * data, data of another type or no banners is hidden.
 */
package com.teldero.main.ui.mine.voucher_center.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.ui.samecity.view.TelderoPageIndicator;
import com.teldero.main.view.TelderoBannerView;
import com.glide.engine.ImageEngine;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TelderoVoucherBannarHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private TelderoBannerView bannerView;
    private TelderoPageIndicator indicator;

    /**
     * Banner entries in display order, read by the click listener; each bind that has data clears
     * and refills it.
     */
    private ArrayList<TelderoSaleCouponListBean.BannerBean> clickBeans;

    public TelderoVoucherBannarHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_voucher_bannar, parent, listener);
        initView();
    }

    @Override
    public void bindData(int position, TelderoViewType t) {
        super.bindData(position, t);
        Object data = t.getData();
        if (data == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            // Clearing before the refill keeps the list in step with the images; a null-data bind
            // returns before this point and keeps the old entries.
            clickBeans.clear();
            itemView.setVisibility(View.VISIBLE);
        }
        int bannarSize = 0;
        if (data instanceof TelderoSaleCouponListBean.InfoBean) {
            TelderoSaleCouponListBean.InfoBean infoBean = (TelderoSaleCouponListBean.InfoBean) data;
            if (!infoBean.isBannarEmpty()) {
                clickBeans.addAll(infoBean.getBanner());
                bannarSize = infoBean.getBanner().size();
            }
        }
        // With no banners, the row is hidden and the banner view and indicator are not updated this bind.
        if (bannarSize > 0) {
            // The urls are built from clickBeans in the same order, so banner index i opens
            // clickBeans entry i.
            List<String> urls = new ArrayList<String>(bannarSize);
            for (TelderoSaleCouponListBean.BannerBean adv : clickBeans) {
                urls.add(adv.getImgurl());
            }
            bannerView.update(urls);
            // The indicator starts on the first dot and then follows the banner through
            // pageChangeListener.
            indicator.update(bannarSize, 0, INDICATOR_BANNAR_VOUCHER_CONSTANT);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    private final int INDICATOR_BANNAR_VOUCHER_CONSTANT = 2;

    private void initView() {
        clickBeans = new ArrayList<TelderoSaleCouponListBean.BannerBean>();
        indicator = (TelderoPageIndicator) itemView.findViewById(R.id.indicator);
        bannerView = (TelderoBannerView) itemView.findViewById(R.id.view_banner);
        bannerView.setOnBannerListener(new BannerListener());
        bannerView.setImageLoader(new TelderoGlideImageLoader());
        // Autoplay with a 3000 ms delay is started once here; later binds only swap the image
        // list.
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        bannerView.setBannerStyle(0);
        bannerView.setOnPageChangeListener(pageChangeListener);
        bannerView.start();

    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the indicator's highlighted dot on the selected banner page.
            indicator.updateSelectPosition(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private static class TelderoGlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each path is one of the url strings built in bindData, so the cast to String holds.
            ImageEngine.display(context, imageView, (String) path);
        }
    }

    private class BannerListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int index) {
            // Indexes past the current list, such as after a bind with fewer banners, are ignored.
            if (index < (clickBeans == null ? 0 : clickBeans.size())) {
                TelderoSaleCouponListBean.BannerBean adv = clickBeans.get(index);
                TelderoClickEvent.conversionToActivity(context, adv.getClicktype(), adv.getClickbody(), adv.getClickvalue(), false);
            }
        }
    }
}
