// Stand-in for the ad network (not rebuilt here); README.md names it.
package ads;

import android.app.Activity;

/**
 * Stand-in for the ad network, which is not rebuilt here: no ad ever loads, and every request to
 * show one completes at once.
 */
public class AdManager {
    public static final String TAG = "AdManager";

    public interface AdCallback {
        void onComplete();
    }

    public static void loadAd(Activity activity) {
    }

    public static void resumeAd(Activity activity) {
    }

    public static boolean isAdLoaded() {
        return false;
    }

    public static void showAd(Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    public static void runAfterAd(Activity activity, AdCallback callback) {
        callback.onComplete();
    }
}
