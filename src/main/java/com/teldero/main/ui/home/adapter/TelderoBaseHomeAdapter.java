package com.teldero.main.ui.home.adapter;

import android.content.Context;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;

/**
 * Base for the home adapters. The load and empty rows take their types from TelderoHomeViewType, so
 * they share one numbering with every home item type.
 */
public class TelderoBaseHomeAdapter extends TelderoBaseRvExpandableAdapter {

    public TelderoBaseHomeAdapter(Context context){
        super(context);
    }

    public TelderoBaseHomeAdapter(Context context, Object listener){
        super(context, listener);
    }

    public TelderoBaseHomeAdapter(Context context, int expandedPosition, Object listener){
        super(context, expandedPosition, listener);
    }

    @Override
    public int getLoadViewType() {
        return TelderoHomeViewType.VT_LOAD;
    }

    @Override
    public int getEmptyViewType() {
        return TelderoHomeViewType.VT_EMPTY;
    }

}
