/*
 * Checks that the anchor's end-of-live screen shares the title and URL from its launch intent to
 * the platform each channel button stands for. Both buttons are clicked in turn, and the test
 * reads the log lines written under the "ShareAction" tag to see which channel each click used.
 */
package com.teldero.main.ui.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The anchor's end-of-live screen: each share channel button shares the live's link to its own platform. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoOverPersionAnchorActivityTest {

    @Test
    public void aChannelButtonSharesTheLiveToItsPlatform() throws Exception {
        // The share title and URL come only from these extras, and the logged message repeats them
        // separated by a space.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoOverPersionAnchorActivity.class)
                .putExtra("share_title", "示例直播间").putExtra("share_url", "https://future.example/live/1");
        TelderoOverPersionAnchorActivity activity = Robolectric.buildActivity(TelderoOverPersionAnchorActivity.class, intent).setup().get();
        // The friend-circle button maps to WEIXIN_CIRCLE and the qzone button to QZONE in the
        // logged messages.
        JobTestSupport.shown(activity, R.id.over_share_friend_image).performClick();
        JobTestSupport.shown(activity, R.id.over_share_qzone_image).performClick();
        // All log items for the tag are joined into one string, so each assertion only needs a
        // contains check and prints the full log when it fails.
        String shared = ShadowLog.getLogsForTag("ShareAction").toString();
        assertTrue(shared, shared.contains("share to WEIXIN_CIRCLE: 示例直播间 https://future.example/live/1"));
        assertTrue(shared, shared.contains("share to QZONE: 示例直播间 https://future.example/live/1"));
    }
}
