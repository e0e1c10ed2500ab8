/*
 * Response model holding a code, a message and an info block whose agentlist gives id and nickname
 * pairs. None of these nested classes implements Serializable, unlike the shop models, so they
 * cannot be passed where Java serialization is required.
 */
package com.teldero.main.entity.user;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoBindUserTelBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String msg;
        private Info info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Info getInfo() {
            return info;
        }

        public static class Info {
            /**
             * Null unless the response fills it, so guard before iterating.
             */
            private List<Agentlist> agentlist;

            public List<Agentlist> getAgentlist() {
                return agentlist;
            }

            public static class Agentlist {
                private String id;
                private String nickname;

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
