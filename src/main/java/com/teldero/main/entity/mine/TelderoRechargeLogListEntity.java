/*
 * Models a server answer holding a list of records. The outer entity holds a DataBean with a
 * numeric code, a message and an InfoBean, and the InfoBean's list has one ListItem per record.
 * Every class exposes only getters over private fields, so callers can read the nested data but
 * cannot change it. ListItem also nests InfoList and Response, which plug ListItem into the shared
 * generic list and response wrappers and give a second typed route to the same items.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;
import java.util.List;

public class TelderoRechargeLogListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each of code, msg and info is read straight from its field, and info may be null if the
     * answer carries none. A caller should check it before reaching the list.
     */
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
            private List<ListItem> list;

            public List<ListItem> getList() {
                return list;
            }

            /**
             * Every value is kept as the text it arrived as, except num.
             */
            public static class ListItem implements Serializable {
                private String title;
                private String money;
                private String createtime;
                private String status;
                private String id;
                /**
                 * num is the only numeric field here, so it reads 0.0 rather than null when it is
                 * never filled.
                 */
                private double num;
                private String money_remark;
                private String valid_str;

                public String getTitle() {
                    return title;
                }

                public String getMoney() {
                    return money;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getStatus() {
                    return status;
                }

                public String getId() {
                    return id;
                }

                public double getNum() {
                    return num;
                }

                public String getMoney_remark() {
                    return money_remark;
                }

                public String getValid_str() {
                    return valid_str;
                }

                /**
                 * Adds nothing of its own; it fixes the generic list base to ListItem elements.
                 */
                public static class InfoList extends TelderoBaseInfoList<ListItem> {
                }

                /**
                 * Wraps InfoList in the generic data and response layers, so code using this type
                 * reaches the items without going through DataBean.
                 */
                public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
                }
            }
        }
    }
}
