/*
 * Caps an EditText at maxLen characters by cutting off any text beyond the limit as soon as it
 * changes, keeping the cursor as close to where it was as the shorter text allows.
 */
package com.teldero.main.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class TelderoMaxLengthWatcher implements TextWatcher {

    private int maxLen = 0;
    private EditText editText = null;

    public TelderoMaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Editable editable = editText.getText();
        int len = editable.length();

        // For example, with maxLen 5 and a paste that makes the text 8 characters long with the
        // cursor at 8, the text is cut to 5 characters and the cursor is clamped to 5.
        if (len > maxLen) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLen);
            // setText fires onTextChanged again, but the length is then exactly maxLen, so that
            // nested call does nothing and there is no loop.
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
