package com.teldero.main.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.mine.TelderoRechargeLogListEntity;
import com.teldero.main.ui.mine.holder.TelderoJintieItemHolder;

/**
 * Adds the ListItem row type and the load and empty view types from TelderoMineViewType. All other
 * types are left to the base adapter.
 */
public class TelderoMineAdapter extends TelderoBaseRvExpandableAdapter {
	public TelderoMineAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TelderoMineViewType.VT_JINTIE)
			return new TelderoJintieItemHolder(context, parent);
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public int getItemViewType(Object data) {
		// ListItem rows map to VT_JINTIE, which onCreateViewHolder turns into a
		// TelderoJintieItemHolder. Keep the two paired.
		if (data instanceof TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem)
			return TelderoMineViewType.VT_JINTIE;
		return super.getItemViewType(data);
	}

	@Override
	public int getEmptyViewType() {
		return TelderoMineViewType.VT_EMPTY;
	}

	@Override
	public int getLoadViewType() {
		return TelderoMineViewType.VT_LOAD;
	}
}
