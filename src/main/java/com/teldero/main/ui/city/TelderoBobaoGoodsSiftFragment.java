/*
 * A right-side dialog lets the user set a minimum and maximum value and pick one category from a
 * three-column grid, then reports the choice through GoodsSiftCallback. The caller passes the
 * starting values and category list with initParam and a callback with initListener; onInit then
 * writes those values into the views. Confirm swaps the bounds if they are reversed, reports them
 * with the selected category id and closes. The back key or a tap on the root view reports a
 * cancel and closes; reset clears the inputs but leaves the dialog open.
 */
package com.teldero.main.ui.city;

import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoSortAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;
import com.teldero.main.ui.base.TelderoBaseRightDialogFragment;

import java.util.List;

public class TelderoBobaoGoodsSiftFragment extends TelderoBaseRightDialogFragment {

    private TextView editTextMin;
    private TextView editTextMax;
    private TextView textViewReset;
    private TextView textViewConfirm;
    private TextView textViewCate;
    private RecyclerView recyclerViewCate;
    private RelativeLayout relativeLayoutRoot;
    /**
     * These start empty and are replaced by initParam; onInit copies min and max into the text
     * views, while cateId is later changed by CateSelectListener, cleared by resetView and
     * reported on confirm.
     */
    private String min = "";
    private String max = "";
    private String cateId = "";
    private GoodsSiftCallback listener;
    /**
     * The adapter is built on this same list, so selection flags live on these elements; resetView
     * clears them here and then redraws the grid through the adapter.
     */
    private List<TelderoBobaoCategoryBean.Cate> cates;
    private TelderoBobaoSortAdapter sortAdapter;

    public static TelderoBobaoGoodsSiftFragment getInstance() {
        return new TelderoBobaoGoodsSiftFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_bobao_goods_sift_fragment;
    }

    @Override
    protected void onFindView(View v) {
        editTextMin = v.findViewById(R.id.editTextMin);
        editTextMax = v.findViewById(R.id.editTextMax);
        textViewReset = v.findViewById(R.id.textViewReset);
        textViewConfirm = v.findViewById(R.id.textViewConfirm);
        textViewCate = v.findViewById(R.id.textViewCate);
        recyclerViewCate = v.findViewById(R.id.recyclerViewCate);
        relativeLayoutRoot = v.findViewById(R.id.relativeLayoutRoot);
        textViewReset.setOnClickListener(new ClickListener());
        textViewConfirm.setOnClickListener(new ClickListener());
        relativeLayoutRoot.setOnClickListener(new ClickListener());
        // Categories are laid out three per row.
        recyclerViewCate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewCate.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCate.setHasFixedSize(true);
        recyclerViewCate.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onInit() {
        // This uses views from onFindView and fields from initParam, so it must run after both;
        // calling initParam later does not refresh the views.
        editTextMin.setText(min);
        editTextMax.setText(max);
        // A null or empty list hides the category header and grid, and no adapter is created, so
        // sortAdapter stays null and resetView skips the redraw.
        if (cates != null && cates.size() > 0) {
            sortAdapter = new TelderoBobaoSortAdapter(getContext(), cates);
            sortAdapter.initListener(new CateSelectListener());
            recyclerViewCate.setAdapter(sortAdapter);
            textViewCate.setVisibility(View.VISIBLE);
            recyclerViewCate.setVisibility(View.VISIBLE);
        } else {
            textViewCate.setVisibility(View.GONE);
            recyclerViewCate.setVisibility(View.GONE);
        }
        // The back key is routed to KeyListener so it reports a cancel before closing; this needs
        // getDialog to be non-null.
        getDialog().setOnKeyListener(new KeyListener());
    }

    public void initParam(String min, String max, String cateId, List<TelderoBobaoCategoryBean.Cate> cates) {
        this.min = min;
        this.max = max;
        this.cateId = cateId;
        this.cates = cates;
    }

    public void initListener(GoodsSiftCallback listener) {
        this.listener = listener;
    }

    public interface GoodsSiftCallback {
        void onCancel();

        void onConfirm(String min, String max, String cateId);
    }

    private class KeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the back key is consumed; returning true stops the dialog from handling it a
            // second time, while other keys return false and keep their default handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dismiss();
                    return true;
            }
            return false;
        }
    }

    /**
     * Only the views, cateId and category flags are cleared; nothing goes to the listener until
     * confirm or cancel.
     */
    private void resetView() {
        cateId = "";
        editTextMin.setText("");
        editTextMax.setText("");
        if (cates != null) {
            for (int i = 0; i < cates.size(); i++) {
                cates.get(i).setSelected(false);
            }
        }
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewReset:
                    resetView();
                    break;
                case R.id.textViewConfirm:
                    // Swap the bounds when the minimum is greater than the maximum
                    if (!TelderoTools.isEmpty(editTextMin.getText().toString())
                            && !TelderoTools.isEmpty(editTextMax.getText().toString())) {
                        try {
                            // For example, a minimum of "50" and a maximum of "10" compare as 50.0
                            // > 10.0, so the views become "10" and "50" before they are reported.
                            if (Double.valueOf(editTextMin.getText().toString()) > Double.valueOf(editTextMax.getText().toString())) {
                                String t = editTextMax.getText().toString();
                                String t1 = editTextMin.getText().toString();
                                editTextMin.setText(t);
                                editTextMax.setText(t1);
                            }
                        } catch (NumberFormatException e) {
                            // Text that is not a number is left in place without a swap.
                        }
                    }
                    if (listener != null) {
                        // Values are read from the views after any swap, so an empty field is
                        // reported as an empty string.
                        listener.onConfirm(editTextMin.getText().toString(), editTextMax.getText().toString(), cateId);
                    }
                    dismiss();
                    break;
                // A tap on the root view counts as a cancel.
                case R.id.relativeLayoutRoot:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dismiss();
                    break;
            }
        }
    }

    private class CateSelectListener implements TelderoBobaoSortAdapter.CateSelectCallback {
        @Override
        public void onSelected(String cateId) {
            // The id from the latest selection wins; it replaces any value passed in through
            // initParam.
            TelderoBobaoGoodsSiftFragment.this.cateId = cateId;
        }
    }
}
