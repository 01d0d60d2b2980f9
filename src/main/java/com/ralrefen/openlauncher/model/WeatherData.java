package com.ralrefen.openlauncher.model;

import com.ralrefen.openlauncher.R;

import java.util.List;

/**
 * The weather server's answer for a location, mapped by Gson: the current conditions and
 * temperatures.
 */
public class WeatherData {

    /**
     * The current weather: its conditions (the first one is shown) and temperatures.
     */
    public static class CurrentData {
        /**
         * Left null when the answer has no weather key, and may be empty; the first entry is the
         * one shown.
         */
        private List<Weather> weather;
        private Main main;

        public List<Weather> getWeather() {
            return weather;
        }

        public Main getMain() {
            return main;
        }
    }

    /**
     * One condition: its name (e.g. "Clear", "Clouds", "Rain") and a description.
     */
    public static class Weather {
        private String main;
        private String description;

        public String getDescription() {
            return description;
        }

        /**
         * The row background for the condition; an unknown condition gets the default one.
         */
        public int getBGImageSmall() {
            // String.valueOf turns a null main into "null", so a missing condition takes the
            // default background instead of throwing in the switch.
            switch (String.valueOf(main)) {
                case "Clear":
                    return R.drawable.weather_clear;
                case "Clouds":
                    return R.drawable.weather_clouds;
                case "Rain":
                case "Drizzle":
                    return R.drawable.weather_rain;
                case "Thunderstorm":
                    return R.drawable.weather_thunderstorm;
                case "Snow":
                    return R.drawable.weather_snow;
                case "Mist":
                case "Fog":
                case "Haze":
                    return R.drawable.weather_mist;
                default:
                    return R.drawable.weather_background;
            }
        }
    }

    /**
     * The temperatures, rounded to whole degrees for display.
     */
    public static class Main {
        /**
         * The names, temp_max and temp_min included, must match the JSON keys because Gson maps
         * fields by name.
         */
        private double temp;
        private double temp_max;
        private double temp_min;

        public long getTemp() {
            // Math.round rounds halves up: 21.5 gives 22 and -2.5 gives -2.
            return Math.round(temp);
        }

        public long getTemp_max() {
            return Math.round(temp_max);
        }

        public long getTemp_min() {
            return Math.round(temp_min);
        }
    }
}
