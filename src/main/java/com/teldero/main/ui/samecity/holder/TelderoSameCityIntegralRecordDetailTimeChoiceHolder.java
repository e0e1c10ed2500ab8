/*
 * Shows the month picker row of the integral record screen, together with new and gifted totals.
 * bindData, or a direct call to updateUi, stores the info and fills the totals. Tapping the time
 * area opens a year-month dialog bounded by the info's min and max years. The dialog reports back
 * to this holder, which writes the chosen month into tvTime and forwards both callbacks to the
 * listener when that listener implements the dialog's Listener.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;
import com.teldero.main.ui.common.dialogfragment.TelderoYearMonthSelectDialogFragment;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

import java.util.Locale;

public class TelderoSameCityIntegralRecordDetailTimeChoiceHolder
        extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding>
        implements
        TelderoYearMonthSelectDialogFragment.Listener {

    public interface Listener {
        int onGetFrom();
    }

    private TelderoIntegralRecord.InfoList info;

    public TelderoSameCityIntegralRecordDetailTimeChoiceHolder(Context context, ViewGroup parent, Object position) {
        super(context, R.layout.teldero_holder_samecity_integral_recorddetail_time_choice, parent, position);
    }

    /**
     * Wraps a binding that already exists. It stores the position argument as the listener
     * directly, because this base constructor is not given it.
     */
    public TelderoSameCityIntegralRecordDetailTimeChoiceHolder(Context context, TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding binding, Object position) {
        super(context, binding);
        this.listener = position;
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object d = data.getData();
        if (d instanceof TelderoIntegralRecord.InfoList) {
            TelderoIntegralRecord.InfoList info = (TelderoIntegralRecord.InfoList) d;
            updateUi(info);
        }
    }

    public void updateUi(TelderoIntegralRecord.InfoList info) {
        // Kept for clickDate, which does nothing until this is set; info must not be null here,
        // since its getters are called below.
        this.info = info;
        if (listener instanceof Listener) {
            int from = ((Listener) listener).onGetFrom();
            // Mode 1 shows only the gifted total and mode 2 shows both; other modes keep the
            // current visibility.
            if (from == 1) {
                binding.tvGifted.setVisibility(View.VISIBLE);
                binding.tvNewAdd.setVisibility(View.GONE);
            } else if (from == 2) {
                binding.tvGifted.setVisibility(View.VISIBLE);
                binding.tvNewAdd.setVisibility(View.VISIBLE);
            }
        }
        // Each total is a string resource, a full-width colon and the value as received.
        binding.tvNewAdd.setText(TelderoResUtil.getString(R.string.string_integral_newadd) + "：" + info.getGetpoints());
        binding.tvGifted.setText(TelderoResUtil.getString(R.string.string_integral_gifted) + "：" + info.getGivepoints());
        binding.vgTime.setOnClickListener(clickDate);
    }

    private View.OnClickListener clickDate = v -> {
        if (info != null) {
            TelderoYearMonthSelectDialogFragment.newInstance(
                    0,
                    TelderoStringUtil.intValue(info.getMinyear()),
                    TelderoStringUtil.intValue(info.getMaxyear()))
                    .setListener(this)
                    .show(getFragmentManager(), "date-choice");
        }
    };

    @Override
    public void onYearMonthSelectCancel(int videoPosition) {
        // Cancel changes nothing here and only passes the event on.
        if (listener instanceof TelderoYearMonthSelectDialogFragment.Listener) {
            ((TelderoYearMonthSelectDialogFragment.Listener) listener).onYearMonthSelectCancel(videoPosition);
        }
    }

    @Override
    public void onYearMonthSelectSure(int videoPosition, int year, int month) {
        // The year is padded to four digits and the month to two, so month 3 prints as 03; the
        // label changes before the listener is told.
        binding.tvTime.setText(String.format(Locale.getDefault(), "%04d-%02d", year, month));
        if (listener instanceof TelderoYearMonthSelectDialogFragment.Listener) {
            ((TelderoYearMonthSelectDialogFragment.Listener) listener).onYearMonthSelectSure(videoPosition, year, month);
        }
    }
}
