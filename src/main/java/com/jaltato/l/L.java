/*
 * Writes info and warning messages under a per-instance tag, running String.format only when
 * arguments are given; GL is one shared instance tagged GL.
 */
package com.jaltato.l;

import android.util.Log;

/**
 * Tagged log with String.format arguments; GL is the app's general log.
 */
public class L {

    public static final L GL = new L("GL");

    private final String tag;
    private boolean enabled = true;

    public L(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void i(String format, Object... args) {
        if (enabled) {
            Log.i(tag, format(format, args));
        }
    }

    public void w(String format, Object... args) {
        if (enabled) {
            Log.w(tag, format(format, args));
        }
    }

    private static String format(String format, Object... args) {
        // A null format logs as "null"; with no arguments the text is logged unchanged, so a lone
        // % in it needs no escaping.
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format;
        }
    }
}
