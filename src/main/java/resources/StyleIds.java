/*
 * Four consecutive int constants, 2132018408 to 2132018411, inlined into callers at compile time,
 * plus styleIdDefault, which is set in the static initializer and read at run time.
 */
package resources;

abstract public class StyleIds {

    public static final int styleIdDefault;
    public static final int mbridge_common_activity_style = 2132018408;
    public static final int mbridge_reward_theme = 2132018409;
    public static final int mbridge_transparent_common_activity_style = 2132018410;
    public static final int mbridge_transparent_theme = 2132018411;

    static {
        styleIdDefault = 2132017480;
    }
}
