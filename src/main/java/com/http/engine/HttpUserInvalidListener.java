/*
 * Receives the engine's hooks for special server data codes, each delivered 500 ms late through
 * its handler.
 */
package com.http.engine;

public interface HttpUserInvalidListener {
    void onHttpUserInvalidListener(BaseEntity entity, String s);
    void onHttpBindPhoneListener(BaseEntity entity, String s);
    void onCreditRunningLow(BaseEntity entity, String s);
}
