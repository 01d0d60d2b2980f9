/*
 * Drives ThemeActivity end to end against a catalogue server fed from a temp file. Each test
 * serves a JSON catalogue, launches the activity and waits for the loading view to disappear. It
 * then switches tabs, taps rows and checks the category strip, the pager pages and the intents the
 * activity starts. start keeps the server and controller in fields, so a test that relaunches the
 * screen stops the old server first, and @After stops the last one. The helpers assume a layout
 * pass has run before a row is tapped.
 */
package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.activity.StoreTestSupport.DATA;
import static com.ralrefen.openlauncher.activity.StoreTestSupport.layout;
import static com.ralrefen.openlauncher.activity.StoreTestSupport.serve;
import static com.ralrefen.openlauncher.activity.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsLSLayout;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperHome;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.theme.AdapterThemeCategory;
import com.ralrefen.openlauncher.theme.PetApiItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import catalogue.CatalogueServer;
import preferences.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Replaced by every start; a test that calls start twice stops the superseded server itself.
     */
    private CatalogueServer server;
    /**
     * Kept so a test can deliver new intents to the running activity.
     */
    private ActivityController<ThemeActivity> controller;

    @After
    public void stopServer() {
        server.stop();
    }

    private ThemeActivity start(String json, Intent intent) throws Exception {
        server = serve(folder.getRoot().toPath(), json);
        controller = Robolectric.buildActivity(ThemeActivity.class, intent).setup();
        ThemeActivity activity = controller.get();
        // The loading view going away marks that the feeds have been applied, so the asserts that
        // follow see loaded adapters.
        waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        // One layout pass gives pages and category rows holders that can be tapped.
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    private static List<String> strip(Activity activity) {
        // Category names shown in the strip, in feed order.
        return ((AdapterThemeCategory) ((RecyclerView) activity.findViewById(R.id.category_list)).getAdapter()).getList();
    }

    private static RecyclerView page(Activity activity) {
        // A layout pass after a tab switch lets the pager attach and lay out the page for the new
        // feed before it is read.
        layout(activity.getWindow().getDecorView());
        return (RecyclerView) ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
    }

    private static void tap(RecyclerView list, int position) {
        // Throws NullPointerException if the position has no holder, that is, if it was not laid
        // out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsTheFourFeedsByTab() throws Exception {
        ThemeActivity activity = start(DATA, new Intent());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView categoryList = activity.findViewById(R.id.category_list);
        assertEquals(List.of("Cute", "Dark"), strip(activity));
        assertEquals(R.drawable.ic_theme_active, shadowOf(((ImageView) activity.findViewById(R.id.tab_theme)).getDrawable()).getCreatedFromResId());
        // The Cute category holds Pink and Blue, so the first page lists 2 items.
        assertEquals(2, page(activity).getAdapter().getItemCount());

        // Tapping the second category moves the pager, and paging back moves the strip's
        // highlight, so the two stay in sync in both directions.
        tap(categoryList, 1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, ((AdapterThemeCategory) categoryList.getAdapter()).currentPosition);

        activity.findViewById(R.id.tab_widget).performClick();
        assertEquals(List.of("Clock", "Note", "Photo"), strip(activity));
        assertEquals(R.drawable.ic_widget_active, shadowOf(((ImageView) activity.findViewById(R.id.tab_widget)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_theme_normal, shadowOf(((ImageView) activity.findViewById(R.id.tab_theme)).getDrawable()).getCreatedFromResId());
        // Clock is the first widget category and holds one widget.
        assertEquals(1, page(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.tab_wallpaper).performClick();
        assertEquals(List.of("Sea"), strip(activity));
        assertEquals(1, page(activity).getAdapter().getItemCount());

        // Pets are not paged: the pet tab hides the pager and shows a separate list holding the
        // single pet.
        activity.findViewById(R.id.tab_pet).performClick();
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pet_layout).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.pet_list)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedFeedEmptiesOnlyItsListAndRetryLoadsAgain() throws Exception {
        // themes is a string instead of an array, so only the theme feed fails. Pets still load,
        // which is why the empty message stays hidden.
        ThemeActivity activity = start("{'themes':'broken','pets':[{'name':'Cat'}]}".replace('\'', '"'), new Intent());
        assertEquals(List.of(), strip(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_message).getVisibility());
        activity.findViewById(R.id.tab_pet).performClick();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.pet_list)).getAdapter().getItemCount());
        // Stopped before start replaces the field, so no server is left running.
        server.stop();

        // With an empty object every feed is missing, which shows both the empty message and the
        // retry button.
        activity = start("{}", new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_message).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry).getVisibility());
        server.stop();
        // A fresh server on full data lets the retry succeed; launcher.api now points at it.
        server = serve(folder.getRoot().toPath(), DATA);
        activity.findViewById(R.id.retry).performClick();
        // A copy is needed because activity was reassigned above, and the lambda can only capture
        // an effectively final variable.
        ThemeActivity retried = activity;
        // Two categories, Cute and Dark, mean the theme feed loaded on retry.
        waitFor(() -> strip(retried).size() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void widgetsExtraOpensTheWidgetTab() throws Exception {
        // The boolean widgets extra selects the widget tab at launch.
        ThemeActivity activity = start(DATA, new Intent().putExtra("widgets", true));
        assertEquals(List.of("Clock", "Note", "Photo"), strip(activity));
        // A new intent is read again: one without the extra switches back to themes, and a later
        // one with it returns to widgets.
        controller.newIntent(new Intent());
        assertEquals(List.of("Cute", "Dark"), strip(activity));
        controller.newIntent(new Intent().putExtra("widgets", true));
        assertEquals(List.of("Clock", "Note", "Photo"), strip(activity));
    }

    @Test
    public void adOverlayHidesAtOnceOnTheFirstRun() throws Exception {
        ThemeActivity activity = start(DATA, new Intent());
        // With no started flag in app_config the run counts as the first, so the ad overlay is
        // hidden straight away.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_ads).getVisibility());
    }

    @Test
    public void adOverlayWaitsForTheAdUnlessAWallpaperWasSet() throws Exception {
        Application app = Application.getInstance();
        // Marking the app as started leaves the first-run path, and the recorded wallpaper time
        // still hides the overlay at once.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("started", true).commit();
        AppPreferences.getInstance().setLastWallpaperTime(1);
        ThemeActivity activity = start(DATA, new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_ads).getVisibility());
        server.stop();

        // Clearing AppPreferences removes the wallpaper time while app_config keeps started, so
        // the overlay shows until the ad wait ends.
        app.getSharedPreferences(AppPreferences.NAME, Context.MODE_PRIVATE).edit().clear().commit();
        ThemeActivity waiting = start(DATA, new Intent());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.layout_ads).getVisibility());
        // Gives the overlay up to 15 s to hide on its own.
        waitFor(() -> waiting.findViewById(R.id.layout_ads).getVisibility() == View.GONE);
    }

    @Test
    public void itemTapsOpenTheirScreens() throws Exception {
        ThemeActivity activity = start(DATA, new Intent());
        ShadowActivity shadow = shadowOf(activity);
        // Row 0 of the first theme page is Pink, id 7.
        tap(page(activity), 0);
        Intent theme = shadow.getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(7, theme.getIntExtra("id", -1));

        activity.findViewById(R.id.tab_widget).performClick();
        // Row 0 is Clock with id_theme 3. The widget screen gets its link from Photo, the only
        // id_theme 3 entry with a download link. It also gets one bg extra per category index
        // holding that id: bg0 from Clock, bg2 from Photo, and none for Note, whose id_theme is 4.
        tap(page(activity), 0);
        Intent widget = shadow.getNextStartedActivity();
        assertEquals(WidgetDetailActivity.class.getName(), widget.getComponent().getClassName());
        assertEquals("http://dl/3", widget.getStringExtra("link"));
        assertEquals("c3", widget.getStringExtra("bg0"));
        assertFalse(widget.hasExtra("bg1"));
        assertEquals("p3", widget.getStringExtra("bg2"));

        activity.findViewById(R.id.tab_pet).performClick();
        RecyclerView pets = activity.findViewById(R.id.pet_list);
        // The pet list stayed hidden until the tab click, so it needs its own layout pass before a
        // holder exists.
        layout(activity.getWindow().getDecorView());
        tap(pets, 0);
        Intent pet = shadow.getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), pet.getComponent().getClassName());
        // Pets open the theme detail screen with the whole pet passed as a serializable extra, not
        // an id.
        assertEquals("Cat", ((PetApiItem) pet.getSerializableExtra("data")).getName());
    }

    @Test
    public void aChosenWallpaperIsApplied() throws Exception {
        ThemeActivity activity = start(DATA, new Intent());
        activity.findViewById(R.id.tab_wallpaper).performClick();
        tap(page(activity), 0);
        ShadowActivity shadow = shadowOf(activity);
        // The wallpaper opens the lock-screen layout picker for a result, passing the large image
        // as url and the small one as urlSmall.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SettingsLSLayout.class.getName(), picker.getComponent().getClassName());
        assertEquals("http://api.launcher.example/w1.jpg", picker.getStringExtra("url"));
        assertEquals("s1", picker.getStringExtra("urlSmall"));

        // A result whose item has id -1 and no path is expected to leave the loading view hidden.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", new WallpaperNewItem(-1, null, 0, 0, 0)));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // A real 4 by 4 PNG gives the apply step a readable image file.
        File image = folder.newFile("ls.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperNewItem item = new WallpaperNewItem(42, image.getPath(), 0xFF112233, 2, 1);
        // editHome asks for the home screen editor next, so nothing is applied yet and no toast
        // appears.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", item).putExtra("editHome", true));
        Intent home = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SettingsWallpaperHome.class.getName(), home.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Returning the same item from the home editor triggers the apply, and the toast is
        // awaited because it does not appear at once.
        shadow.receiveResult(home, Activity.RESULT_OK, new Intent().putExtra("data", home.getSerializableExtra("data")));
        waitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
        android.content.SharedPreferences prefs = activity.getSharedPreferences(AppPreferences.NAME, Context.MODE_PRIVATE);
        // The item's id 42, header colour and typeface position 2 are persisted, and wallpaper_id
        // is read as a long.
        assertEquals(42, prefs.getLong("wallpaper_id", 0));
        assertEquals(0xFF112233, prefs.getInt("header_color", 0));
        assertEquals(2, prefs.getInt("header_typeface_position", 0));
        assertTrue(AppPreferences.getInstance().hasSetWallpaper());
        // Both the home and the lock image are written into the app files directory.
        assertTrue(new File(activity.getFilesDir(), "home_wallpaper.png").exists());
        assertTrue(new File(activity.getFilesDir(), "lock_wallpaper.png").exists());
    }
}
