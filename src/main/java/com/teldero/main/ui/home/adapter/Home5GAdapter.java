package com.teldero.main.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.home.holder.Home5GBannerHolder;
import com.teldero.main.ui.video.viewholder.TelderoNewSmallVideoHolder;

/**
 * Adapter for the 5G home layout. Videos and click beans get their own types, and everything else
 * follows TelderoHomeAdapter.
 */
public class Home5GAdapter extends TelderoHomeAdapter{

    public Home5GAdapter(Context context) {
        super(context);
    }

    public Home5GAdapter(Context context, Object listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(Object obj) {
        int viewType = 0;
        // This runs before the parent mapping, so a video's vtType and a click bean's viewType are
        // ignored here.
        if (obj instanceof TelderoHomePageVideoBean.Video) {
            viewType = TelderoHomeViewType.VT_SMALL_VIDEO;
        }else if (obj instanceof TelderoClickBean) {
            viewType = TelderoHomeViewType.VT_5G_BANNER;
        }else {
            viewType = super.getItemViewType(obj);
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the two 5G types are built here, and every other type goes to TelderoHomeAdapter.
        switch (viewType) {
            case TelderoHomeViewType.VT_SMALL_VIDEO:
                // This is the same holder class as for VT_RECOMMEND_SMALL_VIDEO, so the span rule
                // in TelderoHomeAdapter leaves these cells' span unchanged.
                holder = new TelderoNewSmallVideoHolder(context, parent, listener);
                break;
            case TelderoHomeViewType.VT_5G_BANNER:
                holder = new Home5GBannerHolder(context, parent);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }
}
