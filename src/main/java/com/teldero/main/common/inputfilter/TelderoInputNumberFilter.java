/*
 * Blocks typed input into a text field when the resulting text, parsed with
 * TelderoStringUtil.longValue, exceeds an int limit, and reports the rejected value to the
 * optional Listener.
 */
package com.teldero.main.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoInputNumberFilter implements InputFilter {

    private final String TAG = TelderoInputNumberFilter.class.getName();

    public interface Listener {
        public void onInputFloatNumberBiggerThanMax(long originNumber, int maxNumber);
    }

    private Listener listener;

    private int maxNumber;

    public TelderoInputNumberFilter(int maxNumber, Listener listener) {
        this.maxNumber = maxNumber;
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only insertions are checked. Deletions (empty source) always pass, so removing
        // characters is never blocked even if the remaining value is over the limit.
        if (!TextUtils.isEmpty(source)) {
            String update = new StringBuilder(dest).replace(dstart, dend, source.toString()).toString();
            TelderoLogger.d(TAG, "after input:" + update);
            long updateFloatNumberValue = TelderoStringUtil.longValue(update);
            if (updateFloatNumberValue > maxNumber) {
                if (listener != null) {
                    listener.onInputFloatNumberBiggerThanMax(updateFloatNumberValue, maxNumber);
                }
                // With maxNumber 100 and "10" shown, typing "5" at the end gives "105", so
                // returning "" discards the keystroke and "10" stays.
                return "";
            }
        }
        return null;
    }
}
