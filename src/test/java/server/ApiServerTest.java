package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.common.TelderoParams;
import com.google.gson.reflect.TypeToken;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.mine.TelderoMyCouponBean;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.util.TelderoSimpleCrypto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.Map;

/**
 * The rules the jobs rest on, through the app's own request code (TelderoParams builders,
 * HttpRequestEngine, the beans) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        System.setProperty("future.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("future.api.url");
        server.stop();
    }

    /** What one request ended with: the parsed answer, or the failure text. */
    private static class Result implements RequestCallback {
        BaseEntity entity;
        String failure;
        boolean done;

        @Override
        public void onRequestSuccess(BaseEntity entity, String s) {
            this.entity = entity;
            done = true;
        }

        @Override
        public void onRequestFailed(String message) {
            failure = message;
            done = true;
        }
    }

    private static Result post(Map<String, String> params, Type type) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Result r = new Result();
        HttpRequestEngine.getInstance().postRequest(app, params, type, r);
        for (int i = 0; i < 200 && !r.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertTrue("no answer", r.done);
        return r;
    }

    private static TelderoUserLoginEntity.DataBean.UserLogin.Response login(String password) throws Exception {
        String pwd = TelderoSimpleCrypto.Encrypt(password, TelderoSimpleCrypto.masterPassword);
        Result r = post(TelderoParams.getUserLoginParams("13800000000", pwd, "1"), TelderoUserLoginEntity.DataBean.UserLogin.Response.class);
        return (TelderoUserLoginEntity.DataBean.UserLogin.Response) r.entity;
    }

    @Test
    public void wrongPasswordGetsNoToken() throws Exception {
        TelderoUserLoginEntity.DataBean.UserLogin.Response wrong = login("1234567");
        assertEquals(201, wrong.getData().getCode());
        assertNull(wrong.getData().getInfo());

        TelderoUserLoginEntity.DataBean.UserLogin.Response right = login("123456");
        assertEquals(0, right.getData().getCode());
        assertNotNull(right.getData().getInfo().getToken());
    }

    @Test
    public void userServicesNeedTheTokenOfALogIn() throws Exception {
        TelderoUserManager.getInstance().setToken("not-a-token");
        Result refused = post(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        assertNull(refused.entity);
        assertNotNull(refused.failure);

        TelderoUserManager.getInstance().setToken(login("123456").getData().getInfo().getToken());
        Result answered = post(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        assertEquals("13800000000", ((TelderoUserLoginEntity) answered.entity).getData().getInfo().getMobile());
    }

    @Test
    public void anAddedAddressIsListedUntilDeleted() throws Exception {
        TelderoUserManager.getInstance().setToken(login("123456").getData().getInfo().getToken());
        post(TelderoParams.METHOD_MEMBER_ADDRESS_SUBMIT("李四", "13911112222", "上海市", "上海市", "徐汇区", "漕溪路2号", "-1", true),
                TelderoMyAddressList.class);

        TelderoMyAddressList.DataBean.InfoBean.ListBean added = null;
        for (TelderoMyAddressList.DataBean.InfoBean.ListBean a : addresses()) {
            if ("李四".equals(a.getRealname())) {
                added = a;
            } else {
                assertEquals("0", a.getIsdefault());
            }
        }
        assertNotNull(added);
        assertEquals("1", added.getIsdefault());

        post(TelderoParams.getMemberAddressDeleteData(added.getId()), TelderoMyAddressList.class);
        for (TelderoMyAddressList.DataBean.InfoBean.ListBean a : addresses()) {
            assertTrue(!"李四".equals(a.getRealname()));
        }
    }

    private static java.util.List<TelderoMyAddressList.DataBean.InfoBean.ListBean> addresses() throws Exception {
        TelderoMyAddressList list = (TelderoMyAddressList) post(TelderoParams.getMemberAddressListParams("1"), TelderoMyAddressList.class).entity;
        assertEquals(0, list.getData().getCode());
        return list.getData().getInfo().getList();
    }

    /** The my-coupons tabs (cate "", "used", "past") and their counts, as the voucher pages read them. */
    private static TelderoMyCouponBean.InfoBean myCoupons(String cate) throws Exception {
        Result r = post(TelderoParams.getSaleMyCouponList(cate, 1, 10),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoMyCouponBean.InfoBean>>>() { }.getType());
        return ((TelderoBaseResponseT<TelderoBaseData<TelderoMyCouponBean.InfoBean>>) r.entity).getData().getInfo();
    }

    @Test
    public void aClaimedCouponIsCountedAmongTheUnusedOnes() throws Exception {
        TelderoUserManager.getInstance().setToken(login("123456").getData().getInfo().getToken());
        assertEquals("0", myCoupons("").getTotal_user1());
        post(TelderoParams.getSaleCouponPay("2"), TelderoMyAddressList.class);
        TelderoMyCouponBean.InfoBean unused = myCoupons("");
        assertEquals("1", unused.getTotal_user1());
        assertEquals("0", unused.getTotal_user2());
        assertEquals(1, unused.getList().size());
        assertTrue(myCoupons("used").getList().isEmpty());
    }

    @Test
    public void theCouponCentresTabsAreTheCategoriesItsCouponsAreFor() throws Exception {
        Result r = post(TelderoParams.getSaleGetCouponList("", 1, 10),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoSaleCouponListBean.InfoBean>>>() { }.getType());
        TelderoSaleCouponListBean.InfoBean centre = ((TelderoBaseResponseT<TelderoBaseData<TelderoSaleCouponListBean.InfoBean>>) r.entity).getData().getInfo();
        assertEquals(1, centre.getCate().size());
        assertEquals("数码", centre.getCate().get(0).getCatename());
        r = post(TelderoParams.getSaleGetCouponList(centre.getCate().get(0).getCateid(), 1, 10),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoSaleCouponListBean.InfoBean>>>() { }.getType());
        centre = ((TelderoBaseResponseT<TelderoBaseData<TelderoSaleCouponListBean.InfoBean>>) r.entity).getData().getInfo();
        assertEquals(1, centre.getList().size());
    }
}
