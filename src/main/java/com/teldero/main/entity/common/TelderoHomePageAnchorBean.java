/*
 * Models a reply listing anchors: the envelope's InfoBean holds the Anchor list, a recommend_desc
 * text and a total, and each Anchor gives an id, a merchant name and a logo. All types are
 * Serializable, so the parsed list can be passed along whole.
 */
package com.teldero.main.entity.common;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoHomePageAnchorBean extends BaseEntity {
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
            private List<Anchor> list;
            private String recommend_desc;
            /**
             * total is a string from the reply, and nothing here ties it to the list size; use
             * getList().size() when the actual count matters.
             */
            private String total;

            public List<Anchor> getList() {
                return list;
            }

            public String getRecommend_desc() {
                return recommend_desc;
            }

            public String getTotal() {
                return total;
            }
        }
    }

    public static class Anchor implements Serializable {
        private String id;
        private String merchname;
        private String logo;

        public String getId() {
            return id;
        }

        public String getMerchname() {
            return merchname;
        }

        public String getLogo() {
            return logo;
        }
    }
}
