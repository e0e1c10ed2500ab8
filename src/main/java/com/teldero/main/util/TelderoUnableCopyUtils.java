/*
 * Restricts what users can do in EditText fields. One helper blocks the text-selection menu and
 * long press. Two helpers attach text watchers that strip every character other than ASCII
 * letters, digits and underscore, then cut the text to a maximum length. The watchers correct the
 * field by calling setText inside onTextChanged, which runs the watcher again on the corrected
 * text. Each correction also shows a toast.
 */
package com.teldero.main.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.manager.TelderoToast;

public class TelderoUnableCopyUtils {

    public static void fotbidCopy(EditText editText){
        // Returning false from onCreateActionMode cancels the selection action mode, so no copy,
        // cut or paste menu appears.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Disabling long click removes the other way into the selection menu.
        editText.setLongClickable(false);

    }

    /**
     * Example: typing a dash after "ab" gives "ab-". That filters to "ab", shows a toast, and
     * resets the text with the cursor at the end.
     */
    public static  void psdEditTextLitmit(EditText psdEdittext){
        psdEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TelderoLogger.i("onTextChanged:", String.valueOf(count));
                String temp = s.toString();
                if(!TextUtils.isEmpty(temp)){
                    String filterStr = stringFilter(temp);
                    // Characters are checked before length, so text that is both invalid and too
                    // long is fixed over two passes. Example: 20 letters plus "#" first lose the
                    // "#", then the re-entered call cuts the 20 letters to 16.
                    if(!filterStr.equals(temp))
                    {
                        TelderoToast.showText(psdEdittext.getContext(),"密码输入只允许数字、字母、下划线");
                        psdEdittext.setText(filterStr);
                        // Puts the cursor back at the end, since replacing the text would
                        // otherwise move it.
                        psdEdittext.setSelection(filterStr.length());
                        TelderoLogger.i("xxxxx","equals :"+filterStr.length());
                    }else {
                        if (filterStr.length() > 16){
                            String substring = filterStr.substring(0, 16);
                            psdEdittext.setText(substring);
                            psdEdittext.setSelection(substring.length());
                            TelderoLogger.i("xxxxx","length :"+substring.length());
                            TelderoToast.showText(psdEdittext.getContext(),"密码只能6-16位数");
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Works like the overload above, but with a maximum length chosen by the caller. The
     * callback's own count is named count2 so it does not shadow this limit.
     */
    public static  void psdEditTextLitmit(EditText phoneEdittext,int count){
        phoneEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count2) {
                TelderoLogger.i("onTextChanged:", String.valueOf(count2));
                String temp = s.toString();
                if(!TextUtils.isEmpty(temp)){
                    String filterStr = stringFilter(temp);
                    if(!filterStr.equals(temp))
                    {
                        TelderoToast.showText(phoneEdittext.getContext(),"密码输入只允许数字、字母、下划线");
                        phoneEdittext.setText(filterStr);
                        phoneEdittext.setSelection(filterStr.length());
                        TelderoLogger.i("xxxxx","equals :"+filterStr.length());
                    }else {
                        // Reached only on the re-entered or already clean pass, so the text being
                        // cut holds only allowed characters.
                        if (filterStr.length() > count){
                            String substring = filterStr.substring(0, count);
                            phoneEdittext.setText(substring);
                            phoneEdittext.setSelection(substring.length());
                            TelderoLogger.i("xxxxx","length :"+substring.length());
                            TelderoToast.showText(phoneEdittext.getContext(),"密码只能6位字符");
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count2, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The allowed characters. stringFilter keeps a character only if it occurs in this string.
     */
    private static String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_";

    //只能字母、数字、下划线
    private static String stringFilter(String str) {
        // Keeps the allowed characters in their original order. Null or empty input yields an
        // empty string.
        StringBuffer newsStringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(str)) {
            int length = str.length();
            for (int i = 0; i < length; i++) {
                String tempStr = str.substring(i,i+1);
                if (digits.contains(tempStr)) {
                    newsStringBuffer.append(tempStr);
                }
            }
        }
        return newsStringBuffer.toString();
    }


}
