/*
 * Read-only Gson model: data holds an int code, a message and info, whose list holds entries of
 * type, name and id strings. No setters exist, so values come only from parsing, and absent keys
 * leave null, or 0 for code.
 */
package com.teldero.main.entity.live;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoWareGoodsType extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * The JSON key msg is read into msgX.
         */
        @SerializedName("msg")
        private String msgX;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsgX() {
            return msgX;
        }

        public static class InfoBean implements Serializable {
            private List<ListData> list;

            public List<ListData> getList() {
                return list;
            }

            public static class ListData implements Serializable {
                /**
                 * type is a string, so filter entries with equals rather than ==; an entry with no
                 * type key holds null.
                 */
                private String type;
                private String name;
                private String id;

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
