/*
 * Wraps a parsed list and a url, treating a missing list as empty.
 */
package com.teldero.main.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TelderoBaseInfoList<T> {

    /**
     * Gson fills this from either a list or a paylist key.
     */
    @SerializedName(value = "list", alternate = "paylist")
    private List<T> list;

    private String url;

    public List<T> getList() {
        // The empty list returned for null is new and is not stored, so adding to it changes
        // nothing here.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    public String getUrl() {
        return url;
    }
}
