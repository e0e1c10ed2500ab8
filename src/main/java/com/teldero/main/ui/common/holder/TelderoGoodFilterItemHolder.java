/*
 * Renders one filter group in a goods filter list: a title, an arrow toggle and a nested chip
 * RecyclerView whose options are each shown by TelderoGoodFilterTextHolder. The bound
 * TelderoViewType.X carries the option list in extra slot 0, an expanded flag in slot 1 and
 * maxShowNum in slot 2. bindData and the arrow click both call updateItemCount to refill the inner
 * adapter. Option taps return through onSelectFilterItem, which leaves at most one SiftBean
 * selected in the group and forwards brand or category changes to the outer listener. The holder
 * also relays onGetGoodType from its outer listener to the text holders.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodFilterItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.List;

public class TelderoGoodFilterItemHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType.X, TelderoHolderGoodFilterItemBinding> implements TelderoGoodFilterTextHolder.Listener, TelderoGoodFilterTextHolder.GoodTypeListener {

    /**
     * Adds a 9dp left and top offset to every chip, including the first chip in each row.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Converted from dp using the application context, so no view context is needed.
         */
        private int space9 = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 9);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = outRect.top = space9;
        }
    }

    /**
     * There is a single view type: every option, whatever its class, is rendered by
     * TelderoGoodFilterTextHolder.
     */
    private static class InnerViewType {

        public static final int VT_TEXT = 1;
    }

    private static class InnerAdapter extends TelderoBaseRvExpandableAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case InnerViewType.VT_TEXT:
                    // The inner adapter's listener is this holder, passed in the constructor, so
                    // text taps arrive at onSelectFilterItem here.
                    return new TelderoGoodFilterTextHolder(context, parent, listener);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        public InnerAdapter(Context context, Object listener) {
            super(context, listener);
        }

        @Override
        public int getItemViewType(Object itemData) {
             return InnerViewType.VT_TEXT;
        }
    }

    public interface Listener {

        void onSelectedCateChanged(TelderoBrandGoodsListBean.Cates data);

        void onSelectedBrandChanged(TelderoBrandGoodsListBean.Brands data);
    }

    private InnerAdapter adapter;
    /**
     * Flips the expanded flag stored in the item data itself, so the state is still there when the
     * item is bound again; the arrow image and the number of visible options are then updated to
     * the new state.
     */
    private View.OnClickListener clickArrow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean expanded = data.getExtraDataBoolean(1);
            data.setExtraData(1, !expanded);
            binding.ivArrow.setImageResource(!expanded ? R.mipmap.icon_screen_close : R.mipmap.icon_screen_open);
            updateItemCount(!expanded);
        }
    };

    public TelderoGoodFilterItemHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_good_filter_item, parent, listener);
        // Chips flow horizontally with at most three per row, so six collapsed options fill two
        // rows.
        binding.rcv.setLayoutManager(ChipsLayoutManager.newBuilder(context).setMaxViewsInRow(3).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new InnerAdapter(context, this);
        binding.rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int itemPosition, TelderoViewType.X viewType) {
        super.bindData(itemPosition, viewType);
        binding.tvTitle.setText(viewType.getDataString());
        boolean expanded = viewType.getExtraDataBoolean(1);
        binding.ivArrow.setImageResource(expanded ? R.mipmap.icon_screen_close : R.mipmap.icon_screen_open);
        int maxShowNum = viewType.getExtraDataInt(2);
        // A maxShowNum of 1 hides the arrow here, and updateItemCount then leaves its visibility
        // alone.
        binding.ivArrow.setVisibility(maxShowNum == 1 ? View.GONE : View.VISIBLE);
        updateItemCount(expanded);
        binding.ivArrow.setOnClickListener(clickArrow);
    }

    // Shows all items when expanded or when maxShowNum is 1, which has no arrow; otherwise,
    // collapsed, only the first six are shown
    private void updateItemCount(boolean expanded) {
        // Reads from the holder's data field rather than a parameter; when slot 0 is not a List,
        // the adapter and arrow are left unchanged.
        Object extraData = data.getExtraData(0);
        int maxShowNum = data.getExtraDataInt(2);
        if (extraData instanceof List) {
            List list = (List) extraData;
            adapter.clear();
            if (expanded || maxShowNum == 1) {
                adapter.addChild(list);
            } else {
                // For example, 10 options while collapsed show the first 6; 4 options are all
                // shown.
                if (list.size() > 6) {
                    adapter.addChild(list.subList(0, 6));
                } else {
                    adapter.addChild(list);
                }
            }
            // The arrow appears only when there are more than six options, overriding the
            // visibility set in bindData; for example, 4 options hide it.
            if (maxShowNum != 1) {
                binding.ivArrow.setVisibility(list.size() > 6 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onSelectFilterItem(Object filterItem) {
        // Selection is toggled on the shared option objects: the tapped SiftBean flips and every
        // other one in the group is cleared. The identity check means an equal but distinct
        // instance is not treated as the tapped one.
        Object extraData = data.getExtraData(0);
        if (extraData instanceof List) {
            List list = (List) extraData;
            for (Object obj : list) {
                if (obj instanceof TelderoBrandGoodsListBean.SiftBean) {
                    TelderoBrandGoodsListBean.SiftBean bean = (TelderoBrandGoodsListBean.SiftBean) obj;
                    if (bean == filterItem) {
                        bean.setSelected(!bean.isSelected());
                    } else
                        bean.setSelected(false);
                }
            }
        }
        // Brands is checked before Cates; any other item type only updates the selection flags and
        // notifies no one.
        if (filterItem instanceof TelderoBrandGoodsListBean.Brands) {
            if (listener instanceof TelderoGoodFilterItemHolder.Listener) {
                TelderoBrandGoodsListBean.Brands bean = (TelderoBrandGoodsListBean.Brands) filterItem;
                ((TelderoGoodFilterItemHolder.Listener) listener).onSelectedBrandChanged(bean);
            }
        } else if (filterItem instanceof TelderoBrandGoodsListBean.Cates) {
            if (listener instanceof TelderoGoodFilterItemHolder.Listener) {
                TelderoBrandGoodsListBean.Cates bean = (TelderoBrandGoodsListBean.Cates) filterItem;
                ((TelderoGoodFilterItemHolder.Listener) listener).onSelectedCateChanged(bean);
            }
        }
    }

    @Override
    public String onGetGoodType() {
        // Returns an empty string when the outer listener cannot answer; setGoodFilterTextSelected
        // treats that like any good type other than "1".
        if (listener instanceof TelderoGoodFilterTextHolder.GoodTypeListener) {
            return ((TelderoGoodFilterTextHolder.GoodTypeListener) listener).onGetGoodType();
        }
        return "";
    }
}
