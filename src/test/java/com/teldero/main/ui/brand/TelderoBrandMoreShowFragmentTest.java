package com.teldero.main.ui.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bf.get.future.R;
import com.sun.net.httpserver.HttpServer;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.view.TelderoRecyclerContentLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ApiServer;

/** The brand list: page 1 from the server, then the next page when its end comes into view. */
@RunWith(RobolectricTestRunner.class)
public class TelderoBrandMoreShowFragmentTest {

    private ApiServer server;
    private HttpServer recorder;
    /** The request bodies the app sent, in order (the recorder passes them on to the server). */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext(ApiServer.PATH, exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            requests.add(URLDecoder.decode(new String(body, "UTF-8"), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(server.url()).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            byte[] answer = readAll(c.getInputStream());
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        recorder.start();
        System.setProperty(TelderoMyApplication.API_URL_PROPERTY,
                "http://127.0.0.1:" + recorder.getAddress().getPort() + ApiServer.PATH);
        TelderoMyApplication.getApplication().initHttp(false);
    }

    @After
    public void tearDown() {
        System.clearProperty(TelderoMyApplication.API_URL_PROPERTY);
        recorder.stop(0);
        server.stop();
    }

    @Test
    public void theFirstPageFillsTheListAndItsEndAsksForPageTwo() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelderoBrandMoreShowFragment fragment = new TelderoBrandMoreShowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TelderoRecyclerContentLayout list = host.findViewById(R.id.xrcl_brand_list);
        for (int i = 0; i < 300 && !pageRequested(2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }

        assertTrue(requests.toString(), pageRequested(1));
        assertTrue(requests.toString(), pageRequested(2));
        // the two sample brands as rows between no header and the load-more footer
        assertEquals(2 + list.getRecyclerView().getFooterCount(), list.getRecyclerView().getAdapter().getItemCount());
    }

    private boolean pageRequested(int page) {
        for (String r : requests) {
            if (isBrandPage(r, page)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBrandPage(String request, int page) {
        return request.matches("(.*&)?service=Brand\\.GetBrands(&.*)?") && request.matches("(.*&)?page=" + page + "(&.*)?");
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
