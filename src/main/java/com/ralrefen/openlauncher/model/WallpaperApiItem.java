package com.ralrefen.openlauncher.model;

import java.util.ArrayList;

/**
 * A wallpaper category of the catalogue with its images (JSON keys are the field names).
 */
public class WallpaperApiItem {
    private String name;
    /**
     * Starts empty, so a category read without an images key gives an empty list, not null.
     */
    private ArrayList<ListImages> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<ListImages> getImages() {
        return images;
    }

    public static class ListImages {
        private String small;
        private String large;

        public String getSmall() {
            return small;
        }

        public String getLarge() {
            return large;
        }
    }
}
