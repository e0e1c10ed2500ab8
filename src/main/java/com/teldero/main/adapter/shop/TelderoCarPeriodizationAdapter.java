/*
 * Lists car installment plans in a RecyclerView, one row per plan, showing the first payment with
 * its profit, the number of periods and the monthly amount.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoShopDetails;

import java.util.List;

public class TelderoCarPeriodizationAdapter extends RecyclerView.Adapter<TelderoCarPeriodizationAdapter.ViewHolder> {
    private Context context;
    private List<TelderoShopDetails.DataBean.Info.Car> cars;


    public TelderoCarPeriodizationAdapter(Context context, List<TelderoShopDetails.DataBean.Info.Car> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout params from XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_car_periodization, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // cars must be non-null, since it is not checked.
        return cars.size();
    }

    private void initItemView(ViewHolder holder, int position) {

        // The first payment and profit share one text view, separated by a single space.
        holder.textViewPayment.setText(cars.get(position).getFirst_price() + " " + cars.get(position).getFirst_profit());
        holder.textViewPeriod.setText(cars.get(position).getPeriodization());
        holder.textViewMonthly.setText(cars.get(position).getPeriodization_money());

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewPayment, textViewPeriod, textViewMonthly;

        public ViewHolder(View view) {
            super(view);

            textViewPayment = (TextView) view.findViewById(R.id.textViewPayment);
            textViewPeriod = (TextView) view.findViewById(R.id.textViewPeriod);
            textViewMonthly = (TextView) view.findViewById(R.id.textViewMonthly);

        }
    }
}
