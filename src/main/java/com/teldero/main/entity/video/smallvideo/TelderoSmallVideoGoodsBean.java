/*
 * Models a goods list for a small video: data holds code, msg and info, and info holds Goods
 * entries with id, marketprice, thumb, title, total, type and url. Unlike
 * TelderoRoomGoods.ListBean, Goods has no specs, no timer and no Serializable marker, so it cannot
 * go through Java serialization as is.
 */
package com.teldero.main.entity.video.smallvideo;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoSmallVideoGoodsBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Goods {
        private String id;
        /**
         * marketprice and total are strings; parse them before comparing or adding.
         */
        private String marketprice;
        private String thumb;
        private String title;
        private String total;
        private String type;
        private String url;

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

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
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
            private List<Goods> list;

            public List<Goods> getList() {
                return list;
            }
        }
    }
}
