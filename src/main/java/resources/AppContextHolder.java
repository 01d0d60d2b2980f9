package resources;

import android.content.Context;

import com.ralrefen.openlauncher.Application;

/**
 * Hands on to the application object for code that reaches it through this holder.
 */
public class AppContextHolder {

    public static Application getInstance() {
        return Application.getInstance();
    }

    public static Context getContext() {
        // Returns the same object as getInstance, typed as a plain Context for callers that need
        // only that.
        return Application.getInstance();
    }
}
