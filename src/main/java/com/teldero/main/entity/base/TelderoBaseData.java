package com.teldero.main.entity.base;

import java.io.Serializable;

/**
 * The data part of an answer: {"code":0,"msg":"","info":I}; code 0 is success.
 */
public class TelderoBaseData<I> implements Serializable {
    private int code;
    private String msg;
    private I info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public I getInfo() {
        return info;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
