/*
 * Shows a selected date through data binding. bindData hands the observable Data to the layout
 * binding and runs the pending bindings at once, so the row shows the current date before it is
 * drawn. Data starts with an empty string, and setDate notifies observers, so later changes reach
 * the bound view without another bind.
 */
package com.teldero.main.ui.mine.recharge.holder;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeHolderSelectedDateBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;

public class RechargeSelectedDateHolder extends TelderoBaseRvBindingViewHolder<RechargeSelectedDateHolder.Data, RechargeHolderSelectedDateBinding> {

    public RechargeSelectedDateHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.recharge_holder_selected_date, viewGroup);
    }

    @Override
    public void bindData(int position, RechargeSelectedDateHolder.Data data) {
        super.bindData(position, data);
        binding.setData(data);
        binding.executePendingBindings();
    }

    public static class Data extends BaseObservable {

        private String date = "";

        public Data() {
        }

        @Bindable
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
            notifyPropertyChanged(1);
        }
    }
}
