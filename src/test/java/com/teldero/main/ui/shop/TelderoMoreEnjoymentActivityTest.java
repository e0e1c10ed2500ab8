/*
 * Robolectric tests for two room list screens, each started from the signed-in screen that
 * TelderoPersonalPageActivityTest provides. Each screen is then built from the Intent that
 * waitForStart returns. The first test expects one room, and a tap on it opens the vertical
 * visitors screen with roomid "1". The second opens the purchases list with "0" and expects one
 * room titled 示例直播间：限时抢购. It follows the tap into the horizontal visitors screen and builds that
 * screen to check its title. Both tests share one ApiServer, started before them and stopped
 * after.
 */
package com.teldero.main.ui.shop;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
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

/** The video channel lists (the home feed's and the mall's "more" of the live videos): the server's rooms of the channel, one opened. */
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
        // signedInScreen and row come from another test class, so both tests here rely on that
        // class's helpers.
        TelderoMoreEnjoymentActivity.startMoreEnjoymentActivity(TelderoPersonalPageActivityTest.signedInScreen());
        TelderoMoreEnjoymentActivity list = Robolectric.buildActivity(TelderoMoreEnjoymentActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(list, "shop_more_enjoyment");
        RecyclerView rooms = list.findViewById(R.id.recyclerViewContent);
        // A count of exactly one checks that the list holds the server's rooms for this channel
        // and nothing more.
        assertEquals(1, rooms.getAdapter().getItemCount());
        // row gives the row at position 0, and the tap goes to its linearLayoutItem, the part that
        // takes the click.
        JobTestSupport.shown(TelderoPersonalPageActivityTest.row(rooms, 0).findViewById(R.id.linearLayoutItem)).performClick();
        Intent room = waitForStart();
        assertEquals(TelderoVisitorsVerticalActivity.class.getName(), room.getComponent().getClassName());
        // The room's id travels as the roomid extra, read as a string.
        assertEquals("1", room.getStringExtra("roomid"));
    }

    /** The mall's 抢购 channel (room_type 0, isshopping 1) lists the landscape room alone, which opens in the landscape room. */
    @Test
    public void theShoppingChannelOpensItsLandscapeRoomInTheLandscapeRoom() throws Exception {
        // "0" is the room_type that the doc comment gives for the 抢购 channel.
        TelderoMorePurchasesActivity.startMorePurchasesActivity(TelderoPersonalPageActivityTest.signedInScreen(), "0");
        TelderoMorePurchasesActivity list = Robolectric.buildActivity(TelderoMorePurchasesActivity.class, waitForStart()).setup().get();
        settle();
        RecyclerView rooms = list.findViewById(R.id.recyclerViewContent);
        assertEquals(1, rooms.getAdapter().getItemCount());
        View row = TelderoPersonalPageActivityTest.row(rooms, 0);
        assertEquals("示例直播间：限时抢购", JobTestSupport.<TextView>shown(row.findViewById(R.id.textViewTitle)).getText().toString());
        // a start within 800 ms of the last one is ignored (TelderoTools.isFastDoubleClick)
        Thread.sleep(900);
        // The sleep just before this tap clears the 800 ms window by 100 ms, counted from this
        // test's own start of the list screen.
        JobTestSupport.shown(row.findViewById(R.id.linearLayoutItem)).performClick();
        Intent room = waitForStart();
        assertEquals(TelderoVisitorsHorizontalActivity.class.getName(), room.getComponent().getClassName());
        // Building the landscape screen from the same Intent checks that the room's title reaches
        // that screen, not only the list row.
        TelderoVisitorsHorizontalActivity landscape = Robolectric.buildActivity(TelderoVisitorsHorizontalActivity.class, room).setup().get();
        settle();
        assertEquals("示例直播间：限时抢购", JobTestSupport.<TextView>shown(landscape, R.id.meeting_title).getText().toString());
    }
}
