package com.teldero.main.ui.web;

import static com.bf.get.future.JobTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bf.get.future.R;
import com.ycbjie.webviewlib.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An H5 page: opened by HWebActivity.forward, titled by the page, and its link to the partner app. */
@RunWith(RobolectricTestRunner.class)
public class HWebActivityTest {

    @Test
    public void theForwardedPageTakesThePagesTitleAndReportsAMissingPartnerApp() {
        HWebActivity.forward("about:blank");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("about:blank", started.getStringExtra("h5Url"));

        HWebActivity activity = Robolectric.buildActivity(HWebActivity.class, started).setup().get();
        X5WebView webView = activity.findViewById(R.id.webView);
        webView.getX5WebChromeClient().onReceivedTitle(webView, "活动页");
        assertEquals("活动页", shown((TextView) activity.findViewById(R.id.teldero_common_title)).getText().toString());
        shown(webView);

        // the partner app is not installed: the link stays in the page and a toast says so
        assertFalse(activity.doOverrideUrlLoad(webView, "superflow://open"));
        assertEquals("暂未安装app", ShadowToast.getTextOfLatestToast());
    }
}
