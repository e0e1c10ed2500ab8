/*
 * Models a reply listing RedPacket entries, each with create_time, id and name as strings, under
 * data, code, msg and info. RedPacket is nested inside InfoBean, so outside code refers to it as
 * TelderoRedPacketRemain.DataBean.InfoBean.RedPacket.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoRedPacketRemain extends BaseEntity {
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
            private List<RedPacket> list;

            public List<RedPacket> getList() {
                return list;
            }

            public static class RedPacket {
                /**
                 * create_time stays a string. Any sorting or display by time must parse it, and
                 * nothing here checks its format.
                 */
                private String create_time;
                private String id;
                private String name;

                public String getCreate_time() {
                    return create_time;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
