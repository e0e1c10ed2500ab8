/*
 * Inflates a fixed placeholder layout at the top of the tourism home list. It binds no data of its
 * own, so any object can be passed in.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeTourismTopPlaceholderBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;

public class TelderoHomeTourismHeaderPlaceholderHolder extends TelderoBaseRvBindingViewHolder<Object, TelderoHolderHomeTourismTopPlaceholderBinding> {
    public TelderoHomeTourismHeaderPlaceholderHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_tourism_top_placeholder, parent);
    }
}
