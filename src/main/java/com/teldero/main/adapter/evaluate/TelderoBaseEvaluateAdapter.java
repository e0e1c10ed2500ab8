/*
 * Supplies the expandable base adapter with the evaluation view-type numbers for its empty-state
 * and load-more rows, so evaluation adapters built on it share these two types.
 */
package com.teldero.main.adapter.evaluate;

import android.content.Context;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;

public class TelderoBaseEvaluateAdapter extends TelderoBaseRvExpandableAdapter {

	public TelderoBaseEvaluateAdapter(Context context) {
		super(context);
	}

	public TelderoBaseEvaluateAdapter(Context context, Object header) {
		super(context, header);
	}

	@Override
	public int getEmptyViewType() {
		return TelderoEvaluateViewType.VT_EMPTY;
	}

	@Override
	public int getLoadViewType() {
		return TelderoEvaluateViewType.VT_LOAD;
	}
}
