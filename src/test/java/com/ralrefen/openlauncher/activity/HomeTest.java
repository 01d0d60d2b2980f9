/*
 * Robolectric tests of the Home screen's suggested-apps grid. Apps are registered in the shadow
 * package manager as launcher activities, each labelled with its upper-cased package name. Home is
 * then built and its suggested_apps list laid out by hand. Row labels are joined into one string
 * to check order and count. The tests cover launching and reordering, uninstalling from the
 * long-press menu, and the dark-mode highlight together with the expanded row count.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import app.ui.adapter.AppGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Registers pkg/pkg.Main with a MAIN and LAUNCHER filter, labelled with the upper-cased
     * package, so "c" shows as "C".
     */
    static void addApp(String pkg) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(Application.getInstance().getPackageManager());
        pm.addActivityIfNotPresent(c).nonLocalizedLabel = pkg.toUpperCase();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, filter);
    }

    static RecyclerView layout(Home home) {
        RecyclerView rv = home.findViewById(R.id.suggested_apps);
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 1080, 1080);
        return rv;
    }

    static String labels(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            s.append(((TextView) rv.getChildAt(i).findViewById(R.id.label)).getText());
        }
        return s.toString();
    }

    /**
     * Returns 0 when the row's background view has no drawable, and otherwise the resource id the
     * drawable came from.
     */
    static int highlight(RecyclerView rv, int position) {
        View background = rv.getChildAt(position).findViewById(R.id.background);
        return background.getBackground() == null ? 0 : shadowOf(background.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapLaunchesRecordsAndMovesAppFirst() throws Exception {
        // The apps are added as e, d, c, b, a, yet the grid shows ABCD, so row order does not
        // follow install order and only four apps appear.
        for (String p : "edcba".split("")) {
            addApp(p);
        }
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView rv = layout(home);
        assertEquals("ABCD", labels(rv));
        // Tapping the third row, C, starts package c, records "c" in the database, and moves C to
        // the front: CABD.
        rv.getChildAt(2).performClick();
        assertEquals("c", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(List.of("c"), Application.getInstance().getDatabase().getAppRecords());
        assertEquals("CABD", labels(layout(home)));
    }

    @Test
    public void longPressUninstallReloadsApps() throws Exception {
        addApp("b");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // performLongClick returns true only when a listener handled it, here by opening the popup
        // menu.
        assertTrue(layout(home).getChildAt(0).performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // a is installed after the menu opens but before uninstall is picked, so the reload that
        // follows must show it, giving a label string that starts with AB.
        addApp("a");
        // The first menu item starts an ACTION_DELETE activity.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(Intent.ACTION_DELETE, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(labels(layout(home)).startsWith("AB"));
    }

    @Test
    public void highlightFollowsDarkModeAndExpandedShowsEight() throws Exception {
        for (String p : "abcdefghi".split("")) {
            addApp(p);
        }
        Application.getInstance().getSharedPreferences("launcher_preferences", 0).edit()
                .putBoolean("dark_mode", true).putBoolean("suggestion_expanded", true).commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView rv = layout(home);
        // Expanded, the grid shows eight of the nine apps.
        assertEquals(8, rv.getChildCount());
        assertEquals(R.drawable.oval_black_transparent, highlight(rv, 0));
        assertEquals(0, highlight(rv, 1));

        AppGridAdapter adapter = (AppGridAdapter) rv.getAdapter();
        // toggleExpanded returns the new state, so expanded now reads false.
        assertFalse(adapter.toggleExpanded());
        Application.getInstance().getSharedPreferences("launcher_preferences", 0).edit().putBoolean("dark_mode", false).commit();
        // The next layout shows four rows, and the first highlight uses the light drawable, so
        // both the collapse and the dark_mode change take effect at rebinding.
        assertEquals(4, layout(home).getChildCount());
        assertEquals(R.drawable.oval_white_transparent, highlight(rv, 0));
        // After setFirstItemHighlighted(true), the first row's background is null and highlight
        // returns 0.
        adapter.setFirstItemHighlighted(true);
        assertEquals(0, highlight(layout(home), 0));
    }
}
