/*
 * Models a category reply and lays part of it out for display. InfoBean keeps two Class lists,
 * list and credit3_cat_list. getTowColumnData turns the second list into TwoColumn cells sized
 * from the screen width, stacking items in pairs once there are more than five. Class has setters
 * for id, name, catename and select, so callers may edit parsed items in place.
 */
package com.teldero.main.entity.common;

import android.content.res.Resources;
import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TelderoHomePageClassBean extends BaseEntity {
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
    }

    /**
     * Inside this file, Class names this nested type and hides java.lang.Class, so any reflection
     * code here would need the full name java.lang.Class.
     */
    public static class Class implements Serializable {
        private String id;
        private String name;
        private String catename;
        private String thumb;
        private boolean select;
        private String advimg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getThumb() {
            return thumb;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getAdvimg() {
            return advimg;
        }

        /**
         * One column of the two-row category strip: c1 on top, c2 below (null when the column has one item).
         */
        public static class TwoColumn implements Serializable {
            private int width;
            private Class c1;
            private Class c2;
            private boolean onlyOne;
            private boolean singleLine;

            public int getWidth() {
                return width;
            }

            public Class getC1() {
                return c1;
            }

            public Class getC2() {
                return c2;
            }

            public boolean isOnlyOne() {
                return onlyOne;
            }

            public boolean isSingleLine() {
                return singleLine;
            }


            public TwoColumn(int width, Class c1, Class c2, boolean onlyOne, boolean singleLine) {
                this.width = width;
                this.c1 = c1;
                this.c2 = c2;
                this.onlyOne = onlyOne;
                this.singleLine = singleLine;
            }
        }
    }

    public static class InfoBean implements Serializable {
        private List<Class> list;
        private List<Class> credit3_cat_list;
        /**
         * Transient, so it stays out of the serialized form and is false until setForce is called.
         */
        private transient boolean force;

        public List<Class> getList() {
            return list;
        }

        public void setList(List<Class> list) {
            this.list = list;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public int getListSize() {
            return list == null ? 0 : list.size();
        }

        public int getCredit3CatListSize() {
            return credit3_cat_list == null ? 0 : credit3_cat_list.size();
        }

        /**
         * Lays the integral area categories out in columns of two (one row when there are at most
         * SINGLE_LINE_MAX of them); at most SINGLE_LINE_MAX columns fit the screen width.
         */
        public List<Class.TwoColumn> getTowColumnData() {
            List<Class.TwoColumn> columns = new ArrayList<>();
            int size = getCredit3CatListSize();
            // An empty or missing list returns an empty result before any width is computed, which
            // also keeps the division below away from zero.
            if (size == 0) {
                return columns;
            }
            boolean singleLine = size <= SINGLE_LINE_MAX;
            // Five or fewer items stay in one row, one item per column; more are paired top and
            // bottom, so 7 items give (7 + 1) / 2 = 4 columns, and so do 8.
            int count = singleLine ? size : (size + 1) / 2;
            // Uses the system display width in pixels with integer division, and never divides
            // among more than SINGLE_LINE_MAX columns: on a 1080-pixel screen, 3 columns get 360
            // each, while 12 items make 6 columns of 216, wider than the screen in total.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels / Math.min(count, SINGLE_LINE_MAX);
            for (int i = 0; i < count; i++) {
                Class c1 = singleLine ? credit3_cat_list.get(i) : credit3_cat_list.get(i * 2);
                // In two-row mode, the last column of an odd count has no partner: with 7 items,
                // column 3 takes item 6 and c2 is null.
                Class c2 = singleLine || i * 2 + 1 >= size ? null : credit3_cat_list.get(i * 2 + 1);
                // onlyOne is true only when exactly one item exists; singleLine has the same value
                // for every column.
                columns.add(new Class.TwoColumn(width, c1, c2, size == 1, singleLine));
            }
            return columns;
        }

        /**
         * Serves both as the one-row item limit and as the most columns the screen width is
         * divided among.
         */
        private static final int SINGLE_LINE_MAX = 5;
    }
}
