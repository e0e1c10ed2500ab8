/*
 * Gives the recharge adapters their empty and loading row types from TelderoRechargeViewType.
 * Every constructor passes its arguments to TelderoBaseRvExpandableAdapter unchanged, and
 * subclasses such as TelderoRechargeAdapter add their own row types on top.
 */
package com.teldero.main.adapter.recharge;

import android.content.Context;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;

public class TelderoBaseRechargeAdapter extends TelderoBaseRvExpandableAdapter {
    public TelderoBaseRechargeAdapter(Context context) {
        super(context);
    }

    public TelderoBaseRechargeAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoBaseRechargeAdapter(Context context, int columnNumber, Object listener) {
        super(context, columnNumber, listener);
    }

    @Override
    public int getEmptyViewType() {
        return TelderoRechargeViewType.VT_EMPTY;
    }

    @Override
    public int getLoadViewType() {
        return TelderoRechargeViewType.VT_LOAD;
    }
}
