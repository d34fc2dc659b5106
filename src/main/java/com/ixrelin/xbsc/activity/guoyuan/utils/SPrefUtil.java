package com.ixrelin.xbsc.activity.guoyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the orchard's preferences file (Constant.SPREF_NAME), e.g. the login "token".
 */
public class SPrefUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constant.SPREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
