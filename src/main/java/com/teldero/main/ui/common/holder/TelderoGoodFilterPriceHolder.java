/*
 * Binds the minimum and maximum price inputs of the goods filter to ObservableString instances
 * supplied by the outer listener, so typed values are held outside the holder. It also picks the
 * input hints from the good type the listener reports. When the listener does not implement
 * Listener, nothing is bound.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodFilterPriceBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoGoodFilterPriceHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderGoodFilterPriceBinding> {

    public interface Listener {

        ObservableString onGetMinPriceObservableString();

        ObservableString onGetMaxPriceObservableString();

        String onGetGoodType();
    }

    public TelderoGoodFilterPriceHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_good_filter_price, parent, listener);

    }

    @Override
    public void bindData(int itemPosition, TelderoViewType viewType) {
        super.bindData(itemPosition, viewType);
        if (listener instanceof TelderoGoodFilterPriceHolder.Listener) {
            TelderoGoodFilterPriceHolder.Listener listener = (TelderoGoodFilterPriceHolder.Listener) this.listener;
            binding.setMinPrice(listener.onGetMinPriceObservableString());
            binding.setMaxPrice(listener.onGetMaxPriceObservableString());
            // Applies the new variables at once, so the EditTexts show the current values during
            // this bind.
            binding.executePendingBindings();
            // Good type "1" uses the integral hints; any other value, including null, uses the
            // other pair.
            if ("1".equals(listener.onGetGoodType())) {
                binding.etMin.setHint(R.string.string_min_integral);
                binding.etMax.setHint(R.string.string_max_integral);
            } else {
                binding.etMin.setHint(R.string.string_min_bobi);
                binding.etMax.setHint(R.string.string_max_bobi);
            }
        }
    }
}
