/*
 * Shows a vertical list of image-only rows from a TelderoClickBean.InfoList, which is wrapped in
 * Data together with a forceUpdate flag. One adapter is created with the holder and refilled only
 * when the flag is set or a different Data instance is bound.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeCubeAdBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.ui.common.holder.TelderoOnlyImageViewHolder;

public class TelderoHomeCubeAdHolder
        extends TelderoBaseRvBindingViewHolder<TelderoHomeCubeAdHolder.Data, TelderoHolderHomeCubeAdBinding> {

    /**
     * Created once per holder and reused across binds. Its clear and addChild come from
     * TelderoBaseRvExpandableAdapter.
     */
    private InnerAdapter adapter;
    /**
     * The last Data shown, compared by reference, so an equal but distinct instance still reloads.
     */
    private Data boundData;

    public TelderoHomeCubeAdHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_cube_ad, parent);
        // A LinearLayoutManager built with only a context lays rows out vertically.
        binding.rcv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InnerAdapter(context);
        binding.rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, Data data) {
        super.bindData(position, data);
        // Reloads when flagged or when this holder shows a different Data, then clears the flag
        // on the Data object, so rebinding the same Data keeps the list as it is.
        if (data.forceUpdate || data != boundData) {
            boundData = data;
            data.forceUpdate = false;
            // Clearing first keeps rows from the previous Data from piling up with the new ones.
            adapter.clear();
            adapter.addChild(data.info.getList());
        }
    }

    /**
     * Pairs the list with a mutable flag that bindData clears after reloading. Reusing the same
     * instance therefore skips reloads until forceUpdate is set again.
     */
    public static class Data {

        private TelderoClickBean.InfoList info;
        private boolean forceUpdate;

        public Data(TelderoClickBean.InfoList info, boolean forceUpdate) {
            this.info = info;
            this.forceUpdate = forceUpdate;
        }
    }

    private static class InnerAdapter extends TelderoBaseRvExpandableAdapter {

        public InnerAdapter(Context context) {
            super(context);
        }

        /**
         * Every row, whatever its viewType, is a TelderoOnlyImageViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TelderoOnlyImageViewHolder(context, parent);
        }
    }
}
