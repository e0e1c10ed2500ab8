/*
 * Holds a payment reply: a log id, a result string and a nested PayInfo whose only field is a url,
 * with no logic beyond accessors.
 */
package com.teldero.main.entity.common;

public class TelderoPayInfo {
    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public PayInfo getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(PayInfo payinfo) {
        this.payinfo = payinfo;
    }

    public String getPayresult() {
        return payresult;
    }

    public void setPayresult(String payresult) {
        this.payresult = payresult;
    }

    private String logid;
    private PayInfo payinfo;
    private String payresult;

    /**
     * May be null on the outer object, so check getPayinfo before calling getUrl.
     */
    public static class PayInfo {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
