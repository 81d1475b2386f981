/*
 * Wrappers that all open the same private preference file, so every key shares one namespace and
 * clear wipes them all, the saved language included.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用唯一的SharedPreferences文件的读写
 */
public class PreferenceUtil {
    private static final String FILE_NAME = "wecampus_pref";

    private static SharedPreferences getPreferences(Context context) {
        // Going through the application context opens the same file from any activity or service.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next get at
        // once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, after which LanguageUtil.get falls back to Chinese.
        getPreferences(context).edit().clear().apply();
    }
}
