/*
 * Binds a TelderoRefreshLoadLayout.Load footer: its status picks the text through
 * Load.getLoadText, and the progress bar shows only while Load.isLoadLoading holds.
 */
package com.teldero.main.common.refreshload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;

/**
 * Footer row that shows load progress for a TelderoRefreshLoadLayout list and retries on tap after
 * a failure.
 */
public class TelderoLoadHolder extends TelderoBaseRvViewHolder<TelderoRefreshLoadLayout.Load> {

    private ProgressBar pbLoad;
    private TextView tvLoad;
    /**
     * Asked to retry; it may be null, in which case taps never retry.
     */
    private TelderoRefreshLoadLayout.OnLoadFailedListener mOnLoadFailedListener;

    public TelderoLoadHolder(Context context, ViewGroup parent, TelderoRefreshLoadLayout.OnLoadFailedListener listener) {
        super(context, R.layout.teldero_holder_load, parent);
        this.mOnLoadFailedListener = listener;
        tvLoad = (TextView) itemView.findViewById(R.id.tv_load);
        pbLoad = (ProgressBar) itemView.findViewById(R.id.progressBar);
    }

    @Override
    public void bindData(int pos, final TelderoRefreshLoadLayout.Load data) {
        tvLoad.setText(TelderoRefreshLoadLayout.Load.getLoadText(data.getStatus()));
        pbLoad.setVisibility(TelderoRefreshLoadLayout.Load.isLoadLoading(data.getStatus()) ? View.VISIBLE : View.GONE);
        // A new click handler is set on each bind and captures that bind's Load, so a recycled row
        // retries for the item it shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TelderoRefreshLoadLayout.Load.isLoadFailed(data.getStatus()) && mOnLoadFailedListener != null) {
                    // The status is marked loading before onRetryLoad runs. This row's text and
                    // bar are not touched here and change only when the row is bound again.
                    TelderoRefreshLoadLayout.Load.setLoadLoading(data);
                    mOnLoadFailedListener.onRetryLoad();
                }
            }
        });
    }
}
