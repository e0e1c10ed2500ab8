/*
 * Turns shop-setting, integral and pay-type beans into view ids and builds their holders, passing
 * anything else to TelderoBaseSameCityAdapter. Two helpers walk the base class's child or group
 * index: removeChildById deletes a gift item by id through removeChild, and
 * findIntegralTimeGroupPosByText finds a record-time group by its text.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.common.TelderoPayType;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.teldero.main.ui.common.holder.TelderoPayTypeHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityIntegralGiftItemHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityIntegralGiftListTitleHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityIntegralRecordDetailHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityIntegralRecordDetailTimeChoiceHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityIntegralRecordDetailTimeHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityShopInfoItemsBoxHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityShopInfoSettingItemHolder;
import com.teldero.main.ui.samecity.holder.SamecityDescHolder;

/**
 * Adapter for shop info settings, integral gifts, integral records and pay types. Other beans and
 * view types go to TelderoBaseSameCityAdapter.
 */
public class TelderoSameCityShopInfoAdapter extends TelderoBaseSameCityAdapter {
    /**
     * All constructors forward their arguments unchanged to the base class.
     */
    public TelderoSameCityShopInfoAdapter(Context context) {
        super(context);
    }

    public TelderoSameCityShopInfoAdapter(Context context, Object data) {
        super(context, data);
    }

    public TelderoSameCityShopInfoAdapter(Context context, int singleViewType, Object data) {
        super(context, singleViewType, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The gift title, record time and time-choice ids are not produced by the bean checks in
        // getItemViewType below.
        switch (viewType) {
            case TelderoSameCityViewType.VT_SAMECITY_SHOPINFO_SETTING_ITEM:
                viewHolder = new TelderoSameCityShopInfoSettingItemHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_SHOPINFO_SETTING_ITEM_BOX:
                viewHolder = new TelderoSameCityShopInfoItemsBoxHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_INTEGRAL_GIFT_ITEM:
                viewHolder = new TelderoSameCityIntegralGiftItemHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_INTEGRAL_GIFT_TITLE_ITEM:
                viewHolder = new TelderoSameCityIntegralGiftListTitleHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_INTEGRAL_RECORDDETAIL_ITEM:
                // The record detail and time-choice holders receive the adapter's listener; the
                // rest are built without it.
                viewHolder = new TelderoSameCityIntegralRecordDetailHolder(context, parent, listener);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_INTEGRAL_RECORDDETAIL_TIME:
                viewHolder = new TelderoSameCityIntegralRecordDetailTimeHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_INTEGRAL_RECORDDETAIL_TIME_CHOICE:
                viewHolder = new TelderoSameCityIntegralRecordDetailTimeChoiceHolder(context, parent, listener);
                break;
            case TelderoSameCityViewType.VT_PAY_TYPE:
                viewHolder = new TelderoPayTypeHolder(context, parent);
                break;
            case TelderoSameCityViewType.VT_SAMECITY_DESC:
                viewHolder = new SamecityDescHolder(context, parent);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(Object bean) {
        int viewType;
        // A single Item becomes one setting row, while ItemData becomes a box row, and each has
        // its own holder.
        if (bean instanceof TelderoSameCityMyShopInfo.Item) {
            viewType = TelderoSameCityViewType.VT_SAMECITY_SHOPINFO_SETTING_ITEM;
        } else if (bean instanceof TelderoSameCityMyShopInfo.ItemData) {
            viewType = TelderoSameCityViewType.VT_SAMECITY_SHOPINFO_SETTING_ITEM_BOX;
        } else if (bean instanceof TelderoIntegral.Item) {
            viewType = TelderoSameCityViewType.VT_SAMECITY_INTEGRAL_GIFT_ITEM;
        } else if (bean instanceof TelderoIntegralRecord.Item) {
            viewType = TelderoSameCityViewType.VT_SAMECITY_INTEGRAL_RECORDDETAIL_ITEM;
        } else if (bean instanceof TelderoPayType) {
            viewType = TelderoSameCityViewType.VT_PAY_TYPE;
        } else if (bean instanceof TelderoQRCodePayBean.InfoBean.Desc) {//商家描述
            // The same Desc bean maps to the same id in TelderoSameCityHomeAdapter, so both
            // adapters show it with SamecityDescHolder.
            viewType = TelderoSameCityViewType.VT_SAMECITY_DESC;
        } else
            viewType = super.getItemViewType(bean);
        return viewType;
    }

    /**
     * Removes the first TelderoIntegral.Item child whose id equals objectId, and returns whether
     * one was removed. objectId must not be null. The loop stops right after removing, because
     * count was read before the removal and later indices shift.
     */
    public boolean removeChildById(String objectId) {
        boolean flag = false;
        int count = getChildCount();
        // Only TelderoIntegral.Item children are compared; other children are skipped even if they
        // carry the same id.
        for (int i = 0; i < count; i++) {
            Object child = getChild(i);
            if (child instanceof TelderoIntegral.Item) {
                if (objectId.equals(((TelderoIntegral.Item) child).getId())) {
                    flag = true;
                    removeChild(i);
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Returns the index of the first group wrapped in TelderoViewType whose data string equals
     * text, or -1 if none does. text must not be null, since equals is called on it, while a null
     * data string just fails to match; groups that are not TelderoViewType are skipped.
     */
    public int findIntegralTimeGroupPosByText(String text) {
        int groupPosition = -1;
        int count = getGroupCount();
        for (int i = 0; i < count; i++) {
            Object tempGroup = getGroup(i);
            if (tempGroup instanceof TelderoViewType) {
                String tempDataText = ((TelderoViewType) tempGroup).getDataString();
                if (text.equals(tempDataText)) {
                    groupPosition = i;
                    break;
                }
            }
        }
        return groupPosition;
    }
}
