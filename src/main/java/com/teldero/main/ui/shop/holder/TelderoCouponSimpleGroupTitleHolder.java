/*
 * Fills a group title row for the coupon lists with the text carried by a TelderoViewType; the
 * TextView is looked up once in the constructor and reused on each bind.
 */
package com.teldero.main.ui.shop.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

/**
 * Group title row that shows the TelderoViewType's string.
 */
public class TelderoCouponSimpleGroupTitleHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private TextView tvTitle;

    public TelderoCouponSimpleGroupTitleHolder(Context context, ViewGroup container) {
        super(context, R.layout.teldero_holder_coupon_simple_group_title, container);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        // data must be non-null here, since it is dereferenced directly; its string is shown as
        // is.
        tvTitle.setText(data.getDataString());
    }

}
