/*
 * Rejects edits to a text field that would leave it above a float limit or outside a pattern of
 * digits, one optional character and at most two more digits. filter rebuilds the text the field
 * would hold after the edit and parses it with TelderoStringUtil.floatValue. It compares that
 * value with maxNumber first and then checks the pattern, reporting each rejection through the
 * optional Listener.
 */
package com.teldero.main.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.util.TelderoStringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReduceFloatNumberFilter implements InputFilter {

    private final String TAG = ReduceFloatNumberFilter.class.getName();
    public interface Listener {
        public void onInputFloatNumberBiggerThanMax(float originNumber, float maxFloatNumber);

        public void onInputInvalidFloatNumberFormat();
    }

    private Listener listener;

    /**
     * Used with matches(), so the whole text must fit: "12.34" and "123" pass, while "12.345"
     * fails because no split of it leaves at most two trailing digits.
     */
    private Pattern pattern = Pattern.compile("\\d*.?\\d{0,2}");

    private float maxNumber;

    public ReduceFloatNumberFilter(float maxNumber, Listener listener) {
        this.maxNumber = maxNumber;
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String replacedOld = "";
        boolean reviseState = false;
        String update;
        // An empty source means a deletion, and start and end are not used. The removed text is
        // kept in replacedOld so that a rejected deletion can be undone.
        if (TextUtils.isEmpty(source)) {
            reviseState = true;
            StringBuilder sb = new StringBuilder(dest.toString());
            replacedOld = sb.substring(dstart, dend);
            sb = sb.replace(dstart, dend, "");
            TelderoLogger.d(TAG, "after del:" + sb.toString());
            update = sb.toString();
        } else {
            update = new StringBuilder(dest).replace(dstart, dend, source.toString()).toString();
            TelderoLogger.d(TAG, "after input:" + update);
        }
        float updateFloatNumberValue = TelderoStringUtil.floatValue(update);
        if (updateFloatNumberValue > maxNumber) {
            if (listener != null) {
                listener.onInputFloatNumberBiggerThanMax(updateFloatNumberValue, maxNumber);
            }
            // Returning "" drops an insertion, while returning replacedOld puts the deleted text
            // back. With maxNumber 10, deleting the "." from "1.5" yields "15", so the "." is
            // restored.
            return !reviseState ? "" : replacedOld;
        }
        // 验证输入的金额的格式是否符合要求
        Matcher matcher = pattern.matcher(update);
        if (!matcher.matches()) {
            if (listener != null) {
                listener.onInputInvalidFloatNumberFormat();
            }
            return !reviseState ? "" : replacedOld;
        }
        // Per the InputFilter contract, null accepts the edit as typed.
        return null;
    }
}
