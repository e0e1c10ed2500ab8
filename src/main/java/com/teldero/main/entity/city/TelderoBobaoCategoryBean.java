/*
 * Models a category reply whose InfoBean holds three separate Cate lists, list, list1 and list2,
 * with no link between them shown here. Each Cate carries a name, an id and a selected flag that
 * callers set, so a picker can mark its choices on the parsed objects.
 */
package com.teldero.main.entity.city;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoBobaoCategoryBean extends BaseEntity {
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
    }

    public static class InfoBean {
        private List<Cate> list;
        private List<Cate> list1;
        private List<Cate> list2;

        public List<Cate> getList() {
            return list;
        }

        public List<Cate> getList1() {
            return list1;
        }

        public List<Cate> getList2() {
            return list2;
        }
    }

    public static class Cate {
        private String catename;
        private String id;
        /**
         * Starts false and changes only through setSelected; nothing here clears the flags of
         * other entries, so keeping a single choice is up to the caller.
         */
        private boolean selected;

        public String getCatename() {
            return catename;
        }

        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
