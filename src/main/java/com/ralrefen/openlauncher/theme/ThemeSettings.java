package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrefen.openlauncher.Application;

/**
 * Settings that come with the theme in use.
 */
public class ThemeSettings {
    private static final ThemeSettings instance = new ThemeSettings();

    public static ThemeSettings get() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Opened by name on each call; readers must use the same file "theme_settings" and key
        // "using_back".
        return Application.getInstance().getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
    }

    /**
     * Whether icons are drawn on the theme's back plate.
     */
    public void usingBack(boolean usingBack) {
        // apply changes the in-memory value at once and writes it to disk in the background.
        prefs().edit().putBoolean("using_back", usingBack).apply();
    }
}
