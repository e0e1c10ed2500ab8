/*
 * Tags a list item with an int view type and an optional untyped payload; getDataString and
 * getDataInt return "" or 0 instead of throwing when the payload is missing or of another type. X
 * adds an indexed list of extra values that are read the same way.
 */
package com.teldero.main.entity.common;

import com.teldero.main.entity.base.TelderoBaseBean;

import java.util.ArrayList;
import java.util.List;

public class TelderoViewType extends TelderoBaseBean {
    private int type;
    private Object data;

    public TelderoViewType(int type) {
        this.type = type;
    }

    public TelderoViewType(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getDataString() {
        if (data instanceof String)
            return (String) data;
        return "";
    }

    /**
     * An Integer 7 yields 7, but a Long or the String "7" yields 0, because only an exact Integer
     * instance matches.
     */
    public int getDataInt() {
        if (data instanceof Integer)
            return (int) data;
        return 0;
    }

    public static class X extends TelderoViewType {

        public X(int type) {
            super(type);
        }

        public X(int type, Object data) {
            super(type, data);
        }

        private List<Object> extraDatas = new ArrayList<Object>();

        public int extraDataSize() {
            return extraDatas == null ? 0 : extraDatas.size();
        }

        public void addExtraData(Object data) {
            extraDatas.add(data);
        }

        /**
         * Any index out of range, including a negative one, gives 0 instead of throwing, and a
         * value of another type also gives 0.
         */
        public int getExtraDataInt(int index) {
            int size = extraDataSize();
            if (index < 0 || index >= size)
                return 0;
            Object data = extraDatas.get(index);
            if (data instanceof Integer)
                return (int) data;
            return 0;
        }

        public String getExtraDataString(int index) {
            int size = extraDataSize();
            if (index < 0 || index >= size)
                return "";
            Object data = extraDatas.get(index);
            if (data instanceof String)
                return (String) data;
            return "";
        }

        public boolean getExtraDataBoolean(int index) {
            return getExtraDataBoolean(index, false);
        }

        public boolean getExtraDataBoolean(int index, boolean defaultValue) {
            int size = extraDataSize();
            if (index < 0 || index >= size)
                return defaultValue;
            Object data = extraDatas.get(index);
            if (data instanceof Boolean)
                return (boolean) data;
            return defaultValue;
        }

        /**
         * Unlike the typed getters, this one checks neither range nor type: the index must be
         * below extraDataSize(), and a wrong T fails with a ClassCastException at the caller's
         * assignment.
         */
        @SuppressWarnings("unchecked")
        public <T> T getExtraData(int index) {
            return (T) extraDatas.get(index);
        }

        /**
         * Replaces in place for an index in range and returns it; any larger index appends
         * instead, so with two extras setExtraData(5, v) stores v at 2 and returns 2. A negative
         * index changes nothing and returns -1.
         */
        public <T> int setExtraData(int index, T data) {
            if (index < 0)
                return -1;
            int size = extraDataSize();
            if (index >= 0 && index < size) {
                extraDatas.set(index, data);
                return index;
            } else {
                if (extraDatas == null)
                    extraDatas = new ArrayList<Object>();
                extraDatas.add(data);
                return size;
            }
        }
    }
}
