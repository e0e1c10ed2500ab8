/*
 * Holds a search result response shaped like TelderoPromptBean, but with a single list of
 * title-only items under data.info. Fields have getters only and are filled by deserialization.
 * data, info or list may be null when the response lacks them.
 */
package com.teldero.main.ui.search.entity;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoSearchBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Item {
        private String title;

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
            private List<TelderoSearchBean.Item> list;

            public List<TelderoSearchBean.Item> getList() {
                return list;
            }
        }
    }
}
