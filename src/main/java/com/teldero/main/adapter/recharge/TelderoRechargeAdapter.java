/*
 * Picks a row type and a ViewHolder for each data object on the recharge screens. getItemViewType
 * maps data classes to TelderoRechargeViewType codes, and onCreateViewHolder turns each code into
 * its holder. Most holders get the context, parent and listener the adapter was built with, and
 * any code or data not handled here goes to the base class.
 */
package com.teldero.main.adapter.recharge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.RechargeRecord;
import com.teldero.main.entity.recharge.TelderoMobileBill;
import com.teldero.main.entity.recharge.TelderoPhoneRecordPromptBean;
import com.teldero.main.ui.mine.recharge.holder.TelderoRechargeFlowHolder;
import com.teldero.main.ui.mine.recharge.holder.TelderoRechargeMobileBillHolder;
import com.teldero.main.ui.mine.recharge.holder.TelderoRechargeRecordHolder;
import com.teldero.main.ui.mine.recharge.holder.RechargeCardHolder;
import com.teldero.main.ui.mine.recharge.holder.RechargeDateChoiceHolder;
import com.teldero.main.ui.mine.recharge.holder.RechargeRecordListItemHolder;
import com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder;

public class TelderoRechargeAdapter extends TelderoBaseRechargeAdapter {
    public TelderoRechargeAdapter(Context context) {
        super(context);
    }

    public TelderoRechargeAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoRechargeAdapter(Context context, int columnNumber, Object listener) {
        super(context, columnNumber, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Types with no case here, such as VT_FLOW_GROUP, fall through to the base class.
            case TelderoRechargeViewType.VT_MOBILE_BILL:
                holder = new TelderoRechargeMobileBillHolder(context, parent, listener);
                break;
            case TelderoRechargeViewType.VT_MOBILE_RECORD:
                holder = new TelderoRechargeRecordHolder(context, parent, listener);
                break;
            case TelderoRechargeViewType.VT_FLOW:
                holder = new TelderoRechargeFlowHolder(context, parent, listener);
                break;
            case TelderoRechargeViewType.VT_JIAYOU_DATE_CHOICE:
                holder = new RechargeDateChoiceHolder(context, parent, listener);
                break;
            case TelderoRechargeViewType.VT_JIAYOU_DATE_SELECTED:
                // The date-selected and record holders are built without the listener, unlike the
                // others.
                holder = new RechargeSelectedDateHolder(context, parent);
                break;
            case TelderoRechargeViewType.VT_JIAYOU_RECORD:
                holder = new RechargeRecordListItemHolder(context, parent);
                break;
            case TelderoRechargeViewType.VT_RECHARGE_ITEM:
                holder = new RechargeCardHolder(context, parent, listener);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(Object data) {
        // A bill carries its own type: a positive flag is used as the view type as is, and zero or
        // a negative flag falls back to VT_MOBILE_BILL. For example, a flag of 1 equals VT_FLOW
        // and gets a TelderoRechargeFlowHolder, while 0 gets a TelderoRechargeMobileBillHolder.
        if (data instanceof TelderoMobileBill) {
            int vt = ((TelderoMobileBill) data).getRechargeTypeVtFlag();
            // A positive flag that matches no case in onCreateViewHolder is handed to the base
            // class there.
            if (vt > 0) {
                return vt;
            }
            return TelderoRechargeViewType.VT_MOBILE_BILL;
        } else if (data instanceof TelderoPhoneRecordPromptBean.Mobile) {
            return TelderoRechargeViewType.VT_MOBILE_RECORD;
        } else if (data instanceof RechargeSelectedDateHolder.Data) {
            return TelderoRechargeViewType.VT_JIAYOU_DATE_SELECTED;
        } else if (data instanceof RechargeRecord) {
            return TelderoRechargeViewType.VT_JIAYOU_RECORD;
        } else if (data instanceof RechargeCardHolder.Data) {
            return TelderoRechargeViewType.VT_RECHARGE_ITEM;
        }
        // Any other data is typed by the base class.
        return super.getItemViewType(data);
    }

    @Override
    public int getLoadViewType() {
        return TelderoRechargeViewType.VT_LOAD;
    }
}
