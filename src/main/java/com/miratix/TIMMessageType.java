/*
 * String and int constants that name the kinds of message exchanged in the chat. The first group
 * holds ordinary message type strings, and the MESSAGE_TRANS group holds pass-through (透传) types.
 * The TENTATIVE constants number the sub-kinds of a temporary message. Matching on these values is
 * exact string equality, so the case and spelling of each literal matter.
 */
package com.miratix;

public class TIMMessageType {

    public static final String MESSAGE_LIGHT = "light";                 //亮灯
    public static final String MESSAGE_PATRONIZE = "patronize";         //捧场
    public static final String MESSAGE_COLLECT = "collect";             //收藏
    public static final String MESSAGE_STOREUP = "storeup";             //点赞
    public static final String MESSAGE_HONGBAO = "hongbao";             //发红包
    public static final String MESSAGE_QIANGHONGBAO = "qianghongbao";   //抢红包
    public static final String MESSAGE_SENDGIFTS = "sendgifts";         //发礼物
    public static final String MESSAGE_TEXT = "text";                   //文本消息
    public static final String MESSAGE_OVER_ALLGIFT = "overallgift";    //礼物列表的结束
    public static final String MESSAGE_TENTATIVE = "tentative_news";    //临时消息
    public static final String MESSAGE_JOINING = "joining";              //上线
    public static final String MESSAGE_FORBIDLIVE = "forbidlive";        //被禁言
    public static final String MESSAGE_VIEWCOUNT = "viewcount";          //人数
    /**
     * Unlike the other values, this string is mixed case, so an exact equals comparison must match
     * its capital letters.
     */
    public static final String MESSAGE_CONTINUE_LIVE = "ContinuePush";    //回来继续
    public static final String MESSAGE_SYSTEM_MESSAGE = "systemMessage";  //特定的系统消息
    public static final String MESSAGE_REWARD = "reward";                //赏钱
    public static final String MESSAGE_ORDER = "order";                  //订购消息


    public static final String MESSAGE_TRANS_EXPLAIN = "explain";      //用户禁言、禁播等上下线消息（透传）
    public static final String MESSAGE_TRANS_SHOWYGIFT = "showyGift";  //中奖礼物显示
    public static final String MESSAGE_TRANS_FAVORITE = "favorite";
    public static final String MESSAGE_TRANS_PRAISE = "praise";        //点赞 红心（透传）
    /**
     * Holds the same string as MESSAGE_JOINING, so code that matches on the value cannot tell the
     * two apart.
     */
    public static final String MESSAGE_TRANS_JOINING = "joining";      //进入直播间 (透传）
    public static final String MESSAGE_TRANS_END_LIVE = "endlive";


    /**
     * Unlike its neighbours, this is a mutable static rather than a final, so any code can change
     * it for the whole process; its initial 0 matches none of the three named sub-kinds below.
     */
    public static int TENTATIVE_TYPE = 0;   //临时消息类型
    public static final int TENTATIVE_TYPE_HONGBAO = 1;
    public static final int TENTATIVE_TYPE_REWARD = 2;
    public static final int TENTATIVE_TYPE_GIFT = 3;
}
