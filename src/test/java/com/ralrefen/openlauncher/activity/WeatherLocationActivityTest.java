/*
 * Each test saves a location list through WeatherRepository, builds the activity, lays out its
 * RecyclerView, and reads row text and backgrounds. Weather comes either from the repository cache
 * or from a fetch the activity starts against the catalogue server, so the tests poll with await.
 * Drag, swipe and tap go through the activity's touchCallback, and the saved order must follow the
 * list after each one.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.LocationWeather;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.adapter.WeatherLocationAdapter;
import catalogue.CatalogueServer;
import weather.WeatherRepository;

/**
 * WeatherLocationActivity with its adapter and repository, against the catalogue stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherLocationActivityTest {
    /**
     * Two readings whose coordinates are close to, but not equal to, those of Paris and New York.
     * The tests expect Paris to get the first reading and New York the second.
     */
    private static final String WEATHER = "{\"weather\":["
            + "{\"lat\":48.8,\"lon\":2.3,\"current\":{\"weather\":[{\"main\":\"Rain\",\"description\":\"light rain\"}],\"main\":{\"temp\":12,\"temp_max\":14,\"temp_min\":9}}},"
            + "{\"lat\":40.7,\"lon\":-74,\"current\":{\"weather\":[{\"main\":\"Clear\",\"description\":\"clear sky\"}],\"main\":{\"temp\":25,\"temp_max\":28,\"temp_min\":20}}}]}";
    /**
     * The short ids p, n and o are what the cache and the saved order are checked by.
     */
    private static final LocationWeather PARIS = new LocationWeather("p", "Paris", "France", 48.9, 2.4);
    private static final LocationWeather NY = new LocationWeather("n", "New York", "USA", 40.6, -73.9);
    private static final LocationWeather OSLO = new LocationWeather("o", "Oslo", "Norway", 59.9, 10.7);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CatalogueServer server;
    /**
     * Set by open and reused by the helpers, which read whatever the last layout bound.
     */
    private RecyclerView list;

    @After
    public void tearDown() {
        server.stop();
    }

    private void serve(String json) throws Exception {
        // Works like StoreTestSupport.serve but writes into the rule's folder; the system property
        // points the app at this server.
        Path file = folder.newFile().toPath();
        Files.writeString(file, json);
        server = CatalogueServer.start(file);
        System.setProperty("launcher.api", server.url());
    }

    private WeatherLocationActivity open(LocationWeather... locations) {
        // Saved before create because the activity reads the list while it is created; only create
        // runs, not start or resume.
        WeatherRepository.saveLocations(Application.getInstance(), Arrays.asList(locations));
        WeatherLocationActivity activity = Robolectric.buildActivity(WeatherLocationActivity.class).create().get();
        list = activity.findViewById(R.id.location_list);
        layout();
        return activity;
    }

    private void layout() {
        // Holders show new data only after a layout pass, so the tests lay out again after
        // changing the list.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    private String text(int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private int background(int row) {
        return shadowOf(list.findViewHolderForAdapterPosition(row).itemView.getBackground()).getCreatedFromResId();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms allow up to 5 s. Sleeping before idling gives fetch threads time to
        // post their results.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean cached(String id) {
        return WeatherRepository.getCurrentData(Application.getInstance(), id) != null;
    }

    private List<String> savedIds() {
        List<String> ids = new ArrayList<>();
        WeatherRepository.getLocations(Application.getInstance()).forEach(l -> ids.add(l.getId()));
        return ids;
    }

    @Test
    public void listsSavedLocationsWithCachedWeather() throws Exception {
        serve(WEATHER);
        for (LocationWeather location : Arrays.asList(PARIS, NY)) {
            WeatherRepository.fetchCurrentData(Application.getInstance(), location, data -> {
            });
        }
        // Both fetches fill the cache before the activity opens, so the rows can bind from cached
        // data.
        await(() -> cached("p") && cached("n"));
        open(PARIS, NY);
        // Only the first row is labelled as the current location.
        assertEquals("Paris - Current location", text(0, R.id.name));
        assertEquals("New York", text(1, R.id.name));
        // The description is shown with its first letter upper case, temperatures get a degree
        // sign, and Rain selects the rain background.
        assertEquals("Light rain", text(0, R.id.description));
        assertEquals("12°", text(0, R.id.temp));
        assertEquals("H:14° L:9°", text(0, R.id.min_max));
        assertEquals(R.drawable.weather_rain, background(0));
    }

    @Test
    public void rowWithoutWeatherFetchesItAndRedraws() throws Exception {
        serve(WEATHER);
        open(PARIS, NY);
        // With no cached weather, the row binds blank with the generic background while the
        // activity fetches.
        assertEquals("", text(1, R.id.temp));
        assertEquals(R.drawable.weather_background, background(1));
        await(() -> {
            // Lays out on each pass so the bound text reflects data delivered since the last pass.
            layout();
            return !text(1, R.id.temp).isEmpty() && !text(0, R.id.temp).isEmpty();
        });
        assertEquals("Clear sky", text(1, R.id.description));
        assertEquals("H:28° L:20°", text(1, R.id.min_max));
        assertEquals(R.drawable.weather_clear, background(1));
        // The first row keeps its weather after the second row is redrawn.
        assertEquals("12°", text(0, R.id.temp));
    }

    @Test
    public void dragMovesSwipeRemovesTapReportsPosition() throws Exception {
        // An empty catalogue means no weather, so only the list order matters.
        serve("{}");
        WeatherLocationActivity activity = open(PARIS, NY, OSLO);
        // Moving row 0 onto row 1 turns p, n, o into n, p, o and saves at once.
        activity.touchCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals(Arrays.asList("n", "p", "o"), savedIds());
        layout();
        // This is a move, not a swap: n going from 0 to 2 gives p, o, n, where a swap would give
        // o, p, n.
        activity.touchCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        assertEquals(Arrays.asList("p", "o", "n"), savedIds());
        layout();
        // Swiping row 2 drops n from both the adapter and storage.
        activity.touchCallback.onSwiped(list.findViewHolderForAdapterPosition(2), 0);
        assertEquals(Arrays.asList("p", "o"), savedIds());
        layout();
        // Tapping a row finishes the activity with RESULT_OK and the row's index in
        // EXTRA_POSITION.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(WeatherLocationActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void failedFetchLeavesRowBlank() throws Exception {
        serve("{}");
        open(PARIS);
        // The failure is visible only as a log entry under the OpenLauncher tag, so that entry is
        // what the test waits for.
        await(() -> !ShadowLog.getLogsForTag("OpenLauncher").isEmpty());
        layout();
        assertEquals("", text(0, R.id.description));
        assertNull(WeatherRepository.getCurrentData(Application.getInstance(), "p"));
    }

    @Test
    public void removingStalePositionIsIgnored() throws Exception {
        serve("{}");
        WeatherLocationActivity activity = open(PARIS, NY);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        ((WeatherLocationAdapter) list.getAdapter()).getList().remove(1);
        // A swipe on that out-of-range position must be ignored without throwing.
        activity.touchCallback.onSwiped(list.findViewHolderForAdapterPosition(1), 0);
        list.getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged with no layout pass, the old holder has no valid adapter
        // position, so this swipe is ignored too. The list keeps its one item, and storage still
        // holds p, n because neither swipe saved.
        activity.touchCallback.onSwiped(first, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("p", "n"), savedIds());
    }
}
