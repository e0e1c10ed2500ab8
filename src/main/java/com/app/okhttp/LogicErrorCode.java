/*
 * Named integer codes for business results, grouped by range: 0 and 1 for success and unknown, 2
 * to 5 for service, method, permission and version checks, 100 to 103 for parameter and token
 * problems, 200 to 207 for account and verification-code errors, and 300 to 303 for device and
 * vehicle binding.
 */
package com.app.okhttp;

public class LogicErrorCode {
    public static final int SUCCESS = 0;
    public static final int UNKNOWN = 1;

    public static final int INVALID_SERVICE = 2;
    public static final int UNKNOWN_METHOD = 3;
    public static final int NO_PERMISSION = 4;
    public static final int LOW_VERSION = 5;

    /**
     * Each group starts at its own hundred, leaving gaps between groups, and the 200 range below
     * is declared out of numeric order.
     */
    public static final int INVALID_PRAM =   100;
    public static final int INVALID_TOKEN = 101;
    public static final int TOKEN_TIMEOUT = 102;
    public static final int TOO_MANY_PRAM = 103;

	/**
	 * 用户帐号或密码错误
	 */
	public static final int USER_ACCOUNT_OR_PASSWORD_ERR = 201;

	/**
	 * 用户帐号不存在
	 */
	public static final int USER_NOT_EXIST = 200;

	/**
	 * 用户帐号已存在，不能注册
	 */
	public static final int USER_EXIST_ALREADY = 202;

	/**
	 * 用户帐号含有非法字符，不能注册
	 */
	public static final int USER_ACCOUNT_CAN_NOT_USE = 203;

	/**
	 * 验证码错误
	 */
	public static final int INVALID_VERIFY_CODE = 204;

	/**
	 * 短时间内多次请求验证码
	 */
	public static final int VERIFY_CODE_MORE_TIME = 205;

	/**
	 * 验证码发送失败
	 */
	public static final int VERITY_CODE_SEND_FAILED = 206;
	/**
	 * 验证码无效
	 */
	public static final int VERIFY_CODE_INVALID = 207;

	/**
	 * 已绑定设备，不能再绑定
	 */
	public static final int DEVICE_BIND_ALREADY = 300;

	/**
	 * 设备绑定数量已达上限
	 */
	public static final int DEVICE_BIND_TOO_MANY = 301;

    /**
     * 绑定设备已有相同的车牌
     */
    public static final int DEVICE_CARNAME_CAN_NOT_SAME = 302;

    /**
     * 删除车辆不存在
     */
    public static final int CAR_NOT_EXIST = 303;
}
