/*
 * Static logging helpers that wrap the platform's Log methods. Each level method forwards to log
 * only when DEBUG is true. With DEBUG false, every level call does nothing and both jsonLog
 * overloads return an empty string. When enabled, log writes a long message as several entries of
 * at most 3000 characters each.
 */
package com.http.engine;

import android.util.Log;

import java.util.Map;

public class HttpLogger
{

    private static String TAG = "[bs][http]";

    private static final boolean DEBUG = false;

    private static final String LINE_SEPARATOR = "\n";

    private static final int JSON_INDENT = 4;

    /** 按3000字符分段输出，避免单条日志过长被截断 */
    private static void log(char type, String tag, String msg)
    {
        // A null msg throws on length() and lands in the catch, so nothing is logged and only a
        // stack trace is printed.
        try
        {

            // A do-while runs at least once: an empty message is logged as one empty entry.
            do
            {
                // Example: a 7000-character message is logged as pieces of 3000, 3000 and 1000
                // characters.
                String segment = msg.substring(0, 3000 <= msg.length() ? 3000 : msg.length());
                // When the piece is the whole remainder, msg becomes empty and the loop ends;
                // otherwise msg drops the logged prefix.
                msg = segment.length() == msg.length() ? "" : msg.substring(segment.length());
                switch (type)
                {
                    case 'v':
                        Log.v(tag, segment);
                        break;
                    case 'd':
                        Log.d(tag, segment);
                        break;
                    case 'i':
                        Log.i(tag, segment);
                        break;
                    case 'w':
                        Log.w(tag, segment);
                        break;
                    case 'e':
                        Log.e(tag, segment);
                        break;
                    // An unknown type char still consumes every piece, just without logging.
                    default:
                        break;
                }

            } while (msg.length() > 0);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public static void v(String tag, String msg)
    {
        if (DEBUG)
        {
            log('v', tag, msg);
        }
    }

    public static void d(String tag, String msg)
    {
        if (DEBUG)
        {
            log('d', tag, msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (DEBUG)
        {
            log('i', tag, msg);
        }
    }

    public static void w(String tag, String msg)
    {
        if (DEBUG)
        {
            log('w', tag, msg);
        }
    }

    public static void e(String tag, String msg)
    {
        if (DEBUG)
        {
            log('e', tag, msg);
        }
    }

    /**
     * Ignores the map and always returns an empty string.
     */
    public static String jsonLog(Map<String, String> mapData)
    {
        return "";
    }

    public static String jsonLog(String json)
    {
        // Both branches return an empty string, so DEBUG does not change the result.
        if (DEBUG)
        {
            return "";
        }
        else
        {
            return "";
        }
    }

}
