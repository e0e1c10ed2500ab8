/*
 * Lists music tracks to choose from for a small video. Each row shows the duration, title,
 * subtitle and a rounded thumbnail. A confirm area appears only on a selected entry, and a play
 * icon reflects one of three states: stopped, playing or loading. Binding a playing row records
 * its index, which callers read through getSelectPostion. Taps on delete, the row and the confirm
 * area go to three separate optional listeners.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoSmallVideoMusicList.DataBean.InfoBean.ListData;
import com.teldero.main.manager.TelderoSmallVideoSelectMusicMannager;
import com.teldero.main.view.TelderoOvalImageView;
import com.glide.engine.ImageEngine;

import java.util.List;

//    选择音乐
public class TelderoSmallVideoCommonluSelectMusicListAdapter extends RecyclerView.Adapter<TelderoSmallVideoCommonluSelectMusicListAdapter.ItemHolder> {

	private Context context;
	private List<ListData> mData;
	private ViewClickListener viewClickListener;
	private ItemClickListener itemClickListener;
	private SubmitClickListener submitClickListener;
	/**
	 * This is -1 until some row is bound in the playing state. After that it holds the index of
	 * the most recently bound playing row.
	 */
	private int selectPostion = -1;

	public TelderoSmallVideoCommonluSelectMusicListAdapter(Context context, List<ListData> mData) {
		this.context = context;
		this.mData = mData;
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_commonly_music_list, null);
		return new ItemHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, int position) {
		initView(holder, position);
		initListener(holder, position);
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnViewClickListener(ViewClickListener viewClickListener) {
		this.viewClickListener = viewClickListener;
	}
	public void setSubmitClickListener(SubmitClickListener submitClickListener){
		this.submitClickListener = submitClickListener;
	}

	public int getSelectPostion(){
		return selectPostion;
	}
	private void initView(ItemHolder holder, int position) {
		holder.tv_duration.setText(mData.get(position).getDuration());
		holder.tv_title.setText(mData.get(position).getTitle());
		holder.tv_subtitle.setText(mData.get(position).getSubtitle());
		// The thumbnail is loaded as a rounded image with 0 passed as the last argument.
		ImageEngine.displayRoundImage(context, holder.iv_thumb, mData.get(position).getThumb(), 0);
		if(mData.get(position).isSelect()){
			holder.rl_immediate.setVisibility(View.VISIBLE);
		}else{
			holder.rl_immediate.setVisibility(View.GONE);
		}

		// MUSIC_STOP shows the idle icon and MUSIC_PLAY shows the playing icon and animates the
		// record view. Any other value shows the loading icon and runs TelderoTools.speedAnimation
		// on it.
		if(mData.get(position).getIsPlay() == TelderoSmallVideoSelectMusicMannager.MUSIC_STOP){
			holder.iv_play.setImageResource(R.mipmap.teldero_list_icon_bofang1);
		}else if(mData.get(position).getIsPlay() == TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY){
			holder.iv_play.setImageResource(R.mipmap.teldero_list_icon_bofangzhong);
			TelderoTools.translationAnimation(holder.rl_record_view);
			selectPostion = position;
		}else{
			holder.iv_play.setImageResource(R.mipmap.teldero_list_icon_jiazai);
			TelderoTools.speedAnimation(context,holder.iv_play);
		}



	}

	/**
	 * Listeners are rebuilt on every bind and capture the position the row was bound at.
	 */
	private void initListener(ItemHolder holder, int position) {
		holder.textViewDelete.setOnClickListener(new ClickListener(position));
		holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
		holder.rl_immediate.setOnClickListener(new ClickListener(position));
	}

	public class ItemHolder extends RecyclerView.ViewHolder {
		private TelderoOvalImageView iv_thumb;
		private ImageView iv_play;
		private TextView tv_title;
		private RelativeLayout rl_immediate;
		private RelativeLayout linearLayoutItem;
		private RelativeLayout rl_record_view;
		private TextView tv_subtitle;
		private TextView tv_duration;
		private TextView textViewDelete;

		public ItemHolder(View view) {
			super(view);

			iv_thumb = view.findViewById(R.id.iv_thumb);
			iv_play = view.findViewById(R.id.iv_play);
			tv_title = view.findViewById(R.id.tv_title);
			rl_immediate = view.findViewById(R.id.rl_immediate);
			linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
			rl_record_view = view.findViewById(R.id.rl_record_view);
			tv_subtitle = view.findViewById(R.id.tv_subtitle);
			tv_duration = view.findViewById(R.id.tv_duration);
			textViewDelete = view.findViewById(R.id.textViewDelete);
		}
	}

	private class ClickListener implements View.OnClickListener {
		private int position;

		public ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// Each kind of tap goes only to its own listener. A listener that was never set is
			// skipped without error.
			switch (view.getId()) {
				case R.id.rl_immediate:
					if (submitClickListener != null) {
						submitClickListener.onSubmitClick(view, position);
					}
					break;
				case R.id.textViewDelete:
					if (viewClickListener != null) {
						viewClickListener.onViewClick(view, position);
					}
					break;
				case R.id.linearLayoutItem:
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position);
					}
					break;
			}
		}
	}

	public interface ViewClickListener {
		void onViewClick(View view, int position);
	}

	public interface ItemClickListener {
		void onItemClick(int position);
	}
	public interface SubmitClickListener{
		void onSubmitClick(View view, int position);
	}
}
