/*
 * Models a points history in three levels. InfoList carries summary strings and, through its base
 * class, a list of ListItem groups. Each ListItem pairs a time label with its Item rows. Each Item
 * is an observable row for data binding, with a client-side open flag. getTotalItemDataSize adds
 * up the rows across all groups.
 */
package com.teldero.main.entity.samecity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.teldero.main.entity.base.TelderoBaseInfoList;

import java.util.List;

public class TelderoIntegralRecord {
    public static class Item extends BaseObservable {
        private String message2;
        private String message1;
        private String time;
        private String use_points;
        private String deduct_points;

        /**
         * Transient, so it is left out of serialization and is false after parsing. It holds view
         * state only, such as whether a row is expanded.
         */
        private transient boolean open;

        @Bindable
        public String getMessage2() {
            return message2;
        }

        public void setMessage2(String message2) {
            this.message2 = message2;
        }

        @Bindable
        public String getMessage1() {
            return message1;
        }

        public void setMessage1(String message1) {
            this.message1 = message1;
        }

        @Bindable
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Neither point field has a setter, so nothing here changes them after parsing.
         */
        public String getUse_points() {
            return use_points;
        }

        public String getDeduct_points() {
            return deduct_points;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    public static class ListItem {
        private String time;
        private List<Item> data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Item> getData() {
            return data;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }

        /**
         * Treats a missing data list as empty, so callers can count rows without checking for
         * null.
         */
        public int dataSize(){
            return data == null ? 0 : data.size();
        }
    }

    public static class InfoList extends TelderoBaseInfoList<ListItem> {
        private String getpoints;
        private String givepoints;
        private String minyear;
        private String maxyear;

        public String getGetpoints() {
            return getpoints;
        }

        public void setGetpoints(String getpoints) {
            this.getpoints = getpoints;
        }

        public String getGivepoints() {
            return givepoints;
        }

        public void setGivepoints(String givepoints) {
            this.givepoints = givepoints;
        }

        public String getMinyear() {
            return minyear;
        }

        public void setMinyear(String minyear) {
            this.minyear = minyear;
        }

        public String getMaxyear() {
            return maxyear;
        }

        public void setMaxyear(String maxyear) {
            this.maxyear = maxyear;
        }

        /**
         * The early return relies on the base size() to skip iteration when there are no groups.
         * For groups holding 3 rows, a null list and 2 rows, the result is 3 + 0 + 2 = 5.
         */
        public int getTotalItemDataSize() {
            int size = size();
            if (size <= 0) return 0;
            int number = 0;
            for (ListItem li : getList()) {
                number += li.dataSize();
            }
            return number;
        }
    }
}
