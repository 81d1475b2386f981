/*
 * Singleton that keeps the chosen language in preferences and pushes the matching Locale into a
 * Resources configuration. init must run first, as WeCampusApplication does, because get and set
 * use the stored application context, while apply updates whatever context it is given.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 应用语言: KEY_CURRENT_LAUNAGE 保存 "Chinese" 或 "English", 并应用到资源的Locale上
 */
public class LanguageUtil {
    public static final String CHINESE = "Chinese";
    public static final String ENGLISH = "English";
    private static final String KEY_CURRENT_LAUNAGE = "KEY_CURRENT_LAUNAGE";
    private static LanguageUtil sInstance;
    private Context mContext;

    public static synchronized LanguageUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LanguageUtil();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Storing the application context keeps no activity referenced by the singleton.
        mContext = context.getApplicationContext();
    }

    public String get() {
        // With no stored value the language reads as Chinese.
        return PreferenceUtil.getString(mContext, KEY_CURRENT_LAUNAGE, CHINESE);
    }

    /**
     * 保存语言并应用到应用的资源
     */
    public void set(String language) {
        PreferenceUtil.putString(mContext, KEY_CURRENT_LAUNAGE, language);
        // Only the application resources are updated here, so each activity still needs apply or a
        // recreate.
        apply(mContext);
    }

    /**
     * 把保存的语言应用到给定上下文的资源
     */
    public void apply(Context context) {
        // Any stored value other than English, an unknown one included, maps to simplified
        // Chinese.
        Locale locale = ENGLISH.equals(get()) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only the given Resources change, so screens already shown keep their old text until they
        // are rebuilt.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
