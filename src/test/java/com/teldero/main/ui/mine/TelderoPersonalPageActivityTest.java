/*
 * Exercises a creator's personal page in Robolectric against one ApiServer shared by the whole
 * class. signedInScreen logs in, fetches and stores the latest user info, and returns a bare
 * Activity. From that Activity the page's static starter is called, and open builds the page from
 * the Intent it started. row and tap reach list rows and send real touch events. The tests then
 * check the lists' counts, their texts and the Intents that taps start.
 */
package com.teldero.main.ui.mine;

import static com.bf.get.future.JobTestSupport.logIn;
import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.ui.video.TelderoLiveFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;

/** A creator's personal page: the shop and its small videos from the server, opening and deleting one, its live rooms with their times, following another creator. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoPersonalPageActivityTest {

    /**
     * Started before the first test and stopped after the last, so all four tests share its
     * records.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** A screen of the logged-in sample user, whose info is loaded and kept as the Mine tab does. */
    public static Activity signedInScreen() throws Exception {
        logIn();
        // Holder that the callback writes into; settle() below lets the request answer before it
        // is read.
        AtomicReference<BaseEntity> answer = new AtomicReference<>();
        HttpRequestEngine.getInstance().postRequest(RuntimeEnvironment.getApplication(), TelderoParams.getLatestUserInfoParams(),
                TelderoUserLoginEntity.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity, String s) {
                        answer.set(entity);
                    }

                    @Override
                    public void onRequestFailed(String message) {
                    }
                });
        settle();
        // Keeps the fetched user's info through TelderoShareData, where the screens under test
        // read it.
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), ((TelderoUserLoginEntity) answer.get()).getData().getInfo());
        // The returned Activity only serves as a context to start other screens from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Row i of a list (laid out on a phone-sized screen if the window has not laid it out). */
    public static View row(RecyclerView list, int i) {
        // Only a list with no attached rows is measured and laid out at 720 by 1280 pixels; one
        // the window already laid out keeps its own layout.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
        // getChildAt counts attached rows, not adapter positions, and gives null for an index past
        // them.
        return list.getChildAt(i);
    }

    /** A tap on row i, for lists whose rows answer touches (TelderoRecyclerViewItemClickSupport). */
    public static void tap(RecyclerView list, int i) {
        View v = row(list, i);
        // Aims at the row's centre in the list's coordinates: a row at left 0, width 720, top 0
        // and height 300 is hit at (360, 150).
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, with no move between them, go through the list's own touch
        // handling as one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * merchId "" opens the signed-in user's own page and "2" another creator's; flag picks the
     * content shown, and the follow test passes null.
     */
    private static TelderoPersonalPageActivity open(String merchId, String flag) throws Exception {
        TelderoPersonalPageActivity.startPersonalPageActivity(signedInScreen(), merchId, flag);
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, waitForStart()).setup().get();
        settle();
        return page;
    }

    @Test
    public void theOwnPageListsTheSmallVideosOpensOneAndDeletesOne() throws Exception {
        TelderoPersonalPageActivity page = open("", TelderoPersonalPageActivity.FLAG_SMALL_VIDEO);
        assertEquals("示例自营店", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_content);
        // The sample data gives the own page two small videos.
        assertEquals(2, list.getAdapter().getItemCount());

        JobTestSupport.shown(row(list, 0));
        tap(list, 0);
        // Tapping the first video starts TelderoFilmActivity.
        assertEquals(TelderoFilmActivity.class.getName(), waitForStart().getComponent().getClassName());

        // The more menu offers delete; the second dialog's textViewPositive confirms it.
        JobTestSupport.shown(row(list, 0).findViewById(R.id.iv_more)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewDelete)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        settle();
        // The page's first fragment is taken as the film list. onRefresh reloads it from the
        // server, so the count drops from 2 to 1.
        TelderoPersonalFilmFragment films = (TelderoPersonalFilmFragment) page.getSupportFragmentManager().getFragments().get(0);
        films.onRefresh();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theOwnPageListsTheLiveRooms() throws Exception {
        TelderoPersonalPageActivity page = open("", TelderoPersonalPageActivity.FLAG_LIVING);
        View room = row(page.findViewById(R.id.rv_content), 0);
        assertEquals("示例直播间：新品手机", ((TextView) JobTestSupport.shown(room.findViewById(R.id.tv_title))).getText().toString());
        assertEquals("2026-12-01 20:00", ((TextView) JobTestSupport.shown(room.findViewById(R.id.tv_time))).getText().toString());
        JobTestSupport.shown(room.findViewById(R.id.iv_cover));
    }

    @Test
    public void anotherCreatorCanBeFollowed() throws Exception {
        TelderoPersonalPageActivity page = open("2", null);
        TextView fans = page.findViewById(R.id.tv_fans);
        // The fans count reads "0" before the follow; after the follow and a fresh getMerchInfo it
        // reads "1".
        assertEquals("0", fans.getText().toString());
        JobTestSupport.shown(page.findViewById(R.id.btn_attention)).performClick();
        settle();
        page.getMerchInfo();
        settle();
        assertEquals("1", fans.getText().toString());
    }

    /** The live tab's anchor strip (the shops now live): a tap on one opens that creator's page. */
    @Test
    public void anAnchorOfTheLiveTabOpensThatCreatorsPage() throws Exception {
        signedInScreen();
        // the live tab's sorts are the top categories, each with its rooms' type (the sample ones have none)
        server.setRecordField("categories", "1", "room_type", "0");
        server.setRecordField("categories", "2", "room_type", "0");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before settle() and the
        // lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TelderoLiveFragment()).commitNow();
        settle();
        // The first row of the homePageAnchor strip must be 同城数码店, and its linearLayoutItem starts
        // that creator's page, whose nickname must match.
        View anchor = row(host.findViewById(R.id.homePageAnchor).findViewById(R.id.recyclerViewContent), 0);
        assertEquals("同城数码店", ((TextView) JobTestSupport.shown(anchor.findViewById(R.id.textViewNickname))).getText().toString());
        JobTestSupport.shown(anchor.findViewById(R.id.linearLayoutItem)).performClick();
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, waitForStart()).setup().get();
        settle();
        assertEquals("同城数码店", JobTestSupport.<TextView>shown(page, R.id.tv_nickname).getText().toString());
    }
}
