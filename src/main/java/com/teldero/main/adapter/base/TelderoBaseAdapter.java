/*
 * Base list adapter for ListView-style widgets that keeps a possibly null list of items, grows or
 * replaces it, and refreshes attached views with notifyDataSetChanged after each change.
 * Subclasses supply getView and can reuse the stored Context and LayoutInflater. They can also
 * route image loading through ImageEngine with that same context, and read the logged-in user's
 * info when the context implements IUserInfo. getCount treats a null list as empty, and item ids
 * are simply positions.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.listener.IUserInfo;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public abstract class TelderoBaseAdapter<T> extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Null when built with the one-argument constructor; addItem creates it lazily, and setDatas
     * can set it back to null.
     */
    private List<T> datas;

    public TelderoBaseAdapter(Context context) {
        this(context, null);
    }

    public TelderoBaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItem(T item) {
        if (null == datas) datas = new ArrayList<>();
        datas.add(item);
        notifyDataSetChanged();
    }

    public void setDatas(List<T> datas) {
        // The caller's list is kept by reference, so later changes made to it reach the views only
        // after another notifyDataSetChanged.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    public void loadImage(ImageView imageView, String imageUrl) {
        // Every image helper passes this adapter's context to ImageEngine, so loads are tied to
        // that context rather than to the ImageView.
        ImageEngine.display(context, imageView, imageUrl);
    }

    public void loadImage(ImageView imageView, String imageUrl, int placeHolderRes) {
        ImageEngine.display(context, imageView, imageUrl, placeHolderRes);
    }

    public void loadImageWithBlur(ImageView imageView, String imageUrl) {
        ImageEngine.displayBlurImage(context, imageView, imageUrl);
    }

    public void loadImageWithCorner(ImageView imageView, String url, int corner) {
        ImageEngine.displayRoundImage(context, imageView, url, corner);
    }

    public void loadImageWithCircle(ImageView imageView, String imageUrl) {
        ImageEngine.displayCircleImage(context, imageView, imageUrl);
    }

    public void loadImageWithCircle(ImageView imageView, String imageUrl, int placeHolderRes) {
        ImageEngine.displayCircleImage(context, imageView, imageUrl, placeHolderRes);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its item when items are inserted or moved.
        return position;
    }

    protected TelderoUserLoginEntity.DataBean.UserInfo getUserInfo() {
        // Returns null unless the context implements IUserInfo; the instanceof test already
        // rejects a null context.
        if (null != context && context instanceof IUserInfo) {
            return ((IUserInfo) context).getLoginUserInfo();
        }
        return null;
    }

}
