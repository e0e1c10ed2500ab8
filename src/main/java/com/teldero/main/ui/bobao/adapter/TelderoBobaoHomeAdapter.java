/*
 * Drives the BoBao home list, which mixes banners, categories, group-buy blocks, title groups,
 * recommended and hot goods, shops, search views and tip rows in one RecyclerView. getItemViewType
 * maps each data object to a TelderoBoBaoViewType id, and onCreateViewHolder builds the matching
 * holder for that id. The context and listener passed to holders come from the superclass, so
 * every holder that takes a listener shares one callback. Ids this class does not map go to the
 * superclass, which includes the empty and load-more rows set in TelderoBaseBoBaoAdapter.
 */
package com.teldero.main.ui.bobao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.bobao.TelderoRecommendGoods;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.samecity.TelderoHomeTitle;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoHomeBannerHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoHomeGroupHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoHomeHotGoodHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoHomeRecommendGoodHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoHomeSearchHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoHomeTuanHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoItemGoodListHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoNewShopHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoNewShopItemHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoRecommendItemGoodHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoRecommendShopHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoSearchTipHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoShopItemPicHolder;
import com.teldero.main.ui.bobao.holder.TelderoBobaoGoodCategoryGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomeCategoryHolder;

public class TelderoBobaoHomeAdapter extends TelderoBaseBoBaoAdapter {

    public TelderoBobaoHomeAdapter(Context context) {
        super(context);
    }

    public TelderoBobaoHomeAdapter(Context context, Object data) {
        super(context, data);
    }

    public TelderoBobaoHomeAdapter(Context context, int pageSize, Object data) {
        super(context, pageSize, data);
    }

    /**
     * The checks run in order and the first match wins. The first four types carry their own view
     * type flag, so one class can show as different rows; a TelderoShop, for example, can become a
     * recommended shop or a new shop depending on its flag. The remaining types always map to one
     * fixed id. A String becomes a search-result tip row. Anything else falls back to the
     * superclass.
     */
    @Override
    public int getItemViewType(Object value) {
        if (value instanceof TelderoShop.BobaoShopGroup)
            return ((TelderoShop.BobaoShopGroup) value).getGroupTypeVtFlag();
        if (value instanceof TelderoRecommendGoods)
            return ((TelderoRecommendGoods) value).getGroupTypeVtFlag();
        if (value instanceof TelderoShop)
            return ((TelderoShop) value).getGroupTypeVtFlag();
        if (value instanceof TelderoHomePageGoodsBean.Goods)
            return ((TelderoHomePageGoodsBean.Goods) value).getGroupTypeVtFlag();
        if (value instanceof TelderoHomeTitle)
            return TelderoBoBaoViewType.VT_BOBAO_HOME_TITLE_GROUP;
        if (value instanceof TelderoShop.Good)
            return TelderoBoBaoViewType.VT_BOBAO_HOME_SHOP_ITEM_PIC;
        // This Param type maps to VT_HOME_GUESS_LIKE_GOOD, which onCreateViewHolder turns into a
        // TelderoBobaoGoodCategoryGroupHolder.
        if (value instanceof TelderoBobaoGoodCategoryGroupHolder.Param)
            return TelderoBoBaoViewType.VT_HOME_GUESS_LIKE_GOOD;
        if (value instanceof TelderoBrandGoodsListBean.Goods)
            return TelderoBoBaoViewType.VT_BOBAO_ITEM_GOODS_LIST;
        if (value instanceof String)
            return TelderoBoBaoViewType.VT_BOBAO_TIP;
        return super.getItemViewType(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each id from getItemViewType must have a case here or be handled by the superclass. The
        // category, recommend-goods, hot, new-shop, item-goods and tip holders are built without
        // the shared listener.
        switch (viewType) {
            case TelderoBoBaoViewType.VT_BOBAO_HOME_BANNER:
                return new TelderoBoBaoHomeBannerHolder(context, parent, listener);
            case TelderoBoBaoViewType.VT_BOBAO_HOME_CATEGORY:
                return new TelderoHomeCategoryHolder(context, parent);
            case TelderoBoBaoViewType.VT_BOBAO_HOME_TUAN:
                return new TelderoBoBaoHomeTuanHolder(context, parent, listener);
            case TelderoBoBaoViewType.VT_BOBAO_HOME_TITLE_GROUP:
                return new TelderoBoBaoHomeGroupHolder(context, parent, listener);
            case TelderoBoBaoViewType.VT_HOME_RECOMMEND_GOOD:
                return new TelderoBoBaoHomeRecommendGoodHolder(context, parent);
            // Hot goods and guess-you-like items share one holder, so both use the same row
            // layout.
            case TelderoBoBaoViewType.VT_BOBAO_HOME_HOT_GOOD:
            case TelderoBoBaoViewType.VT_HOME_GUESS_LIKE_GOOD_ITEM:
                return new TelderoBoBaoHomeHotGoodHolder(context, parent);
            case TelderoBoBaoViewType.VT_HOME_GUESS_LIKE_GOOD: //猜你喜欢
                return new TelderoBobaoGoodCategoryGroupHolder(context, parent, listener);
            case TelderoBoBaoViewType.VT_BOBAO_HOME_RECOMMENDED_SHOP: //推荐店铺
                return new TelderoBoBaoRecommendShopHolder(context, parent, listener);
            case TelderoBoBaoViewType.VT_BOBAO_HOME_NEW_SHOP:
                return new TelderoBoBaoNewShopHolder(context, parent);
            case TelderoBoBaoViewType.VT_BOBAO_HOME_NEW_SHOP_ITEM:
                return new TelderoBoBaoNewShopItemHolder(context, parent);
            case TelderoBoBaoViewType.VT_HOME_ITEM_RECOMMEND_GOOD:
                return new TelderoBoBaoRecommendItemGoodHolder(context, parent);//[推荐商品]
            case TelderoBoBaoViewType.VT_BOBAO_HOME_SHOP_ITEM_PIC: //店铺卖品
                return new TelderoBoBaoShopItemPicHolder(context, parent, listener);
            case TelderoBoBaoViewType.VT_BOBAO_ITEM_GOODS_LIST: //商品列表
                return new TelderoBoBaoItemGoodListHolder(context, parent);
            case TelderoBoBaoViewType.VT_BOBAO_HOME_SEARCH_VIEW: //搜索展示
                return new TelderoBoBaoHomeSearchHolder(context, parent, listener);
            case TelderoBoBaoViewType.VT_BOBAO_TIP: //搜索结果提示
                return new TelderoBoBaoSearchTipHolder(context, parent);
        }
        // Ids with no case here, such as VT_BOBAO_LOAD and VT_BOBAO_EMPTY, are created by the
        // superclass.
        return super.onCreateViewHolder(parent, viewType);
    }

}
