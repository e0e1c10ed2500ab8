/*
 * Models a reply listing new goods grouped by time: the envelope's InfoBean holds New entries, and
 * each entry pairs a time string with goods that reuse TelderoHomePageGoodsBean.Goods.
 */
package com.teldero.main.entity.city;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import java.util.List;

public class TelderoBobaoNewBean extends BaseEntity {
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
        private List<New> list;

        public List<New> getList() {
            return list;
        }
    }

    /**
     * One time group; time is kept as the raw string, so any date handling must parse it first.
     */
    public static class New {
        private String time;
        private List<TelderoHomePageGoodsBean.Goods> goods;

        public String getTime() {
            return time;
        }

        public List<TelderoHomePageGoodsBean.Goods> getGoods() {
            return goods;
        }
    }
}
