/*
 * Models a banner reply whose data envelope carries a code, a message and a
 * TelderoClickBean.InfoList as its info, so the shape of the banner list comes from that type.
 */
package com.teldero.main.entity.common;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoClickBean;

import java.io.Serializable;

public class TelderoHomePageBannerBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private TelderoClickBean.InfoList info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public TelderoClickBean.InfoList getInfo() {
            return info;
        }
    }
}
