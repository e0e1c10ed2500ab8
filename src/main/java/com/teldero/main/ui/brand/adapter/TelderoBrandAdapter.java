/*
 * Builds brand screen rows on top of the expandable base adapter. getItemViewType turns each item
 * object into a code from TelderoBrandViewType, and onCreateViewHolder turns that code into a
 * holder, falling back to the base adapter for codes it does not list. The empty and loading rows
 * also take their codes from that table. Two lookups scan the current groups or items in order:
 * one finds a titled group's adapter position, the other finds a brand by id.
 */
package com.teldero.main.ui.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.brand.holder.TelderoBrandDetailGoodHolder;
import com.teldero.main.ui.brand.holder.TelderoBrandListItemHolder;
import com.teldero.main.ui.brand.holder.TelderoBrandSelectHolder;
import com.teldero.main.ui.common.holder.TelderoSearchHolder;
import com.teldero.main.ui.common.holder.TelderoTitleHolder;

public class TelderoBrandAdapter extends TelderoBaseRvExpandableAdapter {

    public TelderoBrandAdapter(Context context) {
        super(context);
    }

    public TelderoBrandAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoBrandAdapter(Context context, int mode, Object listener) {
        super(context, mode, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only group title rows and select rows receive the adapter's listener. The list item,
        // search and detail good holders are built without it.
        switch (viewType) {
            case TelderoBrandViewType.VT_BRAND_LIST_ITEM:
                holder = new TelderoBrandListItemHolder(context, parent);
                break;
            case TelderoBrandViewType.VT_BRAND_LIST_GROUP:
                holder = new TelderoTitleHolder(context, parent, listener);
                break;
            case TelderoBrandViewType.VT_BRAND_LIST_SEARCH:
                holder = new TelderoSearchHolder(context, parent);
                break;
            case TelderoBrandViewType.VT_BRAND_SELECT:
                holder = new TelderoBrandSelectHolder(context, parent, listener);
                break;
            case TelderoBrandViewType.VT_BRAND_DETAIL_GOOD:
                holder = new TelderoBrandDetailGoodHolder(context, parent);
                break;
            default:
                // Codes this switch does not list, such as VT_LOAD and VT_EMTPY, are created by
                // the base adapter.
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getEmptyViewType() {
        // These two overrides give the base adapter the codes for its empty and loading rows. Both
        // codes reach the default branch of onCreateViewHolder.
        return TelderoBrandViewType.VT_EMTPY;
    }

    @Override
    public int getLoadViewType() {
        return TelderoBrandViewType.VT_LOAD;
    }

    @Override
    public int getItemViewType(Object item) {
        // Brand rows map to the plain list item here. TelderoBrandSelectAdapter overrides this to
        // show them as selectable rows.
        int viewType = 0;
        if (item instanceof TelderoBrandListBean.Brand) {
            viewType = TelderoBrandViewType.VT_BRAND_LIST_ITEM;
        } else if (item instanceof TelderoHomePageGoodsBean.Goods) {
            viewType = TelderoBrandViewType.VT_BRAND_DETAIL_GOOD;
        } else {
            // Any item that is neither a Brand nor a Goods keeps the base adapter's mapping.
            viewType = super.getItemViewType(item);
        }
        return viewType;
    }

    /**
     * Returns the adapter position of the first group that is a TelderoViewType.X whose extra
     * string 0 equals text, or -1 if none matches. text must not be null. Other groups are
     * skipped.
     */
    public int getGroupAdapterPositionByText(String text) {
        int position = -1;
        // The loop counts groups, not adapter positions, so i is only a group index.
        for (int i = 0, len = getGroupCount(); i < len; i++) {
            Object group = getGroup(i);
            if (group instanceof TelderoViewType.X) {
                String groupText = ((TelderoViewType.X) group).getExtraDataString(0);
                if (text.equals(groupText)) {
                    position = i;
                    break;
                }
            }
        }
        // Only a match is converted to an adapter position; -1 is returned unchanged.
        if (position != -1) {
            position = convertGroupPosition(position);
        }
        return position;
    }

    public TelderoBrandListBean.Brand getBrandById(String id) {
        TelderoBrandListBean.Brand _b = null;
        // Scans items in adapter order and returns the first Brand with this id, or null if none
        // matches. equals is called on each brand's own id, so every brand checked before the
        // match needs a non-null id.
        for (int i = 0, len = getItemCount(); i < len; i++) {
            Object item = getItem(i);
            if (item instanceof TelderoBrandListBean.Brand) {
                TelderoBrandListBean.Brand brand = (TelderoBrandListBean.Brand) item;
                if (brand.getId().equals(id)) {
                    _b = brand;
                    break;
                }
            }
        }
        return _b;
    }
}
