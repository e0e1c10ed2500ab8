/*
 * Binds a brand into a selectable row. The adapter's listener supplies a shared selected-id
 * observable, and tapping the row writes this brand's id into it.
 */
package com.teldero.main.ui.brand.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderBrandSelectBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.entity.brand.TelderoBrandListBean;

public class TelderoBrandSelectHolder extends TelderoBaseRvBindingViewHolder<TelderoBrandListBean.Brand, TelderoHolderBrandSelectBinding> {

    private View.OnClickListener clickItem;

    public TelderoBrandSelectHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_brand_select, parent, listener);
        clickItem = view -> {
            ObservableString brandIdSelected = binding.getBrandIdSelected();
            // With no Listener, no observable is bound, so a tap does nothing.
            if (brandIdSelected != null) {
                brandIdSelected.setValue(data.getId());
            }
        };
    }

    @Override
    public void bindData(int position, TelderoBrandListBean.Brand data) {
        super.bindData(position, data);
        binding.setBrand(data);
        if (listener instanceof Listener) {
            binding.setBrandIdSelected(((Listener) listener).onGetSelectedIdObservalbeString());
        }
        // Applies the new brand and selection right away, so the row shows them before it is next
        // drawn.
        binding.executePendingBindings();
        itemView.setOnClickListener(clickItem);
    }

    /**
     * Implemented by the object passed to the adapter as its listener. Returning one observable
     * for every row lets all rows share a single selected id.
     */
    public static interface Listener {

        ObservableString onGetSelectedIdObservalbeString();

    }
}
