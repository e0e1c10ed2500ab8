package com.teldero.main.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** What the mine-area job tests share beside JobTestSupport: one request through the app's engine, the latest toast, finding a shown text. */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** Logs the sample user in and keeps the user as the log-in screen keeps it. */
    public static void logIn() throws Exception {
        JobTestSupport.logIn();
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), userInfo());
    }

    /** Sends one request with the app's own engine and waits for the answer. */
    public static BaseEntity request(Map<String, String> params, Class<? extends BaseEntity> type) throws InterruptedException {
        AtomicReference<BaseEntity> answer = new AtomicReference<>();
        HttpRequestEngine.getInstance().postRequest(RuntimeEnvironment.getApplication(), params, type, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {
                answer.set(entity);
            }

            @Override
            public void onRequestFailed(String message) {
                throw new AssertionError(message);
            }
        });
        for (int i = 0; i < 250 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    /** The user as the app's user-info request reads it from the server. */
    public static TelderoUserLoginEntity.DataBean.UserInfo userInfo() throws InterruptedException {
        return ((TelderoUserLoginEntity) request(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class)).getData().getInfo();
    }

    /** The text of the latest toast (the app's toasts show their text in a view of their own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_custom_toast)).getText().toString();
    }

    /** The shown view whose text is exactly text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
