package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** J41 live earnings (from the mine tab): the totals of the merchant's rooms and a row per room. */
@RunWith(RobolectricTestRunner.class)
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
        Activity screen = Robolectric.buildActivity(TelderoProfitActivity.class).setup().get();
        JobTestSupport.settle();
        assertEquals("120", ((TextView) screen.findViewById(R.id.textViewHistory)).getText().toString());
        assertEquals("12.00", ((TextView) screen.findViewById(R.id.textViewConversion)).getText().toString());
        assertNotNull(MineTestSupport.findText(screen.getWindow().getDecorView(), "索未来直播间：新品手机"));
    }
}
