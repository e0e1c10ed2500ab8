/*
 * Models announcements, each with title, content, createtime and link strings. DataBean carries
 * them through InfoList, which is TelderoBaseInfoList bound to Announcement. Announcement also
 * nests two response types that wrap the same InfoList in different generic envelopes: one from
 * the teldero base package and one from the app model package.
 */
package com.teldero.main.entity.common;

import com.app.model.BaseData;
import com.app.model.BaseResponse;
import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;

public class TelderoHomePageAnnouncementBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private Announcement.InfoList info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Announcement.InfoList getInfo() {
            return info;
        }
    }

    public static class Announcement implements Serializable {
        private String title;
        private String content;
        private String createtime;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getLink() {
            return link;
        }

        public static class InfoList extends TelderoBaseInfoList<Announcement> {
        }

        public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
        }

        /**
         * Holds the same InfoList as Response but inside BaseResponse and BaseData; pick the one
         * whose envelope matches the call that returns it.
         */
        public static class ResponseList extends BaseResponse<BaseData<InfoList>> {
        }
    }
}
