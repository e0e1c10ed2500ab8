/*
 * Robolectric tests that drive the push receiver by broadcasting a notification-opened intent and
 * checking which activity it starts, plus one test that the main shell reports the push
 * registration id to a local ApiServer. One server is started before the first test and stopped
 * after the last, so every test talks to the same instance. The opened helper broadcasts, drains
 * the main looper so the receiver runs, then takes the next started activity from the
 * application's shadow. A screen reached through a link is then built from that intent, so the
 * server data it shows can be checked.
 */
package com.teldero.main.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import server.ApiServer;

/** The main shell reports the push registration id; an opened notification leads to the screen its link names. */
@RunWith(RobolectricTestRunner.class)
public class TelderoPushTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** A notification the user opened, broadcast as the push service does (to the app's package, with its extra). */
    private static Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in this app; the package name is also added as a
        // category, as the method's comment says the push service does.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        // A null extra sends the intent with no payload at all, the case the nothing-opens test
        // relies on.
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        // sendBroadcast only queues delivery under Robolectric's paused looper; idling the main
        // looper runs the receiver, and any start it makes, before the shadow is asked.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the receiver started nothing; getNextStartedActivity consumes the intent it
        // returns, so the next call sees only later starts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anOpenedNotificationOpensTheGoodsOrShopItLinksTo() throws Exception {
        // the goods screens' starts are ignored within 800 ms of the last one (TelderoTools.isFastDoubleClick)
        Thread.sleep(900);
        // The extra is JSON with clicktype, clickbody as the link path and clickvalue as
        // key=value; here /bobishop/goodsdetail with id=2 must start TelderoShopDetailsActivity
        // with goodsid "2".
        Intent next = opened("{\"clicktype\":\"0\",\"clickbody\":\"/bobishop/goodsdetail\",\"clickvalue\":\"id=2\"}");
        assertEquals(TelderoShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("goodsid"));

        // a same-city shop and a same-city goods, started from the receiver's context
        next = opened("{\"clicktype\":\"0\",\"clickbody\":\"/samearea/shopview\",\"clickvalue\":\"id=2\"}");
        // Started activities are only recorded, so the store screen is built from the receiver's
        // intent to check that the intent carries enough to load the shop.
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class, next).setup().get();
        // Lets the screen's server requests finish before its text is looked up.
        JobTestSupport.settle();
        JobTestSupport.shown(CityViews.text(shop, "无线耳机"));
        // A second pause past the 800 ms window, so the next goods start is not dropped as a fast
        // double click.
        Thread.sleep(900);
        // This link names its goods by goodsid=3 instead of id=, and must still lead to a screen
        // that loads that goods.
        next = opened("{\"clicktype\":\"0\",\"clickbody\":\"/cityshop/detall\",\"clickvalue\":\"goodsid=3\"}");
        Activity goods = Robolectric.buildActivity(TelderoTCShopDetailsActivity.class, next).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(CityViews.text(goods, "无线耳机"));
    }

    @Test
    public void aNotificationWithoutAReadableLinkOpensNothing() {
        // Neither a missing extra nor an extra that is not JSON may start any activity.
        assertNull(opened(null));
        assertNull(opened("not json"));
    }

    @Test
    public void anOpenedLiveLinkTurnsTheRunningMainShellToItsVideoTab() throws Exception {
        // The user is logged in and the main shell built and settled before the broadcast, so the
        // /live link arrives while the shell is running.
        JobTestSupport.logIn();
        ActivityController<TelderoMainActivity> controller = Robolectric.buildActivity(TelderoMainActivity.class).setup();
        JobTestSupport.settle();
        Intent next = opened("{\"clicktype\":\"0\",\"clickbody\":\"/live\",\"clickvalue\":\"id=1\"}");
        // The link starts TelderoMainActivity again rather than a new screen, and the running
        // shell's TAG_VIDEO fragment must then be the visible one.
        assertEquals(TelderoMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, controller.get().getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_VIDEO).isVisible());
        // Drives the shell through to destroy so it does not stay alive into later tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void theMainShellSendsTheRegistrationIdToTheServer() throws Exception {
        JobTestSupport.logIn();
        ActivityController<TelderoMainActivity> controller = Robolectric.buildActivity(TelderoMainActivity.class).setup();
        JobTestSupport.settle();
        // The id the app gets from JPushInterface must equal the registrationid field the server
        // stored for the logged-in test mobile, which the shell's setup must have sent.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                server.userField(JobTestSupport.MOBILE, "registrationid"));
        controller.pause().stop().destroy();
    }
}
