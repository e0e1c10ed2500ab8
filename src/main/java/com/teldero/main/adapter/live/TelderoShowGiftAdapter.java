/*
 * Feeds a ListView-style widget with gift events from a live room, one row per TelderoDataGetGift,
 * and reuses rows through a ViewHolderChannel kept in each row's tag. Each row shows the sender's
 * name and then one of two forms. A tip entry uses fixed text, a fixed icon and the gift title as
 * the number. A gift entry shows the gift title after fixed text, the number "1" and an image
 * loaded from the gift's URL.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.live.TelderoDataGetGift;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * 直播间赠送礼物显示滚动条适配器
 */
public class TelderoShowGiftAdapter extends BaseAdapter {
	private Context context;
	private List<TelderoDataGetGift> proginfos;
	private LayoutInflater mInflater;
	/**
	 * Holds the item of the latest getView call and is only read within that call.
	 */
	private TelderoDataGetGift proginfo;
	private int resource;

	public TelderoShowGiftAdapter(Context context, int resource,
                                 List<TelderoDataGetGift> proginfos) {

		this.proginfos = proginfos;
		this.mInflater = LayoutInflater.from(context);
		this.resource = resource;
		this.context = context;
	}

	@Override
	public int getCount() {
		return proginfos.size();
	}

	@Override
	public TelderoDataGetGift getItem(int position) {
		return proginfos.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolderChannel holder;
		proginfo = getItem(position);
		if (convertView == null) {
			holder = new ViewHolderChannel();
			// The layout passed to the constructor is used for every row, so it must contain all
			// five view ids looked up below.
			rowView = mInflater.inflate(resource, null, false);
			holder.gift_name_meeting = (TextView) rowView
					.findViewById(R.id.gift_name_meeting);
			holder.show_gift_image_meeting = (ImageView) rowView
					.findViewById(R.id.show_gift_image_meeting);
			holder.name_send_gift_meeting = (TextView) rowView
					.findViewById(R.id.name_send_gift_meeting);
			holder.i_meeting_chenghao = (ImageView) rowView
					.findViewById(R.id.i_meeting_chenghao);
			holder.gift_num_meeting = (TextView) rowView
					.findViewById(R.id.gift_num_meeting);
			// getTextSize returns pixels; saving the size from the layout once per inflated row
			// lets the gift form restore it after a tip form changed it on a reused row.
			holder.gift_num_size = holder.gift_num_meeting.getTextSize();
			rowView.setTag(holder);
		} else {
			holder = (ViewHolderChannel) rowView.getTag();
		}
		holder.name_send_gift_meeting.setText(proginfo.getUsername());
		// Both forms set the visibility, number size, texts and image, since a reused row may
		// still show the other form.
		if (proginfo.isDashang()) {
			holder.gift_name_meeting.setText("打赏主播");
			holder.i_meeting_chenghao.setVisibility(View.INVISIBLE);
			holder.gift_num_meeting.setTextSize(TelderoBaseActivity.px2dip(context, 30));
			holder.gift_num_meeting.setText(proginfo.getGiftTitle());
			holder.show_gift_image_meeting.setImageResource(R.mipmap.i_dashang);
		} else {
			holder.i_meeting_chenghao.setVisibility(View.VISIBLE);
			holder.gift_name_meeting.setText("送出" + proginfo.getGiftTitle());
			// The unit is COMPLEX_UNIT_PX to match the pixel value saved from getTextSize.
			holder.gift_num_meeting.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.gift_num_size);
			holder.gift_num_meeting.setText("1");
			ImageEngine.display(context, proginfo.getGiftImageUrl(), holder.show_gift_image_meeting, R.mipmap.teldero_logo);
		}
		return rowView;
	}

	class ViewHolderChannel {
		TextView gift_name_meeting, name_send_gift_meeting;
		ImageView show_gift_image_meeting, i_meeting_chenghao;
		TextView gift_num_meeting;
		float gift_num_size;

	}

}
