package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the API server stand-in: addresses, orders (create, calculate, submit, list, detail,
 * cancel, confirm, delete), payment, express, comments and after-sale (Member.Address*, Order.*,
 * Creditshop/Cityreception/GroupBuy order services, Evaluate.Submit*, *Aftersale.*).
 */
class OrderApi {

    /** data.code of the app for "not paid yet" (ErrorCode.ERROR_CODE_1010020). */
    static final int NOT_PAID = 1010020;

    static void register(ApiServer s) {
        s.user("Member.AddressList", c -> c.page(addresses(c)));
        s.user("Member.AddressGet", OrderApi::addressGet);
        s.user("Member.AddressSubmit", OrderApi::addressSubmit);
        s.user("Member.AddressDelete", c -> {
            JsonObject a = address(c, c.require("id"));
            c.store.remove("addresses", Store.str(a, "id"));
            if ("1".equals(Store.str(a, "isdefault"))) {
                List<JsonObject> rest = addresses(c);
                if (!rest.isEmpty()) {
                    rest.get(0).addProperty("isdefault", "1");
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", Store.str(a, "id"));
            return info;
        });
        s.user("Member.AddressSetDefault", c -> {
            setDefault(c, address(c, c.require("id")));
            return null;
        });

        s.user("Order.GoodsCreate", c -> preview(c, c.get("goodsid").isEmpty() ? fromCart(c) : single(c)));
        s.user("Order.CreateFromCart", c -> preview(c, c.get("goodsid").isEmpty() ? fromCart(c) : single(c)));
        s.user("Order.Caculate", c -> preview(c, parseGoods(c.get("goods"))));
        // the points checkout moves its placed order (id) to another of the user's addresses
        s.user("Creditshop.SetOrderAddress", c -> {
            JsonObject o = order(c, c.require("id"));
            o.addProperty("addressid", Store.str(address(c, c.require("addressid")), "id"));
            return detail(c, o);
        });
        s.user("Creditshop.PayGoods", OrderApi::payGoods);
        s.user("Cityreception.ApplyRefund", OrderApi::apply);
        s.user("Order.OrderSubmit", OrderApi::submit);
        // each list keeps to its own kind: the mall's orders (ordertype 1 果果订单, 0 商城订单), the points mall's (credit3)
        s.user("Order.GetOrderList", c -> c.page(mallOrders(c, c.get("status"), c.get("ordertype"))));
        s.user("Creditshop.GetCreditOrderList", c -> c.page(orders(c, c.get("status"), "credit3")));
        for (String name : new String[]{"Order.OrderDetailListBobi", "Order.OrderDetailListBodou", "Creditshop.OrderDetailList"}) {
            s.user(name, c -> detail(c, order(c, c.get("id", c.get("orderid")))));
        }
        for (String name : new String[]{"Order.CancelOrder", "Cityreception.CancelOrder", "GroupBuy.CancelOrder"}) {
            s.user(name, c -> {
                JsonObject o = order(c, c.get("id", c.get("orderid")));
                if (!"0".equals(Store.str(o, "status"))) {
                    throw new ApiServer.ApiError(1, "该订单不能取消");
                }
                setStatus(o, "-1", "已取消");
                o.addProperty("cancelreason", c.get("reason"));
                // the coupons the order took are the user's to use again
                for (String id : Store.str(o, "couponid").split(",")) {
                    List<JsonObject> used = c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid"))
                            && id.equals(Store.str(m, "couponid")) && "1".equals(Store.str(m, "used")));
                    if (!used.isEmpty()) {
                        used.get(0).addProperty("used", "0");
                    }
                }
                return null;
            });
        }
        for (String name : new String[]{"Order.FinishOrder", "Cityreception.FinishOrder", "GroupBuy.FinishOrder", "Creditshop.EndOrder"}) {
            s.user(name, c -> {
                JsonObject o = order(c, c.get("id", c.get("orderid")));
                if (!"2".equals(Store.str(o, "status"))) {
                    throw new ApiServer.ApiError(1, "订单未发货");
                }
                setStatus(o, "3", "已完成");
                // the finish time, which the bobao console's 已完成 row reads as finishtime
                o.addProperty("donetime", now());
                return null;
            });
        }
        for (String name : new String[]{"Order.DeleteOrder", "Creditshop.DeleteOrder", "Cityreception.DeleteOrder", "GroupBuy.DeleteOrder"}) {
            s.user(name, c -> {
                JsonObject o = order(c, c.get("id", c.get("orderid")));
                String st = Store.str(o, "status");
                if (!"3".equals(st) && !"-1".equals(st)) {
                    throw new ApiServer.ApiError(1, "该订单不能删除");
                }
                c.store.remove("orders", Store.str(o, "id"));
                return null;
            });
        }
        for (String name : new String[]{"Order.ReminderOrder", "Creditshop.RemindOrder", "Cityreception.ReminderOrder", "GroupBuy.ReminderOrder"}) {
            s.user(name, c -> {
                order(c, c.get("id", c.get("orderid"))).addProperty("reminded", "1");
                return null;
            });
        }
        s.user("Order.PayList", c -> {
            JsonObject o = order(c, c.require("id"));
            JsonObject info = new JsonObject();
            // a points-mall order (the points checkout asks for ordertype credit1) is paid with points alone
            boolean points = "credit3".equals(Store.str(o, "ordertype")) || "credit1".equals(c.get("ordertype"));
            info.add("paylist", points ? pointsWay() : Store.array(c.store.where("paylist", w -> true)));
            info.addProperty("credit2", Store.str(c.user, "credit2"));
            return info;
        });
        for (String name : new String[]{"Order.DoneOrder", "Creditshop.DoneOrder", "Cityreception.DoneOrder", "GroupBuy.DoneOrder"}) {
            s.user(name, OrderApi::pay);
        }
        // the payment's state from the record its logid names: the order, or the receipt of a shop payment
        s.user("Order.CheckPayStatus", c -> {
            JsonObject o = order(c, c.require("logid"));
            if (o.has("paying") && "0".equals(Store.str(o, "status")) && c.server.isPaid()) {
                // the ipspay payment made on its page has settled: the order is paid now
                paid(c, o, Store.str(o, "paying"));
            }
            return paidOrNot(o, "0");
        });
        for (String name : new String[]{"Entity.CheckSubmitReceipt", "Entity.CheckSubmitAdvReceipt"}) {
            s.user(name, c -> {
                JsonObject r = c.store.find("receipts", c.require("logid"));
                if (r == null || !c.userId().equals(Store.str(r, "userid"))) {
                    throw new ApiServer.ApiError(1, "订单不存在");
                }
                return paidOrNot(r, "0");
            });
        }
        for (String name : new String[]{"Order.CancelPay", "Cityreception.CancelPay"}) {
            s.user(name, c -> null);
        }
        s.user("Order.GetOrderExpressList", OrderApi::express);
        s.user("Cityreception.GetOrderExpressList", OrderApi::express);
        s.user("Order.GetExpressList", c -> {
            String sn = c.require("expresssn");
            List<JsonObject> mine = c.store.where("orders", o -> c.userId().equals(Store.str(o, "userid"))
                    && sn.equals(Store.str(o, "expresssn")));
            JsonObject info = new JsonObject();
            info.addProperty("expresssn", sn);
            // the traces are kept oldest first; the app reads the first row as the latest
            JsonArray stored = mine.isEmpty() || !mine.get(0).has("traces") ? new JsonArray() : mine.get(0).getAsJsonArray("traces");
            JsonArray traces = new JsonArray();
            for (int i = stored.size() - 1; i >= 0; i--) {
                traces.add(stored.get(i).deepCopy());
            }
            info.add("list", traces);
            return info;
        });
        for (String name : new String[]{"OrderAftersale.GetExpressAtoZ", "CityreceptionAftersale.GetExpressAtoZ",
                "GroupBuyAftersale.GetExpressAtoZ"}) {
            s.user(name, c -> MallApi.list(c.store.where("expresses", o -> true)));
        }

        // The coupon centre as it reads each coupon: "type" 1 = still to claim, 2 = claimed by
        // the user, "num" = how many are left.
        s.open("Sale.GetCouponList", c -> {
            String cateid = c.get("cateid");
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject o : c.store.where("coupons", o -> cateid.isEmpty() || cateid.equals(Store.str(o, "cateid")))) {
                JsonObject copy = o.deepCopy();
                boolean got = !c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid"))
                        && Store.str(o, "id").equals(Store.str(m, "couponid"))).isEmpty();
                copy.addProperty("type", got ? "2" : "1");
                copy.addProperty("num", Store.str(o, "total"));
                copy.addProperty("kind", Store.str(o, "timestr"));
                copy.addProperty("desc", Store.str(o, "desctitle"));
                out.add(copy);
            }
            JsonObject info = c.page(out);
            // the centre's category tabs: the categories some coupon is limited to
            JsonArray cate = new JsonArray();
            for (JsonObject k : c.store.where("categories", k -> !c.store.where("coupons",
                    o -> Store.str(k, "id").equals(Store.str(o, "cateid"))).isEmpty())) {
                JsonObject e = new JsonObject();
                e.addProperty("cateid", Store.str(k, "id"));
                e.addProperty("catename", Store.str(k, "name"));
                cate.add(e);
            }
            info.add("cate", cate);
            return info;
        });

        s.user("Evaluate.SubmitComment", OrderApi::comment);
        s.user("Evaluate.SubmitAddComment", c -> {
            JsonObject e = c.store.find("evaluations", c.require("commentid"));
            if (e == null || !c.userId().equals(Store.str(e, "userid"))) {
                throw new ApiServer.ApiError(1, "评价不存在");
            }
            e.addProperty("append_content", c.require("content"));
            return share(c, e);
        });
        s.user("Evaluate.GetCommentInfo", c -> {
            JsonObject e = c.store.find("evaluations", c.require("commentid"));
            if (e == null) {
                throw new ApiServer.ApiError(1, "评价不存在");
            }
            return e.deepCopy();
        });
        for (String name : new String[]{"Order.CommentOrder", "Creditshop.CommentOrder", "GroupBuy.CommentOrder"}) {
            s.user(name, c -> {
                order(c, c.require("orderid")).addProperty("level", c.get("level"));
                return null;
            });
        }
        for (String name : new String[]{"Evaluate.GetCredit2OrderList", "Evaluate.GetCredit1OrderList", "Evaluate.GetCredit3OrderList",
                "Evaluate.GetCityOrderList", "Evaluate.GetBobaoOrderList", "Evaluate.GetGroupsOrderList"}) {
            // each list holds its own kind of order: Get<Credit2|Credit3|Credit1|Groups|City|Bobao>OrderList
            String list = name.substring("Evaluate.Get".length(), name.length() - "OrderList".length());
            s.user(name, c -> c.page(toEvaluate(c, "1".equals(c.get("status")) ? "1" : "0", list)));
        }

        for (String m : new String[]{"OrderAftersale", "CityreceptionAftersale", "GroupBuyAftersale"}) {
            s.user(m + ".BeforeApply", OrderApi::beforeApply);
            s.user(m + ".Apply", OrderApi::apply);
            // the refund amount for the count picked on the request screen (at most the count bought)
            s.user(m + ".editGoodsNum", c -> {
                JsonObject line = orderLine(c);
                JsonObject info = new JsonObject();
                int total = Math.max(1, Math.min(c.getInt("total", 1), (int) Store.num(line, "count")));
                info.addProperty("total_money", Store.money(Store.num(line, "price") * total));
                return info;
            });
            s.user(m + ".Getlist", c -> c.page(c.store.where("aftersales", o -> c.userId().equals(Store.str(o, "userid"))
                    && kind(m, c.get("ordertype")).equals(kind(c.store.find("orders", Store.str(o, "orderid"))).replace("credit3", "bobi"))
                    && inTab(o, c.get("status")))));
            s.user(m + ".Detail", c -> {
                JsonObject a = afterSale(c);
                JsonObject info = a.deepCopy();
                info.add("images", pictures(Store.str(a, "images")));
                info.addProperty("user_reason", Store.str(a, "reason"));
                // the dispute screens show it as "退款原因：…"
                info.addProperty("dispute_type_title", Store.str(a, "reason"));
                info.addProperty("user_time", Store.str(a, "createtime"));
                JsonObject step = new JsonObject();
                step.addProperty("title", Store.str(a, "checked_status_title"));
                step.addProperty("checked_status", reviewed(Store.str(a, "checked_status")));
                step.addProperty("checked_remark", Store.str(a, "checked_status_desc"));
                step.addProperty("user_remark", Store.str(a, "reason"));
                step.addProperty("user_time", Store.str(a, "createtime"));
                JsonArray steps = new JsonArray();
                steps.add(step);
                info.add("detail", steps);
                // the buyer's appeal, which the dispute detail lists as 买家发起纠纷申请
                JsonArray appeals = new JsonArray();
                if (!Store.str(a, "dispute_content").isEmpty()) {
                    JsonObject appeal = new JsonObject();
                    appeal.addProperty("user_remark", Store.str(a, "dispute_content"));
                    appeal.addProperty("user_time", Store.str(a, "dispute_time"));
                    appeal.add("user_image", pictures(Store.str(a, "dispute_images")));
                    appeals.add(appeal);
                }
                info.add("detail_dispute", appeals);
                // what a tapped appeal picture opens
                info.add("dispute_image", pictures(Store.str(a, "dispute_images")));
                // the order's status (the modify screen offers return types by it) and the step the
                // service has reached: 0 applied, 1 agreed ("3"), 2 parcel sent back, 3 finished ("1")
                JsonObject order = c.store.find("orders", Store.str(a, "orderid"));
                info.addProperty("status", Store.str(order, "status"));
                info.addProperty("order_createtime", Store.str(order, "createtime"));
                String checked = Store.str(a, "checked_status");
                info.addProperty("progress", "1".equals(checked) ? "3" : !Store.str(a, "expresssn").isEmpty() ? "2" : "3".equals(checked) ? "1" : "0");
                JsonObject address = c.store.find("addresses", Store.str(a, "address_id"));
                if (address != null) {
                    info.add("address", address.deepCopy());
                }
                return info;
            });
            s.user(m + ".CancelApply", c -> {
                JsonObject a = afterSale(c);
                a.addProperty("checked_status", "-2");
                a.addProperty("checked_status_title", "已撤销");
                a.addProperty("checked_status_desc", "您已撤销本次售后申请");
                return null;
            });
            // the buyer's return parcel, once the merchant has agreed to a return ("3", type not 0):
            // the app then reads "4" as sent back and waiting for the merchant
            s.user(m + ".UploadExpress", c -> {
                JsonObject a = afterSale(c);
                if (!"3".equals(Store.str(a, "checked_status")) || "0".equals(Store.str(a, "type"))) {
                    throw new ApiServer.ApiError(1, "该售后单不需寄回商品");
                }
                JsonObject express = c.store.find("expresses", c.require("expressid"));
                if (express == null) {
                    throw new ApiServer.ApiError(1, "快递公司不存在");
                }
                a.addProperty("expresssn", c.require("expresssn"));
                a.addProperty("expressid", c.get("expressid"));
                a.addProperty("express", Store.str(express, "name"));
                a.addProperty("express_image", c.get("images"));
                a.addProperty("back_time", now());
                a.addProperty("checked_status", "4");
                a.addProperty("checked_status_title", "待商家收货");
                a.addProperty("checked_status_desc", "商品已寄回：" + Store.str(express, "name") + " " + c.require("expresssn"));
                return null;
            });
            s.user(m + ".Comment", c -> {
                afterSale(c).addProperty("comment_level", c.get("level"));
                return null;
            });
            s.user(m + ".DisputeApply", c -> {
                JsonObject a = afterSale(c);
                a.addProperty("dispute_status", "1");
                a.addProperty("dispute_status_title", "仲裁中");
                a.addProperty("dispute_content", c.require("content"));
                a.addProperty("dispute_images", c.get("images"));
                a.addProperty("dispute_sn", "DS" + System.currentTimeMillis());
                a.addProperty("dispute_time", now());
                JsonObject info = new JsonObject();
                info.addProperty("id", Store.str(a, "id"));
                info.addProperty("dispute_sn", Store.str(a, "dispute_sn"));
                info.addProperty("dispute_time", Store.str(a, "dispute_time"));
                return info;
            });
            s.user(m + ".closeDispute", c -> {
                JsonObject a = afterSale(c);
                a.addProperty("dispute_status", "0");
                a.addProperty("dispute_status_title", "已关闭");
                // the detail page tells the answer's message, then reloads
                c.message = "纠纷已关闭";
                return null;
            });
            s.user(m + ".editGoodsNum", c -> {
                JsonObject info = beforeApply(c);
                info.addProperty("total", c.get("total"));
                return info;
            });
        }
        s.user("OrderAftersale.ReminderShip", c -> {
            afterSale(c).addProperty("reminded", "1");
            return null;
        });
        // the buyer receives the goods the merchant sent back ("9"); any other state is refused
        s.user("OrderAftersale.ConfirmReceipt", c -> {
            JsonObject a = afterSale(c);
            if (!"9".equals(Store.str(a, "checked_status"))) {
                throw new ApiServer.ApiError(1, "商家尚未寄出商品");
            }
            a.addProperty("checked_status", "1");
            a.addProperty("checked_status_title", "已完成");
            a.addProperty("finish_time", now());
            return null;
        });
    }

    /**
     * The merchant agrees to a request still waiting ("0"); the app has no merchant side for it, so
     * tests call it (ApiServer.agreeAfterSale). The app reads "3" as agreed, and for a return
     * (type not 0) offers 填写物流单号.
     */
    static void agree(Store store, String id) {
        JsonObject a = store.find("aftersales", id);
        if (a != null && "0".equals(Store.str(a, "checked_status"))) {
            a.addProperty("checked_status", "3");
            a.addProperty("checked_status_title", "商家已同意");
            a.addProperty("checked_status_desc", "0".equals(Store.str(a, "type")) ? "等待商家退款" : "请寄回商品并填写物流单号");
            a.addProperty("checked_time", now());
        }
    }

    /**
     * The orders an after-sale list holds: by its service (GroupBuyAftersale group, CityreceptionAftersale city),
     * and for the mall by ordertype: 1 果果订单's cbuy orders, else the mall's and the points mall's.
     */
    private static String kind(String service, String ordertype) {
        return "GroupBuyAftersale".equals(service) ? "group" : "CityreceptionAftersale".equals(service) ? "city"
                : "1".equals(ordertype) ? "cbuy" : "bobi";
    }

    private static String kind(JsonObject order) {
        String type = Store.str(order, "ordertype");
        return "group".equals(type) || "credit3".equals(type) ? type : order != null && order.has("shoptype") ? "city" : "cbuy".equals(type) ? type : "bobi";
    }

    /** A request's state as its step's 卖家审核 reads it: 0 passed, 1 not reviewed, 2 refused. */
    private static String reviewed(String checked) {
        switch (checked) {
            case "-1":
                return "2";
            case "0":
            case "-2": // withdrawn, which the app offers while the request waits
                return "1";
            default: // agreed, parcel sent back, goods sent, done
                return "0";
        }
    }

    /** The after-sale list's tabs: 0 all, 1 being dealt with, 2 finished (done "1", closed "5", refused or withdrawn), 3 in dispute. */
    private static boolean inTab(JsonObject a, String status) {
        boolean done = "1".equals(Store.str(a, "checked_status")) || "5".equals(Store.str(a, "checked_status"))
                || Store.str(a, "checked_status").startsWith("-");
        boolean dispute = !Store.str(a, "dispute_status").isEmpty() && !"0".equals(Store.str(a, "dispute_status"));
        return "1".equals(status) ? !done : "2".equals(status) ? done : "3".equals(status) ? dispute : true;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static List<JsonObject> addresses(ApiServer.Call c) {
        return c.store.where("addresses", o -> c.userId().equals(Store.str(o, "userid")));
    }

    private static JsonObject address(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject a = c.store.find("addresses", id);
        if (a == null || !c.userId().equals(Store.str(a, "userid"))) {
            throw new ApiServer.ApiError(1, "地址不存在");
        }
        return a;
    }

    private static void setDefault(ApiServer.Call c, JsonObject a) {
        for (JsonObject o : addresses(c)) {
            o.addProperty("isdefault", o == a ? "1" : "0");
        }
    }

    /** The address with id (or none for "0") and the province/city/area tree. */
    private static JsonObject addressGet(ApiServer.Call c) throws ApiServer.ApiError {
        String id = c.get("id", "0");
        JsonObject info = "0".equals(id) ? new JsonObject() : address(c, id).deepCopy();
        info.add("citydata", c.store.list("regions").deepCopy());
        return info;
    }

    /** Adds an address (no id) or edits the user's address with that id. */
    private static JsonObject addressSubmit(ApiServer.Call c) throws ApiServer.ApiError {
        String realname = c.require("realname");
        String mobile = c.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(1, "手机号格式不正确");
        }
        JsonObject a;
        if (c.get("id").isEmpty()) {
            a = new JsonObject();
            a.addProperty("userid", c.userId());
            a.addProperty("isdefault", "0");
            c.store.add("addresses", a);
        } else {
            a = address(c, c.get("id"));
        }
        a.addProperty("realname", realname);
        a.addProperty("mobile", mobile);
        a.addProperty("province", c.get("province"));
        a.addProperty("city", c.get("city"));
        a.addProperty("area", c.get("area"));
        a.addProperty("address", c.require("address"));
        if ("1".equals(c.get("isdefault")) || addresses(c).size() == 1) {
            setDefault(c, a);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.str(a, "id"));
        return info;
    }

    /** One goods line {goodsid, optionid, total} from the buy-now params. */
    private static JsonArray single(ApiServer.Call c) throws ApiServer.ApiError {
        return single(c, c.require("goodsid"));
    }

    private static JsonArray single(ApiServer.Call c, String goodsid) {
        JsonObject line = new JsonObject();
        line.addProperty("goodsid", goodsid);
        line.addProperty("optionid", c.get("optionid", "0"));
        line.addProperty("total", String.valueOf(Math.max(1, c.getInt("total", 1))));
        line.addProperty("fromid", c.get("fromid"));
        line.addProperty("fromtype", c.get("fromtype"));
        JsonArray a = new JsonArray();
        a.add(line);
        return a;
    }

    private static JsonArray fromCart(ApiServer.Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject o : MallApi.lines(c, "carts")) {
            if ("1".equals(Store.str(o, "selected"))) {
                JsonObject line = o.deepCopy();
                line.addProperty("cartid", Store.str(o, "id"));
                a.add(line);
            }
        }
        return a;
    }

    static JsonArray parseGoods(String json) throws ApiServer.ApiError {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(1, "商品信息有误");
        }
    }

    /**
     * A checkout line's iserror: "1" (out of the delivery area) when the goods' area (its 配送范围, none: everywhere)
     * leaves out the city of the address, the user's own addressid or else the default one; "0" when it delivers there.
     */
    static String outOfArea(ApiServer.Call c, JsonObject goods, String addressid) {
        JsonObject address = c.store.find("addresses", addressid);
        if (address == null || !c.userId().equals(Store.str(address, "userid"))) {
            List<JsonObject> mine = c.store.where("addresses", o -> c.userId().equals(Store.str(o, "userid")) && "1".equals(Store.str(o, "isdefault")));
            address = mine.isEmpty() ? null : mine.get(0);
        }
        String area = Store.str(goods, "area");
        return area.isEmpty() || address == null || area.contains(Store.str(address, "city")) ? "0" : "1";
    }

    /**
     * A checkout line's edunareas (its 配送说明's 不配送地区): the cities of the address tree (regions) that the goods'
     * area leaves out, as outOfArea tells them, joined by 、; 无 when the goods deliver everywhere.
     */
    static String notDelivered(ApiServer.Call c, JsonObject goods) {
        String area = Store.str(goods, "area");
        List<String> out = new java.util.ArrayList<>();
        for (JsonElement province : c.store.list("regions")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                String name = Store.str(city.getAsJsonObject(), "text");
                if (!area.isEmpty() && !area.contains(name)) {
                    out.add(name);
                }
            }
        }
        return out.isEmpty() ? "无" : String.join("、", out);
    }

    /** The goods of an order as the app shows them, checked against stock. */
    static JsonArray orderGoods(ApiServer.Call c, JsonArray lines) throws ApiServer.ApiError {
        if (lines.size() == 0) {
            throw new ApiServer.ApiError(1, "请选择商品");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = MallApi.goods(c, Store.str(line, "goodsid"));
            JsonObject opt = MallApi.option(g, Store.str(line, "optionid"));
            if (g.getAsJsonArray("options").size() > 0 && opt == null) {
                throw new ApiServer.ApiError(1, "请选择规格");
            }
            int total = Math.max(1, (int) Store.num(line, "total"));
            double stock = opt != null ? Store.num(opt, "stock") : Store.num(g, "total");
            if (total > stock) {
                throw new ApiServer.ApiError(1, Store.str(g, "title") + " 库存不足");
            }
            JsonObject o = new JsonObject();
            o.addProperty("goodsid", Store.str(g, "id"));
            o.addProperty("optionid", opt == null ? "0" : Store.str(opt, "id"));
            o.addProperty("title", Store.str(g, "title"));
            o.addProperty("thumb", Store.str(g, "thumb"));
            o.addProperty("optiontitle", Store.str(opt, "title"));
            o.addProperty("marketprice", MallApi.price(g, opt));
            o.addProperty("price", MallApi.price(g, opt));
            o.addProperty("credit", MallApi.price(g, opt));
            o.addProperty("count", String.valueOf(total));
            o.addProperty("total", String.valueOf(total));
            o.addProperty("merchid", Store.str(g, "merchid"));
            o.addProperty("fromid", Store.str(line, "fromid"));
            o.addProperty("fromtype", Store.str(line, "fromtype"));
            o.addProperty("cartid", Store.str(line, "cartid"));
            o.addProperty("is_deduction", "0");
            // the checkout row's stock and out-of-area marks and its "+" limit
            o.addProperty("stock", String.valueOf((int) stock));
            o.addProperty("maxbuy", String.valueOf((int) stock));
            o.addProperty("iserror", outOfArea(c, g, c.get("addressid")));
            o.addProperty("edunareas", notDelivered(c, g));
            o.addProperty("total_money", Store.money(Store.num(o, "price") * total));
            out.add(o);
        }
        return out;
    }

    static double sum(JsonArray goods) {
        double sum = 0;
        for (JsonElement e : goods) {
            sum += Store.num(e.getAsJsonObject(), "price") * Store.num(e.getAsJsonObject(), "count");
        }
        return sum;
    }

    /** The order before it is placed: goods, the chosen or default address and the prices. */
    private static JsonObject preview(ApiServer.Call c, JsonArray lines) throws ApiServer.ApiError {
        JsonArray goods = orderGoods(c, lines);
        JsonObject info = new JsonObject();
        info.add("goods", goods);
        JsonObject address = c.get("addressid").isEmpty() ? null : c.store.find("addresses", c.get("addressid"));
        if (address == null) {
            List<JsonObject> mine = c.store.where("addresses", o -> c.userId().equals(Store.str(o, "userid")) && "1".equals(Store.str(o, "isdefault")));
            address = mine.isEmpty() ? null : mine.get(0);
        }
        if (address != null) {
            info.add("address", address.deepCopy());
        }
        info.addProperty("goodsprice", Store.money(sum(goods)));
        info.addProperty("dispatchprice", "0.00");
        info.addProperty("orderprice", Store.money(sum(goods)));
        info.addProperty("realprice", Store.money(sum(goods)));
        info.addProperty("canpay", "1");
        JsonObject discount = new JsonObject();
        double goodsprice = sum(goods);
        discount.addProperty("couponcount", String.valueOf(c.store.where("coupons", k -> Store.num(k, "enough") <= goodsprice
                && !c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid")) && Store.str(k, "id").equals(Store.str(m, "couponid"))
                && !"1".equals(Store.str(m, "used"))).isEmpty()).size()));
        discount.addProperty("discountprice", "0");
        info.add("discount", discount);
        info.addProperty("couponprice", "0");
        return info;
    }

    /** The user's unused hold of the coupon couponid, or null. */
    static JsonObject held(ApiServer.Call c, String couponid) {
        List<JsonObject> held = c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid"))
                && couponid.equals(Store.str(m, "couponid")) && !"1".equals(Store.str(m, "used")));
        return held.isEmpty() ? null : held.get(0);
    }

    static JsonObject submit(ApiServer.Call c) throws ApiServer.ApiError {
        JsonArray goods = orderGoods(c, parseGoods(c.require("goodsinfo")));
        JsonObject address = c.store.find("addresses", c.require("addressid"));
        if (address == null || !c.userId().equals(Store.str(address, "userid"))) {
            throw new ApiServer.ApiError(1, "请选择收货地址");
        }
        // a line whose goods do not deliver to the address (iserror, as the checkout marks it) is refused
        for (JsonElement e : goods) {
            if ("1".equals(Store.str(e.getAsJsonObject(), "iserror"))) {
                throw new ApiServer.ApiError(1, Store.str(e.getAsJsonObject(), "title") + " 超出配送范围");
            }
        }
        // the coupons taken (couponid, and the coupon sheet's coupon_ids, comma-joined): each one the user holds
        // unused whose threshold the goods reach; their deductions come off and they are used up
        double goodsprice = sum(goods);
        double deduct = 0;
        List<JsonObject> taken = new java.util.ArrayList<>();
        for (String id : (c.get("couponid") + "," + c.get("coupon_ids")).split(",")) {
            if (id.isEmpty() || "0".equals(id)) {
                continue;
            }
            JsonObject coupon = c.store.find("coupons", id);
            JsonObject held = held(c, id);
            if (coupon == null || held == null || taken.contains(held) || goodsprice < Store.num(coupon, "enough")) {
                throw new ApiServer.ApiError(1, "优惠券不可用");
            }
            taken.add(held);
            deduct += Store.num(coupon, "deduct");
        }
        deduct = Math.min(goodsprice, deduct);
        for (JsonObject held : taken) {
            held.addProperty("used", "1");
        }
        for (JsonElement e : goods) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = c.store.find("goods", Store.str(line, "goodsid"));
            JsonObject opt = MallApi.option(g, Store.str(line, "optionid"));
            JsonObject stockOf = opt != null ? opt : g;
            String key = opt != null ? "stock" : "total";
            stockOf.addProperty(key, String.valueOf((int) (Store.num(stockOf, key) - Store.num(line, "count"))));
            line.addProperty("order_goodsid", Store.str(line, "goodsid") + "-" + Store.str(line, "optionid"));
            line.addProperty("commentstatus", "0");
            line.addProperty("can_aftersale", "1");
            line.addProperty("refundid", "0");
        }
        if ("1".equals(c.get("fromcart"))) {
            for (JsonObject o : MallApi.lines(c, "carts")) {
                if ("1".equals(Store.str(o, "selected"))) {
                    c.store.remove("carts", Store.str(o, "id"));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userid", c.userId());
        o.addProperty("ordersn", "SN" + System.currentTimeMillis());
        o.addProperty("logno", Store.str(o, "ordersn"));
        setStatus(o, "0", "待付款");
        o.addProperty("couponprice", Store.money(deduct));
        String total = Store.money(goodsprice - deduct);
        o.addProperty("price", total);
        o.addProperty("price_total", total);
        o.addProperty("goodsprice", Store.money(goodsprice));
        o.addProperty("dispatchprice", "0.00");
        o.addProperty("goodscount", String.valueOf(goods.size()));
        o.addProperty("number_total", String.valueOf((int) count(goods)));
        o.addProperty("createtime", now());
        JsonObject first = goods.get(0).getAsJsonObject();
        JsonObject shop = c.store.find("shops", Store.str(first, "merchid"));
        o.addProperty("merchid", Store.str(first, "merchid"));
        o.addProperty("merchname", Store.str(shop, "merchname"));
        o.addProperty("addressid", Store.str(address, "id"));
        o.addProperty("remark", c.get("remark"));
        o.addProperty("couponid", String.join(",", taken.stream().map(m -> Store.str(m, "couponid")).toArray(String[]::new)));
        o.addProperty("ordertype", c.get("paytype", "buy"));
        o.addProperty("expresscom", "");
        o.addProperty("expresssn", "");
        o.add("goods", goods);
        c.store.add("orders", o);
        for (JsonElement e : goods) {
            e.getAsJsonObject().addProperty("order_goodsid", Store.str(o, "id") + "-" + Store.str(e.getAsJsonObject(), "goodsid"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderid", Store.str(o, "id"));
        info.addProperty("id", Store.str(o, "id"));
        info.addProperty("ordersn", Store.str(o, "ordersn"));
        info.addProperty("totalprice", total);
        info.addProperty("logid", Store.str(o, "id"));
        return info;
    }

    /** The order goods rows as the app's GoodsBean reads them: name, optionname and the row's paid sum. */
    static JsonArray rows(JsonArray goods) {
        JsonArray out = goods.deepCopy();
        for (JsonElement e : out) {
            JsonObject row = e.getAsJsonObject();
            String sum = Store.money(Store.num(row, "price") * Store.num(row, "count"));
            row.addProperty("name", Store.str(row, "title"));
            // the order goods row shows its unit price as credit
            row.addProperty("credit", Store.str(row, "price"));
            row.addProperty("optionname", Store.str(row, "optiontitle"));
            row.addProperty("spec", Store.str(row, "optiontitle"));
            row.addProperty("realprice", sum);
            row.addProperty("total_money", sum);
        }
        return out;
    }

    /** The lines' 申请售后 ("1") as the order's state allows it: only once paid (1, 2, 3), not unpaid (0) or cancelled (-1). */
    static JsonArray byState(JsonObject order, JsonArray lines) {
        String status = Store.str(order, "status");
        boolean paid = "1".equals(status) || "2".equals(status) || "3".equals(status);
        for (JsonElement e : lines) {
            if (!paid && "1".equals(Store.str(e.getAsJsonObject(), "can_aftersale"))) {
                e.getAsJsonObject().addProperty("can_aftersale", "0");
            }
        }
        return lines;
    }

    private static double count(JsonArray goods) {
        double n = 0;
        for (JsonElement e : goods) {
            n += Store.num(e.getAsJsonObject(), "count");
        }
        return n;
    }

    static void setStatus(JsonObject o, String status, String title) {
        o.addProperty("status", status);
        o.addProperty("statustitle", title);
    }

    private static JsonObject order(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject o = c.store.find("orders", id);
        if (o == null || !c.userId().equals(Store.str(o, "userid"))) {
            throw new ApiServer.ApiError(1, "订单不存在");
        }
        return o;
    }

    /** The user's orders of a kind (see kind); status "" (or "all", or the app's 99) lists all, else those of that status. */
    static List<JsonObject> orders(ApiServer.Call c, String status, String kind) {
        List<JsonObject> out = c.store.where("orders", o -> c.userId().equals(Store.str(o, "userid")) && kind.equals(kind(o))
                && (status.isEmpty() || "all".equals(status) || "99".equals(status) || status.equals(Store.str(o, "status"))));
        java.util.Collections.reverse(out);
        for (int i = 0; i < out.size(); i++) {
            JsonObject o = out.get(i).deepCopy();
            o.add("goods", byState(o, rows(o.getAsJsonArray("goods"))));
            o.add("goodslist", o.get("goods"));
            out.set(i, o);
        }
        return out;
    }

    /** The mall's orders of one order list: 果果订单 (ordertype 1) those placed with paytype cbuy, 商城订单 (0) the others. */
    static List<JsonObject> mallOrders(ApiServer.Call c, String status, String ordertype) {
        return orders(c, status, "1".equals(ordertype) ? "cbuy" : "bobi");
    }

    private static JsonObject detail(ApiServer.Call c, JsonObject o) {
        JsonObject info = new JsonObject();
        JsonObject log = o.deepCopy();
        log.remove("goods");
        log.addProperty("orderprice", Store.str(o, "price"));
        // the order detail's paid total (TelderoMyOrderDetailActivity's goodsPriceTotal)
        log.addProperty("totalcredit", Store.str(o, "price"));
        log.addProperty("total_credit", Store.str(o, "price"));
        info.add("log", log);
        info.add("goods", byState(o, rows(o.getAsJsonArray("goods"))));
        // the credit checkout reads the placed order's sums and goods rows flat, as a preview
        info.addProperty("orderid", Store.str(o, "id"));
        info.addProperty("orderprice", Store.str(o, "price"));
        info.addProperty("dispatchprice", Store.str(o, "dispatchprice"));
        info.addProperty("canpay", "0".equals(Store.str(o, "status")) ? "1" : "0");
        for (JsonElement e : info.getAsJsonArray("goods")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = c.store.find("goods", Store.str(row, "goodsid"));
            JsonObject opt = g == null ? null : MallApi.option(g, Store.str(row, "optionid"));
            String stock = opt != null ? Store.str(opt, "stock") : Store.str(g, "total");
            row.addProperty("stock", stock);
            row.addProperty("maxbuy", stock);
            row.addProperty("iserror", outOfArea(c, g, Store.str(o, "addressid")));
            row.addProperty("edunareas", notDelivered(c, g));
        }
        JsonObject address = c.store.find("addresses", Store.str(o, "addressid"));
        if (address != null) {
            info.add("address", address.deepCopy());
        }
        return info;
    }

    /** Answers "not paid" while the record's status is still the unpaid one. */
    private static JsonObject paidOrNot(JsonObject o, String unpaid) throws ApiServer.ApiError {
        if (unpaid.equals(Store.str(o, "status"))) {
            throw new ApiServer.ApiError(NOT_PAID, "订单未支付");
        }
        return null;
    }

    /**
     * Payment. A balance type (the dialog's "credit" is the balance credit2, "creditN" that wallet;
     * the points mall's Creditshop.DoneOrder pays credit1) takes the price from the user or answers
     * balance too low; the outside channels answer unpaid unless a test has set the server paid. An
     * ipspay payment is made on its page (payinfo url) and settles later: the order stays unpaid, and
     * its check (Order.CheckPayStatus) answers unpaid until a test sets the server paid, and then pays it.
     */
    private static JsonObject pay(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject o = order(c, c.require("id"));
        if (!"0".equals(Store.str(o, "status"))) {
            throw new ApiServer.ApiError(1, "订单状态已改变");
        }
        // the points checkout sends the address it shows with its exchange
        JsonObject address = c.get("addressid").isEmpty() ? null : c.store.find("addresses", c.get("addressid"));
        if (address != null && c.userId().equals(Store.str(address, "userid"))) {
            o.addProperty("addressid", Store.str(address, "id"));
        }
        String paytype = c.get("paytype", c.get("service").startsWith("Creditshop.") ? "credit1" : "");
        boolean balance = paytype.matches("credit\\d*");
        if (balance) {
            String credit = "credit".equals(paytype) ? "credit2" : paytype;
            AccountApi.pay(c, credit, Store.num(o, "price"));
            AccountApi.log(c, "订单支付", "-" + Store.str(o, "price"), credit);
        } else if ("ipspay".equals(paytype) && !c.server.isPaid()) {
            o.addProperty("paying", paytype);
            JsonObject page = new JsonObject();
            page.addProperty("url", c.server.servePage("/pay/" + Store.str(o, "id") + ".html", "ipspay", "ipspay", new java.util.ArrayList<>()));
            JsonObject info = new JsonObject();
            info.addProperty("logid", Store.str(o, "id"));
            info.add("payinfo", page);
            return info;
        } else if (!c.server.isPaid()) {
            throw new ApiServer.ApiError(NOT_PAID, "订单未支付");
        }
        return paid(c, o, paytype);
    }

    /** The order paid under paytype (a group order's team joined, each line counted among its goods' sales); the pay answer. */
    private static JsonObject paid(ApiServer.Call c, JsonObject o, String paytype) {
        setStatus(o, "1", "待发货");
        o.addProperty("paytime", now());
        o.addProperty("paytype", paytype);
        if ("group".equals(Store.str(o, "ordertype"))) {
            GroupApi.paid(c, o);
        } else {
            // each line's goods counts the line's count among its sales (已售)
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = c.store.find("goods", Store.str(e.getAsJsonObject(), "goodsid"));
                g.addProperty("sales", String.valueOf((int) (Store.num(g, "sales") + Store.num(e.getAsJsonObject(), "count"))));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderid", Store.str(o, "id"));
        info.addProperty("logid", Store.str(o, "id"));
        info.addProperty("payresult", true);
        if (!paytype.matches("credit\\d*")) {
            // the outside channel's page: none, the payment went through
            info.add("payinfo", new JsonObject());
        }
        return info;
    }

    /**
     * Exchanging a points-mall goods: an unpaid order (status 0) of it at the user's default address,
     * priced in points (credit1), which Creditshop.DoneOrder then takes; too few points refused here already.
     */
    private static JsonObject payGoods(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject g = MallApi.goods(c, c.require("id"));
        List<JsonObject> address = c.store.where("addresses", o -> c.userId().equals(Store.str(o, "userid")) && "1".equals(Store.str(o, "isdefault")));
        if (address.isEmpty()) {
            throw new ApiServer.ApiError(1, "请选择收货地址");
        }
        if (Store.num(c.user, "credit1") < Store.num(g, "marketprice")) {
            throw new ApiServer.ApiError(AccountApi.LOW_BALANCE, "积分不足");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userid", c.userId());
        o.addProperty("ordersn", "CR" + System.currentTimeMillis());
        o.addProperty("ordertype", "credit3");
        setStatus(o, "0", "待付款");
        o.addProperty("price", Store.str(g, "marketprice"));
        o.addProperty("price_total", Store.str(g, "marketprice"));
        // the goods' freight, which the points checkout's 运费 row shows
        o.addProperty("dispatchprice", Store.money(Store.num(g, "dispatchprice")));
        o.addProperty("merchid", Store.str(g, "merchid"));
        o.addProperty("addressid", Store.str(address.get(0), "id"));
        o.addProperty("createtime", now());
        JsonArray goods = orderGoods(c, single(c, Store.str(g, "id")));
        for (JsonElement e : goods) {
            e.getAsJsonObject().addProperty("commentstatus", "0");
            e.getAsJsonObject().addProperty("can_aftersale", "1");
            e.getAsJsonObject().addProperty("refundid", "0");
        }
        // the points order list reads its number as logno and its count as number_total
        o.addProperty("logno", Store.str(o, "ordersn"));
        o.addProperty("number_total", String.valueOf((int) count(goods)));
        o.add("goods", goods);
        c.store.add("orders", o);
        for (JsonElement e : goods) {
            e.getAsJsonObject().addProperty("order_goodsid", Store.str(o, "id") + "-" + Store.str(e.getAsJsonObject(), "goodsid"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("logid", Store.str(o, "id"));
        return info;
    }

    /** The one way to pay a points-mall order: its points (credit1). */
    private static JsonArray pointsWay() {
        JsonObject way = new JsonObject();
        way.addProperty("id", "0");
        way.addProperty("type", "credit1");
        way.addProperty("title", "积分支付");
        way.addProperty("name", "积分支付");
        way.addProperty("icon", "");
        JsonArray ways = new JsonArray();
        ways.add(way);
        return ways;
    }

    private static JsonObject express(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject o = order(c, c.get("orderid", c.get("id")));
        JsonObject info = new JsonObject();
        info.addProperty("expresscom", Store.str(o, "expresscom"));
        info.addProperty("expresssn", Store.str(o, "expresssn"));
        info.addProperty("express", Store.str(o, "express"));
        // the order's parcel (one a shipped order): its goods, company, number and latest trace
        JsonArray list = new JsonArray();
        if (!Store.str(o, "expresssn").isEmpty()) {
            JsonObject parcel = new JsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.has("goods") ? o.getAsJsonArray("goods") : new JsonArray()) {
                JsonObject g = new JsonObject();
                g.addProperty("thumb", Store.str(e.getAsJsonObject(), "thumb"));
                goods.add(g);
            }
            parcel.add("goodslist", goods);
            JsonArray traces = o.has("traces") ? o.getAsJsonArray("traces") : new JsonArray();
            JsonObject text = new JsonObject();
            text.addProperty("status_str", "3".equals(Store.str(o, "status")) ? "已签收" : "运输中");
            text.addProperty("step", traces.size() == 0 ? "" : Store.str(traces.get(traces.size() - 1).getAsJsonObject(), "step"));
            parcel.add("express_text", text);
            for (String k : new String[]{"expresscom", "expresssn", "express"}) {
                parcel.addProperty(k, Store.str(o, k));
            }
            list.add(parcel);
        }
        info.add("list", list);
        return info;
    }

    /** The evaluation's share: its link is the evaluation's page, served by the stand-in. */
    private static JsonObject share(ApiServer.Call c, JsonObject e) {
        JsonObject info = new JsonObject();
        info.addProperty("sharetitle", "我的评价");
        info.addProperty("sharetext", Store.str(e, "content"));
        info.addProperty("sharethumb", "");
        info.addProperty("shareurl", c.server.servePage("/evaluate/" + Store.str(e, "id") + ".html", "我的评价", Store.str(e, "nickname"),
                List.of(Store.str(e, "content"), Store.str(e, "append_content"))));
        return info;
    }

    /** A comment on a goods of a finished order; it shows in the goods' comment list. */
    private static JsonObject comment(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject o = order(c, c.require("orderid"));
        String goodsid = c.require("goodsid");
        if (!"3".equals(Store.str(o, "status"))) {
            throw new ApiServer.ApiError(1, "订单未完成，不能评价");
        }
        JsonObject line = null;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            if (goodsid.equals(Store.str(e.getAsJsonObject(), "goodsid"))) {
                line = e.getAsJsonObject();
            }
        }
        if (line == null) {
            throw new ApiServer.ApiError(1, "商品不在该订单中");
        }
        if ("1".equals(Store.str(line, "commentstatus"))) {
            throw new ApiServer.ApiError(1, "已评价过");
        }
        JsonObject e = new JsonObject();
        e.addProperty("userid", c.userId());
        e.addProperty("nickname", Store.str(c.user, "nickname"));
        e.addProperty("headimgurl", Store.str(c.user, "headimgurl"));
        e.addProperty("goodsid", goodsid);
        e.addProperty("orderid", Store.str(o, "id"));
        e.addProperty("goodstype", c.get("ordertype"));
        e.addProperty("level", c.get("level1", "5"));
        e.addProperty("level1", c.get("level1", "5"));
        e.addProperty("level2", c.get("level2", "5"));
        e.addProperty("level3", c.get("level3", "5"));
        e.addProperty("content", c.require("content"));
        JsonArray images = new JsonArray();
        for (String img : c.get("images").split(",")) {
            if (!img.isEmpty()) {
                images.add(img);
            }
        }
        e.add("images", images);
        e.addProperty("optiontitle", Store.str(line, "optiontitle"));
        e.addProperty("createtime", now());
        c.store.add("evaluations", e);
        e.addProperty("commentid", Store.str(e, "id"));
        line.addProperty("commentstatus", "1");
        line.addProperty("commentid", Store.str(e, "id"));
        return share(c, e);
    }

    /** The goods of the user's finished orders of the list's kind still to evaluate (commentstatus "0") or evaluated ("1"). */
    private static List<JsonObject> toEvaluate(ApiServer.Call c, String commentstatus, String list) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject o : c.store.where("orders", o -> c.userId().equals(Store.str(o, "userid")) && "3".equals(Store.str(o, "status"))
                && list.equals(evaluateList(o)))) {
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                if (commentstatus.equals(Store.str(line, "commentstatus"))) {
                    JsonObject item = line.deepCopy();
                    item.addProperty("id", Store.str(o, "id"));
                    item.addProperty("status", commentstatus);
                    item.addProperty("canadd", "1");
                    out.add(item);
                }
            }
        }
        return out;
    }

    /**
     * The evaluation list an order's goods are in, as its order screen opens it: Groups, City (same-city) or Bobao
     * (shoptype 1), Credit1 the points mall's (牛积分), Credit3 the mall orders placed with paytype cbuy (ordertype; the app's
     * goodsType 2, which it opens as 果果订单, whose 评价 reads Credit3), else Credit2.
     */
    private static String evaluateList(JsonObject o) {
        switch (kind(o)) {
            case "group":
                return "Groups";
            case "city":
                return "1".equals(Store.str(o, "shoptype")) ? "Bobao" : "City";
            case "credit3":
                return "Credit1";
            case "cbuy":
                return "Credit3";
            default:
                return "Credit2";
        }
    }

    private static JsonObject orderLine(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject o = order(c, c.require("orderid"));
        String og = c.require("order_goodsid");
        for (JsonElement e : o.getAsJsonArray("goods")) {
            if (og.equals(Store.str(e.getAsJsonObject(), "order_goodsid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(1, "商品不在该订单中");
    }

    private static JsonObject beforeApply(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject o = order(c, c.require("orderid"));
        JsonObject info = new JsonObject();
        info.addProperty("status", Store.str(o, "status"));
        JsonArray line = new JsonArray();
        line.add(orderLine(c));
        info.add("goods", rows(line).get(0));
        JsonObject address = c.store.find("addresses", Store.str(o, "addressid"));
        if (address != null) {
            info.add("address", address.deepCopy());
        }
        return info;
    }

    /** After-sale request for a paid order's goods; one open request per goods. */
    private static JsonObject apply(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject o = order(c, c.require("orderid"));
        JsonObject line = orderLine(c);
        if ("0".equals(Store.str(o, "status")) || "-1".equals(Store.str(o, "status"))) {
            throw new ApiServer.ApiError(1, "该订单不能申请售后");
        }
        if (!"0".equals(Store.str(line, "refundid")) && !Store.str(line, "refundid").isEmpty()) {
            throw new ApiServer.ApiError(1, "该商品已申请售后");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userid", c.userId());
        a.addProperty("type", c.get("type"));
        a.addProperty("orderid", Store.str(o, "id"));
        a.addProperty("ordersn", Store.str(o, "ordersn"));
        a.addProperty("order_goodsid", Store.str(line, "order_goodsid"));
        a.addProperty("goodsid", Store.str(line, "goodsid"));
        a.addProperty("title", Store.str(line, "title"));
        a.addProperty("thumb", Store.str(line, "thumb"));
        a.addProperty("optionname", Store.str(line, "optiontitle"));
        a.addProperty("realprice", Store.money(Store.num(line, "price") * Store.num(line, "count")));
        a.addProperty("total", Store.str(line, "count"));
        a.addProperty("goods_num", c.get("goods_num"));
        a.addProperty("reason", c.get("reason"));
        a.addProperty("content", c.get("content"));
        a.addProperty("images", c.get("images"));
        a.addProperty("money", c.get("money", Store.str(line, "price")));
        a.addProperty("address_id", c.get("address_id"));
        a.addProperty("aftersale_sn", "AS" + System.currentTimeMillis());
        a.addProperty("checked_status", "0");
        a.addProperty("checked_status_title", "待审核");
        a.addProperty("checked_status_desc", "等待商家处理");
        a.addProperty("dispute_status", "0");
        a.addProperty("comment_level", "0");
        a.addProperty("createtime", now());
        c.store.add("aftersales", a);
        line.addProperty("refundid", Store.str(a, "id"));
        line.addProperty("can_aftersale", "0");
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.str(a, "id"));
        return info;
    }

    /** The pictures of a comma-joined list, as the app sends them. */
    private static JsonArray pictures(String csv) {
        JsonArray out = new JsonArray();
        for (String img : csv.split(",")) {
            if (!img.isEmpty()) {
                out.add(img);
            }
        }
        return out;
    }

    private static JsonObject afterSale(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject a = c.store.find("aftersales", c.require("id"));
        if (a == null || !c.userId().equals(Store.str(a, "userid"))) {
            throw new ApiServer.ApiError(1, "售后单不存在");
        }
        return a;
    }
}
