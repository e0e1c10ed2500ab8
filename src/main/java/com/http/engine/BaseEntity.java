package com.http.engine;

import java.io.Serializable;

/**
 * The outer envelope of every server answer: {"ret":200,"msg":"","data":{...}}.
 */
public class BaseEntity implements Serializable {
    private int ret;
    private String msg;

    /**
     * The outer status, the same as ret.
     */
    public int getCode() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The server answered the request (ret 200); data.code tells whether the call itself succeeded.
     */
    public boolean isSuccesses() {
        return ret == 200;
    }
}
