package com.ixrelin.xbsc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixrelin.xbsc.bean.User;

/**
 * The app's settings file. Besides plain string and int values it keeps the logged-in user as
 * Gson JSON together with a login flag.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";
    private static final String KEY_USER = "user";
    private static final String KEY_IS_LOGIN = "isLogin";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public SharedPreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return sp.getBoolean(KEY_IS_LOGIN, false);
    }

    /**
     * Stores the user and marks the app as logged in. Also used to save a changed copy of the
     * current user.
     */
    public void onLoginSuccess(User.InfoBean user) {
        sp.edit()
                .putString(KEY_USER, user == null ? null : gson.toJson(user))
                .putBoolean(KEY_IS_LOGIN, user != null)
                .apply();
    }

    /**
     * The stored user; an empty one (all fields null) when nobody is logged in, never null.
     */
    public User.InfoBean getUser() {
        String json = sp.getString(KEY_USER, null);
        User.InfoBean user = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                user = gson.fromJson(json, User.InfoBean.class);
            } catch (Exception e) {
                KLog.e("SharedPreferencesUtil", "bad stored user: " + e);
            }
        }
        return user == null ? new User.InfoBean() : user;
    }

    /**
     * Forgets the user and the login flag. Other keys (saved user name, settings) stay.
     */
    public void logout() {
        sp.edit().remove(KEY_USER).putBoolean(KEY_IS_LOGIN, false).apply();
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
