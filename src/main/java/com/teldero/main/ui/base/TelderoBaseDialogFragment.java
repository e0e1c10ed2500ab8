/*
 * Base dialog fragment that fixes its style in onCreate, builds its view through getLayoutRes,
 * onFindView and onInit in onCreateView, and sizes its window in onStart. Subclasses tune it
 * through protected hooks for style, height, animation and whether a location request starts when
 * the view is created. It also gives subclasses shortcuts to the shared HTTP engine and the shared
 * loading dialog.
 */
package com.teldero.main.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.manager.TelderoLocationManager;
import com.dialogs.Dialogs;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class TelderoBaseDialogFragment extends DialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called from onCreate because setStyle only takes effect before the dialog is created.
        onSetStyle();
    }

    protected void onSetStyle() {
        // No title bar and the Dialog_Normal theme; override onSetStyle to use another theme.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Normal);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // onFindView comes before onInit, so init code can use the views it found.
        onFindView(view);
        onInit();
        // Checked on each view creation, so a recreated view starts the location request again.
        if (isNeedRequestLocation()) {
            TelderoLogger.d("[location req]", getClass().getName());
            TelderoLocationManager.getInstance().startRequestLocation();
        }
        return view;
    }

    /**
     * Runs on every onStart, so the window settings are applied again each time the fragment
     * starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        //去掉Dialog默认的padding
        onSetWindowFlag();
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void onFindView(View layoutView);

    protected abstract void onInit();

    protected void onSetWindowFlag() {
        Window mWindow = getDialog().getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        // Height comes from onSetWindowHeight, WRAP_CONTENT by default, while the width is always
        // full width.
        lp.height = onSetWindowHeight();
        int windowAnimation = getWindowAnimations();
        // An override returning 0 or a negative value keeps the window's existing animation, for
        // example to turn off the slide-in.
        if (windowAnimation > 0) {
            mWindow.setWindowAnimations(windowAnimation);
        }
        mWindow.setAttributes(lp);
        // Applied last, so the bottom subclasses set their gravity after calling super.
        mWindow.setGravity(Gravity.CENTER);
    }

    protected boolean isNeedRequestLocation() {
        return false;
    }

    @StyleRes
    protected int getWindowAnimations() {
        return R.style.DialogAnimation;
    }

    protected int onSetWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 发送post请求
     *
     * @param params
     * @param type
     * @param callback
     */
    public void postRequest(Map<String, String> params, Type type, RequestCallback callback) {
        // The context comes from the application object, not from this fragment's activity.
        HttpRequestEngine.getInstance().postRequest(TelderoMyApplication.getApplication(), params, type, callback);
    }

    /**
     * 显示加载对话框
     *
     * @param info 要显示的文字
     */
    public void showProgressDialog(String info) {
        // getActivity() is null while the fragment is not attached, and that null is passed on
        // unchanged.
        showProgressDialog(getActivity(), info);
    }

    /**
     * 显示加载对话框
     *
     * @param context
     * @param info
     */
    public void showProgressDialog(Activity context, String info) {
        Dialogs.getInstance().showLoadingDialog(context, info);
    }

    /**
     * 显示加载对话框
     *
     * @param context
     * @param info
     * @param enable
     */
    public void showProgressDialog(Activity context, String info, boolean enable) {
        // enable is passed through unchanged to the shared loading dialog.
        Dialogs.getInstance().showLoadingDialog(context, info, enable);
    }

    /**
     * 关闭加载对话框
     */
    public void closeProgressDialog() {
        // Takes no context, so it closes whatever loading dialog the shared Dialogs instance is
        // showing.
        Dialogs.getInstance().closeLoading();
    }
}
