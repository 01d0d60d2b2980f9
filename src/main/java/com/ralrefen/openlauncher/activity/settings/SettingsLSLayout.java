/*
 * Shows the small preview at once and starts the full download on the background executor. The
 * chosen colour and typeface live in fields that start from AppPreferences and are overwritten by
 * the two horizontal pickers; nothing here writes them back to preferences. The download sets id
 * and path together on the UI thread, so either button reads a consistent pair: the defaults
 * before success, or both new values after it. A failed download logs the error, shows a toast and
 * leaves the defaults in place.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.WallpaperNewItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.ui.adapter.ColorAdapter;
import app.ui.adapter.TypefaceAdapter;
import base.BaseActivity;
import core.BackgroundExecutor;
import core.ErrorLogger;
import okhttp3.Request;
import okhttp3.Response;
import preferences.AppPreferences;

/**
 * Lock-screen wallpaper editor: downloads the "url" image to files/wallpaper/ID/0.jpg (showing
 * "urlSmall" meanwhile) and lets the user pick the header colour and typeface. Set and Edit home
 * return RESULT_OK with the WallpaperNewItem under "data" (id -1 while nothing was downloaded)
 * and "editHome".
 */
public class SettingsLSLayout extends BaseActivity {
    private ImageView image;
    /**
     * -1 marks that no file has been downloaded. path stays null until the same moment id changes.
     */
    private long id = -1;
    private String path;
    /**
     * Field initialisers run at construction, before onCreate, so AppPreferences must already be
     * usable then.
     */
    private int color = AppPreferences.getInstance().getHeaderColor();
    private int typefacePosition = AppPreferences.getInstance().getHeaderTypefacePosition();
    private int typefaceStyle = AppPreferences.getInstance().getHeaderTypefaceStyle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_ls_layout);
        image = findViewById(R.id.ls_image);
        Glide.with(this).load(getIntent().getStringExtra("urlSmall")).into(image);

        ColorAdapter colorAdapter = new ColorAdapter(this);
        colorAdapter.setListener(item -> color = item.getColor());
        setList(R.id.color_list, colorAdapter);
        TypefaceAdapter typefaceAdapter = new TypefaceAdapter(this);
        typefaceAdapter.setListener(item -> {
            // The typeface is kept as its style's enum ordinal plus the separate Typeface style
            // such as bold.
            typefacePosition = item.getStyle().ordinal();
            typefaceStyle = item.getTypefaceStyle();
        });
        setList(R.id.typeface_list, typefaceAdapter);

        findViewById(R.id.set_button).setOnClickListener(v -> finishWith(false));
        findViewById(R.id.edit_home_button).setOnClickListener(v -> finishWith(true));

        String url = getIntent().getStringExtra("url");
        BackgroundExecutor.execute(() -> download(url));
    }

    private void setList(int listId, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /**
     * Runs off the UI thread; the item takes the new id and path only once the file is complete.
     */
    private void download(String url) {
        // The millisecond time serves as both the wallpaper id and its folder name, giving
        // files/wallpaper/<id>/0.jpg.
        long newId = System.currentTimeMillis();
        File file = new File(getFilesDir(), "wallpaper/" + newId + "/0.jpg");
        // try-with-resources closes the response, and with it the body, whether the copy succeeds
        // or throws.
        try (Response response = Application.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // Turns a non-2xx reply into an exception, so it takes the same log-and-toast path
                // as a network failure.
                throw new IOException("HTTP " + response.code());
            }
            // Creates the wallpaper/<id> folder if it is missing; Files.copy does not create
            // parent folders.
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The fields are written on the UI thread, where the buttons also run, so a button
            // never sees id set without path.
            runOnUiThread(() -> {
                id = newId;
                path = file.getPath();
                // Glide.with rejects a destroyed activity, so the preview refresh is skipped once
                // the screen is gone; the fields are still set.
                if (!isDestroyed()) {
                    Glide.with(this).load(file).into(image);
                }
            });
        } catch (Exception e) {
            ErrorLogger.error("download wallpaper " + url, e);
            runOnUiThread(() -> Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show());
        }
    }

    private void finishWith(boolean editHome) {
        Intent data = new Intent();
        // Pressed before the download completes, the item carries id -1 and a null path.
        data.putExtra("data", new WallpaperNewItem(id, path, color, typefacePosition, typefaceStyle));
        data.putExtra("editHome", editHome);
        setResult(RESULT_OK, data);
        finish();
    }
}
