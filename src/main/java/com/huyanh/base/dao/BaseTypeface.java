package com.huyanh.base.dao;

import android.graphics.Typeface;

/**
 * The header typefaces on offer: the machine's own families, no font files.
 */
public class BaseTypeface {

    /**
     * Stored header typefaces are ordinals, so reordering or inserting constants changes what
     * saved values mean.
     */
    public enum STYLE {
        DEFAULT(Typeface.DEFAULT), SANS_SERIF(Typeface.SANS_SERIF), SERIF(Typeface.SERIF), MONOSPACE(Typeface.MONOSPACE);

        private final Typeface base;

        STYLE(Typeface base) {
            this.base = base;
        }
    }

    public static STYLE[] getAlls() {
        return STYLE.values();
    }

    /**
     * The family of the style with that ordinal in the given Typeface style (NORMAL, BOLD, ...).
     */
    public static Typeface getTypeface(int styleOrdinal, int typefaceStyle) {
        // The ordinal must be 0 to 3, else this throws ArrayIndexOutOfBoundsException.
        return Typeface.create(STYLE.values()[styleOrdinal].base, typefaceStyle);
    }
}
