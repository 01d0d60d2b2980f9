/*
 * Pairs a fixed home-screen Item with a mutable AppVisibility.State, so a hidden-apps list can
 * change one entry's state in place while the Item stays the same.
 */
package com.ralrefen.openlauncher.model;

import util.AppVisibility;

/**
 * An item in the hidden-apps list with its visibility.
 */
public class HideAppItem {
    private final Item item;
    private AppVisibility.State currentState;

    public HideAppItem(Item item, AppVisibility.State currentState) {
        this.item = item;
        this.currentState = currentState;
    }

    public Item getItem() {
        return item;
    }

    public AppVisibility.State getCurrentState() {
        return currentState;
    }

    public void setCurrentState(AppVisibility.State currentState) {
        this.currentState = currentState;
    }

    /**
     * Sets the state to Visible whatever it held before.
     */
    public void changeToVisible() {
        currentState = AppVisibility.State.Visible;
    }
}
