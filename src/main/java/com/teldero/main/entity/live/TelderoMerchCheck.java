/*
 * Read-only Gson model: data holds an int code, a message and info with nine strings and two ints.
 * Values come only from parsing: absent string keys leave null, while leasttime and longtime fall
 * back to 0, which can't be told apart from a real 0.
 */
package com.teldero.main.entity.live;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoMerchCheck extends BaseEntity {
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
            /**
             * goodscount and goodcount are separate fields filled from separate keys; reading one
             * never returns the other.
             */
            private String goodscount;
            private String url;
            private String liveid;
            private String goodcount;
            private String iscitymerch;
            private String citymerchid;
            /**
             * The three entityAuth fields are independent strings; any may be null, so call equals
             * on the constant side.
             */
            private String entityAuthStatusCode;
            private String entityAuth;
            private String entityAuthErrMsg;
            /**
             * Plain ints, unlike the string counts above, so arithmetic needs no parsing.
             */
            private int leasttime;
            private int longtime;

            public String getGoodscount() {
                return goodscount;
            }

            public String getUrl() {
                return url;
            }

            public String getLiveid() {
                return liveid;
            }

            public String getGoodcount() {
                return goodcount;
            }

            public String getIscitymerch() {
                return iscitymerch;
            }

            public String getCitymerchid() {
                return citymerchid;
            }

            public String getEntityAuthStatusCode() {
                return entityAuthStatusCode;
            }

            public String getEntityAuth() {
                return entityAuth;
            }

            public String getEntityAuthErrMsg() {
                return entityAuthErrMsg;
            }

            public int getLeasttime() {
                return leasttime;
            }

            public int getLongtime() {
                return longtime;
            }
        }
    }
}
