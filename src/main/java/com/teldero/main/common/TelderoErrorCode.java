/*
 * Gathers numeric error codes as static ints; ERROR_CODE_0 and ERROR_CODE_1 are final, while the
 * others can be reassigned at run time.
 */
package com.teldero.main.common;

public class TelderoErrorCode {
    public static final int ERROR_CODE_0 = 0;//返回值为 0 说表示代码运行 ok
    public static final int ERROR_CODE_1 = 1;
    public static int ERROR_CODE_1030022 = 1030022;
    public static int ERROR_CODE_1030042 = 1030042;
    public static int ERROR_CODE_1030043 = 1030043;
    public static int ERROR_CODE_1140001 = 1140001;
    public static int ERROR_CODE_1140002 = 1140002;
    public static int ERROR_CODE_1140003 = 1140003;
}
