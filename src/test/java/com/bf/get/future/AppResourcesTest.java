/*
 * Checks, under Robolectric, that the liteavsdk library's R ids for fill and app_name have the
 * same values as the app's own R, and that app_name resolves to the app's name string.
 */
package com.bf.get.future;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    @Test
    public void liteAvIdsKeepTheirValues() {
        assertEquals(com.tencent.rtmp.liteavsdk.R.id.fill, R.id.fill);
        assertEquals(com.tencent.rtmp.liteavsdk.R.string.app_name, R.string.app_name);
        assertEquals("索未来", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
