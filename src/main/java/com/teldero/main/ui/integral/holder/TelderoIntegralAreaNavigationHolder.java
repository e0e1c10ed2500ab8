/*
 * Shows a horizontally scrolling row of category entries with a scroll indicator beneath it. A
 * scroll listener sums horizontal deltas into scrolledX and passes the running total to the
 * indicator. bindData rebuilds the adapter and indicator only when the bound InfoBean's force flag
 * is set. It then clears that flag, so later rebinds keep the current list and scroll position.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaNavigationBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.ui.integral.adapter.TelderoIntegralAdapter;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.List;

public class TelderoIntegralAreaNavigationHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageClassBean.InfoBean, TelderoHolderIntegralAreaNavigationBinding> {

    private TelderoIntegralAdapter adapter;
    /**
     * Running horizontal scroll offset in pixels. It is reset to 0 whenever a new adapter is set,
     * since the new list starts at the left.
     */
    private int scrolledX;

    public TelderoIntegralAreaNavigationHolder(Context context, ViewGroup root) {
        super(context, R.layout.teldero_holder_integral_area_navigation, root);
        binding.rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled reports deltas, so the total has to be accumulated here, for example
                // scrolls of 40 then -15 give 25.
                scrolledX += dx;
                binding.indicator.updateIndicatorXTranslationRatio(scrolledX);
            }
        });
        binding.indicator.setColor(Color.parseColor("#1a000000"), Color.parseColor("#FFB700"));
    }

    @Override
    public void bindData(int position, TelderoHomePageClassBean.InfoBean data) {
        super.bindData(position, data);
        if (data.isForce()) {
            data.setForce(false);
            adapter = new TelderoIntegralAdapter(context);
            binding.rcv.setAdapter(adapter);
            scrolledX = 0;
            List<TelderoHomePageClassBean.Class.TwoColumn> datas = data.getTowColumnData();
            // With an empty list the indicator keeps its previous sizing, while the adapter still
            // receives the empty list.
            if (datas.size() > 0) {
                // Total content width assumes every item shares the first item's width, so 8 items
                // of 90 px give 720.
                int widthAll = datas.size() * datas.get(0).getWidth();
                binding.indicator.setWidthScreen(TelderoScreenUtils.getScreenWidth(context));
                binding.indicator.setWidthAll(widthAll);
                binding.indicator.updateIndicatorWidth();
            }
            adapter.addChild(datas);
        }
    }
}
