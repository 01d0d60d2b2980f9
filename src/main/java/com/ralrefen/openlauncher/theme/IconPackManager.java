package com.ralrefen.openlauncher.theme;

import android.content.ComponentName;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import com.ralrefen.openlauncher.Application;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

import core.BackgroundExecutor;
import core.ErrorLogger;
import preferences.AppPreferences;

/**
 * The icon pack of the theme in use: its res/xml/appfilter maps app components to drawables.
 */
public class IconPackManager {
    /**
     * Keys are appfilter component attributes, such as
     * "ComponentInfo{com.example/com.example.Main}"; values are drawable names inside the pack.
     */
    private static final HashMap<String, String> icons = new HashMap<>();
    private static Resources packResources;
    private static String packPackage;

    /**
     * Drops the loaded pack; with clearIcons the component map is emptied too.
     */
    public static synchronized void release(boolean clearIcons) {
        // With packPackage null, the next load parses again even without reload; until then
        // getIcon returns null, even if icons are kept.
        packResources = null;
        packPackage = null;
        if (clearIcons) {
            icons.clear();
        }
    }

    /**
     * Loads the pack of AppPreferences.getThemePackage(): again when reload is set, else only when
     * none is loaded; on a background thread when async is set; logging what it loaded when
     * verbose is set.
     */
    public static void init(boolean reload, boolean async, boolean verbose) {
        if (async) {
            // load is synchronized, so getIcon waits for it to finish rather than reading a
            // half-filled map.
            BackgroundExecutor.execute(() -> load(reload, verbose));
        } else {
            load(reload, verbose);
        }
    }

    private static synchronized void load(boolean reload, boolean verbose) {
        String themePackage = AppPreferences.getInstance().getThemePackage();
        // Skips the work when this theme is already loaded; a failed load never sets packPackage,
        // so the next call tries again.
        if (!reload && themePackage.equals(packPackage)) {
            return;
        }
        // Cleared first, so a parse that fails leaves no icons and getIcon returns null for every
        // app.
        icons.clear();
        try {
            Resources resources = Application.getInstance().getPackageManager().getResourcesForApplication(themePackage);
            int id = resources.getIdentifier("appfilter", "xml", themePackage);
            if (id != 0) {
                XmlResourceParser parser = resources.getXml(id);
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        String component = parser.getAttributeValue(null, "component");
                        String drawable = parser.getAttributeValue(null, "drawable");
                        if (component != null && drawable != null) {
                            icons.put(component, drawable);
                        }
                    }
                }
                parser.close();
            }
            packResources = resources;
            packPackage = themePackage;
        } catch (Exception e) {
            ErrorLogger.error("icon pack " + themePackage, e);
        }
        if (verbose) {
            ErrorLogger.logInfo("icon pack " + themePackage + ": " + icons.size() + " icons");
        }
    }

    /**
     * The pack's icon for the component, or null when the pack has none.
     */
    public static synchronized Drawable getIcon(ComponentName component) {
        // Builds the same form as the appfilter keys from the flattened "package/class" name.
        String name = icons.get("ComponentInfo{" + component.flattenToString() + "}");
        if (packResources == null || name == null) {
            return null;
        }
        int id = packResources.getIdentifier(name, "drawable", packPackage);
        // An id of 0 means the pack has no drawable by that name.
        return id == 0 ? null : packResources.getDrawable(id, null);
    }
}
