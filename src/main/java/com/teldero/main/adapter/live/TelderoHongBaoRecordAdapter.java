/*
 * Shows red-packet claim records in a ListView. Each row displays the claimer's avatar, name,
 * claim time, amount, and either a best-claim marker or the alternative label. A row's View is
 * built once per position and kept in lmap. Later getView calls for that position reuse it, ignore
 * convertView, and rebind every field from the list item.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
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

	private int resource;
	private LayoutInflater layoutInflater;
	Context context;

	/**
	 * Maps a row position to the View inflated for it. Entries are only added, on the first
	 * display of a position, so one View is held for each position shown so far.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	List<TelderoDataHongBao.TelderoHongbaolists> list;

	public TelderoHongBaoRecordAdapter(Context mContext, int resource, List<TelderoDataHongBao.TelderoHongbaolists> mChattingList) {
		super();
		this.list = mChattingList;
		this.context = mContext;
		this.resource = resource;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView never asks getView for a row in that
		// case.
		return (list == null) ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TelderoDataHongBao.TelderoHongbaolists message = list.get(position);
		View view;
		ViewHolder holder;
		if (lmap.get(position) == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(resource, null);
			holder.list_hongbao_record_avatar = (ImageView) view.findViewById(R.id.list_hongbao_record_avatar);
			holder.list_hongbao_r_username = (TextView) view.findViewById(R.id.list_hongbao_r_username);
			holder.list_hongbao_r_time = (TextView) view.findViewById(R.id.list_hongbao_r_time);
			holder.list_hongbao_r_empty = (TextView) view.findViewById(R.id.list_hongbao_r_empty);
			holder.list_hongbao_r_best = (TextView) view.findViewById(R.id.list_hongbao_r_best);
			holder.list_hongbao_r_price = (TextView) view.findViewById(R.id.list_hongbao_r_price);
			view.setTag(holder);
			lmap.put(position, view);
		} else {
			view = lmap.get(position);
			holder = (ViewHolder) view.getTag();
		}
		// The avatar is only requested when a URL is present, with R.mipmap.i_loading as the
		// placeholder. Otherwise the image view keeps what it already showed.
		if (!TelderoUtility.isNullOrEmpty(message.getHeadimgurl()))
			ImageEngine.display(context, message.getHeadimgurl(), holder.list_hongbao_record_avatar, R.mipmap.i_loading);
		holder.list_hongbao_r_username.setText(message.getUname());
		String t = TelderoDateUtils.timedateYYmm(message.getTaketime());
		holder.list_hongbao_r_time.setText(t);
		// The amount is the raw money value followed by a fixed suffix. For example, money "5.20"
		// becomes "5.20" plus that suffix.
		holder.list_hongbao_r_price.setText(message.getMoney() + "余额");

		// Only the exact string "1" marks the best claim. Any other value, including null, hides
		// the best label and shows the empty label.
		if("1".equals(message.getIsbest())){
			holder.list_hongbao_r_best.setVisibility(View.VISIBLE);
			holder.list_hongbao_r_empty.setVisibility(View.GONE);
		}else{
			holder.list_hongbao_r_best.setVisibility(View.GONE);
			holder.list_hongbao_r_empty.setVisibility(View.VISIBLE);
		}

		return view;
	}

	class ViewHolder {
		ImageView list_hongbao_record_avatar;
		TextView list_hongbao_r_username;
		TextView list_hongbao_r_time;
		TextView list_hongbao_r_empty;
		TextView list_hongbao_r_best;
		TextView list_hongbao_r_price;
	}

}
