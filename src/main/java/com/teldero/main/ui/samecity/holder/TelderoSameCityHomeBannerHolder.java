/*
 * Binds the auto-playing image banner at the top of the same-city home screen, together with its
 * page indicator. The banner view is configured and started once, in the constructor. bindData
 * hides the row when there is no data; otherwise it pushes the thumb URL of each TelderoClickBean
 * into the banner and resets the indicator to that count. Page changes move the indicator, and
 * clicks open the matching bean's target through TelderoClickEvent.
 */
package com.teldero.main.ui.samecity.holder;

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
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TelderoSameCityHomeBannerHolder extends TelderoBaseRvViewHolder<TelderoViewType> implements OnBannerListener, ViewPager.OnPageChangeListener {

    private TelderoPageIndicator indicator;
    private TelderoBannerView bannerView;
    /**
     * Beans behind the current banner pages; index i is the bean whose thumb is shown on page i.
     */
    private List<TelderoClickBean> bannerDatas;

    public TelderoSameCityHomeBannerHolder(Context context, ViewGroup parentView, Object listener) {
        super(context, R.layout.teldero_holder_samecity_homebanner, parentView, listener);
        this.indicator = (TelderoPageIndicator) itemView.findViewById(R.id.indicator);
        this.bannerView = (TelderoBannerView) itemView.findViewById(R.id.view_banner);
        bannerView.setOnBannerListener(this);
        // Images are loaded through ImageEngine by the nested loader, which expects each path to
        // be a String URL.
        bannerView.setImageLoader(new TelderoGlideImageLoader());
        // The banner advances every 3000 ms, and autoplay is switched on before start() is called.
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        bannerView.setBannerStyle(0);
        bannerView.setOnPageChangeListener(this);
        bannerView.start();
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object _data = data.getData();
        if (_data == null) {
            // A null payload hides the whole row and leaves the banner content as it was.
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        int bannerSize;
        // Reset first, so a non-List payload leaves clicks with no list to resolve against.
        bannerDatas = null;
        if (_data instanceof List) {
            bannerDatas = (List<TelderoClickBean>) _data;
            bannerSize = bannerDatas.size();
        } else {
            bannerSize = 0;
        }
        if (bannerSize > 0) {
            List<String> images = new ArrayList<>(bannerSize);
            for (TelderoClickBean clickBean : bannerDatas) {
                images.add(clickBean.getThumb());
            }
            bannerView.update(images);
            // Called with the page count and zeros for its other two arguments, after the banner
            // gets the new images.
            indicator.update(bannerSize, 0, 0);
        }
    }

    private static class TelderoGlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageEngine.display(context, imageView, (String) path);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        int bannerSize = bannerDatas == null ? 0 : bannerDatas.size();
        // Clicks at positions beyond the current list, or with no list, are ignored.
        if (position < bannerSize) {
            TelderoClickBean clickBean = bannerDatas.get(position);
            TelderoClickEvent.conversionToActivity(context, clickBean.getClicktype(),
                    clickBean.getClickbody(), clickBean.getClickvalue(), false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step with the page the banner moved to, whether by swipe or by
        // autoplay.
        indicator.updateSelectPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
