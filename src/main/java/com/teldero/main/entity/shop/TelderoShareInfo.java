/*
 * Holds a response whose data carries a code, a message and an info object with a title, a
 * description, an icon and a url for sharing.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoShareInfo extends BaseEntity {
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
    }

    /**
     * Declared beside DataBean rather than inside it, so code names it TelderoShareInfo.InfoBean.
     * Goods in TelderoShopDetails has share fields with the same four names but is a separate
     * type.
     */
    public static class InfoBean implements Serializable {
        private String share_title;
        private String share_des;
        private String share_icon;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_des() {
            return share_des;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
