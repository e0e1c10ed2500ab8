/*
 * Describes one payment option by type, name and icon. Info pairs an order's id, type and price
 * with the list of options. Response wraps Info in the data wrapper inside the server envelope.
 */
package com.teldero.main.entity;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;
import java.util.List;

public class PayType implements Serializable {
    private String type;
    private String name;
    private String icon;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public static class Info implements Serializable {
        private String type;
        private String orderid;
        /**
         * Price stays a raw string; nothing here parses it.
         */
        private String price;
        /**
         * Offered options; null when nothing filled it.
         */
        private List<PayType> list;

        public String getType() {
            return type;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getPrice() {
            return price;
        }

        public List<PayType> getList() {
            return list;
        }
    }

    public static class Response extends TelderoBaseResponseT<TelderoBaseData<Info>> {
    }
}
