package com.ralrefen.openlauncher.model;

/**
 * One action that a custom gesture slot can run, shown by its name.
 */
public class CustomActionItem {
    private String name;

    /**
     * The name is the only data the item holds.
     */
    public CustomActionItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
