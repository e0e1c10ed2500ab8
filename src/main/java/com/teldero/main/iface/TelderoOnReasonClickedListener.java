/*
 * Callback that delivers a clicked item as an untyped object, along with its note text.
 */
package com.teldero.main.iface;

public interface TelderoOnReasonClickedListener {

    // 理由点击事件
    void onReasonClickedListener(Object obj, String note);
}
