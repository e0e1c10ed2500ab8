/*
 * Shows one brand group as a horizontal RecyclerView of brands. The constructor sets up the list
 * once per holder, with a pause-on-scroll listener, spacing from InnerDecoration and a nested
 * TelderoIntegralAdapter. bindData only swaps the group's brand list into that adapter.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaBrandParentBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.ui.integral.adapter.TelderoIntegralAdapter;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoIntegralAreaBrandParentHolder extends TelderoBaseRvBindingViewHolder<TelderoBrandFranchiseBean.InfoBean, TelderoHolderIntegralAreaBrandParentBinding> {

    private TelderoIntegralAdapter adapter;

    public TelderoIntegralAreaBrandParentHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_integral_area_brand_parent, parent);
        binding.rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rcv.addOnScrollListener(new TelderoPauseOnScrollListener(context));
        binding.rcv.addItemDecoration(new InnerDecoration());
        // The nested TelderoIntegralAdapter maps each Brand to TelderoIntegralAreaBrandHolder.
        adapter = new TelderoIntegralAdapter(context);
        binding.rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, TelderoBrandFranchiseBean.InfoBean data) {
        super.bindData(position, data);
        // The adapter is reused across groups as the holder is recycled, so it is emptied before
        // the new group's brands are added.
        adapter.clear();
        adapter.addChild(data.getList());
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space15;
        private int space12;
        private int space3;

        /**
         * Sizes are converted from dp once, through the application context, when the decoration
         * is created. The values are 12dp, 15dp, and 20dp, the last stored in space3.
         */
        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space12 = (int) TelderoScreenUtils.dp2px(application, 12);
            space15 = (int) TelderoScreenUtils.dp2px(application, 15);
            space3 = (int) TelderoScreenUtils.dp2px(application, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // Views being removed or not yet bound report NO_POSITION and get no offsets.
            if (pos == RecyclerView.NO_POSITION) return;
            // The first brand gets a 15dp left inset, and each later brand gets 12dp as its gap
            // from the neighbour. Every item also gets 15dp above and 20dp below.
            if (pos == 0) {
                outRect.left = space15;
            } else {
                outRect.left = space12;
            }
            outRect.top = space15;
            outRect.bottom = space3;
        }
    }
}
