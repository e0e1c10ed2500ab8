package com.m7.imkfsdk.chat.holder;

import android.view.View;

/**
 * Stand-in for the base row holder of the 7moor customer-service SDK's chat list: keeps the row's
 * type and its view.
 */
public class BaseHolder {

    protected int type;
    protected View baseView;

    public BaseHolder(int type) {
        this.type = type;
    }

    public BaseHolder initBaseHolder(View baseView) {
        this.baseView = baseView;
        return this;
    }

    public int getType() {
        return type;
    }
}
