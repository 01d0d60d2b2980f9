package com.ralrefen.openlauncher.model;

/**
 * One colour of a settings palette.
 */
public class SettingsColorItem {
    private int color;

    /**
     * Holds the colour as given; nothing here checks or converts it.
     */
    public SettingsColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
