/*
 * Shows the sort and filter bar for the points area, and both constructors hide the new-goods sort
 * option. On each bind it restores the bar's state from the hosting context when that context
 * implements Listener. It then attaches the context as the click callback if it implements
 * SequenceClickCallback. A context implementing neither leaves the bar untouched.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaSequenceBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.view.brand.TelderoBrandSearchSequence;

public class TelderoIntegralAreaSequenceHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderIntegralAreaSequenceBinding> {

    /**
     * Implemented by the hosting context to supply the filter state and the sort method and
     * direction to show.
     */
    public interface Listener {
        boolean onGetSelectFilter();

        TelderoBrandSearchSequence.Method onGetInitMethod();

        TelderoBrandSearchSequence.Direction onGetInitDirection();
    }

    public TelderoIntegralAreaSequenceHolder(Context context, TelderoHolderIntegralAreaSequenceBinding binding) {
        super(context, binding);
        binding.sequence.setNewGoodSequenceVisibility(View.GONE);
    }

    public TelderoIntegralAreaSequenceHolder(Context context, ViewGroup root) {
        super(context, R.layout.teldero_holder_integral_area_sequence, root);
        binding.sequence.setNewGoodSequenceVisibility(View.GONE);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        updateUi();
        // The callback is re-attached on every bind, so the bar always reports clicks to the
        // current context.
        if (context instanceof TelderoBrandSearchSequence.SequenceClickCallback) {
            binding.sequence.initListener((TelderoBrandSearchSequence.SequenceClickCallback) context);
        }
    }

    /**
     * Can also be called outside bindData to resync the bar with the host's current values.
     */
    public void updateUi() {
        if (context instanceof Listener) {
            Listener sequenceCache = (Listener) context;
            // Clearing the previous selection first means only the method and direction set below
            // stay highlighted.
            binding.sequence.resetMethodSelected();
            if (sequenceCache.onGetSelectFilter()) {
                binding.sequence.onSelectFilter();
            } else {
                binding.sequence.onUnSelectFilter();
            }
            binding.sequence.setMethodSelected(sequenceCache.onGetInitMethod(), sequenceCache.onGetInitDirection());
        }
    }
}
