/*
 * Reads the WallpaperNewItem from the data extra, shows the bitmap it builds for the home screen,
 * and on Set returns the same item unchanged with RESULT_OK.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.WallpaperNewItem;

import base.BaseActivity;

/**
 * Shows the home wallpaper of the "data" item; Set hands the item back under "data".
 */
public class SettingsWallpaperHome extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_wallpaper_home);

        // The extra must be present and hold a WallpaperNewItem; otherwise the cast or the next
        // line throws.
        WallpaperNewItem item = (WallpaperNewItem) getIntent().getSerializableExtra("data");
        ((ImageView) findViewById(R.id.home_image)).setImageBitmap(item.getHomeBitmap(this));
        findViewById(R.id.set_button).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("data", item));
            finish();
        });
    }
}
