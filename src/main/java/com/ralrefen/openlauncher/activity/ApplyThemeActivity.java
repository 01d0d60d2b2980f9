/*
 * Shows the theme's label, then does the apply work on a background thread. That work marks a
 * theme as applied, stores its package, and releases and re-inits the icon packs, with
 * ThemeSettings told not to use back in between. Only after all of that does it return to the UI
 * thread to start the two overlay service actions and finish. So the services start after the
 * preferences and icon packs have been updated.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import base.BaseActivity;
import core.BackgroundExecutor;
import preferences.AppPreferences;

/**
 * Applies the installed theme named by the "packageName" extra, showing its "label" meanwhile,
 * then finishes.
 */
public class ApplyThemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_theme);
        ((TextView) findViewById(R.id.label)).setText(getIntent().getStringExtra("label"));

        String packageName = getIntent().getStringExtra("packageName");
        BackgroundExecutor.execute(() -> {
            AppPreferences.getInstance().setThemeApplied(true);
            AppPreferences.getInstance().setThemePackage(packageName);
            IconPackManager.release(true);
            ThemeSettings.get().usingBack(false);
            IconPackManager.init(true, false, false);
            // Starting services and finishing must run on the UI thread, hence the hop back from
            // the executor.
            runOnUiThread(() -> {
                OverlayService.startServiceExt(this, "ACTION_DRAW_TOUCH");
                OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
                finish();
            });
        });
    }
}
