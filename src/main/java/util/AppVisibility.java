package util;

/**
 * Whether an app shows on the home screen.
 */
public class AppVisibility {
    /**
     * There are only two states: an app is either shown or hidden.
     */
    public enum State { Visible, Gone }
}
