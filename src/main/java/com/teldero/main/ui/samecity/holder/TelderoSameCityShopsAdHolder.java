/*
 * Shows one header ad image. A tap passes the ad's click type, body and value to
 * TelderoClickEvent, which opens the matching screen.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.base.TelderoClickBean;
import com.glide.engine.ImageEngine;

public class TelderoSameCityShopsAdHolder extends TelderoBaseRvViewHolder<TelderoClickBean> {

    private ImageView ivAd;

    public TelderoSameCityShopsAdHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_shop_header_ad, parent);
        // Looked up once here, since this holder has no data binding.
        ivAd = (ImageView) itemView.findViewById(R.id.iv_ad);
    }

    @Override
    public void bindData(int position, TelderoClickBean data) {
        super.bindData(position, data);
        ImageEngine.display(context, ivAd, data.getThumb());
        // Replaced on each bind so the tap uses the bound ad's click fields.
        itemView.setOnClickListener(view -> {
            TelderoClickEvent.conversionToActivity(context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
        });
    }
}
