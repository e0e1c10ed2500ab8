/*
 * Shows one spec group: its title above its items, which are laid out in a flow and filled through
 * TelderoGoodAdapter. The holder passes itself to that adapter as the item listener, so item
 * clicks come back through onClickSpecItem. From there each click is forwarded, together with the
 * group now bound, to the outer listener when that listener implements Listener.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodSpecItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.ui.good.adapter.TelderoGoodAdapter;
import com.teldero.main.util.TelderoScreenUtils;
import com.library.flowlayout.FlowLayoutManager;

public class TelderoGoodSpecItemHolder extends TelderoBaseRvBindingViewHolder<TelderoGoodsSpecs.DataBean.InfoBean.Specs, TelderoHolderGoodSpecItemBinding> implements TelderoGoodSpecItemItemHolder.Listener {
    public TelderoGoodSpecItemHolder(Context context, ViewGroup parent, Object listener) {
        // The flow layout wraps items onto new lines. With no item animator, replacing the items
        // in bindData runs no change animation.
        super(context, R.layout.teldero_holder_good_spec_item, parent, listener);
        ((TelderoHolderGoodSpecItemBinding)binding).rcv.setLayoutManager(new FlowLayoutManager());
        ((TelderoHolderGoodSpecItemBinding)binding).rcv.setItemAnimator(null);

        ((TelderoHolderGoodSpecItemBinding)binding).rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoGoodAdapter(context, this);
        ((TelderoHolderGoodSpecItemBinding)binding).rcv.setAdapter(adapter);
    }

    private TelderoGoodAdapter adapter;

    @Override
    public void bindData(int position, TelderoGoodsSpecs.DataBean.InfoBean.Specs data) {
        super.bindData(position, data);
        ((TelderoHolderGoodSpecItemBinding)binding).tvTitle.setText(data.getTitle());
        // Clearing before adding replaces the items, because the same holder is reused for other
        // groups.
        adapter.clear();
        adapter.addChild(data.getItems());
    }

    @Override
    public void onClickSpecItem(TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item) {
        // data is the group bound at the moment of the click. If the listener is of another type,
        // the click is dropped.
        if (listener instanceof Listener) {
            ((Listener)listener).onClickSpec(data, item);
        }
    }

    public interface Listener {
        void onClickSpec(TelderoGoodsSpecs.DataBean.InfoBean.Specs specs, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item);
    }

    /**
     * Spacing is converted from dp to pixels once, at construction. Every item after the first
     * gets a 10dp gap on its left, and every item, the first included, gets 13dp above it.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1, space2;
        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(application, 10);
            space2 = (int) TelderoScreenUtils.dp2px(application, 13);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // Views with no adapter position, such as ones being removed, get no offset.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (pos > 0) {
                outRect.left = space1;
            }
            outRect.top = space2;
        }
    }
}
