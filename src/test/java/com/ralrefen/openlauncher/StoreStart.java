/*
 * Runs the theme store screen against a local catalogue server and prints what each tab shows
 * instead of asserting. The server URL goes into launcher.api before the activity is built, so the
 * property is set by the time the activity starts loading. The main looper is then pumped until
 * the loading view is gone. Each tab is clicked and the decor view laid out, so that lists create
 * their rows. Then either the category list with the first pager page's item count, or the pet
 * count, is printed.
 */
package com.ralrefen.openlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.AdapterThemeCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;

import catalogue.CatalogueServer;

/**
 * Starts the store: ThemeActivity in Robolectric, against the catalogue stand-in serving
 * stubs/catalogue.json, and prints what each tab shows. Run with `mvn -q test -Dtest=StoreStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreStart {

    @Test
    public void start() throws Exception {
        CatalogueServer server = CatalogueServer.start(Path.of("stubs/catalogue.json"));
        System.setProperty("launcher.api", server.url());
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // The wait is capped at 200 rounds of 50 ms, about ten seconds; on timeout the loop just
        // ends and printing goes on.
        for (int i = 0; i < 200 && activity.findViewById(R.id.loading).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Store started against " + server.url());
        int[] tabs = {R.id.tab_theme, R.id.tab_widget, R.id.tab_wallpaper, R.id.tab_pet};
        String[] names = {"Themes", "Widgets", "Wallpapers", "Pets"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            View root = activity.getWindow().getDecorView();
            // Layout is done by hand, so the pager and the lists create their children before they
            // are read.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView strip = activity.findViewById(R.id.category_list);
            ViewPager pager = activity.findViewById(R.id.view_pager);
            RecyclerView pets = activity.findViewById(R.id.pet_list);
            // A visible pager means a category tab; otherwise the pet list is counted.
            if (pager.getVisibility() == View.VISIBLE) {
                RecyclerView page = (RecyclerView) pager.getChildAt(0);
                System.out.println(names[i] + ": categories " + ((AdapterThemeCategory) strip.getAdapter()).getList()
                        + ", first page shows " + page.getAdapter().getItemCount() + " items");
            } else {
                System.out.println(names[i] + ": " + pets.getAdapter().getItemCount() + " pets");
            }
        }
        // Stops the server once every tab has been printed.
        server.stop();
    }
}
