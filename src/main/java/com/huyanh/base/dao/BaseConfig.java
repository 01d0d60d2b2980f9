package com.huyanh.base.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shipped configuration, read with Gson: field names are the JSON keys.
 */
public class BaseConfig {
    /**
     * Gson matches these field names to JSON keys, so renaming one stops that key being read.
     */
    private List<more_apps> more_apps = new ArrayList<>();
    /**
     * A missing key keeps this empty list, since Gson uses the no-arg constructor.
     */
    private List<more_apps> more_tool = new ArrayList<>();

    public List<more_apps> getMore_apps() {
        return more_apps;
    }

    public List<more_apps> getMore_tool() {
        return more_tool;
    }

    /**
     * One recommended app: its name, icon URL and package on the store.
     */
    public static class more_apps {
        private String name;
        private String icon;
        private String package_name;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}
