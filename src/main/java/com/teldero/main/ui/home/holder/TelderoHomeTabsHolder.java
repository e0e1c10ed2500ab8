/*
 * Hosts the home page's horizontal tab strip: a nested RecyclerView filled by a TelderoHomeAdapter
 * that receives this holder as its listener. A tab tap comes back through onClickHomeTab, which
 * marks the matching tab selected and forwards the tap to the outer listener. A page change comes
 * in through onPageSelected, which selects by position and scrolls the strip. The adapter is
 * rebuilt only when the bound InfoList asks for it. addTabView and removeTabView let callers place
 * extra views in the surrounding ConstraintLayout.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeTabsBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.home.TelderoRecommendCategory;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.log.XLog;

public class TelderoHomeTabsHolder extends TelderoBaseRvBindingViewHolder<TelderoRecommendCategory.InfoList, TelderoHolderHomeTabsBinding> implements TelderoHomeTabHolder.Listener {

    private TelderoHomeAdapter adapter;

    /**
     * Inflates the layout through the base class. The other constructor wraps a binding made
     * elsewhere and stores the listener itself. Both set up the same horizontal layout manager and
     * divider decoration.
     */
    public TelderoHomeTabsHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_home_tabs, parent, listener);
        XLog.d("oncreate");
        binding.rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rcv.addItemDecoration(new InnerDecoration());
    }

    public TelderoHomeTabsHolder(Context context, TelderoHolderHomeTabsBinding binding, Object listener) {
        super(context, binding);
        this.listener = listener;
        XLog.d("oncreate");
        binding.rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rcv.addItemDecoration(new InnerDecoration());
    }

    @Override
    public void bindData(int position, TelderoRecommendCategory.InfoList data) {
        super.bindData(position, data);
        // A new adapter is built only when forceUpdate is set, and the flag is then cleared, so
        // later binds of the same InfoList keep the existing adapter and scroll position. Until
        // one such bind happens, adapter stays null.
        if (data.isForceUpdate()) {
            XLog.d("binddata");
            data.setForceUpdate(false);
            adapter = new TelderoHomeAdapter(context, this);
            adapter.addChild(data.getList());
            binding.rcv.setAdapter(adapter);
        }
    }

    public void addTabView(View view) {
        binding.cl.addView(view);
    }

    public void addTabView(View view, ConstraintLayout.LayoutParams layoutParam) {
        binding.cl.addView(view, layoutParam);
    }

    public View getTabView() {
        return binding.rcv;
    }

    public void removeTabView(View view) {
        binding.cl.removeView(view);
    }

    @Override
    public TelderoHomeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClickHomeTab(TelderoRecommendCategory tab) {
        // Needs a built adapter. Selection is matched by type: every tab whose type equals the
        // tapped tab's type is marked selected and the rest are cleared, so each item's type must
        // be non-null for equals.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            Object itemObj = adapter.getItem(i);
            if (itemObj instanceof TelderoRecommendCategory) {
                ((TelderoRecommendCategory) itemObj).setSelected(((TelderoRecommendCategory) itemObj).getType().equals(tab.getType()));
            }
        }
        if (listener instanceof TelderoHomeTabHolder.Listener) {
            ((TelderoHomeTabHolder.Listener) listener).onClickHomeTab(tab);
        }
    }

    /**
     * Uses List.indexOf, so the result depends on the category's equals, and it returns -1 for a
     * tab that is not in the bound list.
     */
    public int getAdapterPosition(TelderoRecommendCategory tab) {
        return data.getList().indexOf(tab);
    }

    /**
     * Marks the entry at selPosition selected and clears every other entry the loop visits.
     */
    private void updateSelectedState(int selPosition) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            data.getList().get(i).setSelected(i == selPosition);
        }
    }

    public void onPageSelected(int position) {
        updateSelectedState(position);
        binding.rcv.smoothScrollToPosition(position);
    }

    /**
     * Draws a 1 px wide vertical divider at the right edge of each visible tab, 16 dp tall and
     * centered vertically. For a child 40 dp high, the line starts (40 - 16) / 2 = 12 dp below the
     * child's top.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();
        private int space1;

        public InnerDecoration() {
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#E9E9E9"));
            space1 = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 16);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childSize = parent.getChildCount();
            View child;
            for (int i = 0; i < childSize; i++) {
                child = parent.getChildAt(i);
                int left = child.getRight();
                int top = child.getTop() + (child.getHeight() - space1) / 2;
                c.drawRect(left, top, left + 1, top + space1, paint);
            }
        }
    }
}
