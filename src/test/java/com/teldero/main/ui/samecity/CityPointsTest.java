/*
 * Drives the points mall and the same-city points centre against the test server, checking both
 * the screens and the server's user fields. credit1 is read as a user's points and credit2 as the
 * balance, before and after each action. The server is started once for the class, so each test
 * reads its starting figures from it instead of assuming them. Every test begins logged in with
 * user info kept. buyPoints and word are shared steps, and the centre's tabs are reached by index
 * through the ViewPager under vp.
 */
package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.ui.common.TelderoCurrencyExchangeActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityIntegralActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityIntegralBuyActivity;
import com.teldero.main.ui.mine.MineTestSupport;
import com.teldero.main.ui.shop.TelderoAreaCenterActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The points mall (its category tabs) and the same-city points centre (buying points from the balance; giving them; an exchange above what is held is refused). */
@RunWith(RobolectricTestRunner.class)
public class CityPointsTest {

    /**
     * Class-wide: started in start, stopped in stop, and shared by every test.
     */
    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    /**
     * Runs before each test, so every test starts logged in.
     */
    @Before
    public void logIn() throws Exception {
        // with the user's info kept, as the main screen keeps it: 赠送 to oneself sends the user's own id
        JobTestSupport.logInWithUserInfo();
    }

    @Test
    public void thePointsMallHasATabForEachTopCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoAreaCenterActivity.class).putExtra("goodsType", "2");
        Activity mall = Robolectric.buildActivity(TelderoAreaCenterActivity.class, intent).setup().get();
        settle();
        // The pager is found by its TelderoFragmentAdapter, not by id. It must hold exactly three
        // pages, titled in the order 推荐, 数码, 服饰.
        ViewPager pager = CityViews.pager(mall.getWindow().getDecorView(), TelderoFragmentAdapter.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("数码", pager.getAdapter().getPageTitle(1));
        assertEquals("服饰", pager.getAdapter().getPageTitle(2));
    }

    /** The centre shows the points held under their word; 购买积分 paid from the balance adds them at once (100 points a yuan). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMerchantBuysPointsFromThePointsCentre() throws Exception {
        // Starting figures come from the server, not constants: credit1 parses as a whole number
        // of points, credit2 as a decimal balance.
        long points = Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit1"));
        double balance = Double.parseDouble(server.userField(JobTestSupport.MOBILE, "credit2"));
        Activity centre = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        assertEquals(String.valueOf(points), JobTestSupport.<TextView>shown(centre, R.id.tv_total_can_use).getText().toString());
        // word reads the second child of ll_integral_can_use, the label beside the figure.
        assertEquals("可用积分", word(centre, R.id.ll_integral_can_use));
        assertEquals("购买积分", JobTestSupport.<TextView>shown(centre, R.id.tv_integral_bug).getText().toString());
        JobTestSupport.shown(centre.findViewById(R.id.tv_integral_bug)).performClick();
        // Only the intent is taken here; buyPoints builds the buy screen from it.
        Intent next = waitForStart();
        assertEquals(TelderoSameCityIntegralBuyActivity.class.getName(), next.getComponent().getClassName());

        // Buying 200 points at 100 points a yuan costs 2 yuan, so credit1 rises by 200 and credit2
        // falls by 2. The balance is compared within 0.001 because it is a double.
        JobTestSupport.save(buyPoints(next, "200"), "city_points_buy");
        assertEquals(String.valueOf(points + 200), server.userField(JobTestSupport.MOBILE, "credit1"));
        assertEquals(balance - 2, Double.parseDouble(server.userField(JobTestSupport.MOBILE, "credit2")), 0.001);
        // The success message is looked up in the latest dialog's window, not in the activity.
        JobTestSupport.shown(MineTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "成功购买 200 积分"));

        // the purchase is a record of the first tab, 积分管理: what, when and the points
        FragmentActivity again = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        // The first tab's fragment view is searched. A record's row is two levels above its 购买积分
        // text, and the row's tv_time must read as yyyy-MM-dd HH:mm:ss.
        View records = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.vp)).getAdapter()).getItem(0).getView();
        View what = JobTestSupport.shown(MineTestSupport.findText(records, "购买积分"));
        View row = (View) what.getParent().getParent();
        JobTestSupport.shown(MineTestSupport.findText(row, "+200"));
        assertTrue(JobTestSupport.<TextView>shown(row.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // on 积分记录 its arrow opens the detail: all 200 still to use, none taken yet
        ((ViewPager) again.findViewById(R.id.vp)).setCurrentItem(1, false);
        settle();
        View details = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.vp)).getAdapter()).getItem(1).getView();
        row = (View) JobTestSupport.shown(MineTestSupport.findText(details, "购买积分")).getParent().getParent();
        // The arrow opens the record's detail. Its can-use and deduction figures sit in the row's
        // parent, so the search widens one level before reading 200 and 0.
        JobTestSupport.shown(row.findViewById(R.id.iv_arrow)).performClick();
        row = (View) row.getParent();
        assertEquals("200", JobTestSupport.<TextView>shown(row.findViewById(R.id.tv_can_use_value)).getText().toString());
        assertEquals("0", JobTestSupport.<TextView>shown(row.findViewById(R.id.tv_deduction_value)).getText().toString());
        JobTestSupport.save(again, "city_points_records");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pointsTheBalanceCannotPayForAreRefused() throws Exception {
        // Kept as the raw string so the last check compares credit1 exactly, unchanged by the
        // refused buy.
        String points = server.userField(JobTestSupport.MOBILE, "credit1");
        Activity centre = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        JobTestSupport.shown(centre.findViewById(R.id.tv_integral_bug)).performClick();
        // At 100 points a yuan, 10000000 points would cost 100000 yuan, and the test expects the
        // app's 余额不足 prompt in the latest dialog.
        buyPoints(waitForStart(), "10000000");
        // the app's prompt to recharge
        assertEquals("余额不足", ((TextView) JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage))).getText().toString());
        assertEquals(points, server.userField(JobTestSupport.MOBILE, "credit1"));
    }

    /** The buy screen: the number typed, its price quoted, paid with the first pay type (the balance). */
    private static Activity buyPoints(Intent intent, String points) throws Exception {
        // Each step is followed by settle, so loading, the price quote for the typed number and
        // the payment each finish before the next step.
        Activity buy = Robolectric.buildActivity(TelderoSameCityIntegralBuyActivity.class, intent).setup().get();
        settle();
        JobTestSupport.<EditText>shown(buy, R.id.et_input).setText(points);
        settle();
        JobTestSupport.shown(buy, R.id.tv_pay_sure).performClick();
        settle();
        // Returned so the caller can save or inspect the screen after paying.
        return buy;
    }

    /** 赠送 to user 2 on the 积分转出 page (its title and 返回 on top): the points leave the merchant and reach user 2, and the centre shows them under 已赠送 and in 赠送记录. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pointsGivenReachTheOtherUserAndShowAsGiven() throws Exception {
        // The merchant's points and those of user 13900000000 are read before the gift, so both
        // sides can be checked by difference.
        long points = Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit1"));
        long theirs = Long.parseLong(server.userField("13900000000", "credit1"));
        Activity centre = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        assertEquals("赠送", JobTestSupport.<TextView>shown(centre, R.id.tv_integral_out).getText().toString());
        JobTestSupport.shown(centre.findViewById(R.id.tv_integral_out)).performClick();
        Activity give = Robolectric.buildActivity(TelderoCurrencyExchangeActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(give, "points-out");
        assertEquals("积分转出", JobTestSupport.<TextView>shown(give, R.id.teldero_common_title).getText().toString());
        JobTestSupport.shown(give, R.id.teldero_common_back);
        // textViewRechargeUser, then the id 2 and textViewRechargeCheck, pick the receiver before
        // any count is typed.
        JobTestSupport.shown(give.findViewById(R.id.textViewRechargeUser)).performClick();
        JobTestSupport.<EditText>shown(give, R.id.editTextRechargeId).setText("2");
        JobTestSupport.shown(give.findViewById(R.id.textViewRechargeCheck)).performClick();
        settle();
        JobTestSupport.<EditText>shown(give, R.id.editTextRechargeCount).setText("30");
        settle();
        JobTestSupport.shown(give.findViewById(R.id.textViewRechargeConfirm)).performClick();
        // The confirm button opens a dialog, and its positive button sends the gift.
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        settle();
        // 30 points leave the merchant and the same 30 reach 13900000000, the account the test
        // treats as user 2.
        assertEquals(String.valueOf(points - 30), server.userField(JobTestSupport.MOBILE, "credit1"));
        assertEquals(String.valueOf(theirs + 30), server.userField("13900000000", "credit1"));
        JobTestSupport.shown(give, R.id.teldero_common_back).performClick();
        assertTrue(give.isFinishing());

        FragmentActivity again = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        // A new centre is built so its figures come from the server again: 30 under 已赠送, and on
        // the third tab a row 赠送给第二位用户 with -30.
        assertEquals("30", JobTestSupport.<TextView>shown(again, R.id.tv_total_gifted).getText().toString());
        assertEquals("已赠送", word(again, R.id.ll_integral_gifted));
        ((ViewPager) again.findViewById(R.id.vp)).setCurrentItem(2, false);
        settle();
        View gifts = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.vp)).getAdapter()).getItem(2).getView();
        View gift = JobTestSupport.shown(MineTestSupport.findText(gifts, "赠送给第二位用户"));
        assertEquals("-30", JobTestSupport.<TextView>shown(((View) gift.getParent().getParent()).findViewById(R.id.tv_integral)).getText().toString());
        JobTestSupport.save(again, "city_points_gifts");
    }

    /** 赠送记录 holding ten gifts, one full page: scrolled to its end, the next page is empty and the list says 没有更多了. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tenGiftsEndTheirListWhenTheNextPageIsEmpty() throws Exception {
        // This test logs in as 13900000000. Ten exchange requests sent straight to the server make
        // the ten gift records that fill one page.
        JobTestSupport.logInWithUserInfo("13900000000", "654321");
        for (int i = 0; i < 10; i++) {
            JobTestSupport.request(TelderoParams.getIntegralExchangeParams("4", "1", "1"), SimpleResponse.class);
        }
        FragmentActivity centre = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        ((ViewPager) centre.findViewById(R.id.vp)).setCurrentItem(2, false);
        settle();
        View gifts = ((FragmentPagerAdapter) ((ViewPager) centre.findViewById(R.id.vp)).getAdapter()).getItem(2).getView();
        RecyclerView list = gifts.findViewById(R.id.rcv);
        // Two scrolls far past the end, each followed by settle. The first reaches the end of the
        // full page and the next page is asked for; the second shows 没有更多了 once that page comes
        // back empty.
        list.scrollBy(0, 100000);
        settle();
        list.scrollBy(0, 100000);
        settle();
        JobTestSupport.shown(MineTestSupport.findText(list, "没有更多了"));
        JobTestSupport.save(centre, "city_points_gifts_end");
    }

    /** The word the centre shows under one of its figures. */
    private static String word(Activity centre, int figure) {
        // The label is child 1 of the group that holds the figure.
        return ((TextView) JobTestSupport.shown(((ViewGroup) centre.findViewById(figure)).getChildAt(1))).getText().toString();
    }

    @Test
    public void exchangingMorePointsThanTheMerchantHoldsIsRefused() throws Exception {
        // No receiver is picked here; only the count is typed.
        Activity centre = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        JobTestSupport.shown(centre.findViewById(R.id.tv_integral_out)).performClick();
        Intent next = waitForStart();
        assertEquals(TelderoCurrencyExchangeActivity.class.getName(), next.getComponent().getClassName());
        Activity exchange = Robolectric.buildActivity(TelderoCurrencyExchangeActivity.class, next).setup().get();
        settle();
        // 99999999 points is more than the merchant holds. After the dialog's positive button, the
        // refusal is read from the toast 可兑换数量不足.
        JobTestSupport.<EditText>shown(exchange, R.id.editTextRechargeCount).setText("99999999");
        settle();
        JobTestSupport.shown(exchange.findViewById(R.id.textViewRechargeConfirm)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        settle();
        assertEquals("可兑换数量不足", JobTestSupport.toast());
    }
}
