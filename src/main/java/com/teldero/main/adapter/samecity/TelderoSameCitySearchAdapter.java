/*
 * Builds search result rows: list beans become video list rows, and plain strings become tip rows.
 * Everything else, including the empty and loading rows, is left to
 * TelderoBaseRvExpandableAdapter.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.samecity.TelderoSameSearchBean;
import com.teldero.main.ui.samecity.holder.TelderoSameCitySearchListHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCitySearchTipHolder;

public class TelderoSameCitySearchAdapter extends TelderoBaseRvExpandableAdapter {

    /**
     * These ids are local to this adapter and unrelated to TelderoSameCityViewType. The empty and
     * load ids are returned to the base class, which creates their holders through the default
     * branch.
     */
    private static class ViewType {
        private static final int VT_SMALLVIDEO = 1;//小视频
        private static final int VT_EMPTY = 2;
        private static final int VT_LOAD = 3;
        private static final int VT_TIP = 4;//全局搜索提示语
    }

    public TelderoSameCitySearchAdapter(Context context, Object data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ViewType.VT_SMALLVIDEO:
                // The list holder gets the adapter's listener for its clicks; the tip holder gets
                // none.
                viewHolder = new TelderoSameCitySearchListHolder(context, parent, listener);
                break;
            case ViewType.VT_TIP:
                viewHolder = new TelderoSameCitySearchTipHolder(context, parent);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(Object bean) {
        // The initial 0 is always overwritten by one of the branches below.
        int viewType = 0;
        if (bean instanceof TelderoSameSearchBean.ListBean) {
            viewType = ViewType.VT_SMALLVIDEO;
        } else if (bean instanceof String) {
            viewType = ViewType.VT_TIP;
        } else
            viewType = super.getItemViewType(bean);
        return viewType;
    }

    /**
     * Ids 2 and 3 must stay distinct from 1 and 4, so that the default branch handles them rather
     * than one of the cases above.
     */
    @Override
    public int getEmptyViewType() {
        return ViewType.VT_EMPTY;
    }

    @Override
    public int getLoadViewType() {
        return ViewType.VT_LOAD;
    }
}
