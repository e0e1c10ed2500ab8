package com.teldero.main.ui.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bf.get.future.JobTestSupport;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.Map;

/** What the mall tests share: the sample user logged in with the user info the main screen keeps, and a plain request. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    /** Logs in and keeps the user's info as TelderoMainActivity does before any mall screen opens. */
    public static void logIn() throws Exception {
        JobTestSupport.logIn();
        TelderoUserLoginEntity user = (TelderoUserLoginEntity) post(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), user.getData().getInfo());
    }

    /** Sends one request through the app's engine and waits for its answer. */
    public static BaseEntity post(Map<String, String> params, Type type) throws InterruptedException {
        BaseEntity[] answer = new BaseEntity[1];
        HttpRequestEngine.getInstance().postRequest(RuntimeEnvironment.getApplication(), params, type, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {
                answer[0] = entity;
            }

            @Override
            public void onRequestFailed(String message) {
                throw new AssertionError(message);
            }
        });
        for (int i = 0; i < 250 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
