/*
 * Mirrors one stored wallpaper row: its id, the status flag and the style, all fixed at
 * construction since there are no setters.
 */
package com.ralrefen.openlauncher.model;

/**
 * A row of the wallpaper table; status 1 marks the wallpaper in use.
 */
public class WallpaperDBItem {
    /**
     * The values a row can carry in lsWallpaperStyle.
     */
    public enum Style {
        DEVICE, SHUFFLE, SINGLE
    }

    private long id;
    private int status;
    private Style lsWallpaperStyle;

    public WallpaperDBItem(long id, int status, Style lsWallpaperStyle) {
        this.id = id;
        this.status = status;
        this.lsWallpaperStyle = lsWallpaperStyle;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public Style getLsWallpaperStyle() {
        return lsWallpaperStyle;
    }
}
