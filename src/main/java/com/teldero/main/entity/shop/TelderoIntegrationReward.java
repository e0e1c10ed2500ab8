/*
 * Models a JSON reply with points, subsidy, subsidy_list_url and a discount list whose entries
 * reuse the Desc type from TelderoQRCodePayBean, so changing that type changes how this reply
 * parses.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.user.TelderoQRCodePayBean;

import java.io.Serializable;
import java.util.List;

public class TelderoIntegrationReward extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int code;
        private String msg;
        private InfoData info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoData getInfo() {
            return info;
        }

        public static class InfoData implements Serializable {
            private List<TelderoQRCodePayBean.InfoBean.Desc> discountlist;
            private String points;
            private String subsidy;
            private String subsidy_list_url;

            public List<TelderoQRCodePayBean.InfoBean.Desc> getDiscountlist() {
                return discountlist;
            }

            public String getPoints() {
                return points;
            }

            public String getSubsidy() {
                return subsidy;
            }

            public String getSubsidy_list_url() {
                return subsidy_list_url;
            }

            /**
             * Counts discount entries and returns 0 instead of throwing when discountlist is null,
             * so callers can loop or size a list without a null check.
             */
            public int getDiscountListSize() {
                return discountlist == null ? 0 : discountlist.size();
            }
        }
    }
}
