/*
 * Chooses row views for the same-city home page in two steps: getItemViewType turns each bean into
 * an id from TelderoSameCityViewType, and onCreateViewHolder turns that id into a holder. Beans
 * and ids not handled here fall through to TelderoBaseSameCityAdapter, which decides them.
 * findGroupPositionByTitle searches the base class's groups for a titled group.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoHomeTitle;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.teldero.main.ui.common.holder.TelderoGridCategoryHolder;
import com.teldero.main.ui.home.holder.TelderoHomePageAnnouncementHolder;
import com.teldero.main.ui.home.holder.TelderoHomePopularityShopHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityCityCurrLocationHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeAdInNewShopHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeBannerHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeCategoryHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeGroupHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeHotGoodHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomePopularityHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeTuanHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityShopHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityShopsAdHolder;
import com.teldero.main.ui.samecity.holder.SameCityRecommendPopularHolder;
import com.teldero.main.ui.samecity.holder.SameCityRecommendShopHolder;
import com.teldero.main.ui.samecity.holder.SamecityBaoGoodholder;
import com.teldero.main.ui.samecity.holder.SamecityDescHolder;
import com.teldero.main.ui.samecity.holder.SamecityHotBaoGoodHolder;

/**
 * Adapter for the same-city home page. It maps each bean class to a view type and builds the
 * matching holder. Beans and view types it does not know go to TelderoBaseSameCityAdapter.
 */
public class TelderoSameCityHomeAdapter extends TelderoBaseSameCityAdapter {
    /**
     * All three constructors pass their arguments unchanged to TelderoBaseSameCityAdapter.
     */
    public TelderoSameCityHomeAdapter(Context context) {
        super(context);
    }

    public TelderoSameCityHomeAdapter(Context context, Object data) {
        super(context, data);
    }

    public TelderoSameCityHomeAdapter(Context context, int singleViewType, Object data) {
        super(context, singleViewType, data);
    }

    @Override
    public int getItemViewType(Object bean) {
        int viewType;
        // Kept ahead of the TelderoShop branch. If Popularity extends TelderoShop, moving it below
        // would route it to VT_HOME_SHOP.
        if (bean instanceof TelderoShop.Popularity) {
            TelderoShop.Popularity popularity = (TelderoShop.Popularity) bean;
            // A flag of 4 gives VT_HOME_POPULARITY_SHOP (15); any other value, 0 included, gives
            // the deprecated VT_HOME_SHOP_POPULARITY (8).
            if(popularity.getGroupTypeVtFlag()!=4)
                viewType = TelderoSameCityViewType.VT_HOME_SHOP_POPULARITY;
            else
                viewType=TelderoSameCityViewType.VT_HOME_POPULARITY_SHOP;
        } else if (bean instanceof TelderoShop) {
            viewType = TelderoSameCityViewType.VT_HOME_SHOP;
        } else if (bean instanceof TelderoHomePageGoodsBean.Goods) {
            viewType = TelderoSameCityViewType.VT_HOME_HOT_GOOD;
        } else if (bean instanceof TelderoHomeTitle) {
            TelderoHomeTitle title = (TelderoHomeTitle) bean;
            int customViewType;
            // A positive own view type wins, e.g. 28 makes the title a VT_GROUP_NEW_SHOP row; 0 or
            // a negative value falls back to VT_HOME_TITLE_GROUP (5). Because any positive id is
            // accepted, a title can select any case in onCreateViewHolder.
            if ((customViewType = title.getViewType()) > 0) {
                viewType = customViewType;
            } else {
                viewType = TelderoSameCityViewType.VT_HOME_TITLE_GROUP;
            }
        } else if (bean instanceof TelderoClickBean) {
            // Every TelderoClickBean is shown as the shops header ad.
            viewType = TelderoSameCityViewType.VT_SHOPS_HEADER_AD;
        } else if (bean instanceof TelderoQRCodePayBean.InfoBean.Desc) {//商家描述
            // The same Desc bean maps to VT_SAMECITY_DESC in TelderoSameCityShopInfoAdapter as
            // well.
            viewType = TelderoSameCityViewType.VT_SAMECITY_DESC;
        } else if (bean instanceof TelderoHomePageAnnouncementBean.Announcement.InfoList) {
            viewType = TelderoSameCityViewType.VT_NOTICE;
        } else if (bean instanceof SameCityRecommendPopularHolder.Data) {
            viewType = TelderoSameCityViewType.VT_RECOMMEND_POPULATAR_SHOP;
        } else
            viewType = super.getItemViewType(bean);
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Ids such as banner, category, tuan, new-shop ad, current location, bao goods, recommend
        // shop item and navigation come from no bean check above; within this class only a
        // TelderoHomeTitle's own view type can produce them.
        switch (viewType) {
            case TelderoSameCityViewType.VT_HOME_BANNER:
                // The banner, category, tuan and group holders receive the adapter's listener; the
                // other holders here are built without it.
                viewHolder = new TelderoSameCityHomeBannerHolder(context, parent, listener);
                break;
            case TelderoSameCityViewType.VT_HOME_CATEGORY:
                viewHolder = new TelderoSameCityHomeCategoryHolder(context, parent, listener);
                break;
            case TelderoSameCityViewType.VT_HOME_TUAN:
                viewHolder = new TelderoSameCityHomeTuanHolder(context, parent, listener);
                break;
            // Title groups and the four group ids 27 to 30 share one holder class, but
            // RecyclerView keeps a separate recycling pool for each view type.
            case TelderoSameCityViewType.VT_HOME_TITLE_GROUP:
            case TelderoSameCityViewType.VT_GROUP_HOT_GOOD:
            case TelderoSameCityViewType.VT_GROUP_NEW_SHOP:
            case TelderoSameCityViewType.VT_GROUP_NEARBY_SHOP:
            case TelderoSameCityViewType.VT_GROUP_POPULAR_SHOP:
                viewHolder = new TelderoSameCityHomeGroupHolder(context, parent, listener);
                break;
            case TelderoSameCityViewType.VT_HOME_SHOP:
                viewHolder = new TelderoSameCityShopHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_HOME_SHOP_POPULARITY:
                viewHolder = new TelderoSameCityHomePopularityHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_HOME_HOT_GOOD:
                viewHolder = new TelderoSameCityHomeHotGoodHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SHOPS_HEADER_AD:
                viewHolder = new TelderoSameCityShopsAdHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_HOME_AD_IN_NEWSHOP:
                viewHolder=new TelderoSameCityHomeAdInNewShopHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_CITY_CURR_LOCATION:
                viewHolder = new TelderoSameCityCityCurrLocationHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_DESC:        //商家描述　
                viewHolder = new SamecityDescHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_NOTICE:           //商家公告
                viewHolder = new TelderoHomePageAnnouncementHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_BAO_GOOD:       //商家爆爆榜
                viewHolder = new SamecityBaoGoodholder(context, parent);
                break;
            case TelderoSameCityViewType.VT_HOT_BAO_GOOD:  //同城人气榜
            // Both ranking ids build the same holder class.
            case TelderoSameCityViewType.VT_NEW_BAO_GOOD:  // 同城新人榜
                viewHolder = new SamecityHotBaoGoodHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_HOME_POPULARITY_SHOP://为你推荐
                viewHolder = new TelderoHomePopularityShopHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_RECOMMEND_POPULATAR_SHOP:
                viewHolder = new SameCityRecommendPopularHolder(context, parent);//人气推荐
                break;
            case TelderoSameCityViewType.VT_RECOMMEND_SHOP_ITEM:
                viewHolder = new SameCityRecommendShopHolder(context, parent);//推荐商家
                break;
            case TelderoSameCityViewType.VT_HOME_NAVIGATION:
                viewHolder = new TelderoGridCategoryHolder(context,parent);//home page navigation category
                break;
            default:
                // The base class creates holders for every id not listed here, and returns the
                // result.
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Returns the index of the first group wrapping a TelderoHomeTitle whose title equals the
     * argument. Returns -1 for a null or empty title, or when nothing matches.
     */
    public int findGroupPositionByTitle(String title) {
        if (TextUtils.isEmpty(title))
            return -1;
        int groupPosition = -1;
        int count = getGroupCount();
        for (int i = 0; i < count; i++) {
            Object group = getGroup(i);
            // Only groups wrapped in TelderoViewType are inspected; a group that is itself a bare
            // TelderoHomeTitle is never matched.
            if (group instanceof TelderoViewType) {
                Object tempData = ((TelderoViewType) group).getData();
                if (tempData != null
                        && tempData instanceof TelderoHomeTitle
                        && title.equals(((TelderoHomeTitle) tempData).getTitle())) {
                    groupPosition = i;
                    break;
                }
            }
        }
        return groupPosition;
    }
}
