/*
 * Maps each group-buying data bean to a view-type number and builds the matching holder for that
 * number, on top of the base group adapter. The bean-to-number mapping in getItemViewType and the
 * number-to-holder switch in onCreateViewHolder must agree. A number returned here with no case
 * below falls through to the parent's holder creation. Types 1 and 2 are already taken by the base
 * class for the loading and empty rows, so the group types used here start at 3.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageBannerBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.entity.group.TelderoGroupOrderDetail;
import com.teldero.main.entity.group.TelderoGroupSelect;
import com.teldero.main.entity.group.TelderoGroupTeam;
import com.teldero.main.ui.group.holder.TelderoGroupBannerListHolder;
import com.teldero.main.ui.group.holder.TelderoGroupCategoryGoodHolder;
import com.teldero.main.ui.group.holder.TelderoGroupEarlyNoticeGoodsListHolder;
import com.teldero.main.ui.group.holder.TelderoGroupIngGoodsListHolder;
import com.teldero.main.ui.group.holder.TelderoGroupNewestGoodsListHolder;
import com.teldero.main.ui.group.holder.TelderoGroupNoticeListHolder;
import com.teldero.main.ui.group.holder.TelderoGroupOrderDetailHeaderHolder;
import com.teldero.main.ui.group.holder.TelderoGroupOrderDetailRecommendGoodHolder;
import com.teldero.main.ui.group.holder.TelderoGroupOrderDetailRecommendHolder;
import com.teldero.main.ui.group.holder.TelderoGroupRankingGoodsListHolder;
import com.teldero.main.ui.group.holder.TelderoGroupSelectGoodsHeaderHolder;
import com.teldero.main.ui.group.holder.TelderoGroupSelectGoodsListHolder;
import com.teldero.main.ui.group.holder.TelderoGroupTeamUserHolder;
import com.teldero.main.ui.group.holder.TelderoHomeGroupPopulatorHolder;
import com.teldero.main.ui.group.holder.TelderoShopHomeGroupHolder;

public class TelderoGroupAdapter extends TelderoBaseGroupAdapter
{

    public TelderoGroupAdapter(Context context)
    {
        super(context);
    }

    /**
     * Each holder is built from the inherited context and the parent. Every case breaks, so the
     * order of cases does not matter, and case 7 sitting after 18 changes nothing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case 3:
                holder = new TelderoShopHomeGroupHolder(context, parent);
                break;
            case 4:
                holder = new TelderoGroupCategoryGoodHolder(context, parent);
                break;
            case 5:
                holder = new TelderoGroupOrderDetailHeaderHolder(context, parent);
                break;
            case 8:
                holder = new TelderoGroupIngGoodsListHolder(context, parent);
                break;
            case 9:
                holder = new TelderoGroupOrderDetailRecommendHolder(context, parent);
                break;
            case 10:
                holder = new TelderoGroupOrderDetailRecommendGoodHolder(context, parent);
                break;
            case 11:
                holder = new TelderoGroupSelectGoodsListHolder(context, parent);
                break;
            case 12:
                holder = new TelderoGroupNewestGoodsListHolder(context, parent);
                break;
            case 13:
                holder = new TelderoGroupRankingGoodsListHolder(context, parent);
                break;
            case 14:
                holder = new TelderoGroupEarlyNoticeGoodsListHolder(context, parent);
                break;
            case 15:
                holder = new TelderoGroupBannerListHolder(context, parent);
                break;
            case 16:
                holder = new TelderoGroupNoticeListHolder(context, parent);
                break;
            case 17:
                holder = new TelderoGroupSelectGoodsHeaderHolder(context, parent);
                break;
            case 18:
                holder = new TelderoHomeGroupPopulatorHolder(context, parent);
                break;
            case 7:
                holder = new TelderoGroupTeamUserHolder(context, parent);
                break;
            default:
                // Numbers not handled here, including the loading and empty types 1 and 2, go to
                // the base class, which decides their holder.
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    /**
     * 根据数据类型返回条目视图类型
     */
    @Override
    public int getItemViewType(Object bean)
    {
        if (bean instanceof TelderoGroupCategoryGood)
        {
            // Category goods split into four layouts by this flag. For example, a flag of 2
            // returns 13, which onCreateViewHolder turns into a ranking list holder; flag 1 gives
            // the newest list (12) and flag 3 the early-notice list (14).
            int groupTypeVtFlag = ((TelderoGroupCategoryGood) bean).getGroupTypeVtFlag();
            switch (groupTypeVtFlag)
            {
                case 1:
                    return 12;
                case 2:
                    return 13;
                case 3:
                    return 14;
                case 4:
                    return 4;
                default:
                    // Flag 4 and any other flag, 0 included, use the plain category holder of type
                    // 4.
                    return 4;
            }

        }
        else if (bean instanceof TelderoGroupOptionGood)
        {
            // The checks below test the bean's runtime class in this order and return at the first
            // match.
            return 3;

        }
        else if (bean instanceof TelderoGroupOrderDetail)
        {
            return 5;

        }
        else if (bean instanceof TelderoGroupTeam.Member)
        {
            // Team members, a nested type of the team bean, get type 7 and the team user holder.
            return 7;

        }
        else if (bean instanceof TelderoGroupListBean.Group)
        {
            return 8;

        }
        else if (bean instanceof TelderoHomePageGoodsBean.Goods)
        {
            return 10;

        }
        else if (bean instanceof TelderoHomePageBannerBean)
        {
            return 15;

        }
        else if (bean instanceof TelderoHomePageAnnouncementBean)
        {
            return 16;

        }
        else if (bean instanceof TelderoGroupSelect.InfoBean)
        {
            // Both nested types of the select bean are handled here: the info part becomes the
            // list header (17), and each list entry uses type 11.
            return 17;

        }
        else if (bean instanceof TelderoGroupSelect.ListBean)
        {
            return 11;
        }


        // Any bean that matches none of the classes above gets its number from the parent
        // implementation.
        return super.getItemViewType(bean);
    }
}
