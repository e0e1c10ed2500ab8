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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public I getInfo() {
        return info;
    }

    public void setInfo(I info) {
        this.info = info;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
