/*
 * Models a shop management page. Info holds the merchant's company and logo in MerchInfo and a
 * list of Manager groups. Each Manager holds ItemData sections, each ItemData names a section and
 * lists its Item entries, and each Item carries a title, a thumb, a message and the clicktype,
 * clickbody and clickvalue trio for routing a tap. The outer class has no members and serves only
 * as a namespace.
 */
package com.teldero.main.entity.samecity;

import android.databinding.BaseObservable;
import java.util.List;

public class TelderoSameCityMyShopInfo {

    public static class Info {
        private MerchInfo merchinfo;
        private List<Manager> manager;

        public MerchInfo getMerchinfo() {
            return merchinfo;
        }

        public List<Manager> getManager() {
            return manager;
        }

        /**
         * Guards against a missing list. For example, null gives 0 and a list of two managers
         * gives 2, so a caller can use it as a count without checking for null.
         */
        public int getManagerSize() {
            return manager == null ? 0 : manager.size();
        }
    }

    /**
     * The click fields work as a unit that tells the caller what a tap should open. msg is extra
     * text carried with the entry.
     */
    public static class Item {

        private String clicktype;

        private String clickbody;

        private String clickvalue;

        private String msg;


        public String getClicktype() {

            return clicktype;

        }


        public String getClickbody() {

            return clickbody;

        }


        public String getClickvalue() {

            return clickvalue;

        }


        public String getMsg() {

            return msg;

        }

        private String thumb;
        private String title;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * itemname labels the section, and itemlist may be null when the section is empty.
     */
    public static class ItemData {
        private List<Item> itemlist;
        private String itemname;

        public List<Item> getItemlist() {
            return itemlist;
        }

        public String getItemname() {
            return itemname;
        }
    }

    /**
     * A Manager holds only sections, with no name of its own.
     */
    public static class Manager {
        private List<ItemData> items;

        public List<ItemData> getItems() {
            return items;
        }
    }

    /**
     * Extends BaseObservable so a binding layout can observe it, but with no setters, nothing in
     * this class raises a change notice after parsing.
     */
    public static class MerchInfo extends BaseObservable {
        private String company;
        private String logo;

        public String getCompany() {
            return company;
        }

        public String getLogo() {
            return logo;
        }
    }
}
