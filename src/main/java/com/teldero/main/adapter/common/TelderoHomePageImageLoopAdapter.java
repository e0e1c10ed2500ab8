/*
 * Supplies banner pages to a TelderoRollPagerView through TelderoLoopPagerAdapter, which receives
 * COUNT_LOOP at construction and requests pages by real position. getRealCount reports the list
 * size, and getView builds one page per call from the entry at that position.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.util.component.TelderoLoopPagerAdapter;
import com.teldero.main.util.component.TelderoRollPagerView;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * Banner pager adapter that shows one rounded image per page for each TelderoClickBean.
 */
public class TelderoHomePageImageLoopAdapter extends TelderoLoopPagerAdapter {

    private static final int COUNT_LOOP = 1;//设置分页时   每个page 中显示的item 个数

    private Context context;
    private List<TelderoClickBean> clickBeans;
    /**
     * Passed unchanged, together with 10, to displayRoundImage for every page, so all banners
     * share one size and one fallback resource.
     */
    private int width, height, resourceId;

    public TelderoHomePageImageLoopAdapter(TelderoRollPagerView telderoRollViewPager, Context context, List<TelderoClickBean> clickBeans, int width, int height, int resourceId) {
        super(telderoRollViewPager, COUNT_LOOP);
        this.context = context;
        this.clickBeans = clickBeans;
        this.width = width;
        this.height = height;
        this.resourceId = resourceId;
    }

    @Override
    public View getView(ViewGroup container, int realPosition) {
        // Inflated against container so it gets that parent's layout params, but it is not
        // attached. The caller receives the detached view.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_advertising, container, false);
        ImageView imageViewThumb = view.findViewById(R.id.imageViewThumb);
        // realPosition must lie between 0 and getRealCount() - 1, because it indexes clickBeans
        // directly.
        ImageEngine.displayRoundImage(context, imageViewThumb, TelderoTools.formatImageUrl(clickBeans.get(realPosition).getThumb()), 10, resourceId, width, height);
        return view;
    }

    @Override
    public int getRealCount() {
        return clickBeans.size();
    }


}
