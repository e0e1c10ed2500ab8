/*
 * Gson model of a group-buy order detail: order state and times, amounts, goods and spec, shop,
 * team progress, delivery address, courier tracking, share content and flags for buttons, reviews
 * and after-sale. Three nested types hold the address, the share data and the tracking steps, and
 * Info wraps the order together with a separate skill object. Beyond plain getters and setters it
 * derives a courier label, a null-safe step count and a one-line address, and toEvaluateGoods
 * turns the order into a goods item of the my-order list model.
 */
package com.teldero.main.entity.group;

import android.text.TextUtils;

import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseInfo;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.entity.mine.TelderoSkillTeamBean;

import java.util.List;

public class TelderoGroupOrderDetail {
    /**
     * Money amounts and counts are kept as the Strings the server sends; nothing in this class
     * parses or sums them.
     */
    private String status;//订单状态
    private String createtime;//提交时间
    private String paytime;//付款时间

    private String goodnum;//商品数量
    /**
     * addressid is the bare id, while address holds the full nested record parsed into Address.
     */
    private String addressid;//收货地址
    private Address address;//收货地址
    private String goodsprice;//商品金额
    private String price;//订单金额
    /**
     * freight and dispatchprice are separate fields, each keeping its own value from the JSON.
     */
    private String freight;//运费

    private String goodsid;//商品id
    private String goodname;//商品名称
    private String goodthumb;//商品图片
    private String optionname;//商品规格名称

    private String orderno;//订单号
    /**
     * groupnum is the team size needed and neednum how many are still missing; both are Strings
     * and are not checked against each other.
     */
    private String groupnum;//需要参团人数
    private String teamid;//拼团ID
    private String merchid;//店铺ID
    private String teamstatus;//拼团状态
    private String remaintime;//剩余拼团时间
    private String goodsallprice;//商品总价(优惠前)
    private String neednum;//还需要拼团人数
    private String merchname;//店铺名称
    private String merchlogo;//店铺头像
    private String statustitle;//订单状态文字
    /**
     * Server-supplied list of button keys for the page; null when the key is absent.
     */
    private List<String> button;//页面按钮控制
    private String dispatchprice;//快递费用
    /**
     * refundid, order_goodsid and commentstatus have getters but no setters, so only
     * deserialization fills them.
     */
    private String refundid;
    private Share share;
    /**
     * expresssn and expresscom feed getExpressNoAndCom; express and mobile are plain values with
     * no derived use here.
     */
    private String expresssn;//快递单号
    private String expresscom;//快递公司
    private String express;//快递
    private String mobile;//电话
    /**
     * Null when the JSON has no tracking steps; getExpressPSize turns that case into 0.
     */
    private List<Express> expressstep;//快递跟踪
    private String commentstatus;

    public String getRefundid() {
        return refundid;
    }



    /**
     * Defaults to "0", and order_goodsid to "", so both getters return a value even when the JSON
     * omits the key.
     */
    private String can_aftersale = "0";

    public String getOrder_goodsid() {
        return order_goodsid;
    }

    private String order_goodsid = "";

    public String getCan_aftersale() {
        return can_aftersale;
    }

    public void setCan_aftersale(String can_aftersale) {
        this.can_aftersale = can_aftersale;
    }

    /**
     * A second team-status field beside teamstatus; the two are filled independently and nothing
     * here keeps them in step.
     */
    private String teamstatusvalue;//拼团状态
    private String finishtime;//成团时间
    private String fromtype;//参团场景值
    private String iscomment;//是否评价
    private String remainpaytime;//拼团等待付款时间
    /**
     * isfailteam, iscomment and the other flags are Strings, so callers must compare text rather
     * than booleans.
     */
    private String isfailteam;//拼团是否失败

    /**
     * optionid, fromid and orderid are declared between accessors but are ordinary Gson fields
     * like the rest.
     */
    private String optionid;

    public String getFromtype() {
        return fromtype;
    }

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    private String fromid;

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public String getAddressid() {
        return addressid;
    }

    public Address getAddress() {
        return address;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public String getPrice() {
        return price;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodname() {
        return goodname;
    }

    public String getGoodthumb() {
        return goodthumb;
    }

    public String getOptionname() {
        return optionname;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getGroupnum() {
        return groupnum;
    }

    public String getTeamid() {
        return teamid;
    }

    public String getMerchid() {
        return merchid;
    }

    public String getTeamstatus() {
        return teamstatus;
    }

    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public String getGoodsallprice() {
        return goodsallprice;
    }

    public String getNeednum() {
        return neednum;
    }

    public String getMerchname() {
        return merchname;
    }

    public String getMerchlogo() {
        return merchlogo;
    }

    public String getStatustitle() {
        return statustitle;
    }

    public List<String> getButton() {
        return button;
    }

    public String getDispatchprice() {
        return dispatchprice;
    }

    public Share getShare() {
        return share;
    }

    public String getExpresssn() {
        return expresssn;
    }

    public String getExpresscom() {
        return expresscom;
    }

    public String getExpress() {
        return express;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTeamstatusvalue() {
        return teamstatusvalue;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public String getIscomment() {
        return iscomment;
    }

    public String getRemainpaytime() {
        return remainpaytime;
    }

    public String getIsfailteam() {
        return isfailteam;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public void setGoodthumb(String goodthumb) {
        this.goodthumb = goodthumb;
    }

    public void setOptionname(String optionname) {
        this.optionname = optionname;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setGroupnum(String groupnum) {
        this.groupnum = groupnum;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public void setMerchid(String merchid) {
        this.merchid = merchid;
    }

    public void setTeamstatus(String teamstatus) {
        this.teamstatus = teamstatus;
    }

    public void setGoodsallprice(String goodsallprice) {
        this.goodsallprice = goodsallprice;
    }

    public void setNeednum(String neednum) {
        this.neednum = neednum;
    }

    public void setMerchname(String merchname) {
        this.merchname = merchname;
    }

    public void setMerchlogo(String merchlogo) {
        this.merchlogo = merchlogo;
    }

    public void setStatustitle(String statustitle) {
        this.statustitle = statustitle;
    }

    public void setButton(List<String> button) {
        this.button = button;
    }

    public void setDispatchprice(String dispatchprice) {
        this.dispatchprice = dispatchprice;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setExpresssn(String expresssn) {
        this.expresssn = expresssn;
    }

    public void setExpresscom(String expresscom) {
        this.expresscom = expresscom;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<Express> getExpressstep() {
        return expressstep;
    }

    public void setExpressstep(List<Express> expressstep) {
        this.expressstep = expressstep;
    }

    public void setTeamstatusvalue(String teamstatusvalue) {
        this.teamstatusvalue = teamstatusvalue;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public void setFromtype(String fromtype) {
        this.fromtype = fromtype;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public void setRemainpaytime(String remainpaytime) {
        this.remainpaytime = remainpaytime;
    }

    public void setIsfailteam(String isfailteam) {
        this.isfailteam = isfailteam;
    }

    public String getCommentstatus() {
        return commentstatus;
    }

    /**
     * Joins tracking number and courier name with a full-width bracket pair, e.g. expresssn SF1
     * and expresscom Fast give "SF1 （Fast）"; if either is null or empty the result is "", so no
     * half label appears.
     */
    public String getExpressNoAndCom() {
        return !TextUtils.isEmpty(expresssn) && !TextUtils.isEmpty(expresscom) ? expresssn + " （" + expresscom + "）" : "";
    }

    /**
     * Returns the same list object as getExpressstep, not a copy, so changes made to it show in
     * this order.
     */
    public List<Express> getExpressP() {
        return expressstep;
    }

    /**
     * Null-safe count of tracking steps: 0 when expressstep is null, otherwise the list size.
     */
    public int getExpressPSize() {
        return expressstep == null ? 0 : expressstep.size();
    }

    /**
     * Delivery address nested under the address key.
     */
    public static class Address {
        /**
         * All Address fields are Strings with setters, so callers can build one by hand as well as
         * parse it.
         */
        private String id;//地址ID
        private String realname;//收货人姓名
        private String mobile;//收货人手机
        private String address;//收货人详细地址
        private String province;//收货省
        private String city;//收货市
        private String area;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Concatenates province, city, area and street address in that order with no separators,
         * e.g. A, B, C and 1 St give "ABC1 St".
         */
        public String getFullAddress() {
            return province + city +  area + address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /**
     * Share title, text, image and link attached to the order.
     */
    public static class Share {
        private String title;
        private String text;
        private String thumb;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One courier tracking entry: a time and the step text.
     */
    public static class Express {
        /**
         * time is kept as sent; the class does not parse the steps or sort them.
         */
        private String time;//时间
        private String step;//物流步骤

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }
    }

    /**
     * Response wrapper whose payload type is this order, extended with a skill object carried next
     * to it.
     */
    public static class Info extends TelderoBaseInfo<TelderoGroupOrderDetail> {
        /**
         * Null when the response has no skill key.
         */
        private TelderoSkillTeamBean skill;

        public TelderoSkillTeamBean getSkill() {
            return skill;
        }

        public void setSkill(TelderoSkillTeamBean skill) {
            this.skill = skill;
        }
    }

    /**
     * 转换为评价用的商品项
     */
    public TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem toEvaluateGoods() {
        // Builds a fresh GoodsItem on each call and copies only five values, mapping goodsprice to
        // price and goodnum to total; the item's other fields keep whatever its constructor leaves
        // them.
        TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem goods = new TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem();
        goods.setGoodsid(goodsid);
        goods.setPrice(goodsprice);
        goods.setTotal(goodnum);
        goods.setThumb(goodthumb);
        // Goods name, a space, then the spec name, or "" in its place when TelderoTools.isEmpty
        // reports the spec empty, e.g. Tea and 500g give "Tea 500g", while Tea with no spec gives
        // "Tea " with a trailing space.
        goods.setTitle(goodname + " " + (TelderoTools.isEmpty(optionname) ? "" : optionname));
        return goods;
    }
}
