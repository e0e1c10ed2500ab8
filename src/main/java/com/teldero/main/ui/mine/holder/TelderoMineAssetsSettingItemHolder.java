/*
 * Shows one setting tile, an image above a text, from a Data value, and forwards taps to the
 * hosting context through Listener.
 */
package com.teldero.main.ui.mine.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoCommonSettingItemTopimageDowntextBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;

public class TelderoMineAssetsSettingItemHolder extends TelderoBaseRvBindingViewHolder<TelderoMineAssetsSettingItemHolder.Data, TelderoCommonSettingItemTopimageDowntextBinding> {
	private View.OnClickListener clickItem = v -> {
		// Taps are dropped unless the holder's context implements Listener, so the host must
		// implement it to receive them.
		if (context instanceof Listener) {
			((Listener) context).onClickSettingItem(data);
		}
	};

	public TelderoMineAssetsSettingItemHolder(Context context, ViewGroup parent) {
		super(context, R.layout.teldero_common_setting_item_topimage_downtext, parent);
	}

	@Override
	public void bindData(int position, Data data) {
		super.bindData(position, data);

		binding.ivFlag.setImageResource(data.topImg);
		binding.tvTitle.setText(data.downText);

		// Attached at each bind, so a recycled holder always reports its current data.
		itemView.setOnClickListener(clickItem);
	}

	public static class Data {
		/**
		 * Drawable resource id handed to setImageResource; downText is the label under it.
		 */
		private int topImg;
		private String downText;

		public Data(int topImg, String downText) {
			this.topImg = topImg;
			this.downText = downText;
		}

		public String getDownText() {
			return downText;
		}
	}

	public interface Listener {
		void onClickSettingItem(Data item);
	}
}
