/*
 * Response model for customer-service contacts. getData().getInfo() gives a title and a list of
 * entries, each pairing a mobile number with a name, all as strings. The nested classes do not
 * implement Serializable, and there are no setters.
 */
package com.teldero.main.entity.user;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoCustomServiceTel extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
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
            private String title;
            /**
             * Null unless the response fills it; an empty list and a missing list both need
             * handling before display.
             */
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String mobile;
                private String name;

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
