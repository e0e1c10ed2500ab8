/*
 * Hosts a horizontal, snapping carousel of videos inside one row of an outer list. The inner
 * layout manager, adapter and snap helper are set up once per holder. bindData reloads the inner
 * adapter only when the row's Data carries forceUpdate, then clears that flag on the shared Data
 * object. Later rebinds of the same object therefore leave the inner list and its scroll position
 * alone.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderVideoTracesourceBoxBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.jaltato.leochuan.ScaleLayoutManager;

public class TelderoVideoTraceSourceBoxHolder extends TelderoBaseRvBindingViewHolder<TelderoVideoTraceSourceBoxHolder.Data, TelderoHolderVideoTracesourceBoxBinding> {
    private InnerAdapter adapter;

    public TelderoVideoTraceSourceBoxHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_video_tracesource_box, parent, listener);
        // 0: horizontal orientation
        ScaleLayoutManager layoutManager = new ScaleLayoutManager(context, 0);
        layoutManager.setMinScale(0.9f);
        binding.rcv.setLayoutManager(layoutManager);
        adapter = new InnerAdapter(context);
        binding.rcv.setAdapter(adapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();//用于自动居中
        pagerSnapHelper.attachToRecyclerView(binding.rcv);
    }

    @Override
    public void bindData(int position, Data data) {
        super.bindData(position, data);
        if (data.forceUpdate) {
            adapter.clear();
            // After the clear, a null info leaves the carousel empty.
            if (data.info != null) adapter.addChild(data.info.getList());
            data.forceUpdate = false;
        }
    }

    /**
     * Reuses the home adapter but gives Video items their own view type; every other item keeps
     * the parent's type.
     */
    private static class InnerAdapter extends TelderoHomeAdapter {

        public InnerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(Object item) {
            if (item instanceof TelderoHomePageVideoBean.Video) {
                // view type of the trace-source video item
                return 18;
            }
            return super.getItemViewType(item);
        }
    }


    /**
     * The flag is reset by bindData, so one Data instance triggers a reload only once.
     */
    public static class Data {
        private boolean forceUpdate;
        private TelderoHomePageVideoBean.Video.InfoList info;

        public Data(boolean forceUpdate, TelderoHomePageVideoBean.Video.InfoList info) {
            this.forceUpdate = forceUpdate;
            this.info = info;
        }
    }
}
