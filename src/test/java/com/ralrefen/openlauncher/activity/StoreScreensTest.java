/*
 * Robolectric tests of the store detail screens: widget detail, image slider, the lock-screen
 * layout editor, the home wallpaper screen and theme applying. Tests that need the network point
 * launcher.api at a local server and store its shutdown in stop. tearDown runs stop and clears the
 * property, so later tests start clean. await polls a condition while pumping the main looper, and
 * result clicks a button and returns the intent the activity finished with.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsLSLayout;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperHome;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final android.app.Application context = RuntimeEnvironment.getApplication();
    /**
     * A no-op by default, so tearDown also works for tests that start no server.
     */
    private Runnable stop = () -> { };

    @After
    public void tearDown() {
        stop.run();
        System.clearProperty("launcher.api");
    }

    /**
     * The poll is capped at 100 rounds of 50 ms, about five seconds; the final assert fails the
     * test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private SettingsLSLayout startLs() {
        Intent intent = new Intent(context, SettingsLSLayout.class);
        // In the download test, the local server named by launcher.api serves /images/large.jpg,
        // the same path as this extra.
        intent.putExtra("url", "https://api.launcher.example/images/large.jpg");
        intent.putExtra("urlSmall", "https://api.launcher.example/images/small.jpg");
        intent.putExtra("style", 1);
        return start(SettingsLSLayout.class, intent);
    }

    private static void tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // AT_MOST lets the list take up to 300 pixels for its content, and the layout creates the
        // rows that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 300);
        list.getChildAt(position).performClick();
    }

    private static Intent result(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // The activity must be finishing with RESULT_OK before its result intent is read.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void imageScreensShowTheirImages() {
        Intent intent = new Intent(context, WidgetDetailActivity.class);
        intent.putExtra("bg0", "https://api.launcher.example/bg/0.png");
        intent.putExtra("bg2", "https://api.launcher.example/bg/2.png");
        intent.putExtra("link", "https://api.launcher.example/widget/7");
        WidgetDetailActivity widget = start(WidgetDetailActivity.class, intent);
        // Only bg0 and bg2 are given, and the list gets exactly two image children.
        assertEquals(2, ((LinearLayout) widget.findViewById(R.id.bg_list)).getChildCount());
        widget.findViewById(R.id.open_button).performClick();
        Intent view = shadowOf(widget).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.launcher.example/widget/7", view.getDataString());
        // The same intent is reused with an empty link; a new activity started from it hides the
        // open button.
        intent.putExtra("link", "");
        assertEquals(View.GONE, start(WidgetDetailActivity.class, intent).findViewById(R.id.open_button).getVisibility());

        intent = new Intent(context, ImageSliderActivity.class);
        intent.putExtra("list", new String[]{"a.png", "b.png", "c.png"});
        // The position extra selects the starting page, so the slider opens on the third of three
        // images.
        intent.putExtra("position", 2);
        ViewPager pager = start(ImageSliderActivity.class, intent).findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void failedDownloadGivesNoWallpaper() throws Exception {
        Path data = tmp.newFile("data.json").toPath();
        // The catalogue serves "{}", the download fails, and a download_failed toast is shown.
        Files.writeString(data, "{}");
        CatalogueServer server = CatalogueServer.start(data);
        stop = server::stop;
        System.setProperty("launcher.api", server.url());

        SettingsLSLayout activity = startLs();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        // Edit home is still available after the failure; the result carries editHome true and an
        // item with id -1.
        Intent intent = result(activity, R.id.edit_home_button);
        assertTrue(intent.getBooleanExtra("editHome", false));
        assertEquals(-1, ((WallpaperNewItem) intent.getSerializableExtra("data")).getId());
    }

    @Test
    public void downloadedWallpaperGoesBackWithPickedHeader() throws Exception {
        // Five arbitrary bytes are served, and the test later checks they were saved unchanged.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // Port 0 lets the system pick a free port, which is read back to build launcher.api.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/images/large.jpg", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        stop = () -> server.stop(0);
        System.setProperty("launcher.api", "http://127.0.0.1:" + server.getAddress().getPort());

        SettingsLSLayout activity = startLs();
        File dir = new File(context.getFilesDir(), "wallpaper");
        // Waits for one entry in the wallpaper folder; a further sleep and looper pass give the
        // download and its UI update time to finish before the taps.
        await(() -> dir.list() != null && dir.list().length == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the third colour and the third typeface, which the result must report as header
        // colour, typeface position 2 and Typeface.NORMAL.
        tap(activity, R.id.color_list, 2);
        tap(activity, R.id.typeface_list, 2);
        Intent intent = result(activity, R.id.set_button);

        assertFalse(intent.getBooleanExtra("editHome", true));
        WallpaperNewItem item = (WallpaperNewItem) intent.getSerializableExtra("data");
        // The download is saved as wallpaper/<item id>/0.jpg under the app's files folder.
        assertEquals(new File(dir, item.getId() + "/0.jpg").getPath(), item.getLsPath());
        assertArrayEquals(image, Files.readAllBytes(new File(item.getLsPath()).toPath()));
        assertEquals(Color.parseColor("#b18dfc"), item.getHeaderColor());
        assertEquals(2, item.getHeaderTypefacePosition());
        assertEquals(Typeface.NORMAL, item.getHeaderTypefaceInt());
    }

    @Test
    public void wallpaperHomeSetReturnsTheItem() {
        Intent intent = new Intent(context, SettingsWallpaperHome.class);
        // The screen is given an item with id 5, a path, a colour, typeface position 1 and BOLD;
        // set must return the same id and path.
        intent.putExtra("data", new WallpaperNewItem(5, "/nowhere/0.jpg", Color.RED, 1, Typeface.BOLD));
        WallpaperNewItem item = (WallpaperNewItem) result(start(SettingsWallpaperHome.class, intent), R.id.set_button).getSerializableExtra("data");
        assertEquals(5, item.getId());
        assertEquals("/nowhere/0.jpg", item.getLsPath());
    }

    @Test
    public void applyThemeStoresPackageAndRedrawsOverlay() throws Exception {
        Intent intent = new Intent(context, ApplyThemeActivity.class);
        intent.putExtra("packageName", "com.example.sometheme");
        intent.putExtra("label", "Some theme");
        intent.putExtra("settings", true);
        ApplyThemeActivity activity = start(ApplyThemeActivity.class, intent);
        assertEquals("Some theme", ((TextView) activity.findViewById(R.id.label)).getText().toString());
        // The activity finishes by itself once applying is done, so the test waits for isFinishing
        // instead of tapping anything.
        await(activity::isFinishing);
        assertEquals("com.example.sometheme", context.getSharedPreferences("launcher_preferences", Context.MODE_PRIVATE).getString("theme_package", null));
        // Two services are started in order: first the touch overlay draw, then the centre one.
        assertEquals("ACTION_DRAW_TOUCH", shadowOf(context).getNextStartedService().getAction());
        assertEquals("ACTION_DRAW_CENTER", shadowOf(context).getNextStartedService().getAction());
    }
}
