/*
 * Checks the live earnings screen against a class-wide ApiServer. After logging in with user info,
 * the test creates a second room and taps the mine page's 直播收益 cell. It then builds
 * TelderoProfitActivity from the Intent that tap produced and compares the screen with the
 * server's data. Both totals and both room rows are checked.
 */
package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.mine.TelderoBaseWithoutInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** Live earnings (the mine tab's 直播收益, while room 1 is on air): the totals of the merchant's rooms and a row per room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoProfitActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void theEarningsOfTheMerchantsRoomsAreShown() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // Creates a second room, so the earnings list has a row besides 示例直播间：新品手机; only the
        // request's effect matters, not its parsed answer.
        JobTestSupport.request(TelderoParams.CreatMerchRoom("第二个直播间", "", "", "", "", "1", "", "[]", "", "0", "", "", "", "0"), TelderoBaseWithoutInfo.class);
        // room 1 is still on air: the mine page's 直播收益 opens the earnings all the same
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // tapMineCell returns the Intent the cell's tap started, which must name
        // TelderoProfitActivity before the screen is built from it.
        Intent open = MineTestSupport.tapMineCell("直播收益");
        assertEquals(TelderoProfitActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(TelderoProfitActivity.class, open).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(screen, "mine_profit");
        // The totals are pinned to the sample data: textViewHistory must read "120" and
        // textViewConversion "12.00".
        assertEquals("120", JobTestSupport.<TextView>shown(screen, R.id.textViewHistory).getText().toString());
        assertEquals("12.00", JobTestSupport.<TextView>shown(screen, R.id.textViewConversion).getText().toString());
        JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "示例直播间：新品手机"));
        JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "第二个直播间"));
    }
}
