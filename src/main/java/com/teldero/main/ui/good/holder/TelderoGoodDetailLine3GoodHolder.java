/*
 * Shows a set of products in a three-column grid inside a single row. The bound TelderoViewType
 * carries a list, which replaces the contents of an adapter created once in the constructor. The
 * span lookup makes the adapter's empty view take the full width. The decoration spaces only
 * view-type-6 items according to their column.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailLine3goodBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.good.adapter.TelderoGoodAdapter;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.List;

public class TelderoGoodDetailLine3GoodHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderGoodDetailLine3goodBinding> {

    private TelderoGoodAdapter adapter;

    public TelderoGoodDetailLine3GoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_line3good, parent);

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter field when layout runs, which is after the field is
                // assigned below. The empty view takes all 3 spans and every other item takes 1.
                return adapter.getItemViewType(position) == adapter.getEmptyViewType() ? 3 : 1;
            }
        });
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.setLayoutManager(manager);

        adapter = new TelderoGoodAdapter(context);
        binding.rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position,data);
        Object obj = data.getData();
        // A payload that is not a List leaves the grid showing whatever it had before.
        if(obj instanceof List){
            adapter.clear();
            adapter.addChild((List) obj);
        }
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space1;
        private int space2;

        public InnerDecoration() {
            this.space1 = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 10);
            // Integer division rounds down. For example, 10dp at density 3 gives space1 = 30px and
            // space2 = 10px, and 31px would also give 10px.
            this.space2 = space1 / 3;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position gets no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(position);

            // Only view type 6 gets spacing; other types, such as the empty view, get none.
            if (viewType == 6) {
                // The column comes from the item's position among children modulo 3. With space1 =
                // 30 and space2 = 10, column 0 gets 30 and 10, column 1 gets 20 and 20, and column
                // 2 gets 10 and 30. Each cell loses 40px, so all three keep equal widths.
                int childPosition = adapter.getChildPosition(position);
                switch (childPosition % 3) {
                    case 0:
                        outRect.left = space1;
                        outRect.right = space2;
                        break;
                    case 1:
                        outRect.left = outRect.right = space2 * 2;
                        break;
                    case 2:
                        outRect.left = space2;
                        outRect.right = space1;
                        break;
                }
            }

        }
    }
}
