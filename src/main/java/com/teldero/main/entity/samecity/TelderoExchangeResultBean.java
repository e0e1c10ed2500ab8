/*
 * Models an answer whose DataBean holds a code, a message and an InfoBean with a single money
 * value as text. InfoBean also nests a Response that binds it into the shared generic data and
 * response wrappers, giving a second way to read the same value.
 */
package com.teldero.main.entity.samecity;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

public class TelderoExchangeResultBean extends BaseEntity {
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

        public static class InfoBean {
            private String money;

            public String getMoney() {
                return money;
            }

            /**
             * Nested inside InfoBean and parameterized with InfoBean, so its data holds the money
             * value directly without the DataBean layer.
             */
            public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoBean>> {
            }
        }
    }
}
