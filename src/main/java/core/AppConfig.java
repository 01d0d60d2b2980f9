package core;

import android.content.SharedPreferences;

import com.ralrefen.openlauncher.Application;

import java.util.Locale;

/**
 * What the app knows of its install and locale.
 */
public class AppConfig {
    private static AppConfig instance;
    private final Application application;
    private final boolean firstRun;

    private AppConfig(Application application) {
        this.application = application;
        SharedPreferences prefs = application.getSharedPreferences("app_config", Application.MODE_PRIVATE);
        // Read before "started" is written, so only the first instance created after install sees
        // true.
        firstRun = !prefs.getBoolean("started", false);
        prefs.edit().putBoolean("started", true).apply();
    }

    /**
     * Made for the running application on first use, so the first start after install is the
     * only one that reads as the first run.
     */
    public static synchronized AppConfig getInstance() {
        // A different Application instance gets a new AppConfig; that one reads "started" as
        // already set, so its firstRun is false.
        if (instance == null || instance.application != Application.getInstance()) {
            instance = new AppConfig(Application.getInstance());
        }
        return instance;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public Locale getLocale() {
        // The first locale in the list is the user's primary one.
        return application.getResources().getConfiguration().getLocales().get(0);
    }

    public String getLanguage() {
        return getLocale().getLanguage();
    }

    public String getCountry() {
        return getLocale().getCountry();
    }
}
