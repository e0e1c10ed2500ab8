package com.teldero.main.ui.shop;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** J10, a video channel list (the home feed's "more" of the live videos): the server's rooms, one opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoMoreEnjoymentActivityTest {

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
    public void theChannelListsTheServersRoomsAndOpensOne() throws Exception {
        TelderoMoreEnjoymentActivity.startMoreEnjoymentActivity(TelderoPersonalPageActivityTest.signedInScreen());
        TelderoMoreEnjoymentActivity list = Robolectric.buildActivity(TelderoMoreEnjoymentActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(list, "shop_more_enjoyment");
        RecyclerView rooms = list.findViewById(R.id.recyclerViewContent);
        assertEquals(1, rooms.getAdapter().getItemCount());
        JobTestSupport.shown(TelderoPersonalPageActivityTest.row(rooms, 0).findViewById(R.id.linearLayoutItem)).performClick();
        Intent room = waitForStart();
        assertEquals(TelderoVisitorsVerticalActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1", room.getStringExtra("roomid"));
    }
}
