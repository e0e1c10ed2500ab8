/*
 * Chooses the row type for each after-sale item. getItemViewType maps an item to a
 * TelderoAfterSaleViewType code, and onCreateViewHolder turns that code into a holder built with
 * the adapter's context and, for most types, its listener. Items and codes this class does not
 * handle go to the base adapter. findRecordPostionById scans the current items to find a record's
 * position.
 */
package com.teldero.main.adapter.aftersale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.teldero.main.entity.aftersale.TelderoExpress;
import com.teldero.main.entity.aftersale.TelderoRecord;
import com.teldero.main.ui.aftersale.holder.TelderoAfterSaleExpressTextHolder;
import com.teldero.main.ui.aftersale.holder.TelderoAfterSaleRecordHolder;
import com.teldero.main.ui.aftersale.holder.TelderoDisputeRecordHolder;
import com.teldero.main.ui.aftersale.holder.TelderoRefundReasonHolder;

public class TelderoAfterSaleAdapter extends TelderoBaseAfterSaleAdapter {
    public TelderoAfterSaleAdapter(Context context) {
        super(context);
    }

    public TelderoAfterSaleAdapter(Context context, Object handler) {
        super(context, handler);
    }

    public TelderoAfterSaleAdapter(Context context, int tabId, Object handler) {
        super(context, tabId, handler);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TelderoAfterSaleViewType.VT_REFUND_REASON:
                holder = new TelderoRefundReasonHolder(context, viewGroup, listener);
                break;
            case TelderoAfterSaleViewType.VT_AFTER_SALE_RECORD:
                holder = new TelderoAfterSaleRecordHolder(context, viewGroup, listener);
                break;
            case TelderoAfterSaleViewType.VT_AFTER_SALE_EXPRESS_TEXT:
                // The express-text holder is the only one here built without the listener.
                holder = new TelderoAfterSaleExpressTextHolder(context, viewGroup);
                break;
            case TelderoAfterSaleViewType.VT_AFTER_SALE_DISPUTE_RECORD:
                holder = new TelderoDisputeRecordHolder(context, viewGroup, listener);
                break;
            default:
                // Any other code, such as the empty and load types, is left to the base adapter.
                holder = super.onCreateViewHolder(viewGroup, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(Object item) {
        if (item instanceof TelderoRecord) {
            TelderoRecord record = (TelderoRecord) item;
            // A record becomes a dispute row if its tab type is 3 or it has a dispute_sn. For
            // example, tab type 1 with an empty dispute_sn gives VT_AFTER_SALE_RECORD, while tab
            // type 3 with a null dispute_sn gives the dispute type, because TextUtils.isEmpty
            // treats null as empty.
            if (3 == record.getTabType() || !TextUtils.isEmpty(record.getDispute_sn())) {
                return TelderoAfterSaleViewType.VT_AFTER_SALE_DISPUTE_RECORD;
            }
            return TelderoAfterSaleViewType.VT_AFTER_SALE_RECORD;
        } else if (item instanceof TelderoExpress) {
            return TelderoAfterSaleViewType.VT_AFTER_SALE_EXPRESS_TEXT;
        }
        // Items that are neither records nor express entries are typed by the base adapter.
        return super.getItemViewType(item);
    }

    /**
     * Returns the index of the first TelderoRecord whose id equals param, or -1 if there is none.
     * Other item types are skipped. A null param matches nothing, but a record with a null id
     * throws.
     */
    public int findRecordPostionById(String param) {
        int indexValue = -1;
        int itemCount = getItemCount();
        // Linear scan over all items, so the cost grows with the list length.
        for (int i = 0; i < itemCount; i++) {
            Object value = getItem(i);
            if (value instanceof TelderoRecord) {
                if (((TelderoRecord) value).getId().equals(param)) {
                    indexValue = i;
                    // Stops at the first match, so duplicate ids resolve to the lowest index.
                    break;
                }
            }
        }
        return indexValue;
    }
}
