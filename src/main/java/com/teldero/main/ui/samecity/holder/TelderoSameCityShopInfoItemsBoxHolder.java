/*
 * Shows a titled box holding a four-column grid of shop info items. The title hides when the item
 * name is empty. Each bind clears the inner adapter and refills it with the item list. The spacing
 * decoration reads the adapter's child count to tell first, middle and last rows apart and gives
 * each row its own vertical margins.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoSamecityHolderItemsboxBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.samecity.TelderoSameCityShopInfoAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.util.TelderoScreenUtils;

/**
  * 店铺信息itembox holder
 */
public class TelderoSameCityShopInfoItemsBoxHolder extends TelderoBaseRvBindingViewHolder<TelderoSameCityMyShopInfo.ItemData, TelderoSamecityHolderItemsboxBinding> {


    private TelderoSameCityShopInfoAdapter adapter;

    public TelderoSameCityShopInfoItemsBoxHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_samecity_holder_itemsbox, parent);

        adapter = new TelderoSameCityShopInfoAdapter(context);
        // Four spans, which matches rowCount in InnerDecoration; that row math only works while
        // the two agree.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        binding.rcv.setLayoutManager(manager);
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.setAdapter(adapter);
    }


    @Override
    public void bindData(int position, TelderoSameCityMyShopInfo.ItemData data) {
        super.bindData(position, data);
        binding.tvTitle.setText(data.getItemname());
        binding.tvTitle.setVisibility(TextUtils.isEmpty(data.getItemname()) ? View.GONE : View.VISIBLE);
        // The adapter is reused across binds, so it is emptied before the new list is added.
        adapter.clear();
        adapter.addChild(data.getItemlist());
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space1;
        private int space2;
        private int space3;
        private int space4;
        private int space5;

        /**
         * Number of items in one grid row, used to find the first and last rows.
         */
        private int rowCount = 4;

        public InnerDecoration() {
            // Reads display metrics from the application object, so the decoration needs no
            // Context argument.
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(application, 32);
            space2 = (int) TelderoScreenUtils.dp2px(application, 16);
            space3 = (int) TelderoScreenUtils.dp2px(application, 52);
            space4 = (int) TelderoScreenUtils.dp2px(application, 26);
            space5 = (int) TelderoScreenUtils.dp2px(application, 19);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition == RecyclerView.NO_POSITION) return;
            // The cast assumes this decoration is only attached to a
            // TelderoSameCityShopInfoAdapter.
            TelderoSameCityShopInfoAdapter adapter = (TelderoSameCityShopInfoAdapter) parent.getAdapter();
            int childCount = adapter.getChildCount();
            // A full last row counts as 4 items. With 10 children, lastRowCount is 2 and
            // rowStartIndex is 8; with 8 children, lastRowCount is 4 and rowStartIndex is 4.
            int lastRowCount = childCount % rowCount == 0 ? 4 : childCount % rowCount;
            int rowStartIndex = childCount - lastRowCount;

            // First-row items get top space2. They get bottom space5 only when all items fit in
            // that one row, which makes that row the last row too.
            if (childAdapterPosition < rowCount) {
                //第一行
                outRect.top = space2;
                outRect.bottom = 0;
                if (childCount <= rowCount) {
                    outRect.bottom = space5;
                }
            } else if (childAdapterPosition >= rowStartIndex && childAdapterPosition < childCount) {
                //最后一行
                outRect.top = space4;
                outRect.bottom = space5;
            } else {
                //中间行
                outRect.top = space4;
                outRect.bottom = 0;
            }
        }
    }
}
