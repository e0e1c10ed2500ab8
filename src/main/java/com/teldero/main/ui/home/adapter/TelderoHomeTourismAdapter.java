/*
 * Reuses TelderoHomeAdapter's holders and span rules unchanged and only changes how four data
 * classes are typed, before falling back to the parent's mapping.
 */
package com.teldero.main.ui.home.adapter;

import android.content.Context;

import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;

/**
 * Tourism page adapter. It remaps a few data classes and leaves everything else to
 * TelderoHomeAdapter.
 */
public class TelderoHomeTourismAdapter extends TelderoHomeAdapter{

    public TelderoHomeTourismAdapter(Context context) {
        super(context);
    }

    public TelderoHomeTourismAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoHomeTourismAdapter(Context context, int expandedPosition, Object listener) {
        super(context, expandedPosition, listener);
    }

    @Override
    public int getItemViewType(Object obj) {
        int viewType = 0;
        if(obj instanceof TelderoHomePageAreaBean.Area) {
            viewType = TelderoHomeViewType.VT_TOURISM_NAVIGATION_ITEM;
        }else if(obj instanceof TelderoClickBean){
            viewType = TelderoHomeViewType.VT_TOURISM_BANNER;
        }else if(obj instanceof TelderoHomePageAreaBean.Area.Info) {
            viewType = TelderoHomeViewType.VT_TOURISM_NAVIGATION;
        }else if (obj instanceof TelderoHomePageVideoBean.Video) {
            viewType = TelderoHomeViewType.VT_RECOMMEND_SMALL_VIDEO;
        }else {
            viewType = super.getItemViewType(obj);
        }
        return viewType;
    }
}
