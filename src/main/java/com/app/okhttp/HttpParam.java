/*
 * Supplies the common headers and request parameters that HttpTask adds to each call, and signs
 * those parameters. init must run first, because it fills the device id, version and channel
 * values that getHeaders and getParams both read. getParams adds the shared fields to the caller's
 * map, then computes a signature over every entry and stores it under sign.
 */
package com.app.okhttp;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.http.okhttp.HttpTask;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HttpParam implements HttpTask.ICommonHeadersAndParameters {
    private static final String ENCRYPT = "";

    private static HttpParam sInst;

    private HttpParam() {
    }

    public static HttpParam getInstance() {
        if (sInst == null) {
            synchronized (HttpParam.class) {
                if (sInst == null) {
                    sInst = new HttpParam();
                }
            }
        }
        return sInst;
    }


    /**
     * These stay null until init runs, and getHeaders would then put a null channel value.
     */
    private String IMEI;
    private String IMSI;
    private String VERSIONCODE;
    private String VERSIONNAME;
    private String CHANNELID;

    @Override
    public void init(Context context) {
        this.IMEI = TelderoTools.getIMEI(context);
        this.VERSIONCODE = "9";
        this.VERSIONNAME = "1.0.3.1";
        this.CHANNELID = "server";
    }

    @Override
    public Map<String, String> getHeaders(String params, Map<String, Object> datas) {
        Map<String, String> hearderMap = new HashMap<>();

        if (!TextUtils.isEmpty(IMEI)) {
            hearderMap.put("deviceId", IMEI);
        }
        hearderMap.put("channel", CHANNELID);

        hearderMap.put("device", Build.MODEL);
        hearderMap.put("platform", "android");
        hearderMap.put("version", "1");

        return hearderMap;
    }

    @Override
    public Map<String, Object> getParams(String method, Map<String, Object> datas) {
        // A null map is replaced so the shared fields can still be added; a non-null map is
        // changed in place and returned as the same object.
        if (datas == null) {
            datas = new HashMap<>();
        }
        datas.put("versionCode", VERSIONCODE);
        datas.put("versionName", VERSIONNAME);
        if (!TextUtils.isEmpty(method)) {
            datas.put("service", method);
        }
        datas.put("token", TelderoParams.getCommonToken());
		datas.put("plat", "android");
        datas.put("version", TelderoTools.getVersion(TelderoMyApplication.getApplication()));
        datas.put("systemVersion", String.valueOf(TelderoTools.getSystemVersion()));
        datas.put("model", TelderoTools.getSystemModel());

        // Must stay the last put, so the signature covers every other field, including any the
        // caller passed in.
        datas.put("sign", signParams(datas));

        return datas;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getIMSI() {
        return IMSI;
    }


    public String getVERSIONCODE() {
        return VERSIONCODE;
    }

    public String getVERSIONNAME() {
        return VERSIONNAME;
    }

    public String getCHANNELID() {
        return CHANNELID;
    }

    private String signParams(Map<String, Object> parameters) {
        //不能将原来的map进行排序，需要copy出来
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.putAll(parameters);
        Set<Map.Entry<String, Object>> aSet = parameters.entrySet();
        Iterator<Map.Entry<String, Object>> it = aSet.iterator();

        // Values are joined in ascending key order, so the same entries give the same text
        // whatever the map's iteration order; keys a=1 and b=2 give 12 followed by ENCRYPT. A null
        // value appends as null, and the text is hashed three times in a row.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
            sb.append(entry.getValue());
        }
        sb.append(ENCRYPT);
        return stringToMD5(stringToMD5(stringToMD5(sb.toString())));
    }

    public static String stringToMD5(String str) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        // Writes each byte as two lowercase hex digits and pads values below 0x10, so byte 5
        // becomes 05 and byte -1, masked to 255, becomes ff.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }
}
