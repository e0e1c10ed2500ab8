/*
 * String keys and small payload holders for after-sale data-change notifications: action names for
 * modifying and cancelling a request, a record-id wrapper, and an order plus order-goods id pair.
 */
package com.teldero.main.ui.aftersale;

public class TelderoAfterSaleAction {

    public static final String ACTION_AFTERSALE_MODIFY = "action_aftersale_modify";
    // 撤销申请
    public static final String ACTION_AFTERSALE_CANCEL = "action_aftersale_cancel";

    public static class UpdateRecord {

        public String recordId;

        public UpdateRecord(String recordId){
            this.recordId = recordId;
        }

    }

    public static class AfterSaleIng {

        public String orderId;//订单号
        public String orderGoodId;

        public AfterSaleIng(String orderId, String orderGoodId) {
            this.orderId = orderId;
            this.orderGoodId = orderGoodId;
        }
    }


}
