package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;
import com.teldero.main.ui.shop.store.TelderoTCPlaceOrderActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** J28 same-city home (S5 location) and shop page, J29 same-city goods to order, J33 bobao shop page. */
@RunWith(RobolectricTestRunner.class)
public class SameCityShoppingTest {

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
        // the main screen has fetched and kept the user's info before any shop is opened
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), new TelderoUserLoginEntity.DataBean.UserInfo());
    }

    @After
    public void noFix() {
        LocationClient.setDeviceLocation(null);
    }

    private static Intent intent(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    @Test
    public void theSameCityHomeShowsTheDistrictTheDeviceIsIn() throws Exception {
        BDLocation here = new BDLocation();
        here.setLatitude(39.983);
        here.setLongitude(116.316);
        here.setAddress("北京市", "北京市", "海淀区");
        LocationClient.setDeviceLocation(here);
        JobTestSupport.resetLocationManager();
        TelderoLocationManager.getInstance().startRequestLocation();
        settle();
        Activity home = Robolectric.buildActivity(TelderoSameCityHomeActivity.class).setup().get();
        settle();
        assertEquals("海淀区", ((TextView) home.findViewById(R.id.tv_location_title)).getText().toString());
    }

    @Test
    public void theShopPageShowsTheShopTheServerSent() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class,
                intent(TelderoTCStoreDetailsActivity.class, "id", "1")).setup().get();
        settle();
        assertEquals("索未来自营店", ((TextView) shop.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) shop.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void buyingSameCityGoodsOpensThePlaceOrderScreen() throws Exception {
        Activity goods = Robolectric.buildActivity(TelderoTCShopDetailsActivity.class,
                intent(TelderoTCShopDetailsActivity.class, "goodsid", "3")).setup().get();
        settle();
        goods.findViewById(R.id.tv_goods_buy).performClick();
        Intent next = waitForStart();
        assertEquals(TelderoTCPlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("orderData"));
    }

    @Test
    public void theBobaoShopShowsItsName() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoBobaoShopActivity.class,
                intent(TelderoBobaoShopActivity.class, "shop_id", "2")).setup().get();
        settle();
        assertEquals("同城数码店", ((TextView) shop.findViewById(R.id.textViewName)).getText().toString());
    }
}
