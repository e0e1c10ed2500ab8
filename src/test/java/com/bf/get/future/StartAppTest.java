package com.bf.get.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bf.get.future.JobTestSupport.save;
import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.common.TelderoCreditDone;
import com.teldero.main.ui.home.fragment.TelderoHomeBoxFragment;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.user.TelderoAdvertisementActivity;
import com.teldero.main.ui.user.TelderoLoginActivity;
import com.teldero.main.ui.user.TelderoLoginPhoneActivity;
import com.teldero.main.ui.user.TelderoSplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import server.ApiServer;

/**
 * Starts the app the way a phone does: the server stand-in, then the Application and the launcher
 * TelderoSplashActivity; the app's own flow (log-in with the sample user on its own screens) leads
 * to TelderoMainActivity and its tabs. Each screen reached is saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    private static ApiServer server;
    /** The sample user's mall orders (not the points mall's, nor group buys). */
    private static final String ORDERS = "3";

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void theAppStartsAndLogsInToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the splash screen asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity splash = Robolectric.buildActivity(TelderoSplashActivity.class).setup().get();
        save(splash, "01-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = waitForStart();
        Activity login = Robolectric.buildActivity(TelderoLoginActivity.class, next).setup().get();
        save(login, "02-login");

        shown(login.findViewById(R.id.tv_login)).performClick();
        Activity phone = Robolectric.buildActivity(TelderoLoginPhoneActivity.class, waitForStart()).setup().get();
        ((EditText) phone.findViewById(R.id.login_mobile)).setText("13800000000");
        ((EditText) phone.findViewById(R.id.login_pwd)).setText("123456");
        save(phone, "03-login-phone");
        shown(phone.findViewById(R.id.bt_login_phone)).performClick();

        next = waitForStart();
        assertTrue(next.getComponent().getClassName().equals(TelderoMainActivity.class.getName()));
        // an exchange in the points mall (积分抱枕) is a points order, which the 商城 orders' count below leaves out
        JobTestSupport.request(TelderoParams.payGoods("4", "0", "", ""), TelderoCreditDone.class);
        // the back office certifies the user as a host: the mine header shows the V badge beside the name
        server.setUserField(JobTestSupport.MOBILE, "certified_host", "1");
        // following a shop as its page does counts in the mine header's 关注店铺
        JobTestSupport.request(TelderoParams.favoriteShop("2", "0"), TelderoCommonDataEntity.class);
        ActivityController<TelderoMainActivity> controller = Robolectric.buildActivity(TelderoMainActivity.class, next).setup();
        TelderoMainActivity main = controller.get();
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_HOME));
        save(main, "04-main-home");
        // the home page's short-video feed: the first video's title and its like count, above the bottom bar
        View video = ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerViewContent)).getChildAt(0);
        shown(video.findViewById(R.id.textViewTitle));
        shown(video.findViewById(R.id.textViewCollect));
        // the bottom bar: four tabs and the centre live button
        int[] bar = {R.id.linearLayoutHomePage, R.id.linearLayoutHomeMall, R.id.imageViewLive, R.id.linearLayoutHomeVideo, R.id.linearLayoutHomeMine};
        for (int id : bar) {
            shown(main, id);
        }
        // the centre button's sheet: its three entries, then its close control
        main.findViewById(R.id.imageViewLive).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("opendialog");
        for (int id : new int[] {R.id.l_open_live, R.id.l_pat_video, R.id.l_remove_logo, R.id.l_close}) {
            shown(sheet.getDialog().findViewById(id));
        }
        sheet.getDialog().findViewById(R.id.l_close).performClick();
        settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("opendialog"));
        // the home page's mall feed (未来淘): its category icons
        ((TelderoHomeBoxFragment) main.getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_HOME)).setCurrentPage(2);
        settle();
        save(main, "04-main-home-mall");
        shown(main, R.id.gv_category);
        int[] tabs = {R.id.linearLayoutHomeMall, R.id.linearLayoutHomeVideo, R.id.linearLayoutHomeMine};
        String[] names = {"05-main-samecity", "06-main-cart", "07-main-mine"};
        for (int i = 0; i < tabs.length; i++) {
            shown(main.findViewById(tabs[i])).performClick();
            settle();
            save(main, names[i]);
            if (tabs[i] == R.id.linearLayoutHomeVideo) {
                // the cart tab: its three switchers and the mall cart page
                shown(main, R.id.tv_mall_shopping_cart);
                shown(main, R.id.tv_same_city_cart);
                shown(main, R.id.tv_bobao_cart);
                shown(main, R.id.vp_shop_cart);
            }
        }
        // the mine tab's header: the user's name and balance under the title
        View mine = main.getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_MINE).getView();
        assertEquals("示例用户", shown((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        shown(mine.findViewById(R.id.iv_vip));
        assertEquals("300.00", shown((TextView) mine.findViewById(R.id.tv_yue_value)).getText().toString());
        shown(mine.findViewById(R.id.tv_yue));
        assertEquals("1", shown((TextView) mine.findViewById(R.id.tv_focus_value)).getText().toString());
        // the title bar's 消息; the 商城 orders' count on a dark disc at its icon's upper right corner
        shown(mine.findViewById(R.id.iv_mine_collapsing_1));
        View shop = ((ViewGroup) ((ViewGroup) mine.findViewById(R.id.lin_myorder)).getChildAt(0)).getChildAt(0);
        shop.requestRectangleOnScreen(new Rect(0, 0, shop.getWidth(), shop.getHeight()), true);
        settle();
        save(main, "07-main-mine-orders");
        TextView name = shown((TextView) shop.findViewById(R.id.service_item));
        assertEquals("商城", name.getText().toString());
        TextView count = shown((TextView) shop.findViewById(R.id.tv_msg_count));
        assertEquals(ORDERS, count.getText().toString());
        Rect icon = name.getCompoundDrawables()[1].copyBounds();
        icon.offset(name.getLeft() + (name.getWidth() - icon.width()) / 2, name.getTop() + name.getPaddingTop());
        View nameBox = (View) name.getParent();
        icon.offset(nameBox.getLeft(), nameBox.getTop());
        assertTrue(count.getLeft() < icon.right && count.getRight() > icon.right);
        assertTrue(count.getTop() < icon.centerY() && count.getBottom() > icon.top);
        controller.pause().stop().destroy();

        // the next start shows the advert the server sent the first one, with 跳过 over it
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the tabs started
        }
        Robolectric.buildActivity(TelderoSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        next = waitForStart();
        assertEquals(TelderoAdvertisementActivity.class.getName(), next.getComponent().getClassName());
        Activity advert = Robolectric.buildActivity(TelderoAdvertisementActivity.class, next).setup().get();
        assertTrue(shown((TextView) advert.findViewById(R.id.tv_skip_ad)).getText().toString().startsWith("跳过"));
    }
}
