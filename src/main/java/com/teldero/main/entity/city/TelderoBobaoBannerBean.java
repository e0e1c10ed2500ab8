/*
 * Models a banner reply: a data envelope with a code and a message, whose InfoBean holds a list of
 * TelderoClickBean entries, so each banner carries whatever fields TelderoClickBean defines.
 */
package com.teldero.main.entity.city;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoClickBean;
import java.util.List;

public class TelderoBobaoBannerBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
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
    }

    public static class InfoBean {
        private List<TelderoClickBean> list;

        public List<TelderoClickBean> getList() {
            return list;
        }
    }
}
