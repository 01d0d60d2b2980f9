/*
 * Shows saved weather locations, taking each row's current weather from WeatherRepository's stored
 * data for that location id. A row without data is blanked and starts a fetch, and when the fetch
 * reports back, the whole list is rebound on the UI thread so the row reads the repository again.
 * Row 0 gets a "current location" suffix by position. moveItem and removeItem take holders for
 * drag and swipe; removal tells the listener which location left, and a tap reports the row
 * position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.WeatherLocationActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import java.util.ArrayList;

import databinding.WeatherLocationItemBinding;
import weather.WeatherRepository;

public class WeatherLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private WeatherLocationActivity activity;
    private ArrayList<LocationWeather> items = new ArrayList<>();
    private WeatherLocationListener listener;

    public WeatherLocationAdapter(WeatherLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * Both positions are read before the UI move is notified, since the pending move shifts what
     * the holders report; the list then moves the item as the UI does.
     */
    public void moveItem(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder destHolder) {
        int from = srcHolder.getBindingAdapterPosition();
        int to = destHolder.getBindingAdapterPosition();
        // Move the item on the UI
        notifyItemMoved(from, to);
        // Also update the list
        items.add(to, items.remove(from));
    }

    public void removeItem(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // A holder with no position or a stale one is ignored, so no listener call happens.
        if (position < 0 || items.size() <= position) {
            return;
        }
        LocationWeather removedLocation = items.get(position);
        items.remove(position);
        // The list shrinks before the notify so the item count already matches what RecyclerView
        // expects.
        notifyItemRemoved(position);
        if (listener != null) {
            listener.onLocationRemoved(removedLocation);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeatherLocationViewHolder(WeatherLocationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(WeatherLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherLocationViewHolder weatherLocationViewHolder = (WeatherLocationViewHolder) holder;
        LocationWeather item = items.get(position);
        // The suffix depends on position, not on the location itself.
        if (position == 0) {
            weatherLocationViewHolder.binding.name.setText(item.getName() + " - " + activity.getString(R.string.weatherLocationCurrentLocation));
        } else {
            weatherLocationViewHolder.binding.name.setText(item.getName());
        }
        weatherLocationViewHolder.binding.address.setText(item.getAddress());
        WeatherData.CurrentData weatherData = WeatherRepository.getCurrentData(activity, item.getId());
        if (weatherData != null) {
            // Capitalizes the first letter of the first weather entry, e.g. "light rain" becomes
            // "Light rain"; it expects at least one entry and a non-empty description.
            weatherLocationViewHolder.binding.description.setText(weatherData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + weatherData.getWeather().get(0).getDescription().substring(1));
            weatherLocationViewHolder.binding.temp.setText(weatherData.getMain().getTemp() + "°");
            weatherLocationViewHolder.binding.minMax.setText("H:" + weatherData.getMain().getTemp_max() + "°" + " L:" + weatherData.getMain().getTemp_min() + "°");
            weatherLocationViewHolder.binding.background.setBackgroundResource(weatherData.getWeather().get(0).getBGImageSmall());
        } else {
            weatherLocationViewHolder.binding.description.setText("");
            weatherLocationViewHolder.binding.minMax.setText("");
            weatherLocationViewHolder.binding.temp.setText("");
            weatherLocationViewHolder.binding.background.setBackgroundResource(R.drawable.weather_background);
            // Starts a fetch on every bind that finds no data; the callback ignores its argument
            // and relies on the rebind to read the repository again.
            WeatherRepository.fetchCurrentData(activity, item, new WeatherRepository.WeatherCallback() {
                @Override
                public void onWeatherReady(WeatherData.CurrentData weatherData) {
                    // The callback may arrive off the main thread, and the adapter must be
                    // notified on the main thread.
                    activity.runOnUiThread(() -> notifyDataSetChanged());
                }
            });
        }
    }

    class WeatherLocationViewHolder extends RecyclerView.ViewHolder {
        private WeatherLocationItemBinding binding;

        public WeatherLocationViewHolder(WeatherLocationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() < 0 || items.size() <= getBindingAdapterPosition()) {
                        return;
                    }
                    if (listener != null) {
                        // Sends the position rather than the item, so the listener must look it up
                        // in the same list order.
                        listener.onClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }
}
