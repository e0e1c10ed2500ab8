package com.teldero.main.ui.shop.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.http.engine.HttpConfig;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;

import com.teldero.main.ui.mine.TelderoMyOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.Map;

import server.ApiServer;

/** What the order, after-sale, evaluation and coupon job tests share. */
public final class OrderJobs {

    private OrderJobs() {
    }

    /**
     * A fresh server stand-in for one test: the Application of the test is already made, so it is
     * pointed at the server again as the app does when its environment is switched.
     */
    public static ApiServer startServer() {
        ApiServer server = JobTestSupport.startServer();
        ((TelderoMyApplication) RuntimeEnvironment.getApplication()).initHttp(HttpConfig.IS_PUBLISH);
        return server;
    }

    /** Logs the sample user in and keeps the user info as the main screen does once it opens. */
    public static void logIn() throws Exception {
        JobTestSupport.logIn();
        TelderoUserLoginEntity user = (TelderoUserLoginEntity) post(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), user.getData().getInfo());
    }

    /** The mall order list as the Mine screen opens it, on the tab the user taps, after it has loaded. */
    public static View openOrders(String tab) throws Exception {
        return openOrders(TelderoMyOrderActivity.ORDER_BOBI, tab);
    }

    /** The Mine screen's order list of a type (商城订单 ORDER_BOBI, 果果订单 ORDER_BODOU), on the tab the user taps. */
    public static View openOrders(int type, String tab) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoMyOrderActivity.startMyOrderActivity(host, type);
        Activity orders = Robolectric.buildActivity(TelderoMyOrderActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(text(orders.findViewById(R.id.tabs), tab)).performClick();
        JobTestSupport.settle();
        // the pager's scroll to the tapped page advances as the screen is drawn
        JobTestSupport.save(orders, type == TelderoMyOrderActivity.ORDER_BOBI ? "shop_my_orders" : "shop_my_orders_" + type);
        return orders.getWindow().getDecorView();
    }

    /** Sends one request through the app's engine and waits for its answer. */
    public static BaseEntity post(Map<String, String> params, Type type) throws InterruptedException {
        BaseEntity[] answer = new BaseEntity[1];
        HttpRequestEngine.getInstance().postRequest(RuntimeEnvironment.getApplication(), params, type, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {
                answer[0] = entity;
            }

            @Override
            public void onRequestFailed(String message) {
                throw new AssertionError("request failed: " + message);
            }
        });
        for (int i = 0; i < 250 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return answer[0];
    }

    /** The first shown TextView under root, inside the window (not on a page scrolled aside), whose text contains text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && root.getGlobalVisibleRect(new Rect()) && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with id in the nearest ancestor of view that holds one (the list row's button). */
    public static View inRow(View view, int id) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id + " near " + view);
    }
}
