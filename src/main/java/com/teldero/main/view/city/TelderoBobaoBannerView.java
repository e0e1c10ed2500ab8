/*
 * Fills the banner from a list of TelderoClickBean entries and keeps the page indicator in step
 * with it. Each constructor inflates the layout, finds the banner and indicator, configures and
 * starts the banner, then attaches the click and page-change listeners, in that order. initParam
 * stores a copy of the beans, feeds their thumbnails to the banner and resets the indicator. The
 * page listener moves the indicator's selection, and a click looks up the bean by its position.
 */
package com.teldero.main.view.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.ui.samecity.view.TelderoPageIndicator;
import com.teldero.main.view.TelderoBannerView;
import com.glide.engine.ImageEngine;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing image banner with a page indicator. A click opens the target of the TelderoClickBean
 * at the same position.
 */
public class TelderoBobaoBannerView extends LinearLayout {

    private TelderoPageIndicator indicator;
    private TelderoBannerView bannerView;

    /**
     * Copy of the last list passed to initParam; it is null until then, which the click handler
     * checks for.
     */
    private List<TelderoClickBean> clickBeans;

    private Context context;

    public TelderoBobaoBannerView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_banner, this);
        initView(view);
        initData();
        initListener();
    }

    public TelderoBobaoBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_banner, this);
        initView(view);
        initData();
        initListener();
    }

    public TelderoBobaoBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_banner, this);
        initView(view);
        initData();
        initListener();
    }

    public void initParam(List<TelderoClickBean> clickBeans) {
        if (clickBeans == null || clickBeans.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Copied into a new list so later changes to the caller's list do not shift the positions
        // used by clicks.
        this.clickBeans = new ArrayList<>();
        this.clickBeans.addAll(clickBeans);
        // Thumbnails are taken in bean order, so banner page i shows the image of clickBeans entry
        // i.
        List<String> thumbs = new ArrayList<>(clickBeans.size());
        for (TelderoClickBean bean : this.clickBeans) {
            thumbs.add(bean.getThumb());
        }
        bannerView.update(thumbs);
        // Reset to the new page count each time the list changes.
        indicator.update(clickBeans.size(), 0, 1);
    }

    private void initView(View view) {
        indicator = (TelderoPageIndicator) view.findViewById(R.id.indicator);
        bannerView = (TelderoBannerView) view.findViewById(R.id.view_banner);
    }

    private void initData() {
        bannerView.setImageLoader(new TelderoGlideImageLoader());
        //设置banner样式
        bannerView.setBannerStyle(0);
        //设置轮播时间
        bannerView.setDelayTime(3000);
        //设置是否自动轮播
        bannerView.isAutoPlay(true);
        //banner设置方法全部调用完毕时最后调用
        bannerView.start();
    }

    private void initListener() {
        bannerView.setOnBannerListener(new BannerListener());
        bannerView.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * 自定义图片加载类
     */
    private static class TelderoGlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // initParam feeds the banner only String thumbnails, which is why the cast to String
            // holds.
            ImageEngine.display(context, imageView, (String) path);
        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is passed straight through, so the indicator's positions must match the
            // banner's page numbering.
            indicator.updateSelectPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    private class BannerListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
            // Guards against a click before initParam has stored any beans and against a position
            // past the end of the list, e.g. position 3 with three beans is ignored.
            if (position < (clickBeans == null ? 0 : clickBeans.size())) {
                TelderoClickBean bean = clickBeans.get(position);
                TelderoClickEvent.conversionToActivity(context, bean.getClicktype(), bean.getClickbody(), bean.getClickvalue(), false);
            }
        }

    }

}
