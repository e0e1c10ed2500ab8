package com.teldero.main.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A money field: digits and one point, at most the set number of digits after the point; a
 * leading point becomes "0.".
 */
public class TelderoMoneyValueFilter implements InputFilter {

    private int digits = 2;

    public TelderoMoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String update = new StringBuilder(dest).replace(dstart, dend, input).toString();
        if (!update.matches("\\d*\\.?\\d*")) {
            return "";
        }
        int point = update.indexOf('.');
        if (point != -1 && update.length() - point - 1 > digits) {
            return "";
        }
        if (".".equals(input) && dstart == 0 && dest.length() == 0) {
            return "0.";
        }
        return null;
    }
}
