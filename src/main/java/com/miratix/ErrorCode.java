/*
 * Integer result codes: 0 for success, 1 for failure, plus specific error values.
 */
package com.miratix;

public class ErrorCode {

    public static final int CODE_0 = 0;       //成功
    public static final int CODE_1 = 1;       //失败
    public static final int CODE_BEEN_SHUT_UP = 20012; //被禁言
    public static final int CODE_GAG = 10017;
    public static final int CODE_DIRTY_WORDS = 80001; //脏字

}
