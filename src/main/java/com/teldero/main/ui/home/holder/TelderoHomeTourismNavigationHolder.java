/*
 * Shows a horizontal row of tourism navigation entries inside a nested RecyclerView. The inner
 * list is set up once per holder. bindData refills the adapter only when the bound Info has its
 * force-update flag set, and clears that flag so later rebinds of the same Info skip the refill.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoLayoutOnlyRecyclerviewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.ui.home.adapter.TelderoHomeTourismAdapter;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoHomeTourismNavigationHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageAreaBean.Area.Info, TelderoLayoutOnlyRecyclerviewBinding> {
    private TelderoHomeTourismAdapter adapter;

    public TelderoHomeTourismNavigationHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_layout_only_recyclerview, parent);
        binding.rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With no item animator, clearing and refilling the adapter shows no change animations.
        binding.rcv.setItemAnimator(null);
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoHomeTourismAdapter(context);
        binding.rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, TelderoHomePageAreaBean.Area.Info item) {
        super.bindData(position, item);
        // Because the flag is cleared before the refill, rebinding the same Info, for example
        // after scrolling back, keeps the current children instead of rebuilding them.
        if (item.isForceUpdate()) {
            item.setForceUpdate(false);
            adapter.clear();
            adapter.addChild(item.getList());
        }
    }

    /**
     * Spaces the horizontal items: every item gets 14dp above it, the first item gets 26dp on its
     * left, and every later item gets 45dp.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;
        private int space3;

        public InnerDecoration() {
            // The pixel sizes are computed once, from the application context, when the decoration
            // is created.
            Context context = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(context, 26);
            space2 = (int) TelderoScreenUtils.dp2px(context, 45);
            space3 = (int) TelderoScreenUtils.dp2px(context, 14);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position, such as one being removed, keeps the offsets left
            // by the superclass call.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            outRect.top = space3;
            if (position == 0) {
                outRect.left = space1;
            } else {
                outRect.left = space2;
            }
        }
    }
}
