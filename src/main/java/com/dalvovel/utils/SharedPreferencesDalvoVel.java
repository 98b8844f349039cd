package com.dalvovel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvovel.MyApplication;

/**
 * Static access to the app's one preferences file. init keeps the application context, so it can
 * be called from any screen, and a null context keeps the one already held. Writes are committed
 * at once, since some screens end the process right after storing a value.
 */
public class SharedPreferencesDalvoVel {

    private static final String PREFS_NAME = "DalvoVelPreferences";

    private static Context appContext;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    private static SharedPreferences preferences() {
        Context context = appContext != null ? appContext : MyApplication.context;
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).commit();
    }
}
