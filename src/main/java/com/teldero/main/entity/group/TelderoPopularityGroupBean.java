/*
 * Maps a goods list response: data carries a code, the message and an info object whose list holds
 * Goods entries with group price, market price, remaining count, thumb and title, all strings.
 */
package com.teldero.main.entity.group;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoPopularityGroupBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Goods {
        private String groupsprice;
        private String marketprice;
        /**
         * remainnum is a string; parse it before comparing with zero.
         */
        private String remainnum;
        private String thumb;
        private String title;

        public String getGroupsprice() {
            return groupsprice;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getRemainnum() {
            return remainnum;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class DataBean {
        private int code;
        /**
         * The JSON key stays msg; SerializedName binds it to the field msgX, so renaming the field
         * does not change which key is read.
         */
        @SerializedName("msg")
        private String msgX;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsgX() {
            return msgX;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private List<Goods> list;

            public List<Goods> getList() {
                return list;
            }
        }
    }
}
