package com.ralrefen.openlauncher.model;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralrefen.openlauncher.theme.IconPackManager;

/**
 * A launchable app: its label, launcher activity and own icon.
 */
public class App {
    private final String label;
    /**
     * Must not be null: getPackageName and loadIconApp both dereference it.
     */
    private final ComponentName component;
    private final Drawable iconDefault;

    public App(String label, ComponentName component, Drawable iconDefault) {
        this.label = label;
        this.component = component;
        this.iconDefault = iconDefault;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return component.getPackageName();
    }

    public Drawable getIconDefault() {
        return iconDefault;
    }

    /**
     * Shows the icon pack's icon for this app when the pack has one, else the app's own icon.
     */
    public void loadIconApp(ImageView imageView) {
        // Looked up on every call, so an icon pack loaded later shows the next time the view is
        // bound.
        Drawable icon = IconPackManager.getIcon(component);
        imageView.setImageDrawable(icon != null ? icon : iconDefault);
    }
}
