/*
 * Holds the shared integer codes that tell requests and results apart, the reward amounts on
 * offer, the codes for editing personal info, and the local broadcast action strings.
 */
package com.teldero.main.util;

public class TelderoRequestCode {
    /**
     * 100 stays clear of both the 1 to 5 upload codes and the 1000-range codes.
     */
    public static final int PERSONAL = 100;
    //图片选择
    public static final int TO_UPLOAD_FILE = 1;
    public static final int UPLOAD_FILE_DONE = 2;
    public static final int TO_SELECT_PHOTO = 3;
    public static final int UPLOAD_INIT_PROCESS = 4;
    public static final int UPLOAD_IN_PROCESS = 5;

    //常量请求码
    public static final int ANCHOR = 1000;
    public static final int ANCHOR_TITLE = 1001;
    public static final int ANCHOR_PERMISSIONS = 1003; //进入主播权限说明
    public static final int ANCHOR_ADDTOPIC = 1004; //开播添加话题

    /**
     * The codes from 1005 to 1039 are not listed in numeric order: 1018 comes before 1014, and
     * 1008 and 1010 come after 1015. Each value is still distinct, so any new code has to be
     * checked against the whole block.
     */
    public static final int COMPILE_MYLIVE = 1005;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1006;//选择图片拍照
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1007;//选择图片从相册中
    public static final int CROPPICTURE = 1009;//裁剪界面
    public static final int MORE_CHANNEL_RETURN = 1011;//更多频道返回
    public static final int TO_CHANNEL = 1012;//进入频道列表
    public static final int TO_CHANNEL_FRAGMENT = 1013;//进入频道fragment
    public static final int TO_CHANNEL_FRAGMENT2 = 1018;//进入频道fragment
    public static final int TO_ROOM_INTRODUCE = 1014;//进入直播间介绍
    public static final int TO_ANCHOR_INTRODUCE = 1015;//进入主播间介绍
    public static final int PHOTO_REQUEST_CUT = 1008;//进入剪切界面
    public static final int MORE_CHANNEL = 1010;//选择频道
    public static final int TO_EDITOR = 1016;
    public static final int TO_EDITOR_BACK = 1017;

    public static final int MEETING_LIVE = 1019;//进入会议直播
    public static final int Goods_BACKTOMEETING = 1020;//返回会议直播
    public static final int TO_ADDRESS  = 1021;//收货地址
    public static final int TO_BODOU_ORDER  = 1022;//波豆订单
    /**
     * Two separate codes let a permission result show which of the two storage requests it
     * answers.
     */
    public static final int REQUEST_EXTERNAL_STRONGE = 1023;//运行时权限
    public static final int REQUEST_EXTERNAL_STRONGE1 = 1024;//运行时权限
    public static final int LOGIN_TO_REGISTER = 1025; //登录到注册
    public static final int REGISTER_TO_LOGIN = 1026; //注册到登录
    public static final int LOGIN_TO_MAIN = 1027; //登录到首页
    public static final int MAIN_TO_LOGIN = 1028; //首页到登录
    public static final int CAMERA_PERMISSION = 1029; //权限相机
    public static final int RECORD_AUDIO_PERMISSION = 1030; //权限录音
    public static final int REQUEST_LOCATION_ACCESS_PERMISSION = 1031; //定位权限
    public static final int TO_NIUDOU_GOODSDETAILS = 1032; //进入商品详情
    public static final int NIUDOU_GOODSDETAILS_BACK = 1033; //返回商品详情
    public static final int TO_WEBVIEW_ACTIVITY = 1034; //去纯web页面
    public static final int WEBVIEW_ACTIVITY_BACK = 1035; //返回纯web页面
    public static final int TO_COUPON_CENTER = 1036; //优惠券中心
    public static final int TO_COUPON_USE = 1037; //适用优惠券
    public static final int TO_USERHOMEPAGE = 1038; //使用者主页
    public static final int BACK_TO_WATCH_VERTICAL = 1039; //返回观看页面

    //打赏金额
    public static final String[] daShangNum = new String[]{"1.11", "2.22", "3.33", "5.55", "7.77", "8.88","9.99","1.88","2.88",
            "5.88","1.66","2.66","3.66","5.66","1.68","5.20","6.66","13.14","16.88","17.11","66.66","88.88"};
    //更改个人信息
    public static int ADDRESS_PROVINCE = 101; //选择省
    /**
     * Unlike the constants above, these fields are plain statics rather than final, so a switch
     * cannot use them as case labels.
     */
    public static int ADDRESS_CITY = 102; //选择市
    public static int ADDRESS_DISTRICT = 103; //选择区
    public static int NICKNAME = 104; //昵称
    public static int SELECT_LABEL = 105; //标签
    public static int SIGNATURE = 106; //个性签名


    //本地广播 action
    public static String ACTION1 = "com.example.demo.receiver1.LOCAL_BROADCAST";
    /**
     * A receiver gets a broadcast only if it registers with exactly the string the sender uses.
     * The two actions differ only in their receiver1 and receiver2 parts.
     */
    public static String ACTION2 = "com.example.demo.receiver2.LOCAL_BROADCAST";

}
