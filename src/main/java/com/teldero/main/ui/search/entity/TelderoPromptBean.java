/*
 * Holds a search-prompt response: data, then info, which carries a list of matching brands and a
 * list of suggestion titles. Fields have getters but no setters, so they are filled only by
 * whatever deserializes the response. Any level may be null when the response omits it.
 */
package com.teldero.main.ui.search.entity;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoPromptBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One brand match; brandid and num stay strings, so any numeric use needs parsing by the
     * caller.
     */
    public static class Brand {
        private String brandid;
        private String num;
        private String thumb;
        private String title;

        public String getBrandid() {
            return brandid;
        }

        public String getNum() {
            return num;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Content {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * code and msg are the status nested inside data, apart from any fields BaseEntity holds.
     */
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
            private List<TelderoPromptBean.Brand> brands;
            /**
             * Suggestion entries, each carrying only a title.
             */
            private List<TelderoPromptBean.Content> list;

            public List<TelderoPromptBean.Brand> getBrands() {
                return brands;
            }

            public List<TelderoPromptBean.Content> getList() {
                return list;
            }
        }
    }
}
