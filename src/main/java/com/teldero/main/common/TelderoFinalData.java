/*
 * Shared constants: Handler message codes, SMS code types, query-string suffixes for web
 * addresses, a goods limit and video duration limits in seconds.
 */
package com.teldero.main.common;

/**
 * 全局常量
 */
public class TelderoFinalData {

    /** Handler.Callback 消息：成功 */
    public static final int MESSAGE_CORRECT = 0;
    /** Handler.Callback 消息：失败 */
    public static final int MESSAGE_ERROR = 1;
    /** Handler.Callback 消息：第二种成功结果 */
    public static final int MESSAGE_CORRECT_2 = 2;

    /** 短信验证码类型：注册 */
    public static final String SMS_REG = "reg";
    /** 短信验证码类型：找回密码 */
    public static final String SMS_FORGET = "forget";

    /** 网页地址带上平台和 token（地址已有 ? 时） */
    public static final String WEBURL_ADD_PLAT = "&plat=android&token=";
    /** 网页地址带上平台和 token（地址没有 ? 时） */
    public static final String WEBURL_ADD_PLAT_QUESTION = "?plat=android&token=";

    /** 直播默认可添加的商品数 */
    public static final int DEFAULT_ADD_QUANTITY_GOODS = 10;

    /** 小视频最短、最长录制时长（秒），开播检查后按服务器设置更新 */
    public static int VIDEO_RECORD_MIN_DURATION = 5;
    /**
     * These fields are not final; they hold 5, 15 and 60 until other code assigns new values, and
     * readers see whatever was written last.
     */
    public static int VIDEO_RECORD_MAX_DURATION = 15;
    /** 本地选择视频的最长时长（秒） */
    public static int VIDEO_LOCAL_CHOOSE_MAX_DURATION = 60;
}
