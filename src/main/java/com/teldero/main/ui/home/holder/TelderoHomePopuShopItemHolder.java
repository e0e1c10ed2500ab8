/*
 * Binds one shop row in the home page's popular shop list. It shows the logo, company name,
 * formatted distance, star rating as a bar and as text, monthly sales and a shortened notice. The
 * "see shop" button and the whole row both open the store detail page for the shop id.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.view.TelderoRatingBar;
import com.glide.engine.ImageEngine;

import java.util.Locale;

public class TelderoHomePopuShopItemHolder extends TelderoBaseRvViewHolder<TelderoShop> {

    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvDistance;
    private TelderoRatingBar rbStar;
    private TextView tvStar;
    private TextView tvSales;
    protected TextView tvNotice;
    private TextView tvMinPrice;
    private TextView tvExpressPrice;
    private TextView tvSeeShop;

    public TelderoHomePopuShopItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_popu_shop_item, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoShop data) {
        super.bindData(position, data);
        ImageEngine.display(context,ivThumb,data.getLogo());
        tvName.setText(data.getCompany());
        tvDistance.setText(data.getSameCityFormatDistance());
        // The star string is parsed to a float for the rating bar and is also shown unchanged as
        // text beside it.
        rbStar.setStar(TelderoStringUtil.floatValue(data.getStar()));
        tvStar.setText(data.getStar());
        // The localized monthly-sales label and the sales value are joined directly with no
        // separator.
        tvSales.setText(String.format(Locale.getDefault(), "%s%s", TelderoResUtil.getString(R.string.string_month_sale), data.getSales()));
        // Notices longer than 12 characters are cut to their first 12 plus an ellipsis, e.g. a
        // 15-character notice shows 12 characters and "…". Shorter, empty or null notices are
        // passed through as they are.
        tvNotice.setText(!TextUtils.isEmpty(data.getNotice())&&data.getNotice().length()>12?data.getNotice().substring(0,12)+"…":data.getNotice());
        // The listeners are set again on each bind so they open the currently bound shop.
        tvSeeShop.setOnClickListener(v -> TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context,data.getShopid()));
        itemView.setOnClickListener(v ->  TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context,data.getShopid()));
    }

    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvName = view.findViewById(R.id.tv_name);
        tvDistance = view.findViewById(R.id.tv_distance);
        rbStar = view.findViewById(R.id.rb_star);
        tvStar = view.findViewById(R.id.tv_star);
        tvSales = view.findViewById(R.id.tv_sales);
        tvMinPrice = view.findViewById(R.id.tv_min_price);
        tvExpressPrice = view.findViewById(R.id.tv_express_price);
        tvSeeShop = view.findViewById(R.id.tv_see_shop);
        tvNotice = view.findViewById(R.id.tv_notice);
    }
}
