/*
 * Models a list of team orders. data carries code, the message and an info block whose list has
 * one ListBean per team. Each ListBean holds goods name, price and image, merchant name and logo,
 * member counts, remaining time, status and a Share block. Every value is a String, read through
 * getters.
 */
package com.teldero.main.entity.group;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoGroupHostOrderListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class ListBean {
        private String goodname;
        private String goodsprice;
        private String goodthumb;
        /**
         * groupnum and neednum are both Strings, so any arithmetic on them needs parsing first.
         */
        private String groupnum;
        private String merchlogo;
        private String merchname;
        private String neednum;
        private String remaintime;
        private String tctime;
        private String teamid;
        /**
         * teamstatus and teamstatusvalue are separate fields, and this bean does not tie one to
         * the other.
         */
        private String teamstatus;
        private String teamstatusvalue;
        private Share share;

        public String getGoodname() {
            return goodname;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getGoodthumb() {
            return goodthumb;
        }

        public String getGroupnum() {
            return groupnum;
        }

        public String getMerchlogo() {
            return merchlogo;
        }

        public String getMerchname() {
            return merchname;
        }

        public String getNeednum() {
            return neednum;
        }

        public String getRemaintime() {
            return remaintime;
        }

        public String getTctime() {
            return tctime;
        }

        public String getTeamid() {
            return teamid;
        }

        public String getTeamstatus() {
            return teamstatus;
        }

        public String getTeamstatusvalue() {
            return teamstatusvalue;
        }

        public Share getShare() {
            return share;
        }

        /**
         * Title, text, thumb and url for sharing one team; getShare returns null when the entry
         * has no share block.
         */
        public static class Share {
            private String title;
            private String text;
            private String thumb;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class DataBean {
        private int code;
        /**
         * Gson fills msgX from the JSON key msg because of this annotation. Callers must use
         * getMsgX, not getMsg as in the other beans.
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
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }
        }
    }
}
