package com.bf.get.future;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.util.TelderoSimpleCrypto;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;

/**
 * What the job tests share: the server stand-in with the app pointed at it, the sample user's
 * log-in through the app's own request, and waiting for the app's background requests.
 */
public final class JobTestSupport {

    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    private JobTestSupport() {
    }

    /** Starts the server stand-in with fresh sample data and points the app at it; call before the Application is created (@BeforeClass). */
    public static ApiServer startServer() {
        ApiServer server = ApiServer.start();
        System.setProperty(TelderoMyApplication.API_URL_PROPERTY, server.url());
        return server;
    }

    public static void stopServer(ApiServer server) {
        System.clearProperty(TelderoMyApplication.API_URL_PROPERTY);
        server.stop();
    }

    /** Logs the sample user in with the app's own log-in request and keeps the token as the log-in screen does. */
    public static void logIn() throws Exception {
        logIn(MOBILE, PASSWORD);
    }

    public static void logIn(String mobile, String password) throws Exception {
        String pwd = TelderoSimpleCrypto.Encrypt(password, TelderoSimpleCrypto.masterPassword);
        TelderoUserLoginEntity.DataBean.UserLogin.Response response = (TelderoUserLoginEntity.DataBean.UserLogin.Response)
                request(TelderoParams.getUserLoginParams(mobile, pwd, "1"), TelderoUserLoginEntity.DataBean.UserLogin.Response.class);
        TelderoUserManager.getInstance().setIsMobileLogin(TelderoUserManager.LOGINTYPE_MOBILE);
        TelderoUserManager.getInstance().setToken(response.getData().getInfo().getToken());
    }

    /** Logs in, then keeps the user's info as the main screen does before the other screens read it. */
    public static void logInWithUserInfo() throws Exception {
        logInWithUserInfo(MOBILE, PASSWORD);
    }

    public static void logInWithUserInfo(String mobile, String password) throws Exception {
        logIn(mobile, password);
        TelderoUserLoginEntity user = (TelderoUserLoginEntity) request(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), user.getData().getInfo());
    }

    /** Sends one request through the app's own engine and waits for its answer. */
    public static BaseEntity request(Map<String, String> params, Type type) throws InterruptedException {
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

    /**
     * A location manager with no request running: the singleton outlives a test (Robolectric keeps
     * static state across test classes), and one started without a fix would ignore later starts.
     */
    public static void resetLocationManager() throws Exception {
        java.lang.reflect.Field instance = TelderoLocationManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the background requests answer and the main looper run what they posted (about a second). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next screen the app starts, waiting up to five seconds for it. */
    public static Intent waitForStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 250; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no screen was started");
    }

    /**
     * Asserts that the user sees the view: it and its parents are visible, it has a size, and some of it
     * lies inside the window (not clipped away by a parent or pushed off the screen). Returns the view.
     */
    public static <T extends View> T shown(T view) {
        shadowOf(Looper.getMainLooper()).idle();
        Assert.assertNotNull("no such view", view);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        Assert.assertTrue(name + " is not visible", view.isShown());
        Assert.assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        Assert.assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    public static <T extends View> T shown(Activity activity, int id) {
        return shown(activity.<T>findViewById(id));
    }

    /** Saves a picture of the screen under target/screens (needs @GraphicsMode(NATIVE) to show anything). */
    public static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The text of the latest toast (TelderoToast shows it in a view of its own, other toasts as plain text). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View v = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_custom_toast);
        return v instanceof TextView ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A video file of the given length (ms) and size in the app's cache, with its metadata known to
     * Robolectric's MediaMetadataRetriever (which the LiteAV stand-in reads it through).
     */
    public static File video(String name, long durationMs, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        return file;
    }

    /** A phone's content provider that only answers queries; each test's subclass gives the rows. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
