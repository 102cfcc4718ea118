/*
 * Reads, saves and clears the member token under one Settings key. A missing token reads as the
 * empty string, and clearing writes that same empty string rather than removing the key.
 */
package com.zjw.base.helper;

import com.zjw.base.utils.Settings;

/**
 * The signed-in member's token (the server's "key"), kept in Settings.
 */
public class BaseUserHelper {
    private static final String CURRENT_TOKEN = "current_token";

    public static String getCurrentToken() {
        return Settings.getString(CURRENT_TOKEN, "");
    }

    public static void saveCurrentToken(String token) {
        Settings.setString(CURRENT_TOKEN, token);
    }

    public static void clearCurrentToken() {
        Settings.setString(CURRENT_TOKEN, "");
    }
}
