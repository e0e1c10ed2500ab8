/*
 * Describes the result of paying for an order: amount and card texts, a log id, a success flag and
 * a PayInfo link. Only getters are defined, so nothing outside fills these fields through methods.
 */
package com.teldero.main.entity;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

public class PayOrderResult {
    private String parvalue;
    private String cardname;
    private String logid;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean payresult;
    private PayInfo payinfo;

    public String getParvalue() {
        return parvalue;
    }

    public String getCardname() {
        return cardname;
    }

    public String getLogid() {
        return logid;
    }

    public boolean isPayresult() {
        return payresult;
    }

    public PayInfo getPayinfo() {
        return payinfo;
    }

    /**
     * The envelope carries Info rather than PayOrderResult; Info adds nothing, so both expose the
     * same fields.
     */
    public static class Response extends TelderoBaseResponseT<TelderoBaseData<Info>> {

    }

    public static class PayInfo {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Info extends PayOrderResult {

    }
}
