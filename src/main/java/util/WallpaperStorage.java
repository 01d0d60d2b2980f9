/*
 * Saves the home and lock wallpapers as PNG files in internal storage, loads downsampled
 * thumbnails of stored wallpapers, builds dialogs and launches apps. None of these methods share
 * state. Each one works only from the Context passed in.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import core.ErrorLogger;

/**
 * File and intent helpers: the saved wallpapers, dialogs and app launches.
 */
public class WallpaperStorage {

    public static void saveHomeWallpaper(Context context, Bitmap bitmap) {
        // Each save overwrites the same fixed file, so only the latest home wallpaper is kept.
        save(new File(context.getFilesDir(), "home_wallpaper.png"), bitmap);
    }

    public static void saveLockWallpaper(Context context, Bitmap bitmap) {
        save(new File(context.getFilesDir(), "lock_wallpaper.png"), bitmap);
    }

    private static void save(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect. The stream is closed by
            // try-with-resources even when compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Write failures are only logged. The caller gets no sign the file was not saved.
            ErrorLogger.error("save " + file, e);
        }
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * The wallpaper's first image, files/wallpaper/ID/0.jpg, scaled down; null when it is absent.
     */
    public static Bitmap loadThumbnail(Context context, WallpaperDBItem item) {
        File file = new File(context.getFilesDir(), "wallpaper/" + item.getId() + "/0.jpg");
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each side is decoded at a quarter of its size. For example, 1080x1920 becomes 270x480,
        // about a sixteenth of the pixels. decodeFile may still return null for a file it cannot
        // read.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Starts the app's launcher activity in a new task; does nothing when it has none.
     */
    public static void launchApp(Context context, App app) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent != null) {
            // A new task is needed when the context is not an Activity, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
