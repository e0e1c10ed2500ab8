/*
 * Models a ranking reply: data holds code, msg and info, and info holds RankingListRecordBean rows
 * with get, name and avatar as strings. Rows keep the order of the reply; nothing here sorts them.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.util.ArrayList;

public class TelderoRankingList extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class RankingListRecordBean {
        private String get;
        private String name;
        private String avatar;

        public String getGet() {
            return get;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class DataBean {
        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            /**
             * Declared as ArrayList rather than List, so callers can pass it where an ArrayList is
             * required. It is null when absent.
             */
            private ArrayList<TelderoRankingList.RankingListRecordBean> list;

            public ArrayList<TelderoRankingList.RankingListRecordBean> getList() {
                return list;
            }
        }
    }
}
