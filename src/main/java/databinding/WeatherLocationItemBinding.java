/*
 * Inflates one saved weather location row and keeps its background frame and five text views:
 * name, address, description, temp and minMax. An adapter fills them from the location and its
 * cached weather.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/weather_location_item.xml.
 */
public final class WeatherLocationItemBinding {
    private final View rootView;
    /**
     * The row's backing frame, found by id apart from rootView. Callers can change its look
     * without touching the text views inside.
     */
    public final FrameLayout background;
    public final TextView name;
    public final TextView address;
    public final TextView description;
    public final TextView temp;
    public final TextView minMax;

    private WeatherLocationItemBinding(View rootView) {
        this.rootView = rootView;
        this.background = rootView.findViewById(R.id.background);
        this.name = rootView.findViewById(R.id.name);
        this.address = rootView.findViewById(R.id.address);
        this.description = rootView.findViewById(R.id.description);
        this.temp = rootView.findViewById(R.id.temp);
        this.minMax = rootView.findViewById(R.id.min_max);
    }

    public View getRoot() {
        return rootView;
    }

    public static WeatherLocationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeatherLocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent applies its layout parameters, and false leaves attaching
        // to the flag. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.weather_location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WeatherLocationItemBinding(root);
    }
}
