/*
 * Models a reply listing museum entries: the DataBean envelope carries a code and a message, and
 * its nested InfoBean holds the list of Museum items, each with an id, a sort value, a thumbnail
 * and a title, all as strings.
 */
package com.teldero.main.entity.brand;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoBrandMuseumBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Museum {
        private String id;
        /**
         * sort is a string, so ordering by it numerically needs parsing first; compared as text,
         * "10" sorts before "9".
         */
        private String sort;
        private String thumb;
        private String title;

        public String getId() {
            return id;
        }

        public String getSort() {
            return sort;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class DataBean {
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

        public static class InfoBean {
            private List<TelderoBrandMuseumBean.Museum> list;

            public List<TelderoBrandMuseumBean.Museum> getList() {
                return list;
            }
        }
    }
}
