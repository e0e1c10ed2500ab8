/*
 * Holds one ranking entry with category, grade, note, order, sale, thumbnail and title, all as
 * strings, so order and sale need parsing before any numeric comparison; the outer class serves
 * only as a namespace.
 */
package com.teldero.main.entity.city;

public class TelderoBobaoTopBean {

    public static class Top {
        private String category;
        private String grade;
        private String note;
        private String order;
        private String sale;
        private String thumb;
        private String title;

        public String getCategory() {
            return category;
        }

        public String getGrade() {
            return grade;
        }

        public String getNote() {
            return note;
        }

        public String getOrder() {
            return order;
        }

        public String getSale() {
            return sale;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }
}
