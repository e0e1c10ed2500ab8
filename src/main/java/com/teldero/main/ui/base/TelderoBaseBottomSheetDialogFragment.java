/*
 * Bottom sheet base that opens fully expanded and closes itself as soon as the sheet falls to its
 * collapsed state. onCreateView first registers a show listener, then inflates getLayoutRes, hands
 * the view to onFindView and then onInit, and returns it. postRequest forwards a POST to the
 * shared HTTP engine with the application context.
 */
package com.teldero.main.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class TelderoBaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void onFindView(View layoutView);

    protected abstract void onInit();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The sheet container exists only after the fragment's view has been put into the dialog,
        // so the behavior is looked up when the dialog is shown rather than here.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog as
                // its dialog.
                BottomSheetDialog d = (BottomSheetDialog) dialog ;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(d.findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A peek height of 0 makes the collapsed state fully hidden, so a drag down from
                // expanded ends in COLLAPSED and triggers the dismiss below.
                behavior.setPeekHeight(0);
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // 可以监听到关闭状态
                        TelderoLogger.d("[slide]", "newState:" + newState);
                        // Only COLLAPSED dismisses; dragging, settling and the other states are
                        // only logged.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // 监听到滑动偏移量
                        TelderoLogger.d("[slide]", "slideOffset:" + slideOffset);
                    }
                });
            }
        });
        // attachToRoot is false because the fragment places the view in the dialog itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        onFindView(view);
        // onInit runs after onFindView, so init code can use the views already found.
        onInit();
        return view;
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
}
