/*
 * Truncates a TextView to a given number of lines and adds a "..." marker at the start, middle or
 * end, following the view's ellipsize setting. The constructor allows one extra line so that
 * overflow shows up in getLineCount. Each global layout pass then cuts the text at the end of the
 * last allowed line.
 */
package com.teldero.main.common;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class OnGlobalLayoutListenerByEllipSize implements ViewTreeObserver.OnGlobalLayoutListener {

    private TextView mTextView;
    private int mMaxLines;

    public OnGlobalLayoutListenerByEllipSize(TextView textView, int maxLines) {
        if (maxLines <= 0) {
            throw new IllegalArgumentException("maxLines不能小于等于0");
        }
        mTextView = textView;
        mMaxLines = maxLines;
        // One line beyond the limit lets the layout grow past maxLines, which is how
        // onGlobalLayout detects overflow.
        mTextView.setMaxLines(mMaxLines + 1);
        mTextView.setSingleLine(false);
    }

    @Override
    public void onGlobalLayout() {
        if (mTextView.getLineCount() > mMaxLines) {
            // Character offset where the last allowed line ends; with maxLines 2 this is the end
            // of line index 1.
            int endPos = mTextView.getLayout().getLineEnd(mMaxLines - 1);
            String ellipsize = "...";
            CharSequence filter;
            try {
                // Three characters are dropped to make room for "...". If endPos is under 3,
                // subSequence throws, and the full text is kept with no marker.
                filter = mTextView.getText().subSequence(0, endPos - ellipsize.length());
            } catch (Exception e) {
                ellipsize = "";
                filter = mTextView.getText();
            }
            TextUtils.TruncateAt trucateAt = mTextView.getEllipsize();
            if (trucateAt == TextUtils.TruncateAt.START) {
                CharSequence text = mTextView.getText();
                mTextView.setText(ellipsize);
                // START keeps the last filter.length() characters of the original text, placed
                // after the marker.
                mTextView.append(text.subSequence(text.length() - filter.length(), text.length()));
            } else if (trucateAt == TextUtils.TruncateAt.MIDDLE) {
                // MIDDLE splits the kept text at its midpoint; for 9 characters that is 4 before
                // the marker and 5 after.
                mTextView.setText(filter.subSequence(0, filter.length() / 2));
                mTextView.append(ellipsize);
                mTextView.append(filter.subSequence(filter.length() / 2, filter.length()));
            } else {
                mTextView.setText(filter);
                mTextView.append(ellipsize);
            }
        }
    }
}
