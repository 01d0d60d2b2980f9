package com.ralrefen.openlauncher.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * A wallpaper chosen in the settings screens: its image and
 * the header colour and typeface picked for it. An id of -1 means nothing was chosen.
 */
public class WallpaperNewItem implements Serializable {
    /**
     * -1 means nothing was chosen; the constructor always overwrites it with the id passed in.
     */
    private long id = -1;
    /**
     * All fields are primitives or a String, which keeps the item Serializable for passing between
     * the settings screens.
     */
    private String lsPath;
    private int headerColor;
    private int headerTypefacePosition;
    private int headerTypefaceInt;

    public WallpaperNewItem(long id, String lsPath, int headerColor, int headerTypefacePosition, int headerTypefaceInt) {
        this.id = id;
        this.lsPath = lsPath;
        this.headerColor = headerColor;
        this.headerTypefacePosition = headerTypefacePosition;
        this.headerTypefaceInt = headerTypefaceInt;
    }

    public long getId() {
        return id;
    }

    public String getLsPath() {
        return lsPath;
    }

    /**
     * The home screen shows the same image as the lock screen.
     */
    public Bitmap getHomeBitmap(Context context) {
        // Decodes the whole file on each call; BitmapFactory returns null when the file is missing
        // or cannot be decoded.
        return BitmapFactory.decodeFile(lsPath);
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public int getHeaderTypefacePosition() {
        return headerTypefacePosition;
    }

    public int getHeaderTypefaceInt() {
        return headerTypefaceInt;
    }
}
