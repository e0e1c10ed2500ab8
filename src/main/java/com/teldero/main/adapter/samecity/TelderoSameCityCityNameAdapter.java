/*
 * Backs a list view for the same-city location picker whose items are TelderoCity or
 * TelderoCity.Area objects. getView writes each item's region name and sets a click handler.
 * Clicking a city records it and sends it out through TelderoSameCityCityChangedListenerManager.
 * Clicking an area records it as selected, redraws the list so that area is highlighted, then
 * tells the listener if it implements AreaChangeListener.
 */
package com.teldero.main.adapter.samecity;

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

public class TelderoSameCityCityNameAdapter<T> extends BaseAdapter {

    /**
     * setDatas copies into this list, so later changes to the caller's list do not show here.
     */
    private List<T> datas = new ArrayList<>();
    private TelderoCity.Area selectedArea;
    private TelderoCity selectedCity;
    private Context context;
    private Object listener;

    public TelderoSameCityCityNameAdapter(Object listener) {
        this.listener = listener;
    }

    public TelderoSameCityCityNameAdapter(Object listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A null or empty list clears the adapter, and either way the list view is told to redraw.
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
        ViewHolder holder;

        // Rows are recycled through the ViewHolder kept in the view's tag, and a new row is
        // inflated with the application context.
        if (convertView == null) {
            convertView = LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_item_samecity_city, parent, false);
            holder = new ViewHolder();
            holder.tvLocation = convertView.findViewById(R.id.tv_location);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final T data = getItem(position);
        if (data instanceof TelderoCity) {
            final TelderoCity city = (TelderoCity) data;
            holder.tvLocation.setText(city.getRegion_name());
            // The handler is replaced on every call, so a recycled row acts on the item it now
            // shows. Picking a city does not redraw the list, so city rows get no selected state.
            convertView.setOnClickListener(v -> {
                setSelectedCity(city);
                TelderoSameCityCityChangedListenerManager.getInstance().notifyCityChanged(selectedCity);
            });
        } else if (data instanceof TelderoCity.Area) {
            final TelderoCity.Area area = (TelderoCity.Area) data;
            holder.tvLocation.setText(TelderoStringUtil.replaceShi(area.getRegion_name()));
            // Highlighting compares region ids, and with no selection no area row is highlighted.
            holder.tvLocation.setSelected(selectedArea != null && selectedArea.getRegion_id() == area.getRegion_id());
            convertView.setOnClickListener(v -> {
                // setSelectedArea redraws the list, so the highlight has moved to this area before
                // the listener is told.
                setSelectedArea(area);
                if (listener != null && listener instanceof AreaChangeListener) {
                    ((AreaChangeListener) listener).onAreaChanged(area);
                }
            });
        }
        return convertView;
    }

    /**
     * Redraws so that getView can update which area row is highlighted.
     */
    public void setSelectedArea(TelderoCity.Area selectedArea) {
        this.selectedArea = selectedArea;
        notifyDataSetChanged();
    }

    /**
     * Only stores the city and, unlike setSelectedArea, does not redraw.
     */
    public void setSelectedCity(TelderoCity selectedCity) {
        this.selectedCity = selectedCity;
    }

    private static class ViewHolder {
        private TextView tvLocation;
    }

    /**
     * Called after an area row is clicked and the selection has been updated.
     */
    public interface AreaChangeListener {
        void onAreaChanged(TelderoCity.Area area);
    }
}
