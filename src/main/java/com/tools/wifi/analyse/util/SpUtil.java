/*
 * Typed static reads and writes over one private SharedPreferences file, reopened through
 * MyApplication.getInstance() on each call, so the application must exist first.
 */
package com.tools.wifi.analyse.util;

import android.content.SharedPreferences;

import com.tools.wifi.analyse.app.MyApplication;

/**
 * The app's one preferences file.
 */
public class SpUtil {
    public static final String KEY_LAST_DAY = "last_day";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("wifi_analyse", 0);
    }

    /**
     * Getters return the default when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply makes the value visible to the next get at once and writes the file in the
        // background.
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
