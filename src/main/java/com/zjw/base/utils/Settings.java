/*
 * Static typed getters and setters over one private SharedPreferences file named "settings",
 * looked up through BaseMainApp's application context on every call.
 */
package com.zjw.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zjw.base.config.BaseMainApp;

/**
 * Key/value settings kept in the app's SharedPreferences.
 */
public class Settings {
    private static final String NAME = "settings";

    private static SharedPreferences prefs() {
        // BaseMainApp.onCreate must have run first, because getAppContext stays null until then.
        return BaseMainApp.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply() writes to disk in the background, yet a read straight after sees the new value
        // in memory.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
