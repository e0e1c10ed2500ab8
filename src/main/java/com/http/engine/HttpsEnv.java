package com.http.engine;

/**
 * Declaration order fixes ordinal(): dev 0, test 1, publish 2.
 */
public enum HttpsEnv {
    HTTPS_DEV,  //开发环境
    HTTPS_TEST, //测试环境
    HTTPS_PUBLISH, //发布环境
}
