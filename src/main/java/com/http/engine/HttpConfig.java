/*
 * Keeps the request base URLs and the publish flag in mutable static fields that every caller
 * shares. Both init and setCurrentEnvironment pick the values of HTTPS_GET_SERVICE_URL and
 * HTTPS_URL from two inputs: an environment and the publish flag. init takes the flag as its
 * argument and reads the stored environment. setCurrentEnvironment takes the environment as its
 * argument, reads the stored flag, then saves the environment. So the flag set by init also
 * governs any later environment switch.
 */
package com.http.engine;

/**
 * 请求链接配置
 * 
 */
public class HttpConfig
{

    /**
     * Set only by init; setCurrentEnvironment reads it, so call init first when the flag matters.
     */
    public static boolean IS_PUBLISH = false;

    /**
     * Read by init, replaced by setCurrentEnvironment.
     */
    public static HttpsEnv HTTPS_CURRENT_ENVIRONMENT = HttpsEnv.HTTPS_DEV;

    /** 开发环境 */
    private static String HTTPS_URL_DEV = "https://api.service.example/Public/api/index.php";

    /** 测试环境 */
    private static String HTTPS_URL_TEST = HTTPS_URL_DEV;

    /** 接口地址 正式环境 */
    private static String HTTPS_URL_PUBLISH = "https://api.service.example/Public/api/index.php";

    /** 水印 正式环境 */
    public static String HTTPS_URL_WATER_MARK = "https://admin.service.example";

    /**
     * Until init or setCurrentEnvironment runs, both request URLs hold the publish URL, not the
     * dev URL.
     */
    public static String HTTPS_GET_SERVICE_URL = HTTPS_URL_PUBLISH;

    public static String HTTPS_URL = HTTPS_GET_SERVICE_URL;

    public static final String ENCRYPT = "l]Ybbrj_ZnFz5~9VB7)Gq7[0HGCY]oq{1*I]Eji_e[(~qVRYB#axu+r6IDzeE0*EvX2&BCWt~QmXZc==";

    public static void init(boolean isPublish)
    {
        IS_PUBLISH = isPublish;
        
        // Example: init(false) with the default HTTPS_DEV sets both URLs to the dev URL;
        // init(true) sets both to the publish URL in every branch.
        switch (HTTPS_CURRENT_ENVIRONMENT)
        {
            case HTTPS_DEV:
                HTTPS_GET_SERVICE_URL = isPublish ? HTTPS_URL_PUBLISH : HTTPS_URL_DEV;
                HTTPS_URL = isPublish ? HTTPS_URL_PUBLISH : HTTPS_URL_DEV;
                break;
            case HTTPS_TEST:
                HTTPS_GET_SERVICE_URL = isPublish ? HTTPS_URL_PUBLISH : HTTPS_URL_TEST;
                HTTPS_URL = isPublish ? HTTPS_URL_PUBLISH : HTTPS_URL_TEST;
                break;
            // Both arms of each ternary are equal here, so the publish environment gives the
            // publish URL whatever the flag.
            case HTTPS_PUBLISH:
                HTTPS_GET_SERVICE_URL = isPublish ? HTTPS_URL_PUBLISH : HTTPS_URL_PUBLISH;
                HTTPS_URL = isPublish ? HTTPS_URL_PUBLISH : HTTPS_URL_PUBLISH;
                break;

            default:
                break;
        }

    }

    public static void setCurrentEnvironment(HttpsEnv env)
    {
        
        switch (env)
        {
            case HTTPS_DEV:
                HTTPS_GET_SERVICE_URL = IS_PUBLISH ? HTTPS_URL_PUBLISH : HTTPS_URL_DEV;
                HTTPS_URL = IS_PUBLISH ? HTTPS_URL_PUBLISH : HTTPS_URL_DEV;
                break;
            case HTTPS_TEST:
                HTTPS_GET_SERVICE_URL = IS_PUBLISH ? HTTPS_URL_PUBLISH : HTTPS_URL_TEST;
                HTTPS_URL = IS_PUBLISH ? HTTPS_URL_PUBLISH : HTTPS_URL_TEST;
                break;
            case HTTPS_PUBLISH:
                HTTPS_GET_SERVICE_URL = IS_PUBLISH ? HTTPS_URL_PUBLISH : HTTPS_URL_PUBLISH;
                HTTPS_URL = IS_PUBLISH ? HTTPS_URL_PUBLISH : HTTPS_URL_PUBLISH;
                break;

            default:
                break;
        }

        // Saved only after the URLs are updated, so a later init(...) recomputes them from this
        // environment.
        HTTPS_CURRENT_ENVIRONMENT = env;

    }

}
