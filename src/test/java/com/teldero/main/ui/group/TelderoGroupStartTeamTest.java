package com.teldero.main.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.group.TelderoGroupOrderListBean;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.ui.group.activity.TeldeRoGroupPlaceOrderActivity;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;
import com.teldero.main.ui.group.fragment.TelderoGroupNewestFragment;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.view.group.TelderoGroupTextProgressBar;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.ApiServer;

/** Start a team from a group goods page (spec, the server's sum, submit, pay unpaid then paid, team result), and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGroupStartTeamTest {

    private static ApiServer server;
    /** What the 最新 cell's sales bar said (the group lists' stockdesc) when openFromTheChannelsNewestCell last read it. */
    private static String newestSold;
    /** How far (0 to 100) that bar was filled (the group lists' rate), read with newestSold. */
    private static int newestFill;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    /** On the spec sheet the group page just opened, takes each group's first spec and taps 确定. */
    private static void pickTheFirstSpecsAndBuy() {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView specs = popup.findViewById(R.id.recycler_specs);
        for (int row = 0; row < 2; row++) {
            JobTestSupport.shown(((ViewGroup) specs.getChildAt(row).findViewById(R.id.fl_specs)).getChildAt(0)).performClick();
        }
        JobTestSupport.shown(popup.findViewById(R.id.tv_goods_buy)).performClick();
    }

    /** The group channel's 最新 tab: its goods cell, tapped once the user sees it, opens the group goods page. */
    private static TelderoGroupShopDetailsActivity openFromTheChannelsNewestCell() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupHomeActivity.startTelderoGroupHomeActivity(host);
        TelderoGroupHomeActivity channel = Robolectric.buildActivity(TelderoGroupHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        ((ViewPager) channel.findViewById(R.id.viewPager_group_home)).setCurrentItem(1);
        JobTestSupport.settle();
        CityViews.draw(channel);
        View newest = null;
        for (Fragment f : channel.getSupportFragmentManager().getFragments()) {
            newest = f instanceof TelderoGroupNewestFragment ? f.getView() : newest;
        }
        View cell = ((TelderoRecyclerViewWithEmpty) newest.findViewById(R.id.erv_order_content)).getRecyclerView().findViewById(R.id.ctl_group_goods_item);
        assertEquals("印花T恤 三人团", ((TextView) JobTestSupport.shown(cell.findViewById(R.id.tv_name))).getText().toString());
        // the text the sales bar draws
        Field sold = TelderoGroupTextProgressBar.class.getDeclaredField("text");
        sold.setAccessible(true);
        newestSold = (String) sold.get(JobTestSupport.shown(cell.findViewById(R.id.textProgress)));
        Field fill = TelderoGroupTextProgressBar.class.getDeclaredField("progress");
        fill.setAccessible(true);
        newestFill = (int) fill.get(cell.findViewById(R.id.textProgress));
        // the 拼 badge at the picture's corner
        JobTestSupport.save(channel, "group_channel_newest");
        JobTestSupport.shown(cell.findViewById(R.id.iv_pin));
        Thread.sleep(900);
        JobTestSupport.shown(cell).performClick();
        TelderoGroupShopDetailsActivity detail = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        return detail;
    }

    @Test
    public void startATeamSubmitPayUnpaidThenPaidShowsTheTeam() throws Exception {
        JobTestSupport.logInWithUserInfo();
        TelderoGroupShopDetailsActivity detail = openFromTheChannelsNewestCell();
        assertTrue(newestSold, newestSold.matches("已拼\\d+件"));
        int sold = Integer.parseInt(newestSold.replaceAll("\\D", ""));
        // the bar is filled to the share sold of its group stock of 20
        assertEquals((int) (100 * (sold / 20.0)), newestFill);

        JobTestSupport.shown(detail.findViewById(R.id.l_bottom_view).findViewById(R.id.l_group_buy)).performClick();
        JobTestSupport.settle();
        // the T-shirt has no specs: its sheet lists no spec row, only the count, and 确定 orders at once
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.recycler_specs)).getAdapter().getItemCount());
        JobTestSupport.shown(sheet.findViewById(R.id.tv_goods_buy)).performClick();
        Intent placeOrder = JobTestSupport.waitForStart();

        TeldeRoGroupPlaceOrderActivity order = Robolectric.buildActivity(TeldeRoGroupPlaceOrderActivity.class, placeOrder).setup().get();
        JobTestSupport.settle();
        assertEquals("69.00", ((TextView) JobTestSupport.shown(order, R.id.tv_firmOrder_totalprice)).getText().toString());
        // the goods line is in stock and within the delivery area: no stamp over it
        JobTestSupport.shown(order.findViewById(R.id.iv_item_orderGoods_thumb));
        assertEquals(View.GONE, order.findViewById(R.id.iv_out_of_distribution_area).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.iv_lack_of_stock).getVisibility());
        JobTestSupport.save(order, "group_checkout");

        JobTestSupport.shown(order, R.id.tv_firmOrder_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sure = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("address_sure");
        JobTestSupport.shown(sure.getDialog().findViewById(R.id.tv_sure)).performClick();
        JobTestSupport.settle();

        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Alipay, an outside channel (the balance row would pay from the balance)
        JobTestSupport.shown(((RecyclerView) pay.findViewById(R.id.rv_pay_type)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.relativeLayoutPay)).performClick();
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        JobTestSupport.settle();
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        // the unpaid order of the goods, with no spec, is on the server
        TelderoGroupOrderListBean unpaid = (TelderoGroupOrderListBean) JobTestSupport.request(
                TelderoParams.getGroupOrderListParams("0", "1", "8"), TelderoGroupOrderListBean.class);
        assertEquals("印花T恤 三人团", unpaid.getData().getInfo().getList().get(0).getTitle());
        assertEquals("", unpaid.getData().getInfo().getList().get(0).getOptionname());

        // paid, it opens a team of three that still needs two more
        server.setPaid(true);
        Thread.sleep(1100);
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        TelderoGroupCompleteActivity result = Robolectric.buildActivity(TelderoGroupCompleteActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        assertEquals("支付成功", ((TextView) JobTestSupport.shown(result, R.id.teldero_common_title)).getText().toString());
        JobTestSupport.shown(result, R.id.teldero_common_back);
        assertEquals("还差2人拼单成功", ((TextView) JobTestSupport.shown(result.findViewById(R.id.gr_group_pay).findViewById(R.id.tv_result_condition))).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.gr_group_launch).getVisibility());
        // the one paid is counted on the channel's cell
        openFromTheChannelsNewestCell();
        assertEquals("已拼" + (sold + 1) + "件", newestSold);
        assertEquals((int) (100 * ((sold + 1) / 20.0)), newestFill);
    }

    @Test
    public void buyingWithoutAChosenSpecAsksForItAndOrdersNothing() throws Exception {
        JobTestSupport.logInWithUserInfo();
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupShopDetailsActivity.startShopDetailsActivity(host, "1");
        TelderoGroupShopDetailsActivity detail = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();

        JobTestSupport.shown(detail.findViewById(R.id.l_group_buy)).performClick();
        JobTestSupport.settle();
        JobTestSupport.shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_goods_buy)).performClick();
        JobTestSupport.settle();

        assertEquals("请选择 颜色 内存 ", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Another user's team (one member of two) is listed on the goods page and joined from it; a team past its day is refused. */
    @Test
    public void aTeamIsJoinedFromItsGoodsPageWhileItIsOpen() throws Exception {
        // the sample user opens a team of two by paying its order
        JobTestSupport.logInWithUserInfo();
        String orderid = ((TelderoOrderSubmit) JobTestSupport.request(TelderoParams.getGroupOrderSubmitData(
                "[{\"groups_goodsid\":\"1\",\"total\":1,\"optionid\":\"101\"}]", "1", "2", "0", ""), TelderoOrderSubmit.class)).getData().getInfo().getOrderid();
        server.setPaid(true);
        JobTestSupport.request(TelderoParams.getGroupOrderDoneOrderData(orderid, "alipay", ""), TelderoBaseBeanNoInfo.class);
        server.setPaid(false);

        JobTestSupport.logIn("13900000000", "654321");
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupShopDetailsActivity.startShopDetailsActivity(host, "1");
        TelderoGroupShopDetailsActivity detail = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        // the goods page's team list: the team of two with its one member, one missing
        View team = ((RecyclerView) detail.findViewById(R.id.rv_group_team)).getChildAt(0);
        team.requestRectangleOnScreen(new Rect(0, 0, team.getWidth(), team.getHeight()), true);
        assertEquals("示例用户", ((TextView) JobTestSupport.shown(team.findViewById(R.id.tv_nickanme))).getText().toString());
        assertEquals("1", ((TextView) JobTestSupport.shown(team.findViewById(R.id.tv_neednumber))).getText().toString());
        JobTestSupport.save(detail, "group_goods_teams");
        Thread.sleep(900);
        JobTestSupport.shown(team.findViewById(R.id.tv_group)).performClick();
        TelderoGroupShopDetailsActivity offered = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();

        JobTestSupport.shown(offered, R.id.tv_offered).performClick();
        JobTestSupport.settle();
        pickTheFirstSpecsAndBuy();
        TeldeRoGroupPlaceOrderActivity order = Robolectric.buildActivity(TeldeRoGroupPlaceOrderActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        assertEquals("拼团中，已有 1 人，还差 1 人", ((TextView) JobTestSupport.shown(order, R.id.tv_neednumber)).getText().toString());
        JobTestSupport.shown(order, R.id.tv_firmOrder_submit);
        JobTestSupport.save(order, "group_join_checkout");

        // team 1 was opened on 2026-12-01: its day is past, so it has failed and is not joined
        Thread.sleep(900);
        TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity(detail, "1");
        JobTestSupport.settle();
        assertEquals("该团已结束", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        Thread.sleep(900);
        TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity(detail, "99");
        JobTestSupport.settle();
        assertEquals("该团不存在", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
