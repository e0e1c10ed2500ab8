/*
 * Binds one anchor card with avatar, name, a status label chosen from the video type, and a play
 * icon. Tapping the card opens the vertical viewer when room type is "1" and the horizontal viewer
 * otherwise, passing the anchor id.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeAnchorBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.bumptech.glide.Glide;

public class TelderoHomeAnchorHolder extends TelderoBaseRvBindingViewHolder<TelderoAnchor, TelderoHolderHomeAnchorBinding> {
    public TelderoHomeAnchorHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_anchor, parent);
    }

    @Override
    public void bindData(int position, TelderoAnchor data) {
        super.bindData(position, data);
        CommonDataBindingAdapter.setAvatarImage(binding.ivPortrait, data.getPortrait());
        binding.tvName.setText(data.getName());
        // The label comes from `getVideoState`, which maps the video-type code to a string
        // resource.
        binding.tvLive.setText(getVideoState(data.getVideotype()));
        itemView.setOnClickListener(clickItem);
        Glide.with(context).load(Integer.valueOf(R.mipmap.home_anchor_play)).into(binding.ivPlay);
    }

    private String getVideoState(String videoType) {
        String state = "";
        // Switching on a String calls its `hashCode`, so `videoType` must not be null.
        switch (videoType) {
            case "0":
                state = getString(R.string.string_collection_living_subtitle_item_2);
                break;
            case "1":
                state = getString(R.string.string_lived);
                break;
            case "2":
                state = getString(R.string.string_notice);
                break;
            // Unknown codes fall back to the same label as "0".
            default:
                state = getString(R.string.string_collection_living_subtitle_item_2);
                break;
        }
        return state;
    }

    /**
     * Reads the `data` field of the base holder, so the click uses whichever anchor was bound most
     * recently.
     */
    private View.OnClickListener clickItem = view -> {
        // Only room type "1" opens the vertical viewer, which also receives the portrait; every
        // other value, including null, opens the horizontal one.
        if ("1".equals(data.getRoom_type())) {
            TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), data.getId(), false, data.getPortrait());
        } else {
            TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), data.getId());
        }
    };
}
