/*
 * Shows a group of special items in an auto-playing image banner, with a counter of the current
 * page against the total. The banner's loader, timing and listeners are set once in the
 * constructor. bindData fills the banner with each item's logo, in list order. Clicks and page
 * changes come back through the two listener interfaces and use the same order to find the
 * matching item or page number.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoBannerView;
import com.glide.engine.ImageEngine;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The holder is both the banner's click listener and its page-change listener, so those callbacks
 * read the holder's own fields.
 */
public class TelderoHomeTopicGroupHolder extends TelderoBaseRvViewHolder<TelderoHomeTopicGroupHolder.Param> implements OnBannerListener, ViewPager.OnPageChangeListener {
    private TelderoBannerView vb;
    private TextView tvCurrent;
    private TextView tvTotal;

    public TelderoHomeTopicGroupHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_topic_group, parent);
        // The views must be looked up before the banner is configured below, or vb would still be
        // null.
        initView(itemView);
        vb.setImageLoader(new TelderoGlideImageLoader());
        vb.isAutoPlay(true);
        // The banner moves to the next page every 3000 milliseconds.
        vb.setDelayTime(3000);
        // no indicator; the page counter is shown in tvCurrent / tvTotal
        vb.setBannerStyle(0);
        vb.setOnBannerListener(this);
        vb.setOnPageChangeListener(this);
    }

    @Override
    public void bindData(int position, TelderoHomeTopicGroupHolder.Param param) {
        super.bindData(position, param);
        // With no beans the method returns before touching the views, so a recycled holder keeps
        // whatever banner and counter it showed before.
        if (param.isEmpty()) {
            return;
        }
        tvTotal.setText(String.valueOf(param.beans.size()));
        List<String> images = new ArrayList<>();
        for (TelderoHomePageSpecialBean.Special s : param.beans) {
            // The images list keeps the same order as param.beans, which lets OnBannerClick index
            // beans by the banner position.
            images.add(s.getLogo());
        }
        vb.update(images);
    }

    @Override
    public void OnBannerClick(int position) {
        // Looks up the clicked item in the bound Param by the banner's position.
        TelderoHomePageSpecialBean.Special data = this.data.beans.get(position);
        TelderoClickEvent.conversionToActivity(context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Banner positions are zero-based, so the counter adds one: page 0 shows "1".
        tvCurrent.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initView(View root) {
        vb = (TelderoBannerView) root.findViewById(R.id.view_banner);
        tvCurrent = (TextView) root.findViewById(R.id.tv_current);
        tvTotal = (TextView) root.findViewById(R.id.tv_total);
    }

    /**
     * Every image is drawn with rounded corners on all sides, using the px10dp dimension as the
     * radius.
     */
    private static class TelderoGlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageEngine.displayRoundImageSizeByView(context, imageView, (String) path, TelderoResUtil.getDimension(R.dimen.px10dp), RoundedCornersTransformation.CornerType.ALL, 0);
        }
    }

    /**
     * Wraps the special list handed to the holder. isEmpty treats both a null list and an empty
     * list as nothing to show.
     */
    public static class Param {
        private List<TelderoHomePageSpecialBean.Special> beans;

        public void setBeans(List<TelderoHomePageSpecialBean.Special> beans) {
            this.beans = beans;
        }

        public boolean isEmpty() {
            return beans == null || beans.isEmpty();
        }
    }
}
