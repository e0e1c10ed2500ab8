/*
 * Models a list of brands, each carrying its merchant details and its own list of goods. The top
 * object wraps a DataBean with a code and a message, and its InfoBean takes its whole shape from
 * TelderoBaseInfoList bound to Brand. Callers walk data, then info, then each Brand, then getGoods
 * for its Franchise items. All values, counts and prices included, are kept as strings, so any
 * arithmetic needs parsing first.
 */
package com.teldero.main.entity.brand;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import java.util.List;

public class TelderoBrandFranchiseBean extends BaseEntity {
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

    /**
     * Adds nothing of its own; binding TelderoBaseInfoList to Brand is what gives this reply its
     * element type.
     */
    public static class InfoBean extends TelderoBaseInfoList<Brand> {
    }

    public static class Brand {

        private String brandid;


        public String getBrandid() {

            return brandid;

        }

        private String brandlogo;
        private String brandname;
        private String poster;
        private String brands;
        private String goodsnum;
        private String location;
        private String merchid;
        private String merchname;
        /**
         * getGoods returns this field as it stands, with no null check, so callers must allow for
         * a list that was never filled.
         */
        private List<Franchise> goods;

        public String getBrandlogo() {
            return brandlogo;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getPoster() {
            return poster;
        }

        public String getBrands() {
            return brands;
        }

        public String getGoodsnum() {
            return goodsnum;
        }

        public String getLocation() {
            return location;
        }

        public String getMerchid() {
            return merchid;
        }

        public String getMerchname() {
            return merchname;
        }

        public List<Franchise> getGoods() {
            return goods;
        }
    }

    /**
     * One goods item shown under a brand; like goodsnum on Brand, total and marketprice here are
     * strings, not numbers.
     */
    public static class Franchise {
        private String marketprice;
        private String thumb;
        private String total;
        private String goodstype;
        private String id;

        public String getMarketprice() {
            return marketprice;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTotal() {
            return total;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public String getId() {
            return id;
        }
    }
}
