/*
 * Shows a tip dialog with a title, an OK button and a cancel button, set up by type, title, OK
 * text and a cancelable flag. These four values come from creation arguments or saved state, and
 * onSaveInstanceState writes them back under the same keys. Each button dismisses the dialog and
 * then reports the type to the parent fragment if it implements Listener. Otherwise it reports to
 * the host activity, but only when that activity implements Listener and is not finishing.
 */
package com.teldero.main.ui.video.small_video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;

public class TelderoSmallVideoTipDialogFragment extends TelderoBaseDialogFragment {

    /**
     * 需要 context 实现 {@link Listener} 接口
     */
    public static final String KEY_TYPE = "key_type";                   // 类型
    public static final String KEY_TITLE = "key_title";                 // 提示标题
    public static final String KEY_SURE_STR = "key_sure_str";           // 按钮名称
    public static final String KEY_CANCELABLE = "key_cancelable";       // 点击空白处是否可以关闭dialog

    /**
     * Each callback gets the type given at creation, so one host can tell apart several dialogs it
     * shows.
     */
    public interface Listener {
        void onClickOk(int type);
        void onClickCancel(int type);
    }

    private int type;
    private String title;
    private String sureStr;
    private boolean cancelable;

    /**
     * An empty OK text keeps the layout's own button label, and the dialog can be closed by touch
     * or back.
     */
    public static TelderoSmallVideoTipDialogFragment createInstance(int type, String title) {
        return createInstance(type, title, "", true);
    }

    public static TelderoSmallVideoTipDialogFragment createInstance(int type, String title, String sureStr, boolean cancelable) {
        TelderoSmallVideoTipDialogFragment fragment = new TelderoSmallVideoTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_SURE_STR, sureStr);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments. If a key is missing, type falls back to 0, the
        // texts to empty and cancelable to true.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE, 0);
            title = bundle.getString(KEY_TITLE, "");
            sureStr = bundle.getString(KEY_SURE_STR, "");
            cancelable = bundle.getBoolean(KEY_CANCELABLE, true);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_layout_video_tip;
    }

    /**
     * The three text views are assigned only here, and onInit uses them without null checks.
     */
    protected void onFindView(View inflatedView) {
        initView(inflatedView);
    }

    @Override
    protected void onInit() {
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(sureStr)) {
            tvOk.setText(sureStr);
        }
        tvOk.setOnClickListener(view -> {
            // A parent fragment that implements Listener takes the call even when the activity
            // also implements it; the activity is asked only as the fallback.
            dismiss();
            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof Listener) {
                ((Listener)parent).onClickOk(type);
            } else {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof Listener) {
                    ((Listener)activity).onClickOk(type);
                }
            }
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof Listener) {
                ((Listener)parent).onClickCancel(type);
            } else {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof Listener) {
                    ((Listener)activity).onClickCancel(type);
                }
            }
        });
    }

    protected TextView tvTitle;
    protected TextView tvCancel;
    protected TextView tvOk;

    private void initView(View inflatedView) {
        tvTitle = (TextView) inflatedView.findViewById(R.id.tv_title);
        tvCancel = (TextView) inflatedView.findViewById(R.id.tv_action1);
        tvOk = (TextView) inflatedView.findViewById(R.id.tv_ok);
    }

    @Override
    public void onStart() {
        // The flag is applied to both outside touches and the back key. A false value makes the
        // dialog closable only through its buttons.
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_SURE_STR, sureStr);
        outState.putBoolean(KEY_CANCELABLE, cancelable);
    }
}
