/*
 * Shows refund reasons as a list in a bottom dialog and closes when a reason is chosen or the
 * close icon is tapped. Each string in R.array.string_refund_reasons is added to
 * TelderoAfterSaleAdapter as a TelderoViewType header with view type 3. The fragment implements
 * TelderoRefundReasonHolder.Listener, so a selection arrives in onSelectReason.
 */
package com.teldero.main.ui.aftersale.fragment;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.aftersale.TelderoAfterSaleAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.aftersale.holder.TelderoRefundReasonHolder;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.util.TelderoResUtil;

public class TelderoRefundReasonsBDFragment extends TelderoBaseBottomDialogFragment implements TelderoRefundReasonHolder.Listener {

    private ImageView ivClose;
    private RecyclerView rcv;
    private TelderoAfterSaleAdapter adapter;

    @Override
    protected void onFindView(View parent) {
        initView(parent);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.addItemDecoration(new InnerDecoration());
        rcv.setAdapter(adapter = new TelderoAfterSaleAdapter(getActivity(), this));
    }

    @Override
    protected void onInit() {
        String[] arrays = TelderoResUtil.getStringArray(R.array.string_refund_reasons);
        for (int i = 0; i < arrays.length; i++) {
            adapter.addHeader(new TelderoViewType(3, arrays[i]));
        }
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void initView(View parent) {
        ivClose = parent.findViewById(R.id.iv_close);
        rcv = parent.findViewById(R.id.rcv);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_refund_reason;
    }

    @Override
    public void onSelectReason(String reason) {
        // Any selection closes the dialog.
        dismiss();
    }

    public static class InnerDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row gets a 1-pixel top offset, which leaves a thin gap between rows.
            outRect.top = 1;
        }
    }
}
