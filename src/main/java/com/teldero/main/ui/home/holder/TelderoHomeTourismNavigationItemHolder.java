package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoCommonSettingItemTopimageDowntextBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;

/**
 * Shows one navigation entry as an icon above its title and opens the entry's click target when
 * tapped. The item is forced to wrap its content width, so entries in the horizontal row take only
 * the space they need.
 */
public class TelderoHomeTourismNavigationItemHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageAreaBean.Area, TelderoCommonSettingItemTopimageDowntextBinding> {
    private View.OnClickListener clickItem;

    public TelderoHomeTourismNavigationItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_common_setting_item_topimage_downtext, parent);
        // Created once, it reads the holder's data field on each click, so it uses the entry bound
        // most recently.
        clickItem = view -> {
            TelderoClickEvent.conversionToActivity(this.context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
        };
        // The cast assumes the item view already has RecyclerView.LayoutParams. This holds when it
        // is inflated against its RecyclerView parent; otherwise the cast would throw.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = RecyclerView.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(lp);
    }

    @Override
    public void bindData(int position, TelderoHomePageAreaBean.Area item) {
        super.bindData(position, item);
        // The icon is loaded through the avatar-image helper into the flag image view.
        CommonDataBindingAdapter.setAvatarImage(binding.ivFlag, item.getIcon());
        binding.tvTitle.setText(item.getNavname());
        itemView.setOnClickListener(clickItem);
    }
}
