/*
 * Hosts a four-tab browser of themes, widgets, wallpapers and pets fetched from a remote service,
 * and routes each pick to a detail or editing screen. onCreate builds the adapters, wires
 * listeners and may cover the screen with an ad overlay. onPostCreate starts fetchRemoteData on a
 * background thread, which swaps in four new lists on the UI thread and calls refreshLists to pick
 * a tab. selectTab copies the chosen list's names into the shared category strip and its data into
 * the matching pager adapter, while the pet tab swaps the pager for a grid. Each content click is
 * passed through AdManager.runAfterAd, and a chosen wallpaper returns via onActivityResult,
 * sometimes through a second home-editing screen, before applyWallpaper stores and sets it off the
 * UI thread.
 */
package com.ralrefen.openlauncher.activity;

import core.AppConfig;
import core.BackgroundExecutor;
import core.ErrorLogger;

import databinding.ActivityThemeBinding;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsLSLayout;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperHome;
import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.AdapterThemeCategory;
import com.ralrefen.openlauncher.theme.PetApiItem;
import com.ralrefen.openlauncher.theme.ThemeCategoryItem;
import com.ralrefen.openlauncher.theme.WidgetCategory;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.ui.adapter.PetApiAdapter;
import app.ui.adapter.ThemeChildListener;
import app.ui.adapter.ThemePagerAdapter;
import app.ui.adapter.WallpaperApiAdapter;
import app.ui.adapter.WallpaperPagerAdapter;
import app.ui.adapter.WidgetPagerAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import preferences.AppPreferences;
import util.WallpaperStorage;

import ads.AdManager;

import org.json.JSONArray;
import org.json.JSONObject;

import resources.AppContextHolder;

public class ThemeActivity extends BaseActivity {
    /**
     * Set in onCreate; the views it exposes are read by every other method, so none of them may
     * run before onCreate.
     */
    private ActivityThemeBinding binding;
    /**
     * One horizontal strip shared by the theme, widget and wallpaper tabs; selectTab refills it
     * with the names of whichever list is shown.
     */
    private AdapterThemeCategory categoryAdapter;
    private ThemePagerAdapter themePagerAdapter;
    private WidgetPagerAdapter widgetPagerAdapter;
    private WallpaperPagerAdapter wallpaperPagerAdapter;
    private PetApiAdapter petAdapter;

    /**
     * These four start empty so a tab selected before the fetch finishes shows nothing;
     * fetchRemoteData replaces each reference on the UI thread rather than filling it in place.
     */
    private ArrayList<ThemeCategoryItem> themeCategories = new ArrayList<>();
    private ArrayList<WidgetCategory> widgetCategories = new ArrayList<>();
    private ArrayList<WallpaperApiItem> wallpaperItems = new ArrayList<>();
    private ArrayList<PetApiItem> petItems = new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell the first wallpaper screen's result from the
     * home-editing screen's result.
     */
    private final int REQ_WPE_WALLPAPER = 125;
    private final int REQ_WPE_HOME = 126;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays content out behind the status and navigation bars and keeps them hidden until the
        // user swipes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The light-bar flags are OR-ed onto the flags just set, so the immersive flags are kept;
        // the light navigation bar flag only exists from API 26, hence the inner split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        binding = ActivityThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: setupClickListeners dereferences categoryAdapter and the pager adapters,
        // which setupRecyclerViews creates.
        setupRecyclerViews();
        setupClickListeners();

        // The ad overlay is shown only when this is not the first run and no wallpaper has been
        // set yet; in every other case the overlay is hidden at once.
        if (!AppConfig.getInstance().isFirstRun() && !AppPreferences.getInstance().hasSetWallpaper()) {
            showAdThenProceed();
        } else {
            hideAdOverlay();
        }
    }

    private void setupClickListeners() {
        binding.retry.setOnClickListener(v -> onRefreshClick(v));

        binding.tabTheme.setOnClickListener(v -> onThemeTabClick(v));

        binding.tabWidget.setOnClickListener(v -> onWidgetTabClick(v));

        binding.tabWallpaper.setOnClickListener(v -> onWallpaperTabClick(v));

        binding.tabPet.setOnClickListener(v -> onPetTabClick(v));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's highlight in step with the pager when the user swipes rather
                // than taps a category.
                categoryAdapter.currentPosition = position;
                categoryAdapter.notifyDataSetChanged();
                WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) binding.categoryList.getLayoutManager();
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                // Scrolls only when the selected category is not fully on screen; for example,
                // with positions 2 to 5 fully visible, selecting 7 gives last 5 < 7 and scrolls,
                // while selecting 4 leaves the strip still.
                if (first > position || last < position) {
                    layoutManager.smoothScrollToPosition(binding.categoryList, null, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Tapping a category moves the pager, which in turn fires onPageSelected above to update
        // the highlight.
        categoryAdapter.setAdapterThemeCategoryListener(new AdapterThemeCategory.AdapterThemeCategoryListener() {
            @Override
            public void onClick(int position) {
                binding.viewPager.setCurrentItem(position, true);
            }
        });

        themePagerAdapter.setListener(new ThemeChildListener() {
            @Override
            public void onClick(int id) {
                AdManager.runAfterAd(ThemeActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // The theme id from the clicked item is the only data passed on.
                        Intent intent = new Intent(ThemeActivity.this, ThemeDetailActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
        });

        widgetPagerAdapter.setListener(new ThemeChildListener() {
            @Override
            public void onClick(int id) {
                AdManager.runAfterAd(ThemeActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(ThemeActivity.this, WidgetDetailActivity.class);
                        // Gathers data for the clicked widget id across every category: the link
                        // comes from the first match whose link is non-empty, and each matching
                        // category adds a background extra keyed by that category's index. For
                        // example, matches in categories 0 and 2 give extras "bg0" and "bg2".
                        String link = "";
                        for (int i = 0; i < widgetCategories.size(); i++) {
                            WidgetCategory widgetCategory = widgetCategories.get(i);
                            for (WidgetCategory.WidgetItem widgetItem : widgetCategory.getList_widgets()) {
                                if (widgetItem.getId_theme() == id) {
                                    if (TextUtils.isEmpty(link)) {
                                        link = widgetItem.getLink_dl();
                                    }
                                    intent.putExtra("bg" + i, widgetItem.getBg());
                                }
                            }
                        }
                        intent.putExtra("link", link);
                        startActivity(intent);
                    }
                });
            }
        });

        wallpaperPagerAdapter.setListener(new WallpaperApiAdapter.OnWallpaperClickListener() {
            @Override
            public void onClick(WallpaperApiItem.ListImages listImages) {
                AdManager.runAfterAd(ThemeActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // Opens the wallpaper editor with both image sizes; its result arrives in
                        // onActivityResult under REQ_WPE_WALLPAPER.
                        Intent intent = new Intent(ThemeActivity.this, SettingsLSLayout.class);
                        intent.putExtra("url", listImages.getLarge());
                        intent.putExtra("urlSmall", listImages.getSmall());
                        intent.putExtra("style", 1);
                        startActivityForResult(intent, REQ_WPE_WALLPAPER);
                    }
                });
            }
        });

        petAdapter.setListener(new PetApiAdapter.PetSelectListener() {
            @Override
            public void onSelect(PetApiItem petApiItem) {
                AdManager.runAfterAd(ThemeActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // Unlike the theme tab, the whole pet item is passed, under "data" instead
                        // of an id.
                        Intent intent = new Intent(ThemeActivity.this, ThemeDetailActivity.class);
                        intent.putExtra("data", petApiItem);
                        startActivity(intent);
                    }
                });
            }
        });
    }


    private void setupRecyclerViews() {
        categoryAdapter = new AdapterThemeCategory(ThemeActivity.this);
        // A horizontal, wrap-content strip; fixed size is off because its width changes with the
        // category names loaded.
        binding.categoryList.setLayoutManager(new WrapContentLinearLayoutManager(ThemeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.categoryList.setHasFixedSize(false);
        binding.categoryList.setAdapter(categoryAdapter);

        // The three pager adapters share the fragment manager, and selectTab swaps which one the
        // single ViewPager shows.
        themePagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        widgetPagerAdapter = new WidgetPagerAdapter(getSupportFragmentManager());
        wallpaperPagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());

        petAdapter = new PetApiAdapter(this);

        // Pets show in a two-column grid outside the ViewPager, filled by refreshLists rather than
        // selectTab.
        binding.petList.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        binding.petList.setHasFixedSize(true);
        binding.petList.setAdapter(petAdapter);
    }

    private void onRefreshClick(View view) {
        // A retry waits one second in the background before fetching, so the loader stays up at
        // least that long.
        showLoadingAndFetch(true);
    }

    private void onThemeTabClick(View view) {
        // Tab indices are 0 theme, 1 widget, 2 wallpaper and 3 pet; selectTab sends any index
        // other than 0 to 2 to the pet branch.
        selectTab(0);
    }

    private void onWidgetTabClick(View view) {
        selectTab(1);
    }

    private void onWallpaperTabClick(View view) {
        selectTab(2);
    }

    private void onPetTabClick(View view) {
        selectTab(3);
    }

    /**
     * Called on the UI thread once a fetch ends. The retry button and empty message appear only
     * when all four lists came back empty; one non-empty feed is enough to hide them.
     */
    private void refreshLists() {
        binding.loading.setVisibility(View.GONE);
        if (themeCategories.isEmpty() && widgetCategories.isEmpty() && wallpaperItems.isEmpty() && petItems.isEmpty()) {
            binding.retry.setVisibility(View.VISIBLE);
            binding.emptyMessage.setVisibility(View.VISIBLE);
        } else {
            binding.retry.setVisibility(View.GONE);
            binding.emptyMessage.setVisibility(View.GONE);
        }

        // The pet grid is refilled from the new list here, because selectTab only fills the
        // pager-based tabs.
        petAdapter.getList().clear();
        petAdapter.getList().addAll(petItems);
        petAdapter.notifyDataSetChanged();
        try {
            Intent i = getIntent();
            // A launching intent with the "widgets" extra opens the widget tab; otherwise the
            // theme tab is shown. Any exception while reading the intent also falls back to the
            // theme tab.
            if (i.getBooleanExtra("widgets", false)) {
                selectTab(1);
            } else {
                selectTab(0);
            }
        } catch (Exception e) {
            selectTab(0);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first load starts here without the one-second delay a retry uses.
        showLoadingAndFetch(false);
    }

    /**
     * Runs on a background thread from showLoadingAndFetch, so the blocking HTTP calls and the
     * sleep stay off the UI thread. Each of the four feeds sits in its own try block, so one
     * failed or malformed feed leaves only its own list empty and the others still load. The lists
     * are new for each load and take the fields' place on the UI thread, so the UI never reads a
     * list while it is filled, and a failed request leaves that list empty rather than holding
     * stale data.
     */
    private void fetchRemoteData(boolean waitForLoader) {
        ArrayList<ThemeCategoryItem> themeCategories = new ArrayList<>();
        ArrayList<WidgetCategory> widgetCategories = new ArrayList<>();
        ArrayList<WallpaperApiItem> wallpaperItems = new ArrayList<>();
        ArrayList<PetApiItem> petItems = new ArrayList<>();
        if (waitForLoader) {
            try {
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }
        }
        try {
            // The theme feed is a JSON object whose "list_all_themes" array holds entries with a
            // "category" value; that value's JSON text is handed to Gson to build each item.
            String url = "https://api.launcher.example/android/apps/launcher_themes_plus.php?os=2&type=1&package=" + getPackageName() + "&language=" + AppConfig.getInstance().getLanguage();
            ErrorLogger.debug("url theme: " + url);
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = AppContextHolder.getInstance().getClient().newCall(httpRequest).execute();
            // Only a successful response is parsed. Otherwise the list stays empty and no error is
            // logged. Either way the response is closed, so its connection goes back to the pool.
            if (httpResponse.isSuccessful()) {
                JSONObject jsonObject = new JSONObject(httpResponse.body().string());
                JSONArray jsonArray = jsonObject.getJSONArray("list_all_themes");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonCategory = jsonArray.getJSONObject(i);
                    ThemeCategoryItem themeCategory = new Gson().fromJson(jsonCategory.getString("category"), ThemeCategoryItem.class);
                    themeCategories.add(themeCategory);
                }

            }
            httpResponse.close();
        } catch (Exception e) {
            ErrorLogger.error("theme api " + e.getMessage());
        }

        try {
            // Same shape as the theme feed, but type=3 and the array key "list_all_widgets".
            String url = "https://api.launcher.example/android/apps/launcher_themes_plus.php?os=2&type=3&package=" + getPackageName() + "&language=" + AppConfig.getInstance().getLanguage();
            ErrorLogger.debug("url widget: " + url);
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = AppContextHolder.getInstance().getClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                JSONObject jsonObject = new JSONObject(httpResponse.body().string());
                JSONArray jsonArray = jsonObject.getJSONArray("list_all_widgets");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonCategory = jsonArray.getJSONObject(i);
                    WidgetCategory widgetCategory = new Gson().fromJson(jsonCategory.getString("category"), WidgetCategory.class);
                    widgetCategories.add(widgetCategory);
                }
            }
            httpResponse.close();
        } catch (Exception e) {
            ErrorLogger.error("widget api " + e.getMessage());
        }

        try {
            // The wallpaper feed is a bare JSON array, and each element's JSON text becomes one
            // wallpaper category.
            String url = "https://api.launcher.example/android/apps/launcher_wallpapers.php?package=" + getPackageName() + "&language=" + AppConfig.getInstance().getLanguage();
            ErrorLogger.debug("url wallpaper: " + url);
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = AppContextHolder.getInstance().getClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                JSONArray jsonArray = new JSONArray(httpResponse.body().string());
                for (int i = 0; i < jsonArray.length(); i++) {
                    WallpaperApiItem wallpaperApiItem = new Gson().fromJson(jsonArray.getString(i), WallpaperApiItem.class);
                    wallpaperItems.add(wallpaperApiItem);
                }
            }
            httpResponse.close();
        } catch (Exception e) {
            ErrorLogger.error("widget api " + e.getMessage());
        }

        try {
            // Stays "0" if the package lookup fails.
            String versionCode = "0";
            try {
                versionCode = "" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
            } catch (Exception ignored) {
            }
            String url = "https://api.launcher.example/android/apps/pet_launcher.php?os=2&type=1&country=" + AppConfig.getInstance().getCountry() + "&version=" + versionCode
                    + "&language=" + AppConfig.getInstance().getLanguage() + "&package=" + getPackageName();
            ErrorLogger.debug("url pet: " + url);
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = AppContextHolder.getInstance().getClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                JSONObject jsonObject = new JSONObject(httpResponse.body().string());
                JSONArray jsonArray = jsonObject.getJSONArray("list_all_themes");
                // Only the first entry of "list_all_themes" is read, and its
                // "category.list_themes" array gives the pets; an empty outer array throws here
                // and leaves the pet list empty.
                JSONObject jsonCategory = jsonArray.getJSONObject(0);
                JSONArray listJson = jsonCategory.getJSONObject("category").getJSONArray("list_themes");
                for (int i = 0; i < listJson.length(); i++) {
                    PetApiItem petApiItem = new Gson().fromJson(listJson.getString(i), PetApiItem.class);
                    petItems.add(petApiItem);
                }
            }
            httpResponse.close();
        } catch (Exception e) {
            ErrorLogger.error("pet api " + e.getMessage());
        }


        // All four lists are published together on the UI thread, so refreshLists sees one
        // consistent result set.
        ThemeActivity.this.runOnUiThread(() -> {
            ThemeActivity.this.themeCategories = themeCategories;
            ThemeActivity.this.widgetCategories = widgetCategories;
            ThemeActivity.this.wallpaperItems = wallpaperItems;
            ThemeActivity.this.petItems = petItems;
            refreshLists();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent.getBooleanExtra("widgets", false)) {
                selectTab(1);
            } else {
                selectTab(0);
            }
        } catch (Exception e) {
            selectTab(0);
        }
    }

    /**
     * Runs on a background thread started by onWallpaperChosen. The wallpaper id is stored before
     * the try block, so it is kept even if decoding or setting fails.
     */
    private void applyWallpaper(WallpaperNewItem selected) {
        AppPreferences.getInstance().setWallpaperId(selected.getId());
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(ThemeActivity.this);
            // decodeFile yields null for a missing or undecodable file, in which case the
            // lock-screen copy and the lock wallpaper are both skipped.
            Bitmap lsBitmap = BitmapFactory.decodeFile(selected.getLsPath());

            Bitmap homeBitmap = selected.getHomeBitmap(this);
            if (homeBitmap != null) {
                WallpaperStorage.saveHomeWallpaper(this, homeBitmap);
            }
            if (lsBitmap != null) {
                WallpaperStorage.saveLockWallpaper(this, lsBitmap);
            }

            // Header color and typeface are saved before the overlay refresh on the next lines,
            // which can then draw with them.
            AppPreferences.getInstance().setHeaderColor(selected.getHeaderColor());
            AppPreferences.getInstance().setHeaderTypeface(selected.getHeaderTypefacePosition(), selected.getHeaderTypefaceInt());

            ThemeActivity.this.runOnUiThread(() -> {
                refreshOverlay();
            });

            try {
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }

            // update last setWp time
            AppPreferences.getInstance().setLastWallpaperTime(System.currentTimeMillis());

            // Setting home and lock separately with flags needs API 24; below that only the home
            // bitmap is set, and the lock bitmap is only saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (homeBitmap != null) {
                    // The true argument allows the wallpaper to be backed up; the null crop hint
                    // uses the whole bitmap.
                    wallpaperManager.setBitmap(homeBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                }
                if (lsBitmap != null) {
                    wallpaperManager.setBitmap(lsBitmap, null, true, WallpaperManager.FLAG_LOCK);
                }
            } else {
                if (homeBitmap != null) {
                    wallpaperManager.setBitmap(homeBitmap);
                }
            }

            // The success toast is shown only when nothing above threw; a failure is only logged.
            ThemeActivity.this.runOnUiThread(() -> {
                showWallpaperSetMessage();
            });

        } catch (Exception e) {
            ErrorLogger.error("set wallpaper", e);
        }
        // Outside the try block, so the loader shown by onWallpaperChosen is hidden whether the
        // wallpaper was set or not.
        ThemeActivity.this.runOnUiThread(() -> {
            hideLoading();
        });
    }

    /**
     * Asks the running overlay service, found through its static field, to redraw; it does nothing
     * when that field is null.
     */
    private static void refreshOverlay() {
        OverlayService overlayService = OverlayService.overlayService;
        if (overlayService != null) {
            overlayService.drawNC(null);
        }
    }

    private void showWallpaperSetMessage() {
        Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
    }

    private void hideLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Clears the retry and empty states first so a retry starts from the loader alone;
     * refreshLists decides their visibility again after the fetch.
     */
    private void showLoadingAndFetch(boolean waitForLoader) {
        binding.loading.setVisibility(View.VISIBLE);
        binding.retry.setVisibility(View.GONE);
        binding.emptyMessage.setVisibility(View.GONE);
        BackgroundExecutor.execute(() -> {
            fetchRemoteData(waitForLoader);
        });

    }

    /**
     * Every tab icon is reset before the active one is set, so exactly one icon shows as active.
     * Exceptions are logged and leave the tab partly updated.
     */
    private void selectTab(int tabIndex) {
        try {
            // thumb tab normal icon
            binding.tabTheme.setImageResource(R.drawable.ic_theme_normal);
            binding.tabWidget.setImageResource(R.drawable.ic_widget_normal);
            binding.tabWallpaper.setImageResource(R.drawable.ic_wallpaper_normal);
            binding.tabPet.setImageResource(R.drawable.ic_pet_normal);

            if (tabIndex == 0) {
                binding.tabTheme.setImageResource(R.drawable.ic_theme_active);
                // The strip gets the names in the same order as the pager pages, so strip position
                // and page index match; the highlight returns to the first entry.
                categoryAdapter.getList().clear();
                for (ThemeCategoryItem themeCategory : themeCategories) {
                    categoryAdapter.getList().add(themeCategory.getName());
                }
                categoryAdapter.currentPosition = 0;
                categoryAdapter.notifyDataSetChanged();


                themePagerAdapter.categories.clear();
                themePagerAdapter.categories.addAll(themeCategories);
                themePagerAdapter.notifyDataSetChanged();
                // Setting the adapter again makes the single ViewPager rebuild its pages from the
                // newly selected adapter.
                binding.viewPager.setAdapter(themePagerAdapter);
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.petLayout.setVisibility(View.GONE);

            } else if (tabIndex == 1) {
                binding.tabWidget.setImageResource(R.drawable.ic_widget_active);

                categoryAdapter.getList().clear();
                for (WidgetCategory widgetCategory : widgetCategories) {
                    categoryAdapter.getList().add(widgetCategory.getName());
                }
                categoryAdapter.currentPosition = 0;
                categoryAdapter.notifyDataSetChanged();


                widgetPagerAdapter.categories.clear();
                widgetPagerAdapter.categories.addAll(widgetCategories);
                widgetPagerAdapter.notifyDataSetChanged();
                binding.viewPager.setAdapter(widgetPagerAdapter);
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.petLayout.setVisibility(View.GONE);

            } else if (tabIndex == 2) {
                binding.tabWallpaper.setImageResource(R.drawable.ic_wallpaper_active);

                categoryAdapter.getList().clear();
                for (WallpaperApiItem wallpaperCategory : wallpaperItems) {
                    categoryAdapter.getList().add(wallpaperCategory.getName());
                }
                categoryAdapter.currentPosition = 0;
                categoryAdapter.notifyDataSetChanged();


                wallpaperPagerAdapter.categories.clear();
                wallpaperPagerAdapter.categories.addAll(wallpaperItems);
                wallpaperPagerAdapter.notifyDataSetChanged();
                binding.viewPager.setAdapter(wallpaperPagerAdapter);

                binding.viewPager.setVisibility(View.VISIBLE);
                binding.petLayout.setVisibility(View.GONE);

            } else {
                binding.tabPet.setImageResource(R.drawable.ic_pet_active);

                // The pet tab hides the pager and strip-driven content and shows the grid filled
                // in refreshLists; the category strip keeps whatever the last tab put in it.
                binding.viewPager.setVisibility(View.GONE);
                binding.petLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ErrorLogger.error("select tab", e);
        }

    }

    private void onWallpaperChosen(WallpaperNewItem selected) {
        // An id of -1 is treated as no selection: nothing is applied and the loader is not shown.
        if (selected.getId() == -1L) {
            return;
        }
        binding.loading.setVisibility(View.VISIBLE);
        // applyWallpaper decodes files and sleeps, so it runs off the UI thread; it hides the
        // loader itself when done.
        BackgroundExecutor.execute(() -> applyWallpaper(selected));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's adHost to AdManager on each resume.
        AdManager.resumeAd(adHost);
    }

    private void showAdThenProceed() {
        // The overlay covers the screen until waitForAdThenProceed hides it, either after the ad
        // or after the wait runs out.
        binding.getRoot().findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
        AdManager.loadAd(adHost);
        // 100 checks at 100 ms each means the overlay waits up to about ten seconds for the ad to
        // load.
        waitForAdThenProceed(100);
    }

    private void hideAdOverlay() {
        // Posted to the UI thread because it is also called from the polling thread and from the
        // ad callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.getRoot().findViewById(R.id.layout_ads).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Polls on a plain thread so the UI thread never blocks while waiting. On the first check that
     * finds the ad loaded it shows the ad and stops, leaving i below retry so the timeout branch
     * is skipped; the overlay is then hidden in the ad callback.
     */
    private void waitForAdThenProceed(final int retry) {
        new Thread() {
            public void run() {
                int i = 0;
                while (true) {
                    if (i >= retry) {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }

                    if (AdManager.isAdLoaded()) {
                        AdManager.showAd(adHost, new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                hideAdOverlay();
                            }
                        });
                        break;
                    }

                    i++;
                }
                // Reached only when no check found the ad loaded; the overlay is hidden so the
                // screen does not stay covered.
                if (i >= retry) {
                    Log.e(AdManager.TAG, "nextMainActivity    i >= 100");
                    try {
                        hideAdOverlay();
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the wallpaper editor is used only when it succeeded and carries data.
        if (requestCode == REQ_WPE_WALLPAPER) {
            if (resultCode == RESULT_OK && data != null) {
                final WallpaperNewItem selected = (WallpaperNewItem) data.getExtras().get("data");
                // With "editHome" set, the same item goes to the home-editing screen, and its
                // result is applied later under REQ_WPE_HOME instead of now.
                if (data.getBooleanExtra("editHome", false)) {
                    Intent i = new Intent(ThemeActivity.this, SettingsWallpaperHome.class);
                    i.putExtra("data", selected);
                    startActivityForResult(i, REQ_WPE_HOME);
                } else {
                    onWallpaperChosen(selected);
                }
            }
        } else if (requestCode == REQ_WPE_HOME) {
            // For the home-editing screen only the presence of data is checked, not the result
            // code.
            if (data != null) {
                final WallpaperNewItem selected = (WallpaperNewItem) data.getExtras().get("data");
                // home wallpaper
                onWallpaperChosen(selected);
            }
        }
    }
}
