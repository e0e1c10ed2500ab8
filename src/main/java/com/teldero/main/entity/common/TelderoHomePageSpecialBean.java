/*
 * Models a response whose info is a TelderoBaseInfoList of Special entries. Each entry carries a
 * logo, a topic name, a description, an app URL and a click action. code and msg sit beside info
 * in DataBean, and every member can only be read.
 */
package com.teldero.main.entity.common;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseInfoList;

import java.io.Serializable;

public class TelderoHomePageSpecialBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        /**
         * Uses the shared TelderoBaseInfoList wrapper directly instead of a nested InfoBean, so
         * any paging fields come from that class.
         */
        private TelderoBaseInfoList<Special> info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public TelderoBaseInfoList<Special> getInfo() {
            return info;
        }
    }

    public static class Special implements Serializable {
        private String logo;
        /**
         * clicktype, clickbody and clickvalue form the same click trio as in
         * TelderoHomePageGoodsBean.Adv and GoodsAd. appurl is a separate field alongside them.
         */
        private String clicktype;
        private String clickbody;
        private String clickvalue;
        private String appurl;
        private String topicname;
        private String desc;

        public String getLogo() {
            return logo;
        }

        public String getClicktype() {
            return clicktype;
        }

        public String getClickbody() {
            return clickbody;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        public String getAppurl() {
            return appurl;
        }

        public String getTopicname() {
            return topicname;
        }

        public String getDesc() {
            return desc;
        }
    }
}
