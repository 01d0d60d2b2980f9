package com.ralrefen.openlauncher.theme;

import java.util.ArrayList;

/**
 * Catalogue types of a theme.
 */
public class ThemeCategory {

    /**
     * One theme's detail as the server sends it (JSON keys are the field names).
     */
    public static class ThemeDetail {
        private String packageName;
        private String name;
        private String icon;
        private String desc;
        /**
         * Starts empty, so a theme read without list_thumb gives an empty list rather than null.
         */
        private ArrayList<String> list_thumb = new ArrayList<>();

        public String getPackageName() {
            return packageName;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDesc() {
            return desc;
        }

        public ArrayList<String> getList_thumb() {
            return list_thumb;
        }
    }
}
