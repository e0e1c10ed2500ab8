/*
 * Decides how each item of an integral-area list is shown. getItemViewType picks a view type
 * constant from the bean's class, and onCreateViewHolder builds the holder for that constant. Both
 * methods check their own cases first and pass anything else to the base adapter, which also gets
 * the empty and load-more types from here. The same adapter is nested inside
 * TelderoIntegralAreaBrandParentHolder to show brands in a horizontal row.
 */
package com.teldero.main.ui.integral.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.ui.common.holder.TelderoGridCategoryHolder;
import com.teldero.main.ui.common.holder.TelderoSearchHolder;
import com.teldero.main.ui.common.holder.TelderoTitleHolder;
import com.teldero.main.ui.home.holder.TelderoHomeBannerHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaBrandHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaBrandParentHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaCategoryHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaCategoryPictureHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaGood3LHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaGoodHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaNavigationHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaSequenceHolder;

/**
 * Maps integral-area beans to view types and view types to holders. Anything not handled here
 * falls through to TelderoBaseRvExpandableAdapter.
 */
public class TelderoIntegralAdapter extends TelderoBaseRvExpandableAdapter {

    /**
     * All three constructors only forward their arguments to the base adapter and add no state of
     * their own.
     */
    public TelderoIntegralAdapter(Context context) {
        super(context);
    }

    public TelderoIntegralAdapter(Context context, Object originData) {
        super(context, originData);
    }

    public TelderoIntegralAdapter(Context context, int type, Object originData) {
        super(context, type, originData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several view types share one holder: the three group headers use TelderoTitleHolder, both
        // goods lists use TelderoIntegralAreaGood3LHolder, and both banners use
        // TelderoHomeBannerHolder.
        switch (viewType) {
            // Six cases here match the types returned by getItemViewType in this class. For
            // example, a TelderoHomePageClassBean.InfoBean gets type 4 and becomes a
            // TelderoIntegralAreaNavigationHolder.
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_NAVIGATION:
                return new TelderoIntegralAreaNavigationHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_BIG_PICTURE_CATEGORY:
                return new TelderoIntegralAreaCategoryPictureHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_BRAND_GROUP:
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_NEWGOOD_FIRST_SELL_GROUP:
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_HOT_SELL_RECOMMEND_GROUP:
                // Only the title holder and TelderoIntegralAreaGoodHolder receive the adapter's
                // listener. The other holders handle their own clicks.
                return new TelderoTitleHolder(context, parent, listener);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_BRAND_GROUP_ITEM:
                return new TelderoIntegralAreaBrandParentHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_SEQUENCE_GROUP:
                return new TelderoIntegralAreaSequenceHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_BRAND_GROUP_ITEM_ITEM:
                return new TelderoIntegralAreaBrandHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_GOOD:
                // The listener is passed as the field's value at creation time, so a holder
                // already built keeps the listener it was given even if the field is reassigned
                // later.
                return new TelderoIntegralAreaGoodHolder(context, parent, listener);
            case TelderoIntegralViewType.VT_GOOD_CATEGORY:
                return new TelderoIntegralAreaCategoryHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_HOT_SELL_RECOMMEND_GOODS:
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_NEWGOOD_FIRST_SELL_GOODS:
                return new TelderoIntegralAreaGood3LHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_TOP_SEARCH:
                return new TelderoSearchHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_BANNER:
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_BANNER_1:
                return new TelderoHomeBannerHolder(context, parent);
            case TelderoIntegralViewType.VT_INTEGRAL_AREA_NAVIGATION_PAGE_ITEM:
                return new TelderoGridCategoryHolder(context, parent);
            // VT_EMPTY (15) and VT_LOAD (1) have no case here, so their holders come from the base
            // class, as do the holders for any other unlisted type.
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Checks run in order and the first matching class wins. A TelderoBrandFranchiseBean.Brand,
     * for example, gives 14, which onCreateViewHolder turns into a TelderoIntegralAreaBrandHolder.
     * A bean that matches none of the six classes gets the base class's type.
     */
    @Override
    public int getItemViewType(Object data) {
        if (data instanceof TelderoHomePageClassBean.InfoBean) {
            return TelderoIntegralViewType.VT_INTEGRAL_AREA_NAVIGATION;
        }
        if (data instanceof TelderoBrandFranchiseBean.InfoBean) {
            return TelderoIntegralViewType.VT_INTEGRAL_AREA_BRAND_GROUP_ITEM;
        }
        if (data instanceof TelderoBrandFranchiseBean.Brand) {
            return TelderoIntegralViewType.VT_INTEGRAL_AREA_BRAND_GROUP_ITEM_ITEM;
        }
        if (data instanceof TelderoHomeRecommend.Info) {
            return TelderoIntegralViewType.VT_INTEGRAL_AREA_BIG_PICTURE_CATEGORY;
        }
        if (data instanceof TelderoHomePageGoodsBean.Goods) {
            return TelderoIntegralViewType.VT_INTEGRAL_AREA_GOOD;
        }
        if (data instanceof TelderoHomePageClassBean.Class.TwoColumn) {
            return TelderoIntegralViewType.VT_GOOD_CATEGORY;
        }
        return super.getItemViewType(data);
    }

    /**
     * These overrides supply the view types for the empty-state row and the load-more row, 15 and
     * 1. No integral-area case in onCreateViewHolder uses either value.
     */
    @Override
    public int getEmptyViewType() {
        return TelderoIntegralViewType.VT_EMPTY;
    }

    @Override
    public int getLoadViewType() {
        return TelderoIntegralViewType.VT_LOAD;
    }
}
