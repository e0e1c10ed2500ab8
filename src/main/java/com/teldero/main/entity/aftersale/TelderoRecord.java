/*
 * Models one after-sale record as a flat set of string fields, together with the string codes that
 * its type, dispute, check and order status fields take. The codes are strings, so callers compare
 * them with equals against these constants, not numerically. Each status code travels with a desc
 * and a title field, so a screen can show server text next to the branch it picks from the code.
 * The tab type is local view state kept apart from the parsed data.
 */
package com.teldero.main.entity.aftersale;

public class TelderoRecord {
    /**
     * Values for the type field: money only, goods plus money, or goods only.
     */
    public static class Type {
        public static final String MONEY_ONLY = "0";
        public static final String GOOD_AND_MONEY = "1";
        public static final String GOOD_ONLY = "2";
    }
    /**
     * Values for dispute_status. The codes are not in progress order: PASS is "1" and NO_PASS "2",
     * and a user cancel uses the negative "-1".
     */
    public static class Despute{
        public static final String REVIEW = "0";
        public static final String NO_PASS = "2";
        public static final String PASS = "1";
        public static final String COMPLETE = "3";
        public static final String CANCEL_BY_USER = "-1";
    }
    /**
     * Values for checked_status. The codes are not ordered by progress: "10" is REVIEW, "8" and
     * "9" are dispute and seller return, and no "2", "6" or "7" is listed. A range test such as
     * greater than 3 would therefore mix unrelated states, so match each code exactly.
     */
    public static class CheckStatus {
        public static final String REQUEST = "0";
        public static final String REJECT = "-1";
        public static final String CANCEL_BY_USER = "-2";
        public static final String COMPLETE = "1";
        public static final String PASS = "3";
        public static final String BUYER_BACK_GOOD = "4";
        public static final String CLOSE_BY_CONSOLE = "5";
        public static final String REVIEW = "10";
        public static final String SELLER_BACK_GOOD = "9";
        public static final String IN_DISPUTE = "8";
    }
    /**
     * Values for the order's own status. This is a separate scale from CheckStatus even where the
     * same digit appears: "1" means buyer paid here but complete in CheckStatus.
     */
    public static class OrderStatus{
        public static final String NORMAL = "0";
        public static final String CANCEL_OR_CLOSE = "-1";
        public static final String BUYER_PAYED_MONEY = "1";
        public static final String SELLER_SEND_GOOD = "2";
        public static final String SUCCESS = "3";
        public static final String REFUND_REQUESTING = "4";
    }
    private String type;
    private String id;
    private String total;
    private String money;
    private String orderid;
    private String ordersn;
    /**
     * Initialized to an empty string instead of null, so callers can concatenate it or test its
     * length without a null check, unless something later assigns null.
     */
    private String order_goodsid = "";
    private String aftersale_sn;
    private String optionname;
    private String title;
    private String checked_status;
    private String checked_status_desc;
    private String checked_status_title;
    private String goods_num;
    private String comment_level;

    private String dispute_sn;
    /**
     * Holds one of the Despute codes, with its own sn, desc and title fields beside it.
     */
    private String dispute_status;
    private String dispute_status_desc;
    private String dispute_status_title;

    public String getOrdersn() {
        return ordersn;
    }

    public String getDispute_sn() {
        return dispute_sn;
    }

    public void setDispute_sn(String dispute_sn) {
        this.dispute_sn = dispute_sn;
    }

    public String getDispute_status() {
        return dispute_status;
    }

    public void setDispute_status(String dispute_status) {
        this.dispute_status = dispute_status;
    }

    public String getDispute_status_desc() {
        return dispute_status_desc;
    }

    public void setDispute_status_desc(String dispute_status_desc) {
        this.dispute_status_desc = dispute_status_desc;
    }

    public String getDispute_status_title() {
        return dispute_status_title;
    }

    public void setDispute_status_title(String dispute_status_title) {
        this.dispute_status_title = dispute_status_title;
    }

    /**
     * Marked transient, so Java serialization skips it, and Gson skips transient fields by
     * default. It reads 0 until setTabType assigns it.
     */
    private transient int tabType;
    private String goodsid;
    private String thumb;
    private String realprice;

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getTabType() {
        return tabType;
    }

    public String getComment_level() {
        return comment_level;
    }

    public void setChecked_status_desc(String checked_status_desc) {
        this.checked_status_desc = checked_status_desc;
    }

    public void setChecked_status_title(String checked_status_title) {
        this.checked_status_title = checked_status_title;
    }

    public String getChecked_status_desc() {
        return checked_status_desc;
    }

    public String getChecked_status_title() {
        return checked_status_title;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrder_goodsid() {
        return order_goodsid;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChecked_status() {
        return checked_status;
    }

    public void setChecked_status(String checked_status) {
        this.checked_status = checked_status;
    }

    public String getAftersale_sn() {
        return aftersale_sn;
    }

    public void setAftersale_sn(String aftersale_sn) {
        this.aftersale_sn = aftersale_sn;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOptionname() {
        return optionname;
    }

    public void setOptionname(String optionname) {
        this.optionname = optionname;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }
}
