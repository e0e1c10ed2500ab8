/*
 * Holds a response whose data.info.list has one ListData per entry. Each entry holds a list of
 * goods thumbnails, three express strings, and an express_text block with a status text and a step
 * string. Every value is read-only after parsing and kept as the string the JSON sent.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoOrderExpressList extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private Info info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Info getInfo() {
            return info;
        }

        public static class Info implements Serializable {
            private List<ListData> list;

            public List<ListData> getList() {
                return list;
            }

            /**
             * Gson maps by field name, not class name. The nested classes ListData, GoodslistBean
             * and Express_textBean can be renamed freely, but fields such as goodslist and
             * express_text must keep their JSON spellings.
             */
            public static class ListData implements Serializable {
                /**
                 * Null when the key is absent, so guard before reading the thumbnails.
                 */
                private List<GoodslistBean> goodslist;
                private Express_textBean express_text;
                private String expresscom;
                private String expresssn;
                private String express;

                public List<GoodslistBean> getGoodslist() {
                    return goodslist;
                }

                public Express_textBean getExpress_text() {
                    return express_text;
                }

                public String getExpresscom() {
                    return expresscom;
                }

                public String getExpresssn() {
                    return expresssn;
                }

                public String getExpress() {
                    return express;
                }

                public static class GoodslistBean implements Serializable {
                    private String thumb;

                    public String getThumb() {
                        return thumb;
                    }
                }

                public static class Express_textBean implements Serializable {
                    private String status_str;
                    private String step;

                    public String getStatus_str() {
                        return status_str;
                    }

                    /**
                     * step is kept as a string, so no ordering or numeric check happens here;
                     * parse it before comparing.
                     */
                    public String getStep() {
                        return step;
                    }
                }
            }
        }
    }
}
