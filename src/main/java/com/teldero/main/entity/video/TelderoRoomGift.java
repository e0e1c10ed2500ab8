/*
 * Models the gift list for a room: data holds code, msg and info with ListBean gifts. Each
 * ListBean mixes server fields (id, name, price), which have only getters, with fields the app
 * sets after parsing: avatarUrl, userName, select and iconId. Selection state therefore lives in
 * the bean for as long as the list does.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoRoomGift extends BaseEntity {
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
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int id;
                private String name;
                /**
                 * price is a string, so callers parse it before any arithmetic.
                 */
                private String price;
                private String avatarUrl;
                private boolean select;
                private String userName;
                /**
                 * iconId is set by the app and stays 0 until setIconId is called.
                 */
                private int iconId;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                /**
                 * UI selection flag. It starts false and changes only through setSelect, so
                 * clearing the previous choice is up to the caller.
                 */
                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getIconId() {
                    return iconId;
                }

                public void setIconId(int iconId) {
                    this.iconId = iconId;
                }
            }
        }
    }
}
