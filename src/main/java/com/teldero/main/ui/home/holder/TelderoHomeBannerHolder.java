/*
 * Shows an auto-playing image banner with a page indicator for a `TelderoViewType` header whose
 * payload is a list of `TelderoClickBean`. The banner is set up once in the constructor. Each bind
 * replaces the image URLs and resets the indicator. A click finds the bean at the tapped position
 * and hands its click type, body and value to `TelderoClickEvent`. Page changes move the
 * indicator. The banner's aspect ratio is adjusted only when the hosting context implements
 * `Listener` and reports height type 1.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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

public class TelderoHomeBannerHolder extends TelderoBaseRvViewHolder<TelderoViewType> implements OnBannerListener, ViewPager.OnPageChangeListener {
    private TelderoPageIndicator indicator;
    private TelderoBannerView bannerView;
    private List<TelderoClickBean> bannerDatas;

    public TelderoHomeBannerHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_banner, parent);
        indicator = itemView.findViewById(R.id.indicator);
        bannerView = itemView.findViewById(R.id.view_banner);
        bannerView.setOnBannerListener(this);
        // Banner paths are image URL strings, which the nested loader casts and passes to
        // `ImageEngine`.
        bannerView.setImageLoader(new TelderoGlideImageLoader());
        bannerView.isAutoPlay(true);
        // Delay between automatic page turns, in milliseconds.
        bannerView.setDelayTime(3000);
        bannerView.setBannerStyle(0);
        bannerView.setOnPageChangeListener(this);
        bannerView.start();
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object dataContent = data.getData();
        // A header without a payload collapses to `GONE` instead of being removed from the
        // adapter.
        if (dataContent == null) {
            this.itemView.setVisibility(View.GONE);
            return;
        }
        this.itemView.setVisibility(View.VISIBLE);
        // Reset before checking the payload, so a non-list payload leaves clicks with nothing to
        // open.
        bannerDatas = null;
        int bannerTotalSize = 0;
        if (dataContent instanceof List) {
            bannerDatas = (List<TelderoClickBean>) dataContent;
            bannerTotalSize = bannerDatas.size();
        }
        // With an empty list, the banner and indicator are not updated and keep whatever they
        // showed before.
        if (bannerTotalSize > 0) {
            List<String> imgUrls = new ArrayList<>(bannerTotalSize);
            for (TelderoClickBean clickBean : bannerDatas) {
                imgUrls.add(clickBean.getThumb());
            }
            bannerView.update(imgUrls);
            indicator.update(bannerTotalSize, 0, 1);
        }
        int bannerHeightType = 0;
        // Without a host `Listener`, the height type stays 0 and the ratio is left as laid out.
        if (context instanceof Listener) {
            bannerHeightType = ((Listener) context).onGetBannerIn();
        }
        int topicType = data.getType();
        // The ratio changes only for height type 1 with topic type 3 (375:187) or 10 (375:154);
        // otherwise it is left unchanged.
        switch (bannerHeightType) {
            case 1:
                switch (topicType) {
                    case 3:
                        ((ConstraintLayout.LayoutParams) bannerView.getLayoutParams()).dimensionRatio = "375:187";
                        break;
                    case 10:
                        ((ConstraintLayout.LayoutParams) bannerView.getLayoutParams()).dimensionRatio = "375:154";
                        break;
                }
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        int bannerTotalSize = bannerDatas == null ? 0 : bannerDatas.size();
        // The bounds check keeps a click from reaching past the current list, including when
        // `bannerDatas` is null.
        if (position < bannerTotalSize) {
            TelderoClickBean clickBean = bannerDatas.get(position);
            TelderoClickEvent.conversionToActivity(context, clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator's highlighted dot in step with the visible banner page.
        indicator.updateSelectPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface Listener {
        int onGetBannerIn();
    }

    private static class TelderoGlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // `path` is always one of the thumb strings collected in `bindData`.
            ImageEngine.display(context, imageView, (String) path);
        }
    }
}
