/*
 * Thin wrappers over android.util.Log that tag every line with one tag at debug, error or info
 * level; the two-argument error also prints the throwable's stack trace.
 */
package core;

import android.util.Log;

/**
 * Writes the app's log lines under one tag.
 */
public class ErrorLogger {
    private static final String TAG = "OpenLauncher";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
