/*
 * Models the detail answer for one order. The outer entity holds a DataBean with a code, a message
 * and an InfoBean whose only field is a Detail. Detail gathers the order's numbers, times, prices,
 * status, merchant contact, delivery data, one Address, one Carrier and a list of Goods lines.
 * Every value is read-only text except Goods.can_aftersale, which has a setter, so prices and
 * times must be parsed before any arithmetic or comparison. Address, Carrier, Detail and Goods are
 * declared at the top level of the outer class, and DataBean.InfoBean refers to Detail by its
 * qualified name.
 */
package com.teldero.main.entity.samecity;

import com.http.engine.BaseEntity;
import java.util.List;

/**
 * Every level of the chain, data, info and detail, may be null, so a caller should check each one
 * before going deeper.
 */
public class TelderoSameCityOrderDetailBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the recipient's region, street address, phone and name as separate text fields, so a
     * caller joins province, city, area and address in whatever order the display needs.
     */
    public static class Address {
        private String address;
        private String area;
        private String city;
        private String mobile;
        private String province;
        private String realname;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getRealname() {
            return realname;
        }
    }

    /**
     * Shares its region and street fields with Address but replaces the recipient data with
     * coordinates. This lets a Detail carry two separate places, one for the recipient and one for
     * the carrier.
     */
    public static class Carrier {
        private String address;
        private String area;
        private String city;
        /**
         * Coordinates are text, so a caller parses them to double before placing them on a map.
         */
        private String lat;
        private String lng;
        private String province;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * The object a caller works with after unwrapping data.info.detail.
     */
    public static class Detail {
        private Address address;
        /**
         * Held as text rather than boolean, so a caller compares the received value against
         * whatever marker the server uses.
         */
        private String can_refund;
        private Carrier carrier;
        private String createtime;
        private String ctype;
        /**
         * dispatchprice, goodsprice, price and express_total are separate text amounts. Nothing
         * here adds them together or checks that they agree.
         */
        private String dispatchprice;
        private String dispatchtype;
        private String express;
        private String express_total;
        private String expresscom;
        private String expresssn;
        private String finishtime;
        private String goodsprice;
        private String merchmobile;
        private String merchname;
        private String mobile;
        private String orderid;
        private String ordersn;
        private String paytime;
        private String price;
        /**
         * status carries the raw value and statustitle the text for display, so logic should
         * branch on status and the screen should show statustitle.
         */
        private String status;
        private String statustitle;
        /**
         * Holds one Goods per order line, and it may be null when the answer omits the key.
         */
        private List<Goods> goods;

        public Address getAddress() {
            return address;
        }

        public String getCan_refund() {
            return can_refund;
        }

        public Carrier getCarrier() {
            return carrier;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCtype() {
            return ctype;
        }

        public String getDispatchprice() {
            return dispatchprice;
        }

        public String getDispatchtype() {
            return dispatchtype;
        }

        public String getExpress() {
            return express;
        }

        public String getExpress_total() {
            return express_total;
        }

        public String getExpresscom() {
            return expresscom;
        }

        public String getExpresssn() {
            return expresssn;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getMerchmobile() {
            return merchmobile;
        }

        public String getMerchname() {
            return merchname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getStatustitle() {
            return statustitle;
        }

        public List<Goods> getGoods() {
            return goods;
        }
    }

    /**
     * Each line carries its own order_goodsid and, where present, a refundid, which is separate
     * from the product goodsid.
     */
    public static class Goods {
        private String can_aftersale;
        private String order_goodsid;
        private String refundid;
        private String commentstatus;
        private String goodsid;
        private String optionname;
        private String realprice;
        private String thumb;
        private String title;
        private String total;

        public String getCan_aftersale() {
            return can_aftersale;
        }

        /**
         * The only setter in this file, so a caller can mark a line's after-sale state locally,
         * for example after a request succeeds, without reloading the whole order.
         */
        public void setCan_aftersale(String can_aftersale) {
            this.can_aftersale = can_aftersale;
        }

        public String getOrder_goodsid() {
            return order_goodsid;
        }

        public String getRefundid() {
            return refundid;
        }

        public String getCommentstatus() {
            return commentstatus;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getOptionname() {
            return optionname;
        }

        /**
         * realprice and total are text, so a line's amount must be parsed before multiplying or
         * summing.
         */
        public String getRealprice() {
            return realprice;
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

        /**
         * Holds only the Detail, so getInfo().getDetail() is the full path to the order.
         */
        public static class InfoBean {
            private TelderoSameCityOrderDetailBean.Detail detail;

            public TelderoSameCityOrderDetailBean.Detail getDetail() {
                return detail;
            }
        }
    }
}
