/*
 * Shows one selectable spec item as a clickable name. The item is also set on the binding so the
 * layout can reflect its state. A click reports the bound item to the listener when that listener
 * implements Listener.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodSpecItemItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;

public class TelderoGoodSpecItemItemHolder extends TelderoBaseRvBindingViewHolder<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item, TelderoHolderGoodSpecItemItemBinding> {
    public TelderoGoodSpecItemItemHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_good_spec_item_item, parent, listener);
        // The handler reads data when clicked, so a recycled holder reports the item it currently
        // shows.
        clickSpecItem = view -> {
            if (this.listener instanceof Listener) {
                ((Listener)this.listener).onClickSpecItem(data);
            }
        };
    }

    private View.OnClickListener clickSpecItem;

    /**
     * executePendingBindings applies the new item at once instead of on a later frame, so a
     * recycled row does not briefly show the previous item's state.
     */
    @Override
    public void bindData(int position, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item data) {
        super.bindData(position, data);
        ((TelderoHolderGoodSpecItemItemBinding)binding).tvName.setText(data.getTitle());
        ((TelderoHolderGoodSpecItemItemBinding)binding).setItem(data);
        ((TelderoHolderGoodSpecItemItemBinding)binding).executePendingBindings();
        ((TelderoHolderGoodSpecItemItemBinding)binding).tvName.setOnClickListener(clickSpecItem);
    }

    public interface Listener {
        void onClickSpecItem(TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item);
    }
}
