/*
 * Models a JSON reply carrying a code, a message and an info block that has its own msg and an
 * orderid, all filled through the private fields.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;

public class TelderoAddShopCartBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private Info info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Info getInfo() {
            return info;
        }

        public static class Info implements Serializable {
            private String msg;
            private String orderid;

            public String getMsg() {
                return msg;
            }

            public String getOrderid() {
                return orderid;
            }

            /**
             * An empty subclass that fixes the generic arguments to TelderoBaseData<Info>, so that
             * full type survives as its generic superclass and can be read by reflection when
             * parsing.
             */
            public static class Response extends TelderoBaseResponseT<TelderoBaseData<Info>> {
            }
        }
    }
}
