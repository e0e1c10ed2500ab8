/*
 * Describes a card entry with number, mobile, name and id, plus a local selected flag. Its Info
 * container holds two lists of such entries, their counts and text values. Response nests Info
 * inside the common data wrapper, which sits inside the server envelope.
 */
package com.teldero.main.entity;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;
import java.util.List;

public class OilRechargeUserInfo implements Serializable {
    private String cardnum;
    private String mobile;
    private String name;
    private String id;
    /**
     * Mutable selection state, changed through setSelected; the other fields are only read.
     */
    private boolean selected;

    public String getCardnum() {
        return cardnum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class Info implements Serializable {
        private String notice_bdcard;
        /**
         * Either list is null when nothing filled it; the size helpers below treat that as 0.
         */
        private List<OilRechargeUserInfo> cpcc;
        private List<OilRechargeUserInfo> cncc;
        private String leftcardnum;
        private String need_mobile_code;

        public String getNotice_bdcard() {
            return notice_bdcard;
        }

        public List<OilRechargeUserInfo> getCpcc() {
            return cpcc;
        }

        public List<OilRechargeUserInfo> getCncc() {
            return cncc;
        }

        public String getLeftcardnum() {
            return leftcardnum;
        }

        public String getNeed_mobile_code() {
            return need_mobile_code;
        }

        /**
         * Null-safe count: 0 when the list is absent, otherwise its size.
         */
        public int getCpccSize() {
            return cpcc == null ? 0 : cpcc.size();
        }

        public int getCnccSize() {
            return cncc == null ? 0 : cncc.size();
        }
    }

    /**
     * getData() gives the code, msg and Info; isSuccess() there is true only for code 0.
     */
    public static class Response extends TelderoBaseResponseT<TelderoBaseData<Info>> {
    }
}
