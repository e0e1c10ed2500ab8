package com.teldero.main.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a money field take at most decimalDigits digits after the point and at most one point.
 */
public class TelderoDecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public TelderoDecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String update = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        int point = update.indexOf('.');
        if (point == -1) {
            return null;
        }
        if (update.indexOf('.', point + 1) != -1 || update.length() - point - 1 > decimalDigits) {
            return "";
        }
        return null;
    }
}
