/*
 * Shows one popular-shop card: a rounded cover image, round logo, shop name, city, monthly sales,
 * view count, notice and a live block. Tapping the card opens the store details screen for the
 * shop id. bindData overwrites every field it shows on each call, so a recycled card carries none
 * of them over from its earlier item. The class is marked @Deprecated.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@Deprecated
public class TelderoSameCityHomePopularityHolder extends TelderoBaseRvViewHolder<TelderoShop.Popularity> {

    protected ImageView ivThumb;
    protected ImageView ivLogo;
    protected TextView tvShopName;
    protected ImageView ivFlag;
    protected ImageView ivLocation;
    protected TextView tvLocation;
    protected TextView tvMonthSale;
    protected TextView tvLiveFlag;
    protected TextView tvFire;
    protected TextView tvDesc;
    protected ConstraintLayout clLive;

    public TelderoSameCityHomePopularityHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_popularity, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoShop.Popularity item) {
        super.bindData(position, item);
        // The corner radius comes from the px10dp dimension and all four corners are rounded.
        ImageEngine.displayRoundImageSizeByView(context, ivThumb, item.getPopularity_shop_img(),
                TelderoResUtil.getDimension(R.dimen.px10dp),
                RoundedCornersTransformation.CornerType.ALL, 0);
        ImageEngine.displayCircleImage(context, ivLogo, item.getLogo());
        tvShopName.setText(item.getCompany());
        tvLocation.setText(item.getCity());
        // The text is the localized label, one space, then the sales value; for example, a label
        // "Monthly sales" with sales 35 gives "Monthly sales 35".
        tvMonthSale.setText(TelderoResUtil.getString(R.string.string_month_sale) + " " + item.getSales());
        // Only an is_live value of exactly 1 shows the live block; any other value hides it.
        clLive.setVisibility(item.getIs_live() == 1 ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context,item.getShopid());
        });
        tvFire.setText(item.getViewcount());
        tvDesc.setText(item.getNotice());
    }

    /**
     * Runs once from the constructor; every view is found by id in
     * teldero_holder_samecity_popularity, with tv_location_title feeding tvLocation.
     */
    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_thumb);
        ivLogo = view.findViewById(R.id.iv_logo);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        ivFlag = view.findViewById(R.id.iv_flag);
        ivLocation = view.findViewById(R.id.iv_location);
        tvLocation = view.findViewById(R.id.tv_location_title);
        tvMonthSale = view.findViewById(R.id.tv_month_sale);
        tvLiveFlag = view.findViewById(R.id.tv_live_flag);
        tvFire = view.findViewById(R.id.tv_fire);
        tvDesc = view.findViewById(R.id.tv_desc);
        clLive = view.findViewById(R.id.cl_live);
    }
}
