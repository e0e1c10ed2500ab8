/*
 * Pins down HttpTools.getSign by recomputing the expected signature with a local triple-MD5
 * helper. It checks that null and empty values are skipped, that insertion order does not matter,
 * and that changing one value changes the sign.
 */
package com.http.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpToolsTest {

    /** The sign is md5(md5(md5(values sorted by key, empty ones left out, + ENCRYPT))). */
    @Test
    public void signSortsByKeySkipsEmptyValuesAndAddsTheSalt() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("service", "User.Loginphone");
        params.put("mobile", "13800000000");
        params.put("token", "");
        params.put("online", null);
        params.put("pwd", "123456");

        // Keys sort as mobile, pwd, service, so their values join in that order; token (empty) and
        // online (null) are dropped.
        String expected = md5(md5(md5("13800000000" + "123456" + "User.Loginphone" + HttpConfig.ENCRYPT)));
        assertEquals(expected, HttpTools.getSign(params));

        // A HashMap has no defined order and lacks the empty entries, yet must give the same sign.
        Map<String, String> reordered = new HashMap<>();
        reordered.put("pwd", "123456");
        reordered.put("service", "User.Loginphone");
        reordered.put("mobile", "13800000000");
        assertEquals(expected, HttpTools.getSign(reordered));

        reordered.put("pwd", "1234567");
        assertNotEquals(expected, HttpTools.getSign(reordered));
    }

    private static String md5(String s) throws Exception {
        // %032x left-pads with zeros, so a digest starting with a zero byte still gives 32 hex
        // characters; signum 1 keeps the BigInteger non-negative.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
