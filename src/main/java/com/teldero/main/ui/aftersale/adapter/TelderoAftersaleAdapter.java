/*
 * Adds after-sale reason history rows to the shared expandable adapter. Items of type
 * TelderoRecordDetailInfo.Detail map to VT_AFTERSALE_REASON_HISTORY and are bound by
 * TelderoAftersaleReasonHolder. All other items and view types fall through to the base adapter.
 */
package com.teldero.main.ui.aftersale.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.ui.aftersale.holder.TelderoAftersaleReasonHolder;

public class TelderoAftersaleAdapter extends TelderoBaseRvExpandableAdapter {
    public TelderoAftersaleAdapter(Context context) {
        super(context);
    }

    public TelderoAftersaleAdapter(Context context, Object o) {
        super(context, o);
    }

    public TelderoAftersaleAdapter(Context context, int vt, Object o) {
        super(context, vt, o);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new row kind needs a case here and a matching check in getItemViewType; the base class
        // handles every other id.
        switch (viewType) {
            case TelderoAftersaleViewType.VT_AFTERSALE_REASON_HISTORY:
                return new TelderoAftersaleReasonHolder(context, parent);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(Object o) {
        if (o instanceof TelderoRecordDetailInfo.Detail) {
            return TelderoAftersaleViewType.VT_AFTERSALE_REASON_HISTORY;
        }
        return super.getItemViewType(o);
    }
}
