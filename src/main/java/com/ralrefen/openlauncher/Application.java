package com.ralrefen.openlauncher;

import com.google.gson.Gson;
import com.huyanh.base.dao.BaseConfig;
import com.ralrefen.openlauncher.database.AppDatabase;

import java.io.InputStreamReader;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import preferences.AppPreferences;

/**
 * The application object: one shared HTTP client and database for every screen.
 */
public class Application extends android.app.Application {
    private static Application instance;
    private OkHttpClient client;
    private AppDatabase database;
    private BaseConfig config;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any screen runs, so getInstance is non-null for activities.
        instance = this;
    }

    /**
     * When the system property launcher.api is set (for example http://127.0.0.1:8765), every
     * request keeps its path and query and goes to that scheme, host and port instead.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // Read on every request, so setting the property takes effect without rebuilding
                // the client.
                String api = System.getProperty("launcher.api");
                if (api != null && !api.isEmpty()) {
                    // HttpUrl.get throws IllegalArgumentException if the property is not a full
                    // http or https URL.
                    HttpUrl target = HttpUrl.get(api);
                    HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }).build();
        }
        return client;
    }

    /**
     * The configuration that ships in res/raw/config.json, parsed on first use.
     */
    public synchronized BaseConfig getConfig() {
        if (config == null) {
            // Read once; later calls return the same parsed object.
            config = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.config)), BaseConfig.class);
        }
        return config;
    }

    public boolean isDarkMode() {
        return AppPreferences.getInstance().isDarkMode();
    }

    public synchronized AppDatabase getDatabase() {
        if (database == null) {
            // Built on first use; the file itself is opened lazily by SQLiteOpenHelper.
            database = new AppDatabase(this);
        }
        return database;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
