/*
 * Posts requests through HttpRequestEngine to a local ApiServer and checks how each answer maps
 * onto the generic response types: a single info object, an info list, an error code with message,
 * and goods specs whose selection logic is then exercised. post takes a java.lang.reflect.Type, so
 * parameterized types built with Gson's TypeToken can be requested as well as plain classes. Every
 * post asserts that no failure was reported before the test's own checks run.
 */
package com.teldero.main.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.http.engine.TelderoShareHttpsUrlData;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoShopDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.Map;

import server.ApiServer;

/**
 * Server answers of each envelope shape, parsed by HttpRequestEngine into the types the presenters
 * pass it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeParsingTest {

    private ApiServer server;
    private Application app;
    private BaseEntity entity;
    private String failure;

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        TelderoShareHttpsUrlData.saveCurrentHttpsUrl(app, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taking a Type rather than a Class lets nested generic types reach the engine intact through
     * TypeToken subclasses.
     */
    private void post(Map<String, String> params, Type type) {
        HttpRequestEngine.getInstance().postRequest(app, params, type, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity e, String s) {
                entity = e;
            }

            @Override
            public void onRequestFailed(String message) {
                failure = message;
            }
        });
        // Same wait as the other engine tests: pump the main looper in 100 ms steps until a
        // callback fires or 10 seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (entity == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A timeout also leaves failure null, so an answer that never came shows up as a null
        // entity and the test's first call on it throws.
        assertNull(failure);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void infoObjectIsParsedIntoTheGoodsDetail() {
        // The anonymous TypeToken subclass captures the full generic type; a class literal could
        // not carry the inner type arguments.
        post(TelderoParams.getRechargeLogList("1", "0"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoShopDetails.DataBean.Info>>>() {}.getType());

        // The cast is unchecked, which is why the method suppresses the warning; it holds only if
        // the engine honoured the requested type.
        TelderoBaseResponseT<TelderoBaseData<TelderoShopDetails.DataBean.Info>> response =
                (TelderoBaseResponseT<TelderoBaseData<TelderoShopDetails.DataBean.Info>>) entity;
        // isSuccesses is on the outer envelope and isSuccess on the inner data; both must hold for
        // a real result.
        assertTrue(response.isSuccesses());
        assertTrue(response.getData().isSuccess());
        TelderoShopDetails.DataBean.Info info = response.getData().getInfo();
        assertEquals("示例手机 X1", info.getGoods().getTitle());
        assertEquals(50, info.getGoods().getTotal());
        // thumbs is parsed into an array, so length is used rather than size.
        assertEquals(2, info.getThumbs().length);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void infoListIsParsedIntoTheCategories() {
        post(TelderoParams.getGoodsClassParams("1", "", ""),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoHomePageClassBean.InfoBean>>>() {}.getType());

        TelderoHomePageClassBean.InfoBean info =
                ((TelderoBaseResponseT<TelderoBaseData<TelderoHomePageClassBean.InfoBean>>) entity).getData().getInfo();
        // Checked non-empty first so the get(0) below does not throw on an empty list.
        assertTrue(info.getListSize() > 0);
        assertEquals("数码", info.getList().get(0).getName());
    }

    @Test
    public void errorCodeAndMessageAreParsedIntoTheNoInfoBean() {
        // An unknown goods id still gives a successful envelope; the failure lives in the inner
        // code 1 and its message, which the NoInfo bean keeps without an info field.
        post(TelderoParams.getRechargeLogList("no-such-goods", "0"), TelderoBaseBeanNoInfo.class);

        TelderoBaseBeanNoInfo response = (TelderoBaseBeanNoInfo) entity;
        assertTrue(response.isSuccesses());
        assertEquals(1, response.getData().getCode());
        assertEquals("商品不存在", response.getData().getMsg());
    }

    @Test
    public void selectedSpecItemsPickTheirOption() {
        post(TelderoParams.getGoodsSpecs("1", 0), TelderoGoodsSpecs.DataBean.InfoBean.Response.class);

        TelderoGoodsSpecs.DataBean.InfoBean info =
                ((TelderoGoodsSpecs.DataBean.InfoBean.Response) entity).getData().getInfo();
        // Selecting item 1 of the first spec leaves only the second spec unselected, so no option
        // matches yet and the lookup gives null.
        info.getSpecs().get(0).getItems().get(1).setSelected(true);
        assertEquals(1, info.getUnSelectedSpecs().size());
        assertNull(info.getOptionBySelectedItems());

        // With an item now chosen in both specs, the selection maps to one option.
        info.getSpecs().get(1).getItems().get(1).setSelected(true);
        assertTrue(info.isAllSpecHasSelected());
        // Selected item names are joined with a space in spec order.
        assertEquals("白色 128G", info.getSelectedSpecItemsString());
        assertEquals("104", info.getOptionIdBySelectedItems());
        // The stock of the matched option, read as an int.
        assertEquals(5, info.getOptionBySelectedItems().getStockInt());
    }
}
