/*
 * Lists saved small-video drafts. Each row shows the draft's head text in an EditText and its
 * rounded thumbnail. A tap on delete or on the row itself goes to the one callback passed to the
 * constructor, together with the row's position. Note that onViewClick takes the position first
 * and the view second.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoSmallVideoDraftAdapter extends RecyclerView.Adapter<TelderoSmallVideoDraftAdapter.ViewHolder> {

	private Context context;
	private List<TelderoSmallVideoDraftBean> drafts;
	private SmallVideoDraftClickCallback smallVideoDraftClickCallback;

	public TelderoSmallVideoDraftAdapter(Context context, List<TelderoSmallVideoDraftBean> drafts, SmallVideoDraftClickCallback smallVideoDraftClickCallback) {
		this.context = context;
		this.drafts = drafts;
		this.smallVideoDraftClickCallback = smallVideoDraftClickCallback;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_small_video_draft, null, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		initItemView(holder, position);
	}

	@Override
	public int getItemCount() {
		// Unlike a null check, this requires a non-null draft list from the constructor.
		return drafts.size();
	}

	/**
	 * Listeners are set again on every bind, so a recycled row reports its new position.
	 */
	private void initItemView(ViewHolder holder, int position) {
		holder.editTextHead.setText(drafts.get(position).getHead());
		holder.textViewDelete.setOnClickListener(new ClickListener(position));
		holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
		ImageEngine.displayRoundImage(context, holder.imageViewThumb, drafts.get(position).getThumbUrl());
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView imageViewThumb;
		private EditText editTextHead;
		private TextView textViewDelete;
		private LinearLayout linearLayoutItem;

		public ViewHolder(View view) {
			super(view);
			imageViewThumb = view.findViewById(R.id.imageViewThumb);
			editTextHead = view.findViewById(R.id.editTextHead);
			textViewDelete = view.findViewById(R.id.textViewDelete);
			linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
		}
	}

	private class ClickListener implements View.OnClickListener {
		private int position;

		public ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// The id tells delete taps apart from row taps. A null callback turns both into
			// no-ops.
			switch (view.getId()) {
			case R.id.textViewDelete:
				if (smallVideoDraftClickCallback != null) {
					smallVideoDraftClickCallback.onViewClick(position, view);
				}
				break;
			case R.id.linearLayoutItem:
				if (smallVideoDraftClickCallback != null) {
					smallVideoDraftClickCallback.onItemClick(position);
				}
				break;
			}
		}
	}

	public interface SmallVideoDraftClickCallback {
		void onViewClick(int position, View view);

		void onItemClick(int position);
	}
}
