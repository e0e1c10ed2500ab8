/*
 * Checks that the watermark screen posts a share link to the watermark service, with a JDK
 * HttpServer on a free loopback port in place of the configured address. The static
 * HttpConfig.HTTPS_URL_WATER_MARK is pointed at that server for the test, then restored in finally
 * along with stopping the server, so later tests see the configured value. The handler keeps the
 * URL-decoded request body and answers 200 with an empty body.
 */
package com.teldero.main.ui.watermark;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.HttpConfig;
import com.sun.net.httpserver.HttpServer;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;

/** Removing a watermark: the screen the centre panel opens hands the share link to the watermark service. */
@RunWith(RobolectricTestRunner.class)
public class TelderoRemoveWatermarkAtTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShareLinkGoesToTheWatermarkService() throws Exception {
        // Set on the server's thread and read on the test thread, which is why an AtomicReference
        // holds it.
        AtomicReference<String> posted = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        service.createContext("/api/v1/upload_share_url", exchange -> {
            // The form body is URL-decoded before it is stored, so the check below can match the
            // link as plain text.
            posted.set(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        service.start();
        String url = HttpConfig.HTTPS_URL_WATER_MARK;
        // The configured address is kept in url so that finally can put it back.
        HttpConfig.HTTPS_URL_WATER_MARK = "http://127.0.0.1:" + service.getAddress().getPort();
        try {
            // the centre panel's "去水印" opens the screen with a plain Intent
            TelderoPersonalPageActivityTest.signedInScreen().startActivity(new Intent(RuntimeEnvironment.getApplication(), TelderoRemoveWatermarkAt.class));
            Intent intent = waitForStart();
            assertEquals(TelderoRemoveWatermarkAt.class.getName(), intent.getComponent().getClassName());
            TelderoRemoveWatermarkAt screen = Robolectric.buildActivity(TelderoRemoveWatermarkAt.class, intent).setup().get();
            JobTestSupport.save(screen, "remove_watermark");
            JobTestSupport.shown(screen, R.id.et_video_link);
            JobTestSupport.shown(screen, R.id.tv_remove_watermark);
            JobTestSupport.shown(screen, R.id.tv_video_publish);
            // Up to five settle rounds, stopping as soon as a body arrives; no click in this test
            // sends the post.
            for (int i = 0; i < 5 && posted.get() == null; i++) {
                settle();
            }
            // The posted body is the failure message, so a wrong request shows what was actually
            // sent.
            assertTrue(posted.get(), posted.get().contains("share_url=") && posted.get().contains("https://v.douyin.com/RsSD6pa/"));
            // its 返回 closes it
            JobTestSupport.shown(screen, R.id.rlt_back).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            HttpConfig.HTTPS_URL_WATER_MARK = url;
            service.stop(0);
        }
    }
}
