/*
 * Checks whether a package is installed and opens links or store pages through ACTION_VIEW
 * intents.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Package checks and the links that leave the app.
 */
public class AppUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // That exception is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openLink(Context context, String link) {
        // startActivity throws ActivityNotFoundException when no app can handle the link, and this
        // method does not catch it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void openStore(Context context, String packageName) {
        openLink(context, "market://details?id=" + packageName);
    }
}
