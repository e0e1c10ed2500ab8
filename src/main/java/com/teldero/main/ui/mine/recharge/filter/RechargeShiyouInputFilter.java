/*
 * Limits what can be typed into a card-number EditText and reformats that text, for one of two
 * card types chosen in the constructor. The type sets a required prefix and a maximum length.
 * filter() enforces the length and the allowed characters on each edit. onInputChanged(), which
 * the caller calls with the current text, keeps one space right after the prefix and tells the
 * Listener whether the text starts with that prefix.
 */
package com.teldero.main.ui.mine.recharge.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class RechargeShiyouInputFilter implements InputFilter {

    private final String DIGITS = "0123456789"
            + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final String SPACE = " ";
    private String mJiayouType;
    private EditText mEditText;
    private TextWatcher mTextWatcher;
    private Listener mListener;
    private String mHeader;
    private int mMaxLen;

    public RechargeShiyouInputFilter(String jiayouType, EditText editText, TextWatcher textWatcher, Listener listener) {
        mJiayouType = jiayouType;
        mEditText = editText;
        mTextWatcher = textWatcher;
        mListener = listener;

        // The limit is checked against the text as shown, which includes the space that
        // onInputChanged inserts; for "CNPC" that leaves 14 characters after "90" and the space.
        if ("CPCC".equals(mJiayouType)) {
            mHeader = "100011";
            mMaxLen = 20;
        } else if ("CNPC".equals(mJiayouType)) {
            mHeader = "90";
            mMaxLen = 17;
        }
    }

    /**
     * Returning "" rejects the edit and returning null keeps it. The length is measured on dest
     * with source in place of dstart..dend. Only single-character input is checked against DIGITS, so a
     * typed space is rejected and multi-character input passes.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {

        if (!TextUtils.isEmpty(source)) {
            StringBuilder sb = new StringBuilder(dest);
            // Example: dest "90 12" with dstart = dend = 5 and source "3" gives "90 123", so
            // totalLen is 6.
            int totalLen = sb.replace(dstart, dend, source.toString()).length();

            if (totalLen > mMaxLen) {
                return "";
            }

            if (source.length() == 1) {
                if (!DIGITS.contains(source)) {
                    return "";
                }
            }
        }

        return null;
    }

    /**
     * Example with prefix "90": "901234" has no space to drop, so it becomes "90 1234". Because
     * that differs from the input, the text is set with the watcher removed, so the rewrite does
     * not call back into it. Only the first space is removed before one is reinserted, so "90
     * 1234" rebuilds to itself and is left alone.
     */
    public void onInputChanged(String currentCode) {
        StringBuilder sb = new StringBuilder(currentCode);
        if (sb.length() > mHeader.length()) {
            int replaceIndex = sb.indexOf(SPACE);
            if(replaceIndex != -1){
                sb.deleteCharAt(replaceIndex);
            }
            sb.insert(mHeader.length(), SPACE);
            if (!currentCode.equals(sb.toString())) {
                mEditText.removeTextChangedListener(mTextWatcher);
                mEditText.setText(sb.toString());
                mEditText.setSelection(sb.length());
                mEditText.addTextChangedListener(mTextWatcher);
            }
        }

        // The length test uses the rebuilt text, but the prefix test uses currentCode as it was
        // passed in. Text shorter than the prefix gets no report.
        if (sb.length() >= mHeader.length()) {
            if (!currentCode.startsWith(mHeader)) {
                mListener.onRechargeJiayouHeaderCheck(mJiayouType, false);
            } else {
                mListener.onRechargeJiayouHeaderCheck(mJiayouType, true);
            }
        }
    }

    public interface Listener {
        void onRechargeJiayouHeaderCheck(String code, boolean isCorrect);
    }

}
