/*
 * Binds one payment option to a list row, showing its name and icon and passing a tap on the row,
 * with the bound option, to the listener given at construction when that listener implements
 * Listener.
 */
package com.teldero.main.ui.pay.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.PayHolderTypeItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.PayType;

public class PayTypeItemHolder extends TelderoBaseRvBindingViewHolder<PayType, PayHolderTypeItemBinding> {

    public PayTypeItemHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.pay_holder_type_item, parent, listener);
    }

    public interface Listener {
        void onClickPayTypeItem(PayType data);
    }

    @Override
    public void bindData(int position, PayType data) {
        super.bindData(position, data);
        binding.tvPayTypeName.setText(data.getName());
        CommonDataBindingAdapter.setImage(binding.ivType, data.getIcon());
        itemView.setOnClickListener(mClickItem);
    }

    /**
     * Reads the holder's data field when the tap happens, so the option reported is whichever was
     * bound last; a listener that does not implement Listener makes the tap do nothing.
     */
    private View.OnClickListener mClickItem = v -> {
        if (listener instanceof PayTypeItemHolder.Listener)
            ((PayTypeItemHolder.Listener) listener).onClickPayTypeItem(data);
    };
}
