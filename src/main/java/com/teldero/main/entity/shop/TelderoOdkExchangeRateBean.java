/*
 * Holds a response whose data carries a code, a message and an info object with two strings,
 * odk_rate and odk_money, kept unparsed.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoOdkExchangeRateBean extends BaseEntity {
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
    }

    /**
     * Declared at the outer level rather than inside DataBean, so other code names it
     * TelderoOdkExchangeRateBean.InfoBean; Gson still reads it from data.info.
     */
    public static class InfoBean implements Serializable {
        private String odk_rate;
        private String odk_money;

        public String getOdk_rate() {
            return odk_rate;
        }

        public String getOdk_money() {
            return odk_money;
        }
    }
}
