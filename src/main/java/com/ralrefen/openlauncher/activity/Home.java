/*
 * Fills a four-column grid with launcher activities, sorted by how often each package was
 * launched. onResume reloads the full list from the package manager each time the screen returns.
 * The adapter's listener, fired after a launch from the grid, only re-sorts the apps already held,
 * which skips the package manager query. The static instance is cleared in onDestroy only if it
 * still refers to this screen, so a newer Home created before the old one is destroyed keeps its
 * reference.
 */
package com.ralrefen.openlauncher.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.Comparator;

import app.ui.adapter.AppGridAdapter;
import base.BaseActivity;
import util.ItemMenuHelper;

/**
 * The home screen: the suggested apps, most launched first, in a grid of four columns.
 */
public class Home extends BaseActivity {
    public static Home instance;
    private AppGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.home);
        RecyclerView recyclerView = findViewById(R.id.suggested_apps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new AppGridAdapter(this);
        adapter.setListener(() -> refreshApps(false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshApps(true);
    }

    @Override
    protected void onDestroy() {
        dismissPopups();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Orders the apps by the launch records, recorded ones first, the rest by label. With reload
     * they are first read again from the package manager, else only the held ones are reordered.
     */
    public void refreshApps(boolean reload) {
        // The adapter's own list is edited in place, so the notify at the end is what makes the
        // grid redraw.
        ArrayList<App> apps = adapter.getApps();
        if (reload) {
            apps.clear();
            PackageManager pm = getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                ActivityInfo activity = info.activityInfo;
                // One entry per launcher activity, so a package with two launcher activities gives
                // two entries.
                apps.add(new App(info.loadLabel(pm).toString(), new ComponentName(activity.packageName, activity.name), info.loadIcon(pm)));
            }
        }
        ArrayList<String> records = Application.getInstance().getDatabase().getAppRecords();
        // Example: with records [b, a], app b ranks 0 and a ranks 1. Unrecorded apps c and d both
        // rank 2 and fall back to case-insensitive label order, giving b, a, then c and d. indexOf
        // scans the records on every comparison.
        apps.sort(Comparator.comparingInt((App app) -> {
            int rank = records.indexOf(app.getPackageName());
            return rank < 0 ? records.size() : rank;
        }).thenComparing(App::getLabel, String.CASE_INSENSITIVE_ORDER));
        adapter.notifyDataSetChanged();
    }

    public void dismissPopups() {
        ItemMenuHelper.dismiss();
    }
}
