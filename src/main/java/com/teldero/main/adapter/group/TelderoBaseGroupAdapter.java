/*
 * Adds to the shared expandable RecyclerView adapter the two view-type numbers it asks subclasses
 * for, reserving 1 for the loading row and 2 for the empty row, and passes each constructor's
 * arguments unchanged to the parent.
 */
package com.teldero.main.adapter.group;

import android.content.Context;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;

public class TelderoBaseGroupAdapter extends TelderoBaseRvExpandableAdapter
{

    public TelderoBaseGroupAdapter(Context context)
    {
        super(context);
    }

    public TelderoBaseGroupAdapter(Context context, Object onItemClickListener)
    {
        super(context, onItemClickListener);
    }

    public TelderoBaseGroupAdapter(Context context, int footerState, Object onItemClickListener)
    {
        super(context, footerState, onItemClickListener);
    }

    @Override
    public int getLoadViewType()
    {
        return 1;
    }

    @Override
    public int getEmptyViewType()
    {
        return 2;
    }
}
