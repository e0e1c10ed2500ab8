/*
 * Shows or hides the soft keyboard through the InputMethodManager taken from the application
 * context, so no Activity is needed. One overload acts on a given view and the other toggles the
 * keyboard without one.
 */
package com.teldero.main.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teldero.main.application.TelderoMyApplication;

public class TelderoKeyboardUtil {

    /**
     * 显示或隐藏键盘
     */
    public static void showKeyboard(View v,boolean isShow){
        InputMethodManager imm = (InputMethodManager) TelderoMyApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(isShow) {
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }else {
            // Hiding goes through the view's window token, so the view has to be attached to a
            // window for this to have any effect.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示或隐藏键盘
     */
    public static void showKeyboard(final boolean isShow){
        // Both branches call toggleSoftInput, which flips the keyboard's current state, so the
        // result depends on whether the keyboard is already up, not on isShow alone.
        InputMethodManager imm = (InputMethodManager) TelderoMyApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            // 显示软键盘
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            // 隐藏软键盘
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }


}
