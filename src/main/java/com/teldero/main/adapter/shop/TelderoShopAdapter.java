/*
 * Turns list items into rows for the shop screens. getItemViewType checks each item's class and
 * returns an id from TelderoShopViewType, and onCreateViewHolder turns that id into the matching
 * holder. Items and ids with no match here go to the base adapter. getLoadViewType and
 * getEmptyViewType hand the base its ids for load and empty rows, so those ids must not collide
 * with any coupon type.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.shop.TelderoCouponBean;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.ui.shop.holder.TelderoCouponGoodHolder;
import com.teldero.main.ui.shop.holder.TelderoCouponSimpleGroupTitleHolder;
import com.teldero.main.ui.shop.holder.TelderoCouponTipHolder;
import com.teldero.main.ui.shop.holder.TelderoOrderCouponHolder;
import com.teldero.main.ui.shop.holder.TelderoShoppingCartCouponHolder;
import com.teldero.main.ui.shop.holder.TelderoShoppingCartCouponTitleHolder;

public class TelderoShopAdapter extends TelderoBaseRvExpandableAdapter {

    public TelderoShopAdapter(Context context) {
        super(context);
    }

    public TelderoShopAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoShopAdapter(Context context, int emptyHeight, Object listener){
        super(context, emptyHeight, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each case builds a new holder attached to parent. The default branch lets the base
        // adapter create holders for every id not listed here, including VT_LOAD and VT_EMPTY.
        switch (viewType){
            case TelderoShopViewType.VT_SHOPING_CART_COUPON:
                holder = new TelderoShoppingCartCouponHolder(context, parent);
                break;
            case TelderoShopViewType.VT_SHOPING_CART_COUPON_TITLE:
                holder = new TelderoShoppingCartCouponTitleHolder(context, parent);
                break;
            case TelderoShopViewType.VT_COUPON_GOOD:
                holder = new TelderoCouponGoodHolder(context, parent);
                break;
            case TelderoShopViewType.VT_ORDER_COUPON:
                // Only the order coupon holder receives the inherited listener; the other holders
                // here are built from context and parent alone.
                holder = new TelderoOrderCouponHolder(context, parent, listener);
                break;
            case TelderoShopViewType.VT_COUPON_TIP:
                holder = new TelderoCouponTipHolder(context, parent);
                break;
            case TelderoShopViewType.VT_COUPON_SIMPLE_GROUP_TITLE:
                holder = new TelderoCouponSimpleGroupTitleHolder(context, parent);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(Object type) {
        // Checks run in order and the first matching class wins. Example: a shop
        // TelderoCouponBean.Coupon gives 3 (VT_SHOPING_CART_COUPON), a mine-package Coupon gives 6
        // (VT_ORDER_COUPON), and any other object, such as a String, goes to the base class.
        if (type instanceof TelderoCouponBean.Coupon){
            return TelderoShopViewType.VT_SHOPING_CART_COUPON;
        }
        // Cart entries use the same view type as shop coupons, so both bind through
        // TelderoShoppingCartCouponHolder.
        if (type instanceof TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean){
            return TelderoShopViewType.VT_SHOPING_CART_COUPON;
        }
        // This Coupon from the mine package is a different class from the shop
        // TelderoCouponBean.Coupon imported above. It is fully qualified because the simple names
        // clash.
        if (type instanceof com.teldero.main.entity.mine.TelderoCouponBean.Coupon){
            return TelderoShopViewType.VT_ORDER_COUPON;
        }
        // Objects matching none of the three classes are typed by the base adapter; this includes
        // null, because instanceof is false for null.
        return super.getItemViewType(type);
    }

    @Override
    public int getLoadViewType() {
        // Returns 1, which has no case in onCreateViewHolder, so its holder comes from the default
        // branch.
        return TelderoShopViewType.VT_LOAD;
    }

    @Override
    public int getEmptyViewType() {
        // Returns 2, which also falls to the default branch of onCreateViewHolder.
        return TelderoShopViewType.VT_EMPTY;
    }
}
