/*
 * Carries one catalogue pet's text fields and screenshot list through getters only; being
 * Serializable, it can travel whole in an Intent or Bundle.
 */
package com.ralrefen.openlauncher.theme;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pet of the catalogue (JSON keys are the field names).
 */
public class PetApiItem implements Serializable {
    private String name;
    private String icon;
    private String desc;
    /**
     * Starts empty, not null, for objects built by the default constructor.
     */
    private ArrayList<String> screenshot = new ArrayList<>();
    private String link_dl;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<String> getScreenshot() {
        return screenshot;
    }

    public String getLink_dl() {
        return link_dl;
    }
}
