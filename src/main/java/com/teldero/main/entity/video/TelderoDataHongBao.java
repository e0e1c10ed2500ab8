/*
 * Models the reply of a hongbao detail query as data, then code and msg, then info. Info carries
 * the list of past takers (TelderoHongbaolists), the int flags isget and qiang, the amount in the
 * nested Hongbao and the TelderoHongbaoinfo header. Only getters exist, so the objects are
 * read-only once built, and callers must check each level for null.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoDataHongBao extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One entry of hongbaolists. Every field, including money and taketime, is kept as the raw
     * string, so callers parse numbers or times themselves.
     */
    public static class TelderoHongbaolists {
        private String headimgurl;
        private String isbest;
        private String money;
        private String taketime;
        private String uname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getIsbest() {
            return isbest;
        }

        public String getMoney() {
            return money;
        }

        public String getTaketime() {
            return taketime;
        }

        public String getUname() {
            return uname;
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
            private List<TelderoHongbaolists> hongbaolists;
            /**
             * isget and qiang stay 0 when nothing assigns them, so a 0 cannot be told apart from a
             * missing value.
             */
            private int isget;
            private int qiang;
            private Hongbao hongbao;
            private TelderoHongbaoinfo hongbaoinfo;

            public List<TelderoHongbaolists> getHongbaolists() {
                return hongbaolists;
            }

            public int getIsget() {
                return isget;
            }

            public int getQiang() {
                return qiang;
            }

            public Hongbao getHongbao() {
                return hongbao;
            }

            public TelderoHongbaoinfo getHongbaoinfo() {
                return hongbaoinfo;
            }

            public static class Hongbao {
                private String money;

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
