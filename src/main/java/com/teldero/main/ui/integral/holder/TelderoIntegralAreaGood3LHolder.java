/*
 * Shows a nested three-column grid of goods inside one outer list row. The constructor builds the
 * grid, its spacing decoration and an inner TelderoIntegralAdapter once, and bindData refills that
 * adapter from a TelderoHomePageGoodsBean.Goods.InfoList. The refill happens only when the row's
 * extra flag is still set or a different list object arrives. InnerDecoration reads the inner
 * adapter's view type and child index to work out each cell's spacing.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoLayoutOnlyRecyclerviewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.integral.adapter.TelderoIntegralAdapter;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoIntegralAreaGood3LHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType.X, TelderoLayoutOnlyRecyclerviewBinding> {
    private TelderoIntegralAdapter adapter;
    private Object boundInfoList;

    public TelderoIntegralAreaGood3LHolder(Context context, ViewGroup root) {
        super(context, R.layout.teldero_layout_only_recyclerview, root);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // Every cell takes one span, so each row holds exactly three items.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        binding.rcv.setLayoutManager(gridLayoutManager);
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoIntegralAdapter(context);
        binding.rcv.setAdapter(adapter);
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        /**
         * These pixel sizes are resolved once from the application context, so the decoration does
         * not need the holder's context.
         */
        private int space10;
        private int space15;

        public InnerDecoration() {
            super();
            TelderoMyApplication app = TelderoMyApplication.getApplication();
            space10 = (int) TelderoScreenUtils.dp2px(app, 10);
            space15 = (int) TelderoScreenUtils.dp2px(app, 15);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Views without an adapter position get zero offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The adapter attached to the grid must be a TelderoBaseRvExpandableAdapter, or this
            // cast throws.
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int itemViewType = adapter.getItemViewType(position);
            // Only items of view type 9 are spaced, and any other type keeps zero offsets.
            if (itemViewType != 9) {
                return;
            }
            // One third of the outer margin, for example 45 px for space15 gives an offset of 15
            // px.
            int offset = (int) (space15 / 3.0f);

            int childPosition = adapter.getChildPosition(position);
            // A value of -1 means the adapter has no child index for this position, so no spacing
            // is applied.
            if (childPosition == -1) {
                return;
            }

            // Only the first row (children 0 to 2) gets a top gap, and later rows are separated by
            // the bottom gap alone.
            if (childPosition < 3) {
                outRect.top = space10;
            }

            int columnPosition = childPosition % 3;
            // Each column's left plus right inset is the same, so cells keep equal widths, and the
            // inner gaps match the outer margin. With space15 = 45 and offset = 15, column 0 gets
            // 45/15, column 1 gets 30/30 and column 2 gets 15/45. Each cell's insets total 60 px,
            // and both inner gaps are 15 + 30 = 45 px.
            switch (columnPosition) {
                case 0:
                    outRect.left = space15;
                    outRect.right = offset;
                    break;
                case 1:
                    outRect.left = offset * 2;
                    outRect.right = offset * 2;
                    break;
                case 2:
                    outRect.left = offset;
                    outRect.right = space15;
                    break;
                default:
                    break;
            }
            // Every spaced cell gets a bottom gap, which also forms the space between rows.
            outRect.bottom = space10;
        }
    }

    @Override
    public void bindData(int position, TelderoViewType.X data) {
        super.bindData(position, data);
        Object e = data.getData();
        // Extra flag 0 defaults to true and is cleared after the first fill, so rebinding the item
        // this holder last filled does not rebuild the inner list.
        if ((data.getExtraDataBoolean(0, true) || boundInfoList != e) && e instanceof TelderoHomePageGoodsBean.Goods.InfoList) {
            data.setExtraData(0, false);
            // The list is stored by identity, so a recycled holder that receives another InfoList
            // object refills even if that item's flag is already false.
            boundInfoList = e;
            TelderoHomePageGoodsBean.Goods.InfoList infoList = (TelderoHomePageGoodsBean.Goods.InfoList) e;
            // Clearing first keeps cells from the previous list out of the grid.
            adapter.clear();
            adapter.addChild(infoList.getList());
        }
    }
}
