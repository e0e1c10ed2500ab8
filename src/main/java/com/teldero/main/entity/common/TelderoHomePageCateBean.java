/*
 * Models a category-sections reply: the envelope's InfoBean holds a list of Group entries, each
 * with a name, a list of TelderoClickBean adverts and a list of Child goods. Callers walk data,
 * then info, then each Group, then its advlist and goodslist; every type here is Serializable.
 */
package com.teldero.main.entity.common;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoClickBean;

import java.io.Serializable;
import java.util.List;

public class TelderoHomePageCateBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            private List<Group> list;

            public List<Group> getList() {
                return list;
            }
        }
    }

    /**
     * One goods item in a group; total, marketprice and presellstatus are raw strings, so any
     * number or state check must parse or compare text.
     */
    public static class Child implements Serializable {
        private String id;
        private String total;
        private String marketprice;
        private String thumb;
        private String presellstatus;
        private String title;

        public String getId() {
            return id;
        }

        public String getTotal() {
            return total;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPresellstatus() {
            return presellstatus;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Group implements Serializable {
        /**
         * A group's adverts and goods are separate lists with no index link between them.
         */
        private List<TelderoClickBean> advlist;
        private List<Child> goodslist;
        private String name;

        public List<TelderoClickBean> getAdvlist() {
            return advlist;
        }

        public List<Child> getGoodslist() {
            return goodslist;
        }

        public String getName() {
            return name;
        }
    }
}
