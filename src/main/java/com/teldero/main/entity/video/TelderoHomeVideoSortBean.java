/*
 * Models the list of video sort entries (id, name, room_type) under data, code, msg and info.
 * Sort, DataBean and InfoBean each implement Serializable, so a parsed DataBean with its list can
 * go through Java serialization, for instance into a Bundle.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class TelderoHomeVideoSortBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Sort implements Serializable {
        private String id;
        private String name;
        private String room_type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRoom_type() {
            return room_type;
        }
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

        public static class InfoBean implements Serializable {
            /**
             * The element type Sort must stay Serializable for this list and its enclosing beans
             * to serialize.
             */
            private List<Sort> list;

            public List<Sort> getList() {
                return list;
            }
        }
    }
}
