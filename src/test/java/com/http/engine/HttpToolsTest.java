package com.http.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpToolsTest {

    /** The sign is md5(md5(md5(values sorted by key, empty ones left out, + ENCRYPT))). */
    @Test
    public void signSortsByKeySkipsEmptyValuesAndAddsTheSalt() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("service", "User.Loginphone");
        params.put("mobile", "13800000000");
        params.put("token", "");
        params.put("online", null);
        params.put("pwd", "123456");

        String expected = HttpTools.md5(HttpTools.md5(HttpTools.md5("13800000000" + "123456" + "User.Loginphone" + HttpConfig.ENCRYPT)));
        assertEquals(expected, HttpTools.getSign(params));

        Map<String, String> reordered = new HashMap<>();
        reordered.put("pwd", "123456");
        reordered.put("service", "User.Loginphone");
        reordered.put("mobile", "13800000000");
        assertEquals(expected, HttpTools.getSign(reordered));

        reordered.put("pwd", "1234567");
        assertNotEquals(expected, HttpTools.getSign(reordered));
    }
}
