/*
 * Models one purchasable bill option, with flow, id, parvalue and price as text. Info groups a
 * list of these options with a notice and a successtime string, and Response places Info inside
 * the shared generic data and response wrappers. The one mutable field is a transient int flag
 * that a caller sets on each option.
 */
package com.teldero.main.entity.recharge;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import java.util.List;

public class TelderoMobileBill {
    private String flow;
    private String id;
    private String parvalue;
    private String price;
    /**
     * Because it is transient, Java serialization and default Gson handling skip it, so its value
     * is never read from the answer. It stays 0 until setRechargeTypeVtFlag is called.
     */
    private transient int rechargeTypeVtFlag;

    public String getFlow() {
        return flow;
    }

    public String getId() {
        return id;
    }

    public String getParvalue() {
        return parvalue;
    }

    public String getPrice() {
        return price;
    }

    public int getRechargeTypeVtFlag() {
        return rechargeTypeVtFlag;
    }

    public void setRechargeTypeVtFlag(int rechargeTypeVtFlag) {
        this.rechargeTypeVtFlag = rechargeTypeVtFlag;
    }

    /**
     * Holds options of the enclosing type itself, so one Response yields the notice, the time text
     * and every option at once.
     */
    public static class Info {
        private List<TelderoMobileBill> list;
        private String notice;
        private String successtime;

        public List<TelderoMobileBill> getList() {
            return list;
        }

        public String getNotice() {
            return notice;
        }

        public String getSuccesstime() {
            return successtime;
        }
    }

    /**
     * Adds no members; it fixes the generic parameters so that the data holds an Info.
     */
    public static class Response extends TelderoBaseResponseT<TelderoBaseData<Info>> {
    }
}
