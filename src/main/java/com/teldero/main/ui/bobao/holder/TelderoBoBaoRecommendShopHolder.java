/*
 * Renders one recommended shop row: logo, name, notice, a follow toggle and up to three goods
 * previews, each with a price and a sold-out badge. Tapping the row opens the shop screen, and
 * tapping a preview opens that goods item's detail screen. A follow tap goes to a
 * BobaoHomeRecyclerListener if one was passed in as listener. Without one, the holder calls its
 * own common presenter, whose success callback writes the new follow value into the shop and asks
 * the adapter to redraw the row.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.listener.BobaoHomeRecyclerListener;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoBoBaoRecommendShopHolder extends TelderoBaseRvViewHolder<TelderoShop> {
    /**
     * Created in the constructor around viewCommon, so its results come back through that callback
     * object.
     */
    private TelderoCommonPresenter presenterCommon;
    protected ImageView imageviewAttentionShop;
    protected ImageView ivThumb;
    protected TextView tvShopName;
    protected TextView tvDesc;
    private ImageView ivGoodsThumb1, ivGoodsThumb2, ivGoodsThumb3;
    protected TextView textviewBobaoPrice1, textviewBobaoPrice2, textviewBobaoPrice3;
    private LinearLayout linGoodsThunmb;
    private ConstraintLayout constrainlayoutThumb1, constrainlayoutThumb2, constrainlayoutThumb3;
    private ImageView imageViewSellOut1, imageViewSellOut2, imageViewSellOut3;

    /**
     * Receives the presenter's favorite-shop results. It reads back, by index, the XParam built in
     * ShopClickListener.onClick: index 0 is the adapter position, 1 the shop object and 2 the
     * follow value that was sent.
     */
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {

        @Override
        public void onFavoriteShopSuccess(TelderoBasePresenter.XParam who, TelderoBaseData data) {
            super.onFavoriteShopSuccess(who, data);
            TelderoToast.showText(data.getMsg());
            int position = who.getParamInt(0);
            // For a request built as (3, shop, "1"), the shop's is_favorite becomes "1" and item 3
            // is redrawn.
            String favorite = who.getParamString(2);

            Object param = who.getParam(1);
            // Only a TelderoShop payload is updated locally. The row is then redrawn so the follow
            // icon reflects the new value.
            if (param instanceof TelderoShop) {
                ((TelderoShop) param).setIs_favorite(favorite);
                TelderoBaseRvExpandableAdapter adapter = TelderoBoBaoRecommendShopHolder.this.getAdapter();
                // getAdapter can return null here. In that case the local value is still updated,
                // but no redraw is requested.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        }

        @Override
        public void onFavoriteShopFailed(TelderoBasePresenter.XParam who, int code, String error) {
            super.onFavoriteShopFailed(who, code, error);
            // A failure only shows the error text; is_favorite and the icon stay as they were.
            TelderoToast.showText(error);
        }
    };


    /**
     * listener is kept by the base class, and ShopClickListener checks it to decide who handles a
     * follow tap.
     */
    public TelderoBoBaoRecommendShopHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_item_bobao_hot_shop, parent, listener);
        initView(itemView);
        presenterCommon = new TelderoCommonPresenter(viewCommon);
    }

    @Override
    public void bindData(int position, TelderoShop data) {
        super.bindData(position, data);
        ImageEngine.displayRoundImage(context, ivThumb, data.getLogo(), 8);
        tvShopName.setText(data.getCompany());
        itemView.setOnClickListener(v -> TelderoBobaoShopActivity.startBobaoShopActivity(context, data.getShopid()));
        tvDesc.setText(data.getNotice());
        // A value of "-1" is rewritten to "1" in the bound object itself, so from then on it is
        // handled exactly like "1". An empty value is left as it is.
        if (!TelderoTools.isEmpty(data.getIs_favorite())) {
            if ("-1".equals(data.getIs_favorite())) {
                data.setIs_favorite("1");
            }
        }
        // Only "0" selects icon_bobao_attentioned. Every other value, including empty or null,
        // gets icon_boba_attention.
        imageviewAttentionShop.setImageResource("0".equals(data.getIs_favorite()) ? R.mipmap.icon_bobao_attentioned : R.mipmap.icon_boba_attention);
        // The value sent on tap is the opposite of the current one: "0" sends "1", and anything
        // else sends "0". The position captured here is the one from this bind.
        imageviewAttentionShop.setOnClickListener(new ShopClickListener(data.getShopid(), "0".equals(data.getIs_favorite()) ? "1" : "0", position, data));
        setIvThumb(data);
    }


    /**
     * Shared click handler for the follow icon and the goods previews, told apart by the clicked
     * view's id. The one-argument constructor, used for previews, sets only id, which then holds a
     * goods id rather than a shop id.
     */
    class ShopClickListener implements View.OnClickListener {

        private int adapterPosition;
        private String favorite;
        private String id;
        private TelderoShop telderoShop;

        public ShopClickListener(String id) {
            this.id = id;
        }

        public ShopClickListener(String id, String favorite, int adapterPosition, TelderoShop telderoShop) {
            this.id = id;
            this.favorite = favorite;
            this.adapterPosition = adapterPosition;
            this.telderoShop = telderoShop;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageviewAttentionShop://关注店铺
                    // When the owner supplied a BobaoHomeRecyclerListener, it handles the follow
                    // request and the holder's own presenter is not called.
                    if (listener != null && listener instanceof BobaoHomeRecyclerListener) {
                        ((BobaoHomeRecyclerListener) listener).onAttentionShop(this.id, favorite, adapterPosition, telderoShop);
                    } else {
                        // The order of addParam calls here is the index order that
                        // onFavoriteShopSuccess reads back. The shop added is the holder's current
                        // data field.
                        presenterCommon.favoriteShop(this.id, favorite, new TelderoBasePresenter.XParam()
                                .addParam(adapterPosition)
                                .addParam(data)
                                .addParam(this.favorite));
                    }
                    break;
                case R.id.iv_goods_thumb1:
                case R.id.iv_goods_thumb2:
                case R.id.iv_goods_thumb3:
                    // Here id is the goods id passed in by setIvThumb, so the detail screen opens
                    // for that goods item.
                    startTCShopDetailsActivity(id);
                    break;

            }
        }
    }

    /**
     * Fills the three preview slots from goods_list in order. A null or empty list hides the whole
     * preview row with GONE. A missing second or third item uses INVISIBLE, so its slot keeps its
     * space and the filled slots stay in place. For example, two goods show slots 1 and 2 and
     * leave slot 3 as blank space.
     */
    private void setIvThumb(TelderoShop shop) {
        if (shop.getGoods_list() != null) {
            List<TelderoShop.Good> goods_list = shop.getGoods_list();
            if (goods_list.size() > 0) {
                //库存为零时显示已售完
                if (TelderoTools.parseInt(shop.getGoods_list().get(0).getTotal()) == 0) {
                    imageViewSellOut1.setVisibility(View.VISIBLE);
                } else {
                    imageViewSellOut1.setVisibility(View.GONE);
                }
                // The row is made visible again here because an earlier bind with no goods may
                // have set it to GONE.
                linGoodsThunmb.setVisibility(View.VISIBLE);
                ImageEngine.displayRoundImage(context, ivGoodsThumb1, goods_list.get(0).getThumb(), 10);
                // Each preview gets its own listener carrying that goods id, replacing whatever an
                // earlier bind set.
                ivGoodsThumb1.setOnClickListener(new ShopClickListener(goods_list.get(0).getId()));
                CommonDataBindingAdapter.setTextMoney(textviewBobaoPrice1, goods_list.get(0).getMarketprice());
            } else {
                linGoodsThunmb.setVisibility(View.GONE);
            }
            if (goods_list.size() > 1) {
                //库存为零时显示已售完
                if (TelderoTools.parseInt(shop.getGoods_list().get(1).getTotal()) == 0) {
                    imageViewSellOut2.setVisibility(View.VISIBLE);
                } else {
                    imageViewSellOut2.setVisibility(View.GONE);
                }
                constrainlayoutThumb2.setVisibility(View.VISIBLE);
                ImageEngine.displayRoundImage(context, ivGoodsThumb2, goods_list.get(1).getThumb(), 10);
                ivGoodsThumb2.setOnClickListener(new ShopClickListener(goods_list.get(1).getId()));
                CommonDataBindingAdapter.setTextMoney(textviewBobaoPrice2, goods_list.get(1).getMarketprice());
            } else {
                constrainlayoutThumb2.setVisibility(View.INVISIBLE);
            }
            if (goods_list.size() > 2) {
                //库存为零时显示已售完
                if (TelderoTools.parseInt(shop.getGoods_list().get(2).getTotal()) == 0) {
                    imageViewSellOut3.setVisibility(View.VISIBLE);
                } else {
                    imageViewSellOut3.setVisibility(View.GONE);
                }
                constrainlayoutThumb3.setVisibility(View.VISIBLE);
                ImageEngine.displayRoundImage(context, ivGoodsThumb3, goods_list.get(2).getThumb(), 10);
                ivGoodsThumb3.setOnClickListener(new ShopClickListener(goods_list.get(2).getId()));
                CommonDataBindingAdapter.setTextMoney(textviewBobaoPrice3, goods_list.get(2).getMarketprice());
            } else {
                constrainlayoutThumb3.setVisibility(View.INVISIBLE);
            }
        } else {
            linGoodsThunmb.setVisibility(View.GONE);
        }

    }

    /**
     * Thin wrapper used by ShopClickListener for preview taps.
     */
    private void startTCShopDetailsActivity(String id) {
        TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, id);
    }

    /**
     * Called once from the constructor; every other method assumes these fields are set.
     */
    private void initView(View view) {
        imageviewAttentionShop = (ImageView) view.findViewById(R.id.imageviewAttentionShop);
        ivThumb = (ImageView) view.findViewById(R.id.iv_group_thumb);
        tvShopName = (TextView) view.findViewById(R.id.tv_group_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_group_announcement);
        ivGoodsThumb1 = (ImageView) view.findViewById(R.id.iv_goods_thumb1);
        ivGoodsThumb2 = (ImageView) view.findViewById(R.id.iv_goods_thumb2);
        ivGoodsThumb3 = (ImageView) view.findViewById(R.id.iv_goods_thumb3);
        textviewBobaoPrice1 = (TextView) view.findViewById(R.id.textviewBobaoPrice1);
        textviewBobaoPrice2 = (TextView) view.findViewById(R.id.textviewBobaoPrice2);
        textviewBobaoPrice3 = (TextView) view.findViewById(R.id.textviewBobaoPrice3);
        linGoodsThunmb = (LinearLayout) view.findViewById(R.id.lin_goods_thumb);
        constrainlayoutThumb1 = (ConstraintLayout)view.findViewById(R.id.constrainlayoutThumb1);
        constrainlayoutThumb2 = (ConstraintLayout)view.findViewById(R.id.constrainlayoutThumb2);
        constrainlayoutThumb3 = (ConstraintLayout)view.findViewById(R.id.constrainlayoutThumb3);
        imageViewSellOut1 = (ImageView)view.findViewById(R.id.imageViewSellOut1);
        imageViewSellOut2 = (ImageView)view.findViewById(R.id.imageViewSellOut2);
        imageViewSellOut3 = (ImageView)view.findViewById(R.id.imageViewSellOut3);
    }
}
