package weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import core.AppConfig;
import core.BackgroundExecutor;
import core.ErrorLogger;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The saved weather locations and their current weather, fetched from the weather server and
 * cached, all kept in the "weather" shared preferences.
 */
public class WeatherRepository {
    private static final String PREFS = "weather";
    private static final String LOCATIONS = "locations";
    /**
     * This is the prefix of the per-location cache key. Location id 42 is stored under current_42.
     */
    private static final String CURRENT = "current_";
    private static final Gson gson = new Gson();

    /**
     * Hears of the weather once it has been fetched; called off the UI thread.
     */
    public interface WeatherCallback {
        void onWeatherReady(WeatherData.CurrentData currentData);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The cached current weather of the location, or null when none was fetched yet.
     */
    public static WeatherData.CurrentData getCurrentData(Context context, String id) {
        String json = prefs(context).getString(CURRENT + id, null);
        // The stored value is the raw server body, parsed again on every read.
        return json == null ? null : gson.fromJson(json, WeatherData.CurrentData.class);
    }

    /**
     * Fetches the location's current weather in the background, caches it and calls back; a
     * failure is only logged, so the callback never runs.
     */
    public static void fetchCurrentData(Context context, LocationWeather location, WeatherCallback callback) {
        // The language is read now, when the fetch is requested, not when it runs.
        String url = "https://api.launcher.example/android/apps/weather.php?lat=" + location.getLat() + "&lon=" + location.getLon() + "&language=" + AppConfig.getInstance().getLanguage();
        BackgroundExecutor.execute(() -> {
            try (Response response = Application.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx reply becomes an exception, so it takes the same log-only path as
                // network errors.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                String json = response.body().string();
                // The body is parsed before caching, so a body Gson cannot parse is never stored.
                WeatherData.CurrentData data = gson.fromJson(json, WeatherData.CurrentData.class);
                prefs(context).edit().putString(CURRENT + location.getId(), json).apply();
                // Runs on the background thread. An exception thrown by the callback is also
                // caught and logged.
                callback.onWeatherReady(data);
            } catch (Exception e) {
                ErrorLogger.error("Weather for " + location.getName() + " failed", e);
            }
        });
    }

    public static List<LocationWeather> getLocations(Context context) {
        String json = prefs(context).getString(LOCATIONS, null);
        // When nothing is saved, this returns a new empty list rather than null.
        return json == null ? new ArrayList<>() : gson.fromJson(json, new TypeToken<List<LocationWeather>>() {
        }.getType());
    }

    public static void saveLocations(Context context, List<LocationWeather> locations) {
        // Replaces the whole saved list. Callers must pass every location they want kept.
        prefs(context).edit().putString(LOCATIONS, gson.toJson(locations)).apply();
    }
}
