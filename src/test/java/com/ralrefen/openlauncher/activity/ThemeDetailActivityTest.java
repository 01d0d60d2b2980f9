/*
 * Checks ThemeDetailActivity against the shared catalogue. A theme opened by id reads its entry
 * from the details map, while a pet arrives whole in the intent. The action label and the apply
 * button depend on whether the theme package is installed and whether it is the theme in use. One
 * server on DATA runs for each test, started before it and stopped after it. Install state is
 * faked through Robolectric's package manager and in-use state through AppPreferences.
 */
package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.activity.StoreTestSupport.DATA;
import static com.ralrefen.openlauncher.activity.StoreTestSupport.layout;
import static com.ralrefen.openlauncher.activity.StoreTestSupport.serve;
import static com.ralrefen.openlauncher.activity.StoreTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.PetApiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import catalogue.CatalogueServer;
import preferences.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        server = serve(folder.getRoot().toPath(), DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ThemeDetailActivity start(Intent intent) throws Exception {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        // An intent without id or data finishes the activity, and its loading view may never hide,
        // so finishing also ends the wait.
        waitFor(() -> activity.isFinishing() || activity.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        return activity;
    }

    private static Intent theme(int id) {
        // The int id is looked up in the details map of DATA, whose only entry is for 7.
        return new Intent().putExtra("id", id);
    }

    private static String action(ThemeDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.action_text)).getText().toString();
    }

    private static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with Robolectric's shadow package manager so lookups by name find
        // it.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheThemeDetailAndItsScreenshots() throws Exception {
        ThemeDetailActivity activity = start(theme(7));
        assertEquals("Pink", ((TextView) activity.findViewById(R.id.name_text)).getText().toString());
        assertEquals("Pink theme", ((TextView) activity.findViewById(R.id.desc_text)).getText().toString());
        // With the package not installed, the label is Get.
        assertEquals("Get", action(activity));

        install(activity, "com.example.pink");
        // Installed but not in use gives Settings; once AppPreferences names it as the theme
        // package, the label becomes In use.
        activity = start(theme(7));
        assertEquals("Settings", action(activity));
        AppPreferences.getInstance().setThemePackage("com.example.pink");
        activity = start(theme(7));
        assertEquals("In use", action(activity));

        RecyclerView thumbnails = activity.findViewById(R.id.thumbnail_list);
        // Scrolling and a layout pass make sure the second thumbnail has a holder before the
        // click.
        thumbnails.scrollToPosition(1);
        layout(activity.getWindow().getDecorView());
        thumbnails.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent slider = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSliderActivity.class.getName(), slider.getComponent().getClassName());
        // The slider gets all of list_thumb plus the tapped index 1, not just one image.
        assertArrayEquals(new String[]{"x", "y", "z"}, slider.getStringArrayExtra("list"));
        assertEquals(1, slider.getIntExtra("position", -1));
    }

    @Test
    public void applyGoesToTheStoreTheApplyScreenOrTheRestartDialog() throws Exception {
        ThemeDetailActivity activity = start(theme(7));
        activity.findViewById(R.id.apply_button).performClick();
        // Without the package installed, apply opens the store page for com.example.pink.
        assertEquals("market://details?id=com.example.pink", shadowOf(activity).getNextStartedActivity().getDataString());

        install(activity, "com.example.pink");
        // The same activity now sees the package, so the install check runs at click time and not
        // only at load.
        activity.findViewById(R.id.apply_button).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyThemeActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("com.example.pink", apply.getStringExtra("packageName"));
        assertEquals("Pink", apply.getStringExtra("label"));
        // settings is true, and the label passed on is the theme name.
        assertTrue(apply.getBooleanExtra("settings", false));

        AppPreferences.getInstance().setThemePackage("com.example.pink");
        // With the theme in use, apply asks for confirmation in a dialog.
        activity.findViewById(R.id.apply_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming switches back to the launcher's own package and reloads the screen until the
        // action reads Settings again. It also starts OverlayService with ACTION_DRAW_TOUCH.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ThemeDetailActivity restarted = activity;
        waitFor(() -> action(restarted).equals("Settings"));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertEquals(activity.getPackageName(), AppPreferences.getInstance().getThemePackage());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
        assertEquals("ACTION_DRAW_TOUCH", service.getAction());
    }

    @Test
    public void showsAPetAndApplyOpensItsLink() throws Exception {
        // A pet needs no details lookup, because the intent carries the whole item.
        PetApiItem pet = new Gson().fromJson("{'name':'Cat','desc':'A cat','screenshot':['a','b'],'link_dl':'http://dl/cat'}", PetApiItem.class);
        ThemeDetailActivity activity = start(new Intent().putExtra("data", pet));
        assertEquals("Cat", ((TextView) activity.findViewById(R.id.name_text)).getText().toString());
        assertEquals("A cat", ((TextView) activity.findViewById(R.id.desc_text)).getText().toString());
        assertEquals("Get", action(activity));
        // Two screenshots become two thumbnails, and apply opens link_dl instead of a store page.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.thumbnail_list)).getAdapter().getItemCount());
        activity.findViewById(R.id.apply_button).performClick();
        assertEquals("http://dl/cat", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void darkFromSettingsAndEmptyOrUnknownOpenings() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // dark_mode alone is not enough. The dark background is used only when the screen is
        // opened with fromSetting, as the light case below shows with the flag still set.
        context.getSharedPreferences(AppPreferences.NAME, Context.MODE_PRIVATE).edit().putBoolean("dark_mode", true).commit();
        ThemeDetailActivity dark = start(theme(7).putExtra("fromSetting", true));
        assertEquals(ContextCompat.getColor(dark, R.color.dark_background), ((ColorDrawable) dark.findViewById(R.id.root_layout).getBackground()).getColor());
        ThemeDetailActivity light = start(theme(7));
        assertEquals(ContextCompat.getColor(light, R.color.background), ((ColorDrawable) light.findViewById(R.id.root_layout).getBackground()).getColor());

        // With neither id nor data, the activity finishes.
        assertTrue(start(new Intent()).isFinishing());
        // An id missing from details leaves the screen open with blank fields.
        ThemeDetailActivity unknown = start(theme(99));
        assertEquals("", ((TextView) unknown.findViewById(R.id.name_text)).getText().toString());
    }
}
