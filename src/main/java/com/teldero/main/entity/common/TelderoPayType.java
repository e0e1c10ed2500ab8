/*
 * Describes one payment method as a data-binding observable, plus an Info wrapper holding the list
 * of methods. icon, name and selected are marked @Bindable, but only setSelected raises a change
 * event, so a bound view refreshes on selection alone. type is not bindable.
 */
package com.teldero.main.entity.common;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import com.bf.get.future.BR;

import java.io.Serializable;
import java.util.List;

/**
 * A payment method; the list item binds its icon, name and selected state.
 */
public class TelderoPayType extends BaseObservable implements Serializable {
    private String icon;
    private String name;
    private String type;
    private boolean selected;

    @Bindable
    public String getIcon() {
        return icon;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Without this call a bound view would keep showing the old selected state. BR.selected is
        // the generated id for the @Bindable isSelected getter.
        notifyPropertyChanged(BR.selected);
    }

    /**
     * The payment methods offered for an order.
     */
    public static class Info implements Serializable {
        private List<TelderoPayType> paylist;

        public List<TelderoPayType> getPaylist() {
            return paylist;
        }

        public int getPayListSize() {
            // Returns 0 for a null list, so callers can loop over the methods without a null
            // check.
            return paylist == null ? 0 : paylist.size();
        }
    }
}
