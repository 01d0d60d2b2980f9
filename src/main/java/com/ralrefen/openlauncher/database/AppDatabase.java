/*
 * Opens launcher.db at version 1 and creates two tables on first open: app_record, with one row
 * per launch, and wallpaper, seeded with the device wallpaper row. The launch ranking is computed
 * in SQL on each read, not stored, so recording a launch is a single insert. The upgrade hook does
 * nothing, so raising the version leaves the existing tables as they are.
 */
package com.ralrefen.openlauncher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.util.ArrayList;

/**
 * The launcher's database: the app launch records and the wallpapers.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public AppDatabase(Context context) {
        // Version 1 with no upgrade steps: onCreate runs only when the database file does not
        // exist yet.
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package has no key or uniqueness, so repeat launches are separate rows, which the count
        // in getAppRecords relies on.
        db.execSQL("CREATE TABLE app_record (package TEXT NOT NULL, value TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE wallpaper (id INTEGER PRIMARY KEY, status INTEGER, style TEXT)");
        // Row 1 is the device's own wallpaper, which has no file.
        ContentValues device = new ContentValues();
        device.put("id", 1);
        device.put("status", 1);
        device.put("style", WallpaperDBItem.Style.DEVICE.name());
        db.insert("wallpaper", null, device);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records one launch of the package.
     */
    public void updateAppRecord(String packageName, String value) {
        ContentValues values = new ContentValues();
        values.put("package", packageName);
        values.put("value", value);
        values.put("time", System.currentTimeMillis());
        // The insert never replaces a row, so the table grows by one row per launch.
        getWritableDatabase().insert("app_record", null, values);
    }

    /**
     * The launched packages, most launched first.
     */
    public ArrayList<String> getAppRecords() {
        ArrayList<String> packages = new ArrayList<>();
        // Example: a launched 3 times, b launched 3 times with the latest launch, and c launched
        // once give b, a, c. A tie on count falls to the most recent time.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT package FROM app_record GROUP BY package ORDER BY COUNT(*) DESC, MAX(time) DESC", null)) {
            while (cursor.moveToNext()) {
                packages.add(cursor.getString(0));
            }
        }
        return packages;
    }

    public ArrayList<WallpaperDBItem> getWallpapers() {
        ArrayList<WallpaperDBItem> wallpapers = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, status, style FROM wallpaper ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // The style text must match a Style constant name, as onCreate writes it with
                // name(); any other text makes valueOf throw.
                wallpapers.add(new WallpaperDBItem(cursor.getLong(0), cursor.getInt(1), WallpaperDBItem.Style.valueOf(cursor.getString(2))));
            }
        }
        return wallpapers;
    }
}
