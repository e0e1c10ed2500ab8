/*
 * Shows one row of an express-company list in a single TextView and passes taps on real companies
 * back to the screen that hosts the list. A row holds either a TelderoViewType, whose data string
 * is shown as plain text, or a TelderoExpress, whose name is shown; only the TelderoExpress is
 * handed to the Listener.
 */
package com.teldero.main.ui.aftersale.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.aftersale.TelderoExpress;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoAfterSaleExpressTextHolder extends TelderoBaseRvViewHolder {
    private TextView tvText;

    public TelderoAfterSaleExpressTextHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_aftersale_express_text, parent);
        tvText = (TextView) itemView.findViewById(R.id.tv_text);
    }

    @Override
    public void bindData(int position, Object data) {
        super.bindData(position, data);
        // Any other data type leaves the text untouched, so a reused holder keeps whatever its
        // last bind wrote.
        if (data instanceof TelderoViewType) {
            tvText.setText(((TelderoViewType) data).getDataString());
        } else if (data instanceof TelderoExpress) {
            tvText.setText(((TelderoExpress) data).getName());
        }
        // The tap goes to the hosting context, not to a listener field. If the context does not
        // implement Listener, or the row is a TelderoViewType, tapping does nothing.
        itemView.setOnClickListener(view -> {
            if (data instanceof TelderoExpress && context instanceof Listener) {
                ((Listener) context).onSelectExpress((TelderoExpress) data);
            }
        });
    }

    public interface Listener {
        void onSelectExpress(TelderoExpress express);
    }
}
