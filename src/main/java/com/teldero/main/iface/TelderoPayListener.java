/*
 * Callback that receives a payment type as an int code.
 */
package com.teldero.main.iface;

public interface TelderoPayListener {
    void onTelderoPayListener(int payType);
}
