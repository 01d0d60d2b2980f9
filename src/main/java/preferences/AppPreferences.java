/*
 * Reads and writes launcher settings in one shared preferences file. Each getter returns a
 * built-in default while its key has never been written. The singleton keeps no copy of any value:
 * every call fetches the preferences again through the Application instance, so that instance must
 * already exist. Setters use apply, which updates the in-memory values at once and writes to disk
 * later.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.ralrefen.openlauncher.Application;

/**
 * The launcher's settings, kept in the application's shared preferences.
 */
public class AppPreferences {
    public static final String NAME = "launcher_preferences";
    private static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Application.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isDarkMode() {
        return prefs().getBoolean("dark_mode", false);
    }

    /**
     * Same result as isDarkMode, which reads the dark_mode key.
     */
    public boolean isDarkTheme() {
        return isDarkMode();
    }

    /**
     * With nothing saved this matches no palette colour.
     */
    public int getSavedColor() {
        // The default has an alpha byte of zero, so it is a fully transparent value.
        return prefs().getInt("saved_color", 0x00FFFFFF);
    }

    public int getCustomActionIndex(int slot) {
        return prefs().getInt("custom_action_" + slot, 0);
    }

    public int getIconSize() {
        // The default is 48 dp in pixels, truncated. At density 2.0 it is 96, and at density 2.625
        // it is 126.
        float density = Application.getInstance().getResources().getDisplayMetrics().density;
        return prefs().getInt("icon_size", (int) (48 * density));
    }

    public boolean isSuggestionExpanded() {
        return prefs().getBoolean("suggestion_expanded", false);
    }

    public int getLabelColor() {
        return prefs().getInt("label_color", Color.WHITE);
    }

    public String getThemePackage() {
        // With no theme chosen, the launcher's own package is reported as the theme.
        return prefs().getString("theme_package", Application.getInstance().getPackageName());
    }

    public void setThemePackage(String packageName) {
        prefs().edit().putString("theme_package", packageName).apply();
    }

    public void setThemeApplied(boolean applied) {
        prefs().edit().putBoolean("theme_applied", applied).apply();
    }

    public boolean hasSetWallpaper() {
        // True only once a positive time has been saved. Saving 0 or a negative time reads back as
        // not set.
        return prefs().getLong("last_wallpaper_time", 0) > 0;
    }

    public void setLastWallpaperTime(long time) {
        prefs().edit().putLong("last_wallpaper_time", time).apply();
    }

    public void setWallpaperId(long id) {
        prefs().edit().putLong("wallpaper_id", id).apply();
    }

    public int getHeaderColor() {
        return prefs().getInt("header_color", Color.WHITE);
    }

    public void setHeaderColor(int color) {
        prefs().edit().putInt("header_color", color).apply();
    }

    public int getHeaderTypefacePosition() {
        return prefs().getInt("header_typeface_position", 0);
    }

    public int getHeaderTypefaceStyle() {
        return prefs().getInt("header_typeface_style", 0);
    }

    public void setHeaderTypeface(int position, int style) {
        // Both values go through one editor, so they are saved together and never apart.
        prefs().edit().putInt("header_typeface_position", position).putInt("header_typeface_style", style).apply();
    }
}
