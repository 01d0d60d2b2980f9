/*
 * One int identifier, assigned at class initialization rather than inlined.
 */
package resources;

abstract public class MiscIds {

    public static final int miscIdDefault;

    static {
        miscIdDefault = 2132148232;
    }
}
