/*
 * Turns each home-page data object into an integer view type, builds the matching holder for that
 * type, and on every bind decides whether a staggered-grid cell fills the whole row.
 * getItemViewType tests the object's class in order. Shops, videos, goods and click beans can
 * carry their own positive type, which replaces the class default. onCreateViewHolder switches on
 * the resulting type and passes any type it does not list to the base adapter. The most recently
 * built tabs holder is kept in a field so callers can reach it through getHomeTabsHolder.
 */
package com.teldero.main.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.entity.home.TelderoRecommendCategory;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoRecommendShopHolder;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorAnimatorHolder;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorBoxHolder;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorHolder;
import com.teldero.main.ui.home.holder.TelderoHomeBannerXHolder;
import com.teldero.main.ui.home.holder.TelderoHomeBoyGirlGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomeBoyGirlItemHolder;
import com.teldero.main.ui.home.holder.TelderoHomeCategoryHolder;
import com.teldero.main.ui.home.holder.TelderoHomeCubeAdHolder;
import com.teldero.main.ui.home.holder.TelderoHomeGoodCategoryGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomeGoodCategoryItemHolder;
import com.teldero.main.ui.home.holder.TelderoHomeGroupItemHolder;
import com.teldero.main.ui.home.holder.TelderoHomeHeaderLiveHolder;
import com.teldero.main.ui.home.holder.TelderoHomeImageAdHolder;
import com.teldero.main.ui.home.holder.TelderoHomeIntegralGoodHolder;
import com.teldero.main.ui.home.holder.TelderoHomePageAnnouncementHolder;
import com.teldero.main.ui.home.holder.TelderoHomePopuGroupItemHolder;
import com.teldero.main.ui.home.holder.TelderoHomePopuShopGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomePopuShopItemHolder;
import com.teldero.main.ui.home.holder.TelderoHomePopugroupGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomeRecommendHolder;
import com.teldero.main.ui.home.holder.TelderoHomeRecommendInsertAdHolder;
import com.teldero.main.ui.home.holder.TelderoHomeSameCityHolder;
import com.teldero.main.ui.home.holder.TelderoHomeSamecityGoodHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTabHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTabsHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTopicGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTourismBannerHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTourismHeaderPlaceholderHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTourismNavigationHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTourismNavigationItemHolder;
import com.teldero.main.ui.home.holder.MainFupinImageHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaGoodHolder;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoNewSmallVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoVideoTraceSourceBoxHolder;
import com.teldero.main.ui.video.viewholder.TelderoVideoTraceSourceHolder;

/**
 * Maps home page data objects to TelderoHomeViewType values and builds the matching holder.
 * Subclasses remap some data classes first and fall back to this class for the rest.
 */
public class TelderoHomeAdapter extends TelderoBaseHomeAdapter {

    public TelderoHomeAdapter(Context context) {
        super(context);
    }

    public TelderoHomeAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoHomeAdapter(Context context, int expandedPosition, Object listener) {
        super(context, expandedPosition, listener);
    }

    @Override
    public int getItemViewType(Object obj) {
        int viewType = 0;

        // Checks run top to bottom and the first match wins, so an object that is an instance of
        // two tested classes gets the earlier branch's type.
        if (obj instanceof TelderoHomePageGoodsBean.GoodsAd){
            viewType = TelderoHomeViewType.VT_RECOMMEND_INSERT_AD;
        }else if (obj instanceof TelderoGroupOptionGood){
            viewType = TelderoHomeViewType.VT_POPU_GROUP_GROUP_ITEM;
        }else if (obj instanceof TelderoShop){
            TelderoShop data = (TelderoShop) obj;
            // A flag of zero or below falls back to VT_POPU_SHOP_GROUP_ITEM. For example, flag 27
            // gives VT_GROUP_GOOD, built as TelderoHomeGroupItemHolder, and flag 0 gives 7, built
            // as TelderoHomePopuShopItemHolder.
            viewType = data.getGroupTypeVtFlag()>0?data.getGroupTypeVtFlag():TelderoHomeViewType.VT_POPU_SHOP_GROUP_ITEM;
        }else if (obj instanceof TelderoHomeTopicGroupHolder.Param){
            viewType = TelderoHomeViewType.VT_TOPIC_SELECT;
        }else if (obj instanceof TelderoHomePopugroupGroupHolder.Param){
            viewType = TelderoHomeViewType.VT_POPU_GROUP_GROUP;
        }else if (obj instanceof TelderoHomePageVideoBean.Video){
            TelderoHomePageVideoBean.Video data = (TelderoHomePageVideoBean.Video) obj;
            // A video with vtType 31 becomes VT_RECOMMEND_SMALL_VIDEO and gets a
            // TelderoNewSmallVideoHolder. With vtType 0 or below it becomes VT_BOYGIRL_GROUP_ITEM
            // and gets a TelderoLiveVideoHolder.
            viewType = data.getVtType()>0?data.getVtType():TelderoHomeViewType.VT_BOYGIRL_GROUP_ITEM;
        }else if (obj instanceof TelderoHomeGoodCategoryGroupHolder.Param){
            viewType = TelderoHomeViewType.VT_GOOD_CATEGORY_GROUP;
        }else if (obj instanceof TelderoHomePageGoodsBean.Goods){
            TelderoHomePageGoodsBean.Goods data = (TelderoHomePageGoodsBean.Goods) obj;
            // Goods with flag 29 become VT_SAMECITY_GOOD. Without a positive flag they become
            // VT_GOOD_CATEGORY_GROUP_ITEM, whose holder gets its span from extraType in
            // onBindViewHolder.
            viewType = data.getGroupTypeVtFlag()>0?data.getGroupTypeVtFlag():TelderoHomeViewType.VT_GOOD_CATEGORY_GROUP_ITEM;
        }else if (obj instanceof TelderoVideoTraceSourceBoxHolder.Data){
            viewType = TelderoHomeViewType.VT_HOME_VIDEO_TRACE_SOURCE;
        }else if (obj instanceof TelderoHomePageAnnouncementBean.Announcement.InfoList){
            viewType = TelderoHomeViewType.VT_PAGEANNOUNCEMENT;
        }else if (obj instanceof TelderoAnchor){
            viewType = TelderoHomeViewType.VT_HOME_ANCHOR;
        }else if (obj instanceof TelderoHomeAnchorAnimatorHolder.Data){
            viewType = TelderoHomeViewType.VT_HOME_ANCHOR_ANIMATOR;
        }else if (obj instanceof TelderoHomeAnchorBoxHolder.Data){
            viewType = TelderoHomeViewType.VT_ANCHOR_USER_BOX;
        }else if (obj instanceof TelderoRecommendCategory){
            viewType = TelderoHomeViewType.VT_HOME_TAB;
        }else if (obj instanceof TelderoRecommendCategory.InfoList){
            viewType = TelderoHomeViewType.VT_RECOMMEND_TAB_BOX;
        }else if (obj instanceof TelderoClickBean.InfoList){
            viewType = TelderoHomeViewType.VT_HOME_BANNER;
        }else if (obj instanceof TelderoClickBean){
            TelderoClickBean data = (TelderoClickBean) obj;
            // A click bean whose getViewType is 0 or below becomes VT_HOME_BANNER_ITEM, built as
            // TelderoHomeHeaderLiveHolder. A positive value is used as the type unchanged.
            viewType = data.getViewType()>0?data.getViewType():TelderoHomeViewType.VT_HOME_BANNER_ITEM;
        }else if (obj instanceof TelderoHomeCubeAdHolder.Data){
            viewType = TelderoHomeViewType.VT_HOME_CUBE_AD;
        }else{
            // Objects of any class not tested above are typed by the base adapter.
            viewType = super.getItemViewType(obj);
        }

        return viewType;
    }

    /**
     * Null until a VT_RECOMMEND_TAB_BOX holder has been created. Each later creation replaces it,
     * so it always points to the newest tabs holder.
     */
    private TelderoHomeTabsHolder homeTabsHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Several listed types, such as VT_SAMECITY_SHOP, VT_HOME_INTEGRAL and VT_HOME_CUBE, are
        // never named by this class's getItemViewType. They are reached only through a type
        // carried by the data object, a subclass's mapping or the base adapter.
        switch (viewType){
            case TelderoHomeViewType.VT_RECOMMEND_INSERT_AD:{
                holder = new TelderoHomeRecommendInsertAdHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_POPU_GROUP_GROUP_ITEM:{
                holder = new TelderoHomePopuGroupItemHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_SAMECITY_SHOP:{
                holder = new TelderoHomeSameCityHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_SAMECITY_GOOD:{
                holder = new TelderoHomeSamecityGoodHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_GROUP_GOOD:{
                holder = new TelderoHomeGroupItemHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_BANNER_ITEM:{
                holder = new TelderoHomeHeaderLiveHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_INTEGRAL:{
                holder = new TelderoHomeIntegralGoodHolder(context, parent, listener);
            }break;
            case TelderoHomeViewType.VT_HOME_TAB:{
                holder = new TelderoHomeTabHolder(context, parent, listener);
            }break;
            case TelderoHomeViewType.VT_RECOMMEND_TAB_BOX:{
                // Stored before being returned so that getHomeTabsHolder can hand this instance
                // out later.
                homeTabsHolder = new TelderoHomeTabsHolder(context, parent, listener);
                holder = homeTabsHolder;
            }break;
            case TelderoHomeViewType.VT_HOME_ANCHOR:{
                holder = new TelderoHomeAnchorHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_ANCHOR_ANIMATOR:{
                holder = new TelderoHomeAnchorAnimatorHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_CUBE_AD:{
                holder = new TelderoHomeCubeAdHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_ANCHOR_USER_BOX:{
                holder = new TelderoHomeAnchorBoxHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_TRACESOURCE_IMAGE_AD:{
                holder = new TelderoHomeImageAdHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_POPU_GROUP_GROUP:{
                holder = new TelderoHomePopugroupGroupHolder(context, parent, listener);
            }break;
            case TelderoHomeViewType.VT_POPU_SHOP_GROUP:{
                holder = new TelderoHomePopuShopGroupHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_POPU_SHOP_GROUP_ITEM:{
                holder = new TelderoHomePopuShopItemHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_TOPIC_SELECT:{
                holder = new TelderoHomeTopicGroupHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_BOYGIRL_GROUP:{
                holder = new TelderoHomeBoyGirlGroupHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_BOYGIRL_GROUP_ITEM:{
                holder = new TelderoLiveVideoHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_GOOD_CATEGORY_GROUP:{
                holder = new TelderoHomeGoodCategoryGroupHolder(context, parent, listener);
            }break;
            case TelderoHomeViewType.VT_GOOD_CATEGORY_GROUP_ITEM:{
                holder = new TelderoHomeGoodCategoryItemHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_BANNER:{
                holder = new TelderoHomeBannerXHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_PAGEANNOUNCEMENT:{
                holder = new TelderoHomePageAnnouncementHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_CATEGORY:{
                holder = new TelderoHomeCategoryHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_CUBE:{
                holder = new TelderoHomeRecommendHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_HOME_VIDEO_TRACE_SOURCE:{
                holder = new TelderoVideoTraceSourceBoxHolder(context, parent, listener);
            }break;
            case TelderoHomeViewType.VT_VIDEO_TRACE_SOURCE_ITEM:{
                holder = new TelderoVideoTraceSourceHolder(context, parent);
            }break;
            case TelderoHomeViewType.VT_RECOMMEND_SMALL_VIDEO:{
                holder = new TelderoNewSmallVideoHolder(context, parent, listener);
            }break;
            case TelderoHomeViewType.VT_RECOMMEND_BOBAO_SHOP:{
                holder = new TelderoBoBaoRecommendShopHolder(context, parent, listener);
            }break;
            case TelderoHomeViewType.VT_TOURISM_BANNER:
                holder = new TelderoHomeTourismBannerHolder(context, parent);
                break;
            case TelderoHomeViewType.VT_TOURISM_NAVIGATION:
                holder = new TelderoHomeTourismNavigationHolder(context, parent);
                break;
            case TelderoHomeViewType.VT_TOURISM_NAVIGATION_ITEM:
                holder = new TelderoHomeTourismNavigationItemHolder(context, parent);
                break;
            case TelderoHomeViewType.VT_TOURISM_HEADER_PLACEHOLDER:
                holder = new TelderoHomeTourismHeaderPlaceholderHolder(context, parent);
                break;
            case TelderoHomeViewType.VT_FUPIN_IMAGES:
                holder = new MainFupinImageHolder(context, parent);
                break;
            // Types not listed here, including the load and empty rows, are built by the base
            // adapter.
            default:{
                holder = super.onCreateViewHolder(parent, viewType);
            }break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Span is only changed when the layout manager is a staggered grid, and it is set again on
        // every bind. A recycled holder keeps the full-span setting it had at its previous
        // position, so without this a cell could keep a stale span.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            if(holder instanceof TelderoHomeGoodCategoryItemHolder) {
                // The cast relies on this holder only being created for goods items. By default
                // that is VT_GOOD_CATEGORY_GROUP_ITEM, which getItemViewType gives to Goods.
                TelderoHomePageGoodsBean.Goods data = (TelderoHomePageGoodsBean.Goods) getItem(position);
                int extraType = data.getExtraType();
                if(extraType >= 0){
                    // extraType 2, 5 or 6 fills the whole row, and any other value takes a single
                    // column. For example, 5 gives full span and 3 gives one column. A negative
                    // value ends up the same as an unlisted one.
                    boolean isFullSpan = extraType == 5 || extraType == 6 || extraType == 2;
                    params.setFullSpan(isFullSpan);
                }else {
                    params.setFullSpan(false);
                }
            }else if(holder instanceof TelderoHomeRecommendInsertAdHolder){
                // Inserted ads follow the same extraType rule as goods, so an ad sits in a column
                // or fills a row in the same way.
                TelderoHomePageGoodsBean.GoodsAd data = (TelderoHomePageGoodsBean.GoodsAd) getItem(position);
                int extraType = data.getExtraType();
                if(extraType >= 0){
                    boolean isFullSpan = extraType == 5 || extraType == 6 || extraType == 2;
                    params.setFullSpan(isFullSpan);
                }else {
                    params.setFullSpan(false);
                }
            }else if(holder instanceof TelderoNewSmallVideoHolder
                    || holder instanceof TelderoHomeBoyGirlItemHolder
                    || holder instanceof TelderoIntegralAreaGoodHolder
                    || holder instanceof TelderoLiveVideoHolder){
                // 推荐tab,视频类型
            }else{
                // Every other holder, such as banners, tabs and group boxes, fills the row. The
                // video and integral holders in the branch above are not touched and keep whatever
                // span their params already hold.
                params.setFullSpan(true);
            }
        }
        // This override only adjusts span; binding the item's data is left to the base adapter.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Returns null if no tab box has been created yet, and otherwise the last one created.
     */
    public TelderoHomeTabsHolder getHomeTabsHolder() {
        return homeTabsHolder;
    }

}
