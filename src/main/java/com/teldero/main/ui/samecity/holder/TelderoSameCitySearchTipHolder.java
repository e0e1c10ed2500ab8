/*
 * Shows one line of tip text in the same-city search list. The holder finds its only text view
 * once in the constructor, and each bind writes the given string into it.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;

public class TelderoSameCitySearchTipHolder extends TelderoBaseRvViewHolder<String> {

    private TextView textViewEmpty;

    public TelderoSameCitySearchTipHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_search_tip, parent);
        textViewEmpty = itemView.findViewById(R.id.textViewEmpty);
    }

    @Override
    public void bindData(int position, String data) {
        super.bindData(position, data);
        textViewEmpty.setText(data);
    }


}
