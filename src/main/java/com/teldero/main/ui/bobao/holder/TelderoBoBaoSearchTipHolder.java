/*
 * Binds a plain string into a one-line list row: the text view is found once in the constructor,
 * and each bind sets the bound string on it.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;

public class TelderoBoBaoSearchTipHolder extends TelderoBaseRvViewHolder<String> {
    private TextView textViewEmpty;

    public TelderoBoBaoSearchTipHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_bobao_search_tip, parent);
        textViewEmpty = (TextView)itemView.findViewById(R.id.textViewEmpty);
    }

    @Override
    public void bindData(int position, String data) {
        super.bindData(position, data);
        textViewEmpty.setText(data);
    }
}
