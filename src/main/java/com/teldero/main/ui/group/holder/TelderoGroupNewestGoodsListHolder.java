/*
 * Binds a goods card for the newest group buys: image, title, current and market price, sold-out
 * and no-stock markers, and a text progress bar. The bar's state comes from the sell-through rate
 * scaled to a percentage, and the stock description is drawn with it. A tap on the card opens the
 * goods details by goods id.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.view.group.TelderoGroupTextProgressBar;
import com.glide.engine.ImageEngine;

public class TelderoGroupNewestGoodsListHolder extends TelderoBaseRvViewHolder<TelderoGroupCategoryGood> {

    protected ImageView ivThumb;
    protected TextView tvName;
    protected ImageView ivPin;
    protected TextView tvPriceNow;
    protected TextView tvPriceOrigion;
    private TelderoGroupTextProgressBar tpNewestGroup;
    private float mProgress;
    private ImageView ivNoRemainnum;
    private ConstraintLayout ctl_group_goods_item;
    private ImageView imageViewSellOut;

    public TelderoGroupNewestGoodsListHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_group_buy_good, parent);
        initView(itemView);
    }

    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvName = view.findViewById(R.id.tv_name);
        ivPin = view.findViewById(R.id.iv_pin);
        tvPriceNow = view.findViewById(R.id.tv_price_now);
        tvPriceOrigion = view.findViewById(R.id.tv_price_origion);
        tpNewestGroup = view.findViewById(R.id.textProgress);
        ivNoRemainnum = view.findViewById(R.id.iv_no_remainnum);
        ctl_group_goods_item = view.findViewById(R.id.ctl_group_goods_item);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }

    @Override
    public void bindData(int position, TelderoGroupCategoryGood data) {
        super.bindData(position, data);
        int remainnum = TelderoTools.parseInt(data.getRemainnum());
        // The parsed value decides the sold-out badge, while the check below compares the raw
        // string with "0"; a value of "0" shows both markers.
        if (remainnum == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }

        ImageEngine.display(context, ivThumb, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvName.setText(data.getTitle());
        tvPriceNow.setText(data.getGroupsprice());
        tvPriceOrigion.setText(data.getMarketprice());

        if ("0".equals(data.getRemainnum())) {
            ivNoRemainnum.setVisibility(View.VISIBLE);
        } else {
            ivNoRemainnum.setVisibility(View.GONE);
        }

        // rate must parse as a double or Double.valueOf throws. Example: "0.456" gives 45.6,
        // truncated to 45.
        mProgress = (int) (100 * Double.valueOf(data.getRate()));
        setNewestGroup();

        ctl_group_goods_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, data.getGoodsid());
            }
        });
    }

    private void setNewestGroup() {
        // State 0 for 0 or less, state 2 for 1 to 99, state 3 for 100 and above; e.g. rate "1.2"
        // gives 120 and state 3.
        if (mProgress <= 0) {
            tpNewestGroup.setStateType(0);
        } else if (mProgress < 100) {
            tpNewestGroup.setStateType(2);
        } else {
            tpNewestGroup.setStateType(3);
        }
        tpNewestGroup.setProgress(mProgress, data.getStockdesc());
    }
}
