/*
 * Maps an advert response: info adds mobilereg and user_agreement_link to what it inherits from
 * TelderoBaseInfoList, whose type argument ListBean describes one advert with click body, click
 * type, click value and thumb. The data envelope and everything inside it implement Serializable.
 */
package com.teldero.main.entity.home;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import java.io.Serializable;

public class TelderoBeanAdvertisement extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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

        /**
         * Passing the nested ListBean as type argument ties the inherited items to that type;
         * ListBean implements Serializable too, so the items can serialize with their holder.
         */
        public static class InfoBean extends TelderoBaseInfoList<InfoBean.ListBean> implements Serializable {
            private String mobilereg;
            private String user_agreement_link;

            public String getMobilereg() {
                return mobilereg;
            }

            public String getUser_agreement_link() {
                return user_agreement_link;
            }

            public static class ListBean implements Serializable {
                private String clickbody;
                /**
                 * clicktype, clickvalue and clickbody are raw strings; this class attaches no
                 * meaning to them.
                 */
                private String clicktype;
                private String clickvalue;
                private String thumb;

                public String getClickbody() {
                    return clickbody;
                }

                public String getClicktype() {
                    return clicktype;
                }

                public String getClickvalue() {
                    return clickvalue;
                }

                public String getThumb() {
                    return thumb;
                }
            }
        }
    }
}
