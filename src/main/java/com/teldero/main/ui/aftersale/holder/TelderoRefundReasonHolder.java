/*
 * Shows one return reason as a tappable row and hands the chosen reason text to whichever objects
 * implement Listener. The row's data is a TelderoViewType whose data string is both the shown text
 * and the value passed on selection.
 */
package com.teldero.main.ui.aftersale.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

/**
 * 退货原因
 */

public class TelderoRefundReasonHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private TextView tvReason;

    public TelderoRefundReasonHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_refund_reason, parent, listener);
        tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        // Text and reported value come from the same getDataString call, so a tap selects exactly
        // what the row shows.
        tvReason.setText(data.getDataString());
        // Both the adapter listener and the hosting context are notified when each implements
        // Listener. If they are the same object, onSelectReason runs once.
        itemView.setOnClickListener(v -> {
            if (listener instanceof Listener) {
                ((Listener) listener).onSelectReason(data.getDataString());
            }
            if (context != listener && context instanceof Listener) {
                ((Listener) context).onSelectReason(data.getDataString());
            }
        });
    }

    public interface Listener {
        void onSelectReason(String reason);
    }
}
