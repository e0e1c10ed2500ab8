/*
 * Response for a single service. Its data holds a code and a message and, as info, one
 * TelderoConsultServiceListBean.Service. That is the same type the list response uses for each
 * entry, so one record reads the same from either response.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoConsultServiceInfoBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private TelderoConsultServiceListBean.Service info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public TelderoConsultServiceListBean.Service getInfo() {
            return info;
        }
    }
}
