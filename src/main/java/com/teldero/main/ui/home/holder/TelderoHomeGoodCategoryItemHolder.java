/*
 * Fills in one goods card. A sold-out badge appears when the stock total is zero, and the
 * thumbnail height ratio depends on whether the item is flagged as the second one. The image is
 * loaded with rounded top corners, and the card shows the title, market price and struck-through
 * price. A tap opens the shop details for the item's id.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TelderoHomeGoodCategoryItemHolder extends TelderoBaseRvViewHolder<TelderoHomePageGoodsBean.Goods> {

    private ImageView ivThumb;
    private TextView tvTitle;
    private TextView tvCurrentPrice;
    private TextView tvRealPrice;
    private ImageView imageViewSellOut;

    public TelderoHomeGoodCategoryItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_category_good_item, parent);
        initView(itemView);

        // Set once because the paint persists across binds. The paint's other flags are kept.
        tvRealPrice.getPaint().setFlags(tvRealPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);

        // The total is parsed as an int. A value of 0 shows the sold-out badge, and any other
        // value hides it, which also clears a badge left over from a recycled view.
        if (TelderoTools.parseInt(data.getTotal()) == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }

        // The cast requires ivThumb's parent to be a ConstraintLayout. The ratio is width:height,
        // so at the same width the second item is 270/340 as tall as the others.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivThumb.getLayoutParams();
        if (data.isTheSecond()) {
            lp.dimensionRatio = "335:270";
        } else {
            lp.dimensionRatio = "335:340";
        }
        ivThumb.setLayoutParams(lp);

        // Only the top corners are rounded, by the px10dp dimension.
        ImageEngine.displayRoundImage(context, ivThumb, data.getThumb(),
                TelderoResUtil.getDimension(R.dimen.px10dp), RoundedCornersTransformation.CornerType.TOP, 0);
        tvTitle.setText(data.getTitle());

        CommonDataBindingAdapter.setTextMoney(tvCurrentPrice, data.getMarketprice());
        // The price falls back to productprice when price is empty.
        String price = TextUtils.isEmpty(data.getPrice()) ? data.getProductprice() : data.getPrice();
        tvRealPrice.setText(price);

        // The listener is replaced on each bind, so a recycled card opens the goods now bound to
        // it.
        itemView.setOnClickListener(view -> TelderoShopDetailsActivity.startShopDetailsActivity(context, 0, data.getId()));
    }

    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvTitle = view.findViewById(R.id.tv_title);
        tvCurrentPrice = view.findViewById(R.id.tv_current_price);
        tvRealPrice = view.findViewById(R.id.tv_real_price);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }

}
