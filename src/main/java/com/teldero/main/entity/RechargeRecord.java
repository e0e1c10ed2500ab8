/*
 * Describes one recharge record: title, amount, creation time text, status and status text, and
 * card number, all as strings. InfoList and ResponseList give the list type and its envelope.
 */
package com.teldero.main.entity;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;

public class RechargeRecord implements Serializable {
    private String title;
    private String money;
    private String createtimestr;
    private String statusStr;
    private String cardnum;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreatetimestr() {
        return createtimestr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getStatus() {
        return status;
    }

    public static class InfoList extends TelderoBaseInfoList<RechargeRecord> {
    }

    /**
     * The record list sits inside the data wrapper, which sits inside the server envelope.
     */
    public static class ResponseList extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
    }
}
