/*
 * Gson model of the JSON carried in group messages; BSMessageManager parses incoming text into it
 * only to check customtype before reading the full BSReceiveMessageBody. Field names match JSON
 * keys exactly, so names like is_collect must stay as written. Because the class has a no-argument
 * constructor, Gson runs the field initializers. Keys missing from the JSON therefore leave id as
 * "0", headimgurl as "" and is_collect as -1. Extending BaseSendMessageElement lets an instance be
 * passed to the send methods.
 */
package com.miratix;

public class BSReceiveMessageBaseBody extends BaseSendMessageElement {
    private String id = "0";
    private String nickname ;
    private String headimgurl ="";
    private long sendtime;
    private String customtype;
    private String text;
    private int is_collect = -1;//是否收藏，-1 未知
    private String chatroomid;


    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getChatroomid() {
        return chatroomid;
    }

    public void setChatroomid(String chatroomid) {
        this.chatroomid = chatroomid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public String getCustomtype() {
        return customtype;
    }

    public void setCustomtype(String customtype) {
        this.customtype = customtype;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
