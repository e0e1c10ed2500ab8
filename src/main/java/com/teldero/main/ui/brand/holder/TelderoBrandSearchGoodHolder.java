/*
 * Binds one search-result good into views found once at construction. It shows the sold-out badge,
 * a rounded thumbnail, the title and the credit, and shows the original price struck through only
 * when it is set. A tap opens shop details.
 */
package com.teldero.main.ui.brand.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.brand.TelderoBrandSearchGoodsBean;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.glide.engine.ImageEngine;

/**
 * Search result row for a good. It matches TelderoBrandSearchBodouHolder but uses its own layout
 * and passes 0 to shop details.
 */
public class TelderoBrandSearchGoodHolder extends TelderoBaseRvViewHolder<TelderoBrandSearchGoodsBean.InfoBean.ListBean> {

    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvPriceNow;
    private TextView tvPriceOrigion;

    private ConstraintLayout linearLayoutBrandItem;
    private ImageView imageViewSellOut;

    public TelderoBrandSearchGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_brand_good, parent);
        // The views are looked up only here and reused on every bind. Each of the six ids must
        // exist in the layout, since bindData calls methods on every view.
        initView(itemView);
    }

    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_brand_thumb);
        tvName = view.findViewById(R.id.tv_brand_name);
        tvPriceNow =  view.findViewById(R.id.tv_brand_price_new);
        tvPriceOrigion = view.findViewById(R.id.tv_brand_price_old);
        linearLayoutBrandItem = view.findViewById(R.id.cl_brand_item);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);

    }

    @Override
    public void bindData(int position, TelderoBrandSearchGoodsBean.InfoBean.ListBean data) {
        super.bindData(position, data);

        // The badge shows only when the total parses to exactly 0; a negative total hides it like
        // a positive one.
        if (TelderoTools.parseInt(data.getTotal())==0){
            imageViewSellOut.setVisibility(View.VISIBLE);
        }else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        // The item container is forced visible on each bind, so a recycled row is always shown.
        linearLayoutBrandItem.setVisibility(View.VISIBLE);
        ImageEngine.displayRoundImage(context, ivThumb, data.getThumb(), 10, R.mipmap.teldero_no_data_goods, 335, 340);
        tvName.setText(data.getTitle());
        tvPriceNow.setText(data.getCredit());

        // An empty price or the literal "0" hides the old price. The text is set anyway, so price
        // "0" produces a hidden "¥0".
        if (TelderoTools.isEmpty(data.getPrice())|| "0".equals(data.getPrice())){
            tvPriceOrigion.setVisibility(View.GONE);
        }else {
            tvPriceOrigion.setVisibility(View.VISIBLE);
        }

        tvPriceOrigion.setText("¥"+data.getPrice());
        // Reapplied on every bind. Strike-through is added to the paint's existing flags.
        tvPriceOrigion.getPaint().setFlags(tvPriceOrigion.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener is replaced on each bind and captures the current data, so a recycled row
        // opens its own good.
        itemView.setOnClickListener(view -> {
            TelderoShopDetailsActivity.startShopDetailsActivity(context,0,data.getId());
        });
    }
}
