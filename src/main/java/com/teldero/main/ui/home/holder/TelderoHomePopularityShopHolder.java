/*
 * Binds one popular-shop entry into a card with the shop image, name, city, monthly sales, notice,
 * star rating and live badge, plus up to three goods thumbnails with sold-out marks. bindData
 * fills the shop fields from the Popularity entry and then hands the goods list to setIvThumb,
 * which shows or hides each of the three slots according to the list size. initView looks the
 * views up once, from the constructor, so every field is set before any bind. Taps go through
 * ShopClickListener, which picks the destination screen from the id of the view that was tapped.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoRatingBar;
import com.glide.engine.ImageEngine;

import java.util.List;

@Deprecated
public class TelderoHomePopularityShopHolder extends TelderoBaseRvViewHolder<TelderoShop.Popularity> {
    protected ImageView ivThumb;
    protected TextView tvShopName;
    protected TextView tvLocation;
    protected TextView tvMonthSale;
    protected TextView tvDesc;
    protected RelativeLayout clLive;
    private TelderoRatingBar rbStar;
    private TextView tvStar;

    private ImageView ivGoodsThumb1;
    private ImageView ivGoodsThumb2;
    private ImageView ivGoodsThumb3;
    private ImageView imageViewSellOut1;
    private ImageView imageViewSellOut2;
    private ImageView imageViewSellOut3;
    private LinearLayout linGoodsThunmb;
    private LinearLayout linItemShop;

    /**
     * Inflates the hot-shop item layout through the base class and then caches its child views;
     * initView must run here because bindData uses those fields without null checks.
     */
    public TelderoHomePopularityShopHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_item_group_hot_shop, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoShop.Popularity data) {
        super.bindData(position, data);
        ImageEngine.display(context, ivThumb, data.getPopularity_shop_img(), R.mipmap.icon_bg_140_140);
        tvShopName.setText(data.getCompany());
        tvLocation.setText(data.getCity());
        // Joins the localized month-sale label and the sales value with one space, so a sales
        // value of 120 is shown as the label followed by " 120".
        tvMonthSale.setText(TelderoResUtil.getString(R.string.string_month_sale) + " " + data.getSales());
        // The live badge shows only when is_live is exactly 1, and any other value hides it.
        // Setting it both ways also clears a badge left over from an earlier bind of this recycled
        // view.
        clLive.setVisibility(data.getIs_live() == 1 ? View.VISIBLE : View.GONE);
        // A tap anywhere on the card opens store details with the shop id. The inner shop row gets
        // its own listener below, so taps on that row are handled there instead.
        itemView.setOnClickListener(v -> TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context, data.getShopid()));
        tvDesc.setText(data.getNotice());
        // The star value must be a numeric string, because Float.parseFloat throws on null or
        // non-numeric text. The same string is shown unchanged as text next to the bar.
        rbStar.setStar(Float.parseFloat(data.getStar()));
        tvStar.setText(data.getStar());
        linItemShop.setOnClickListener(new ShopClickListener(data.getShopid()));
        // All three goods thumbnails get identical size arguments, so they render at one common
        // size.
        TelderoTools.resizeImageSize(context, ivGoodsThumb1, 210 * 1.0f, 144 * 1.0f,
                38 * 1.0f, 34 * 1.0f, 24 * 1.0f, 3);
        TelderoTools.resizeImageSize(context, ivGoodsThumb2, 210 * 1.0f, 144 * 1.0f,
                38 * 1.0f, 34 * 1.0f, 24 * 1.0f, 3);
        TelderoTools.resizeImageSize(context, ivGoodsThumb3, 210 * 1.0f, 144 * 1.0f,
                38 * 1.0f, 34 * 1.0f, 24 * 1.0f, 3);

        setIvThumb(data);
    }

    /**
     * Goods slots follow the list size: slot 1 needs at least one good, slot 2 at least two and
     * slot 3 at least three. For example, a list of two shows slots 1 and 2 and hides slot 3. A
     * null or empty list hides the whole goods row. Each branch sets visibility explicitly, so a
     * recycled view does not keep slots from a previous shop.
     */
    private void setIvThumb(TelderoShop.Popularity data) {
        if (data.getGoods_list() != null) {
            List<TelderoShop.Good> goods = data.getGoods_list();
            if (goods.size() > 0) {
                // A total of 0 marks the good as sold out and shows the overlay. The total must
                // parse as an integer, or Integer.valueOf throws NumberFormatException.
                if (Integer.valueOf(goods.get(0).getTotal()) == 0) {
                    imageViewSellOut1.setVisibility(View.VISIBLE);
                } else {
                    imageViewSellOut1.setVisibility(View.GONE);
                }
                linGoodsThunmb.setVisibility(View.VISIBLE);
                ImageEngine.display(context, ivGoodsThumb1, goods.get(0).getThumb(), R.mipmap.icon_bg_210_144);
                // Goods thumbnails carry the good's id, not the shop id, and ShopClickListener
                // sends those taps to the shop-details screen.
                ivGoodsThumb1.setOnClickListener(new ShopClickListener(goods.get(0).getId()));
            } else {
                linGoodsThunmb.setVisibility(View.GONE);
            }
            if (goods.size() > 1) {
                if (Integer.valueOf(goods.get(1).getTotal()) == 0) {
                    imageViewSellOut2.setVisibility(View.VISIBLE);
                } else {
                    imageViewSellOut2.setVisibility(View.GONE);
                }
                ivGoodsThumb2.setVisibility(View.VISIBLE);
                ImageEngine.display(context, ivGoodsThumb2, goods.get(1).getThumb(), R.mipmap.icon_bg_210_144);
                ivGoodsThumb2.setOnClickListener(new ShopClickListener(goods.get(1).getId()));
            } else {
                ivGoodsThumb2.setVisibility(View.GONE);
            }
            if (goods.size() > 2) {
                if (Integer.valueOf(goods.get(2).getTotal()) == 0) {
                    imageViewSellOut3.setVisibility(View.VISIBLE);
                } else {
                    imageViewSellOut3.setVisibility(View.GONE);
                }
                ivGoodsThumb3.setVisibility(View.VISIBLE);
                ImageEngine.display(context, ivGoodsThumb3, goods.get(2).getThumb(), R.mipmap.icon_bg_210_144);
                ivGoodsThumb3.setOnClickListener(new ShopClickListener(goods.get(2).getId()));
            } else {
                ivGoodsThumb3.setVisibility(View.GONE);
            }
        } else {
            linGoodsThunmb.setVisibility(View.GONE);
        }
    }

    private void startTCShopDetailsActivity(String id) {
        TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, id);

    }

    private void initView(View convertView) {
        rbStar = (TelderoRatingBar) convertView.findViewById(R.id.rb_star);
        rbStar.setClickable(false);
        ivThumb = (ImageView) convertView.findViewById(R.id.iv_group_thumb);
        tvShopName = (TextView) convertView.findViewById(R.id.tv_group_title);
        tvLocation = (TextView) convertView.findViewById(R.id.tv_group_city);
        tvMonthSale = (TextView) convertView.findViewById(R.id.tv_sales);
        tvDesc = (TextView) convertView.findViewById(R.id.tv_group_announcement);
        clLive = (RelativeLayout) convertView.findViewById(R.id.rl_group_live);
        ivGoodsThumb1 = (ImageView) convertView.findViewById(R.id.iv_goods_thumb1);
        ivGoodsThumb2 = (ImageView) convertView.findViewById(R.id.iv_goods_thumb2);
        ivGoodsThumb3 = (ImageView) convertView.findViewById(R.id.iv_goods_thumb3);
        linGoodsThunmb = (LinearLayout) convertView.findViewById(R.id.lin_goods_thumb);
        linItemShop = (LinearLayout) convertView.findViewById(R.id.lin_item_home_shop);
        tvStar = (TextView) convertView.findViewById(R.id.tv_star);
        imageViewSellOut1 = (ImageView) convertView.findViewById(R.id.imageViewSellOut1);
        imageViewSellOut2 = (ImageView) convertView.findViewById(R.id.imageViewSellOut2);
        imageViewSellOut3 = (ImageView) convertView.findViewById(R.id.imageViewSellOut3);
    }

    /**
     * Holds one id per listened view and routes each tap by the view's id. The three goods
     * thumbnails open shop details with that id, and the shop row opens store details. A view with
     * any other id does nothing when tapped.
     */
    class ShopClickListener implements View.OnClickListener {
        private String id;

        public ShopClickListener(String id) {
            super();
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_goods_thumb1:
                    startTCShopDetailsActivity(id);
                    break;

                case R.id.iv_goods_thumb2:
                    startTCShopDetailsActivity(id);
                    break;
                case R.id.iv_goods_thumb3:
                    startTCShopDetailsActivity(id);
                    break;
                case R.id.lin_item_home_shop:
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(getContext(), id);
                    break;
                default:
                    break;
            }
        }

    }
}
