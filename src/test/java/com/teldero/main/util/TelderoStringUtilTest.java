/*
 * Pins how TelderoStringUtil reads numbers from server text and trims city names: null, empty or
 * unparseable text gives zero.
 */
package com.teldero.main.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelderoStringUtilTest {

    @Test
    public void numbersFromServerTextDefaultToZero() {
        // The int form drops the fraction toward zero, so 12.8 gives 12; surrounding spaces are
        // ignored.
        assertEquals(12, TelderoStringUtil.intValue("12.8"));
        assertEquals(3, TelderoStringUtil.intValue(" 3 "));
        assertEquals(0, TelderoStringUtil.intValue(null));
        assertEquals(0, TelderoStringUtil.intValue(""));
        assertEquals(0f, TelderoStringUtil.floatValue("abc"), 0f);
        assertEquals(19.9, TelderoStringUtil.doubleValue("19.90"), 1e-9);
        assertEquals(1600000000000L, TelderoStringUtil.longValue("1600000000000"));
    }

    @Test
    public void replaceShiDropsOnlyATrailingCitySuffix() {
        assertEquals("北京", TelderoStringUtil.replaceShi("北京市"));
        // The city character also starts this district name; only a trailing one is dropped, so
        // the name stays whole.
        assertEquals("市中区", TelderoStringUtil.replaceShi("市中区"));
        assertEquals(null, TelderoStringUtil.replaceShi(null));
    }
}
