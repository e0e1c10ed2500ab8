package com.miratix.bsui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.Spannable.Factory;
import android.text.style.ImageSpan;

import com.miratix.bsui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the emoji codes of a chat text as their pictures. Stand-in for the Easemob UI helper: the
 * app ships no emoji pictures, so the set of emojis is empty until one is added, and a text is then
 * shown as it is.
 */
public class EaseSmileUtils {

    private static final Factory SPANNABLE_FACTORY = Spannable.Factory.getInstance();
    private static final List<EaseEmojicon> EMOJICONS = new ArrayList<>();

    /**
     * The text with each emoji code (of an emoji with a picture) drawn as its picture.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = SPANNABLE_FACTORY.newSpannable(text == null ? "" : text);
        String content = spannable.toString();
        for (EaseEmojicon emojicon : EMOJICONS) {
            String code = emojicon.getEmojiText();
            if (code == null || code.isEmpty() || emojicon.getIcon() == 0) {
                continue;
            }
            int index = content.indexOf(code);
            while (index >= 0) {
                spannable.setSpan(new ImageSpan(context, emojicon.getIcon()), index, index + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = content.indexOf(code, index + code.length());
            }
        }
        return spannable;
    }
}
