/*
 * Tests ThemeGiftActivity, which builds its two lists from the app config's more_apps and
 * more_tool arrays. A test Application replaces getConfig with JSON that the test sets in a static
 * field before the activity is built, so each start controls which rows appear. The tests check
 * row order, dividers, card visibility, store links, and light or dark colours.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.huyanh.base.dao.BaseConfig;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import widget.MoreAppItemView;

@RunWith(RobolectricTestRunner.class)
@Config(application = ThemeGiftActivityTest.TestApp.class)
public class ThemeGiftActivityTest {
    public static class TestApp extends Application {
        /**
         * Static because Robolectric creates the application itself; start sets it before each
         * build.
         */
        static String json;

        @Override
        public BaseConfig getConfig() {
            // Parsed on every call, so the activity shows whatever JSON is set when it reads the
            // config.
            return new Gson().fromJson(json, BaseConfig.class);
        }
    }

    /**
     * row("Tool") fills this as name Tool with package com.example.tool.
     */
    private static final String ROW = "{\"name\":\"%s\",\"package_name\":\"com.example.%s\"}";

    private ThemeGiftActivity start(String apps, String tools) {
        // An empty argument gives an empty array, which hides that list's card.
        TestApp.json = "{\"more_apps\":[" + apps + "],\"more_tool\":[" + tools + "]}";
        return Robolectric.buildActivity(ThemeGiftActivity.class).setup().get();
    }

    private static String row(String name) {
        return String.format(ROW, name, name.toLowerCase());
    }

    private static MoreAppItemView item(ThemeGiftActivity a, int container, int i) {
        return (MoreAppItemView) ((LinearLayout) a.findViewById(container)).getChildAt(i);
    }

    @Test
    public void listsRowsInOrderAndHidesLastDivider() {
        ThemeGiftActivity a = start(row("One") + "," + row("Two"), row("Tool"));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.more_apps_container)).getChildCount());
        assertEquals("One", item(a, R.id.more_apps_container, 0).binding.name.getText().toString());
        assertEquals("Two", item(a, R.id.more_apps_container, 1).binding.name.getText().toString());
        assertEquals(View.VISIBLE, item(a, R.id.more_apps_container, 0).binding.divider.getVisibility());
        // Every row but the last shows a divider, so a list of one, as in tools, shows none.
        assertEquals(View.GONE, item(a, R.id.more_apps_container, 1).binding.divider.getVisibility());
        assertEquals("Tool", item(a, R.id.more_tools_container, 0).binding.name.getText().toString());
        assertEquals(View.GONE, item(a, R.id.more_tools_container, 0).binding.divider.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_tools_card).getVisibility());
    }

    @Test
    public void emptyListHidesItsCard() {
        ThemeGiftActivity a = start("", row("Tool"));
        assertEquals(View.GONE, a.findViewById(R.id.more_apps_card).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_tools_card).getVisibility());
    }

    @Test
    public void tapOpensStorePageAndBackLeaves() {
        ThemeGiftActivity a = start(row("One"), row("Tool"));
        item(a, R.id.more_tools_container, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Tapping a row opens the store details page for its package with ACTION_VIEW.
        assertEquals("market://details?id=com.example.tool", intent.getDataString());
        a.findViewById(R.id.back_button).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void themeColoursFollowDarkSetting() {
        ThemeGiftActivity light = start(row("One"), row("Tool"));
        // Light mode uses a fixed status bar colour and the normal background.
        assertEquals(0xFF28A8EA, light.getWindow().getStatusBarColor());
        assertEquals(light.getColor(R.color.background), ((ColorDrawable) light.getWindow().getDecorView().getBackground()).getColor());
        // Written after the first activity is built, so only the second one is dark; both its
        // cards and its status bar then take dark colours.
        light.getSharedPreferences("launcher_preferences", Context.MODE_PRIVATE).edit().putBoolean("dark_mode", true).commit();
        ThemeGiftActivity dark = start(row("One"), row("Tool"));
        int card = dark.getColor(R.color.dark_card);
        assertEquals(card, ((CardView) dark.findViewById(R.id.more_apps_card)).getCardBackgroundColor().getDefaultColor());
        assertEquals(card, ((CardView) dark.findViewById(R.id.more_tools_card)).getCardBackgroundColor().getDefaultColor());
        assertEquals(dark.getColor(R.color.dark_background), dark.getWindow().getStatusBarColor());
    }
}
