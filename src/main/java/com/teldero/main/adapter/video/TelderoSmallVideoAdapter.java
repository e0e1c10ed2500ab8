/*
 * Fills a staggered small-video feed on top of TelderoBaseRvExpandableAdapter, choosing a view
 * type by the class of each child object. Video objects get video holders and String objects get
 * tip holders; every other type, including the empty and load types, is left to the base class.
 * Tip rows are stretched across every column. updateVideoFocus copies a follow state onto every
 * listed video of the same merchant.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.video.viewholder.TelderoNewSmallVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoTipHolder;

public final class TelderoSmallVideoAdapter extends TelderoBaseRvExpandableAdapter {
	public TelderoSmallVideoAdapter(Context context, Object listener) {
		super(context, listener);
	}

	public static class ViewType {
		public static final int VT_SMALLVIDEO = 1;
		public static final int VT_EMPTY = 2;
		public static final int VT_LOAD = 3;
		public static final int VT_TIP = 4;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case ViewType.VT_SMALLVIDEO:
				return new TelderoNewSmallVideoHolder(context, parent, listener);
			case ViewType.VT_TIP:
				return new TelderoSmallVideoTipHolder(context, parent);
			default:
				return super.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public int getItemViewType(Object object) {
		if (object instanceof TelderoHomePageVideoBean.Video)
			return ViewType.VT_SMALLVIDEO;
		if (object instanceof String)
			return ViewType.VT_TIP;
		return super.getItemViewType(object);
	}

	@Override
	public int getEmptyViewType() {
		return ViewType.VT_EMPTY;
	}

	@Override
	public int getLoadViewType() {
		return ViewType.VT_LOAD;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The base class binds first. A tip row is then set to full span, but only when the layout
		// manager is a StaggeredGridLayoutManager.
		super.onBindViewHolder(holder, position);
		// 瀑布流item占满行
		if (holder instanceof TelderoSmallVideoTipHolder) {
			ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
			if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
			}
		}
	}

	/**
	 * Every child is compared by merchid with equals, and each match gets the new focus value and
	 * its own change notification.
	 */
	public void updateVideoFocus(TelderoHomePageVideoBean.Video newData) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			Object child = getChild(i);
			if (child instanceof TelderoHomePageVideoBean.Video) {
				TelderoHomePageVideoBean.Video video = (TelderoHomePageVideoBean.Video) child;
				// 按商户id匹配，同一商户的所有视频都更新关注状态
				if (video.getMerchid().equals(newData.getMerchid())) {
					video.setFocus(newData.isFocus());
					notifyChildChanged(i);
				}
			}
		}
	}
}
