/*
 * Models a list of suggested goods: data carries code, msg and an info block whose list holds Like
 * entries. Each entry has an id, a title, a thumb, a market price and a total, all as Strings.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoGroupLikeBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has marketprice but no price field, unlike TelderoHomePageGoodsBean.Goods.
     */
    public static class Like {
        private String id;
        private String marketprice;
        private String thumb;
        private String title;
        private String total;

        public String getId() {
            return id;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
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
             * Returned as stored, so callers must handle null as well as an empty list.
             */
            private List<TelderoGroupLikeBean.Like> list;

            public List<TelderoGroupLikeBean.Like> getList() {
                return list;
            }
        }
    }
}
