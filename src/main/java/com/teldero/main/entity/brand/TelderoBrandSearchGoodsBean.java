/*
 * Describes the info part of a brand goods search: brand and category filter options plus a list
 * of found goods. Unlike the other reply types, it does not extend BaseEntity and has no data
 * envelope, so it carries no code or message of its own; only InfoBean has content.
 */
package com.teldero.main.entity.brand;

import java.util.List;

public class TelderoBrandSearchGoodsBean {

    public static class InfoBean {
        private List<BrandsBean> brands;
        private List<CatesBean> cates;
        private List<ListBean> list;

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public List<CatesBean> getCates() {
            return cates;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class BrandsBean {
            private String brandid;
            private String title;

            public String getBrandid() {
                return brandid;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class CatesBean {
            private String cid;
            private String title;

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A goods hit; credit, price and total arrive as strings and need parsing before any
         * arithmetic.
         */
        public static class ListBean {
            private String credit;
            private String id;
            private String price;
            private String thumb;
            private String title;
            private String total;
            /**
             * Transient, so it stays out of the serialized form and is 0 for each new item until
             * setGroupTypeVtFlag is called; it holds state set by callers, not reply data.
             */
            private transient int groupTypeVtFlag;

            public String getCredit() {
                return credit;
            }

            public String getId() {
                return id;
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

            public String getTotal() {
                return total;
            }

            public int getGroupTypeVtFlag() {
                return groupTypeVtFlag;
            }

            public void setGroupTypeVtFlag(int groupTypeVtFlag) {
                this.groupTypeVtFlag = groupTypeVtFlag;
            }
        }
    }
}
