package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;

/**
 * Two-column grid of live rooms for one video sort. Every video bean becomes a live card; a click
 * on a card goes to the VideoListClickCallback with the sort's room type as the orientation.
 */
public final class TelderoVercitalVideoAdapter extends TelderoBaseRvExpandableAdapter {
	public TelderoVercitalVideoAdapter(Context context, int roomType, Object listener) {
		super(context, roomType, listener);
	}

	public static class ViewType {
		public static final int VT_LIVE_VIDEO = 1;
		public static final int VT_EMPTY = 2;
		public static final int VT_LOAD = 3;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == ViewType.VT_LIVE_VIDEO)
			return new TelderoLiveVideoHolder(context, parent);
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public int getItemViewType(Object object) {
		if (object instanceof TelderoHomePageVideoBean.Video)
			return ViewType.VT_LIVE_VIDEO;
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
		super.onBindViewHolder(holder, position);
		// The holder sets its own click on bind; the card click is then handed to the list's
		// callback, which picks the vertical or horizontal viewer from the room type.
		if (holder instanceof TelderoLiveVideoHolder && listener instanceof TelderoInterfaces.VideoListClickCallback) {
			final TelderoHomePageVideoBean.Video video = (TelderoHomePageVideoBean.Video) getItem(position);
			holder.itemView.setOnClickListener(view -> ((TelderoInterfaces.VideoListClickCallback) listener).onItemClick(video, type));
		}
	}

	/**
	 * Each matching child is notified individually, so only changed rows rebind.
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
