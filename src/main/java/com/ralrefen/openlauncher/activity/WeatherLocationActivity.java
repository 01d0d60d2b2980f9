/*
 * Loads the stored locations into the adapter's list, then attaches an ItemTouchHelper that allows
 * vertical drags and horizontal swipes. A drag reorders the list and writes the whole list back
 * through WeatherRepository at once. The swipe handler only asks the adapter to remove the row;
 * saving after a removal happens in onLocationRemoved. A tap returns the row's position with
 * RESULT_OK and closes the screen.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.LocationWeather;

import app.ui.adapter.WeatherLocationAdapter;
import app.ui.adapter.WeatherLocationListener;
import base.BaseActivity;
import weather.WeatherRepository;

/**
 * The saved weather locations with their current weather: drag a row to reorder, swipe it away
 * to remove it, tap it to choose it (its position is the result).
 */
public class WeatherLocationActivity extends BaseActivity implements WeatherLocationListener {
    public static final String EXTRA_POSITION = "position";
    private WeatherLocationAdapter adapter;
    ItemTouchHelper.Callback touchCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_location);
        RecyclerView list = findViewById(R.id.location_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeatherLocationAdapter(this);
        // The list is filled before the adapter is attached, so the first layout already shows
        // every location.
        adapter.getList().addAll(WeatherRepository.getLocations(this));
        adapter.setListener(this);
        list.setAdapter(adapter);
        touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // onMove fires for each step of a drag, so the list is saved once per swapped
                // neighbour, not once when the row is dropped.
                adapter.moveItem(source, target);
                saveLocations();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                adapter.removeItem(holder);
            }
        };
        new ItemTouchHelper(touchCallback).attachToRecyclerView(list);
    }

    private void saveLocations() {
        WeatherRepository.saveLocations(this, adapter.getList());
    }

    @Override
    public void onClick(int position) {
        // The position is the row index in the current list, which may already have been
        // reordered.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_POSITION, position));
        finish();
    }

    @Override
    public void onLocationRemoved(LocationWeather locationWeather) {
        saveLocations();
    }
}
