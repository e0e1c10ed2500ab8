/*
 * Models a navigation-area reply: a list of Area icons, each with an icon, a name and three click
 * fields, plus a rownum string. DataBean reads its info as Area.Info, which adds a forceUpdate
 * flag set by callers. Area.InfoList has the same list and rownum without that flag, and it nests
 * its own response envelope.
 */
package com.teldero.main.entity.common;

import com.app.model.BaseData;
import com.app.model.BaseResponse;
import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseInfoList;

import java.io.Serializable;

public class TelderoHomePageAreaBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private Area.Info info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Area.Info getInfo() {
            return info;
        }
    }

    public static class Area implements Serializable {
        private String icon;
        private String navname;
        private String clicktype;
        private String clickbody;
        private String clickvalue;

        public String getIcon() {
            return icon;
        }

        public String getNavname() {
            return navname;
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

        /**
         * The navigation icons and how many of them make a row.
         */
        public static class Info extends TelderoBaseInfoList<Area> {
            /**
             * rownum is a string; parse it before using it as a count.
             */
            private String rownum;
            /**
             * Transient, so it is left out of the serialized form; it starts false and changes
             * only through setForceUpdate.
             */
            private transient boolean forceUpdate;

            public String getRownum() {
                return rownum;
            }

            public boolean isForceUpdate() {
                return forceUpdate;
            }

            public void setForceUpdate(boolean forceUpdate) {
                this.forceUpdate = forceUpdate;
            }
        }

        /**
         * Used by InfoList.Response, not by DataBean; its rownum is separate from the one on Info.
         */
        public static class InfoList extends TelderoBaseInfoList<Area> {
            private String rownum;

            public String getRownum() {
                return rownum;
            }

            public static class Response extends BaseResponse<BaseData<InfoList>> {
            }
        }
    }
}
