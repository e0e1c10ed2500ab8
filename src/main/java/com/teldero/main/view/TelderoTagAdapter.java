/*
 * Holds the tag items and a set of pre-checked positions for a flow layout. The layout registers
 * itself as the single change listener and rebuilds its tag views whenever notifyDataChanged runs.
 * Subclasses turn each item into a view through getView. setSelectedList replaces the checked set
 * and then notifies, so the layout redraws with the new checks.
 */
package com.teldero.main.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TelderoTagFlowLayout: a view for each item, and the positions checked at first.
 */
public abstract class TelderoTagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TelderoTagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TelderoTagAdapter(T[] datas) {
        // The array is copied into a new ArrayList, so the adapter holds a list of its own.
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(TelderoFlowLayout parent, int position, T t);
}
