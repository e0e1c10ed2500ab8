/*
 * Holds a response carrying saved addresses, nested as data, then info, then list, where each
 * ListBean entry holds a name, a phone and location strings. Fields are only read through getters,
 * except the default marker, which callers can overwrite after parsing.
 */
package com.teldero.main.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoMyAddressList extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * Gson fills this field from the JSON key msg, so renaming the Java field does not change
         * what is read; changing the annotation does.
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
            /**
             * Gson leaves this null when the JSON has no list key, so check it before iterating.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String id;
                private String realname;
                private String mobile;
                private String province;
                private String city;
                private String area;
                private String address;
                /**
                 * Kept as the string the JSON sends; nothing here parses it or checks its value.
                 */
                private String isdefault;

                public String getId() {
                    return id;
                }

                public String getRealname() {
                    return realname;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getArea() {
                    return area;
                }

                public String getAddress() {
                    return address;
                }

                public String getIsdefault() {
                    return isdefault;
                }

                /**
                 * The only setter in these beans, so the default flag is the one field that can be
                 * changed in memory after parsing; this class does not send the change anywhere.
                 */
                public void setIsdefault(String isdefault) {
                    this.isdefault = isdefault;
                }
            }
        }
    }
}
