/*
 * Holds one recommendation category as an observable data-binding object: title, sub_title and
 * type are read-only strings, while selected is a bindable flag whose setter notifies bound views.
 * Response and InfoList wrap a list of categories, and InfoList adds a transient forceUpdate flag
 * set in code.
 */
package com.teldero.main.entity.home;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.bf.get.future.BR;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;

public class TelderoRecommendCategory extends BaseObservable {
    private String sub_title;
    private String title;
    private String type;
    private boolean selected;

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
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
        // Without this call bound views keep showing the old state; BR.selected exists because
        // isSelected is marked @Bindable.
        notifyPropertyChanged(BR.selected);
    }

    public static class InfoList extends TelderoBaseInfoList<TelderoRecommendCategory> {
        /**
         * Set by the screen, not sent by the server: asks the tabs holder to rebind.
         */
        private transient boolean forceUpdate;

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public InfoList setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            // Returns this so a caller can set the flag and pass the list on in one expression.
            return this;
        }
    }

    public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
    }
}
