/*
 * Robolectric tests of the settings adapters for the colour picker, custom actions, languages and
 * wallpapers. Each test seeds preferences or the wallpaper table, builds the adapter, and shows it
 * in a BaseActivity laid out at 1080 by 1920. It then checks rows by adapter position. Every
 * listener callback appends to events, so each test asserts the exact sequence of reports.
 */
package app.ui.adapter;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.CustomActionItem;
import com.ralrefen.openlauncher.model.SettingsColorItem;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;
import preferences.AppPreferences;
import widget.ColorView;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdaptersTest {
    private final List<Object> events = new ArrayList<>();
    private RecyclerView rv;

    /**
     * Each call builds a new activity and list and stores the list in rv, so the helpers below
     * always read the latest one.
     */
    private void show(RecyclerView.Adapter<?> adapter) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        relayout();
    }

    /**
     * Call this after a tap that changes state, so rebound rows are measured and placed before
     * they are read.
     */
    private void relayout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * Rows are looked up by adapter position rather than child index; a position that has not been
     * laid out has no holder, and the call then fails with a NullPointerException.
     */
    private View row(int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private int visibility(int position, int id) {
        return row(position).findViewById(id).getVisibility();
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * The listener records a chosen swatch as its colour int and a tap on the add row as "add".
     */
    private ColorPickerAdapter colors() {
        ColorPickerAdapter adapter = new ColorPickerAdapter(Application.getInstance());
        adapter.setListener(new ColorPickerAdapter.ColorPickerListener() {
            public void onSelect(SettingsColorItem color) { events.add(color.getColor()); }
            public void onAddClick() { events.add("add"); }
        });
        show(adapter);
        return adapter;
    }

    private boolean swatchSelected(int position) {
        return ((ColorView) row(position).findViewById(R.id.color_view)).selected;
    }

    @Test
    public void colorPickerSelectsSavedColourAndReportsTaps() {
        // The saved colour equals the swatch at position 2, so that swatch must start selected.
        Application.getInstance().getSharedPreferences(AppPreferences.NAME, 0).edit().putInt("saved_color", Color.parseColor("#a4e2fb")).commit();
        colors();
        assertTrue(swatchSelected(2));
        assertFalse(swatchSelected(5));
        // Tapping position 5 reports that swatch's colour and moves the selection from 2 to 5 once
        // the list is laid out again.
        row(5).performClick();
        relayout();
        assertEquals(Arrays.asList(Color.parseColor("#d79af9")), events);
        assertTrue(swatchSelected(5));
        assertFalse(swatchSelected(2));
        // Position 14 is the add row, whose tap is the second event.
        row(14).performClick();
        assertEquals("add", events.get(1));
    }

    @Test
    public void colorPickerWithNoSavedColourSelectsNothing() {
        ColorPickerAdapter adapter = colors();
        // With no saved colour, selectedPosition stays -1, and no swatch is drawn as selected.
        assertEquals(-1, adapter.selectedPosition);
        for (int i = 0; i < adapter.getItemCount(); i++) assertFalse(swatchSelected(i));
    }

    @Test
    public void customActionChecksStoredActionAndReportsTaps() {
        // The stored action is keyed by the slot number passed to the adapter, here 3, so action
        // index 1 (Camera) shows the check.
        Application.getInstance().getSharedPreferences(AppPreferences.NAME, 0).edit().putInt("custom_action_3", 1).commit();
        ArrayList<CustomActionItem> actions = new ArrayList<>(Arrays.asList(new CustomActionItem("Search"), new CustomActionItem("Camera"), new CustomActionItem("Torch")));
        CustomActionAdapter adapter = new CustomActionAdapter(Application.getInstance(), actions, 3);
        adapter.setListener(events::add);
        show(adapter);
        assertEquals("Camera", text(1, R.id.name));
        assertNull(((ImageView) row(0).findViewById(R.id.check)).getDrawable());
        assertNotNull(((ImageView) row(1).findViewById(R.id.check)).getDrawable());
        // The divider shows on each row except the last.
        assertEquals(View.VISIBLE, visibility(1, R.id.divider));
        assertEquals(View.GONE, visibility(2, R.id.divider));
        row(2).performClick();
        // The listener gets the tapped position, 2.
        assertEquals(Arrays.asList(2), events);
    }

    @Test
    public void languageNamesLocalesChecksCurrentAndReportsTaps() {
        // Locales are added straight to the adapter's list before it is bound.
        LanguageAdapter adapter = new LanguageAdapter();
        adapter.getList().addAll(Arrays.asList(Locale.FRENCH, Locale.US, Locale.GERMAN));
        adapter.setListener(events::add);
        show(adapter);
        // Each locale is named in its own language, so French appears as "français". Only the row
        // for the current locale, here Locale.US, shows the check mark.
        assertEquals("français", text(0, R.id.name));
        assertEquals(View.GONE, visibility(0, R.id.check_mark));
        assertEquals(View.VISIBLE, visibility(1, R.id.check_mark));
        assertEquals(View.VISIBLE, visibility(1, R.id.divider));
        assertEquals(View.GONE, visibility(2, R.id.divider));
        row(0).performClick();
        assertEquals(Arrays.asList(Locale.FRENCH), events);
    }

    /**
     * Inserts wallpaper rows 2 (SINGLE) and 3 (SHUFFLE), but writes an image only for row 2 at
     * wallpaper/2/0.jpg, so row 3 has no file.
     */
    private WallpaperAdapter wallpapers(boolean editable) throws Exception {
        Application app = Application.getInstance();
        for (int id = 2; id <= 3; id++) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("status", 0);
            values.put("style", id == 2 ? "SINGLE" : "SHUFFLE");
            app.getDatabase().getWritableDatabase().insert("wallpaper", null, values);
        }
        File file = new File(app.getFilesDir(), "wallpaper/2/0.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap is written as JPEG, so the adapter finds a real image for row 2.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WallpaperAdapter adapter = new WallpaperAdapter(app);
        // editable is set before the list is shown, so the first binding already uses it.
        adapter.editable = editable;
        adapter.setListener(new WallpaperAdapter.WallpaperListener() {
            public void onWallpaperSelected(WallpaperDBItem item) { events.add("select " + item.getId()); }
            public void onAddClicked() { events.add("add"); }
            public void onWallpaperDelete(WallpaperDBItem item) { events.add("delete " + item.getId()); }
        });
        show(adapter);
        return adapter;
    }

    private Bitmap thumbnail(int position) {
        return ((BitmapDrawable) ((ImageView) row(position).findViewById(R.id.thumbnail)).getDrawable()).getBitmap();
    }

    @Test
    public void wallpapersListSelectAddAndDeleteInEditMode() throws Exception {
        assertEquals(3, wallpapers(true).getItemCount());
        // The rows are the device wallpaper, the stored SINGLE entry and the add row; the SHUFFLE
        // entry is missing because its file does not exist.
        assertEquals(Arrays.asList("Device", "Single", "Add"), Arrays.asList(text(0, R.id.style_label), text(1, R.id.style_label), text(2, R.id.style_label)));
        assertNotNull(thumbnail(1));
        // The add row has no thumbnail drawable, so its BitmapDrawable cast yields null.
        assertNull(thumbnail(2));
        assertEquals(View.VISIBLE, visibility(0, R.id.selected_mark));
        assertEquals(View.GONE, visibility(1, R.id.selected_mark));
        assertEquals(View.VISIBLE, visibility(2, R.id.add_icon));
        assertEquals(View.VISIBLE, visibility(1, R.id.delete_button));
        row(1).performClick();
        row(2).performClick();
        // Pressing delete on all three rows yields only "delete 2", so the device and add rows
        // never report a delete.
        for (int i = 0; i < 3; i++) row(i).findViewById(R.id.delete_button).performClick();
        assertEquals(Arrays.asList("select 2", "add", "delete 2"), events);
    }

    @Test
    public void wallpapersSkipMissingFileAndHideDeleteOutsideEditMode() throws Exception {
        WallpaperAdapter adapter = wallpapers(false);
        // The list holds only the device entry and row 2: row 3 is skipped for its missing file,
        // and the add row is not part of the list.
        assertEquals(2, adapter.getList().size());
        assertEquals(View.GONE, visibility(1, R.id.delete_button));
        // The hidden button is clicked directly, yet no event is recorded.
        row(1).findViewById(R.id.delete_button).performClick();
        assertTrue(events.isEmpty());
    }
}
