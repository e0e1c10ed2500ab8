/*
 * Drives the small-video player as it is reached from a creator's page. Each test opens the
 * personal page in its small-video mode, taps a row, and builds TelderoFilmActivity from the
 * started Intent. The tests then work the player's rows, its dialog fragments found by tag, and
 * the share dialog. They check both the views and what the server or the share log holds
 * afterwards. One test follows a liked video into the collection screen and back into the player.
 * Others cover the goods card and sheet for the two kinds of video and the share count after
 * returning from a share app.
 */
package com.teldero.main.ui.video;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.dialogs.Dialogs;
import com.teldero.main.ui.city.TelderoBobaoVideoGoodsFragment;
import com.teldero.main.ui.mine.MineTestSupport;
import com.teldero.main.ui.mine.TelderoMyCollectionActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

/** A small video opened from a creator's page: like it, read and write its comments, share it. */
@RunWith(RobolectricTestRunner.class)
public class TelderoFilmActivityTest {

    /**
     * Started once for the class. Within a test, the checks rely on the server keeping what
     * earlier requests posted, such as the comment that is read back.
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

    private static TelderoFilmActivity openFirstVideo() throws Exception {
        // Row 0 opens the video that the tests expect to be titled 开箱：示例手机 X1.
        return openVideo(0);
    }

    /** The creator's own page, its small video in row i tapped. */
    private static TelderoFilmActivity openVideo(int i) throws Exception {
        // FLAG_SMALL_VIDEO puts the page on its small-video list, and tap() then picks a row from
        // that list by index.
        TelderoPersonalPageActivity.startPersonalPageActivity(TelderoPersonalPageActivityTest.signedInScreen(), "", TelderoPersonalPageActivity.FLAG_SMALL_VIDEO);
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, waitForStart()).setup().get();
        // The list's rows come from the server, so settle() runs before the tap that needs row i.
        settle();
        TelderoPersonalPageActivityTest.tap(page.findViewById(R.id.rv_content), i);
        TelderoFilmActivity film = Robolectric.buildActivity(TelderoFilmActivity.class, waitForStart()).setup().get();
        settle();
        return film;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoCanBeLikedAndCommented() throws Exception {
        TelderoFilmActivity film = openFirstVideo();
        // The player shows one video per row, so every button and count below is looked up inside
        // this row view.
        View video = TelderoPersonalPageActivityTest.row(film.findViewById(R.id.recyclerViewContent), 0);
        assertEquals("开箱：示例手机 X1", ((TextView) shown(video.findViewById(R.id.textViewTitle))).getText().toString());
        for (int id : new int[]{R.id.imageViewHeader, R.id.imageViewCollect, R.id.textViewCollect, R.id.imageViewComment, R.id.textViewComment, R.id.linearLayoutShare, R.id.textViewShare}) {
            shown(video.findViewById(id));
        }

        // The like goes through the collect icon, and the count beside it must read 16 once the
        // click's request is handled.
        JobTestSupport.shown(video.findViewById(R.id.imageViewCollect)).performClick();
        settle();
        assertEquals("16", ((TextView) video.findViewById(R.id.textViewCollect)).getText().toString());

        JobTestSupport.shown(video.findViewById(R.id.imageViewComment)).performClick();
        settle();
        // The comment sheet is a DialogFragment tagged film_comment. Its tv_comment entry opens a
        // second fragment, comment_input, whose text box and send button post the comment.
        View sheet = ((DialogFragment) film.getSupportFragmentManager().findFragmentByTag("film_comment")).getDialog().findViewById(R.id.tv_comment);
        JobTestSupport.shown(sheet).performClick();
        settle();
        DialogFragment input = (DialogFragment) film.getSupportFragmentManager().findFragmentByTag("comment_input");
        ((EditText) input.getDialog().findViewById(R.id.et_comment)).setText("好看");
        JobTestSupport.shown(input.getDialog().findViewById(R.id.img_send)).performClick();
        settle();
        // The row's own comment count updates to 1 after the send, without the screen being
        // rebuilt.
        assertEquals("1", ((TextView) video.findViewById(R.id.textViewComment)).getText().toString());

        // the server keeps it: the sheet opened again lists it
        film.getSupportFragmentManager().beginTransaction().remove(film.getSupportFragmentManager().findFragmentByTag("film_comment")).commitNow();
        // The old sheet fragment was removed with commitNow just before. This click therefore
        // makes a new film_comment fragment, and its list can only show what was stored.
        JobTestSupport.shown(video.findViewById(R.id.imageViewComment)).performClick();
        settle();
        Dialog sheetDialog = ((DialogFragment) film.getSupportFragmentManager().findFragmentByTag("film_comment")).getDialog();
        RecyclerView comments = sheetDialog.findViewById(R.id.rv_comment);
        // Exactly one comment is listed, and the first child of the list carries its text.
        assertEquals(1, comments.getAdapter().getItemCount());
        shown(sheetDialog.findViewById(R.id.tv_commentnum));
        assertEquals("好看", ((TextView) shown(comments.getChildAt(0).findViewById(R.id.tv_content))).getText().toString());
        // its 关闭 closes it
        shown(sheetDialog.findViewById(R.id.area_close)).performClick();
        settle();
        // isShowing() turns false once area_close dismisses the dialog.
        assertFalse(sheetDialog.isShowing());

        // liked, it is listed under 我的收藏's 视频 (影片), and its 分享 opened from there shares its page
        Activity collection = Robolectric.buildActivity(TelderoMyCollectionActivity.class, MineTestSupport.tapMineCell("我的收藏")).setup().get();
        settle();
        // The click goes to the parent of the 视频 text, the view that holds the label.
        shown((View) shown(MineTestSupport.findText(collection.getWindow().getDecorView(), "视频")).getParent()).performClick();
        settle();
        CityViews.draw(collection);
        shown(MineTestSupport.findText(collection.getWindow().getDecorView(), "影片")).performClick();
        settle();
        CityViews.draw(collection);
        JobTestSupport.save(collection, "mine_collection_videos");
        View item = shown(MineTestSupport.findText(collection.getWindow().getDecorView(), "开箱：示例手机 X1"));
        // Climbs from the title text to the row container linearLayoutItem, which takes the click.
        // The title must lie inside such a container, or the climb reaches the root, whose parent
        // is not a View, and the cast fails.
        while (item.getId() != R.id.linearLayoutItem) {
            item = (View) item.getParent();
        }
        shown(item).performClick();
        film = Robolectric.buildActivity(TelderoFilmActivity.class, waitForStart()).setup().get();
        settle();
        // In the reopened player the row is found by title through video() instead of by position.
        shown(video(film, "开箱：示例手机 X1").findViewById(R.id.linearLayoutShare)).performClick();
        shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewSina)).performClick();
        settle();
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        // The share SDK call is checked through the ShareAction log tag. There must be exactly one
        // entry, and it must carry the video's page path.
        assertTrue(shared.toString(), shared.size() == 1 && shared.get(0).msg.contains("/smallvideo/1.html"));
    }

    /** The film's row showing the video of this title. */
    private static View video(TelderoFilmActivity film, String title) {
        RecyclerView list = film.findViewById(R.id.recyclerViewContent);
        // The view this returns is discarded. The loop below then searches only the rows currently
        // attached as children, so the title must be on one of them.
        TelderoPersonalPageActivityTest.row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // contentEquals compares the title with whatever CharSequence the TextView holds,
            // whether a String or a Spanned.
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.textViewTitle)).getText())) {
                return list.getChildAt(i);
            }
        }
        // When no attached row has the title, the test fails here with the title in the message.
        throw new AssertionError("no video " + title);
    }

    /** The goods of a same-city video (merchtype 0): a tap on its goods button brings up a card over the video, a second tap the same card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideosGoodsShowOnACardOverItAndBuyOpensTheGoods() throws Exception {
        // Row 1 of the creator's list is the video titled 夏日T恤穿搭, which carries same-city goods.
        TelderoFilmActivity film = openVideo(1);
        View video = video(film, "夏日T恤穿搭");
        shown(video.findViewById(R.id.textViewGoods)).performClick();
        settle();
        // the card again, after the screen's double-tap window (800 ms): the first list's cards leave the pager
        Thread.sleep(900);
        JobTestSupport.shown(video.findViewById(R.id.textViewGoods)).performClick();
        settle();
        ViewPager pager = shown(video.findViewById(R.id.vp_small_video_goods));
        // the one goods padded to five cards, the current one and two each side
        assertEquals(5, pager.getChildCount());
        View card = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current card is the child whose left edge equals the pager's scroll offset. If
            // none lines up, card stays null and the lookups further down fail.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                card = pager.getChildAt(i);
            }
        }
        JobTestSupport.save(film, "small_video_goods_card");
        // the video's title and text stand above the card, the 分享 beside them
        assertEquals("夏日T恤穿搭", ((TextView) shown(video.findViewById(R.id.textViewTitle))).getText().toString());
        View text = shown(video.findViewById(R.id.textViewDesc));
        int[] textAt = new int[2];
        int[] cardAt = new int[2];
        text.getLocationInWindow(textAt);
        pager.getLocationInWindow(cardAt);
        // Window coordinates, using y at index 1. The description's bottom edge must sit at or
        // above the pager's top, so the card never covers the text.
        assertTrue(textAt[1] + text.getHeight() <= cardAt[1]);
        shown(video.findViewById(R.id.linearLayoutShare));
        shown(card.findViewById(R.id.iv_small_video_goods_thumb));
        assertEquals("纯棉T恤", ((TextView) shown(card.findViewById(R.id.tv_small_video_goods_title))).getText().toString());
        // The price is shown with the ¥ sign and two decimals.
        assertEquals("¥59.00", ((TextView) shown(card.findViewById(R.id.tv_small_video_goods_price))).getText().toString());
        shown(card.findViewById(R.id.tv_small_video_goods_buy)).performClick();
        Intent goods = waitForStart();
        assertEquals(TelderoTCShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // goodsid is passed as a String extra.
        assertEquals("2", goods.getStringExtra("goodsid"));
    }

    /** The goods of a bobao video (merchtype 1): a card comes up after the video's seconds, the goods button opens a sheet. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBobaoVideosGoodsShowOnACardAndInASheet() throws Exception {
        TelderoFilmActivity film = openFirstVideo();
        View video = video(film, "开箱：示例手机 X1");
        View card = video.findViewById(R.id.bobaoGoodsView);
        // The card appears only after some play time, so settle() is repeated until the card is
        // visible, at most eight times. If it never appears, the checks below meet a hidden card.
        for (int i = 0; i < 8 && card.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        shown(card.findViewById(R.id.imageViewThumb));
        assertEquals("示例手机 X1", ((TextView) shown(card.findViewById(R.id.textViewTitle))).getText().toString());
        shown(card.findViewById(R.id.textViewCheck));
        shown(card.findViewById(R.id.imageViewClose)).performClick();
        // The close button hides the card at once: GONE is checked right after the click, with no
        // settle().
        assertEquals(View.GONE, card.getVisibility());

        shown(video.findViewById(R.id.textViewGoods)).performClick();
        settle();
        Dialog sheet = null;
        // The goods sheet is found by its class among the fragments, not by tag. If none is there,
        // sheet stays null.
        for (Fragment f : film.getSupportFragmentManager().getFragments()) {
            if (f instanceof TelderoBobaoVideoGoodsFragment) {
                sheet = ((DialogFragment) f).getDialog();
            }
        }
        assertEquals("示例自营店主播推荐", ((TextView) shown(sheet.findViewById(R.id.textViewAnchor))).getText().toString());
        shown(sheet.findViewById(R.id.imageViewThumb));
        assertEquals("示例手机 X1", ((TextView) shown(sheet.findViewById(R.id.textViewTitle))).getText().toString());
        assertEquals("¥1999.00", ((TextView) shown(sheet.findViewById(R.id.textViewPrice))).getText().toString());
        shown(sheet.findViewById(R.id.textViewList));
        shown(sheet.findViewById(R.id.imageViewClose));
        shown(sheet.findViewById(R.id.textViewCheck)).performClick();
        Intent goods = waitForStart();
        assertEquals(TelderoTCShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // goodsid 1 here against 2 for the same-city video, so each goods button opens its own
        // video's goods.
        assertEquals("1", goods.getStringExtra("goodsid"));
    }

    @Test
    public void sharingHandsTheServersLinkToTheShareSdkAndACancelCountsNoShare() throws Exception {
        TelderoFilmActivity film = openFirstVideo();
        View video = TelderoPersonalPageActivityTest.row(film.findViewById(R.id.recyclerViewContent), 0);
        // The share count text before sharing, compared again after the cancelled share.
        String shares = ((TextView) video.findViewById(R.id.textViewShare)).getText().toString();

        JobTestSupport.shown(video.findViewById(R.id.linearLayoutShare)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewSina)).performClick();
        settle();

        // the share SDK was asked to share the server's link, and answered cancelled
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        assertEquals(1, shared.size());
        // The logged message holds the title followed by a link that starts with http, plus the
        // video's page path.
        assertTrue(shared.get(0).msg, shared.get(0).msg.contains("开箱：示例手机 X1 http") && shared.get(0).msg.contains("/smallvideo/1.html"));
        // on cancel the app closes its loading dialog, counts no share and says nothing
        assertFalse(Dialogs.getInstance().isLoading());
        assertEquals(shares, ((TextView) video.findViewById(R.id.textViewShare)).getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Shared through a share app, the video's share count grows by one once the user is back from that app. */
    @Test
    public void aSharedVideosCountGrowsWhenTheUserComesBack() throws Exception {
        TelderoPersonalPageActivity.startPersonalPageActivity(TelderoPersonalPageActivityTest.signedInScreen(), "", TelderoPersonalPageActivity.FLAG_SMALL_VIDEO);
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, waitForStart()).setup().get();
        settle();
        TelderoPersonalPageActivityTest.tap(page.findViewById(R.id.rv_content), 0);
        // The controller is kept, unlike in the other tests, so the screen can be paused and
        // resumed to act out the return from the share app.
        ActivityController<TelderoFilmActivity> film = Robolectric.buildActivity(TelderoFilmActivity.class, waitForStart()).setup();
        settle();
        View video = video(film.get(), "开箱：示例手机 X1");
        // The count starts at 0, so a single reported share makes it 1.
        assertEquals("0", ((TextView) shown(video.findViewById(R.id.textViewShare))).getText().toString());
        shown(video.findViewById(R.id.linearLayoutShare)).performClick();
        shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewSina)).performClick();
        settle();

        // the share app had the screen; back from it, the app reports the share
        film.pause().resume();
        // Lets the report made on resume be handled before the row is read again.
        settle();
        // video() is called again instead of reusing the earlier view, so the check reads
        // whichever row holds the title now.
        video = video(film.get(), "开箱：示例手机 X1");
        assertEquals("1", ((TextView) shown(video.findViewById(R.id.textViewShare))).getText().toString());
    }
}
