package com.ralrefen.openlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * An item placed on the home screen; here always an app.
 */
public class Item {
    private final App app;

    /**
     * Private, so items are made only through newAppItem.
     */
    private Item(App app) {
        this.app = app;
    }

    public static Item newAppItem(App app) {
        return new Item(app);
    }

    public App getApp() {
        return app;
    }

    /**
     * The app's own icon, never the icon pack's one that App.loadIconApp shows.
     */
    public Drawable getIconIT() {
        return app.getIconDefault();
    }

    public String getLabel() {
        return app.getLabel();
    }
}
