/*
 * Holds one hot-item entry with note, price, thumbnail and title as strings; the outer class
 * serves only as a namespace and does not extend BaseEntity.
 */
package com.teldero.main.entity.city;

public class TelderoBobaoHotBean {

    public static class Hot {
        private String note;
        private String price;
        private String thumb;
        private String title;

        public String getNote() {
            return note;
        }

        public String getPrice() {
            return price;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }
}
