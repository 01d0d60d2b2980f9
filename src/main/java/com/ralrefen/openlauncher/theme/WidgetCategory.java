package com.ralrefen.openlauncher.theme;

import java.util.ArrayList;

/**
 * A widget category of the catalogue with its widgets (JSON keys are the field names).
 */
public class WidgetCategory {
    private String name;
    /**
     * Starts empty, so a category without list_widgets gives an empty list; the field names must
     * match the JSON keys exactly.
     */
    private ArrayList<WidgetItem> list_widgets = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<WidgetItem> getList_widgets() {
        return list_widgets;
    }

    public static class WidgetItem {
        private int id_theme;
        private String link_dl;
        private String bg;

        public int getId_theme() {
            return id_theme;
        }

        public String getLink_dl() {
            return link_dl;
        }

        public String getBg() {
            return bg;
        }
    }
}
