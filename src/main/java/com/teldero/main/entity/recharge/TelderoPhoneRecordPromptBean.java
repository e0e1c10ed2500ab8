/*
 * Models an answer listing phone entries: the outer entity holds a DataBean with a code, a message
 * and an InfoBean whose list holds Mobile entries. Each Mobile has a contact name, a number and a
 * location text, and only the contact name can be changed after the object is built.
 */
package com.teldero.main.entity.recharge;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoPhoneRecordPromptBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Declared at the top level of the outer class, while the list that holds it sits inside
     * DataBean.InfoBean.
     */
    public static class Mobile {
        private String contactName;
        private String mobile;
        private String mobile_location;

        public String getContactName() {
            return contactName;
        }

        /**
         * The only setter here, so a caller can fill in or replace the name after the entry is
         * received while the number and location stay as received.
         */
        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobile_location() {
            return mobile_location;
        }
    }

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
            /**
             * May be null when the answer has no list, so a caller must check it before iterating.
             */
            private List<TelderoPhoneRecordPromptBean.Mobile> list;

            public List<TelderoPhoneRecordPromptBean.Mobile> getList() {
                return list;
            }
        }
    }
}
