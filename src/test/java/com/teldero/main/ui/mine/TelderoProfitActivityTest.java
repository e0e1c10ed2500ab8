package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** J41 live earnings (from the mine tab): the totals of the merchant's rooms and a row per room. */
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
        JobTestSupport.request(TelderoParams.CreatMerchRoom("第二个直播间", "", "", "", "", "1", "", "[]", "", "0", "", "", "", "0"), TelderoBaseWithoutInfo.class);
        Activity screen = Robolectric.buildActivity(TelderoProfitActivity.class).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(screen, "mine_profit");
        assertEquals("120", JobTestSupport.<TextView>shown(screen, R.id.textViewHistory).getText().toString());
        assertEquals("12.00", JobTestSupport.<TextView>shown(screen, R.id.textViewConversion).getText().toString());
        JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "示例直播间：新品手机"));
        JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "第二个直播间"));
    }
}
