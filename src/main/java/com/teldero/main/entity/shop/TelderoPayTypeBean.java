/*
 * Holds a response whose data carries a code, a message and an info object with a credit string,
 * an id and a list of PayType options. PayType sits at the outer level and adds a writable check
 * flag next to its parsed type, name and icon.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoPayTypeBean extends BaseEntity {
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
            private String credit;
            private List<PayType> paylist;
            private String id;

            public String getCredit() {
                return credit;
            }

            public List<PayType> getPaylist() {
                return paylist;
            }

            public String getId() {
                return id;
            }
        }
    }

    public static class PayType implements Serializable {
        /**
         * Starts false unless the JSON sets it and can be changed through setCheck. Nothing here
         * keeps only one option checked, so a caller that marks one must clear the others itself.
         */
        private boolean check;
        private String type;
        private String name;
        private String icon;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
