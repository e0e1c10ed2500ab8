/*
 * Binds one settings tile, an icon above a title. A tap either shows the item's message as a toast
 * or dispatches the item's click fields to TelderoClickEvent.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoCommonSettingItemTopimageDowntextBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.manager.TelderoToast;
import com.glide.engine.ImageEngine;

public class TelderoSameCityShopInfoSettingItemHolder extends TelderoBaseRvBindingViewHolder<TelderoSameCityMyShopInfo.Item, TelderoCommonSettingItemTopimageDowntextBinding> {


    public TelderoSameCityShopInfoSettingItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_common_setting_item_topimage_downtext, parent);

    }

    @Override
    public void bindData(int position, TelderoSameCityMyShopInfo.Item data) {
        super.bindData(position, data);
        ImageEngine.display(context, binding.ivFlag, data.getThumb());
        binding.tvTitle.setText(data.getTitle());
        // The same listener instance is set again on each bind; it reads the current data when
        // clicked.
        itemView.setOnClickListener(clickItem);
    }

    /**
     * An empty or null click body marks the item as not clickable, so the user sees its msg text
     * instead. Otherwise clicktype, clickbody and clickvalue are passed through with false as the
     * last argument.
     */
    private View.OnClickListener clickItem = (view) -> {
          if (TextUtils.isEmpty(data.getClickbody())) {
              //不可点击
              TelderoToast.showText(data.getMsg());
          } else {
              TelderoClickEvent.conversionToActivity(context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
          }
    };
}
