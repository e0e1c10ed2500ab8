/*
 * Builds parameter maps for small-video profit and score-exchange requests and sends each through
 * the inherited postRequest, together with a response class and an XParam wrapping the same map.
 * The base presenter reports back through onRequestSuccess or onRequestFailed. Both overrides
 * fetch the Callback from wrView and stop if isValidV rejects it. Otherwise they forward a result,
 * so a success from the transport can still reach the callback as a failure when the parsed body
 * says so.
 */
package com.teldero.main.common.presenter;

import android.text.TextUtils;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.BeiProfit;
import com.teldero.main.entity.samecity.TelderoExchangeResultBean;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.google.gson.Gson;
import com.http.engine.BaseEntity;
import com.jaltato.log.XLog;

import java.util.Map;

public class Presenter extends TelderoBasePresenter<Presenter.Callback> {
    /**
     * Every outcome arrives here tagged with the service name, and owner is forwarded exactly as
     * this presenter receives it, so one implementer can tell several requests apart.
     */
    public interface Callback {
        void onHttpSuccess(String service, BaseEntity bean, String text, Object owner);
        void onHttpFailed(String service, int code, String msg, Object owner);
    }

    public Presenter(Callback callback) {
        super(callback);
    }

    /**
     * Null or empty arguments are left out of the map rather than sent blank, while time_before
     * goes as plain text.
     */
    public void getSmallVideoProfitInfo(String video_id, String time_before, String time_after) {
        Map<String, String> params = TelderoParams.getCommonParams();
        params.put("service", "SmallVideo.GetSmallVideoProfit");
        if (!TextUtils.isEmpty(video_id)) {
            params.put("id", video_id);
        }

        if (!TextUtils.isEmpty(time_before)) {
            params.put("time_before", time_before);
        }

        String time_after_str = "";
        if (!TextUtils.isEmpty(time_after)) {
            // time_after is sent encrypted; on failure an empty value is sent
            try {
                time_after_str = TelderoSimpleCrypto.Encrypt(time_after, TelderoSimpleCrypto.masterPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("time_after", time_after_str);
        }

        postRequest(params, BeiProfit.Response.class, new XParam(params));
    }

    public void getMoney(String score, String paytype){
        Map<String, String> params = TelderoParams.getExchangeCostParams(score, paytype);
        postRequest(params, TelderoExchangeResultBean.DataBean.InfoBean.Response.class, new XParam(params));
    }

    /**
     * Shares the response class with getMoney; only the parameter builder differs.
     */
    public void exchangeMoney(String score, String paytype){
        Map<String, String> params = TelderoParams.getIntegralExchangeParams(score, paytype);
        postRequest(params, TelderoExchangeResultBean.DataBean.InfoBean.Response.class, new XParam(params));
    }

    @Override
    public void onRequestSuccess(String service, BaseEntity bean, String text, Object owner) {
        super.onRequestSuccess(service, bean, text, owner);
        // Nothing is reported unless isValidV accepts the callback, so a response that arrives
        // after the view is gone is dropped.
        Callback callback = wrView.get();
        if (!isValidV(callback)) {
            return;
        }

        // The raw text is parsed again into Response and checked at two levels. For example, an
        // outer success whose data reports failure hands data's code and message to onHttpFailed,
        // while an outer failure uses the outer code and message.
        try {
            Gson gson = new Gson();
            Response r = gson.fromJson(text, Response.class);
            if (r.isSuccesses()) {
                if (r.getData().isSuccess()) {
                    callback.onHttpSuccess(service, bean, text, owner);
                } else {
                    callback.onHttpFailed(service, r.getData().getCode(), r.getData().getMsg(), owner);
                }
            } else {
                callback.onHttpFailed(service, r.getCode(), r.getMsg(), owner);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e(e);
            callback.onHttpFailed(service, -1, "system error", owner);
        }
    }

    @Override
    public void onRequestFailed(String service, String msg, Object owner) {
        super.onRequestFailed(service, msg, owner);
        Callback callback = wrView.get();
        if (!isValidV(callback)) {
            return;
        }

        // A transport failure has no server code, so -1 is used, the same as the parse-error path.
        callback.onHttpFailed(service, -1, msg, owner);
    }
}
