/*
 * Receives a tapped row's position, and the location that removeItem has already taken out of the
 * list.
 */
package app.ui.adapter;

import com.ralrefen.openlauncher.model.LocationWeather;

public interface WeatherLocationListener {
	void onClick(int position);

	void onLocationRemoved(LocationWeather locationWeather);
}
