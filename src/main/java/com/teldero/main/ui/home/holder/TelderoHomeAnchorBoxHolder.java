/*
 * Binds a horizontally scrolling row of anchors inside the home list. The constructor creates a
 * nested `TelderoHomeAdapter` once per holder, with its own decoration. `bindData` rebuilds that
 * adapter only when `Data.forceUpdate` is set: it clears the adapter, adds the optional animator
 * entry as a header, then appends the anchor list. The flag is cleared on the `Data` object, so
 * rebinding the same object keeps the current contents and scroll state.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeAnchorBoxBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoHomeAnchorBoxHolder extends TelderoBaseRvBindingViewHolder<TelderoHomeAnchorBoxHolder.Data, TelderoHolderHomeAnchorBoxBinding> {
    private TelderoHomeAdapter adapter;

    public TelderoHomeAnchorBoxHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_anchor_box, parent);
        // Layout manager, decoration and adapter are created once per holder, so recycled bindings
        // reuse the same nested list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.rcv.setLayoutManager(layoutManager);
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoHomeAdapter(context);
        binding.rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, Data data) {
        super.bindData(position, data);
        // Flag reset on the shared `Data` instance; the same object bound again leaves the nested
        // adapter untouched.
        if (data.forceUpdate) {
            data.forceUpdate = false;
            // Cleared first, so a forced update replaces, rather than appends to, the previous
            // anchors.
            adapter.clear();
            // Both parts are optional: null animator data means no header, and null anchor info
            // means no children.
            if (data.anchorAnimator != null) {
                adapter.addHeader(data.anchorAnimator);
            }
            if (data.anchorInfo != null) {
                adapter.addChild(data.anchorInfo.getList());
            }
        }
    }

    /**
     * Left margins differ for view types 23 and 22; every item, including other types, gets the
     * same top and bottom margin.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;
        private int space3;

        public InnerDecoration() {
            Context context = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(context, 15);
            space2 = (int) TelderoScreenUtils.dp2px(context, 12);
            space3 = (int) TelderoScreenUtils.dp2px(context, 6);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == -1) {
                return;
            }
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            // View types are read from the nested adapter, which this cast assumes is a
            // `TelderoBaseRvExpandableAdapter`.
            int holderViewType = adapter.getItemViewType(position);
            switch (holderViewType) {
                case 23:
                    outRect.left = space2;
                    break;
                case 22:
                    outRect.left = space3;
                    break;
            }
            // Set after the switch, so vertical spacing applies to every item whatever its type;
            // at 2x density that is 30 px top and bottom.
            outRect.bottom = outRect.top = space1;
        }
    }

    public static class Data {
        /**
         * Consumed and cleared by `bindData`.
         */
        private boolean forceUpdate;
        private TelderoHomeAnchorAnimatorHolder.Data anchorAnimator;
        private TelderoAnchor.InfoList anchorInfo;

        public Data(boolean forceUpdate, TelderoHomeAnchorAnimatorHolder.Data anchorAnimator, TelderoAnchor.InfoList anchorInfo) {
            this.forceUpdate = forceUpdate;
            this.anchorAnimator = anchorAnimator;
            this.anchorInfo = anchorInfo;
        }
    }
}
