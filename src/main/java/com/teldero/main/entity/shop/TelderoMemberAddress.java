/*
 * Models a JSON reply carrying an address tree three levels deep: citydata is a list of top
 * entries, each with text and children, and those children in turn have text and a plain list of
 * strings as their own children. The tree ends at that string list, so the last level has names
 * only and no further nesting.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoMemberAddress extends BaseEntity {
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
            private List<CitydataBean> citydata;

            public List<CitydataBean> getCitydata() {
                return citydata;
            }

            public static class CitydataBean implements Serializable {
                private List<ChildrenBean> children;
                private String text;

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public String getText() {
                    return text;
                }

                public static class ChildrenBean implements Serializable {
                    /**
                     * Leaf names as plain strings; null when the key is missing, so check it
                     * before taking its size.
                     */
                    private List<String> children;
                    private String text;

                    public List<String> getChildren() {
                        return children;
                    }

                    public String getText() {
                        return text;
                    }
                }
            }
        }
    }
}
