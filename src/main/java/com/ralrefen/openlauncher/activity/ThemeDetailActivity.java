/*
 * Shows the detail page for one launcher theme, fed either by a numeric theme id or by a
 * PetApiItem passed as an intent extra, and finishes at once if neither is present. With an id,
 * loadDetailInBackground shows the loading view and runs loadDetail on BackgroundExecutor.
 * loadDetail fetches JSON over HTTP, parses it into themeDetail, then hands off to showDetail on
 * the UI thread to fill the views. With only a pet item, the views are filled directly in
 * onCreate. The action label and the apply button both branch on whether the theme's package is
 * installed and whether it matches the stored theme package, and onResume recomputes the label so
 * it tracks installs done elsewhere.
 */
package com.ralrefen.openlauncher.activity;

import core.AppConfig;
import helper.AppUtils;
import core.BackgroundExecutor;
import core.ErrorLogger;

import databinding.ThemeDetailBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.ThumbnailAdapter;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.PetApiItem;
import com.ralrefen.openlauncher.theme.ThemeCategory;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import preferences.AppPreferences;
import util.WallpaperStorage;

import ads.AdManager;

import resources.AppContextHolder;

public class ThemeDetailActivity extends BaseActivity {
    ThemeDetailBinding binding;
    ThemeCategory.ThemeDetail themeDetail;
    /**
     * A value of -1 means no id was supplied; onCreate uses it together with petItem to choose
     * between a remote load, a local display or finishing.
     */
    private int themeId = -1;
    /**
     * Set from the "fromSetting" extra. Only when it is true can the dark style in onCreate, the
     * skipped light-bar flags and the dark colours in updateTheme take effect.
     */
    private boolean fromSetting = false;
    private PetApiItem petItem;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_right_exit);
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing or malformed intent is swallowed here, so fromSetting keeps its false default.
        try {
            fromSetting = getIntent().getBooleanExtra("fromSetting", false);
            ErrorLogger.logInfo("fromSetting "+fromSetting);
        } catch (Exception e) {
        }
        // setTheme must run before super.onCreate so the dark style is in effect when the window
        // and views are created.
        if (fromSetting && AppPreferences.getInstance().isDarkTheme()) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);

        // Lets content draw behind the status and navigation bars; the light-bar flags below are
        // ORed onto these rather than replacing them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        int flags;
        // Dark system-bar icons are requested whenever the screen is light: always when not opened
        // from settings, and from settings only if dark theme is off. Below API 26 only the status
        // bar flag is added, and below API 23 neither is.
        if (fromSetting) {
            if(!AppPreferences.getInstance().isDarkTheme()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags = getWindow().getDecorView().getSystemUiVisibility();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    }else{
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = getWindow().getDecorView().getSystemUiVisibility();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }else{
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
        binding = ThemeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getExtras() may be null, or "data" may hold another type; either failure is caught and
        // leaves petItem null.
        try {
            petItem = (PetApiItem) getIntent().getExtras().get("data");
            ErrorLogger.logInfo("PetApiItem "+petItem);
        } catch (Exception e) {
        }
        try {
            // The default of -1 keeps the sentinel when "id" is absent or the extras are missing.
            themeId = getIntent().getExtras().getInt("id", -1);
        } catch (Exception e) {

        }
        // With neither source there is nothing to show, and returning skips wiring views for an
        // empty page.
        if (themeId == -1 && petItem == null) {
            finish();
            return;
        }
        binding.titleText.setText(getString(R.string.launcher_detail).toUpperCase());

        binding.backButton.setOnClickListener(this::onBackButtonClick);
        binding.applyButton.setOnClickListener(this::onApplyButtonClick);
        // The id takes precedence: when both extras are present only the remote detail is drawn,
        // though onResume and the apply button still act on petItem too.
        if (themeId != -1) {
            loadDetailInBackground();
        } else if (petItem != null) {
            binding.subtitleText.setText(R.string.open_middle);
            Glide.with(ThemeDetailActivity.this).load(petItem.getIcon()).into(binding.iconImage);
            binding.nameText.setText(petItem.getName());
            binding.descText.setText(petItem.getDesc());
            binding.actionText.setText(R.string.launcher_get);
            binding.actionIcon.setVisibility(View.VISIBLE);
            // Tapping a thumbnail first shows an ad, and the full-screen slider is started only
            // when the ad callback completes.
            ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this, new ThumbnailAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    AdManager.showAd(ThemeDetailActivity.this, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(ThemeDetailActivity.this, ImageSliderActivity.class);
                            // Copies the screenshots into an array because the slider receives
                            // them as a String[] extra; for example, with 3 screenshots and a tap
                            // on the second, the slider gets 3 entries and position 1.
                            String[] list = new String[petItem.getScreenshot().size()];
                            for (int i = 0; i < petItem.getScreenshot().size(); i++) {
                                list[i] = petItem.getScreenshot().get(i);
                            }
                            intent.putExtra("list", list);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            });
            // The adapter's list is filled before the adapter is attached, so no change
            // notification is needed.
            thumbnailAdapter.items.addAll(petItem.getScreenshot());
            binding.thumbnailList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.thumbnailList.setAdapter(thumbnailAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. themeDetail stays null until the background load
        // succeeds, so until then this leaves the label alone and showDetail sets it.
        if (petItem != null) {
            binding.actionText.setText(R.string.launcher_get);
            binding.actionIcon.setVisibility(View.VISIBLE);
        }
        if (themeDetail != null) {
            if (AppUtils.isPackageInstalled(this, themeDetail.getPackageName())) {
                // Three states: installed and current shows "in use"; installed but not current
                // shows "settings"; not installed shows "get" with the icon visible.
                if (AppPreferences.getInstance().getThemePackage().equals(themeDetail.getPackageName())) {
                    binding.actionText.setText(R.string.in_use);
                } else {
                    binding.actionText.setText(R.string.settings);
                }
                binding.actionIcon.setVisibility(View.GONE);
            } else {
                binding.actionText.setText(R.string.launcher_get);
                binding.actionIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onApplyButtonClick(View view) {
        // Not exclusive with the themeDetail branch below; if both are set, the link opens and the
        // theme branch also runs.
        if (petItem != null) {
            AppUtils.openLink(this, petItem.getLink_dl());
        }
        if (themeDetail != null) {
            if (AppUtils.isPackageInstalled(this, themeDetail.getPackageName())) {
                // Choosing the theme already in use offers a restart dialog. The cancel listener's
                // onClick is empty, so cancel only closes the dialog.
                if (AppPreferences.getInstance().getThemePackage().equals(themeDetail.getPackageName())) {
                    AlertDialog.Builder builder = WallpaperStorage.createDialogBuilder(this);
                    builder.setTitle(getString(R.string.information_in_use_title));
                    builder.setMessage(getString(R.string.information_in_use));

                    builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this));
                    builder.setPositiveButton(R.string.restart, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            binding.loadingView.setVisibility(View.VISIBLE);
                            // The apply work runs off the UI thread while the loading view covers
                            // the screen.
                            BackgroundExecutor.execute(this::applyThemeInBackground);
                        }

                        private void applyThemeInBackground() {
                            // Stores this app's own package name from getPackageName() as the
                            // theme package, because inside the listener that call resolves to the
                            // activity.
                            AppPreferences.getInstance().setThemeApplied(true);
                            AppPreferences.getInstance().setThemePackage(getPackageName());

                            IconPackManager.release(true);
                            ThemeSettings.get().usingBack(false);
                            IconPackManager.init(true, false, false);

                            try {
                                // Fixed one-second pause before returning to the UI thread; an
                                // interrupt only ends it early.
                                Thread.sleep(1000);
                            } catch (Exception e) {

                            }
                            // onThemeApplied starts services and touches views, so it is posted to
                            // the UI thread.
                            runOnUiThread(this::onThemeApplied);
                        }

                        private void onThemeApplied() {
                            OverlayService.startServiceExt(ThemeDetailActivity.this, "ACTION_DRAW_TOUCH");
                            OverlayService.startServiceExt(ThemeDetailActivity.this, "ACTION_DRAW_CENTER");
                            binding.actionText.setText(R.string.settings);
                            binding.actionIcon.setVisibility(View.GONE);
                            binding.loadingView.setVisibility(View.GONE);
                        }
                    });
                    builder.create().show();
                } else {
                    // The package is installed but not current, so the package name and label are
                    // passed to ApplyThemeActivity with the "settings" flag set to true.
                    Intent intent = new Intent(this, ApplyThemeActivity.class);
                    intent.putExtra("packageName", themeDetail.getPackageName());
                    intent.putExtra("label", themeDetail.getName());
                    intent.putExtra("settings", true);
                    startActivity(intent);
                }
            } else {
                // The package is not installed: the label is reset to "get" and the store page for
                // the package is opened.
                binding.actionText.setText(R.string.launcher_get);
                binding.actionIcon.setVisibility(View.VISIBLE);
                AppUtils.openStore(this, themeDetail.getPackageName());
            }
        }

    }

    private void loadDetailInBackground() {
        // The loading view stays visible until showDetail hides it on the UI thread.
        binding.loadingView.setVisibility(View.VISIBLE);
        BackgroundExecutor.execute(this::loadDetail);
    }

    private void loadDetail() {
        try {
            // Builds the request from themeId and the configured language. It is only reached with
            // a real id, because onCreate starts the load only when themeId is not -1.
            String url = "https://sdk.launcher.example/android/apps/detail_launcher_themes.php?id=" + themeId + "&language="+ AppConfig.getInstance().getLanguage();
            ErrorLogger.debug("url theme detail: " + url);
            Request request = new Request.Builder().url(url).build();
            Response response = AppContextHolder.getInstance().getClient().newCall(request).execute();
            // A non-success status leaves themeDetail null. Any exception during the request or
            // parsing is swallowed, so showDetail runs either way and then only hides the loading
            // view.
            if (response.isSuccessful()) {
                themeDetail = new Gson().fromJson(response.body().string(), ThemeCategory.ThemeDetail.class);
            }
            response.close();
        } catch (Exception e) {

        }
        // Always posted, even after a failure, so the loading view is always hidden.
        runOnUiThread(this::showDetail);
    }

    private void showDetail() {
        // The request can finish after the activity is destroyed; in that case the binding is not
        // touched.
        if (isDestroyed()) {
            return;
        }
        try {
            binding.loadingView.setVisibility(View.GONE);
            if (themeDetail != null) {
                Glide.with(ThemeDetailActivity.this).load(themeDetail.getIcon()).into(binding.iconImage);
                binding.nameText.setText(themeDetail.getName());
                binding.descText.setText(themeDetail.getDesc());

                if (AppUtils.isPackageInstalled(this, themeDetail.getPackageName())) {
                    if (AppPreferences.getInstance().getThemePackage().equals(themeDetail.getPackageName())) {
                        binding.actionText.setText(R.string.in_use);
                    } else {
                        binding.actionText.setText(R.string.settings);
                    }
                    binding.actionIcon.setVisibility(View.GONE);
                } else {
                    binding.actionText.setText(R.string.launcher_get);
                    binding.actionIcon.setVisibility(View.VISIBLE);
                }

                // Uses the same ad-gated slider flow as the pet branch, driven by the theme's
                // thumbnail list.
                ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this, new ThumbnailAdapter.OnItemClickListener() {

                    @Override
                    public void onClick(int position) {
                        AdManager.showAd(ThemeDetailActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(ThemeDetailActivity.this, ImageSliderActivity.class);
                                String[] list = new String[themeDetail.getList_thumb().size()];
                                for (int i = 0; i < themeDetail.getList_thumb().size(); i++) {
                                    list[i] = themeDetail.getList_thumb().get(i);
                                }
                                intent.putExtra("list", list);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        });
                    }
                });
                thumbnailAdapter.items.addAll(themeDetail.getList_thumb());
                binding.thumbnailList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.thumbnailList.setAdapter(thumbnailAdapter);

            }
        } catch (Exception e) {
            // Errors while binding views are logged rather than crashing the activity.
            ErrorLogger.error("load detail theme", e);
        }
    }

    /**
     * Listener for the dialog's negative button; it holds the activity but its onClick is empty.
     */
    private static class CancelClickListener implements DialogInterface.OnClickListener {
        private final ThemeDetailActivity activity;

        public CancelClickListener(ThemeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
    }

    @Override
    public void updateTheme() {
        // Dark colours are applied only when the screen was opened from settings with dark theme
        // on, matching the style chosen in onCreate; otherwise the layout's own colours stay.
        if (fromSetting && AppPreferences.getInstance().isDarkTheme()) {
            binding.rootLayout.setBackgroundColor(getBackgroundColor());
            binding.headerLayout.setBackgroundColor(getCardColor());
            binding.cardView.setCardBackgroundColor(getCardColor());
        }
    }

    /**
     * Reads the preference on each call, so the result follows later theme changes.
     */
    public int getBackgroundColor() {
        if(AppPreferences.getInstance().isDarkTheme()){
            return ContextCompat.getColor(this, R.color.dark_background);
        } else {
            return ContextCompat.getColor(this, R.color.background);
        }
    }

    /**
     * Uses the same rule for card surfaces, giving white in light mode.
     */
    public int getCardColor() {
        if(AppPreferences.getInstance().isDarkTheme()){
            return ContextCompat.getColor(this, R.color.dark_card);
        } else {
            return ContextCompat.getColor(this, R.color.white);
        }
    }
}
