/*
 * Binds one store in the points-shop picker: check state, name, distance, address and a rounded
 * logo, plus two tap targets that report through the listener given to the constructor. Each bind
 * installs fresh click handlers that capture the store being bound. The call icon passes the
 * store's phone to onCall, and tapping the row marks it checked and calls onCheck.
 */
package com.teldero.main.ui.shop.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.OnClickListener;
import com.teldero.main.entity.shop.TelderoIntegralShopBean;
import com.teldero.main.listener.IntegralShopListener;
import com.glide.engine.ImageEngine;

public class TelderoIntegralShopHolder extends TelderoBaseRvViewHolder<TelderoIntegralShopBean.Data.InfoData.Shop> {
    private ImageView imageViewCheck;
    private ImageView imageViewThumb;
    private ImageView imageViewCall;
    private TextView textViewTitle;
    private TextView textViewDistance;
    private TextView textViewAddress;
    private LinearLayout linearLayoutItem;

    public TelderoIntegralShopHolder(Context context, ViewGroup container, Object listener) {
        super(context, R.layout.teldero_holder_integral_shop, container, listener);

        imageViewCheck = (ImageView) itemView.findViewById(R.id.imageViewCheck);
        imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
        imageViewCall = (ImageView) itemView.findViewById(R.id.imageViewCall);
        textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
        textViewDistance = (TextView) itemView.findViewById(R.id.textViewDistance);
        textViewAddress = (TextView) itemView.findViewById(R.id.textViewAddress);
        linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
    }

    @Override
    public void bindData(int position, final TelderoIntegralShopBean.Data.InfoData.Shop data) {
        super.bindData(position, data);
        // The check mark mirrors the model's flag on each bind, so a recycled row drops any
        // selection shown for an earlier store.
        imageViewCheck.setSelected(data.isCheck());
        textViewTitle.setText(data.getCompany());
        textViewDistance.setText(data.getDistance());
        textViewAddress.setText(data.getAddress());
        imageViewCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an IntegralShopListener the call tap is ignored.
                if (listener instanceof IntegralShopListener) {
                    ((IntegralShopListener) listener).onCall(data.getPhone());
                }
            }
        });

        linearLayoutItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unchecked row reacts. A second tap on a checked row neither calls
                // onCheck again nor clears the mark, and the model's check flag is not changed
                // here.
                if (!imageViewCheck.isSelected()) {
                    imageViewCheck.setSelected(true);
                    ((IntegralShopListener) listener).onCheck(data);
                }
            }
        });
        ImageEngine.displayRoundImage(context, imageViewThumb, data.getLogo(), 10);
    }
}
