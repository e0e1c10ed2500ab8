/*
 * Fills a grid of gifts, each cell showing a thumbnail, a name, the price followed by its unit,
 * and a background that marks the selected gift. getView inflates one view per position the first
 * time that position is asked for, stores it in lmap, and returns the same view on later calls for
 * that position; the convertView passed in is not used. Each call rebinds all fields from the
 * current list entry.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.live.TelderoRoomGift;
import com.glide.engine.ImageEngine;

import java.util.HashMap;
import java.util.List;

public class TelderoGiftGridviewAdapter extends BaseAdapter {

	List<TelderoRoomGift> list;
	Context context;
	/**
	 * Keyed by list position. Entries are only added and never removed, so each view stays tied to
	 * its position for the adapter's life.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	private LayoutInflater layoutInflater;
	private int resource;

	public TelderoGiftGridviewAdapter(Context context, int resource,
			List<TelderoRoomGift> list) {
		this.list = list;
		this.context = context;
		this.resource = resource;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TelderoRoomGift getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, final View convertView, ViewGroup parent) {
		TelderoRoomGift bean = list.get(position);
		ViewHolder holder;
		View view;
		if (lmap.get(position) == null) {
			holder = new ViewHolder();
			// The layout id comes from the constructor, so it must contain the four ids looked up
			// below; it is inflated with no parent, and the holder goes into the view's tag so
			// later calls can read it back.
			view = layoutInflater.inflate(resource, null);
			holder.item_meeting_gift_image = (ImageView) view.findViewById(R.id.item_meeting_gift_image);
			holder.item_meeting_gift_text = (TextView) view.findViewById(R.id.item_meeting_gift_text);
			holder.item_meeting_gift_price = (TextView) view.findViewById(R.id.item_meeting_gift_price);
			holder.layout_gridview_gift = view.findViewById(R.id.layout_gridview_gift);
			view.setTag(holder);
			lmap.put(position, view);
		} else {
			view = lmap.get(position);
			holder = (ViewHolder) view.getTag();
		}
		ImageEngine.display(context,bean.getThumb(),holder.item_meeting_gift_image,R.mipmap.i_loading);
		holder.item_meeting_gift_text.setText(bean.getName());
		holder.item_meeting_gift_price.setText( bean.getPrice() +bean.getUnit());
		TelderoLogger.d("选中礼物",bean.isSelect()+""+position);
		// Selected gifts get a light grey background (#F4F4F4) and all others get white. Both
		// branches set the color, so a cached view shows the current selection state on every
		// call.
		if (bean.isSelect()) {
			holder.layout_gridview_gift.setBackgroundColor(Color.parseColor("#F4F4F4"));
		}else{
			holder.layout_gridview_gift.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return view;
	}

	class ViewHolder {
		ImageView item_meeting_gift_image;
		TextView item_meeting_gift_text;
		TextView item_meeting_gift_price;
		RelativeLayout layout_gridview_gift;
	}
}
