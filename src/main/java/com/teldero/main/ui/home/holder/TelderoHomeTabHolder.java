/*
 * Binds one home tab entry, showing a title, a subtitle and a tinted flag icon, and reports taps
 * to the listener object passed in. The constructor creates the click listener once. On a tap it
 * sends the holder's currently bound category, but only when that listener implements Listener;
 * any other object gets nothing.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeTabBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.home.TelderoRecommendCategory;

public class TelderoHomeTabHolder extends TelderoBaseRvBindingViewHolder<TelderoRecommendCategory, TelderoHolderHomeTabBinding> {

    private View.OnClickListener clickItem;

    public TelderoHomeTabHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_home_tab, parent, listener);
        clickItem = (v) -> {
            if (this.listener instanceof Listener) {
                ((Listener) this.listener).onClickHomeTab(data);
            }
        };
        // SRC_IN keeps the icon's shape (its alpha) and fills it entirely with the color_ffc000
        // color. The tint is set once here rather than on every bind.
        binding.ivFlag.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.color_ffc000), PorterDuff.Mode.SRC_IN));
    }

    @Override
    public void bindData(int position, TelderoRecommendCategory data) {
        super.bindData(position, data);
        binding.tvName.setText(data.getTitle());
        binding.tvCate.setText(data.getSub_title());
        binding.setTab(data);
        // Applies the binding at once rather than on the next frame, so a recycled row does not
        // briefly show the previous tab.
        binding.executePendingBindings();
        itemView.setOnClickListener(clickItem);
    }

    public interface Listener {
        void onClickHomeTab(TelderoRecommendCategory data);
    }
}
