/*
 * Models a JSON reply listing categories, each Class holding id, catename and thumb. The member
 * named Class shadows java.lang.Class inside this file, so reflective code here would need the
 * full name java.lang.Class.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoLocalShopClassBean extends BaseEntity {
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
            private List<Class> list;

            public List<Class> getList() {
                return list;
            }
        }
    }

    public static class Class implements Serializable {
        private String id;
        private String catename;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getCatename() {
            return catename;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * The no-argument constructor has to be written out because declaring another constructor
         * stops Java from supplying a default one; the three-argument constructor lets code build
         * entries without JSON.
         */
        public Class() {
        }

        public Class(String id, String catename, String thumb) {
            this.id = id;
            this.catename = catename;
            this.thumb = thumb;
        }
    }
}
