/*
 * Models a JSON reply holding a list of Level entries plus two single Level values, topcategory
 * and soncategory, all sharing one id, name and thumb shape. Level is declared directly inside the
 * outer class rather than inside InfoBean, so other code refers to it as
 * TelderoHomeShopLevelBean.Level.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoHomeShopLevelBean extends BaseEntity {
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
            private List<Level> list;
            /**
             * Either of these may be null when the reply omits it, whether or not list is present.
             */
            private Level topcategory;
            private Level soncategory;

            public List<Level> getList() {
                return list;
            }

            public Level getTopcategory() {
                return topcategory;
            }

            public Level getSoncategory() {
                return soncategory;
            }
        }
    }

    public static class Level implements Serializable {
        private String id;
        private String name;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
