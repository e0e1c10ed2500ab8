/*
 * Shows one shop card in the same-city home list: cover, name, notice, monthly sales, live badge,
 * a distance or city line, and up to three goods previews. The three goods slots are kept in
 * parallel arrays built in the constructor, so bindData can loop over indexes 0 to 2. A slot shows
 * its image, market price and sold-out badge when the shop has that many goods, and is hidden
 * otherwise. The text of the distance line depends on which group the row is in, and the hosting
 * context supplies that group through the Listener interface. Tapping the card opens store
 * details; tapping a goods image opens that item's details.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

@Deprecated
public class TelderoSameCityHomeShopHolder extends TelderoBaseRvViewHolder<TelderoShop> {

    protected ImageView ivShop;
    protected TextView tvShopName;
    protected TextView tvShopNotice;
    protected FrameLayout flLivingFlag;
    protected ImageView ivDistance;
    protected ImageView ivDistanceFlag;
    protected TextView tvDistance;
    protected ImageView ivGood1;
    protected TextView tvGood1;
    protected ConstraintLayout vgGood1;
    protected ImageView ivGood2;
    protected TextView tvGood2;
    protected ConstraintLayout vgGood2;
    protected ImageView ivGood3;
    protected TextView tvGood3;
    protected ConstraintLayout vgGood3;
    protected LinearLayout vgGoods;
    protected TextView tvMonthSale;
    protected FrameLayout vgMonthSale;
    private ImageView imageViewSellOut1,imageViewSellOut2,imageViewSellOut3;
    private ViewGroup[] vgGoodLayouts;
    private ImageView[] ivGoods;
    private ImageView[] ivSellOut;
    private TextView[] tvGoods;

    public TelderoSameCityHomeShopHolder(Context context, ViewGroup parent, Object extraData) {
        super(context, R.layout.teldero_holder_samecity_shop, parent, extraData);
        initView(itemView);
        // The arrays are built after initView because the fields are still null before it; index i
        // in every array refers to the same goods slot.
        vgGoodLayouts = new ViewGroup[]{vgGood1, vgGood2, vgGood3};
        ivGoods = new ImageView[]{ivGood1, ivGood2, ivGood3};
        ivSellOut = new ImageView[]{imageViewSellOut1, imageViewSellOut2, imageViewSellOut3};
        tvGoods = new TextView[]{tvGood1, tvGood2, tvGood3};
    }

    @Override
    public void bindData(int position, TelderoShop item) {
        super.bindData(position, item);
        ImageEngine.display(context, ivShop, item.getThumb(), R.mipmap.teldero_no_data_topic);
        tvShopName.setText(item.getCompany());
        tvShopNotice.setText(item.getNotice());
        tvMonthSale.setText(TelderoResUtil.getString(R.string.string_month_sale) + " " + item.getSales());
        onUpdateDistanceUi(position, item);
        //直播槽
        flLivingFlag.setVisibility(item.getIs_live() == 1 ? View.VISIBLE : View.GONE);
        // The loop bound is the three slots, not goodSize, so goods past the third are never
        // shown; for example, goodSize 2 shows slots 0 and 1 and hides slot 2.
        int goodSize = item.getGoodsSize();
        for (int i = 0; i < vgGoodLayouts.length; i++) {
            if (i < goodSize) {
                vgGoodLayouts[i].setVisibility(View.VISIBLE);
                // Goods are read by index from getGoods_list, so this expects getGoodsSize to be
                // no larger than that list.
                TelderoShop.Good good = item.getGoods_list().get(i);
                ImageEngine.display(context, ivGoods[i], good.getThumb(), R.mipmap.teldero_no_data_goods);
                tvGoods[i].setText(good.getMarketprice());

                // Each slot shows its badge only for a parsed stock of 0; the else branch clears a
                // badge left on a recycled row.
                if (TelderoTools.parseInt(good.getTotal()) ==0){
                    ivSellOut[i].setVisibility(View.VISIBLE);
                }else
                    ivSellOut[i].setVisibility(View.GONE);

            } else {
                vgGoodLayouts[i].setVisibility(View.GONE);
            }
        }

        itemView.setOnClickListener(v -> {
            TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context,item.getShopid());
        });
        // Each goods image looks up its goods by a fixed index 0, 1 or 2 through getGood at click
        // time, not during bind.
        ivGood1.setOnClickListener(v -> {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context,item.getGood(0).getId());
        });
        ivGood2.setOnClickListener(v -> {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context,item.getGood(1).getId());
        });
        ivGood3.setOnClickListener(v -> {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context,item.getGood(2).getId());
        });
    }

    private void initView(View view) {
        ivShop = view.findViewById(R.id.iv_shop);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvShopNotice = view.findViewById(R.id.tv_shop_notice);
        flLivingFlag = view.findViewById(R.id.fl_living_flag);
        vgMonthSale = view.findViewById(R.id.vg_month_sale);
        ivDistance = view.findViewById(R.id.iv_distance);
        ivDistanceFlag = view.findViewById(R.id.iv_distance_flag);
        tvDistance = view.findViewById(R.id.tv_distance);
        ivGood1 = view.findViewById(R.id.iv_good1);
        tvGood1 = view.findViewById(R.id.tv_good1);
        vgGood1 = view.findViewById(R.id.vg_good1);
        ivGood2 = view.findViewById(R.id.iv_good2);
        tvGood2 = view.findViewById(R.id.tv_good2);
        vgGood2 = view.findViewById(R.id.vg_good2);
        ivGood3 = view.findViewById(R.id.iv_good3);
        tvGood3 = view.findViewById(R.id.tv_good3);
        vgGood3 = view.findViewById(R.id.vg_good3);
        vgGoods = view.findViewById(R.id.vg_goods);
        tvMonthSale = view.findViewById(R.id.tv_month_sale);
        imageViewSellOut1 = view.findViewById(R.id.imageViewSellOut1);
        imageViewSellOut2 = view.findViewById(R.id.imageViewSellOut2);
        imageViewSellOut3 = view.findViewById(R.id.imageViewSellOut3);
    }

    /**
     * Picks the distance text by group: the nearby group shows the formatted distance with the
     * distance flag; the new-shop group shows the city with the location icon. Any other group
     * shows the formatted distance and leaves the flag icon as it was before.
     */
    private void onUpdateDistanceUi(int position, TelderoShop shop) {
        String groupTitle = getGroupTitle(position,shop);
        // getGroupTitle's own fallbacks never return null, so equals is called on a real string
        // unless a Listener returns null.
        if (groupTitle.equals(TelderoResUtil.getString(R.string.string_nearby_shop))) {
            //附近商家
            tvDistance.setText(shop.getSameCityFormatDistance());
            ivDistanceFlag.setImageResource(R.mipmap.samecity_flag_distance);
        } else if (groupTitle.equals(TelderoResUtil.getString(R.string.string_new_shop))) {
            //新增商家
            tvDistance.setText(shop.getLimitedCity());
            ivDistanceFlag.setImageResource(R.mipmap.samecity_location);
        } else {
            //默认
            tvDistance.setText(shop.getSameCityFormatDistance());
        }
    }

    /**
     * Asks the hosting context for the group title of this position and shop when the context
     * implements Listener; any other context gets the empty fallback, which leads to the default
     * distance branch.
     */
    private String getGroupTitle(int position, TelderoShop shop) {
        if (context == null) {
            return "";
        }
        if (context instanceof Listener) {
            return ((Listener) context).getGroupTitlePosition(position, shop);
        }
        return "";
    }

    /**
     * Implemented by the hosting Context itself rather than registered; the holder finds it
     * through an instanceof check on context.
     */
    public interface Listener {
        String getGroupTitlePosition(int position, TelderoShop shop);
    }

}
