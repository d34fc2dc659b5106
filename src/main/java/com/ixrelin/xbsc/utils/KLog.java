package com.ixrelin.xbsc.utils;

import android.util.Log;

/**
 * Log shortcuts. The one-argument forms log under the tag "KLog"; the others take a tag and join
 * the remaining arguments with spaces.
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag == null ? DEFAULT_TAG : tag, join(msg));
    }

    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag == null ? DEFAULT_TAG : tag, join(msg));
    }

    private static String join(Object... msg) {
        if (msg == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.valueOf(msg[i]));
        }
        return sb.toString();
    }
}
