/*
 * Models a search-suggestion response. data carries code and msg beside an info block, which holds
 * the keywords string, a list of plain text prompts and a list of brand prompts. Every member is a
 * getter that returns its stored value, so each list may be null.
 */
package com.teldero.main.entity.common;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoHomePageSearchPromptBean extends BaseEntity {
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
            private String keywords;
            private List<Prompt> list;
            private List<BrandPrompt> brands;

            public String getKeywords() {
                return keywords;
            }

            public List<Prompt> getList() {
                return list;
            }

            public List<BrandPrompt> getBrands() {
                return brands;
            }
        }
    }

    /**
     * num is kept as a String, so callers must parse it before treating it as a count.
     */
    public static class BrandPrompt implements Serializable {
        private String title;
        private String num;
        private String thumb;
        private String brandid;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getThumb() {
            return thumb;
        }

        public String getBrandid() {
            return brandid;
        }
    }

    /**
     * Carries only a title. Record in TelderoHomePageSearchRecordBean has the same single-field
     * shape.
     */
    public static class Prompt implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
