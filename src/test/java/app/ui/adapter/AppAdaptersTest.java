/*
 * Robolectric tests of the app-list adapters. Each test binds an adapter to a RecyclerView inside
 * a real activity and lays it out by hand at a fixed size. It then checks row views and what the
 * row listeners report. The helpers build App lists with plain red icons, find a child view by id
 * in a given row, and read back the resource id a drawable was loaded from. Every listener appends
 * to taps, so each test asserts the exact list of reports it expects.
 */
package app.ui.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.AppLockItem;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import util.AppVisibility.State;

@RunWith(RobolectricTestRunner.class)
public class AppAdaptersTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity and an
     * empty taps list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ArrayList<Integer> taps = new ArrayList<>();

    RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Without an item animator, rows that the adapter changes are rebound in place and show up
        // at the next explicit layout.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        return layout(rv);
    }

    /**
     * The explicit measure and layout create the row views that getChildAt reads, so tests call
     * this again after any change they want to inspect.
     */
    static RecyclerView layout(RecyclerView rv) {
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 1080, 1080);
        return rv;
    }

    static ArrayList<App> apps(String... labels) {
        ArrayList<App> apps = new ArrayList<>();
        for (String label : labels) {
            // Each app gets a component built from its label, so "A" becomes package A with
            // activity A.Main.
            apps.add(new App(label, new ComponentName(label, label + ".Main"), new ColorDrawable(Color.RED)));
        }
        return apps;
    }

    static ImageView image(RecyclerView rv, int position, int id) {
        return rv.getChildAt(position).findViewById(id);
    }

    static TextView label(RecyclerView rv, int position) {
        return rv.getChildAt(position).findViewById(R.id.label);
    }

    /**
     * The shadow records the resource id a drawable was created from, so icons can be compared
     * against R.drawable ids.
     */
    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void iconAdapterShowsDefaultIconsAndReportsPosition() {
        ArrayList<App> apps = apps("A", "B");
        RecyclerView rv = show(new AppIconAdapter(activity, apps, taps::add));
        assertSame(apps.get(1).getIconDefault(), image(rv, 1, R.id.app_icon).getDrawable());
        // Tapping the second row reports its position, 1.
        rv.getChildAt(1).performClick();
        assertEquals(List.of(1), taps);
    }

    @Test
    public void listAdapterShowsAppsAndIgnoresStaleTaps() {
        ArrayList<App> apps = apps("A", "B");
        AppListAdapter adapter = new AppListAdapter(activity, apps);
        adapter.setClickListener(taps::add);
        RecyclerView rv = show(adapter);
        assertEquals("B", label(rv, 1).getText());
        assertSame(apps.get(1).getIconDefault(), image(rv, 1, R.id.icon).getDrawable());
        rv.getChildAt(1).performClick();
        // B is removed from the backing list without notifying the adapter, so the second tap on
        // row 1 adds nothing and taps still holds only the first 1.
        apps.remove(1);
        rv.getChildAt(1).performClick();
        assertEquals(List.of(1), taps);
    }

    @Test
    public void lockToggleFlipsRedrawsRowAndTells() {
        AppLockItem item = new AppLockItem(apps("A").get(0), false, "Ask");
        AppLockAdapter adapter = new AppLockAdapter(activity, new ArrayList<>(List.of(item)));
        adapter.setListener(() -> taps.add(0));
        RecyclerView rv = show(adapter);
        assertEquals(R.drawable.lock_status_off, resId(image(rv, 0, R.id.status)));
        assertEquals("Ask", ((TextView) rv.getChildAt(0).findViewById(R.id.message)).getText());
        assertEquals(activity.getColor(R.color.label_light_mode), label(rv, 0).getCurrentTextColor());
        rv.getChildAt(0).findViewById(R.id.toggle).performClick();
        // The toggle changes the item and the row is rebound, so another layout is needed before
        // the new icon and background can be read.
        layout(rv);
        assertTrue(item.isStatus());
        assertEquals(List.of(0), taps);
        assertEquals(R.drawable.lock_status_on, resId(image(rv, 0, R.id.status)));
        assertEquals(Color.parseColor("#D7FAFF"), ((ColorDrawable) rv.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void searchAddRowAloneReportsAndIconsTakeSize() {
        // The icon size is stored before the adapter is built, and row 0's icon width must then
        // equal 77.
        activity.getSharedPreferences("launcher_preferences", 0).edit().putInt("icon_size", 77).commit();
        RecyclerView rv = show(new AppSearchAdapter(activity, apps("A"), () -> taps.add(0)));
        // With one app, the add row comes after it at position 1.
        assertEquals("Add apps", label(rv, 1).getText());
        assertEquals(R.drawable.ic_add_light, resId(image(rv, 1, R.id.icon)));
        assertEquals(77, image(rv, 0, R.id.icon).getLayoutParams().width);
        // The tap on the app row reports nothing; only the add row calls the callback, which
        // leaves a single 0 in taps.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        assertEquals(List.of(0), taps);
    }

    @Test
    public void darkModePicksDarkLabelAndAddIcon() {
        // With dark_mode on, the lock row uses the dark label colour and the search add row uses
        // the dark add icon.
        activity.getSharedPreferences("launcher_preferences", 0).edit().putBoolean("dark_mode", true).commit();
        RecyclerView lock = show(new AppLockAdapter(activity, new ArrayList<>(List.of(new AppLockItem(apps("A").get(0), false, "")))));
        assertEquals(activity.getColor(R.color.label_dark_mode), label(lock, 0).getCurrentTextColor());
        // With no apps and a null callback, the add row is alone at position 0.
        RecyclerView search = show(new AppSearchAdapter(activity, apps(), null));
        assertEquals(R.drawable.ic_add_dark, resId(image(search, 0, R.id.icon)));
    }

    @Test
    public void hiddenAdapterMarksGoneAndTapSwitches() {
        ArrayList<App> apps = apps("A", "B");
        // The first app starts hidden and the second visible; one tap on each row must swap both
        // states and both overlay visibilities.
        HideAppItem gone = new HideAppItem(Item.newAppItem(apps.get(0)), State.Gone);
        HideAppItem shown = new HideAppItem(Item.newAppItem(apps.get(1)), State.Visible);
        RecyclerView rv = show(new HiddenAppAdapter(activity, new ArrayList<>(List.of(gone, shown))));
        assertEquals("A", label(rv, 0).getText());
        assertSame(apps.get(0).getIconDefault(), image(rv, 0, R.id.icon).getDrawable());
        assertEquals(View.VISIBLE, image(rv, 0, R.id.overlay).getVisibility());
        assertEquals(View.GONE, image(rv, 1, R.id.overlay).getVisibility());
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        layout(rv);
        assertEquals(State.Visible, gone.getCurrentState());
        assertEquals(State.Gone, shown.getCurrentState());
        assertEquals(View.GONE, image(rv, 0, R.id.overlay).getVisibility());
        assertEquals(View.VISIBLE, image(rv, 1, R.id.overlay).getVisibility());
    }
}
