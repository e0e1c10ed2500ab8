package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.common.TelderoCurrencyExchangeActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityIntegralActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityIntegralBuyActivity;
import com.teldero.main.ui.shop.TelderoAreaCenterActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** J18 the points mall (its category tabs) and J31 the same-city points centre (buying points; an exchange above what is held is refused). */
@RunWith(RobolectricTestRunner.class)
public class CityPointsTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @Before
    public void logIn() throws Exception {
        JobTestSupport.logIn();
    }

    @Test
    public void thePointsMallHasATabForEachTopCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoAreaCenterActivity.class).putExtra("goodsType", "2");
        Activity mall = Robolectric.buildActivity(TelderoAreaCenterActivity.class, intent).setup().get();
        settle();
        ViewPager pager = CityViews.pager(mall.getWindow().getDecorView(), TelderoFragmentAdapter.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("数码", pager.getAdapter().getPageTitle(1));
        assertEquals("服饰", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void aMerchantBuysPointsFromThePointsCentre() throws Exception {
        Activity centre = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        centre.findViewById(R.id.tv_integral_bug).performClick();
        Intent next = waitForStart();
        assertEquals(TelderoSameCityIntegralBuyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exchangingMorePointsThanTheMerchantHoldsIsRefused() throws Exception {
        Activity centre = Robolectric.buildActivity(TelderoSameCityIntegralActivity.class).setup().get();
        settle();
        centre.findViewById(R.id.tv_integral_out).performClick();
        Intent next = waitForStart();
        assertEquals(TelderoCurrencyExchangeActivity.class.getName(), next.getComponent().getClassName());
        Activity exchange = Robolectric.buildActivity(TelderoCurrencyExchangeActivity.class, next).setup().get();
        settle();
        JobTestSupport.<EditText>shown(exchange, R.id.editTextRechargeCount).setText("99999999");
        settle();
        exchange.findViewById(R.id.textViewRechargeConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive).performClick();
        settle();
        assertEquals("可兑换数量不足", JobTestSupport.toast());
    }
}
