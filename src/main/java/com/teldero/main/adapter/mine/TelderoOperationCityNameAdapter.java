/*
 * Shows a list of cities or areas as single text cells, with the items handed to setDatas copied
 * into its own list. getView inflates or reuses a row, then branches on the runtime type of the
 * item. A city gets a click handler only when its county-operation flag is "1", and that click
 * records the city and broadcasts it through TelderoSameCityCityChangedListenerManager. An area
 * row shows whether it is the selected area, and its click stores that area, redraws the list and
 * notifies the listener if the listener implements AreaChangeListener. selectedArea is shared
 * between drawing and clicks, which is how the highlight follows each area tap.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.util.TelderoStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * T is TelderoCity or TelderoCity.Area. Items of any other type get a row with no text or click
 * handling set.
 */
public class TelderoOperationCityNameAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter and never null. setDatas replaces its contents rather than the
     * reference, so later changes to the caller's list do not show here.
     */
    private List<T> datas = new ArrayList<>();
    /**
     * Matched against rows by region id in getView. While it is null, no area row is highlighted.
     */
    private TelderoCity.Area selectedArea;
    /**
     * Declared as Object and used only when it implements AreaChangeListener. Any other object is
     * held but never called.
     */
    private Object listener;
    /**
     * Written by city clicks and passed to the change manager. Drawing never reads it.
     */
    private TelderoCity selectedCity;

    /**
     * This constructor leaves context null. The TelderoCity branch of getView reads colors from
     * context, so city data needs the two-argument constructor.
     */
    public TelderoOperationCityNameAdapter(Object listener) {
        this.listener = listener;
    }

    public TelderoOperationCityNameAdapter(Object listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Null or empty input leaves the adapter empty. The list is always notified, so the view
     * redraws even when nothing changed.
     */
    public void setDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null && !datas.isEmpty()) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates with the application context rather than the field, so this step also works
            // after the one-argument constructor.
            convertView = LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_item_operation_city, parent, false);
            holder = new ViewHolder();
            holder.tvLocation = convertView.findViewById(R.id.tv_location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T t = getItem(position);
        if (t instanceof TelderoCity) {
            TelderoCity city = (TelderoCity) t;
            holder.tvLocation.setText(city.getRegion_name());
            holder.tvLocation.setBackgroundResource(R.drawable.teldero_city_selector);
            // Only a flag of exactly "1" enables the row. Null or any other value greys the row
            // and drops click handling, which also clears a listener left on a recycled view.
            if (city.getHasCountyOperation() != null && "1".equals(city.getHasCountyOperation())) {
                holder.tvLocation.setEnabled(true);
                holder.tvLocation.setTextColor(context.getResources().getColor(R.color.color_000000));
                // Stores the city and then broadcasts that same value. There is no redraw here
                // because city rows do not show a selection.
                convertView.setOnClickListener(v -> {
                    setSelectedCity(city);
                    TelderoSameCityCityChangedListenerManager.getInstance().notifyCityChanged(selectedCity);
                });
            } else {
                holder.tvLocation.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
                holder.tvLocation.setEnabled(false);
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
        } else if (t instanceof TelderoCity.Area) {
            TelderoCity.Area city = (TelderoCity.Area) t;
            holder.tvLocation.setText(TelderoStringUtil.replaceShi(city.getRegion_name()));
            // With no selection every area row is unselected. Otherwise only the row with the
            // matching region id is highlighted.
            holder.tvLocation.setSelected(selectedArea != null && selectedArea.getRegion_id() == city.getRegion_id());
            // setSelectedArea redraws the list before the listener hears of the change.
            convertView.setOnClickListener(v -> {
                setSelectedArea(city);
                if (listener != null && listener instanceof AreaChangeListener) {
                    ((AreaChangeListener) listener).onAreaChanged(city);
                }
            });
        }

        return convertView;
    }

    /**
     * Shared by callers and by area clicks. The notify moves the highlight to the new area on the
     * next draw.
     */
    public void setSelectedArea(TelderoCity.Area area) {
        this.selectedArea = area;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView tvLocation;
    }

    public interface AreaChangeListener {
        void onAreaChanged(TelderoCity.Area area);
    }

    /**
     * Records the city only and does not redraw the list.
     */
    public void setSelectedCity(TelderoCity city) {
        this.selectedCity = city;
    }
}
