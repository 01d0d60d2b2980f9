package com.ralrefen.openlauncher.theme;

import java.util.ArrayList;

/**
 * A theme category of the catalogue with its themes (JSON keys are the field names).
 */
public class ThemeCategoryItem {
    private String name;
    /**
     * Starts empty, so a category without list_themes gives an empty list; the field names must
     * match the JSON keys.
     */
    private ArrayList<ThemeChildItem> list_themes = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<ThemeChildItem> getList_themes() {
        return list_themes;
    }

    public static class ThemeChildItem {
        private int id;
        private String name;
        private String thumb_v2;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb_v2() {
            return thumb_v2;
        }
    }
}
