/*
 * Base RecyclerView holder that stores a Context, an optional listener object and an int type, and
 * receives its item through bindData. Its helpers build on the context: finishing or checking the
 * activity, and reading the logged-in user's balances from TelderoShareData. A FragmentManager or
 * the owning TelderoBaseRvExpandableAdapter is resolved by asking the listener first and then the
 * context, through the nested Listener and AdapterListener interfaces. Small wrappers forward
 * string-resource lookup and number parsing to TelderoResUtil and TelderoStringUtil.
 */
package com.teldero.main.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

public abstract class TelderoBaseRvViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Null until bindData runs.
     */
    protected T data;

    protected Context context;

    protected Object listener;

    protected int type;

    public TelderoBaseRvViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

    }

    public TelderoBaseRvViewHolder(Context context, @LayoutRes int resLayout, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(resLayout, parent, false));
    }

    public TelderoBaseRvViewHolder(Context context, @LayoutRes int resLayout, ViewGroup parent, Object listener) {
        this(context, resLayout, parent);
        this.listener = listener;
    }

    public TelderoBaseRvViewHolder(Context context, @LayoutRes int resLayout, ViewGroup parent, Object listener, int type) {
        this(context, resLayout, parent);
        this.listener = listener;
        this.type = type;
    }

    /**
     * Only stores the item; TelderoBaseRvExpandableAdapter.onBindViewHolder calls this with the
     * adapter position, so an override must call super to keep data set.
     */
    public void bindData(int position, T data) {
        this.data = data;
    }

    /**
     * 结束 Activity
     */
    protected void finishActivity() {
        // Does nothing when the context is not an Activity.
        if (null != context && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    /**
     * 判断 Activity 是否正在结束
     */
    public boolean isActivityFinishing() {
        if (null != context && context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing();
        }
        return false;
    }

    /**
     * Lookup order: the listener as Listener, then the context as Listener, then the support
     * manager of a TelderoBaseActivity context; null when none apply.
     */
    protected FragmentManager getFragmentManager() {
        if (listener instanceof Listener) {
            return ((Listener) listener).onGetFragmentManager();
        } else if (context instanceof Listener) {
            return ((Listener) context).onGetFragmentManager();
        } else if (context instanceof TelderoBaseActivity) {
            return ((TelderoBaseActivity) context).getSupportFragmentManager();
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    public TelderoUserLoginEntity.DataBean.UserInfo getUserInfo() {
        return TelderoShareData.getUserInfo(context);
    }

    /**
     * type 0 reads credit2, 1 reads credit3 and 2 reads credit1; any other type, or no logged-in
     * user, gives an empty string.
     */
    public String getUserCurrentBalance(int type) {
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        if (null == userInfo) return "";
        String userBalance = "";
        switch (type) {
            case 0:
                userBalance = userInfo.getCredit2();
                break;
            case 1:
                userBalance = userInfo.getCredit3();
                break;
            case 2:
                userBalance = userInfo.getCredit1();
                break;
        }
        return userBalance;
    }

    protected void setBoBaoItemViewHeight(View view, int height) {
        if (null == view) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Returns early when the height already matches, skipping a setLayoutParams call that
        // would request a new layout.
        if (lp.height == height) return;
        lp.height = height;
        view.setLayoutParams(lp);

    }

    protected String getString(@StringRes int resId) {
        return TelderoResUtil.getString(resId);
    }


    protected int intValue(String content) {
        return TelderoStringUtil.intValue(content);
    }

    protected float floatValue(String content) {
        return TelderoStringUtil.floatValue(content);
    }

    @Deprecated
    protected void setItemViewHeight(View view, int height) {
    }

    protected TelderoBaseActivity getActivity() {
        if (context instanceof TelderoBaseActivity) {
            return ((TelderoBaseActivity) context);
        }
        return null;
    }

    /**
     * Same order as getFragmentManager: the listener first, then the context, else null.
     */
    protected TelderoBaseRvExpandableAdapter getAdapter() {
        if (listener instanceof AdapterListener) {
            return ((AdapterListener) listener).onGetAdapter();
        } else if (context instanceof AdapterListener) {
            return ((AdapterListener) context).onGetAdapter();
        }
        return null;
    }


    public interface Listener {

        FragmentManager onGetFragmentManager();

    }

    public interface AdapterListener {

        TelderoBaseRvExpandableAdapter onGetAdapter();
    }
}
