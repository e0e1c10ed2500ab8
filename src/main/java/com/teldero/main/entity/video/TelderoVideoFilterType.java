/*
 * Holds one selectable video effect: its kind (filter or beauty), its index within that kind, an
 * int value, and Android string and drawable resource ids for its label and preview image. The
 * TYPE_ constants give the kind, and the BEAUTY_INDEX_ and FILTER_INDEX_ constants number the
 * entries within each kind, starting at 1. Instances are plain mutable beans, and the full
 * constructor and the setters store values without checking them.
 */
package com.teldero.main.entity.video;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class TelderoVideoFilterType {

    public static final int TYPE_FILTER = 1;
    public static final int TYPE_BEAUTY = 2;

    /**
     * Beauty and filter indexes are separate numbering schemes that both start at 1, so index 2
     * means MEIBAI for a beauty entry but QINGXIN for a filter entry; always read index together
     * with type.
     */
    public static final int BEAUTY_INDEX_MOPI = 1;
    public static final int BEAUTY_INDEX_MEIBAI = 2;
    public static final int BEAUTY_INDEX_HONGRUN = 3;

    public static final int FILTER_INDEX_NORMAL = 1;
    public static final int FILTER_INDEX_QINGXIN = 2;
    public static final int FILTER_INDEX_QINGLIANG = 3;
    public static final int FILTER_INDEX_FENNEN = 4;
    public static final int FILTER_INDEX_HUAIJIU = 5;
    public static final int FILTER_INDEX_LANDIAO = 6;
    public static final int FILTER_INDEX_LANGMAN = 7;
    public static final int FILTER_INDEX_MEIBAI = 8;
    public static final int FILTER_INDEX_WEIMEI = 9;
    public static final int FILTER_INDEX_RIXI = 10;

    /**
     * Expected to hold TYPE_FILTER or TYPE_BEAUTY; the constructor and setter accept any int.
     */
    private int type;
    private int index;
    private int value;
    @StringRes
    private int nameRes;
    @DrawableRes
    private int effectRes;

    /**
     * Leaves every field at 0, and 0 is not a valid Android resource id, so nameRes and effectRes
     * must be set before they are used.
     */
    public TelderoVideoFilterType() {
    }

    public TelderoVideoFilterType(int type, int index, int value, int nameRes, int effectRes) {
        this.type = type;
        this.index = index;
        this.value = value;
        this.nameRes = nameRes;
        this.effectRes = effectRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getEffectRes() {
        return effectRes;
    }

    public void setEffectRes(int effectRes) {
        this.effectRes = effectRes;
    }
}
