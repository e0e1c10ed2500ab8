/*
 * Holds a response whose data carries a code, a message and an info object. The info holds a log
 * id, a url, a nested pay info with its own url, a boolean pay result and a parvalue string.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoOrderDone extends BaseEntity {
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
            private String logid;
            private String url;
            /**
             * Carries a url of its own, read independently of info.url.
             */
            private PayinfoBean payinfo;
            /**
             * A primitive boolean, so it reads false both when the JSON says false and when the
             * key is missing; the two cases cannot be told apart.
             */
            private boolean payresult;
            private String parvalue;

            public String getLogid() {
                return logid;
            }

            public String getUrl() {
                return url;
            }

            public PayinfoBean getPayinfo() {
                return payinfo;
            }

            public boolean isPayresult() {
                return payresult;
            }

            public String getParvalue() {
                return parvalue;
            }

            public static class PayinfoBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
