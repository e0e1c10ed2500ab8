/*
 * Binds one popular group good on the home page: sold-out overlay, big thumbnail, title, group
 * price, struck-through market price and the already-grouped count. Both the order button and the
 * whole row open the group shop detail page for the good's gid, turned into a string.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

/**
 * @decs: 拼团热门商品
 */
public class TelderoHomeGroupPopulatorHolder extends TelderoBaseRvViewHolder<TelderoGroupOptionGood> {

    public TelderoHomeGroupPopulatorHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_home_group_popular_good, viewGroup);
        initView(itemView);
        // Strike-through is added to the existing paint flags so the defaults are kept. It is done
        // once here because every bind reuses this view.
        tvPriceOrigion.setPaintFlags(tvPriceOrigion.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private ImageView ivThumb;
    private ImageView imageViewSellOut;
    private TextView tvName;
    private TextView tvPriceNow;
    private TextView tvPriceOrigion;
    private TextView tvAlreadyGroup;
    private TextView tvDoOrder;

    private void initView(View itemView) {
        ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPriceNow = (TextView) itemView.findViewById(R.id.tv_price_now);
        tvPriceOrigion = (TextView) itemView.findViewById(R.id.tv_price_origion);
        tvAlreadyGroup = (TextView) itemView.findViewById(R.id.tv_already_group);
        tvDoOrder = (TextView) itemView.findViewById(R.id.tv_do_order);
        imageViewSellOut = itemView.findViewById(R.id.imageViewSellOut);
    }

    @Override
    public void bindData(int index, final TelderoGroupOptionGood bean) {
        super.bindData(index, bean);

        // Visibility is set in both branches because a reused row may still carry the overlay from
        // an earlier good.
        if (TelderoTools.parseInt(bean.getRemainnum()) == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }

        // Unlike the other holders here, no placeholder resource is passed, and the big thumbnail
        // is used rather than the regular one.
        ImageEngine.display(context, ivThumb, bean.getGoodsbigthumb());
        tvName.setText(bean.getTitle());
        tvPriceNow.setText(bean.getGroupsprice());
        tvPriceOrigion.setText(bean.getMarketprice());
        // Builds the label by joining the localised prefix, the group number and a fixed unit
        // suffix; the number is not formatted.
        tvAlreadyGroup.setText(TelderoResUtil.getString(R.string.string_already_group) + bean.getGroupnum() + "件");
        // The button gets its own listener so a tap on it opens the page directly; the row
        // listener below opens the same page for taps elsewhere.
        tvDoOrder.setOnClickListener(view -> {
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, String.valueOf(bean.getGid()));
        });
        itemView.setOnClickListener(view -> {
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, String.valueOf(bean.getGid()));
        });
    }
}
