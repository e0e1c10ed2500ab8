/*
 * Fills a ListView with one row per TelderoHongbaolists record: avatar, user name, formatted take
 * time, money amount and an isbest marker. getView keeps one inflated view per position in lmap
 * and rebinds every field from the list on each call. As a result, data changes still show while
 * the view itself is reused.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.video.TelderoDataHongBao;
import com.teldero.main.util.TelderoDateUtils;
import com.teldero.main.util.TelderoUtility;
import com.glide.engine.ImageEngine;

import java.util.HashMap;
import java.util.List;

public class TelderoHongBaoRecordAdapter extends BaseAdapter {

	List<TelderoDataHongBao.TelderoHongbaolists> list;
	/**
	 * Maps a position to the one view inflated for it. Entries are never removed, so the map grows
	 * to the largest count shown and lives as long as the adapter.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	/**
	 * Layout id inflated for each new row; it must contain the five ids looked up in getView.
	 */
	private int resource;
	private LayoutInflater layoutInflater;

	Context context;

	public TelderoHongBaoRecordAdapter(Context context, int resource, List<TelderoDataHongBao.TelderoHongbaolists> list) {
		this.list = list;
		this.context = context;
		this.resource = resource;

		layoutInflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TelderoDataHongBao.TelderoHongbaolists getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TelderoDataHongBao.TelderoHongbaolists telderoHongbaolists = list.get(position);
		ViewHolder holder;
		// Item views are cached per position instead of recycling convertView
		if (lmap.get(position) == null) {

			holder = new ViewHolder();

			// The convertView passed in is replaced rather than reused, and the new view is tagged
			// with its holder so a later call can recover the fields.
			convertView = layoutInflater.inflate(resource, null);

			holder.list_hongbao_record_avatar = convertView.findViewById(R.id.list_hongbao_record_avatar);
			holder.tv_hongbao_isbest = convertView.findViewById(R.id.tv_hongbao_isbest);
			holder.list_hongbao_r_username = convertView.findViewById(R.id.list_hongbao_r_username);
			holder.list_hongbao_r_time = convertView.findViewById(R.id.list_hongbao_r_time);
			holder.list_hongbao_r_price = convertView.findViewById(R.id.list_hongbao_r_price);

			convertView.setTag(holder);

			lmap.put(position, convertView);

		} else {

			convertView = lmap.get(position);

			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar is loaded only when a URL is present. Otherwise this position's cached view
		// has its image cleared.
		if (!TelderoUtility.isNullOrEmpty(telderoHongbaolists.getHeadimgurl())) {
			ImageEngine.displayCircleImage(context, holder.list_hongbao_record_avatar, telderoHongbaolists.getHeadimgurl());
		} else {
			holder.list_hongbao_record_avatar.setImageDrawable(null);
		}

		// Set on each bind so long names stay on one line and end in an ellipsis.
		holder.list_hongbao_r_username.setEllipsize(TextUtils.TruncateAt.END);
		holder.list_hongbao_r_username.setLines(1);
		holder.list_hongbao_r_username.setText(telderoHongbaolists.getUname());
		String taketime = TelderoDateUtils.timedateYYmm(telderoHongbaolists.getTaketime());
		holder.list_hongbao_r_time.setText(taketime);
		// The amount is the raw money value followed by "余额", so money "1.5" gives "1.5余额".
		holder.list_hongbao_r_price.setText(telderoHongbaolists.getMoney() + "余额");
		// Only the string "1" shows the marker; isbest must be non-null, since equals is called on
		// it.
		if (telderoHongbaolists.getIsbest().equals("1")){
			holder.tv_hongbao_isbest.setVisibility(View.VISIBLE);
		}else{
			holder.tv_hongbao_isbest.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView list_hongbao_record_avatar;
		TextView list_hongbao_r_username;
		TextView list_hongbao_r_time;
		TextView list_hongbao_r_price;
		TextView tv_hongbao_isbest;
	}

}
