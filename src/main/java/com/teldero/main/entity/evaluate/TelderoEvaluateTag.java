/*
 * Review filter tag with its label and count; Info wraps a list of tags and carries its own
 * separate total.
 */
package com.teldero.main.entity.evaluate;

import com.teldero.main.entity.base.TelderoBaseInfoList;

import java.util.Locale;

public class TelderoEvaluateTag {
    private String tag = "";
    private String title = "";
    private String total = "";

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Yields the label, a space, then the count in brackets, e.g. title Good and total 12 give
     * "Good (12)".
     */
    public String getFormatTitle() {
        return String.format(Locale.getDefault(), "%s (%s)", title, total);
    }

    public static class Info extends TelderoBaseInfoList<TelderoEvaluateTag> {
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
